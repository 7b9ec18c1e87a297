/*
 * Helpers for the finalizacao tests. resumo takes a visit up to the close screen through Passos,
 * and consultar reads back what the app saved as strings the tests compare whole.
 */
package br.com.tortara.vendas.finalizacao;

import java.util.List;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

/** This area's shared steps (an order taken at a route client up to its close screen) and the queries that check what the app saved. */
class Atendimento {

    /**
     * Route row N's visit, the items of the order screen's first rows in those quantities (0
     * leaves a row out), typed in the item editor, and "Resumo": the close screen.
     */
    static void resumo(Dispositivo dispositivo, int linha, int... quantidades) throws Exception {
        Passos.visitar(dispositivo, linha);
        for (int i = 0; i < quantidades.length; i++) {
            // Quantities are positional. resumo(d, 2, 0, 0, 0, 6) visits route row 2 and sets only
            // order row 3, to 6.
            if (quantidades[i] > 0) {
                Passos.quantidade(dispositivo, i, quantidades[i]);
            }
        }
        dispositivo.passo("clicar btnResumo");
    }

    /** Rows of a query on the database the app works on, each row's columns joined by " | ". */
    static List<String> consultar(String sql, String... args) {
        // Flags 0 opens the app's own afv.db for reading and writing. The cursor goes straight to
        // Dispositivo.linhas, and each row becomes one list element.
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                br.com.tortara.vendas.VendasApplication.getInstance().getDatabasePath("afv.db").getPath(), null, 0);
        return Dispositivo.linhas(db.rawQuery(sql, args), " | ");
    }
}

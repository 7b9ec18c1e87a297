/*
 * Reads reasons from the MotivoNaoPositivacao table, either the whole list or one row by code.
 * Both paths map each row through carregarModelo, which reads _id and Descricao by position.
 * Cursors are closed in finally blocks via fecharObjetos.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.MotivoNaoPositivacao;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class MotivoNaoPositivacaoRepository extends RepositoryBase implements IMotivoNaoPositivacaoRepository {

    public MotivoNaoPositivacaoRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public List<MotivoNaoPositivacao> listarTodos() {
        Cursor cursor = null;

        try {

            // Sorted by the Ordem column rather than _id, so the list follows the table's
            // configured order even though Ordem is not loaded into the model.
            String query = " SELECT _id, Descricao FROM MotivoNaoPositivacao ORDER BY Ordem";

            cursor = rawQuery(query, null);

            List<MotivoNaoPositivacao> motivos = new ArrayList<MotivoNaoPositivacao>();

            while (cursor.moveToNext()) {
                motivos.add(carregarModelo(cursor));
            }

            return motivos;

        } finally {
            fecharObjetos(cursor);
        }
    }

    private MotivoNaoPositivacao carregarModelo(Cursor cursor){
        MotivoNaoPositivacao motivo = new MotivoNaoPositivacao();
        motivo.setCodigo(cursor.getInt(0));
        motivo.setDescricao(getString(cursor, 1));

        return motivo;
    }

    /**
     * Returns null when no row has the given _id. On a fresh cursor, moveToNext lands on the first
     * row, so only that first match is mapped.
     */
    @Override
    public MotivoNaoPositivacao buscarPeloCodigo(int codigoMotivo) {
        Cursor cursor = null;

        try {
            String query = " SELECT _id, Descricao FROM MotivoNaoPositivacao WHERE _id = ?";

            cursor = rawQuery(query, new String[]{String.valueOf(codigoMotivo)});

            if (cursor.moveToNext()){
                return carregarModelo(cursor);
            }

            return null;

        } finally {
            fecharObjetos(cursor);
        }
    }
}

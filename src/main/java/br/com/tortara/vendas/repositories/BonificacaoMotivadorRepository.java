/*
 * Reads every bonus motivator row from the BonificacaoMotivador table, sorted by abbreviated
 * description, and turns each row into a BonificacaoMotivador model. The query text is built from
 * the SELECT_BONIFICACAO_MOTIVADOR column list plus FROM and ORDER BY clauses. montarModelo reads
 * the cursor columns by position, so its indexes depend on that column order.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class BonificacaoMotivadorRepository extends RepositoryBase implements IBonificacaoMotivadorRepository {

    /**
     * Column list without FROM; the positions here (0 = _id, 1 = Descricao, 2 =
     * DescricaoAbreviada) are the indexes montarModelo reads.
     */
    private static final String SELECT_BONIFICACAO_MOTIVADOR =
            "SELECT " +
                "bonMot._id, " +
                "bonMot.Descricao, " +
                "bonMot.DescricaoAbreviada";

    public BonificacaoMotivadorRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public List<BonificacaoMotivador> listarBonificacaoMotivador() {
        Cursor c = null;
        List<BonificacaoMotivador> bonificacoesMotivadores = new ArrayList<>();
        try {
            StringBuilder sql = new StringBuilder();
            sql.append(SELECT_BONIFICACAO_MOTIVADOR);
            sql.append(" FROM BonificacaoMotivador bonMot");
            sql.append(" ORDER BY bonMot.DescricaoAbreviada");
            c = rawQuery(sql.toString(), new String[]{});
            while (c.moveToNext()) {
                bonificacoesMotivadores.add(montarModelo(c));
            }
        } catch (Exception e) {
            Log.w("BonificacaoMotivadorRepository", "Falha ao tentar buscar os motivadores da bonificação. " + "Exception = " + e);
        }finally {
            fecharObjetos(c);
        }
        return bonificacoesMotivadores;
    }


    /**
     * Maps the cursor's current row by column index, with _id becoming the model's codigo.
     */
    private BonificacaoMotivador montarModelo(Cursor cursor) {
        BonificacaoMotivador bonificacaoMotivador = new BonificacaoMotivador();
        bonificacaoMotivador.setCodigo(cursor.getInt(0));
        bonificacaoMotivador.setDescricao(cursor.getString(1));
        bonificacaoMotivador.setDescricaoAbreviada(cursor.getString(2));
        return bonificacaoMotivador;
    }
}

/*
 * Looks up the point row of one product for one client in PontuacaoAlgoritmoSemPonto and maps its
 * five columns onto a PontuacaoAlgoritmoSemPonto model. getByCodClienteAndCodProd binds the two
 * codes, moves to the first row and hands the positioned cursor to fillPontuacaoAlgoritmoSemPonto.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.migracao.model.PontuacaoAlgoritmoSemPonto;
import br.com.tortara.vendas.utils.Log;

public class PontuacaoAlgoritmoSemPontoDao extends BaseDaoImpl {

    /**
     * Query que seleciona a pontuação do algoritmo pelo codigo produto e cliente
     *
     * @return String
     */
    private String getQuerySelectByCodClienteAndCodProd() {
        return new StringBuilder()
                .append("SELECT")
                .append("   _id,")
                .append("   CodProduto,")
                .append("   CodCliente,")
                .append("   ValPontoMes,")
                .append("   ValPontoDia")
                .append("   FROM PontuacaoAlgoritmoSemPonto")
                .append("   WHERE CodProduto = ? ")
                .append("   AND CodCliente = ? ")
                .toString();
    }

    /**
     * Método para selecionar a pontuação do algoritmo pelo codigo produto e cliente
     *
     * @param codigoProduto Integer
     * @param codigoCliente Integer
     * @return PontuacaoAlgoritmoSemPonto
     */
    public PontuacaoAlgoritmoSemPonto getByCodClienteAndCodProd(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        PontuacaoAlgoritmoSemPonto var_return = null;
        try {
            String sql = getQuerySelectByCodClienteAndCodProd();
            // The product is bound first and the client second to match the placeholder order,
            // which is the reverse of the method's parameter order.
            String[] params = {String.valueOf(codigoProduto), String.valueOf(codigoCliente)};
            cursor = rawQuery(sql, params);
            if (cursor != null) {
                // If the pair occurs more than once, only the first row is used.
                if (cursor.moveToFirst()) {
                    var_return = fillPontuacaoAlgoritmoSemPonto(cursor);
                }
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so null means either that no row exists or that
            // the query failed.
            Log.e("App-Vendas", "Erro pontuação por cliente e cod produto: " + e.getMessage(), e);
        } finally {
            fecharObjetos(cursor);
        }
        return var_return;
    }

    /**
     * método para preencher o objeto PontuacaoAlgoritmoSemPonto
     *
     * @param cursor Cursor posicionado na linha
     * @return PontuacaoAlgoritmoSemPonto
     */
    private PontuacaoAlgoritmoSemPonto fillPontuacaoAlgoritmoSemPonto(Cursor cursor) {
        PontuacaoAlgoritmoSemPonto pontuacaoAlgoritmoSemPonto = new PontuacaoAlgoritmoSemPonto();
        // Indexes follow the column order of the SELECT above, so changing the query means
        // changing them together.
        pontuacaoAlgoritmoSemPonto.setId(getInteger(cursor, 0));
        pontuacaoAlgoritmoSemPonto.setCodigoProduto(getInteger(cursor, 1));
        pontuacaoAlgoritmoSemPonto.setCodigoCliente(getInteger(cursor, 2));
        pontuacaoAlgoritmoSemPonto.setPontoMes(getBigDecimal(cursor, 3));
        pontuacaoAlgoritmoSemPonto.setPontoDia(getBigDecimal(cursor, 4));

        return pontuacaoAlgoritmoSemPonto;
    }
}

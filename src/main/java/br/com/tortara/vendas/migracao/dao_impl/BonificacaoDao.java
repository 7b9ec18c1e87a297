/*
 * Reads bonus records from Bonificacao that apply to a client, meaning rows for that client or
 * rows with no client, for one operation nature, valid on today's date and limited to a set of
 * product codes. One query sums balances per product and the other lists the distinct
 * motivator/association pairs joined with BonificacaoMotivador. Both build positional arguments
 * whose order must match the placeholders, add one IN placeholder per product through
 * StringUtils.montarSeletorOperadorIN, log a warning on failure and return whatever was collected,
 * and close the cursor in finally. existeMotivadores catches nothing, so its exceptions reach the
 * caller.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BonificacaoDao extends BaseDaoImpl  {

    /**
     * Returns the summed SaldoQuantidade per product code. With two matching rows for one product,
     * say a client row with 5 and a client-less row with 3, the entry holds 8. Products with no
     * matching row are absent from the array.
     */
    public SparseArray<Integer> buscarSaldoClientePorProduto(Integer codigoMotivador, Integer codigoAssociacao, int clienteId,int codigoOperacao, List<Integer> listCodigoProduto) {
        SparseArray<Integer> bonificacoes = new SparseArray<>();
        Cursor cursorConsulta = null;
        try {
            int seletoresCount = listCodigoProduto.size();
            // The current date after Data.removerHorario, as epoch milliseconds. It is used for
            // both validity bounds, so a row matches when its start is at or before this value and
            // its end is at or after it.
            long agora = Data.removerHorario(new Date()).getTime();
            String codigoNaturezaOperacao = String.valueOf(codigoOperacao);
            // Six fixed arguments plus one per product, so three products give nine entries. The
            // order must be client, nature, date, date, motivator, association and then the
            // products, matching the placeholders in the SQL below.
            String[] selectionArgsAssociacao = new String[seletoresCount + 6];
            int i = 0;
            selectionArgsAssociacao[i] = String.valueOf(clienteId);
            ++i;
            selectionArgsAssociacao[i] = codigoNaturezaOperacao;
            ++i;
            selectionArgsAssociacao[i] = String.valueOf(agora);
            ++i;
            selectionArgsAssociacao[i] = String.valueOf(agora);
            ++i;
            selectionArgsAssociacao[i] = String.valueOf(codigoMotivador);
            ++i;
            selectionArgsAssociacao[i] = String.valueOf(codigoAssociacao);
            i = i + 1;

            // Códigos dos produtos para o operador IN
            for (Integer codigoProduto : listCodigoProduto) {
                selectionArgsAssociacao[i] = String.valueOf(codigoProduto);
                i ++;
            }

            String comando = "SELECT bon.CodigoProduto, bon.SaldoQuantidade " +
                    "FROM Bonificacao bon " +
                    "WHERE (bon.CodigoCliente = ? OR bon.CodigoCliente IS NULL) " +
                    "AND bon.CodigoNaturezaOperacao = ? AND bon.DataInicioVigencia <= ? " +
                    "AND bon.DataFimVigencia >= ?  AND bon.CodigoMotivador = ?  AND bon.CodigoAssociacao = ? " +
                    " AND bon.CodigoProduto IN(" + StringUtils.montarSeletorOperadorIN( seletoresCount ) + ") " +
                    "ORDER BY bon.CodigoProduto";

            cursorConsulta = rawQuery(comando, selectionArgsAssociacao);

            while(cursorConsulta.moveToNext()){
                Integer codigoProduto = getInteger(cursorConsulta,0);
                Integer quantidadeSaldo = getInteger(cursorConsulta,1);
                // The default 0 lets the first row for a product start from zero, and later rows
                // for the same product add to it.
                Integer saldo = (bonificacoes.get(codigoProduto, 0) + quantidadeSaldo);
                bonificacoes.put(codigoProduto, saldo);
            }

        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. Excetion = " + e);
        } finally {
            fecharObjetos( cursorConsulta );
        }
        return bonificacoes;
    }


    /**
     * Lists each motivator/association pair that has a bonus row valid today for the client,
     * operation and any of the given products. It takes four fixed arguments followed by one per
     * product, in the same order as the placeholders.
     */
    public List<BonificacaoMotivador> buscarSaldoPeloVendedorClienteProdutoVigente(int clienteId, int codigoOperacao, List<Integer> listProdutos) {
        List<BonificacaoMotivador> listaAssociacaoMotivador = new ArrayList<>();
        Cursor cursorConsulta = null;
        try {
            int seletoresCount = listProdutos.size();
            long agora = Data.removerHorario(new Date()).getTime();
            String[] selectionArgsAssociacao = new String[seletoresCount + 4];
            int i = 0;
            selectionArgsAssociacao[i] = String.valueOf(clienteId);
            ++i;
            selectionArgsAssociacao[i] = String.valueOf(codigoOperacao);
            ++i;
            selectionArgsAssociacao[i] = String.valueOf(agora);
            ++i;
            selectionArgsAssociacao[i] = String.valueOf(agora);
            ++i;

            // Códigos dos produtos para o operador IN
            for (Integer codigoProduto : listProdutos) {
                selectionArgsAssociacao[i] = String.valueOf(codigoProduto);
                i ++;
            }


            // DISTINCT works on all selected columns together. Combinacao joins the two codes as
            // text, so motivator 12 with association 3 becomes "123", and DescricaoAbreviada adds
            // the association in parentheses, for example "ABC(3)".
            String comando = "SELECT DISTINCT bon.CodigoMotivador || bon.CodigoAssociacao AS Combinacao, bonM.[Descricao], bon.CodigoMotivador, bon.CodigoAssociacao, bon.TipoAcao, bonM.[DescricaoAbreviada] || '(' || bon.[CodigoAssociacao] || ')' AS DescricaoAbreviada" +
                             " FROM Bonificacao bon" +
                               " INNER JOIN BonificacaoMotivador bonM ON bon.CodigoMotivador = bonM._id" +
                            " WHERE (bon.CodigoCliente = ? OR bon.CodigoCliente IS NULL)" +
                                " AND bon.CodigoNaturezaOperacao = ?" +
                                " AND bon.DataInicioVigencia <= ?" +
                                " AND bon.DataFimVigencia >= ?" +
                                " AND bon.CodigoProduto IN (" + StringUtils.montarSeletorOperadorIN( seletoresCount ) + ")" +
                           " ORDER BY Combinacao";

            cursorConsulta = rawQuery(comando, selectionArgsAssociacao);

            while(cursorConsulta.moveToNext()){
                BonificacaoMotivador bonificacaoMotivador = montarModelo(cursorConsulta);
                listaAssociacaoMotivador.add( bonificacaoMotivador );
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os motivadores e assossiacoes. | Exception = " + e);
        } finally {
            fecharObjetos( cursorConsulta );
        }
        return listaAssociacaoMotivador;
    }

    /**
     * Returns true when BonificacaoMotivador has at least one row. The early return still runs the
     * finally block that closes the cursor.
     */
    public boolean existeMotivadores(){
        Cursor cursor = null;
        try {
            String sql = " SELECT \t1 FROM BonificacaoMotivador ";

            cursor = rawQuery(sql);

            if(cursor.moveToNext()){
                return true;
            }
        } finally{
            fecharObjetos( cursor );
        }
        return false;
    }

    /**
     * Reads the columns by position in SELECT order, with Combinacao taken as an integer, so
     * reordering the SELECT above requires changing these reads.
     */
    private BonificacaoMotivador montarModelo(Cursor cursor) {
        int j = 0;
        BonificacaoMotivador bonificacaoMotivador = new BonificacaoMotivador();
        bonificacaoMotivador.setCombinacao(cursor.getInt(j++));
        bonificacaoMotivador.setDescricao(cursor.getString(j++));
        bonificacaoMotivador.setCodigoMotivador(cursor.getInt(j++));
        bonificacaoMotivador.setCodigoAssociacao(cursor.getInt(j++));
        bonificacaoMotivador.setTipoAcao(cursor.getInt(j++));
        bonificacaoMotivador.setDescricaoAbreviada(cursor.getString(j));
        return bonificacaoMotivador;
    }


}

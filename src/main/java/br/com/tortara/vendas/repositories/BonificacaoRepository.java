/*
 * Answers bonus queries against the Bonificacao table for one client, one operation nature and the
 * current day. One method lists the motivator/association combinations that apply. The other
 * methods total the stored Valor or SaldoQuantidade for one such combination, either per product
 * or split between client-specific rows and general rows, where CodigoCliente is null. Every query
 * counts a row as in force when today's date without its time falls inside
 * DataInicioVigencia..DataFimVigencia, inclusive. Each method builds positional parameters in the
 * exact order of the ? marks in its SQL, and the cursor is closed in finally.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BonificacaoRepository extends RepositoryBase implements IBonificacaoRepository {

    public BonificacaoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    /**
     * Lists the distinct motivator/association pairs in force today that match the client, or
     * apply to all clients, for the given nature and for any of the given products. It joins
     * Bonificacao to BonificacaoMotivador to get the descriptions.
     */
    @Override
    public List<BonificacaoMotivador> buscarSaldoPeloVendedorClienteProdutoVigente(int codigoCliente, int codigoNaturezaOperacao, List<Integer> codigosProdutosItem) {
        List<BonificacaoMotivador> bonificacoesMotivadores = new ArrayList<>();
        Cursor c = null;
        try {
            int qtdCodigosProduto = codigosProdutosItem.size();
            // Today's date with the time removed, as a millisecond count. It is used for both the
            // start and end comparisons, so a row whose start or end day is today still matches.
            long dataAtual = Data.removerHorario(new Date()).getTime();

            // Four fixed parameters come first, then one per product code. For example, with
            // products [10, 20] the array has length 6, holding client, nature, date, date, "10",
            // "20". The IN list must therefore take exactly that many placeholders.
            String[] params = new String[qtdCodigosProduto + 4];
            params[0] = String.valueOf(codigoCliente);
            params[1] = String.valueOf(codigoNaturezaOperacao);
            params[2] = String.valueOf(dataAtual);
            params[3] = String.valueOf(dataAtual);

            int indice = 3;
            for (Integer codigoProduto : codigosProdutosItem) {
                indice++;
                params[indice] = String.valueOf(codigoProduto);
            }

            StringBuilder sql = new StringBuilder();
            // DISTINCT merges rows that differ only by product, so a pair valid for several of the
            // listed products appears once.
            sql.append("SELECT DISTINCT");
            sql.append(" bon.CodigoMotivador || bon.CodigoAssociacao AS Combinacao,");
            sql.append(" bonM.[Descricao],");
            sql.append(" bon.CodigoMotivador,");
            sql.append(" bon.CodigoAssociacao,");
            sql.append(" bon.TipoAcao,");
            // Builds the displayed label as the motivator's abbreviated description followed by
            // the association code in parentheses.
            sql.append(" bonM.[DescricaoAbreviada] || '(' || bon.[CodigoAssociacao] || ')' AS DescricaoAbreviada");
            sql.append(" FROM Bonificacao bon");
            sql.append(" INNER JOIN BonificacaoMotivador bonM ON bon.CodigoMotivador = bonM._id");
            sql.append(" WHERE (bon.CodigoCliente = ? OR bon.CodigoCliente IS NULL)");
            sql.append(" AND bon.CodigoNaturezaOperacao = ?");
            sql.append(" AND bon.DataInicioVigencia <= ?");
            sql.append(" AND bon.DataFimVigencia >= ?");
            sql.append(" AND bon.CodigoProduto IN (").append(StringUtils.montarSeletorOperadorIN(qtdCodigosProduto)).append(")");
            sql.append(" ORDER BY Combinacao");

            c = rawQuery(sql.toString(), params);
            while (c.moveToNext()) {
                bonificacoesMotivadores.add(montarModelo(c));
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os motivadores e assossiacoes. | Exception = "+e);
        }finally {
            fecharObjetos(c);
        }
        return bonificacoesMotivadores;
    }

    /**
     * Totals Valor per product for one motivator/association pair in force today, across
     * client-specific and all-client rows, keyed by product code.
     */
    @Override
    public SparseArray<BigDecimal> buscarSaldoClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, List<Integer> codigosProdutos) {
        SparseArray<BigDecimal> saldoProduto = new SparseArray<>();
        Cursor c = null;
        try {
            int qtdCodigosProduto = codigosProdutos.size();
            long dataAtual = Data.removerHorario(new Date()).getTime();

            // Six fixed parameters precede the product codes. With three products the array has
            // length 9, and the codes fill indexes 6 to 8.
            String[] params = new String[qtdCodigosProduto + 6];
            params[0] = String.valueOf(codigoCliente);
            params[1] = String.valueOf(codigoNaturezaOperacao);
            params[2] = String.valueOf(dataAtual);
            params[3] = String.valueOf(dataAtual);
            params[4] = String.valueOf(codigoMotivador);
            params[5] = String.valueOf(codigoAssociacao);

            int indice = 5;
            for (Integer codigoProduto : codigosProdutos) {
                indice++;
                params[indice] = String.valueOf(codigoProduto);
            }

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT bon.CodigoProduto, bon.Valor");
            sql.append(" FROM Bonificacao bon");
            sql.append(" WHERE (bon.CodigoCliente = ? OR bon.CodigoCliente IS NULL)");
            sql.append(" AND bon.CodigoNaturezaOperacao = ?");
            sql.append(" AND bon.DataInicioVigencia <= ?");
            sql.append(" AND bon.DataFimVigencia >= ? ");
            sql.append(" AND bon.CodigoMotivador = ? ");
            sql.append(" AND bon.CodigoAssociacao = ? ");
            sql.append(" AND bon.CodigoProduto IN(").append(StringUtils.montarSeletorOperadorIN(qtdCodigosProduto)).append(")");
            sql.append(" ORDER BY bon.CodigoProduto");

            c = rawQuery(sql.toString(), params);
            while (c.moveToNext()) {
                Integer codigoProduto = getInteger(c, 0);
                BigDecimal valor = getBigDecimal(c, 1);
                // Several rows for the same product are summed. For example, rows (10, 5.00) and
                // (10, 2.50) leave 7.50 under key 10. A product with no matching row gets no key.
                BigDecimal total = saldoProduto.get(codigoProduto, BigDecimal.ZERO).add(valor);
                saldoProduto.put(codigoProduto, total);
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. " + "Exception = " + e);
        }finally {
            fecharObjetos(c);
        }
        return saldoProduto;
    }

    /**
     * Same filter as the Valor variant above, but it sums the SaldoQuantidade column per product
     * code.
     */
    @Override
    public SparseArray<Integer> buscarSaldoQuantidadeClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, List<Integer> codigosProdutos) {
        SparseArray<Integer> saldoProduto = new SparseArray<>();
        Cursor c = null;
        try {
            int qtdCodigosProduto = codigosProdutos.size();
            long dataAtual = Data.removerHorario(new Date()).getTime();

            String[] params = new String[qtdCodigosProduto + 6];
            params[0] = String.valueOf(codigoCliente);
            params[1] = String.valueOf(codigoNaturezaOperacao);
            params[2] = String.valueOf(dataAtual);
            params[3] = String.valueOf(dataAtual);
            params[4] = String.valueOf(codigoMotivador);
            params[5] = String.valueOf(codigoAssociacao);

            int indice = 5;
            for (Integer codigoProduto : codigosProdutos) {
                indice++;
                params[indice] = String.valueOf(codigoProduto);
            }

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT bon.CodigoProduto, bon.SaldoQuantidade");
            sql.append(" FROM Bonificacao bon");
            sql.append(" WHERE (bon.CodigoCliente = ? OR bon.CodigoCliente IS NULL)");
            sql.append(" AND bon.CodigoNaturezaOperacao = ?");
            sql.append(" AND bon.DataInicioVigencia <= ?");
            sql.append(" AND bon.DataFimVigencia >= ? ");
            sql.append(" AND bon.CodigoMotivador = ? ");
            sql.append(" AND bon.CodigoAssociacao = ? ");
            sql.append(" AND bon.CodigoProduto IN(").append(StringUtils.montarSeletorOperadorIN(qtdCodigosProduto)).append(")");
            sql.append(" ORDER BY bon.CodigoProduto");

            c = rawQuery(sql.toString(), params);
            while (c.moveToNext()) {
                Integer codigoProduto = getInteger(c, 0);
                Integer saldoQuantidade = getInteger(c, 1);
                // Missing keys start from 0, so rows (10, 3) and (10, 4) leave 7 under key 10.
                Integer total = saldoProduto.get(codigoProduto, 0) + saldoQuantidade;
                saldoProduto.put(codigoProduto, total);
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. " + "Excetion = " + e);
        }finally {
            fecharObjetos(c);
        }
        return saldoProduto;
    }

    /**
     * For a single product, sums Valor separately for rows tied to this client and for rows with
     * no client. It returns the pair as (client total, general total), and both are zero when
     * nothing matches or the query fails.
     */
    @Override
    public Pair<BigDecimal, BigDecimal> buscarSaldoClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao, Integer codigoProduto, int codigoCliente, int codigoNaturezaOperacao) {
        BigDecimal saldoValorCliente = BigDecimal.ZERO;
        BigDecimal saldoValorVendedor = BigDecimal.ZERO;
        Cursor c = null;
        try {

            long dataAtual = Data.removerHorario(new Date()).getTime();
            // The order here differs from the IN-list methods: motivator and association come
            // before the two dates, matching the ? order of this query.
            String[] params = new String[7];
            params[0] = String.valueOf(codigoCliente);
            params[1] = String.valueOf(codigoNaturezaOperacao);
            params[2] = String.valueOf(codigoMotivador);
            params[3] = String.valueOf(codigoAssociacao);
            params[4] = String.valueOf(dataAtual);
            params[5] = String.valueOf(dataAtual);
            params[6] = String.valueOf(codigoProduto);

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT bon.Valor, bon.CodigoCliente");
            sql.append(" FROM Bonificacao bon");
            sql.append(" WHERE (bon.CodigoCliente = ? OR bon.CodigoCliente IS NULL)");
            sql.append(" AND bon.CodigoNaturezaOperacao = ?");
            sql.append(" AND bon.CodigoMotivador = ?");
            sql.append(" AND bon.CodigoAssociacao = ?");
            sql.append(" AND bon.DataInicioVigencia <= ?");
            sql.append(" AND bon.DataFimVigencia >= ? ");
            sql.append(" AND bon.CodigoProduto = ?");

            c = rawQuery(sql.toString(), params);
            while (c.moveToNext()) {
                BigDecimal valorTotal = getBigDecimal(c, 0);
                Integer codigo = getInteger(c, 1);
                // A null CodigoCliente marks a row valid for any client, credited to the seller
                // side. For example, rows (3.00, 42) and (1.50, null) yield (3.00, 1.50).
                if (codigo == null) {
                    saldoValorVendedor = saldoValorVendedor.add(valorTotal);
                } else {
                    saldoValorCliente = saldoValorCliente.add(valorTotal);
                }
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. " + "Excetion = " + e);
        }finally {
            fecharObjetos(c);
        }
        return new Pair<>(saldoValorCliente, saldoValorVendedor);
    }

    /**
     * Quantity counterpart of the Valor split: SaldoQuantidade is summed into (client total,
     * general total), each starting at 0.
     */
    @Override
    public Pair<Integer, Integer> buscarSaldoQuantidadeClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao, Integer codigoProduto, int codigoCliente, int codigoNaturezaOperacao) {

        Integer saldoQuantidadeCliente = 0;
        Integer saldoQuantidadeVendedor = 0;
        Cursor c = null;
        try {

            long dataAtual = Data.removerHorario(new Date()).getTime();
            String[] params = new String[7];
            params[0] = String.valueOf(codigoCliente);
            params[1] = String.valueOf(codigoNaturezaOperacao);
            params[2] = String.valueOf(codigoMotivador);
            params[3] = String.valueOf(codigoAssociacao);
            params[4] = String.valueOf(dataAtual);
            params[5] = String.valueOf(dataAtual);
            params[6] = String.valueOf(codigoProduto);

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT bon.SaldoQuantidade, bon.CodigoCliente");
            sql.append(" FROM Bonificacao bon");
            sql.append(" WHERE (bon.CodigoCliente = ? OR bon.CodigoCliente IS NULL)");
            sql.append(" AND bon.CodigoNaturezaOperacao = ?");
            sql.append(" AND bon.CodigoMotivador = ?");
            sql.append(" AND bon.CodigoAssociacao = ?");
            sql.append(" AND bon.DataInicioVigencia <= ?");
            sql.append(" AND bon.DataFimVigencia >= ? ");
            sql.append(" AND bon.CodigoProduto = ?");

            c = rawQuery(sql.toString(), params);
            while (c.moveToNext()) {
                Integer saldoQuantidade = getInteger(c, 0);
                Integer codigo = getInteger(c, 1);
                // Rows without a client go to the seller total; rows matching the client go to the
                // client total.
                if (codigo == null) {
                    saldoQuantidadeVendedor = saldoQuantidadeVendedor + saldoQuantidade;
                } else {
                    saldoQuantidadeCliente = saldoQuantidadeCliente + saldoQuantidade;
                }
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. " + "Exception = " + e);
        }finally {
            fecharObjetos(c);
        }
        return new Pair<>(saldoQuantidadeCliente, saldoQuantidadeVendedor);
    }
    /**
     * Returns true as soon as the table has at least one row. Unlike the queries above there is no
     * catch, so a query error propagates to the caller after the cursor is closed.
     */
    @Override
    public boolean existeMotivadores() {
        Cursor c = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT   1 FROM BonificacaoMotivador ");

            c  = rawQuery(sql.toString(), new String[]{});
            if (c.moveToNext()) {
                return true;
            }
        } finally {
            fecharObjetos(c);
        }
        return false;
    }

    /**
     * Returns TipoAcao from the first Bonificacao row with this motivator and association,
     * regardless of client, nature or validity dates. It returns 0 when no row matches, and errors
     * propagate to the caller.
     */
    @Override
    public Integer verificarTipoAcao(int codigoMotivador, int codigoAssociacao) {
        Cursor c = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT bon.TipoAcao");
            sql.append(" FROM Bonificacao bon");
            sql.append(" WHERE bon.CodigoMotivador = ?");
            sql.append(" AND bon.CodigoAssociacao = ?");

            c = rawQuery(sql.toString(), new String[]{String.valueOf(codigoMotivador), String.valueOf(codigoAssociacao)});
            if (c.moveToNext()) {
                return getInteger(c, 0);
            }
        } finally {
            fecharObjetos(c);
        }
        return 0;
    }
    /**
     * Column indexes follow the SELECT of buscarSaldoPeloVendedorClienteProdutoVigente:
     * combination, description, motivator, association, action type, then the labelled
     * abbreviation.
     */
    private BonificacaoMotivador montarModelo(Cursor cursor) {
        BonificacaoMotivador bonificacaoMotivador = new BonificacaoMotivador();
        bonificacaoMotivador.setCombinacao(cursor.getInt(0));
        bonificacaoMotivador.setDescricao(cursor.getString(1));
        bonificacaoMotivador.setCodigoMotivador(cursor.getInt(2));
        bonificacaoMotivador.setCodigoAssociacao(cursor.getInt(3));
        bonificacaoMotivador.setTipoAcao(cursor.getInt(4));
        bonificacaoMotivador.setDescricaoAbreviada(cursor.getString(5));
        return bonificacaoMotivador;
    }

}

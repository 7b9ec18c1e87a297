/*
 * Persists sales orders in the local Pedido table and answers totals and lists about them for one
 * client. Writes go through incluirOuAlterar, which inserts or updates depending on whether the
 * order already has a code. Full reads share the column list SELECT_INFORMACOES_PEDIDO with the
 * positional mapper montarPedido, so the two must change together. Several methods sum ValorTotal
 * and ValorAdicionalFinanceiro under different filters of date, payment form, operation nature and
 * credit-advance type, and one also adds the returnable-container orders that Pedido builds. Other
 * queries produce JSON for discount bands and priority volume, discount balances per product type,
 * and rows of the PedidoAgExcluido side table; cursors opened here are closed in finally blocks
 * through fecharObjetos.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PedidoDiaCliente;
import br.com.tortara.vendas.domain.TtvPlanejado;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connector inherited from RepositoryBase is kept in conectorBd, which excluirPedidoPrazao100
 * and buscarPdvSaldoDesconto hand to ItemPedidoRepository and ClienteRepository, so those work on
 * the same IConectorBD.
 */
public class PedidoRepository extends RepositoryBase implements IPedidoRepository {

    /**
     * Used for insertOrThrow, update, delete and the COUNT query; the other SELECTs spell the
     * table name Pedido literally, so a rename has to touch both.
     */
    private final static String TABLE_NAME = "Pedido";
    /**
     * Side table holding CodigoCliente, CodigoPedido, DataEntrega and DataCriacao, written only by
     * inserirPedidoAgExcluido and read only by listarPedidoAgExcluido.
     */
    private final static String TABLE_PEDIDO_EXCLUIDO = "PedidoAgExcluido";

    /**
     * Column order here is a contract with montarPedido, which reads by running index: _id at 0
     * through DescontoForaDeRota at 28. Adding, removing or moving a column shifts every later field,
     * and queries that append columns after this list read them by their own offsets.
     */
    private static final String SELECT_INFORMACOES_PEDIDO =
            " SELECT p._id, p.CodigoCliente, p.DataPedido, p.DataEmissao, p.CodigoNaturezaOperacao, p.CodigoFormaPagamento, " +
                    " p.ValorTotal, p.ValorCheioTotal, p.ValorDesconto, p.ValorAdicionalFinanceiro, p.FatorAdicionalFinanceiro, " +
                    " p.AceiteIncrementoPrazo, p.CodigoIncrementoPrazo, p.QuantidadeDiaIncrementoPrazo, " +
                    " p.DataAgendamento, p.CodigoParametroPedidoCreditoAntecipado, p.CodigoGrupoProdutoVenda, " +
                    " p.CodigoFormaPagamentoVasilhame, p.FatorAdicionalFinanceiroVasilhame, p.CodigoMotivador, p.CodigoAssociacao, p.JustificativaBonificacao, p.DataVencIncrementoPrazo, p.CriticaSugerida, p.Priorizado, p.ForaRota, p.PedidoExcecao, " +
                    " p.DescontoNaRota, p.DescontoForaDeRota ";

    public PedidoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    /**
     * Writes the mapped columns of pPedido, then inserts when getCodigo() is null and stores the
     * generated row id back on the object as an int, or updates the row whose _id equals the code.
     * After it returns the order always has a code, so calling it again with the same object
     * updates instead of inserting a second row.
     */
    @Override
    public void incluirOuAlterar(
            Pedido pPedido) {
        ContentValuesVendas valorLido = new ContentValuesVendas();

        valorLido.put("CodigoCliente", pPedido.getCodigoCliente());
        valorLido.put("DataPedido", pPedido.getDataPedido());
        valorLido.put("DataEmissao", pPedido.getDataEmissao());
        valorLido.put("CodigoNaturezaOperacao", pPedido.getCodigoNaturezaOperacao());
        valorLido.put("CodigoFormaPagamento", pPedido.getCodigoFormaPagamento());
        valorLido.put("ValorTotal", pPedido.getValorTotal());
        valorLido.put("ValorCheioTotal", pPedido.getValorCheioTotal());
        valorLido.put("ValorDesconto", pPedido.getValorDesconto());
        valorLido.put("ValorAdicionalFinanceiro", pPedido.getValorAdicionalFinanceiro());
        valorLido.put("FatorAdicionalFinanceiro", pPedido.getFatorAdicionalFinanceiro());
        valorLido.put("AceiteIncrementoPrazo", pPedido.isAceiteIncrementoPrazo());
        valorLido.put("CodigoIncrementoPrazo", pPedido.getCodigoIncrementoPrazo());
        valorLido.put("QuantidadeDiaIncrementoPrazo", pPedido.getQuantidadeDiaIncrementoPrazo());
        valorLido.put("DataAgendamento", pPedido.getDataAgendamento());
        valorLido.put("DataVencIncrementoPrazo", pPedido.getVencimentoIncrementoPrazo());
        // Both credit-advance columns are written only when the order has a
        // TipoPedidoCreditoAntecipado; otherwise this call leaves them out of the values, so an
        // insert does not set them and an update keeps whatever the row already held, including a
        // group code stored earlier.
        if(pPedido.getTipoPedidoCreditoAntecipado() != null) {
            valorLido.put("CodigoParametroPedidoCreditoAntecipado", pPedido.getTipoPedidoCreditoAntecipado().getCodigo());
            valorLido.put("CodigoGrupoProdutoVenda", pPedido.getCodigoGrupoProdutoVenda());
        }
        valorLido.put("CodigoFormaPagamentoVasilhame", pPedido.getCodigoFormaPagamentoVasilhame());
        valorLido.put("FatorAdicionalFinanceiroVasilhame", pPedido.getFatorAdicionalFinanceiroVasilhame());
        valorLido.put("CodigoMotivador", pPedido.getCodigoMotivador());
        valorLido.put("CodigoAssociacao", pPedido.getCodigoAssociacao());
        valorLido.put("JustificativaBonificacao", pPedido.getJustificativaBonificacao());
        valorLido.put("CriticaSugerida", pPedido.isCriticaSugerida());
        // A null reserved-priority value is stored as "X", the marker carregaPrioridadeUtilizada
        // filters on; any non-null value is stored unchanged.
        valorLido.put("Priorizado", pPedido.getPedidoPriorizadoReservado() == null ? "X" : pPedido.getPedidoPriorizadoReservado());
        valorLido.put("ForaRota", pPedido.isForaRota());
        valorLido.put("PedidoExcecao", pPedido.getPedidoExcecao());

        // These two flags are the columns montarPedido reads last, DescontoNaRota at index 27 and
        // DescontoForaDeRota at index 28.
        valorLido.put("DescontoForaDeRota", pPedido.isDescontoHabilitadoForaRota());
        valorLido.put("DescontoNaRota", pPedido.isDescontoHabilitado());

        if (pPedido.getCodigo() == null) {
            pPedido.setCodigo((int) insertOrThrow(TABLE_NAME, null, valorLido.getContetValues()));
        } else {
            String[] valoresRestricao = {String.valueOf(pPedido.getCodigo().intValue())};
            update(TABLE_NAME, valorLido.getContetValues(), "_id = ?", valoresRestricao);
        }
    }

    /**
     * Deletes by _id only and returns the number of rows removed; item rows are not touched here,
     * which is why excluirPedidoPrazao100 removes the items through ItemPedidoRepository before
     * calling this.
     */
    @Override
    public int excluir(int pCodigoPedido) {
        String[] valores = {String.valueOf(pCodigoPedido)};
        return delete(TABLE_NAME, " _id = ? ", valores);
    }

    /**
     * Removes the client's orders of one product group whose credit-advance type is CA_COBRANCA or
     * CAOE_COBRANCA, leaving other types in that group in place, and returns the deleted row
     * count. The four arguments bind in the order their placeholders appear.
     */
    @Override
    public int excluirPedidoCobranca(int codigoCliente, int codigoGrupoProdutoVenda) {
        String[] valoresRestricao = {
                String.valueOf(codigoCliente),
                String.valueOf(codigoGrupoProdutoVenda),
                String.valueOf(TipoPedidoCreditoAntecipado.CA_COBRANCA.getCodigo()),
                String.valueOf(TipoPedidoCreditoAntecipado.CAOE_COBRANCA.getCodigo())
        };
        return delete(TABLE_NAME,
                " CodigoCliente = ? AND CodigoGrupoProdutoVenda = ? AND CodigoParametroPedidoCreditoAntecipado IN (?, ?) ",
                valoresRestricao);
    }

    /**
     * Same query as listarPorCliente with an extra DataAgendamento IS NOT NULL filter.
     */
    @Override
    public List<Pedido> listarAgendadosPorCliente(int pCodigoCliente) {
        return listarPorCliente(pCodigoCliente, true);
    }

    @Override
    public List<Pedido> listarPorCliente(int pCodigoCliente) {
        return listarPorCliente(pCodigoCliente, false);
    }

    /**
     * The INNER JOIN with NaturezaOperacao means an order whose CodigoNaturezaOperacao has no
     * matching row is not listed; rows come back ordered by _id.
     */
    private List<Pedido> listarPorCliente(int pCodigoCliente, boolean pApenasAgendados) {
        Cursor valorLido = null;
        List<Pedido> result;
        try {
            // Four columns are appended after the shared list and read from the end through
            // getColumnCount(), so these reads stay correct if the shared list grows; with the
            // current 29 shared columns they sit at indices 29 to 32.
            valorLido = rawQuery(
                    SELECT_INFORMACOES_PEDIDO + ",no.Descricao ,no.IndicadorBonificacao, p.DescontoForaDeRota, p.DescontoNaRota" +
                            " FROM Pedido p  INNER JOIN NaturezaOperacao no ON no._id = p.CodigoNaturezaOperacao " +
                            " WHERE p.CodigoCliente=? " +
                            (pApenasAgendados ? " AND p.DataAgendamento IS NOT NULL " : "") +
                            " ORDER BY p._id ",
                    new String[]{String.valueOf(pCodigoCliente)});

            result = new ArrayList();
            while (valorLido.moveToNext()) {
                Pedido pedido = montarPedido(valorLido);
                pedido.setDescricaoNaturezaOperacao(getString(valorLido, valorLido.getColumnCount() - 4));
                pedido.setBonificacao(getBoolean(valorLido, valorLido.getColumnCount() - 3));
                // The last two appended columns repeat DescontoForaDeRota and DescontoNaRota, so
                // these setters write again the values montarPedido already took from indices 28
                // and 27.
                pedido.setDescontoHabilitadoForaRota(getBoolean(valorLido, valorLido.getColumnCount() - 2));
                pedido.setDescontoHabilitado(getBoolean(valorLido, valorLido.getColumnCount() - 1));

                result.add(pedido);
            }
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * Delegates with a null group, which the overload treats like 0 or a negative group: no group
     * filter is applied.
     */
    @Override
    public List<Pedido> listarCreditoAntecipadoDoCliente(int codigoCliente) {
        return listarCreditoAntecipadoDoCliente(codigoCliente, null);
    }

    /**
     * Lists the client's orders whose credit-advance code is one of seven enum codes inlined into
     * the SQL as literals; orders with a NULL code fail the IN test and are left out, as are codes
     * outside the list.
     */
    @Override
    public List<Pedido> listarCreditoAntecipadoDoCliente(int codigoCliente, Integer codigoGrupoProdutoVenda) {
        Cursor valorLido = null;
        List<Pedido> result;
        try {
            StringBuilder query = new StringBuilder();


            query.append(SELECT_INFORMACOES_PEDIDO);
            query.append(" FROM Pedido p ");
            query.append(" WHERE p.CodigoCliente=? ");

            // The group clause and its bind value are added under the same condition, so the
            // placeholders always match dados; for client 12 and group 3 the arguments are
            // {"12","3"}, and for a group of null, 0 or -1 only {"12"}.
            if (codigoGrupoProdutoVenda != null && codigoGrupoProdutoVenda > 0) {
                query.append("   AND p.CodigoGrupoProdutoVenda=? ");
            }

            query.append("   AND p.CodigoParametroPedidoCreditoAntecipado IN ( ")
                    .append("  ").append(TipoPedidoCreditoAntecipado.VENDA.getCodigo()).append(", ")
                    .append(TipoPedidoCreditoAntecipado.CA_ADESAO.getCodigo()).append(", ")
                    .append(TipoPedidoCreditoAntecipado.CAOE_ADESAO.getCodigo()).append(", ")
                    .append(TipoPedidoCreditoAntecipado.CA_AJUSTE.getCodigo()).append(", ")
                    .append(TipoPedidoCreditoAntecipado.CAOE_AJUSTE.getCodigo()).append(", ")
                    .append(TipoPedidoCreditoAntecipado.CA_COBRANCA.getCodigo()).append(", ")
                    .append(TipoPedidoCreditoAntecipado.CAOE_COBRANCA.getCodigo())
                    .append(" ) ");

            query.append(" ORDER BY p._id ");

            String[] dados = codigoGrupoProdutoVenda != null && codigoGrupoProdutoVenda > 0
                    ? new String[] {String.valueOf(codigoCliente), String.valueOf(codigoGrupoProdutoVenda.intValue())}
                    : new String[]{String.valueOf(codigoCliente)};

            valorLido = rawQuery(query.toString(), dados);

            result = new ArrayList();
            while (valorLido.moveToNext()) {
                Pedido pedido = montarPedido(valorLido);

                result.add(pedido);
            }
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * Loads one order by _id through montarPedido and returns null when no row matches; the early
     * return still runs the finally block, so the cursor is closed.
     */
    @Override
    public Pedido carregar(int pCodigoPedido) {
        Cursor valorLido = null;
        Pedido result;
        try {
            valorLido = rawQuery(
                    SELECT_INFORMACOES_PEDIDO +
                            " FROM Pedido p  WHERE p._id=? ",
                    new String[]{String.valueOf(pCodigoPedido)});
            if (!valorLido.moveToNext()) {
                return null;
            }

            result = montarPedido(valorLido);
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * Takes the first row among the client's orders in the given product group, with no ORDER BY
     * and no filter on credit-advance type, then reloads that order in full through carregar,
     * which opens a second cursor while this one is still open. Returns null when the client has
     * no order in that group.
     */
    @Override
    public Pedido carregarPedidoAdesaoCreditoAntecipado(int pCodigoCliente,
                                                        int pCodigoGrupoProdutoVenda) {
        Cursor valorLido = null;
        Pedido result;
        try {
            valorLido = rawQuery(
                            " SELECT p._id " +
                                    " FROM Pedido p " +
                                    " WHERE p.CodigoCliente = ? " +
                                    "    AND p.CodigoGrupoProdutoVenda = ?",
                            new String[]{String.valueOf(pCodigoCliente), String.valueOf(pCodigoGrupoProdutoVenda)});
            if (!valorLido.moveToNext()) {
                return null;
            }

            result = carregar(valorLido.getInt(0));
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * Builds a new Pedido from the cursor's current row without moving the cursor, so callers
     * position it first. Values are read by a running index that must follow
     * SELECT_INFORMACOES_PEDIDO, and any columns appended after that list are left for the caller
     * to read.
     */
    private Pedido montarPedido(final Cursor valorLido) {
        int i = 0;
        Pedido pedido = new Pedido();
        pedido.setCodigo(valorLido.getInt(i++));
        pedido.setCodigoCliente(valorLido.getInt(i++));
        pedido.setDataPedido(getDate(valorLido, i++));
        pedido.setDataEmissao(getDate(valorLido, i++));
        pedido.setCodigoNaturezaOperacao(valorLido.getInt(i++));
        pedido.setCodigoFormaPagamento(valorLido.getInt(i++));
        // ValorTotal and ValorAdicionalFinanceiro go through somarAoValorTotal and
        // somarAoValorAdicionalFinanceiro rather than setters, so the loaded amount is added to
        // whatever the new object starts with.
        pedido.somarAoValorTotal(getBigDecimal(valorLido, i++));
        pedido.setValorCheioTotal(getBigDecimal(valorLido, i++));
        pedido.setValorDesconto(getBigDecimal(valorLido, i++));
        pedido.somarAoValorAdicionalFinanceiro(getBigDecimal(valorLido, i++));
        pedido.setFatorAdicionalFinanceiro(getBigDecimal(valorLido, i++));
        pedido.setAceiteIncrementoPrazo(getBoolean(valorLido, i++));
        pedido.setCodigoIncrementoPrazo(getInteger(valorLido, i++));
        pedido.setQuantidadeDiaIncrementoPrazo(valorLido.getInt(i++));
        pedido.setDataAgendamento(getDate(valorLido, i++));

        // A NULL code leaves the credit-advance type unset, and incluirOuAlterar then does not
        // write the type and group columns for that order.
        Integer codigoParametroPedidoCreditoAntecipado = getInteger(valorLido, i++);
        if (codigoParametroPedidoCreditoAntecipado != null) {
            pedido.setTipoPedidoCreditoAntecipado(TipoPedidoCreditoAntecipado.getByCodigo(codigoParametroPedidoCreditoAntecipado));
        }

        pedido.setCodigoGrupoProdutoVenda(getInteger(valorLido, i++));

        pedido.setCodigoFormaPagamentoVasilhame(getInteger(valorLido, i++));
        pedido.setFatorAdicionalFinanceiroVasilhame(getBigDecimal(valorLido, i++));
        pedido.setCodigoMotivador(getInteger(valorLido, i++));
        pedido.setCodigoAssociacao(getInteger(valorLido, i++));
        pedido.setJustificativaBonificacao(getString(valorLido, i++));

        // Index 22 is DataVencIncrementoPrazo, which sits after JustificativaBonificacao in the
        // SELECT even though incluirOuAlterar writes it next to DataAgendamento; the read order
        // follows the SELECT, not the write order.
        pedido.setVencimentoIncrementoPrazo(getDate(valorLido, i++));

        pedido.setCriticaSugerida(getBoolean(valorLido, i++));

        pedido.setPedidoPriorizadoReservado(getString(valorLido, i++));

        pedido.setForaRota(getBoolean(valorLido, i++));
        pedido.setPedidoExcecao(getBoolean(valorLido, i++));

        pedido.setDescontoHabilitado(getBoolean(valorLido, i++));
        // The final read uses i without incrementing it, which is index 28.
        pedido.setDescontoHabilitadoForaRota(getBoolean(valorLido, i));

        return pedido;
    }

    /**
     * Adds ValorTotal and, when it is not NULL, ValorAdicionalFinanceiro for each row of the day's
     * query, starting from ZERO, so no rows give ZERO. Rows (100, 5) and (50, NULL) give 155.
     */
    @Override
    public BigDecimal buscarValorTotalPeloCliente(int pCodigoCliente, Date pDataAgendamento, Integer pCodigoPedido) {
        BigDecimal result = BigDecimal.ZERO;
        Cursor valorLido = null;
        try {
            valorLido = montarConsultaBuscarValorTotalPeloCliente(pDataAgendamento, pCodigoCliente, pCodigoPedido);

            while (valorLido.moveToNext()) {
                result = result.add(getBigDecimal(valorLido, 0));
                BigDecimal adicionalfinanceiro = getBigDecimal(valorLido, 1);
                if(adicionalfinanceiro != null) {
                    result = result.add(adicionalfinanceiro);
                }
            }
        } finally {
            fecharObjetos(valorLido);
        }

        return result;
    }

    /**
     * Builds a filter for one calendar day. With pDataAgendamento it matches orders scheduled on
     * that day; with null it uses today and matches unscheduled orders placed today by DataPedido.
     * Both cases keep orders with no product group, or credit-advance orders of type VENDA.
     */
    private Cursor montarConsultaBuscarValorTotalPeloCliente(Date pDataAgendamento, int pCodigoCliente, Integer pCodigoPedido) {
        String query;

        List<String> valoresRestricao = new ArrayList<>();
        valoresRestricao.add(String.valueOf(pCodigoCliente));
        valoresRestricao.add(String.valueOf(TipoPedidoCreditoAntecipado.VENDA.getCodigo()));

        if (pDataAgendamento != null) {
            query = new StringBuilder()
                    .append(" p.CodigoCliente = ? AND (p.CodigoGrupoProdutoVenda IS NULL OR p.CodigoParametroPedidoCreditoAntecipado = ?) ")
                    .append(" AND p.DataAgendamento BETWEEN ? AND ?")
                    .toString();
        } else {
            pDataAgendamento = new Date();
            query = new StringBuilder()
                    .append(" p.CodigoCliente = ? AND (p.CodigoGrupoProdutoVenda IS NULL OR p.CodigoParametroPedidoCreditoAntecipado = ?) ")
                    .append(" AND p.DataPedido BETWEEN ? AND ? AND p.DataAgendamento IS NULL")
                    .toString();
        }

        // The bounds take the year, month and day of the date in local time at 00:00:00 and
        // 23:59:59 and bind them as epoch-millisecond strings, so the date columns are compared as
        // stored millisecond numbers. A date at 10:30 on some day gives two bounds on that same
        // day whatever its time part.
        valoresRestricao.add(String.valueOf(new Date(pDataAgendamento.getYear(), pDataAgendamento.getMonth(), pDataAgendamento.getDate(), 0, 0, 0).getTime()));
        valoresRestricao.add(String.valueOf(new Date(pDataAgendamento.getYear(), pDataAgendamento.getMonth(), pDataAgendamento.getDate(), 23, 59, 59).getTime()));

        // Leaves out the order being edited so that its stored value is not counted; the
        // placeholder goes after the two date bounds to keep the bind order.
        if (pCodigoPedido != null) {
            query = query + " AND _id <> ?";
            valoresRestricao.add(String.valueOf(pCodigoPedido));
        }

        return rawQuery(
                "SELECT p.ValorTotal, p.ValorAdicionalFinanceiro FROM Pedido p WHERE " + query,
                valoresRestricao.toArray(new String[valoresRestricao.size()]));
    }

    /**
     * Returns the payment-form code of the first PRAZAO_100 order of the client, or 0 when it has
     * none; the result of moveToFirst is not checked because the getCount() test guards the read.
     */
    @Override
    public int buscarCodigoFormaPagamentoPrazao100(int pCodigoCliente) {
        Cursor valorLido = null;
        try {
            valorLido = rawQuery(
                    "SELECT p.codigoFormaPagamento " +
                            " FROM Pedido p " +
                            "WHERE p.codigoCliente = ? AND p.CodigoParametroPedidoCreditoAntecipado = ?",
                    new String[]{String.valueOf(pCodigoCliente), String.valueOf(TipoPedidoCreditoAntecipado.PRAZAO_100.getCodigo())});

            valorLido.moveToFirst();
            return valorLido.getCount() > 0 ? valorLido.getInt(0) : 0;
        } finally {
            fecharObjetos(valorLido);
        }
    }

    /**
     * Finds the client's first PRAZAO_100 order and closes that cursor, then deletes the order's
     * items through ItemPedidoRepository on the same connector before deleting the order. Returns
     * the number of Pedido rows removed, 0 when there is no such order; only one order is handled
     * per call.
     */
    @Override
    public int excluirPedidoPrazao100(int pCodigoCliente) {
        Pedido pedido = null;

        Cursor valorLido = null;
        try {
            valorLido = rawQuery(
                    SELECT_INFORMACOES_PEDIDO +
                            " FROM Pedido p " +
                            " WHERE  p.CodigoCliente = ? " +
                            " AND p.CodigoParametroPedidoCreditoAntecipado = ? ",
                    new String[]{String.valueOf(pCodigoCliente), String.valueOf(TipoPedidoCreditoAntecipado.PRAZAO_100.getCodigo())});
            if (valorLido.moveToNext()) {
                pedido = montarPedido(valorLido);
            }
        } finally {
            fecharObjetos(valorLido);
        }

        int result = 0;
        if (pedido != null) {
            Integer codigoPedido = pedido.getCodigo();
            new ItemPedidoRepository(conectorBd).excluirPeloPedido(codigoPedido);
            result = excluir(codigoPedido);
        }
        return result;
    }

    /**
     * Sums ValorTotal over the client's orders except those with payment form 1, 2, 10, 400 or
     * 999; SUM returns one row even when nothing matches, so the 0L branch runs only if the cursor
     * yields no row at all.
     */
    @Override
    public double carregaValorTotalPedidos(int pCodigoCliente) {
        Cursor valorLido = null;
        double result;
        try {
            valorLido = rawQuery(
                    " SELECT SUM(ValorTotal)  FROM Pedido WHERE CodigoCliente = ? AND CodigoFormaPagamento != 1 AND CodigoFormaPagamento != 2 AND CodigoFormaPagamento != 10 AND CodigoFormaPagamento != 400 AND CodigoFormaPagamento != 999",
                    new String[]{String.valueOf(pCodigoCliente)});
            if (!valorLido.moveToNext()) {
                return 0L;
            }
            result = valorLido.getDouble(0);
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * The same kind of sum without the order pCodPedido; only payment forms 1, 2 and 10 are left
     * out here, so forms 400 and 999 count, unlike in carregaValorTotalPedidos.
     */
    @Override
    public double carregaValorTotalPedidosRever(int pCodigoCliente, Integer pCodPedido) {
        Cursor valorLido = null;
        double result;
        try {
            valorLido = rawQuery(" SELECT SUM(ValorTotal)  FROM Pedido WHERE CodigoCliente = ? AND _id != ? AND CodigoFormaPagamento != 1 AND CodigoFormaPagamento != 2 AND CodigoFormaPagamento != 10",
                    new String[]{String.valueOf(pCodigoCliente), String.valueOf(pCodPedido)});
            if (!valorLido.moveToNext()) {
                return 0L;
            }
            result = valorLido.getDouble(0);
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * Adds two parts. The first is the SQL sum of ValorTotal and ValorAdicionalFinanceiro for the
     * client's non-credit-advance orders of the three operation natures, outside cash, forms 999
     * and 400 and the advance and debit-card conditions. The second is, for each order of the
     * client, the total of the container order criarPedidoVasilhame builds from it, counted when
     * its payment form passes the same tests and is neither credit-card code. When pCodPedido is
     * given it is left out of both parts.
     */
    @Override
    public BigDecimal carregaValorTotalPedidosCriticaEstouroLimiteCreditoEspecieEPercentual(int pCodigoCliente, Integer pCodPedido, ConectorWebBD conectorWebBD) {
        BigDecimal result;
        Cursor valorLido = null;
        try {
            result = BigDecimal.ZERO;

            // Estouro de limite de crédito não considera formas de pagamento de condição 33 e 34 nem as formas 400 e 999
            String query = new StringBuilder()
                    .append(" SELECT SUM(p.ValorTotal), SUM(p.ValorAdicionalFinanceiro) ")
                    .append(" FROM Pedido p ")
                    .append(" INNER JOIN FormaPagamento f ON f._id = p.CodigoFormaPagamento ")
                    .append(" WHERE p.CodigoCliente = ? ")
                    .append(" AND p.CodigoFormaPagamento != ? ")
                    .append(" AND p.CodigoFormaPagamento != 999 ")
                    .append(" AND p.CodigoFormaPagamento != 400 ")
                    .append(" AND f.CodigoCondicao != ? ")
                    .append(" AND f.CodigoCondicao != ? ")
                    .append(" AND (p.CodigoNaturezaOperacao = ? OR p.CodigoNaturezaOperacao = ? OR p.CodigoNaturezaOperacao = ?)")
                    .append(" AND p.CodigoParametroPedidoCreditoAntecipado IS NULL ")
                    .append((pCodPedido != null ? " AND p._id != ? " : ""))
                    .toString();

            // Values are added in the order of the placeholders: client, cash form, the two
            // condition codes, the three natures, and the optional order code last to match the
            // trailing clause.
            ArrayList<String> dados = new ArrayList<>();
            dados.add(String.valueOf(pCodigoCliente));
            dados.add(String.valueOf(FormaPagamento.DINHEIRO));
            dados.add(String.valueOf(FormaPagamento.CODIGO_CONDICAO_ADIANTAMENTO));
            dados.add(String.valueOf(FormaPagamento.CODIGO_CONDICAO_CARTAO_DEBITO));
            dados.add(String.valueOf(NaturezaOperacao.VENDA_DE_PRODUTOS));
            dados.add(String.valueOf(NaturezaOperacao.VENDA_DE_VASILHAME));
            dados.add(String.valueOf(NaturezaOperacao.CONSIGNACAO));
            if (pCodPedido != null) {
                dados.add(String.valueOf(pCodPedido));
            }

            valorLido = rawQuery(query, dados.toArray(new String[0]));

            // Each of the two sums is added only when getBigDecimal returns a non-null value.
            if (valorLido.moveToNext()) {
                BigDecimal preco = getBigDecimal(valorLido, 0);
                BigDecimal adicionalFinanceiro = getBigDecimal(valorLido, 1);
                if (preco != null) {
                    result = result.add(preco);
                }
                if (adicionalFinanceiro != null) {
                    result = result.add(adicionalFinanceiro);
                }
            }

            // This reuses listarPorCliente on the same repository while the cursor above stays
            // open; that cursor is closed only in the finally block.
            List<Pedido> listarPorCliente = listarPorCliente(pCodigoCliente);
            for (Pedido pedidoAtual : listarPorCliente) {
                if (!pedidoAtual.getCodigo().equals(pCodPedido)) {
                    // Called before criarPedidoVasilhame builds the container order; its return
                    // value is not kept.
                    pedidoAtual.getItensPedido(conectorWebBD);

                    Pedido pedidoVasilhame = pedidoAtual.criarPedidoVasilhame(conectorWebBD, 0);
                    if (pedidoVasilhame != null) {
                        FormaPagamento formaPagamento = pedidoVasilhame.getFormaPagamento(conectorWebBD);
                        if (formaPagamento.getCodigo() != FormaPagamento.DINHEIRO &&
                                formaPagamento.getCodigoCondicao().intValue() != FormaPagamento.CODIGO_CONDICAO_ADIANTAMENTO &&
                                formaPagamento.getCodigoCondicao().intValue() != FormaPagamento.CODIGO_CONDICAO_CARTAO_DEBITO &&
                                formaPagamento.getCodigo() != FormaPagamento.CODIGO_CARTAO_CREDITO_1 &&
                                formaPagamento.getCodigo() != FormaPagamento.CODIGO_CARTAO_CREDITO_2 &&
                                (pedidoAtual.getCodigoNaturezaOperacao() == NaturezaOperacao.VENDA_DE_PRODUTOS ||
                                        pedidoAtual.getCodigoNaturezaOperacao() == NaturezaOperacao.VENDA_DE_VASILHAME ||
                                        pedidoAtual.getCodigoNaturezaOperacao() == NaturezaOperacao.CONSIGNACAO)) {
                            result = result.add(pedidoVasilhame.getValorTotalGeral());
                        }
                    }
                }
            }
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * Returns each AlgDesconto row as a JSON object with keys faixaIni, faixaFinal and desconto,
     * in whatever order SQLite returns them, since the query has no ORDER BY; the FaixaFim column
     * is published under the key faixaFinal.
     */
    @Override
    public JSONArray carregarFaixasDesconto() throws JSONException {
        JSONArray array = new JSONArray();
        Cursor valorLido = null;
        try {
            String str = " SELECT     FaixaIni,     FaixaFim,     Desconto FROM AlgDesconto";
            valorLido = rawQuery(str, new String[0]);
            while (valorLido.moveToNext()) {
                int faixaIni = valorLido.getInt(0);
                int faixaFinal = valorLido.getInt(1);
                float desconto = valorLido.getFloat(2);

                JSONObject objeto = new JSONObject();
                objeto.put("faixaIni", faixaIni);
                objeto.put("faixaFinal", faixaFinal);
                objeto.put("desconto", desconto);
                array.put(objeto);
            }
        } finally {
            fecharObjetos(valorLido);
        }
        return array;
    }

    /**
     * Reads the count by its alias; COUNT yields one row, so the 0 branch runs only if the cursor
     * has no row.
     */
    @Override
    public int getPedidoCount(int codigoCliente) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(" SELECT COUNT(_id) AS count FROM " + TABLE_NAME + " p  " + "WHERE p.CodigoCliente = ? ",
                    new String[]{String.valueOf(codigoCliente)});

            if (!cursor.moveToNext()) {
                return 0;
            }

            return cursor.getInt(cursor.getColumnIndex("count"));
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Puts in one JSON object the sum of product Volume times item Quantidade over items of orders
     * marked 'X' in Priorizado, under VOLUMEHECTO, and the number of distinct clients with any
     * such order, under QTDPDV; items with no product code are skipped. Two items of 0.5 × 10 and
     * 1.0 × 3 give 8.0.
     */
    @Override
    public JSONObject carregaPrioridadeUtilizada() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        Cursor valorLido = null;
        try {
            String str = " SELECT SUM(pr.Volume * i.Quantidade)AS VOLUMEHECTO, (SELECT COUNT(DISTINCT p.CodigoCliente)" +
                    " FROM PEDIDO p" +
                    " WHERE p.Priorizado = 'X')AS QTDPDV" +
                    " FROM ItemPedido i" +
                    " INNER JOIN Produto pr ON" +
                    "          pr._id = i.CodigoProduto" +
                    " INNER JOIN Pedido pe ON" +
                    "          pe._id = i.CodigoPedido" +
                    " WHERE pe.Priorizado = 'X' AND i.CodigoProduto NOT NULL";
            valorLido = rawQuery(str, new String[0]);
            if (valorLido.moveToLast()) {
                jsonObject.put("VOLUMEHECTO", valorLido.getDouble(0));
                jsonObject.put("QTDPDV", valorLido.getInt(1));
            } else {
                jsonObject.put("VOLUMEHECTO", 0);
                jsonObject.put("QTDPDV", 0);
            }
        } finally {
            fecharObjetos(valorLido);
        }
        return jsonObject;
    }

    /**
     * Deletes the listed orders by code in one statement and returns the deleted row count; a null
     * or empty list runs no query and returns 0. Item rows are not touched.
     */
    @Override
    public int excluirPedidos(List<Pedido> pPedidos) {
        int result = 0;
        if (pPedidos != null && !pPedidos.isEmpty()) {
            // One order uses "_id = ?"; more use an IN list. For codes 4, 7 and 9 the clause
            // becomes " _id in ( ? , ?, ? ) " with arguments {"4","7","9"}; for a single order
            // subList(1, 1) is empty, so no extra placeholder is added.
            boolean tipoIn = pPedidos.size() > 1;

            StringBuilder query = new StringBuilder();
            if (tipoIn) {
                query.append(" _id in ( ? ");
            } else {
                query.append(" _id = ?");
            }

            List<String> valoresRestricao = new ArrayList<>();
            valoresRestricao.add(String.valueOf(pPedidos.get(0).getCodigo()));
            for (Pedido pedido : pPedidos.subList(1, pPedidos.size())) {
                query.append(", ?");
                valoresRestricao.add(String.valueOf(pedido.getCodigo()));
            }
            if (tipoIn) {
                query.append(" ) ");
            }

            result = delete(TABLE_NAME, query.toString(), valoresRestricao.toArray(new String[valoresRestricao.size()]));
        }
        return result;
    }

    /**
     * For each TipoProduto row the saldo is that type's SaldoDesconto minus the sum of positive
     * ValorDescontoInteligente on items whose product has that type, with either side taken as 0
     * when missing. A SaldoDesconto of 100 with item discounts 20, 10 and -5 gives 70.
     */
    @Override
    public List<TtvPlanejado> carregarSaldosTtvPlanejado() {
        List<TtvPlanejado> result = new ArrayList<>();

        Cursor valorLido = null;
        try {
            valorLido = rawQuery(
                    "SELECT tp._id AS Tipo, " +
                            "      tp.[Descricao], " +
                            "      (COALESCE( " +
                            "                  (SELECT sd.SaldoDesconto " +
                            "                   FROM SaldoDesconto sd " +
                            "                   WHERE sd.CodigoTipoProduto = tp._id), 0) - " +
                            "            COALESCE( " +
                            "                     (SELECT SUM(ip.ValorDescontoInteligente) " +
                            "                      FROM ItemPedido ip " +
                            "                                          INNER JOIN Produto p ON ip.CodigoProduto = p._id " +
                            "                      WHERE ip.ValorDescontoInteligente > 0 " +
                            "                       AND p.CodigoTipoProduto = tp._id " +
                            "                      ), 0) " +
                            "       ) AS Saldo " +
                            "FROM TipoProduto tp", new String[]{});
            while (valorLido.moveToNext()) {
                int i = 0;
                // The first two columns build the TipoProduto and the third is the saldo.
                result.add(new TtvPlanejado(new TipoProduto(getInteger(valorLido, i++), getString(valorLido, i++)),
                        getBigDecimal(valorLido, i)));
            }
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

    /**
     * Groups the client's orders by DataAgendamento, keeping only orders whose items of the given
     * product type have a positive sum of ValorDescontoInteligenteSemAdf; each group's TOTAL is
     * ValorTotal plus ValorAdicionalFinanceiro, with NULL taken as 0. DESCONTO is a subquery over
     * all the client's orders, not the group's, so every row carries the same discount value.
     */
    @Override
    public List<PdvSaldoDesconto> buscarPdvSaldoDesconto(int codigoPdv, int codigoTipoProduto) {
        ClienteRepository clienteRepository = new ClienteRepository(conectorBd);
        Cursor valorLido = null;
        List<PdvSaldoDesconto> pdvSaldoDescontoList = new ArrayList<>();

        String query = "SELECT SUM(P.ValorTotal + ifnull(P.ValorAdicionalFinanceiro,0)) AS 'TOTAL', " +
                "      P.DataAgendamento, " +
                " (SELECT SUM(IP.ValorDescontoInteligenteSemAdf) " +
                "  FROM ItemPedido IP " +
                "  INNER JOIN Produto PRO ON (IP.CodigoProduto= PRO._id) " +
                "   WHERE IP.CodigoPedido in (Select _id FROM Pedido Where CodigoCliente = ?) " +
                "     AND PRO.CodigoTipoProduto= ?) AS 'DESCONTO' " +
                "FROM Pedido P " +
                "WHERE p.CodigoCliente = ? " +
                "AND (SELECT SUM(IP.ValorDescontoInteligenteSemAdf) " +
                "    FROM ItemPedido IP " +
                "    INNER JOIN Produto PRO ON (IP.CodigoProduto= PRO._id) " +
                "    WHERE IP.CodigoPedido = P._id " +
                "      AND PRO.CodigoTipoProduto= ?) > 0 " +
                "GROUP BY P.DataAgendamento";

        try {
        // Bind order follows the SQL text: client and type for the DESCONTO subquery, then client
        // for the WHERE, then type for the filter subquery.
        valorLido = rawQuery(query,
                new String[]{String.valueOf(codigoPdv), String.valueOf(codigoTipoProduto), String.valueOf(codigoPdv), String.valueOf(codigoTipoProduto)});

        PdvSaldoDesconto pdvSaldoDesconto;

        while (valorLido.moveToNext()) {
            int i = 0;
            pdvSaldoDesconto = new PdvSaldoDesconto();
            pdvSaldoDesconto.setCodPdv(codigoPdv);
            pdvSaldoDesconto.setValorNota(getBigDecimal(valorLido, i++));
            // Sem data de agendamento, usa a data de entrega do cliente
            pdvSaldoDesconto.setDataEntrega(getDate(valorLido, i) == null ? new Date(clienteRepository.carregarDataEntrega(codigoPdv).longValue()) : getDate(valorLido, i));
            // i is still 1 after the date reads, so the pre-increment reads DESCONTO at index 2.
            pdvSaldoDesconto.setDesconto(getBigDecimal(valorLido, ++i));

            pdvSaldoDescontoList.add(pdvSaldoDesconto);
        }

        } finally {
            fecharObjetos(valorLido);
        }
        return pdvSaldoDescontoList;
    }

    /**
     * Sums ValorDescontoInteligente over every item of the product type, with no client filter and
     * no sign filter, unlike carregarSaldosTtvPlanejado, which counts only positive values. ZERO
     * is returned only when the cursor has no row.
     */
    @Override
    public BigDecimal calcSaldoDescontoPorTipoProduto(int codigoTipoProduto) {
        Cursor valorLido = null;

        String query = "SELECT SUM(IP.ValorDescontoInteligente) FROM ItemPedido IP " +
                "INNER JOIN Produto PRO ON (IP.CodigoProduto= PRO._id) " +
                "WHERE PRO.CodigoTipoProduto= ?";

        try {
        valorLido = rawQuery(query, new String[]{String.valueOf(codigoTipoProduto)});

        if (valorLido.moveToFirst()) {
            return getBigDecimal(valorLido, 0);
        }
        return BigDecimal.ZERO;
        } finally {
            fecharObjetos(valorLido);
        }
    }

    /**
     * Lists the client's orders with operation nature 1 and no credit-advance type that were
     * placed between the two bounds or are scheduled at or after the lower bound, ordered by _id.
     * The bounds come from Data.removerHorario and Data.fimDia applied to the current time, and
     * the first and fourth date arguments share the lower bound.
     */
    @Override
    public List<PedidoDiaCliente> pedidosDiaCliente(int codigoCliente) {
        List<PedidoDiaCliente> result = new ArrayList<>();
        final Date dataAtualComHoraFim = Data.removerHorario(new Date());
        final Date dataAlterada = Data.fimDia(new Date());

        String query = "SELECT _id, DataAgendamento FROM Pedido " +
                " WHERE CodigoCliente = ? AND CodigoNaturezaOperacao = 1 AND CodigoParametroPedidoCreditoAntecipado IS NULL " +
                " AND ((DataPedido >= ? AND DataPedido <= ? ) OR (DataAgendamento >= ? )) ORDER BY _id";

        Cursor cursorCodigosPedido = null;
        try {
        cursorCodigosPedido = rawQuery(query, new String[]{String.valueOf(codigoCliente), String.valueOf(dataAtualComHoraFim.getTime()), String.valueOf(dataAlterada.getTime()),
                String.valueOf(dataAtualComHoraFim.getTime())});

        int count = 0;

        PedidoDiaCliente pedidoDiaCliente;

        while (cursorCodigosPedido.moveToNext()) {
            pedidoDiaCliente = new PedidoDiaCliente();
            pedidoDiaCliente.setCodigoPedido(cursorCodigosPedido.getInt(0));
            // Only the first row in _id order is flagged primeiroPedido, while
            // primeiroPedidoAgendado is set on every row whose DataAgendamento is not NULL.
            pedidoDiaCliente.setPrimeiroPedido(count == 0);

            count++;

            String dataAgendada = cursorCodigosPedido.getString(1);
            pedidoDiaCliente.setPrimeiroPedidoAgendado(dataAgendada != null);

            result.add(pedidoDiaCliente);
        }
        } finally {
            fecharObjetos(cursorCodigosPedido);
        }

        return result;
    }

    /**
     * Records a deleted order in PedidoAgExcluido, storing its DataAgendamento as DataEntrega and
     * its DataEmissao as DataCriacao.
     */
    @Override
    public void inserirPedidoAgExcluido(Pedido pPedido) {
        ContentValuesVendas valorLido = new ContentValuesVendas();

        valorLido.put("CodigoCliente", pPedido.getCodigoCliente());
        valorLido.put("CodigoPedido", pPedido.getCodigo());
        valorLido.put("DataEntrega", pPedido.getDataAgendamento());
        valorLido.put("DataCriacao", pPedido.getDataEmissao());

        insertOrThrow(TABLE_PEDIDO_EXCLUIDO, null, valorLido.getContetValues());
    }

    /**
     * Rebuilds Pedido objects from PedidoAgExcluido ordered by CodigoPedido, filling only client,
     * code and two dates. DataEntrega goes into dataPedido and DataCriacao into dataEmissao, so
     * after a round trip through inserirPedidoAgExcluido the scheduled date appears as dataPedido.
     */
    @Override
    public List<Pedido> listarPedidoAgExcluido(int codigoCliente) {
        Cursor valorLido = null;
        List<Pedido> result;
        try {
            valorLido = rawQuery(
                    " SELECT e.CodigoCliente, e.CodigoPedido, e.DataEntrega, e.DataCriacao " +
                            " FROM PedidoAgExcluido e " +
                            " WHERE e.CodigoCliente=? " +
                            " ORDER BY e.CodigoPedido ",
                    new String[]{String.valueOf(codigoCliente)});

            result = new ArrayList();
            while (valorLido.moveToNext()) {
                Pedido pedido = new Pedido();
                int i = 0;
                pedido.setCodigoCliente(valorLido.getInt(i++));
                pedido.setCodigo(valorLido.getInt(i++));
                pedido.setDataPedido(getDate(valorLido, i++));
                pedido.setDataEmissao(getDate(valorLido, i++));

                result.add(pedido);
            }
        } finally {
            fecharObjetos(valorLido);
        }
        return result;
    }

}

/*
 * Reads and updates local data for the Prazao100 program: client adhesion rows in AdesaoPrazao100,
 * payment conditions joined to FormaPagamento, adhered products, account statements, instalments
 * and membership in market program 25. The two enums hold the integer status codes that are
 * inlined into SQL or written by updates. A client is loaded from one row, and then a second query
 * sets its adhered flag from the program membership. Recording a non-adhesion first deletes the
 * client's Prazao100 orders and their items for that group, then updates the adhesion row. Methods
 * with a catch block log the error and return null or an empty list; the others let the failure
 * reach the caller.
 */
package br.com.tortara.vendas.repositories;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.ProdutoCreditoAntecipado;
import br.com.tortara.vendas.domain.AdesaoPrazaoDescarga;
import br.com.tortara.vendas.domain.ClienteAderentePrazao100;
import br.com.tortara.vendas.domain.CondicaoPagamentoPrazao100;
import br.com.tortara.vendas.domain.ExtratoPrazao100;
import br.com.tortara.vendas.domain.ParcelaPrazao100;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class Prazao100Repository extends RepositoryBase implements IPrazao100Repository {

    public Prazao100Repository(IConectorBD conectorBd) {
        super(conectorBd);
    }

    @Override
    public ClienteAderentePrazao100 getClienteAderente(int codigoCliente) {
        // getClienteAderente, getClienteNaoAderido and getClientePreAderido share one query and
        // differ only in the status they filter on.
        return getClientePrazao100(codigoCliente, StatusAdesaoPrazao.ADERENTE);
    }

    @Override
    public ClienteAderentePrazao100 getClienteNaoAderido(int codigoCliente) {
        return getClientePrazao100(codigoCliente, StatusAdesaoPrazao.NAO_ADERIDO);
    }

    @Override
    public ClienteAderentePrazao100 getClientePreAderido(int codigoCliente) {
        return getClientePrazao100(codigoCliente, StatusAdesaoPrazao.PRE_ADERIDO);
    }

    /**
     * Returns the client's first AdesaoPrazao100 row with the given status whose group has a
     * product without the other-packaging indicator. It returns null if there is no such row, or
     * if the client has a ClienteCreditoAntecipado row with status 2 or 4. The status codes are
     * concatenated into the SQL as integers, and only the client code is bound. Example: client 10
     * has a status-1 row for group 7 and a matching product, so getClienteAderente returns it; if
     * client 10 also has a credit-advance row with status 4, the LEFT JOIN matches, the IS NULL
     * test fails, and the result is null.
     */
    private ClienteAderentePrazao100 getClientePrazao100(int codigoCliente, StatusAdesaoPrazao statusAdesaoPrazao) {
        String sql = " SELECT " +
                "    ap.CodigoCliente, " +
                "    ap.StatusAdesao, " +
                "    ap.MotivoNaoAdesao, " +
                "    ap.TotalMinimoAdesao, " +
                "    ap.TotalMaximoAdesao, " +
                "    ap.EmPendencia, " +
                "    ap.CodigoGrupo, " +
                "    ap.MotivoNaoAdesaoAnterior " +
                "FROM " +
                "    AdesaoPrazao100 ap " +
                "INNER JOIN ProdutoCreditoAntecipado pca ON " +
                "    ( " +
                "     pca.CodigoGrupoProdutoVenda = ap.CodigoGrupo " +
                "    AND pca.IndicadorCreditoAntecipadoOutrasEmbalagens = 0 " +
                "    ) " +
                "LEFT JOIN ClienteCreditoAntecipado cca ON " +
                "   ( " +
                "   cca.CodigoCliente = ap.CodigoCliente " +
                "   AND cca.Status IN ( " +
                "       " + Prazao100Repository.StatusAdesaoCA.PRE_ADERIDO.getValue() + ", " +
                "       " + Prazao100Repository.StatusAdesaoCA.ADERIDO.getValue() +
                "    ) " +
                "   ) " +
                "WHERE " +
                "    ap.CodigoCliente = ? " +
                "    AND ap.StatusAdesao = " + statusAdesaoPrazao.getValue() + " " +
                "    AND cca.CodigoCliente IS NULL " +
                "LIMIT 1";

        ClienteAderentePrazao100 cliente = null;
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            if (cursor.moveToNext()) {
                cliente = montarClienteAderentePrazao100(cursor);
            }
        } catch (Exception ex) {
            // Any exception, including one from the nested isAderidoPrograma query, is logged here
            // and leaves the result null.
            Log.e("App-Vendas", "Erro obtendo cliente prazão 100 " + codigoCliente + ": " + ex.getMessage(), ex);
        } finally {
            fecharObjetos(cursor);
        }

        return cliente;
    }

    /**
     * Reads columns by position, so the query that produced the cursor must return the same eight
     * columns in this order, as both getClientePrazao100 and getClienteAderido do.
     */
    private ClienteAderentePrazao100 montarClienteAderentePrazao100(Cursor cursor) {
        ClienteAderentePrazao100 cliente = new ClienteAderentePrazao100();
        cliente.setCodigoCliente(cursor.getInt(0));
        cliente.setStatusAdesao(cursor.getInt(1));
        cliente.setMotivoNaoAdesao(cursor.getInt(2));
        cliente.setTotalMinimoAdesao(cursor.getInt(3));
        cliente.setTotalMaximoAdesao(cursor.getInt(4));
        cliente.setEmPendencia(getBoolean(cursor,5));
        cliente.setCodigoGrupo(cursor.getInt(6));
        cliente.setMotivoNaoAdesaoAnterior(cursor.getInt(7));

        // This runs a second query while the caller's cursor is still open.
        boolean isAderidoPrograma = isAderidoPrograma(cliente.getCodigoCliente());
        cliente.setAderido(isAderidoPrograma);

        return cliente;
    }

    @Override
    public List<CondicaoPagamentoPrazao100> getCondicoesPagamento() {
        List<CondicaoPagamentoPrazao100> condicoes = new ArrayList<>();

        // Only payment forms that have a CondicaoPagamentoPrazao100 row are returned, ordered by
        // FormaPagamento.Ordem.
        String sql = " SELECT " +
                "    fp._id, " +
                "    fp.Descricao, " +
                "    fp.FatorAdf, " +
                "    cpp.Parcelas " +
                "FROM FormaPagamento fp " +
                "INNER JOIN CondicaoPagamentoPrazao100 cpp ON " +
                "    ( " +
                "    cpp.CodigoCondPagto = fp._id " +
                "    ) " +
                "ORDER BY " +
                "    fp.Ordem";

        Cursor cursor = null;

        try {
            // The query has no placeholders, so an empty argument array is passed.
            cursor = rawQuery(sql, new String[]{});

            while (cursor.moveToNext()) {
                condicoes.add(montarCondicaoPagamentoPrazao100(cursor));
            }
        } catch (Exception ex) {
            Log.e("App-Vendas", "Erro obtendo condições de pagamento: " + ex.getMessage(), ex);
        } finally {
            fecharObjetos(cursor);
        }

        return condicoes;
    }

    private CondicaoPagamentoPrazao100 montarCondicaoPagamentoPrazao100(Cursor cursor) {
        CondicaoPagamentoPrazao100 condicao = new CondicaoPagamentoPrazao100();

        condicao.setCodigoCondPagto(cursor.getInt(0));
        condicao.setDescricao(cursor.getString(1));
        condicao.setFatorAdf(getBigDecimal(cursor,2));
        condicao.setParcelas(cursor.getInt(3));

        return condicao;
    }

    @Override
    public void salvarMotivoNaoAdesao(int codigoCliente, int codigoGrupoProdutoVenda, int motivoNaoAdesao) {
        // The client's Prazao100 order and its items for this group are deleted first, so a client
        // marked as not adhering keeps no order for that group.
        removerPedidoAdesao(codigoCliente, codigoGrupoProdutoVenda);

        ContentValues values = new ContentValues(3);
        values.put("CodigoGrupo", codigoGrupoProdutoVenda);
        values.put("MotivoNaoAdesao", motivoNaoAdesao);
        values.put("StatusAdesao", StatusAdesaoPrazao.NAO_ADERIDO.getValue());

        // Matches only the client's AdesaoPrazao100 row for this group.
        String clause = "CodigoCliente=? AND CodigoGrupo=?";
        String[] args = {String.valueOf(codigoCliente), String.valueOf(codigoGrupoProdutoVenda)};
        // If the client has no adhesion row for the group, nothing is changed and no row is
        // inserted. The updated count is ignored.
        update("AdesaoPrazao100", values, clause, args);
    }

    /**
     * Items are found through a subquery on Pedido, so this must run before the orders are
     * deleted; otherwise the subquery would match nothing and the items would remain.
     */
    private void removerItensPedidoAdesao(int codigoCliente, int codigoGrupoProdutoVenda) {
        String where = " CodigoPedido IN (SELECT _id FROM Pedido WHERE CodigoCliente = ? AND CodigoGrupoProdutoVenda = ? AND CodigoParametroPedidoCreditoAntecipado = ?) ";
        String[] whereArgs = {String.valueOf(codigoCliente), String.valueOf(codigoGrupoProdutoVenda), String.valueOf(TipoPedidoCreditoAntecipado.PRAZAO_100.getCodigo())};

        delete("ItemPedido", where, whereArgs);
    }

    private void removerPedidoAdesao(int codigoCliente, int codigoGrupoProdutoVenda) {
        removerItensPedidoAdesao(codigoCliente, codigoGrupoProdutoVenda);

        // Only orders of the PRAZAO_100 credit-advance type are removed. Other orders for the same
        // client and group stay.
        String where = " CodigoCliente = ? AND CodigoGrupoProdutoVenda = ? AND CodigoParametroPedidoCreditoAntecipado = ? ";
        String[] whereArgs = {String.valueOf(codigoCliente), String.valueOf(codigoGrupoProdutoVenda), String.valueOf(TipoPedidoCreditoAntecipado.PRAZAO_100.getCodigo())};

        delete("Pedido", where, whereArgs);
    }

    @Override
    public List<ProdutoCreditoAntecipado> listarProdutosAderidos(int codigoCliente) {
        // The EXISTS filter yields each product once, and nothing when the client has no
        // AdesaoPrazao100 row. The LEFT JOIN leaves the description null when the
        // product is missing. The aliases are never read; columns are read by index.
        String sql = " SELECT " +
                "    cpca.CodigoProduto, " +
                "    cpca.CodigoCombo,  " +
                "    p.DescricaoReduzida, " +
                "    cpca.QuantidadeAderida as 'CA', " +
                "    0 /*cpca.QuantidadeAjusteSugerida*/ as 'Ajuste Sug', " +
                "    cpca.QuantidadeEmTrasito as 'Tran', " +
                "    cpca.IndicadorProdutoIntercambiavel, " +
                "   p.IndicadorPermiteVendaVasilhame " +
                " FROM ClienteProdutoCreditoAntecipado cpca " +
                "LEFT JOIN Produto p ON " +
                "    p._id = cpca.CodigoProduto " +
                "WHERE " +
                "    cpca.CodigoCliente = ? " +
                "    AND EXISTS (SELECT 1 FROM AdesaoPrazao100 adp WHERE adp.CodigoCliente = cpca.CodigoCliente)";

        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});
            List<ProdutoCreditoAntecipado> listaProdutosAderidos = new ArrayList<>();

            while (cursor.moveToNext()) {
                ProdutoCreditoAntecipado pca = carregarProdutoPrazao(cursor);
                listaProdutosAderidos.add(pca);
            }

            return listaProdutosAderidos;

        } finally {
            fecharObjetos(cursor);
        }
    }

    private ProdutoCreditoAntecipado carregarProdutoPrazao(Cursor cursor) {
        ProdutoCreditoAntecipado pca = new ProdutoCreditoAntecipado();

        // Columns are mapped by position. Column 4 is never read, and columns 6 and 7 are
        // converted through getBoolean.
        pca.setCodigoProduto(cursor.getInt(0));
        pca.setCodigoCombo(cursor.getInt(1));
        pca.setDescricao(cursor.getString(2));
        pca.setQuantidadeAderida(cursor.getInt(3));
        // a coluna 4 ('Ajuste Sug') e sempre 0 na consulta
        pca.setQuantidadeAjusteSugerido(0);
        pca.setQuantidadeEmTransito(cursor.getInt(5));
        pca.setProdutoIntercambiavel(getBoolean(cursor,6));
        pca.setPermiteVendaVasilhame(getBoolean(cursor,7));

        // sempre 0 por enquanto
        pca.setQuantidadeAjusteEfetivo(0);

        return pca;
    }

    @Override
    public ExtratoPrazao100 carregarExtrato(int codigoCliente) {
        ExtratoPrazao100 extrato = null;
        Cursor cursor = null;

        try {
            String sql = " SELECT " +
                    "    _id, " +
                    "    CodigoCliente, " +
                    "    DataAdesao, " +
                    "    TotalParcelas, " +
                    "    ParcelasPagas, " +
                    "    ParcelasFaltantes, " +
                    "    ValorAdesao, " +
                    "    ValorPago, " +
                    "    ValorSaldo, " +
                    "    CobraPrazao " +
                    " FROM ExtratoPrazao100 " +
                    " WHERE " +
                    " CodigoCliente = ?";
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            // Only the first statement row for the client is used, and any further rows are
            // ignored. A client with no statement gives null.
            if (cursor.moveToNext()) {
                extrato = montarExtratoPrazao100(cursor);
            }

        } catch (Exception ex) {
            Log.e("App-Vendas", "Erro carregando extrato: " + ex.getMessage(), ex);
        }
        finally {
            fecharObjetos(cursor);

        }
        return extrato;
    }

    private ExtratoPrazao100 montarExtratoPrazao100(Cursor cursor) {
        ExtratoPrazao100 extrato = new ExtratoPrazao100();
        extrato.setId(cursor.getInt(0));
        extrato.setCodigoCliente(cursor.getInt(1));
        extrato.setDataAdesao(getDate(cursor, 2));
        extrato.setTotalParcelas(cursor.getInt(3));
        extrato.setParcelasPagas(cursor.getInt(4));
        extrato.setParcelasFaltantes(cursor.getInt(5));
        extrato.setValorAdesao(getBigDecimal(cursor,6));
        extrato.setValorPago(getBigDecimal(cursor,7));
        extrato.setValorSaldo(getBigDecimal(cursor,8));
        extrato.setCobraPrazao(getBoolean(cursor,9));
        return extrato;
    }

    @Override
    public void solicitarCobrancaTotal(int codigoExtrato) {
        ContentValues values = new ContentValues();
        // Flags the statement for full charge. carregarCobrancaTotal later picks up every
        // statement whose flag is 1.
        values.put("CobraPrazao", 1);

        String clause = "_id = ?";
        String[] args = { Integer.toString(codigoExtrato) };

        update("ExtratoPrazao100", values, clause, args);
    }

    @Override
    public int atualizarStatusClienteAderido(int codigoCliente) {
        ContentValues values = new ContentValues(1);
        values.put("StatusAdesao", StatusAdesaoPrazao.PRE_ADERIDO.getValue());
        // Every AdesaoPrazao100 row of the client, across all groups, moves to PRE_ADERIDO. The
        // returned value is the number of rows changed, which is 0 when the client has none.
        return update("AdesaoPrazao100", values, "CodigoCliente = ?", new String[]{String.valueOf(codigoCliente)});
    }

    @Override
    public List<ExtratoPrazao100> carregarCobrancaTotal() {
        List<ExtratoPrazao100> extratos = new ArrayList<>();

        ExtratoPrazao100 extrato = null;
        Cursor cursor = null;

        try {
            // The column list matches getClientePrazao100's extrato query, because
            // montarExtratoPrazao100 reads these ten columns by position.
            String sql = " SELECT " +
                    "    _id, " +
                    "    CodigoCliente, " +
                    "    DataAdesao, " +
                    "    TotalParcelas, " +
                    "    ParcelasPagas, " +
                    "    ParcelasFaltantes, " +
                    "    ValorAdesao, " +
                    "    ValorPago, " +
                    "    ValorSaldo, " +
                    "    CobraPrazao " +
                    " FROM ExtratoPrazao100 " +
                    " WHERE " +
                    " CobraPrazao = ?";
            cursor = rawQuery(sql, new String[]{String.valueOf(1)});

            while (cursor.moveToNext()) {
                extrato = montarExtratoPrazao100(cursor);
                extratos.add(extrato);
            }
        } catch (Exception ex) {
            Log.e("App-Vendas", "Erro carregando cobrança total: " + ex.getMessage(), ex);
        }
        finally {
            fecharObjetos(cursor);
        }

        return extratos;
    }

    @Override
    public ClienteAderentePrazao100 getClienteAderido(int codigoCliente) {
        // Builds a client from membership in market program 25 alone. The query is padded with
        // constant columns so that montarClienteAderentePrazao100 can read its usual eight
        // positions. The padded fields therefore hold constants, not adhesion data. The follow-up
        // isAderidoPrograma check repeats the same membership test.
        String sql = " SELECT " +
                "    pm.CodigoCliente, " +
                "    0, " +
                "    '', " +
                "    0, " +
                "    0, " +
                "    '', " +
                "    '', " +
                "    '' " +
                "FROM " +
                "    ProgramaMercado pm " +
                "WHERE " +
                "    pm.CodigoCliente = ? AND\tpm.CodigoProgramaMercado = 25 " +
                "LIMIT 1";

        ClienteAderentePrazao100 cliente = null;
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            if (cursor.moveToNext()) {
                cliente = this.montarClienteAderentePrazao100(cursor);
            }
        } catch (Exception ex) {
            Log.e("App-Vendas", "Erro obtendo cliente aderido " + codigoCliente + ": " + ex.getMessage(), ex);
        } finally {
            fecharObjetos(cursor);
        }

        return cliente;
    }

    @Override
    public void removerMotivoNaoAdesao(int codigoCliente) {
        ContentValues values = new ContentValues(1);
        values.put("MotivoNaoAdesao", 0);

        String clause = "CodigoCliente=?";
        String[] args = {String.valueOf(codigoCliente)};
        // Clears the non-adhesion motive on every group row of the client, not just one group, and
        // leaves StatusAdesao unchanged.
        update("AdesaoPrazao100", values, clause, args);
    }

    @Override
    public List<AdesaoPrazaoDescarga> buscarNaoAdesoes(int codigoCliente) {
        // Rows with motive 0 are excluded, so right after removerMotivoNaoAdesao this returns an
        // empty list for that client.
        String sql = " SELECT " +
                "    MotivoNaoAdesao, " +
                "    CodigoGrupo " +
                "FROM AdesaoPrazao100 " +
                "WHERE CodigoCliente = ? AND MotivoNaoAdesao <> 0";

        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});
            // The list capacity is preset from the cursor's row count. With no rows the list is
            // simply empty.
            List<AdesaoPrazaoDescarga> naoAderidos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                int motivoNaoAdesao = cursor.getInt(0);
                int codigoGrupo = cursor.getInt(1);

                AdesaoPrazaoDescarga descarga = new AdesaoPrazaoDescarga(codigoGrupo, motivoNaoAdesao);
                naoAderidos.add(descarga);
            }

            return naoAderidos;

        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public ParcelaPrazao100 getParcelaPrazao(int codigoCliente) {
        Cursor cursor = null;

        try {
            String sql = " SELECT " +
                    "    _id, " +
                    "    CodigoCliente, " +
                    "    DataVencimento, " +
                    "    NumeroParcela, " +
                    "    ValorParcela " +
                    "FROM ParcelaPrazao100 " +
                    "WHERE CodigoCliente = ?";
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            // Only the first instalment row for the client is mapped. No rows gives null, and the
            // cursor is closed in either case.
            return cursor.moveToFirst() ? montarParcelaPrazao100(cursor) : null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private ParcelaPrazao100 montarParcelaPrazao100(Cursor cursor) {
        ParcelaPrazao100 parcela = new ParcelaPrazao100();

        parcela.setId(cursor.getInt(0));
        parcela.setCodigoCliente(cursor.getInt(1));
        parcela.setDataVencimento(getDate(cursor, 2));
        parcela.setNumeroParcela(getInteger(cursor,3));
        parcela.setValorParcela(getBigDecimal(cursor,4));

        return parcela;
    }

    @Override
    public boolean isAderidoPrograma(int codigoCliente) {
        String sql = " SELECT " +
                "1 " +
                "FROM " +
                "    ProgramaMercado pm " +
                "WHERE " +
                "    pm.CodigoProgramaMercado = 25 " +
                "    AND pm.CodigoCliente = ? LIMIT 1";

        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            // moveToFirst is true exactly when the LIMIT 1 query found a membership row in program
            // 25.
            return cursor.moveToFirst();
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Adhesion status codes stored in AdesaoPrazao100.StatusAdesao. getValue supplies the integer
     * that is inlined into queries or written by updates, for example 2 for PRE_ADERIDO in
     * atualizarStatusClienteAderido.
     */
    public enum StatusAdesaoPrazao {
        ADERENTE(1),
        PRE_ADERIDO(2),
        NAO_ADERIDO(3),
        ADERIDO(4);

        private int codigo;

        StatusAdesaoPrazao(int codigo) {
            this.codigo = codigo;
        }

        public int getValue() {
            return this.codigo;
        }
    }

    /**
     * Status codes compared against ClienteCreditoAntecipado.Status. In this class they are used
     * to exclude clients with status 2 or 4 from getClientePrazao100.
     */
    public enum StatusAdesaoCA {
        PRE_ADERIDO(2),
        ADERIDO(4);

        private int codigo;

        StatusAdesaoCA(int codigo) {
            this.codigo = codigo;
        }

        public int getValue() {
            return this.codigo;
        }
    }
}

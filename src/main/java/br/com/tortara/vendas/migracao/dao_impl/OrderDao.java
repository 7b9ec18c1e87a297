/*
 * Saves and reads sales orders in the "Pedido" table and their lines in "ItemPedido", using the
 * insert, update, delete, rawQuery, typed getters and fecharObjetos helpers inherited from
 * BaseDaoImpl. A save runs incluirOuAlterar first, because every item insert copies
 * order.getCodigo() into CodigoPedido and relies on the -1 having already been replaced by the
 * generated row id. Items come in three shapes: plain product rows with no CodigoCombo or
 * CodigoItemPedidoAgrupador, combo rows with CodigoCombo, and combo product rows with
 * CodigoItemPedidoAgrupador. The read methods for the review screen split the rows along those
 * same lines. The remaining queries add up data from the client's other orders, such as combo
 * quantities and bonification balances, by leaving out the current order id.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoBonificacao;
import br.com.tortara.vendas.domain.valoresvalidos.TipoComboProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.repositories.ClienteProdutoValorSugeridoRepository;
import br.com.tortara.vendas.repositories.IClienteProdutoValorSugeridoRepository;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each query method starts its cursor at null, opens it inside try and passes it to fecharObjetos
 * in finally, so the cursor is released even when rawQuery or a column read throws.
 */
public class OrderDao extends BaseDaoImpl {

    /**
     * Used by the three item inserts and by excluirOrderItens; the SELECT statements below write
     * the table name out directly instead.
     */
    public static final String TABLE_NAME_PEDIDO_ITEM = "ItemPedido";


    /**
     * Copies every order header field into one value set, then inserts or updates depending on the
     * code. On insert, the id returned by insert is written back onto the given order, so the
     * caller's object holds the key that later item inserts store as CodigoPedido.
     */
    public void incluirOuAlterar(Order order) {
        ContentValuesVendas contentValueOrder = new ContentValuesVendas();
        contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_CLIENTE, order.getCodigoCliente());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_DATA_PEDIDO, order.getDataPedido());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_DATA_EMISSAO, order.getDataEmissao());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_NATUREZA_OPERACAO, order.getCodigoNaturezaOperacao());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_FORMA_PAGAMENTO, order.getCodigoFormaPagamento());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_VALOR_TOTAL, order.getValorTotalPedido());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_VALOR_CHEIO_TOTAL, order.getValorCheioTotal());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_VALOR_DESCONTO, order.getValorDescontoAplicadoTotal());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_VALOR_ADICIONAL_FINANCEIRO, order.getValorAdicionalFinanceiro());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO, order.getFatorAdicionalFinanceiro());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_ACEITE_INCREMENTO_PRAZO, order.isAceiteIncrementoPrazo());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_INCREMENTO_PRAZO, order.getCodigoIncrementoPrazo());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_QUANTIDADE_DIA_INCREMENTO_PRAZO, order.getQuantidadeDiasIncrementoPrazo());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_DATA_AGENDAMENTO, order.getDataAgendamento());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_DATA_VENC_INCREMENTO_PRAZO, order.getVencimentoIncrementoPrazo());
        // Both credit-in-advance columns are put only when a credit type is set; otherwise neither
        // key is added at all, instead of being put as null.
        if (order.getTipoPedidoCreditoAntecipado() != null) {
            contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_PARAMETRO_PEDIDO_CREDITO_ANTECIPADO, order.getTipoPedidoCreditoAntecipado().getCodigo());
            contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA, order.getCodigoGrupoProdutoVenda());
        }
        contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_FORMA_PAGAMENTO_VASILHAME, order.getCodigoFormaPagamentoVasilhameOuNull());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO_VASILHAME, order.getFatorAdicionalFinanceiroVasilhame());

        // Negative codes are stored as NULL and zero or more are kept, for both fields: motivador
        // -1 gives null, motivador 0 gives 0, associacao 5 gives 5.
        contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_MOTIVADOR, order.getCodigoBonificacaoMotivador() < 0 ? null : order.getCodigoBonificacaoMotivador());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_CODIGO_ASSOCIACAO, order.getCodigoAssociacao() >= 0 ? order.getCodigoAssociacao() : null);
        contentValueOrder.put(OrderEntry.COLUMN_NAME_JUSTIFICATIVA_BONIFICACAO, order.getJustificativaBonificacao());

        contentValueOrder.put(OrderEntry.COLUMN_NAME_CRITICA_SUGERIDA, order.isCriticaSugerida());

        // A null reserved-priority value is saved as the literal "X"; any non-null value is saved
        // unchanged.
        contentValueOrder.put(OrderEntry.COLUMN_NAME_PRIORIZADO, order.getPedidoPriorizadoReservado() == null ? "X" : order.getPedidoPriorizadoReservado());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_FORA_ROTA, order.isForaRota());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_PEDIDO_EXCECAO, order.isPedidoExcecao());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_DESCONTO_FORA_ROTA, order.isDescontoHabilitadoForaRota());
        contentValueOrder.put(OrderEntry.COLUMN_NAME_DESCONTO_NA_ROTA, order.isDescontoHabilitado());

        // Codigo -1 indica pedido ainda não gravado
        if (order.getCodigo() == -1) {
            order.setCodigo(insert(OrderEntry.TABLE_NAME, contentValueOrder.getContetValues()).longValue());
        } else {
            // For codigo 42 the update runs "_id = ?" with the argument "42", so only that order
            // row changes.
            String[] where = new String[1];
            where[0] = String.valueOf(order.getCodigo().intValue());
            update(OrderEntry.TABLE_NAME, contentValueOrder.getContetValues(), BaseColumns._ID + " = ?", where);
        }
    }


    /**
     * Inserts one plain product line and returns the new row id from insert. It leaves out
     * CodigoCombo and CodigoItemPedidoAgrupador, which is what getProdutosReverPedido filters on
     * to find these rows again. The suggested value is looked up for this client and product
     * through a repository created on the shared conector at each call. The discount column is
     * always 0.
     */
    public Long incluirOrderItemProduto(Order order, Produto produtoPedidoItem) {
        ContentValuesVendas contentValueOrderItemProduto = new ContentValuesVendas();

        IClienteProdutoValorSugeridoRepository clienteProdutoValorSugeridoRepository = new ClienteProdutoValorSugeridoRepository(conector);

        contentValueOrderItemProduto.put("CodigoProduto", produtoPedidoItem.getCodigo());
        contentValueOrderItemProduto.put("CodigoPedido", order.getCodigo());
        contentValueOrderItemProduto.put("Quantidade", produtoPedidoItem.getQuantidade());
        contentValueOrderItemProduto.put("QuantidadeAvulsa", produtoPedidoItem.getQuantidadeAvulsa());
        contentValueOrderItemProduto.put(OrderEntry.COLUMN_NAME_VALOR_TOTAL, produtoPedidoItem.getValorTotal());
        // ValorVenda and TipoValorSugerido both come from the selected price, so
        // getPrecoSelecionado must not return null here.
        contentValueOrderItemProduto.put("ValorVenda", produtoPedidoItem.getPrecoSelecionado().getValor());
        contentValueOrderItemProduto.put("ValorCheio", produtoPedidoItem.getValorCheio());
        contentValueOrderItemProduto.put(OrderEntry.COLUMN_NAME_VALOR_DESCONTO, 0);
        contentValueOrderItemProduto.put("ValorSugerido", clienteProdutoValorSugeridoRepository.getValorSugerido(order.getCodigoCliente(), produtoPedidoItem.getCodigo()));
        contentValueOrderItemProduto.put(OrderEntry.COLUMN_NAME_VALOR_ADICIONAL_FINANCEIRO, produtoPedidoItem.getValorAdicionalFinanceiro());
        contentValueOrderItemProduto.put("TipoValorSugerido", produtoPedidoItem.getPrecoSelecionado().getSigla());
        contentValueOrderItemProduto.put("OrigemProduto", TipoOrigemHistoricoProduto.I.getOrigem());
        contentValueOrderItemProduto.put("ContabilizaSaldoAcaoCobertura", BigDecimal.ZERO);
        contentValueOrderItemProduto.put("ValorDescontoInteligente", produtoPedidoItem.getValorTotalDescontoInteligente());
        contentValueOrderItemProduto.put("ValorDescontoInteligenteSemAdf", produtoPedidoItem.getValorTotalDescontoInteligenteSemAdf());
        contentValueOrderItemProduto.put("QuantidadeSugerida", produtoPedidoItem.getQuantidadeSugerida());

        // Garrafeiras go into QuantidadeVasilhame and vasilhames into QuantidadeAvulsaVasilhame;
        // getProdutosReverPedido reads these back at positions 15 and 16 into the matching
        // setters, so the two pairings must change together.
        contentValueOrderItemProduto.put("QuantidadeVasilhame", produtoPedidoItem.getQuantidadeGarrafeiras());
        contentValueOrderItemProduto.put("QuantidadeAvulsaVasilhame", produtoPedidoItem.getQuantidadeVasilhames());

        return insert(TABLE_NAME_PEDIDO_ITEM, contentValueOrderItemProduto.getContetValues());
    }

    /**
     * Inserts one product that belongs to a combo and returns its row id.
     * getProdutosComboReverPedido assigns these rows to the nearest combo row before them in _id
     * order, not by the CodigoItemPedidoAgrupador value, so each combo's products have to be
     * inserted right after that combo's incluirOrderItemCombo row.
     */
    public Long incluirOrderItemProdutoCombo(Order order, ProdutoCombo produtoSelecionado, long codigoItemPedidoAgrupador) {

        ContentValuesVendas contentValueOrderItemProduto = new ContentValuesVendas();
        contentValueOrderItemProduto.put("CodigoPedido", order.getCodigo());

        // A positive child code replaces the parent code: filho 57 stores 57, while filho 0 stores
        // the combo product's own code. The parent code is always kept in CodigoProdutoOriginal.
        contentValueOrderItemProduto.put("CodigoProduto", produtoSelecionado.getCodigoProdutoFilho() > 0 ? produtoSelecionado.getCodigoProdutoFilho() : produtoSelecionado.getCodigo());
        contentValueOrderItemProduto.put("CodigoProdutoOriginal", produtoSelecionado.getCodigo()); // codigo do produto original do combo (produto pai)
        contentValueOrderItemProduto.put("CodigoItemPedidoAgrupador", codigoItemPedidoAgrupador); // id do item agrupador do produto original do combo (produto pai)
        contentValueOrderItemProduto.put(OrderEntry.COLUMN_NAME_CODIGO_NATUREZA_OPERACAO, produtoSelecionado.getNaturezaOperacao().getCodigo());
        contentValueOrderItemProduto.put("Quantidade", produtoSelecionado.getQuantidade());
        contentValueOrderItemProduto.put("QuantidadeAvulsa", 0);
        // The line total is computed here rather than read from the object, for example 2.50 × 4
        // gives 10.00. Avulsa quantity, desconto and intelligent discount are stored as zero for
        // combo products.
        contentValueOrderItemProduto.put(OrderEntry.COLUMN_NAME_VALOR_TOTAL, produtoSelecionado.getValor().multiply(BigDecimal.valueOf(produtoSelecionado.getQuantidade())));
        contentValueOrderItemProduto.put("ValorVenda", produtoSelecionado.getValor());
        contentValueOrderItemProduto.put("ValorCheio", produtoSelecionado.getValorCheio());
        contentValueOrderItemProduto.put(OrderEntry.COLUMN_NAME_VALOR_DESCONTO, 0);
        contentValueOrderItemProduto.put("ValorSugerido", produtoSelecionado.getValor());

        contentValueOrderItemProduto.put(OrderEntry.COLUMN_NAME_VALOR_ADICIONAL_FINANCEIRO, produtoSelecionado.getValorAdicionalFinanceiro());
        contentValueOrderItemProduto.put("ContabilizaSaldoAcaoCobertura", BigDecimal.ZERO);
        contentValueOrderItemProduto.put("ValorDescontoInteligente", BigDecimal.ZERO);
        contentValueOrderItemProduto.put("ValorDescontoInteligenteSemAdf", BigDecimal.ZERO);
        contentValueOrderItemProduto.put("QuantidadeSugerida", 0);

        return insert(TABLE_NAME_PEDIDO_ITEM, contentValueOrderItemProduto.getContetValues());
    }

    /**
     * Inserts the combo row itself, identified by CodigoCombo with no CodigoProduto, and returns
     * its row id for use as the grouping reference of the combo's products. ValorCheio is set to
     * the combo total, so the full and sold totals match, while ValorVenda and ValorSugerido hold
     * the unit price.
     */
    public Long incluirOrderItemCombo(Order order, Combo combo) {
        ContentValuesVendas contentValueOrderItemCombo = new ContentValuesVendas();


        contentValueOrderItemCombo.put("CodigoPedido", order.getCodigo());
        contentValueOrderItemCombo.put("CodigoCombo", combo.getCodigo());
        contentValueOrderItemCombo.put("Quantidade", combo.getQuantidadeSelecionada());
        contentValueOrderItemCombo.put("QuantidadeAvulsa", 0);
        contentValueOrderItemCombo.put(OrderEntry.COLUMN_NAME_VALOR_TOTAL, combo.getValorTotal());
        contentValueOrderItemCombo.put("ValorVenda", combo.getPreco());

        contentValueOrderItemCombo.put("ValorCheio", combo.getValorTotal());
        contentValueOrderItemCombo.put(OrderEntry.COLUMN_NAME_VALOR_DESCONTO, BigDecimal.ZERO);
        contentValueOrderItemCombo.put("ValorSugerido", combo.getPreco());
        contentValueOrderItemCombo.put(OrderEntry.COLUMN_NAME_VALOR_ADICIONAL_FINANCEIRO, BigDecimal.ZERO);

        contentValueOrderItemCombo.put("OrigemProduto", TipoOrigemHistoricoProduto.COMBO.getOrigem());
        contentValueOrderItemCombo.put("ContabilizaSaldoAcaoCobertura", BigDecimal.ZERO);
        contentValueOrderItemCombo.put("ValorDescontoInteligente", BigDecimal.ZERO);
        contentValueOrderItemCombo.put("ValorDescontoInteligenteSemAdf", BigDecimal.ZERO);
        contentValueOrderItemCombo.put("QuantidadeSugerida", 0);

        return insert(TABLE_NAME_PEDIDO_ITEM, contentValueOrderItemCombo.getContetValues());
    }

    /**
     * Deletes every item row of the order, including plain, combo and combo product rows, and
     * returns the count that delete reports; the Pedido row itself is not touched.
     */
    public int excluirOrderItens(int codigoPedido) {

        String where = "CodigoPedido" + " = ?";
        String[] whereArgs = {String.valueOf(codigoPedido)};
        return delete(TABLE_NAME_PEDIDO_ITEM, where, whereArgs);

    }


    /**
     * Fills the given order in place from its Pedido row and returns the same object; when no row
     * matches, the order comes back unchanged. Values are read by position in pedidoColunas, so
     * the indexes below follow that array's order (4 is ValorTotal, 16 is
     * CodigoFormaPagamentoVasilhame), and adding or reordering a column shifts them. Only some of
     * the selected columns are copied onto the order.
     */
    public Order getInformacoesReverPedido(Order pedido) {

        Cursor cursor = null;
        try {
            String[] pedidoColunas = {
                    OrderEntry.COLUMN_NAME_DATA_PEDIDO,
                    OrderEntry.COLUMN_NAME_DATA_EMISSAO,
                    OrderEntry.COLUMN_NAME_CODIGO_NATUREZA_OPERACAO,
                    OrderEntry.COLUMN_NAME_CODIGO_FORMA_PAGAMENTO,
                    OrderEntry.COLUMN_NAME_VALOR_TOTAL,
                    OrderEntry.COLUMN_NAME_VALOR_CHEIO_TOTAL,
                    OrderEntry.COLUMN_NAME_VALOR_DESCONTO,
                    OrderEntry.COLUMN_NAME_VALOR_ADICIONAL_FINANCEIRO,
                    OrderEntry.COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO,
                    OrderEntry.COLUMN_NAME_ACEITE_INCREMENTO_PRAZO,
                    OrderEntry.COLUMN_NAME_CODIGO_INCREMENTO_PRAZO,
                    OrderEntry.COLUMN_NAME_QUANTIDADE_DIA_INCREMENTO_PRAZO,
                    OrderEntry.COLUMN_NAME_DATA_AGENDAMENTO,
                    OrderEntry.COLUMN_NAME_DATA_VENC_INCREMENTO_PRAZO,
                    OrderEntry.COLUMN_NAME_CODIGO_PARAMETRO_PEDIDO_CREDITO_ANTECIPADO,
                    OrderEntry.COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA,
                    OrderEntry.COLUMN_NAME_CODIGO_FORMA_PAGAMENTO_VASILHAME,
                    OrderEntry.COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO_VASILHAME,
                    OrderEntry.COLUMN_NAME_CODIGO_MOTIVADOR,
                    OrderEntry.COLUMN_NAME_CODIGO_ASSOCIACAO,
                    OrderEntry.COLUMN_NAME_JUSTIFICATIVA_BONIFICACAO,
                    OrderEntry.COLUMN_NAME_CRITICA_SUGERIDA,
                    OrderEntry.COLUMN_NAME_PRIORIZADO,
                    OrderEntry.COLUMN_NAME_FORA_ROTA,
                    OrderEntry.COLUMN_NAME_PEDIDO_EXCECAO,
                    OrderEntry.COLUMN_NAME_DESCONTO_FORA_ROTA,
                    OrderEntry.COLUMN_NAME_DESCONTO_NA_ROTA

            };
            // OrderEntry._ID is the "_id" column that BaseColumns provides.
            String pedidoClausulaWhere = OrderEntry._ID.concat(" = ?");
            String[] pedidoClausulaWhereArgs = {String.valueOf(pedido.getCodigo())};
            cursor = rawQuery(OrderEntry.TABLE_NAME, pedidoColunas,
                    pedidoClausulaWhere, pedidoClausulaWhereArgs);
            if (cursor.moveToNext()) {

                pedido.setDataPedido(getDate(cursor, 0));
                pedido.setCodigoNaturezaOperacao(getInteger(cursor, 2));
                pedido.setCodigoFormaPagamento(getInteger(cursor, 3));
                pedido.setValorTotalPedido(getBigDecimal(cursor, 4));
                pedido.setValorDescontoAplicadoTotal(getBigDecimal(cursor, 6));
                pedido.setValorAdicionalFinanceiro(getBigDecimal(cursor, 7));
                pedido.setFatorAdicionalFinanceiro(getBigDecimal(cursor, 8));
                pedido.setAceiteIncrementoPrazo(getBoolean(cursor, 9));
                pedido.setDataAgendamento(getDate(cursor, 12));
                pedido.setCodigoFormaPagamentoVasilhame(getInteger(cursor, 16));
                pedido.setForaRota(getBoolean(cursor, 23));
                pedido.setPedidoExcecao(getBoolean(cursor, 24));
            }
        } finally {
            fecharObjetos(cursor);
        }
        return pedido;
    }

    /**
     * Returns the plain product lines of an order. Both IS NULL conditions leave out combo rows
     * and combo product rows, so only rows written by incluirOrderItemProduto come back. Each
     * Produto is built from the columns by their position in the SELECT list.
     */
    public List<Produto> getProdutosReverPedido(int codigoPedido) {
        List<Produto> listaProdutos = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT CodigoProduto, Quantidade, QuantidadeAvulsa, ValorTotal, ValorVenda, ValorCheio, ValorDesconto, ValorSugerido, ValorAdicionalFinanceiro, TipoValorSugerido, OrigemProduto, ContabilizaSaldoAcaoCobertura, ValorDescontoInteligente, ValorDescontoInteligenteSemAdf, QuantidadeSugerida, QuantidadeVasilhame, QuantidadeAvulsaVasilhame"
                    + " FROM ".concat(TABLE_NAME_PEDIDO_ITEM)
                    + " WHERE CodigoPedido = ? AND CodigoCombo IS NULL AND CodigoItemPedidoAgrupador IS NULL";

            String[] selectionArgs = {String.valueOf(codigoPedido)};

            cursor = rawQuery(query, selectionArgs);
            while (cursor.moveToNext()) {
                Produto produto = new Produto(getInteger(cursor, 0));
                produto.setQuantidade(getInteger(cursor, 1));
                produto.setQuantidadeAvulsa(getInteger(cursor, 2));
                produto.setValor(getBigDecimal(cursor, 3));
                produto.setValor(getBigDecimal(cursor, 4));
                produto.setValorCheio(getBigDecimal(cursor, 5));

                produto.setValorAdicionalFinanceiro(getBigDecimal(cursor, 8));
                produto.setTipoValorSugerido(getString(cursor, 9));
                produto.setOrigem(getString(cursor, 10));
                produto.setDescontoInteligente(getBigDecimal(cursor, 12));
                produto.setDescontoInteligenteSemAdf(getBigDecimal(cursor, 13));
                produto.setQuantidadeSugerida(getInteger(cursor, 14));
                produto.setQuantidadeGarrafeiras(getInteger(cursor, 15));
                produto.setQuantidadeVasilhames(getInteger(cursor, 16));
                listaProdutos.add(produto);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return listaProdutos;
    }


    /**
     * Maps each combo code of the order to its products, each given as (product code, (short
     * description, quantity)). The LEFT JOIN keeps an item even when no Produto row matches,
     * leaving its description null. Grouping depends on ORDER BY i._id: a combo row opens a list,
     * and each later row without a combo code goes into the most recently opened list.
     */
    public HashMap<Integer, List<Pair<Integer, Pair<String, Integer>>>> getProdutosComboReverPedido(Long codigoPedido) {
        HashMap<Integer, List<Pair<Integer, Pair<String, Integer>>>> produtosPorCombo = new HashMap<>();
        Integer codigoComboAtual = null;
        Cursor cursor = null;
        try {
            String query = "SELECT CodigoCombo, i.CodigoProduto, p.DescricaoReduzida, i.Quantidade"
                    + " FROM ".concat(TABLE_NAME_PEDIDO_ITEM).concat(" AS i")
                    + " LEFT JOIN Produto AS p ON (p._id = i.CodigoProduto ) "
                    + " WHERE i.CodigoPedido = ? AND ( i.CodigoCombo NOT NULL OR i.CodigoItemPedidoAgrupador NOT NULL)"
                    + " ORDER BY i._id";

            String[] selectionArgs = {String.valueOf(codigoPedido)};

            cursor = rawQuery(query, selectionArgs);
            while (cursor.moveToNext()) {
                // Linha com CodigoCombo abre um novo combo; as seguintes são seus produtos
                if (getInteger(cursor, 0) != null) {
                    codigoComboAtual = getInteger(cursor, 0);
                    // If the same combo code appears again, put replaces its list, so only the
                    // products after the last occurrence remain.
                    produtosPorCombo.put(codigoComboAtual, new ArrayList<Pair<Integer, Pair<String, Integer>>>());
                } else {

                    // The combo row's own product columns are never added; only the rows that
                    // follow it become entries.
                    produtosPorCombo.get(codigoComboAtual).add(new Pair<>(getInteger(cursor, 1),
                            new Pair<>(getString(cursor, 2),
                                    getInteger(cursor, 3))));
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        return produtosPorCombo;
    }

    /**
     * Rebuilds one Combo per combo item of the order, using the sold price and quantity from
     * ItemPedido and the description, minimum, validity and flexibility from the catalog tables.
     * The INNER JOIN on ClienteCombo drops combos that have no ClienteCombo row. GROUP BY c._id
     * collapses duplicates into a single row, whose ungrouped columns come from one of the rows in
     * that group.
     */
    public List<Combo> getCombosReverPedido(int codigoPedido) {
        List<Combo> listaCombos = new ArrayList<>();
        Cursor cursor = null;
        try {

            String query = "SELECT i.CodigoCombo, " +
                    "c.Descricao, " +
                    "i.ValorVenda, " +
                    "c.QuantidadeMinima, " +
                    "cc.QuantidadeFlexivel, " +
                    "cpv.Volume, " +
                    "c.DtInicioVigencia, " +
                    "c.DtFimVigencia, " +
                    "i.Quantidade " +
                    "FROM ItemPedido i " +
                    "LEFT JOIN Combo c " +
                    "ON c._id = i.CodigoCombo " +
                    "INNER JOIN ClienteCombo cc " +
                    "ON cc.CodigoCombo = c._id " +
                    "LEFT JOIN ClienteProdutoVolume cpv " +
                    "ON cpv.CodigoCliente = cc.CodigoCliente AND cpv.CodigoCombo = cc.CodigoCombo " +
                    "WHERE i.CodigoPedido = ? AND i.CodigoCombo IS NOT NULL " +
                    "GROUP BY c._id";


            String[] selectionArgs = {String.valueOf(codigoPedido)};
            cursor = rawQuery(query, selectionArgs);

            while (cursor.moveToNext()) {

                // cursor.getInt reads NULL as 0, while the getInteger helper is used for fields
                // that may stay empty, such as the volume limit.
                Combo combo = new Combo(cursor.getInt(0));
                combo.setDescricao(cursor.getString(1));
                combo.setPreco(getBigDecimal(cursor, 2));
                combo.setQuantidadeMinima(cursor.getInt(3));
                combo.setQuantidadeFlexivel(getBoolean(cursor, 4));
                combo.setVolumeMaximo(getInteger(cursor, 5));
                combo.setDataInicioVigencia(getLong(cursor, 6));
                combo.setDataFimVigencia(getLong(cursor, 7));
                combo.setQuantidadeSelecionada(getInteger(cursor, 8));
                // Quantity from other orders is reset to zero here; listarQtdPedidoTotalPorCombo
                // is the query that provides those totals.
                combo.setQuantidadePedido(0);

                listaCombos.add(combo);

            }
        } finally {
            fecharObjetos(cursor);
        }
        return listaCombos;

    }


    /**
     * Sums, for each NORMAL combo offered to the client, the quantity ordered in the client's
     * orders other than codigoPedido. A combo whose joined rows carry no item has a NULL sum,
     * which cursor.getInt turns into 0.
     */
    public HashMap<Integer, Integer> listarQtdPedidoTotalPorCombo(int codigoCliente, Long codigoPedido) {
        HashMap<Integer, Integer> qtdTotalPorCombo;
        Cursor cursor = null;
        try {
            qtdTotalPorCombo = new HashMap<>();
            String qtdTotalComboSql = " SELECT" +
                    "    cb._id," +
                    "    SUM(ip.Quantidade)" +
                    " FROM Combo cb " +
                    " INNER JOIN ClienteCombo cc ON" +
                    "    cc.CodigoCombo = cb._id " +
                    " LEFT JOIN ClienteProdutoVolume cpv ON " +
                    "   cpv.CodigoCliente = cc.CodigoCliente " +
                    "   AND cpv.CodigoCombo = cc.CodigoCombo " +
                    "  LEFT JOIN Pedido p " +
                    "        ON p.CodigoCliente = cc.CodigoCliente" +
                    "   LEFT JOIN ItemPedido ip" +
                    "        ON ip.CodigoPedido = p._id " +
                    "        AND cc.CodigoCombo = ip.CodigoCombo" +
                    " WHERE   cc.CodigoCliente = ? " +
                    "   AND TipoCombo = ? " +
                    "   AND p._id <> ?" +
                    " GROUP BY cb._id ";

            // The order must match the three placeholders: client, combo type, then the order to
            // leave out.
            String[] selectionArgs = new String[]{
                    Integer.toString(codigoCliente),
                    Integer.toString(TipoComboProduto.NORMAL.getCodigo()),
                    String.valueOf(codigoPedido),
            };

            cursor = rawQuery(qtdTotalComboSql, selectionArgs);
            while (cursor.moveToNext())
                qtdTotalPorCombo.put(
                        cursor.getInt(0),
                        cursor.getInt(1)
                );
        } finally {
            fecharObjetos(cursor);
        }

        return qtdTotalPorCombo;
    }

    /**
     * True as soon as the client has at least one order whose CodigoNaturezaOperacao equals 1;
     * only the presence of a row is checked, not its content.
     */
    public boolean existePositivacao(int codigoCliente) {
        boolean retorno = false;
        Cursor cursor = null;
        try {
            String query = "SELECT 1 FROM Pedido AS p " +
                    "WHERE P.CodigoCliente = ? AND p.CodigoNaturezaOperacao = ? ";
            String[] selectionArgs = {Integer.toString(codigoCliente), String.valueOf(1)};

            cursor = rawQuery(query, selectionArgs);
            retorno = cursor.moveToNext();
        } finally {
            fecharObjetos(cursor);
        }
        return retorno;
    }


    /**
     * Returns, for each listed product, how much was already bonified to this client in other
     * orders with the same natureza, motivador and associação. The result is a sum of value or of
     * quantity depending on tipoBonificacao. Products with no such items are missing from the
     * result. Any exception is logged and swallowed, so the caller gets whatever was collected
     * before the failure, possibly nothing.
     */
    public SparseArray<BigDecimal> buscarSaldoBonificacaoUtilizado(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, List<Integer> listaCodigosProdutos, Long codigoPedido, int tipoBonificacao) {
        SparseArray<BigDecimal> saldoUtilizadoPorProduto = new SparseArray<>();
        Cursor cursor = null;
        try {
            String placeholdersProdutos;
            int codigosProdutosSize = listaCodigosProdutos.size();
            placeholdersProdutos = StringUtils.montarSeletorOperadorIN(codigosProdutosSize);

            // The five fixed arguments come first and the products after: with 3 products the
            // array has 8 slots, 0 to 3 for the fixed filters, 4 for the order and 5 to 7 for the
            // product codes.
            String[] args = new String[codigosProdutosSize + 5];
            // Starting at 4 with a pre-increment puts the first product at index 5, right after
            // the order slot.
            int dynamicIndex = 4;
            args[0] = String.valueOf(codigoNaturezaOperacao); //NaturezaOperacao
            args[1] = String.valueOf(codigoMotivador); //Motivador
            args[2] = String.valueOf(codigoAssociacao);//Associacao
            args[3] = String.valueOf(codigoCliente); //codigoCliente
            // A null order becomes -1, so the "_id <> ?" filter compares against -1 instead of a
            // real order id.
            args[dynamicIndex] = String.valueOf(codigoPedido == null ? -1 : codigoPedido);//codigoPedido

            for (Integer codigoProduto : listaCodigosProdutos) {
                args[++dynamicIndex] = String.valueOf(codigoProduto);
            }

            // Tipo de bonificação 1 soma o valor total; os demais somam a quantidade
            String sql = "SELECT ip.CodigoProduto, SUM( " + (tipoBonificacao == TipoBonificacao.VALOR.getCodigo() ? "ip.ValorTotal" : "ip.Quantidade") + " ) as TotalBonificado  FROM ItemPedido ip INNER JOIN Pedido pe ON ip.CodigoPedido = pe._id WHERE pe.CodigoNaturezaOperacao = ? AND pe.CodigoMotivador = ? AND pe.CodigoAssociacao = ? AND pe.CodigoCliente = ? AND pe._id <> ? AND ip.CodigoProduto IN(" + placeholdersProdutos + ") GROUP BY CodigoProduto ";

            cursor = rawQuery(sql, args);

            while (cursor.moveToNext()) {
                Integer codigoProduto = getInteger(cursor, 0);
                BigDecimal valorTotal = getBigDecimal(cursor, 1);
                // Keyed by product code; a later row with the same code would overwrite the
                // earlier one, but GROUP BY CodigoProduto yields one row per code.
                saldoUtilizadoPorProduto.put(codigoProduto, valorTotal);
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. | Exception = " + e);
        } finally {
            fecharObjetos(cursor);
        }

        return saldoUtilizadoPorProduto;
    }


    /**
     * Obtém uma lista de produtos com sua permissão de dias de prazo para o cliente.
     */
    public List<Pair<Integer, Integer>> getListaProdutoPrazo(int codigoCliente, List<Integer> listaCodigosProdutos) {
        // Returns (product code, DiasAcrescimo) pairs for the listed products that have a
        // relationship row with this client; products without one are simply absent, and a NULL
        // DiasAcrescimo reads as 0 through cursor.getInt.
        List<Pair<Integer, Integer>> listaProdutoPrazo = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql = "SELECT CodigoProduto, DiasAcrescimo FROM RelacionamentoClienteProduto WHERE CodigoCliente = ? AND CodigoProduto IN(" +
                    StringUtils.montarSeletorOperadorIN(listaCodigosProdutos.size()) + ")";

            // The client code fills the first placeholder and the products follow in list order,
            // for example client 10 with products 3 and 8 gives ["10", "3", "8"].
            String[] argumentos = new String[listaCodigosProdutos.size() + 1];
            int dynamicIndex = 0;
            argumentos[dynamicIndex++] = String.valueOf(codigoCliente);

            for (int i = 0; i < listaCodigosProdutos.size(); i++) {
                argumentos[dynamicIndex++] = String.valueOf(listaCodigosProdutos.get(i));
            }

            cursor = rawQuery(sql, argumentos);
            while (cursor.moveToNext()) {
                listaProdutoPrazo.add(new Pair<>(cursor.getInt(0), cursor.getInt(1)));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return listaProdutoPrazo;
    }


    /**
     * Column names of the Pedido table, with _ID inherited from BaseColumns. The item inserts
     * reuse the ValorTotal, ValorDesconto, ValorAdicionalFinanceiro and CodigoNaturezaOperacao
     * constants for ItemPedido, so renaming one of those changes both tables' writes.
     */
    public static class OrderEntry implements BaseColumns {
        public static final String TABLE_NAME = "Pedido";

        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
        public static final String COLUMN_NAME_DATA_PEDIDO = "DataPedido";
        public static final String COLUMN_NAME_DATA_EMISSAO = "DataEmissao";
        public static final String COLUMN_NAME_CODIGO_NATUREZA_OPERACAO = "CodigoNaturezaOperacao";
        public static final String COLUMN_NAME_CODIGO_FORMA_PAGAMENTO = "CodigoFormaPagamento";
        public static final String COLUMN_NAME_VALOR_TOTAL = "ValorTotal";
        public static final String COLUMN_NAME_VALOR_CHEIO_TOTAL = "ValorCheioTotal";
        public static final String COLUMN_NAME_VALOR_DESCONTO = "ValorDesconto";
        public static final String COLUMN_NAME_VALOR_ADICIONAL_FINANCEIRO = "ValorAdicionalFinanceiro";
        public static final String COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO = "FatorAdicionalFinanceiro";
        public static final String COLUMN_NAME_ACEITE_INCREMENTO_PRAZO = "AceiteIncrementoPrazo";
        public static final String COLUMN_NAME_CODIGO_INCREMENTO_PRAZO = "CodigoIncrementoPrazo";
        public static final String COLUMN_NAME_QUANTIDADE_DIA_INCREMENTO_PRAZO = "QuantidadeDiaIncrementoPrazo";
        public static final String COLUMN_NAME_DATA_AGENDAMENTO = "DataAgendamento";
        public static final String COLUMN_NAME_DATA_VENC_INCREMENTO_PRAZO = "DataVencIncrementoPrazo";
        public static final String COLUMN_NAME_CODIGO_PARAMETRO_PEDIDO_CREDITO_ANTECIPADO = "CodigoParametroPedidoCreditoAntecipado";
        public static final String COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA = "CodigoGrupoProdutoVenda";
        public static final String COLUMN_NAME_CODIGO_FORMA_PAGAMENTO_VASILHAME = "CodigoFormaPagamentoVasilhame";
        public static final String COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO_VASILHAME = "FatorAdicionalFinanceiroVasilhame";


        public static final String COLUMN_NAME_CODIGO_MOTIVADOR = "CodigoMotivador";
        public static final String COLUMN_NAME_CODIGO_ASSOCIACAO = "CodigoAssociacao";
        public static final String COLUMN_NAME_JUSTIFICATIVA_BONIFICACAO = "JustificativaBonificacao";
        public static final String COLUMN_NAME_CRITICA_SUGERIDA = "CriticaSugerida";

        public static final String COLUMN_NAME_PRIORIZADO = "Priorizado";

        public static final String COLUMN_NAME_FORA_ROTA = "ForaRota";
        public static final String COLUMN_NAME_PEDIDO_EXCECAO = "PedidoExcecao";
        public static final String COLUMN_NAME_DESCONTO_FORA_ROTA = "DescontoForaDeRota";
        public static final String COLUMN_NAME_DESCONTO_NA_ROTA = "DescontoNaRota";

    }


}

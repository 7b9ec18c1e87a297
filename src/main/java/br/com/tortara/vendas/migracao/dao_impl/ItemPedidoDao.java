/*
 * Loads the items of a sales order from the local ItemPedido table and deletes them by order code.
 * The order's day of week is resolved first. One query then joins each item with its product, its
 * product type, the customer's suggestion history for that day and the product's first
 * volume-remuneration band. Each row is mapped by column position, and combo components are nested
 * under the combo row that precedes them. Some items trigger extra per-item queries for suggestion
 * days and applied discount actions.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.controller.AcaoDescontoEspecialController;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.DiaSemanaHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemPedidoDao extends BaseDaoImpl {

    /**
     * Used only by the delete in excluirItensPedido.
     */
    private static final String TABLE_NAME = "ItemPedido";

    /**
     * Columns 0 to 29 of the item query. buscarItens appends the remaining columns and the FROM
     * clause, which supplies the p alias for Produto.
     */
    private static final String SELECT_ITEM_PEDIDO =" SELECT" +
            "   ip._id," +
            "   ip.CodigoProduto," +
            "   ip.CodigoProdutoOriginal," +
            "   ip.CodigoCombo," +
            "   ip.Quantidade," +
            "   ip.QuantidadeAvulsa," +
            "   ip.ValorTotal," +
            "    ip.ValorVenda," +
            "   ip.ValorCheio," +
            "   ip.ValorSugerido," +
            "   ip.ValorAdicionalFinanceiro," +
            "   ip.CodigoTroca," +
            "   ip.QuantidadeTroca," +
            "   ip.CodigoItemPedidoAgrupador," +
            "   ip.CodigoNaturezaOperacao," +
            "   ip.OrigemProduto," +
            "   ip.TipoValorSugerido," +
            "   ip.QuantidadeVasilhame," +
            "   ip.QuantidadeAvulsaVasilhame," +
            "   ip.ValorBonificacaoCliente," +
            "   ip.ValorBonificacaoVendedor," +
            "   ip.QuantidadeBonificacaoCliente," +
            "   ip.QuantidadeBonificacaoVendedor," +
            "   ip.DescontoAlgoritmo," +
            "   ip.ContabilizaSaldoAcaoCobertura," +
            "   p.QuantidadeUnidade," +
            "   ip.ValorDescontoInteligente," +
            "   ip.ValorDescontoInteligenteSemAdf," +
            "    ip.DescontoAlgDisponivel," +
            "    ip.descontoAlgAutomatico ";


    /**
     * For an order outside the route, DiaSemanaHelper recomputes the day for the customer;
     * otherwise the order's own day is used. That day decides which HistoricoProduto rows mark
     * items as suggested.
     */
    public List<ItemPedido> getItensPedido(Pedido pedido) {
        int diaSemana = (pedido.isForaRota()) ?
                DiaSemanaHelper.verificarDiaSemanaClienteForaRota(
                        conector,
                        ContextoController.getAtual(),
                        pedido.getDiaSemanaPedido(),
                        pedido.isForaRota(),
                        pedido.getCodigoCliente()).intValue() : pedido.getDiaSemanaPedido();
        return buscarItens(pedido.getCodigo(), pedido.getCodigoCliente(), diaSemana);
    }

    /**
     * Returns top-level items in _id order, with combo components nested inside their combo
     * instead of listed.
     */
    private List<ItemPedido> buscarItens(int codigoPedido, int codigoCliente, int diaSemanaPedido) {

        ItemPedido itemPedidoAnterior = null;
        Cursor cursor = null;

        try {
            // Bind order follows the placeholders: customer and day in the HistoricoProduto join,
            // then the order code in WHERE. The appended columns continue the index sequence:
            // sugerido 30, product type 31 and 32, remuneration band 33 to 35, suggested quantity
            // 36, display order 37 and discount type 38. Each band subquery takes the product's
            // FaixasVolumeRemuneracao row with the lowest _id, and sugerido is 1 only when a
            // history row matched.
            cursor = rawQuery(SELECT_ITEM_PEDIDO +
                    " , CASE WHEN hp.CodigoProduto > 0 THEN 1 ELSE 0 END sugerido, " +
                    " p.CodigoTipoProduto, " +
                    " tp.Descricao, " +
                    "(SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv " +
                    " WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as CodigoFaixa, " +
                    " (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv" +
                    " WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as descricao, " +
                    " (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv" +
                    " WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as peso," +
                    " ip.QuantidadeSugerida, p.OrdemExibicao, p.TipoProdutoDesconto" +
                    " FROM ItemPedido ip " +
                    " LEFT JOIN Produto p ON p._id = ip.CodigoProduto" +
                    " LEFT JOIN HistoricoProduto hp ON ip.CodigoProduto = hp.CodigoProduto AND hp.CodigoCliente = ? AND hp.DiaSemana = ? " +
                    " LEFT JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " +
                    "  WHERE ip.CodigoPedido = ? ORDER BY ip._id",
                    new String[]{String.valueOf(codigoCliente), String.valueOf(diaSemanaPedido), String.valueOf(codigoPedido)});

            final List<ItemPedido> itens = new ArrayList<>();

            while (cursor.moveToNext()) {
                ItemPedido itemPedido = carregarItemPedido(cursor, codigoCliente, codigoPedido);
                // A row is nested only when the last top-level item is a combo and the row's
                // agrupador equals that item's code. itemPedidoAnterior moves only on top-level
                // items, so consecutive components all attach. Example: _id 5 is a combo, 6 and 7
                // have agrupador 5, and 8 is plain, giving [5 with 6 and 7, 8].
                if(itemPedidoAnterior != null && itemPedidoAnterior.isCombo() && itemPedido.getCodigoItemPedidoAgrupador() != null && itemPedido.getCodigoItemPedidoAgrupador().intValue() == itemPedidoAnterior.getCodigo()) {
                    itemPedidoAnterior.adicionarItemProdutoCombo(itemPedido);
                } else {
                    itens.add(itemPedido);
                    itemPedidoAnterior = itemPedido;
                }
            }

            return itens;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Quantity is set to zero first, so an empty cursor yields an item with only that field set.
     */
    private ItemPedido carregarItemPedido(final Cursor cursor, int codigoCliente, int codigoPedido) {
        final ItemPedido itemPedido = new ItemPedido();
        itemPedido.setQuantidade(0);
        if (cursor.getCount() == 0) {
            return itemPedido;
        }

        // Indices seguem a ordem das colunas do SELECT de buscarItens
        itemPedido.setCodigo(cursor.getInt(0));
        itemPedido.setCodigoProduto(getInteger(cursor, 1));
        itemPedido.setCodigoProdutoOriginal(getInteger(cursor, 2));
        itemPedido.setCodigoCombo(getInteger(cursor, 3));

        itemPedido.setQuantidade(cursor.getInt(4));
        itemPedido.setQuantidadeAvulsa(cursor.getInt(5));

        itemPedido.setValorTotal(getBigDecimal(cursor, 6));

        itemPedido.setValorVenda(getBigDecimal(cursor, 7));
        itemPedido.setValorCheio(getBigDecimal(cursor, 8));
        itemPedido.setValorSugerido(getBigDecimal(cursor, 9));
        itemPedido.setValorAdicionalFinanceiro(getBigDecimal(cursor, 10));
        itemPedido.setCodigoTroca(getInteger(cursor, 11));
        itemPedido.setQuantidadeTroca(getInteger(cursor, 12));
        itemPedido.setCodigoItemPedidoAgrupador(getInteger(cursor, 13));
        itemPedido.setCodigoNaturezaOperacao(getInteger(cursor, 14));
        itemPedido.setOrigemProduto(getString(cursor, 15));
        itemPedido.setTipoValorSugerido(getString(cursor, 16));
        itemPedido.setQuantidadeVasilhame(getInteger(cursor, 17));
        itemPedido.setQuantidadeAvulsaVasilhame(getInteger(cursor, 18));
        itemPedido.setValorBonificacaoCliente(getBigDecimal(cursor, 19));
        itemPedido.setValorBonificacaoVendedor(getBigDecimal(cursor, 20));
        itemPedido.setQuantidadeBonificacaoCliente(getInteger(cursor, 21));
        itemPedido.setQuantidadeBonificacaoVendedor(getInteger(cursor, 22));
        itemPedido.setDescontoAlgoritmo(getBigDecimal(cursor, 23));
        itemPedido.setContabilizaSaldoAcaoCobertura(getBoolean(cursor, 24));
        itemPedido.setQuantidadeUnidade(getInteger(cursor, 25));
        itemPedido.setDescontoInteligenteDado(getBigDecimal(cursor, 26));
        itemPedido.setDescontoInteligenteDadoSemAdf(getBigDecimal(cursor, 27));
        itemPedido.setDescontoAlgDisponivel(getString(cursor, 28));
        itemPedido.setDescontoAlgAutomatico(getString(cursor, 29));

        itemPedido.setSugerido(getBoolean(cursor, 30));

        // A null or non-positive product type leaves TipoProduto unset, and the description at
        // column 32 is read only when a type is present.
        Integer codigoTipoProduto = 0;
        if(getInteger(cursor, 31) != null) {
            codigoTipoProduto = getInteger(cursor, 31);
        }

        if (codigoTipoProduto > 0) {
            itemPedido.setTipoProduto(new TipoProduto(codigoTipoProduto.intValue(), cursor.getString(32)));
        }

        itemPedido.setCodigoFaixaRemuneracao(getInteger(cursor, 33));
        itemPedido.setDescricaoRemuneracao(getString(cursor, 34));
        itemPedido.setPesoRemuneracao(getInteger(cursor, 35));

        // Items that carry a combo code skip the suggestion-day lookup, which otherwise costs one
        // extra query per item.
        if (itemPedido.getCodigoCombo() == null) {
            itemPedido.setDiasSemanaSugerido(getDiaSugestaoProduto(itemPedido.getCodigoProduto(), codigoCliente));
        }

        // Discount actions load only when the special discount project is active, the order has a
        // positive code and the item has no combo code. The lookup is given a new ConectorWebBD
        // instance.
        if (AcaoDescontoEspecialController.isProjetoDescontoEspecialAtivo() && codigoPedido > 0 && itemPedido.getCodigoCombo() == null){
            itemPedido.setCodigosAcoesAplicadas(itemPedido.getAcoesAplicadasItem(new ConectorWebBD(), codigoPedido, itemPedido.getCodigoProduto()));
        }
        itemPedido.setQuantidadeSugerida(cursor.getInt(36));
        itemPedido.setOrdemExibicao(getInteger(cursor, 37));
        itemPedido.setTipoProdutoDesconto(getInteger(cursor, 38));
        return itemPedido;
    }

    /**
     * Presenta os dias que o produto possui sugestão
     */
    private List<Integer> getDiaSugestaoProduto(int codigoProduto, int codigoCliente) {
        List<Integer> diasProduto = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Collects every DiaSemana in HistoricoProduto for this customer and product with no
            // ORDER BY, so duplicate table rows show up as duplicate days.
            cursor = rawQuery(" SELECT DiaSemana " +
                            " FROM HistoricoProduto " +
                            " WHERE CodigoCliente = ? AND CodigoProduto = ?",
                    new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});

            while (cursor.moveToNext()) {
                diasProduto.add(getInteger(cursor, 0));
            }

        } finally {
            fecharObjetos(cursor);
        }

        return diasProduto;
    }

    /**
     * Deletes all of the order's rows, combo components included, since buscarItens reads those
     * components by the same CodigoPedido. The value returned is whatever delete returns.
     */
    public int excluirItensPedido(int codigoPedido) {
        return delete(TABLE_NAME," CodigoPedido = ? ",new String[]{ String.valueOf(codigoPedido )});
    }
}

/*
 * Persists and queries order items in the local SQLite tables, reading them back together with
 * product, product type, sales history and remuneration band data. Inserts go through incluir,
 * which maps an ItemPedido to column values. The read paths that rebuild full items share the
 * SELECT_ITEM_PEDIDO column list with carregarItemPedido, which reads columns strictly by
 * position, so the select text and the reader must change together. listarPorPedido nests combo
 * component rows under their combo item, while the report and bonus methods aggregate over many
 * orders with hand-built SQL and parameter arrays whose order must match the placeholders; every
 * method that opens a cursor closes it in a finally block.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.controller.AcaoDescontoEspecialController;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.ResumoVolume;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.NumberUtils;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemPedidoRepository extends RepositoryBase implements IItemPedidoRepository {
    /**
     * Shared first 30 result columns, positions 0 to 29, ending at descontoAlgAutomatico. Every
     * query built on it must alias ItemPedido as ip and Produto as p, since p.QuantidadeUnidade
     * sits at position 25. It must then append, in this order, sugerido, CodigoTipoProduto, the
     * type description, the three band columns, QuantidadeSugerida, OrdemExibicao and
     * TipoProdutoDesconto, because carregarItemPedido reads positions 30 to 38 in exactly that
     * sequence.
     */
    private final static String SELECT_ITEM_PEDIDO = " SELECT " +
            "  ip._id, " +
            "  ip.CodigoProduto, " +
            "  ip.CodigoProdutoOriginal, " +
            "  ip.CodigoCombo, " +
            "  ip.Quantidade, " +
            "  ip.QuantidadeAvulsa, " +
            "  ip.ValorTotal,  " +
            "  ip.ValorVenda, " +
            "  ip.ValorCheio, " +
            "  ip.ValorSugerido, " +
            "  ip.ValorAdicionalFinanceiro, " +
            "  ip.CodigoTroca, " +
            "  ip.QuantidadeTroca, " +
            "  ip.CodigoItemPedidoAgrupador, " +
            "  ip.CodigoNaturezaOperacao, " +
            "  ip.OrigemProduto, " +
            "  ip.TipoValorSugerido, " +
            "  ip.QuantidadeVasilhame, " +
            "  ip.QuantidadeAvulsaVasilhame, " +
            "  ip.ValorBonificacaoCliente, " +
            "  ip.ValorBonificacaoVendedor, " +
            "  ip.QuantidadeBonificacaoCliente, " +
            "  ip.QuantidadeBonificacaoVendedor, " +
            "  ip.DescontoAlgoritmo, " +
            "  ip.ContabilizaSaldoAcaoCobertura, " +
            "  p.QuantidadeUnidade, " +
            "  ip.ValorDescontoInteligente, " +
            "  ip.ValorDescontoInteligenteSemAdf,  " +
            "  ip.DescontoAlgDisponivel,  " +
            "  ip.descontoAlgAutomatico ";

    private final static String TABLE_NAME = "ItemPedido";

    public ItemPedidoRepository(IConectorBD conector) {
        super(conector);
    }

    /**
     * Inserts the row and writes the new row id, cast from the long returned by insertOrThrow,
     * back into the item's codigo; listarPorPedido later matches the CodigoItemPedidoAgrupador of
     * component rows against such ids. If insertOrThrow throws, setCodigo is never reached, so the
     * item keeps its previous codigo.
     */
    @Override
    public void incluir(ItemPedido itemPedido) {
        itemPedido.setCodigo((int) this.insertOrThrow(TABLE_NAME, null, montarConteudoCriacaoItemPedido(itemPedido).getContetValues()));
    }

    /**
     * Builds the column values for a new row. The item's order must already be set and saved,
     * since CodigoPedido is taken from getPedido().getCodigo().
     */
    private ContentValuesVendas montarConteudoCriacaoItemPedido(ItemPedido itemPedido) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        // Each row written here carries either CodigoCombo or CodigoProduto, not both; combo rows
        // therefore have no product and drop out of the INNER JOIN on Produto used by the volume
        // reports, while listarPorPedido uses LEFT JOINs to keep them.
        if (itemPedido.getCodigoCombo() != null) {
            contentValues.put("CodigoCombo", itemPedido.getCodigoCombo());
        } else {
            contentValues.put("CodigoProduto", itemPedido.getCodigoProduto());
        }

        contentValues.put("CodigoProdutoOriginal", itemPedido.getCodigoProdutoOriginal());
        contentValues.put("CodigoPedido", itemPedido.getPedido().getCodigo());
        contentValues.put("Quantidade", itemPedido.getQuantidade());
        contentValues.put("QuantidadeAvulsa", itemPedido.getQuantidadeAvulsa());
        contentValues.put("ValorTotal", itemPedido.getValorTotal());
        contentValues.put("ValorVenda", itemPedido.getValorVenda());
        contentValues.put("ValorCheio", itemPedido.getValorCheio());
        contentValues.put("ValorDesconto", itemPedido.getValorDesconto());
        contentValues.put("ValorSugerido", itemPedido.getValorSugerido());
        contentValues.put("ValorAdicionalFinanceiro", itemPedido.getValorAdicionalFinanceiro());
        contentValues.put("TipoValorSugerido", itemPedido.getTipoValorSugerido());

        // Exchange columns are written only when an exchange code exists, so a quantity without a
        // code is not stored.
        if (itemPedido.getCodigoTroca() != null) {
            contentValues.put("CodigoTroca", itemPedido.getCodigoTroca());
            contentValues.put("QuantidadeTroca", itemPedido.getQuantidadeTroca());
        }

        contentValues.put("CodigoItemPedidoAgrupador", itemPedido.getCodigoItemPedidoAgrupador());
        contentValues.put("CodigoNaturezaOperacao", itemPedido.getCodigoNaturezaOperacao());
        contentValues.put("OrigemProduto", itemPedido.getOrigemProduto());
        contentValues.put("QuantidadeVasilhame", itemPedido.getQuantidadeVasilhame());
        contentValues.put("QuantidadeAvulsaVasilhame", itemPedido.getQuantidadeAvulsaVasilhame());
        contentValues.put("ValorBonificacaoCliente", itemPedido.getValorBonificacaoCliente());
        contentValues.put("QuantidadeBonificacaoCliente", itemPedido.getQuantidadeBonificacaoCliente());
        contentValues.put("ValorBonificacaoVendedor", itemPedido.getValorBonificacaoVendedor());
        contentValues.put("QuantidadeBonificacaoVendedor", itemPedido.getQuantidadeBonificacaoVendedor());
        contentValues.put("CodigoMotivador", itemPedido.getCodigoMotivador());
        contentValues.put("CodigoAssociacao", itemPedido.getCodigoAssociacao());
        // Read back with getBoolean in carregarItemPedido and used directly as an SQL truth test
        // in listarItensContabilizamSaldoAcaoCoberturaPorPedido.
        contentValues.put("ContabilizaSaldoAcaoCobertura", itemPedido.isContabilizaSaldoAcaoCobertura());
        contentValues.put("ValorDescontoInteligente", itemPedido.getDescontoInteligenteDado());
        contentValues.put("ValorDescontoInteligenteSemAdf", itemPedido.getDescontoInteligenteDadoSemAdf());

        // The three algorithm-discount columns are left out of the insert when null, so the row
        // gets the table's default for them rather than an explicit value.
        BigDecimal descontoAlgoritmo = itemPedido.getDescontoAlgoritmo();
        if (descontoAlgoritmo != null) {
            contentValues.put("DescontoAlgoritmo", descontoAlgoritmo);
        }

        if (itemPedido.getDescontoAlgDisponivel() != null) {
            contentValues.put("DescontoAlgDisponivel", itemPedido.getDescontoAlgDisponivel());
        }

        if (itemPedido.getDescontoAlgAutomatico() != null) {
            contentValues.put("DescontoAlgAutomatico", itemPedido.getDescontoAlgAutomatico());
        }

        contentValues.put("QuantidadeSugerida", itemPedido.getQuantidadeSugerida());

        return contentValues;
    }

    /**
     * Returns the order's top-level items in row id order, each fully loaded by
     * carregarItemPedido, with combo components attached to their combo instead of appearing in
     * the list.
     */
    @Override
    public List<ItemPedido> listarPorPedido(int codigoPedido, int codigoCliente, int diaSemana) {
        Cursor cursor = null;

        try {
            // Placeholders bind, in order, client, weekday and order. sugerido is 1 when a
            // HistoricoProduto row exists for this product, client and weekday, else 0. The three
            // FaixasVolumeRemuneracao subqueries use the same filter and ordering, so all three
            // values come from the band row with the lowest _id for the product.
            final String seletorConsulta = SELECT_ITEM_PEDIDO +
                    " ,   CASE    WHEN hp.CodigoProduto > 0 THEN      1    ELSE      0    END sugerido, " +
                    "     p.CodigoTipoProduto,   " +
                    " tp.Descricao, " +
                    "   (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as CodigoFaixa," +
                    "    (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as descricao," +
                    "    (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as peso," +
                    "   ip.QuantidadeSugerida, " +
                    "   p.OrdemExibicao," +
                    "   p.TipoProdutoDesconto" +
                    "  FROM " +
                    "  ItemPedido ip LEFT JOIN Produto p ON " +
                    "  p._id = ip.CodigoProduto LEFT JOIN HistoricoProduto hp ON " +
                    "ip.CodigoProduto = hp.CodigoProduto AND " +
                    "hp.CodigoCliente = ? AND hp.DiaSemana = ? " +
                    " LEFT JOIN TipoProduto tp ON " +
                    "p.CodigoTipoProduto = tp._id " +
                    "  WHERE " +
                    "  ip.CodigoPedido = ? " +
                    "ORDER BY " +
                    "  ip._id";

            cursor = rawQuery(seletorConsulta, new String[]{
                    String.valueOf(codigoCliente),
                    String.valueOf(diaSemana),
                    String.valueOf(codigoPedido)
            });

            List<ItemPedido> itens = new ArrayList<>();
            // Holds the last item added to the top-level list; a component attached to a combo
            // never becomes ultimoItem.
            ItemPedido ultimoItem = null;

            while (cursor.moveToNext()) {
                ItemPedido itemAtual = carregarItemPedido(cursor, codigoCliente, codigoPedido);

                // Itens de combo ficam agrupados no combo anterior; os demais entram na lista principal
                if (ultimoItem != null && ultimoItem.isCombo() && itemAtual.getCodigoItemPedidoAgrupador() != null && itemAtual.getCodigoItemPedidoAgrupador().intValue() == ultimoItem.getCodigo()) {
                    // Grouping depends on components being read right after their combo in _id
                    // order: with combo id 10 and rows 11 and 12 whose agrupador is 10, both go
                    // into combo 10. A row whose agrupador points to a combo other than the last
                    // top-level item stays in the main list.
                    ultimoItem.adicionarItemProdutoCombo(itemAtual);
                } else {
                    itens.add(itemAtual);
                    ultimoItem = itemAtual;
                }
            }

            return itens;

        } finally {
            // Runs even when carregarItemPedido throws mid-loop; the items built so far are lost
            // with the exception.
            fecharObjetos(cursor);
        }
    }


    /**
     * Per-product volume summary for today's orders, leaving out scheduled orders (DataAgendamento
     * set) and orders with a nonzero credit-in-advance parameter. Rows are grouped by the
     * product's short description.
     */
    @Override
    public List<ResumoVolume> relatorioResumoVolume() {
        // Day bounds as epoch milliseconds, inlined into the SQL as literals; the comparisons are
        // strict, so an order stamped exactly on either bound is left out.
        long diaHoraInicialAsLong = Data.removerHorario(new Date()).getTime();
        long diaHoraFinalAsLong = Data.fimDia(new Date()).getTime();
        Cursor cursor = null;

        // Column 0 sums quantities, and a combo component counts its quantity times the quantity
        // of its combo row, so a component of 2 in a combo ordered 3 times adds 6. Column 1 sums
        // ValorTotal: plain items count only when the operation nature has IndicadorFaturamento 1,
        // while components are scaled by the combo quantity with no such check. Combo header rows
        // have no CodigoProduto and fail the Produto join, so only their components contribute.
        String query = " SELECT  " +
                " " +                                                                                            //Todos os promocionais e todos os produtos, independente se é um combo ou não, entram na contagem
                "  SUM(CASE WHEN ip.CodigoItemPedidoAgrupador IS NULL THEN ip.Quantidade " +
                "ELSE ip.Quantidade * " +
                "       (SELECT ipc.Quantidade " +
                "           FROM ItemPedido ipc " +
                "           WHERE ipc.CodigoCombo IS NOT NULL " +
                "          AND ipc._id = ip.CodigoItemPedidoAgrupador) END), " +
                " " +                                                                                            //Todos os produtos e promocionais entram no valor total, desde que o indicador de faturamento esteja como sim.
                "  SUM(CASE WHEN ip.CodigoItemPedidoAgrupador IS NULL THEN (CASE WHEN nat.[IndicadorFaturamento] == 1 THEN ip.ValorTotal ELSE 0 END) " +
                "ELSE ip.ValorTotal * " +
                "       (SELECT ipc.Quantidade " +
                "           FROM ItemPedido ipc " +
                "           WHERE ipc.CodigoCombo IS NOT NULL " +
                "          AND ipc._id = ip.CodigoItemPedidoAgrupador) END), " +
                "  p.DescricaoReduzida, " +
                "  (SELECT COUNT(DISTINCT pec.CodigoCliente) " +
                "      FROM Pedido pec " +
                "      INNER JOIN ItemPedido ipe " +
                "      WHERE pec._id = ipe.CodigoPedido " +
                "      AND ipe.CodigoProduto = ip.CodigoProduto " +
                "      AND pec.DataPedido > " + diaHoraInicialAsLong +
                "      AND pec.DataPedido < " + diaHoraFinalAsLong +
                "      And pec.DataAgendamento IS NULL" +
                "          AND (CodigoParametroPedidoCreditoAntecipado = 0 " +
                "               OR CodigoParametroPedidoCreditoAntecipado IS NULL))," +
                "      (SELECT COUNT(DISTINCT CodigoCliente) " +
                "          FROM Pedido " +
                "          WHERE DataPedido > " + diaHoraInicialAsLong +
                "          AND DataAgendamento IS NULL" +
                "          AND DataPedido < " + diaHoraFinalAsLong +
                "          AND (CodigoParametroPedidoCreditoAntecipado = 0 " +
                "               OR CodigoParametroPedidoCreditoAntecipado IS NULL)), " +
                "  ip.CodigoProduto" +
                " FROM   ItemPedido ip " +
                "INNER JOIN Produto p ON " +
                "  p._id = ip.CodigoProduto " +
                "INNER JOIN Pedido pe ON " +
                "  pe._id = ip.CodigoPedido " +
                "INNER JOIN NaturezaOperacao nat ON " +
                "  nat._id = pe.CodigoNaturezaOperacao " +
                "WHERE" +
                " pe.DataAgendamento IS NULL" +
                " AND pe.DataPedido > " + diaHoraInicialAsLong +
                " AND pe.DataPedido < " + diaHoraFinalAsLong +
                " AND (pe.CodigoParametroPedidoCreditoAntecipado = 0 " +
                "   OR pe.CodigoParametroPedidoCreditoAntecipado IS NULL)" +
                " GROUP BY p.DescricaoReduzida " +
                " ORDER BY ip.Quantidade DESC";

        try {
            cursor = rawQuery(query, new String[]{});

            // Capacity taken from the cursor's row count, which is the number of product groups.
            List<ResumoVolume> resumoVolumes = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                ResumoVolume resumo = new ResumoVolume();

                // Positions follow the select list: 0 quantity, 1 value, 2 description, 3 and 4
                // the client counts, 5 product code.
                resumo.setQuantidade(getInteger(cursor, 0));
                resumo.setValorTotal(getBigDecimal(cursor, 1));
                resumo.setDescricao(getString(cursor, 2));
                // Positivação is column 3, distinct clients whose qualifying orders today contain
                // the product, over column 4, distinct clients with any qualifying order today,
                // divided by NumberUtils.dividir. For example, 4 buying clients out of 10 gives 4
                // divided by 10. Both counts apply the same day, schedule and credit filters as
                // the outer query.
                resumo.setPositivacao(NumberUtils.dividir(getBigDecimal(cursor, 3), getInteger(cursor, 4).intValue()));
                resumo.setCodigo(getInteger(cursor, 5));

                resumoVolumes.add(resumo);
            }

            return resumoVolumes;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Same summary restricted to one client: the outer query and both client counts are filtered
     * by codigoCliente, which is concatenated into the SQL as a number.
     */
    @Override
    public List<ResumoVolume> relatorioResumoVolume(int codigoCliente) {
        long diaHoraInicialAsLong = Data.removerHorario(new Date()).getTime();
        long diaHoraFinalAsLong = Data.fimDia(new Date()).getTime();
        Cursor cursor = null;

        String query = " SELECT  " +
                " " +                                                                                               //Todos os promocionais e todos os produtos, independente se é um combo ou não, entram na contagem
                "  SUM(CASE WHEN ip.CodigoItemPedidoAgrupador IS NULL THEN ip.Quantidade " +
                "ELSE ip.Quantidade * " +
                "       (SELECT ipc.Quantidade " +
                "           FROM ItemPedido ipc " +
                "           WHERE ipc.CodigoCombo IS NOT NULL " +
                "          AND ipc._id = ip.CodigoItemPedidoAgrupador) END), " +
                " " +                                                                                               //Todos os produtos e promocionais entram no valor total, desde que o indicador de faturamento esteja como sim.
                "  SUM(CASE WHEN ip.CodigoItemPedidoAgrupador IS NULL THEN (CASE WHEN nat.[IndicadorFaturamento] == 1 THEN ip.ValorTotal ELSE 0 END) " +
                "ELSE ip.ValorTotal * " +
                "       (SELECT ipc.Quantidade " +
                "           FROM ItemPedido ipc " +
                "           WHERE ipc.CodigoCombo IS NOT NULL " +
                "          AND ipc._id = ip.CodigoItemPedidoAgrupador) END), " +
                "  p.DescricaoReduzida, " +
                "  (SELECT COUNT(DISTINCT pec.CodigoCliente) " +
                "      FROM Pedido pec " +
                "      INNER JOIN ItemPedido ipe " +
                "      WHERE pec.CodigoCliente = " + codigoCliente +
                "    AND pec._id = ipe.CodigoPedido " +
                "      AND ipe.CodigoProduto = ip.CodigoProduto " +
                "      AND pec.DataPedido > " + diaHoraInicialAsLong +
                "      AND pec.DataPedido < " + diaHoraFinalAsLong +
                "      And pec.DataAgendamento IS NULL" +
                "          AND (CodigoParametroPedidoCreditoAntecipado = 0 " +
                "               OR CodigoParametroPedidoCreditoAntecipado IS NULL))," +
                "      (SELECT COUNT(DISTINCT CodigoCliente) " +
                "          FROM Pedido " +
                "           WHERE CodigoCliente = " + codigoCliente +
                "          AND DataPedido > " + diaHoraInicialAsLong +
                "          AND DataPedido < " + diaHoraFinalAsLong +
                "          AND (CodigoParametroPedidoCreditoAntecipado = 0 " +
                "               OR CodigoParametroPedidoCreditoAntecipado IS NULL)), " +
                "  ip.CodigoProduto" +
                " FROM   ItemPedido ip " +
                "INNER JOIN Produto p ON " +
                "  p._id = ip.CodigoProduto " +
                "INNER JOIN Pedido pe ON " +
                "  pe._id = ip.CodigoPedido " +
                "INNER JOIN NaturezaOperacao nat ON " +
                "  nat._id = pe.CodigoNaturezaOperacao " +
                "WHERE pe.CodigoCliente = " + codigoCliente +
                " AND pe.DataAgendamento IS NULL" +
                " AND pe.DataPedido > " + diaHoraInicialAsLong +
                " AND pe.DataPedido < " + diaHoraFinalAsLong +
                " AND (pe.CodigoParametroPedidoCreditoAntecipado = 0 " +
                "   OR pe.CodigoParametroPedidoCreditoAntecipado IS NULL)" +
                " GROUP BY p.DescricaoReduzida " +
                " ORDER BY ip.Quantidade DESC";

        try {
            cursor = rawQuery(query, new String[]{});

            List<ResumoVolume> resumoVolumes = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                ResumoVolume resumo = new ResumoVolume();

                resumo.setQuantidade(getInteger(cursor, 0));
                resumo.setValorTotal(getBigDecimal(cursor, 1));
                resumo.setDescricao(getString(cursor, 2));
                // Both counts are limited to one client, and a product appears only if that client
                // ordered it today, so for every returned row both come out as 1 and the division
                // is 1 by 1.
                resumo.setPositivacao(NumberUtils.dividir(getBigDecimal(cursor, 3), getInteger(cursor, 4).intValue()));
                resumo.setCodigo(getInteger(cursor, 5));

                resumoVolumes.add(resumo);
            }

            return resumoVolumes;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns lightweight items holding only product code and quantity. Only rows of the order
     * that have a product and whose ContabilizaSaldoAcaoCobertura is true in SQL terms are
     * included, so NULL and 0 are skipped, and combo header rows are excluded by the product
     * check.
     */
    @Override
    public List<ItemPedido> listarItensContabilizamSaldoAcaoCoberturaPorPedido(Integer codigoPedido) {
        String seletorConsulta = "SELECT " +
                "CodigoProduto, Quantidade " +
                "FROM " +
                "  ItemPedido " +
                " WHERE " +
                "  CodigoPedido = ? " +
                "AND CodigoProduto IS NOT NULL " +
                "AND ContabilizaSaldoAcaoCobertura ";
        Cursor cursor = null;

        try {
            cursor = rawQuery(seletorConsulta, new String[]{
                    String.valueOf(codigoPedido)
            });

            List<ItemPedido> listaItemPedido = new ArrayList<>();

            while (cursor.moveToNext()) {
                ItemPedido itemPedido = new ItemPedido();

                itemPedido.setCodigoProduto(cursor.getInt(0));
                itemPedido.setQuantidade(cursor.getInt(1));

                listaItemPedido.add(itemPedido);
            }

            return listaItemPedido;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Deletes every AcaoAplicadaProduto row of the order, issuing the statement through the
     * database handle of conectorBd rather than the base delete helper that excluirPeloPedido
     * uses.
     */
    @Override
    public int excluirAcaoAplicadaItemPedido(int codigoPedido) {
        int qntdItensExcluidos;
        Cursor c = null;
        try {
            String seletorDelecao = "DELETE FROM " +
                    "AcaoAplicadaProduto " +
                    "WHERE " +
                    "CodigoPedido = ? ";

            String[] argumentosDelecao = {
                    String.valueOf(codigoPedido)
            };

            c = conectorBd.getDatabase().rawQuery(seletorDelecao, argumentosDelecao);
            qntdItensExcluidos = c.getCount();

        } finally {
            if (c != null) {
                c.close();
            }
        }
        return qntdItensExcluidos;
    }

    /**
     * Pairs each item of the order with the comodato request for the same order and product; the
     * id comes from the request and the quantity from the item. An order without requests yields
     * an empty list, and several requests for one product yield one entry each.
     */
    @Override
    public List<SolicitacaoComodatoProduto> findPeloPedidoQueContemSolicitacao(int codigoPedido) {
        String sql = "SELECT sc._id ,i.CodigoProduto, i.Quantidade FROM ItemPedido i INNER JOIN " +
                "SolicitacaoComodatoProduto sc ON sc.CodigoPedido = i.CodigoPedido AND sc.CodigoProduto = i.CodigoProduto WHERE i.CodigoPedido = ?";

        Cursor cursor = null;
        List<SolicitacaoComodatoProduto> solicitacaoComodatoProdutoList = new ArrayList<>();
        try {
            cursor = this.rawQuery(sql, new String[]{String.valueOf(codigoPedido)});

            while (cursor.moveToNext()) {
                SolicitacaoComodatoProduto solicitacaoComodatoProduto = new SolicitacaoComodatoProduto();
                solicitacaoComodatoProduto.setId(cursor.getInt(0));
                solicitacaoComodatoProduto.setCodigoProduto(cursor.getInt(1));
                solicitacaoComodatoProduto.setQuantidade(cursor.getInt(2));
                solicitacaoComodatoProdutoList.add(solicitacaoComodatoProduto);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return solicitacaoComodatoProdutoList;
    }


    /**
     * Deletes every item row of the order, combo headers and components alike, and returns the
     * count reported by the base delete.
     */
    @Override
    public int excluirPeloPedido(final int codigoPedido) {
        return this.delete(TABLE_NAME, " CodigoPedido = ? ", new String[]{String.valueOf(codigoPedido)});
    }

    /**
     * Builds one item from the cursor's current row, reading positions 0 to 38 in the order
     * defined by SELECT_ITEM_PEDIDO plus the appended columns. A column added or moved in one
     * query must be mirrored here and in the other query sharing this reader. Each call may run
     * further queries: weekday history and, when enabled, applied actions.
     */
    private ItemPedido carregarItemPedido(final Cursor peCursor, int codigoCliente, int codigoPedido) {
        ItemPedido itemPedido = new ItemPedido();

        int indiceFaixaRemuneracao;
        int indiceDescricaoRemuneracao;
        int indicePesoRemuneracao;

        // Quantidade do item é zero quando não há registro
        itemPedido.setQuantidade(0);

        // An empty cursor, as getItemPrazaoProduto gets when nothing matches, is never on a row,
        // so reading is skipped and an otherwise unfilled item with quantity 0 is returned.
        if (peCursor.getCount() != 0) {
            int indice = 0;

            itemPedido.setCodigo(peCursor.getInt(indice++));
            itemPedido.setCodigoProduto(getInteger(peCursor, indice++));
            itemPedido.setCodigoProdutoOriginal(getInteger(peCursor, indice++));
            itemPedido.setCodigoCombo(getInteger(peCursor, indice++));
            itemPedido.setQuantidade(peCursor.getInt(indice++));
            itemPedido.setQuantidadeAvulsa(peCursor.getInt(indice++));
            itemPedido.setValorTotal(getBigDecimal(peCursor, indice++));
            itemPedido.setValorVenda(getBigDecimal(peCursor, indice++));
            itemPedido.setValorCheio(getBigDecimal(peCursor, indice++));
            itemPedido.setValorSugerido(getBigDecimal(peCursor, indice++));
            itemPedido.setValorAdicionalFinanceiro(getBigDecimal(peCursor, indice++));
            itemPedido.setCodigoTroca(getInteger(peCursor, indice++));
            itemPedido.setQuantidadeTroca(getInteger(peCursor, indice++));
            itemPedido.setCodigoItemPedidoAgrupador(getInteger(peCursor, indice++));
            itemPedido.setCodigoNaturezaOperacao(getInteger(peCursor, indice++));
            itemPedido.setOrigemProduto(getString(peCursor, indice++));
            itemPedido.setTipoValorSugerido(getString(peCursor, indice++));
            itemPedido.setQuantidadeVasilhame(getInteger(peCursor, indice++));
            itemPedido.setQuantidadeAvulsaVasilhame(getInteger(peCursor, indice++));
            itemPedido.setValorBonificacaoCliente(getBigDecimal(peCursor, indice++));
            itemPedido.setValorBonificacaoVendedor(getBigDecimal(peCursor, indice++));
            itemPedido.setQuantidadeBonificacaoCliente(getInteger(peCursor, indice++));
            itemPedido.setQuantidadeBonificacaoVendedor(getInteger(peCursor, indice++));
            itemPedido.setDescontoAlgoritmo(getBigDecimal(peCursor, indice++));
            itemPedido.setContabilizaSaldoAcaoCobertura(getBoolean(peCursor, indice++));
            itemPedido.setQuantidadeUnidade(getInteger(peCursor, indice++));
            itemPedido.setDescontoInteligenteDado(getBigDecimal(peCursor, indice++));
            itemPedido.setDescontoInteligenteDadoSemAdf(getBigDecimal(peCursor, indice++));
            itemPedido.setDescontoAlgDisponivel(getString(peCursor, indice++));
            itemPedido.setDescontoAlgAutomatico(getString(peCursor, indice++));
            itemPedido.setSugerido(getBoolean(peCursor, indice++));

            // Position 31 is NULL when the Produto join finds nothing, as for combo rows; the code
            // then stays 0. The index is advanced either way so later positions stay aligned.
            Integer codigoTipoProduto = 0;
            if (getInteger(peCursor, indice) != null) {
                codigoTipoProduto = getInteger(peCursor, indice);
            }
            indice++;

            // A type object is built only for a positive code, using the description at position
            // 32; otherwise the item has no type.
            if (codigoTipoProduto > 0) {
                itemPedido.setTipoProduto(new TipoProduto(codigoTipoProduto, peCursor.getString(indice)));
            }
            indice++;

            // Positions 33 to 35 are the band code, description and weight from the first band row
            // of the product.
            indiceFaixaRemuneracao = indice++;
            indiceDescricaoRemuneracao = indice++;
            indicePesoRemuneracao = indice++;

            itemPedido.setCodigoFaixaRemuneracao(getInteger(peCursor, indiceFaixaRemuneracao));
            itemPedido.setDescricaoRemuneracao(getString(peCursor, indiceDescricaoRemuneracao));
            itemPedido.setPesoRemuneracao(getInteger(peCursor, indicePesoRemuneracao));

            // Positions 36 to 38 hold suggested quantity, display order and discount product type;
            // the last read does not advance indice since nothing follows.
            itemPedido.setQuantidadeSugerida(peCursor.getInt(indice++));
            itemPedido.setOrdemExibicao(getInteger(peCursor, indice++));
            itemPedido.setTipoProdutoDesconto(getInteger(peCursor, indice));

            // Sales-history weekdays are looked up only for plain products, because combo rows
            // have no product code to look up.
            if (itemPedido.getCodigoCombo() == null) {
                itemPedido.setDiasSemanaSugerido(getDiaSugestaoProduto(itemPedido.getCodigoProduto(), codigoCliente));
            }

            // Applied special-discount actions are loaded only when that project is active, for a
            // real order (codigoPedido above 0; getItemPrazaoProduto passes 0) and for non-combo
            // rows, through a new ConectorWebBD for each row.
            if (AcaoDescontoEspecialController.isProjetoDescontoEspecialAtivo() && codigoPedido > 0 && itemPedido.getCodigoCombo() == null) {
                itemPedido.setCodigosAcoesAplicadas(itemPedido.getAcoesAplicadasItem(new ConectorWebBD(), codigoPedido, itemPedido.getCodigoProduto()));
            }
        }

        return itemPedido;
    }

    /**
     * Sums, per product code, the bonus value already used under one motivator, association and
     * operation nature. It takes rows with a client bonus value from this client's orders and rows
     * with a seller bonus value from other clients' orders, optionally leaving one order out.
     * Products without matching rows are absent from the array.
     */
    @Override
    public SparseArray<BigDecimal> buscarSaldoBonificacaoUtilizado(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente,
                                                                   int codigoNaturezaOperacao, List<Integer> codigosProduto, Integer codigoPedidoIgnorado) {
        SparseArray<BigDecimal> mapaSaldoUtilizadoPorProduto = new SparseArray<>();

        Cursor cursor = null;
        try {
            int quantidadeProdutos = codigosProduto.size();
            String seletorProdutos = StringUtils.montarSeletorOperadorIN(quantidadeProdutos);
            // Parameters are natureza, motivador, associação, the client twice (once per branch of
            // the OR), one per product and optionally the ignored order. Three products with an
            // ignored order give 5 + 3 + 1 = 9, and this sequence must match the placeholders
            // below.
            int quantidadeParametros = 5 + quantidadeProdutos + (codigoPedidoIgnorado == null ? 0 : 1);
            int indice = 0;

            String[] argumentos = new String[quantidadeParametros];
            argumentos[indice++] = String.valueOf(codigoNaturezaOperacao);
            argumentos[indice++] = String.valueOf(codigoMotivador);
            argumentos[indice++] = String.valueOf(codigoAssociacao);
            argumentos[indice++] = String.valueOf(codigoCliente);
            argumentos[indice++] = String.valueOf(codigoCliente);
            for (Integer codigoProduto : codigosProduto) {
                argumentos[indice++] = String.valueOf(codigoProduto);
            }
            if (codigoPedidoIgnorado != null) {
                // The slot for the ignored order is already counted in quantidadeParametros, so it
                // is filled at the current indice without advancing it.
                argumentos[indice] = String.valueOf(codigoPedidoIgnorado);
            }

            String querySaldoBonificacao =
                    "SELECT ip.CodigoProduto, pe.CodigoCliente, ip.ValorBonificacaoCliente, ip.ValorBonificacaoVendedor FROM " +
                    "ItemPedido ip INNER JOIN Pedido pe ON ip.CodigoPedido = pe._id " +
                    "WHERE pe.CodigoNaturezaOperacao = ? AND " +
                    "ip.CodigoMotivador = ? AND ip.CodigoAssociacao = ? AND " +
                    "((ip.ValorBonificacaoCliente IS NOT NULL AND pe.CodigoCliente = ?) " +
                        "OR (ip.ValorBonificacaoVendedor IS NOT NULL AND pe.CodigoCliente <> ?)) AND " +
                    "ip.CodigoProduto IN(" + seletorProdutos + ")" +
                    (codigoPedidoIgnorado == null ? "" : " AND pe._id <> ?");

            cursor = this.rawQuery(querySaldoBonificacao, argumentos);
            while (cursor.moveToNext()) {
                Integer codigoProduto = getInteger(cursor, 0);
                Integer codigoClienteRegistro = getInteger(cursor, 1);
                BigDecimal valorBonificacaoCliente = getBigDecimal(cursor, 2);
                BigDecimal valorBonificacaoVendedor = getBigDecimal(cursor, 3);

                // SparseArray.get with a default starts each product at zero on its first row.
                BigDecimal valorUtilizado = mapaSaldoUtilizadoPorProduto.get(codigoProduto, BigDecimal.ZERO);

                // Integer compared with int unboxes, so this is a value comparison. A row of this
                // client adds its client value, and any row adds its non-null seller value. For
                // client 7, its own row with client 10 and seller 5 adds 15 and another client's
                // row with seller 4 adds 4, giving 19.
                if (codigoClienteRegistro == codigoCliente) {
                    valorUtilizado = valorUtilizado.add(valorBonificacaoCliente);
                }
                if (valorBonificacaoVendedor != null) {
                    valorUtilizado = valorUtilizado.add(valorBonificacaoVendedor);
                }

                mapaSaldoUtilizadoPorProduto.put(codigoProduto, valorUtilizado);
            }
        } catch (Exception e) {
            // Any failure is logged and the method returns the totals gathered so far, possibly
            // empty, instead of throwing.
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. | Exception = " + e);
        } finally {
            fecharObjetos(cursor);
        }

        return mapaSaldoUtilizadoPorProduto;
    }

    /**
     * Same selection, parameter order and accumulation as buscarSaldoBonificacaoUtilizado, over
     * bonus quantities instead of values, with integer totals starting at 0.
     */
    @Override
    public SparseArray<Integer> buscarSaldoQuantidadeBonificacaoUtilizado(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente,
                                                                          int codigoNaturezaOperacao, List<Integer> codigosProduto, Integer codigoPedidoIgnorado) {
        SparseArray<Integer> mapaSaldoUtilizadoPorProduto = new SparseArray<>();

        Cursor cursor = null;
        try {
            int quantidadeProdutos = codigosProduto.size();
            String seletorProdutos = StringUtils.montarSeletorOperadorIN(quantidadeProdutos);
            int quantidadeParametros = 5 + quantidadeProdutos + (codigoPedidoIgnorado == null ? 0 : 1);
            int indice = 0;

            String[] argumentos = new String[quantidadeParametros];
            argumentos[indice++] = String.valueOf(codigoNaturezaOperacao);
            argumentos[indice++] = String.valueOf(codigoMotivador);
            argumentos[indice++] = String.valueOf(codigoAssociacao);
            argumentos[indice++] = String.valueOf(codigoCliente);
            argumentos[indice++] = String.valueOf(codigoCliente);
            for (Integer codigoProduto : codigosProduto) {
                argumentos[indice++] = String.valueOf(codigoProduto);
            }
            if (codigoPedidoIgnorado != null) {
                argumentos[indice] = String.valueOf(codigoPedidoIgnorado);
            }

            String querySaldoBonificacao =
                    "SELECT ip.CodigoProduto, pe.CodigoCliente, ip.QuantidadeBonificacaoCliente, ip.QuantidadeBonificacaoVendedor FROM " +
                            "ItemPedido ip INNER JOIN Pedido pe ON ip.CodigoPedido = pe._id " +
                            "WHERE pe.CodigoNaturezaOperacao = ? AND " +
                            "ip.CodigoMotivador = ? AND ip.CodigoAssociacao = ? AND " +
                            "((ip.QuantidadeBonificacaoCliente IS NOT NULL AND pe.CodigoCliente = ?) " +
                            "OR (ip.QuantidadeBonificacaoVendedor IS NOT NULL AND pe.CodigoCliente <> ?)) AND " +
                            "ip.CodigoProduto IN(" + seletorProdutos + ")" +
                            (codigoPedidoIgnorado == null ? "" : " AND pe._id <> ?");

            cursor = this.rawQuery(querySaldoBonificacao, argumentos);
            while (cursor.moveToNext()) {
                Integer codigoProduto = getInteger(cursor, 0);
                Integer codigoClienteRegistro = getInteger(cursor, 1);
                Integer quantidadeBonificacaoCliente = getInteger(cursor, 2);
                Integer quantidadeBonificacaoVendedor = getInteger(cursor, 3);

                Integer quantidadeUtilizada = mapaSaldoUtilizadoPorProduto.get(codigoProduto, 0);

                // Same rule as the value version: this client's rows add their client quantity,
                // and every row adds its seller quantity when present; += unboxes and reboxes the
                // Integer.
                if (codigoClienteRegistro == codigoCliente) {
                    quantidadeUtilizada += quantidadeBonificacaoCliente;
                }
                if (quantidadeBonificacaoVendedor != null) {
                    quantidadeUtilizada += quantidadeBonificacaoVendedor;
                }

                mapaSaldoUtilizadoPorProduto.put(codigoProduto, quantidadeUtilizada);
            }
        } catch (Exception e) {
            // Failures are logged and the counts gathered so far are returned.
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. | Exception = " + e);
        } finally {
            fecharObjetos(cursor);
        }

        return mapaSaldoUtilizadoPorProduto;
    }

    /**
     * Totals for one product, kept apart in the Pair: first the client bonus value, second the
     * seller bonus value. The optional exclusion here is a single item row (ip._id), not a whole
     * order. Every non-null value of a matched row goes into its own total, with no check in Java
     * of the row's client.
     */
    @Override
    public Pair<BigDecimal, BigDecimal> buscarSaldoBonificacaoUtilizadoPorProduto(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente,
                                                                                  int codigoNaturezaOperacao, Integer codigoProduto, Integer codigoItemIgnorado) {
        BigDecimal valorUtilizadoBonificacaoCliente = BigDecimal.ZERO;
        BigDecimal valorUtilizadoBonificacaoVendedor = BigDecimal.ZERO;

        // Six fixed parameters plus one for the ignored item, in the same order as the
        // placeholders.
        int quantidadeParametros = 6 + (codigoItemIgnorado == null ? 0 : 1);
        int indice = 0;

        Cursor cursor = null;
        try {
            String[] argumentos = new String[quantidadeParametros];
            argumentos[indice++] = String.valueOf(codigoNaturezaOperacao);
            argumentos[indice++] = String.valueOf(codigoMotivador);
            argumentos[indice++] = String.valueOf(codigoAssociacao);
            argumentos[indice++] = String.valueOf(codigoCliente);
            argumentos[indice++] = String.valueOf(codigoCliente);
            argumentos[indice++] = String.valueOf(codigoProduto);
            if (codigoItemIgnorado != null) {
                argumentos[indice] = String.valueOf(codigoItemIgnorado);
            }

            String querySaldoBonificacao =
                    "SELECT ip.ValorBonificacaoCliente, ip.ValorBonificacaoVendedor FROM " +
                            "ItemPedido ip INNER JOIN Pedido pe ON ip.CodigoPedido = pe._id " +
                            "WHERE pe.CodigoNaturezaOperacao = ? AND " +
                            "ip.CodigoMotivador = ? AND ip.CodigoAssociacao = ? AND " +
                            "((ip.ValorBonificacaoCliente IS NOT NULL AND pe.CodigoCliente = ?) " +
                            "OR (ip.ValorBonificacaoVendedor IS NOT NULL AND pe.CodigoCliente <> ?)) AND " +
                            "ip.CodigoProduto = ?" +
                            (codigoItemIgnorado == null ? "" : " AND ip._id <> ?");

            cursor = this.rawQuery(querySaldoBonificacao, argumentos);
            while (cursor.moveToNext()) {
                BigDecimal valorBonificacaoCliente = getBigDecimal(cursor, 0);
                BigDecimal valorBonificacaoVendedor = getBigDecimal(cursor, 1);

                if (valorBonificacaoCliente != null) {
                    valorUtilizadoBonificacaoCliente = valorUtilizadoBonificacaoCliente.add(valorBonificacaoCliente);
                }
                if (valorBonificacaoVendedor != null) {
                    valorUtilizadoBonificacaoVendedor = valorUtilizadoBonificacaoVendedor.add(valorBonificacaoVendedor);
                }
            }
        } catch (Exception e) {
            // Failures are logged and the totals gathered so far are returned in the pair.
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. | Exception = " + e);
        } finally {
            fecharObjetos(cursor);
        }

        return new Pair<>(valorUtilizadoBonificacaoCliente, valorUtilizadoBonificacaoVendedor);
    }

    /**
     * Quantity counterpart of buscarSaldoBonificacaoUtilizadoPorProduto, with the same parameter
     * order, exclusion by item id and separate client and seller totals starting at 0.
     */
    @Override
    public Pair<Integer, Integer> buscarSaldoQuantidadeBonificacaoUtilizadoPorProduto(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente,
                                                                                      int codigoNaturezaOperacao, Integer codigoProduto, Integer codigoItemIgnorado) {
        Integer quantidadeUtilizadaBonificacaoCliente = 0;
        Integer quantidadeUtilizadaBonificacaoVendedor = 0;

        int quantidadeParametros = 6 + (codigoItemIgnorado == null ? 0 : 1);
        int indice = 0;

        Cursor cursor = null;
        try {
            String[] argumentos = new String[quantidadeParametros];
            argumentos[indice++] = String.valueOf(codigoNaturezaOperacao);
            argumentos[indice++] = String.valueOf(codigoMotivador);
            argumentos[indice++] = String.valueOf(codigoAssociacao);
            argumentos[indice++] = String.valueOf(codigoCliente);
            argumentos[indice++] = String.valueOf(codigoCliente);
            argumentos[indice++] = String.valueOf(codigoProduto);
            if (codigoItemIgnorado != null) {
                argumentos[indice] = String.valueOf(codigoItemIgnorado);
            }

            String querySaldoBonificacao =
                    "SELECT ip.QuantidadeBonificacaoCliente, ip.QuantidadeBonificacaoVendedor FROM " +
                            "ItemPedido ip INNER JOIN Pedido pe ON ip.CodigoPedido = pe._id " +
                            "WHERE pe.CodigoNaturezaOperacao = ? AND " +
                            "ip.CodigoMotivador = ? AND ip.CodigoAssociacao = ? AND " +
                            "((ip.QuantidadeBonificacaoCliente IS NOT NULL AND pe.CodigoCliente = ?) " +
                            "OR (ip.QuantidadeBonificacaoVendedor IS NOT NULL AND pe.CodigoCliente <> ?)) AND " +
                            "ip.CodigoProduto = ?" +
                            (codigoItemIgnorado == null ? "" : " AND ip._id <> ?");

            cursor = this.rawQuery(querySaldoBonificacao, argumentos);
            while (cursor.moveToNext()) {
                Integer quantidadeBonificacaoCliente = getInteger(cursor, 0);
                Integer quantidadeBonificacaoVendedor = getInteger(cursor, 1);

                // Null quantities are skipped so they neither break the unboxing nor change the
                // totals.
                if (quantidadeBonificacaoCliente != null) {
                    quantidadeUtilizadaBonificacaoCliente += quantidadeBonificacaoCliente;
                }
                if (quantidadeBonificacaoVendedor != null) {
                    quantidadeUtilizadaBonificacaoVendedor += quantidadeBonificacaoVendedor;
                }
            }
        } catch (Exception e) {
            Log.w("BonificacaoRepository", "Falha ao tentar buscar os produtos com bonificação. | Exception = " + e);
        } finally {
            fecharObjetos(cursor);
        }

        return new Pair<>(quantidadeUtilizadaBonificacaoCliente, quantidadeUtilizadaBonificacaoVendedor);
    }

    /**
     * Loads a client's item for one product from orders carrying the PRAZAO_100 credit-in-advance
     * code, using the shared reader with sugerido fixed to 0. Only the first matching row is read,
     * and with no match the returned item carries just quantity 0.
     */
    @Override
    public ItemPedido getItemPrazaoProduto(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;
        try {
            String sql = SELECT_ITEM_PEDIDO +
                    " , 0 sugerido, " +
                    "   p.CodigoTipoProduto, " +
                    "   tp.Descricao, " +
                    "   (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as CodigoFaixa," +
                    "   (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as descricao," +
                    "   (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = ip.CodigoProduto ORDER BY fv._id LIMIT 1) as peso," +
                    "   ip.QuantidadeSugerida, " +
                    "   p.OrdemExibicao, " +
                    "   p.TipoProdutoDesconto " +
                    " FROM ItemPedido ip " +
                    " INNER JOIN Pedido pe ON ip.CodigoPedido = pe._id " +
                    "LEFT JOIN Produto p ON p._id = ip.CodigoProduto " +
                    "LEFT JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " +
                    "WHERE pe.codigoCliente = ? " +
                    "AND pe.CodigoParametroPedidoCreditoAntecipado = ? " +
                    "AND ip.CodigoProduto = ?";

            cursor = this.rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(TipoPedidoCreditoAntecipado.PRAZAO_100.getCodigo()), String.valueOf(codigoProduto)});
            // Positions the cursor for carregarItemPedido, which reads the current row without
            // moving it; passing codigoPedido 0 turns off its applied-actions lookup.
            cursor.moveToFirst();

            return carregarItemPedido(cursor, codigoCliente, 0);

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Sums item quantities over all of the client's orders, with no date filter. It counts the
     * product itself and every product listed as CodDe where AgrupamentoPontuacaoAlgoritmo has it
     * as CodPara, so for product 50 grouped with 51 and 52, items of all three count.
     */
    @Override
    public int getQuantidadeProduto(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;
        int quantidade = 0;

        try {
            String querySelect = " SELECT ip.Quantidade  FROM ItemPedido ip  INNER JOIN Pedido pe ON ip.CodigoPedido = pe._id LEFT JOIN Produto p ON p._id = ip.CodigoProduto WHERE pe.codigoCliente = ? " +
                    " AND (ip.CodigoProduto IN (SELECT ag.CodDe FROM AgrupamentoPontuacaoAlgoritmo ag WHERE ag.CodPara = ? ) OR ip.CodigoProduto = ?) ";

            // The product code is bound twice, once for the grouping subquery and once for the
            // direct match; with no matching rows the total stays 0.
            String[] argumentosSelecao = {
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto),
                    String.valueOf(codigoProduto)
            };

            cursor = this.rawQuery(querySelect, argumentosSelecao);

            while (cursor.moveToNext()) {
                quantidade += getInteger(cursor, 0);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return quantidade;
    }

    /**
     * Returns the weekdays on which HistoricoProduto records the product for the client, one entry
     * per row and in no stated order, or an empty list when there is no history.
     * carregarItemPedido calls it for each non-combo item.
     */
    public List<Integer> getDiaSugestaoProduto(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;
        List<Integer> dias = new ArrayList<Integer>();

        try {
            String sql = " SELECT DiaSemana " +
                    " FROM HistoricoProduto " +
                    " WHERE CodigoCliente = ?" +
                    " AND CodigoProduto = ?";

            cursor = this.rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});

            while (cursor.moveToNext()) {
                dias.add(getInteger(cursor, 0));
            }

        } finally {
            fecharObjetos(cursor);
        }
        return dias;
    }

}

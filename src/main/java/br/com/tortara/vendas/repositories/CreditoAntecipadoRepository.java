/*
 * Loads a client's advance-credit data from the local database: the groups, the products the
 * client adhered to in each group, their interchangeable child products and the replenishment
 * combos. Group rows come from SQL_INFORMACOES_GRUPO, and each one is then filled by
 * preencherListasDoGrupo. That method calls listarProdutosAderidos and listarReposicaoCombo, which
 * in turn call listarProdutoIntercambiavel and ComboRepository for the nested lists. Every query
 * opens a cursor that is closed in a finally block, and the nested queries run while the outer
 * cursor is still open.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.ComboCreditoAntecipado;
import br.com.tortara.vendas.apresentacao.models.GrupoProdutoCreditoAntecipado;
import br.com.tortara.vendas.apresentacao.models.ProdutoCreditoAntecipado;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoComboProduto;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreditoAntecipadoRepository extends RepositoryBase implements ICreditoAntecipadoRepository {

    public CreditoAntecipadoRepository(IConectorBD conectorBd) {
        super(conectorBd);
    }

    /**
     * Shared group query: callers append their own WHERE and ORDER BY. DISTINCT collapses the many
     * product rows of a group to one row per combination of sales group, product group,
     * description and client, so a sales group whose products fall in two product groups gives two
     * rows. Columns 0 to 3 are read by position in the Cursor overload of carregarGrupoProduto, so
     * the two must change together.
     */
    private static final String SQL_INFORMACOES_GRUPO =
            " SELECT DISTINCT" +
                    "   gpgpv.CodigoGrupoProdutoVenda," +
                    "   gpgpv.CodigoGrupoProduto," +
                    "   gp.Descricao, " +
                    "   cpca.CodigoCliente " +
                    " FROM ClienteProdutoCreditoAntecipado cpca" +
                    " INNER JOIN ProdutoCreditoAntecipado pca ON" +
                    "   pca.CodigoGrupoProdutoVenda = cpca.CodigoGrupoProdutoVenda" +
                    "   AND pca.CodigoProduto = cpca.CodigoProduto" +
                    " INNER JOIN GrupoProdutoGrupoProdutoVenda gpgpv ON" +
                    "   gpgpv.CodigoGrupoProdutoVenda = pca.CodigoGrupoProdutoVenda" +
                    "   AND gpgpv.CodigoProduto = pca.CodigoProduto" +
                    " INNER JOIN GrupoProduto gp ON" +
                    "   gp._id = gpgpv.CodigoGrupoProduto";

    /**
     * Returns the group for this client and sales group, or null when the client has no
     * advance-credit rows in it. Child products are never included here, because
     * preencherListasDoGrupo is called with listarProdutoFilho false.
     */
    @Override
    public GrupoProdutoCreditoAntecipado carregarGrupoProduto(int codigoCliente, int grupoProdutoVenda, boolean utilizarHistoricoProduto) {

        Cursor cursor = null;

        try {
            final String queryFinal = SQL_INFORMACOES_GRUPO +
                    " WHERE" +
                    "   cpca.CodigoCliente = ?" +
                    "   AND cpca.CodigoGrupoProdutoVenda = ?" +
                    " ORDER BY" +
                    "   pca.OrdemGrupo";

            cursor = rawQuery(queryFinal, new String[] { String.valueOf(codigoCliente), String.valueOf(grupoProdutoVenda) });
            // Only the first row is used, so if the sales group spans several product groups, the
            // first one in OrdemGrupo order wins.
            if (cursor.moveToNext()) {
                GrupoProdutoCreditoAntecipado grupo = carregarGrupoProduto(cursor);
                preencherListasDoGrupo(grupo, false, utilizarHistoricoProduto);

                return grupo;
            }
        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Builds one filled group for each distinct row of SQL_INFORMACOES_GRUPO for the client, in
     * OrdemGrupo order, or an empty list when there are none. carregarProdutosFilho decides
     * whether products that have a parent product are listed alongside the top-level ones.
     */
    @Override
    public List<GrupoProdutoCreditoAntecipado> listarGrupoProdutoComProdutosECombosPeloCliente(int codigoCliente, boolean carregarProdutosFilho,
                                                                                               boolean utilizarHistoricoProduto) {

        Cursor cursor = null;

        try {
            final String queryFinal = SQL_INFORMACOES_GRUPO +
                    " WHERE" +
                    "   cpca.CodigoCliente = ?" +
                    " ORDER BY" +
                    "   pca.OrdemGrupo";

            cursor = rawQuery(queryFinal, new String[] { String.valueOf(codigoCliente) });

            List<GrupoProdutoCreditoAntecipado> saida = new ArrayList<>();
            // Each row triggers the product, interchangeable and combo queries before the next row
            // is read, so one call runs several queries per group.
            while (cursor.moveToNext()) {
                GrupoProdutoCreditoAntecipado grupo = carregarGrupoProduto(cursor);
                preencherListasDoGrupo(grupo, carregarProdutosFilho, utilizarHistoricoProduto);

                saida.add(grupo);
            }

            return saida;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Shortcut that leaves child products out.
     */
    @Override
    public List<GrupoProdutoCreditoAntecipado> listarGrupoProdutoComProdutosECombosPeloCliente(int codigoCliente, boolean utilizarHistoricoProduto) {
        return listarGrupoProdutoComProdutosECombosPeloCliente(codigoCliente, false, utilizarHistoricoProduto);
    }

    /**
     * Maps one row of SQL_INFORMACOES_GRUPO by position: sales group, product group, description,
     * client.
     */
    private GrupoProdutoCreditoAntecipado carregarGrupoProduto(Cursor cursor) {

        GrupoProdutoCreditoAntecipado grupo = new GrupoProdutoCreditoAntecipado();
        grupo.setCodigoGrupoProdutoVenda(cursor.getInt(0));
        grupo.setCodigoGrupoProduto(cursor.getInt(1));
        grupo.setDescricao(getString(cursor, 2));
        grupo.setCodigoCliente(cursor.getInt(3));

        return grupo;

    }

    /**
     * Não recebe o cursor como pro codigoCliente e o grupo, pois nesse ponto não se sabe se a próxima linha será para este grupo ou não.
     */
    private void preencherListasDoGrupo(GrupoProdutoCreditoAntecipado grupoProduto, boolean listarProdutoFilho, boolean utilizarHistoricoProduto) {
        List<ProdutoCreditoAntecipado> listaProduto = listarProdutosAderidos(grupoProduto.getCodigoCliente(), grupoProduto.getCodigoGrupoProdutoVenda(), listarProdutoFilho, utilizarHistoricoProduto);

        // Na aderência só avisa uma vez o valor.
        grupoProduto.setProdutos(listaProduto);
        // The group takes the other-packagings flag and the minimum quantity of its first product
        // in query order. With no products, both fall back to false and 0.
        if (CollectionUtils.isNotEmpty(listaProduto)) {
            grupoProduto.setCreditoAntecipadoOutrasEmbalagens(listaProduto.get(0).isCreditoAntecipadoOutrasEmbalagens());
            grupoProduto.setQuantidadeMinima(listaProduto.get(0).getQuantidadeMinima());
        } else {
            grupoProduto.setCreditoAntecipadoOutrasEmbalagens(false);
            grupoProduto.setQuantidadeMinima(0);
        }

        // The flag picks the combo type: CAOE when the group allows other packagings, otherwise
        // CA. Combos are looked up by client and type only, so two groups of one client with the
        // same flag get the same combo list.
        TipoComboProduto tipoComboProduto = grupoProduto.isCreditoAntecipadoOutrasEmbalagens() ? TipoComboProduto.CAOE : TipoComboProduto.CA;
        grupoProduto.setCombos(listarReposicaoCombo(grupoProduto.getCodigoCliente(), tipoComboProduto));
    }

    /**
     * Reads columns by position in the SELECT order of listarProdutosAderidos. Column 3 is always
     * the literal 0 in that query, and the effective adjustment always starts at 0.
     */
    private ProdutoCreditoAntecipado carregarProdutoCreditoAntecipado(Cursor cursor) {
        ProdutoCreditoAntecipado produto = new ProdutoCreditoAntecipado();

        produto.setCodigoProduto(cursor.getInt(0));
        produto.setDescricao(cursor.getString(1));
        produto.setQuantidadeAderida(cursor.getInt(2));
        produto.setQuantidadeAjusteSugerido(cursor.getInt(3));
        produto.setQuantidadeColetadaEstoque(cursor.getInt(4));
        produto.setQuantidadeEmTransito(cursor.getInt(5));

        produto.setCreditoAntecipadoOutrasEmbalagens(getBoolean(cursor, 6));
        produto.setCodigoIntercambio(cursor.getInt(7));
        produto.setMultimarca(getBoolean(cursor, 8));
        produto.setProdutoIntercambiavel(getBoolean(cursor, 9));
        produto.setQuantidadeMinima(cursor.getInt(10));
        produto.setPermiteVendaVasilhame(getBoolean(cursor, 11));
        produto.setTipoProdutoDesconto(getInteger(cursor, 12));
        produto.setQuantidadeAjusteEfetivo(0);

        return produto;
    }

    @Override
    public List<ProdutoCreditoAntecipado> listarProdutosAderidos(int codigoCliente, int codigoGrupoProdutoVenda, boolean listarProdutoFilho,
                                                                 boolean utilizarHistoricoProduto) {

        Cursor cursor = null;
        try {
            // When utilizarHistoricoProduto is true, a join on HistoricoProduto for today's
            // weekday is spliced in. Its placeholder then comes before the WHERE placeholders in
            // the SQL text. The stock join is LEFT OUTER, so a product with no collected stock
            // still appears.
            String query =
                    " SELECT" +
                            "   cpca.CodigoProduto," +
                            "   p.DescricaoReduzida," +
                            "   cpca.QuantidadeAderida as 'CA'," +
                            "   0 /*cpca.QuantidadeAjusteSugerida*/ as 'Ajuste Sug'," +
                            "   cerc.QuantidadeColetada as 'Est'," +
                            "   cpca.QuantidadeEmTrasito as 'Tran'," +
                            "   pca.IndicadorCreditoAntecipadoOutrasEmbalagens," +
                            "   pca.CodigoIntercambio," +
                            "   pca.IndicadorMultimarca, " +
                            "   cpca.IndicadorProdutoIntercambiavel, " +
                            "   pca.QuantidadeMinima, " +
                            "   p.IndicadorPermiteVendaVasilhame, " +
                            "   p.TipoProdutoDesconto " +
                            " FROM ClienteProdutoCreditoAntecipado cpca" +
                            " INNER JOIN Produto p ON" +
                            "   p._id = cpca.CodigoProduto" +
                            " INNER JOIN ProdutoCreditoAntecipado pca ON" +
                            "   pca.CodigoGrupoProdutoVenda = cpca.CodigoGrupoProdutoVenda" +
                            "   AND pca.CodigoProduto = cpca.CodigoProduto" +
                            " LEFT OUTER JOIN ClienteEstoqueRetornavelColetado cerc ON" +
                            "   cerc.CodigoCliente = cpca.CodigoCliente" +
                            "   AND cerc.CodigoProduto = pca.CodigoProduto" +
                            (utilizarHistoricoProduto ? " LEFT OUTER JOIN HistoricoProduto hp ON" +
                                    "   hp.CodigoCliente = cpca.CodigoCliente " +
                                    "    AND    hp.CodigoProduto = pca.CodigoProduto AND hp.DiaSemana = ?" : "") +
                            " WHERE" +
                            "   cpca.CodigoCliente = ?" +
                            "   AND cpca.CodigoGrupoProdutoVenda = ?";

            // When children are not listed, rows that have a parent product are dropped, which
            // leaves only the top-level products.
            if(!listarProdutoFilho) {
                query += "  AND cpca.CodigoProdutoPai IS NULL";
            }

            // With history, products sort by hp.Ordem first. A product with no history row for
            // today has NULL there, and SQLite sorts NULL before any value in ascending order.
            // Ties, and the no-history case, fall back to OrdemGrupo and then Ordem.
            query +=
                    " ORDER BY" +
                    (utilizarHistoricoProduto ? "    hp.Ordem," : "") +
                            "    pca.OrdemGrupo," +
                            "    pca.Ordem;";


            // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday in the default time
            // zone, and the value is matched against hp.DiaSemana. For example, on a Wednesday the
            // value bound is 4.
            Calendar now = Calendar.getInstance();
            int diaSemana = now.get(Calendar.DAY_OF_WEEK);

            // Arguments are bound by position, so the weekday must come first to fill the
            // placeholder in the join. The client and the sales group follow for the WHERE.
            String[] selectionArgs = utilizarHistoricoProduto ? new String[] { String.valueOf(diaSemana), String.valueOf(codigoCliente), String.valueOf(codigoGrupoProdutoVenda) }
                    : new String[] { String.valueOf(codigoCliente), String.valueOf(codigoGrupoProdutoVenda) };

            cursor = rawQuery(query, selectionArgs);
            List<ProdutoCreditoAntecipado> lista = new ArrayList<>();
            while (cursor.moveToNext()) {
                ProdutoCreditoAntecipado produto = carregarProdutoCreditoAntecipado(cursor);
                // Only products flagged as interchangeable get their children loaded, at one extra
                // query each.
                if(produto.isProdutoIntercambiavel()) {
                    produto.setProdutosFilhoIntercambiavel(listarProdutoIntercambiavel(codigoCliente, codigoGrupoProdutoVenda, produto.getCodigoProduto()));
                }
                lista.add(produto);
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Maps the code and the reduced description from the two selected columns.
     */
    private Produto carregarProdutoIntercambiavel(Cursor cursor) {
        Produto produto = new Produto(cursor.getInt(0));
        produto.setDescricaoReduzida(cursor.getString(1));

        return produto;
    }

    /**
     * Returns the client's rows in the sales group whose parent product is produtoPai, or an empty
     * list when there are none. The query has no ORDER BY, so rows come in whatever order the
     * database returns.
     */
    @Override
    public List<Produto> listarProdutoIntercambiavel(int codigoCliente, int codigogrupoProdutoVenda, int produtoPai) {


        List<Produto> lista = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query =
                    " SELECT" +
                            "   cpca.CodigoProduto," +
                            "   p.DescricaoReduzida" +
                            " FROM ClienteProdutoCreditoAntecipado cpca" +
                            " INNER JOIN Produto p ON" +
                            "   p._id = cpca.CodigoProduto" +
                            " WHERE" +
                            "   cpca.CodigoCliente = ?" +
                            "   AND cpca.CodigoGrupoProdutoVenda = ?" +
                            "   AND cpca.CodigoProdutoPai = ?;";

            cursor = rawQuery(query, new String[] { String.valueOf(codigoCliente), String.valueOf(codigogrupoProdutoVenda), String.valueOf(produtoPai) });

            while(cursor.moveToNext()) {
                lista.add(carregarProdutoIntercambiavel(cursor));
            }
        }
        finally {
            fecharObjetos(cursor);
        }

        return lista;
    }

    private ComboCreditoAntecipado carregarComboCreditoAntecipado(Cursor cursor) {
        ComboCreditoAntecipado combo = new ComboCreditoAntecipado();

        combo.setCodigoCombo(cursor.getInt(0));
        combo.setDescricao(cursor.getString(1));

        return combo;
    }

    /**
     * True when the client has at least one advance-credit row for the product in any sales group.
     * The group and parent columns are not checked.
     */
    @Override
    public boolean isCodigoProdutoCreditoAntecipado(int codigoCliente, int codigoProdutoFilho) {
        Cursor cursor = null;

        try {
            String query =
                    " SELECT" +
                            "   cpca.CodigoProduto" +
                            " FROM ClienteProdutoCreditoAntecipado cpca" +
                            " WHERE" +
                            "   cpca.CodigoCliente = ?" +
                            "   AND cpca.CodigoProduto = ?;";

            cursor = rawQuery(query, new String[] { String.valueOf(codigoCliente), String.valueOf(codigoProdutoFilho) });

            if (cursor.moveToNext()) {
                return true;
            } else {
                return false;
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Not filtered by group. DISTINCT returns a combo linked to several rows of the client only
     * once, so its items are loaded once.
     */
    public List<ComboCreditoAntecipado> listarReposicaoCombo(int codigoCliente, TipoComboProduto tipoCombo) {
        List<ComboCreditoAntecipado> saida = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A ComboRepository on the same connector loads each combo's items for this client.
            ComboRepository comboRepository = new ComboRepository(conectorBd);

            String query =
                    " SELECT DISTINCT" +
                            "   cpca.CodigoCombo," +
                            "   c.Descricao" +
                            " FROM ClienteProdutoCreditoAntecipado cpca" +
                            " INNER JOIN Combo c ON" +
                            "   c._id = cpca.CodigoCombo" +
                            " WHERE" +
                            "   cpca.CodigoCliente = ?" +
                            "   AND c.tipoCombo = ?;";

            // The combo type is matched by its code passed as text. Rows with no matching combo
            // are excluded by the inner join.
            cursor = rawQuery(query, new String[] { String.valueOf(codigoCliente), String.valueOf(tipoCombo.getCodigo()) });
            while (cursor.moveToNext()) {
                ComboCreditoAntecipado combo = carregarComboCreditoAntecipado(cursor);
                combo.setItensCombo(comboRepository.listarProdutosDoCombo(combo.getCodigoCombo(), codigoCliente));
                saida.add(combo);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return saida;
    }

}

/*
 * Reads product data from the app's SQLite tables through the inherited rawQuery and typed cursor
 * getters, and maps rows onto domain objects such as Produto, UltimaVenda, TipoProduto,
 * ProdutoFoco and MaterialDescarga. Each public method builds its SQL, binds its arguments as
 * strings in placeholder order, reads either the first row or every row, and closes the cursor
 * with fecharObjetos in a finally block. The client product list and carregar return one shared
 * column layout, which carregarProduto and preencherProduto read by position, so those queries and
 * the reader must change together. Single-row lookups give null, or zero in getAdicionalTtc and
 * getCodigoProdutoPorDescricao, when no row matches.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.database.SQLException;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoFoco;
import br.com.tortara.vendas.domain.TtvMinimoAlgoritmo;
import br.com.tortara.vendas.domain.UltimaVenda;
import br.com.tortara.vendas.domain.comodato2.MaterialDescarga;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProdutoDao extends BaseDaoImpl {

    /**
     * Its twelve columns, from p._id to p.CodigoTipoProduto, are in the same order as the first
     * twelve columns that carregar selects and that preencherProduto reads by position from column
     * 1.
     */
    public static final String SELECT_PRODUTO =
            " SELECT p._id, p.DescricaoReduzida, p.FatorUnidade " +
                    ", p.PrecoCheio, p.QuantidadeUnidade, p.Inteira, p.Volume" +
                    ", p.IndicadorPermiteVendaVasilhame " +
                    ", p.CodigoGarrafeira, p.CodigoVasilhame, p.CodigoEmbalagem" +
                    ", p.CodigoTipoProduto";

    /**
     * Returns the first UltimaVenda row for the client and product, or null when there is none;
     * the client and product codes in the result come from the arguments, and the selected
     * codigoProduto column at index 3 is not read.
     */
    public UltimaVenda carregarUltimaVenda(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(
                    getQueryUltimaVenda(),
                    new String[]{
                            String.valueOf(codigoCliente),
                            String.valueOf(codigoProduto)
                    }
            );

            if (cursor.moveToFirst()) {

                return new UltimaVenda(
                        getInteger(cursor, 0),
                        codigoCliente,
                        codigoProduto,
                        getInteger(cursor, 1),
                        getBigDecimal(cursor, 2)
                );
            }
            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the Adicional of the first TtcEscalonado band that matches the client's retail
     * category and segment, the product's type and the client's TTC value for the product, or
     * BigDecimal.ZERO when no band matches.
     */
    public BigDecimal getAdicionalTtc(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(getQueryAdicionalTtc(), new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});

            if (cursor.moveToFirst()) {
                return getBigDecimal(cursor, 0);
            }

            return BigDecimal.ZERO;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private String getQueryUltimaVenda() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT uv._id, ");
        sb.append("    uv.Quantidade, ");
        sb.append("    uv.Valor, ");
        sb.append("    uv.codigoProduto ");
        sb.append("    FROM UltimaVenda uv ");
        sb.append("    WHERE uv.codigoCliente = ? ");
        sb.append("    AND uv.codigoProduto = ?");

        return sb.toString();
    }

    /**
     * The first placeholder binds the client id and the second the product id, in the same order
     * as the argument array in getAdicionalTtc.
     */
    private String getQueryAdicionalTtc() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append("    te.Adicional ");
        sb.append(" FROM TtcEscalonado te ");
        sb.append("    JOIN Cliente c ");
        sb.append("    ON c._id = ? ");
        sb.append("    AND te.CodigoCategoriaVarejo = c.CodigoCategoria ");
        sb.append("    JOIN ClienteSegmento cs ");
        sb.append("    ON cs.CodigoCliente = c._id "); //CodigoCliente
        sb.append("    AND te.CodigoSegmento = cs.CodigoSegmento ");
        sb.append("    JOIN Produto p ");
        sb.append("    ON p._id = ?");
        sb.append("    AND cs.CodigoTipoProduto = p.CodigoTipoProduto ");
        //verifica se esta no range do Minimo e Maximo
        sb.append("    WHERE (COALESCE( (SELECT ct.ValorTtc ");
        sb.append("    FROM ClienteTtc ct ");
        sb.append("    WHERE ct.CodigoCliente = c._id ");
        sb.append("    AND ct.CodigoProduto = p._id), 0) ");
        sb.append("    BETWEEN te.Minimo AND te.Maximo)");

        return sb.toString();
    }

    /**
     * Lists every saleable product for the client, with sugerido set from the client's history for
     * dayOfWeek and with excepted history products dropped, each mapped with its type description.
     */
    public List<Produto> listaProdutosPorCliente(int codigoCliente, int dayOfWeek) {
        // The five values bind the placeholders in order: client and day for the first branch's
        // history join, client and day for the second branch's history join, then the client for
        // ExcecaoProdutoPdv.
        String[] parametros = new String[]{
                Integer.toString(codigoCliente),
                Integer.toString(dayOfWeek),
                Integer.toString(codigoCliente),
                Integer.toString(dayOfWeek),
                Integer.toString(codigoCliente)
        };

        Cursor cursor = null;
        try {
            cursor = rawQuery(getQueryProdutosPorCliente(), parametros);

            List<Produto> produtos = new ArrayList<>();
            while (cursor.moveToNext()) {
                // carregarTipoProduto is true because the query returns TipoProdutoDescricao at
                // column 12; passing false would shift every later column by one.
                Produto produto = carregarProduto(cursor, true);
                produtos.add(produto);
            }
            return produtos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Column order is the contract for preencherProduto with carregarTipoProduto true. EXCEPT
     * removes only rows equal in every column, so both branches must keep the same 19 columns in
     * the same order. The second branch fixes sugerido at 1, as the first branch gives every history
     * product, so a client's excepted history products are removed. EXCEPT also returns distinct rows,
     * and ORDER BY applies to the whole compound result. Each remuneration subquery takes the
     * FaixasVolumeRemuneracao row with the lowest _id for the product.
     */
    private String getQueryProdutosPorCliente() {
        // In the first branch the LEFT JOIN leaves hp.CodigoProduto NULL for products without a
        // history row that day, and NULL > 0 is not true, so they fall to ELSE 0. The second
        // branch uses an INNER JOIN on history, so an excepted product only leaves the list when
        // it also has history for that client and day. Example: product 7 has history on day 3 and
        // is excepted, so its sugerido 1 row is removed; product 8 is excepted without history, so
        // its sugerido 0 row has no equal and stays.
        return new StringBuilder()
                .append(" SELECT p._id , p.DescricaoReduzida , p.FatorUnidade , p.PrecoCheio , p.QuantidadeUnidade, p.Inteira , p.Volume, p.IndicadorPermiteVendaVasilhame , p.CodigoGarrafeira , p.CodigoVasilhame , p.CodigoEmbalagem, p.CodigoTipoProduto, tp.Descricao as TipoProdutoDescricao , p.TipoProdutoDesconto, p.OrdemExibicao ")
                .append(" ,CASE WHEN hp.CodigoProduto > 0 THEN 1 ") // 15
                .append("   ELSE 0  ")
                .append("  END sugerido ")
                .append(" , (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv  ") // 16
                .append("     WHERE fv.CodigoProduto = p._id  ")
                .append("     ORDER BY fv._id LIMIT 1) as CodigoFaixa ")
                .append(" , (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv  ")// 17
                .append("     WHERE fv.CodigoProduto = p._id ")
                .append("     ORDER BY fv._id LIMIT 1) as descricao ")
                .append(" , (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv ")     // 18
                .append("     WHERE fv.CodigoProduto = p._id  ")
                .append("     ORDER BY fv._id LIMIT 1) as peso ")
                .append(" FROM Produto p ")
                .append(" LEFT JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id ")
                .append(" LEFT JOIN HistoricoProduto hp ON p._id = hp.CodigoProduto  ")
                .append("     AND hp.CodigoCliente = ? AND hp.DiaSemana = ? ")
                .append(" WHERE p.permiteVenda != 0 ")
                .append(" EXCEPT ")
                .append(" SELECT p._id , p.DescricaoReduzida , p.FatorUnidade , p.PrecoCheio , p.QuantidadeUnidade, p.Inteira , p.Volume, p.IndicadorPermiteVendaVasilhame , p.CodigoGarrafeira , p.CodigoVasilhame , p.CodigoEmbalagem, p.CodigoTipoProduto, tp.Descricao as TipoProdutoDescricao , p.TipoProdutoDesconto, p.OrdemExibicao ")
                .append(" ,1  ") // 15
                .append(" ,(SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv  ") // 16
                .append("     WHERE fv.CodigoProduto = p._id  ")
                .append("   ORDER BY fv._id LIMIT 1) as CodigoFaixa ")
                .append(" ,(SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv  ") // 17
                .append("     WHERE fv.CodigoProduto = p._id  ")
                .append("   ORDER BY fv._id LIMIT 1) as descricao ")
                .append(" ,(SELECT fv.Peso FROM FaixasVolumeRemuneracao fv  ") // 18
                .append("     WHERE fv.CodigoProduto = p._id ")
                .append("   ORDER BY fv._id LIMIT 1) as peso ")
                .append(" FROM ExcecaoProdutoPdv e ")
                .append(" INNER JOIN Produto p ON p._id = e.CodigoProduto ")
                .append(" INNER JOIN HistoricoProduto hp ON p._id = hp.CodigoProduto ")
                .append("     AND hp.CodigoCliente = ? AND hp.DiaSemana = ? ")
                .append(" LEFT JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id ")
                .append(" WHERE e.CodigoCliente = ? AND p.permiteVenda != 0 ")
                .append(" ORDER BY p._id ")
                .toString();
    }

    /**
     * Takes the product id from column 0 of the current row and does not move the cursor, so the
     * caller must position it first.
     */
    public Produto carregarProduto(Cursor cursor, boolean carregarTipoProduto) {
        Produto produto = new Produto(cursor.getInt(0));
        preencherProduto(cursor, 1, produto, carregarTipoProduto);
        return produto;
    }

    /**
     * Reads columns from inicial onward with a running counter, so the cursor must hold, in order,
     * description, FatorUnidade, PrecoCheio, QuantidadeUnidade, Inteira, Volume, the vasilhame
     * permission, garrafeira, vasilhame, embalagem, type code, the type description only when
     * carregarTipoProduto is true, TipoProdutoDesconto, OrdemExibicao, sugerido, band code, band
     * description and band weight.
     */
    private void preencherProduto(Cursor cursor, int inicial, Produto produto, boolean carregarTipoProduto) {
        int contador = inicial;

        produto.setDescricaoReduzida(getString(cursor, contador++));

        // The local named quantidadeUnidade holds the FatorUnidade column, and valorCheio is
        // PrecoCheio times it: PrecoCheio 2.50 with FatorUnidade 12 gives 30.00.
        int quantidadeUnidade = cursor.getInt(contador++);
        BigDecimal valorCheio =
                getBigDecimal(cursor, contador++).multiply(BigDecimal.valueOf(quantidadeUnidade));

        produto.setFatorUnidade(quantidadeUnidade);
        produto.setValorCheio(valorCheio);
        produto.setQuantidadeUnidade(cursor.getInt(contador++));
        produto.setCervejaCheia(getBoolean(cursor, contador++));
        produto.setVolume(getBigDecimal(cursor, contador++));
        produto.setPermiteVendaVasilhame(getBoolean(cursor, contador++));
        produto.setCodigoGarrafeira(cursor.getInt(contador++));
        produto.setCodigoVasilhame(cursor.getInt(contador++));
        produto.setCodigoEmbalagem(cursor.getInt(contador++));

        // The type code column is always consumed; the description after it is read only with
        // carregarTipoProduto, so a cursor without that column must be paired with false.
        TipoProduto tipoProduto = new TipoProduto(getInteger(cursor, contador++));
        if (carregarTipoProduto) {
            tipoProduto = new TipoProduto(tipoProduto.getCodigo(), cursor.getString(contador++));
        }
        produto.setTipoProduto(tipoProduto);
        produto.setTipoProdutoDesconto(getInteger(cursor, contador++));
        produto.setOrdemExibicao(getInteger(cursor, contador++));
        produto.setSugerido(getBoolean(cursor, contador++));
        produto.setCodigoFaixaRemuneracao(getInteger(cursor, contador++));
        produto.setDescricaoRemuneracao(getString(cursor, contador++));
        // The last column is read without incrementing the counter, as nothing follows it.
        produto.setPesoRemuneracao(getInteger(cursor, contador));

        // Quantity and suggested quantity start at 1 for every product loaded here, whatever the
        // database holds.
        produto.setQuantidade(1);
        produto.setQuantidadeSugerida(1);
    }

    /**
     * Returns the TtvAlgoritmo row for the product, or null both when no row exists and when any
     * exception occurs, after logging its message; callers cannot tell these two cases apart.
     */
    public TtvMinimoAlgoritmo getTtvMinimoProduto(int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(
                    getQueryTtvAlgoritimo(),
                    new String[]{String.valueOf(codigoProduto)}
            );

            if (cursor.moveToFirst()) {

                return new TtvMinimoAlgoritmo(
                        cursor.getInt(0),
                        getBigDecimal(cursor, 1),
                        getBoolean(cursor, 2)
                );
            }
            return null;
        } catch (Exception ex) {
            Log.e(ProdutoDao.class.getSimpleName(), ex.getMessage());
            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Each fragment after the first starts with spaces, so the joined text keeps SELECT, the
     * column names and FROM apart; without them tokens would merge, as in SELECTt.CodigoProduto.
     */
    private String getQueryTtvAlgoritimo() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT");
        sb.append("    t.CodigoProduto,");
        sb.append("    t.PrecoMinimo,");
        sb.append("    t.PermiteDesconto");
        sb.append("    FROM TtvAlgoritmo t");
        sb.append("    WHERE t.CodigoProduto = ?");

        return sb.toString();
    }

    /**
     * Looks up the product's type through its CodigoTipoProduto; returns null when the product is
     * missing, when its type code has no TipoProduto row, or when the query throws.
     */
    public TipoProduto getTipoProduto(int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(
                    getQueryTipoProduto(),
                    new String[]{String.valueOf(codigoProduto)}
            );

            if (cursor.moveToFirst()) {

                return new TipoProduto(getInteger(cursor, 0), getString(cursor, 1));
            }
            return null;
        } catch (Exception ex) {
            Log.e(ProdutoDao.class.getSimpleName(), ex.getMessage());
            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private String getQueryTipoProduto() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT");
        sb.append("    tp._id,");
        sb.append("    tp.Descricao");
        sb.append("    FROM TipoProduto tp");
        sb.append("    INNER JOIN Produto p");
        sb.append("    ON tp._id = p.CodigoTipoProduto");
        sb.append("    WHERE p._id = ?");

        return sb.toString();
    }

    /**
     * Binds the given text directly as the _id parameter; any exception gives null without
     * logging, the same result as no matching row.
     */
    public TipoProduto carregarTipoProdutoPorCodigo(String codigoTipoProduto) {
        String[] parametros = new String[]{codigoTipoProduto};

        Cursor cursor = null;
        try {
            cursor = rawQuery(
                    "SELECT _id, Descricao FROM TipoProduto WHERE _id = ?",
                    parametros
            );

            if (cursor.moveToFirst()) {
                return new TipoProduto(
                        getInteger(cursor, 0),
                        getString(cursor, 1)
                );
            }

            return null;
        } catch (Exception e) {
            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Loads one product in the shared layout. With carregarTipoProduto true the query adds
     * tp.Descricao and an INNER JOIN, so a product whose type code has no TipoProduto row returns
     * null, while with false the same product loads.
     */
    public Produto carregar(int codigoProduto, boolean carregarTipoProduto) {
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            // The sugerido CASE gives 1 for any product with a positive _id, so products loaded
            // here are flagged as suggested, unlike the history-based flag in the client list.
            query.append(" SELECT p._id, p.DescricaoReduzida, p.FatorUnidade ")
                    .append(", p.PrecoCheio, p.QuantidadeUnidade, p.Inteira, p.Volume")
                    .append(", p.IndicadorPermiteVendaVasilhame ")
                    .append(", p.CodigoGarrafeira, p.CodigoVasilhame, p.CodigoEmbalagem")
                    .append(", p.CodigoTipoProduto")//11
                    .append(carregarTipoProduto ? ", tp.Descricao " : " ")//12
                    .append("  , p.TipoProdutoDesconto ") // 13
                    .append("  , p.OrdemExibicao ") // 14
                    .append(" ,  CASE")//15
                    .append("   WHEN p._id > 0 THEN 1")
                    .append("   ELSE 0 ")
                    .append("   END sugerido,")
                    .append("   (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as CodigoFaixa, ") // 16
                    .append("   (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as descricao, ") // 17
                    .append("   (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as peso  ") // 18
                    .append("FROM Produto p ")
                    .append(carregarTipoProduto ? "INNER JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " : " ")
                    .append("WHERE p._id = ?");

            String[] parametros = new String[]{Integer.toString(codigoProduto)};

            cursor = rawQuery(query.toString(), parametros);

            // On a fresh cursor moveToNext moves to the first row, so only the first match is
            // read.
            if (cursor.moveToNext()) {
                return carregarProduto(cursor, carregarTipoProduto);
            }
            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns one ProdutoFoco per product code in the client's ClienteProdutoFoco rows that has a
     * Produto row, or an empty list. GROUP BY collapses repeated product codes, and SQLite takes
     * ValorObjetivo and IndicadorPossuiObjetivo from one of the grouped rows.
     */
    public List<ProdutoFoco> listarProdutosFoco(int codigoCliente) {
        List<ProdutoFoco> produtosFoco = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(
                    "SELECT CodigoProduto, p.DescricaoReduzida, ValorObjetivo, IndicadorPossuiObjetivo " +
                            "FROM  ClienteProdutoFoco " +
                            "INNER JOIN Produto p ON p._id = CodigoProduto " +
                            " WHERE CodigoCliente = ? GROUP BY CodigoProduto",
                    new String[]{String.valueOf(codigoCliente)});

            ProdutoFoco produtoFoco;
            while (cursor.moveToNext()) {
                produtoFoco = new ProdutoFoco();

                produtoFoco.setCodigo(cursor.getInt(0));
                produtoFoco.setDescricaoResumida(getString(cursor, 1));
                produtoFoco.setValorObjetivo(getInteger(cursor, 2));
                produtoFoco.setPossuiObjetivo(getBoolean(cursor, 3));

                produtosFoco.add(produtoFoco);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return produtosFoco;
    }

    /**
     * Refreshes an existing Produto in place, keyed by its current code; when no row is found the
     * object is left as it was. Unlike preencherProduto it leaves Quantidade and
     * QuantidadeSugerida untouched.
     */
    public void carregarInformacoesProdutoReverPedido(Produto produto, boolean carregarTipoProduto) {
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            // This query puts sugerido and the remuneration band columns before OrdemExibicao and
            // TipoProdutoDesconto, a different order from preencherProduto's, so the values are
            // read below by constant index instead.
            query.append(" SELECT p._id, p.DescricaoReduzida, p.FatorUnidade ")
                    .append(", p.PrecoCheio, p.QuantidadeUnidade, p.Inteira, p.Volume")
                    .append(", p.IndicadorPermiteVendaVasilhame ")
                    .append(", p.CodigoGarrafeira, p.CodigoVasilhame, p.CodigoEmbalagem")
                    .append(", p.CodigoTipoProduto")//11
                    .append(carregarTipoProduto ? ", tp.Descricao " : " ")//12
                    .append(" ,  CASE")//13
                    .append("   WHEN p._id > 0 THEN 1")
                    .append("   ELSE 0 ")
                    .append("   END sugerido,")
                    .append("   (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as CodigoFaixa, ") // 14
                    .append("   (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as descricao, ") // 15
                    .append("   (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as peso,  ") // 16
                    .append("    p.OrdemExibicao, ") // 17
                    .append("    p.TipoProdutoDesconto ") // 18
                    .append("FROM Produto p ")
                    .append(carregarTipoProduto ? "INNER JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " : " ")
                    .append("WHERE p._id = ?");

            String[] parametros = new String[]{String.valueOf(produto.getCodigo())};

            cursor = rawQuery(query.toString(), parametros);

            if (cursor.moveToNext()) {

                produto.setDescricaoReduzida(getString(cursor, 1));

                int quantidadeUnidade = cursor.getInt(2);
                BigDecimal valorCheio =
                        getBigDecimal(cursor, 3).multiply(BigDecimal.valueOf(quantidadeUnidade));

                produto.setFatorUnidade(quantidadeUnidade);
                produto.setValorCheio(valorCheio);
                produto.setQuantidadeUnidade(cursor.getInt(4));
                produto.setCervejaCheia(getBoolean(cursor, 5));
                produto.setVolume(getBigDecimal(cursor, 6));
                produto.setPermiteVendaVasilhame(getBoolean(cursor, 7));
                produto.setCodigoGarrafeira(cursor.getInt(8));
                produto.setCodigoVasilhame(cursor.getInt(9));
                produto.setCodigoEmbalagem(cursor.getInt(10));

                if (carregarTipoProduto) {
                    produto.setTipoProduto(new TipoProduto(getInteger(cursor, 11), cursor.getString(12)));
                } else {
                    produto.setTipoProduto(new TipoProduto(getInteger(cursor, 11)));
                }
                produto.setSugerido(getBoolean(cursor, 13));
                produto.setCodigoFaixaRemuneracao(getInteger(cursor, 14));
                produto.setDescricaoRemuneracao(getString(cursor, 15));
                produto.setPesoRemuneracao(getInteger(cursor, 16));
                produto.setOrdemExibicao(getInteger(cursor, 17));
                produto.setTipoProdutoDesconto(getInteger(cursor, 18));
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Resolves a product's packaging material in two steps, using CodigoGarrafeira and
     * CodigoVasilhame with their first character removed by SUBSTR(x, 2, LENGTH(x)); for example
     * '51234' becomes '1234'. Returns null when neither step yields a row.
     */
    public MaterialDescarga getMaterialProduto(int codigoProduto) {
        String[] parametros = new String[]{String.valueOf(codigoProduto)};
        Cursor cursor = null;
        try {
            String subQueryMaterialItem = "SELECT " +
                    "   SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) as garrafeira, " +
                    "   SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame)) as vasilhame, " +
                    "  mi.QuantidadeUnidade ";

            // The MaterialItem join has no ON clause and filters in WHERE instead, matching the
            // item whose parent is the trimmed garrafeira code and whose child is the trimmed
            // vasilhame code.
            String queryMaterial = subQueryMaterialItem +
                    "   From Produto p " +
                    "       INNER JOIN MaterialItem mi WHERE mi.CodigoMaterial = SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) " +
                    "       AND mi.CodigoMaterialFilho = SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame)) " +
                    "      AND p._id = ?";

            String querySubLocal = "SELECT " +
                    "   SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) as garrafeira, " +
                    "   SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame)) as vasilhame, " +
                    "   m.Capacidade ";

            // The OR join can match a Material row for the garrafeira code and another for the
            // vasilhame code, so the cursor may hold several rows; only the first is read.
            String queryMaterialPorSubLocal = querySubLocal +
                    "    From  Produto p" +
                    "    INNER JOIN Material m ON m._id = SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) " +
                    "   OR m._id = SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame))" +
                    "   WHERE p._id = ?";


            try {
                cursor = rawQuery(queryMaterialPorSubLocal, parametros);
                // The sub-location result is used only when the first row's garrafeira column
                // reads as 0; the unit quantity is then set to 1 and column 2 carries the Material
                // capacity.
                if (cursor.moveToFirst() && cursor.getInt(0) == 0) {

                    return new MaterialDescarga(
                            cursor.getInt(0), /*Garrafeira*/
                            cursor.getInt(1),/*CodigoVasilhame*/
                            1, /*Quantidade Unidade*/
                            cursor.getInt(2) /*CodigoGarrafeiraTabCapacidade*/
                    );
                }
            } catch (SQLException e) {
                // An SQLException here is logged and control falls through to the MaterialItem
                // query.
                Timber.e(e, "erro ao carregar CodigoVasilhame");
            }
            // Closes the first cursor before the variable is reassigned, since the finally block
            // closes only the cursor it holds last.
            fecharObjetos(cursor);

            String[] param = new String[]{String.valueOf(codigoProduto)};
            try {
                cursor = rawQuery(queryMaterial, param);
                if (cursor.moveToFirst()) {

                    // The fallback takes the unit quantity from MaterialItem and passes 0 as the
                    // capacity.
                    return new MaterialDescarga(
                            cursor.getInt(0), /*Garrafeira*/
                            cursor.getInt(1),/*CodigoVasilhame*/
                            cursor.getInt(2), /*Quantidade Unidade*/
                            0
                    );

                }
            } catch (SQLException e) {
                // A failure in the fallback is logged and the method returns null.
                Timber.e(e, "erro ao carregar CodigoVasilhame");
            }
            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the _id of the first product whose DescricaoReduzida equals the text exactly, or 0
     * when none matches; with duplicate descriptions the query has no ORDER BY, so which id comes
     * back is not determined.
     */
    public int getCodigoProdutoPorDescricao(String descricao) {
        Cursor cursor = null;
        try {
            String query = "SELECT p._id from Produto p where DescricaoReduzida = ?";

            String[] parametros = new String[]{descricao};

            cursor = rawQuery(query, parametros);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            fecharObjetos(cursor);
        }
    }
}

/*
 * Reads products and their prices from the local SQLite database through RepositoryBase's
 * rawQuery, and turns the rows into Produto, Preco and related domain objects. Most product
 * queries start with SELECT_PRODUTO and append extra columns in the order preencherProduto reads
 * them, so that string, each query and preencherProduto have to change together. The price loaders
 * take a map of Produto keyed by product code and bind one or more parameters per product. They
 * add Preco entries to those same objects and return a LinkedHashMap of the products that matched
 * a row. aplicarAdicionalTTC and carregarPrecoDesafio read a MINIMO_ESCALONADO price that the foco
 * or segmento loaders add, so those loaders have to run first.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import br.com.tortara.vendas.domain.CalculoValorUnitarioProduto;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoGrupoAdesaoCreditoAntecipado;
import br.com.tortara.vendas.domain.TtvMinimoAlgoritmo;
import br.com.tortara.vendas.domain.UltimaVenda;
import br.com.tortara.vendas.domain.comodato2.MaterialDescarga;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.rules.PrecoRules;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ProdutoRepository extends RepositoryBase implements IProdutoRepository {
    /**
     * Twelve columns with _id at index 0. carregarProduto reads index 0 as the code, and
     * preencherProduto reads indices 1 to 11 in exactly this order, so inserting or reordering a
     * column here shifts every field read after it. Queries that add the type description,
     * sugerido, remuneration range and display columns must append them after CodigoTipoProduto.
     */
    private static final String SELECT_PRODUTO = " SELECT " +
            "   p._id" +
            " , p.DescricaoReduzida" +
            " , p.FatorUnidade" +
            " , p.PrecoCheio" +
            " , p.QuantidadeUnidade" +
            " , p.Inteira" +
            " , p.Volume" +
            " , p.IndicadorPermiteVendaVasilhame" +
            " , p.CodigoGarrafeira" +
            " , p.CodigoVasilhame" +
            " , p.CodigoEmbalagem" +
            " , p.CodigoTipoProduto";

    /**
     * Kept alongside the base class's connection so carregarProdutoGrupoAdesaoPrazao100List can
     * hand it to CalculoValorUnitarioProduto.
     */
    private IConectorBD conector;

    public ProdutoRepository(IConectorBD conector) {
        super(conector);
        this.conector = conector;
    }

    /**
     * Loads without the type description, so the product's TipoProduto carries only its code.
     */
    @Override
    public Produto carregar(int codigoProduto) {
        return carregar(codigoProduto, false);
    }

    /**
     * Loads one product by code, or returns null when no row matches. When exibirTipoProduto is
     * true, the type description is selected and TipoProduto is joined with INNER JOIN, so a
     * product whose CodigoTipoProduto has no TipoProduto row also yields null. When it is false
     * the join is left out and both optional fragments are just blanks.
     */
    @Override
    public Produto carregar(int codigoProduto, boolean exibirTipoProduto) {
        Cursor cursor = null;
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(SELECT_PRODUTO);
            // The description has to land right after CodigoTipoProduto, at index 12, because
            // preencherProduto reads it there only when exibirTipoProduto is true.
            queryBuilder.append(exibirTipoProduto ? ", tp.Descricao " : " ");

            // This CASE marks every product with a positive _id as sugerido. The list queries
            // instead base sugerido on a HistoricoProduto match.
            queryBuilder.append(" ,  CASE");
            queryBuilder.append("   WHEN p._id > 0 THEN 1");
            queryBuilder.append("   ELSE 0 ");
            queryBuilder.append("   END sugerido,");
            // Each of the three subqueries takes the FaixasVolumeRemuneracao row with the lowest
            // _id for the product, so code, description and weight all come from the same row. All
            // three are null when the product has no range.
            queryBuilder.append("   (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as CodigoFaixa, ");
            queryBuilder.append("   (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as descricao, ");
            queryBuilder.append("   (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as peso,  ");
            queryBuilder.append("    p.OrdemExibicao, ");
            queryBuilder.append("    p.TipoProdutoDesconto ");
            queryBuilder.append("FROM Produto p ");

            queryBuilder.append(exibirTipoProduto ? "INNER JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " : " ");
            queryBuilder.append("WHERE p._id = ?");

            String[] parametros = {Integer.toString(codigoProduto)};

            cursor = rawQuery(queryBuilder.toString(), parametros);

            // Only the first row is mapped; any further rows are ignored.
            if (cursor.moveToNext()) {
                return carregarProduto(cursor, exibirTipoProduto);
            }

            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lists every product in _id order with only the twelve base columns, so no type description
     * is read.
     */
    @Override
    public List<Produto> listarTodos() {
        Cursor cursor = null;
        try {
            String query = SELECT_PRODUTO +
                    " FROM Produto p " +
                    " ORDER BY p._id ";

            List<Produto> produtos = new ArrayList<>();
            cursor = rawQuery(query, null);

            while (cursor.moveToNext()) {
                produtos.add(carregarProduto(cursor, false));
            }

            return produtos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lists the products whose permiteVenda is not zero, minus those in the client's
     * ExcecaoProdutoPdv list, in _id order. sugerido is 1 only when HistoricoProduto has an entry
     * for the product, client and weekday.
     */
    @Override
    public List<Produto> listarTodosporCliente(int codigoCliente, int diaSemana) {
        Cursor cursor = null;
        try {
            // EXCEPT removes only rows that are identical column by column. Both halves therefore
            // select the same columns, with the same sugerido CASE and the same subqueries, and
            // each half has its own HistoricoProduto join so sugerido comes out equal. The final
            // ORDER BY sorts the whole compound result.
            String query =
                    SELECT_PRODUTO + ",  tp.Descricao," +
                            "   CASE " +
                            "    WHEN hp.CodigoProduto > 0 THEN 1" +
                            "   ELSE 0 " +
                            "   END sugerido, " +
                            "  (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as CodigoFaixa, " +
                            "   (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as descricao, " +
                            "   (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as peso, " +
                            "   p.OrdemExibicao, " +
                            "  p.TipoProdutoDesconto " +
                            " FROM Produto p " +
                            " LEFT JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " +
                            " LEFT JOIN HistoricoProduto hp ON p._id = hp.CodigoProduto AND hp.CodigoCliente = ? AND hp.DiaSemana = ? " +
                            " WHERE p.permiteVenda != 0" +
                            " EXCEPT " + " " +
                            SELECT_PRODUTO + ",  tp.Descricao, " +
                            "   CASE " +
                            "    WHEN hp.CodigoProduto > 0 THEN 1" +
                            "   ELSE 0 " +
                            "   END sugerido " +
                            ", (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as CodigoFaixa, " +
                            " (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as descricao, " +
                            " (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as peso, " +
                            "   p.OrdemExibicao, " +
                            "  p.TipoProdutoDesconto " +
                            " FROM ExcecaoProdutoPdv e " +
                            " INNER JOIN Produto p ON p._id = e.CodigoProduto " +
                            " LEFT JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " +
                            " LEFT JOIN HistoricoProduto hp ON p._id = hp.CodigoProduto AND hp.CodigoCliente = ? AND hp.DiaSemana = ? " +
                            " WHERE e.CodigoCliente = ? AND p.permiteVenda != 0 ORDER BY p._id ";

            List<Produto> produtos = new ArrayList<>();

            // Five parameters in placeholder order: client and weekday for the first half's
            // history join, client and weekday for the second half's, then the client for the
            // exception filter.
            cursor = rawQuery(query, new String[]{
                    Integer.toString(codigoCliente), Integer.toString(diaSemana),
                    Integer.toString(codigoCliente), Integer.toString(diaSemana),
                    Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {
                // The query selects tp.Descricao right after CodigoTipoProduto, so the description
                // mode must be on.
                produtos.add(carregarProduto(cursor, true));
            }

            return produtos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns one Produto per exception row for the client, built with only its code. Duplicate
     * rows in the table give duplicate entries.
     */
    @Override
    public List<Produto> listarTodasExcecoes(int codigoCliente) {
        Cursor cursor = null;
        try {
            String query = " SELECT " +
                    " CodigoProduto " +
                    " FROM ExcecaoProdutoPdv e " +
                    " WHERE CodigoCliente = ? ";

            List<Produto> produtos = new ArrayList<>();

            cursor = rawQuery(query, new String[]{Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {
                produtos.add(new Produto(getInteger(cursor, 0).intValue()));
            }

            return produtos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * The code comes from column 0 and everything else is read from column 1 on, so the cursor
     * must follow the SELECT_PRODUTO layout.
     */
    private Produto carregarProduto(Cursor cursor, boolean exibirTipoProduto) {
        Produto produto = new Produto(cursor.getInt(0));
        preencherProduto(cursor, 1, produto, exibirTipoProduto);
        return produto;
    }

    /**
     * Reads the columns one after another, incrementing columnIndex after each read. For carregar
     * with exibirTipoProduto true, CodigoTipoProduto is at 11, Descricao at 12, sugerido at 13,
     * CodigoFaixa at 14, descricao at 15, peso at 16, OrdemExibicao at 17 and TipoProdutoDesconto
     * at 18, and the suggested-quantity read then goes to 19.
     */
    private void preencherProduto(Cursor cursor, int columnIndex, Produto produto, boolean exibirTipoProduto) {
        produto.setDescricaoReduzida(getString(cursor, columnIndex++));
        int fator = cursor.getInt(columnIndex++);
        produto.setFatorUnidade(fator);

        BigDecimal precoCheio = getBigDecimal(cursor, columnIndex++);
        // PrecoCheio is stored per unit and is scaled by FatorUnidade. For example, a PrecoCheio
        // of 2.50 with a factor of 12 gives a valor cheio of 30.00.
        precoCheio = precoCheio.multiply(BigDecimal.valueOf(fator));

        produto.setValorCheio(precoCheio);
        produto.setQuantidadeUnidade(cursor.getInt(columnIndex++));
        produto.setCervejaCheia(getBoolean(cursor, columnIndex++));
        produto.setVolume(getBigDecimal(cursor, columnIndex++));
        produto.setPermiteVendaVasilhame(getBoolean(cursor, columnIndex++));
        produto.setCodigoGarrafeira(cursor.getInt(columnIndex++));
        produto.setCodigoVasilhame(cursor.getInt(columnIndex++));
        produto.setCodigoEmbalagem(cursor.getInt(columnIndex++));

        TipoProduto tipoProduto;
        // The flag must match whether the query selected tp.Descricao. Otherwise every later
        // column is read one position off.
        if (exibirTipoProduto) {
            tipoProduto = new TipoProduto(getInteger(cursor, columnIndex++), cursor.getString(columnIndex++));
        } else {
            tipoProduto = new TipoProduto(getInteger(cursor, columnIndex++));
        }
        produto.setTipoProduto(tipoProduto);

        produto.setSugerido(getBoolean(cursor, columnIndex++));
        produto.setCodigoFaixaRemuneracao(getInteger(cursor, columnIndex++));
        produto.setDescricaoRemuneracao(getString(cursor, columnIndex++));
        produto.setPesoRemuneracao(getInteger(cursor, columnIndex++));
        produto.setOrdemExibicao(getInteger(cursor, columnIndex++));
        produto.setTipoProdutoDesconto(getInteger(cursor, columnIndex++));

        // Reads one column past TipoProdutoDesconto, and falls back to the fixed index 15 when
        // that read gives null. In carregarPorPedido's layout (SELECT_PRODUTO, sugerido,
        // OrdemExibicao, TipoProdutoDesconto, QuantidadeSugerida), index 15 is
        // ip.QuantidadeSugerida.
        Integer quantidadeSugerida = getInteger(cursor, columnIndex++);
        if (quantidadeSugerida == null) {
            quantidadeSugerida = getInteger(cursor, 15);
        }
        // When neither column holds a value, the product's current quantity becomes its suggested
        // quantity.
        produto.setQuantidadeSugerida(quantidadeSugerida != null ? quantidadeSugerida : produto.getQuantidade());
    }

    /**
     * Fills, in place, Produto objects that are already in the map. Each row is looked up by its
     * _id while the IN list is built from getCodigo, so map keys must equal product codes. Only
     * products with IsVendavel = 1 are touched; the others keep their current fields. An empty map
     * runs no query. Any exception is logged as a warning and swallowed, so the caller cannot tell
     * whether the fill happened.
     */
    @Override
    public void preencherInformacoesProduto(LinkedHashMap<Integer, Produto> produtos, int codigoCliente, int diaSemana) {
        Cursor cursor = null;
        try {
            int qtdProdutos = produtos.size();

            if (qtdProdutos > 0) {

                String seletor = StringUtils.montarSeletorOperadorIN(qtdProdutos);
                // The layout is [client, weekday, code1 … codeN], because the HistoricoProduto
                // join placeholders come before the IN list in the SQL. For example, three
                // products give five parameters.
                String[] parametros = new String[qtdProdutos + 2];

                parametros[0] = Integer.toString(codigoCliente);
                parametros[1] = Integer.toString(diaSemana);
                int cont = 2;
                for (Produto produto : produtos.values()) {
                    parametros[cont++] = String.valueOf(produto.getCodigo());
                }

                String query = SELECT_PRODUTO + ",  tp.descricao, " +
                        "  CASE " +
                        " WHEN hp.CodigoProduto > 0 THEN 1" +
                        "  ELSE 0 " +
                        "   END sugerido, " +
                        "  (SELECT fv.CodigoFaixa FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as CodigoFaixa, " +
                        "   (SELECT fv.Descrição FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as descricao, " +
                        "   (SELECT fv.Peso FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = p._id ORDER BY fv._id LIMIT 1) as peso, " +
                        "   p.OrdemExibicao, " +
                        "  p.TipoProdutoDesconto " +
                        " FROM Produto p " +
                        " LEFT JOIN TipoProduto tp ON p.CodigoTipoProduto = tp._id " +
                        " LEFT JOIN HistoricoProduto hp ON p._id = hp.CodigoProduto AND hp.CodigoCliente = ? AND hp.DiaSemana = ? " +
                        " WHERE p.IsVendavel=1 AND p._id IN(" + seletor + ") ORDER BY p.DescricaoReduzida ";

                cursor = rawQuery(query, parametros);

                while (cursor.moveToNext()) {
                    // The type description is selected here, so preencherProduto runs in
                    // description mode. ORDER BY DescricaoReduzida only changes the order in which
                    // the objects are filled.
                    Produto prod = produtos.get(cursor.getInt(0));
                    preencherProduto(cursor, 1, prod, true);
                }
            }
        } catch (Exception e) {
            Log.w("ProdutoRepository", "Falha ao tentar buscar os produtos pelos códigos. Exception = " + e);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the substitute products configured for a product inside a flexible combo. Each
     * ComboProdutoFlexivel row for that combo and product contributes the Produto named by its
     * CodigoProdutoTroca.
     */
    @Override
    public List<Produto> listarProdutosSubstitutos(int codigoCombo, int codigoProduto) {
        Cursor cursor = null;
        try {
            String sql = SELECT_PRODUTO + " FROM Produto p JOIN ComboProdutoFlexivel cpf ON " +
                    "  cpf.CodigoProdutoTroca = p._id WHERE " +
                    "  cpf.CodigoCombo = ? " +
                    "  AND cpf.CodigoProduto = ?";

            String[] parametros = new String[]{Integer.toString(codigoCombo), Integer.toString(codigoProduto)};

            cursor = this.rawQuery(sql, parametros);

            List<Produto> produtos = new ArrayList<>();
            while (cursor.moveToNext()) {
                Produto produto = carregarProduto(cursor, false);
                produtos.add(produto);
            }

            return produtos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Works like listarProdutosSubstitutos, but EXCEPT drops substitutes that appear in the
     * client's ExcecaoProdutoPdv list. Both halves select only the SELECT_PRODUTO columns, so rows
     * compare column by column.
     */
    @Override
    public List<Produto> listarProdutosSubstitutosPorCliente(int codigoCombo, int codigoProduto, int codigoCliente) {
        Cursor cursor = null;
        try {
            String sql = SELECT_PRODUTO +
                    " FROM Produto p JOIN ComboProdutoFlexivel cpf ON " +
                    "   cpf.CodigoProdutoTroca = p._id WHERE" +
                    "   cpf.CodigoCombo = ?" +
                    "   AND cpf.CodigoProduto = ? " +
                    "   EXCEPT " +
                    SELECT_PRODUTO +
                    " FROM Produto p JOIN ExcecaoProdutoPdv exc ON " +
                    "     exc.CodigoProduto = p._id " +
                    " AND exc.CodigoCliente = ?";
            // The parameter order is combo, product, client, matching the placeholders from the
            // first half to the second.
            String[] parametros = new String[]{Integer.toString(codigoCombo), Integer.toString(codigoProduto), Integer.toString(codigoCliente)};
            cursor = this.rawQuery(sql, parametros);

            List<Produto> produtos = new ArrayList<>();
            while (cursor.moveToNext()) {
                Produto produto = carregarProduto(cursor, false);
                produtos.add(produto);
            }

            return produtos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Adds the client's foco price ranges to the given products as MINIMO_ESCALONADO prices. The
     * returned map is a LinkedHashMap in cursor order and holds only the products that received at
     * least one price.
     */
    @Override
    public HashMap<Integer, Produto> carregarPrecoFoco(HashMap<Integer, Produto> produtosIniciais, int codigoCliente) {
        HashMap<Integer, Produto> produtosRetorno = new LinkedHashMap<>();

        List<String> argumentos = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder sqlBuilder = new StringBuilder()
                    .append(" SELECT ")
                    .append("      p.Valor,")
                    .append("       pr.FatorUnidade,")
                    .append("       pr._id,")
                    .append("       p.Minimo,")
                    .append("       p.Maximo")
                    .append("  FROM ClienteTabelaPrecoFoco fc")
                    .append("  JOIN Preco p")
                    .append("    ON p.Codigo = fc.CodigoPrecoFoco")
                    .append("  JOIN Produto pr")
                    .append("    ON pr._id = fc.CodigoProduto")
                    .append(" WHERE fc.CodigoCliente = ?");

            argumentos.add(String.valueOf(codigoCliente));

            // With a null or empty map no product filter is added, so every foco row of the client
            // is read and looked up in the map.
            if (CollectionUtils.isNotEmpty(produtosIniciais)) {
                sqlBuilder.append(" AND (");

                for (Produto produto : produtosIniciais.values()) {
                    argumentos.add(String.valueOf(produto.getCodigo()));

                    // Only foco ranges with a nonzero Minimo and a nonzero Maximo are taken. Each
                    // clause ends with " OR ", and deleting the last three characters drops the
                    // final "OR ", leaving a harmless space before ")".
                    sqlBuilder.append("(pr._id = ? AND  p.Minimo != 0 AND p.Maximo != 0) OR ");
                }

                sqlBuilder.delete(sqlBuilder.length() - 3, sqlBuilder.length());
                sqlBuilder.append(")");
            }

            // Appended outside the product parentheses so it applies to every row. It drops
            // products that have a ManutencaoPDVFoco entry for the client with ContinuaAderido =
            // 0.
            sqlBuilder.append(" AND NOT EXISTS (select mpf.CodigoCliente FROM ManutencaoPDVFoco mpf WHERE mpf.CodigoCliente = fc.CodigoCliente AND mpf.CodigoProduto = fc.CodigoProduto AND mpf.ContinuaAderido = 0 ) ");


            cursor = rawQuery(sqlBuilder.toString(), argumentos.toArray(new String[argumentos.size()]));

            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(2);
                BigDecimal precoFoco = getBigDecimal(cursor, 0);
                BigDecimal fator = getBigDecimal(cursor, 1);
                // The unit price is scaled by FatorUnidade. For example, 2.40 × 12 gives 28.80.
                precoFoco = precoFoco.multiply(fator);
                int minimo = getInteger(cursor, 3);
                int maximo = getInteger(cursor, 4);

                Produto produto = produtosIniciais.get(codigoProduto);
                // A product with several foco ranges gets one Preco per row, each with its own
                // Minimo and Maximo. retorno still keeps a single entry per product.
                produto.adicionarValor(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla(), precoFoco, minimo, maximo));
                produtosRetorno.put(codigoProduto, produto);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return produtosRetorno;
    }

    /**
     * Adds segment prices as MINIMO_ESCALONADO. Carga is joined without a condition, and it
     * selects the ClienteSegmento rows whose CodigoTipoProduto equals the load's type. For each
     * product, the PrecoSegmento row is chosen by the correlated subquery.
     */
    @Override
    public HashMap<Integer, Produto> carregarPrecoSegmento(HashMap<Integer, Produto> produtosIniciais, int codigoCliente) {
        List<String> argumentos = new ArrayList<>();
        HashMap<Integer, Produto> produtosRetorno = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append(" SELECT ");
            sqlBuilder.append("       pr.Valor,");
            sqlBuilder.append("       p.FatorUnidade,");
            sqlBuilder.append("       p._id,");
            sqlBuilder.append("       pr.Minimo,");
            sqlBuilder.append("       pr.Maximo");
            sqlBuilder.append("  FROM Produto p");
            sqlBuilder.append("  JOIN Carga c");
            sqlBuilder.append("  JOIN ClienteSegmento cs");
            sqlBuilder.append("    ON cs.CodigoTipoProduto IS NOT NULL");
            sqlBuilder.append("   AND cs.CodigoTipoProduto = c.CodigoTipoProduto");
            sqlBuilder.append("  JOIN PrecoSegmento ps");
            sqlBuilder.append("    ON ps._id = (SELECT ps2._id ");
            sqlBuilder.append("                   FROM PrecoSegmento ps2");
            sqlBuilder.append("                  WHERE(ps2.CodigoSegmento = cs.CodigoSegmento");
            sqlBuilder.append("                     OR ps2.CodigoSegmento is null)");
            sqlBuilder.append("                    AND ps2.CodigoProduto = p._id");
            // SQLite sorts NULL first in ascending order, and therefore last under DESC. A
            // PrecoSegmento row for the client's own segment thus wins over a row with a null
            // CodigoSegmento, which is used only when no specific row exists.
            sqlBuilder.append("               ORDER BY ps2.CodigoSegmento DESC");
            sqlBuilder.append("               LIMIT 1)");
            sqlBuilder.append("  JOIN Preco pr");
            sqlBuilder.append("    ON pr.Codigo = ps.CodigoPreco");
            sqlBuilder.append(" WHERE cs.CodigoCliente = ?");
            argumentos.add(String.valueOf(codigoCliente));

            if (CollectionUtils.isNotEmpty(produtosIniciais)) {
                sqlBuilder.append(" AND (");
                for (Produto produto : produtosIniciais.values()) {
                    argumentos.add(String.valueOf(produto.getCodigo()));
                    // Each product appends two clauses with one placeholder each, so its code is
                    // added twice, in the same order as the clauses.
                    argumentos.add(String.valueOf(produto.getCodigo()));

                    sqlBuilder.append("(p._id = ?) OR ");
                    sqlBuilder.append("(p._id = ? AND 1 BETWEEN pr.Minimo AND pr.Maximo) OR ");
                }

                // Drops the final "OR " left by the last product's second clause before closing
                // the parenthesis.
                sqlBuilder.delete(sqlBuilder.length() - 3, sqlBuilder.length());
                sqlBuilder.append(")");
            }
            cursor = rawQuery(sqlBuilder.toString(), argumentos.toArray(new String[argumentos.size()]));
            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(2);
                BigDecimal precoMinimoDesconto = getBigDecimal(cursor, 0);
                BigDecimal fator = getBigDecimal(cursor, 1);
                // Scales the per-unit segment price by FatorUnidade, the same way as the foco
                // prices.
                precoMinimoDesconto = precoMinimoDesconto.multiply(fator);
                int minimo = getInteger(cursor, 3);
                int maximo = getInteger(cursor, 4);

                Produto produto = produtosIniciais.get(codigoProduto);
                produto.adicionarValor(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla(), precoMinimoDesconto, minimo, maximo));
                produtosRetorno.put(codigoProduto, produto);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return produtosRetorno;
    }

    /**
     * Adds a tiered TTC amount to each product's existing MINIMO_ESCALONADO price. Rows are found
     * by joining the client's category and segment with TtcEscalonado and the products whose type
     * matches the segment's type.
     */
    @Override
    public void aplicarAdicionalTTC(HashMap<Integer, Produto> produtos, int codigoCliente) {
        List<String> argumentos = new ArrayList<>();
        int quantidadeProdutos = produtos.size();

        Cursor cursor = null;
        try {
            StringBuilder sqlBuilder = new StringBuilder()
                    .append(" SELECT p._id, ")
                    .append("        te.Adicional  ")
                    .append("   FROM TtcEscalonado te")
                    .append("   JOIN Cliente c")
                    .append("     ON c._id = ?")
                    .append("    AND te.CodigoCategoriaVarejo = c.CodigoCategoria")
                    .append("   JOIN ClienteSegmento cs")
                    .append("     ON cs.CodigoCliente = c._id")
                    .append("    AND te.CodigoSegmento = cs.CodigoSegmento")
                    .append("   JOIN Produto p")
                    .append("     ON p._id IN (")
                    .append(StringUtils.montarSeletorOperadorIN(quantidadeProdutos))
                    .append(")")
                    .append("   AND cs.CodigoTipoProduto = p.CodigoTipoProduto")
                    .append("  WHERE (COALESCE( (SELECT ct.ValorTtc ")
                    .append(" FROM ClienteTtc ct ")
                    .append(" WHERE ct.CodigoCliente = c._id ")
                    .append("  AND ct.CodigoProduto = p._id), 0)  ")
                    .append(" BETWEEN te.Minimo AND te.Maximo)");

            // The client goes first for "c._id = ?", which precedes the IN placeholders in the
            // SQL, and then the map keys are added in iteration order.
            argumentos.add(String.valueOf(codigoCliente));
            for (Integer codigoProduto : produtos.keySet()) {
                argumentos.add(String.valueOf(codigoProduto.intValue()));
            }

            cursor = rawQuery(sqlBuilder.toString(), argumentos.toArray(new String[argumentos.size()]));

            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(0);
                BigDecimal adicional = getBigDecimal(cursor, 1);

                Produto produto = produtos.get(codigoProduto);
                // Needs a MINIMO_ESCALONADO price already on the product, added by
                // carregarPrecoFoco or carregarPrecoSegmento. For example, 28.80 plus an
                // additional of 1.20 gives 30.00.
                Preco preco = produto.getValorUnitario(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla()));
                preco.setValor(preco.getValor().add(adicional));
                produto.adicionarValor(preco);
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Attaches each product's last sale for the client. The returned map holds, per product that
     * had a sale, a new Produto built from the original whose quantity and value are taken from
     * that sale.
     */
    @Override
    public HashMap<Integer, Produto> carregarUltimaVenda(HashMap<Integer, Produto> produtos, int codigoCliente) {
        HashMap<Integer, Produto> retorno = new LinkedHashMap<>();

        Cursor cursor = null;

        try {
            int qtdProdutos = produtos.size();

            StringBuilder sqlUltimaVenda = new StringBuilder()
                    .append(" SELECT uv._id,")
                    .append("       uv.Quantidade,")
                    .append("       uv.Valor,")
                    .append("       uv.codigoProduto")
                    .append("  FROM UltimaVenda uv")
                    .append(" WHERE uv.codigoCliente = ?")
                    .append("   AND uv.codigoProduto IN (")
                    .append(StringUtils.montarSeletorOperadorIN(qtdProdutos))
                    .append(")");

            // The layout is [client, code1 … codeN], matching the client placeholder before the IN
            // list.
            String[] parametros = new String[qtdProdutos + 1];

            parametros[0] = String.valueOf(codigoCliente);

            int cont = 1;
            Set<Integer> codigosProduto = produtos.keySet();
            for (Integer codigoProduto : codigosProduto) {
                parametros[cont++] = String.valueOf(codigoProduto.intValue());
            }

            cursor = rawQuery(sqlUltimaVenda.toString(), parametros);

            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(3);

                UltimaVenda ultimaVenda = new UltimaVenda(
                        getInteger(cursor, 0),
                        codigoCliente,
                        codigoProduto,
                        getInteger(cursor, 1),
                        getBigDecimal(cursor, 2)
                );

                // The caller's product is changed only by gaining the UltimaVenda. The sale's
                // quantity and value go onto the new Produto that goes into the returned map.
                Produto produtoOriginal = produtos.get(codigoProduto);
                produtoOriginal.setUltimaVenda(ultimaVenda);

                Produto retornoProduto = new Produto(produtoOriginal);
                retornoProduto.setQuantidade(ultimaVenda.getQuantidade());
                retornoProduto.setValor(ultimaVenda.getValor());
                retorno.put(codigoProduto, retornoProduto);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return retorno;
    }

    /**
     * Loads the client's own price bands (PDV prices) for the given products, valid on the
     * planning date. Each band row becomes either an ACAO_COBERTURA or a PRECO_POR_PDV price on
     * the product.
     */
    @Override
    public HashMap<Integer, Produto> carregarPrecoPorPdv(HashMap<Integer, Produto> produtos, int codigoCliente, Date dataPlanejamento, boolean gerarMinimoEscalonado, boolean isACRateado) {
        List<String> argumentos = new ArrayList<>();
        HashMap<Integer, Produto> retorno = new LinkedHashMap<>();

        // Truncates to local midnight and uses epoch milliseconds, the form compared against
        // InicioVigencia and FimVigencia. Any time on a given day maps to that day's 00:00:00.000.
        Calendar dataAux = Calendar.getInstance();
        dataAux.setTime(dataPlanejamento);
        dataAux.set(Calendar.HOUR_OF_DAY, 0);
        dataAux.set(Calendar.MINUTE, 0);
        dataAux.set(Calendar.SECOND, 0);
        dataAux.set(Calendar.MILLISECOND, 0);
        long dataFormatada = dataAux.getTime().getTime();

        // A null or empty map returns an empty map without a query. The date is converted first,
        // so dataPlanejamento is needed even then.
        if (CollectionUtils.isEmpty(produtos))
            return retorno;

        Cursor cursor = null;
        try {

            StringBuilder sqlBuilder = new StringBuilder()
                    .append(" SELECT DISTINCT")
                    .append("         pc.CodigoProduto,")
                    .append("         fpp.Valor,")
                    .append("         p.FatorUnidade,")
                    .append("         fpp.QuantidadeMinima,")
                    .append("         fpp.QuantidadeMaxima,")
                    .append("         CASE WHEN cp.CodProduto == pc.CodigoProduto THEN ")
                    .append("       'AC'")
                    .append("   ELSE ")
                    .append("       'P'")
                    .append("   END origem,")
                    .append("        fpp.Codigo")
                    .append("    FROM FaixaPrecoCliente fpp")
                    .append(" JOIN PrecoCliente pc")
                    .append("      ON pc.CodigoFaixaPrecoCliente = fpp.Codigo")
                    .append(" JOIN Produto p")
                    .append("    ON p._id = pc.CodigoProduto")
                    .append(" LEFT JOIN CriticaSaldoAcaoCob cp")
                    .append("   ON cp.CodProduto = pc.CodigoProduto")
                    .append(" WHERE    pc.CodigoCliente = ?")
                    .append("   AND (");

            argumentos.add(String.valueOf(codigoCliente));

            // Each product adds two clauses: its code with a CriticaSaldoAcaoCob validity window
            // covering the date, or its code with both validity dates null. The second case also
            // covers products with no CriticaSaldoAcaoCob row, because the left join yields nulls.
            // AND binds tighter than OR, so each clause groups on its own, and the arguments code,
            // date, date, code follow the placeholder order.
            for (Produto produto : produtos.values()) {
                argumentos.add(String.valueOf(produto.getCodigo()));
                // Both branches add the same four arguments and the same placeholders, so the
                // parameter count is the same either way.
                if (gerarMinimoEscalonado && !isACRateado) {
                    argumentos.add(String.valueOf(dataFormatada));
                    argumentos.add(String.valueOf(dataFormatada));
                    argumentos.add(String.valueOf(produto.getCodigo()));
                    sqlBuilder.append("(pc.CodigoProduto = ? )");
                } else {
                    argumentos.add(String.valueOf(dataFormatada));
                    argumentos.add(String.valueOf(dataFormatada));
                    argumentos.add(String.valueOf(produto.getCodigo()));
                    sqlBuilder.append("(pc.CodigoProduto = ?)  ");
                }
                sqlBuilder.append(" AND (cp.InicioVigencia <= ? AND cp.FimVigencia >= ?) OR ");
                if (gerarMinimoEscalonado && !isACRateado) {
                    sqlBuilder.append("(pc.CodigoProduto = ? )");
                } else {
                    sqlBuilder.append("(pc.CodigoProduto = ?)  ");
                }

                sqlBuilder.append(" AND (cp.InicioVigencia IS NULL AND cp.FimVigencia IS NULL) OR ");
            }

            // Removes the final "OR " from the last product's second clause before closing the
            // parenthesis.
            sqlBuilder.delete(sqlBuilder.length() - 3, sqlBuilder.length());
            sqlBuilder.append(")");

            // Ascending price order makes a product's first row its cheapest band. That row is the
            // one that sets origem, since origem is set only while it is still null.
            sqlBuilder.append(" ORDER BY fpp.Valor ASC");

            cursor = rawQuery(sqlBuilder.toString(), argumentos.toArray(new String[argumentos.size()]));

            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(0);
                BigDecimal precoPdv = getBigDecimal(cursor, 1);
                BigDecimal fator = getBigDecimal(cursor, 2);
                precoPdv = precoPdv.multiply(fator);
                int quantidadeMinima = cursor.getInt(3);
                int quantidadeMaxima = cursor.getInt(4);

                Produto produto = produtos.get(codigoProduto);
                if (produto.getOrigem() == null) {
                    produto.setOrigem(cursor.getString(5));
                }

                // The choice between ACAO_COBERTURA and PRECO_POR_PDV comes from
                // ClienteProdutoVolumeRepository for this product and client, not from the
                // isACRateado parameter. This costs one extra lookup per row.
                boolean isACRateado1 = new ClienteProdutoVolumeRepository(conectorBd).getProdutoAcaoCobertura(codigoProduto, codigoCliente);
                // The band code is 0 when FaixaPrecoCliente.Codigo is null.
                int codigoFaixaPreco = getInteger(cursor, 6) != null ? cursor.getInt(6) : 0;
                Preco preco = new Preco(codigoFaixaPreco);
                if (isACRateado1) {
                    preco.setValor(precoPdv);
                    preco.setSigla(TipoPreco.ACAO_COBERTURA.getSigla());
                    preco.setMinimo(quantidadeMinima);
                    preco.setMaximo(quantidadeMaxima);
                    produto.adicionarValor(preco);
                } else {
                    Preco precoPdv1 = new Preco(codigoFaixaPreco);
                    precoPdv1.setValor(precoPdv);
                    precoPdv1.setSigla(TipoPreco.PRECO_POR_PDV.getSigla());
                    precoPdv1.setMinimo(quantidadeMinima);
                    precoPdv1.setMaximo(quantidadeMaxima);
                    produto.adicionarValor(precoPdv1);

                    // The loop has no break, so the bonificação value ends up as the last
                    // PRECO_POR_PDV entry in the product's list.
                    for (Preco p : produto.getValoresUnitarios()) {
                        if (p.getSigla().equals(TipoPreco.PRECO_POR_PDV.getSigla())) {
                            produto.setValorBonificacao(p.getValor());
                        }
                    }
                }
                retorno.put(codigoProduto, produto);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return retorno;
    }

    /**
     * Adds a PRECO_DESAFIO price for products that have a positive PrecoDesafio matching the
     * client's category, segment and product type. With a null or empty map no product filter is
     * added.
     */
    @Override
    public HashMap<Integer, Produto> carregarPrecoDesafio(HashMap<Integer, Produto> produtos, int codigoCliente) {
        List<String> argumentos = new ArrayList<>();
        HashMap<Integer, Produto> retorno = new LinkedHashMap<>();

        Cursor cursor = null;
        try {

            StringBuilder sqlBuilder = new StringBuilder()
                    .append(" SELECT p._id, ")
                    .append("      pd.Valor")
                    .append(" FROM Produto p")
                    .append(" JOIN PrecoDesafio pd")
                    .append("   ON pd.CodigoProduto = p._id")
                    .append(" JOIN Cliente c")
                    .append("   ON c._id = ?")
                    .append("  AND c.CodigoCategoria = pd.CodigoCategoriaVarejo")
                    .append(" JOIN ClienteSegmento cs")
                    .append("   ON cs.CodigoCliente = c._id")
                    .append(" AND cs.codigoSegmento = pd.CodigoSegmento")
                    .append("  AND cs.CodigoTipoProduto = p.CodigoTipoProduto")
                    .append(" WHERE pd.Valor > 0.00 ");

            argumentos.add(String.valueOf(codigoCliente));

            if (CollectionUtils.isNotEmpty(produtos)) {
                sqlBuilder.append(" AND (");

                for (Produto produto : produtos.values()) {
                    argumentos.add(String.valueOf(produto.getCodigo()));
                    sqlBuilder.append("(p._id = ?) OR ");
                }

                sqlBuilder.delete(sqlBuilder.length() - 3, sqlBuilder.length());
                sqlBuilder.append(")");
            }

            cursor = rawQuery(sqlBuilder.toString(), argumentos.toArray(new String[argumentos.size()]));
            Preco preco;

            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(0);
                BigDecimal valorDesconto = getBigDecimal(cursor, 1);
                if (valorDesconto != null) {
                    preco = new Preco();
                    Produto produto = produtos.get(codigoProduto);
                    // The new price takes the product's MINIMO_ESCALONADO value.
                    // PrecoDesafio.Valor is used only in the ceiling check below.
                    preco.setValor(produto.getValorUnitario(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla())).getValor());

                    // Skips the product when the escalonado price plus the challenge value exceeds
                    // valor cheio. For example, 28.00 + 3.00 = 31.00 is above a valor cheio of
                    // 30.00, so it is skipped, while 28.00 + 2.00 = 30.00 is kept and stored at
                    // 28.00.
                    if (preco.getValor().add(valorDesconto).compareTo(produto.getValorCheio()) > 0) {
                        continue;
                    }
                    preco.setSigla(TipoPreco.PRECO_DESAFIO.getSigla());

                    produto.adicionarValor(preco);
                    retorno.put(codigoProduto, produto);
                }
            }
        } finally {
            fecharObjetos(cursor);
        }
        return retorno;
    }

    /**
     * Loads the products of an order's items that are not part of a combo, keyed by code. The
     * HashMap has no order, and a product on several items keeps the last row read.
     */
    @Override
    public Map<Integer, Produto> carregarPorPedido(int codigoPedido, int codigoCliente, int diaSemana) {
        Cursor cursor = null;
        try {
            // The columns are SELECT_PRODUTO, then sugerido at 12, OrdemExibicao at 13,
            // TipoProdutoDesconto at 14 and QuantidadeSugerida at 15. Index 15 is the one
            // preencherProduto's fixed fallback reads.
            String query =
                    SELECT_PRODUTO + ",   CASE " +
                            "    WHEN hp.CodigoProduto > 0 THEN 1" +
                            "   ELSE 0 " +
                            "   END sugerido, " +
                            "   p.OrdemExibicao, " +
                            "   p.TipoProdutoDesconto, " +
                            "    ip.QuantidadeSugerida " +
                            " FROM Produto p " +
                            " LEFT JOIN HistoricoProduto hp ON p._id = hp.CodigoProduto AND hp.CodigoCliente = ? AND hp.DiaSemana = ? " +
                            " JOIN ItemPedido ip" +
                            "   ON p._id = ip.CodigoProduto" +
                            " WHERE ip.CodigoCombo IS NULL" +
                            " AND ip.CodigoPedido = ? ";

            // Client and weekday come first for the HistoricoProduto join, then the order code for
            // the WHERE.
            cursor = rawQuery(query, new String[]{Integer.toString(codigoCliente), Integer.toString(diaSemana), Integer.toString(codigoPedido)});

            Map<Integer, Produto> produtosMap = new HashMap<>();

            while (cursor.moveToNext()) {
                Produto produto = carregarProduto(cursor, false);
                produtosMap.put(produto.getCodigo(), produto);
            }

            return produtosMap;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lists the products of a sales group for credit-antecipado adhesion, ordered by pca.Ordem and
     * then by description. The joins act as filters: a product needs a
     * GrupoProdutoGrupoProdutoVenda row for the same group, an existing GrupoProduto and a Produto
     * row.
     */
    @Override
    public List<ProdutoGrupoAdesaoCreditoAntecipado> carregarProdutoGrupoAdesaoCreditoAntecipadoList(int codigoGrupoProdutoVenda) {
        List<ProdutoGrupoAdesaoCreditoAntecipado> produtoGrupoAdesaoCreditoAntecipados = new LinkedList<>();

        Cursor cursor = null;
        try {
            String query =
                    " SELECT" +
                            "     pca.CodigoProduto," +
                            "     p.DescricaoReduzida," +
                            "     pca.CodigoIntercambio," +
                            "     pca.IndicadorMultimarca," +
                            "     p.QuantidadeUnidade" +
                            " FROM ProdutoCreditoAntecipado pca" +
                            " JOIN GrupoProdutoGrupoProdutoVenda gpgpv" +
                            " ON (" +
                            "     gpgpv.CodigoGrupoProdutoVenda = pca.CodigoGrupoProdutoVenda" +
                            "     AND gpgpv.CodigoProduto = pca.CodigoProduto" +
                            " )" +
                            " JOIN GrupoProduto gp" +
                            " ON (" +
                            "     gp._id = gpgpv.CodigoGrupoProduto" +
                            " )" +
                            " JOIN Produto p" +
                            " ON (" +
                            "     p._id = pca.CodigoProduto" +
                            " )" +
                            " WHERE" +
                            "     pca.CodigoGrupoProdutoVenda = ?" +
                            " ORDER BY" +
                            "     pca.Ordem," +
                            "     p.DescricaoReduzida";

            cursor = rawQuery(query, new String[]{Integer.toString(codigoGrupoProdutoVenda)});

            ProdutoGrupoAdesaoCreditoAntecipado produtoGrupoAdesaoCreditoAntecipado;
            while (cursor.moveToNext()) {
                produtoGrupoAdesaoCreditoAntecipado = new ProdutoGrupoAdesaoCreditoAntecipado();
                produtoGrupoAdesaoCreditoAntecipado.setCodigo(getInteger(cursor, 0));
                produtoGrupoAdesaoCreditoAntecipado.setDescricaoReduzida(getString(cursor, 1));
                produtoGrupoAdesaoCreditoAntecipado.setCodigoIntercambio(getInteger(cursor, 2));
                produtoGrupoAdesaoCreditoAntecipado.setMultimarca(getBoolean(cursor, 3));
                produtoGrupoAdesaoCreditoAntecipado.setQuantidadeUnidade(getInteger(cursor, 4));
                produtoGrupoAdesaoCreditoAntecipados.add(produtoGrupoAdesaoCreditoAntecipado);
            }

            return produtoGrupoAdesaoCreditoAntecipados;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Loads the group's products whose IndicadorCreditoAntecipadoOutrasEmbalagens is 0, each with
     * quantity 1, and then lets CalculoValorUnitarioProduto price them for the client.
     * codigoCliente is not used in the query itself, only in that calculation.
     */
    @Override
    public List<Produto> carregarProdutoGrupoAdesaoPrazao100List(int codigoCliente, int codigoGrupoProdutoVenda) {
        List<Produto> produtoGrupoAdesaoPrazao100s = new LinkedList<>();

        Cursor cursor = null;
        try {
            String query =
                    SELECT_PRODUTO +
                    " FROM ProdutoCreditoAntecipado pca" +
                            " JOIN Produto p" +
                            " ON (" +
                            "     p._id = pca.CodigoProduto" +
                            " )" +
                            " WHERE" +
                            "     pca.CodigoGrupoProdutoVenda = ? AND pca.IndicadorCreditoAntecipadoOutrasEmbalagens = 0 " +
                            " ORDER BY" +
                            "     pca.Ordem," +
                            "     p.DescricaoReduzida";

            cursor = rawQuery(query, new String[]{Integer.toString(codigoGrupoProdutoVenda)});

            Produto produto;
            LinkedHashMap<Integer, Produto> mapProdutos = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
                produto = carregarProduto(cursor, false);
                produto.setQuantidade(1);
                produtoGrupoAdesaoPrazao100s.add(produto);
                mapProdutos.put(produto.getCodigo(), produto);
            }

            // The map's values are the same objects as in the list, so whatever the calculation
            // sets on them shows up in the returned list. The list keeps query order.
            CalculoValorUnitarioProduto calculo = new CalculoValorUnitarioProduto(conector, codigoCliente);
            calculo.calcularValorSugerido(mapProdutos, false, true, true);

            return produtoGrupoAdesaoPrazao100s;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns (product code, DiasAcrescimo) pairs from RelacionamentoClienteProduto for the
     * client, only for the listed codes that have a row.
     */
    @Override
    public List<Pair<Integer, Integer>> buscarProdutosComPrazo(int codigoCliente, List<Integer> codigosProdutos) throws JSONException {
        Cursor cursor = null;
        try {
            List<Pair<Integer, Integer>> produtos = new ArrayList<>();
            String query = " SELECT CodigoProduto, DiasAcrescimo " +
                    " FROM RelacionamentoClienteProduto " +
                    " WHERE CodigoCliente = ? " +
                    " AND CodigoProduto IN(" + StringUtils.montarSeletorOperadorIN(codigosProdutos.size()) + ")";

            int contagemCodigos = 0;
            String[] parametros = new String[codigosProdutos.size() + 1];
            parametros[0] = String.valueOf(codigoCliente);

            // The pre-increment puts the first code at index 1, after the client. For example, two
            // codes give [client, c1, c2].
            for (int i = 0; i < codigosProdutos.size(); i++)
                parametros[++contagemCodigos] = String.valueOf(codigosProdutos.get(i));

            cursor = rawQuery(query, parametros);

            while (cursor.moveToNext())
                produtos.add(new Pair<>(cursor.getInt(0), cursor.getInt(1)));

            return produtos;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * True as soon as any ClienteTabelaPrecoFoco row links the client to the product.
     */
    @Override
    public boolean isProdutoFoco(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        try {
            String query =
                    " SELECT " +
                            "    1" +
                            " FROM" +
                            "     ClienteTabelaPrecoFoco" +
                            " WHERE" +
                            "     CodigoCliente = ?" +
                            "     AND CodigoProduto = ?" +
                            " LIMIT 1";
            String[] parametros = new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)};
            cursor = rawQuery(query, parametros);
            if (cursor.moveToNext()) {
                return true;
            }
            return false;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns every foco price range of the client for one product, each value scaled by
     * FatorUnidade as in carregarPrecoFoco.
     */
    @Override
    public List<Preco> getPrecoFocoList(int codigoCliente, int codigoProduto) {
        List<Preco> precos = new ArrayList<>();

        Cursor cursor = null;
        try {
            String query =
                    " SELECT" +
                            "     p.Codigo," +
                            "     p.Minimo," +
                            "     p.Maximo," +
                            "     p.Valor," +
                            "     pro.FatorUnidade" +
                            " FROM ClienteTabelaPrecoFoco ctpf" +
                            " JOIN Preco p" +
                            " ON (" +
                            "     p.Codigo = ctpf.CodigoPrecoFoco" +
                            " )" +
                            " JOIN Produto pro" +
                            " ON(" +
                            "     pro._id = ctpf.CodigoProduto" +
                            " )" +
                            " WHERE" +
                            "     ctpf.CodigoCliente = ?" +
                            "     AND ctpf.CodigoProduto = ?";
            String[] parametros = new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)};
            cursor = rawQuery(query, parametros);
            while (cursor.moveToNext()) {
                Preco preco = new Preco();
                preco.setCodigo(cursor.getInt(0));
                preco.setMinimo(cursor.getInt(1));
                preco.setMaximo(cursor.getInt(2));
                preco.setValor(getBigDecimal(cursor, 3).multiply(getBigDecimal(cursor, 4)));
                precos.add(preco);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return precos;
    }

    /**
     * Unlike carregarPrecoSegmento, the PrecoSegmento row must match one of the client's segments
     * exactly, so null-segment rows never join. The ClienteSegmento's type must also equal the
     * product's type. Rows come in cs.Ordem order, one Preco per match.
     */
    @Override
    public List<Preco> getPrecoSegmentoList(int codigoCliente, int codigoProduto) {
        List<Preco> precos = new ArrayList<>();

        Cursor cursor = null;
        try {
            String query =
                    " SELECT" +
                            "     p.Codigo," +
                            "     p.Minimo," +
                            "     p.Maximo," +
                            "     p.Valor," +
                            "     pro.FatorUnidade" +
                            " FROM" +
                            "     ClienteSegmento cs," +
                            "     Produto pro" +
                            " JOIN PrecoSegmento ps" +
                            " ON (" +
                            "     ps.CodigoSegmento = cs.CodigoSegmento" +
                            "     AND ps.CodigoProduto = pro._id" +
                            " )" +
                            " JOIN Preco p" +
                            " ON(" +
                            "     p.codigo = ps.CodigoPreco" +
                            " )" +
                            " WHERE" +
                            "     cs.CodigoCliente = ?" +
                            "     AND pro._id = ?" +
                            "     AND cs.CodigoTipoProduto = pro.CodigoTipoProduto" +
                            " ORDER BY" +
                            "     cs.Ordem ASC";
            String[] parametros = new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)};
            cursor = rawQuery(query, parametros);
            while (cursor.moveToNext()) {
                Preco preco = new Preco();
                preco.setCodigo(cursor.getInt(0));
                preco.setMinimo(cursor.getInt(1));
                preco.setMaximo(cursor.getInt(2));
                preco.setValor(getBigDecimal(cursor, 3).multiply(getBigDecimal(cursor, 4)));
                precos.add(preco);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return precos;
    }

    /**
     * Returns PrecoCheio × FatorUnidade, or ZERO when the product does not exist.
     */
    @Override
    public BigDecimal getPrecoCheio(int codigoProduto) {
        Cursor cursor = null;
        BigDecimal precoCheio = BigDecimal.ZERO;
        try {
            String query =
                    " SELECT" +
                            "     PrecoCheio," +
                            "     FatorUnidade" +
                            " FROM Produto" +
                            " WHERE" +
                            "     _id = ?" +
                            " LIMIT 1";
            String[] parametros = new String[]{String.valueOf(codigoProduto)};
            cursor = rawQuery(query, parametros);
            if (cursor.moveToNext()) {
                BigDecimal valor = getBigDecimal(cursor, 0);
                BigDecimal fator = getBigDecimal(cursor, 1);
                precoCheio = valor.multiply(fator);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return precoCheio;
    }

    /**
     * Sets each product's algorithm score, read from the per-client table or from the global one.
     * Products without a row get null. An empty collection returns before any SQL is built, so the
     * placeholder loops always have at least one code.
     */
    @Override
    public void fillPontoAlgoritmo(Collection<Produto> produtos, int codigoCliente, boolean isAlgoritmoPorCliente) {
        if (CollectionUtils.isEmpty(produtos)) return;

        StringBuilder query = new StringBuilder(100);
        List<String> params = new ArrayList<>();

        if (isAlgoritmoPorCliente) {
            query.append(" SELECT");
            query.append("     CodProduto,");
            query.append("     CodCliente,");
            query.append("     ValPontoMes,");
            query.append("     ValPontoDia");
            query.append(" FROM PontuacaoAlgoritmoSemPonto");
            query.append(" WHERE");
            // The OR list is parenthesised because AND binds tighter than OR. Without the
            // parentheses the client filter would apply only to the last product.
            query.append("     (CodProduto = ?");
            // One placeholder is written first and size − 1 more follow. For example, three
            // products give three placeholders.
            for (int i = 1; i < produtos.size(); i++) {
                query.append(" OR CodProduto = ?");
            }
            query.append(")");
            query.append(" AND")
                    .append("\tCodCliente = ?");
            for (Produto produto : produtos) {
                params.add(String.valueOf(produto.getCodigo()));
            }
            // The codes are added first and the client last, matching the placeholder order.
            params.add(Integer.toString(codigoCliente));
        } else {
            query.append(" SELECT");
            query.append("     CodProduto,");
            query.append("     ValPonto");
            query.append(" FROM PontuacaoAlgoritmo");
            query.append(" WHERE");
            query.append("     CodProduto = ?");
            for (int i = 1; i < produtos.size(); i++) {
                query.append(" OR CodProduto = ?");
            }
            for (Produto produto : produtos) {
                params.add(String.valueOf(produto.getCodigo()));
            }
        }

        Map<Integer, BigDecimal> produtoPontoAlgoritmo = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(query.toString(), params.toArray(new String[params.size()]));
            while (cursor.moveToNext()) {
                // Reads ValPontoMes (column 2) from the per-client table and ValPonto (column 1)
                // from the global one. If a code has several rows, the last one read wins.
                produtoPontoAlgoritmo.put(cursor.getInt(0), getBigDecimal(cursor, isAlgoritmoPorCliente ? 2 : 1));
            }
        } finally {
            fecharObjetos(cursor);
        }

        // Produtos sem pontuação recebem null
        for (Produto produto : produtos) {
            produto.setPontoAlgoritmo(produtoPontoAlgoritmo.get(produto.getCodigo()));
        }
    }


    /**
     * Uses the global PontuacaoAlgoritmo table, without any client filter.
     */
    @Override
    public BigDecimal getPontoAlgoritmo(Produto produto) {
        return getPontoAlgoritmoForId(produto.getCodigo());
    }

    /**
     * Returns ValPonto from the first matching row, or null when the product has none.
     */
    @Override
    public BigDecimal getPontoAlgoritmoForId(int codigoProduto) {
        String query =
                " SELECT" +
                        "     CodProduto," +
                        "     ValPonto" +
                        " FROM PontuacaoAlgoritmo" +
                        " WHERE" +
                        "     CodProduto = ?";
        String[] params = {String.valueOf(codigoProduto)};

        Cursor cursor = null;
        try {
            cursor = rawQuery(query, params);
            if (cursor.moveToNext()) {
                return getBigDecimal(cursor, 1);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Returns a JSON object with codigo, precoMinimo and permiteDesconto for the product, or an
     * empty object when there is no row. If there are several rows, later ones overwrite the keys.
     * precoMinimo is stored as the column's string form.
     */
    @Override
    public JSONObject getTtvAlgoritmo(String codigoProduto) {
        Cursor cursor = null;
        JSONObject dados = new JSONObject();
        try {
            String query = " SELECT t.CodigoProduto, t.PrecoMinimo, t.PermiteDesconto FROM TtvAlgoritmo t WHERE t.CodigoProduto = ?";

            cursor = rawQuery(query, new String[]{codigoProduto});

            while (cursor.moveToNext()) {
                dados.put("codigo", cursor.getInt(0));
                dados.put("precoMinimo", cursor.getString(1));
                dados.put("permiteDesconto", cursor.getInt(2));
            }
        } catch (JSONException ex) {
            Log.e("App-Vendas", "Erro obtendo TTV algoritmo para o produto " + codigoProduto + ": " + ex.getMessage(), ex);
        } finally {
            fecharObjetos(cursor);
        }
        return dados;
    }

    /**
     * Lists every TtvAlgoritmo row. An SQLException is logged, and the rows read so far are
     * returned.
     */
    @Override
    public List<TtvMinimoAlgoritmo> getTodosTTVAlgoritmo() {
        Cursor cursor = null;
        List<TtvMinimoAlgoritmo> ttvMinimoAlgoritmos = new ArrayList<>();

        try {
            String query = " SELECT t.CodigoProduto, t.PrecoMinimo, t.PermiteDesconto FROM TtvAlgoritmo t";

            cursor = rawQuery(query, new String[0]);

            while (cursor.moveToNext()) {
                TtvMinimoAlgoritmo ttvMinimoAlgoritmo = new TtvMinimoAlgoritmo();
                ttvMinimoAlgoritmo.setId(cursor.getInt(0));
                // BigDecimal.valueOf uses the double's canonical string, so a stored 1.1 becomes
                // 1.1 rather than its binary expansion.
                ttvMinimoAlgoritmo.setPrecoMinimo(BigDecimal.valueOf(cursor.getDouble(1)));
                // Discounts are allowed only when the column is exactly 1.
                ttvMinimoAlgoritmo.setPermiteDesconto(cursor.getInt(2) == 1);
                ttvMinimoAlgoritmos.add(ttvMinimoAlgoritmo);
            }

        } catch (SQLException ex) {
            Log.e("App-Vendas", "Erro obtendo todos TTV algoritmo: " + ex.getMessage(), ex);
        } finally {
            fecharObjetos(cursor);
        }
        return ttvMinimoAlgoritmos;
    }

    /**
     * Adds a PLANEJADO price to each product that has a planned TTV. The map is copied, but the
     * Produto objects are shared, so the caller's products are changed too. One planned-price
     * query runs per product.
     */
    @Override
    public HashMap<Integer, Produto> carregarPrecoDescInteligente(HashMap<Integer, Produto> produtosIniciais, int codigoCliente, boolean isTTVProxyPlannedPriceEnabled) {
        HashMap<Integer, Produto> produtosRetorno = new LinkedHashMap<>(produtosIniciais);

        for (Produto produto : produtosRetorno.values()) {
            HashMap<Integer, BigDecimal> produtos = carregarTtvPlanejado(codigoCliente, produto.getCodigo(), isTTVProxyPlannedPriceEnabled);

            int codigoProduto = produto.getCodigo();

            if (produtos.containsKey(codigoProduto)) {
                BigDecimal preco = getPrecoTtvPlanejado(produto, produtos, codigoProduto, codigoCliente);

                // A positive computed price is used as is. Otherwise the raw planned value from
                // the lookup becomes the PLANEJADO price.
                if(preco.compareTo(BigDecimal.ZERO) > 0) {
                    produto.adicionarValor(new Preco(TipoPreco.PLANEJADO.getSigla(), preco));
                } else {
                    produto.adicionarValor(new Preco(TipoPreco.PLANEJADO.getSigla(), produtos.get(codigoProduto)));
                }

            }
        }

        return produtosRetorno;
    }

    /**
     * Chooses the base for the PLANEJADO price. With a new adhesion, it is the adhesion price,
     * falling back to MINIMO_ESCALONADO when that price is zero. Without one, it is the first
     * ADESAO_FOCO price or else the planned value.
     */
    private BigDecimal getPrecoTtvPlanejado(Produto produto, HashMap<Integer, BigDecimal> produtos, int codigoProduto, int codigoCliente) {
        List<Preco> valoresUnitarios = produto.getValoresUnitarios();
        PrecoRules rules = new PrecoRules();

        boolean temNovaAdesao = new AdesaoPrecoProdutoRules().verificaAdesaoPrecoClienteProduto(codigoCliente, produto.getCodigo());

        if (temNovaAdesao) {
            // Adds the adhesion price to the product before reading it back, so getPrecoNovaAdesao
            // sees it.
            rules.addPrecoNovaAdesao(produto, codigoCliente);

            BigDecimal preco = rules.getPrecoNovaAdesao(produto, codigoCliente);

            if(preco.compareTo(BigDecimal.ZERO) == 0) {
                // This loop has no break, so the last MINIMO_ESCALONADO entry in the list wins.
                for (Preco p : produto.getValoresUnitarios()) {
                    if(p.getSigla().equals(TipoPreco.MINIMO_ESCALONADO.getSigla())) {
                        preco = p.getValor();
                    }
                }
            }

            return preco;
        } else {
            String sigla = TipoPreco.ADESAO_FOCO.getSigla();
            BigDecimal preco = produtos.get(codigoProduto);
            // Breaks on the first ADESAO_FOCO entry. The planned value is kept only when the
            // product has none.
            for(Preco p : valoresUnitarios) {
                if(p.getSigla().equals(sigla)) {
                    preco = p.getValor();
                    break;
                }
            }

            return preco;
        }
    }

    /**
     * Returns the product's type with its description. It returns null when the product is
     * missing, when its type has no TipoProduto row (INNER JOIN), or when an SQLException is
     * logged.
     */
    @Override
    public TipoProduto carregarTipoProduto(String codigoProduto) {
        Cursor cursor = null;
        TipoProduto tipoProduto = null;
        try {
            cursor = rawQuery("SELECT tp._id, " +
                    "tp.Descricao " +
                    "FROM TipoProduto tp " +
                    "INNER JOIN Produto p ON " +
                    "tp._id = p.CodigoTipoProduto " +
                    "WHERE p._id = ?", new String[]{codigoProduto});

            if (cursor.moveToFirst()) {
                tipoProduto = new TipoProduto(getInteger(cursor, 0), getString(cursor, 1));
            }
        } catch (SQLException ex) {
            Timber.e(ex, "erro ao carregar TipoProduto");
        }finally {
            fecharObjetos(cursor);
        }
        return tipoProduto;
    }

    /**
     * Looks the type up by its own code. It returns null when there is no row or when an
     * SQLException is logged.
     */
    @Override
    public TipoProduto carregarTipoProdutoPorCodigo(String codigoTipoProduto) {
        Cursor cursor = null;
        TipoProduto tipoProduto = null;
        try {
            cursor = rawQuery("SELECT _id, " +
                    "Descricao " +
                    "FROM TipoProduto " +
                    "WHERE _id = ?", new String[]{codigoTipoProduto});

            if (cursor.moveToFirst()) {
                tipoProduto = new TipoProduto(getInteger(cursor, 0), getString(cursor, 1));
            }
        } catch (SQLException ex) {
            Timber.e(ex, "erro ao carregar TipoProduto");
        }finally {
            fecharObjetos(cursor);
        }
        return tipoProduto;
    }

    /**
     * Builds a MaterialDescarga for a product by trying three lookups in turn and returning the
     * first that applies, or null when none does. In each lookup, the garrafeira and vasilhame
     * codes are compared after dropping their first character.
     */
    @Override
    public MaterialDescarga obterMaterialProduto(int produtoId) {
        Cursor cursor = null;

        try {
            cursor = rawQuery("SELECT " +
                    " SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) as garrafeira, " +
                    " SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame)) as vasilhame, " +
                    " m.Capacidade " +
                    " From  Produto p " +
                    " INNER JOIN Material m ON m._id = SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) " +
                    " OR m._id = SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame))" +
                    " WHERE p._id = ?", new String[]{String.valueOf(produtoId)});

            if (cursor.moveToFirst()) {
                // This lookup returns only when the garrafeira part reads as 0. It then passes 1
                // as the quantity and Material.Capacidade as the capacity; otherwise the next
                // lookup runs.
                if(cursor.getInt(0) == 0) {
                    return new MaterialDescarga(cursor.getInt(0), cursor.getInt(1), 1, cursor.getInt(2));
                }
            }
        } catch (SQLException ex) {
            Timber.e(ex, "erro ao carregar CodigoVasilhame");
        }


        try {
            // INNER JOIN without ON acts as a cross join filtered by the WHERE. Here it needs a
            // MaterialItem whose parent is the garrafeira and whose child is the vasilhame, and
            // the capacity passed is 0.
            cursor = rawQuery("SELECT " +
                    " SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) as garrafeira, " +
                    " SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame)) as vasilhame, " +
                    " mi.QuantidadeUnidade " +
                    " From Produto p " +
                    "     INNER JOIN MaterialItem mi WHERE mi.CodigoMaterial = SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) " +
                    "     AND mi.CodigoMaterialFilho = SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame)) " +
                    "    AND p._id = ?", new String[]{String.valueOf(produtoId)});

            if (cursor.moveToFirst()) {
                return new MaterialDescarga(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), 0);
            }
        } catch (SQLException ex) {
            Timber.e(ex, "erro ao carregar CodigoVasilhame");
        }

        try {
            // Same as the previous lookup but without the child condition, so any MaterialItem
            // under the garrafeira matches.
            cursor = rawQuery("SELECT " +
                    " SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) as garrafeira, " +
                    " SUBSTR(p.CodigoVasilhame, 2, LENGTH(p.CodigoVasilhame)) as vasilhame, " +
                    " mi.QuantidadeUnidade " +
                    " From Produto p " +
                    "     INNER JOIN MaterialItem mi WHERE mi.CodigoMaterial = SUBSTR(p.CodigoGarrafeira, 2, LENGTH(p.CodigoGarrafeira)) " +
                    "     AND p._id = ?", new String[]{String.valueOf(produtoId)});

            if (cursor.moveToFirst()) {
                return new MaterialDescarga(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), 0);
            }
        } catch (SQLException ex) {
            Timber.e(ex, "erro ao carregar CodigoVasilhame");
        }finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Returns a map with at most one entry, the product code mapped to its planned price. The map
     * is empty when there is no row or when an SQLException is logged.
     */
    private HashMap<Integer, BigDecimal> carregarTtvPlanejado(int codigoCliente, int codigoProduto, boolean isTTVProxyPlannedPriceEnabled) {
        HashMap<Integer, BigDecimal> retorno = new LinkedHashMap<>();
        Cursor cursor = null;

        try {
            String sqlTtvPlanejado;
            String[] parametros;

            if(isTTVProxyPlannedPriceEnabled) {
                // The proxy source filters only by product, so codigoCliente is not bound. Column
                // 0 is PrecoPlanejado, just as it is Preco in the other query.
                sqlTtvPlanejado = "SELECT p.PrecoPlanejado, p.CodigoProduto FROM PrecoClienteGcad p where p.CodigoProduto = ? ";
                parametros = new String[]{String.valueOf(codigoProduto)};
            } else {
                sqlTtvPlanejado = "SELECT Preco FROM TtvPlanejado WHERE CodigoCliente = ? AND CodigoProduto = ?";
                parametros = new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)};
            }

            cursor = rawQuery(sqlTtvPlanejado, parametros);

            // Only the first row is used.
            if(cursor.moveToFirst()) {
                retorno.put(codigoProduto, getBigDecimal(cursor, 0));
            }
        } catch (SQLException ex) {
            Timber.e(ex, "erro ao carregar TTV Planejado | Cliente: %s | Produto %s", codigoCliente, codigoProduto);
        } finally {
            fecharObjetos(cursor);
        }
        return retorno;
    }
}

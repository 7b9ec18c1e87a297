/*
 * Reads combos and their products from the local database through RepositoryBase's rawQuery,
 * binding every value as a string parameter and closing the cursor with fecharObjetos in a finally
 * block. The two combo queries share preencherInformacoesCombo, and the two product queries share
 * preencherProdutoCombo. Those mappers read columns by position, so each SELECT must list its
 * columns in exactly the order its mapper expects. isProdutoComboPrazao100 takes a list of
 * ProdutoCombo and checks whether the client holds anticipated credit for any of those products
 * while also present in AdesaoPrazao100.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoComboProduto;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComboRepository extends RepositoryBase implements IComboRepository {

    /**
     * Its 14 columns follow the order preencherProdutoCombo reads. The only placeholder is the
     * client code in the sugerido subquery, which is true when the client has at least one
     * ClienteProdutoValorSugerido row for the combo's product. Callers append their own WHERE and
     * pass the client code as the first parameter.
     */
    private static final String SELECT_INFORMACOES_PRODUTO_COMBO = ""
            + " SELECT "
            + "  p._id, "
            + "  p.DescricaoReduzida, "
            + "  cp.Quantidade, "
            + "  cp.Preco, "
            + "  p.PrecoCheio, "
            + "  p.QuantidadeUnidade, "
            + "  cp.Flexivel, "
            + "  cp.CodigoNaturezaOperacao, "
            + "  no.Descricao, "
            + "  no.IndicadorVolume, "
            + "  no.IndicadorFaturamento, "
            + "  no.IndicadorAluguel, "
            + "  (SELECT COUNT(1) > 0 FROM "
            + " ClienteProdutoValorSugerido cv "
            + "WHERE cv.CodigoProduto = cp.CodigoProduto"
            + " AND cv.CodigoCliente = ?) AS sugerido, "
            + "  p.Volume "
            + "FROM "
            + "  ComboProduto cp "
            + "INNER JOIN Produto p ON "
            + "  p._id = cp.CodigoProduto "
            + "INNER JOIN NaturezaOperacao no ON "
            + "  no._id = cp.CodigoNaturezaOperacao";

    public ComboRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public Combo carregar(int codigoCliente) {
        // -1: no specific combo, the client's combo of type 3 is loaded
        return carregar(-1, codigoCliente);
    }

    /**
     * Builds one of two query shapes. With a combo code, it joins the client's orders and their
     * items for this combo, adds SUM(ip.Quantidade) as a ninth column and filters by c._id. With
     * -1, it requires a ClienteCombo row. Because ClienteCombo is a LEFT JOIN, a requested combo
     * is still returned when the client has no link to it, with QuantidadeFlexivel and Volume left
     * NULL.
     */
    @Override
    public Combo carregar(int codigoCombo, int codigoCliente) {
        Cursor cursor = null;

        try {

            String sql = ""
                    + " SELECT "
                    + "  c._id, "
                    + "  c.Descricao, "
                    + "  c.Preco, "
                    + "  c.QuantidadeMinima, "
                    + "  cc.QuantidadeFlexivel, "
                    + "  cpv.Volume, "
                    + "   c.DtInicioVigencia, "
                    + "   c.DtFimVigencia"
                    + (codigoCombo != -1
                    ? " ,SUM(ip.Quantidade) " : "")
                    + " FROM Combo c "
                    + "LEFT JOIN ClienteCombo cc "
                    + "ON   c._id = cc.CodigoCombo "
                    + "  AND cc.CodigoCliente = ? "
                    + "LEFT JOIN ClienteProdutoVolume cpv "
                    + "ON   cpv.CodigoCliente = cc.CodigoCliente "
                    + "  AND cpv.CodigoCombo = cc.CodigoCombo "
                    + (codigoCombo != -1 ?
                    " LEFT JOIN Pedido p"
                            + "         ON p.CodigoCliente = ?"
                            + "    LEFT JOIN ItemPedido ip"
                            + "         ON ip.CodigoPedido = p._id"
                            + "         AND cc.CodigoCombo = ip.CodigoCombo" : "")
                    + " WHERE 1=1";

            // Parameters follow the placeholders in order: the ClienteCombo client, then the
            // Pedido client (present only with a combo code), then c._id. For example, combo 5 and
            // client 12 bind {"12","12","5"}.
            String[] parametros;

            if (codigoCombo != -1) {
                sql += " AND c._id = ?";
                parametros = new String[]{
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCombo),
                };
            } else {
                sql += " AND c.TipoCombo = 3"
                        + " AND cc._id is not null";
                parametros = new String[]{
                        Integer.toString(codigoCliente)
                };
            }

            // Only the first matching row is mapped. With -1 and several type 3 combos linked to
            // the client, there is no ORDER BY, so which one comes back depends on the database's
            // row order.
            sql += " LIMIT 1";

            cursor = rawQuery(sql, parametros);

            Combo combo = null;

            // Returns null when no row matches.
            if (cursor.moveToNext()) {
                combo = preencherInformacoesCombo(cursor);
            }

            return combo;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lists the NORMAL-type combos linked to the client that are valid on the order's day. GROUP
     * BY gives one row per combo, ordered by largest QuantidadeMinima first and then by id
     * ascending.
     */
    @Override
    public List<Combo> listarPeloCliente(int codigoCliente, Date dataPedido) {
        Cursor cursor = null;

        try {
            List<Combo> combos = new ArrayList<Combo>();

            Calendar dia = Calendar.getInstance();
            dia.setTime(dataPedido);

            // Truncating to local midnight makes the check day-based. Both stored dates are
            // compared as milliseconds against midnight of dataPedido, so a combo ending any time
            // that day is still included. A combo starting later that same day is not.
            dia.set(Calendar.HOUR_OF_DAY, 0);
            dia.set(Calendar.MINUTE, 0);
            dia.set(Calendar.SECOND, 0);
            dia.set(Calendar.MILLISECOND, 0);

            long diaMilisegundos = dia.getTime().getTime();

            String sql = ""
                    + " SELECT "
                    + "  cb._id, "
                    + "  cb.Descricao, "
                    + "  cb.Preco, "
                    + "  cb.QuantidadeMinima, "
                    + "  cc.QuantidadeFlexivel, "
                    + "  cpv.Volume, "
                    + "   cb.DtInicioVigencia, "
                    + "   cb.DtFimVigencia, "
                    + "   SUM(ip.Quantidade) "
                    + "FROM Combo cb "
                    + "INNER JOIN ClienteCombo cc "
                    + "ON   cc.CodigoCombo = cb._id "
                    + "LEFT JOIN ClienteProdutoVolume cpv "
                    + "ON   cpv.CodigoCliente = cc.CodigoCliente "
                    + "  AND cpv.CodigoCombo = cc.CodigoCombo "
                    + " LEFT JOIN Pedido p"
                    + "         ON p.CodigoCliente = ?"
                    + "   LEFT JOIN ItemPedido ip"
                    + "         ON ip.CodigoPedido = p._id"
                    + "         AND cc.CodigoCombo = ip.CodigoCombo"
                    + " WHERE   (cb.DtinicioVigencia <= ? "
                    + "AND cb.DtFimVigencia >= ?) "
                    + "  AND cc.CodigoCliente = ? "
                    + "  AND TipoCombo = ? "
                    + "GROUP BY cb._id "
                    + " ORDER BY "
                    + "  cb.QuantidadeMinima DESC, "
                    + "  cb._id ASC";

            // The client code appears twice, once for the Pedido join and once for the
            // ClienteCombo filter. The same midnight value is used for both ends of the validity
            // check.
            String[] parametros = new String[]{
                    Integer.toString(codigoCliente),
                    Long.toString(diaMilisegundos),
                    Long.toString(diaMilisegundos),
                    Integer.toString(codigoCliente),
                    Integer.toString(TipoComboProduto.NORMAL.getCodigo())
            };

            cursor = rawQuery(sql, parametros);

            while (cursor.moveToNext()) {
                combos.add(preencherInformacoesCombo(cursor));
            }

            return combos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Reads columns 0 to 8: id, description, price, minimum quantity, flexible flag, volume
     * (stored as the maximum volume), start and end dates as longs, and the summed order quantity.
     * The column for the flexible flag comes from a LEFT JOIN and the volume and summed quantity
     * come from a LEFT JOIN or a SUM, so these may be NULL and are read through RepositoryBase
     * helpers.
     */
    private Combo preencherInformacoesCombo(Cursor cursor) {
        int indice = 0;

        Combo combo = new Combo(cursor.getInt(indice++));
        combo.setDescricao(cursor.getString(indice++));
        combo.setPreco(getBigDecimal(cursor, indice++));
        combo.setQuantidadeMinima(cursor.getInt(indice++));
        combo.setQuantidadeFlexivel(getBoolean(cursor, indice++));
        combo.setVolumeMaximo(getInteger(cursor, indice++));
        combo.setDataInicioVigencia(getLong(cursor, indice++));
        combo.setDataFimVigencia(getLong(cursor, indice++));
        combo.setQuantidadePedido(getInteger(cursor, indice++));

        return combo;
    }

    /**
     * Passes a null associated product, so the Produto join uses codigoProduto itself.
     */
    @Override
    public ProdutoCombo carregarProdutoCombo(int codigoCombo,
                                             int codigoProduto,
                                             int naturezaOperacao,
                                             int codigoCliente) {
        return carregarProdutoCombo(codigoCombo, codigoProduto, null, naturezaOperacao, codigoCliente);
    }

    /**
     * The ComboProduto row is always matched by the original codigoProduto, combo and operation
     * nature, and the sugerido check also uses that original product. Only the Produto join
     * switches to codigoAssociado. Quantity, combo price and flexible flag therefore stay those of
     * the original product, while id, description, full price, unit quantity and volume come from
     * the associated one.
     */
    @Override
    public ProdutoCombo carregarProdutoCombo(int codigoCombo,
                                             int codigoProduto,
                                             Integer codigoAssociado,
                                             int naturezaOperacao,
                                             int codigoCliente) {

        Cursor cursor = null;

        try {

            // The product data comes from the associated product when one is given
            String sql = ""
                    + " SELECT "
                    + "  p._id, "
                    + "  p.DescricaoReduzida, "
                    + "  cp.Quantidade, "
                    + "  cp.Preco, "
                    + "  p.PrecoCheio, "
                    + "  p.QuantidadeUnidade, "
                    + "  cp.Flexivel, "
                    + "  cp.CodigoNaturezaOperacao, "
                    + "  no.Descricao, "
                    + "  no.IndicadorVolume, "
                    + "  no.IndicadorFaturamento, "
                    + "  no.IndicadorAluguel, "
                    + "  (SELECT COUNT(1) > 0 FROM "
                    + " ClienteProdutoValorSugerido cv "
                    + "WHERE cv.CodigoProduto = cp.CodigoProduto"
                    + " AND cv.CodigoCliente = ?) AS sugerido, "
                    + " p.Volume "
                    + "FROM ComboProduto cp "
                    + "INNER JOIN Produto p ON "
                    + "   p._id  = ? "
                    + " INNER JOIN NaturezaOperacao no ON "
                    + "   no._id = cp.CodigoNaturezaOperacao "
                    + " WHERE "
                    + "  cp.CodigoCombo = ? "
                    + "   AND cp.CodigoProduto = ? "
                    + "   AND cp.CodigoNaturezaOperacao = ? ";

            // Placeholders in order: sugerido client, Produto id, combo, product, nature. For
            // example, product 40 with associated 41 binds Produto 41 but keeps cp.CodigoProduto
            // at 40.
            String[] parametros = new String[]{
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoAssociado != null ? codigoAssociado : codigoProduto),
                    Integer.toString(codigoCombo),
                    Integer.toString(codigoProduto),
                    Integer.toString(naturezaOperacao)
            };

            cursor = rawQuery(sql, parametros);

            ProdutoCombo produtoCombo = null;

            // Returns null when the combo has no row for that product and nature pair.
            if (cursor.moveToNext()) {
                produtoCombo = preencherProdutoCombo(cursor);
            }

            return produtoCombo;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<ProdutoCombo> listarProdutosDoCombo(int codigoCombo, int codigoCliente) {
        Cursor cursor = null;

        try {
            // Appends the filter to the shared SELECT. With no ORDER BY, the list follows the
            // database's row order.
            String sql = SELECT_INFORMACOES_PRODUTO_COMBO
                    + " WHERE "
                    + "  cp.CodigoCombo = ?";

            // The client code comes first because the sugerido subquery's placeholder sits in the
            // column list, before the WHERE.
            String[] parametros = new String[]{
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoCombo)
            };

            cursor = rawQuery(sql, parametros);

            List<ProdutoCombo> produtosCombo = new ArrayList<ProdutoCombo>();

            while (cursor.moveToNext()) {
                produtosCombo.add(preencherProdutoCombo(cursor));
            }

            return produtosCombo;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Reads the 14 product columns by position, so it only works with rows shaped like
     * SELECT_INFORMACOES_PRODUTO_COMBO.
     */
    private ProdutoCombo preencherProdutoCombo(Cursor cursor) {
        int indice = 0;

        ProdutoCombo produtoCombo = new ProdutoCombo(cursor.getInt(indice++));
        produtoCombo.setDescricaoReduzida(cursor.getString(indice++));
        produtoCombo.setQuantidade(cursor.getInt(indice++));
        produtoCombo.setValor(getBigDecimal(cursor, indice++));
        produtoCombo.setValorCheio(getBigDecimal(cursor, indice++));

        // A nonzero combo price replaces the product's full price. For example, combo price 8.50
        // with PrecoCheio 10.00 leaves valorCheio at 8.50, while a combo price of 0 keeps 10.00.
        if (produtoCombo.getValor().compareTo(BigDecimal.ZERO) != 0) {
            produtoCombo.setValorCheio(produtoCombo.getValor());
        }

        produtoCombo.setQuantidadeUnidade(cursor.getInt(indice++));
        produtoCombo.setItemFlexivel(getBoolean(cursor, indice++));

        // Builds the operation nature from columns 7 to 11 of the same row: code, description and
        // the volume, billing and rental indicators.
        NaturezaOperacao naturezaOperacao = new NaturezaOperacao();
        naturezaOperacao.setCodigo(cursor.getInt(indice++));
        naturezaOperacao.setDescricao(cursor.getString(indice++));
        naturezaOperacao.setVolume(getBoolean(cursor, indice++));
        naturezaOperacao.setFaturamento(getBoolean(cursor, indice++));
        naturezaOperacao.setAluguel(getBoolean(cursor, indice++));
        produtoCombo.setNaturezaOperacao(naturezaOperacao);
        produtoCombo.setSugerido(getBoolean(cursor, indice++));
        produtoCombo.setVolume(getBigDecimal(cursor, indice++));

        return produtoCombo;
    }

    @Override
    public boolean isProdutoComboPrazao100(int codigoCliente, List<ProdutoCombo> produtoCombo) {

        // An empty list returns false before any query runs. Without this check, the IN list would
        // be empty and substring(0, -1) would throw.
        if (produtoCombo.isEmpty()) {
            return false;
        }

        Cursor cursor = null;

        try {
            // A row exists when the client has an anticipated-credit entry for at least one listed
            // product and also has an AdesaoPrazao100 row. The IN filter on p._id drops any credit
            // row without a matching product, despite the LEFT JOIN.
            String sql = "SELECT 1 "
                    + " FROM ClienteProdutoCreditoAntecipado cpca"
                    + " LEFT JOIN Produto p"
                    + " ON     p._id = cpca.CodigoProduto"
                    + " INNER JOIN AdesaoPrazao100 adp ON"
                    + "     adp.CodigoCliente = cpca.CodigoCliente"
                    + " WHERE"
                    + "     cpca.CodigoCliente = ?"
                    + " AND p._id IN (";

            String idProduto = "";

            // Product codes are written into the IN list as text. For example, codes 10 and 22
            // build "10,22,", and the trailing comma is cut before the closing parenthesis is
            // added.
            for (ProdutoCombo combo : produtoCombo) {
                idProduto += combo.getCodigo() + ",";
            }

            String[] parametros = new String[]{
                    Integer.toString(codigoCliente)
            };

            cursor = rawQuery(sql + idProduto.substring(0, idProduto.length() - 1) + ")", parametros);

            // Only the row count matters; no column is read.
            return cursor.getCount() > 0;
        } finally {
            fecharObjetos(cursor);
        }
    }

}

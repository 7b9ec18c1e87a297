/*
 * Reads client goal and points data from the local database and maps each result row into
 * MetaClienteProdutoDia, MetaClienteProdutoMes or AgrupadorMeta objects. Each public method pairs
 * with a private method that returns its SQL text. It binds the parameters as strings through
 * rawQuery and reads the cursor by column position. In finally it calls desconectar on the
 * inherited connector, so every call ends with the connector disconnected. Any exception is logged
 * and makes the result null, which callers must tell apart from an empty list. Missing point
 * values and parent codes become zero, both in the SQL and in getBigDecimal.
 */
package br.com.tortara.vendas.questionario.daoImpl;

import android.database.Cursor;

import br.com.tortara.vendas.migracao.dao_impl.BaseDaoImpl;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaProduct;
import br.com.tortara.vendas.questionario.helper.AgrupadorMeta;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoDia;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoMes;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO de consulta das metas dos clientes
 */
public class MetaDaoImpl extends BaseDaoImpl {

    /**
     * Set once in the constructor from Data.removerHorario applied to the current date, as epoch
     * milliseconds; it does not change over the object's life.
     */
    private long actualDate;

    public MetaDaoImpl() {
        actualDate = Data.removerHorario(new Date()).getTime();
    }

    /**
     * Lists the daily goal rows for one client on one weekday, read from HistoricoProduto. Each
     * row passes false and the product's TipoProdutoDesconto to the constructor. The column
     * positions 0 to 4 read here must follow the select order in getSqlMetaDiariaCliente.
     */
    public List<MetaClienteProdutoDia> getMetaDiariaCliente(int codigoCliente, int diaSemana) {
        Cursor cursor;
        List<MetaClienteProdutoDia> metaClienteProdutoDiaList = new ArrayList<>();

        try {
            // Parameters bind in order to hp.CodigoCliente and DiaSemana.
            cursor = rawQuery(getSqlMetaDiariaCliente(),
                    new String[]{String.valueOf(codigoCliente), String.valueOf(diaSemana)});

            // A null cursor gives an empty list, not null.
            if (cursor != null) {

                while (cursor.moveToNext()) {

                    metaClienteProdutoDiaList.add(new MetaClienteProdutoDia(cursor.getInt(0), // codigo Produto
                            cursor.getInt(1) /*quantidade */, getBigDecimal(cursor, 2) /* pontosDia */, cursor.getInt(3) /* codigoPai */,
                            false, cursor.getInt(4) /*TipoProdutoDesconto */));
                }
            }

        } catch (Exception e) {

            Log.e("DAO", e.getMessage());
            // Null, not an empty list, is what tells the caller the query failed.
            return null;

        } finally {
            // A finally block runs on every path, including the returns in try and catch, so each
            // call ends by disconnecting the connector.
            conector.desconectar();
        }

        return metaClienteProdutoDiaList;
    }

    /**
     * Sums ordered quantities per product for one client, counting only products in that client's
     * HistoricoProduto for the given weekday. getSqlMetaClientePedido(true) adds the DiaSemana
     * filter that takes the second argument, and each row is built without a discount type,
     * passing true.
     */
    public List<MetaClienteProdutoDia> getMetaClientePedidoRota(int codigoCliente, int diaSemana) {
        Cursor cursor;
        List<MetaClienteProdutoDia> metaClienteProdutoDiaList = new ArrayList<>();

        try {
            cursor = rawQuery(getSqlMetaClientePedido(true),
                    new String[]{String.valueOf(codigoCliente), String.valueOf(diaSemana)});

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    metaClienteProdutoDiaList.add(new MetaClienteProdutoDia(cursor.getInt(0), // codigo Produto
                            cursor.getInt(1) /*quantidade */, getBigDecimal(cursor, 2) /* pontosDia */,
                            cursor.getInt(3) /* codigoPai */, true));
                }
            }

        } catch (Exception e) {

            Log.e("DAO", e.getMessage());
            return null;

        } finally {
            conector.desconectar();
        }

        return metaClienteProdutoDiaList;
    }

    /**
     * Gives the same per-product order totals without a weekday filter. The false form of
     * getSqlMetaClientePedido has a single placeholder, so only the client code is bound.
     */
    public List<MetaClienteProdutoDia> getMetaClientePedido(int codigoCliente) {
        Cursor cursor;
        List<MetaClienteProdutoDia> metaClienteProdutoDiaList = new ArrayList<>();

        try {
            cursor = rawQuery(getSqlMetaClientePedido(false), new String[]{String.valueOf(codigoCliente)});

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    metaClienteProdutoDiaList.add(new MetaClienteProdutoDia(cursor.getInt(0), // codigo Produto
                            cursor.getInt(1) /*quantidade */, getBigDecimal(cursor, 2) /* pontosDia */,
                            cursor.getInt(3) /* codigoPai */, true));
                }
            }

        } catch (Exception e) {

            Log.e("DAO", e.getMessage());
            return null;

        } finally {
            conector.desconectar();
        }

        return metaClienteProdutoDiaList;
    }

    /**
     * Reads monthly goal and actual values per product for one client from
     * PontuacaoAlgoritmoMensal. Each row also carries the product's short description, the points
     * validity read as a string and the discount type, across eight columns in the order of
     * getSqlMetaClienteMes.
     */
    public List<MetaClienteProdutoMes> getMetaClienteMes(int codigoCliente) {
        Cursor cursor;
        List<MetaClienteProdutoMes> metaClienteProdutoMesList = new ArrayList<>();

        try {
            cursor = rawQuery(getSqlMetaClienteMes(), new String[]{String.valueOf(codigoCliente)});

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    metaClienteProdutoMesList.add(new MetaClienteProdutoMes(cursor.getInt(0), // codigo Produto
                            cursor.getInt(1) /*metaMensal */, cursor.getInt(2) /*realMensal */,
                            getBigDecimal(cursor, 3) /* pontosDia */, cursor.getInt(4) /* codigoPai */,
                            cursor.getString(5) /* descrição Produto */,
                            cursor.getString(6) /* vigencia */, true, cursor.getInt(7)/*TipoProdutoDesconto */));
                }
            }

        } catch (Exception e) {

            Log.e("DAO", e.getMessage());
            return null;

        } finally {
            conector.desconectar();
        }

        return metaClienteProdutoMesList;
    }

    /**
     * Builds monthly rows from all of the client's orders, with the summed quantity as the actual
     * value. It uses the four-argument MetaClienteProdutoMes constructor, so there is no goal,
     * description or validity.
     */
    public List<MetaClienteProdutoMes> getMetaClienteMesReal(int codigoCliente) {
        Cursor cursor;
        List<MetaClienteProdutoMes> metaClienteProdutoMesList = new ArrayList<>();

        try {
            cursor = rawQuery(getSqlMetaClienteTodosPedidos(), new String[]{String.valueOf(codigoCliente)});

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    metaClienteProdutoMesList.add(new MetaClienteProdutoMes(cursor.getInt(0), // codigo Produto
                            cursor.getInt(1) /*realMensal */, getBigDecimal(cursor, 2) /* pontosDia */,
                            cursor.getInt(3) /* codigoPai */));
                }
            }

        } catch (Exception e) {

            Log.e("DAO", e.getMessage());
            return null;

        } finally {
            conector.desconectar();
        }

        return metaClienteProdutoMesList;

    }

    /**
     * Lists the member products of the grouping whose parent is codigo, leaving out the parent
     * itself. codigo is bound twice: once for CodPara = ? and once for CodDe <> ?. For example,
     * codigo 7 with rows (7,7), (12,7) and (15,7) returns AgrupadorMeta(12,7) and
     * AgrupadorMeta(15,7).
     */
    public List<AgrupadorMeta> getProdutosPorAgrupador(int codigo) {
        Cursor cursor;
        List<AgrupadorMeta> valuesBigDecimalList = new ArrayList<>();

        try {
            cursor = rawQuery(getSqlProdutoAgrupador(), new String[]{String.valueOf(codigo), String.valueOf(codigo)});

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    valuesBigDecimalList.add(new AgrupadorMeta(cursor.getInt(0), // codigo DE
                            cursor.getInt(1) /*Cod PARA */));
                }
            }
        } catch (Exception e) {

            Log.e("DAO", e.getMessage());
            return null;

        } finally {
            conector.desconectar();
        }

        return valuesBigDecimalList;

    }

    /**
     * Returns the row for one client, weekday and product, or null both when no row matches and
     * when the query fails.
     */
    public MetaClienteProdutoDia getMetaDiariaClientePorProduto(int codigoCliente, int diaSemana, int codigoProduto) {
        Cursor cursor;

        try {
            cursor = rawQuery(getSqlMetaDiariaClientePorProduto(), new String[]{String.valueOf(codigoCliente),
                    String.valueOf(diaSemana), String.valueOf(codigoProduto)});


            if (cursor != null) {
                // On a fresh cursor, moveToNext moves to the first row; any further matching rows
                // are ignored.
                if (cursor.moveToNext()) {
                    return new MetaClienteProdutoDia(cursor.getInt(0), // codigo Produto
                            cursor.getInt(1) /*quantidade */, getBigDecimal(cursor, 2) /* pontosDia */,
                            cursor.getInt(3) /* codigoPai */, false, cursor.getInt(4)/*TipoProdutoDesconto */);
                }
            }

        } catch (Exception e) {

            Log.e("DAO", e.getMessage());
            return null;

        } finally {
            // The return inside try still runs this finally before the object reaches the caller.
            conector.desconectar();
        }


        return null;
    }

    /**
     * Selects (CodDe, CodPara) in that column order, which getProdutosPorAgrupador reads as
     * positions 0 and 1.
     */
    private String getSqlProdutoAgrupador() {
        return "SELECT " +
                "    CodDe," +
                "    CodPara" +
                "    FROM AgrupamentoPontuacaoAlgoritmo " +
                "    WHERE CodPara = ? AND CodDe <> ?";
    }

    /**
     * The LEFT JOINs keep every history row even when it has no points, grouping or product
     * record. The CASE expressions turn a missing point value or parent code into 0.
     * TipoProdutoDesconto has no such default and can come back null.
     */
    private String getSqlMetaDiariaCliente() {
        return "SELECT " +
                "    hp.CodigoProduto," +
                "    hp.Quantidade," +
                "    CASE" +
                "        WHEN pa.ValPontoDia IS NULL" +
                "            THEN 0" +
                "        ELSE pa.ValPontoDia" +
                "    END pontosDia," +
                "    CASE" +
                "        WHEN apa.CodPara IS NULL" +
                "            THEN 0" +
                "        ELSE apa.CodPara" +
                "    END codigoPai, " +
                "    prd.TipoProdutoDesconto " +
                "    FROM HistoricoProduto hp " +
                "    LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == hp.CodigoProduto AND pa.CodCliente = hp.CodigoCliente" +
                "    LEFT JOIN AgrupamentoPontuacaoAlgoritmo apa ON apa.CodDe = hp.CodigoProduto" +
                "    LEFT JOIN Produto prd ON prd._id = hp.CodigoProduto" +
                "    WHERE hp.CodigoCliente = ? AND DiaSemana = ?";
    }

    /**
     * The same select as getSqlMetaDiariaCliente with an extra product filter, so it takes three
     * parameters in the order client, weekday, product.
     */
    private String getSqlMetaDiariaClientePorProduto() {
        return "SELECT " +
                "    hp.CodigoProduto," +
                "    hp.Quantidade," +
                "    CASE" +
                "        WHEN pa.ValPontoDia IS NULL" +
                "            THEN 0" +
                "        ELSE pa.ValPontoDia" +
                "    END pontosDia," +
                "    CASE" +
                "        WHEN apa.CodPara IS NULL" +
                "            THEN 0" +
                "        ELSE apa.CodPara" +
                "    END codigoPai, " +
                "    prd.TipoProdutoDesconto " +
                "    FROM HistoricoProduto hp " +
                "    LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == hp.CodigoProduto AND pa.CodCliente = hp.CodigoCliente" +
                "    LEFT JOIN AgrupamentoPontuacaoAlgoritmo apa ON apa.CodDe = hp.CodigoProduto" +
                "    LEFT JOIN Produto prd ON prd._id = hp.CodigoProduto" +
                "    WHERE hp.CodigoCliente = ? AND DiaSemana = ? AND hp.CodigoProduto = ?";
    }

    /**
     * Totals ItemPedido quantities over all of the client's orders, grouped by product. For
     * example, two orders with 3 and 5 units of product 10 give one row: (10, 8, points, parent).
     * Points and parent come from LEFT JOINs with the same zero defaults.
     */
    private String getSqlMetaClienteTodosPedidos() {
        return "SELECT " +
                "    ip.CodigoProduto," +
                "    SUM(ip.Quantidade) as quantidade," +
                "    CASE" +
                "        WHEN pa.ValPontoDia IS NULL" +
                "            THEN 0" +
                "        ELSE pa.ValPontoDia" +
                "    END pontosDia," +
                "    CASE " +
                "        WHEN apa.CodPara IS NULL" +
                "            THEN 0" +
                "        ELSE apa.CodPara" +
                "    END codigoPai" +
                "    FROM Pedido p " +
                "    INNER JOIN ItemPedido ip ON ip.CodigoPedido = p._id" +
                "    LEFT JOIN AgrupamentoPontuacaoAlgoritmo apa ON apa.CodDe = ip.CodigoProduto" +
                "    LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == ip.CodigoProduto AND pa.CodCliente = p.CodigoCliente" +
                "    WHERE p.CodigoCliente = ? GROUP BY ip.CodigoProduto";
    }

    /**
     * Returns one row per entry in the client's monthly table, with eight columns in the order
     * getMetaClienteMes reads them. Produto is LEFT JOINed, so the description and discount type
     * can be null when the product record is missing.
     */
    private String getSqlMetaClienteMes() {
        return "SELECT " +
                "    pam.CodigoProduto," +
                "    pam.metaMensal," +
                "    pam.realMensal," +
                "    CASE" +
                "        WHEN pa.ValPontoDia IS NULL" +
                "            THEN 0" +
                "        ELSE pa.ValPontoDia" +
                "    END pontosDia," +
                "    CASE " +
                "        WHEN apa.CodPara IS NULL" +
                "            THEN 0" +
                "        ELSE apa.CodPara" +
                "    END codigoPai," +
                "    p.DescricaoReduzida," +
                "    pam.DtVigenciaPontos," +
                "    p.TipoProdutoDesconto " +
                "    FROM PontuacaoAlgoritmoMensal pam" +
                "    LEFT JOIN Produto p ON pam.CodigoProduto =  p._id" +
                "    LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == pam.CodigoProduto AND pa.CodCliente = pam.CodigoCliente" +
                "    LEFT JOIN AgrupamentoPontuacaoAlgoritmo apa ON apa.CodDe = pam.CodigoProduto" +
                "    WHERE pam.CodigoCliente = ?";
    }

    /**
     * Builds the per-product order total query in two forms. With isMetaRota true it starts from
     * HistoricoProduto and adds hp.DiaSemana = ?, so it needs two parameters. With false it starts
     * from the distinct client-product pairs and needs only the client. Either way, only products
     * found both in the history and in that client's order items are counted.
     */
    private String getSqlMetaClientePedido(boolean isMetaRota) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append("    ip.CodigoProduto,");
        sb.append("    SUM(ip.Quantidade) as quantidade,");
        sb.append("    CASE");
        sb.append("        WHEN pa.ValPontoDia IS NULL");
        sb.append("            THEN 0");
        sb.append("        ELSE pa.ValPontoDia");
        sb.append("    END pontosDia,");
        sb.append("    CASE ");
        sb.append("        WHEN apa.CodPara IS NULL");
        sb.append("            THEN 0");
        sb.append("        ELSE apa.CodPara");
        sb.append("    END codigoPai");
        // DISTINCT collapses history rows of the same product on different weekdays, so each order
        // item joins only once. Without it, a product listed for Monday and Thursday would have
        // its quantity summed twice.
        sb.append(isMetaRota ? "    FROM HistoricoProduto hp"
                : "    FROM (SELECT DISTINCT CodigoCliente, CodigoProduto FROM HistoricoProduto) hp");
        sb.append("    INNER JOIN Pedido p ON p.CodigoCliente = hp.CodigoCliente");
        sb.append("    INNER JOIN ItemPedido ip ON ip.CodigoPedido = p._id AND ip.CodigoProduto = hp.CodigoProduto");
        sb.append("    LEFT JOIN AgrupamentoPontuacaoAlgoritmo apa ON apa.CodDe = hp.CodigoProduto");
        sb.append("    LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == hp.CodigoProduto AND pa.CodCliente = hp.CodigoCliente");
        sb.append("    WHERE hp.CodigoCliente = ? ");
        if (isMetaRota)
            sb.append(" AND hp.DiaSemana = ? ");

        sb.append("    GROUP BY ip.CodigoProduto");
        return sb.toString();
    }

    /**
     * Copies columns 0 to 4 of the current row into an AnswerFeedbackVendaCertaProduct, reading
     * the register date as a long.
     */
    private AnswerFeedbackVendaCertaProduct fillAnswerProduct(Cursor c) {

        AnswerFeedbackVendaCertaProduct answerFeedbackVendaCertaProduct = new AnswerFeedbackVendaCertaProduct();

        answerFeedbackVendaCertaProduct.setId(c.getInt(0));
        answerFeedbackVendaCertaProduct.setClientCode(c.getInt(1));
        answerFeedbackVendaCertaProduct.setQuestionCode(c.getInt(2));
        answerFeedbackVendaCertaProduct.setProductCode(c.getInt(3));
        answerFeedbackVendaCertaProduct.setRegisterDate(c.getLong(4));

        return answerFeedbackVendaCertaProduct;
    }

    /**
     * SQL NULL reads as false and only the integer 1 reads as true, so values such as 2 or -1 also
     * give false.
     */
    @Override
    public boolean getBoolean(Cursor c, int columnIndex) {
        if (c.isNull(columnIndex)) return false;
        return c.getInt(columnIndex) == 1;
    }

    /**
     * NULL becomes BigDecimal.ZERO instead of null, so point values never reach callers as null.
     * BigDecimal.valueOf uses the double's shortest string form, so a stored 1.1 comes back as 1.1
     * rather than the long binary expansion that new BigDecimal(double) would give.
     */
    @Override
    public BigDecimal getBigDecimal(Cursor c, int columnIndex) {
        if (c.isNull(columnIndex)) return BigDecimal.ZERO;
        return BigDecimal.valueOf(c.getDouble(columnIndex));
    }

}

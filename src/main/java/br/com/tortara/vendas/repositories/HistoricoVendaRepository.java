/*
 * Reads a client's sales history from the HistoricoVenda table, sometimes joined with Produto,
 * through the inherited rawQuery, and maps cursor columns by position into domain or presentation
 * objects. Two methods fold a sorted result into groups in a single pass: one makes a group per
 * sale date from rows sorted newest first, the other makes a group per product from rows sorted by
 * product description. Another method sums units times product volume per product code. Each query
 * method binds the client code as a string parameter and hands its cursor to fecharObjetos in a
 * finally block, so this also runs when the query or a read throws.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.domain.HistoricoVenda;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoricoVendaRepository extends RepositoryBase implements IHistoricoVendaRepository {

    public HistoricoVendaRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public List<HistoricoVenda> listarHistoricoVenda(int codigoCliente) {
        // A product code of 0 means no product filter, because the overload below only adds the
        // product condition when the code is non-zero.
        return listarHistoricoVenda(codigoCliente, 0);
    }

    @Override
    public List<HistoricoVenda> listarHistoricoVenda(int codigoCliente, int codigoProduto) {
        List<HistoricoVenda> objs = new ArrayList<>();
        Cursor cursor = null;

        try {

            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ")
                    .append("   CodigoProduto, ")
                    .append("   Data, ")
                    .append("   DiaSemana, ")
                    .append("   QuantidadeVenda, ")
                    .append("   QuantidadeEstoque, ")
                    .append("   Giro, ")
                    .append("   ValorVenda ")
                    .append("FROM HistoricoVenda ")
                    .append(" WHERE ")
                    .append("   CodigoCliente=? ");

            String[] parameters;
            if (codigoProduto != 0) {
                sql.append("  AND CodigoProduto=? ");
                parameters = new String[] {Integer.toString(codigoCliente), Integer.toString(codigoProduto)};
            } else {
                parameters = new String[] {Integer.toString(codigoCliente)};
            }
            sql.append(" ORDER BY Data DESC");

            // The ORDER BY must be appended before this call and after the optional product
            // condition, because SQL requires WHERE conditions to come before ORDER BY.
            cursor = rawQuery(sql.toString(), parameters);

            while (cursor.moveToNext()) {
                HistoricoVenda obj = new HistoricoVenda();
                obj.setCodigoCliente(codigoCliente);
                obj.setCodigoProduto(cursor.getInt(0));
                obj.setData(getDate(cursor, 1));
                obj.setDiaSemana(cursor.getInt(2));
                obj.setQuantidadeVenda(cursor.getInt(3));
                obj.setQuantidadeEstoque(cursor.getInt(4));
                obj.setGiro(cursor.getInt(5));
                obj.setValorVenda(getBigDecimal(cursor, 6));

                objs.add(obj);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return objs;
    }

    @Override
    public List<HistoricoVendaAgrupadoData> listarHistoricoVendaData(int codigoCliente) {
        Cursor cursor = null;
        List<HistoricoVendaAgrupadoData> objs;
        HistoricoVendaAgrupadoData produtoAgrupadoData = null;
        try {
            String[] parametro = new String[]{Integer.toString(codigoCliente)};
            objs = new ArrayList<HistoricoVendaAgrupadoData>();


            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ")
                    .append("   hv.CodigoProduto, ")
                    .append("   hv.Data, ")
                    .append("   p.DescricaoReduzida, ")
                    .append("   hv.QuantidadeVenda, ")
                    .append("   hv.ValorVenda ")
                    .append(" FROM HistoricoVenda hv ")
                    .append(" INNER JOIN Produto p ON ")
                    .append("   hv.CodigoProduto = p._id")
                    .append(" WHERE ")
                    .append("   hv.CodigoCliente=? ")
                    .append(" ORDER BY hv.Data DESC");

            cursor = rawQuery(sql.toString(), parametro);

            while (cursor.moveToNext()) {
                HistoricoVendaAgrupadoProduto objPrincipal = carregarHistoricoVendaProduto(cursor);
                // The grouping below compares the values returned by Data.removerHorario, so two
                // rows land in one group only when those returned values are equal to the
                // millisecond.
                objPrincipal.setDataVenda(Data.removerHorario(objPrincipal.getDataVenda()));

                if (produtoAgrupadoData == null) {
                    produtoAgrupadoData = new HistoricoVendaAgrupadoData();
                    produtoAgrupadoData.setDataVenda(objPrincipal.getDataVenda());
                }
                // Example: dates D1, D1, D2. Rows one and two both go into the D1 group. At D2 the
                // D1 group is added to the result, and a new D2 group is started with that row.
                if (produtoAgrupadoData.getDataVenda().getTime() == objPrincipal.getDataVenda().getTime()) {
                    produtoAgrupadoData.getVendas().add(objPrincipal);
                } else {
                    objs.add(produtoAgrupadoData);


                    produtoAgrupadoData = new HistoricoVendaAgrupadoData();
                    produtoAgrupadoData.setDataVenda(objPrincipal.getDataVenda());
                    produtoAgrupadoData.getVendas().add(objPrincipal);
                }

            }
            // The last open group is only added here, after the loop. If there were no rows, the
            // group is still null and the result list stays empty.
            if (produtoAgrupadoData != null) {
                objs.add(produtoAgrupadoData);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return objs;
    }


    @Override
    public List<HistoricoVendaAgrupadoProduto> listarHistoricoVendaProduto(int codigoCliente) {
        Cursor cursor = null;
        List<HistoricoVendaAgrupadoProduto> objs;
        HistoricoVendaAgrupadoProduto produtoAgrupado = null;
        try {
            String[] parametro = new String[]{Integer.toString(codigoCliente)};
            objs = new ArrayList<HistoricoVendaAgrupadoProduto>();


            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ")
                    .append("   hv.CodigoProduto, ")
                    .append("   hv.Data, ")
                    .append("   p.DescricaoReduzida, ")
                    .append("   hv.QuantidadeVenda, ")
                    .append("   hv.ValorVenda ")
                    .append(" FROM HistoricoVenda hv ")
                    .append(" INNER JOIN Produto p ON ")
                    .append("   hv.CodigoProduto = p._id")
                    .append(" WHERE ")
                    .append("   hv.CodigoCliente= ? ")
                    .append(" ORDER BY p.DescricaoReduzida, hv.Data ASC");

            cursor = rawQuery(sql.toString(), parametro);

            while (cursor.moveToNext()) {
                HistoricoVendaAgrupadoData objPrincipal = carregarHistoricoVendaData(cursor);

                if (produtoAgrupado == null) {
                    produtoAgrupado = new HistoricoVendaAgrupadoProduto();
                    produtoAgrupado.setCodigoProduto(objPrincipal.getCodigoProduto());
                    produtoAgrupado.setDescricaoProduto(objPrincipal.getDescricaoProduto());
                }
                if (produtoAgrupado.getCodigoProduto() == objPrincipal.getCodigoProduto()) {
                    produtoAgrupado.getVendas().add(objPrincipal);
                } else {
                    // A different product code closes the current group. The group is added before
                    // it is replaced, and the row that triggered the change becomes the first sale
                    // of the new group.
                    objs.add(produtoAgrupado);

                    produtoAgrupado = new HistoricoVendaAgrupadoProduto();
                    produtoAgrupado.setCodigoProduto(objPrincipal.getCodigoProduto());
                    produtoAgrupado.setDescricaoProduto(objPrincipal.getDescricaoProduto());
                    produtoAgrupado.getVendas().add(objPrincipal);
                }
            }

            if (produtoAgrupado != null) {
                objs.add(produtoAgrupado);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return objs;
    }

    @Override
    public HashMap<Integer, Double> getHistoricoVolumes(int codigoCliente) {
        HashMap<Integer, Double> volumesPorProduto = new HashMap<>();
        Cursor cursor = null;

        try {
            String sql = " SELECT CodigoProduto, QuantidadeVenda, p.Volume " +
                    "FROM HistoricoVenda " +
                    " INNER JOIN Produto p ON " +
                    "   CodigoProduto = p._id" +
                    " WHERE " +
                    "   CodigoCliente=? ";

            cursor = rawQuery(sql, new String[] {Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(0);
                double volumeVenda = cursor.getInt(1) * cursor.getDouble(2);

                Double volumeAtual = volumesPorProduto.get(codigoProduto);
                // The first row for a product stores its own volume, and later rows add to the
                // stored total.
                volumeAtual = volumeAtual == null ? volumeVenda : volumeAtual + volumeVenda;

                volumesPorProduto.put(codigoProduto, volumeAtual);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return volumesPorProduto;
    }

    @Override
    public List<HistoricoVenda> getHistoricoClientePrimeiraRota(int codigoCliente) {
        List<HistoricoVenda> objs = new ArrayList<HistoricoVenda>();

        Cursor cursor = null;
        try {
            String sql = " SELECT " +
                    "hp.CodigoCliente, " +
                    "hp.CodigoProduto, " +
                    "hp.Data, " +
                    "hp.DiaSemana, " +
                    "hp.QuantidadeVenda, " +
                    "hp.QuantidadeEstoque, " +
                    "hp.Giro, " +
                    "hp.ValorVenda, " +
                    "MIN(hp.DiaSemana) as dia_semana " +
                    "FROM HistoricoVenda hp " +
                    "LEFT JOIN ClienteProdutoCreditoAntecipado cpca ON " +
                    "  cpca.CodigoProduto = hp.CodigoProduto " +
                    "  AND cpca.CodigoCliente = hp.CodigoCliente " +
                    "LEFT JOIN Produto p ON " +
                    "  p._id = hp.CodigoProduto " +
                    "WHERE " +
                    "  hp.CodigoCliente = ? " +
                    "  AND cpca.CodigoProduto IS NULL " +
                    "GROUP BY hp.CodigoCliente, " +
                    "  hp.CodigoProduto, " +
                    "  hp.Data, " +
                    "  hp.DiaSemana, " +
                    "  hp.QuantidadeVenda, " +
                    "  hp.QuantidadeEstoque, " +
                    "  hp.Giro, " +
                    "  hp.ValorVenda " +
                    "ORDER BY " +
                    "  hp.CodigoProduto ASC;"
                    ;
            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente)});
            while (cursor.moveToNext()) {
                HistoricoVenda obj = carregarHistoricoVenda(cursor);
                objs.add(obj);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return objs;
    }

    /**
     * Column order matches getHistoricoClientePrimeiraRota: the client code is at index 0, so each
     * later field sits one index higher than in listarHistoricoVenda.
     */
    private HistoricoVenda carregarHistoricoVenda(Cursor cursor) {
        HistoricoVenda obj = new HistoricoVenda();
        obj.setCodigoCliente(cursor.getInt(0));
        obj.setCodigoProduto(cursor.getInt(1));
        obj.setData(getDate(cursor, 2));
        obj.setDiaSemana(cursor.getInt(3));
        obj.setQuantidadeVenda(cursor.getInt(4));
        obj.setQuantidadeEstoque(cursor.getInt(5));
        obj.setGiro(cursor.getInt(6));
        obj.setValorVenda(getBigDecimal(cursor, 7));
        return obj;
    }


    /**
     * Column order matches the joined query: code, date, description, quantity, value. Description
     * and quantity are read through the base class's getString and getInteger helpers.
     */
    private HistoricoVendaAgrupadoProduto carregarHistoricoVendaProduto(Cursor cursor) {
        HistoricoVendaAgrupadoProduto obj = new HistoricoVendaAgrupadoProduto();

        obj.setCodigoProduto(cursor.getInt(0));
        obj.setDataVenda(getDate(cursor, 1));
        obj.setDescricaoProduto(getString(cursor, 2));
        obj.setQuantidadeVenda(getInteger(cursor, 3));
        obj.setValorVenda(getBigDecimal(cursor, 4));

        return obj;
    }

    /**
     * Reads the same five columns as carregarHistoricoVendaProduto, but reads the description and
     * quantity directly with cursor.getString and cursor.getInt.
     */
    private HistoricoVendaAgrupadoData carregarHistoricoVendaData(Cursor cursor) {
        HistoricoVendaAgrupadoData obj = new HistoricoVendaAgrupadoData();

        obj.setCodigoProduto(cursor.getInt(0));
        obj.setDataVenda(getDate(cursor, 1));
        obj.setDescricaoProduto(cursor.getString(2));
        obj.setQuantidade(cursor.getInt(3));
        obj.setValorVenda(getBigDecimal(cursor, 4));
        return obj;
    }
}

/*
 * Reads a customer's sales history from the local HistoricoVenda table with raw SQL and maps each
 * cursor row into domain or presentation objects. Each public loader builds its SQL, either inline
 * or through a private query builder. It binds the customer code as a string argument, walks the
 * cursor and closes it with fecharObjetos in a finally block. Two loaders also group rows as they
 * read them: one nests products under each sale date, the other nests dated sales under each
 * product. Each of these relies on its query's ORDER BY to keep a group's rows next to each other.
 * Column positions in the private row mappers must match the SELECT lists they read.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.domain.HistoricoVenda;
import br.com.tortara.vendas.utils.Data;

import java.util.ArrayList;
import java.util.List;

public class HistoricoVendasDao extends BaseDaoImpl {

    /**
     * A codigoProduto of 0 means every product of the customer, and any other value filters to
     * that one product. Rows come newest first. The customer code is copied from the parameter
     * because the query does not select it.
     */
    public List<HistoricoVenda> carregarHistoricoVenda(Integer codigoProduto, Integer codigoCliente) {
        List<HistoricoVenda> historicos = new ArrayList<>();
        Cursor cursor = null;

        try {
            StringBuilder querySql = new StringBuilder();
            querySql.append(" SELECT ")
                    .append("   CodigoProduto, Data, DiaSemana, QuantidadeVenda, QuantidadeEstoque, Giro, ValorVenda")
                    .append(" FROM HistoricoVenda ")
                    .append(" WHERE ")
                    .append(" CodigoCliente=? ");

            String[] argumentos;

            // Arguments bind by position, so the customer code goes first to match the earlier
            // CodigoCliente placeholder; for example, cliente 12 and produto 7 give {"12", "7"}.
            if(codigoProduto != 0) {
                querySql.append("  AND CodigoProduto=? ");
                argumentos = new String[]{Integer.toString(codigoCliente), Integer.toString(codigoProduto)};
            } else {
                argumentos = new String[]{Integer.toString(codigoCliente)};
            }

            querySql.append(" ORDER BY Data DESC");
            cursor = rawQuery(querySql.toString(), argumentos);

            while (cursor.moveToNext()) {
                HistoricoVenda historico = new HistoricoVenda();
                historico.setCodigoCliente(codigoCliente);
                historico.setCodigoProduto(cursor.getInt(0));
                historico.setData(getDate(cursor, 1));
                historico.setDiaSemana(cursor.getInt(2));
                historico.setQuantidadeVenda(cursor.getInt(3));
                historico.setQuantidadeEstoque(cursor.getInt(4));
                historico.setGiro(cursor.getInt(5));
                historico.setValorVenda(getBigDecimal(cursor, 6));

                historicos.add(historico);
            }

            return historicos;

        } finally {
            // The cursor is still null here if building or running the query threw.
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns one group per sale date, each holding the products sold on that date. Each row is
     * compared only with the current group, so the method depends on ORDER BY HV.Data DESC to keep
     * equal normalized dates adjacent. For example, rows at 10:00 and 08:00 of one day followed by
     * a row from the day before give two groups, the first with two products.
     */
    public List<HistoricoVendaAgrupadoData> carregarHistoricoVendaData(int codigoCliente) {
        // The query runs before the try block, so if rawQuery throws there is no cursor to close.
        Cursor cursor = rawQuery(getQuerycarregaHistoricoVendaData(), new String[] {String.valueOf(codigoCliente)});
        List<HistoricoVendaAgrupadoData> historicos = new ArrayList<>();
        HistoricoVendaAgrupadoData hvd = null;

        try {
        while (cursor.moveToNext()) {
            HistoricoVendaAgrupadoProduto produto = carregarHistoricoVendaProdutoData(cursor);
            // The date is passed through Data.removerHorario before the comparison, so rows that
            // differ only in time of day share a group when that helper strips the time.
            produto.setDataVenda(Data.removerHorario(produto.getDataVenda()));

            // getTime() compares millisecond values, because two Date objects built from different
            // rows are never the same reference.
            if (hvd == null || hvd.getDataVenda().getTime() != produto.getDataVenda().getTime()) {
                hvd = new HistoricoVendaAgrupadoData();
                hvd.setDataVenda(produto.getDataVenda());
                historicos.add(hvd);
            }

            hvd.getVendas().add(produto);
        }
        } finally {
            fecharObjetos(cursor);
        }

        return historicos;
    }

    /**
     * The LEFT JOIN keeps history rows whose product is missing from Produto and leaves their
     * description null.
     */
    private String getQuerycarregaHistoricoVendaData() {
        return new StringBuilder()
                .append("SELECT ")
                .append("   HV.CodigoProduto,")
                .append("   HV.Data,")
                .append("   P.DescricaoReduzida,")
                .append("   HV.QuantidadeVenda,")
                .append("   HV.ValorVenda")
                .append("   FROM HistoricoVenda HV")
                .append("   LEFT JOIN Produto P")
                .append("   ON  HV.CodigoProduto = P._id")
                .append("   WHERE HV.CodigoCliente = ?")
                .append("   ORDER BY HV.Data DESC")
                .toString();
    }

    /**
     * Reads columns 0 to 4 in the order of getQuerycarregaHistoricoVendaData.
     */
    private HistoricoVendaAgrupadoProduto carregarHistoricoVendaProdutoData(Cursor cursor) {
        HistoricoVendaAgrupadoProduto historico = new HistoricoVendaAgrupadoProduto();
        historico.setCodigoProduto(cursor.getInt(0));
        historico.setDataVenda(getDate(cursor, 1));
        historico.setDescricaoProduto(getString(cursor, 2));
        historico.setQuantidadeVenda(getInteger(cursor, 3));
        historico.setValorVenda(getBigDecimal(cursor, 4));
        return historico;
    }

    /**
     * Returns one group per product, each holding its dated sales in ascending date order. A new
     * group starts whenever the product code differs from the previous row's. The query sorts by
     * description and then by date, so a product's rows stay adjacent as long as no two products
     * share a description.
     */
    public List<HistoricoVendaAgrupadoProduto> carregarHistoricoVendaProduto(int codigoCliente) {
        Cursor cursor = rawQuery(getQuerylistarHistoricoVendaProduto(), new String[] {Integer.toString(codigoCliente)});
        List<HistoricoVendaAgrupadoProduto> historicos = new ArrayList<>();
        HistoricoVendaAgrupadoProduto hvp = null;

        try {
        while (cursor.moveToNext()) {
            HistoricoVendaAgrupadoData historico = carregarHistoricoVendaData(cursor);
            // The row's product code is unboxed, so the check compares numbers rather than Integer
            // references.
            if (hvp == null || hvp.getCodigoProduto() != historico.getCodigoProduto().intValue()) {
                hvp = new HistoricoVendaAgrupadoProduto();
                hvp.setDescricaoProduto(historico.getDescricaoProduto());
                hvp.setCodigoProduto(historico.getCodigoProduto());
                historicos.add(hvp);
            }

            hvp.getVendas().add(historico);
        }
        } finally {
            fecharObjetos(cursor);
        }

        return historicos;
    }

    /**
     * The INNER JOIN drops history rows whose product is absent from Produto, unlike the per-date
     * query, which keeps them.
     */
    private String getQuerylistarHistoricoVendaProduto() {
        return new StringBuilder()
            .append("SELECT")
            .append("   HV.CodigoProduto,")
            .append("   HV.Data,")
            .append("   P.DescricaoReduzida,")
            .append("   HV.QuantidadeVenda,")
            .append("   HV.ValorVenda")
            .append("   FROM HistoricoVenda HV")
            .append("   INNER JOIN Produto P ON")
            .append("   HV.CodigoProduto = P._id")
            .append("   WHERE HV.CodigoCliente = ?")
                .append("   ORDER BY")
                .append("   P.DescricaoReduzida,")
                .append("   HV.Data ASC")
            .toString();
    }

    /**
     * Overload that shares its name with the public per-date loader: it maps one row of
     * getQuerylistarHistoricoVendaProduto into a date entry, reading columns 0 to 4 in SELECT
     * order.
     */
    private HistoricoVendaAgrupadoData carregarHistoricoVendaData(Cursor cursor) {
        HistoricoVendaAgrupadoData orm = new HistoricoVendaAgrupadoData();
        orm.setCodigoProduto(cursor.getInt(0));
        orm.setDataVenda(getDate(cursor, 1));
        orm.setDescricaoProduto(cursor.getString(2));
        orm.setQuantidade(cursor.getInt(3));
        orm.setValorVenda(getBigDecimal(cursor, 4));
        return orm;
    }

    /**
     * Selects the customer's history rows except for products that have a
     * ClienteProdutoCreditoAntecipado row for the same customer, because the LEFT JOIN plus
     * cpca.CodigoProduto IS NULL keeps only unmatched rows. Grouping by every selected history
     * column collapses exact duplicate rows, so two identical rows come back once. Results are
     * ordered by product code.
     */
    private String getQueryHistoricoPrimeiraCompra(){
        return new StringBuilder()
                .append(" SELECT ")
                    .append("   hp.CodigoCliente,")
                    .append("   hp.CodigoProduto,")
                    .append("   hp.Data,")
                    .append("   hp.DiaSemana,")
                    .append("   hp.QuantidadeVenda,")
                    .append("   hp.QuantidadeEstoque,")
                    .append("   hp.Giro,")
                    .append("   hp.ValorVenda, ")
                    .append("MIN(hp.DiaSemana) as dia_semana ")
                .append("FROM HistoricoVenda hp ")
                .append("LEFT JOIN ClienteProdutoCreditoAntecipado cpca ON ")
                    .append("   cpca.CodigoProduto = hp.CodigoProduto ")
                    .append("   AND cpca.CodigoCliente = hp.CodigoCliente ")
                .append("LEFT JOIN Produto p ON ")
                .append("  p._id = hp.CodigoProduto ")
                .append("WHERE ")
                    .append("   hp.CodigoCliente = ? ")
                    .append("   AND cpca.CodigoProduto IS NULL ")
                .append("GROUP BY hp.CodigoCliente, ")
                    .append("   hp.CodigoProduto, ")
                    .append("   hp.Data, ")
                    .append("   hp.DiaSemana, ")
                    .append("   hp.QuantidadeVenda, ")
                    .append("   hp.QuantidadeEstoque, ")
                    .append("   hp.Giro, ")
                    .append("   hp.ValorVenda ")
                .append("ORDER BY ")
                    .append("   hp.CodigoProduto ASC").toString();
    }

    /**
     * Maps every row of getQueryHistoricoPrimeiraCompra through carregarHistoricoVenda(Cursor); an
     * empty result gives an empty list.
     */
    public List<HistoricoVenda> carregarHistoricoPrimeiraCompra(Integer codigoCliente){
        List<HistoricoVenda> historicos = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = rawQuery(getQueryHistoricoPrimeiraCompra(), new String[] {String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                historicos.add(carregarHistoricoVenda(cursor));
            }

            return historicos;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Reads columns 0 to 7 in SELECT order, so the customer code here comes from the row, unlike
     * the public loader that takes it from its parameter.
     */
    private HistoricoVenda carregarHistoricoVenda(Cursor cursor){
        HistoricoVenda historico = new HistoricoVenda();
        historico.setCodigoCliente(cursor.getInt(0));
        historico.setCodigoProduto(cursor.getInt(1));
        historico.setData(getDate(cursor, 2));
        historico.setDiaSemana(cursor.getInt(3));
        historico.setQuantidadeVenda(cursor.getInt(4));
        historico.setQuantidadeEstoque(cursor.getInt(5));
        historico.setGiro(cursor.getInt(6));
        historico.setValorVenda(getBigDecimal(cursor, 7));

        return historico;
    }

}

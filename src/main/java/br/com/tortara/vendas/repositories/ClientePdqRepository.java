/*
 * Reads PDQ data for a customer by joining ClientePdq to ConfiguracaoPdq on Criterio and
 * GrupoPerfilNge, and on to product groups in GrupoPgvProdutoPdq. carregarInfoPdq picks one of two
 * SQL strings, and montarObjeto maps the columns by position using the same flag, so each query
 * and its mapping branch must stay in step. isPdq and isSugestaoPdq are existence checks.
 * getDescricaoGrupoProduto writes PDQ group fields into the Produto it is given.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ClientePdq;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class ClientePdqRepository extends RepositoryBase implements IClientePdqRepository {
    public ClientePdqRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public List<ClientePdq> carregarInfoPdq(int codigoCliente, boolean isBonificacao) {
        Cursor cursor = null;
        try {
            List<ClientePdq> listaDadosGraficoPdq = new ArrayList<>();
            String codigoClienteStr = String.valueOf(codigoCliente);

            String sql;

            // The same flag is passed to montarObjeto as semPedido, selecting the five-column
            // layout for bonificação and the nine-column layout otherwise.
            if (isBonificacao)
                sql = this.sqlProdutosPdqBonificacao();
            else
                sql = this.sqlProdutosPdqPedido();
            cursor = super.rawQuery(sql, new String[]{codigoClienteStr});

            // No matching rows yields an empty list, never null.
            while (cursor.moveToNext()) {
                listaDadosGraficoPdq.add(montarObjeto(cursor, isBonificacao));
            }

            return listaDadosGraficoPdq;
        }
        finally {
            super.fecharObjetos(cursor);
        }
    }

    /**
     * The true branch matches sqlProdutosPdqBonificacao: ItemConfigurado is read as text into
     * itemSubQuadro. The false branch matches sqlProdutosPdqPedido: DescItemConfigurado goes to
     * itemSubQuadro, ItemConfigurado to codigoItemSubQuadro, and column 8, the summed quantity, to
     * realPedido.
     */
    private ClientePdq montarObjeto(Cursor cursor, boolean semPedido) {
        ClientePdq clientePdq = new ClientePdq();

        if (semPedido) {
            clientePdq.setItemSubQuadro(cursor.getString(0));
            clientePdq.setCodigoQuadro(cursor.getInt(1));
            clientePdq.setCodigoSubQuadro(cursor.getInt(2));
            clientePdq.setProduto(cursor.getInt(3));
            clientePdq.setGrupoProdutoPdq(cursor.getInt(4));
        } else {
            clientePdq.setCodigoQuadro(cursor.getInt(0));
            clientePdq.setDescQuadro(cursor.getString(1));
            clientePdq.setCodigoSubQuadro(cursor.getInt(2));
            clientePdq.setDescSubQuadro(cursor.getString(3));
            clientePdq.setItemSubQuadro(cursor.getString(4));
            clientePdq.setCodigoItemSubQuadro(cursor.getInt(5));
            clientePdq.setReal(cursor.getInt(6));
            clientePdq.setMeta(cursor.getInt(7));
            clientePdq.setRealPedido(cursor.getInt(8));
        }
        return clientePdq;
    }

    @Override
    public boolean isPdq(int codigoCliente) {
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM ClientePdq c WHERE c.CodigoCliente = ?";
            String codigoClienteStr = String.valueOf(codigoCliente);
            cursor = super.rawQuery(query, new String[]{codigoClienteStr});

            // True as soon as the customer has at least one ClientePdq row; getCount runs the
            // query over every matching row.
            return cursor != null && cursor.getCount() > 0;
        }
        finally {
            super.fecharObjetos(cursor);
        }

    }

    @Override
    public boolean isSugestaoPdq(int codigoCliente, int diaSemana) {
        Cursor cursor = null;
        try {
            // LIMIT 1 stops after the first row with Origem 'Q' for that customer and weekday,
            // which is all the existence test needs.
            String query = "SELECT  * FROM HistoricoProduto h where h.CodigoCliente = ? AND h.DiaSemana = ? AND h.Origem = 'Q' Limit 1" ;
            cursor = super.rawQuery(query, new String[]{String.valueOf(codigoCliente), String.valueOf(diaSemana)});

            return cursor != null && cursor.getCount() > 0;
        }
        finally {
            super.fecharObjetos(cursor);
        }
    }


    /**
     * Each matching row overwrites the same four Produto fields, so the last row wins; with no
     * match the Produto is left unchanged.
     */
    public void getDescricaoGrupoProduto(int codigoCliente, Produto produto) {
        Cursor cursor = null;
        try {
            String query = "SELECT DISTINCT    cfg.DescSubQuadro,   cfg.ItemConfigurado,   cfg.Quadro,   cfg.SubQuadro FROM    ClientePdq c    INNER JOIN        ConfiguracaoPdq cfg      ON c.Criterio = cfg.Criterio AND      c.GrupoPerfilNge = cfg.GrupoPerfilNge    INNER JOIN        GrupoPgvProdutoPdq gp ON        gp.GrupoProduto = cfg.ItemConfigurado WHERE    c.CodigoCliente = ? AND    gp.Produto = ?";
            String[] params = {String.valueOf(codigoCliente), String.valueOf(produto.getCodigo())};
            cursor = super.rawQuery(query, params);

            while (cursor.moveToNext()) {
                produto.setDescGrupoProdPdq(cursor.getString(0));
                produto.setCodigoGrupoProdPdq(cursor.getInt(1));
                produto.setCodigoQuadroPdq(cursor.getInt(2));
                produto.setCodigoSubQuadroPdq(cursor.getInt(3));
            }
        }
        finally {
            super.fecharObjetos(cursor);
        }
    }

    /**
     * The INNER JOINs return rows only when the customer has configuration and product-group rows;
     * DISTINCT gives one row per configured item, board, sub-board, product and group combination.
     */
    private String sqlProdutosPdqBonificacao() {
        return " SELECT DISTINCT" +
                "        cfg.ItemConfigurado," +
                "        cfg.Quadro," +
                "        cfg.SubQuadro," +
                "        gp.Produto," +
                "       gp.GrupoProduto" +
                "      FROM" +
                "         ClientePdq c" +
                "        INNER JOIN" +
                "           ConfiguracaoPdq cfg" +
                "           ON c.Criterio = cfg.Criterio AND" +
                "            c.GrupoPerfilNge = cfg.GrupoPerfilNge" +
                "       INNER JOIN" +
                "           GrupoPgvProdutoPdq gp ON" +
                "            gp.GrupoProduto = cfg.ItemConfigurado" +
                "     WHERE" +
                "        c.CodigoCliente = ? ";
    }

    /**
     * The LEFT JOINs keep the customer's ClientePdq row even without configuration or orders. SUM
     * adds the quantities of every item, across all of the customer's orders, whose product
     * belongs to the configured group. GROUP BY collapses this to one row per ItemConfigurado, and
     * the other bare columns come from one row of each group.
     */
    private String sqlProdutosPdqPedido(){
        return " SELECT DISTINCT " +
                "   cfg.Quadro, " +
                "   cfg.DescQuadro, " +
                "   cfg.SubQuadro, " +
                "   cfg.DescSubQuadro, " +
                "   cfg.DescItemConfigurado, " +
                "   cfg.ItemConfigurado, " +
                "   c.RealPdq, " +
                "   cfg.Meta, " +
                "   SUM(ip.Quantidade) " +
                " FROM " +
                "   ClientePdq c " +
                "   LEFT JOIN " +
                "      ConfiguracaoPdq cfg" +
                "      ON c.Criterio = cfg.Criterio " +
                " AND " +
                "        c.GrupoPerfilNge = cfg.GrupoPerfilNge " +
                "  LEFT JOIN " +
                "        GrupoPgvProdutoPdq gp" +
                "  ON " +
                "         gp.GrupoProduto = cfg.ItemConfigurado " +
                "   LEFT JOIN " +
                "        Pedido p" +
                "        ON " +
                "        p.CodigoCliente = c.CodigoCliente " +
                "   LEFT JOIN " +
                "        ItemPedido ip" +
                "        ON " +
                "        ip.CodigoPedido = p._id AND" +
                "        ip.CodigoProduto = gp.Produto " +
                "WHERE " +
                "   c.CodigoCliente = ?" +
                " GROUP BY cfg.ItemConfigurado ";
    }
}

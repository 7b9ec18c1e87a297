/*
 * Loads partner promotions and their products from the PromocaoParceiro tables. carregar fetches
 * one promotion by its code. carregarPromocaoCliente fetches every promotion linked to a client
 * through PromocaoParceiroCliente. Both map rows with preenchePromocaoParceiro, which calls
 * carregarListaProdutos to fill the promotion's products from ProdutoPromocao joined to
 * ProdutoPromocaoRelacao. So each promotion loaded costs one extra query, run while the outer
 * cursor is still open.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ProdutoPromocao;
import br.com.tortara.vendas.domain.PromocaoParceiro;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class PromocaoParceiroRepository extends RepositoryBase implements  IPromocaoParceiroRepository {


    public PromocaoParceiroRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public PromocaoParceiro carregar(int codigoPromocao) {
        Cursor cursor = null;

        try {
            String sql = " SELECT _id, CodigoPromocao, Descricao " +
                    " FROM PromocaoParceiro " +
                    " WHERE CodigoPromocao = ? ";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoPromocao)});

            // Only the first matching row is used. When no promotion has this code, the method
            // returns null.
            if (cursor.moveToNext()) {
                return preenchePromocaoParceiro(cursor);
            }
            return null;

        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<ProdutoPromocao> carregarListaProdutos(int codigoPromocao){

        List<ProdutoPromocao> produtoPromocoes = new ArrayList<ProdutoPromocao>();

        Cursor cursor = null;

        try{

            // Products reach a promotion only through the relation table. A product with no
            // ProdutoPromocaoRelacao row for this promotion code is not returned.
            String sql = " SELECT pp._id, pp.CodigoProduto, pp.DescricaoProduto, pp.ValorProduto, pp.ProdutoB2W " +
                    " FROM ProdutoPromocao pp " +
                    " INNER JOIN ProdutoPromocaoRelacao ppr " +
                    " ON pp.CodigoProdutoPromocao = ppr.CodigoProdutoPromocao " +
                    " WHERE ppr.CodigoPromocao = ? ";

            cursor = rawQuery(sql, new String[]{Integer.toString(codigoPromocao)});

            while (cursor.moveToNext()){
                //Montando Promocao
                ProdutoPromocao produtoPromocao = preencheProdutoPromocao(cursor);

                produtoPromocoes.add(produtoPromocao);
            }
        }finally {
            fecharObjetos(cursor);
        }

        return produtoPromocoes;
    }

    @Override
    public List<PromocaoParceiro> carregarPromocaoCliente(int codigoCliente){

        List<PromocaoParceiro> promocoesClientes = new ArrayList<PromocaoParceiro>();

        Cursor cursor = null;

        try {

            //Carregando PromocaoParceiro
            String sql =  " SELECT pp._id, pp.CodigoPromocao,  pp.Descricao " +
                          "  FROM PromocaoParceiro pp " +
                          "  INNER JOIN PromocaoParceiroCliente ppc " +
                          "  ON pp.CodigoPromocao = ppc.CodigoPromocao " +
                          "  WHERE ppc.CodigoCliente = ? ";

            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {

                //Montando Promocao
                PromocaoParceiro promocaoPar = preenchePromocaoParceiro(cursor);

                promocoesClientes.add(promocaoPar);
            }
        }finally {
            fecharObjetos(cursor);
        }
        return promocoesClientes;
    }

    private PromocaoParceiro preenchePromocaoParceiro(Cursor cursor) {
        PromocaoParceiro promocaoParceiro = new PromocaoParceiro();

        promocaoParceiro.setId(cursor.getInt(0));
        promocaoParceiro.setCodigoPromocao(cursor.getInt(1));
        promocaoParceiro.setDescricao(cursor.getString(2));
        // Runs a second query for this promotion's products, so the returned object comes back
        // with its product list already set. That list is empty when no products are related.
        promocaoParceiro.setProdutos(carregarListaProdutos(promocaoParceiro.getCodigoPromocao()));

        return promocaoParceiro;
    }

    private ProdutoPromocao preencheProdutoPromocao(Cursor cursor) {
        ProdutoPromocao produtoPromocao = new ProdutoPromocao();
        produtoPromocao.setId(cursor.getInt(0));
        produtoPromocao.setCodigoProduto(cursor.getInt(1));
        produtoPromocao.setDescricao(cursor.getString(2));
        // Indexes 3 and 4 are ValorProduto and ProdutoB2W from the SELECT in
        // carregarListaProdutos. They are read through the RepositoryBase helpers rather than
        // plain cursor getters.
        produtoPromocao.setValor(getBigDecimal(cursor, 3));
        produtoPromocao.setProdutoB2W(getBoolean(cursor, 4));
        return produtoPromocao;
    }
}

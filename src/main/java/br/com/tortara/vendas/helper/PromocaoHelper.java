/*
 * Converts a partner promotion and its products into JSON for output. When a promotion product has
 * no description of its own, the reduced description is loaded from the product repository over a
 * connection opened and closed for that single lookup.
 */
package br.com.tortara.vendas.helper;

import br.com.tortara.vendas.domain.ProdutoPromocao;
import br.com.tortara.vendas.domain.PromocaoParceiro;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromocaoHelper {

    public PromocaoHelper() {

    }

    public JSONObject converterPromocaoParaJSONObject(PromocaoParceiro promocaoParceiro) throws JSONException {

        JSONObject promocaoJson = new JSONObject();

        promocaoJson.put("codigoPromocao", Integer.toString(promocaoParceiro.getCodigoPromocao()));
        promocaoJson.put("descricao", promocaoParceiro.getDescricao());
        // The product list must not be null, because the for-each loop over it would throw.
        promocaoJson.put("produtos", converterProdutosPromocao(promocaoParceiro.getProdutos()));

        return promocaoJson;
    }

    public JSONArray converterProdutosPromocao(List<ProdutoPromocao> produtos) throws JSONException {

        JSONArray produtosPromocaoJSON = new JSONArray();
        for (ProdutoPromocao p : produtos) {
            JSONObject json = new JSONObject();
            json.put("codigoProduto", p.getCodigoProduto());
            json.put("descricao", getDescricaoProduto(p));
            json.put("produtoB2W", p.getProdutoB2W());
            BigDecimal v = p.getValor();
            // valor is left out of the object when it is null, instead of being written as null.
            if (v != null) {
                json.put("valor", v);
            }
            produtosPromocaoJSON.put(json);
        }
        return produtosPromocaoJSON;
    }

    /**
     * Returns "" for a null product, and also when the repository lookup throws, including when
     * carregar returns null. The error is logged, so one bad product does not abort the whole
     * array.
     */
    private String getDescricaoProduto(ProdutoPromocao p) {
        String descricao = "";
        if (p == null) {
            return descricao;
        }

        if (p.getDescricao() != null && !p.getDescricao().isEmpty()) {
            descricao = p.getDescricao();
        } else {
            // One connection is opened per product that lacks a description. finally disconnects
            // it on both the success and failure paths.
            ConectorWebBD con = new ConectorWebBD();
            try {
                ProdutoRepository repo = new ProdutoRepository(con);
                descricao = repo.carregar(p.getCodigoProduto()).getDescricaoReduzida();
            } catch (Exception ex) {
                Log.e("App-Vendas", "Erro obtendo descrição do produto: " + ex.getMessage(), ex);
            } finally {
                con.desconectar();
            }
        }
        return descricao;
    }
}

/*
 * Reads focus-table adhesion data through repositories and turns it into product lists and JSON.
 * Each database method opens its own ConectorWebBD, hands it to a repository and disconnects in a
 * finally block, so the connection is closed even when the query throws. getProductList fetches
 * AdesaoFoco rows for a packaging and passes them to adesaoFocoToProdutoAdesao, which joins them
 * with product records. The converter methods then serialize those ProdutoAdesao objects, and no
 * state is kept between calls.
 */
package br.com.tortara.vendas.helper;

import br.com.tortara.vendas.domain.Adesao;
import br.com.tortara.vendas.domain.AdesaoFoco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoAdesao;
import br.com.tortara.vendas.repositories.AdesaoFocoRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdesaoFocoHelper {

    /**
     * Returns the repository's price for the product in the given focus table, using a connection
     * that lives only for this one query.
     */
    public BigDecimal getValorAdesaoFoco(int codTabelaFoco, int codProduto) {
        ConectorWebBD bd = new ConectorWebBD();
        try {
            AdesaoFocoRepository adRepository = new AdesaoFocoRepository(bd);
            return adRepository.getPrecoTabela(codTabelaFoco, codProduto);
        } finally {
            bd.desconectar();
        }
    }

    public boolean aderiuAdesaoFoco(int codigoTabelaFoco, int codigoProduto) {
        ConectorWebBD bd = new ConectorWebBD();
        try {
            AdesaoFocoRepository adRepository = new AdesaoFocoRepository(bd);
            return adRepository.verificaProdutoAderido(codigoTabelaFoco, codigoProduto);
        } finally {
            bd.desconectar();
        }
    }

    /**
     * A null maximum unavailability date is written as an empty string rather than left out, so
     * the key is always present. Otherwise the date is formatted by Data.formataDataDiaMesAno.
     */
    public JSONObject converterAdesaoFocoParaJSONObject(Adesao adesao) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("numeroEmbalagem", adesao.getNumeroEmbalagem());
        json.put("nomeTabelaFoco", adesao.getNomeTabelaFoco());
        json.put("descEmbalagem", adesao.getNomeEmbalagem());
        json.put("tipoProduto", adesao.getTipoProduto());
        json.put("produtos",converterProdutos(adesao.getProdutos()));
        json.put("isAderido", adesao.isAderido());
        json.put("isIndisponivel", adesao.isIndisponivel());
        json.put("maxDataIndispinivel", adesao.getMaxDataIndisponivel() == null ? "" : Data.formataDataDiaMesAno(adesao.getMaxDataIndisponivel()));
        return json;
    }

    public String getEmbalagemDesc(int codEmbalagem) {
        ConectorWebBD bd = new ConectorWebBD();

        try {
            AdesaoFocoRepository adRepository = new AdesaoFocoRepository(bd);

            return adRepository.getDescricaoEmbalagem(codEmbalagem);
        } finally {
            bd.desconectar();
        }
    }

    /**
     * Wraps each code in its own object, so [3, 7] becomes
     * [{"codigoProduto":3},{"codigoProduto":7}]. An empty list gives an empty array.
     */
    public JSONArray converterProdutosSomenteIds(List<Integer> produtos) throws JSONException {
        JSONArray array = new JSONArray();
        for (Integer codProduto : produtos) {
            JSONObject object = new JSONObject();
            object.put("codigoProduto", codProduto);
            array.put(object);
        }
        return array;
    }

    public JSONArray converterProdutos(List<ProdutoAdesao> produtos) throws JSONException {
        JSONArray array = new JSONArray();
        for (ProdutoAdesao prodAdesao : produtos) {
            JSONObject object = new JSONObject();
            object.put("codigoProduto", prodAdesao.getCodigoProduto());
            object.put("descricao", prodAdesao.getDescricao());
            // ttc and ttv are converted with toString without a check, so both must be non-null
            // for every product. The three optional values below become an empty string when null.
            object.put("ttc", prodAdesao.getTTC().toString());
            object.put("ttv", prodAdesao.getTTV().toString());
            object.put("volume", prodAdesao.getVolume());
            object.put("valorColeta", prodAdesao.getValorColeta() == null ? "" : prodAdesao.getValorColeta().toString());
            object.put("valorMinimoResposta", prodAdesao.getValorMinimoResposta() == null ? "" : prodAdesao.getValorMinimoResposta().toString());
            object.put("valorMaximoResposta", prodAdesao.getValorMaximoResposta() == null ? "" : prodAdesao.getValorMaximoResposta().toString());
            array.put(object);
        }
        return array;
    }

    /**
     * Two connections are open at once here: this one for the focus rows, and a second one opened
     * inside adesaoFocoToProdutoAdesao for the product lookups.
     */
    public List<ProdutoAdesao> getProductList(int codEmbalagem, int isObrigatorio, int codRegraFoco) {
        ConectorWebBD bd = new ConectorWebBD();

        try {
            AdesaoFocoRepository adRepository = new AdesaoFocoRepository(bd);

            List<AdesaoFoco> listAdesaoFoco = adRepository.getProdutosPelaEmbalagem(codEmbalagem, isObrigatorio, codRegraFoco);
            return adesaoFocoToProdutoAdesao(listAdesaoFoco);
        } finally {
            bd.desconectar();
        }
    }

    /**
     * Builds one ProdutoAdesao per row whose product can be loaded, keeping input order. Rows
     * whose code loads no product are dropped, so the result can be shorter than the input.
     */
    public List<ProdutoAdesao> adesaoFocoToProdutoAdesao(List<AdesaoFoco> listAdesaoFoco) {
        ConectorWebBD bd = new ConectorWebBD();

        try {
            IProdutoRepository prodRepository = new ProdutoRepository(bd);

            List<ProdutoAdesao> listResult = new ArrayList<>();

            for (AdesaoFoco adesao : listAdesaoFoco) {
                Produto produto = prodRepository.carregar(adesao.getCodigoProduto());
                if (produto == null) {
                    continue;
                }

                ProdutoAdesao prodAdesao = new ProdutoAdesao();
                // The code and short description come from the loaded product record, and the
                // remaining values come from the adhesion row.
                prodAdesao.setCodigoProduto(produto.getCodigo());
                prodAdesao.setDescricao(produto.getDescricaoReduzida());
                prodAdesao.setTTC(adesao.getTtcMeta());
                prodAdesao.setTTV(adesao.getTtvPolitica());
                prodAdesao.setVolume(adesao.getVolMedio());
                prodAdesao.setValorColeta(adesao.getTtcColeta());
                // A product counts as adhered exactly when its row carries an adhesion date.
                prodAdesao.setAderido(adesao.getDataAdesao() != null);
                prodAdesao.setDataIndisponivel(adesao.getIndiponivel());
                prodAdesao.setValorMinimoResposta(adesao.getValorMinimoResposta());
                prodAdesao.setValorMaximoResposta(adesao.getValorMaximoResposta());
                prodAdesao.setCodigoTabelaFoco(adesao.getCodigoTabelaFoco());
                prodAdesao.setCodigoTipoProduto(adesao.getCodigoTipoProduto());
                listResult.add(prodAdesao);
            }

            return listResult;
        } finally {
            bd.desconectar();
        }
    }
}

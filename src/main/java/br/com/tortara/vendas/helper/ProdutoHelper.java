/*
 * Builds the JSON object that represents a Produto. Codes and quantities are written as strings,
 * and some keys appear only when the related data exists. Nullable values are replaced with
 * defaults such as "" or 0, so readers of the JSON must handle both absent keys and these
 * defaults.
 */
package br.com.tortara.vendas.helper;

import br.com.tortara.vendas.domain.AcaoDescontoEspecialPDV;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.VendaAvulsa;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProdutoHelper {

    public static JSONObject converterProdutoParaJSONObject(Produto produto) throws JSONException {
        JSONObject json = new JSONObject();

        // codigo and qtd are written as strings, not JSON numbers.
        json.put("codigo", Integer.toString(produto.getCodigo()));
        json.put("tipo", produto.getOrigem());
        json.put("qtd", Integer.toString(produto.getQuantidade()));
        json.put("volume", produto.getVolume());
        json.put("valorCheio", produto.getValorCheio());
        VendaAvulsa vendaAvulsa = produto.getVendaAvulsa();
        boolean isVendaAvulsa = vendaAvulsa != null;
        // The three loose-sale keys exist only for products with a VendaAvulsa, so consumers must
        // treat a missing vendaAvulsa key as false.
        if (isVendaAvulsa) {
            json.put("vendaAvulsa", isVendaAvulsa);
            json.put("quantidadeOriginal", produto.getQuantidadeOriginal());
            json.put("permiteDescontoVendaAvulsa", produto.getVendaAvulsa().getPermiteDesconto());
        }
        BigDecimal pontuacao = produto.getPontoAlgoritmo();
        if (pontuacao != null) {
            json.put("pontuacao", pontuacao);
        }
        boolean isVasilhame = produto.isPermiteVendaVasilhame();
        // vasilhame is an empty object that only marks the product as allowing container sale.
        if (isVasilhame) {
            JSONObject vasilhame = new JSONObject();
            json.put("vasilhame", vasilhame);
        }

        // Combo products carry neither unidadesPorItem nor descricao.
        if (!produto.isCombo()) {

            if (isVendaAvulsa) {
                // For loose sales the unit count is halved and truncated: 12 gives 6, 5 gives 2.5
                // and then 2, and 1 gives 0.
                json.put("unidadesPorItem", BigDecimal.valueOf(produto.getQuantidadeUnidade()).divide(BigDecimal.valueOf(2)).intValue());
            } else {
                json.put("unidadesPorItem", produto.getQuantidadeUnidade());
            }

            json.put("descricao", produto.getDescricaoReduzida());
        }

        JSONObject objetoTipoProduto = new JSONObject();
        TipoProduto tipoProduto = produto.getTipoProduto();

        // With a null TipoProduto the code value is null. org.json's put removes the key in that
        // case, so codigo is absent rather than JSON null, while descricao becomes "".
        objetoTipoProduto.put("codigo", tipoProduto == null ? null : tipoProduto.getCodigo());
        objetoTipoProduto.put("descricao", tipoProduto == null ? "" : tipoProduto.getDescricao());

        json.put("tipoProduto", objetoTipoProduto);

        JSONArray acoesDesconto = new JSONArray();
        if (produto.getAcoesDesconto() != null) {
            for (AcaoDescontoEspecialPDV a : produto.getAcoesDesconto()) {
                acoesDesconto.put(a.toJson());
            }
        }

        json.put("acoesDesconto", acoesDesconto);
        json.put("sugerido", produto.isSugerido());
        json.put("descGrupoPdq", produto.getDescGrupoProdPdq());
        json.put("codigoGrupoPdq", produto.getCodigoGrupoProdPdq());
        json.put("codigoQuadroPdq", produto.getCodigoQuadroPdq());
        json.put("codigoSubQuadroPdq", produto.getCodigoSubQuadroPdq());
        json.put("codigoVasilhame", produto.getCodigoVasilhame());
        json.put("codigoEmbalagem", produto.getCodigoEmbalagem());
        json.put("codigoGarrafeira", produto.getCodigoGarrafeira());

        // The label is built even when the band code is null, but it is used only when that code
        // is set. Otherwise the field is "".
        String faixaRemuneracao = "Faixa " + produto.getCodigoFaixaRemuneracao() + " " + produto.getDescricaoRemuneracao() + " - Peso " + produto.getPesoRemuneracao();
        json.put("faixaRemuneracao", produto.getCodigoFaixaRemuneracao() != null ? faixaRemuneracao : "");
        json.put("ordemExibicao", produto.getOrdemExibicao() != null ? produto.getOrdemExibicao() : 0);
        json.put("tipoProdutoDesconto", produto.getTipoProdutoDesconto() != null ? produto.getTipoProdutoDesconto() : 0);
        // The order is: suggested quantity if positive, else current quantity if positive, else 1.
        // For example, (0, 0) gives 1, (3, 7) gives 3, and (0, 5) gives 5.
        int quantidadeSugerida = produto.getQuantidadeSugerida() == 0 && produto.getQuantidade() == 0 ? 1 :
                produto.getQuantidadeSugerida() > 0 ? produto.getQuantidadeSugerida() : produto.getQuantidade() > 0 ? produto.getQuantidade() : 1;
        json.put("quantidadeSugerida", quantidadeSugerida);

        return json;
    }
}

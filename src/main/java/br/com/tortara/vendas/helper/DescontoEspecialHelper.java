/*
 * Serializes a special discount action and its product discount ranges into org.json objects.
 * converterAcaoParaJSONObject nests the array built by converterAcaoProduto under acoesProduto.
 */
package br.com.tortara.vendas.helper;

import br.com.tortara.vendas.domain.AcaoDescontoEspecialPDV;
import br.com.tortara.vendas.domain.AcaoDescontoTabela;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DescontoEspecialHelper {

    public JSONObject converterAcaoParaJSONObject(AcaoDescontoEspecialPDV acaoDescontoEspecialPDV) throws JSONException {
        JSONObject jsonAcao = new JSONObject();
        // The action code is written as a string, while the other fields keep their own types.
        jsonAcao.put("codigoAcao", Integer.toString(acaoDescontoEspecialPDV.getCodigoAcao()));
        jsonAcao.put("descricao", acaoDescontoEspecialPDV.getDescricao());
        jsonAcao.put("pontosDia", acaoDescontoEspecialPDV.getPontosDia());
        jsonAcao.put("pontosMes", acaoDescontoEspecialPDV.getPontosMes());
        jsonAcao.put("preRequisito", acaoDescontoEspecialPDV.getPreRequisito());
        jsonAcao.put("acoesProduto", converterAcaoProduto(acaoDescontoEspecialPDV.getAcoesProduto()));
        return jsonAcao;
    }

    /**
     * Builds one object per range, with start, end and discount, in list order. An empty list
     * gives an empty array, and a null list throws NullPointerException in the loop.
     */
    public JSONArray converterAcaoProduto(List<AcaoDescontoTabela> acaoDescontoTabelaList) throws JSONException {
        JSONArray array = new JSONArray();
        for (AcaoDescontoTabela acaoDescontoTabela : acaoDescontoTabelaList) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("faixaInicio", acaoDescontoTabela.getFaixaInicio());
            jsonObject.put("faixaFim", acaoDescontoTabela.getFaixaFim());
            jsonObject.put("desconto", acaoDescontoTabela.getDesconto());
            array.put(jsonObject);
        }
        return array;
    }
}

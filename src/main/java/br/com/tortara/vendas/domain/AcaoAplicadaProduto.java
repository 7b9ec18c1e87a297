/*
 * Links an order, an action and a product, with a flag for a fixed discount, and serializes them
 * to JSON. Values are set one by one through the setters and read back through toJson.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/*****************************************
// Esta classe representa a Ação Aplicada em um Produto
*****************************************/
public class AcaoAplicadaProduto {

    private int codigoPedido;
    private int codigoAcao;
    private int codigoProduto;
    private boolean descontoFixo;

    public int getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(int codigoPedido) {
        this.codigoPedido = codigoPedido;
    }

    public int getCodigoAcao() {
        return codigoAcao;
    }

    public void setCodigoAcao(int codigoAcao) {
        this.codigoAcao = codigoAcao;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public boolean isDescontoFixo() {
        return descontoFixo;
    }

    public void setDescontoFixo(boolean descontoFixo) {
        this.descontoFixo = descontoFixo;
    }

    /**
     * Each field goes under a key with the same name as the field. If a put fails, the error is
     * logged and the object is returned with only the keys already added.
     */
    public JSONObject toJson() {

        JSONObject objConverterJson = new JSONObject();

        try {
            objConverterJson.put("codigoPedido", this.codigoPedido);
            objConverterJson.put("codigoAcao", this.codigoAcao);
            objConverterJson.put("codigoProduto", this.codigoProduto);
            objConverterJson.put("descontoFixo", this.descontoFixo);
        } catch (JSONException e) {
            Log.e("App-Vendas", "Erro convertendo ação aplicada ao produto para JSON: " + e.getMessage(), e);
        }

        return objConverterJson;
    }
}

/*
 * Describes one price band: a quantity range with its price, volume and optional product code.
 * toJson exposes the range, price and volume but not the product code. Equality and hashCode both
 * use only the two quantity bounds and the product code, so bands with the same range and product
 * count as duplicates in sets or maps even when price or volume differ.
 */
package br.com.tortara.vendas.domain.critica;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class FaixaPrecoAC {

    private int quantidadeMinima;
    private int quantidadeMaxima;
    private BigDecimal precoFaixa;
    private int volume;
    private int codigoProduto;
    private Long hash;

    /**
     * Leaves codigoProduto at 0, so two bands built this way with the same range are equal
     * whatever their prices.
     */
    public FaixaPrecoAC(final int quantidadeMinima,
                        final int quantidadeMaxima,
                        final BigDecimal precoFaixa,
                        final int volume) {

        this.quantidadeMinima = quantidadeMinima;
        this.quantidadeMaxima = quantidadeMaxima;
        this.precoFaixa = precoFaixa;
        this.volume = volume;

    }

    public FaixaPrecoAC(final int quantidadeMinima,
                        final int quantidadeMaxima,
                        final BigDecimal precoFaixa,
                        final int volume,
                        final int codigoProduto) {

        this.quantidadeMinima = quantidadeMinima;
        this.quantidadeMaxima = quantidadeMaxima;
        this.precoFaixa = precoFaixa;
        this.volume = volume;
        this.codigoProduto = codigoProduto;

    }

    /**
     * Always returns the object, never null; if a put throws, the keys written before it stay in
     * the object and the rest are missing.
     */
    public JSONObject toJson() {

        final JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("quantidadeMinima", quantidadeMinima);
            jsonObject.put("quantidadeMaxima", quantidadeMaxima);
            // A null precoFaixa removes the key instead of writing a JSON null.
            jsonObject.put("precoFaixa", precoFaixa);
            jsonObject.put("volume", volume);

        } catch (final JSONException e) {

            Log.e("App-Vendas", "Erro convertendo faixa de preço AC para JSON: " + e.getMessage(), e);

        }

        return jsonObject;

    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    @Override
    public int hashCode() {
        // Same fields as equals
        int result = quantidadeMinima;
        // Example: min 1, max 10, product 5 gives 1, then 31*1+10=41, then 31*41+5=1276.
        result = 31 * result + quantidadeMaxima;
        result = 31 * result + codigoProduto;
        return result;
    }

    @Override
    public boolean equals(Object o) {

        if (o != null && o instanceof FaixaPrecoAC) {

            final FaixaPrecoAC faixaPreco = (FaixaPrecoAC)o;

            // Price and volume are not compared, which keeps equals consistent with hashCode.
            if (faixaPreco.quantidadeMaxima == quantidadeMaxima && faixaPreco.quantidadeMinima == quantidadeMinima && codigoProduto == faixaPreco.codigoProduto) {
                return true;
            }

        }

        return false;

    }

}

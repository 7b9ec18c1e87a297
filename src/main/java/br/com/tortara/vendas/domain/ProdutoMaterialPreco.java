/*
 * Price record for a product sold as single garrafa units and as garrafeira units, holding the ERP
 * material code and full price of each form plus how many garrafas a garrafeira counts for.
 * calcularValorTotal charges each garrafeira at its own price and also expands it into garrafas
 * charged at the garrafa price. Both prices and quantidadeUnidade must be set before calling it,
 * since it reads them from this object.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;

public class ProdutoMaterialPreco {
    private int codigoErpMaterialGarrafa;
    private int codigoErpMaterialGarrafeira;
    private int codigoProduto;
    private BigDecimal precoCheioGarrafa;
    private BigDecimal precoCheioGarrafeira;
    /**
     * Number of garrafa units that calcularValorTotal adds for each garrafeira.
     */
    private int quantidadeUnidade;

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public int getQuantidadeUnidade() {
        return quantidadeUnidade;
    }

    public void setQuantidadeUnidade(int quantidadeUnidade) {
        this.quantidadeUnidade = quantidadeUnidade;
    }

    public int getCodigoErpMaterialGarrafeira() {
        return codigoErpMaterialGarrafeira;
    }

    public void setCodigoErpMaterialGarrafeira(int codigoErpMaterialGarrafeira) {
        this.codigoErpMaterialGarrafeira = codigoErpMaterialGarrafeira;
    }

    public BigDecimal getPrecoCheioGarrafeira() {
        return precoCheioGarrafeira;
    }

    public void setPrecoCheioGarrafeira(BigDecimal precoCheioGarrafeira) {
        this.precoCheioGarrafeira = precoCheioGarrafeira;
    }

    public int getCodigoErpMaterialGarrafa() {
        return codigoErpMaterialGarrafa;
    }

    public void setCodigoErpMaterialGarrafa(int codigoErpMaterialGarrafa) {
        this.codigoErpMaterialGarrafa = codigoErpMaterialGarrafa;
    }

    public BigDecimal getPrecoCheioGarrafa() {
        return precoCheioGarrafa;
    }

    public void setPrecoCheioGarrafa(BigDecimal precoCheioGarrafa) {
        this.precoCheioGarrafa = precoCheioGarrafa;
    }

    /**
     * The garrafa count is computed in int arithmetic, so very large quantities wrap around.
     * Example: with quantidadeUnidade 12, 2 garrafeiras and 5 garrafas, the total is 5 + 24 = 29
     * garrafas. The result is then multiplicar(precoCheioGarrafeira, 2) added to
     * multiplicar(precoCheioGarrafa, 29).
     */
    public BigDecimal calcularValorTotal(int quantidadeGarrafeira, int quantidadeGarrafa) {
        int quantidadeGarrafaTotal = quantidadeGarrafa + (quantidadeUnidade * quantidadeGarrafeira);
        return
                NumberUtils.multiplicar(getPrecoCheioGarrafeira(), quantidadeGarrafeira)
                        .add(
                                NumberUtils.multiplicar(getPrecoCheioGarrafa(), quantidadeGarrafaTotal)
                        );
    }

    /**
     * Lists each field on its own line, and unset prices print as null.
     */
    @Override
    public String toString() {
        return "codigoProduto:" + codigoProduto + "\n" +
                "quantidadeUnidade:" + quantidadeUnidade + "\n" +
                "codigoErpMaterialGarrafeira:" + codigoErpMaterialGarrafeira + "\n" +
                "precoCheioGarrafeira:" + precoCheioGarrafeira + "\n" +
                "codigoErpMaterialGarrafa:" + codigoErpMaterialGarrafa + "\n" +
                "precoCheioGarrafa:" + precoCheioGarrafa + "\n" +
                "codigoProduto:" + codigoProduto + "\n";
    }
}

package br.com.tortara.vendas.migracao.helper;

import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;

import java.math.BigDecimal;

public class AdesaoPrecoProdutoHelper {

    //Valida se o preço foi coletado pelo usuário e está preenchido com um valor correto
    public boolean validaValorColetado(AdesaoPrecoProduto adesaoPrecoProduto) {
        return adesaoPrecoProduto.getTtcColetadoUsuario() != null && adesaoPrecoProduto.getTtcColetadoUsuario().compareTo(BigDecimal.ZERO) > 0;
    }

    //Verifica se foi coletado valor pelo usuário, caso tenha sido exibir o número do campo, caso contrário o número do produto
    public BigDecimal retornaValorColeta(AdesaoPrecoProduto adesaoPrecoProduto) {
        // Falls back to ttcColetado when the user's value is null, zero or negative; for example,
        // a user value of 0.00 returns the product value.
        BigDecimal ttc = adesaoPrecoProduto.getTtcColetado();

        if (this.validaValorColetado(adesaoPrecoProduto)) {
            ttc = adesaoPrecoProduto.getTtcColetadoUsuario();
        }

        return ttc;
    }

    /**
     * Only prices the user changed are checked. ttcAderidoMinimo must not be null once a user
     * value is set.
     */
    public boolean validaValorColetadoEhMenorMinimo(AdesaoPrecoProduto adesaoPrecoProduto) {
        return adesaoPrecoProduto.getTtcColetadoUsuario() != null && adesaoPrecoProduto.isAlterado() && adesaoPrecoProduto.getTtcColetadoUsuario().doubleValue() < adesaoPrecoProduto.getTtcAderidoMinimo().doubleValue();
    }

    /**
     * Uses compareTo, so 10.00 against a maximum of 10.0 counts as equal rather than above.
     */
    public boolean validaValorColetadoEhMaiorMaximo(AdesaoPrecoProduto adesaoPrecoProduto) {
        return adesaoPrecoProduto.getTtcColetadoUsuario() != null && adesaoPrecoProduto.isAlterado() && adesaoPrecoProduto.getTtcColetadoUsuario().compareTo(adesaoPrecoProduto.getTtcAderidoMaximo()) > 0;
    }

}

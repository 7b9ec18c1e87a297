/*
 * Holds, in public fields, a client and product pair with available, maximum and minimum
 * quantities and a start and end of validity. The boxed fields may be null.
 */
package br.com.tortara.vendas.domain;

/*****************************************
// Esta classe representa a Ação de Cobertura
*****************************************/
public class AcaoCobertura {
    public int codCliente;

    public int codProduto;

    public Integer quantidadeDisponivel;

    public Integer quantidadeMaxima;

    public Integer quantidadeMinima;

    public Long inicioVigencia;

    public Long fimVigencia;

}

/*
 * Plain data holder for a subtype, linked to its parent type through codTipo.
 */
package br.com.tortara.vendas.domain.vdi2;

public class VDI2SubTipo {
    public int codSubTipo;
    public String descricao;
    public int id;
    public int codTipo;
}

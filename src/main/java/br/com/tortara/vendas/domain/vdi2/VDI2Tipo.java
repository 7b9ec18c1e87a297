/*
 * Serializable data holder for a type with its description and its list of subtypes.
 */
package br.com.tortara.vendas.domain.vdi2;

import java.io.Serializable;
import java.util.List;

public class VDI2Tipo implements Serializable {
    public int id;
    public String descricao;
    public List<VDI2SubTipo> subTipos;
}

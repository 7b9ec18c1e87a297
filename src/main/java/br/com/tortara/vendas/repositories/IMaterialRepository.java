package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Material;
import br.com.tortara.vendas.domain.valoresvalidos.TipoMaterial;

import java.util.List;

/**
 * Interface do repositório de materiais.
 */
public interface IMaterialRepository {

    /**
     * Carrega um material pelo seu código.
     *
     * @param codigo Código do material.
     * @return Material requerido.
     */
    Material carregar(int codigo,boolean carregarSubItens);


    List<Material> listarPeloTipo(TipoMaterial tipo);

    List<Material> listarSubitens(int codigoGarrafeira);
}

package br.com.tortara.vendas.carga;

import android.util.SparseArray;

import br.com.tortara.vendas.carga.dto.DtoBase;

/**
 * Load source that reads nomeArquivo into DTOs of classe, keyed in a SparseArray.
 */
public interface IOrigemCarga {
	<T extends DtoBase> SparseArray<DtoBase> getConteudo(String nomeArquivo, Class<T> classe, SparseArray<DtoBase> dadosPrincipais);
}

/*
 * Loads a client's TerritorioElDorado by passing the client code straight to
 * TerritorioElDoradoDao.carregarTerritorio.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.TerritorioElDorado;
import br.com.tortara.vendas.migracao.dao_impl.TerritorioElDoradoDao;

public class TerritorioElDoradoRules extends BaseRules<TerritorioElDoradoDao>{

	public TerritorioElDoradoRules() {
		super(new TerritorioElDoradoDao());
	}

	public TerritorioElDorado carregarTerritorioElDorado(int codigoCliente) {
		return getDao().carregarTerritorio(codigoCliente);
	}

}

/*
 * Looks up the territory linked to a client by joining TerritorioElDorado with Cliente on
 * CodigoTerritorio and filtering on the client's _id. The first row is mapped to a
 * TerritorioElDorado, and null is returned when no row matches.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.TerritorioElDorado;

public class TerritorioElDoradoDao extends BaseDaoImpl {

	private String getQueryCarregarTerritorioPorCodigoCliente(){
		StringBuilder query = new StringBuilder();
		query.append("SELECT ")
			 .append("   TE.CodigoTerritorio,")
			 .append("   TE.Descricao,")
			 .append("   TE.IndicadorEldorado")
			 .append("   FROM TerritorioElDorado TE")
			 .append("   LEFT JOIN Cliente C")
			 .append("   ON TE.CodigoTerritorio == C.CodigoTerritorio")
			 .append("   WHERE C._id == ?");
		return query.toString();
	}

	/**
	 * Column indexes 0 to 2 follow the select order in the query builder; the cursor is closed
	 * once the row is read, whether or not one was found.
	 */
	public TerritorioElDorado carregarTerritorio(int codigoCliente){
		Cursor cursor = rawQuery(getQueryCarregarTerritorioPorCodigoCliente(), new String[]{String.valueOf(codigoCliente)});
		TerritorioElDorado territorioElDorado = null;
		if(cursor != null && cursor.moveToFirst()){
			territorioElDorado = new TerritorioElDorado();
            territorioElDorado.setCodigoTerritorio(getInteger(cursor, 0));
            territorioElDorado.setDescricao(getString(cursor, 1));
            territorioElDorado.setIndicadorElDorado(getBoolean(cursor, 2));
		}
		if(cursor != null){
			cursor.close();
		}

		return territorioElDorado;
	}
}

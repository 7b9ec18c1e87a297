/*
 * Reads pre-approved comodato quantities per client and packaging, looks up a product's packaging
 * code, and computes the remaining cap for a client and packaging. Each operation runs one
 * parameterized query whose cursor is closed in finally. The two pre-approval lookups select
 * CAMPOS_TABELA and map rows through preencherComodatoPreAprovado, which reads those three columns
 * by position.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.comodato2.ComodatoPreAprovado;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class ComodatoPreAprovadoRepository extends RepositoryBase implements IComodatoPreAprovadoRepository {

	private static final String NOME_TABELA = "ComodatoPreAprovado";
	/**
	 * This column order must match the getInt indices 0, 1 and 2 in preencherComodatoPreAprovado.
	 */
	private static final String CAMPOS_TABELA = "CodigoCliente, " 
			+ "CodigoEmbalagem, " 
			+ "QuantidadeAprovada";

	public ComodatoPreAprovadoRepository(IConectorBD conectorBD) {
		super(conectorBD);
	}
	
	@Override
	public List<ComodatoPreAprovado> listarComodatosPreAprovadoCliente(int codigoCliente) {
	    Cursor cursor = null;
		List<ComodatoPreAprovado> comodatosPreAprovado = new ArrayList<ComodatoPreAprovado>();
	
		try {
			String sql = "SELECT " + CAMPOS_TABELA + " "
					+ " FROM " + NOME_TABELA
					+ " WHERE CodigoCliente = ?";
	
			String[] parametros = new String[] { Integer.toString(codigoCliente) };
			
			cursor = rawQuery(sql, parametros);
			
			while (cursor.moveToNext())
				comodatosPreAprovado.add(preencherComodatoPreAprovado(cursor));
	
			return comodatosPreAprovado;
		} finally {
			fecharObjetos(cursor);
		}
	}
	
	@Override
	public ComodatoPreAprovado buscarComodatosPreAprovadoEmbalagem(int codigoCliente, int codigoEmbalagem) {
        Cursor cursor = null;
		// This instance is replaced when a row is found. Otherwise it is discarded, because the
		// method returns null when no row matches.
		ComodatoPreAprovado comodatoPreAprovado = new ComodatoPreAprovado();
	
		try {
			String sql = "SELECT " + CAMPOS_TABELA + " "
					+ " FROM " + NOME_TABELA
					+ " WHERE CodigoCliente = ? AND CodigoEmbalagem = ?";
	
			String[] parametros = new String[] { Integer.toString(codigoCliente), Integer.toString(codigoEmbalagem) };
			
			cursor = rawQuery(sql, parametros);
			
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					comodatoPreAprovado = preencherComodatoPreAprovado(cursor);
					return comodatoPreAprovado;
				}
			}
			
			return null;
			
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public int buscarCodigoEmbalagemProduto(int codigoProduto) {
		Cursor cursor = null;
		int codigoEmbalagem;

		try {
			String sql = "SELECT CodigoEmbalagem FROM Produto WHERE _id = ?";

			String[] parametros = new String[] { Integer.toString(codigoProduto) };

			cursor = rawQuery(sql, parametros);

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					codigoEmbalagem = cursor.getInt(0);
					return codigoEmbalagem;
				}
			}

			return 0;

		} finally {
			fecharObjetos(cursor);
		}
	}	
	
	/**
	 * With descontarSolicitacao, the ValorTeto of the CodigoPreCritica 8 row is reduced by the
	 * summed SolicitacaoComodatoProduto quantity for the same client and packaging. For example, a
	 * cap of 50 with requests of 12 and 8 gives 30. Without it, the cap is returned as stored.
	 */
	@Override
	public int getRestanteTeto(int codigoCliente, int codigoEmbalagem, boolean descontarSolicitacao) {
		Cursor cursor = null;
		String sql;
		String[] parametros;
		int restante;
		
		try {
			
			/**
			 * Verificar tipo.
			 * true descontar a quantidade de SolicitacaoComodatoProduto do teto total.
			 * false retornar teto total sem considerar as quantidades de  SolicitacaoComodatoProduto.
			 */
			if (descontarSolicitacao == true) {
				sql = "SELECT    " +
						"(SELECT ValorTeto " +
				        "FROM ClientePreCriticaComodato " +
						"WHERE CodigoPreCritica = 8 " +
				        "AND  CodigoCliente = ? " +
				        "AND CodigoEmbalagem = ?) " +				        
				        "-    " +
				    "(SELECT IFNULL(SUM(Quantidade), 0) " +
				        "FROM SolicitacaoComodatoProduto " +
				        "WHERE  CodigoCliente = ? " +
				        "AND CodigoEmbalagem = ?)";
		
				parametros = new String[] { String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem), String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem) };
			} else {
				sql = "SELECT ValorTeto " +
				        "FROM ClientePreCriticaComodato " +
						"WHERE CodigoPreCritica = 8 " +
				        "AND  CodigoCliente = ? " +
				        "AND CodigoEmbalagem = ?";

				parametros = new String[] { String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem) };
			}
			
			cursor = rawQuery(sql, parametros);
			
			// The plain query returns 0 when the client and packaging have no cap row.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					restante = cursor.getInt(0);
					return restante;
				}
			}

			return 0;
			
		} finally {
			fecharObjetos(cursor);
		}
	}

	private ComodatoPreAprovado preencherComodatoPreAprovado(Cursor cursor) {
		int indice = 0;
	
		ComodatoPreAprovado comodatoPreAprovado = new ComodatoPreAprovado();
		comodatoPreAprovado.setCodigoCliente(cursor.getInt(indice++));
		comodatoPreAprovado.setCodigoEmbalagem(cursor.getInt(indice++));
		comodatoPreAprovado.setQuantidadeAprovada(cursor.getInt(indice++));
	
		return comodatoPreAprovado;
	}
}

/*
 * Builds one MarcaProdutoEstoqueRetornavel row from three integer keys and inserts it, logging a
 * warning with the full SQL instead of propagating when the insert throws.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class MarcaProdutoEstoqueRetornavelDto extends DtoBase {
	private int id;
	private int codigoMarcaProduto;
	private int codigoColetaEstoqueRetornavel;
	private int ordemExibicao;
	
	
	/**
	 * Pre-incremented in the constructor, so ids start at 1 and the sequence is shared across all
	 * instances.
	 */
	private static int autoIncrement = 0;
	
	
	public MarcaProdutoEstoqueRetornavelDto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if(chave.equalsIgnoreCase("nCodigoMarcaProduto"))
			this.codigoMarcaProduto = getIntValue(valor);
		
		else if(chave.equalsIgnoreCase("nCodigoColetaEstoqueRet"))
			this.codigoColetaEstoqueRetornavel = getIntValue(valor);
		
		else if(chave.equalsIgnoreCase("nOrdemExibicao"))
			this.ordemExibicao = getIntValue(valor);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// The counter id is not among the inserted columns, so indexes start with the brand code;
		// the id is used only by getKey.
		bind(1, this.codigoMarcaProduto);
		bind(2, this.codigoColetaEstoqueRetornavel);
		bind(3, this.ordemExibicao);
		
		try {
			executeInsert(false);		
		} catch (Exception sqle) {
			Log.w("MARCA_PRODUTO_ESTOQUE_RETORNAVEL", "Erro ao criar o Marca Produto Estoque Retornável: "+ getSqlInsertCompleto() + " | " + sqle.getMessage());
		}
	}

	@Override
	public int getKey() {
		return this.id;
	}
	
	public static final String INSERT_QUERY = "INSERT INTO MarcaProdutoEstoqueRetornavel " 
											+ "( CodigoMarcaProduto, CodigoColetaEstoqueRetornavel, OrdemExibicao ) "
											+ "VALUES (?, ?, ?)";
	
	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}

/*
 * Stores one manifestation type, a code plus a description, as a VDI2Tipo row.
 */
package br.com.tortara.vendas.carga.dto;

public class VDI2TipoDto extends DtoBase {
	/**
	 * There is no counter here; the code read from nCodTipoManifestacao is both the _id column
	 * value and the key.
	 */
	private int codigo;
	private String descricao;
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if (chave.equalsIgnoreCase("nCodTipoManifestacao")) {
			this.codigo = getIntValue(valor);
		} else 
		if(chave.equalsIgnoreCase("vDescTipoManifestacao")) {
			this.descricao = valor;			
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
    public void carregar() {
        bind(1, this.codigo);
        bind(2, this.descricao);

        // Errors are not caught here.
        executeInsert();
    }
	
	@Override
	public int getKey() {
		return this.codigo;
	}
	
	/* CONSTANTES */
	public static final String INSERT_QUERY =
		" INSERT INTO VDI2Tipo (_id, DescTipoManifestacao) " +
		" VALUES (?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}

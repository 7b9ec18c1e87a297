/*
 * Links a manifestation at a point of sale to a subtype, built from three key/value pairs and
 * inserted as one VDI2ManifestacaoSubTipo row with a class-wide sequential id.
 */
package br.com.tortara.vendas.carga.dto;

public class VDI2ManifestacaoSubTipoDto extends DtoBase {
	private static int autoIncrement = 0;
	
	private int id;
	private int codPdv;
	private int codManifestacao;
	private int codSubTipo;
		
	public VDI2ManifestacaoSubTipoDto() {
		this.id = ++autoIncrement;
	}
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		// The point-of-sale key has no n prefix while the other two do; matching ignores case.
		if (chave.equalsIgnoreCase("CodPdv")) {
			this.codPdv = getIntValue(valor);
		} else 
		if(chave.equalsIgnoreCase("nCodManifestacao")) {
			this.codManifestacao = getIntValue(valor);			
		}  else 
		if(chave.equalsIgnoreCase("nCodSubTipo")) {
			this.codSubTipo = getIntValue(valor);			
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
    public void carregar() {
        bind(1, this.id);
        bind(2, this.codPdv);
        bind(3, this.codManifestacao);
        bind(4, this.codSubTipo);

        // No try/catch here, so an insert failure propagates to whoever called carregar.
        executeInsert();
    }
	
	@Override
	public int getKey() {
		return this.id;
	}
	
	/* CONSTANTES */
	public static final String INSERT_QUERY =
		" INSERT INTO VDI2ManifestacaoSubTipo (_id, CodPdv, CodManifestacao, CodSubTipo) " +
		" VALUES (?, ?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}

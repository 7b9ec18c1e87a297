/*
 * Stores one manifestation subtype, with its code, parent type code and description, from
 * key/value pairs as a VDI2SubTipo row keyed by a class-wide sequential id.
 */
package br.com.tortara.vendas.carga.dto;

public class VDI2SubTipoDto extends DtoBase {
	private static int autoIncrement = 0;
	
	private int id;
	private int codigoSubTipo;
	private int codigoTipoManifestacao;
	private String descricao;
		
	public VDI2SubTipoDto() {
		this.id = ++autoIncrement;
	}
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		// Matching ignores case; the description is kept as received.
		if (chave.equalsIgnoreCase("nCodSubTipo")) {
			this.codigoSubTipo = getIntValue(valor);
		} else 
		if(chave.equalsIgnoreCase("nCodTipoManifestacao")) {
			this.codigoTipoManifestacao = getIntValue(valor);			
		}  else 
		if(chave.equalsIgnoreCase("vDescSubTipo")) {
			this.descricao = valor;			
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
    public void carregar() {
        // Positions follow INSERT_QUERY's column list, with the counter id in _id.
        bind(1, this.id);
        bind(2, this.codigoSubTipo);
        bind(3, this.codigoTipoManifestacao);
        bind(4, this.descricao);

        // Uncaught: an insert error propagates to the caller.
        executeInsert();
    }
	
	@Override
	public int getKey() {
		return this.id;
	}
	
	/* CONSTANTES */
	public static final String INSERT_QUERY =
		" INSERT INTO VDI2SubTipo (_id, CodSubTipo, CodTipoManifestacao, DescSubTipo) " +
		" VALUES (?, ?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}

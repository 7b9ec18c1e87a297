/*
 * Maps one manifestation record, with its ids, opening date, sector names, type and a pending
 * flag, from key/value pairs into a VDI2Manifestacao row. trySetChaveValor routes each key to its
 * field, converting dates through Data.getDateValue and flags through getBooleanValue. carregar
 * then binds the nine values in INSERT_QUERY's column order and runs the insert, logging any
 * failure.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.util.Date;

public class VDI2ManifestacaoDto extends DtoBase {
	private static int autoIncrement = 0;
	
	private int id;
	private int codigoManifestacao;
	private int codigoPdv;
	private Date dataAbertura;
	private String setorNomeAbertura;
	private String setorNomeVDI;
	private String setorNomeVDE;
	/**
	 * Boxed, so it stays null when nCodTipoManifestacao never arrives, while the int fields
	 * default to 0.
	 */
	private Integer codigoTipo;
	private boolean pendenciaVDE;
		
	public VDI2ManifestacaoDto() {
		this.id = ++autoIncrement;
	}
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		// Matching ignores case; the three sector names are stored as received, without
		// conversion.
		if (chave.equalsIgnoreCase("CodManifestacao")) {
			this.codigoManifestacao = getIntValue(valor);
		} else 
		if(chave.equalsIgnoreCase("CodPdv")) {
			this.codigoPdv = getIntValue(valor);			
		} else 
		if(chave.equalsIgnoreCase("DataAbertura")) {
			this.dataAbertura = Data.getDateValue(valor);			
		} else 
		if(chave.equalsIgnoreCase("SetorNomeAbertura")) {
			this.setorNomeAbertura = valor;			
		} else 
		if(chave.equalsIgnoreCase("SetorNomeVDI")) {
			this.setorNomeVDI = valor;			
		} else 
		if(chave.equalsIgnoreCase("SetorNomeVDE")) {
			this.setorNomeVDE = valor;			
		} else 
		if(chave.equalsIgnoreCase("nCodTipoManifestacao")) {
			this.codigoTipo = getIntValue(valor);			
		}  else 
		if(chave.equalsIgnoreCase("PendenciaVDE")) {
			this.pendenciaVDE = getBooleanValue(valor);			
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
    public void carregar() {
        // Positions 1 to 9 must follow INSERT_QUERY's column list; reordering either side shifts
        // values into the wrong columns.
        bind(1, this.id);
        bind(2, this.codigoManifestacao);
        bind(3, this.codigoPdv);
        bind(4, this.dataAbertura);
        bind(5, this.setorNomeAbertura);
        bind(6, this.setorNomeVDI);
        bind(7, this.setorNomeVDE);
        bind(8, this.codigoTipo);
        bind(9, this.pendenciaVDE);

        // Failures are logged with the full SQL and swallowed.
        try {
            executeInsert();
        } catch (Exception ex) {
            Log.w("TABELA_VDI2MANIFESTACAO", "Erro ao criar a tabela VDI2MANIFESTACAO: " + getSqlInsertCompleto() + " | " + ex.getMessage());
        }
    }
	
	@Override
	public int getKey() {
		return this.id;
	}
	
	/* CONSTANTES */
	public static final String INSERT_QUERY =
		" INSERT INTO VDI2Manifestacao (_id, CodManifestacao, CodPdv, DataAbertura, " +
		"SetorNomeAbertura, SetorNomeVDI, SetorNomeVDE, CodTipoManifestacao, PendenciaVDE) " +
		" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}

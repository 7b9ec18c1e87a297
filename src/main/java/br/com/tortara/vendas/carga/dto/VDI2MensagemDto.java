/*
 * Holds one message tied to a manifestation, with its sectors, text, send and read dates and two
 * flags, parsed from key/value pairs and inserted into VDI2Mensagem. trySetChaveValor converts
 * dates through Data.getDateValue and flags through getBooleanValue, and keeps texts as received.
 * carregar binds eleven values, id first, in INSERT_QUERY's column order.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public class VDI2MensagemDto extends DtoBase {
	private static int autoIncrement = 0;
	
	private int id;
	private int codigoMensagem;
	private int codigoPdv;
	private int codigoManifestacao;
	private String codSetorOrigem;
	private String codSetorDestino;
	private String texto;
	private boolean descarregada;
	private boolean lidaNaCargaAtual;
	private Date data;
	private Date dataLeitura;
		
	public VDI2MensagemDto() {
		this.id = ++autoIncrement;
	}
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		// Unrecognised keys return CHAVE_VALOR_NAO_ADICIONADA and leave the object unchanged.
		if (chave.equalsIgnoreCase("CodMensagem")) {
			this.codigoMensagem = getIntValue(valor);
		} else
		if(chave.equalsIgnoreCase("CodPdv")) {
			this.codigoPdv = getIntValue(valor);			
		} else
		if(chave.equalsIgnoreCase("CodManifestacao")) {
			this.codigoManifestacao = getIntValue(valor);			
		} else 
		if(chave.equalsIgnoreCase("Data")) {
			this.data = Data.getDateValue(valor);			
		} else 
		if(chave.equalsIgnoreCase("CodSetorOrigem")) {
			this.codSetorOrigem = valor;			
		} else 
		if(chave.equalsIgnoreCase("CodSetorDestino")) {
			this.codSetorDestino = valor;
		} else 
		if(chave.equalsIgnoreCase("Dataleitura")) {
			this.dataLeitura = Data.getDateValue(valor);			
		} else 
		if(chave.equalsIgnoreCase("Texto")) {
			this.texto = valor;			
		} else 
		if(chave.equalsIgnoreCase("Descarregada")) {
			this.descarregada = getBooleanValue(valor);			
		}  else 
		if(chave.equalsIgnoreCase("LidaNaCargaAtual")) {
			this.lidaNaCargaAtual = getBooleanValue(valor);			
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
    public void carregar() {
		
        // Data goes to position 5 and DataLeitura to 8, matching INSERT_QUERY rather than the
        // field declaration order above.
        bind(1, this.id);
        bind(2, this.codigoMensagem);
        bind(3, this.codigoPdv);
        bind(4, this.codigoManifestacao);
        bind(5, this.data);
        bind(6, this.codSetorOrigem);
        bind(7, this.codSetorDestino);
        bind(8, this.dataLeitura);
        bind(9, this.texto);
        bind(10, this.descarregada);
        bind(11, this.lidaNaCargaAtual);

        // Exceptions from the insert are not caught here and reach the caller.
        executeInsert();
    }
	
	@Override
	public int getKey() {
		return this.id;
	}
	
	/* CONSTANTES */
	public static final String INSERT_QUERY =
		" INSERT INTO VDI2Mensagem (_id, CodMensagem, CodPdv, CodManifestacao, Data," +
		" CodSetorOrigem, CodSetorDestino, DataLeitura, Texto, Descarregada, LidaNaCargaAtual) " +
		" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}

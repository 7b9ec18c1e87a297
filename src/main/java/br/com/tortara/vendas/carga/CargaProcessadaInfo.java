/*
 * Immutable snapshot of a load step holding label, status and progress, which may be null; the
 * three constants are the offered status values, though the constructor accepts any string.
 */
package br.com.tortara.vendas.carga;

public class CargaProcessadaInfo {
	
	public static final String INICIADO = "INICIADO";
	public static final String PROCESSANDO = "PROCESSANDO";
	public static final String FINALIZADO = "FINALIZADO";
	
	private String label;
	private String status;
	private Integer progresso;
	
	public CargaProcessadaInfo(String label, String status, Integer progresso){
		this.label = label;
		this.status = status;
		this.progresso = progresso;
	}

	public String getLabel() {
		return label;
	}

	public String getStatus() {
		return status;
	}

	public Integer getProgresso() {
		return progresso;
	}
}

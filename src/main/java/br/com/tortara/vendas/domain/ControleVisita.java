package br.com.tortara.vendas.domain;

import java.util.Date;

/**
 * Visit record whose setters keep two pairs exclusive: a read barcode and a no-read reason, and
 * the GPS timeout flag and the coordinates. Setting one side clears the other.
 */
public final class ControleVisita {
	private int codigoCliente;
	private Date dataInicioAtendimento;
	private Date dataFimAtendimento;
	private String codigoBarrasLido;
	private Integer nivelBateria;
	/**
	 * Starts true, so a visit counts as a GPS timeout until a non-null latitude or longitude is
	 * set.
	 */
	private boolean timeoutGps = true;
	private Double latitude;
	private Double longitude;
	private Integer quantidadeTentativasLeituraGps;
	private Integer codigoMotivoNaoLeitura;
	private Integer codigoMotivoNaoPositivacao;
	private boolean vendaPorTelefone = false;
	private Long tempoGpsAtivo;
	private boolean positivado = false;
	
	public ControleVisita(int codigoCliente) {
		this.codigoCliente = codigoCliente;
		// The start time is set here so it is never null, even if iniciar is never called.
		this.dataInicioAtendimento = new Date();
	}
	
	/**
	 * Overwrites the start time, so calling it again restarts the visit clock.
	 */
	public void iniciar(boolean vendaPorTelefone) {
		this.dataInicioAtendimento = new Date();
		this.vendaPorTelefone = vendaPorTelefone;
	}
	
	/**
	 * Records the battery level and end time. A second call overwrites both.
	 */
	public void finalizar(int nivelBateria) {
		this.nivelBateria = nivelBateria;
		this.dataFimAtendimento = new Date();
	}
	
	/**
	 * @return the codigoCliente
	 */
	public int getCodigoCliente() {
		return codigoCliente;
	}
	/**
	 * @param codigoCliente the codigoCliente to set
	 */
	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}
	/**
	 * @return the dataInicioAtendimento
	 */
	public Date getDataInicioAtendimento() {
		return dataInicioAtendimento;
	}
	/**
	 * @param dataInicioAtendimento the dataInicioAtendimento to set
	 */
	public void setDataInicioAtendimento(Date dataInicioAtendimento) {
		this.dataInicioAtendimento = dataInicioAtendimento;
	}
	/**
	 * @return the dataFimAtendimento
	 */
	public Date getDataFimAtendimento() {
		return dataFimAtendimento;
	}
	/**
	 * @param dataFimAtendimento the dataFimAtendimento to set
	 */
	public void setDataFimAtendimento(Date dataFimAtendimento) {
		this.dataFimAtendimento = dataFimAtendimento;
	}
	/**
	 * @return the etiquetaLida
	 */
	public boolean isEtiquetaLida() {
		// Derived only from codigoBarrasLido being non-null. There is no separate flag to keep in
		// sync.
		return codigoBarrasLido != null;
	}
	/**
	 * @return the codigoBarrasLido
	 */
	public String getCodigoBarrasLido() {
		return codigoBarrasLido;
	}
	/**
	 * @param codigoBarrasLido the codigoBarrasLido to set
	 */
	public void setCodigoBarrasLido(String codigoBarrasLido) {
		this.codigoBarrasLido = codigoBarrasLido;
		// A null barcode leaves any no-read reason in place. Only a real code clears it.
		if (codigoBarrasLido != null)
			this.codigoMotivoNaoLeitura = null;
	}
	/**
	 * @return the nivelBateria
	 */
	public Integer getNivelBateria() {
		return nivelBateria;
	}
	/**
	 * @param nivelBateria the nivelBateria to set
	 */
	public void setNivelBateria(Integer nivelBateria) {
		this.nivelBateria = nivelBateria;
	}
	/**
	 * @return the timeoutGps
	 */
	public boolean isTimeoutGps() {
		return timeoutGps;
	}
	/**
	 * @param timeoutGps the timeoutGps to set
	 */
	public void setTimeoutGps(boolean timeoutGps) {
		this.timeoutGps = timeoutGps;
		// Setting false does not bring back coordinates that an earlier true cleared.
		if (timeoutGps) {
			this.latitude = null;
			this.longitude = null;
		}
	}
	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
		// A null latitude leaves timeoutGps as it was. The same rule applies to setLongitude.
		if (latitude != null)
			this.timeoutGps = false;
	}
	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
		if (longitude != null)
			this.timeoutGps = false;
	}
	
	/**
	 * @return the codigoMotivoNaoLeitura
	 */
	public Integer getCodigoMotivoNaoLeitura() {
		return codigoMotivoNaoLeitura;
	}

	/**
	 * @param codigoMotivoNaoLeitura the codigoMotivoNaoLeitura to set
	 */
	public void setCodigoMotivoNaoLeitura(Integer codigoMotivoNaoLeitura) {
		this.codigoMotivoNaoLeitura = codigoMotivoNaoLeitura;
		// Mirror of setCodigoBarrasLido: giving a reason discards any read barcode.
		if (codigoMotivoNaoLeitura != null) {
			this.codigoBarrasLido = null;
		}
	}

	/**
	 * @return the codigoMotivoNaoPositivacao
	 */
	public Integer getCodigoMotivoNaoPositivacao() {
		return codigoMotivoNaoPositivacao;
	}

	/**
	 * @param codigoMotivoNaoPositivacao the codigoMotivoNaoPositivacao to set
	 */
	public void setCodigoMotivoNaoPositivacao(Integer codigoMotivoNaoPositivacao) {
		this.codigoMotivoNaoPositivacao = codigoMotivoNaoPositivacao;
	}

	/**
	 * @return the quantidadeTentativasLeituraGps
	 */
	public Integer getQuantidadeTentativasLeituraGps() {
		return quantidadeTentativasLeituraGps;
	}

	/**
	 * @param quantidadeTentativasLeituraGps the quantidadeTentativasLeituraGps to set
	 */
	public void setQuantidadeTentativasLeituraGps(Integer quantidadeTentativasLeituraGps) {
		this.quantidadeTentativasLeituraGps = quantidadeTentativasLeituraGps;
	}

	/**
	 * @param vendaPorTelefone the vendaPorTelefone to set
	 */
	public void setVendaPorTelefone(boolean vendaPorTelefone) {
		this.vendaPorTelefone = vendaPorTelefone;
	}
	
	/**
	 * @return the vendaPorTelefone
	 */
	public boolean isVendaPorTelefone() {
		return vendaPorTelefone;
	}

	/**
	 * @param tempoGpsAtivo the tempoGpsAtivo to set
	 */
	public void setTempoGpsAtivo(Long tempoGpsAtivo) {
		this.tempoGpsAtivo = tempoGpsAtivo;
	}

	/**
	 * @return the tempoGpsAtivo
	 */
	public Long getTempoGpsAtivo() {
		return tempoGpsAtivo;
	}
	
	/**
	 * @return the positivado
	 */
	public boolean isPositivado() {
		return positivado;
	}
	
	/**
	 * @param positivado the positivado to set
	 */
	public void setPositivado(boolean positivado) {
		this.positivado = positivado;
	}

	/**
	 * Formato:
	 * HH:mm:ss
	 * 
	 * 00:00:00
	 * 
	 * @return Tempo de utilização do GPS.
	 */
	public String getTempoGpsAtivoFormatado() {
		// An unset time gives an empty string, not "00:00:00".
		if (getTempoGpsAtivo() == null)
			return "";
		
		// The value is treated as seconds. For example, 3725 gives 1 hour, 62 - 60 = 2 minutes and
		// 5 seconds, shown as "01:02:05". Hours are not capped at 24: 90000 gives "25:00:00".
		long horas = 60 * 60;
		horas = getTempoGpsAtivo() / horas;
		
		long minutos = getTempoGpsAtivo() / 60;
		// Keeps only the minutes left after the whole hours.
		minutos = minutos - (horas * 60);
		
		long segundos = getTempoGpsAtivo() % 60;
		
		return String.format("%02d:%02d:%02d", horas, minutos, segundos);
	}

	@Override
	public String toString() {
		return "ControleVisita [codigoCliente=" + codigoCliente + ", dataInicioAtendimento=" + dataInicioAtendimento + ", dataFimAtendimento=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				+ dataFimAtendimento + ", codigoBarrasLido=" + codigoBarrasLido + ", nivelBateria=" + nivelBateria //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ ", timeoutGps=" + timeoutGps + ", latitude=" + latitude + ", longitude=" + longitude + ", quantidadeTentativasLeituraGps=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ quantidadeTentativasLeituraGps + ", codigoMotivoNaoLeitura=" + codigoMotivoNaoLeitura //$NON-NLS-1$
				+ ", codigoMotivoNaoPositivacao=" + codigoMotivoNaoPositivacao + ", vendaPorTelefone=" + vendaPorTelefone //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ ", tempoGpsAtivo=" + tempoGpsAtivo + ", positivado=" + positivado + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
}

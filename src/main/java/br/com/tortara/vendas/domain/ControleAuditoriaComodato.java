/*
 * Records one comodato audit reading for a client: the scanned barcode or, when no label could be
 * read, a material type and reason code, plus beacon data and flags. incluir stamps the read time,
 * stores the record through AuditoriaComodatoRepository, keeps the generated code and then marks
 * the client's unload and comodato-read indicators; excluir removes by that stored code. The two
 * isXValido methods check the scanned barcode and the unlabeled material type before saving.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.repositories.AuditoriaComodatoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IAuditoriaComodatoRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.BarcodeUtil;

import java.util.Date;

public class ControleAuditoriaComodato {

	private int codigo;
	private int codigoCliente;
	private String codigoBarrasLido;
	private Date dataLeitura;
	private String tipoMaterialSemEtiqueta;
	private Integer codigoMotivoNaoLeitura;
	/**
	 * Defaults to true, so the barcode is checked unless a caller turns this off.
	 */
	private boolean validarCodigoBarrasLido = true;
	private boolean lidoCameraLeituraCega = false;

	private int beaconMajor;
	private int beaconMinor;
	private String beaconUUID;
	private String associacaoBeacon;
	private String tipoMaterial;

	private boolean isGiroZero;

	private Integer idInvestimento;
	
	public ControleAuditoriaComodato() { }

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public int getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public String getCodigoBarrasLido() {
		return codigoBarrasLido;
	}

	public void setCodigoBarrasLido(String codigoBarrasLido) {
		this.codigoBarrasLido = codigoBarrasLido;
	}

	public Date getDataLeitura() {
		return dataLeitura;
	}

	public void setDataLeitura(Date dataLeitura) {
		this.dataLeitura = dataLeitura;
	}

	public String getTipoMaterialSemEtiqueta() {
		return tipoMaterialSemEtiqueta;
	}

	public void setTipoMaterialSemEtiqueta(String tipoMaterialSemEtiqueta) {
		this.tipoMaterialSemEtiqueta = tipoMaterialSemEtiqueta;
	}

	public Integer getCodigoMotivoNaoLeitura() {
		return codigoMotivoNaoLeitura;
	}

	public void setCodigoMotivoNaoLeitura(Integer codigoMotivoNaoLeitura) {
		this.codigoMotivoNaoLeitura = codigoMotivoNaoLeitura;
	}

	public boolean isValidarCodigoBarrasLido() {
		return validarCodigoBarrasLido;
	}

	public void setValidarCodigoBarrasLido(boolean validarCodigoBarrasLido) {
		this.validarCodigoBarrasLido = validarCodigoBarrasLido;
	}
	
	/**
	 * The read time is overwritten with the current instant, so any value set before is lost. The
	 * code returned by the repository replaces codigo, which excluir later relies on. Both client
	 * updates use codigoCliente, so it must be set before this call.
	 */
	public void incluir(ConectorWebBD db){
		
		IAuditoriaComodatoRepository rep = new AuditoriaComodatoRepository(db);
		this.setDataLeitura(new Date());
		codigo = rep.incluir(this);
		
		IClienteRepository cliRep = new ClienteRepository(db);
		cliRep.alterarIndicadorDescarga(codigoCliente);
		cliRep.alterarIndicadorComodatoLido(codigoCliente);
	}
	
	/**
	 * Deletes by codigo, so it only finds the record after incluir has stored the generated code
	 * or setCodigo was called.
	 */
	public void excluir(ConectorWebBD db){
		
		IAuditoriaComodatoRepository rep = new AuditoriaComodatoRepository(db);
		rep.excluir(codigo);
	}
	
	/**
	 * Null or empty barcodes fail before BarcodeUtil is asked, so it only receives text.
	 */
	public boolean isCodigoBarrasValido(){
		
		if(this.codigoBarrasLido == null || this.codigoBarrasLido.isEmpty()){
			return false;
		}
		
		return BarcodeUtil.isCodigoBarrasValido(this.codigoBarrasLido);
	}
	
	
	/**
	 * String.matches requires the whole value to match, so only exactly "SOPI" or "VISA" pass;
	 * letter case counts and surrounding spaces fail.
	 */
	public boolean isTipoMaterialValido(){
			
		if(this.tipoMaterialSemEtiqueta == null || this.tipoMaterialSemEtiqueta.isEmpty()){
			return false;
		}
			
		return this.tipoMaterialSemEtiqueta.matches("SOPI|VISA");
	}

	/**
	 * Lists only the core reading fields; beacon data, material type, flags and investment id are
	 * left out.
	 */
	@Override
	public String toString() {
		return "ControleAuditoriaComodato [codigo=" + codigo
				+ ", codigoCliente=" + codigoCliente + ", codigoBarrasLido="
				+ codigoBarrasLido + ", dataLeitura=" + dataLeitura
				+ ", tipoMaterialSemEtiqueta=" + tipoMaterialSemEtiqueta
				+ ", codigoMotivoNaoLeitura=" + codigoMotivoNaoLeitura + "]";
	}

	public int getBeaconMajor() {
		return beaconMajor;
	}

	public void setBeaconMajor(int beaconMajor) {
		this.beaconMajor = beaconMajor;
	}

	public int getBeaconMinor() {
		return beaconMinor;
	}

	public void setBeaconMinor(int beaconMinor) {
		this.beaconMinor = beaconMinor;
	}

	public String getBeaconUUID() {
		return beaconUUID;
	}

	public void setBeaconUUID(String beaconUUID) {
		this.beaconUUID = beaconUUID;
	}

	public String getAssociacaoBeacon() {
		return associacaoBeacon;
	}

	public void setAssociacaoBeacon(String associacaoBeacon) {
		this.associacaoBeacon = associacaoBeacon;
	}

	public String getTipoMaterial() {
		return tipoMaterial;
	}

	public void setTipoMaterial(String tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}

	public boolean isLidoCameraLeituraCega() {
		return lidoCameraLeituraCega;
	}

	public void setLidoCameraLeituraCega(boolean lidoCameraLeituraCega) {
		this.lidoCameraLeituraCega = lidoCameraLeituraCega;
	}

	public boolean isGiroZero() {
		return isGiroZero;
	}

	public void setGiroZero(boolean giroZero) {
		isGiroZero = giroZero;
	}

	public Integer getIdInvestimento() {
		return idInvestimento;
	}

	public void setIdInvestimento(Integer idInvestimento) {
		this.idInvestimento = idInvestimento;
	}
}

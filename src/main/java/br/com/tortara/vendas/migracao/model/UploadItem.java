package br.com.tortara.vendas.migracao.model;

import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;

import java.util.Date;

/**
 * Fields are public as well as having accessors, so direct writes skip the setters.
 */
public class UploadItem {

	/**
	 * Tabela de upload de adesão do cliente
	 */
	public static final String TABLE_NAME = "ADESAO_IMAGEM";
	
	/**
	 * No setter exists; this is set only by the date-and-client constructor or by writing the
	 * field directly.
	 */
	public int codigoCliente;
	
	/**
	 * Registro
	 */
	public long id;
	
	/**
	 * Se o registro foi sincronizado com o servidor
	 */
	public boolean sincronizado;
	
	/**
	 * Path da imagem no celular
	 */
	public String imageSrc;
	
	/**
	 * Tipo do upload de adesão {@link TypeUploadAdesao}
	 */
	public TypeUploadAdesao tipoElemento;
	
	/**
	 * Data do registro
	 */
	public Date dataRegistro;
	
	/**
	 * Código da imagem gerado pelo servidor após o upload
	 */
	public String codigoImagem;
	
	/**
	 * Código da adesão gerado pelo servidor após o upload
	 */
	public String codigoAdesao;
	
	/**
	 * Descrição do erro ocorrido ao tentar enviar o upload
	 */
	public String erroSincronizacao;
	
	public UploadItem() {}
	
	/**
	 * Leaves dataRegistro null and codigoCliente 0.
	 */
	public UploadItem(String imageSrc, TypeUploadAdesao tipoElemento) {
		this.imageSrc = imageSrc;
		this.tipoElemento = tipoElemento;
	}
	
	/**
	 * Leaves imageSrc and tipoElemento null.
	 */
	public UploadItem(Date data, int codigoCliente) {
		this.dataRegistro = data;
		this.codigoCliente = codigoCliente;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public TypeUploadAdesao getTipoElemento() {
		return tipoElemento;
	}

	public void setTipoElemento(TypeUploadAdesao tipoElemento) {
		this.tipoElemento = tipoElemento;
	}

	public void setCodigoAdesao(String codigoAdesao) {
		this.codigoAdesao = codigoAdesao;
	}

	public String getCodigoAdesao() {
		return codigoAdesao;
	}

	public void setCodigoImagem(String codigoImagem) {
		this.codigoImagem = codigoImagem;
	}

	public String getCodigoImagem() {
		return codigoImagem;
	}

	/**
	 * Returns the stored Date itself, and dataRegistro has no setter.
	 */
	public Date getDataRegistro() {
		return dataRegistro;
	}

	public void setSincronizado(boolean sincronizado) {
		this.sincronizado = sincronizado;
	}

	public boolean isSincronizado() {
		return sincronizado;
	}

	public int getCodigoCliente() {
		return codigoCliente;
	}
}

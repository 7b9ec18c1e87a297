/*
 * Fixed user-facing texts about GPS settings, each constant carrying the message that texto
 * returns.
 */
package br.com.tortara.vendas.utils;

public enum Mensagem {

	HABILITAR_GPS("Habilite a utilização de redes sem fio e satélites GPS."), DESATIVAR_MOCK_GPS("Desabilite a opção de localizações simuladas/fictícias do GPS.");

	String texto;

	Mensagem(String texto) {
		this.texto = texto;
	}

	public String texto() {
		return texto;
	}
}

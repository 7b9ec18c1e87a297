/*
 * Each constant holds the Android package name of an app the code addresses, read through getName.
 */
package br.com.tortara.vendas.utils;

/**
 * Pacotes de outros aplicativos com que o Vendas se comunica.
 */
public enum PackageEnum {

	HB_BRIDGE("br.com.evmevo.hbbridge");

	private final String name;

	PackageEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

/*
 * Lists three outcomes as plain constants, with no codes or labels attached.
 */
package br.com.tortara.vendas.utils;

/**
 * Intencao do usuario na tela de adesao ao confirmar a existencia de pedidos.
 */
public enum TelaAdesaoIntencaoEnum {
	CANCELAR,
	PROSSEGUIR,
	PROSSEGUIR_PEDIDOS_CANCELADOS
}

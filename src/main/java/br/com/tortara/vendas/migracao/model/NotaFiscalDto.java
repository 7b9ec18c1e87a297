package br.com.tortara.vendas.migracao.model;

/**
 * Invoice picked on the return screen.
 */
public class NotaFiscalDto {
}

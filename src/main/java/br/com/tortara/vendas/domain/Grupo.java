/*
 * An empty final class with no fields or methods that cannot be subclassed.
 */
package br.com.tortara.vendas.domain;

public final class Grupo {}

/*
 * Adds no members of its own; all behaviour comes from BaseDaoImpl.
 */
package br.com.tortara.vendas.migracao.dao_impl;

public class SugestaoDao extends BaseDaoImpl {
}

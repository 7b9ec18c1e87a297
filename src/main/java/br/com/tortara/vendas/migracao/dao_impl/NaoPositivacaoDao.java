/*
 * Declares a data access class that adds nothing to BaseDaoImpl.
 */
package br.com.tortara.vendas.migracao.dao_impl;

public class NaoPositivacaoDao extends BaseDaoImpl {
}

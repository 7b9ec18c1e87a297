/*
 * Declares a DAO with no members beyond what BaseDaoImpl provides.
 */
package br.com.tortara.vendas.migracao.dao_impl;

public class AdicionalFinanceiroDao extends BaseDaoImpl {
}

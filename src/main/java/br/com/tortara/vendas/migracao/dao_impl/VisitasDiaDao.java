/*
 * Empty DAO that declares no queries of its own beyond BaseDaoImpl.
 */
package br.com.tortara.vendas.migracao.dao_impl;

public class VisitasDiaDao extends BaseDaoImpl {
}

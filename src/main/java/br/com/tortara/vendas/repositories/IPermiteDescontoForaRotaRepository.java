/*
 * Package-private interface with one boolean check keyed by a long date value.
 */
package br.com.tortara.vendas.repositories;

interface IPermiteDescontoForaRotaRepository {

	boolean isHabilitadoDescData(long data);
     
}

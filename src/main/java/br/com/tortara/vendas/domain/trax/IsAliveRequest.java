/*
 * Empty final class with no fields, so each instance carries nothing.
 */
package br.com.tortara.vendas.domain.trax;

public final class IsAliveRequest {

}

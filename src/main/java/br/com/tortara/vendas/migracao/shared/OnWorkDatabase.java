/*
 * Two-step callback: execute takes Boolean varargs, and postExecute takes a single primitive
 * boolean.
 */
package br.com.tortara.vendas.migracao.shared;

public interface OnWorkDatabase {

    void execute(Boolean... aBoolean);

    void postExecute(boolean aBoolean);
}

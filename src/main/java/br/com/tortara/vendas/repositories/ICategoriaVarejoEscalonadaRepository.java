/*
 * Declares a lookup that returns one CategoriaVarejoEscalonada for a given category code.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.CategoriaVarejoEscalonada;

public interface ICategoriaVarejoEscalonadaRepository {

    public CategoriaVarejoEscalonada buscarPeloCodigo(int codigoCategoria);
}

/*
 * Declares a parameterless load that returns a list of AlgoritmoFaixa records.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AlgoritmoFaixa;

import java.util.List;

public interface IAlgoritmoFaixasRepository {
    public List<AlgoritmoFaixa> carregarFaixas();
}

package br.com.tortara.vendas.repositories;

import android.util.Pair;

import br.com.tortara.vendas.domain.TaxaEntrega;
import br.com.tortara.vendas.domain.valoresvalidos.TipoTaxaEntrega;

import java.util.List;

/**
 * Interface do repositório com operações sobre tipos de taxa de entrega.
 */
public interface ITaxaEntregaRepository {

    /**
     * Returns the delivery fee type and its fee list together as one pair.
     */
    Pair<TipoTaxaEntrega, List<TaxaEntrega>> buscarPeloCliente(int codigoCliente);

}

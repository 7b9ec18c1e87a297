package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.MatrizCdp;

import java.util.List;

public interface IMatrizCdpRepository {

    /**
     * Returns a list for a number of days, while buscarMatrizBoleto returns a single matrix.
     */
    List<MatrizCdp> buscarMatrizBoletoParcelasDisp(int dias);
    MatrizCdp buscarMatrizBoleto(int dias);

}

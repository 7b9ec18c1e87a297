package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.MatrizCdp;

import java.util.List;

public interface IMatrizCdpRepository {

    /**
     * Returns a list for one code, while buscarMatrizBoleto returns a single matrix by type code.
     */
    List<MatrizCdp> buscarMatrizBoletoParcelasDisp(int codigo);
    MatrizCdp buscarMatrizBoleto(int codigoTipo);

}

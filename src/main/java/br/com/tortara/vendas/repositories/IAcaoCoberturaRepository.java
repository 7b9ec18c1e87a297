package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AcaoCobertura;

import java.util.Date;
import java.util.List;

/**
 * Coverage actions are looked up by client and by route date, not by client alone.
 */
public interface IAcaoCoberturaRepository {

    /**
     * Usado para carregar as açoes de cobertura do cliente
     * do dia da rota
     *
     * @param codigoCliente
     * @return
     */
    public List<AcaoCobertura> getAcaoCoberturaCliente(Integer codigoCliente, Date dataRota);

}

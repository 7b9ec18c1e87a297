package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AcaoDescGatilho;
import br.com.tortara.vendas.domain.AcaoDescontoEspecialPDV;
import br.com.tortara.vendas.domain.AcaoDescontoTabela;
import br.com.tortara.vendas.domain.HistoricoVenda;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public interface IAcaoDescontoRepository {

    /**
     * Loads trigger actions for the combination of action, client and PDV.
     */
    public List<AcaoDescGatilho> carregarAcoesDescGatilhos(int codigoAcao, int clienteId, int pdvId);
    public boolean verificarPrimeiroPedido(int codigoCliente);

    /**
     * Builds a JSONArray and may throw JSONException while doing so.
     */
    public JSONArray carregarFaixasDescontoAcao() throws JSONException;

    public List<AcaoDescontoTabela> carregarAcoesProduto(int codigoAcao);
    /**
     * The tipoPdv flag is part of the lookup, together with client, product and pdvId.
     */
    public List<AcaoDescontoEspecialPDV> carregarAcaoClienteProduto(int codigoCliente, int codigoProduto, int pdvId, boolean tipoPdv);

    public List<AcaoDescontoEspecialPDV> carregarAcoesPDV(int codigoCliente, int pdvId);
    /**
     * Variant keyed by client, product and pdvId, without the tipoPdv flag.
     */
    public List<AcaoDescontoEspecialPDV> carregarAcoesClienteProduto(int codigoCliente, int codigoProduto, int pdvId);

    public List<HistoricoVenda> carregarHistoricoVendaMesPDV(int codigoCliente);

}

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
     * Loads trigger actions for the combination of client, route and company.
     */
    public List<AcaoDescGatilho> carregarAcoesDescGatilhos(int codigoCliente, int codigoRota, int codigoEmpresa);
    public boolean verificarPrimeiroPedido(int codigoCliente);

    /**
     * Builds a JSONArray and may throw JSONException while doing so.
     */
    public JSONArray carregarFaixasDescontoAcao() throws JSONException;

    public List<AcaoDescontoTabela> carregarAcoesProduto(int codigoProduto);
    /**
     * The emitirPedido flag is part of the lookup, together with client, price table and product.
     */
    public List<AcaoDescontoEspecialPDV> carregarAcaoClienteProduto(int codigoCliente, int codigoTabelaPreco, int codigoProduto, boolean emitirPedido);

    public List<AcaoDescontoEspecialPDV> carregarAcoesPDV(int codigoCliente, int codigoEmpresa);
    /**
     * Variant keyed by client, price table and codigoPdv instead of a single product.
     */
    public List<AcaoDescontoEspecialPDV> carregarAcoesClienteProduto(int codigoCliente, int codigoTabelaPreco, int codigoPdv);

    public List<HistoricoVenda> carregarHistoricoVendaMesPDV(int codigoCliente);

}

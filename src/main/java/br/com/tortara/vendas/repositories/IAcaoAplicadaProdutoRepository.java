package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AcaoAplicadaProduto;

import java.util.List;

import org.json.JSONArray;

public interface IAcaoAplicadaProdutoRepository {

    /**
     * Takes a whole list of applied actions for one order in a single call.
     */
    public void incluirAcaoAplicada(int numeroPedido, List<AcaoAplicadaProduto> listaAcaoAplicadaProduto);
    public List<AcaoAplicadaProduto> carregarAcoesAplicadaProduto(int numeroPedido, int codigoProduto);
    public JSONArray getAcoesDescontoFixoAplicada(int numeroPedido);
}

package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AcaoAplicadaProduto;

import java.util.List;

import org.json.JSONArray;

public interface IAcaoAplicadaProdutoRepository {

    /**
     * Takes a whole list of applied actions for one client in a single call.
     */
    public void incluirAcaoAplicada(int codigoCliente, List<AcaoAplicadaProduto> objs);
    public List<AcaoAplicadaProduto> carregarAcoesAplicadaProduto(int codigoCliente, int codigoProduto);
    public JSONArray getAcoesDescontoFixoAplicada(int codigoCliente);
}

package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.Produto;

/**
 * Product detail view that supplies the customer code and product, and receives unit and loose
 * prices as text plus a sale flag.
 */
public interface DetalhesProdutoView extends BaseView {
    void setValorUnitario(String valorUnitario);

    void setValorAvulso(String valorAvulso);

    void dadosInformados(boolean hasVenda);

    int getCodigoCliente();

    Produto getProdutoDetalhes();
}

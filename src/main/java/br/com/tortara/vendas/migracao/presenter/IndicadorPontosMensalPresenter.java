/*
 * Shows a customer's monthly points goal. setMetaMensalCliente stores the goal and splits its
 * products into loose-sale and whole lists. onViewReady copies the goal's totals, real points and
 * adhesion figures to the view, builds one adapter per list, shows each product card only when its
 * list has items, and retitles the whole-products card when loose products exist. The constructor
 * sets an empty MetaMensalCliente first, so onViewReady has a goal to read even if none is
 * supplied later.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.model.MetaMensalCliente;
import br.com.tortara.vendas.migracao.model.ProdutoMetaMensal;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.migracao.shared.view.IndicadorPontosMensalView;
import br.com.tortara.vendas.migracao.view.adapter.ProdutoAvulsoMetaMensalAdapter;
import br.com.tortara.vendas.migracao.view.adapter.ProdutoMetaMensalAdapter;

import java.util.ArrayList;

public class IndicadorPontosMensalPresenter extends BasePresenterImpl<IndicadorPontosMensalView, OrderRules> {

    private MetaMensalCliente metaMensalCliente;

    /**
     * Both lists are created once and only appended to, so a second setMetaMensalCliente call adds
     * its products after the earlier ones.
     */
    private ArrayList<ProdutoMetaMensal> produtosAvulsos;
    private ArrayList<ProdutoMetaMensal> produtosInteiros;


    public IndicadorPontosMensalPresenter(final IndicadorPontosMensalView view) {

        super(view, new OrderRules());

        produtosAvulsos = new ArrayList<>();
        produtosInteiros = new ArrayList<>();

        // Goes through the setter, so the default goal's products are split too if it has any.
        setMetaMensalCliente(new MetaMensalCliente());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        view.setInfoCliente(metaMensalCliente.getInfoCliente());
        view.setDataRef(metaMensalCliente.getDataPontos());
        view.setPontosMetaTotal(metaMensalCliente.getPtoMeta());
        view.setPontosRealTotal(metaMensalCliente.getPtoReal());
        view.setPorcentagemAdesaoTotal(metaMensalCliente.getAdesao());
        view.setPontosPdvIdeal(metaMensalCliente.getPdvIdeal());
        view.setTextoPdvIdeal(metaMensalCliente.getTextoGapPDVIdeal());
        view.setPontosMetaTotalCerveja(metaMensalCliente.getPtoTotalCerveja());
        view.setPontosMetaTotalNab(metaMensalCliente.getPtoTotalNab());
        view.setPontosMetaRealTotalCerveja(metaMensalCliente.getPtoRealCerveja());
        view.setPontosMetaRealNab(metaMensalCliente.getPtoRealNab());
        view.setPorcentagemAdesaoCerveja(metaMensalCliente.getAdesaoCerveja());
        view.setPorcentagemAdesaoNab(metaMensalCliente.getAdesaoNab());

        view.setAdapterProdutosAvulsos(new ProdutoAvulsoMetaMensalAdapter(produtosAvulsos, null));

        view.setAdapter(new ProdutoMetaMensalAdapter(produtosInteiros, null));

        // Each card is visible only when its list holds at least one product.
        view.setCardProdutosInteirosVisibility(produtosInteiros != null && !produtosInteiros.isEmpty());
        view.setCardProdutosAvulsosVisibility(produtosAvulsos != null && !produtosAvulsos.isEmpty());
        setTituloCardProdutosInteiros();

        view.setConstraintBeerVisibility(true);
        view.setConstraintNabVisibility(true);
    }

    public void setMetaMensalCliente(MetaMensalCliente metaMensalCliente) {
        this.metaMensalCliente = metaMensalCliente;

        // A null or empty product list leaves both lists unchanged.
        if (metaMensalCliente.getProdutos() != null && !metaMensalCliente.getProdutos().isEmpty())
            separarProdutosAvulsosEInteiros(metaMensalCliente.getProdutos());
    }

    /**
     * Products allowing loose sale go to produtosAvulsos, all others to produtosInteiros.
     */
    private void separarProdutosAvulsosEInteiros(ArrayList<ProdutoMetaMensal> produtosMetaMensal) {
        for (ProdutoMetaMensal produtoMetaMensal : produtosMetaMensal) {
            if (produtoMetaMensal.isProdutoPermiteVendaAvulsa())
                produtosAvulsos.add(produtoMetaMensal);
            else
                produtosInteiros.add(produtoMetaMensal);

        }
    }

    private void setTituloCardProdutosInteiros() {
        // Starts with the plain title and switches to "Produtos Inteiros" only when loose products
        // exist, so the label tells the two cards apart.
        view.setTituloCardProdutosInteiros("Produtos");
        if (produtosAvulsos != null && !produtosAvulsos.isEmpty())
            view.setTituloCardProdutosInteiros("Produtos Inteiros");
    }
}

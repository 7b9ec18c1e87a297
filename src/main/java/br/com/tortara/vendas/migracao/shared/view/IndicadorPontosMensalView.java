package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

/**
 * Monthly points screen. The presenter sets the reference date and customer text, then real, goal
 * and adherence values as text for the total, NAB and beer groups. The NAB and beer sections are
 * shown or hidden by flag.
 */
public interface IndicadorPontosMensalView extends BaseView {

    void setDataRef(String dataRef);

    void setInfoCliente(String infoCliente);

    void setPontosRealTotal(String pontos);

    void setPontosMetaTotal(String pontos);

    void setPorcentagemAdesaoTotal(String porcentagem);

    void setPontosMetaRealNab(String pontos);

    void setPontosMetaTotalNab(String pontos);

    void setPorcentagemAdesaoNab(String porcentagem);

    void setPontosMetaRealTotalCerveja(String pontos);

    void setPontosMetaTotalCerveja(String pontos);

    void setPorcentagemAdesaoCerveja(String porcentagem);

    void setConstraintNabVisibility(boolean isVisible);

    void setConstraintBeerVisibility(boolean isVisible);

    <A extends AbstractAdapter> void setAdapterProdutosAvulsos(A adapter);

    /**
     * The two product cards are toggled and titled separately, while loose products get their own
     * adapter through setAdapterProdutosAvulsos.
     */
    void setCardProdutosInteirosVisibility(boolean isVisible);
    void setCardProdutosAvulsosVisibility(boolean isVisible);
    void setTituloCardProdutosInteiros(String titulo);

    void setTextoPdvIdeal(String texto);
    void setPontosPdvIdeal(String pontosPdvIdeal);
}

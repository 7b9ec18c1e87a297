/*
 * Shows the grace period for a price adhesion: when the view is ready it loads the details from
 * AdesaoPrecoProdutoRules and either shows the days of grace or hides that field.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.DetalhesAdesao;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.shared.view.DetalhesAdesaoView;

public class DetalhesAdesaoPresenter extends BasePresenterImpl<DetalhesAdesaoView, AdesaoPrecoProdutoRules> {

    private DetalhesAdesao detalhesAdesao;
    private AdesaoPrecoProduto adesaoPrecoProduto;

    public DetalhesAdesaoPresenter(DetalhesAdesaoView view, AdesaoPrecoProduto adesaoPrecoProduto){
        super(view, new AdesaoPrecoProdutoRules());

        this.adesaoPrecoProduto = adesaoPrecoProduto;
    }

    /**
     * Returns null until onViewReady has loaded the details.
     */
    public DetalhesAdesao getDetalhesAdesaoAtualizado(){
        return detalhesAdesao;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        detalhesAdesao = rule.getDetalhesAdesao(adesaoPrecoProduto);
        showDataProximaPesquisa();
    }

    private void showDataProximaPesquisa(){
        if(detalhesAdesao.getDataLimiteCarencia() != null){
            // Days are shown only when a grace limit date exists and the count is positive. For
            // example, 3 days is shown, while 0 or a negative count hides the field, just as a
            // missing date does.
            long diasCarencia = rule.getDiasCarencia(detalhesAdesao);

            if(diasCarencia > 0)
                view.setDiasCarencia(diasCarencia);
            else
                view.hideDiasCarencia();
        }else
            view.hideDiasCarencia();
    }

}

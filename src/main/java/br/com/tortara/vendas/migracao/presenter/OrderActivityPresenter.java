/*
 * Prepares the order activity. In the background it checks whether the client has price adhesion,
 * then hides loading. It also answers two configuration questions from the session parameters. No
 * rules object is passed to the base class, so everything here builds its own rules or reads the
 * session.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.OrderActivityView;

public class OrderActivityPresenter extends BasePresenterImpl<OrderActivityView, BaseRules> implements OnWorkDatabase {

    private boolean adesaoDisponivel;

    public OrderActivityPresenter(OrderActivityView view) {
        super(view, null);
        // Stays false unless execute finds adhesion, so telephone sales always report false.
        adesaoDisponivel = false;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... objects) {
        if (!view.isVendaPorTelefone()) {
            // Checked on the background thread; isAdesaoDisponivel reflects it only once execute
            // has finished.
            adesaoDisponivel = new AdesaoPrecoProdutoRules().verificaAdesaoPrecoCliente(view.getCodigoCliente());
        }
    }

    @Override
    public void postExecute(boolean bool) {
        view.hideLoading();
    }

    public boolean showPedidoExcecao() {
        // Missing general parameters mean no exception order.
        if (Session.getConfiguracaoSistema().getParametrosGerais() != null) {
            return Session.getConfiguracaoSistema().getParametrosGerais().isPedidoExcecao();
        }
        return false;
    }

    public boolean isAdesaoDisponivel() {
        return adesaoDisponivel;
    }

    public boolean isComodatarGarrafeira() {
        // True only when general parameters exist, the setup is not CDD and comodato project 2 is
        // not active with order linkage.
        return Session.getConfiguracaoSistema().getParametrosGerais() != null && !Session.getConfiguracaoSistema()
                .getParametrosGerais().isCDD() && !Session.getConfiguracaoSistema().isProjetoComodato2EAtivoVinculoPedido();
    }
}

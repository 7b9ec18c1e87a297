/*
 * Backs a combo-edit fragment. It lists and applies substitutions for combo items through
 * ComboRules and checks combo quantities against the combo's maximum volume and minimum item
 * count, showing a dialog when a check fails. The background cycle does no work, so it only shows
 * and then hides loading.
 */
package br.com.tortara.vendas.migracao.presenter;

import androidx.fragment.app.FragmentManager;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ComboRules;
import br.com.tortara.vendas.migracao.rules.ProdutoRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.OrderComboFragmentView;

import java.util.List;

public class OrderComboEditarFragmentPresenter extends FragmentBasePresenterImpl<OrderComboFragmentView, ComboRules> implements OnWorkDatabase {

    FragmentManager fragmentManager;
    ProdutoRules produtoRules = new ProdutoRules();

    public OrderComboEditarFragmentPresenter(OrderComboFragmentView view, FragmentManager fragmentManager) {
        super(view, new ComboRules());
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... objects) {
    }

    @Override
    public void postExecute(boolean bool) {
        view.hideLoading();
    }

    public List<Produto> getProdutoComboSbstituiveis(ProdutoCombo produtoSubstituido) {
        // Looks up substitutes by the view's combo, the replaced item and the view's client; the
        // view must already hold a combo.
        return getRule().getProdutoComboSbstituiveis(view.getCombo().getCodigo(), produtoSubstituido.getCodigo(), view.getCodigoCliente());
    }

    public void substituirProdutoCombo(ProdutoCombo produtoSubstituido, Produto produtoSubstituto) {
        ((ComboRules) this.getRule()).substituirProdutoCombo(produtoSubstituido, produtoSubstituto);
        // The view is refreshed after the substitution, so it shows the combo's updated items.
        view.atualizarProdutosDoCombo();
    }

    /**
     * Returns true when the combo may not be confirmed. Example: maximum 50 and quantity 60 gives
     * the maximum message; quantity 10 with items 2 and 1 and a minimum of 5 sums to 3 and gives
     * the minimum message.
     */
    public boolean limitesQuantidadeComboUltrapassados(Combo combo, int quantidadeCombo) {
        // A missing maximum is treated as 99999, as the getter's name says.
        if (quantidadeCombo > combo.getVolumeMaximoOu99999().intValue()) {
            exibirMensagemLimiteQtdMaxUltrapassada(combo);
            return true;
        }

        int quantidadeTodosItensCombo = 0;
        for (Produto item : combo.getProdutos()) {
            quantidadeTodosItensCombo += item.getQuantidade();
        }

        // A combo quantity of 0 always fails here and shows the minimum message, whatever the item
        // total.
        if (quantidadeCombo != 0 && quantidadeTodosItensCombo >= combo.getQuantidadeMinimaOu1()) {
            return false;
        }

        exibirMensagemLimiteQtdMinUltrapassada();
        return true;
    }

    private void exibirMensagemLimiteQtdMaxUltrapassada(Combo combo) {
        showMessageDialog("Limite ultrapassado",
                "Favor ajustar a quantidade, volume m\u00e1ximo permitido de "
                        .concat(String.valueOf(combo.getVolumeMaximo())).concat("."));
    }

    private void exibirMensagemLimiteQtdMinUltrapassada() {
        showMessageDialog("Produto combo",
                "A quantidade m\u00ednima de produtos no combo n\u00e3o foi atingida. Reconfigure o combo antes de confirmar a altera\u00e7\u00e3o");
    }

    public void exibirMensagemNaoExistemProdutosSubstituiveis() {
        showMessageDialog("Produto combo", "N\u00e3o existe produto substitu\u00edvel para o produto selecionado.");
    }

}

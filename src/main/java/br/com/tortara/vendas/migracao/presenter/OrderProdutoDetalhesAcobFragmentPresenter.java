/*
 * Loads the coverage-action price options for one product and client in the background. It exposes
 * them through getPrecos, which keeps one price per quantity band. The constructor copies only the
 * client and product code from the view into a fresh Produto, so the view's own product is never
 * changed.
 */
package br.com.tortara.vendas.migracao.presenter;

import androidx.fragment.app.FragmentManager;

import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ComboRules;
import br.com.tortara.vendas.migracao.rules.PrecoRules;
import br.com.tortara.vendas.migracao.rules.ProdutoRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.OrderProdutoDetalhesAcobFragmentView;

import java.util.ArrayList;
import java.util.List;

public class OrderProdutoDetalhesAcobFragmentPresenter extends FragmentBasePresenterImpl<OrderProdutoDetalhesAcobFragmentView, ComboRules> implements OnWorkDatabase {

    FragmentManager fragmentManager;
    ProdutoRules produtoRules = new ProdutoRules();
    PrecoRules precoRules = new PrecoRules();
    int cliente;
    Produto produtoCarregado;
    List<Preco> listaPrecos;

    public OrderProdutoDetalhesAcobFragmentPresenter(OrderProdutoDetalhesAcobFragmentView view, FragmentManager fragmentManager) {
        super(view, new ComboRules());
        this.fragmentManager = fragmentManager;
        cliente = view.getCodigoCliente();
        // A separate Produto carrying only the codigo, so the loaded price options do not touch
        // the view's product.
        produtoCarregado = new Produto();
        produtoCarregado.setCodigo(view.getProduto().getCodigo());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... objects) {
        // Clears earlier options so that a repeated load does not pile up duplicates.
        produtoCarregado.limparOpcoesPreco();
        precoRules.addPrecoAcaoCobertura(produtoCarregado, cliente);
        listaPrecos = produtoCarregado.getOpcoesPreco();
    }

    @Override
    public void postExecute(boolean bool) {
        view.hideLoading();
    }

    /**
     * Returns a new list with one entry per (minimo, maximo) band, keeping the lowest valor, and
     * reads listaPrecos, so it is meaningful only after execute has finished. Example: band 1–10
     * at 5 followed by 1–10 at 4 leaves 4, moved to the end of the list; a later 1–10 at 6 is
     * skipped; an equal value keeps the first one.
     */
    public List<Preco> getPrecos() {
        List<Preco> precos = new ArrayList<>();

        boolean add;
        int posicaoRemove;
        for (Preco opcao : listaPrecos) {
            add = true;
            posicaoRemove = -1;
            int index = 0;
            for (Preco preco : precos) {
                if (preco.getMinimo() == opcao.getMinimo() && preco.getMaximo() == opcao.getMaximo()) {
                    // para a mesma faixa, mantém apenas o menor valor
                    add = preco.getValor().doubleValue() > opcao.getValor().doubleValue();
                    posicaoRemove = add ? index : -1;
                    break;
                }
                index++;
            }

            // The replaced entry is removed before the new one is appended, so each band appears
            // only once.
            if (posicaoRemove >= 0) {
                precos.remove(posicaoRemove);
            }

            if (add) {
                precos.add(opcao);
            }
        }

        return precos;
    }
}

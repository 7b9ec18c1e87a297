/*
 * Backs the product-edit dialog of an order. In the background it makes sure the product has
 * prices, a product type and, when asked, the full price fixed. Afterwards the view calls the
 * price helpers to rebuild the price list, pick the best price, or turn a typed value into the
 * selected price. The remaining methods build confirmation and error dialogs for the price checks.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.migracao.dao_impl.ProdutoDao;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ProdutoRules;
import br.com.tortara.vendas.migracao.rules.SugestaoRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.OrderProdutoFragmentView;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;

public class OrderProdutoEditarFragmentPresenter extends FragmentBasePresenterImpl<OrderProdutoFragmentView, SugestaoRules> implements OnWorkDatabase {

    FragmentManager fragmentManager;
    ProdutoRules produtoRules = new ProdutoRules();

    public OrderProdutoEditarFragmentPresenter(OrderProdutoFragmentView view, FragmentManager fragmentManager) {
        super(view, new SugestaoRules());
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
        Produto produto = view.getProduto();

        // Prices are loaded only for a product without a selected price, and such a product is
        // then marked as not suggested.
        if (produto.getPrecoSelecionado() == null) {
            getRule().carregarPrecosProduto(produto, view.getCodigoCliente());
            produto.setSugerido(false);
        }

        if(produto.getTipoProduto() == null) {
            ProdutoDao produtoDao = new ProdutoDao();
            // Fills only the missing type from a full load of the product by codigo.
            produto.setTipoProduto(produtoDao.carregar(produto.getCodigo(), true).getTipoProduto());
        }

        if (view.isFixarPrecoCheio()) {
            // Runs after any price loading above, so the freshly loaded selection is the one
            // fixed.
            produto.fixarPrecoCheioNoPrecoSelecionado();
        }

    }

    @Override
    public void postExecute(boolean bool) {
        view.hideLoading();
    }

    public void atualizarPrecoView() {
        view.getProduto().setPrecosView(produtoRules.getListaPrecoView(view.getProduto()));
    }

    public void atualizarMelhorPrecoSelecionado() {
        Produto produto = view.getProduto();
        produto.setPrecosView(produtoRules.getListaPrecoView(produto));
        // Rebuilds the view list first, so the best price is picked from current data.
        produto.setPrecoSelecionado(produtoRules.getMelhorPreco(produto.getPrecosView()));
    }

    /**
     * Confirmation dialog: the caller's listener handles the positive button, and the negative
     * button only closes.
     */
    public void exibirPerguntaCriticaPrecoMinimo(BigDecimal precoMinimo, DialogInterface.OnClickListener clickListener) {
        String mensagem = "Pre\u00e7o informado \u00e9 menor que o m\u00ednimo R$ ".concat(NumberUtils.formataDecimal(precoMinimo, 2))
                .concat(".\nDeseja continuar?");
        showMessageDialog("TTV M\u00ednimo", mensagem, br.com.tortara.vendas.R.string.positive_button,
                clickListener, br.com.tortara.vendas.R.string.negative_button, null);
    }

    public void exibirMensagemCriticaPrecoMaximo(BigDecimal precoDigitado, BigDecimal precoCheio) {
        String mensagem = "O valor informado (" + NumberUtils.formataDecimal(precoDigitado, 2)
                + ") é maior que o preço cheio (" + NumberUtils.formataDecimal(precoCheio, 2) + ")";
        showMessageDialog("Valor unit\u00e1rio", mensagem);
    }

    /**
     * The Seg/Rede figure is the first critique flagged as rede or segmento; with none it shows
     * 0.00.
     */
    public void exibirMensagemCriticaPrecoMinimoAlgoritmo(BigDecimal precoMinimoAlgoritmo) {
        Produto produto = view.getProduto();
        BigDecimal precoMinimoSegRede = BigDecimal.ZERO;
        for(CriticaPrecoMinimo criticaPrecoMinimo : produto.getCriticaPrecoMinimos()) {
            if(criticaPrecoMinimo.isRede() || criticaPrecoMinimo.isSegmento()) {
                precoMinimoSegRede = criticaPrecoMinimo.getPrecoMinimo();
                break;
            }
        }
        String mensagem = "TTV Min algoritmo - R$".concat(NumberUtils.formataDecimal(precoMinimoAlgoritmo, 2))
                .concat("\n")
                .concat("TTV M\u00edn Seg/Rede - R$".concat(NumberUtils.formataDecimal(precoMinimoSegRede, 2)));
        showMessageDialog("Ajustar valor", mensagem);
    }

    public void exibirMensagemCriticaDesconto(String mensagem) {
        showMessageDialog(br.com.tortara.vendas.R.string.sem_saldo, mensagem);
    }

    /**
     * Reuses an existing price when its value matches the typed one; only otherwise does the
     * product record a new typed price.
     */
    public void adicionarPrecoDigitado(BigDecimal precoDigitado) {
        Produto produto = view.getProduto();

        for (Preco preco : produto.getTresPrecosPrioritariosMaisPrecoPL()) {
            // compareTo ignores scale, so 10.0 matches 10.00.
            if (preco.getValor().compareTo(precoDigitado) == 0) {
                produto.setPrecoSelecionado(preco);
                return;
            }
        }

        produto.adicionarPrecoDigitado(precoDigitado);
    }

    /**
     * Routes the full price through adicionarPrecoDigitado, then overwrites the selected price's
     * valor with the exact full price.
     */
    public void corrigirPrecoSelecionadoParaPrecoMaximo() {
        Produto produto = view.getProduto();
        BigDecimal precoMaximo = produto.getValorCheio();
        adicionarPrecoDigitado(precoMaximo);
        // Assumes a price is selected after the call above; otherwise this line throws.
        produto.getPrecoSelecionado().setValor(precoMaximo);
    }

    public void exibirMensagemPrecoDigitadoAbaixoDosPrecosAprovados() {
        showMessageDialog("TTV M\u00ednimo", "O preço digitado está abaixo dos preços aprovados!");
    }
}

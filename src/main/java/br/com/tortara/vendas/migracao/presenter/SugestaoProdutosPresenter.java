/*
 * Presenter for a list of suggested products in an order screen. It keeps the product list and
 * display flags set by the caller, and builds an OrderProdutosAdapter from them in onViewReady. It
 * then changes that shared list as the user adds products, reloads prices or fixes full prices,
 * and refreshes the adapter afterwards. It also checks bonus balances for the selected products
 * against a chosen BonificacaoMotivador. It reports shortfalls in alert dialogs, and lists
 * motivators in a picker whose choice goes back through a callback. The setters must run before
 * onViewReady, because the adapter reads the fields only when it is built.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.rules.BonificacaoRules;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.migracao.rules.SugestaoRules;
import br.com.tortara.vendas.migracao.shared.view.SugestaoProdutosFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.OrderProdutosAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderProdutoClickListener;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SugestaoProdutosPresenter extends FragmentBasePresenterImpl<SugestaoProdutosFragmentView, SugestaoRules> {

    private List<Produto> sugestaoProdutos;
    private OrderProdutosAdapter adapter;
    private boolean isReverPedido;
    private boolean isVenda;
    private int codigoPedido;
    private OnOrderProdutoClickListener listener;

    public SugestaoProdutosPresenter(SugestaoProdutosFragmentView view, OnOrderProdutoClickListener listener) {
        super(view, new SugestaoRules());

        this.listener = listener;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // Each call builds a new adapter from the current field values, so flag changes made
        // through the setters only reach the screen after onViewReady runs again.
        this.adapter = new OrderProdutosAdapter(sugestaoProdutos, listener, isReverPedido, isVenda, codigoPedido);

        // The view's previous adapter is cleared before the new one is attached.
        view.setAdapter(null);
        view.setAdapter(this.adapter);
    }

    public void setSugestaoProdutos(List<Produto> sugestaoProdutos) {
        this.sugestaoProdutos = sugestaoProdutos;
    }

    public void setIsReverPedido(boolean isReverPedido) {
        this.isReverPedido = isReverPedido;
    }

    public void setIsVenda(boolean isVenda) {
        this.isVenda = isVenda;
    }

    public void setCodigoPedido(int codigoPedido) {
        this.codigoPedido = codigoPedido;
    }

    /**
     * Needs onViewReady to have run first, since the adapter is created only there.
     */
    public void updateAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    public void updateAdapterReverPedido(List<Produto> produtos) {
        // Replaces the adapter's own product list in place with the given products, then redraws.
        adapter.listaProdutos.clear();
        adapter.listaProdutos.addAll(produtos);
        adapter.notifyDataSetChanged();
    }

    public void updateAdapterIsVenda(boolean isVenda) {
        // The flag is set on both the old adapter and this presenter; onViewReady then builds a
        // new adapter that takes isVenda from the field.
        this.adapter.isVenda = isVenda;
        this.isVenda = isVenda;
        onViewReady();
    }

    /**
     * Scores the product, capping the counted quantity at the goal quantity. With pontuacao 2.5
     * and a goal of 10, a quantity of 12 gives 25, and a quantity of 4 gives 10.
     */
    public void confirmarEdicao(Produto produto) {
        if (produto.getQuantidade() > produto.getMeta().getQuantidade()) {
            produto.getMeta().setPontuacaoTotalDiaSelecionado(produto.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produto.getMeta().getQuantidade())));
        } else {
            produto.getMeta().setPontuacaoTotalDiaSelecionado(produto.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produto.getQuantidade())));
        }
    }

    /**
     * Merges picked products into sugestaoProdutos, matched by codigo. A match takes over the
     * picked product's quantities and prices and recomputes its realized goals; anything unmatched
     * is appended. An empty input leaves the list unchanged and unsorted.
     */
    public void adicionarProduto(List<Produto> listaProdutosSelecionados) {
        if(!listaProdutosSelecionados.isEmpty()) {
            for (Produto produtoSelecionado : listaProdutosSelecionados) {
                produtoSelecionado.setSelecionado(true);
                if(!produtoSelecionado.isSugerido()) {
                    // Products that did not come from the suggestion have their goal loaded before
                    // merging.
                    getRule().carregarMetaProduto(produtoSelecionado);
                }

                boolean achou = false;
                for (Produto produto : sugestaoProdutos) {
                    if(produto.getCodigo() == produtoSelecionado.getCodigo()) {
                        produto.setSelecionado(true);
                        produto.transferirQuantidadesPrecos(produtoSelecionado);
                        produto.atualizarMetasRealizadas();
                        achou = true;
                        break;
                    }
                }
                if(!achou) {
                    sugestaoProdutos.add(produtoSelecionado);
                }
            }

            // Sorting happens once, after all additions, so appended products land in the rule's
            // order rather than at the end.
            getRule().ordenarSugestaoProdutos(sugestaoProdutos);
        }
    }

    /**
     * The start callback fires on the calling thread before the task runs. doInBackground reloads
     * prices off the UI thread only for products the client has a price agreement for.
     * onPostExecute then runs on the UI thread to redraw the list and send the finish callback.
     */
    public void atualizarPrecosProdutosAderidos(final SugestaoProdutosFragmentView.ISugestaoProdutosAtualizacaoDePrecos callback) {
        AsyncTask<Object, Void, Void> task = new AsyncTask<Object, Void, Void>() {

            @Override
            protected Void doInBackground(Object... params) {
                AdesaoPrecoProdutoRules adesaoPrecoProdutoRules = new AdesaoPrecoProdutoRules();
                for (Produto produto : sugestaoProdutos) {
                    if (adesaoPrecoProdutoRules.verificaAdesaoPrecoClienteProduto(view.getCodigoCliente(), produto.getCodigo())) {
                        getRule().carregarPrecosProduto(produto, view.getCodigoCliente());
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                updateAdapter();
                callback.onFinalizarAtualizacaoDePrecoDosProdutos();
            }
        };

        callback.onIniciarAtualizacaoDePrecoDosProdutos();
        task.execute();
    }

    /**
     * Same start, background and finish sequence as the agreed-price reload, but every product in
     * the list is switched to either fixing or not fixing the full price in its selected price.
     */
    public void atualizarPrecosCheioDosProdutos(final boolean isFixar, final SugestaoProdutosFragmentView.ISugestaoProdutosAtualizacaoDePrecos callback) {
        AsyncTask<Object, Void, Void> task = new AsyncTask<Object, Void, Void>() {

            @Override
            protected Void doInBackground(Object... params) {
                for (Produto produto : sugestaoProdutos) {
                    if(isFixar) {
                        produto.fixarPrecoCheioNoPrecoSelecionado();
                    } else {
                        produto.naoFixarPrecoCheioNoPrecoSelecionado();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                updateAdapter();
                callback.onFinalizarAtualizacaoDePrecoDosProdutos();
            }
        };

        callback.onIniciarAtualizacaoDePrecoDosProdutos();
        task.execute();
    }

    /**
     * Returns true only when every selected product has enough balance. Selected products are
     * keyed by codigo, so each code is queried and checked once. For tipoAcao 1 the product's
     * total value is compared to the balance; otherwise its quantity is. A missing balance counts
     * as insufficient. Example: quantity 5 against a balance of 3 adds a line such as "123 -
     * Quant.: 3". Any shortfall shows one dialog listing all of them and returns false.
     */
    public boolean validarSaldoBonificacao(int codigoNaturezaOperacao, BonificacaoMotivador motivadorSelecionado, Long codigoPedido) {
        OrderRules orderRules = new OrderRules();
        Map<Integer, Produto> mapProdutos = new HashMap<>();
        for (Produto produto : sugestaoProdutos) {
            if(produto.isSelecionado()){
                mapProdutos.put(produto.getCodigo(), produto);
            }
        }

        SparseArray<Integer> saldoPorProduto = orderRules.buscarSaldoBonificacaoDisponivel(
                motivadorSelecionado.getCodigoMotivador(),
                motivadorSelecionado.getCodigoAssociacao(),
                view.getCodigoCliente(),
                codigoNaturezaOperacao,
                new ArrayList<>(mapProdutos.keySet()),
                codigoPedido,
                motivadorSelecionado.getTipoAcao());

        StringBuilder stringBuilder = new StringBuilder();
        for (Produto produto : mapProdutos.values()) {
            Integer saldo = saldoPorProduto.get(produto.getCodigo());
            // A product absent from the SparseArray yields null here instead of zero, which the
            // next check treats as no balance.
            BigDecimal saldoBonificacao = saldo != null ? BigDecimal.valueOf(saldo) : null;

            BigDecimal quantidadeParaBonificar;
            if (motivadorSelecionado.getTipoAcao() == 1) {
                quantidadeParaBonificar = produto.getValorTotal();
            } else {
                quantidadeParaBonificar = BigDecimal.valueOf(produto.getQuantidade());
            }

            boolean saldoInsuficiente = (saldoBonificacao == null || (quantidadeParaBonificar.compareTo(saldoBonificacao) > 0));

            if (saldoInsuficiente) {
                String mensagem;

                if (motivadorSelecionado.getTipoAcao() == 1) { //Regra baseada no valor
                    // Value-based balances are shown with two decimals, and "0.00" is passed along
                    // with the possibly null balance.
                    String saldoDisponivel = NumberUtils.formataDecimalNull(saldoBonificacao, 2, "0.00");
                    mensagem = String.format("%s - R$ %s", produto.getCodigo(), saldoDisponivel).concat("\n");
                } else {
                    mensagem = String.format("%s - Quant.: %s", produto.getCodigo(), saldoBonificacao).concat("\n");
                }

                stringBuilder.append(mensagem);
            }
        }

        if(stringBuilder.length() > 0) {
            showMessageDialog("Alerta", "Não há saldo no motivador "
                    .concat(motivadorSelecionado.getDescricaoAbreviada())
                    .concat(" para bonificar o(s) produto(s) abaixo: \n")
                    .concat(stringBuilder.toString()));
            return false;
        }

        return true;
    }

    /**
     * Lists every selected product with a zero value balance; no dialog is shown when nothing is
     * selected.
     */
    public void exibirMensagemProdutosSemSaldoBonificacao() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Produto produto : sugestaoProdutos) {
            if(produto.isSelecionado()) {
                String mensagem = String.format("%s - R$ %s", produto.getCodigo(), "0.00").concat("\n");
                stringBuilder.append(mensagem);
            }
        }

        if(stringBuilder.length() > 0) {
            showMessageDialog("Alerta", "Não há saldo para bonificar o(s) produto(s) abaixo: \n".concat(stringBuilder.toString()));
        }
    }

    /**
     * Queries motivators on the calling thread. When none are found, the no-balance message is
     * shown and the callback is never invoked. Otherwise the dialog items keep the list's order,
     * so the clicked index maps straight back to the motivator passed to onConfirmar.
     */
    public void listarBonificacaoMotivadores(int codigoCliente, int codigoNaturezaOperacao, final SugestaoProdutosFragmentView.ISugestaoProdutosBonificacaoMotivador motivador) {
        final List<BonificacaoMotivador> listaMotivadores = recuperarBonificacaoMotivadores(codigoCliente, codigoNaturezaOperacao);

        if(listaMotivadores.isEmpty()) {
            exibirMensagemProdutosSemSaldoBonificacao();
            return;
        }

        String[] nomeMotivadores = new String[listaMotivadores.size()];
        for (int i = 0; i < listaMotivadores.size(); i++) {
            nomeMotivadores[i] = listaMotivadores.get(i).getDescricaoAbreviada();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());
        builder.setTitle("Selecione o Motivador da Bonificação");
        builder.setItems(nomeMotivadores, (dialog, which) -> motivador.onConfirmar(listaMotivadores.get(which)));
        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Looks up motivators with balance for the client, operation nature and the distinct codes of
     * the selected products.
     */
    public List<BonificacaoMotivador> recuperarBonificacaoMotivadores(int codigoCliente, int codigoNaturezaOperacao){
        BonificacaoRules bonificacaoRules = new BonificacaoRules();

        Map<Integer, Produto> mapProdutos = new HashMap<>();
        for (Produto produto : sugestaoProdutos) {
            if(produto.isSelecionado()){
                mapProdutos.put(produto.getCodigo(), produto);
            }
        }

        return bonificacaoRules.buscarSaldoPeloVendedorClienteProdutoVigente(codigoCliente, codigoNaturezaOperacao, new ArrayList<>(mapProdutos.keySet()));
    }
}

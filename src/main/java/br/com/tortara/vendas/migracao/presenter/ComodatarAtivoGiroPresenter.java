/*
 * Manages the customer's active-rotation loan requests screen and, when solicitarGarrafeira is
 * set, the bottle-rack loan flow for the same customer. onViewReady shows the loading state and
 * hands the presenter to AsyncDatabase. Its execute lists the customer's requests through
 * ComodatoRules and builds the adapter, and its postExecute binds that adapter and shows any
 * pre-check messages. Adding, updating and deleting requests go back through the rules and usually
 * end in onViewReady, so the list is reloaded from the database. setCodigoCliente, and setOrder
 * for the normal flow, must be called first, since every query and the allowed-product list read
 * those fields.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.PreCriticaComodato;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.model.CriticaSolicitacaoComodatoProdutoObject;
import br.com.tortara.vendas.migracao.rules.ComodatoRules;
import br.com.tortara.vendas.migracao.rules.PreCriticaComodatoRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.ComodatarAtivoGiroView;
import br.com.tortara.vendas.migracao.view.ComodatarGarrafeiraViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.SolicitacaoComodatoProdutoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnComodatarAGClickListener;
import br.com.tortara.vendas.migracao.view.dialog.AdicionarProdutoComodatoAGDialog;

import java.util.ArrayList;
import java.util.List;

public class ComodatarAtivoGiroPresenter extends BasePresenterImpl<ComodatarAtivoGiroView, ComodatoRules> implements OnWorkDatabase,
OnComodatarAGClickListener<SolicitacaoComodatoProduto> {

    private int codigoCliente;
    private Order order;

    private List<SolicitacaoComodatoProduto> listaSolicitacaoComodatoProduto;
    private SolicitacaoComodatoProdutoAdapter adapter;

    /**
     * Pre-check results from the last execute; postExecute shows one dialog for each of these that
     * is non-null.
     */
    private PreCriticaComodato criticaCadastro;
    private PreCriticaComodato criticaInadimplencia;
    private PreCriticaComodatoRules preCriticaComodatoRules = new PreCriticaComodatoRules();
    /**
     * True only until the first execute ends, so the registration and default pre-checks run once
     * per presenter and later reloads clear them instead of repeating the dialogs.
     */
    private boolean mostraMensagem = true;

    /**
     * Switches to the bottle-rack flow: pre-checks are skipped, Solicitar opens the bottle-rack
     * form, and delete removes the loan by id and reloads.
     */
    private boolean solicitarGarrafeira = false;

    public ComodatarAtivoGiroPresenter(ComodatarAtivoGiroView view) {
        super(view, new ComodatoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... voids) {
        // The adapter wraps this same list, so removing an item from it in onClickDelete changes
        // what the adapter shows.
        listaSolicitacaoComodatoProduto = getRule().listarSolicitacoes(codigoCliente);
        adapter = new SolicitacaoComodatoProdutoAdapter(listaSolicitacaoComodatoProduto, this);
        // In bottle-rack mode the pre-check fields are left as they are, which is null unless an
        // earlier execute filled them.
        if(!solicitarGarrafeira){
            if(mostraMensagem) {
                criticaCadastro = preCriticaComodatoRules.verificaPreCriticaCadastral(codigoCliente, true);
                criticaInadimplencia = preCriticaComodatoRules.verificaPreCriticaInadimplencia(codigoCliente);
            }else {
                criticaCadastro = null;
                criticaInadimplencia = null;
            }
        }
        mostraMensagem = false;
    }

    @Override
    public void postExecute(boolean error) {
        view.hideLoading();
        view.setAdapter(adapter);
        view.showMessageSemSolicitacoes(adapter.getItems().isEmpty());
        if (criticaCadastro != null) {
            showMessageDialog(R.string.titulo_pre_critica_comodato, criticaCadastro.getDescricao());
        }

        if (criticaInadimplencia != null) {
            showMessageDialog(R.string.titulo_pre_critica_comodato, criticaInadimplencia.getDescricao());
        }
    }


    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setSolicitarGarrafeira(boolean solicitarGarrafeira){
        this.solicitarGarrafeira = solicitarGarrafeira;
    }

    public void onClickSolicitar() {
        if(!solicitarGarrafeira) {
            // Requires setOrder first; an order with no loan-eligible products gets a warning
            // instead of the product dialog.
            if (order.getProdutosPermitidoComodato().isEmpty()) {
                showMessageDialog(R.string.atencao, view.getActivity().getResources().getString(R.string.nao_ha_produtos_comodatar_ativo_giro));
            } else {
                showDialogProdutosComodatar();
            }
        }else {
            openComodatarGarrafeira();
        }
    }

    private void showDialogProdutosComodatar() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("produtos", getProdutos());

        AdicionarProdutoComodatoAGDialog dialog = new AdicionarProdutoComodatoAGDialog();
        dialog.setArguments(bundle);
        dialog.show(view.obterFragmentManager(), dialog.getTag());
    }

    /**
     * Builds the dialog's choice list as an empty first entry followed by one "code - short
     * description" entry per allowed product, so product entries start at index 1.
     */
    private ArrayList<String> getProdutos() {
        ArrayList<String> produtos = new ArrayList<>();
        produtos.add("");
        for (Produto produto : order.getProdutosPermitidoComodato()) {
            produtos.add(String.valueOf(produto.getCodigo()).concat(" - ").concat(produto.getDescricaoReduzida()));
        }

        return produtos;
    }

    /**
     * The requested quantity plus what an existing request for the product already holds may not
     * exceed the product's quantity in the order. For example, existing 3 plus 2 added against an
     * order of 4 gives 5 > 4, so a warning is shown and false returned. An existing request is
     * updated; otherwise the rules insert a new one and each returned critique is shown before the
     * list reloads.
     */
    public boolean adicionarSolicitacaoComodatoProduto(int codigoProduto, int quantidade) {
        for (Produto produto : order.getProdutosPermitidoComodato()) {
            if (produto.getCodigo() == codigoProduto) {
                SolicitacaoComodatoProduto solicitacao = verificarSolicitacaoComodatoProduto(codigoProduto);
                int totalTocal = (solicitacao != null) ? solicitacao.getQuantidade() + quantidade : quantidade;

                if (totalTocal > produto.getQuantidade()) {
                    showMessageDialog(R.string.atencao, String.format(
                            "A quantidade comodatada: %d%n " +
                            "não pode ser superior a quantidade solicitada no pedido de venda: %d%n",
                            totalTocal, produto.getQuantidade()));

                    return false;
                }

                if (solicitacao != null) {
                    // Passes only the added quantity, not the total computed above.
                    boolean update = getRule().updateQuantidadeSolicitacaoComodatoProduto(solicitacao, quantidade);
                    if (update) {
                        showMessageSucesso(true);
                    }

                    return update;
                }

                List<CriticaSolicitacaoComodatoProdutoObject> criticas = getRule().adicionarSolicitacaoComodatoProduto(codigoCliente, produto ,quantidade);

                for (CriticaSolicitacaoComodatoProdutoObject criticaSolicitacaoComodatoProdutoObject : criticas) {
                    showMessageCriticas(criticaSolicitacaoComodatoProdutoObject);
                }

                // Reloads so the new request appears; mostraMensagem is already false, so the
                // pre-check dialogs are not repeated.
                onViewReady();

                break;
            }
        }

        return true;
    }

    /**
     * Looks up an existing request by product code among the adapter's items, so execute must have
     * run first; returns null when none matches.
     */
    private SolicitacaoComodatoProduto verificarSolicitacaoComodatoProduto(int codigoProduto) {
        for (SolicitacaoComodatoProduto item : adapter.getItems()) {
            if (item.getCodigoProduto() == codigoProduto) {
                return item;
            }
        }

        return null;
    }

    /**
     * Always followed by a reload so the list reflects the change.
     */
    private void showMessageSucesso(boolean update) {
        showMessageDialog(R.string.atencao, update ? "Solicitação atualizada com sucesso" : "Solicitação adicionada com sucesso");
        onViewReady();
    }

    /**
     * Critiques that carry a title are shown as a dialog; untitled ones only as a short toast.
     */
    private void showMessageCriticas(CriticaSolicitacaoComodatoProdutoObject critica) {
        if (critica.getTitulo() != null) {
            showMessageDialog(R.string.titulo_pre_critica_comodato, critica.getMensagem());
        } else {
            Toast.makeText(view.getActivity(), critica.getMensagem(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickDelete(SolicitacaoComodatoProduto item) {
        // In the normal flow the row is deleted and removed from the shared list in place, with no
        // reload. In the bottle-rack flow it is deleted by id and the whole list is reloaded.
        showConfirmDialog("Atenção", "Deseja excluir a solicitação?", (arg0, arg1) -> {
            if(!solicitarGarrafeira) {
                getRule().excluirSolicitacaoComodatoProduto(item);
                listaSolicitacaoComodatoProduto.remove(item);
                adapter.notifyDataSetChanged();
                view.showMessageSemSolicitacoes(adapter.getItems().isEmpty());
            }else{
                getRule().excluirComodatoGarrafeira(item.getId());
                onViewReady();
            }
        });
    }

    /**
     * Passes only the customer code to the form.
     */
    private void openComodatarGarrafeira(){
        Bundle bundle = new Bundle();
        bundle.putInt("codigoCliente", codigoCliente);
        Intent intent = new Intent(view.getActivity().getApplicationContext(), ComodatarGarrafeiraViewImpl.class);
        intent.putExtras(bundle);

        // Código de requisição do formulário de comodato de garrafeira
        view.getActivity().startActivityForResult(intent, ComodatarAtivoGiroView.REQUEST_CODE_UPDATE_VIEW);
    }

    public void successMessage() {
        Toast.makeText(view.getActivity(), "Comodato inserido com sucesso", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Drives the price-adhesion screen for the session customer. It lists the customer's adhesion
 * products, opens a detail screen on click, and on "prosseguir" chooses one of three outcomes:
 * close the screen, ask about collections outside the range, or validate and open the upload
 * screen. The "not adhere" path asks for confirmation, may ask a second time when the rule reports
 * pending orders, and then cancels the adhesion or continues the upload with a "PEDIDO_REMOVIDO"
 * status. validaPedidos and validaProximoPassoCancelamento carry the user's intent through these
 * dialogs.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.UploadItemRules;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.ProcessoAdesaoTTCView;
import br.com.tortara.vendas.migracao.view.AdesaoUploadlViewImpl;
import br.com.tortara.vendas.migracao.view.DetalhesAdesaoViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.ProcessoAdesaoProdutosAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.TelaAdesaoIntencaoEnum;

import java.util.ArrayList;
import java.util.List;

public class ProcessoAdesaoTTCPresenter extends BasePresenterImpl<ProcessoAdesaoTTCView, AdesaoPrecoProdutoRules>
        implements OnItemClickListener<AdesaoPrecoProduto> {

    private ProcessoAdesaoProdutosAdapter adapter;
    private List<AdesaoPrecoProduto> produtosAdesao;
    private Context context;

    public ProcessoAdesaoTTCPresenter(ProcessoAdesaoTTCView view, Context context) {
        super(view, new AdesaoPrecoProdutoRules());
        this.context = context;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        initAdapter();
    }

    private void initAdapter() {
        // Requires a customer in Session; the same list is later passed to the rule in
        // onClickProsseguir.
        produtosAdesao = this.rule.carregarAdesaoPrecoProdutoListPorCodigoCliente(Session.getCliente().getCodigo());
        adapter = new ProcessoAdesaoProdutosAdapter(produtosAdesao, this);
        view.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdesaoPrecoProduto adesaoPrecoProduto, int action) {
        //não implementado
    }

    @Override
    public void onItemClick(AdesaoPrecoProduto item) {
        AnalyticsEvents.logTelaAdesao("TELA_DE_DETALHES_DA_ADESAO");
        Intent it = new Intent(context.getApplicationContext(), DetalhesAdesaoViewImpl.class);
        // The item is passed as an extra, so AdesaoPrecoProduto must be storable in an Intent.
        it.putExtra("ADESAO_PRODUTO", item);

        context.startActivity(it);

    }

    public void onClickProsseguir(Activity activity) {
        boolean coletaAlterada = coletaAlterada();

        // Continues the adhesion flow when any row was edited or when the rule finds no valid
        // adhered product. Example: nothing edited and a valid adhered product exists, so the
        // screen just closes with RESULT_OK.
        if (coletaAlterada || !rule.existeProdutoAderidoValido(produtosAdesao)) {
            // Any collection outside the range needs confirmation first; that path goes through
            // validaPedidos with PROSSEGUIR.
            if(CollectionUtils.isNotEmpty(adapter.getItensForaDoRangeAdesao())){
                showConfirmDialogAdesao(activity);
            }else{
                prosseguirAdesao(activity);
            }
        } else {
            finalizarTela(activity);
        }
    }

    public void showConfirmDialogNaoAderir(Activity activity) {
        // Confirming "not adhere" sends the CANCELAR intent through the same pending-order check
        // as a confirmed out-of-range continuation.
        new AlertDialog.Builder(context)
                .setTitle("Atenção")
                .setMessage(context.getString(R.string.cancelamento_adesao))
                .setNegativeButton("CANCELAR", null)
                .setPositiveButton("PROSSEGUIR", (dialog, which) ->
                    validaPedidos(TelaAdesaoIntencaoEnum.CANCELAR, activity))
                .setCancelable(true)
                .create()
                .show();
    }


    /**
     * Validao os pedidos excluir caso o cliente não aderir
     */
    private void validaPedidos( TelaAdesaoIntencaoEnum taie, Activity activity) {
        // Se não possui pedidos para excluir, cai na validação cancelamento
        if(!rule.gravarNaoAdesaoPrecoProduto(Session.getCliente().getCodigo(), false)){

            // Se existe pedido para excluir, mostra a mensagem para poder realmente excluir os pedidos
             new AlertDialog.Builder(context)
                    .setTitle("Atenção")
                    .setMessage(context.getString(R.string.cancelamento_adesao_pedidos))
                    .setNegativeButton("CANCELAR", null)
                    .setPositiveButton("PROSSEGUIR", (dialog, which) -> {
                        // The first call passed false and returned false, which opened this
                        // dialog. The second call, with true, runs only after the user confirms. A
                        // PROSSEGUIR intent then becomes PROSSEGUIR_PEDIDOS_CANCELADOS, so the
                        // upload screen receives the "PEDIDO_REMOVIDO" status.
                        rule.gravarNaoAdesaoPrecoProduto(Session.getCliente().getCodigo(), true);
                        if(taie.equals(TelaAdesaoIntencaoEnum.PROSSEGUIR)) {
                            validaProximoPassoCancelamento(TelaAdesaoIntencaoEnum.PROSSEGUIR_PEDIDOS_CANCELADOS, activity);
                        }
                        else {
                            validaProximoPassoCancelamento(taie, activity);
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();

        }else{
            // No second dialog is needed here, so the intent goes on unchanged.
            validaProximoPassoCancelamento(taie, activity);
        }

    }

    /**
     *
     * Valida qual o proximo passo para chamar o metodo certo para não aderir ao TTC
     * @param taie
     */
    private void validaProximoPassoCancelamento(TelaAdesaoIntencaoEnum taie, Activity activity)
    {
        // There is no default branch; an intent not listed here does nothing.
        switch (taie){

            //NÃO ADERIR
            case CANCELAR:
                cancelarAdesao();
                break;

            case PROSSEGUIR:
                prosseguirAdesao(activity);
                break;

            case PROSSEGUIR_PEDIDOS_CANCELADOS:
                prosseguirAdesaoPedidosCancelados(activity);
                break;
        }

    }



    /**
     * Marks the customer as not adhering, deletes that customer's upload files and upload records,
     * and finishes with STATUS "CANCELADO" so the caller can tell this apart from a plain close.
     */
    private void cancelarAdesao() {
        UploadItemRules uploadItemRules = new UploadItemRules(context);
        int codigoCliente = Session.getCliente().getCodigo();
        rule.atualizarNaoAdesaoTTC(codigoCliente);
        uploadItemRules.deleteAllFilesByClientCode(codigoCliente);
        uploadItemRules.deleteAllByClienteCode(codigoCliente);

        Bundle bundle = new Bundle();
        bundle.putString("STATUS", "CANCELADO");
        view.finish(Activity.RESULT_OK, bundle);
    }

    public String getCancelamentoMessage(){
        // Casts the view to Context, so the view must be an Android Context. The menu-access flag
        // chooses between the message that mentions orders and the plain cancellation message.
        return ((Context) view).getString(clientInfo.isAcessadoPeloMenu() ? R.string.cancelamento_adesao_pedidos : R.string.cancelamento_adesao);
    }

    private void showConfirmDialogAdesao(Activity activity) {
        // Unlike the other dialogs, this one builds on the view cast as a Context rather than on
        // the context field.
        new AlertDialog.Builder((Context) view)
                .setTitle("Atenção")
                .setMessage("Existem coletas fora do range de adesão.")
                .setNegativeButton("CANCELAR", null)
                .setPositiveButton("PROSSEGUIR", (dialog, which) -> validaPedidos(TelaAdesaoIntencaoEnum.PROSSEGUIR, activity))
                .setCancelable(true)
                .create()
                .show();
    }

    private void prosseguirAdesao(Activity activity) {
        // The adhered items must include at least one valid item before the min/max check runs,
        // and each failure shows its own message.
        if (validaItensAderidos()) {
            if(validaValorColetado()) {
                prosseguir(activity);
            } else {
                showMessageDialog(R.string.feedback_title, R.string.produto_preco_coletado_invalido);
            }
        } else {
            showMessageDialog(R.string.feedback_title, R.string.adesao_msg);
        }
    }

    private void prosseguir(Activity activity) {
        Bundle bundle = getBundleProsseguir();
        Intent intent = new Intent(activity, AdesaoUploadlViewImpl.class);
        intent.putExtras(bundle);
        // The upload screen reports back to the activity under FOTO_VIEW_REQUEST.
        activity.startActivityForResult(intent, ProcessoAdesaoTTCView.FOTO_VIEW_REQUEST);
    }

    private Bundle getBundleProsseguir() {
        Bundle bundle = new Bundle();
        // The cast requires getItensAderidos to return an ArrayList at runtime; any other List
        // type throws ClassCastException.
        bundle.putSerializable("ITENS_ADERIDOS", (ArrayList) adapter.getItensAderidos());
        bundle.putSerializable("CLIENT_INFO", clientInfo);
        return bundle;
    }



    /**
     * Returns true as soon as one adhered item passes the helper check. Example: three items with
     * only the second valid gives true; an empty list gives false.
     */
    private boolean validaItensAderidos() {
        if (CollectionUtils.isNotEmpty(adapter.getItensAderidos())) {
            for (AdesaoPrecoProduto adesaoPrecoProduto : adapter.getItensAderidos()) {
                // caso o produto aderido a adesão tem valor de coleta que não esteja dentro do range minimo e máximo, é inválido.
                if(getRule().getHelper().validaValorColetado(adesaoPrecoProduto)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Goes through the adhered items in order. The first one below the minimum gets its error flag
     * set and ends the loop. An item above the maximum ends the check at once without setting any
     * flag. Items after the stopping point keep their old flags. Example: A is valid and B is
     * below the minimum, so A's flag is cleared, B's is set, and the method returns false.
     */
    private boolean validaValorColetado() {
        boolean isValorColetadoInvalido = false;

        if (CollectionUtils.isNotEmpty(adapter.getItensAderidos())) {

            // Marca o primeiro produto aderido com valor coletado abaixo do mínimo; valor acima do máximo também invalida
            for (AdesaoPrecoProduto adesaoPrecoProduto : adapter.getItensAderidos()) {

                // coleta estar dentro da margem  minima ?
                if(getRule().getHelper().validaValorColetadoEhMenorMinimo(adesaoPrecoProduto)){
                    isValorColetadoInvalido = true;
                    adesaoPrecoProduto.setErroValorMinimo(true);
                    break;

                }else {
                    adesaoPrecoProduto.setErroValorMinimo(false);

                    // coleta estar dentro do range_max ?
                    if (rule.getHelper().validaValorColetadoEhMaiorMaximo(adesaoPrecoProduto)) {
                        // Refreshes the rows before returning so any flags cleared so far are
                        // redrawn.
                        adapter.notifyDataSetChanged();
                        return false;
                    }

                }

            }

            if( isValorColetadoInvalido ){
                // Redraws the list so the row now flagged below the minimum shows its error.
                adapter.notifyDataSetChanged();
                return false;

            }else {
                return true;
            }

        } else {
            // Não tendo produtos aderidos = true para não bloquear
            return true;
        }
    }

    private void finalizarTela(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
        // The result is set before finish so the caller receives RESULT_OK.
        activity.finish();
    }

    private boolean coletaAlterada() {
        // Checks every row, not only the adhered ones, so editing any row forces the adhesion
        // flow.
        for (AdesaoPrecoProduto ap : adapter.getItens()) {
            if (ap.isEditado())
                return true;
        }
        return false;
    }

    public void prosseguirAdesaoPedidosCancelados(Activity activity) {
        Bundle bundle = getBundleProsseguir();
        // Same bundle and request code as prosseguir, plus the status telling the upload screen
        // that orders were removed.
        bundle.putString("STATUS", "PEDIDO_REMOVIDO");
        Intent intent = new Intent(activity, AdesaoUploadlViewImpl.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, ProcessoAdesaoTTCView.FOTO_VIEW_REQUEST);
    }

    public boolean validarSetError(EditText preco) {
        // Blank or whitespace-only text counts as invalid, so "  " returns false.
        return !preco.getText().toString().trim().isEmpty();
    }
}

/*
 * Runs the detail screen for an extra survey of one client. onViewReady asks the rules object to
 * load the control record and questions for the client and survey codes set beforehand, and
 * onFinishLoad wraps them in an adapter on the UI thread. The adapter reports taps through
 * onResponderPesquisaThomasExtra, which opens an input dialog chosen by the question's answer type
 * and writes the answer into the question object the adapter holds. finalizarPesquisaExtra asks
 * for confirmation and hands the adapter's data and the optional no-survey reason to the rules,
 * whose onFinishSave callback closes the activity. setCodigoCliente and setCodigoPesquisa must be
 * called before onViewReady.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.rules.PesquisaThomasDetalhesPesquisaExtraRules;
import br.com.tortara.vendas.migracao.shared.CarregarDetalhePesquisaThomasExtraListener;
import br.com.tortara.vendas.migracao.shared.view.PesquisaThomasDetalhesPesquisaExtraView;
import br.com.tortara.vendas.migracao.view.MotivoNaoPesquisaThomasViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.PesquisaThomasDetalhesPesquisaExtraAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtraListener;
import br.com.tortara.vendas.migracao.view.dialog.PesquisaThomasExtraMultiplaEscolhaDialog;
import br.com.tortara.vendas.utils.NumberUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PesquisaThomasDetalhesPesquisaExtraPresenter extends BasePresenterImpl<PesquisaThomasDetalhesPesquisaExtraView, PesquisaThomasDetalhesPesquisaExtraRules> implements CarregarDetalhePesquisaThomasExtraListener, OnPesquisaThomasExtraListener {

    PesquisaThomasDetalhesPesquisaExtraAdapter adapter;
    /**
     * Null means no reason for not answering has been chosen; it is passed as is to
     * incluirOuAlterar.
     */
    private Integer codigoNaoPesquisa;
    private int codigoCliente;
    private int codigoPesquisa;

    public PesquisaThomasDetalhesPesquisaExtraPresenter(PesquisaThomasDetalhesPesquisaExtraView view) {
        super(view, new PesquisaThomasDetalhesPesquisaExtraRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Clearing the reason each time the view becomes ready means a reason must be set again
        // through setMotivoNaoPesquisa after this point to be saved.
        codigoNaoPesquisa = null;
        view.showLoading();
        // Loading takes this presenter as its listener, so the adapter stays null until
        // onFinishLoad runs and the dialog and finish methods need it.
        getRule().carregarPesquisaExtraDetalhada(codigoCliente, codigoPesquisa, this);
    }

    @Override
    public void onFinishLoad(PesquisaThomasControleRespostaExtra controleRespostaExtra, List<PesquisaThomasPerguntaExtra> perguntaExtraList) {
        // The callback may arrive off the UI thread, so building the adapter and hiding the
        // loading indicator are posted to it.
        view.runOnUiThread(() -> {
            adapter = new PesquisaThomasDetalhesPesquisaExtraAdapter(controleRespostaExtra, perguntaExtraList, PesquisaThomasDetalhesPesquisaExtraPresenter.this);
            view.setAdapter(adapter);
            view.hideLoading();
        });
    }

    @Override
    public void onFinishSave() {

        Toast.makeText(view.getActivity(), "Pesquisa salva com sucesso", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        // The updateView extra lets the calling screen know the saved survey should be refreshed.
        intent.putExtra("updateView", true);
        view.getActivity().setResult(Activity.RESULT_OK, intent);
        view.getActivity().finish();
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoPesquisa(int codigoPesquisa) {
        this.codigoPesquisa = codigoPesquisa;
    }

    public void setMotivoNaoPesquisa(int codigoNaoPesquisa) {
        this.codigoNaoPesquisa = codigoNaoPesquisa;
    }

    @Override
    public void onResponderPesquisaThomasExtra(PesquisaThomasPerguntaExtra pergunta) {
        // TEXTO questions open no dialog here, and any answer type not matched by these branches
        // does nothing.
        if (pergunta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.TEXTO.getCodigo()) {

        } else if (pergunta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.LISTA_SIMPLES.getCodigo()) {
            setTipoRespostaListaSimples(pergunta);
        } else if (pergunta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.INTEIRO.getCodigo()) {
            setTipoRespostaInteiro(pergunta);
        } else if (pergunta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.DECIMAL.getCodigo()) {
            setTipoRespostaDecimal(pergunta);
        } else if (pergunta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA.getCodigo()) {
            setTipoRespostaMultiplaEscolha(pergunta);
        }
    }

    @Override
    public void onRespostaPesquisaThomasExtra() {

    }

    private void setTipoRespostaListaSimples(PesquisaThomasPerguntaExtra pergunta) {
        final List<String> nomes = new ArrayList<>();
        for (PesquisaThomasPerguntaOpcao opcao : pergunta.getOpcoes()) {
            nomes.add(opcao.getDescricao());
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getActivity());
        alertDialog.setTitle(pergunta.getDescricaoPergunta());
        // The option list follows the order of getOpcoes, so the tapped index maps straight to an
        // option.
        alertDialog.setAdapter(new ArrayAdapter<>(view.getActivity(), android.R.layout.simple_list_item_1, nomes), (dialog, which) -> {
            // A question with no answer yet gets a new answer object tagged with its question code
            // before the value is written.
            if (pergunta.getResposta() == null) {
                PesquisaThomasResposta resposta = new PesquisaThomasResposta();
                resposta.setCodigoPergunta(pergunta.getCodigoPergunta());
                pergunta.setResposta(resposta);
            }
            // The stored answer is the 1-based position of the chosen option as text, so tapping
            // the third option stores "3".
            pergunta.getResposta().setResposta(String.valueOf(which + 1));
            adapter.notifyDataSetChanged();
        });
        showDialog(alertDialog);
    }

    private void setTipoRespostaMultiplaEscolha(PesquisaThomasPerguntaExtra pergunta) {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The dialog receives the question as a JSON copy in its arguments, not the object held by
        // the adapter.
        bundle.putString("pergunta_extra", gson.toJson(pergunta));
        PesquisaThomasExtraMultiplaEscolhaDialog dialog = new PesquisaThomasExtraMultiplaEscolhaDialog();
        dialog.setArguments(bundle);
        dialog.show(view.obterFragmentManager(), dialog.getTag());
    }

    /**
     * Because the dialog works on a copy, the adapter's own question is found by matching
     * codigoPergunta, and its answer list is replaced.
     */
    public void atualizarAdapterMultiplaEscolha(List<PesquisaThomasResposta> respostas, PesquisaThomasPerguntaExtra pergunta) {
        for (PesquisaThomasPerguntaExtra pergunta1: adapter.getItems()) {
            if (pergunta1.getCodigoPergunta() == pergunta.getCodigoPergunta()) {
                pergunta1.getMultiplasRespostas().clear();
                for (PesquisaThomasResposta resposta : respostas) {
                    // Each incoming answer is tagged with the question code before it is attached,
                    // whatever code it carried.
                    resposta.setCodigoPergunta(pergunta.getCodigoPergunta());
                }
                pergunta1.getMultiplasRespostas().addAll(respostas);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setTipoRespostaInteiro(PesquisaThomasPerguntaExtra pergunta) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getActivity());
        alertDialog.setTitle(pergunta.getDescricaoPergunta());

        LayoutInflater inflater = LayoutInflater.from(view.getActivity());
        View dialogView = inflater.inflate(R.layout.layout_pesquisa_thomas_extra_inteiro, null);
        EditText edtResposta = (EditText) dialogView.findViewById(R.id.edittext_pesquisa_extra_inteiro);

        if (pergunta.getResposta() != null && pergunta.getResposta().getResposta() != null) {
            edtResposta.setText(pergunta.getResposta().getResposta());
        }
        // Focus plus the soft input mode set in showDialog brings up the keyboard on this field
        // when the dialog opens.
        edtResposta.requestFocus();

        alertDialog.setView(dialogView);
        alertDialog.setPositiveButton(R.string.action_confirm, (dialog, which) -> {
            view.hideKeyboard(edtResposta);
            PesquisaThomasResposta respostaAnterior = pergunta.getResposta();
            String textoAnterior = respostaAnterior != null ? respostaAnterior.getResposta() : null;
            if (pergunta.getResposta() == null) {
                PesquisaThomasResposta resposta = new PesquisaThomasResposta();
                resposta.setCodigoPergunta(pergunta.getCodigoPergunta());
                pergunta.setResposta(resposta);
            }
            // The text is stored before validation. A rejected value is replaced by the previous
            // answer, which prefills the reopened dialog.
            pergunta.getResposta().setResposta(edtResposta.getText().toString());

            if (validarRespostaInteiro(pergunta)) {
                adapter.notifyDataSetChanged();
            } else {
                // When the question had no earlier answer, the reset below puts it back to a null
                // answer, so a rejected first entry leaves it unanswered.
                pergunta.getResposta().setResposta(textoAnterior);
                pergunta.setResposta(respostaAnterior);
            }
        });
        showDialog(alertDialog);
    }

    private void setTipoRespostaDecimal(PesquisaThomasPerguntaExtra pergunta) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getActivity());
        alertDialog.setTitle(pergunta.getDescricaoPergunta());

        LayoutInflater inflater = LayoutInflater.from(view.getActivity());
        View dialogView = inflater.inflate(R.layout.layout_pesquisa_thomas_extra_decimal, null);
        EditText edtResposta = (EditText) dialogView.findViewById(R.id.edittext_pesquisa_extra_decimal);

        if (pergunta.getResposta() != null && pergunta.getResposta().getResposta() != null) {
            edtResposta.setText(pergunta.getResposta().getResposta());
        }
        edtResposta.requestFocus();

        // The watcher reformats the field after every change, so the stored answer is always the
        // formatted text.
        edtResposta.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                incluirSeparadorDecimalAutomaticamente();
            }

            // Reformata o texto com duas casas decimais sem disparar o próprio listener
            private void incluirSeparadorDecimalAutomaticamente() {
                edtResposta.removeTextChangedListener(this);
                BigDecimal valor = Util.converterStringToDecimal(edtResposta.getText().toString());
                int decimais = 2;
                String valorFormatado = NumberUtils.formataDecimal(valor, decimais);
                edtResposta.setText(valorFormatado);
                // Moving the cursor to the end keeps further typing appended after the reformatted
                // value.
                edtResposta.setSelection(valorFormatado.length());
                edtResposta.addTextChangedListener(this);
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.setPositiveButton(R.string.action_confirm, (dialog, which) -> {
            view.hideKeyboard(edtResposta);
            PesquisaThomasResposta respostaAnterior = pergunta.getResposta();
            String textoAnterior = respostaAnterior != null ? respostaAnterior.getResposta() : null;
            if (pergunta.getResposta() == null) {
                PesquisaThomasResposta resposta = new PesquisaThomasResposta();
                resposta.setCodigoPergunta(pergunta.getCodigoPergunta());
                pergunta.setResposta(resposta);
            }
            pergunta.getResposta().setResposta(edtResposta.getText().toString());

            if (validarRespostaDecimal(pergunta)) {
                adapter.notifyDataSetChanged();
            } else {
                pergunta.getResposta().setResposta(textoAnterior);
                pergunta.setResposta(respostaAnterior);
            }
        });
        showDialog(alertDialog);
    }

    private boolean validarRespostaDecimal(PesquisaThomasPerguntaExtra pergunta) {
        boolean valido = false;
        // The value is parsed with the app's decimal converter before comparing. A value equal to
        // the maximum is accepted, and only a greater one is rejected. On rejection, OK reopens
        // the decimal dialog.
        int comparacao = Util.converterStringToDecimal(pergunta.getResposta().getResposta()).compareTo(pergunta.getValorMaximoResposta());
        if (comparacao > 0) {
            showConfirmDialog(R.string.atencao, view.getActivity().getResources().getString(R.string.valor_maximo_pesquisa_thomas_extra, NumberUtils.formataDecimal(pergunta.getValorMaximoResposta(), 2)), R.string.button_ok, (dialog, which) -> setTipoRespostaDecimal(pergunta));
        } else {
            valido = true;
        }
        return valido;
    }

    private boolean validarRespostaInteiro(PesquisaThomasPerguntaExtra pergunta) {
        boolean valido = false;
        int valorResposta;
        try {
            // Text that does not parse as an int, including an empty field, returns false with no
            // message, so the entry is rolled back without reopening the dialog.
            valorResposta = Integer.parseInt(pergunta.getResposta().getResposta());
        } catch (NumberFormatException e) {
            return false;
        }
        // intValue drops any fraction of the maximum: with a maximum of 10.9 the limit is 10, so
        // 10 passes and 11 is rejected, while the message still shows 10.90.
        int valorMaximo = pergunta.getValorMaximoResposta().intValue();
        if (valorResposta > valorMaximo) {
            // On rejection, OK reopens the integer dialog, which is prefilled with the restored
            // earlier answer.
            showConfirmDialog(R.string.atencao, view.getActivity().getResources().getString(R.string.valor_maximo_pesquisa_thomas_extra, NumberUtils.formataDecimal(pergunta.getValorMaximoResposta(), 2)), R.string.button_ok, (dialog, which) -> setTipoRespostaInteiro(pergunta));
        } else {
            valido = true;
        }
        return valido;
    }

    private void showDialog(AlertDialog.Builder alertDialog) {
        AlertDialog dialog = alertDialog.create();
        // The window exists only after create, and forcing the soft keyboard visible applies to
        // every dialog shown here, list dialogs included.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    public void openActivtyNaoPesquisa() {
        // The chosen reason comes back to the activity under REQUEST_CODE_NAO_PESQUISA; the view
        // is expected to pass it on through setMotivoNaoPesquisa.
        view.getActivity().startActivityForResult(new Intent(view.getActivity(), MotivoNaoPesquisaThomasViewImpl.class), PesquisaThomasDetalhesPesquisaExtraView.REQUEST_CODE_NAO_PESQUISA);
    }

    public void finalizarPesquisaExtra() {
        // The "não" button closes the dialog with no action. "Sim" sends the adapter's control
        // record and questions, with codigoNaoPesquisa possibly null, and this presenter as the
        // listener whose onFinishSave closes the screen.
        showConfirmDialog(R.string.title_aviso, R.string.finalizar_pesquisa_thomas_extra, R.string.nao, null, R.string.sim, (dialog, which) -> getRule().incluirOuAlterar(adapter.controleRespostaExtra, adapter.getItems(), codigoNaoPesquisa, PesquisaThomasDetalhesPesquisaExtraPresenter.this));
    }
}

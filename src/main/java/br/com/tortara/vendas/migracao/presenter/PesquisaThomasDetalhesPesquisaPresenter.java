/*
 * Drives the screen that answers one survey: the setters supply the identifying codes, and when
 * the view is ready those codes go to the rules object to load the answer control. The load
 * callback fills the toolbar, the title and a new adapter on the UI thread. Decimal answers are
 * edited in a dialog that reformats the text to two decimal places as it is typed. The value is
 * then checked against the first question's limits, and a rejected value is restored. Finishing
 * asks for confirmation, saves the adapter items with an optional no-survey reason code, and the
 * save callback closes the activity with an "updateView" result.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasPergunta;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.rules.PesquisaThomasDetalhesPesquisaRules;
import br.com.tortara.vendas.migracao.shared.CarregarPesquisaDetalhesListener;
import br.com.tortara.vendas.migracao.shared.view.PesquisaThomasDetalhesPesquisaView;
import br.com.tortara.vendas.migracao.view.MotivoNaoPesquisaThomasViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.PesquisaThomasDetalhesPesquisaAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;

public class PesquisaThomasDetalhesPesquisaPresenter
        extends BasePresenterImpl<PesquisaThomasDetalhesPesquisaView, PesquisaThomasDetalhesPesquisaRules>
        implements CarregarPesquisaDetalhesListener, OnPesquisaThomasClickListener {

    /**
     * These codes are passed to the rules' load in onViewReady, so the setters must be called
     * before the view is ready. Any code left unset is sent as the int default of zero.
     */
    private int codigoCliente;
    private int codigoPesquisa;
    private int codigoPilar;
    private int codigoTipoProduto;
    private int codigoFamiliaEmbalagem;
    private boolean fluxoVisita;
    /**
     * Null until onFinishLoad runs. The decimal confirm button, finalizarPesquisa and
     * abrirModalAjuda all dereference it, so they depend on the load having finished.
     */
    private PesquisaThomasDetalhesPesquisaAdapter adapter;
    /**
     * Null means no reason was chosen, and null is what the save then receives.
     */
    private Integer codigoNaoPesquisa;

    /**
     * Holds the control object from the most recent setTipoRespostaDecimal call.
     */
    public PesquisaThomasControleResposta pesquisaThomasControleResposta;

    public PesquisaThomasDetalhesPesquisaPresenter(PesquisaThomasDetalhesPesquisaView view) {
        super(view, new PesquisaThomasDetalhesPesquisaRules());
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        // Resetting here drops any reason set through setMotivoNaoPesquisa before the view became
        // ready.
        codigoNaoPesquisa = null;
        // Passing this presenter as the listener makes onFinishLoad the point where the loaded
        // data comes back.
        getRule().carregarPesquisa(codigoCliente, codigoPilar, codigoPesquisa,
                codigoTipoProduto, fluxoVisita, codigoFamiliaEmbalagem, this);
    }

    public void setMotivoNaoPesquisa(int codigoNaoPesquisa) {
        this.codigoNaoPesquisa = codigoNaoPesquisa;
    }

    @Override
    public void onFinishLoad(PesquisaThomasControleResposta controleResposta) {

        // Wrapping the work in runOnUiThread keeps every view change on the UI thread, whichever
        // thread delivers the callback.
        view.runOnUiThread(() -> {

            // The toolbar reads pillar, product type and package family separated by single
            // spaces, for example "A B C". A null description makes this call throw.
            view.setInformacaoToolbar(controleResposta.getPilar().getDescricao()
                    .concat(" ")
                    .concat(controleResposta.getTipoProduto().getDescricao()
                            .concat(" ")
                            .concat(controleResposta.getFamiliaEmbalagem().getDescricao())));

            // The title comes only from the first question, so an empty question list throws at
            // this point.
            view.setarInformacaoTituloPesquisa(controleResposta.getPerguntas().get(0).getDescricaoPergunta());
            // The adapter receives this presenter as its listener, and that is how taps reach
            // setTipoRespostaDecimal.
            adapter = new PesquisaThomasDetalhesPesquisaAdapter(controleResposta, this);
            view.setAdapter(adapter);
            view.hideLoading();
        });
    }

    @Override
    public void setTipoRespostaDecimal(PesquisaThomasResposta mPesquisaThomasResposta,
                                       String informacaoTituloPesquisa,
                                       PesquisaThomasControleResposta pesquisaThomasControleResposta) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());
        builder.setTitle(informacaoTituloPesquisa);
        this.pesquisaThomasControleResposta = pesquisaThomasControleResposta;

        View viewInflated = LayoutInflater.from(view.getActivity())
                .inflate(R.layout.layout_pesquisa_thomas_extra_decimal, null);

        EditText editText = (EditText) viewInflated.findViewById(R.id.edittext_pesquisa_extra_decimal);

        // A saved answer is prefilled.
        if (mPesquisaThomasResposta.getResposta() != null) {
            editText.setText(mPesquisaThomasResposta.getResposta());
        }
        editText.requestFocus();

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                incluirSeparadorDecimalAutomaticamente();

            }

            // The watcher removes itself before writing the formatted text back. Otherwise setText
            // would fire afterTextChanged again and keep recursing. The cursor is then moved to
            // the end of the new text.
            private void incluirSeparadorDecimalAutomaticamente() {

                editText.removeTextChangedListener(this);

                String textoFormatado = NumberUtils.formataDecimal(Util.converterStringToDecimal(editText.getText().toString()), 2);

                editText.setText(textoFormatado);
                editText.setSelection(textoFormatado.length());
                editText.addTextChangedListener(this);

            }
        });

        builder.setView(viewInflated);
        builder.setPositiveButton(R.string.action_confirm, (dialog, which) -> {
            view.hideKeyboard(editText);
            // Empty input closes the dialog and leaves the stored answer unchanged.
            if (editText.getText().toString().equals("")) {
                return;
            }

            // The answer is stored for the range check. On rejection, the previous value is put
            // back.
            String respostaAnterior = mPesquisaThomasResposta.getResposta();
            // The new text is written to the answer first because validarRespostaDecimal reads the
            // value from the answer object, not from the field.
            mPesquisaThomasResposta.setResposta(editText.getText().toString());

            if (validarRespostaDecimal(mPesquisaThomasResposta, informacaoTituloPesquisa, pesquisaThomasControleResposta)) {
                // The list is refreshed only when the value is accepted.
                adapter.notifyDataSetChanged();
            } else {
                mPesquisaThomasResposta.setResposta(respostaAnterior);
            }
        });

        showDialog(builder);
    }

    /**
     * Parses the stored answer and compares it with the first question's limits, both inclusive.
     * With a minimum of 0 and a maximum of 10, "10.00" passes and "10.01" fails. On failure it
     * shows a warning and returns false.
     */
    private boolean validarRespostaDecimal(PesquisaThomasResposta pesquisaThomasResposta,
                                           String informacaoTituloPesquisa,
                                           PesquisaThomasControleResposta pesquisaThomasControleResposta) {

        boolean sucessfull = false;
        // Double.parseDouble throws NumberFormatException when the stored text is not in a form it
        // accepts.
        double valorRespostaDecimal = Double.parseDouble(pesquisaThomasResposta.getResposta());

        if (BigDecimal.valueOf(valorRespostaDecimal).compareTo(pesquisaThomasControleResposta.getPerguntas().get(0).getValorMaximoResposta()) <= 0
                && BigDecimal.valueOf(valorRespostaDecimal).compareTo(pesquisaThomasControleResposta.getPerguntas().get(0).getValorMinimoResposta()) >= 0) {
            sucessfull = true;
        } else {
            // The warning names only the maximum, formatted to two decimals. Its OK button reopens
            // the decimal dialog for the same answer, which the caller has restored to its
            // previous value by then.
            showConfirmDialog(R.string.atencao,
                    view.getActivity().getResources()
                            .getString(R.string.valor_maximo_pesquisa_thomas_extra,
                                    NumberUtils.formataDecimal(pesquisaThomasControleResposta.getPerguntas().get(0).getValorMaximoResposta(), 2)),
                    R.string.button_ok,
                    (dialog, which) -> setTipoRespostaDecimal(pesquisaThomasResposta, informacaoTituloPesquisa, pesquisaThomasControleResposta));

        }

        return sucessfull;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoPesquisa(int codigoPesquisa) {
        this.codigoPesquisa = codigoPesquisa;
    }

    public void setCodigoPilar(int codigoPilar) {
        this.codigoPilar = codigoPilar;
    }

    public void setCodigoTipoProduto(int codigoTipoProduto) {
        this.codigoTipoProduto = codigoTipoProduto;
    }

    public void setCodigoFamiliaEmbalagem(int codigoFamiliaEmbalagem) {
        this.codigoFamiliaEmbalagem = codigoFamiliaEmbalagem;
    }

    public void setFluxoVisita(boolean fluxoVisita) {
        this.fluxoVisita = fluxoVisita;
    }

    /**
     * The keyboard is forced visible because the dialogs built here are mostly text entry. The
     * window is read after create(), once it exists.
     */
    private void showDialog(AlertDialog.Builder builder) {
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    /**
     * Opens the no-survey reason screen for a result under REQUEST_CODE_NAO_PESQUISA.
     */
    public void openActivtyNaoPesquisa() {
        view.getActivity().startActivityForResult(new Intent(view.getActivity(), MotivoNaoPesquisaThomasViewImpl.class), PesquisaThomasDetalhesPesquisaView.REQUEST_CODE_NAO_PESQUISA);
    }

    /**
     * Choosing "no" does nothing. Choosing "yes" hands every adapter item and the current reason
     * code, null if none was chosen, to the rules, and onFinishSave is called back.
     */
    public void finalizarPesquisa() {

        showConfirmDialog(R.string.title_aviso,
                R.string.finalizar_pesquisa_thomas_extra,
                R.string.nao,
                null,
                R.string.sim,
                (mDialogInterface, mI) -> getRule().incluirOuAlterar(adapter.getItems(), codigoNaoPesquisa, this));

    }

    /**
     * Returns RESULT_OK with "updateView" set to true, then finishes, so the calling screen learns
     * that a save happened.
     */
    @Override
    public void onFinishSave() {
        Toast.makeText(view.getActivity(), "Pesquisa salva com sucesso", Toast.LENGTH_SHORT).show();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("updateView", true);
        view.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        view.getActivity().finish();
    }

    public void abrirModalAjuda() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(view.getActivity());
        mBuilder.setTitle("Ajuda");
        // The help text is taken from the first question of the first adapter item.
        mBuilder.setMessage(adapter.getItems().get(0).getPerguntas().get(0).getDescricaoMensagemAjuda());
        mBuilder.setNegativeButton("Ok", null);
        showDialog(mBuilder);
    }

    /**
     * Taps on whole items are ignored on this screen.
     */
    @Override
    public void onPesquisaThomasClick(PesquisaThomasControleResposta pesquisaThomasControleResposta) {
    }
}

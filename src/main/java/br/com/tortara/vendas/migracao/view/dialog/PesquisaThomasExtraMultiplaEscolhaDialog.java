/*
 * Shows an extra survey question with its answer options in a list and hands the chosen answers
 * back to the hosting activity when the close button is pressed. The question arrives as a JSON
 * string in the fragment arguments and is parsed with Gson. The adapter is built from the
 * question's options and its multiple-answer setting, and it holds the selection. onAttach takes
 * the host context as the listener. onCreateDialog then wires the button, parses the arguments,
 * fills the list and wraps the view in a transparent AlertDialog.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.view.adapter.PesquisaThomasExtraMultiplaEscolhaAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PesquisaThomasExtraMultiplaEscolhaDialog extends DialogFragment implements OnItemClickListener<PesquisaThomasPerguntaOpcao> {

    /**
     * Argument key under which callers store the question serialized as JSON.
     */
    public static final String PERGUNTA_EXTRA = "pergunta_extra";
    PesquisaThomasPerguntaExtra perguntaExtra;
    @BindView(R.id.textview_pergunta_dialog_pesquisa_thomas_extra)
    TextView textViewPergunta;
    @BindView(R.id.recyclerview_opcoes_dialog_pesquisa_thomas_extra)
    RecyclerView recyclerView;
    @BindView(R.id.button_fechar_dialog_pesquisa_thomas_extra)
    Button buttonFechar;
    private MultiplaEscolhaListener listener;
    private PesquisaThomasExtraMultiplaEscolhaAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_pesquisa_thomas_extra_multipla_escolha, null);
        ButterKnife.bind(this, view);
        initListeners();
        // setAdapter and the title line below both read perguntaExtra, so the arguments must be
        // parsed first and must contain PERGUNTA_EXTRA. The close listener registered above reads
        // the adapter only when clicked, so it can be set before the adapter exists.
        initArguments();
        setAdapter();
        textViewPergunta.setText(perguntaExtra.getDescricaoPergunta());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        Dialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            // A fully transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        return dialog;
    }

    private void initArguments() {
        if (getArguments() != null && getArguments().containsKey(PERGUNTA_EXTRA)) {
            perguntaExtra = new Gson().fromJson(getArguments().getString(PERGUNTA_EXTRA), new TypeToken<PesquisaThomasPerguntaExtra>() {
            }.getType());
        }
    }

    private void initListeners() {
        buttonFechar.setOnClickListener(v -> {
            // Closing is the only path that reports back: the adapter's current listaSelecionados
            // and the question go to the host, then the dialog closes.
            listener.applyList(adapter.listaSelecionados, perguntaExtra);
            dismiss();
        });
    }

    @Override
    public void onItemClick(PesquisaThomasPerguntaOpcao pesquisaThomasPerguntaOpcao) {
    }

    private void setAdapter() {
        adapter = new PesquisaThomasExtraMultiplaEscolhaAdapter(perguntaExtra.getOpcoes(), perguntaExtra.getMultiplasRespostas(), this);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onItemClick(PesquisaThomasPerguntaOpcao pesquisaThomasPerguntaOpcao, int posicao) {
    }

    public interface MultiplaEscolhaListener {
        void applyList(List<PesquisaThomasResposta> lista, PesquisaThomasPerguntaExtra pesquisaThomasPerguntaExtra);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement MultiplaEscolhaListener, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = (MultiplaEscolhaListener) context;
    }
}

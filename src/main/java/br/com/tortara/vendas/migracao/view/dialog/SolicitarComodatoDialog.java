/*
 * Shows a list of SolicitacaoComodatoQuantidade items that cannot be cancelled, and offers two
 * buttons. One closes the dialog; the other logs an analytics event and passes the adapter's list
 * back to the hosting activity. The list arrives as a Serializable in the fragment arguments, and
 * onAttach takes the host context as the listener. onCreateDialog wires the buttons, reads the
 * arguments, builds the adapter and wraps the view in an AlertDialog with a transparent
 * background.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.view.adapter.SolicitarComodatoAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SolicitarComodatoDialog extends DialogFragment {

    /**
     * Argument key for the list of SolicitacaoComodatoQuantidade, which must be stored as a
     * Serializable.
     */
    public static final String DESCRICOES = "descricoes";

    @BindView(R.id.recyclerview_opcoes_dialog_solicitar_comodato)
    RecyclerView recyclerView;
    @BindView(R.id.button_fechar_dialog_solicitar_comodato)
    Button buttonFechar;
    @BindView(R.id.button_confirmar_dialog_solicitar_comodato)
    Button buttonAbrir;

    private SolicitarComodatoAdapter adapter;
    private SolicitarComodatoListener listener;
    private List<SolicitacaoComodatoQuantidade> listaSolicitacaoComodatoQuantidade;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_solicitar_comodato, null);
        ButterKnife.bind(this, view);
        initListeners();
        initArguments();
        setAdapter();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        Dialog dialog =  builder.create();
        if(dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false);
        return dialog;
    }

    private void initArguments(){
        if(getArguments() != null && getArguments().containsKey(DESCRICOES)){
            // Unchecked cast: the stored Serializable is taken to be a list of
            // SolicitacaoComodatoQuantidade. If the key is absent, the field stays null and
            // setAdapter passes that null to the adapter.
            listaSolicitacaoComodatoQuantidade = (List<SolicitacaoComodatoQuantidade>) getArguments().getSerializable(DESCRICOES);
        }
    }

    private void initListeners() {
        buttonFechar.setOnClickListener(v -> dismiss());
        // Confirm logs the event, hands adapter.lista to the host, then closes. The other button
        // closes without calling the listener.
        buttonAbrir.setOnClickListener(v -> {
            AnalyticsEvents.logTelaPedido("FINALIZAR_PEDIDO_AUT");
            listener.applyList(adapter.lista);
            dismiss();
        });
    }
    private void setAdapter() {
        adapter = new SolicitarComodatoAdapter(listaSolicitacaoComodatoQuantidade);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SolicitarComodatoListener, or this cast throws
        // ClassCastException.
        listener = (SolicitarComodatoListener) context;
    }

    public interface SolicitarComodatoListener {
        void applyList(List<SolicitacaoComodatoQuantidade> lista);
    }
}

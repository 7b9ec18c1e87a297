/*
 * Shows and adds phone numbers for a client. newInstance puts the client information and the phone
 * list into the arguments bundle as Serializable values. onCreate reads them back and gives them
 * to a TelefonesPdvPresenter. A tap on the add layout sends the typed text to the presenter, and
 * the field is cleared only when the presenter returns true. The presenter shows or hides the list
 * title through listaTelefoneVazia.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.migracao.presenter.TelefonesPdvPresenter;
import br.com.tortara.vendas.migracao.shared.view.TelefonesPdvView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

public class TelefonesPdvViewImpl extends BaseFragment<TelefonesPdvPresenter> implements TelefonesPdvView {

    private static final String CLIENTE_INFORMACOES = "CLIENTE_INFORMACOES";
    private static final String LISTA_TELEFONES = "LISTA_TELEFONES";

    @BindView(R.id.recyclerview_telefones_pdv)
    RecyclerView recyclerView;
    @BindView(R.id.edittext_adicionar_telefone_pdv)
    EditText editTextTelefone;
    @BindView(R.id.layout_titulo_lista_telefones_pdv)
    LinearLayout layoutTituloLista;

    @OnClick(R.id.layout_adicionar_telefone)
    void onClickAdicionar() {
        // Both the EditText and its current text go to the presenter; on a false result the text
        // stays in the field.
        if(presenter.adicionarTelefone(editTextTelefone, editTextTelefone.getText().toString())) {
            limparCampoTelefone();
        }
    }

    public TelefonesPdvViewImpl(){
    }

    public static TelefonesPdvViewImpl newInstance(ClienteInformacoes clienteInformacoes, List<ClienteTelefone> listaTelefones) {
        Bundle bundle = new Bundle();

        bundle.putSerializable(CLIENTE_INFORMACOES, clienteInformacoes);
        // The list is cast to Serializable, so an implementation that does not implement it,
        // unlike ArrayList, fails here with a ClassCastException.
        bundle.putSerializable(LISTA_TELEFONES, (Serializable) listaTelefones);

        TelefonesPdvViewImpl telefonesPdvView = new TelefonesPdvViewImpl();
        telefonesPdvView.setArguments(bundle);

        return telefonesPdvView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment is built with the public no-argument constructor
        // rather than newInstance, and then the presenter gets neither value.
        if (getArguments() != null) {
            presenter.setClienteInformacoes((ClienteInformacoes) getArguments().getSerializable(CLIENTE_INFORMACOES));
            // Unchecked cast: the stored value is trusted to be the List<ClienteTelefone> put in
            // by newInstance.
            presenter.setListaTelefones((List<ClienteTelefone>) getArguments().getSerializable(LISTA_TELEFONES));
        }

    }

    @Override
    TelefonesPdvPresenter getPresenter() {
        // Unlike the other screens, an existing presenter is returned as is, so repeated calls
        // keep one instance.
        return (presenter == null) ? new TelefonesPdvPresenter(this) : presenter;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_telefones_pdv;
    }

    private void limparCampoTelefone() {
        editTextTelefone.getText().clear();
    }

    @Override
    public void listaTelefoneVazia(boolean vazia) {
        // INVISIBLE rather than GONE keeps the title's space, so an empty list hides the text
        // without shifting the layout.
        layoutTituloLista.setVisibility(vazia ? View.INVISIBLE : View.VISIBLE);
    }

}

/*
 * Fragment that shows one ClienteInformacoes record's contact and address data in seven TextViews.
 * newInstance stores the record as a Serializable argument. onCreate reads it back and passes it
 * to ContatoPdvPresenter, which fills the screen through the ContatoPdvView setters. Views are
 * injected by @BindView, so the setters work only while that binding is active.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.migracao.presenter.ContatoPdvPresenter;
import br.com.tortara.vendas.migracao.shared.view.ContatoPdvView;

import butterknife.BindView;

public class ContatoPdvViewImpl extends BaseFragment<ContatoPdvPresenter> implements ContatoPdvView {

    /**
     * newInstance and onCreate exchange the record under this key, so both must use the same
     * string.
     */
    private static final String CLIENTE_INFORMACOES = "CLIENTE_INFORMACOES";

    /**
     * Use this factory rather than the bare constructor. Android keeps arguments set with
     * setArguments when it recreates the fragment.
     */
    public static ContatoPdvViewImpl newInstance(ClienteInformacoes clienteInformacoes) {
        Bundle args = new Bundle();
        // putSerializable requires ClienteInformacoes to implement Serializable.
        args.putSerializable(CLIENTE_INFORMACOES, clienteInformacoes);
        ContatoPdvViewImpl fragment = new ContatoPdvViewImpl();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.textview_endereco_contato_pdv)
    TextView textViewEndereco;

    @BindView(R.id.textview_complemento_contato_pdv)
    TextView textViewComplemento;

    @BindView(R.id.textview_celular_contato_pdv)
    TextView textViewCelular;

    @BindView(R.id.textview_bairro_contato_pdv)
    TextView textViewBairro;

    @BindView(R.id.textview_cep_contato_pdv)
    TextView textViewCEP;

    @BindView(R.id.textview_cidade_contato_pdv)
    TextView textViewCidade;

    @BindView(R.id.textview_estado_contato_pdv)
    TextView textViewEstado;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built with the plain constructor has no arguments, and its presenter then
        // never receives a record.
        if (getArguments() != null) {
            // The cast matches what newInstance stored; any other type under this key would throw
            // ClassCastException.
            presenter.setClienteInformacoes((ClienteInformacoes) getArguments().getSerializable(CLIENTE_INFORMACOES));
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_contato_pdv;
    }

    @Override
    ContatoPdvPresenter getPresenter() {
        return presenter != null ? presenter : new ContatoPdvPresenter(this);
    }

    @Override
    public void setEndereco(String endereco) {
        // Each setter writes its text straight into the bound TextView, and a null string shows as
        // empty text.
        textViewEndereco.setText(endereco);
    }

    @Override
    public void setComplemento(String complemento) {
        textViewComplemento.setText(complemento);
    }

    @Override
    public void setCelular(String celular) {
        textViewCelular.setText(celular);
    }

    @Override
    public void setBairro(String bairro) {
        textViewBairro.setText(bairro);
    }

    @Override
    public void setCEP(String cep) {
        textViewCEP.setText(cep);
    }

    @Override
    public void setCidade(String cidade) {
        textViewCidade.setText(cidade);
    }

    @Override
    public void setEstado(String estado) {
        textViewEstado.setText(estado);
    }
}

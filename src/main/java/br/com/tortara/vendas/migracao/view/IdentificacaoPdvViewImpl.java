/*
 * Fragment that shows customer identification fields supplied as a ClienteInformacoes. newInstance
 * stores that object in the fragment arguments, and onCreate hands it to the presenter. The
 * setters and habilitarBotaoGCAD are the view calls through which the screen is filled and the
 * GCAD layout is shown or hidden. Tapping that layout goes to presenter.validarChamadaGCAD.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.migracao.presenter.IdentificacaoPdvPresenter;
import br.com.tortara.vendas.migracao.shared.view.IdentificacaoPdvView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;
import butterknife.OnClick;

public class IdentificacaoPdvViewImpl extends BaseFragment<IdentificacaoPdvPresenter> implements IdentificacaoPdvView{
    @BindView(R.id.textview_codigo_identificacao_pdv)
    TextView textViewCodigo;

    @BindView(R.id.textview_status_identificacao_pdv)
    TextView textViewStatus;

    @BindView(R.id.textview_nome_identificacao_pdv)
    TextView textViewNome;

    @BindView(R.id.textview_razao_identificacao_pdv)
    TextView textViewRazao;

    @BindView(R.id.textview_cpf_cnpj_identificacao_pdv)
    TextView textViewCpfCnpj;

    @BindView(R.id.textview_ie_identificacao_pdv)
    TextView textViewInscricao;

    @BindView(R.id.textview_email_identificacao_pdv)
    TextView textViewEmail;

    @BindView(R.id.layout_gcad)
    LinearLayout layoutGCAD;

    /**
     * Argument key shared by newInstance and onCreate; both must use the same string.
     */
    private static final String CLIENTE_INFORMACOES = "CLIENTE_INFORMACOES";

    /**
     * Build the fragment through this factory so the data survives fragment re-creation. Android
     * restores a fragment's arguments, while constructor parameters are lost.
     */
    public static IdentificacaoPdvViewImpl newInstance(ClienteInformacoes clienteInformacoes) {
        Bundle args = new Bundle();
        args.putSerializable(CLIENTE_INFORMACOES, clienteInformacoes);

        IdentificacaoPdvViewImpl fragment = new IdentificacaoPdvViewImpl();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the fragment was created without arguments, the presenter never receives client data.
        if (getArguments() != null) {
            // The cast expects the object stored by newInstance; a null value stored there passes
            // through as null.
            presenter.setClienteInformacoes((ClienteInformacoes) getArguments().getSerializable(CLIENTE_INFORMACOES));
        }
    }

    @Override
    public void setCodigo(String codigo) {
        textViewCodigo.setText(codigo);
    }

    @Override
    public void setStatus(String status) {
        textViewStatus.setText(status);
    }

    @Override
    public void setNomeFantasia(String nomeFantasia) {
        textViewNome.setText(nomeFantasia);
    }

    @Override
    public void setRazaoSocial(String razaoSocial) {
        textViewRazao.setText(razaoSocial);
    }

    @Override
    public void setCpfCnpj(String cpfCnpj) {
        textViewCpfCnpj.setText(cpfCnpj);
    }

    @Override
    public void setInscricaoEstadual(String inscricao) {
        textViewInscricao.setText(inscricao);
    }

    @Override
    public void setEmail(String email) {
        textViewEmail.setText(email);
    }

    @Override
    public void habilitarBotaoGCAD(boolean isHabilitar) {
        // Uses GONE rather than INVISIBLE, so a hidden layout takes no space.
        layoutGCAD.setVisibility(isHabilitar ? View.VISIBLE : View.GONE);
    }

    /**
     * Wired by the generated binding through a debouncing listener, so rapid repeat taps in the
     * same frame reach the presenter once.
     */
    @OnClick(R.id.layout_gcad)
    void onClickGCAD() {
        presenter.validarChamadaGCAD();
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {

    }

    @Override
    IdentificacaoPdvPresenter getPresenter() {
        return (presenter != null) ? presenter : new IdentificacaoPdvPresenter(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_identificacao_pdv;
    }
}

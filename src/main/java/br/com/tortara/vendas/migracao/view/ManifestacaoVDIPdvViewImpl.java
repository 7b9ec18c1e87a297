/*
 * Fragment that lists VDI manifestations in a RecyclerView and offers actions on a selected one.
 * It forwards user actions to ManifestacaoVDIPdvPresenter, and the presenter calls back through
 * setAdapter and acoesManifestacao. The reload flag links the "new manifestation" click to the
 * next onResume, so the list is refreshed when the user returns to this fragment.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.migracao.presenter.ManifestacaoVDIPdvPresenter;
import br.com.tortara.vendas.migracao.shared.view.ManifestacaoVDIPdvView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;
import butterknife.OnClick;

public class ManifestacaoVDIPdvViewImpl extends BaseFragment<ManifestacaoVDIPdvPresenter> implements ManifestacaoVDIPdvView {
    @BindView(R.id.recyclerview_manifestacao_vdi_pdv)
    RecyclerView recyclerView;

    /**
     * True between starting a new manifestation and the next onResume, which triggers a single
     * list refresh.
     */
    private boolean reload;

    public ManifestacaoVDIPdvViewImpl() {
        // The presenter is created with this view so the presenter can call setAdapter and
        // acoesManifestacao.
        this.presenter = new ManifestacaoVDIPdvPresenter(this);
        reload = false;
    }

    @OnClick(R.id.button_nova_manifestacao_vdi_pdv)
    void onClick() {
        this.presenter.novaManifestacao(getActivity());
        // Set after the call so that, when the fragment resumes, onResume reloads the data.
        reload = true;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_manifestacao_vdi_pdv;
    }

    /**
     * Builds a new presenter on every call, separate from the instance assigned in the
     * constructor.
     */
    @Override
    ManifestacaoVDIPdvPresenter getPresenter() {
        return new ManifestacaoVDIPdvPresenter(this);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {

        this.recyclerView.setAdapter(adapter);
        // Vertical, non-reversed layout, so the first adapter item appears at the top.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reload) {
            this.presenter.onViewReady();
            // Cleared so that later resumes without a new manifestation do not reload again.
            reload = false;
        }
    }

    @Override
    public void acoesManifestacao(final VDI2Manifestacao manifestacao) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Manifestação");
        builder.setMessage("O que deseja fazer?");

        builder.setPositiveButton("EXCLUIR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After deleting, onViewReady runs right away so the list stops showing the
                // removed item.
                presenter.excluirManifestacao(manifestacao);
                presenter.onViewReady();
                dialog.dismiss();
            }
        });

        // The "ALTERAR" button only closes the dialog.
        builder.setNegativeButton("ALTERAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}

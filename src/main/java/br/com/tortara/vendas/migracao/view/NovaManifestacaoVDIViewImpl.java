/*
 * Form for creating a VDI manifestation: the user picks a type in a spinner, can open a dialog to
 * choose subtypes, types a message and saves. Spinner selections reach onItemChanged, which passes
 * the chosen type's subtypes to the presenter and remembers the index in position. The subtype
 * dialog and the save action both read the spinner item at that index. The view methods the
 * presenter can call let it show or hide the subtype section, load the list of chosen subtypes,
 * refresh it, warn about an empty message, or close the form. Saving passes the message text, the
 * type and the chosen subtypes to the presenter.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;
import br.com.tortara.vendas.migracao.presenter.NovaManifestacaoVDIPresenter;
import br.com.tortara.vendas.migracao.shared.view.NovaManifestacaoVDIView;
import br.com.tortara.vendas.migracao.view.adapter.SubtipoSelecionadoManifestacaoVDIAdapter;
import br.com.tortara.vendas.migracao.view.adapter.TipoManifestacaoVDIAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.migracao.view.dialog.SubtiposManifestacaoVDIDialog;
import br.com.tortara.vendas.utils.CollectionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NovaManifestacaoVDIViewImpl extends BaseActivity<NovaManifestacaoVDIPresenter>
    implements NovaManifestacaoVDIView, SubtiposManifestacaoVDIDialog.SubtiposListener {

    /**
     * Holds -1 until the spinner reports its first selection.
     */
    private int position = -1;

    /**
     * Stays null until applyList receives a non-null list; code that reads it checks for null,
     * except excluirSubtipo.
     */
    private SubtipoSelecionadoManifestacaoVDIAdapter adapterSubtipo;

    @BindView(R.id.edittext_mensagem_manifestacao_vdi)
    EditText editTextMensagem;

    @BindView(R.id.spinner_tipo_manifestacao_vdi)
    Spinner spinnerTipo;

    @BindView(R.id.layout_subtipo_manifestacao_vdi)
    LinearLayout layoutSubtipos;

    @BindView(R.id.recyclerview_subtipos_selecionados_manifestacao_vdi)
    RecyclerView recyclerView;

    @Override
    int getLayoutView() {
        return R.layout.activity_nova_manifestacao_vdi;
    }

    @Override
    public void changeLayout() {
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    NovaManifestacaoVDIPresenter getPresenter() {
        if(presenter == null) {
            presenter = new NovaManifestacaoVDIPresenter(this);
        }
        return presenter;
    }

    void onItemChanged(int position) {

        if(adapterSubtipo != null) {
            // Lets the existing adapter of chosen subtypes refresh before the presenter receives
            // the new type's subtypes.
            adapterSubtipo.updateData();
        }

        // The spinner item is cast to VDI2Tipo and its subTipos list is handed over; position is
        // stored only after that call returns.
        presenter.onChangedSpinner(((VDI2Tipo)spinnerTipo.getAdapter().getItem(position)).subTipos);
        this.position = position;
    }

    @OnClick(R.id.button_ver_subtipos_manifestacao_vdi)
    void onClickVerSubtipos() {
        final Bundle bundle = new Bundle();
        // Chosen subtypes are sent to the dialog as Gson JSON under "selecionados" only when there
        // are some; the type always goes as a Serializable under "tipo".
        if(adapterSubtipo != null && CollectionUtils.isNotEmpty(adapterSubtipo.getSelecionados())) {
            bundle.putString("selecionados", new Gson().toJson(adapterSubtipo.getSelecionados()));
        }
        VDI2Tipo tipo = (VDI2Tipo)spinnerTipo.getAdapter().getItem(position);
        bundle.putSerializable("tipo", tipo);
        SubtiposManifestacaoVDIDialog dialog = new SubtiposManifestacaoVDIDialog();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @OnClick(R.id.button_cancelar_manifestacao_vdi)
    void onClickCancelar() {
        onBackPressed();
    }

    @OnClick(R.id.button_salvar_manifestacao_vdi)
    void onClickSalvar() {
        // Subtypes are passed as null when no list has been applied yet.
        presenter.onSave(
            editTextMensagem.getText().toString(),
            (VDI2Tipo)spinnerTipo.getAdapter().getItem(position),
            adapterSubtipo != null ? adapterSubtipo.getSelecionados() : null
        );
    }

    @Override
    public void initTiposManifestacao(List<VDI2Tipo> tipos) {
        TipoManifestacaoVDIAdapter adapter = new TipoManifestacaoVDIAdapter(
            this, R.layout.spinner_item_tipo_manifestacao_vdi, tipos);

        // Once the spinner has items, its selection callback, wired in the binding class, drives
        // onItemChanged.
        spinnerTipo.setAdapter(adapter);
    }

    @Override
    public void informarSubtipo(List<VDI2SubTipo> subtipos) {
        // The subtype section is hidden when the list has no items and shown otherwise.
        layoutSubtipos.setVisibility(CollectionUtils.isEmpty(subtipos) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void excluirSubtipo() {
        // Requires applyList to have set adapterSubtipo; the whole list is redrawn.
        adapterSubtipo.notifyDataSetChanged();
    }

    @Override
    public void alertarMensagemVazia() {
        Toast.makeText(this, "Informe o motivo", Toast.LENGTH_SHORT).show();
        // Focus moves to the message field so the user can type the missing reason.
        editTextMensagem.requestFocus();
    }

    @Override
    public void fecharNovaManifestacao() {
        onBackPressed();
    }

    @Override
    public void applyList(List<VDI2SubTipo> subTipos) {
        if(subTipos != null) {
            // The presenter is cast to OnItemClickListener, so it must implement that interface or
            // this throws ClassCastException. A null list is ignored and the previous adapter
            // stays.
            adapterSubtipo = new SubtipoSelecionadoManifestacaoVDIAdapter(subTipos, (OnItemClickListener)presenter);
            recyclerView.setAdapter(adapterSubtipo);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Sorts the given list in place after the adapter has been attached; no change
            // notification is sent here.
            ordenarLista(subTipos);
        }
    }

    private void ordenarLista(List<VDI2SubTipo> subTipos) {
        Collections.sort(subTipos, new Comparator<VDI2SubTipo>() {
            @Override
            public int compare(VDI2SubTipo s1, VDI2SubTipo s2) {
                // Ascending by descricao; a null descricao on the left-hand item throws
                // NullPointerException.
                return s1.descricao.compareTo(s2.descricao);
            }
        });
    }
}

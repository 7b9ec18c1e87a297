/*
 * Row holder for a VDI2Manifestacao. bind writes the type and sub-type descriptions, plus the
 * formatted opening date, into two TextViews and remembers the item. A click then hands that
 * remembered item to the listener given at construction.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

import java.util.Iterator;

public class ManifestacaoVDIPdvHolder extends AbstractHolder<VDI2Manifestacao> {

  @BindView(R.id.textview_tipo_manifestacao_vdi_pdv)
  TextView textViewTipo;
  @BindView(R.id.textview_data_manifestacao_vdi_pdv)
  TextView textViewData;

  private VDI2Manifestacao manifestacaoSelecionada;

  public ManifestacaoVDIPdvHolder(View itemView, OnItemClickListener<VDI2Manifestacao> listener) {
    super(itemView, listener);
  }

  @Override
  public void bind(VDI2Manifestacao vdi2Manifestacao) {
    this.manifestacaoSelecionada = vdi2Manifestacao;

    StringBuilder tiposConcatenados = new StringBuilder();
    // Adds one " - description" segment per sub-type, so type "A" with sub-types "B" and "C" shows
    // "A - B - C". With no sub-types the suffix stays empty and only "A" is shown.
    Iterator iterator = vdi2Manifestacao.subTipos.iterator();
    while (iterator.hasNext()) {
      tiposConcatenados.append(" - ".concat(((VDI2SubTipo) iterator.next()).descricao));
    }

    textViewTipo.setText(vdi2Manifestacao.tipo.descricao.concat(tiposConcatenados.toString()));
    textViewData.setText(Data.formataDataDiaMesAno(vdi2Manifestacao.dataAbertura));

  }

  @Override
  public void onClick(View itemView) {
    // Without a listener the click is ignored.
    if (listener != null) {
      listener.onItemClick(manifestacaoSelecionada);
    }
  }
}

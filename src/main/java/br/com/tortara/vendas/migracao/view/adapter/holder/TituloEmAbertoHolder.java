/*
 * Shows one open title (ClienteTituloAberto) as a row of a selectable list, writing its number,
 * kind, issue and due dates, value and days overdue into six text views. On each bind the holder
 * points its reusable details object at the new item and position. It then asks the selection
 * tracker whether that item's key is selected, copies the answer into the item and the row's
 * activated state, and fills the text views.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.selection.SelectionTracker;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.tracker.ClienteTituloDetails;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

public class TituloEmAbertoHolder extends AbstractHolder<ClienteTituloAberto> {

    /**
     * Filled by TituloEmAbertoHolder_ViewBinding from the row view and set back to null by its
     * unbind, like the five fields below.
     */
    @BindView(R.id.row_recyclerview_titulos_textview_numero_titulo)
    TextView textViewNumeroTitulo;

    @BindView(R.id.row_recyclerview_titulos_textview_especie)
    TextView textViewEspecie;

    @BindView(R.id.row_recyclerview_titulos_textview_data_emissao)
    TextView textViewDataEmissao;

    @BindView(R.id.row_recyclerview_titulos_textview_data_vencimento)
    TextView textViewDataVencimento;

    @BindView(R.id.row_recyclerview_titulos_textview_valor_titulo)
    TextView textViewValorTitulo;

    @BindView(R.id.row_recyclerview_titulos_textview_numero_dias_em_aberto)
    TextView textViewNumeroDiasEmAberto;

    /**
     * One details object per holder, reused and overwritten on every bind rather than created per
     * item, so it describes the item this row last showed.
     */
    private ClienteTituloDetails itemDetails = new ClienteTituloDetails();
    /**
     * Kept from the adapter; bind reads it to restore the selection state of a recycled row.
     */
    private SelectionTracker<String> tracker;

    public TituloEmAbertoHolder(View itemView, OnItemClickListener<ClienteTituloAberto> listener, SelectionTracker<String> tracker) {
        super(itemView, listener);

        this.tracker = tracker;
    }

    @Override
    public void bind(ClienteTituloAberto clienteTituloAberto) {

        // Title and position are refreshed before getSelectionKey is called below, so the lookup
        // uses this object after it has been updated for the new item.
        itemDetails.setTitulo(clienteTituloAberto);
        itemDetails.setAdapterPosition(getAdapterPosition());

        // retoma o estado do item baseado no recycler
        if (tracker.isSelected(itemDetails.getSelectionKey())) {
            itemView.setBackgroundColor(Color.WHITE);
            itemView.setActivated(true);
        } else {
            itemView.setBackgroundColor(Color.WHITE);
            itemView.setActivated(false);
        }

        // the title keeps the tracker's state, so the manual way below restores it
        clienteTituloAberto.setSelected(tracker.isSelected(itemDetails.getSelectionKey()));
        // utilizada a maneira manual abaixo para retomar o estado
        itemView.setActivated(clienteTituloAberto.isSelected());

        textViewNumeroTitulo.setText(String.valueOf(clienteTituloAberto.getNumeroTitulo()));
        textViewEspecie.setText(clienteTituloAberto.getNegociacao().getDescricao());
        textViewDataEmissao.setText(Data.formataDataDiaMesAno(clienteTituloAberto.getDataEmissao()));
        textViewDataVencimento.setText(Data.formataDataDiaMesAno(clienteTituloAberto.getDataVencimento()));
        textViewValorTitulo.setText(Util.formataValorPreco(clienteTituloAberto.getValor()));
        // Days overdue are shown as a plain number, e.g. 12 becomes "12".
        textViewNumeroDiasEmAberto.setText(String.valueOf(clienteTituloAberto.getDiasInadimplencia()));
    }

    /**
     * Returns the same instance that bind keeps updating, so a caller holding it sees whichever
     * item was bound last, not a snapshot.
     */
    public ClienteTituloDetails getItemDetails() {
        return itemDetails;
    }
}

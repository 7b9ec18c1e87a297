/*
 * Shows upload slots as image frames and hides every slot past a per-type maximum taken from
 * TypeUploadAdesao. Rows come from the adapter's own itens list, not the inherited items. Binding
 * reuses layout params captured when a row view is created.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.AdesaoUploadHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class AdesaoUploadAdapter extends AbstractAdapter<UploadItem, AdesaoUploadHolder> {

    private boolean coletaEvidenciaObrigatoria;
    /**
     * Read by both getItemCount and onBindViewHolder. The inherited items list is not read by this
     * class.
     */
    private List<UploadItem> itens;
    private TypeUploadAdesao typeUploadAdesao;
    /**
     * Params of the most recently inflated row. onBindViewHolder copies them back onto rows that
     * have an image, undoing the sizes that recycled holders received as empty slots.
     */
    private ViewGroup.MarginLayoutParams layoutParamsOriginal;

    public AdesaoUploadAdapter(List<UploadItem> itens, OnItemClickListener<UploadItem> listener, TypeUploadAdesao typeUploadAdesao, boolean coletaEvidenciaObrigatoria) {
        super(listener);
        this.coletaEvidenciaObrigatoria = coletaEvidenciaObrigatoria;
        this.itens = itens;
        this.typeUploadAdesao = typeUploadAdesao;

    }

    @NonNull
    @Override
    public AdesaoUploadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adesao_upload_list, parent, false);
        // Inflating with the parent and attachToRoot false gives the view params generated by that
        // parent, and this cast needs them to be margin params.
        layoutParamsOriginal = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return new AdesaoUploadHolder(view, listener, coletaEvidenciaObrigatoria);
    }

    @Override
    public void onBindViewHolder(@NonNull AdesaoUploadHolder holder, final int position) {
        UploadItem item = itens.get(position);

        // Any element type other than FACHADA uses the EXECUCAO limit.
        TypeUploadAdesao tipoUpload = TypeUploadAdesao.EXECUCAO;
        if (item.getTipoElemento().equals(TypeUploadAdesao.FACHADA)) {
            tipoUpload = TypeUploadAdesao.FACHADA;
        }

        // The limit is compared with the adapter position across the whole list, not with a count
        // within the type. If getMaximo returned 3, positions 0 to 2 would be visible and position
        // 3 onward would be GONE.
        int maximoPorTipo = tipoUpload.getMaximo();

        // Oculta as views depois da visibilidade limite por tipo (fachada ou execução).
        holder.itemView.setVisibility((position >= maximoPorTipo)? View.GONE : View.VISIBLE);

        // Reset first because holders are recycled and may still carry the padding of an earlier
        // empty slot.
        holder.idImagem.setPadding(0, 0, 0, 0);

        if (item.getImageSrc() == null) {
            // This padding and the sizes below are raw pixels, not dp.
            holder.idImagem.setPadding(60, 60, 60, 60);

            // Na posição do limite, um quadro vazio de fachada também é escondido.
            boolean isUltimaFachada = (position == maximoPorTipo) && item.getTipoElemento().equals(TypeUploadAdesao.FACHADA);

            // Continuing the example with a maximum of 3: an empty slot at position 4 or later
            // shrinks to 0x0, and one at position 3 shrinks only when it is a fachada.
            if (position > maximoPorTipo || isUltimaFachada) {
                // Define a view sem dimensão
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            } else {
                if (position <= maximoPorTipo) {
                    // Empty slots up to the limit get a fixed 200x200 box. At the limit itself,
                    // that box is still GONE.
                    holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
                }
            }
        } else {
            // A copy is set so each row has its own params object, restored to the inflated size
            // and margins.
            holder.itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(layoutParamsOriginal));
        }
        holder.bind(item);
    }

    public TypeUploadAdesao getTypeUploadAdesao() {
        return this.typeUploadAdesao;
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }
}

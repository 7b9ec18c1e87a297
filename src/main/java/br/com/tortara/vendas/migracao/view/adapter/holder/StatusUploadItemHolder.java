/*
 * Shows the sync state of one UploadItem: its image code as text, plus a label and an icon. Both
 * the label and the icon are chosen from the same isSincronizado result, so they always agree. The
 * item listener is only handed to AbstractHolder; this class sets no click handler itself.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class StatusUploadItemHolder extends AbstractHolder<UploadItem> {

    @BindView(R.id.row_recyclerview_uploaditem_status_textview_codigo)
    TextView textViewCodigo;

    @BindView(R.id.row_recyclerview_photo_status_textview_status)
    TextView textViewStatus;

    @BindView(R.id.row_recyclerview_photo_status_imageview_status)
    ImageView imgvStatus;

    public StatusUploadItemHolder(@NonNull View itemView, OnItemClickListener<UploadItem> itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void bind(UploadItem uploadItem) {

        textViewCodigo.setText(uploadItem.getCodigoImagem());
        // A synchronised item gets the "Sincronizado" label and the positive icon; every other
        // item is shown as "Pendente" with the pending icon.
        textViewStatus.setText(uploadItem.isSincronizado() ? "Sincronizado" : "Pendente");
        imgvStatus.setImageResource(uploadItem.isSincronizado() ? R.drawable.ic_status_positivado : R.drawable.ic_yellow_pending);
    }
}

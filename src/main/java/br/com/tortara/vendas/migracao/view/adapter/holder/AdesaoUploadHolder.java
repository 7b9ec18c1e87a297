/*
 * Shows one upload item as a centre-cropped Glide thumbnail, using the item's image source when it
 * has one and an add-photo drawable otherwise. The coletaEvidenciaObrigatoria flag, fixed at
 * construction, picks the coloured or grey drawable and decides whether the row reacts to taps. A
 * tap reports the item together with its adapter position.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;

public class AdesaoUploadHolder extends AbstractHolder<UploadItem> {

    /**
     * Item from the latest bind, kept here instead of the inherited object field; onClick reads
     * this one.
     */
    private UploadItem itemUpload;
    private boolean coletaEvidenciaObrigatoria;

    @BindView(R.id.image_view_add_photo)
    public ImageView idImagem;

    public AdesaoUploadHolder(View view,
                              OnItemClickListener<UploadItem> listener,
                              boolean coletaEvidenciaObrigatoria) {
        super(view, listener);
        this.coletaEvidenciaObrigatoria = coletaEvidenciaObrigatoria;
    }

    @Override
    public void onClick(View view) {
        // Uses the two-argument listener call instead of the base forwarding, adding the row's
        // current adapter position.
        listener.onItemClick(itemUpload, getAdapterPosition());
    }

    @Override
    public void bind(UploadItem uploadItem) {
        this.itemUpload = uploadItem;
        // Null and empty sources both count as no image, so either one falls back to the drawable.
        boolean semImagem = (itemUpload.getImageSrc() == null || itemUpload.getImageSrc().isEmpty());
        Glide.with(VendasApplication.getInstance())
                .load(semImagem ?
                        VendasApplication.getInstance()
                                .getDrawable(coletaEvidenciaObrigatoria ?
                                        R.drawable.ic_add_photo :
                                        R.drawable.ic_add_photo_grey) :
                        itemUpload.getImageSrc())
                .centerCrop()
                .into(idImagem);

        //se não houver a exigencia de coletar a imagem não sera possivel clicar na mesma para visualiza-la
        itemView.setClickable(coletaEvidenciaObrigatoria);
    }
}

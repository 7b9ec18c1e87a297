/*
 * Shows one ClienteTelefone with a formatted number and three icons: call, SMS and delete. bind
 * stores the item and shows the SMS icon as a checked or blank box according to isCelular. Clicks
 * on all three icons come to onClick, which picks an action by view id. Each action forwards the
 * stored item to the TelefonesPdvListener. The OnItemClickListener is only handed to
 * AbstractHolder, while the three actions go through the second listener.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.shared.TelefonesPdvListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class TelefonesPdvHolder extends AbstractHolder<ClienteTelefone> {

    @BindView(R.id.textview_telefone_pdv)
    TextView telefone;

    @BindView(R.id.imageview_telefone_pdv)
    ImageView imageViewTelefone;

    @BindView(R.id.imageview_sms_telefone_pdv)
    ImageView imageViewSMS;

    @BindView(R.id.imageview_excluir_telefone_pdv)
    ImageView imageViewExcluir;


    /**
     * Item from the latest bind; every action reports this item, so a recycled row acts on what it
     * now shows.
     */
    private ClienteTelefone itemSelecionado;

    /**
     * Receiver for the call, SMS and delete actions; each action is skipped when it is null.
     */
    private TelefonesPdvListener listenerAux;


    public TelefonesPdvHolder(@NonNull View itemView, OnItemClickListener<ClienteTelefone> listener, TelefonesPdvListener listenerAux) {
        super(itemView, listener);
        this.listenerAux = listenerAux;
    }

    @Override
    public void bind(ClienteTelefone clienteTelefone) {
        itemSelecionado = clienteTelefone;
        // The number is turned into a string before Util.formatarTelefone formats it for display.
        telefone.setText(Util.formatarTelefone(String.valueOf(clienteTelefone.getNumero())));

        // isCelular only picks the icon; an SMS click is forwarded whichever icon is shown.
        if (clienteTelefone.isCelular()) {
            imageViewSMS.setImageResource(R.drawable.check_box_white_24dp);
        } else {
            imageViewSMS.setImageResource(R.drawable.check_box_blank_white_24dp);
        }

        imageViewTelefone.setOnClickListener(this);
        imageViewSMS.setOnClickListener(this);
        imageViewExcluir.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click on any view other than the three icons falls through with no action.
        if (view.getId() == R.id.imageview_telefone_pdv) {
            chamarTelefone();
        } else if (view.getId() == R.id.imageview_sms_telefone_pdv) {
            enviarSMS();
        } else if (view.getId() == R.id.imageview_excluir_telefone_pdv) {
            excluirTelefone();
        }
    }

    private void chamarTelefone() {
        if (listenerAux != null) {
            listenerAux.chamarTelefone(itemSelecionado);
        }
    }

    private void enviarSMS() {
        if (listenerAux != null) {
            listenerAux.enviarSMS(itemSelecionado);
        }
    }

    private void excluirTelefone() {
        if (listenerAux != null) {
            listenerAux.excluirTelefone(itemSelecionado);
        }
    }

}

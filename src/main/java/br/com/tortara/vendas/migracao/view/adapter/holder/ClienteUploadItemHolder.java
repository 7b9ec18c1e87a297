/*
 * Shows one client as a name-and-code header above a nested vertical list of that client's upload
 * items. Each bind builds a fresh StatusUploadItemAdapter and layout manager for the nested
 * RecyclerView.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.StatusUploadItemAdapter;

import butterknife.BindView;

public class ClienteUploadItemHolder extends AbstractHolder<Cliente> {

    @BindView(R.id.row_recyclerview_status_sincronizacao_pdv_textview_nome)
    TextView textViewNomeCliente;

    @BindView(R.id.row_recyclerview_status_sincronizacao_recyclerview_uploaditems)
    RecyclerView recyclerViewUploadItems;

    public ClienteUploadItemHolder(View view, OnItemClickListener<Cliente> listener) {
        super(view, listener);
    }

    @Override
    public void bind(Cliente cliente) {
        // The text is the name, a spaced dash, then the code; for example, name Bar and code 12
        // give "Bar - 12".
        textViewNomeCliente.setText(cliente.getNome() + " - " + cliente.getCodigo());

        // A new adapter per bind keeps a recycled row from showing the previous client's items;
        // the second argument is passed as null.
        StatusUploadItemAdapter uploadItemAdapter = new StatusUploadItemAdapter(cliente.getUploadItems(), null);
        recyclerViewUploadItems.setAdapter(uploadItemAdapter);
        recyclerViewUploadItems.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
    }
}

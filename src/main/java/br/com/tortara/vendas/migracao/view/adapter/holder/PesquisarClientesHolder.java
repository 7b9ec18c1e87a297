/*
 * Shows one client row in a client search list. bind writes the client's code and upper-cased name
 * into descricao and the address into endereco, and stores the client in the inherited object
 * field. The two TextView fields are filled by PesquisarClientesHolder_ViewBinding from the row
 * layout.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class PesquisarClientesHolder extends AbstractHolder<Cliente> {

    /**
     * Only setClienteSelecionado changes this; bind never touches it.
     */
    private Cliente clienteSelecionado;

    // Descrição pesquisar cliente
    @BindView(R.id.textview_descricao_pesquisar_clientes)
    TextView descricao;

    //Endereço pesquisar cliente
    @BindView(R.id.textview_endereco_pesquisar_clientes)
    TextView endereco;

    public PesquisarClientesHolder(View view, OnItemClickListener<Cliente> listener) {
        super(view, listener);
    }

    @Override
    public void bind(Cliente object) {
        this.object = object;
        // Code and name are joined with " - " and the name is upper-cased, e.g. code 15 and name
        // "loja centro" give "15 - LOJA CENTRO".
        descricao.setText(String.valueOf(object.getCodigo())
                .concat(" - ").concat(object.getNome().toUpperCase()));
        endereco.setText(object.getEndereco());
    }

    public Cliente getClienteSelecionado() {
        return clienteSelecionado;
    }

    public void setClienteSelecionado(Cliente clienteSelecionado) {
        this.clienteSelecionado = clienteSelecionado;
    }
}

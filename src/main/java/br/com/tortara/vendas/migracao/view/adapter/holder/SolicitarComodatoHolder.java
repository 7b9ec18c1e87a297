/*
 * Shows one SolicitacaoComodatoQuantidade in a row: bind copies its package name into one text
 * view and its quantity, as text, into the other.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;

import butterknife.BindView;

import java.util.List;

public class SolicitarComodatoHolder extends AbstractHolder<SolicitacaoComodatoQuantidade> {
    private List<SolicitacaoComodatoQuantidade> lista;

    @BindView(R.id.descricao_embalagem)
    TextView embalagem;

    @BindView(R.id.quantidade_descricao)
    TextView quantidade;


    public SolicitarComodatoHolder(@NonNull View itemView, List<SolicitacaoComodatoQuantidade> solicitacaoComodatoQuantidadeList) {
        super(itemView);
        this.lista = solicitacaoComodatoQuantidadeList;
    }

    @Override
    public void bind(SolicitacaoComodatoQuantidade solicitacaoComodatoQuantidade) {
        embalagem.setText(solicitacaoComodatoQuantidade.getNomeEmbalagem());
        // String.valueOf is needed because setText with an int is taken as a string resource id,
        // not as the number to display.
        quantidade.setText(String.valueOf(solicitacaoComodatoQuantidade.getQuantidade()));
    }


}

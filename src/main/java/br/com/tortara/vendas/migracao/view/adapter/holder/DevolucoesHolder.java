/*
 * Shows one return (Devolucao) as a card with its invoice number, issue date, amount in R$ and
 * reason. The card has a section toggled by a tap and a nested RecyclerView of the returned
 * products. Each bind stores the item, wires a tap to openCloseCardView and a long press to the
 * inherited onClick, and rebuilds the product adapter. The expanded state lives only in view
 * visibility and bind never resets it, so it carries over when the holder is reused for another
 * return.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.view.adapter.ProdutosDevolucaoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

import java.util.List;

public class DevolucoesHolder extends AbstractHolder<Devolucao> {

    @BindView(R.id.card_view)
    CardView cardView;

    private List<Devolucao> listaSelecionados;

    @BindView(R.id.expandible_view)
    ConstraintLayout expandibleView;

    @BindView(R.id.n_fiscal_valor)
    TextView textViewNotaFiscal;

    @BindView(R.id.emissao_valor)
    TextView textViewEmissao;

    @BindView(R.id.valor_valor)
    TextView textViewValor;

    @BindView(R.id.motivo_valor)
    TextView textViewMotivo;

    @BindView(R.id.arrowDown)
    ImageView arrowDown;

    @BindView(R.id.arrowUp)
    ImageView arrowUp;

    @BindView(R.id.nova_devolucao_recycler)
    RecyclerView recyclerView;

    private ProdutosDevolucaoAdapter adapterDetalhe;
    private Devolucao selecionado;
    /**
     * Row root, kept for the Context used by the nested layout manager.
     */
    private View view;

    public DevolucoesHolder(View itemView, OnItemClickListener<Devolucao> onItemClickListener, List<Devolucao> selecionados) {
        super(itemView, onItemClickListener);

        this.listaSelecionados = selecionados;
        this.view = itemView;
    }

    @Override
    public void bind(Devolucao devolucao) {
        selecionado = devolucao;
        // object, declared in AbstractHolder, is overwritten on every bind, so it holds the return
        // last bound to this reused holder.
        object = devolucao;

        textViewNotaFiscal.setText(String.valueOf(devolucao.getNumeroNotaFiscal()));
        textViewEmissao.setText(Data.formataDataDiaMesAno(devolucao.getDataEmissaoNotaFiscal()));
        // The currency text is built in two steps: the result of Util.formataCurrency is spliced
        // into the pattern, then "R$" fills the %s. So an amount formatted as "10,00" shows as "R$
        // 10,00".
        textViewValor.setText(String.format("%s " + Util.formataCurrency(devolucao.getValorNotaFiscal()), "R$"));
        textViewMotivo.setText(devolucao.getMotivo());

        // The listeners are set again on each bind. The lambdas capture no item, so they act on
        // whatever this holder shows when they fire.
        cardView.setOnClickListener(view1 -> openCloseCardView());
        // A long press reports the return to the listener, which opens its invoice.
        cardView.setOnLongClickListener(view1 -> {
            onClick(view1);
            return true;
        });

        // With no products, the nested list is cleared.
        if (devolucao.getProdutos() != null && CollectionUtils.isNotEmpty(devolucao.getProdutos())) {
            adapterDetalhe = new ProdutosDevolucaoAdapter(devolucao.getProdutos());
            recyclerView.setAdapter(adapterDetalhe);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setAdapter(null);
        }
    }

    /**
     * Toggles on the current visibility of expandibleView: GONE opens it and shows arrowUp, while
     * any other state, VISIBLE or INVISIBLE, closes it and shows arrowDown. After each call
     * exactly one arrow is visible.
     */
    public void openCloseCardView() {
        if (expandibleView.getVisibility() == View.GONE) {
            expandibleView.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
            arrowUp.setVisibility(View.VISIBLE);
        } else {
            expandibleView.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.GONE);
        }
    }
}

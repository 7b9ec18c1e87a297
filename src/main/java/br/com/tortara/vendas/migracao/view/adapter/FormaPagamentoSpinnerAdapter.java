/*
 * Feeds a spinner of payment options from the list the caller passes in, not from the base
 * adapter's own storage, so count and item lookups read that list directly. The closed spinner
 * shows one label with the description and amount joined. Each dropdown row splits the description
 * and amount across two labels and adds padding. Both views inflate the same row layout and use
 * formatarValor for the amount, and getPositionFormaPagtoPadrao lets the caller preselect a
 * default option by its code.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.utils.NumberUtils;

import java.util.List;

public class FormaPagamentoSpinnerAdapter extends ArrayAdapter<FormaPagamento> {

    /**
     * Held by reference, so changes the caller makes to this list show up after the spinner
     * redraws; every lookup in this class indexes into it.
     */
    private List<FormaPagamento> listaFormaPagamento;

    public FormaPagamentoSpinnerAdapter(Context context, int textViewResourceId, List<FormaPagamento> listaFormaPagamento) {
        // No list is given to the base class, so its internal list stays empty; getCount and
        // getItem are overridden below so the spinner sees listaFormaPagamento instead.
        super(context, textViewResourceId);
        this.listaFormaPagamento = listaFormaPagamento;
    }

    @Override
    public int getCount() {
        return listaFormaPagamento.size();
    }

    @Override
    public FormaPagamento getItem(int i) {
        return listaFormaPagamento.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call rather than recycled.
        return getCustomView(position, parent);
    }

    private View getCustomView(final int position, final ViewGroup parent) {
        final FormaPagamento formaPagamento = listaFormaPagamento.get(position);

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        final View view = layoutInflater.inflate(R.layout.spinner_item_layout, parent, false);
        final TextView itemDescricao = (TextView) view.findViewById(R.id.spinner_label);
        final TextView itemValor = (TextView) view.findViewById(R.id.spinner_label_2);

        // The description and the formatted amount share this one label; for example, a
        // description Boleto gives 'Boleto - R$ ' followed by the two-decimal text from
        // NumberUtils.
        itemDescricao.setText(String.format("%s", formaPagamento.getDescricao().concat(" - ").concat(formatarValor(formaPagamento))));
        itemDescricao.setTextColor(parent.getContext().getResources().getColor(R.color.dark_gray));
        itemDescricao.setPadding(0, 0, 0, 0);

        // The second label is blanked because the first label already shows the amount in the
        // closed spinner.
        itemValor.setText("");
        return view;
    }


    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return getCustomDropDownView(position, parent);
    }

    private View getCustomDropDownView(final int position, final ViewGroup parent) {
        final FormaPagamento formaPagamento = listaFormaPagamento.get(position);

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.spinner_item_layout, parent, false);
        final TextView itemDescricao = (TextView) view.findViewById(R.id.spinner_label);
        final TextView itemValor = (TextView) view.findViewById(R.id.spinner_label_2);

        itemDescricao.setText(String.format("%s", formaPagamento.getDescricao()));
        // Dropdown rows get 20 pixels of padding on each side, while the closed view uses zero.
        itemDescricao.setPadding(20, 20, 20, 20);

        itemValor.setText(formatarValor(formaPagamento));
        itemValor.setPadding(20, 20, 20, 20);
        return view;
    }

    private String formatarValor(FormaPagamento formaPagamento) {
        // Prefixes the currency sign to the value from getValorFinalPedido, formatted to 2 decimal
        // places.
        return "R$ ".concat(NumberUtils.formataDecimal(formaPagamento.getValorFinalPedido(), 2));
    }

    public int getPositionFormaPagtoPadrao(FormaPagamento formaPagamentoPadrao) {
        // Stays 0 when no code matches or the list is empty, so the first option is selected by
        // default.
        int index = 0;
        for (FormaPagamento formaPagamento : listaFormaPagamento) {
            if (formaPagamento.getCodigo() == formaPagamentoPadrao.getCodigo()) {
                index = listaFormaPagamento.indexOf(formaPagamento);
                // Stops at the first option whose code equals the default's, so with duplicate
                // codes the earliest one wins.
                break;
            }
        }
        return index;
    }
}

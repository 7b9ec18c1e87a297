/*
 * Feeds a spinner of prices, showing only the price's sigla in the closed spinner and "sigla -
 * formatted value" in the open drop-down. The list given to the constructor is kept in precos and
 * is the only data source: the base ArrayAdapter gets no list, so getCount and getItem are
 * overridden to read precos. Both views inflate the same row layout, and each call inflates a
 * fresh view, ignoring convertView.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.migracao.Util;

import java.util.List;

public class PrecoSpinnerAdapter extends ArrayAdapter<Preco> {

    private List<Preco> precos;

    public PrecoSpinnerAdapter(Context context, int textViewResourceId, List<Preco> values) {
        // The superclass holds no items; without the getCount and getItem overrides the spinner
        // would report zero entries.
        super(context, textViewResourceId);
        this.precos = values;
    }

    @Override
    public int getCount() {
        return precos.size();
    }

    @Override
    public Preco getItem(int position) {
        return precos.get(position);
    }

    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    private View getCustomView(int position, ViewGroup parent) {
        Preco preco = precos.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.spinner_item_layout, parent, false);
        TextView sigla = (TextView) view.findViewById(R.id.spinner_label);
        // The closed spinner shows the sigla alone, in colorPrimary and with no padding.
        sigla.setText(String.format("%s", preco.getSigla()));
        sigla.setTextColor(parent.getContext().getResources().getColor(R.color.colorPrimary));
        sigla.setPadding(0, 0, 0, 0);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropDownView(position, parent);
    }

    private View getCustomDropDownView(int position, ViewGroup parent) {
        Preco preco = precos.get(position);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.spinner_item_layout, parent, false);
        TextView descricao = (TextView) view.findViewById(R.id.spinner_label);
        // Drop-down rows join sigla and the value formatted by Util.formataValorPreco with " - ",
        // and get 20 px padding on every side.
        descricao.setText(String.format("%s - %s", preco.getSigla(), Util.formataValorPreco(preco.getValor())));
        descricao.setPadding(20, 20, 20, 20);
        return view;
    }
}

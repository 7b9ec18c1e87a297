/*
 * Fills one ComodatoCliente row of a list: bind writes a "Contrato: N" label and a validity range
 * built from the contract's start and end dates. It then gives the nested RecyclerView a new
 * ConsultarComodatosDetalheAdapter over the contract's items. The row view kept by the constructor
 * supplies the Context that the nested list's vertical layout manager needs.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.ComodatoCliente;
import br.com.tortara.vendas.migracao.view.adapter.ConsultarComodatosDetalheAdapter;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

public class ConsultarComodatosHolder extends AbstractHolder<ComodatoCliente> {

    /**
     * Inner list for the contract's items. A new adapter is set on each bind, so a recycled holder
     * never keeps the item list of the contract it showed before.
     */
    @BindView(R.id.recyclerview_detalhe_consultar_comodatos)
    RecyclerView recyclerView;

    @BindView(R.id.textview_numero_contrato_consultar_comodatos)
    TextView textViewNumeroContrato;

    @BindView(R.id.textview_data_vigencia_consultar_comodatos)
    TextView textViewDataVigencia;


    /**
     * Row root, kept only for the Context the LinearLayoutManager needs.
     */
    private View view;

    public ConsultarComodatosHolder(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void bind(ComodatoCliente comodatoCliente) {
        textViewNumeroContrato.setText(getNumeroContrato(comodatoCliente));
        textViewDataVigencia.setText(getDataVigencia(comodatoCliente));
        // When the item list is null or empty, the adapter is cleared,
        // so the nested list shows no items.
        if (comodatoCliente.getListaComodatoItem() != null && CollectionUtils.isNotEmpty(comodatoCliente.getListaComodatoItem())) {
            ConsultarComodatosDetalheAdapter adapterDetalhe = new ConsultarComodatosDetalheAdapter(comodatoCliente.getListaComodatoItem());
            recyclerView.setAdapter(adapterDetalhe);
            // The layout manager is set on every bind that has items, because RecyclerView lays
            // out no children without one.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setAdapter(null);
        }
    }

    private String getNumeroContrato(ComodatoCliente comodatoCliente) {
        // String.valueOf turns the number into text, so contract 1234 shows as "Contrato: 1234".
        return "Contrato: ".concat(String.valueOf(comodatoCliente.getNumeroContrato()));
    }

    private String getDataVigencia(ComodatoCliente comodatoCliente) {
        // Result starts with " - " and joins the two dates with " até ", each passed through
        // Data.formataDataDiaMesAno.
        return " - ".concat(Data.formataDataDiaMesAno(comodatoCliente.getDataInicial())).concat(" até ").concat(Data.formataDataDiaMesAno(comodatoCliente.getDataFinal()));
    }
}

/*
 * Stores and loads plates through the DAO, and keeps the selected plate number and plate status in
 * a VendasConfiguration. That configuration is built from the Android context passed to the
 * constructor.
 */
package br.com.tortara.vendas.migracao.rules;

import android.content.Context;

import br.com.tortara.vendas.VendasConfiguration;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPlaca;
import br.com.tortara.vendas.migracao.dao_impl.PlacaDao;
import br.com.tortara.vendas.migracao.model.Placa;

import java.util.List;

public class PlacaRules extends BaseRules<PlacaDao> {

    private VendasConfiguration vendasConfiguration;

    /**
     * The context is used only to build the configuration that holds the selections.
     */
    public PlacaRules(Context context) {
        super(new PlacaDao());

        vendasConfiguration = new VendasConfiguration(context);
    }

    public void inserirPlacasList(List<Placa> placas) {
        getDao().inserirTodos(placas);
    }

    public List<Placa> carregarTodos() {
        return getDao().carregarTodos();
    }

    public void selecionarPlaca(Placa placa) {
        // Only the plate number is stored, so getPlacaSelecionada returns that string rather than
        // a Placa object.
        vendasConfiguration.setPlacaSelecionada(placa.getNumeroPlaca());
    }

    public void selecionarStatusPlaca(StatusPlaca statusPlaca) {
        vendasConfiguration.setStatusPlacaSelecionado(statusPlaca);
    }

    public StatusPlaca getStatusPlacaSelecionado() {
        return vendasConfiguration.getStatusPlacaSelecionado();
    }

    public String getPlacaSelecionada() {
        return vendasConfiguration.getPlacaSelecionada();
    }
}

/*
 * Lists a customer's existing loans. onViewReady shows the loading state and passes the presenter
 * to AsyncDatabase; its execute builds the adapter from consultarComodatoCliente, and its
 * postExecute binds the adapter and tells the view whether the list is empty. setCodigoCliente
 * must be called before onViewReady, since the query reads that field.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ComodatoRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.ConsultarComodatosView;
import br.com.tortara.vendas.migracao.view.adapter.ConsultarComodatosAdapter;

public class ConsultarComodatosPresenter extends BasePresenterImpl<ConsultarComodatosView, ComodatoRules> implements OnWorkDatabase {

    private int codigoCliente;
    private ConsultarComodatosAdapter adapter;

    public ConsultarComodatosPresenter(ConsultarComodatosView view) {
        super(view, new ComodatoRules());
    }
    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... voids) {
        adapter = new ConsultarComodatosAdapter(getRule().consultarComodatoCliente(codigoCliente));
    }

    @Override
    public void postExecute(boolean error) {
        view.hideLoading();
        view.setAdapter(adapter);
        // Lets the view show its empty-list state when the customer has no loans.
        view.listaSemInformacao(adapter.getItems().isEmpty());
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }
}

/*
 * Shows the open invoices of the client held in Session, with row selection. onViewReady loads the
 * invoices through ClienteTituloAbertoRules and attaches the adapter. It then builds a
 * SelectionTracker with string keys over the same list and hands the tracker back to the adapter.
 * Finally it fills the client header and toggles the empty-list layout.
 */
package br.com.tortara.vendas.migracao.presenter;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.migracao.rules.ClienteTituloAbertoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.TituloEmAbertoView;
import br.com.tortara.vendas.migracao.tracker.ClienteTituloAbertoKeyProvider;
import br.com.tortara.vendas.migracao.tracker.ClienteTituloPredicate;
import br.com.tortara.vendas.migracao.tracker.DetailsLookup;
import br.com.tortara.vendas.migracao.view.adapter.TituloEmAbertoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class TituloEmAbertoPresenter extends BasePresenterImpl<TituloEmAbertoView, ClienteTituloAbertoRules>
        implements OnItemClickListener<ClienteTituloAberto>{

    private SelectionTracker<String> tracker;

    public TituloEmAbertoPresenter(TituloEmAbertoView view) {
        super(view, new ClienteTituloAbertoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        initData();
    }

    private void initData(){
        Cliente cliente = Session.getCliente();

        List<ClienteTituloAberto> listaTitulosEmAberto =
                rule.carregarTitulosEmAbertoCliente(cliente.getCodigo());

        TituloEmAbertoAdapter adapter =
                new TituloEmAbertoAdapter(this, listaTitulosEmAberto);

        // The adapter is attached before the tracker is built, because SelectionTracker.Builder
        // requires the RecyclerView to already have an adapter.
        view.setAdapter(adapter);

        RecyclerView recyclerView     = view.getRecyclerView();
        DetailsLookup lookup          = new DetailsLookup(recyclerView);
        ClienteTituloPredicate predicate = new ClienteTituloPredicate();
        // The key provider gets the same list as the adapter, so the selection keys line up with
        // the rows shown.
        ClienteTituloAbertoKeyProvider keyProvider = new ClienteTituloAbertoKeyProvider(listaTitulosEmAberto);
        StorageStrategy<String> storageString = StorageStrategy.createStringStorage();

        // The string id identifies this selection for saving and restoring its state, so it must
        // be unique among trackers in the activity.
        tracker = new SelectionTracker.Builder<>(
                "TITULOS_TRACKER",
                recyclerView,
                keyProvider,
                lookup,
                storageString
        ).withSelectionPredicate(predicate).build();

        adapter.setTracker(tracker);

        // The header reads as the code, " - " and the name, for example "105 - Mercado Central".
        String descricaoCliente = String.valueOf(cliente.getCodigo())
                .concat(" - ")
                .concat(cliente.getNome());
        view.updateClienteInfoTextView(descricaoCliente);
        view.showLayout(listaTitulosEmAberto.isEmpty());
    }

    @Override
    public void onItemClick(ClienteTituloAberto item) {
        //Método sem implementação neste caso
    }

    @Override
    public void onItemClick(ClienteTituloAberto item, int position) {
        //Método sem implementação neste caso
    }
}

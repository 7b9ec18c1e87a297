/*
 * Hosts the product search list: it holds the order and customer codes, the product list and the
 * full-price flag passed in by newInstance, and shows the presenter's adapter in a vertical
 * RecyclerView. Search text from the options menu filters that adapter as the user types, and
 * clearSearchView resets both the filter and the widget. A confirmed product-details result is
 * handed to the presenter. Call order matters: newInstance sets the fields, onCreate passes the
 * list to the presenter, and onCreateOptionsMenu must run before clearSearchView.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.presenter.NovoProdutoFragmentPresenter;
import br.com.tortara.vendas.migracao.shared.view.NovoProdutoFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

import java.util.List;

/**
 * A view class that also owns its presenter; the view interface getters let the presenter read the
 * order context it was created with.
 */
public class NovoProdutoFragmentViewImpl extends BaseFragment<NovoProdutoFragmentPresenter> implements NovoProdutoFragmentView {

    @BindView(R.id.novo_produto_recycler)
    RecyclerView recyclerView;

    private List<Produto> listaProdutos;
    private boolean fixarPrecoCheio;
    private SearchView searchView;
    private MenuItem searchItem;
    private int codigoPedido;
    private int codigoCliente;

    /**
     * Request code that onActivityResult matches to pick out results from the product-details
     * screen.
     */
    public static final int DETALHES_PRODUTO_CODE = 101;

    /**
     * Sets the fields directly instead of putting them in the Bundle. The Bundle is empty but
     * still attached, so getArguments() is non-null and onCreate hands the list to the presenter.
     */
    public static NovoProdutoFragmentViewImpl newInstance(int codigoPedido, int codigoCliente, List<Produto> listaProdutos,
                                                          boolean fixarPrecoCheio) {
        Bundle args = new Bundle();

        NovoProdutoFragmentViewImpl fragment = new NovoProdutoFragmentViewImpl();
        fragment.codigoPedido = codigoPedido;
        fragment.codigoCliente = codigoCliente;
        fragment.listaProdutos = listaProdutos;
        fragment.fixarPrecoCheio = fixarPrecoCheio;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds for every instance built by newInstance, because it always attaches a Bundle, even
        // an empty one.
        if (getArguments() != null) {
            presenter.setListaProdutos(listaProdutos);
        }
        setHasOptionsMenu(true);
        // The list cannot go into the arguments (products without a price fail to parcel), so the
        // instance and its fields are kept across configuration changes instead.
        setRetainInstance(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        super.onCreateOptionsMenu(menu, menuInflater);

        // Both references are kept because clearSearchView needs them later; it fails if this
        // method has not run yet.
        searchItem = menu.findItem(R.id.action_search_novo_produto);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint("Código ou descrição do produto...");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false leaves the default SearchView handling in place; the only extra
                // step is dropping focus so the keyboard closes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so the list follows the typed code or description
                // without a submit.
                presenter.getNovoProdutoAdapter().getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void clearSearchView() {
        // The empty filter runs first so the full list comes back even though setQuery below is
        // called with submit false.
        presenter.getNovoProdutoAdapter().getFilter().filter("");
        searchView.setQuery("", false);
        searchItem.collapseActionView();
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        }
    }

    @Override
    public boolean isFixarPrecoCheio() {
        return fixarPrecoCheio;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {

        recyclerView.setAdapter(adapter);
        // A new vertical, non-reversed layout manager is set on every call, together with the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public int getCodigoPedido() {
        return codigoPedido;
    }

    @Override
    public int getCodigoCliente() {
        return codigoCliente;
    }

    @Override
    NovoProdutoFragmentPresenter getPresenter() {
        // Builds a new presenter bound to this view on every call.
        return new NovoProdutoFragmentPresenter(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_novo_produto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case DETALHES_PRODUTO_CODE:
                if (data == null)
                    return;
                // The details screen must return the chosen product as a Parcelable extra under
                // the key "produto".
                Produto produto = data.getParcelableExtra("produto");
                presenter.onDetalhesProdutoConfirmarQuantidadeAvulsa(produto);
                break;
        }
    }
}

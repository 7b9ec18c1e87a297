/*
 * Loads the client search list. When the view is ready, it shows the loading indicator and starts
 * an AsyncDatabase with this presenter as the worker. execute fetches the route client codes for
 * the selected route day and the current weekday, then builds the adapter from the rules' search
 * list. postExecute hides the loading indicator and hands the adapter to the view. Tapping a
 * client opens the point-of-sale information screen with the client code and the route days.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;
import android.os.Bundle;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.PesquisarClientesView;
import br.com.tortara.vendas.migracao.view.InformacoesPdvActivityViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.PesquisarClientesAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.List;

public class PesquisarClientesPresenter extends BasePresenterImpl<PesquisarClientesView, ClienteRules> implements
        OnWorkDatabase,
        OnItemClickListener<Cliente> {

    /**
     * Both days are read in execute and passed on when a client is opened, so they must be set
     * before onViewReady.
     */
    private DiaSemana diaRotaSelecionada;
    private DiaSemana diaSemanaAtual;
    private PesquisarClientesAdapter adapter;

    public PesquisarClientesPresenter(PesquisarClientesView view) {
        super(view, new ClienteRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... params) {
        List<Integer> clientesRota = getRule().getCodigoClientesRota(diaRotaSelecionada, diaSemanaAtual);
        adapter = new PesquisarClientesAdapter(getRule().listarClientesPesquisa(clientesRota), this);
    }

    @Override
    public void postExecute(boolean sucesso) {
        view.hideLoading();
        view.setAdapter(adapter);
    }

    public void setDiaRotaSelecionada(DiaSemana diaSemana) {
        this.diaRotaSelecionada = diaSemana;
    }

    public void setDiaSemanaAtual(DiaSemana diaSemanaAtual) {
        this.diaSemanaAtual = diaSemanaAtual;
    }

    /**
     * Returns null until execute has built the adapter.
     */
    public PesquisarClientesAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(Cliente cliente) {
        abrirInfoPdv(cliente);
    }

    /**
     * The position-based click is ignored, and only the single-argument click opens a client.
     */
    @Override
    public void onItemClick(Cliente cliente, int position) {
    }

    private void abrirInfoPdv(Cliente cliente) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("codigo_cliente", cliente.getCodigo());

        // An off-route client with a positive route day gets its own day. For example, day 3
        // becomes DiaSemana.getByCodigo(3). Any other client, including an off-route client with
        // day 0, gets the selected route day.
        if (cliente.isForaRota() && cliente.getDiaSemanaRota() > 0) {
            mBundle.putSerializable("diaSemanaRotaSelecionada", DiaSemana.getByCodigo(cliente.getDiaSemanaRota()));
        } else {
            mBundle.putSerializable("diaSemanaRotaSelecionada", diaRotaSelecionada);
        }

        mBundle.putSerializable("diaSemanaAtual", diaSemanaAtual);
        mBundle.putSerializable("foraRota", cliente.isForaRota());

        // The intent is built from the application context but started from the activity.
        Intent it = new Intent(view.getActivity().getApplicationContext(), InformacoesPdvActivityViewImpl.class);
        it.putExtras(mBundle);
        view.getActivity().startActivity(it);
    }
}

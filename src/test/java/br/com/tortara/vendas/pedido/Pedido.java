package br.com.tortara.vendas.pedido;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.rules.ControleVisitaRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.view.OrderActivityViewImpl;
import br.com.tortara.vendas.utils.DiaSemana;

/**
 * The app started to the menu with the example carga, and the order screen of a route client opened
 * as the PDV screen's visit start opens it: the client in the session, the visit started, the same extras.
 */
class Pedido {

    final Dispositivo dispositivo;

    Pedido() throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // The seller's device has its location on (GPS and network), at the day's first client.
        Dispositivo.localizacao(-23.55, -46.63);
        Hosts.entrar(dispositivo);
        // The seller's message of the day over the route.
        if (dispositivo.tela().contains("-- diálogo")) {
            dispositivo.passo("dialogo positivo");
        }
    }

    /** Picks item N of the list dialog on screen (price lists, substitutes, operations, dates). */
    String escolher(int posicao) throws Exception {
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView lista = d.getListView();
        String item = String.valueOf(lista.getAdapter().getItem(posicao));
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, lista.getItemIdAtPosition(posicao));
        dispositivo.passo("esperar");
        return item;
    }

    /** Taps the view with this id in row N of a list, as a finger on that part of the row does. */
    void clicarNaLinha(String lista, int posicao, String nomeId) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        androidx.recyclerview.widget.RecyclerView rv = dispositivo.atual().findViewById(
                app.getResources().getIdentifier(lista, "id", app.getPackageName()));
        android.view.View v = rv.findViewHolderForAdapterPosition(posicao).itemView
                .findViewById(app.getResources().getIdentifier(nomeId, "id", app.getPackageName()));
        v.performClick();
        dispositivo.passo("esperar");
    }

    /** Taps the row (of a dialog's table) that holds the view with this id, as a finger on that text does. */
    void clicarLinhaDe(String nomeId) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(nomeId, "id", app.getPackageName());
        android.view.View v = null;
        java.util.List<android.app.Dialog> dialogos = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogos.size() - 1; v == null && i >= 0; i--) {
            if (dialogos.get(i).isShowing()) {
                v = dialogos.get(i).getWindow().getDecorView().findViewById(id);
            }
        }
        while (!v.hasOnClickListeners()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        dispositivo.passo("esperar");
    }

    /** InformacoesPdvPresenter.iniciarFluxoVisitaPresencial + visitar(false) with no survey pending. */
    Activity abrir(int codigoCliente) {
        ClienteRules clienteRules = new ClienteRules();
        Cliente cliente = clienteRules.carregarClienteInfo(codigoCliente);
        Session.setCliente(cliente);
        new ControleVisitaRules().iniciarAtendimento(codigoCliente, false, false);

        DiaSemana hoje = DiaSemana.getByData(new Date());
        Bundle bundle = new Bundle();
        bundle.putInt("codigoCliente", codigoCliente);
        bundle.putString("nomeCliente", cliente.getNome());
        bundle.putSerializable("diaSemanaRotaSelecionada", hoje);
        bundle.putSerializable("diaSemanaAtual", hoje);
        bundle.putBoolean("vendaPorTelefone", false);
        bundle.putBoolean("foraRota", false);
        Activity menu = dispositivo.atual();
        menu.startActivity(new Intent(menu, OrderActivityViewImpl.class).putExtras(bundle));
        return dispositivo.atual();
    }
}

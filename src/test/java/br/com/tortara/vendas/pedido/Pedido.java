/*
 * Test helper that starts one simulated device on the seller's route and walks it to a client's
 * order screen the way the seller does. The constructor puts the device on the route, and abrir is
 * then called once to reach the chosen row's order. Row 1 is routed through its survey chain
 * before the order screen. clicarLinhaDe taps a row inside an open dialog by the id of a view in
 * that row, then waits so the screen reflects the tap.
 */
package br.com.tortara.vendas.pedido;

import android.app.Activity;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

/**
 * The seller on the day's route with the example carga, and a route client's order screen reached
 * as the seller reaches it: the route row, "Visitar" and the surveys the visit opens.
 */
class Pedido {

    /**
     * Shared by every step of a test. Tests reach it directly to send further passo commands after
     * abrir.
     */
    final Dispositivo dispositivo;

    Pedido() throws Exception {
        dispositivo = Passos.naRota();
    }

    /** The order screen of route row N: 0 MERCADO BOM PRECO, 1 BAR DO ZE, 2 PADARIA CENTRAL. */
    Activity abrir(int linha) throws Exception {
        // Only row 1 has surveys that block the order screen; the other rows reach it in a single
        // visit.
        if (linha == 1) {
            visitarComPesquisas();
        } else {
            Passos.visitar(dispositivo, linha);
        }
        // Returns whatever activity is on top after the steps, which is the order screen when the
        // chain completed.
        return dispositivo.atual();
    }

    /**
     * BAR DO ZE's visit: his PDV warns that he has no phone (only a sale by phone needs one), and
     * "Visitar" opens his surveys one after the other as the app chains them, each answered the
     * shortest valid way: execução (both questions OK), adesão (the server's adhesion kept,
     * "Prosseguir") and Thomas (left with back); then the order screen.
     */
    private void visitarComPesquisas() throws Exception {
        Passos.visitar(dispositivo, 1);
        // The ":0" and ":1" suffixes pick the OK radio button of the first and second question
        // rows.
        dispositivo.passo("clicar row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok:0");
        dispositivo.passo("clicar row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok:1");
        dispositivo.passo("clicar activity_pesquisa_execucao_fab_finalizar");
        dispositivo.passo("clicar activity_processo_adecsao_ttc_botao_prosseguir");
        // Backing out of the Thomas survey lets the visit continue to the order screen.
        dispositivo.passo("voltar");
    }

    /**
     * Taps the row (of a dialog's table) that holds the view with this id, as a finger on that
     * text does: the touch goes to the first view up the row that listens for clicks.
     */
    void clicarLinhaDe(String nomeId) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Resolves the id name at run time from the app's own package resources.
        int id = app.getResources().getIdentifier(nomeId, "id", app.getPackageName());
        android.view.View v = null;
        java.util.List<android.app.Dialog> dialogos = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest, so the topmost showing dialog wins. The
        // loop stops at the first one that holds the id.
        for (int i = dialogos.size() - 1; v == null && i >= 0; i--) {
            if (dialogos.get(i).isShowing()) {
                v = dialogos.get(i).getWindow().getDecorView().findViewById(id);
            }
        }
        // The matched view is usually a text cell without a listener. Climbing parents reaches the
        // row that handles the tap, as a real touch would.
        while (!v.hasOnClickListeners()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        // Lets the work posted by the click run before the next step reads the screen.
        dispositivo.passo("esperar");
    }
}

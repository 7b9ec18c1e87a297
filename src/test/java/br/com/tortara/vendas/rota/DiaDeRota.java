/*
 * Shared base for the route tests. Subclasses call abrirMenu first, which sets the dispositivo
 * that every other helper drives. When a test needs the day's work, it then replays it in the
 * order pedidosDoMercado, negativarBar, pedidoAgendadoDaPadaria. Each helper hands its step
 * strings to Dispositivo.passo in sequence, so a step only holds if the screen reached by the
 * previous one is current. The read helpers inspect the result: pedidos queries the Pedido table,
 * tela and view read the current activity, todas walks its view tree, and proximaTela with
 * itemDoMenu capture launches of other apps without following them.
 */
package br.com.tortara.vendas.rota;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import static org.robolectric.Shadows.shadowOf;

/**
 * A seller's day on the device, from the route menu. Where a test needs the day's work, the seller
 * does it on the screens: client 1 (row 0) buys order A, kept normal, and order B, prioritized;
 * client 2 (row 1) is closed and its visit negativated (PDV FECHADO); client 3 (row 2) gets order
 * C scheduled and, with no volume left to prioritize it, reserved.
 */
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
public abstract class DiaDeRota {

    /**
     * Null until abrirMenu runs or a test assigns it; every instance helper below dereferences it.
     */
    protected Dispositivo dispositivo;
    /**
     * The Robolectric application, used for string resources and for the shadow that records which
     * activities were started.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    /** Today's carga, the device at the first client, login: the menu with the untouched route. */
    protected void abrirMenu() throws Exception {
        dispositivo = Passos.naRota();
    }

    /**
     * Client 1: order A (1 CERVEJA PILSEN 600ML) saved by "Novo pedido" as a normal order, then
     * order B (1 CERVEJA PILSEN LATA 350ML) prioritized.
     */
    protected void pedidosDoMercado() throws Exception {
        Passos.visitar(dispositivo, 0);
        // Order A is saved from the drawer's "Novo pedido" after its quantity is set; the dialog
        // is accepted before the close screen opens.
        Passos.quantidade(dispositivo, 1, 1);
        dispositivo.passo("menu nav_item_pedido_novo");
        dispositivo.passo("dialogo positivo");
        // btn_nao declines the priority question, so A is stored as a normal order, Priorizado 'N'
        // in RotaTest's check.
        prosseguir("btn_nao");
        Passos.quantidade(dispositivo, 0, 1);
        // The visit's GPS fix was taken with order A: B goes straight back to the route.
        dispositivo.passo("clicar btnResumo");
        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        // btn_sim prioritizes B, stored as Priorizado 'X'; unlike prosseguir, no GPS confirmation
        // follows.
        dispositivo.passo("clicar btn_sim");
    }

    /** Client 2 is closed: the seller leaves its surveys and negativates the visit on the order screen. */
    protected void negativarBar() throws Exception {
        Passos.visitar(dispositivo, 1);
        // The execution survey, the price adhesion (its cancel confirmed) and the Thomas survey.
        dispositivo.passo("voltar");
        dispositivo.passo("voltar");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("voltar");
        // With the three surveys closed, the order screen is current, and btnNegativar is taken
        // from there.
        dispositivo.passo("clicar btnNegativar");
        dispositivo.passo("dialogo positivo");
        // Row 1 of the reason list is the reason recorded; RotaTest's non-positivation chart shows
        // it as PDV FECHADO.
        dispositivo.passo("linha recyclerMotivos 1");
        dispositivo.passo("clicar btn_confirmar_gps_coletar");
    }

    /**
     * Client 3: order C (6 CERVEJA PILSEN LATA 350ML) scheduled for the first date the order screen
     * offers (after "Nenhuma"); with no volume left the close screen offers to reserve it, and the
     * seller does. A sale order positivates the visit, scheduled or not.
     */
    protected void pedidoAgendadoDaPadaria() throws Exception {
        Passos.visitar(dispositivo, 2);
        dispositivo.passo("menu nav_item_pedido_agendar");
        dispositivo.passo("escolher 1");
        Passos.quantidade(dispositivo, 0, 6);
        dispositivo.passo("clicar btnResumo");
        // btn_sim asks for priority, which is then turned into a reservation, so C ends up with
        // Priorizado 'R' and a non-null DataAgendamento.
        prosseguir("btn_sim");
    }

    /** The close screen's "Prosseguir", the priority dialog's answer, the visit's GPS fix confirmed. */
    private void prosseguir(String prioridade) throws Exception {
        // The three steps must come in this order: the priority dialog appears only after
        // Prosseguir, and the GPS dialog only after the answer.
        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        dispositivo.passo("clicar " + prioridade);
        dispositivo.passo("clicar btn_confirmar_gps_coletar");
    }

    /** The day's orders in the app's database, one "id|columns" a row. */
    protected static String pedidos(String colunas) {
        // colunas is concatenated into the SELECT, so it may hold expressions such as
        // "DataAgendamento IS NOT NULL". Rows come in _id order with their columns joined by "|",
        // and tests compare the result's toString, e.g. "[1|1|N|0, 2|1|X|0, 3|3|R|1]".
        return Dispositivo.linhas(new ConectorWebBD().getDatabase().rawQuery("SELECT _id, " + colunas + " FROM Pedido ORDER BY _id", null), "|").toString();
    }

    protected String tela() {
        return dispositivo.tela();
    }

    protected <T extends View> T view(int id) {
        // Searches only the current activity. The generic return lets callers assign straight to a
        // BarChart or PieChart; a view of another type fails with ClassCastException.
        return dispositivo.atual().findViewById(id);
    }

    /**
     * Depth-first walk from v that collects every view with this id that isShown, so views that
     * are hidden or under a hidden parent are skipped. The list passed in is filled and returned,
     * so results add up across calls that share it.
     */
    protected static List<View> todas(View v, int id, List<View> achadas) {
        if (v.getId() == id && v.isShown()) {
            achadas.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                todas(((ViewGroup) v).getChildAt(i), id, achadas);
            }
        }
        return achadas;
    }

    protected List<View> todas(int id) {
        // Starts from the decor view so the whole window is searched; RotaTest expects 3 status
        // icons for the 3 route rows.
        return todas(dispositivo.atual().getWindow().getDecorView(), id, new ArrayList<>());
    }

    /** The icon a status row shows, by the drawable resource it was made from. */
    protected static int icone(View imagem) {
        // Casts to ImageView and relies on Robolectric's shadow drawable keeping the resource id
        // it was loaded from, so the result can be compared with R.drawable constants.
        return shadowOf(((ImageView) imagem).getDrawable()).getCreatedFromResId();
    }

    /** The next screen the app asked for, taken before the device opens it (another app's). */
    protected Intent proximaTela(Runnable acao) {
        acao.run();
        // getNextStartedActivity removes and returns the oldest recorded launch, or null if acao
        // started nothing, so acao should start only the activity being checked.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A drawer item picked without the device following the screen it starts. */
    protected void itemDoMenu(int id) {
        com.google.android.material.navigation.NavigationView nav = dispositivo.atual().findViewById(R.id.navView);
        // performIdentifierAction runs the item's handler directly, so the drawer never has to be
        // opened.
        nav.getMenu().performIdentifierAction(id, 0);
    }
}

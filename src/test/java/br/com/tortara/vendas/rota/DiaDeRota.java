package br.com.tortara.vendas.rota;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.vendas.CargaActivity;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.rules.ControleVisitaRules;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seller's day on the device, opened at the route menu. The seller has already worked part of
 * the day: client 1 bought (orders A and B), client 2 was visited and closed (PDV FECHADO), client
 * 3 was visited still stocked (ESTOQUE ABASTECIDO) and has an order scheduled for tomorrow (C).
 */
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
public abstract class DiaDeRota {

    protected Dispositivo dispositivo;
    protected final Application app = RuntimeEnvironment.getApplication();
    protected int pedidoA;
    protected int pedidoB;
    protected int pedidoC;

    /** Today's carga imported, the day's orders and visits on the device, then login to the menu. */
    protected void abrirMenu() throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), new Date());
        Activity tela = dispositivo.iniciar();
        if (tela.getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        trabalhoDoDia();
        instalarVendasPlus();
        dispositivo.passo("clicar layout_entrar_login");
        // The seller's message from the carga.
        dispositivo.passo("dialogo positivo");
        assertEquals("MenuViewImpl", dispositivo.atual().getClass().getSimpleName());
    }

    /** The Vendas Plus app is on the device, with its launcher activity. */
    protected void instalarVendasPlus() {
        dispositivo.instalar(VENDAS_PLUS, 1);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName launcher = new ComponentName(VENDAS_PLUS, VENDAS_PLUS + ".Inicio");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filtro = new IntentFilter(Intent.ACTION_MAIN);
        filtro.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filtro);
    }

    protected static final String VENDAS_PLUS = "br.com.evmevo.android.video";

    /** What the order and visit screens left in the database earlier today. */
    protected void trabalhoDoDia() {
        SQLiteDatabase db = new ConectorWebBD().getDatabase();
        long agora = System.currentTimeMillis();
        pedidoA = pedido(db, 1, agora, null, "N");
        item(db, pedidoA, 1, 1, 3.50);
        pedidoB = pedido(db, 1, agora, null, "X");
        item(db, pedidoB, 2, 1, 2.80);
        pedidoC = pedido(db, 3, agora, agora + 86400000L, "R");
        item(db, pedidoC, 2, 6, 16.80);

        visita(1, null);
        visita(2, 7);
        visita(3, 3);
    }

    protected static int pedido(SQLiteDatabase db, int cliente, long data, Long agendamento, String priorizado) {
        ContentValues v = new ContentValues();
        v.put("CodigoCliente", cliente);
        v.put("CodigoNaturezaOperacao", 1);
        v.put("DataPedido", data);
        v.put("DataAgendamento", agendamento);
        v.put("Priorizado", priorizado);
        v.put("ForaRota", "0");
        return (int) db.insertOrThrow("Pedido", null, v);
    }

    protected static void item(SQLiteDatabase db, int pedido, int produto, int quantidade, double valor) {
        ContentValues v = new ContentValues();
        v.put("CodigoPedido", pedido);
        v.put("CodigoProduto", produto);
        v.put("Quantidade", quantidade);
        v.put("QuantidadeAvulsa", 0);
        v.put("ValorTotal", valor);
        db.insertOrThrow("ItemPedido", null, v);
    }

    protected static void visita(int cliente, Integer motivoNaoPositivacao) {
        ControleVisitaRules rules = new ControleVisitaRules();
        rules.iniciarAtendimento(cliente, false, false);
        ControleVisita fim = new ControleVisita(cliente);
        fim.setDataFimAtendimento(new Date());
        fim.setPositivado(motivoNaoPositivacao == null);
        fim.setCodigoMotivoNaoPositivacao(motivoNaoPositivacao);
        rules.atualizarFimAtendimento(fim);
    }

    protected String tela() {
        return dispositivo.tela();
    }

    protected <T extends View> T view(int id) {
        return dispositivo.atual().findViewById(id);
    }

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
        return todas(dispositivo.atual().getWindow().getDecorView(), id, new ArrayList<>());
    }

    /** The icon a status row shows, by the drawable resource it was made from. */
    protected static int icone(View imagem) {
        return shadowOf(((ImageView) imagem).getDrawable()).getCreatedFromResId();
    }

    /** The next screen the app asked for, taken before the device opens it. */
    protected Intent proximaTela(Runnable acao) {
        acao.run();
        return shadowOf(app).getNextStartedActivity();
    }

    /** A drawer item picked without the device following the screen it starts. */
    protected void itemDoMenu(int id) {
        com.google.android.material.navigation.NavigationView nav = dispositivo.atual().findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(id, 0);
    }

    protected Object extra(Intent intent, String chave) {
        return intent.getExtras().get(chave);
    }

    protected String pedidoPriorizado(int pedido) {
        try (Cursor c = new ConectorWebBD().getDatabase().rawQuery("SELECT Priorizado FROM Pedido WHERE _id = ?", new String[]{String.valueOf(pedido)})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    protected void clicar(View v) throws Exception {
        v.performClick();
        dispositivo.passo("esperar");
    }
}

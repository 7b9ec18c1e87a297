/*
 * End-to-end tests of the route menu. Each test starts the app on the device host, drives its
 * screens with step strings, and reads back the rendered text, views, Pedido rows and launched
 * intents. The long test needs DiaDeRota's day helpers to run in order. It then walks the drawer's
 * screens, returning with "voltar" after each so the next menu step starts from the route. The
 * last test builds its own device instead of calling abrirMenu, because another app has to be
 * installed before login.
 */
package br.com.tortara.vendas.rota;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.Date;
import java.util.List;

import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.vendas.CargaActivity;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The day's route from the menu: the worked day's route list, dashboards and order priority, change
 * of day, client search, and the menu's other apps and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class RotaTest extends DiaDeRota {

    /**
     * The seller works the day on the screens (orders A and B at client 1, client 2 negativated,
     * order C scheduled at client 3); the route, its dashboards and the priority screen show it.
     */
    @Test
    public void oDiaTrabalhadoMostraStatusMetasResumosEAPrioridadeDosPedidos() throws Exception {
        abrirMenu();
        pedidosDoMercado();
        negativarBar();
        pedidoAgendadoDaPadaria();
        // What the close screens stored: A normal, B prioritized, C scheduled and reserved.
        assertEquals("[1|1|N|0, 2|1|X|0, 3|3|R|1]", pedidos("CodigoCliente, Priorizado, DataAgendamento IS NOT NULL"));

        String tela = tela();
        // The route's title names today's weekday.
        assertTrue(tela, tela.contains(DiaSemana.getByData(new Date()).getDescricao()));
        // Each client with its day and month share of its goal (points), from the carga's goals
        // and today's orders.
        assertTrue(tela, tela.contains("1 - MERCADO BOM PRECO\nEndereco 1\nDia\n4%\nMês\n35%"));
        assertTrue(tela, tela.contains("2 - BAR DO ZE\nEndereco 2\nDia\n0%\nMês\n33%"));
        assertTrue(tela, tela.contains("3 - PADARIA CENTRAL\nEndereco 3\nDia\n12%\nMês\n37%"));
        // Today's goal card: real / goal points of the route and its ideal PDVs.
        assertTrue(tela, tela.contains("Pontos do dia\n66.00\n / \n1116.00\n( 5.91 %)"));
        // 0 of 3 PDVs are ideal: RotaRegrasTest gives 35% of the day's goal as the threshold, and
        // the best client here is at 12%.
        assertTrue(tela, tela.contains("PDV ideal\n0\n / \n3\n( 0.00 %)"));
        // Rows come in route order, so index 0, 1 and 2 are clients 1, 2 and 3.
        List<View> icones = todas(R.id.row_recyclerview_clientes_rota_imageview_pdv);
        assertEquals(3, icones.size());
        // Client 1 bought today (the carga marks no client for beer reversal).
        assertEquals(R.drawable.ic_status_positivado, icone(icones.get(0)));
        assertEquals(R.drawable.ic_status_negativado, icone(icones.get(1)));
        assertEquals(R.drawable.ic_status_agendado, icone(icones.get(2)));
        // Only the client who bought (1) and the one with a scheduled order (3) can be reviewed.
        assertEquals(2, todas(R.id.row_recyclerview_clientes_rota_imageview_more).size());
        // The ":0" suffix picks the first matching view, client 1's button.
        dispositivo.passo("clicar row_recyclerview_clientes_rota_imageview_more:0");
        dispositivo.passo("menu rever");
        tela = tela();
        assertTrue(tela, tela.startsWith("== ClientePedidosViewImpl") && tela.contains("MERCADO BOM PRECO"));
        // Back to the route, so the next drawer step starts from the menu.
        dispositivo.passo("voltar");

        dispositivo.passo("menu dash_rota");
        // Route goals of the day (client goals of today's weekday, points of today's orders) and
        // the month's goals of every client with one (the carga's monthly goals plus today's orders).
        tela = tela();
        // The header: sector, unit, route date and version.
        assertTrue(tela, tela.contains("10 - REVENDA CENTRO - " + Data.formataDataDiaMesAno(new Date()) + " - Versão 10.0.32"));
        // The same 5.91% as the route card: 66 of 1116.
        assertTrue(tela, tela.contains("Adesão Pontos Dia\n5.91%\n1116.00\nMETA DIA\n66.00\nREAL DIA\n"));
        assertTrue(tela, tela.contains("Pedido Ideal Dia\n0.00%\n3\nTOTAL DIA\n0\nIDEAL DIA\n"));
        // 2 of 3 PDVs is 66.67%.
        assertTrue(tela, tela.contains("PDV Ideal Rota do dia\n66.67%\n3\nPDVs ROTA\n2\nPDVs IDEAL ROTA\n2\nIDEAL DIA\n"));
        // 1326 of 3744 is 35.42% for the month, and today's 66 of 3744 is 1.76%.
        assertTrue(tela, tela.contains("Adesão Pontos Mês\n35.42%\n3744.00\nMETA MÊS\n1326.00\nREAL MÊS\n1.76%\nREAL DIA\n"));
        assertTrue(tela, tela.contains("PDV Ideal Mês\n66.67%\n3\nTOTAL PDVs\n2\nPDVs IDEAL MÊS\n66.67%\nIDEAL DIA"));
        dispositivo.passo("voltar");

        dispositivo.passo("menu nav_item_visitas");
        BarChart barras = view(R.id.barchart_visitas_dia);
        List<BarEntry> visitas = barras.getData().getDataSet().getEntries();
        assertEquals(4, visitas.size());
        // Planned, visited, positivated, not positivated: an order, scheduled or not, positivates
        // the visit.
        assertEquals(3f, visitas.get(0).getY(), 0);
        assertEquals(3f, visitas.get(1).getY(), 0);
        assertEquals(2f, visitas.get(2).getY(), 0);
        assertEquals(1f, visitas.get(3).getY(), 0);
        tela = tela();
        // 2 positivated of 3 visited is 66.67%.
        assertTrue(tela, tela.contains("Positivação: 66.67%"));
        dispositivo.passo("voltar");

        dispositivo.passo("menu nav_item_nao_positivacao");
        PieChart pizza = view(R.id.piechart_nao_positivacao);
        List<PieEntry> motivos = pizza.getData().getDataSet().getEntries();
        assertEquals(1, motivos.size());
        // Only client 2 was negativated, so its single reason takes 100% and the total in the
        // center is 1.
        assertEquals("PDV FECHADO (100.00%)", motivos.get(0).getLabel());
        assertEquals("TOTAL\n1", pizza.getCenterText().toString());
        dispositivo.passo("voltar");

        dispositivo.passo("menu nav_item_resumo_volume");
        // Today's orders not scheduled, per product: quantity, share of today's buying clients,
        // average price.
        tela = tela();
        // Order C's 6 cans are absent because scheduled orders are left out; each product shows
        // the 1 unit of order A or B.
        assertTrue(tela, tela.contains("CERVEJA PILSEN 600ML\n1\n 50.00%\nR$ 3.20\n"));
        assertTrue(tela, tela.contains("CERVEJA PILSEN LATA 350ML\n1\n 50.00%\nR$ 2.40"));
        dispositivo.passo("voltar");

        dispositivo.passo("menu nav_item_prioridade_pedidos");
        // 5 PDVs and 1 of volume may be prioritised; client 1's order B (0.350) already is.
        tela = tela();
        // 1 minus B's 0.350 leaves 0.650, and 5 PDVs minus B's one leaves 4.
        assertTrue(tela, tela.contains("Volume disponível\n0.650\nPDVs disponíveis\n4\n"));
        // The pager keeps both tabs: orders A and B on the priority tab, C on the reserve tab.
        // Order A (0.600) fits: add its priority.
        dispositivo.passo("clicar layout_acoes_prioridade_pedido:0");
        tela = tela();
        assertTrue(tela, tela.contains("Deseja adicionar a prioridade?"));
        dispositivo.passo("dialogo positivo");
        tela = tela();
        // 0.650 minus A's 0.600 leaves 0.050.
        assertTrue(tela, tela.contains("Volume disponível\n0.050\n"));
        // Remove order B's priority.
        dispositivo.passo("clicar layout_acoes_prioridade_pedido:1");
        tela = tela();
        assertTrue(tela, tela.contains("Deseja remover prioridade?"));
        dispositivo.passo("dialogo positivo");
        tela = tela();
        // Releasing B's 0.350 brings the free volume to 0.400.
        assertTrue(tela, tela.contains("Volume disponível\n0.400\n"));
        // The reserve tab: remove the reservation of client 3's order C.
        dispositivo.passo("linha viewpager_prioridade_pedidos 1");
        tela = tela();
        assertTrue(tela, tela.contains("3 - PADARIA CENTRAL"));
        dispositivo.passo("clicar layout_acoes_prioridade_pedido:2");
        dispositivo.passo("dialogo positivo");
        tela = tela();
        assertTrue(tela, tela.contains(app.getString(R.string.sem_pedidos_prioridade)));
        // A is now prioritized; B, no longer prioritized, and C, no longer reserved, are both
        // normal.
        assertEquals("[1|X, 2|N, 3|N]", pedidos("Priorizado"));
    }

    @Test
    public void trocarODiaDaRotaMostraOsClientesDoOutroDiaSemOCartaoDeMeta() throws Exception {
        abrirMenu();
        // The chooser takes the same index as dias, so the first weekday whose description differs
        // from today's can be passed to "escolher" directly.
        String[] dias = DiaSemana.getDescricaoDiasSemana();
        String hoje = DiaSemana.getByData(new Date()).getDescricao();
        int outro = 0;
        while (dias[outro].equals(hoje)) {
            outro++;
        }

        dispositivo.passo("menu nav_item_alterar_dia_rota");
        dispositivo.passo("escolher " + outro);

        String tela = tela();
        assertTrue(tela, tela.startsWith("== MenuViewImpl\n" + dias[outro] + "\n"));
        assertTrue(tela, tela.contains("1 - MERCADO BOM PRECO"));
        assertTrue(tela, tela.contains("3 - PADARIA CENTRAL"));
        // The goal card is shown only on today's route.
        assertFalse(tela, tela.contains("Pontos do dia"));
    }

    @Test
    public void aPesquisaFiltraAoDigitarEAbreOPdv() throws Exception {
        abrirMenu();
        dispositivo.passo("menu search_rota");
        String tela = tela();
        assertTrue(tela, tela.startsWith("== PesquisarClientesViewImpl"));
        assertTrue(tela, tela.contains("10 - REVENDA CENTRO - " + Data.formataDataDiaMesAno(new Date()) + " - Versão 10.0.32"));

        // Typing into the SearchView's text field filters as it goes; "bar" matches BAR DO ZE by
        // name.
        dispositivo.passo("digitar search_src_text bar");
        tela = tela();
        assertTrue(tela, tela.contains("2 - BAR DO ZE"));
        assertFalse(tela, tela.contains("MERCADO"));

        // Replaces the query; "3" keeps client 3 and drops the bar.
        dispositivo.passo("digitar search_src_text 3");
        tela = tela();
        assertTrue(tela, tela.contains("3 - PADARIA CENTRAL"));
        assertFalse(tela, tela.contains("BAR DO ZE"));

        // Row 0 is the only remaining match, client 3.
        dispositivo.passo("linha recycler_pesquisar_clientes 0");
        tela = tela();
        assertTrue(tela, tela.startsWith("== InformacoesPdvActivityViewImpl") && tela.contains("Código do PDV\n3\n"));
        // A client of today's route: its visit goes to the order screen without the off-route question.
        dispositivo.passo("clicar activity_informacoes_pdv_textview_visitar");
        tela = tela();
        assertTrue(tela, tela.startsWith("== OrderActivityViewImpl\n3 - PADARIA CENTRAL"));
    }

    @Test
    public void calculadoraEVendasPlusAbremOutrosAppsESairFazBackupEFecha() throws Exception {
        // Built by hand so the other app can be installed between the carga's import and the
        // login.
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // Writes today's example carga to the place the app imports it from, before the app
        // starts.
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), new Date());
        // Startup may land on the evaluation screen first; backing out of it reaches the login.
        if (dispositivo.iniciar().getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        // Vendas Plus is installed after the carga's import (which would open it instead of the
        // login) and before the seller logs in.
        dispositivo.instalar(VENDAS_PLUS, 1);
        // A launcher activity in that package lets the app find and start it.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName launcher = new ComponentName(VENDAS_PLUS, VENDAS_PLUS + ".Inicio");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filtro = new IntentFilter(Intent.ACTION_MAIN);
        filtro.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filtro);
        dispositivo.passo("clicar layout_entrar_login");
        dispositivo.passo("dialogo positivo");

        Intent calculadora = proximaTela(() -> itemDoMenu(R.id.nav_item_calculadora));
        // Activity checking is left off here, so the first calculator the app tries is recorded as
        // started even though it is not registered.
        assertEquals(new ComponentName("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator"), calculadora.getComponent());

        com.google.android.material.navigation.NavigationView nav = view(R.id.navView);
        // The item is visible because the package was installed before login.
        assertTrue(nav.getMenu().findItem(R.id.nav_item_vendas_plus).isVisible());
        Intent vendasPlus = proximaTela(() -> itemDoMenu(R.id.nav_item_vendas_plus));
        assertEquals(VENDAS_PLUS, vendasPlus.getComponent().getPackageName());

        File backup = new File(Dispositivo.armazenamento(), "vendas/backup/afv.db");
        // Deleted first, so the isFile check below proves the exit wrote a fresh backup.
        backup.delete();
        dispositivo.passo("menu nav_item_sair");
        String tela = tela();
        assertTrue(tela, tela.contains("Deseja sair da aplicação?"));
        dispositivo.passo("dialogo positivo");
        assertTrue(backup.isFile());
        // The descarga dialog's "Sair" closes the app's screens (finishAffinity).
        android.app.Activity menu = dispositivo.atual();
        dispositivo.passo("clicar btn_confirmar_realizar_descarga");
        assertTrue(menu.isFinishing());
    }

    /**
     * The other app's package; its launcher activity is this name plus ".Inicio".
     */
    private static final String VENDAS_PLUS = "br.com.evmevo.android.video";
}

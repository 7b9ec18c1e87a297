package br.com.tortara.vendas.rota;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Date;
import java.util.List;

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
 * The day's route from the menu: the route list, change of day, client search, the seller's
 * dashboards, order priority and the menu's other apps and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class RotaTest extends DiaDeRota {

    @Test
    public void aRotaDoDiaMostraOsClientesComStatusPercentuaisEAMetaDoDia() throws Exception {
        abrirMenu();

        String tela = tela();
        assertTrue(tela, tela.contains(DiaSemana.getByData(new Date()).getDescricao()));
        // Each client with its day and month share of its goal (points), from the carga's goals
        // and today's orders.
        assertTrue(tela, tela.contains("1 - MERCADO BOM PRECO\nEndereco 1\nDia\n4%\nMês\n35%"));
        assertTrue(tela, tela.contains("2 - BAR DO ZE\nEndereco 2\nDia\n0%\nMês\n33%"));
        assertTrue(tela, tela.contains("3 - PADARIA CENTRAL\nEndereco 3\nDia\n12%\nMês\n37%"));
        // Today's goal card: real / goal points of the route and its ideal PDVs.
        assertTrue(tela, tela.contains("Pontos do dia\n66.00\n / \n1116.00\n( 5.91 %)"));
        assertTrue(tela, tela.contains("PDV ideal\n0\n / \n3\n( 0.00 %)"));

        List<View> icones = todas(R.id.row_recyclerview_clientes_rota_imageview_pdv);
        assertEquals(3, icones.size());
        // Client 1 bought today (the carga marks no client for beer reversal).
        assertEquals(R.drawable.ic_status_positivado, icone(icones.get(0)));
        assertEquals(R.drawable.ic_status_negativado, icone(icones.get(1)));
        assertEquals(R.drawable.ic_status_agendado, icone(icones.get(2)));
    }

    @Test
    public void trocarODiaDaRotaMostraOsClientesDoOutroDiaSemOCartaoDeMeta() throws Exception {
        abrirMenu();
        String[] dias = DiaSemana.getDescricaoDiasSemana();
        String hoje = DiaSemana.getByData(new Date()).getDescricao();
        int outro = 0;
        while (dias[outro].equals(hoje)) {
            outro++;
        }

        dispositivo.passo("menu nav_item_alterar_dia_rota");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(outro);
        dispositivo.passo("esperar");

        TextView titulo = view(R.id.toolbar_title_rota_menu);
        assertEquals(dias[outro], titulo.getText().toString());
        String tela = tela();
        assertTrue(tela, tela.contains("1 - MERCADO BOM PRECO"));
        assertTrue(tela, tela.contains("3 - PADARIA CENTRAL"));
        assertFalse(tela, tela.contains("Pontos do dia"));
    }

    @Test
    public void reverUmClientePositivadoAbreSeusPedidos() throws Exception {
        abrirMenu();
        List<View> mais = todas(R.id.row_recyclerview_clientes_rota_imageview_more);
        // Only the client who bought (1) and the one with a scheduled order (3) can be reviewed.
        assertEquals(2, mais.size());

        mais.get(0).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Intent pedidos = proximaTela(() -> shadowOf(popup).getOnMenuItemClickListener()
                .onMenuItemClick(popup.getMenu().findItem(R.id.rever)));

        assertEquals("br.com.tortara.vendas.migracao.view.ClientePedidosViewImpl", pedidos.getComponent().getClassName());
        assertEquals(1, extra(pedidos, "CODIGO_CLIENTE_PEDIDO"));
        assertEquals("MERCADO BOM PRECO", extra(pedidos, "NOME_CLIENTE_PEDIDO"));
    }

    @Test
    public void aPesquisaFiltraAoDigitarEAbreOPdv() throws Exception {
        abrirMenu();
        dispositivo.passo("menu search_rota");
        assertEquals("PesquisarClientesViewImpl", dispositivo.atual().getClass().getSimpleName());
        assertTrue(tela(), tela().contains("10 - REVENDA CENTRO - " + Data.formataDataDiaMesAno(new Date()) + " - Versão 10.0.32"));

        dispositivo.passo("digitar search_src_text bar");
        String tela = tela();
        assertTrue(tela, tela.contains("2 - BAR DO ZE"));
        assertFalse(tela, tela.contains("MERCADO"));

        dispositivo.passo("digitar search_src_text 3");
        tela = tela();
        assertTrue(tela, tela.contains("3 - PADARIA CENTRAL"));
        assertFalse(tela, tela.contains("BAR DO ZE"));

        androidx.recyclerview.widget.RecyclerView lista = view(R.id.recycler_pesquisar_clientes);
        Intent pdv = proximaTela(() -> lista.findViewHolderForAdapterPosition(0).itemView.performClick());
        assertEquals("br.com.tortara.vendas.migracao.view.InformacoesPdvActivityViewImpl", pdv.getComponent().getClassName());
        assertEquals(3, extra(pdv, "codigo_cliente"));
        assertEquals(false, extra(pdv, "foraRota"));
    }

    @Test
    public void oDashboardMostraOsCartoesDasMetasDoVendedor() throws Exception {
        abrirMenu();
        dispositivo.passo("menu dash_rota");

        // Route goals of the day (client goals of today's weekday, points of today's orders) and
        // the month's goals of every client with one (the carga's monthly goals plus today's orders).
        String tela = tela();
        assertTrue(tela, tela.startsWith("== DashboardViewImpl"));
        // The header: sector, unit, route date and version.
        assertTrue(tela, tela.contains("10 - REVENDA CENTRO - " + Data.formataDataDiaMesAno(new Date()) + " - Versão 10.0.32"));
        assertTrue(tela, tela.contains("Adesão Pontos Dia\n5.91%\n1116.00\nMETA DIA\n66.00\nREAL DIA\n"));
        assertTrue(tela, tela.contains("Pedido Ideal Dia\n0.00%\n3\nTOTAL DIA\n0\nIDEAL DIA\n"));
        assertTrue(tela, tela.contains("PDV Ideal Rota do dia\n66.67%\n3\nPDVs ROTA\n2\nPDVs IDEAL ROTA\n2\nIDEAL DIA\n"));
        assertTrue(tela, tela.contains("Adesão Pontos Mês\n35.42%\n3744.00\nMETA MÊS\n1326.00\nREAL MÊS\n1.76%\nREAL DIA\n"));
        assertTrue(tela, tela.contains("PDV Ideal Mês\n66.67%\n3\nTOTAL PDVs\n2\nPDVs IDEAL MÊS\n66.67%\nIDEAL DIA"));
    }

    @Test
    public void osResumosDoDiaMostramVisitasMotivosDeNaoPositivacaoEVolume() throws Exception {
        abrirMenu();

        dispositivo.passo("menu nav_item_visitas");
        BarChart barras = view(R.id.barchart_visitas_dia);
        List<BarEntry> visitas = barras.getData().getDataSet().getEntries();
        assertEquals(4, visitas.size());
        // Planned, visited, positivated, not positivated.
        assertEquals(3f, visitas.get(0).getY(), 0);
        assertEquals(3f, visitas.get(1).getY(), 0);
        assertEquals(1f, visitas.get(2).getY(), 0);
        assertEquals(2f, visitas.get(3).getY(), 0);
        assertTrue(tela(), tela().contains("Positivação: 33.33%"));
        dispositivo.passo("voltar");

        dispositivo.passo("menu nav_item_nao_positivacao");
        PieChart pizza = view(R.id.piechart_nao_positivacao);
        List<PieEntry> motivos = pizza.getData().getDataSet().getEntries();
        assertEquals(2, motivos.size());
        assertEquals("ESTOQUE ABASTECIDO (50.00%)", motivos.get(0).getLabel());
        assertEquals("PDV FECHADO (50.00%)", motivos.get(1).getLabel());
        assertEquals("TOTAL\n2", pizza.getCenterText().toString());
        dispositivo.passo("voltar");

        dispositivo.passo("menu nav_item_resumo_volume");
        // Today's orders not scheduled, per product: quantity, share of today's buying clients,
        // average price.
        String tela = tela();
        assertTrue(tela, tela.contains("CERVEJA PILSEN 600ML\n1\n 50.00%\nR$ 3.50\n"));
        assertTrue(tela, tela.contains("CERVEJA PILSEN LATA 350ML\n1\n 50.00%\nR$ 2.80"));
    }

    @Test
    public void prioridadeEReservaDosPedidosSeguemOVolumeEOsPdvsDisponiveis() throws Exception {
        abrirMenu();
        dispositivo.passo("menu nav_item_prioridade_pedidos");
        // 5 PDVs and 1 of volume may be prioritised; client 1's order B (0.350) already is.
        TextView pdvs = view(R.id.textview_pdv_disponivel_prioridade_pedidos);
        TextView volume = view(R.id.textview_volume_disponivel_prioridade_pedidos);
        assertEquals("4", pdvs.getText().toString());
        assertEquals("0.650", volume.getText().toString());

        // Order A (0.600) fits: add its priority.
        // The pager keeps both tabs: orders A and B on the priority tab, C on the reserve tab.
        List<View> acoes = todas(R.id.layout_acoes_prioridade_pedido);
        assertEquals(3, acoes.size());
        clicar(acoes.get(0));
        assertTrue(tela(), tela().contains("Deseja adicionar a prioridade?"));
        dispositivo.passo("dialogo positivo");
        assertEquals("X", pedidoPriorizado(pedidoA));
        assertEquals("0.050", volume.getText().toString());

        // Remove order B's priority.
        clicar(todas(R.id.layout_acoes_prioridade_pedido).get(1));
        assertTrue(tela(), tela().contains("Deseja remover prioridade?"));
        dispositivo.passo("dialogo positivo");
        assertEquals("N", pedidoPriorizado(pedidoB));
        assertEquals("0.400", volume.getText().toString());

        // The reserve tab: remove the reservation of client 3's order C.
        com.google.android.material.tabs.TabLayout abas = view(R.id.tab_layout_prioridade_pedidos);
        abas.getTabAt(1).select();
        dispositivo.passo("esperar");
        assertTrue(tela(), tela().contains("3 - PADARIA CENTRAL"));
        clicar(todas(R.id.layout_acoes_prioridade_pedido).get(2));
        dispositivo.passo("dialogo positivo");
        assertEquals("N", pedidoPriorizado(pedidoC));
        assertTrue(tela(), tela().contains(app.getString(R.string.sem_pedidos_prioridade)));
    }

    @Test
    public void calculadoraEVendasPlusAbremOutrosAppsESairFazBackupEFecha() throws Exception {
        abrirMenu();

        Intent calculadora = proximaTela(() -> itemDoMenu(R.id.nav_item_calculadora));
        assertEquals(new ComponentName("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator"), calculadora.getComponent());

        com.google.android.material.navigation.NavigationView nav = view(R.id.navView);
        assertTrue(nav.getMenu().findItem(R.id.nav_item_vendas_plus).isVisible());
        Intent vendasPlus = proximaTela(() -> itemDoMenu(R.id.nav_item_vendas_plus));
        assertEquals(VENDAS_PLUS, vendasPlus.getComponent().getPackageName());

        File backup = new File(Dispositivo.armazenamento(), "vendas/backup/afv.db");
        backup.delete();
        dispositivo.passo("menu nav_item_sair");
        assertTrue(tela(), tela().contains("Deseja sair da aplicação?"));
        dispositivo.passo("dialogo positivo");
        assertTrue(backup.isFile());
        // The descarga dialog's "Sair" closes the app's screens (finishAffinity).
        android.app.Activity menu = dispositivo.atual();
        dispositivo.passo("clicar btn_confirmar_realizar_descarga");
        assertTrue(menu.isFinishing());
    }
}

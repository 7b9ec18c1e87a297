/*
 * Exercises the rules behind the route screens without going through them. The client search
 * adapter is filtered directly, the priority presenter is driven through a recording view, the
 * calculator launch is tried with and without the stock app, and ClienteRules computes the route
 * goal. Every test except the filter test calls abrirMenu first, so Session and the database hold
 * the carga's configuration. Values changed through Session.getConfiguracaoSistema() stay in place
 * for the rest of that test, and later assertions depend on them.
 */
package br.com.tortara.vendas.rota;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.questionario.helper.MetaRota;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.presenter.PrioridadePedidosPrioridadePresenter;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.PrioridadePedidosPrioridadeView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.PesquisarClientesAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the route's screens rest on: the search filter, order priority, the calculator, the route goal. */
@RunWith(RobolectricTestRunner.class)
public class RotaRegrasTest extends DiaDeRota {

    /**
     * Sets only the code, name and address, the fields the search matches against.
     */
    private static Cliente cliente(int codigo, String nome, String endereco) {
        Cliente c = new Cliente(codigo);
        c.setNome(nome);
        c.setEndereco(endereco);
        return c;
    }

    /**
     * Filtering runs off the main thread and delivers its result through the main looper. This
     * idles the looper every 20 ms for up to 100 rounds (about 2 s) until the listener fires,
     * asserts that it did, and returns the filtered item count.
     */
    private static int filtrar(PesquisarClientesAdapter adapter, String texto) {
        // A one-element array, because the lambda can capture only effectively final locals.
        boolean[] pronto = {false};
        adapter.getFilter().filter(texto, n -> pronto[0] = true);
        for (int i = 0; i < 100 && !pronto[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; polling continues.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(pronto[0]);
        return adapter.getItemCount();
    }

    @Test
    public void aPesquisaFiltraPeloCodigoPeloNomeEPeloEnderecoEmMaiusculas() {
        // Every name and address is upper case except "Avenida Central", which the "central" case
        // relies on.
        PesquisarClientesAdapter adapter = new PesquisarClientesAdapter(new ArrayList<>(Arrays.asList(
                cliente(312, "BAR DO ZE", "RUA DAS FLORES"),
                cliente(7, "MERCADO BOM PRECO", "Avenida Central"))), null);

        // The code matches as text: "12" finds 312.
        assertEquals(1, filtrar(adapter, "12"));
        // Name and address match the typed text upper-cased.
        assertEquals(1, filtrar(adapter, "mercado"));
        assertEquals(1, filtrar(adapter, "flores"));
        // A mixed-case address is not found.
        assertEquals(0, filtrar(adapter, "central"));
        // Clearing the search brings every client back.
        assertEquals(2, filtrar(adapter, ""));
    }

    /** The priority tab's view, keeping which confirmation the presenter asked for. */
    private class TelaPrioridade implements PrioridadePedidosPrioridadeView {
        /**
         * The last confirmation the presenter asked for; it stays null when executarAcao asks
         * nothing.
         */
        String pergunta;

        @Override public void showMessagePriorizarPedido(PrioridadePedidosAgrupadoPedidos p) { pergunta = "priorizar"; }
        @Override public void showMessageReservarPedido(PrioridadePedidosAgrupadoPedidos p) { pergunta = "reservar"; }
        @Override public void showMessageRemoverPrioridadePedido(PrioridadePedidosAgrupadoPedidos p) { pergunta = "remover"; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void setSharedPreferences(boolean ativar) { }
        @Override public void showEmptyMessage(boolean visivel) { }
        /**
         * The application is the only context available here; getActivity returns null because no
         * activity exists.
         */
        @Override public Context obterContext() { return app; }
        @Override public FragmentActivity getActivity() { return null; }
        @Override public <A extends AbstractAdapter> void setAdapter(A adapter) { }
    }

    /**
     * Builds a fresh order, view and presenter on each call, so no answer carries over from an
     * earlier call. priorizado is the stored flag ('X' prioritized, 'N' normal, 'R' reserved, as
     * RotaTest's rows show) and volume is the order's volume.
     */
    private String acao(String priorizado, String volume) {
        PrioridadePedidosAgrupadoPedidos pedido = new PrioridadePedidosAgrupadoPedidos();
        pedido.setPriorizadoReservadoPedido(priorizado);
        pedido.setVolumePedido(new BigDecimal(volume));
        TelaPrioridade tela = new TelaPrioridade();
        new PrioridadePedidosPrioridadePresenter(tela).executarAcao(pedido);
        return tela.pergunta;
    }

    @Test
    public void aPrioridadeSoEntraComPdvEVolumeDisponiveisSenaoOPedidoVaiParaAReserva() throws Exception {
        // Loads the carga so Session holds the PDV and volume limits the presenter compares
        // against.
        abrirMenu();
        // 5 PDVs and 1 of volume allowed, none prioritised yet (RotaTest's day shows a prioritised
        // order taking its PDV and volume).
        assertEquals("remover", acao("X", "0.6"));
        assertEquals("priorizar", acao("N", "0.6"));
        // Exactly the volume left still fits; above it the order is reserved.
        assertEquals("priorizar", acao("N", "1"));
        // 1.001 exceeds the 1 of free volume by 0.001 and is reserved, while exactly 1 was
        // prioritized: an equal volume still fits.
        assertEquals("reservar", acao("N", "1.001"));
        // With no PDV left, even a small order is reserved.
        Session.getConfiguracaoSistema().setQtdPdvPriMaxima(0);
        // With zero PDVs allowed there is no slot, even though 0.1 of volume is free.
        assertEquals("reservar", acao("N", "0.1"));
        // A reserved order has no action on this tab.
        assertEquals(null, acao("R", "0.1"));
    }

    @Test
    public void aCalculadoraTentaADoFabricanteDepoisAPadraoESemNenhumaAvisaOErro() throws Exception {
        abrirMenu();
        // Only installed apps can be started.
        shadowOf(app).checkActivities(true);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Only the stock calculator is registered, with a launcher filter; the manufacturer's is
        // absent, so the first attempt falls through to this one.
        ComponentName padrao = new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator");
        pm.addActivityIfNotPresent(padrao);
        IntentFilter filtro = new IntentFilter(Intent.ACTION_MAIN);
        filtro.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(padrao, filtro);

        Intent calculadora = proximaTela(() -> itemDoMenu(R.id.nav_item_calculadora));
        assertEquals(padrao, calculadora.getComponent());

        // With no calculator left to start, the app shows an error dialog instead of launching
        // anything.
        pm.removeActivity(padrao);
        itemDoMenu(R.id.nav_item_calculadora);
        // Lets the dialog reach the screen before it is checked.
        dispositivo.passo("esperar");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String tela = tela();
        // tela is also the assertion message, so a failure prints the whole screen.
        assertTrue(tela, tela.contains(app.getString(R.string.erro_calcul)));
    }

    @Test
    public void aMetaDaRotaSomaAsMetasDosClientesEContaComoIdealQuemAtingeOPercentualDoDia() throws Exception {
        abrirMenu();
        // The day's first order: 1 CERVEJA PILSEN LATA 350ML at client 1.
        Passos.visitar(dispositivo, 0);
        Passos.quantidade(dispositivo, 0, 1);
        // The closed order is what gives client 1 the 8 real points read below.
        Passos.fecharPedido(dispositivo);
        DiaSemana hoje = DiaSemana.getByData(new Date());
        ClienteRules rules = new ClienteRules();

        // carregarClientesResumoRota also fills rules.metaRota, so it must run before metaRota is
        // read. That is why metaDe reloads after each setting change.
        List<ClienteResumo> clientes = rules.carregarClientesResumoRota(hoje, hoje);
        MetaRota meta = rules.metaRota;
        assertEquals(3, meta.getQuantidadePdvRota());
        // compareTo instead of equals, because BigDecimal.equals also compares scale: 1116 and
        // 1116.00 differ under equals.
        assertEquals(0, new BigDecimal("1116").compareTo(meta.getPontuacaoMetaDiaria()));
        assertEquals(0, new BigDecimal("8").compareTo(meta.getPontuacaoMetaDiariaReal()));
        // Ideal from 35% of the day's goal: nobody yet (client 1 is at 2.15%, client 3 at 0%).
        assertEquals(0, new BigDecimal("2.15").compareTo(clientes.get(0).getMetaCliente().getPorcentagemMetaDiaria()));
        assertEquals(0, clientes.get(2).getMetaCliente().getPorcentagemMetaDiaria().signum());
        assertEquals(0, meta.getQuantidadePdvIdeal());

        // From 2%, client 1 is ideal: 1 of 3.
        Session.getConfiguracaoSistema().setAtingPDVIdeal(2);
        meta = metaDe(rules, hoje, hoje);
        assertEquals(1, meta.getQuantidadePdvIdeal());
        assertEquals(33, meta.getPorcentagemPdvIdeal().intValue());
        // Reaching the percentage is enough: at 0% every client is ideal, clients 2 and 3 with 0% too.
        Session.getConfiguracaoSistema().setAtingPDVIdeal(0);
        assertEquals(3, metaDe(rules, hoje, hoje).getQuantidadePdvIdeal());

        // Another day's route: the same clients, all off today's route.
        DiaSemana outro = DiaSemana.getByCodigo(hoje.getCodigo() % 7 + 1);
        // The second argument is still today; with a route day other than today, every client is
        // reported off route.
        for (ClienteResumo c : rules.carregarClientesResumoRota(outro, hoje)) {
            assertTrue(c.isForaRota());
        }
    }

    /**
     * Reloads the clients only for the side effect on rules.metaRota; the returned list is
     * discarded.
     */
    private static MetaRota metaDe(ClienteRules rules, DiaSemana dia, DiaSemana hoje) {
        rules.carregarClientesResumoRota(dia, hoje);
        return rules.metaRota;
    }
}

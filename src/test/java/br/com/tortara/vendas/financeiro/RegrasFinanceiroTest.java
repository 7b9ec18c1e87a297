package br.com.tortara.vendas.financeiro;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.rules.ClienteTituloAbertoRules;
import br.com.tortara.vendas.migracao.view.AvaliacaoCreditoViewImpl;
import br.com.tortara.vendas.migracao.view.DevolucoesViewImpl;
import br.com.tortara.vendas.migracao.view.HistoricoVendasViewImpl;
import br.com.tortara.vendas.migracao.view.TitulosEmAbertoViewImpl;

import static br.com.tortara.vendas.financeiro.AvaliacaoCreditoTest.ponteiros;
import static br.com.tortara.vendas.financeiro.SaldoDescontoTest.pedidoComDesconto;
import static br.com.tortara.vendas.financeiro.TitulosEmAbertoTest.dia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under the titles, credit evaluation, discount balance, returns and history screens. */
@RunWith(RobolectricTestRunner.class)
public class RegrasFinanceiroTest {

    @Test
    public void aAvaliacaoDeCreditoSoMostraOsCartoesDasPendenciasQueOClienteTem() throws Exception {
        Vendedor vendedor = new Vendedor().noMenu();

        // Class 6, nothing pending: only the red pointer, no cards.
        Activity tela = vendedor.abrir(AvaliacaoCreditoViewImpl.class, AvaliacaoCreditoViewImpl.CODIGO_CLIENTE, 3);
        assertEquals(Arrays.asList(true, false, false, false, false, false), ponteiros(tela));
        assertEquals("== AvaliacaoCreditoViewImpl\nAvaliação de crédito\nClasse de Risco: 6\nDados de: 20/10/2026\n",
                vendedor.dispositivo.tela());
        vendedor.dispositivo.passo("voltar");

        // Class 4, market pendencies, an open title and a document missing: the documents line too.
        tela = vendedor.abrir(AvaliacaoCreditoViewImpl.class, AvaliacaoCreditoViewImpl.CODIGO_CLIENTE, 1);
        assertEquals(Arrays.asList(false, false, true, false, false, false), ponteiros(tela));
        assertEquals("== AvaliacaoCreditoViewImpl\nAvaliação de crédito\nClasse de Risco: 4\nDados de: 01/12/2026\n"
                + "Pendências do PDV\nSim\nSim\nSim\nSim\n"
                + "Documentos: Contrato Social\nPossui títulos em aberto vencidos\n1% dos títulos em atraso nos últimos 4 meses\n",
                vendedor.dispositivo.tela());
    }

    @Test
    public void osTitulosSomamOTotalDoClienteEOsVencidosSaoOsDeVencimentoAteHoje() throws Exception {
        new Vendedor().noMenu();
        ClienteTituloAbertoRules titulos = new ClienteTituloAbertoRules();

        assertEquals(0, new BigDecimal("300.40").compareTo(new ClienteRules().calcularTotalTitulosEmAberto(1)));
        assertEquals(0, BigDecimal.ZERO.compareTo(new ClienteRules().calcularTotalTitulosEmAberto(3)));

        assertEquals(Arrays.asList(5001, 5002), numeros(titulos.listarTitulosVencidos(1, false)));
        // The oldest overdue title only.
        assertEquals(Arrays.asList(5001), numeros(titulos.listarTitulosVencidos(1, true)));

        // One title not negotiated is enough; a client with no titles counts as negotiated.
        assertFalse(titulos.isTodosTitulosNegociados(1));
        assertTrue(titulos.isTodosTitulosNegociados(3));
    }

    private static List<Integer> numeros(List<ClienteTituloAberto> lista) {
        List<Integer> numeros = new ArrayList<>();
        for (ClienteTituloAberto t : lista) {
            numeros.add(t.getNumeroTitulo());
        }
        return numeros;
    }

    @Test
    public void oSaldoFinalDescontaOsPdvsDoTipoSemPisoEOsOutrosTiposFicamIntactos() throws Exception {
        Vendedor vendedor = new Vendedor().noMenu();
        pedidoComDesconto(900, 1, 200.0, 35.5);
        pedidoComDesconto(901, 2, 5000.0, 1200.0);

        vendedor.dispositivo.passo("menu nav_item_saldo_desconto");

        // 1000 - 35.50 - 1200 = -235.50: the balance may go below zero. Each PDV is listed, by name.
        assertEquals("== SaldoDescontoViewImpl\nSaldo de Desconto\nCERVEJA\nR$ 1,000.00\nR$ 1,235.50\nR$ -235.50\n"
                + "2\n" + dia(0) + "\nR$ 5,000.00\nR$ 1,200.00\n1\n" + dia(0) + "\nR$ 200.00\nR$ 35.50\n"
                + "REFRIGERANTE\nR$ 250.00\nR$ 0.00\nR$ 250.00\n", vendedor.dispositivo.tela());
    }

    @Test
    public void oClienteSemTitulosDevolucoesNemVendasVeOsAvisosDasTelas() throws Exception {
        Vendedor vendedor = new Vendedor().noMenu().comCliente(3);

        vendedor.abrir(TitulosEmAbertoViewImpl.class, null, 0);
        assertEquals("== TitulosEmAbertoViewImpl\nTítulos em aberto\nNenhum título em aberto.\n", vendedor.dispositivo.tela());
        vendedor.dispositivo.passo("voltar");

        vendedor.abrir(DevolucoesViewImpl.class, DevolucoesViewImpl.CODIGO_CLIENTE, 3);
        assertEquals("== DevolucoesViewImpl\nDevoluções\nNenhuma informação encontrada.\n", vendedor.dispositivo.tela());
        vendedor.dispositivo.passo("voltar");

        FragmentActivity historico = (FragmentActivity) vendedor.abrir(HistoricoVendasViewImpl.class, null, 0);
        List<String> abas = new ArrayList<>();
        for (Fragment aba : historico.getSupportFragmentManager().getFragments()) {
            abas.add(Vendedor.textos(aba.getView()));
        }
        assertEquals(Arrays.asList("Nenhuma venda no histórico.\n", "Nenhuma venda no histórico.\n"), abas);
    }
}

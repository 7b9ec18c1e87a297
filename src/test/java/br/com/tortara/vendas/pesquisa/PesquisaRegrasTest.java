/*
 * Robolectric test that checks the rule classes behind the surveys directly, then walks BAR DO
 * ZE's visit into not adhering. It covers which of clients 1 and 2 have pending surveys and the
 * TTC price checks at their boundaries, using product 1 loaded for client 2. It also covers the
 * blacklist flag. The UI part confirms that not adhering resets the client's stored flags, returns
 * CANCELADO, and hands the visit to the Thomas survey.
 */
package br.com.tortara.vendas.pesquisa;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;

import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.rules.PesquisaNgeRules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the surveys rest on: which client has which survey, price ranges, non-adhesion. */
@RunWith(RobolectricTestRunner.class)
public class PesquisaRegrasTest {

    @Test
    public void asPesquisasPendentesOsLimitesDePrecoEANaoAdesao() throws Exception {
        // The visit is started first so the device sits on the execução survey for the UI part at
        // the end.
        Dispositivo dispositivo = Visita.visitar();

        // Pending surveys: BAR DO ZE has the execução, adesão, NGE and Thomas ones; MERCADO BOM PRECO none.
        // A visit opens the NGE one only when no execução nor adesão is pending, so BAR DO ZE's goes
        // execução, adesão, Thomas, order.
        ClienteRules cliente = new ClienteRules();
        // Client 2 is BAR DO ZE and client 1 MERCADO BOM PRECO.
        assertTrue(cliente.hasPesquisaExecucao(2));
        assertFalse(cliente.hasPesquisaExecucao(1));
        assertTrue(cliente.adesaoPrecoCliente(2));
        assertFalse(cliente.adesaoPrecoCliente(1));
        assertTrue(new PesquisaNgeRules().isExecutarPesquisa(2));
        assertFalse("NGE survey not enabled", new PesquisaNgeRules().isExecutarPesquisa(1));
        assertTrue(cliente.pesquisaThomasCliente(2));
        assertFalse(cliente.pesquisaThomasCliente(1));

        // Product 1: TTC adhered 5.00, range 4.00..6.00, adhered by the server and not expired.
        AdesaoPrecoProdutoRules regras = new AdesaoPrecoProdutoRules();
        // The first adhesion product loaded for client 2 is product 1.
        AdesaoPrecoProduto produto = regras.carregarAdesaoPrecoProdutoListPorCodigoCliente(2).get(0);
        // A zero collected price is never valid.
        assertFalse(regras.valorColetadoTtcEhValido(BigDecimal.ZERO, produto));
        assertTrue(regras.valorColetadoTtcEhValido(new BigDecimal("5.00"), produto));
        // 5.01 is inside the 4.00..6.00 range but above the adhered 5.00, so it is rejected.
        assertFalse("above the adhered TTC", regras.valorColetadoTtcEhValido(new BigDecimal("5.01"), produto));
        // The minimum is exclusive: 3.99 is below it and 4.00 is not.
        assertTrue(regras.valorColetadoTtcEhMenorTTCMinimo(new BigDecimal("3.99"), produto));
        assertFalse(regras.valorColetadoTtcEhMenorTTCMinimo(new BigDecimal("4.00"), produto));
        // The maximum is exclusive the same way: 6.01 is above it and 6.00 is not.
        assertTrue(regras.valorColetadoTccEhMaiorTTccMaximo(new BigDecimal("6.01"), produto));
        assertFalse(regras.valorColetadoTccEhMaiorTTccMaximo(new BigDecimal("6.00"), produto));
        assertTrue(regras.existeProdutoAderidoValido(Collections.singletonList(produto)));
        // The flag is set on the loaded object, which the next checks receive.
        produto.setBlackList(true);
        assertFalse("blacklisted", regras.existeProdutoAderidoValido(Collections.singletonList(produto)));
        // A blacklisted product also allows no TTC collection.
        assertFalse(regras.permitirColetaTTC(produto));

        // Not adhering, after the execução survey left unanswered: the client's collected prices are
        // reset, the caller gets CANCELADO and the visit goes on to the Thomas survey.
        dispositivo.passo("voltar");
        Activity adesao = dispositivo.atual();
        // The back step before this leaves the execução survey unanswered; the adhesion screen
        // then on top is captured before the tap.
        dispositivo.passo("clicar activity_processo_adecsao_ttc_botao_nao_aderir");
        // The positive answer confirms not adhering.
        dispositivo.passo("dialogo positivo");
        assertTrue(adesao.isFinishing());
        assertEquals("CANCELADO", shadowOf(adesao).getResultIntent().getBundleExtra("RESULT_ACTIVITY").getString("STATUS"));
        // Both product rows are reset to 0|0. The rows are equal, so their order does not matter.
        assertEquals("[0|0, 0|0]", Visita.consultar(
                "SELECT IndAlteradoUsuario, IndAderidoUsuario FROM AdesaoPrecoProduto WHERE CodigoCliente = ?", "2").toString());
        // The visit skips the rest of the adhesion and opens the Thomas survey next.
        assertTrue(dispositivo.tela(), dispositivo.tela().startsWith("== PesquisaThomasListarPilaresViewImpl"));
    }
}

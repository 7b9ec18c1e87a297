/*
 * Two flows of comodato requests during a visit. The first switches on comodato 2.0 tied to the
 * order through comodatoVinculadoAoPedido, which ComodatoAtivoGiroTest also calls. It checks that
 * the client's pre-check comes before the request and that an order with no lendable packaging
 * offers nothing. The second requests a bottle crate from the order screen's drawer, checks the
 * rows it saves, and checks that the request list is shown again.
 */
package br.com.tortara.vendas.finalizacao;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.session.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comodato requests made during the visit, from the close screen and from the order screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ComodatoTest {

    /**
     * With comodato 2.0 tied to the order (the close screen's vasilhame button), the client's
     * pre-checks come first; PADARIA CENTRAL's register is out of date (carga).
     */
    @Test
    public void solicitarComodatoAtivoGiroMostraAsCriticasDoClienteAntes() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        comodatoVinculadoAoPedido();
        // Route row 2 with 2 of order row 0. Unlike ComodatoAtivoGiroTest's order with 6 of row 3,
        // nothing in this order can be lent.
        Atendimento.resumo(dispositivo, 2, 2);
        dispositivo.passo("clicar layout_vasilhame_finalizar_pedido");

        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ComodatarAtivoGiroViewImpl") && tela.contains("Crítica da solicitação de comodato")
                && tela.contains("CADASTRO DO PDV DESATUALIZADO"));
        // Closing the pre-check notice is what makes the request button reachable.
        dispositivo.passo("dialogo positivo");
        // None of the order's products has a packaging that can be lent.
        dispositivo.passo("clicar layout_solicitar_comodatar_ativo_giro");
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Não há produtos disponíveis para comodato."));
    }

    /** The switches of comodato 2.0 tied to the order, which the carga leaves off. */
    static void comodatoVinculadoAoPedido() {
        ConfiguracaoSistema configuracao = Session.getConfiguracaoSistema();
        // Edits the session's configuration object in place, so the screens opened later in the
        // same test read these switches.
        configuracao.addProjeto(98, ConfiguracaoSistema.COMODATO_2);
        configuracao.setVinculoComodatoPedido(true);
    }

    @Test
    public void solicitarGarrafeiraGravaAGarrafeiraESuasGarrafas() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Passos.visitar(dispositivo, 0);
        // Reached through a menu step while the order screen is open, with no item filled first.
        dispositivo.passo("menu nav_item_pedido_solicitar_comodatos");
        // Kept to check that confirming the crate brings back this same screen.
        Activity solicitacoes = dispositivo.atual();

        dispositivo.passo("clicar layout_solicitar_comodatar_ativo_giro");
        dispositivo.passo("clicar layout_selecionar_material_comodatar_garrafeira");
        // Takes the first item of the list the material selector opens. The second "escolher 0"
        // takes the first bottle the same way.
        dispositivo.passo("escolher 0");
        dispositivo.passo("clicar layout_selecionar_garrafa_comodatar_garrafeira");
        dispositivo.passo("escolher 0");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ComodatarGarrafeiraViewImpl") && tela.contains("GARRAFEIRA PLASTICA 24") && tela.contains("GARRAFA 600ML"));
        dispositivo.passo("digitar edittext_quantidade_comodatar_garrafeira 2");
        dispositivo.passo("clicar layout_confirmar_comodatar_garrafeira");

        assertEquals(solicitacoes, dispositivo.atual());
        // The list joins rows with ", ", so two rows are saved. The first is the crate: material
        // 10, quantity 2, bottle 20. The second is the bottles: material 20, quantity 48 (2 crates
        // × the 24 in GARRAFEIRA PLASTICA 24), bottle 0.
        assertEquals("[10 | 2 | 20, 20 | 48 | 0]", Atendimento.consultar(
                "SELECT CodigoMaterial, Quantidade, CodigoVasilhame FROM SolicitacaoComodato WHERE CodigoCliente = 1 ORDER BY CodigoSolicitacao").toString());
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("GARRAFEIRA PLASTICA 24") && tela.contains("GARRAFA 600ML"));
    }
}

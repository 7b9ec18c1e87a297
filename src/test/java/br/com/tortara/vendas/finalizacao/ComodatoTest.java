package br.com.tortara.vendas.finalizacao;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.migracao.view.ComodatarAtivoGiroViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comodato requests made during the visit, from the order screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ComodatoTest {

    /** From the close screen's vasilhame button: the client's pre-checks come first. */
    @Test
    public void solicitarComodatoAtivoGiroMostraAsCriticasDoClienteAntes() throws Exception {
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(2, false);
        Bundle extras = new Bundle();
        extras.putInt("codigoCliente", 2);
        extras.putParcelable("order", atendimento.pedido(2, "10.00", 2));
        atendimento.abrir(ComodatarAtivoGiroViewImpl.class, extras, 0);

        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ComodatarAtivoGiroViewImpl") && tela.contains("Crítica da solicitação de comodato")
                && tela.contains("CADASTRO DO PDV DESATUALIZADO"));
        atendimento.dispositivo.passo("dialogo positivo");
        // None of the order's products has a packaging that can be lent.
        atendimento.dispositivo.passo("clicar layout_solicitar_comodatar_ativo_giro");
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Não há produtos disponíveis para comodato."));
    }

    @Test
    public void solicitarGarrafeiraGravaAGarrafeiraESuasGarrafas() throws Exception {
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(1, false);
        Bundle extras = new Bundle();
        extras.putInt("codigoCliente", 1);
        extras.putParcelable("order", atendimento.pedido(1, "10.00", 2));
        extras.putBoolean("solicitarGarrafeira", true);
        Activity solicitacoes = atendimento.abrir(ComodatarAtivoGiroViewImpl.class, extras, 0);

        atendimento.dispositivo.passo("clicar layout_solicitar_comodatar_ativo_giro");
        atendimento.dispositivo.passo("clicar layout_selecionar_material_comodatar_garrafeira");
        atendimento.dispositivo.passo("escolher 0");
        atendimento.dispositivo.passo("clicar layout_selecionar_garrafa_comodatar_garrafeira");
        atendimento.dispositivo.passo("escolher 0");
        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ComodatarGarrafeiraViewImpl") && tela.contains("GARRAFEIRA PLASTICA 24") && tela.contains("GARRAFA 600ML"));
        atendimento.dispositivo.passo("digitar edittext_quantidade_comodatar_garrafeira 2");
        atendimento.dispositivo.passo("clicar layout_confirmar_comodatar_garrafeira");

        assertEquals(solicitacoes, atendimento.dispositivo.atual());
        assertEquals("[10 | 2 | 20, 20 | 48 | 0]", Atendimento.consultar(
                "SELECT CodigoMaterial, Quantidade, CodigoVasilhame FROM SolicitacaoComodato WHERE CodigoCliente = 1 ORDER BY CodigoSolicitacao").toString());
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("GARRAFEIRA PLASTICA 24") && tela.contains("GARRAFA 600ML"));
    }
}

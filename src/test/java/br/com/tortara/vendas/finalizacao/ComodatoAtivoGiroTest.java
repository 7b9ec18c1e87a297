package br.com.tortara.vendas.finalizacao;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.tortara.vendas.migracao.view.ComodatarAtivoGiroViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comodato of returnable packaging (ativo giro) requested for the products of the order. */
@RunWith(RobolectricTestRunner.class)
public class ComodatoAtivoGiroTest {

    /** Past the client's pre-check, the order's MALZBIER 600ML (bottle 20) is requested and saved. */
    @Test
    public void solicitarComodatoAtivoGiroGravaASolicitacaoDoProduto() throws Exception {
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(2, false);
        Bundle extras = new Bundle();
        extras.putInt("codigoCliente", 2);
        extras.putParcelable("order", atendimento.pedido(2, "10.00", 1, 1, 1, 6));
        atendimento.abrir(ComodatarAtivoGiroViewImpl.class, extras, 0);
        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("CADASTRO DO PDV DESATUALIZADO"));
        atendimento.dispositivo.passo("dialogo positivo");

        atendimento.dispositivo.passo("clicar layout_solicitar_comodatar_ativo_giro");
        atendimento.dispositivo.passo("linha spinner_produtos_comodatar_dialog 1");
        atendimento.dispositivo.passo("digitar edittext_quantidade_comodatar_dialog 4");
        atendimento.dispositivo.passo("clicar button_confirmar_comodatar_dialog");

        assertEquals("Comodato salvo com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals("[2 | 20 | 4 | 4 | CERVEJA MALZBIER 600ML | null]", Atendimento.consultar(
                "SELECT CodigoCliente, CodigoEmbalagem, Quantidade, CodigoProduto, NomeProduto, CodigoPedido FROM SolicitacaoComodatoProduto").toString());
    }
}

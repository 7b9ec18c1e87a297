package br.com.tortara.vendas.finalizacao;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import br.com.tortara.vendas.migracao.view.ConsultarComodatosViewImpl;

import static org.junit.Assert.assertTrue;

/** The client's comodato contracts, from the order screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ConsultarComodatosTest {

    @Test
    public void consultarComodatosListaOsContratosDoClienteComSeusItens() throws Exception {
        Atendimento atendimento = new Atendimento();
        Bundle extras = new Bundle();
        extras.putInt("codigoCliente", 1);
        atendimento.abrir(ConsultarComodatosViewImpl.class, extras, 0);

        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ConsultarComodatosViewImpl"));
        assertTrue(tela, tela.contains("5001") && tela.contains("GELADEIRA 2 PORTAS") && tela.contains("GARRAFEIRA 24 GARRAFAS"));
        assertTrue(tela, tela.contains("5002") && tela.contains("JOGO DE MESA"));
    }
}

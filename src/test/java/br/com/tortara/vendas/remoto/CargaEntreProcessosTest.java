/*
 * Runs the contingency app in another process and records every binder transaction that crosses
 * it, as "interface descriptor#code", in OutroProcesso.transacoes. The carga screen first sends an
 * unknown matrícula and shows the error, then succeeds with unidade, área and setor and moves on
 * to the login. The recorded list must match the exact order of requests and status callbacks. It
 * is cleared after the contingency host is set up and before the app starts, so only this run's
 * traffic counts.
 */
package br.com.tortara.vendas.remoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.stubs.binder.OutroProcesso;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The carga screen and the contingency app in two processes: the app's requests go through
 * CargaDescargaInterface's Proxy, the statuses come back through VendasCargaDescargaInterface's.
 */
@RunWith(RobolectricTestRunner.class)
public class CargaEntreProcessosTest {

    @Test
    public void osStatusDaContingenciaEmOutroProcessoConduzemATelaDeCarga() throws Exception {
        Dispositivo dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // Must come after Hosts.iniciar and before dispositivo.iniciar, so the app binds across
        // processes from its first start.
        Hosts.contingenciaEmOutroProcesso();
        OutroProcesso.transacoes.clear();
        dispositivo.iniciar();

        // An unknown matrícula: the contingency app's ERRO_MATRICULA reaches the screen.
        dispositivo.passo("digitar matricula 999");
        dispositivo.passo("clicar fazer_carga");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Matrícula não encontrada. Informe a unidade, a área e o setor."));
        // The negative button closes the error and keeps the carga form.
        dispositivo.passo("dialogo negativo");

        // The carga by unidade, área and setor arrives, CARGA_CONCLUIDA leads to its import.
        dispositivo.passo("digitar unidade 1001");
        dispositivo.passo("digitar area 1");
        dispositivo.passo("digitar setor 10");
        dispositivo.passo("clicar fazer_carga");
        // The NPS survey may open over the login; back closes it when it does, so the check below
        // sees the login either way.
        if (dispositivo.atual().getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== LoginViewImpl") && tela.contains("JOAO DA SILVA"));

        // Each entry is the interface descriptor, "#", and the transaction code: code 1 on
        // CargaDescargaInterface is the matrícula request, code 2 the carga by unidade, and code 1
        // on VendasCargaDescargaInterface is each status sent back.
        String contingencia = "br.com.evmevo.service.remoteapi.CargaDescargaInterface#";
        String vendas = "br.com.evmevo.service.remoteapi.VendasCargaDescargaInterface#";
        // doChargeByMatricula, 3 statuses, doCharge, 3 statuses and CARGA_CONCLUIDA.
        assertEquals("[" + contingencia + 1 + ", " + vendas + 1 + ", " + vendas + 1 + ", " + contingencia + 2
                        + ", " + vendas + 1 + ", " + vendas + 1 + ", " + vendas + 1 + "]",
                OutroProcesso.transacoes.toString());
    }
}

package br.com.tortara.vendas.transferencia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.evmevo.service.remoteapi.CargaDescargaEnum;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertTrue;

/** The carga asked through the contingency app when the server has none for the seller. */
@RunWith(RobolectricTestRunner.class)
public class CargaErrosTest {

    @Test
    public void matriculaDesconhecidaPedeUnidadeAreaSetorESemCargaAvisa() throws Exception {
        Dispositivo dispositivo = Vendedor.semCarga();

        dispositivo.passo("digitar matricula 999");
        dispositivo.passo("clicar fazer_carga");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains(CargaDescargaEnum.ERRO_MATRICULA.getMensagem()));
        dispositivo.passo("dialogo negativo");
        assertTrue(dispositivo.atual().findViewById(br.com.tortara.vendas.R.id.unidade).isShown());

        dispositivo.passo("digitar unidade 1001");
        dispositivo.passo("digitar area 9");
        dispositivo.passo("digitar setor 9");
        dispositivo.passo("clicar fazer_carga");
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains(CargaDescargaEnum.CARGA_NAO_ENCONTRADA.getMensagem()));
        dispositivo.passo("dialogo negativo");

        dispositivo.passo("digitar area 1");
        dispositivo.passo("digitar setor 10");
        dispositivo.passo("clicar fazer_carga");
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== LoginViewImpl") || tela.startsWith("== EvaluationActivity"));
    }
}

/*
 * Drives the carga screen for a seller who has no carga. The first test tries a matricula and then
 * unit, area and sector, checking each error message from CargaDescargaEnum until a valid sector
 * leads on to login. The second binds the app's status service the way the contingency app does
 * and pushes status codes into it. Both start from Vendedor.semCarga, read results through
 * dispositivo.tela, and dismiss each error dialog with its negative button before the next
 * attempt.
 */
package br.com.tortara.vendas.transferencia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;

import br.com.evmevo.service.remoteapi.CargaDescargaEnum;
import br.com.evmevo.service.remoteapi.VendasCargaDescargaInterface;
import br.com.tortara.stubs.contingencia.Contingencia;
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
        // Dismissing the unknown-matricula error reveals the unit field, which the next attempt
        // fills.
        assertTrue(dispositivo.atual().findViewById(br.com.tortara.vendas.R.id.unidade).isShown());

        dispositivo.passo("digitar unidade 1001");
        dispositivo.passo("digitar area 9");
        dispositivo.passo("digitar setor 9");
        dispositivo.passo("clicar fazer_carga");
        tela = dispositivo.tela();
        // Area 9 and sector 9 have no carga, so the search fails with the not-found message.
        assertTrue(tela, tela.contains(CargaDescargaEnum.CARGA_NAO_ENCONTRADA.getMensagem()));
        dispositivo.passo("dialogo negativo");

        dispositivo.passo("digitar area 1");
        dispositivo.passo("digitar setor 10");
        dispositivo.passo("clicar fazer_carga");
        tela = dispositivo.tela();
        // Area 1 and sector 10 find a carga; the app may show the evaluation screen before the
        // login.
        assertTrue(tela, tela.startsWith("== LoginViewImpl") || tela.startsWith("== EvaluationActivity"));
    }

    @Test
    public void statusDesconhecidoEAparelhoComCargaSaoErrosNaTelaDeCarga() throws Exception {
        Dispositivo dispositivo = Vendedor.semCarga();
        // The contingency app binds the app's CargaDescargaService and reports, as it does.
        VendasCargaDescargaInterface[] vendas = new VendasCargaDescargaInterface[1];
        RuntimeEnvironment.getApplication().bindService(Contingencia.intentVendas(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                vendas[0] = VendasCargaDescargaInterface.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Lets the binding complete, so onServiceConnected has set vendas[0] before it is used.
        dispositivo.esperar();

        vendas[0].setStatusCarga(CargaDescargaEnum.INICIO_CARGA.getCode());
        // 99 follows a start signal and is shown as the internet error.
        vendas[0].setStatusCarga(99);
        dispositivo.esperar();
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains(CargaDescargaEnum.ERRO_INTERNET_CARGA.getMensagem()));
        dispositivo.passo("dialogo negativo");

        vendas[0].setStatusCarga(CargaDescargaEnum.JA_POSSUI_CARGA.getCode());
        // Lets the status reach the screen before it is read.
        dispositivo.esperar();
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== CargaActivity") && tela.contains(CargaDescargaEnum.JA_POSSUI_CARGA.getMensagem()));
    }
}

package br.com.tortara.vendas.transferencia;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.database.AppDatabase;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.retrofit.RetrofitAdesaoPhotoTokenConfig;
import br.com.tortara.vendas.migracao.services.DeleteUploadItemsJob;
import br.com.tortara.vendas.migracao.services.UploadPhotoJobService;
import br.com.tortara.vendas.migracao.shared.dao.UploadItemDao;
import br.com.tortara.vendas.pesquisa.Visita;
import br.com.tortara.vendas.utils.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The adhesion photos queued on the device (Room, ADESAO_IMAGEM) and the jobs that send and purge them. */
@RunWith(RobolectricTestRunner.class)
public class FotosAdesaoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The visit to BAR DO ZE (route row 1) opens its surveys: the execução one is answered, and on
     * the TTC price adhesion both products' prices are typed and the facade and execution photos
     * taken with the camera; the adhesion is confirmed. Returns the two photos queued.
     */
    private List<UploadItem> fotografar(Dispositivo dispositivo) throws Exception {
        Visita.instalarCamera();
        Passos.visitar(dispositivo, 1);
        dispositivo.passo("clicar row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok:0");
        dispositivo.passo("clicar row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok:1");
        dispositivo.passo("clicar activity_pesquisa_execucao_fab_finalizar");
        dispositivo.passo("digitar row_recyclerview_protudo_adesao_edt_coleta_tcc:0 450");
        dispositivo.passo("digitar row_recyclerview_protudo_adesao_edt_coleta_tcc:1 750");
        dispositivo.passo("clicar activity_processo_adecsao_ttc_botao_prosseguir");
        dispositivo.passo("linha recyclerFachada 0");
        Visita.fotografar(dispositivo, dispositivo.atual());
        dispositivo.passo("linha recyclerExecucao 0");
        Visita.fotografar(dispositivo, dispositivo.atual());
        dispositivo.passo("clicar botao_confirmar_adesao");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Adesão registrada com sucesso."));
        dispositivo.passo("dialogo negativo");
        List<UploadItem> fotos = AppDatabase.getInstance(app).uploadItemDao().getAll();
        assertEquals(2, fotos.size());
        return fotos;
    }

    @Test
    public void aFotoVaiComOTokenEComTokenRecusadoFicaPendente() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        List<UploadItem> tiradas = fotografar(dispositivo);
        UploadItemDao fotos = AppDatabase.getInstance(app).uploadItemDao();

        // First run: no token yet; it is fetched and the job scheduled again.
        assertNotNull(Hosts.executarJob(UploadPhotoJobService.class));
        assertTrue(Vendedor.aguardar(dispositivo, () -> new RetrofitAdesaoPhotoTokenConfig().tokenValido()));

        // The API no longer accepts the token: 401, the photos stay queued and the token is dropped.
        Hosts.servidor.revogarTokensEvidencias();
        assertNotNull(Hosts.executarJob(UploadPhotoJobService.class));
        assertTrue(Vendedor.aguardar(dispositivo, () -> !new RetrofitAdesaoPhotoTokenConfig().tokenValido()));
        assertEquals(2, fotos.getAllNotSync().size());
        assertFalse(new File(Hosts.servidor.pasta(), "evidencias").exists());

        // Nothing schedules the job again until the app's next start: a new token, and the photos go.
        Dispositivo reinicio = new Dispositivo();
        Hosts.entrar(reinicio);
        assertNotNull(Hosts.executarJob(UploadPhotoJobService.class));
        assertTrue(Vendedor.aguardar(reinicio, () -> new RetrofitAdesaoPhotoTokenConfig().tokenValido()));
        assertNotNull(Hosts.executarJob(UploadPhotoJobService.class));
        assertTrue(Vendedor.aguardar(reinicio, () -> fotos.getAllNotSync().isEmpty()));
        for (UploadItem foto : tiradas) {
            File arquivo = new File(foto.getImageSrc());
            assertTrue(new File(Hosts.servidor.pasta(), "evidencias/" + foto.getCodigoAdesao() + "/"
                    + Data.formataAnoMes(foto.getDataRegistro()) + "_" + arquivo.getName()).isFile());
            assertFalse(arquivo.exists());
        }
    }

    @Test
    public void umBancoDeFotosDaVersao1NaoImpedeAsFotos() throws Exception {
        // The app was updated over a photo database left at schema version 1.
        File arquivo = app.getDatabasePath("vendas_migracao.db");
        arquivo.getParentFile().mkdirs();
        SQLiteDatabase antigo = SQLiteDatabase.openOrCreateDatabase(arquivo, null);
        antigo.setVersion(1);
        antigo.close();

        fotografar(Passos.naRota());
    }

    @Test
    public void fotosDeSeteDiasOuMaisSaoApagadas() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        List<UploadItem> tiradas = fotografar(dispositivo);
        UploadItemDao fotos = AppDatabase.getInstance(app).uploadItemDao();
        // The app dates a photo by java.util.Date, the JVM's own clock: the host's clock (Robolectric's
        // SystemClock) does not move it, so no photo can be taken days ago on the screen. The two
        // photos just taken are dated back instead, one 7 days and the other 6.
        UploadItem antiga = tiradas.get(0);
        antiga.dataRegistro = Data.incremetarDia(antiga.getDataRegistro(), -7);
        fotos.update(antiga);
        UploadItem recente = tiradas.get(1);
        recente.dataRegistro = Data.incremetarDia(recente.getDataRegistro(), -6);
        fotos.update(recente);

        assertNotNull(Hosts.executarJob(DeleteUploadItemsJob.class));
        // The job deletes the row, then its file: both are waited for.
        assertTrue(Vendedor.aguardar(dispositivo, () -> fotos.getAll().size() == 1 && !new File(antiga.getImageSrc()).exists()));
        assertEquals(recente.getCodigoImagem(), fotos.getAll().get(0).getCodigoImagem());
        assertFalse(new File(antiga.getImageSrc()).exists());
    }
}

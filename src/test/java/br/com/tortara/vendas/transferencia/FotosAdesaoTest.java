package br.com.tortara.vendas.transferencia;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.database.AppDatabase;
import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.retrofit.RetrofitAdesaoPhotoTokenConfig;
import br.com.tortara.vendas.migracao.services.DeleteUploadItemsJob;
import br.com.tortara.vendas.migracao.services.UploadPhotoJobService;
import br.com.tortara.vendas.migracao.shared.dao.UploadItemDao;
import br.com.tortara.vendas.utils.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The adhesion photos queued on the device (Room, ADESAO_IMAGEM) and the jobs that send and purge them. */
@RunWith(RobolectricTestRunner.class)
public class FotosAdesaoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A photo taken at an adhesion and queued as the adhesion screen saves it. */
    private UploadItem fotografar(String codigoAdesao, String nome, Date quando) throws Exception {
        File foto = new File(Dispositivo.armazenamento(), "vendas/fotos/" + nome);
        foto.getParentFile().mkdirs();
        Files.write(foto.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        UploadItem item = new UploadItem(quando, 1);
        item.setImageSrc(foto.getAbsolutePath());
        item.setTipoElemento(TypeUploadAdesao.FACHADA);
        item.setCodigoImagem(nome);
        item.setCodigoAdesao(codigoAdesao);
        AppDatabase.getInstance(app).uploadItemDao().insert(item);
        return item;
    }

    @Test
    public void aFotoVaiComOTokenEComTokenRecusadoFicaPendente() throws Exception {
        Dispositivo dispositivo = Vendedor.noMenu();
        UploadItemDao fotos = AppDatabase.getInstance(app).uploadItemDao();
        UploadItem fachada = fotografar("110_1_20261214100000", "fachada.jpg", new Date());

        // First run: no token yet; it is fetched and the job scheduled again.
        assertNotNull(Hosts.executarJob(UploadPhotoJobService.class));
        assertTrue(Vendedor.aguardar(dispositivo, () -> new RetrofitAdesaoPhotoTokenConfig().tokenValido()));
        assertNotNull(Hosts.executarJob(UploadPhotoJobService.class));
        assertTrue(Vendedor.aguardar(dispositivo, () -> fotos.getAllNotSync().isEmpty()));
        assertTrue(new File(Hosts.servidor.pasta(), "evidencias/110_1_20261214100000/"
                + Data.formataAnoMes(new Date()) + "_fachada.jpg").isFile());
        assertFalse(new File(fachada.getImageSrc()).exists());

        // The API no longer accepts the token: 401, the photo stays queued and the token is dropped.
        Hosts.servidor.revogarTokensEvidencias();
        fotografar("110_1_20261214110000", "execucao.jpg", new Date());
        UploadPhotoJobService.scheduleJob(app);
        assertNotNull(Hosts.executarJob(UploadPhotoJobService.class));
        assertTrue(Vendedor.aguardar(dispositivo, () -> !new RetrofitAdesaoPhotoTokenConfig().tokenValido()));
        assertEquals(1, fotos.getAllNotSync().size());
        assertFalse(new File(Hosts.servidor.pasta(), "evidencias/110_1_20261214110000").exists());
    }

    @Test
    public void fotosDeSeteDiasOuMaisSaoApagadas() throws Exception {
        Dispositivo dispositivo = Vendedor.noMenu();
        UploadItemDao fotos = AppDatabase.getInstance(app).uploadItemDao();
        UploadItem antiga = fotografar("110_1_20261207100000", "antiga.jpg", Data.incremetarDia(new Date(), -7));
        fotografar("110_1_20261213100000", "recente.jpg", Data.incremetarDia(new Date(), -6));

        assertNotNull(Hosts.executarJob(DeleteUploadItemsJob.class));
        assertTrue(Vendedor.aguardar(dispositivo, () -> fotos.getAll().size() == 1));
        assertEquals("recente.jpg", fotos.getAll().get(0).getCodigoImagem());
        assertFalse(new File(antiga.getImageSrc()).exists());
    }
}

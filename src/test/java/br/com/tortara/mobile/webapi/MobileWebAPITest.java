/*
 * Tests how MobileWebAPI.initialize installs the configuration file under external storage: it
 * writes the shipped file when none is installed, keeps a newer installed one, replaces an older
 * one, and leaves a malformed one untouched while throwing.
 */
package br.com.tortara.mobile.webapi;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The web-api configuration that the eWave clients read: installed from the one the app ships. */
@RunWith(RobolectricTestRunner.class)
public class MobileWebAPITest {

    private File instalada;

    @Before
    public void semConfiguracaoInstalada() {
        new Dispositivo();
        instalada = new File(Environment.getExternalStorageDirectory(), "mobilewebapi/configuration.json");
        // Removing the installed file before each test makes every case start with none; delete
        // just returns false when the file is absent.
        instalada.delete();
    }

    private void instalar(String json) throws Exception {
        // The folder may not exist yet, so it is created before the UTF-8 text is written.
        instalada.getParentFile().mkdirs();
        Files.write(instalada.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void semArquivoInstaladoAConfiguracaoEmpacotadaEInstalada() throws Exception {
        try {
            MobileWebAPI.Environment();
            fail("sem arquivo não há configuração");
        } catch (ConfigurationException e) {
            // The cause shows the failure came from the absent file, not from parsing.
            assertTrue(e.getCause() instanceof FileNotFoundException);
        }

        MobileWebAPI.initialize(RuntimeEnvironment.getApplication());

        assertTrue(instalada.exists());
        assertTrue(MobileWebAPI.isCDDEnvironment());
        assertFalse(MobileWebAPI.isRevendaEnvironment());
    }

    @Test
    public void aInstaladaSoETrocadaPorVersaoMaisNovaEComErroNaoETocada() throws Exception {
        instalar("{\"environment\": \"REVENDA\", \"version\": 1}");
        MobileWebAPI.initialize(RuntimeEnvironment.getApplication());
        // Version 1 installed stays, while version 0 is replaced by the shipped file, which
        // reports CDD: the shipped version is above 0 and not above 1.
        assertEquals("REVENDA", MobileWebAPI.Environment());

        instalar("{\"environment\": \"REVENDA\", \"version\": 0}");
        MobileWebAPI.initialize(RuntimeEnvironment.getApplication());
        assertEquals("CDD", MobileWebAPI.Environment());

        instalar("{\"environment\": ");
        try {
            MobileWebAPI.initialize(RuntimeEnvironment.getApplication());
            fail("configuração com erro");
        } catch (ConfigurationException e) {
            assertFalse(e.getCause() instanceof FileNotFoundException);
        }
        // The malformed text is still on disk byte for byte after the failed initialize.
        assertEquals("{\"environment\": ", new String(Files.readAllBytes(instalada.toPath()), StandardCharsets.UTF_8));
    }
}

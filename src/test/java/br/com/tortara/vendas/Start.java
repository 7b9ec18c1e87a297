/*
 * A manual driver rather than an assertion test. It cold-starts the app, prints the first screen
 * as text, then replays the steps file one line at a time and prints the screen after each step,
 * so a run can be followed on the console.
 */
package br.com.tortara.vendas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import br.com.tortara.vendas.host.Dispositivo;

/**
 * README's start: runs the app under Robolectric from its launcher and takes the user's steps from
 * a plain steps file (-Dsteps=FILE, one step a line; see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Dispositivo dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        dispositivo.iniciar();
        System.out.println(dispositivo.tela());
        String steps = System.getProperty("steps");
        // Without -Dsteps, the run ends after printing the launch screen.
        if (steps == null) {
            return;
        }
        for (String linha : Files.readAllLines(new File(steps).toPath())) {
            // Blank lines and lines starting with # are skipped. Only the echo is trimmed; passo
            // receives the line as read.
            if (linha.trim().isEmpty() || linha.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + linha.trim());
            dispositivo.passo(linha);
            System.out.println(dispositivo.tela());
        }
    }
}

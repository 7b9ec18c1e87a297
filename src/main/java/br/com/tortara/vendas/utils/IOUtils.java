package br.com.tortara.vendas.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class IOUtils {

    /**
     * caminho is appended straight to the storage path, so it must start with a separator. An
     * existing file with the same name is overwritten, and the content is written as UTF-8.
     */
    public static void escreverArquivo(String caminho, String nome, String conteudo) throws IOException {

        File storage = new File(System.getenv("EXTERNAL_STORAGE"));

        File caminhoBackup = new File(storage.getAbsolutePath() + caminho);

        //Se não tiver pastas criadas, vamos criá-las
        caminhoBackup.mkdirs();

        // Utilizando o try com recursos para escrever os dados e fechar os recursos automaticamente
        try (FileOutputStream fos = new FileOutputStream(caminhoBackup.getAbsolutePath() + "/" + nome);
             OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {

            osw.write(conteudo);
        }

    }

}

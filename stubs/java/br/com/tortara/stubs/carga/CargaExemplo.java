/*
 * Stands in for the carga server: serves the example carga in stubs/data/carga as an arqs.cat
 * (the zip format of the codec stand-in br.com.evmevo.codec.CodecZip), dated the day it is served.
 */
package br.com.tortara.stubs.carga;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CargaExemplo {

    /** Folder of the example XML files, relative to the project folder. */
    public static final String PASTA_DADOS = "stubs/data/carga";

    private static final Pattern DATA = Pattern.compile("\\$\\{DIA([+-]\\d+)\\}");

    private CargaExemplo() {
    }

    /**
     * Writes destino (e.g. $EXTERNAL_STORAGE/vendas/carga/arqs.cat) with every XML file of
     * PASTA_DADOS, its ${DIA+N} dates filled in from dia.
     */
    public static File escrever(File destino, Date dia) throws IOException {
        File[] arquivos = new File(PASTA_DADOS).listFiles((pasta, nome) -> nome.endsWith(".xml"));
        if (arquivos == null) {
            throw new IOException("Pasta de dados da carga não encontrada: " + new File(PASTA_DADOS).getAbsolutePath());
        }
        Arrays.sort(arquivos);
        if (destino.getParentFile() != null) {
            destino.getParentFile().mkdirs();
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(destino))) {
            for (File arquivo : arquivos) {
                String xml = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
                zip.putNextEntry(new ZipEntry(arquivo.getName()));
                zip.write(preencherDatas(xml, dia).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return destino;
    }

    static String preencherDatas(String xml, Date dia) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        Matcher m = DATA.matcher(xml);
        StringBuffer saida = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            c.setTime(dia);
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
            m.appendReplacement(saida, formato.format(c.getTime()));
        }
        m.appendTail(saida);
        return saida.toString();
    }
}

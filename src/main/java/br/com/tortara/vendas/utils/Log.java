/*
 * Wraps android.util.Log so each message goes to Logcat and, through log4j, to a rolling file
 * under vendas/log on external storage. The static block creates that folder and configures log4j
 * once, on first use of the class; if the folder can't be made, initialisation fails and later
 * calls to any method fail too. d, i, v and wtf write to the file at debug level, w at warn and e
 * at error, each as [tag] - msg.
 */
package br.com.tortara.vendas.utils;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Classe responsável por logar as mensagens no console e no arquivo de log.
 */
public final class Log {

    private static final String LOG_FILE = "log.txt";

    private static final boolean LOG_TO_FILE = true;

    private static final String LOG_FILE_FOLDER =  File.separator + "vendas" + File.separator + "log";

    private static Logger fileLogger;

    static {
        File storage = new File(System.getenv("EXTERNAL_STORAGE"));

        File folder = new File(storage.getAbsolutePath() + LOG_FILE_FOLDER);

        if(!folder.exists()){
            // isDirectory covers mkdirs returning false because the folder appeared in the
            // meantime.
            boolean success = folder.mkdirs() || folder.isDirectory();
            if(!success){
                throw new RuntimeException("Não foi possível criar a pasta de logs. Pasta: " + LOG_FILE_FOLDER);
            }
        }

        final LogConfigurator logConfigurator = new LogConfigurator();

        logConfigurator.setFileName(storage + LOG_FILE_FOLDER + File.separator + LOG_FILE);
        logConfigurator.setRootLevel(Level.DEBUG);
        // Logcat output comes from the android.util.Log calls below, so log4j writes only the
        // file.
        logConfigurator.setUseLogCatAppender(false);
        // The file rolls at 1024 × 1000 = 1,024,000 bytes with up to five backups; without
        // immediate flush, entries are buffered and may lag behind Logcat.
        logConfigurator.setMaxFileSize(1024 * 1000);
        logConfigurator.setMaxBackupSize(5);
        logConfigurator.setImmediateFlush(false);

        logConfigurator.configure();

        fileLogger = Logger.getLogger(Log.class);
    }

    /**
     * Método que exibe a mensagem de debug e a grava no arquivo de log.
     *
     * @param msg
     *            A mensagem a ser exibida.
     * @return O retorno de {@link android.util.Log#d(String, String)}
     */
    public static int d(String tag, String msg) {
        writeDebugToFile(montarMensagemCompleta(tag, msg));

        return android.util.Log.d(tag, msg);
    }

    public static int e(String tag, String msg) {

        writeErrorToFile(montarMensagemCompleta(tag, msg));

        return android.util.Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {

        writeErrorToFile(montarMensagemCompleta(tag, msg, tr));

        return android.util.Log.e(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        writeDebugToFile(montarMensagemCompleta(tag, msg));

        return android.util.Log.i(tag, msg);
    }

    public static int v(String tag, String msg) {
        writeDebugToFile(montarMensagemCompleta(tag, msg));

        return android.util.Log.v(tag, msg);
    }

    public static int w(String tag, String msg) {

        writeWarningToFile(montarMensagemCompleta(tag, msg));

        return android.util.Log.w(tag, msg);
    }

    /**
     * Written to the file at debug level, not error.
     */
    public static int wtf(String tag, String msg) {
        writeDebugToFile(montarMensagemCompleta(tag, msg));

        return android.util.Log.wtf(tag, msg);
    }

    private static String montarMensagemCompleta(String tag, String msg) {
        return montarMensagemCompleta(tag, msg, null);
    }

    /**
     * A throwable adds a third %s, rendered through toString, so the file gets its class and
     * message but not the stack trace, which only the Logcat call receives.
     */
    private static String montarMensagemCompleta(String tag, String msg, Throwable t) {
        String formato = "[%s] - %s";

        if(t != null){
            formato += " (%s)";
        }

        if(t != null){
            return String.format(formato, tag, msg, t);
        }

        return String.format(formato, tag, msg);
    }

    private static void writeDebugToFile(String msg) {
        if (LOG_TO_FILE) {
            fileLogger.debug(msg);
        }
    }

    private static void writeWarningToFile(String msg) {
        if (LOG_TO_FILE) {
            fileLogger.warn(msg);
        }
    }

    private static void writeErrorToFile(String msg) {
        if (LOG_TO_FILE) {
            fileLogger.error(msg);
        }
    }
}

/*
 * Runs one compression of several input files into one output, or one decompression of a single
 * input, on an AsyncTask background thread. compactar or descompactar records the mode in
 * compactacao and executes with a single Parametro, which doInBackground reads as p[0][0]. The
 * work goes to the native methods when the library loaded and to CodecZip otherwise, which
 * receives this instance. onCodecProgress publishes progress that onProgressUpdate forwards to the
 * listener on the UI thread, and onPostExecute reports success or failure with the same mode flag.
 * An AsyncTask runs only once, so each operation needs a new Codec.
 */
package br.com.tortara.vendas.carga;

import android.os.AsyncTask;

import br.com.evmevo.codec.CodecZip;

public class Codec extends AsyncTask<Codec.Parametro[], Codec.Progresso, Boolean> {

    private IListener listener;
    private boolean compactacao;

    public Codec(IListener listener) {
        this.listener = listener;
    }

    public void compactar(String[] entrada, String saida) {
        this.compactar(entrada, saida, false);
    }

    public void compactar(String[] entrada, String saida, boolean cargaGCAD) {
        // Set before execute so that doInBackground and the callbacks see the mode of this run.
        compactacao = true;
        super.execute(new Parametro[]{new Parametro(entrada, saida, cargaGCAD)});
    }

    public void descompactar(String entrada, String saida) {
        compactacao = false;
        String[] ent = {entrada};
        super.execute(new Parametro[]{new Parametro(ent, saida, false)});
    }

    public void onCodecProgress(boolean compress, int idx, int max, String nomearq) {
        publishProgress(new Progresso(compress, idx, max, nomearq));
    }

    @Override
    protected Boolean doInBackground(Parametro[]... p) {
        onPreExecute();
        Parametro param = p[0][0];
        if (compactacao) {
            return semBibliotecaNativa ? CodecZip.compress(this, param.entrada, param.saida, param.cargaGCAD)
                    : compress(param.entrada, param.saida, param.cargaGCAD);
        } else {
            return semBibliotecaNativa ? CodecZip.decompress(this, param.entrada[0], param.saida)
                    : decompress(param.entrada[0], param.saida);
        }
    }

    @Override
    protected void onProgressUpdate(Progresso... values) {
        if (listener != null) {
            // Each publish from onCodecProgress carries one Progresso, so only the first element
            // is read.
            listener.onCodecProgress(values[0].compactacao, values[0].indice, values[0].total, values[0].nomearq);
        }
    }

    /**
     * The codec's result decides the end: onCodecFinished when it worked, onCodecFailed when not.
     */
    @Override
    protected void onPostExecute(Boolean sucesso) {
        if (listener != null) {
            if (sucesso) {
                listener.onCodecFinished(compactacao);
            } else {
                listener.onCodecFailed(compactacao);
            }
        }
    }

    private native boolean compress(String[] entrada, String saida, boolean cargaGCAD);

    private native boolean decompress(String entrada, String saida);

    static class Parametro {
        private String[] entrada;
        private String saida;
        private boolean cargaGCAD;

        public Parametro(String[] entrada, String saida, boolean cargaGCAD) {
            // Cloned so that later changes to the caller's array do not alter the inputs the task
            // reads.
            this.entrada = entrada.clone();
            this.saida = saida;
            this.cargaGCAD = cargaGCAD;
        }
    }

    static class Progresso {
        private boolean compactacao;
        private int indice;
        private int total;
        private String nomearq;

        public Progresso(boolean compactacao, int indice, int total, String nomearq) {
            this.compactacao = compactacao;
            this.indice = indice;
            this.total = total;
            this.nomearq = nomearq;
        }
    }

    public interface IListener {
        void onCodecProgress(boolean compactacao, int indice, int total, String nomearq);

        void onCodecFinished(boolean compactacao);

        void onCodecFailed(boolean compactacao);
    }

    /**
     * Stays false unless the static initializer fails to link the library, and then holds for the
     * life of the class.
     */
    private static boolean semBibliotecaNativa;

    static {
        // Loading happens when the class is initialised. If the library is missing (e.g. under
        // Robolectric), CodecZip does the same work in Java.
        try {
            System.loadLibrary("br_com_evmevo_codec");
        } catch (UnsatisfiedLinkError e) {
            semBibliotecaNativa = true;
        }
    }
}

/*
 * Runs a background load that reads a JSON list of load-file descriptors, fetches each file's
 * records through the IOrigemCarga given to execute, and inserts them into the local database,
 * then runs post-load SQL commands. Each file is inserted in its own transaction, so a failing
 * record rolls back only that file and the loop moves on. Progress goes through publishProgress to
 * the registered listeners on the UI thread, and a progress call without values signals the end.
 * Listeners must be registered before execute so they receive the early updates.
 */
package br.com.tortara.vendas.carga;

import android.os.AsyncTask;
import android.util.SparseArray;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Cronometro;
import br.com.tortara.vendas.utils.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Carga extends AsyncTask<IOrigemCarga, CargaProcessadaInfo, Boolean>
{
    /**
     * Returns 0 both when Gson produced null, as for empty input, and when the list is empty.
     */
    public int getQuantidadeCargas()
    {
        if(CollectionUtils.isNotEmpty(arquivosCarga))
            return arquivosCarga.size();

        return 0;
    }

    /**
     * Directory that CargaEmXml passes to XMLParser when it looks up each source file.
     */
    public static final String CAMINHO_CARGA = "/vendas/carga/";
    private ArrayList<ArquivoCarga> arquivosCarga;

    public Carga(Reader readerJson)
    {
        Gson gson = new Gson();
        Type typeArquivoCarga = new TypeToken<ArrayList<ArquivoCarga>>() {}.getType();
        // Gson fills ArquivoCarga fields by name through reflection without calling its setters,
        // so "fonte" must be a JSON array of strings.
        this.arquivosCarga = gson.fromJson(readerJson, typeArquivoCarga);
    }
    /**
     * A non-static inner class, so implementations must be created from a Carga instance, as in
     * carga.new OnCargaProcessadaListener() { ... }.
     */
    public abstract class OnCargaProcessadaListener
    {
        public abstract void onArquivoCargaProcessado(CargaProcessadaInfo cargaProcessadaInfo);
        public abstract void onCargaFinalizada();
    }

    private  ArrayList<OnCargaProcessadaListener> cargasProcessadasListeners = new ArrayList<>();

    public void setOnCargaProcessadaListener(OnCargaProcessadaListener onCargaProcessadaListener)
    {
        // Listeners already present by equals are ignored, and each distinct listener receives
        // every update.
        if (!cargasProcessadasListeners.contains(onCargaProcessadaListener))
            cargasProcessadasListeners.add(onCargaProcessadaListener);
    }


    @Override
    protected Boolean doInBackground(IOrigemCarga... params) //params[0] = repositorioCarga
    {
        Cronometro cronometroCarga = new Cronometro();
        Cronometro cronometroArquivoSql = new Cronometro();
        cronometroCarga.iniciar();
        // Exactly one origin is expected; calling execute with no arguments fails here.
        IOrigemCarga repositorioCarga = params[0];

        ConectorWebBD conn = new ConectorWebBD();
        int ordem = 1;

        try {
            // Turning synchronous off speeds up bulk writes at the cost of durability on a crash,
            // while enabling foreign keys makes inserts that break a constraint fail and roll back
            // their file.
            conn.getDatabase().execSQL("PRAGMA synchronous=OFF");
            conn.getDatabase().execSQL("PRAGMA foreign_keys = ON;");

            // Loaded at most once, and only when some file names a project.
            ConfiguracaoSistema configuracaoSistema = null;
            for (ArquivoCarga arquivoCarga : arquivosCarga) {

                boolean carregar = true;
                if (arquivoCarga.getProjeto() != null) {
                    if (configuracaoSistema == null)
                        configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conn);

                    // A file tied to a project is skipped when the configuration is missing or the
                    // project is inactive, and a file without a project is always loaded.
                    carregar = configuracaoSistema != null &&
                               configuracaoSistema.isProjetoAtivo(arquivoCarga.getProjeto());
                }

                if (carregar) {
                    CargaProcessadaInfo info = new CargaProcessadaInfo(
                            arquivoCarga.getLabel() + " (leitura)",
                            "INICIADO",
                            ordem);
                    publishProgress(info);

                    cronometroArquivoSql.iniciar();

                    Log.d("CARGA", "Iniciando leitura da carga: '" + arquivoCarga.getLabel() + "'.");
                    // ArquivoCarga.carregar returns null on failure, and the empty check below
                    // then skips the insert for this file.
                    SparseArray<DtoBase> dtos =  arquivoCarga.carregar(repositorioCarga);

                    Log.d("CARGA", "Finalizando leitura da carga: '" + arquivoCarga.getLabel() + "'.");

                    if (CollectionUtils.isNotEmpty(dtos)) {
                        Log.d("CARGA", "Iniciando insert da carga '" + arquivoCarga.getFonte() + "' .");
                        conn.beginTransaction();

                        try {
                            int i = 0;
                            int total = dtos.size();

                            while (i < total) {
                                // A SparseArray is walked by index, which visits keys in ascending
                                // order.
                                int key = dtos.keyAt(i);
                                DtoBase dto = dtos.get(key);
                                dto.setConectorBD(conn);

                                dto.carregar();

                                i++;

                                // Reports every 25 records and at the last one: with 60 records,
                                // updates go out at 25, 50 and 60.
                                if ((i % 25 == 0) || (i == total)) {
                                    String infoCargaProcessando = arquivoCarga.getLabel() + " (" + i + "/" + total + ")";
                                    publishProgress(new CargaProcessadaInfo(infoCargaProcessando, "PROCESSANDO", ordem));
                                    Log.d("CARGA", arquivoCarga.getFonte() + " (" + i + "/" + total + ")");
                                }
                                // When carregar throws, finalizar is skipped for that record and
                                // the whole file is rolled back.
                                dto.finalizar();
                            }

                            conn.commitTransaction();
                        } catch (Exception e) {
                            // The error is only logged, so the load continues with the next file
                            // and the task still returns true.
                            conn.rollbackTransaction();
                            timber.log.Timber.e(e, "Erro na carga");
                        }
                        Log.d("CARGA", "Finalizando insert da carga '" + arquivoCarga.getFonte() + "' .");
                    }

                    String strInfo = "Tempo de carga '" + arquivoCarga.getFonte() + "': " + cronometroArquivoSql.segundosDecorridosFormatado() + " seg | " + cronometroArquivoSql.minutosDecorridosFormatado() + " min.";
                    if(cronometroArquivoSql.segundosDecorridos() > 1)
                    {
                        Log.i("CARGA", strInfo );
                    }
                    else {
                        Log.d("CARGA", strInfo );
                    }
                }
                // Sent even for skipped files, so ordem counts every descriptor from 1 in list
                // order.
                publishProgress(new CargaProcessadaInfo(arquivoCarga.getLabel(), "FINALIZADO", ordem));
                ordem++;
            }

            // These run outside any transaction, and each failing command is logged and skipped.
            List<String> comandos = (new ComandosPosCarga()).getComandosSql();

            for (String sql : comandos) {
                Log.d("POS_CARGA", "Executando: " + sql);
                try {
                    conn.getDatabase().execSQL(sql);
                }
                catch (Exception e){
                    Log.w("POS_CARGA", "Erro executando: " + sql);
                    Log.w("POS_CARGA", e.toString());
                }
            }

        }
        finally {
            // The connection is closed even when an exception escapes the loop, in which case the
            // completion signal below is never sent.
            conn.desconectar();
        }
        // An empty progress call is how onProgressUpdate tells listeners that the load has
        // finished.
        publishProgress();

        String strInfo = "Tempo de carga total: " + cronometroCarga.segundosDecorridosFormatado() + " seg | " + cronometroCarga.minutosDecorridosFormatado() + " min.";
        Log.w("CARGA", strInfo );
        return true;
    }

    @Override
    protected void onProgressUpdate(CargaProcessadaInfo... values)
    {
        // Runs on the UI thread, and an empty values array means the load has finished.
        for (OnCargaProcessadaListener cp : cargasProcessadasListeners)
        {
            if(values.length==0)
                cp.onCargaFinalizada();
            else
                cp.onArquivoCargaProcessado(values[0]);
        }
    }
}

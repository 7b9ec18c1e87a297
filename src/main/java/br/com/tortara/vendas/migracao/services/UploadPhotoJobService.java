/*
 * Uploads pending evidence photos to a remote service while the audit project is active.
 * onStartJob checks, in order, that the project is active, that the base URL and subscription key
 * are valid, that a token is held, and that unsynced items exist. The first failing check ends the
 * run by returning false. A missing token starts an asynchronous token request; its success stores
 * the token and schedules the job again, so uploads happen on a later run. Each item is sent as
 * its own multipart request, and a shared counter lets the last reply finish the job.
 */
package br.com.tortara.vendas.migracao.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.migracao.UploadItemRules;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.retrofit.RetrofitAdesaoPhotoConfig;
import br.com.tortara.vendas.migracao.retrofit.RetrofitAdesaoPhotoTokenConfig;
import br.com.tortara.vendas.migracao.retrofit.services.AdesaoPhotoTokenService;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPhotoJobService extends JobService {

    private static final String GRANT_TYPE = "client_credentials";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Set at each job start and read from the upload callbacks, which run after onStartJob has
     * returned.
     */
    private UploadItemRules uploadItemRules;

    private static final int UPLOAD_IMAGES_JOB = 1236;

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.d(UploadPhotoJobService.class.getName(), "JOB STARTED");
        uploadItemRules = new UploadItemRules(getApplicationContext());

        ConfiguracaoSistema configuracaoSistema =
                ContextoController.getAtual().getConfiguracaoSistema(new ConectorWebBD());

        // Loaded before the project check, so the list is read even on runs that stop early.
        List<UploadItem> uploadItemList = uploadItemRules.getAllNotSync();

        if (! configuracaoSistema.isProjetoAtivo("PROCESSO TTC AUDITORIA")) {
            return false;
        }

        String baseUrl = configuracaoSistema
                .getParametrosGerais()
                .getReposGravaEvidencTtcBaseUrl();

        String subscriptionKey = configuracaoSistema
                .getParametrosGerais()
                .getReposGravaEvidencTtcOcpApimSubscriptionKey();

        if (! RetrofitAdesaoPhotoConfig.isReposGravaEvidencTtcIValido(baseUrl, subscriptionKey)) {
            return false;
        }

        RetrofitAdesaoPhotoTokenConfig tokenConfig = new RetrofitAdesaoPhotoTokenConfig();

        // The token request runs in the background and this run ends without uploading.
        // recuperarToken schedules a fresh run once a token arrives.
        if (! tokenConfig.tokenValido()) {
            recuperarToken(tokenConfig);
            return false;
        }

        if (uploadItemList.isEmpty()) {
            return false;
        }

        final RetrofitAdesaoPhotoConfig retrofitAdesaoPhotoConfig =
            new RetrofitAdesaoPhotoConfig(baseUrl);

        // The job finishes only when every enqueued upload has reported back.
        final AtomicInteger uploadsPendentes = new AtomicInteger(uploadItemList.size());

        for (UploadItem uploadItem : uploadItemList) {
            final File imageFile = new File(uploadItem.getImageSrc());
            // The reference date is sent as plain text built by Data.formataAnoMes from the item's
            // registration date.
            final RequestBody requestBodyDataReferencia = RequestBody.create(
                MediaType.parse("text/plain"),
                Data.formataAnoMes(uploadItem.getDataRegistro())
            );
            final RequestBody requestBodyContract = RequestBody.create(
                MediaType.parse("text/plain"),
                uploadItem.getCodigoAdesao()
            );
            final RequestBody requestBodyPic = RequestBody.create(
                MediaType.parse("image/*"),
                imageFile
            );
            // The image travels under form field pic with the file's own name.
            final MultipartBody.Part multipartPic = MultipartBody.Part.createFormData(
                "pic", // key
                imageFile.getName(),
                requestBodyPic
            );

            // Calls are enqueued rather than executed, so onStartJob returns true while the
            // replies arrive later on callback threads.
            retrofitAdesaoPhotoConfig
                .adesaoPhotoService()
                .sendPhoto(
                    subscriptionKey,
                    RetrofitAdesaoPhotoTokenConfig.ultimoTokenRecuperadoFormatado(),
                    requestBodyDataReferencia,
                    requestBodyContract,
                    multipartPic
                )
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.d(UploadPhotoJobService.class.getName(), "onResponse " + response.message());

                        // A 401 drops the stored token and calls
                        // cancelarTodasRequisicoesPendentes. This item stays unsynced, and it
                        // still decrements the counter so the job can finish.
                        if (response.code() == 401) {
                            RetrofitAdesaoPhotoTokenConfig.invalidarToken();
                            retrofitAdesaoPhotoConfig.cancelarTodasRequisicoesPendentes();
                            if (uploadsPendentes.decrementAndGet() == 0) {
                                jobFinished(params, false);
                            }
                            return;
                        }

                        // Only successful replies mark the item synced, persist it and remove the
                        // local image. Other error codes leave the item unsynced for a later run.
                        if (response.isSuccessful()) {
                            Log.d(UploadPhotoJobService.class.getName(), "Success image code : " + uploadItem.getCodigoImagem());

                            uploadItem.setSincronizado(true);
                            uploadItemRules.update(uploadItem);
                            uploadItemRules.deleteFileIfExists(uploadItem.getImageSrc());
                        }
                        // For example, with 3 items the counter goes 3, 2, 1, 0, and only the
                        // reply that reaches 0 calls jobFinished. It passes false, so the system
                        // does not reschedule.
                        if (uploadsPendentes.decrementAndGet() == 0) {
                            jobFinished(params, false);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d(UploadPhotoJobService.class.getName(), "onFailure " + t.getMessage());
                        if (uploadsPendentes.decrementAndGet() == 0) {
                            jobFinished(params, false);
                        }
                    }
                });
        }

        return true;
    }

    /**
     * Requests a token with the client-credentials grant. On success, validarToken stores it and
     * the job is rescheduled, so the next run passes the token check. An unsuccessful reply or a
     * failure is only logged, and the token stays invalid.
     */
    private void recuperarToken(RetrofitAdesaoPhotoTokenConfig tokenConfig) {
        tokenConfig
            .adesaoPhotoTokenService()
            .recuperarToken(
                GRANT_TYPE,
                CLIENT_ID,
                CLIENT_SECRET
            ).enqueue(new Callback<AdesaoPhotoTokenService.TokenJWT>() {
                @Override
                public void onResponse(
                    Call<AdesaoPhotoTokenService.TokenJWT> call,
                    Response<AdesaoPhotoTokenService.TokenJWT> response
                ) {
                    Log.d(
                        UploadPhotoJobService.class.getName(),
                        "onResponse Recuperar Token Response: " + response.message()
                    );
                    if (response.isSuccessful()) {
                        RetrofitAdesaoPhotoTokenConfig.validarToken(response.body());
                        scheduleJob(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<AdesaoPhotoTokenService.TokenJWT> call, Throwable t) {
                    Log.d(UploadPhotoJobService.class.getName(), "onFailure Recuperar Token Response: " + t.getMessage());
                }
            });
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(UploadPhotoJobService.class.getName(), "JOB STOPPED");
        // False asks for no retry; uploads already enqueued are not cancelled here.
        return false;
    }

    /**
     * Does nothing while the audit project is inactive. Otherwise it registers a persisted job
     * that waits for an unmetered network and may run without charging. Reusing the same id
     * replaces any pending run, which is how recuperarToken triggers a new attempt.
     */
    public static void scheduleJob(Context context) {
        if (! ContextoController.getAtual()
            .getConfiguracaoSistema(new ConectorWebBD())
            .isProjetoAtivo("PROCESSO TTC AUDITORIA")
        ) {
            return;
        }

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName serviceComponent = new ComponentName(context, UploadPhotoJobService.class);
        JobInfo jobInfo = new JobInfo.Builder(UPLOAD_IMAGES_JOB, serviceComponent)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .setRequiresCharging(false)
                .build();

        jobScheduler.schedule(jobInfo);
        Log.d(UploadPhotoJobService.class.getName(), "JOB SCHEDULED");
    }

}

/*
 * A one-shot background job that purges upload records whose registration date is seven or more
 * days old, along with their image files. scheduleJob registers it to persist across reboots and
 * to run only while charging. When the system starts it, onStartJob hands the work to a new
 * thread, which checks every stored item and then reports completion through jobFinished.
 */
package br.com.tortara.vendas.migracao.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import br.com.tortara.vendas.migracao.UploadItemRules;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.util.Date;
import java.util.List;

public class DeleteUploadItemsJob extends JobService {

    private static final int MAX_DAYS_TO_SEND = 7;
    private static final int DELETE_UPLOAD_ITEMS_JOB = 1237;

    public static void scheduleJob(Context context) {

        final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        final ComponentName serviceComponent = new ComponentName(context, DeleteUploadItemsJob.class);
        // Scheduling again with the same job id replaces any pending instance instead of adding a
        // second one.
        final JobInfo jobInfo = new JobInfo.Builder(DELETE_UPLOAD_ITEMS_JOB, serviceComponent)
                .setPersisted(true)
                .setRequiresCharging(true)
                .build();

        jobScheduler.schedule(jobInfo);
        Log.d(DeleteUploadItemsJob.class.getName(), "JOB SCHEDULED");
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.d(DeleteUploadItemsJob.class.getName(), "JOB STARTED");

        Thread thread = new Thread() {
            @Override
            public void run() {
                Log.d(DeleteUploadItemsJob.class.getName(), "DOING IN BACKGROUND");

                UploadItemRules uploadItemRules =
                        new UploadItemRules(getApplicationContext());

                List<UploadItem> uploadItemList = uploadItemRules.getAll();

                // Every item from getAll is checked, synced or not. A day difference of 7 meets
                // the limit and the record and its file are removed; a difference of 6 keeps them.
                for (UploadItem uploadItem : uploadItemList) {
                    Date now = new Date();
                    long dias = Data.getDiferencaDias(uploadItem.getDataRegistro(), now);

                    if (dias >= MAX_DAYS_TO_SEND) {
                        uploadItemRules.delete(uploadItem);
                        uploadItemRules.deleteFileIfExists(uploadItem.getImageSrc());
                        Log.d(DeleteUploadItemsJob.class.getName(), "DELETED ITEM CODE" + uploadItem.getCodigoImagem());
                    }
                }

                Log.d(DeleteUploadItemsJob.class.getName(), "FINISHED");
                // False tells the scheduler not to reschedule; the job runs again only after
                // another scheduleJob call.
                jobFinished(params, false);
            }
        };
        thread.start();
        // True keeps the job alive while the thread works, until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(DeleteUploadItemsJob.class.getName(), "JOB STOPPED");
        // Returning false asks the scheduler for no retry; the worker thread is not interrupted
        // here.
        return false;
    }
}

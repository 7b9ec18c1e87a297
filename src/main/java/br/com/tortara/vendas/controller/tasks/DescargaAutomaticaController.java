/*
 * Decides from the system configuration whether the "DESCARGA AUTOMATICA" project is active, and
 * then either schedules or cancels a repeating wake-up alarm that starts
 * DescargaAutomaticaServices. Configuration is read through the current ContextoController with a
 * new ConectorWebBD, which is always disconnected afterwards. Scheduling and cancelling build the
 * PendingIntent the same way from the application context, so a later cancel matches the alarm set
 * earlier.
 */
package br.com.tortara.vendas.controller.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import br.com.tortara.mobile.webapi.MobileWebAPI;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Log;

public class DescargaAutomaticaController {

    /**
     * Used both as the delay before the first run and as the repeat period, in milliseconds:
     * 225000 ms is 3 min 45 s.
     */
    private static final long INTERVAL = 225000L;

    /**
     * Reschedules the alarm when the project is active. Otherwise it cancels any pending alarm,
     * but only when a current context exists to reach the AlarmManager.
     */
    public static void verificarServicoParaAgendamento() {
        ConfiguracaoSistema mConfiguracaoSistema = getConfiguracaoSistema();
        if (isDescargaAtiva(mConfiguracaoSistema)) {
            iniciarAgendamento(mConfiguracaoSistema);
        } else {
            ContextoController mContextoController = ContextoController.getAtual();
            if (mContextoController != null) {
                finalizarServico(mContextoController.getContexto());
            }
            Log.v("DESCARGA_AUTOMATICA", "Projeto Descarga Automatica não está ativo");
        }
    }

    /**
     * Returns null when there is no current ContextoController. The connector is closed in finally
     * even if the lookup throws.
     */
    private static ConfiguracaoSistema getConfiguracaoSistema() {
        ConectorWebBD mContector = new ConectorWebBD();
        try {
            ContextoController mContextoController = ContextoController.getAtual();
            return mContextoController == null ? null : mContextoController.getConfiguracaoSistema(mContector);
        } finally {
            mContector.desconectar();
        }
    }

    /**
     * Assumes ContextoController.getAtual() is non-null, which holds when called from
     * verificarServicoParaAgendamento because a non-null configuration needs a current controller.
     * A MobileWebAPI initialization failure is only logged, and scheduling goes on.
     */
    private static void iniciarAgendamento(final ConfiguracaoSistema configuracaoSistema) {
        Context mContext = ContextoController.getAtual().getContexto();
        try {
            MobileWebAPI.initialize(mContext);
        } catch (ConfigurationException e) {
            Log.w("DESCARGA_AUTOMATICA", e.getMessage());
        }
        mContext = mContext.getApplicationContext();
        PendingIntent mPendingIntent = createPendingIntent(mContext);
        AlarmManager mAlarmService = getAlarmManager(mContext);
        // The first run is at now + 225000 ms, then every 225000 ms. RTC_WAKEUP wakes the device.
        // Because the PendingIntent matches, calling this again replaces the earlier alarm instead
        // of stacking a second one.
        mAlarmService.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL,
                INTERVAL, mPendingIntent);
        Log.v("DESCARGA_AUTOMATICA", "Serviço iniciado.");
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Request code 0 and flags 0 give an equal PendingIntent on every call, which is what lets
     * cancel in finalizarServico find the alarm.
     */
    public static PendingIntent createPendingIntent(Context context) {
        return PendingIntent.getService(context, 0, criaIntentDescargaAutomaticaService(context), 0);
    }

    public static Intent criaIntentDescargaAutomaticaService(Context context) {
        return new Intent(context, DescargaAutomaticaServices.class);
    }

    /**
     * Uses the application context so the Intent component matches the one used when scheduling,
     * whatever context the caller passes.
     */
    public static void finalizarServico(Context context) {
        context = context.getApplicationContext();
        PendingIntent mPendingIntent = createPendingIntent(context);
        AlarmManager mAlarmService = getAlarmManager(context);
        mAlarmService.cancel(mPendingIntent);
        Log.v("DESCARGA_AUTOMATICA", "Agendamento finalizado.");
    }

    public static boolean isDescargaAtiva() {
        return isDescargaAtiva(getConfiguracaoSistema());
    }

    /**
     * A null configuration, for example when there is no current controller, counts as inactive.
     */
    final static boolean isDescargaAtiva(final ConfiguracaoSistema configuracaoSistema) {
        return configuracaoSistema != null ? configuracaoSistema.isProjetoAtivo("DESCARGA AUTOMATICA") : false;
    }

}

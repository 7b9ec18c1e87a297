/*
 * Manages the "MOB - CONTABILIZACAO DE CELULARES" project. It checks the system configuration and
 * then starts DescargaMobService at once, schedules a repeating wake-up alarm for it, or cancels
 * that alarm. When scheduling, it also empties the MOB output folder once per day, keeping the
 * last day in default shared preferences under "lastOpened". Configuration comes from the current
 * ContextoController through a short-lived ConectorWebBD. Alarm setup and cancel build the same
 * PendingIntent, so they match.
 */
package br.com.tortara.vendas.controller.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.tortara.mobile.webapi.MobileWebAPI;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.io.File;
import java.util.Date;

public class DescargaMobController {

    /**
     * Starts the service immediately without scheduling anything. When the project is inactive, it
     * only logs and leaves any existing alarm in place.
     */
    public static void verificarServico() {
        ConfiguracaoSistema cs = getConfiguracaoSistema();
        if (isMobAtivo(cs)) {
            iniciarServico(cs);
        } else {
            Log.v("DESCARGA_MOB", "Projeto MOB não está ativo");
        }
    }

    /**
     * mContext is non-null whenever the project is active, because an active result needs a
     * configuration and therefore a current controller. When the project is inactive, the alarm is
     * cancelled only if a context is available.
     */
    public static void verificarServicoParaAgendamento() {
        ConfiguracaoSistema mConfiguracaoSistema = getConfiguracaoSistema();
        ContextoController mContextoController = ContextoController.getAtual();
        Context mContext = mContextoController == null ? null : mContextoController.getContexto();
        if (isMobAtivo(mConfiguracaoSistema)) {
            iniciarAgendamento(mConfiguracaoSistema);
            apagaArquivosMobsAnteriores(mContext);
        } else {
            if (mContext != null) {
                finalizarAgendamento(mContext);
            }
            Log.v("DESCARGA_MOB", "Projeto MOB não está ativo");
        }
    }

    /**
     * The stored date defaults to today, so the first run ever deletes nothing. When the stored
     * "ddMMyyyy" string differs from today's, every file in the MOB folder is deleted. Today's
     * date is then always written back, and commit writes it synchronously.
     */
    private static void apagaArquivosMobsAnteriores(final Context mContext) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String dataFormatadaHoje = Data.formatarData(new Date(), "ddMMyyyy");
        if (!mSharedPreferences.getString("lastOpened", dataFormatadaHoje).equals(dataFormatadaHoje)) {
            File pathPastaMobs = new File(DescargaMobService.CAMINHO_DESCARGA);
            // listFiles returns null when the path is not a readable directory, so a missing
            // folder is skipped. The listing is fetched a second time for the loop.
            if (pathPastaMobs.listFiles() != null) {
                for (File mobs : pathPastaMobs.listFiles()) {
                    if (!mobs.delete())
                        Log.e("Descarga mob", "Arquivo " + mobs.getAbsolutePath() + " não foi excluído, verifique");
                }
            }
        }
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("lastOpened", dataFormatadaHoje);
        mEditor.commit();
    }

    private static void iniciarAgendamento(final ConfiguracaoSistema configuracaoSistema) {
        Context mContext = ContextoController.getAtual().getContexto();
        try {
            MobileWebAPI.initialize(mContext);
        } catch (ConfigurationException e) {
            Log.w("DESCARGA_MOB", e.getMessage());
        }
        // 30 minutos
        final long timeRepeating = 1800000L;
        mContext = mContext.getApplicationContext();
        PendingIntent mPendingIntent = createPendingIntent(mContext);
        AlarmManager mAlarmService = getAlarmManager(mContext);

        // The first run is at now + 1800000 + 900000 = now + 2700000 ms (45 minutes), then every
        // 1800000 ms. Calling this again with the same PendingIntent replaces the earlier alarm.
        mAlarmService.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeRepeating + (timeRepeating / 2),
                timeRepeating, mPendingIntent);
        Log.v("DESCARGA_MOB", "Agendamento descarga MOB iniciado.");
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Request code 0 and flags 0 on every call, so finalizarAgendamento cancels exactly the alarm
     * set in iniciarAgendamento.
     */
    public static PendingIntent createPendingIntent(Context context) {
        return PendingIntent.getService(context, 0, criaIntentDescargaMOBService(context), 0);
    }

    public static ConfiguracaoSistema getConfiguracaoSistema() {
        ConectorWebBD conector = new ConectorWebBD();
        try {
            ContextoController cc = ContextoController.getAtual();
            return cc == null ? null : cc.getConfiguracaoSistema(conector);
        } finally {
            conector.desconectar();
        }
    }

    /**
     * Assumes a current ContextoController, which verificarServico guarantees by calling this only
     * when isMobAtivo returned true. An initialization failure is only logged before the service
     * is started.
     */
    private static void iniciarServico(final ConfiguracaoSistema configuracaoSistema) {
        Context contexto = ContextoController.getAtual().getContexto();
        try {
            MobileWebAPI.initialize(contexto);
        } catch (ConfigurationException e) {
            Log.w("DESCARGA_MOB", e.getMessage());
        }
        contexto = contexto.getApplicationContext();
        contexto.startService(criaIntentDescargaMOBService(contexto));
    }

    public static Intent criaIntentDescargaMOBService(Context contexto) {
        return new Intent(contexto, DescargaMobService.class);
    }

    public static void finalizarAgendamento(Context context) {
        context = context.getApplicationContext();
        PendingIntent mPendingIntent = createPendingIntent(context);
        AlarmManager mAlarmService = getAlarmManager(context);
        mAlarmService.cancel(mPendingIntent);
        Log.v("DESCARGA_MOB", "Agendamento finalizado.");
    }

    public static boolean isMobAtivo() {
        return isMobAtivo(getConfiguracaoSistema());
    }

    /**
     * A null configuration counts as inactive.
     */
    final static boolean isMobAtivo(final ConfiguracaoSistema configuracaoSistema) {
        return configuracaoSistema != null ? configuracaoSistema.isProjetoAtivo("MOB - CONTABILIZACAO DE CELULARES") : false;
    }

}

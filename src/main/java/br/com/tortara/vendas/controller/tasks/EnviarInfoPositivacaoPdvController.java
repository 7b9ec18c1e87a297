/*
 * Looks up the PendingIntent for the ACTION_ENVIAR_INFO_POSITIVACAO_PDV service intent and, if one
 * exists, cancels both the alarm and the PendingIntent itself.
 */
package br.com.tortara.vendas.controller.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import br.com.tortara.vendas.utils.Log;

/**
 * Agendamento do envio das informações de positivação de PDV.
 */
public class EnviarInfoPositivacaoPdvController {

    private static final String ACTION_ENVIAR_INFO_POSITIVACAO_PDV = "br.com.tortara.vendas.action.ENVIAR_INFO_POSITIVACAO_PDV";

    /**
     * Cancela o alarme do envio, se houver um agendado.
     */
    public static void cancelarAgendamento(Context context) {
        context = context.getApplicationContext();
        Intent intent = new Intent(ACTION_ENVIAR_INFO_POSITIVACAO_PDV).setPackage(context.getPackageName());
        // FLAG_NO_CREATE returns null when no matching intent exists, so nothing is created just
        // to be cancelled. Request code, action and package must match the scheduled one.
        PendingIntent mPendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (mPendingIntent != null) {
            AlarmManager mAlarmService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mAlarmService.cancel(mPendingIntent);
            mPendingIntent.cancel();
        }
        // Logged even when nothing was scheduled.
        Log.v("ENVIAR_INFO_POSITIVACAO", "Agendamento finalizado.");
    }
}

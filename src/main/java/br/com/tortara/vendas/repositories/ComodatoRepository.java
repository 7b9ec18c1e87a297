/*
 * Keeps a per-day tally of comodato audits in the private "PREFS_COMODATO_AUDITORIA" shared
 * preferences: equipment readings, PDVs audited with zero turnover and PDVs audited with turnover,
 * plus a list of PDV ids already counted and the date the tally started. Every public entry first
 * calls clearIfNeed, which zeroes everything when the saved date is not today, so the counters
 * only ever describe the current day. Each increment reads the stored value, adds one and writes
 * it back with apply(), and getInfoAuditoriaComodatoNoDia reads the same keys back into one value
 * object.
 */
package br.com.tortara.vendas.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import br.com.tortara.vendas.domain.InfoAuditoriaComodatoNoDia;
import br.com.tortara.vendas.utils.Data;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public class ComodatoRepository {

    private static final String PREFS_COMODATO_AUDITORIA = "PREFS_COMODATO_AUDITORIA";
    private static final String PREFS_COMODATO_AUDITORIA_GIRO_ZERO = "PREFS_COMODATO_AUDITORIA_GIRO_ZERO";
    private static final String PREFS_COMODATO_AUDITORIA_GIRO_OK = "PREFS_COMODATO_AUDITORIA_GIRO_OK";
    private static final String PREFS_COMODATO_AUDITORIA_EQUIPAMENTOS = "PREFS_COMODATO_AUDITORIA_EQUIPAMENTOS";
    private static final String PREFS_COMODATO_AUDITORIA_DATA = "PREFS_COMODATO_AUDITORIA_DATA";
    private static final String PREFS_COMODATO_PDVS_COM_AUDITORIA_NO_DIA = "PREFS_COMODATO_PDVS_COM_AUDITORIA_NO_DIA";

    private ComodatoRepository() {
    }

    /**
     * Resets a stale day before counting. The equipment counter goes up on every call, but a PDV
     * raises one of the two PDV counters only on its first audit of the day. For example, PDV 7
     * audited twice as zero turnover gives equipment 2 and zero-turnover PDVs 1.
     */
    public static void incrementaQtdeEquipamentosLidosEPdvsAuditadosNoDia(Context context, int idPdv, boolean isGiroZero) {
        clearIfNeed(context);
        incrementaEquipamentosLidosNoDia(context);
        if (isGiroZero) {
            incrementaPdvsComGiroZeroNoDia(context, idPdv);
        } else {
            incrementaPdvsComGiroOkNoDia(context, idPdv);
        }
    }

    /**
     * Does not call clearIfNeed, so if no audit happened today it can return the previous day's
     * counts together with that day's date, or a null date if nothing was ever stored.
     */
    public static InfoAuditoriaComodatoNoDia getInfoAuditoriaComodatoNoDia(Context context) {
        int qtdePdvsComGiroMaiorQueZero = getQtdePdvsGiroOkAuditadosNoDia(context);
        int qtdePdvsGiroZero = getQtdePdvsGiroZeroAuditadosNoDia(context);
        int qtdeEquipamentos = getQtdeEquipamentosLidos(context);
        Date data = getData(context);
        return new InfoAuditoriaComodatoNoDia(qtdeEquipamentos, qtdePdvsComGiroMaiorQueZero, qtdePdvsGiroZero, data);
    }

    /**
     * The id list is stored as "12|34|56"; "|" is quoted because split takes a regex, in which a
     * bare "|" would match the empty string. An empty store splits to [""], which matches no id.
     */
    private static boolean pdvJaTemAuditoriaNoDia(Context context, int idPdv) {
        List<String> listPdvs = Arrays.asList(getStringPdvsJaAuditadosNoDia(context).split(Pattern.quote("|")));
        return listPdvs.contains(String.valueOf(idPdv));
    }

    private static String getStringPdvsJaAuditadosNoDia(Context context) {
        return context
                .getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE)
                .getString(PREFS_COMODATO_PDVS_COM_AUDITORIA_NO_DIA, "");
    }

    /**
     * The first id is written without a separator so the list never starts with "|".
     */
    private static void incluiPdvNosPdvsAuditadosNoDia(Context context, int idPdv) {
        String stringPdvsJaAuditadosNoDia = getStringPdvsJaAuditadosNoDia(context);
        if (TextUtils.isEmpty(stringPdvsJaAuditadosNoDia)) {
            atualizaStringPdvsJaAuditadosNoDia(context, String.valueOf(idPdv));
        } else {
            atualizaStringPdvsJaAuditadosNoDia(context, stringPdvsJaAuditadosNoDia + "|" + String.valueOf(idPdv));
        }
    }

    private static void atualizaStringPdvsJaAuditadosNoDia(Context context, String stringPdvsJaAuditadosNoDia) {
        SharedPreferences.Editor preferences =
                context.getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE).edit();
        preferences.putString(PREFS_COMODATO_PDVS_COM_AUDITORIA_NO_DIA, stringPdvsJaAuditadosNoDia);
        preferences.apply();
    }

    private static void incrementaEquipamentosLidosNoDia(Context context) {
        int qtdeAtual = getQtdeEquipamentosLidos(context);
        atualizaQtdeEquipamentosAuditadosNoDia(context, ++qtdeAtual);
    }

    /**
     * The already-audited list is shared by both turnover kinds, so a PDV first counted as zero
     * turnover is not counted again as turnover ok on the same day, and the reverse.
     */
    private static void incrementaPdvsComGiroZeroNoDia(Context context, int idPdv) {
        if (!pdvJaTemAuditoriaNoDia(context, idPdv)) {
            int qtdeAtual = getQtdePdvsGiroZeroAuditadosNoDia(context);
            atualizaPdvsGiroZeroAuditadosNoDia(context, ++qtdeAtual);
            incluiPdvNosPdvsAuditadosNoDia(context, idPdv);
        }
    }

    private static void incrementaPdvsComGiroOkNoDia(Context context, int idPdv) {
        if (!pdvJaTemAuditoriaNoDia(context, idPdv)) {
            int qtdeAtual = getQtdePdvsGiroOkAuditadosNoDia(context);
            atualizaPdvsGiroOkAuditadosNoDia(context, ++qtdeAtual);
            incluiPdvNosPdvsAuditadosNoDia(context, idPdv);
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so the next read
     * in the same process already sees the new value.
     */
    private static void atualizaQtdeEquipamentosAuditadosNoDia(Context context, int novaQtde) {
        SharedPreferences.Editor preferences =
                context.getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE).edit();
        preferences.putInt(PREFS_COMODATO_AUDITORIA_EQUIPAMENTOS, novaQtde);
        preferences.apply();
    }

    private static void atualizaPdvsGiroOkAuditadosNoDia(Context context, int novaQtde) {
        SharedPreferences.Editor preferences =
                context.getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE).edit();
        preferences.putInt(PREFS_COMODATO_AUDITORIA_GIRO_OK, novaQtde);
        preferences.apply();
    }

    private static void atualizaPdvsGiroZeroAuditadosNoDia(Context context, int novaQtde) {
        SharedPreferences.Editor preferences =
                context.getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE).edit();
        preferences.putInt(PREFS_COMODATO_AUDITORIA_GIRO_ZERO, novaQtde);
        preferences.apply();
    }

    private static int getQtdeEquipamentosLidos(Context context) {
        return context
                .getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE)
                .getInt(PREFS_COMODATO_AUDITORIA_EQUIPAMENTOS, 0);
    }

    private static int getQtdePdvsGiroZeroAuditadosNoDia(Context context) {
        return context
                .getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE)
                .getInt(PREFS_COMODATO_AUDITORIA_GIRO_ZERO, 0);
    }

    private static int getQtdePdvsGiroOkAuditadosNoDia(Context context) {
        return context
                .getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE)
                .getInt(PREFS_COMODATO_AUDITORIA_GIRO_OK, 0);
    }

    /**
     * Returns the stored day at midnight, or null when nothing is stored or the text does not
     * parse as "dd/MM/yyyy"; callers treat null as "no valid day".
     */
    private static Date getData(Context context) {
        String dataString = context
                .getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE)
                .getString(PREFS_COMODATO_AUDITORIA_DATA, "");
        if (!TextUtils.isEmpty(dataString)) {
            try {
                return getZeroTimeDate(Data.getFormatter("dd/MM/yyyy").parse(dataString));
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    /**
     * Comparing midnight dates ignores the time of day: 09:00 and 23:59 of the same day both map
     * to 00:00:00.000 and are equal. A missing or unparseable date also forces a reset.
     */
    public static void clearIfNeed(Context context) {
        Date dataSalva = getData(context);
        if (dataSalva == null) {
            clear(context);
        } else {
            Date dataAtual = getZeroTimeDate(new Date());
            if (!dataAtual.equals(dataSalva)) {
                clear(context);
            }
        }
    }

    /**
     * All five keys are written in one editor so the counters, id list and new date are applied
     * together.
     */
    private static void clear(Context context) {
        SharedPreferences.Editor preferences =
                context.getSharedPreferences(PREFS_COMODATO_AUDITORIA, Context.MODE_PRIVATE).edit();
        preferences.putInt(PREFS_COMODATO_AUDITORIA_GIRO_OK, 0);
        preferences.putInt(PREFS_COMODATO_AUDITORIA_GIRO_ZERO, 0);
        preferences.putInt(PREFS_COMODATO_AUDITORIA_EQUIPAMENTOS, 0);
        preferences.putString(PREFS_COMODATO_PDVS_COM_AUDITORIA_NO_DIA, "");
        preferences.putString(PREFS_COMODATO_AUDITORIA_DATA, Data.formataDataMesAno(new Date()));
        preferences.apply();
    }

    /**
     * Uses the device's default time zone. For example, 14:35:20.123 becomes 00:00:00.000 of the
     * same day, so two instants on one day compare equal with Date.equals.
     */
    private static Date getZeroTimeDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}

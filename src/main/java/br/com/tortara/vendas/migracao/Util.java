/*
 * Static helpers used across the app: number and currency formatting, parsing of strings to
 * numbers, phone-number formatting and dialing, network and package checks, and version
 * comparison. Failing parses generally log and return a default instead of throwing. Some checks
 * read the current ContextoController for the app context or the system configuration.
 */
package br.com.tortara.vendas.migracao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import timber.log.Timber;

public class Util {

    /**
     * Shared formatter with US symbols: a comma for grouping and a dot for decimals, always with
     * two decimals. For example, 1234.5 becomes "1,234.50".
     */
    protected static DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    private static final String CONTINGENCIA_PACKAGE = "br.com.evmevo.vendas.mobilidade.contingenciadescarga";
    private static final int CONTINGENCIA_WITH_SYNC_VERSION = 36;


    /**
     * Values from 0 up to 10 keep one decimal after subtracting 0.049; larger values get none
     * after subtracting 0.499. Examples: 5.27 becomes 5.221 and formats as "5.2"; 12.6 becomes
     * 12.101 and formats as "12"; 10 becomes 9.501 and formats as "10"; 0.03 goes negative and
     * returns "0". A null value throws.
     */
    public static String formataPontuacaoMeta(final BigDecimal valor) {

        if (menorOuIgualAZero(valor)) {
            return String.valueOf(0);
        }

        boolean menorQueDez = valor.compareTo(BigDecimal.ZERO) > 0 && valor.compareTo(BigDecimal.TEN) < 0;
        BigDecimal pontuacaoArredondada = valor.subtract(BigDecimal.valueOf(menorQueDez ? 0.049 : 0.499));

        if(menorOuIgualAZero(pontuacaoArredondada)){
            return String.valueOf(0);
        }

        return new DecimalFormat(menorQueDez? "#,##0.0" : "#,##0", new DecimalFormatSymbols(Locale.US)).format(pontuacaoArredondada);


    }

    public static String formataCurrency(BigDecimal value) {
        return df.format(value);
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 is formatted from "0.1" rather than
     * from its binary expansion.
     */
    public static String formataCurrency(Double value) {
        return df.format(BigDecimal.valueOf(value));
    }

    /**
     * compareTo returns -1, 0 or 1, so "< 1" means less than or equal to zero.
     */
    private static boolean menorOuIgualAZero(final BigDecimal valor) {
        return valor.compareTo(BigDecimal.ZERO) < 1;
    }

    /**
     * Uses the default locale's symbols, without grouping, with up to two decimals and no trailing
     * zeros. For example, 10 gives "10", 10.5 gives "10.5", and 1234.567 gives "1234.57".
     */
    public static String formataValorPreco(BigDecimal valor) {

        DecimalFormat formatter = new DecimalFormat("#,##0.00");

        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(0);
        formatter.setGroupingUsed(false);

        return formatter.format(valor);
    }

    public static BigDecimal converterStringToDecimal(String valor) {
        try {
            // Every 'R', '$', ',' and '.' is removed, so the remaining digits are read as one
            // integer and then scaled down by dividing by NumberUtils.BD_CEM, rounding down. Any
            // failure, including null or leftover characters such as spaces, returns ZERO.
            String limpo = valor.replaceAll("[R$,.]", "");
            return (new BigDecimal(limpo)).setScale(2, BigDecimal.ROUND_FLOOR).divide(NumberUtils.BD_CEM, BigDecimal.ROUND_FLOOR);
        } catch (Exception e) {
            Log.e(Util.class.getSimpleName(), e.getMessage());
            return BigDecimal.ZERO;
        }
    }

    /**
     * An empty string, null (through the caught exception) or non-numeric text all return 0.
     */
    public static int converterStringToInt(String valor) {
        try {
            if (!valor.isEmpty())
                return Integer.parseInt(valor);
        } catch (Exception e) {
            Log.e(Util.class.getSimpleName(), e.getMessage());
        }
        return 0;
    }

    private Util() {
    }

    public static boolean isConectedWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNull(Object objedto) {
        return objedto == null;
    }

    /**
     * Also returns false for an object equal to the literal string "null", such as a value that
     * came from text.
     */
    public static boolean isNotNull(Object objedto) {
        return objedto != null && !objedto.equals("null");
    }

    /**
     * Opens a dedicated connection only for the configuration lookup and closes it even if the
     * lookup throws.
     */
    public static boolean isProjetoDescontoEspecialAtivo() {
        ConectorWebBD con = new ConectorWebBD();
        try {
            return ContextoController.getAtual().getConfiguracaoSistema(con).isProjetoAtivo("DESCONTO ALGORITMO AÇÕES");
        } finally {
            con.desconectar();
        }
    }
    /**
     * A 10-digit "1134567890" becomes "(11) 3456-7890", and an 11-digit "11987654321" becomes
     * "(11) 98765-4321". Any other length is returned unchanged, and null throws.
     */
    public static String formatarTelefone(String telefone) {

        if (telefone.length() == 10) {
            telefone = "".concat("(")
                    .concat(telefone.substring(0, 2))
                    .concat(") ")
                    .concat(telefone.substring(2, 6))
                    .concat("-")
                    .concat(telefone.substring(6));

        } else if (telefone.length() == 11) {
            telefone = "".concat("(")
                    .concat(telefone.substring(0, 2))
                    .concat(") ")
                    .concat(telefone.substring(2, 7))
                    .concat("-")
                    .concat(telefone.substring(7));
        }

        return telefone;
    }

    /**
     * With no number, ACTION_CALL is started without a tel: URI. ACTION_CALL dials directly and
     * needs the CALL_PHONE permission.
     */
    public static void fazerChamadaTelefonica(String contatoTelefone, Activity activity) {
        Intent in;
        if (contatoTelefone != null && contatoTelefone.length() > 0) {
            Uri uri = Uri.parse("tel:" + contatoTelefone);
            in = new Intent(Intent.ACTION_CALL, uri);
        } else {
            in = new Intent(Intent.ACTION_CALL);
        }

        activity.startActivity(in);
    }

    /**
     * "1.2.3" becomes "v1.2.3". An empty version name or any lookup error yields "", and the error
     * is silently swallowed.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (!pInfo.versionName.isEmpty()) {
                versionName = String.format("v%s", pInfo.versionName);
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * True only when the contingency package is installed with a versionCode of at least
     * CONTINGENCIA_WITH_SYNC_VERSION. If the package is absent, the result is false.
     */
    public static boolean isUploadDownloadCargaDescargaVersion() {
        boolean showUploadDownloadButton = false;
        try {
            PackageManager pm = ContextoController.getAtual().getContexto().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(CONTINGENCIA_PACKAGE,0);

            if(packageInfo.versionCode >= CONTINGENCIA_WITH_SYNC_VERSION){
                showUploadDownloadButton = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return showUploadDownloadButton;
    }

    public static boolean isVersaoVigente(String version, String vigenteVersion) {
        try {
            String[] vigenteParts = vigenteVersion.split("\\.");
            String[] versionParts = version.split("\\.");

            for (int i = 0; i < vigenteParts.length; i++) {
                if (i >= versionParts.length) {
                    return false;
                }

                int inVersion = Integer.parseInt(versionParts[i]);
                int inVigente = Integer.parseInt(vigenteParts[i]);

                if (inVersion > inVigente) {
                    return true;
                } else if (inVersion < inVigente) {
                    return false;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Erro ao carregar versão do aplicativo");
        }
        return true;
    }

    /**
     * Delegates to Aparelho.isRevenda.
     */
    public static boolean verificarVersaoRevenda() {
        return Aparelho.isRevenda();
    }
}

/*
 * Persists Ewave login state in private shared preferences and answers questions about it.
 * saveCredentials writes the credentials after a login, and getCredentials reads them back.
 * saveToken writes the signed token and its expiration, and isValidToken checks them; the clients
 * call it before each request. A second preferences file, held in a static field, is read only as
 * a fallback for credentials.
 */
package br.com.tortara.mobile.ewave;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.tortara.mobile.common.StrUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class EwaveManager {

    /**
     * Static and reassigned by every constructor, so all instances read the same cache file;
     * nothing here writes to it.
     */
    public static SharedPreferences settingsCache;
    private SharedPreferences settings;

    public EwaveManager(Context context) {
        this.settings = context.getSharedPreferences("EwaveClient", Context.MODE_PRIVATE);
        EwaveManager.settingsCache = context.getSharedPreferences("EwaveClientCache", Context.MODE_PRIVATE);
    }

    public String newTransactionID(String prefix) {
        // Concatenates the prefix with year, month, day, hour, minute and millisecond as plain
        // numbers, without separators or padding. Calendar.MONTH counts from zero.
        return prefix
                + Calendar.getInstance().get(Calendar.YEAR)
                + Calendar.getInstance().get(Calendar.MONTH)
                + Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                + Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                + Calendar.getInstance().get(Calendar.MINUTE)
                + Calendar.getInstance().get(Calendar.MILLISECOND);
    }

    public void saveToken(EwavePackageInfo.Header header) {
        SharedPreferences.Editor editor = this.settings.edit();

        editor.putString("signedHashToken", header.token.signedHash);
        // The expiration is taken from the reply's credentials, not from the token object.
        editor.putString("signedHashTokenExpiration", header.credentials.expirationDate);

        // commit blocks until the values are written and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    public String getSignedHashToken() {
        return settings.getString("signedHashToken", null);
    }

    public String getSignedHashTokenExpiration() {
        return settings.getString("signedHashTokenExpiration", null);
    }

    /**
     * Token keys are not removed, so a token saved earlier survives a cleared login.
     */
    public void clearCredentials() {
        SharedPreferences.Editor editor = this.settings.edit();

        editor.remove("userId");
        editor.remove("userPassword");
        editor.remove("userUnb");
        editor.remove("userCpf");
        editor.remove("userDateOfBirth");
        editor.remove("userArea");
        editor.remove("userSetor");

        editor.commit();
    }

    public EwavePackageInfo.Credentials getCredentials() {
        EwavePackageInfo.Credentials credentials = new EwavePackageInfo.Credentials();

        // Absent keys yield null; reauthenticate tests userId for null to decide whether to fall
        // back to the cache.
        credentials.userId = settings.getString("userId", null);
        credentials.password = settings.getString("userPassword", null);
        credentials.userDataAttr.unb = settings.getString("userUnb", null);
        credentials.cpf = settings.getString("userCpf", null);
        credentials.dateOfBirth = settings.getString("userDateOfBirth", null);
        credentials.userDataAttr.area = settings.getString("userArea", null);
        credentials.userDataAttr.setor = settings.getString("userSetor", null);

        return credentials;
    }

    public EwavePackageInfo.Credentials getCachedCredentials() {
        EwavePackageInfo.Credentials credentials = new EwavePackageInfo.Credentials();

        credentials.userId = settingsCache.getString("userId", null);
        credentials.password = settingsCache.getString("userPassword", null);
        credentials.userDataAttr.unb = settingsCache.getString("userUnb", null);
        credentials.cpf = settingsCache.getString("userCpf", null);
        credentials.dateOfBirth = settingsCache.getString("userDateOfBirth", null);
        credentials.userDataAttr.area = settingsCache.getString("userArea", null);
        credentials.userDataAttr.setor = settingsCache.getString("userSetor", null);

        return credentials;
    }

    public void saveCredentials(EwavePackageInfo.Credentials previousCredentials) {
        SharedPreferences.Editor editor = this.settings.edit();

        // putString with a null value removes the key, so unset credential fields are absent
        // afterwards.
        editor.putString("userId", previousCredentials.userId);
        editor.putString("userPassword", previousCredentials.password);
        editor.putString("userUnb", previousCredentials.userDataAttr.unb);
        editor.putString("userCpf", previousCredentials.cpf);
        editor.putString("userDateOfBirth", previousCredentials.dateOfBirth);
        editor.putString("userArea", previousCredentials.userDataAttr.area);
        editor.putString("userSetor", previousCredentials.userDataAttr.setor);

        editor.commit();
    }

    public boolean isValidToken() {
        String sExpirationDate = this.getSignedHashTokenExpiration();

        // No stored expiration counts as expired, which makes the clients reauthenticate.
        if (StrUtils.isNullOrEmpty(sExpirationDate))
            return false;

        // Expects text shaped like yyyy-MM-ddTHH:mm:ss, read in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        try {
            Date expirationDate = format.parse(sExpirationDate);
            // Valid only while the expiration lies strictly in the future; an unparseable value is
            // logged and treated as expired.
            return expirationDate.after(Calendar.getInstance().getTime());
        } catch (ParseException e) {
            Log.e(Ewave.LOG_TAG, e.getMessage());
            return false;
        }
    }

}

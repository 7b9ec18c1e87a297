/*
 * Wraps one private SharedPreferences file that holds the selected placa and its status, the user
 * code, a long stored under senhasCriticas, and the unidade, setor, area and matricula strings.
 * Each accessor opens the file by name on every call. Setters write with apply, and getters return
 * a fixed default when a key is missing.
 */
package br.com.tortara.vendas;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.tortara.vendas.domain.valoresvalidos.StatusPlaca;

public class VendasConfiguration {

    private static final String PREFERENCES_UNIDADE = "unidade";
    private static final String PREFERENCES_SETOR = "setor";
    private static final String PREFERENCES_AREA = "area";
    private static final String PREFERENCES_MATRICULA = "matricula";

    public static final String PREFERENCE_FILE_KEY = "br.com.evmevo.vendas.PREFERENCE_FILE_KEY";

    private static final String PREFERENCES_STATUS_PLACA_SELECIONADO = "status_placa_selecionado";
    private static final String PREFERENCES_PLACA_SELECIONADA = "placa_selecionada";

    public static final String PREFERENCE_USER = "user";
    public static final String PREFERENCE_SENHA_CRITICAS = "senhasCriticas";
    private final Context context;

    public VendasConfiguration(Context context) {
        this.context = context;
    }

    private SharedPreferences getSharedPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app, and Android caches the instance,
        // so repeated calls are cheap.
        return this.context.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
    }

    private void setPreferencesInteger(String preferenseName, Integer value) {
        SharedPreferences.Editor edit = this.getSharedPreferences().edit();
        edit.putInt(preferenseName, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // getter called right after sees the new value, but a crash before the write can lose it.
        edit.apply();
    }

    private Integer getPreferencesInteger(String preferenseInt) {
        // Returns -1 when the key is absent; the crash tree in VendasApplication uses this to tell
        // whether a user is stored.
        return this.getSharedPreferences().getInt(preferenseInt, -1);
    }

    private void setPreferencesLong(String preferenseName, long value) {
        SharedPreferences.Editor edit = this.getSharedPreferences().edit();
        edit.putLong(preferenseName, value);
        edit.apply();
    }

    private long getPreferencesLong(String preferenseLong) {
        // An absent long reads as -1L.
        return this.getSharedPreferences().getLong(preferenseLong, -1L);
    }

    public void setStatusPlacaSelecionado(StatusPlaca statusPlaca){
        // Stores the status code rather than the enum; it is read back through
        // StatusPlaca.getByCodigo, which receives -1 when nothing was saved.
        this.setPreferencesInteger(PREFERENCES_STATUS_PLACA_SELECIONADO, statusPlaca.getCodigo());
    }

    public StatusPlaca getStatusPlacaSelecionado(){
        return StatusPlaca.getByCodigo(this.getPreferencesInteger(PREFERENCES_STATUS_PLACA_SELECIONADO));
    }

    public void setPlacaSelecionada(String placaSelecionada){
        this.preferencesPutString(PREFERENCES_PLACA_SELECIONADA, placaSelecionada);
    }

    public String getPlacaSelecionada(){
        return this.getPreferencesString(PREFERENCES_PLACA_SELECIONADA);
    }

    public void setUser(Integer user){
        this.setPreferencesInteger(PREFERENCE_USER, user);
    }

    public Integer getUser() {
        return getPreferencesInteger(PREFERENCE_USER);
    }

    public void setDataSenhaCritica(long dataSenhaCritica){
        this.setPreferencesLong(PREFERENCE_SENHA_CRITICAS,dataSenhaCritica);
    }

    public long getDataSenhaCritica(){
        return this.getPreferencesLong(PREFERENCE_SENHA_CRITICAS);
    }

    /**
     * These package-private accessors are reachable only from classes in this package;
     * ReservaActivity uses getMatricula and setMatricula.
     */
    String getUnidade(){
        return this.getPreferencesString(PREFERENCES_UNIDADE);
    }

    String getSetor(){
        return this.getPreferencesString(PREFERENCES_SETOR);
    }

    String getArea(){
        return this.getPreferencesString(PREFERENCES_AREA);
    }

    String getMatricula(){
        return this.getPreferencesString(PREFERENCES_MATRICULA);
    }

    void setUnidade(String unidade){
        this.preferencesPutString(PREFERENCES_UNIDADE, unidade);
    }

    void setSetor(String setor){
        this.preferencesPutString(PREFERENCES_SETOR, setor);
    }

    void setArea(String area){
        this.preferencesPutString(PREFERENCES_AREA, area);
    }

    void setMatricula(String matricula){
        this.preferencesPutString(PREFERENCES_MATRICULA, matricula);
    }

    // Preferences
    public void preferencesPutString(String name, String value) {
        this.getSharedPreferences().edit().putString(name, value).apply();
    }

    private String getPreferencesString(String name) {
        // An absent string reads as an empty string, so callers cannot tell an unset key from one
        // set to empty.
        return this.getSharedPreferences().getString(name, "");
    }
}

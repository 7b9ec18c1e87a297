/*
 * Starts the app: it schedules background jobs, loads the session configuration, requests a
 * satisfaction survey and opens the login screen. On resume it checks prerequisites only when the
 * local database is current, then finishes itself unless a GPS dialog is open. The check requests
 * a fused location when GPS reading is enabled, the battery is above the configured level, GPS and
 * network are on and mock locations are off. Otherwise it opens the matching settings dialog.
 * onDestroy stops GPS through the application.
 */
package br.com.tortara.vendas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import br.com.tortara.vendas.controller.tasks.DescargaAutomaticaController;
import br.com.tortara.vendas.controller.tasks.DescargaMobController;
import br.com.tortara.vendas.database.VersaoBancoDadosUtil;
import br.com.tortara.vendas.domain.ParametrosGerais;
import br.com.tortara.vendas.gps.UpdateLocationCallback;
import br.com.tortara.vendas.migracao.rules.ConfiguracaoSistemaRules;
import br.com.tortara.vendas.migracao.services.DeleteUploadItemsJob;
import br.com.tortara.vendas.migracao.services.UploadPhotoJobService;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.view.LoginViewImpl;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.Mensagem;

import com.tortara.library.satisfaction.model.SatisfactionData;
import com.tortara.library.satisfaction.views.view.Satisfaction;

public class IndexActivity extends Activity {

    public static final String EXTRA_OPEN_ORDER = "extra_open_order";
    public static final String EXTRA_OPEN_ORDER_MEU_CLIENTE = "extra_open_order_meu_cliente";

    private AlertDialog gpsDialog = null;
    /**
     * Set to the activity Android created, in onCreate.
     */
    public static IndexActivity instance;
    private static IndexActivity indexActivity;

    /**
     * Builds its own object with new the first time; it is not the activity stored in instance and
     * is not attached to a window.
     */
    public static IndexActivity getInstance() {
        if (indexActivity == null) {
            indexActivity = new IndexActivity();
        }

        return indexActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // The jobs and service checks run on every creation of this activity.
        DeleteUploadItemsJob.scheduleJob(getApplicationContext());
        UploadPhotoJobService.scheduleJob(getApplicationContext());
        DescargaAutomaticaController.verificarServicoParaAgendamento();
        DescargaMobController.verificarServicoParaAgendamento();

        disableAutoFill();

        // Must come before showSurveyNPS, which reads the session configuration.
        loadSession();

        showSurveyNPS();

        startActivity(new Intent(VendasApplication.getInstance(), LoginViewImpl.class));
    }

    private void showSurveyNPS() {
        String userID = "";
        if (Session.getConfiguracaoSistema().getVendedor() != null) {
            // The id joins code and name, for example code 15 gives "15 - " followed by the name;
            // without a seller, the configured user id is used.
            userID = Session.getConfiguracaoSistema().getVendedor().getCodigo() + " - " + Session.getConfiguracaoSistema().getVendedor().getNome();
        } else {
            userID = Session.getConfiguracaoSistema().getUserId();
        }

        String surveyId = Session.getConfiguracaoSistema().getParametrosGerais().isCDD() ? "YOUR_CDD_SURVEY_ID":"YOUR_SURVEY_ID";
        // When isCDD is true the third argument is null and the last one gets "/" plus codigoUnb;
        // for example, codigoUnb "123" gives "10.0.32/123".
        SatisfactionData sd = new SatisfactionData(userID, surveyId, Session.getConfiguracaoSistema().getParametrosGerais().isCDD() ? null : Session.getConfiguracaoSistema().getCodigoUnb(), Session.getConfiguracaoSistema().getParametrosGerais().isCDD() ? "10.0.32".concat("/").concat(Session.getConfiguracaoSistema().getCodigoUnb()) : "10.0.32");

        Satisfaction.INSTANCE.requestSurvey(this, sd, Satisfaction.ENVIRONMENT.PRODUCTION_ENVIRONMENT);
    }

    private void disableAutoFill() {
        try {
            // Autofill exclusion exists only from API 26; any exception is ignored, so failing
            // here never blocks startup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception e) {
        }
    }

    private void loadSession() {
        // Loads only when the session is empty or has no configuration, so repeated calls reuse
        // the loaded one.
        if (Session.isEmpty() || Session.getConfiguracaoSistema() == null)
            Session.setConfiguracaoSistema(new ConfiguracaoSistemaRules().carregaConfiguracao());
    }

    @Override
    protected void onResume() {
        ConectorWebBD conectorWebBD = new ConectorWebBD();
        // Prerequisites are checked only when the local database is up to date. finish() runs on
        // every resume unless a GPS dialog is showing.
        if(VersaoBancoDadosUtil.bancoLocalAtualizado(conectorWebBD)){
            verificarPreRequisitos();
        }
        super.onResume();
        if (gpsDialog == null || !gpsDialog.isShowing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Runs after the finish() in onResume as well, so GPS stops as soon as this screen closes.
        VendasApplication.getInstance().finalizeGps();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks SQLite to free the memory it can give back when the system is low.
        SQLiteDatabase.releaseMemory();
    }

    private void verificarPreRequisitos() {
        VendasApplication application = VendasApplication.getApplication();
        // Called again here because onResume can run without the state onCreate set up.
        loadSession();

        if ((Session.getConfiguracaoSistema().getVendedor() != null)){
            application.getConfiguration().setUser(Session.getConfiguracaoSistema().getVendedor().getCodigo());
        }

        ParametrosGerais parametros = Session.getConfiguracaoSistema().getParametrosGerais();
        // The battery must be strictly above the threshold: with a threshold of 20, a battery at
        // 20 skips GPS.
        if (parametros.isLerGps() && (Aparelho.getPercentualNivelBateria() > parametros.getNivelPercentualBateriaLeituraGps())) {
            // Both the GPS and network providers must be on.
            boolean gpsAtivado = Aparelho.isGpsAtivo(this) && Aparelho.isNetworkAtivo(this);

            if (gpsAtivado && !Aparelho.allowGPSMockLocation(this)) {
                // Cleared so the check in onResume lets the activity finish.
                gpsDialog = null;

                VendasApplication.getInstance().getLocationByFuse(new UpdateLocationCallback() {
                    @Override
                    public void onUpdateLocation(Location location) {
                        if (location != null) {
                            Log.i(IndexActivity.class.getSimpleName(), location.getLatitude() + " " + location.getLongitude());
                        }
                    }
                });
            } else if (gpsDialog == null || !gpsDialog.isShowing()) {
                // GPS or network off leads to the GPS settings; with both on but mock locations
                // allowed, the developer settings open instead.
                if (!gpsAtivado)
                    gpsDialog = Aparelho.abrirConfiguracaoGPS(this, Mensagem.HABILITAR_GPS.texto());
                else
                    gpsDialog = Aparelho.abrirConfiguracaoDesenvolvedor(this, Mensagem.DESATIVAR_MOCK_GPS.texto());
            }
        }
    }
}

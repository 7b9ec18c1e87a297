/*
 * Runs the load (carga) download screen, which works either by matricula or by unidade, area and
 * setor. onCreate sends the user to MainActivity when the contingency package is missing, the
 * version check fails, or a load file already exists and the intent did not ask to stay. A click
 * checks the visible fields, shows the loading layout and starts a background thread that calls
 * CargaDescargaHelper. Progress arrives through ChargeObservable, which this activity observes
 * only between onStart and onStop, and is queued in list. Success events update the info text, or
 * on CARGA_CONCLUIDA save the fields and go to main; failure events open a dialog.
 */
package br.com.tortara.vendas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.tortara.vendas.helper.CargaDescargaHelper;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.utils.ChargeObservable;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.evmevo.service.remoteapi.CargaDescargaEnum;
import br.com.evmevo.service.remoteapi.ServicesNames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CargaActivity extends Activity implements View.OnClickListener, Observer {

    /**
     * Intent extra read in onCreate: when true the screen stays open even if a load exists, and
     * Back goes to MainActivity.
     */
    public static final String BACK_TO_MAIN = "backToMain";
    /**
     * hasCarga treats the existence of either this file or IMPORTED_DATA_FILE as a load being
     * present.
     */
    public static final String DATA_FILENAME = "arqs.cat";
    public static final String IMPORTED_DATA_FILE = "importado_arqs.cat";

    private boolean cargaExists;
    private boolean backToMain;
    private AlertDialog alertDialog;
    private VendasApplication application;
    private VendasConfiguration configuration;

    private EditText setor;
    private EditText area;
    private EditText matricula;
    private EditText unidade;
    private TextView infoText;
    private Button vendedorReserva;
    private LinearLayout infoLayout;
    private LinearLayout loadingLayout;
    private TextView wrongMatriculaMessage;

    /**
     * Events received from ChargeObservable that have not been shown yet; update appends to it and
     * setIfExistsErrorOrSuccessInOrder removes what it shows.
     */
    private List<CargaDescargaEnum> list = new ArrayList<CargaDescargaEnum>();
    /**
     * Last success event picked by the drain; it is reset before each run so a previous run's
     * progress is not shown again.
     */
    private CargaDescargaEnum lastSuccessMessage = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carga);
        backToMain = getIntent().getBooleanExtra(BACK_TO_MAIN, false);

        // Read only here; it chooses the button label and whether a click asks for confirmation
        // first.
        cargaExists = hasCarga();

        // Returns before any view or the configuration is bound, so on this path every field stays
        // null.
        if (!isContingenciaInstalled() || !Util.isUploadDownloadCargaDescargaVersion() || (cargaExists && !backToMain)) {
            goToMain();
            return;
        }

        Button fazerCarga = findViewById(R.id.fazer_carga);
        vendedorReserva = findViewById(R.id.vendedor_reserva);

        application = VendasApplication.getApplication();
        lastSuccessMessage = null;
        list = new ArrayList<CargaDescargaEnum>();

        infoLayout = findViewById(R.id.info_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        wrongMatriculaMessage = findViewById(R.id.wrong_matricula_message);

        matricula = findViewById(R.id.matricula);
        unidade = findViewById(R.id.unidade);
        area = findViewById(R.id.area);
        infoText = findViewById(R.id.text);
        setor = findViewById(R.id.setor);

        fazerCarga.setText(!cargaExists ? "Fazer a carga" : "Refazer a carga");

        configuration = application.getConfiguration();
        fazerCarga.setOnClickListener(this);
        vendedorReserva.setOnClickListener(this);

        setValueOnFields();
    }

    public static boolean hasCarga() {
        File file = new File(System.getenv("EXTERNAL_STORAGE"));
        // Both files are looked up in vendas/carga under the external storage root.
        File arqs = new File(file.getAbsolutePath() + "/vendas/carga/", DATA_FILENAME);
        File importedArqs = new File(file.getAbsolutePath() + "/vendas/carga/", IMPORTED_DATA_FILE);

        return arqs.exists() || importedArqs.exists();
    }

    private void setValueOnFields() {
        unidade.setText(configuration.getUnidade());
        setor.setText(configuration.getSetor());
        area.setText(configuration.getArea());
        matricula.setText(configuration.getMatricula());
    }

    private void goToMain() {
        Intent intent = new Intent(CargaActivity.this, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChargeObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onStop() {
        ChargeObservable.getInstance().deleteObserver(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vendedor_reserva:
                startActivity(new Intent(getApplicationContext(), ReservaActivity.class));
                break;

            case R.id.fazer_carga:
                // When a load already exists, doCharge runs only after "Sim"; "Não" just closes
                // the dialog.
                if (cargaExists) {
                    new AlertDialog.Builder(CargaActivity.this)
                            .setTitle("Atenção")
                            .setMessage("Você realmente deseja refazer a carga?")
                            .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    doCharge();
                                }
                            })
                            .setNegativeButton("Não", null)
                            .show();
                } else {
                    doCharge();
                }
                break;

        }
    }

    /**
     * Matricula mode is known only from this field's visibility, which hideMatriculaField toggles
     * opposite to the three other fields.
     */
    private boolean isCargaWithMatricula() {
        return matricula.getVisibility() == View.VISIBLE;
    }

    private void doCharge() {
        lastSuccessMessage = null;

        boolean valid = false;
        if (isCargaWithMatricula() && textViewIsValid(matricula)) {
            valid = true;

            if (valid) {
                showLoading(true);
                getChargeByMatricula();
            }
        } else {
            // every field is checked so each empty one gets its error
            valid = textViewIsValid(setor);
            // The check is written before && so it runs even when valid is already false; for
            // example, with setor and area empty and unidade filled, both empty fields get an
            // error and valid ends false.
            valid = textViewIsValid(unidade) && valid;
            valid = textViewIsValid(area) && valid;

            if (valid) {
                showLoading(true);
                getChargeByUnbAreaSetor();
            }
        }
    }

    private void getChargeByUnbAreaSetor() {
        // Parsed on the UI thread, so the worker captures plain ints rather than reading the
        // views.
        final int setor = Integer.parseInt(this.setor.getText().toString());
        final int unidade = Integer.parseInt(this.unidade.getText().toString());
        final int area = Integer.parseInt(this.area.getText().toString());

        // The request runs off the UI thread; its results come back only through ChargeObservable
        // and update.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new CargaDescargaHelper().initCargaService(unidade, area, setor);
            }
        });
        thread.start();
    }

    private void getChargeByMatricula() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new CargaDescargaHelper().initCargaService(matricula.getText().toString());
            }
        });
        thread.start();
    }

    /**
     * true hides the info panel and shows the spinner, false does the reverse; the keyboard is
     * dismissed either way.
     */
    private void showLoading(boolean show) {
        hideKeyboard();
        infoLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean textViewIsValid(EditText textView) {
        // Only an empty string fails, so text made of spaces counts as filled.
        if (textView.getText().toString().isEmpty()) {
            textView.setError("Campo obrigatório");
            return false;
        }
        return true;
    }

    @Override
    public void update(Observable observable, Object o) {
        // The cast relies on this activity being registered only with ChargeObservable.
        CargaDescargaEnum value = ((ChargeObservable) observable).getValue();
        list.add(value);

        setIfExistsErrorOrSuccessInOrder();
    }

    /**
     * On each pass it keeps the last success and the last failure found in list, shows and removes
     * them, and calls itself again while list is not empty. For example, [INICIO_CARGA,
     * BAIXANDO_CARGA] shows BAIXANDO_CARGA on the first pass and INICIO_CARGA on the second.
     */
    private void setIfExistsErrorOrSuccessInOrder() {
        CargaDescargaEnum mensagem = null;

        for (CargaDescargaEnum m : list) {
            if (isSuccess(m)) {
                setLastSuccessMessage(m);
            }

            if (isFailure(m)) {
                mensagem = m;
            }
        }

        // lastSuccessMessage keeps its value across passes, so contains stops it being shown again
        // once it has been removed.
        if (lastSuccessMessage != null && list.contains(lastSuccessMessage)) {
            list.remove(lastSuccessMessage);
            setMessageOnInfoText(lastSuccessMessage);
        }

        // Only the last failure of a pass is shown on that pass.
        if (mensagem != null) {
            list.remove(mensagem);
            setErrorOnScreen(mensagem);
        }

        if (CollectionUtils.isNotEmpty(list)) {
            setIfExistsErrorOrSuccessInOrder();
        }
    }

    private void setLastSuccessMessage(CargaDescargaEnum message) {
        lastSuccessMessage = message;
    }

    private boolean isSuccess(CargaDescargaEnum mensagem) {
        return mensagem.equals(CargaDescargaEnum.DESCOBRINDO_UNB_AREA_SETOR) || mensagem.equals(CargaDescargaEnum.INICIO_CARGA) ||
                mensagem.equals(CargaDescargaEnum.BAIXANDO_CARGA) || mensagem.equals(CargaDescargaEnum.CARGA_CONCLUIDA);
    }

    private boolean isFailure(CargaDescargaEnum mensagem) {
        return mensagem.equals(CargaDescargaEnum.ERRO_INTERNET_CARGA) || mensagem.equals(CargaDescargaEnum.ERRO_MATRICULA) ||
                mensagem.equals(CargaDescargaEnum.CARGA_NAO_ENCONTRADA) || mensagem.equals(CargaDescargaEnum.JA_POSSUI_CARGA) ;
    }

    /**
     * Posted to the UI thread because the text and navigation change views.
     */
    private void setMessageOnInfoText(final CargaDescargaEnum mensagem) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mensagem.equals(CargaDescargaEnum.CARGA_CONCLUIDA)) {
                    // Stored before leaving, so setValueOnFields fills the same values the next
                    // time this screen opens.
                    saveSalesmanInfo();
                    goToMain();
                } else {
                    infoText.setText(mensagem.getMensagem());
                }
            }
        });
    }

    private void saveSalesmanInfo() {
        configuration.setArea(area.getText().toString());
        configuration.setSetor(setor.getText().toString());
        configuration.setUnidade(unidade.getText().toString());
        configuration.setMatricula(matricula.getText().toString());
    }


    /**
     * Hides the loading layout and shows a dialog that cannot be cancelled. On JA_POSSUI_CARGA, Ok
     * leads to main; ERRO_MATRICULA switches to three-field mode; other errors only close the
     * dialog.
     */
    public void setErrorOnScreen(final CargaDescargaEnum error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(CargaActivity.this);
                builder.setCancelable(false);
                builder.setTitle("Atenção");
                builder.setMessage(error.getMensagem());

                DialogInterface.OnClickListener onClickListener = null;
                if(error.equals(CargaDescargaEnum.JA_POSSUI_CARGA)){
                    onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToMain();
                            // alertDialog was set by builder.show below, before any click can
                            // reach this handler.
                            alertDialog.dismiss();
                        }
                    };
                }else if(error.equals(CargaDescargaEnum.ERRO_MATRICULA)){
                    hideMatriculaField(true);
                }

                builder.setNegativeButton("Ok", onClickListener);
                alertDialog = builder.show();
            }
        });
    }

    public boolean isContingenciaInstalled() {
        try {
            // A lookup by package name; NameNotFoundException means the package is not installed.
            getPackageManager().getApplicationInfo(ServicesNames.NAME_CARGADESCARGA_PACKAGE.getValue(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * true switches to three-field mode: it clears matricula, shows the wrong-matricula message
     * and hides the reserve-seller button. false goes back to matricula mode and clears the three
     * fields.
     */
    public void hideMatriculaField(boolean hide) {
        if (hide) {
            matricula.setText("");
        } else {
            area.setText("");
            unidade.setText("");
            setor.setText("");
        }

        wrongMatriculaMessage.setVisibility(hide ? View.VISIBLE : View.GONE);

        matricula.setVisibility(hide ? View.GONE : View.VISIBLE);
        area.setVisibility(hide ? View.VISIBLE : View.GONE);
        unidade.setVisibility(hide ? View.VISIBLE : View.GONE);
        setor.setVisibility(hide ? View.VISIBLE : View.GONE);

        vendedorReserva.setVisibility(hide ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        // In three-field mode, Back returns to matricula mode instead of leaving the screen.
        if (!isCargaWithMatricula()) {
            hideMatriculaField(false);
        } else if (backToMain) {
            goToMain();
        } else {
            super.onBackPressed();
        }
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so nothing is done.
        if(view != null){
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

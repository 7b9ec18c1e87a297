/*
 * Lets the user enter matricula, unidade, area and setor, checks that all four are filled, and
 * starts a charge request on a background thread through CargaDescargaHelper. Progress and errors
 * come back as CargaDescargaEnum values through the ChargeObservable singleton, which this
 * activity observes only between onStart and onStop. Each value received is queued in list and
 * drained by setIfExistsErrorOrSuccessInOrder. That method posts success messages to infoText and
 * failures to a modal dialog on the UI thread. On CARGA_CONCLUIDA the matricula is saved to
 * VendasConfiguration and control returns to MainActivity.
 */
package br.com.tortara.vendas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.tortara.vendas.helper.CargaDescargaHelper;
import br.com.tortara.vendas.utils.ChargeObservable;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.evmevo.service.remoteapi.CargaDescargaEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ReservaActivity extends Activity implements View.OnClickListener, Observer {

    private VendasApplication application;
    private EditText matricula;
    private EditText unidade;
    private EditText area;
    private EditText setor;
    private AlertDialog alertDialog;
    private VendasConfiguration configuration;
    private boolean cargaExists;
    private LinearLayout infoLayout;
    private TextView infoText;
    private LinearLayout loadingLayout;
    /**
     * Holds the statuses received from the observable that have not been shown yet; update appends
     * to it and the drain loop removes from it.
     */
    private List<CargaDescargaEnum> list = new ArrayList<>();
    /**
     * Holds the most recent success status picked by the drain loop; it is kept across calls and
     * reset to null at the start of each charge.
     */
    private CargaDescargaEnum lastSuccessMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reserva);

        // Read once at creation, so for the life of this screen it decides both the button label
        // and whether onClick asks for confirmation.
        cargaExists = CargaActivity.hasCarga();

        Button fazerReserva = findViewById(R.id.fazer_carga);

        application = VendasApplication.getApplication();

        lastSuccessMessage = null;
        list = new ArrayList<>();

        infoLayout = findViewById(R.id.info_layout);
        loadingLayout = findViewById(R.id.loading_layout);

        matricula = findViewById(R.id.matricula);
        unidade = findViewById(R.id.unidade);
        area = findViewById(R.id.area);
        infoText = findViewById(R.id.text);
        setor = findViewById(R.id.setor);

        fazerReserva.setText(!cargaExists ? "Fazer a carga" : "Refazer a carga");

        configuration = application.getConfiguration();

        fazerReserva.setOnClickListener(this);

        // Only matricula is prefilled from the stored configuration; the other three fields start
        // as the layout defines them.
        setValueOnFields();
    }

    private void setValueOnFields() {
        matricula.setText(configuration.getMatricula());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so statuses published while the activity is
        // stopped never reach list.
        ChargeObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onStop() {
        ChargeObservable.getInstance().deleteObserver(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // When a charge already exists the user must confirm with Sim before doCharge runs; Não
        // only closes the dialog.
        if (cargaExists) {
            new AlertDialog.Builder(this).setTitle("Atenção")
                    .setMessage("Você realmente deseja refazer a carga?")
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            doCharge();
                        }
                    }).setNegativeButton("Não", null).show();
        } else {
            doCharge();
        }
    }

    private void doCharge() {
        lastSuccessMessage = null;

        // Each textViewIsValid call is evaluated before its &&, so every empty field gets its
        // error and not just the first one; areaIsValid ends true only when all four fields are
        // non-empty.
        boolean matriculaIsValid = textViewIsValid(matricula);
        boolean setorIsValid = textViewIsValid(setor) && matriculaIsValid;
        boolean unidadeIsValid = textViewIsValid(unidade) && setorIsValid;
        boolean areaIsValid = textViewIsValid(area) && unidadeIsValid;

        if (areaIsValid) {
            showLoading(true);
            getCharge();
        }
    }

    private void getCharge() {
        // The three ids and the matricula are read on the calling thread before the worker starts,
        // so the worker only sees final values and never touches the EditText views.
        final int setorId = Integer.parseInt(setor.getText().toString());
        final int unidadeId = Integer.parseInt(unidade.getText().toString());
        final int areaid = Integer.parseInt(area.getText().toString());
        final String matriculaStr = matricula.getText().toString();

        // The service call runs off the main thread, and its outcome reaches this screen only
        // through ChargeObservable, not as a return value.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CargaDescargaHelper cargaDescargaHelper = new CargaDescargaHelper();
                cargaDescargaHelper.initCargaService(unidadeId, areaid, setorId, matriculaStr);
            }
        });
        thread.start();
    }


    private void showLoading(boolean show) {
        hideKeyboard();
        // The loading and info panels are shown one at a time; showLoading(false), called from
        // setErrorOnScreen, brings the form back after a failure.
        infoLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean textViewIsValid(EditText text) {
        if (text.getText().toString().isEmpty()) {
            text.setError("Campo obrigatório");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // The UI work further down is posted with runOnUiThread, so this callback may arrive on
        // the worker thread.
        CargaDescargaEnum cargaDescargaEnum = ((ChargeObservable) observable).getValue();
        list.add(cargaDescargaEnum);

        setIfExistsErrorOrSuccessInOrder();
    }

    private void setIfExistsErrorOrSuccessInOrder() {
        CargaDescargaEnum lastError = null;

        // Scans the whole queue, and later matches overwrite earlier ones, so only the last
        // success and the last failure of this pass are used. Example: for [INICIO_CARGA,
        // BAIXANDO_CARGA], lastSuccessMessage becomes BAIXANDO_CARGA, which is removed and shown;
        // the recursive pass then picks INICIO_CARGA.
        for (CargaDescargaEnum cargaDescargaEnum : list) {
            if (isSuccess(cargaDescargaEnum)) {
                setLastSuccessMessage(cargaDescargaEnum);
            }

            if (isFailure(cargaDescargaEnum)) {
                lastError = cargaDescargaEnum;
            }
        }

        // The contains check stops a success remembered from an earlier pass from being shown
        // again after it has left the queue.
        if (lastSuccessMessage != null && list.contains(lastSuccessMessage)) {
            list.remove(lastSuccessMessage);
            setMessageOnInfoText(lastSuccessMessage);
        }

        if (lastError != null) {
            list.remove(lastError);
            setErrorOnScreen(lastError);
        }

        // Recurses while the queue is not empty; each pass removes at most one success and one
        // failure.
        if (CollectionUtils.isNotEmpty(list)) {
            setIfExistsErrorOrSuccessInOrder();
        }
    }

    private void setLastSuccessMessage(CargaDescargaEnum cargaDescargaEnum) {
        lastSuccessMessage = cargaDescargaEnum;
    }

    private boolean isSuccess(CargaDescargaEnum cargaDescargaEnum) {
        return cargaDescargaEnum.equals(CargaDescargaEnum.DESCOBRINDO_UNB_AREA_SETOR)
               || cargaDescargaEnum.equals(CargaDescargaEnum.INICIO_CARGA)
               || cargaDescargaEnum.equals(CargaDescargaEnum.BAIXANDO_CARGA)
               || cargaDescargaEnum.equals(CargaDescargaEnum.CARGA_CONCLUIDA);
    }

    private boolean isFailure(CargaDescargaEnum cargaDescargaEnum) {
        return cargaDescargaEnum.equals(CargaDescargaEnum.ERRO_INTERNET_CARGA)
               || cargaDescargaEnum.equals(CargaDescargaEnum.ERRO_MATRICULA)
               || cargaDescargaEnum.equals(CargaDescargaEnum.CARGA_NAO_ENCONTRADA)
               || cargaDescargaEnum.equals(CargaDescargaEnum.JA_POSSUI_CARGA);
    }



    private void setMessageOnInfoText(CargaDescargaEnum mensagem) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Completion is not shown as text: the matricula is saved and the screen is left.
                // Any other success status replaces the message in infoText.
                if (mensagem.equals(CargaDescargaEnum.CARGA_CONCLUIDA)) {
                    saveSalesmanInfo();
                    goToMain();
                } else {
                    infoText.setText(mensagem.getMensagem());
                }
            }
        });

    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings back an existing MainActivity in the task and drops the activities
        // above it, and finish also removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void saveSalesmanInfo() {
        // Only the matricula is persisted; the setor, unidade and area typed on this screen are
        // not written to the configuration.
        configuration.setMatricula(matricula.getText().toString());
    }

    private void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setErrorOnScreen(final CargaDescargaEnum error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(false);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReservaActivity.this);
                // The dialog cannot be dismissed with back or by touching outside it, so the Ok
                // button is the only way out.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Atenção");
                alertDialogBuilder.setMessage(error.getMensagem());
                // Only JA_POSSUI_CARGA goes to MainActivity on Ok; for other errors the null
                // listener just closes the dialog and leaves the form editable. The listener reads
                // the alertDialog field, which show() assigns before any click can happen.
                alertDialogBuilder.setNegativeButton("Ok", error.equals(CargaDescargaEnum.JA_POSSUI_CARGA) ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        goToMain();
                    }
                } : null);
                alertDialog = alertDialogBuilder.show();
            }
        });
    }
}

/*
 * Shows a non-cancelable dialog that builds a descarga in the background and then lets the user
 * send it to the server or close. Creating the view starts AsyncDescarga at once, and its result
 * switches the dialog to a success state with a send button or to an error state. Sending first
 * checks that the contingency app's package is installed, then subscribes to the shared
 * DischargeObservable and starts the service. The first status other than ENVIANDO_DESCARGA ends
 * the subscription and is shown on the main thread. The confirm button's label and action come
 * from the optional IRealizarDescargaFragmentViewImpl listener.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.controller.DescargaHelper;
import br.com.tortara.vendas.helper.CargaDescargaHelper;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Cronometro;
import br.com.tortara.vendas.utils.DischargeObservable;
import br.com.tortara.vendas.utils.Log;
import br.com.evmevo.service.remoteapi.DescargaEnum;
import br.com.evmevo.service.remoteapi.ServicesNames;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Observable;
import java.util.Observer;

public class RealizarDescargaFragmentViewImpl extends DialogFragment implements Observer {

    /**
     * Callback supplied by the host: the title for the confirm button and the action run when it
     * is pressed, before the dialog closes.
     */
    public interface IRealizarDescargaFragmentViewImpl {
        void onConfirmar();

        String getTituloBotaoConfirmar();
    }

    @BindView(R.id.imageview_status_realizar_descarga)
    ImageView imageviewStatus;

    @BindView(R.id.textview_status_realizar_descarga)
    TextView textStatus;

    @BindView(R.id.progressBar_realizar_descarga)
    ProgressBar progressBar;

    @BindView(R.id.btn_enviar_descarga_realizar_descarga)
    Button enviarDescarga;

    @BindView(R.id.btn_confirmar_realizar_descarga)
    Button confirmar;


    /**
     * Shared singleton taken in the constructor; this dialog registers on it only while a send is
     * in progress.
     */
    private DischargeObservable dischargeObservable;
    private IRealizarDescargaFragmentViewImpl iRealizarDescargaFragmentView;


    public RealizarDescargaFragmentViewImpl() {
        dischargeObservable = DischargeObservable.getInstance();
    }

    /**
     * The listener is stored in a field, not in the fragment arguments, so an instance built
     * through the no-argument constructor has none; every use of it checks for null.
     */
    public static RealizarDescargaFragmentViewImpl newInstance(IRealizarDescargaFragmentViewImpl iRealizarDescargaFragmentViewImpl) {
        RealizarDescargaFragmentViewImpl realizarDescargaFragmentViewImpl = new RealizarDescargaFragmentViewImpl();
        realizarDescargaFragmentViewImpl.iRealizarDescargaFragmentView = iRealizarDescargaFragmentViewImpl;

        return realizarDescargaFragmentViewImpl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_realizar_descarga, container, false);
        ButterKnife.bind(this, view);

        // Generation starts as soon as the views are bound, before the click listeners exist; both
        // buttons stay hidden until a result arrives.
        iniciarGeracaoDaDescarga();
        confirmar.setOnClickListener(view1 -> onConfirmar());
        enviarDescarga.setOnClickListener(view1 -> onEnivarDescarga());

        return view;
    }

    /**
     * Base state with the status views hidden; the other setViewStatus methods either call it
     * first or set each view they need themselves.
     */
    private void setViewStatusInicial() {
        textStatus.setText("Gerando descarga.");
        textStatus.setVisibility(View.VISIBLE);
        textStatus.setTextColor(getResources().getColor(R.color.blue_selected));
        imageviewStatus.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        textStatus.setVisibility(View.GONE);
        enviarDescarga.setVisibility(View.GONE);
        confirmar.setVisibility(View.GONE);
    }

    private void setViewStatusGerandoDescarga() {
        setViewStatusInicial();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Success state after generation: both the send button and the confirm button are offered.
     */
    private void setViewStatusDescargaGerada() {
        progressBar.setVisibility(View.GONE);
        imageviewStatus.setVisibility(View.VISIBLE);
        imageviewStatus.setColorFilter(getResources().getColor(R.color.green_300));
        textStatus.setText("Descarga realizada com sucesso, deseja enviar descarga para o servidor?");
        textStatus.setVisibility(View.VISIBLE);
        enviarDescarga.setVisibility(View.VISIBLE);
        confirmar.setVisibility(View.VISIBLE);
    }

    /**
     * Generation failed: only confirm is offered, since there is nothing to send.
     */
    private void setViewStatusResultadoErro() {
        progressBar.setVisibility(View.GONE);
        imageviewStatus.setVisibility(View.VISIBLE);
        imageviewStatus.setColorFilter(getResources().getColor(R.color.red_300));
        textStatus.setText("Não foi possível gerar a descarga.\nFavor tentar novamente, mais tarde.");
        textStatus.setTextColor(getResources().getColor(R.color.red_300));
        textStatus.setVisibility(View.VISIBLE);
        enviarDescarga.setVisibility(View.GONE);
        confirmar.setVisibility(View.VISIBLE);
    }

    private void setViewStatusEnviandoDescarga() {
        setViewStatusInicial();
        imageviewStatus.setVisibility(View.GONE);
        textStatus.setText("Enviando descarga.");
        textStatus.setVisibility(View.VISIBLE);
        imageviewStatus.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setViewStatusDescargaEnviada(String mensagemResultado) {
        setViewStatusInicial();
        textStatus.setText(mensagemResultado);
        textStatus.setVisibility(View.VISIBLE);
        imageviewStatus.setImageResource(R.drawable.ic_sincronizacao);
        imageviewStatus.setColorFilter(getResources().getColor(R.color.green_300));
        imageviewStatus.setVisibility(View.VISIBLE);
        enviarDescarga.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        confirmar.setVisibility(View.VISIBLE);
    }

    private void setViewStatusResultadoEnvioDescargaComErro(String mensagemResultado) {
        setViewStatusInicial();
        textStatus.setText(mensagemResultado);
        imageviewStatus.setImageResource(R.drawable.ic_sincronizacao);
        imageviewStatus.setColorFilter(getResources().getColor(R.color.red_300));
        imageviewStatus.setVisibility(View.VISIBLE);
        textStatus.setVisibility(View.VISIBLE);
        enviarDescarga.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        confirmar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Not cancelable, so back or an outside tap cannot close it; within this class only
            // onConfirmar dismisses it.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (iRealizarDescargaFragmentView != null) {
            // Done in onStart, after the views exist, so the host's title replaces the layout's
            // label.
            confirmar.setText(iRealizarDescargaFragmentView.getTituloBotaoConfirmar());
        }
    }

    private void onConfirmar() {
        // The host callback runs before dismiss, while the dialog is still attached.
        if (iRealizarDescargaFragmentView != null) iRealizarDescargaFragmentView.onConfirmar();
        dismiss();
    }

    private void onEnivarDescarga() {
        // Without the contingency app the send is not attempted, and the error state is shown at
        // once.
        if(!isContingenciaInstalled()) {
            setViewStatusResultadoEnvioDescargaComErro("Aplicativo de contingência não instalado");
            return;
        }

        // The observer is registered before the service starts, so statuses published after the
        // start reach this dialog; java.util.Observable does not add the same observer twice.
        dischargeObservable.addObserver(this);
        new CargaDescargaHelper().initDescargaService();
        setViewStatusEnviandoDescarga();
    }

    public void iniciar(FragmentManager fragmentManager) {
        // Shows the dialog under a fixed tag through the given fragment manager.
        this.show(fragmentManager, "realizarDescargaFragment");
    }

    private void iniciarGeracaoDaDescarga() {
        setViewStatusGerandoDescarga();
        new AsyncDescarga().execute();
    }

    @Override
    public void update(Observable observable, Object o) {
        DescargaEnum dstatus = ((DischargeObservable) observable).getValue();
        // ENVIANDO_DESCARGA is an intermediate status and keeps the subscription; any other value
        // is treated as the final result.
        if (dstatus == DescargaEnum.ENVIANDO_DESCARGA) return;

        dischargeObservable.deleteObserver(this);
        atualizarViewStatusNaThreadPrincipal(dstatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A send still running when the dialog goes no longer reports to it.
        dischargeObservable.deleteObserver(this);
    }

    private void atualizarViewStatusNaThreadPrincipal(DescargaEnum dstatus) {
        // update may run off the main thread, so the view change is posted to the main looper.
        // The dialog may have been detached before the post runs; its views are then gone.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isAdded()) return;
            // DESCARGA_JA_ENVIADA and DESCARGA_ENVIADA_COM_SUCESSO show the success view; every
            // other status shows its own message in the error view.
            switch (dstatus) {
                default:
                    setViewStatusResultadoEnvioDescargaComErro(dstatus.getMessage());
                    break;
                case DESCARGA_JA_ENVIADA:
                case DESCARGA_ENVIADA_COM_SUCESSO:
                    setViewStatusDescargaEnviada(dstatus.getMessage());
                    break;
            }

        });
    }

    private class AsyncDescarga extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            // The result stays true unless generation throws; any exception becomes false and is
            // not rethrown.
            Boolean result = true;
            ConectorWebBD conectorWebBD = new ConectorWebBD();
            Cronometro cronometro = new Cronometro();
            try {
                DescargaHelper descarga = new DescargaHelper(getActivity(), conectorWebBD);
                descarga.gerarDescarga();
            } catch (Exception e) {
                result = false;
            } finally {
                // The connection is closed and the elapsed time logged whether generation
                // succeeded or failed.
                conectorWebBD.desconectar();
                Log.w("DESCARGA", "Tempo de descarga: " + cronometro.segundosDecorridos() + " seg | " + cronometro.milisegundosDecorridos() + " min.");
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Runs on the main thread, so the views can be updated directly, unless the dialog
            // was detached meanwhile (the descarga itself was already written in the background).
            if (!isAdded()) return;
            if (result) {
                setViewStatusDescargaGerada();
            } else {
                setViewStatusResultadoErro();
            }
        }
    }

    /**
     * Looks up the contingency app's package by name. getApplicationInfo throws
     * NameNotFoundException when the package is absent, which leaves the result false.
     */
    public boolean isContingenciaInstalled(){
        boolean isInstalled = false;
        try {
            getActivity().getPackageManager().getApplicationInfo(ServicesNames.NAME_CARGADESCARGA_PACKAGE.getValue(), 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isInstalled;
    }
}

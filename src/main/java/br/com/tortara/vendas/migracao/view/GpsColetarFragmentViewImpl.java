/*
 * A full-screen dialog that collects a location for a client and reports it to an
 * IGpsColetarFragmentViewImpl callback. Each resume starts an attempt: it counts the attempt, may
 * send the user to GPS or developer settings, and then chooses a path. If reading is off or the
 * battery is too low, it reports a null location and confirms at once. If the application already
 * holds a cached order location, it reports that. Otherwise it asks for a fused location with a
 * timeout timer. The first fused reading accurate to 80 m or better is reported; a timeout stops
 * GPS and offers a retry. Whether the status image is visible doubles as the "already collected"
 * flag.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.domain.ParametrosGerais;
import br.com.tortara.vendas.gps.LocationByFuse;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.Mensagem;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

public class GpsColetarFragmentViewImpl extends DialogFragment {

    @BindView(R.id.textview_coordenadas_gps_coletar)
    TextView coordenadas;

    @BindView(R.id.textview_status_gps_coletar)
    TextView textStatus;

    @BindView(R.id.imageview_status_gps_coletar)
    ImageView imageViewStatus;

    @BindView(R.id.btn_tentar_novamente_gps_coletar)
    Button tentarNovamente;

    @BindView(R.id.btn_confirmar_gps_coletar)
    Button confirmar;

    @BindView(R.id.progressBar_gps_coletar)
    ProgressBar progressBar;

    /**
     * Created for each fused-location request. onPause cancels it.
     */
    private CountDownTimer countDownTimerOut;
    /**
     * An Integer, so null means newInstance was not used, for example when the framework recreated
     * the fragment, and onResume then just dismisses.
     */
    private Integer codigoCliente;
    private IGpsColetarFragmentViewImpl iGpsColetarFragmentView;
    /**
     * Start of the first reading, in epoch milliseconds. 0 means no reading has started yet.
     * Retries do not reset it, so the reported time covers all attempts.
     */
    private long tempoGpsAtivo = 0;
    /**
     * Raised on every attempt, both retries and each resume.
     */
    private int quantidadeTentativasLeituraGps = 0;

    /**
     * The values are stored in plain fields, not in the arguments bundle, so they are lost if the
     * fragment is recreated.
     */
    public static GpsColetarFragmentViewImpl newInstance(int codigoCliente, IGpsColetarFragmentViewImpl iGpsColetarFragmentView) {
        GpsColetarFragmentViewImpl fragment = new GpsColetarFragmentViewImpl();
        fragment.codigoCliente = codigoCliente;
        fragment.iGpsColetarFragmentView = iGpsColetarFragmentView;
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gps_coletar, container, false);
        ButterKnife.bind(this, view);
        setViewStatusInicial();
        tentarNovamente.setOnClickListener(view1 -> iniciarColetaGps());
        confirmar.setOnClickListener(v -> this.onConfirmar());
        return view;
    }

    /**
     * Hides every status element. The other status methods start from this state.
     */
    private void setViewStatusInicial() {
        coordenadas.setText("");
        progressBar.setVisibility(View.GONE);
        imageViewStatus.setVisibility(View.GONE);
        textStatus.setVisibility(View.GONE);
        tentarNovamente.setVisibility(View.GONE);
        confirmar.setVisibility(View.GONE);
    }

    private void setViewStatusColetandoCoordenadas() {
        setViewStatusInicial();
        coordenadas.setText("Recuperando localização");
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setViewStatusCoordenadasColetadas(Location location) {
        coordenadas.setText("");
        progressBar.setVisibility(View.GONE);
        // Showing the status image is what isCoordenadasColetadas reads as "location collected".
        imageViewStatus.setVisibility(View.VISIBLE);
        textStatus.setVisibility(View.VISIBLE);
        textStatus.setText("Localização encontrada");
        confirmar.setVisibility(View.VISIBLE);
    }

    private void setViewStatusTentarNovamente() {
        setViewStatusInicial();
        textStatus.setVisibility(View.VISIBLE);
        textStatus.setText("Não foi possível recuperar uma posição, deseja tentar novamente?");
        tentarNovamente.setVisibility(View.VISIBLE);
        // Confirm is also offered after a failure, so the user can go on without a location.
        // onConfirmar spots this state through the retry button's visibility.
        confirmar.setVisibility(View.VISIBLE);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The back key and taps outside the dialog do not close it.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onConfirmar() {
        // A visible retry button means the last attempt timed out. The failure is reported with a
        // null location and reading marked inactive before confirming. Successful readings were
        // already reported when they arrived.
        if (tentarNovamente.getVisibility() == View.VISIBLE) {
            iGpsColetarFragmentView.onColetaGpsConcluida(null, Aparelho.getPercentualNivelBateria(), false, quantidadeTentativasLeituraGps, gettempoGpsAtivoEmSegundos());
        }
        iGpsColetarFragmentView.onColetaGpsConfirmar();
    }

    public void iniciar(FragmentManager fragmentManager) {
        show(fragmentManager, "GpsColetarFragment");
    }

    private void iniciarColetaGps() {
        quantidadeTentativasLeituraGps += 1;
        ParametrosGerais parametrosGerais = Session.getConfiguracaoSistema().getParametrosGerais();
        // Runs before the parameters are checked, so the settings prompt can open even when
        // reading is turned off.
        verificarSeGpsEstaHabilitado();
        // Reads only when enabled and the battery is strictly above the threshold. With a
        // threshold of 20, a battery at 20 takes the skip path.
        if (parametrosGerais.isLerGps() && Aparelho.getPercentualNivelBateria() > parametrosGerais.getNivelPercentualBateriaLeituraGps()) {
            if (tempoGpsAtivo == 0) {
                // Set only on the first reading attempt, so later attempts keep the original
                // start.
                tempoGpsAtivo = new Date().getTime();
            }
            recuperarLocalizacaoGps(parametrosGerais);
        } else {
            iGpsColetarFragmentView.onColetaGpsConcluida(null, Aparelho.getPercentualNivelBateria(), false,
                    quantidadeTentativasLeituraGps, tempoGpsAtivo == 0 ? 0 : gettempoGpsAtivoEmSegundos());
            iGpsColetarFragmentView.onColetaGpsConfirmar();
        }
    }

    private void recuperarLocalizacaoGps(ParametrosGerais parametrosGerais) {
        final VendasApplication vendasApplication = VendasApplication.getInstance();
        // A location the application already cached is reused. It is reported at once, with no new
        // reading and no timer.
        if (vendasApplication.getLocationOrder() != null) {
            setViewStatusColetandoCoordenadas();

            iGpsColetarFragmentView.onColetaGpsConcluida(vendasApplication.getLocationOrder(), Aparelho.getPercentualNivelBateria(), parametrosGerais.isLerGps(),
                    quantidadeTentativasLeituraGps, gettempoGpsAtivoEmSegundos());
            setViewStatusCoordenadasColetadas(vendasApplication.getLocationOrder());
        } else {
            countDownTimerOut = criarCountDownTimerOut(parametrosGerais, vendasApplication);
            LocationByFuse locationByFuse = vendasApplication.getLocationByFuse(location -> {
                // Updates that arrive after a location was accepted are ignored.
                if(isCoordenadasColetadas()) {
                    return;
                }
                // Descarta leituras com precisão pior que 80 metros.
                if(location.getAccuracy() > 80){
                    return;
                }
                // Cancelling stops the timeout from switching the screen to the retry state after
                // a success.
                countDownTimerOut.cancel();
                iGpsColetarFragmentView.onColetaGpsConcluida(location, Aparelho.getPercentualNivelBateria(),
                        parametrosGerais.isLerGps(), quantidadeTentativasLeituraGps, gettempoGpsAtivoEmSegundos());
                vendasApplication.finalizeGps();
                setViewStatusCoordenadasColetadas(location);
            });
            setViewStatusColetandoCoordenadas();
            locationByFuse.requiredLocation();
            countDownTimerOut.start();
        }
    }

    private CountDownTimer criarCountDownTimerOut(ParametrosGerais parametrosGerais, VendasApplication vendasApplication) {
        // The total time is 1000 × the parameter in milliseconds, so the parameter counts seconds.
        // The tick interval takes the raw value as milliseconds. A value of 30 gives a 30000 ms
        // timeout with ticks every 30 ms, and onTick does nothing.
        return new CountDownTimer(1000L * parametrosGerais.getTempoTimeoutGps(), parametrosGerais.getTempoTimeoutGps()) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // On timeout, GPS is stopped and the retry prompt is shown.
                vendasApplication.finalizeGps();
                setViewStatusTentarNovamente();
            }
        };
    }

    private boolean isCoordenadasColetadas() {
        // Only setViewStatusCoordenadasColetadas makes the image visible. Every other state starts
        // from setViewStatusInicial, which hides it.
        return imageViewStatus.getVisibility() == View.VISIBLE;
    }

    private void verificarSeGpsEstaHabilitado() {
        Context context = getContext();
        // Prompts when either GPS or the network is off. If mock locations are allowed, developer
        // settings open so they can be turned off; otherwise GPS settings open.
        if (!Aparelho.isGpsAtivo(context) || !Aparelho.isNetworkAtivo(context)) {
            if (Aparelho.allowGPSMockLocation(context)) {
                Aparelho.abrirConfiguracaoDesenvolvedor(context, Mensagem.DESATIVAR_MOCK_GPS.texto());
            } else {
                Aparelho.abrirConfiguracaoGPS(context, Mensagem.HABILITAR_GPS.texto());
            }
        }
    }

    private int gettempoGpsAtivoEmSegundos() {
        // Rounds the elapsed milliseconds to seconds. For example, 12600 ms becomes 12.6 and
        // rounds to 13.
        return Math.round((float) (new Date().getTime() - tempoGpsAtivo) / 1000);
    }

    public void onResume() {
        super.onResume();
        // Every resume, including the return from another screen, starts a new attempt and raises
        // the attempt count.
        if (codigoCliente == null) {
            dismiss();
        } else {
            iniciarColetaGps();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the pending timeout stops onFinish from changing the view while the fragment
        // is paused.
        if (countDownTimerOut != null) {
            countDownTimerOut.cancel();
        }
    }

    public interface IGpsColetarFragmentViewImpl {
        /**
         * The location may be null on the skip, retry-confirm or failure paths.
         * onColetaGpsConfirmar follows the user's confirm, or comes straight after the skip path's
         * report.
         */
        void onColetaGpsConcluida(final android.location.Location location, final int percentualBateria, final boolean leituraGpsAtiva, final int quantidadeTentativasLeituraGps, final long tempoGpsAtivoEmSegundos);
        void onColetaGpsConfirmar();
    }
}

/*
 * Contract for screen presenters that hold a ClientInfo and a feedback answer, configure text
 * input and the keyboard, and raise message or confirmation dialogs from either string resource
 * ids or literal text. Shared constants give a result key, an uppercase photo file extension and
 * two GPS timing values.
 */
package br.com.tortara.vendas.migracao.shared.presenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.model.ClientInfo;

public interface BasePresenter {
    String RESULT_TELA = "RESULT_TELA";
    String EXTENSAO_FOTO = ".JPG";
    /**
     * The GPS timeout of 30000 is thirty times the listen interval of 1000 below.
     */
    long TIMEOUT_GPS = 30000;
    long INTERVAL_GPS_LISTEN = 1000;

    void onViewReady();

    ClientInfo getClientInfo();

    void setClientInfo(ClientInfo clientInfo);

    void setMaxLength(EditText editText);

    void setFeedback(AnswerFeedbackVendaCerta feedbackVendaCerta);

    void openKeyboard(final View view);

    void hideKeyboard(final View view);

    void showMessageDialog(int title, String message);

    void showMessageDialog(int title, int message);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener);

    void showConfirmDialog(int title, int message, int positiveButton, DialogInterface.OnClickListener positiveListener,
                           int negativeButton, DialogInterface.OnClickListener negativeListener);

    void showConfirmDialog(int title, String message, int positiveButton, DialogInterface.OnClickListener positiveListener);

}

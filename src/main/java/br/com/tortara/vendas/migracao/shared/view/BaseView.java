/*
 * Base contract for activity views driven by presenters: going back, finishing with a result,
 * Cordova callbacks, adapters, keyboard, the loading indicator and running work on the UI thread.
 * Shared keys name intent extras for the next activity, the result, the client and the feedback.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.os.Bundle;
import android.view.View;

import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import java.io.Serializable;

public interface BaseView {
    String NEXT_ACTIVITY = "NEXT_ACTIVITY";
    String RESULT_ACTIVITY = "RESULT_ACTIVITY";
    String EXTRA_ACTIVITY_CLIENT = "EXTRA_ACTIVITY_CLIENT";
    String EXTRA_ACTIVITY_FEEDBACK = "EXTRA_ACTIVITY_FEEDBACK";

    void back();

    void finish(int result, Bundle arguments);

    void finish(int result);

    /**
     * The three overloads differ only in carrying zero, one or two Serializable extras along with
     * the result code and message.
     */
    void callbackCordova(int result, String message);
    void callbackCordova(int result, String message, Serializable arg);
    void callbackCordova(int result, String message, Serializable arg, Serializable arg2);

    void changeLayout();

    <A extends AbstractAdapter> void setAdapter(A adapter);

    void openKeyboard(View view);

    void hideKeyboard(View view);

    void runOnUiThread(Runnable runnable);

    void showLoading();

    void hideLoading();
}

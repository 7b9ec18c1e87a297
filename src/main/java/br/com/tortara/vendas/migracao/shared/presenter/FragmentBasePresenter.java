/*
 * Presenter contract for fragment screens: a readiness hook, keyboard control, and message dialogs
 * with optional positive and negative buttons whose labels are given as text or resource ids.
 */
package br.com.tortara.vendas.migracao.shared.presenter;

import android.content.DialogInterface;
import android.view.View;

public interface FragmentBasePresenter {

    void onViewReady();

    void openKeyboard(final View view);

    void hideKeyboard(final View view);

    void showMessageDialog(String title, String message);

    void showMessageDialog(String title, String message, String positiveButton,
                           DialogInterface.OnClickListener positiveListener);

    void showMessageDialog(String title, String message, int positiveButton,
                           DialogInterface.OnClickListener positiveListener);

    /**
     * Only this overload takes a negative button, and its label is an int like the positive one.
     */
    void showMessageDialog(String title, String message, int positiveButton,
                           DialogInterface.OnClickListener positiveListener, int negativeButton,
                           DialogInterface.OnClickListener negativeListener);

    void showMessageDialog(int title, String message);
}

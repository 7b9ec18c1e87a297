/*
 * Base presenter for fragment screens: it holds the view and its rules object, offers
 * non-cancelable alert dialogs, and shows or hides the soft keyboard through the view's activity.
 * Each dialog casts the view to Fragment to get its context, so a view that is not a Fragment
 * fails with ClassCastException.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.shared.presenter.FragmentBasePresenter;
import br.com.tortara.vendas.migracao.shared.view.FragmentBaseView;

public class FragmentBasePresenterImpl<V extends FragmentBaseView, R extends BaseRules> implements FragmentBasePresenter {

	protected V view;
	protected R rule;

	public FragmentBasePresenterImpl(V view, R rule) {
		this.view = view;
		this.rule = rule;
	}

	/**
	 * Empty hook; subclasses override it for setup once the view is ready.
	 */
	@Override
	public void onViewReady() {

	}

	/**
	 * The single OK button has no listener, so tapping it only closes the dialog.
	 */
	@Override
	public void showMessageDialog(int title, String message) {
		Fragment fragment = (Fragment) view;
		new AlertDialog.Builder(fragment.getContext())
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(br.com.tortara.vendas.R.string.button_ok, null)
				.setCancelable(false)
				.create()
				.show();
	}

	@Override
	public void showMessageDialog(String title, String message) {
		Fragment fragment = (Fragment) view;
		new AlertDialog.Builder(fragment.getContext())
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(br.com.tortara.vendas.R.string.button_ok, null)
				.setCancelable(false)
				.create()
				.show();
	}

	/**
	 * OK sits on the positive button with no listener, and the caller's text and listener go on
	 * the negative button.
	 */
	@Override
	public void showMessageDialog(String title, String message, String textButtonNegative, DialogInterface.OnClickListener negativeListener) {
		Fragment fragment = (Fragment) view;
		new AlertDialog.Builder(fragment.getContext())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(br.com.tortara.vendas.R.string.button_ok, null)
				.setNegativeButton(textButtonNegative, negativeListener)
				.setCancelable(false)
				.create()
				.show();
	}

	@Override
	public void showMessageDialog(String title, String message, int textButtonPositive, DialogInterface.OnClickListener
			positiveListener, int textButtonNegative, DialogInterface.OnClickListener negativeListener) {
		Fragment fragment = (Fragment) view;
		new AlertDialog.Builder(fragment.getContext())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(textButtonPositive, positiveListener)
				.setNegativeButton(textButtonNegative, negativeListener)
				.setCancelable(false)
				.create()
				.show();
	}

	@Override
	public void showMessageDialog(String title, String message, int textButtonPositive, DialogInterface.OnClickListener
			positiveListener) {
		Fragment fragment = (Fragment) view;
		new AlertDialog.Builder(fragment.getContext())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(textButtonPositive, positiveListener)
				.setCancelable(false)
				.create()
				.show();
	}

	/**
	 * The InputMethodManager comes from the view's activity; if the service lookup returns null,
	 * the call does nothing. SHOW_IMPLICIT requests the keyboard without forcing it.
	 */
	@Override
	public void openKeyboard(View v) {
		InputMethodManager input = (InputMethodManager) view.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (input != null) {
			input.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Hides the keyboard for the window that holds v, passing no flags.
	 */
	@Override
	public void hideKeyboard(View v) {
		InputMethodManager input = (InputMethodManager) view.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (input != null) {
			input.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Subclasses reach the rules object through this getter.
	 */
	protected R getRule() {
		return rule;
	}
}

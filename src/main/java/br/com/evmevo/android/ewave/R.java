package br.com.evmevo.android.ewave;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	private R() {
	};
}

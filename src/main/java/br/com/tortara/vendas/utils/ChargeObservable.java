/*
 * Broadcasts each change of a CargaDescargaEnum value to the Observers registered on the shared
 * instance.
 */
package br.com.tortara.vendas.utils;

import br.com.evmevo.service.remoteapi.CargaDescargaEnum;

import java.util.Observable;

/**
 * One lazily created instance is shared by every getInstance caller.
 */
public class ChargeObservable extends Observable {

	private static ChargeObservable obj;

	private CargaDescargaEnum value;

	private ChargeObservable() {

	}

	public CargaDescargaEnum getValue() {
		return value;
	}

	public void setValue(CargaDescargaEnum value) {
		this.value = value;
		// setChanged must come first or notifyObservers does nothing; observers then read
		// getValue, and setting the same value again still notifies them.
		setChanged();
		notifyObservers();
	}

	public static ChargeObservable getInstance() {

		if (obj == null) {
			obj = new ChargeObservable();
		}

		return obj;
	}

}

/*
 * Holds one shared DescargaEnum value in a lazily created singleton and notifies observers on each
 * set; observers receive a null argument and must read getValue.
 */
package br.com.tortara.vendas.utils;

import br.com.evmevo.service.remoteapi.DescargaEnum;

import java.util.Observable;

public class DischargeObservable extends Observable {

	private static DischargeObservable obj;

	private DescargaEnum value;

	private DischargeObservable() {

	}

	public DescargaEnum getValue() {
		return value;
	}

	public void setValue(DescargaEnum value) {
		this.value = value;
		setChanged();
		notifyObservers();
	}

	public static DischargeObservable getInstance() {

		if (obj == null) {
			obj = new DischargeObservable();
		}

		return obj;
	}

}

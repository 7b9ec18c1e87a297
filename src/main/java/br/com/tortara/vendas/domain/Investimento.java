/*
 * Describes one investment item at a client: its id, material, barcode and beacon identifiers, all
 * fixed at construction, plus an equipamentoOk flag that can be changed afterwards.
 */
package br.com.tortara.vendas.domain;

public class Investimento {
	
	private final int id;
	private final int codigoCliente;
	private final int codigoMaterial;
	private final String codigoBarras;
	private final int beaconMajor;
	private final int beaconMinor;
        private boolean equipamentoOk;
	
	public Investimento(final int id, final int codigoCliente, final int codigoMaterial, 
			final String codigoBarras, final int beaconMajor, final int beaconMinor, final boolean equipamentoOk) {
		this.id = id;
		this.codigoCliente = codigoCliente;
		this.codigoMaterial = codigoMaterial;
		this.codigoBarras = codigoBarras;
		this.beaconMajor = beaconMajor;
		this.beaconMinor = beaconMinor;
                this.equipamentoOk = equipamentoOk;
	}
	
	public int getId(){
		return id;
	}
	
	public int getCodigoCliente() {
		return codigoCliente;
	}
	
	public int getCodigoMaterial() {
		return codigoMaterial;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}
	
	public int getBeaconMajor() {
		return beaconMajor;
	}
	
	public int getBeaconMinor() {
		return beaconMinor;
	}

	/**
	 * True only when both identifiers are non-zero, so 0 on either side means no beacon; for
	 * example major 12 with minor 0 gives false, and 12 with 7 gives true.
	 */
	public boolean isBeacon() {
		return beaconMajor != 0 && beaconMinor != 0;
	}

    public boolean isEquipamentoOk() {
        return equipamentoOk;
    }

    public void setEquipamentoOk(boolean equipamentoOk) {
        this.equipamentoOk = equipamentoOk;
    }
	
}

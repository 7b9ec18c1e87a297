/*
 * Holds the device's total memory in bytes, set once through the constructor and read through its
 * getter.
 */
package br.com.tortara.vendas.utils;

/**
 * Memoria do aparelho enviada na descarga.
 */
public class AparelhoInformacoesMemoria {

    /**
     * Memoria total acessivel ao sistema, em bytes (ActivityManager.MemoryInfo.totalMem).
     */
    private long memTotal;

    public AparelhoInformacoesMemoria(long memTotal) {
        this.memTotal = memTotal;
    }

    public long getMemTotal() {
        return memTotal;
    }
}

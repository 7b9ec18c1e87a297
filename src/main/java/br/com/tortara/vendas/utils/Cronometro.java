/*
 * Measures elapsed time from System.nanoTime, which only counts forward and ignores wall-clock
 * changes, and reports it in milliseconds, seconds or minutes, as numbers or as dot-decimal text.
 */
package br.com.tortara.vendas.utils;

import java.util.Locale;

/**
 * Mede o tempo decorrido desde a criacao ou desde o ultimo iniciar().
 */
public class Cronometro {

    private long inicio;

    public Cronometro() {
        iniciar();
    }

    public void iniciar() {
        inicio = System.nanoTime();
    }

    public double milisegundosDecorridos() {
        return (System.nanoTime() - inicio) / 1000000d;
    }

    public int segundosDecorridos() {
        // The cast truncates, so 1999.9 ms gives 1 second.
        return (int) (milisegundosDecorridos() / 1000);
    }

    public double minutosDecorridos() {
        return milisegundosDecorridos() / 60000d;
    }

    /**
     * Segundos com 3 casas. Exemplo: 1500 ms gives "1.500".
     */
    public String segundosDecorridosFormatado() {
        // Locale.US keeps the dot separator whatever the device locale.
        return String.format(Locale.US, "%.3f", milisegundosDecorridos() / 1000d);
    }

    /**
     * Minutos com 2 casas. Exemplo: 90 s gives "1.50".
     */
    public String minutosDecorridosFormatado() {
        return String.format(Locale.US, "%.2f", minutosDecorridos());
    }
}

/*
 * Bare holder pairing an integer id with a hit string, both public and mutable.
 */
package br.com.tortara.vendas.domain;

public class AnalyticsHit {
    public int id;
    public String hit;

    public AnalyticsHit() {
    }

    public AnalyticsHit(int id, String hit) {
        this.id = id;
        this.hit = hit;
    }
}

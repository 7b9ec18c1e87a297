/*
 * Mutable record of a client code plus five independent boolean flags, all false until set.
 * Nothing here ties the flags to each other, so any combination can be stored.
 */
package br.com.tortara.vendas.apresentacao.models;

public class ClienteAuditoria {

    private int codigo;
    /**
     * The explicit false initialisers match the Java default, so callers must set each flag
     * themselves.
     */
    private boolean lerEtiqueta = false; 
    private boolean etiquetaLida = false; 
    private boolean lerGps = false;
    private boolean gpsLido = false;
    private boolean auditado = false;
    
    /**
     * The code is the only constructor argument and there is no no-argument constructor, so every
     * instance starts with a code.
     */
    public ClienteAuditoria(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public boolean isLerEtiqueta() {
        return lerEtiqueta;
    }

    public void setLerEtiqueta(boolean lerEtiqueta) {
        this.lerEtiqueta = lerEtiqueta;
    }

    public boolean isEtiquetaLida() {
        return etiquetaLida;
    }

    public void setEtiquetaLida(boolean etiquetaLida) {
        this.etiquetaLida = etiquetaLida;
    }

    public boolean isLerGps() {
        return lerGps;
    }

    public void setLerGps(boolean lerGps) {
        this.lerGps = lerGps;
    }

    public boolean isGpsLido() {
        return gpsLido;
    }

    public void setGpsLido(boolean gpsLido) {
        this.gpsLido = gpsLido;
    }

    public boolean isAuditado() {
        return auditado;
    }

    public void setAuditado(boolean auditado) {
        this.auditado = auditado;
    }
    
}

/*
 * Plain holder of seven processor fields read from /proc/cpuinfo, kept as the text found after the
 * colon with no parsing into numbers. Aparelho.getInformacoesProcessador fills it and treats a
 * null getter result as a field not yet seen. So a field set to null can still be overwritten by a
 * later line of the file.
 */
package br.com.tortara.vendas.utils;

/**
 * Campos de /proc/cpuinfo enviados na descarga. Um campo ausente no arquivo fica nulo.
 */
public class AparelhoInformacoesProcessador {

    private String processor;
    private String bogoMIPS;
    private String features;
    private String cpuArchitecture;
    private String hardware;
    /**
     * Filled from either a "CPU revision" or a "Revision" line.
     */
    private String revision;
    private String serial;

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public String getBogoMIPS() {
        return bogoMIPS;
    }

    public void setBogoMIPS(String bogoMIPS) {
        this.bogoMIPS = bogoMIPS;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getCpuArchitecture() {
        return cpuArchitecture;
    }

    public void setCpuArchitecture(String cpuArchitecture) {
        this.cpuArchitecture = cpuArchitecture;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}

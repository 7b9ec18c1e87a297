/*
 * Holds the package and service names used to reach the other applications Vendas talks to;
 * getValue returns the raw string.
 */
package br.com.evmevo.service.remoteapi;

/**
 * Nomes dos pacotes e serviços das aplicações com que o Vendas se comunica.
 */
public enum ServicesNames {

    // Aplicação de contingência que realiza a carga e a descarga (migracao/Util verifica o mesmo
    // pacote).
    NAME_CARGADESCARGA_PACKAGE("br.com.evmevo.vendas.mobilidade.contingenciadescarga"),
    /**
     * Fully qualified service class, beginning with the NAME_CARGADESCARGA_PACKAGE value. A change
     * to that package must be mirrored here.
     */
    NAME_CARGADESCARGA_SERVICE("br.com.evmevo.vendas.mobilidade.contingenciadescarga.services.CargaDescargaService"),

    // Aplicação GCAD (cadastro de PDVs)
    NAME_GCAD_PACKAGE("br.com.evmevo.gcad");

    private final String value;

    ServicesNames(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Getters only; Gson writes the private fields directly, so renaming a field changes which JSON
 * key it reads.
 */
package br.com.tortara.vendas.migracao.model;

/**
 * Read back by Gson from the JSON that ComodatoRules builds, so field names are the JSON keys.
 */
public class SolicitacaoComodatoObject {

    private int codigo;
    private int codigoMaterial;
    private String descricaoMaterial;
    /**
     * data and status stay as raw strings; no parsing happens here.
     */
    private String data;
    /**
     * Boxed, so a missing key leaves null, whereas missing int keys leave 0.
     */
    private Integer quantidade;
    private String status;
    private int codigoVerificacao;

    public int getCodigo() {
        return codigo;
    }

    public int getCodigoMaterial() {
        return codigoMaterial;
    }

    public String getDescricaoMaterial() {
        return descricaoMaterial;
    }

    public String getData() {
        return data;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public String getStatus() {
        return status;
    }

    public int getCodigoVerificacao() {
        return codigoVerificacao;
    }
}

/*
 * Maps a plate record between JSON and a local row. Gson fills the fields through the
 * @SerializedName keys, and getContentValues turns them into column values for Android storage
 * calls. The id field has no JSON key and getContentValues does not write it, so it is set
 * separately with setId.
 */
package br.com.tortara.vendas.migracao.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

public class Placa {
    @SerializedName("CodigoEVMEVO")
    private int codigoEVMEVO;
    @SerializedName("NomeUnidadeEVMEVO")
    private String nomeUnidadeEVMEVO;
    @SerializedName("CodigoOrus")
    private int codigoOrus;
    @SerializedName("NomeUnidadeOrus")
    private String nomeUnidadeOrus;
    /**
     * The JSON key is Placa, while getContentValues writes the same value under the NumeroPlaca
     * column.
     */
    @SerializedName("Placa")
    private String numeroPlaca;
    private int id;


    public int getCodigoOrus() {
        return codigoOrus;
    }

    public int getCodigoEVMEVO() {
        return codigoEVMEVO;
    }

    public String getNomeUnidadeEVMEVO() {
        return nomeUnidadeEVMEVO;
    }

    public String getNomeUnidadeOrus() {
        return nomeUnidadeOrus;
    }

    public String getNumeroPlaca() {
        return numeroPlaca;
    }

    public void setId(int id){
        this.id = id;
    }

    public void setCodigoOrus(int codigoOrus) {
        this.codigoOrus = codigoOrus;
    }

    public void setCodigoEVMEVO(int codigoEVMEVO) {
        this.codigoEVMEVO = codigoEVMEVO;
    }

    public void setNomeUnidadeEVMEVO(String nomeUnidadeEVMEVO) {
        this.nomeUnidadeEVMEVO = nomeUnidadeEVMEVO;
    }

    public void setNomeUnidadeOrus(String nomeUnidadeOrus) {
        this.nomeUnidadeOrus = nomeUnidadeOrus;
    }

    public void setNumeroPlaca(String numeroPlaca) {
        this.numeroPlaca = numeroPlaca;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds a fresh ContentValues on each call with five columns; a null name or plate is stored
     * as a null value.
     */
    public ContentValues getContentValues(){
        ContentValues cv;

        cv = new ContentValues();
        cv.put("CodigoOrus", getCodigoOrus());
        cv.put("CodigoEVMEVO", getCodigoEVMEVO());
        cv.put("NomeUnidadeEVMEVO", getNomeUnidadeEVMEVO());
        cv.put("NomeUnidadeOrus", getNomeUnidadeOrus());
        cv.put("NumeroPlaca", getNumeroPlaca());

        return cv;
    }

    @Override
    public String toString(){
        return getNumeroPlaca();
    }
}

/*
 * Gson model with four string fields; @Expose lets them take part when Gson is built to use only
 * exposed fields.
 */
package br.com.tortara.vendas.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("data")
    public String data;

    @Expose
    @SerializedName("macs")
    public String macs;

    @Expose
    @SerializedName("log")
    public String log;
}

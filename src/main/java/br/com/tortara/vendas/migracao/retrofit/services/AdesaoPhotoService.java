/*
 * Declares the multipart POST to evidencias that uploads one photo with its reference date and
 * contract, sending the subscription key and the Authorization value as headers.
 */
package br.com.tortara.vendas.migracao.retrofit.services;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Envio das fotos de evidência das adesões (TTC).
 */
public interface AdesaoPhotoService {

    /**
     * The token header takes the complete Authorization value with its scheme; the named parts
     * become form parts, while pic is a ready part carrying its own name and file.
     */
    @Multipart
    @POST("evidencias")
    Call<ResponseBody> sendPhoto(@Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
                                 @Header("Authorization") String token,
                                 @Part("dataReferencia") RequestBody dataReferencia,
                                 @Part("contract") RequestBody contract,
                                 @Part MultipartBody.Part pic);
}

/*
 * Declares the form-encoded POST to oauth2/token and the TokenJWT body that Gson fills from the
 * JSON reply.
 */
package br.com.tortara.vendas.migracao.retrofit.services;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Recupera o token de acesso (OAuth2 client_credentials) da API de evidências das adesões.
 */
public interface AdesaoPhotoTokenService {

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<TokenJWT> recuperarToken(@Field("grant_type") String grantType,
                                  @Field("client_id") String clientId,
                                  @Field("client_secret") String clientSecret);

    class TokenJWT {

        @SerializedName("access_token")
        private String accessToken;

        @SerializedName("token_type")
        private String tokenType;

        /** Validade do token, em segundos. */
        @SerializedName("expires_in")
        private long expiresIn;

        public String getAccessToken() {
            return accessToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public long getExpiresIn() {
            return expiresIn;
        }
    }
}

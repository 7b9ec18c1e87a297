/*
 * Builds a Retrofit client for the adhesion photo service over its own OkHttpClient, so every
 * service it creates shares that client and its dispatcher. The static check should pass before
 * constructing, since Retrofit's builder rejects a base URL it cannot parse.
 */
package br.com.tortara.vendas.migracao.retrofit;

import br.com.tortara.vendas.migracao.retrofit.services.AdesaoPhotoService;
import br.com.tortara.vendas.utils.StringUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Cliente da API de evidências das adesões. A URL base e a chave de assinatura vêm do parâmetro
 * ReposGravaEvidencTTC da carga ("url;chave").
 */
public class RetrofitAdesaoPhotoConfig {

    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    public RetrofitAdesaoPhotoConfig(String baseUrl) {
        okHttpClient = new OkHttpClient();
        // Retrofit rejects a base URL whose path does not end in a slash, which the
        // ensureSlashInTheEnd call is there to satisfy.
        retrofit = new Retrofit.Builder()
                .baseUrl(StringUtils.ensureSlashInTheEnd(baseUrl))
                .client(okHttpClient)
                .build();
    }

    /**
     * A API só está habilitada quando a URL e a chave estão parametrizadas e a URL é válida.
     */
    public static boolean isReposGravaEvidencTtcIValido(String baseUrl, String subscriptionKey) {
        return !StringUtils.isNullOrEmpty(baseUrl)
                && !StringUtils.isNullOrEmpty(subscriptionKey)
                && HttpUrl.parse(baseUrl) != null;
    }

    public AdesaoPhotoService adesaoPhotoService() {
        return retrofit.create(AdesaoPhotoService.class);
    }

    public void cancelarTodasRequisicoesPendentes() {
        // Cancels queued and running calls of this instance's client only; other instances have
        // their own OkHttpClient and are unaffected.
        okHttpClient.dispatcher().cancelAll();
    }
}

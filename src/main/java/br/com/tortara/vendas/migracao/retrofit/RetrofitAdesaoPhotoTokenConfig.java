/*
 * Builds a Retrofit client for the token endpoint, taking the base URL from the system
 * configuration read through a database connector. The last token and its expiry sit in static
 * fields, so every instance shares them. A caller checks tokenValido and, when it is false,
 * fetches a token through adesaoPhotoTokenService and stores it with validarToken. It then reads
 * the Authorization value with ultimoTokenRecuperadoFormatado; invalidarToken drops the token so
 * the next check fails.
 */
package br.com.tortara.vendas.migracao.retrofit;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.migracao.retrofit.services.AdesaoPhotoTokenService;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.StringUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Cliente do token da API de evidências das adesões. O último token recuperado fica guardado até
 * expirar ou ser invalidado (resposta 401 no envio).
 */
public class RetrofitAdesaoPhotoTokenConfig {

    /**
     * Static, so a token stored through one instance serves all of them; null means no token is
     * held.
     */
    private static AdesaoPhotoTokenService.TokenJWT ultimoToken;
    /**
     * Absolute expiry in epoch milliseconds, only read while ultimoToken is not null.
     */
    private static long expiracaoToken;

    private final Retrofit retrofit;

    public RetrofitAdesaoPhotoTokenConfig() {
        ConectorWebBD conector = new ConectorWebBD();
        String baseUrl;
        try {
            baseUrl = ContextoController.getAtual()
                    .getConfiguracaoSistema(conector)
                    .getParametrosGerais()
                    .getReposGravaEvidencTtcBaseUrl();
        } finally {
            // Closing in finally releases the connector even when reading the configuration
            // throws.
            conector.desconectar();
        }

        // Retrofit rejects a base URL that does not end in a slash, so one is ensured before
        // building.
        retrofit = new Retrofit.Builder()
                .baseUrl(StringUtils.ensureSlashInTheEnd(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public boolean tokenValido() {
        // False right after invalidarToken, because the token is nulled even though expiracaoToken
        // keeps its old value.
        return ultimoToken != null && System.currentTimeMillis() < expiracaoToken;
    }

    public AdesaoPhotoTokenService adesaoPhotoTokenService() {
        return retrofit.create(AdesaoPhotoTokenService.class);
    }

    /**
     * Valor do cabeçalho Authorization, por exemplo "Bearer eyJ...".
     */
    public static String ultimoTokenRecuperadoFormatado() {
        // Needs a token stored by validarToken first; tokenType Bearer with accessToken abc gives
        // "Bearer abc".
        return ultimoToken.getTokenType() + " " + ultimoToken.getAccessToken();
    }

    public static void invalidarToken() {
        ultimoToken = null;
    }

    public static void validarToken(AdesaoPhotoTokenService.TokenJWT token) {
        ultimoToken = token;
        // expires_in is in seconds, so a value of 3600 sets the expiry 3,600,000 ms after now.
        expiracaoToken = System.currentTimeMillis() + token.getExpiresIn() * 1000L;
    }
}

package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AnalyticsHit;

import java.util.List;

/**
 * Repositorio para persistir o envio de hits analytics offline
 */
public interface IAnalyticsOfflineRepository {
    /**
     * Stores the hit's post data as a raw String.
     */
    void saveHit(String postData);
    List<AnalyticsHit> getHits();
    /**
     * Takes the hits to delete as one String, not as a List.
     */
    void deleteHits(String list);
}

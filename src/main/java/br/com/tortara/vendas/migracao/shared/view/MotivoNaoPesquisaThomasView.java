package br.com.tortara.vendas.migracao.shared.view;

/**
 * View with a string key for its reason result and no calls of its own.
 */
public interface MotivoNaoPesquisaThomasView extends BaseView{
    String MOTIVO_NAO_PESQUISA_THOMAS = "motivo_nao_pesquisa_thomas";
}

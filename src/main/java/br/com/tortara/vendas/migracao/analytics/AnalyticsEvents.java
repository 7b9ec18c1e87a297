/*
 * Sends Firebase Analytics events, one event name per app screen, with the action taken on that
 * screen as a parameter. Each public logTela method passes its fixed screen name to the private
 * log helper. The helper builds a Bundle with the current user code and the action id and hands it
 * to the FirebaseAnalytics instance held by the VendasApplication singleton. The String constants
 * are the action ids to pass to the matching screen method, but nothing checks them, so any string
 * is sent as given. The class has only static members and a private constructor.
 */
package br.com.tortara.vendas.migracao.analytics;

import android.os.Bundle;

import br.com.tortara.vendas.VendasApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsEvents {

    /**
     * The private constructor keeps callers from creating instances, since every member is static.
     */
    private AnalyticsEvents() { }

    // Eventos:

    private static void log(String eventName, String idAcao) {
        // Every event carries user_id and ID_ACAO. If getCodigoUsuario() returns null, toString() throws
        // NullPointerException and nothing is logged.
        FirebaseAnalytics mFirebaseAnalytics = VendasApplication.getInstance().getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", VendasApplication.getInstance().getCodigoUsuario().toString());
        bundle.putString("ID_ACAO", idAcao);
        // The screen goes in the event name and the action goes in the ID_ACAO parameter, so
        // reports must filter on both to single out one action.
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }


    /**
     * Takes an action id such as TELA_INICIAL_LOGIN_ENTRAR and records it under the TELA_INICIAL
     * event.
     */
    public static void logTelaInicial(String idAcao) {
        log("TELA_INICIAL", idAcao);
    }

    public static final String TELA_INICIAL_LOGIN_ENTRAR             = "LOGIN_ENTRAR";

    public static void logTelaRota(String idAcao) {
        log("TELA_ROTA", idAcao);
    }

    public static final String TELA_ROTA_MENU_DE_ACOES               = "MENU_DE_ACOES";

    /**
     * Each menu entry has its own id, so opening the menu (MENU_DE_ACOES) and picking an item are
     * counted as separate events.
     */
    public static final String TELA_ROTA_MENU_DE_ACOES_VISITAS = "MENU_DE_ACOES_VISITAS";
    public static final String TELA_ROTA_MENU_DE_ACOES_STATUS_SINCRONIZACAO = "MENU_DE_ACOES_STATUS_SINCRONIZACAO";
    public static final String TELA_ROTA_MENU_DE_ACOES_RESUMO_DE_VOLUME = "MENU_DE_ACOES_RESUMO_DE_VOLUME";
    public static final String TELA_ROTA_MENU_DE_ACOES_CALCULADORA = "MENU_DE_ACOES_CALCULADORA";
    public static final String TELA_ROTA_MENU_DE_ACOES_SALDO_DESCONTO = "MENU_DE_ACOES_SALDO_DESCONTO";
    public static final String TELA_ROTA_MENU_DE_ACOES_NAO_POSITIVACAO = "MENU_DE_ACOES_NAO_POSITIVACAO";
    public static final String TELA_ROTA_MENU_DE_ACOES_PRIORIDADE_DE_PEDIDOS = "MENU_DE_ACOES_PRIORIDADE_DE_PEDIDOS";

    // AÇÕES FORA DO MENU DE AÇÕES

    public static final String TELA_ROTA_SELECIONAR_PDV              = "SELECIONAR_PDV";
    public static final String TELA_ROTA_EXCLUIR_PEDIDOS             = "EXCLUIR_PEDIDOS";
    public static final String TELA_ROTA_ALTERAR_ROTA                = "ALTERAR_ROTA";
    public static final String TELA_ROTA_DASHBOARD_VEC               = "DASHBOARD_VEC";
    public static final String TELA_ROTA_REVER_PEDIDO                = "REVER_PEDIDO";


    /**
     * Records actions on the point-of-sale info screen, such as switching tabs or starting a
     * visit.
     */
    public static void logTelaInfoPdv(String idAcao) {
        log("TELA_INFO_PDV", idAcao);
    }

    public static final String TELA_INFO_PDV_ABA_IDENTIFICACAO       = "ABA_IDENTIFICACAO";
    public static final String TELA_INFO_PDV_ABA_CONTATO             = "ABA_CONTATO";
    public static final String TELA_INFO_PDV_ABA_ROTA                = "ABA_ROTA";
    public static final String TELA_INFO_PDV_ABA_TELEFONES           = "ABA TELEFONES";
    public static final String TELA_INFO_PDV_VISITAR                 = "VISITAR";
    public static final String TELA_INFO_PDV_MAPA_VENDAS_PLUS        = "MAPA_VENDAS_PLUS";
    public static final String TELA_INFO_PDV_VISITA_POR_TELEFONE     = "VISITA_POR_TELEFONE";

    public static void logTelaAdesao(String idAcao) {
        log("TELA_ADESAO", idAcao);
    }

    /**
     * The value is sent exactly as written, including its trailing space, so it must match byte
     * for byte when filtering reports.
     */
    public static final String TELA_ADESAO_NAO_ADERIR_ADESAO         = "NAO_ADERIR_ADESAO ";
    public static final String TELA_ADESAO_PROSSEGUIR_ADESAO         = "PROSSEGUIR_ADESAO";
    public static final String TELA_ADESAO_TELA_DE_DETALHES_DA_ADESAO = "TELA_DE_DETALHES_DA_ADESAO";

    public static void logTelaPesquisaExecucao(String idAcao) {
        log("TELA_PESQUISA_DE_EXECUCAO", idAcao);
    }

    public static final String TELA_PESQUISA_DE_EXECUCAO_EXECUTAR    = "EXECUTAR";

    public static void logTelaPedido(String idAcao) {
        log("TELA_PEDIDO", idAcao);
    }

    // AÇÕES DE CONTEXTO DO PEDIDO

    public static final String TELA_PEDIDO_SEL_DES_SUGESTAO = "SEL_DES_SUGESTAO";
    public static final String TELA_PEDIDO_HISTORICO_DE_VENDAS = "HISTORICO_DE_VENDAS";
    public static final String TELA_PEDIDO_PEDIDO_EXCECAO = "PEDIDO_EXCECAO";
    public static final String TELA_PEDIDO_ALTERAR_OPERACOES = "ALTERAR_OPERACOES";
    public static final String TELA_PEDIDO_PESQUISA_EXECUCAO = "PESQUISA_EXECUCAO";
    public static final String TELA_PEDIDO_ALTERAR_FORMA_PAGAMENTO = "ALTERAR_FORMA_PAGAMENTO";
    public static final String TELA_PEDIDO_NEGATIVAR = "NEGATIVAR";
    public static final String TELA_PEDIDO_DEVOLUCOES = "DEVOLUCOES";
    public static final String TELA_PEDIDO_TITULOS_EM_ABERTO = "TITULOS_EM_ABERTO";
    public static final String TELA_PEDIDO_META_MENSAL = "META_MENSAL";
    public static final String TELA_PEDIDO_VISUALIZAR_RESUMO = "VISUALIZAR_RESUMO";
    /**
     * This holds the same value as TELA_PESQUISA_THOMAS below, and the two are told apart only by
     * the event name each is logged under.
     */
    public static final String TELA_PEDIDO_PESQUISA_THOMAS = "PESQUISA_THOMAS";
    public static final String TELA_PEDIDO_AGENDAR_PEDIDO = "AGENDAR_PEDIDO";
    public static final String TELA_PEDIDO_COMBO = "COMBO";
    public static final String TELA_PEDIDO_COMODATAR_GARRAFEIRA = "COMODATAR_GARRAFEIRA";
    public static final String TELA_PEDIDO_CONSULTAR_COMODATOS = "CONSULTAR_COMODATOS";
    /**
     * The value sent is SOLICITAR_COMODATO_GARRAFEIRA, which is not derived from the constant's
     * name.
     */
    public static final String TELA_PEDIDO_SOLICITAR_COMODATOS = "SOLICITAR_COMODATO_GARRAFEIRA";
    public static final String TELA_PEDIDO_PRIORIZAR_PEDIDO_SIM = "PRIORIZAR_PEDIDO_SIM";
    public static final String TELA_PEDIDO_PRIORIZAR_PEDIDO_NAO = "PRIORIZAR_PEDIDO_NAO";
    public static final String TELA_PEDIDO_COMODATO_FINALIZAR_PEDIDO_AUT = "FINALIZAR_PEDIDO_AUT";
    public static final String TELA_PEDIDO_COMODATO_FINALIZAR_PEDIDO_MAN = "FINALIZAR_PEDIDO_MAN";
    public static final String TELA_PEDIDO_NOVO_PEDIDO = "NOVO_PEDIDO";

    public static void logTelaAvaliacaoCredito(String idAcao) {
        log("TELA_AVALIACAO_CREDITO", idAcao);
    }

    public static final String TELA_AVALIACAO_CREDITO                = "AVALIACAO_CREDITO";

    public static void logTelaPesquisaThomas(String idAcao) {
        log("TELA_PESQUISA_THOMAS", idAcao);
    }

    public static final String TELA_PESQUISA_THOMAS                  = "PESQUISA_THOMAS";

    /**
     * Records which kind of product detail was opened, either a single-sale product or a bottle
     * crate.
     */
    public static void logTelaDetalhesProduto(String idAcao) {
        log("TELA_DETALHES_PRODUTO", idAcao);
    }

    public static final String TELA_DETALHES_PRODUTO_VENDA_AVULSA    = "PRODUTO_VENDA_AVULSA";
    public static final String TELA_DETALHES_PRODUTO_GARRAFEIRA      = "PRODUTO_GARRAFEIRA";

    // AÇÕES DE DENTRO DE DETALHES DO PRODUTO

    public static void logTelaEditarProduto(String idAcao) {
        log("TELA_EDITAR_PRODUTO", idAcao);
    }

    public static final String TELA_EDITAR_PRODUTO_ALTERAR_PRECO     = "ALTERAR_PRECO";
    public static final String TELA_EDITAR_PRODUTO_DETALHES_PRODUTO  = "DETALHES_PRODUTO";

}

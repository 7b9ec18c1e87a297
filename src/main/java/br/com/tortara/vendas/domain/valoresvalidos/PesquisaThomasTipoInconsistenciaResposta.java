/*
 * Lists the kinds of inconsistency a survey answer can have, each fixed to an integer code from 1
 * to 11 in declaration order and exposed through getCodigo.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

public enum PesquisaThomasTipoInconsistenciaResposta {

    MARGEM_BRUTA(1),
    TTV_NAO_INFORMADO(2),
    TTC_NAO_INFORMADO(3),
    TTC_TTV_NAO_INFORMADOS_VOLUME(4),
    TTC_TTV_NAO_INFORMADOS_HISTORICO_VOLUME(5),
    VOLUME_NAO_INFORMADO_HISTORICO(6),
    PONTO_EXCLUSIVO_TORTARA(7),
    VOLUME_FORA_VARIACAO(8),
    NENHUM_PRODUTO_TORTARA_PREENCHIDO(9),
    PERGUNTA_OBRIGATORIA_NAO_RESPONDIDA(10),
    VOLUME_NAO_INFORMADO_PRECO(11);

    private final int codigo;

    PesquisaThomasTipoInconsistenciaResposta(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }
}

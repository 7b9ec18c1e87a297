/*
 * Maps the integer carga status codes that the contingency application reports to constants that
 * carry a message for the user, and turns a received code back into a constant. Positive codes
 * mark progress steps and negative codes mark failures.
 */
package br.com.evmevo.service.remoteapi;

/**
 * Status da carga enviados pela aplicação de contingência por setStatusCarga(int).
 */
public enum CargaDescargaEnum {

    DESCOBRINDO_UNB_AREA_SETOR(1, "Identificando UNB, área e setor..."),
    INICIO_CARGA(2, "Iniciando a carga..."),
    BAIXANDO_CARGA(3, "Baixando a carga..."),
    CARGA_CONCLUIDA(4, "Carga concluída com sucesso."),
    ERRO_INTERNET_CARGA(-1, "Não foi possível realizar a carga. Verifique a conexão com a internet."),
    ERRO_MATRICULA(-2, "Matrícula não encontrada. Informe a unidade, a área e o setor."),
    CARGA_NAO_ENCONTRADA(-3, "Carga não encontrada para os dados informados."),
    JA_POSSUI_CARGA(-4, "O aparelho já possui carga.");

    private final int code;
    private final String mensagem;

    CargaDescargaEnum(int code, String mensagem) {
        this.code = code;
        this.mensagem = mensagem;
    }

    public int getCode() {
        return code;
    }

    public String getMensagem() {
        return mensagem;
    }

    /**
     * Um código desconhecido é tratado como falha de comunicação, para que as telas de carga o
     * exibam como erro.
     */
    public static CargaDescargaEnum getTipoByCode(int code) {
        // Scans values() in declaration order. All codes are distinct, so at most one constant
        // matches. For example, getTipoByCode(3) returns BAIXANDO_CARGA, while 0 or 5 matches
        // nothing and falls through to the fallback.
        for (CargaDescargaEnum tipo : values()) {
            if (tipo.code == code) {
                return tipo;
            }
        }
        return ERRO_INTERNET_CARGA;
    }
}

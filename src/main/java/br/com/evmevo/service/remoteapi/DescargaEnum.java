/*
 * Maps the integer descarga status codes that the contingency application reports to constants
 * that carry a message for the user, and converts a received code back. Positive codes are
 * progress or final states; negative ones are failures.
 */
package br.com.evmevo.service.remoteapi;

/**
 * Status da descarga enviados pela aplicação de contingência por setStatusDescarga(int).
 */
public enum DescargaEnum {

    ENVIANDO_DESCARGA(1, "Enviando descarga..."),
    DESCARGA_ENVIADA_COM_SUCESSO(2, "Descarga enviada com sucesso."),
    DESCARGA_JA_ENVIADA(3, "A descarga já foi enviada."),
    ERRO_INTERNET_DESCARGA(-1, "Não foi possível enviar a descarga. Verifique a conexão com a internet."),
    DESCARGA_NAO_ENCONTRADA(-2, "Arquivo de descarga não encontrado."),
    ERRO_ENVIO_DESCARGA(-3, "Erro ao enviar a descarga.");

    private final int code;
    private final String message;

    DescargaEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Um código desconhecido é tratado como erro de envio.
     */
    public static DescargaEnum getTipoByCode(int code) {
        // Codes are distinct, so the scan finds at most one match. getTipoByCode(2) gives
        // DESCARGA_ENVIADA_COM_SUCESSO, while -4 matches none and returns the fallback.
        for (DescargaEnum tipo : values()) {
            if (tipo.code == code) {
                return tipo;
            }
        }
        return ERRO_ENVIO_DESCARGA;
    }
}

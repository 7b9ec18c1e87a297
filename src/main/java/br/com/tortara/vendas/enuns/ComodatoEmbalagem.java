/*
 * Enumerates loan packaging kinds with display descriptions and maps integer codes onto them.
 */
package br.com.tortara.vendas.enuns;

public enum ComodatoEmbalagem {
    EMBALAGEM_0(""),
    EMBALAGEM_1("Embalagem 1/1"),
    EMBALAGEM_2("Embalagem 1/2"),
    EMBALAGEM_3("Embalagem Cerv. Litrão"),
    EMBALAGEM_4("Embalagem Refri"),
    EMBALAGEM_5("Embalagem Refri Litrão"),
    EMBALAGEM_6("Embalagem Barril");

    private String descricao;

    ComodatoEmbalagem(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Codes 1 to 6 pick the constant with the same number. Any other value, such as 0, 7 or -1,
     * falls back to EMBALAGEM_0 rather than null.
     */
    public static ComodatoEmbalagem getPorCodigo(int codigo){
        switch (codigo){
            case 1: return EMBALAGEM_1;
            case 2: return EMBALAGEM_2;
            case 3: return EMBALAGEM_3;
            case 4: return EMBALAGEM_4;
            case 5: return EMBALAGEM_5;
            case 6: return EMBALAGEM_6;
        }
        return EMBALAGEM_0;
    }
}

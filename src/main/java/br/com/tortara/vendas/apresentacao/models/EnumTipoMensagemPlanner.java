/*
 * Maps the integer codes 1 and 2 to two message types; getEnumByCodigo returns null for any other
 * code, such as 0 or 3.
 */
package br.com.tortara.vendas.apresentacao.models;

public enum EnumTipoMensagemPlanner {

    PDV_NOVO(1),
    PRIMEIRO_ATENDIMENTO(2);

    private int codigo;

    EnumTipoMensagemPlanner(int codigo){
        this.codigo = codigo;
    }

    public static EnumTipoMensagemPlanner getEnumByCodigo(int codigo) {

        // The switch repeats the codes as literals instead of reading codigo, so any new constant
        // needs its own case added here.
        switch (codigo) {
            case 1:
                return PDV_NOVO;
            case 2:
                return PRIMEIRO_ATENDIMENTO;
        }

        return null;
    }

}

/*
 * Immutable message record tied to a client code, filled once by its constructor and read back
 * through getters. The constructor converts the integer message type into an
 * EnumTipoMensagemPlanner value, so callers pass the raw code and read back the enum.
 */
package br.com.tortara.vendas.apresentacao.models;

public class MensagemPlanner {

    private int id;
    private int codigoCliente;
    private String mensagem;
    private EnumTipoMensagemPlanner tipoMensagem;

    public MensagemPlanner(int id, int codigoCliente, String mensagem, int tipoMensagem) {
        this.id = id;
        this.codigoCliente = codigoCliente;
        this.mensagem = mensagem;
        this.tipoMensagem = EnumTipoMensagemPlanner.getEnumByCodigo(tipoMensagem);
    }


    public int getId() {
        return id;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public String getMensagem() {
        return mensagem;
    }

    public EnumTipoMensagemPlanner getTipoMensagem() {
        return tipoMensagem;
    }
}

package br.com.tortara.vendas.repositories;

import android.content.ContentValues;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoesExecucao;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.domain.ClienteDescarga;
import br.com.tortara.vendas.domain.MensagemVendedorInterno;
import br.com.tortara.vendas.domain.ProdutoFoco;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface IClienteExecucaoRepository {
    ClienteInformacoesExecucao carregarInformacoesExecucao(int codigoCliente);
    /**
     * The rules are returned as a JSONObject, and building it may throw JSONException.
     */
    JSONObject carregarRegrasEdicao(int codigoCliente) throws JSONException;
    boolean isInativoGcad(int codigoCliente);
    List<ProdutoFoco> listarProdutosFoco(int codigoCliente);

    // alteração de telefones
    List<ClienteTelefone> listarTelefones(int codigoCliente);
    /**
     * Returns only the phones changed for the client, while listarTelefones returns them all.
     */
    List<ClienteTelefone> listarTelefonesAlterados(int codigoCliente);
    /**
     * Applies the ContentValues to the client's registration data and returns an int count.
     */
    int alterarInformacoesCadastro(int codigoCliente, ContentValues contentValues);
    /**
     * Both phone writes take the number as a long, together with a flag marking it as a mobile
     * phone.
     */
    Integer alterarTelefone(int codigoCliente, int codigoTelefoneCliente, long telefone, boolean celular);
    Integer inserirTelefone(int codigoCliente, long telefone, boolean celular);
    boolean removerTelefone(int codigoCliente, int codigoTelefoneCliente);
    /**
     * Tells whether the client's phone code refers to a newly inserted phone.
     */
    boolean isTelefoneNovo(int codigoTelefone, int codigoCliente);

    // carregar informações do cadastro do fluxo da descarga
    ClienteDescarga carregarDadosCadastroDescarga(int codigoCliente) throws JSONException;


    /**
     * All messages for the client. The next two methods split them into sent and received.
     */
    List<MensagemVendedorInterno> listarMensagensVendedorInterno(int codigoCliente);

    List<MensagemVendedorInterno> listarMensagensVendedorInternoEnviadas(int codigoCliente);

    List<MensagemVendedorInterno> listarMensagensVendedorInternoRecebidas(int codigoCliente);

    /**
     * Persiste ou atualiza uma mensagem para o vendedor interno.
     *
     * @param mensagemVendedorInterno Mensagem para o vendedor interno.
     */
    void incluirOuAlterarMensagemVendedorInterno(MensagemVendedorInterno mensagemVendedorInterno);
}

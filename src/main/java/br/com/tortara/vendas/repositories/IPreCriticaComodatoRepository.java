/*
 * Declares checks returning PreCriticaComodato results for a client, setters storing boolean flags
 * per client, and reads of PreCriticaComodatoLog entries. It also declares checks by client and
 * embalagem code that return PreCriticaProduto lists. Each setter takes the boolean first and the
 * client code second, while each check takes the client code first. getSolicitacaoEmbalagem
 * returns an android SparseIntArray, which maps int keys to int values.
 */
package br.com.tortara.vendas.repositories;

import android.util.SparseIntArray;

import br.com.tortara.vendas.apresentacao.models.PreCriticaProduto;
import br.com.tortara.vendas.domain.PreCriticaComodato;
import br.com.tortara.vendas.domain.PreCriticaComodatoLog;

import java.util.List;

public interface IPreCriticaComodatoRepository {

    /**
     * verificaPreCritica returns a list, while verificaPreCriticaBloqueia returns a single result.
     */
    List<PreCriticaComodato> verificaPreCritica(int codigoCliente, boolean verificarSeTemSaldoEmbalagem);
    PreCriticaComodato verificaPreCriticaBloqueia(int codigoCliente, boolean atualizacaoCadastralRealizada);
    PreCriticaComodato verificaPreCriticaInadimplencia(int codigoCliente);

    void salvarAtualizacaoCadastralRealizada(boolean atualizacaoCadastralRealizada, int codigoCliente);
    void salvarNegociacaoRealizada(boolean negociacaoRealizada, int codigoCliente);

    void salvarCriticaTipoBloqueia(boolean bloqueia, int codigoCliente);
    void salvarCriticaTipoAtualizacaoCadastral(boolean atualizacaoCadastral, int codigoCliente);

    List<PreCriticaComodatoLog> carregarTodosLogsPorCliente(int codigoCliente);
    /**
     * codigoCliente is a boxed Integer, so null can be passed.
     */
    PreCriticaComodatoLog carregarPreCriticaLog(Integer codigoCliente);
    /**
     * verificaPreCriticaEmbalagem and obterPreCriticaEmbalagem share parameters and return type,
     * so either compiles in place of the other, and any difference lies in the implementation.
     */
    List<PreCriticaProduto> verificaPreCriticaEmbalagem(int codigoCliente, int codigoEmbalagem);
	List<PreCriticaProduto> obterPreCriticaEmbalagem(int codigoCliente, int codigoEmbalagem);

	SparseIntArray getSolicitacaoEmbalagem(int codigoCliente);

	void salvarCriticaTipoInadimplente(boolean inadimplente, int codigoCliente);

}

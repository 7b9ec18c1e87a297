/*
 * Callback that receives, through one onLoad call, a list of TipoProdutoSaldoDesconto entries,
 * each parameterised with PdvSaldoDesconto.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.TipoProdutoSaldoDesconto;

import java.util.List;

public interface CarregarSaldoDescontoListener {
    void onLoad(List<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> saldos);
}

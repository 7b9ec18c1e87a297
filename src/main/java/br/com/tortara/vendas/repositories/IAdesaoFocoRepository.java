package br.com.tortara.vendas.repositories;

import android.util.Pair;

import br.com.tortara.vendas.domain.AdesaoFoco;

import java.math.BigDecimal;
import java.util.List;

public interface IAdesaoFocoRepository {

    List<AdesaoFoco> getProdutosDisponiveis(int codigoCliente);

    /**
     * Filters the focus products by the codigoTabPromax and codigoCliente values as well as the embalagem.
     */
    List<AdesaoFoco> getProdutosPelaEmbalagem(int embalagem, int codigoTabPromax, int codigoCliente);

    /**
     * Adhesion takes the collected TTC as text. Non-adhesion takes only the client and product codes.
     */
    void gravaAdesaoFoco(int codigoCliente, int codigoProduto, String ttc);

    void gravaNaoAdesaoFoco(int codigoCliente, int codigoProduto);

    /**
     * Check for an existing adhesion. carregaProdutoAderido returns the record itself.
     */
    boolean verificaProdutoAderido(int codigoCliente, int codigoProduto);

    AdesaoFoco carregaProdutoAderido(int codigoCliente, int codigoProduto);

    List<AdesaoFoco> getAdesaoClientesAderidos(int codigoCliente);

    String getNomeTabelaFoco(int codigoFoco);

    BigDecimal getPrecoTabela(int codigoProduto, int codigoCliente);

    List<Integer> getListaEmbalagens(int codigoCliente);

    String getNomeTipoProduto(int codigoTipoProduto);

    String getDescricaoEmbalagem(int familiaEmbalagemId);

    /**
     * Like getListaEmbalagens, but returns pairs of integers instead of single codes.
     */
    List<Pair<Integer,Integer>> getListaEmbalagensCodPromax(int codigoCliente);

}

package br.com.tortara.vendas.repositories;

import android.util.Pair;

import br.com.tortara.vendas.domain.AdesaoFoco;

import java.math.BigDecimal;
import java.util.List;

public interface IAdesaoFocoRepository {

    List<AdesaoFoco> getProdutosDisponiveis(int codigoFoco);

    /**
     * Filters the focus products by the codembnegoc and codAlmox values as well as the focus code.
     */
    List<AdesaoFoco> getProdutosPelaEmbalagem(int codigoFoco, int codembnegoc, int codAlmox);

    /**
     * Adhesion takes an observation text. Non-adhesion takes only the focus and product codes.
     */
    void gravaAdesaoFoco(int codigoFoco, int codigoProduto, String observacao);

    void gravaNaoAdesaoFoco(int codigoFoco, int codigoProduto);

    /**
     * Check for an existing adhesion. carregaProdutoAderido returns the record itself.
     */
    boolean verificaProdutoAderido(int codigoFoco, int codigoProduto);

    AdesaoFoco carregaProdutoAderido(int codigoFoco, int codigoProduto);

    List<AdesaoFoco> getAdesaoClientesAderidos(int codigoFoco);

    String getNomeTabelaFoco(int codigoFoco);

    BigDecimal getPrecoTabela(int codigoTabela, int codigoProduto);

    List<Integer> getListaEmbalagens(int codigoFoco);

    String getNomeTipoProduto(int codigoTipoProduto);

    String getDescricaoEmbalagem(int codigoembalagemNegocio);

    /**
     * Like getListaEmbalagens, but returns pairs of integers instead of single codes.
     */
    List<Pair<Integer,Integer>> getListaEmbalagensCodPromax(int codigoFoco);

}

/*
 * Enumerates price types, each carrying a short code, a numeric code, a priority and a policy
 * order. The two static helpers sort a caller's array of these types by one of those two rankings.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.HashMap;

public enum TipoPreco {

    PRECO_POR_PDV("PP", 1, 4, 2),
    ACAO_COBERTURA("AC", 2, 1, 6),
    MINIMO_ESCALONADO("ME", 3, 7, 4),
    PRECO_HISTORICO("HI", 4, 6, 7),
    PRECO_DESAFIO("DE", 5, 8, 8),
    ADESAO_FOCO("AF", 6, 6, 5),
    ADESAO_NOVA("AD", 9, 5, 5),
    PLANEJADO("PL", 7, 2, 1),
    PRECO_PONTUAL("PE", 8, 3, 3),
    PRECO_DIGITADO("$", 99, 8, 2),
    PRECO_CHEIO("CH", 98, 8, 2);

    private String sigla;
    private int codigo;
    private int prioridade;
    private int orderPolitica;
    private static SparseArray<TipoPreco> lookup = null;
    private static HashMap<String, TipoPreco> lookupByOrigem = null;

    TipoPreco(String sigla, int codigo, int prioridade, int orderPolitica) {
        this.sigla = sigla;
        this.codigo = codigo;
        this.prioridade = prioridade;
        this.orderPolitica = orderPolitica;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getSigla() {
        return sigla;
    }

    public int getPrioridade() {
        return prioridade;
    }

    /**
     * Sorts the given array in place by ascending prioridade and returns that same array. Equal
     * priorities, such as PRECO_DESAFIO, PRECO_DIGITADO and PRECO_CHEIO (all 8), keep their
     * incoming order because object sorting is stable. For example, [PLANEJADO, ACAO_COBERTURA]
     * becomes ACAO_COBERTURA (1), PLANEJADO (2).
     */
    public static TipoPreco[] getPrioridadesPreco(TipoPreco[] precos) {
        Arrays.sort(precos, (preco, preco1) -> Integer.compare(preco.prioridade, preco1.prioridade));
        return precos;
    }

    /**
     * Does the same in-place stable sort but on orderPolitica, so [ACAO_COBERTURA, PLANEJADO]
     * becomes PLANEJADO (1), ACAO_COBERTURA (6). A null array or a null element throws inside the
     * sort.
     */
    public static TipoPreco[] getOrdemPoliticaPreco(TipoPreco[] precos) {
        Arrays.sort(precos, (preco, preco1) -> Integer.compare(preco.orderPolitica, preco1.orderPolitica));
        return precos;
    }


}

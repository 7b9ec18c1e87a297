/*
 * Fills algorithm points on products and computes goal totals for the goals last loaded.
 * carregaMetaProduto stores its result in the metas field. Both getters recompute from that stored
 * list on each call, so they reflect the most recent load and return 0.0 before any load.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.dao_impl.PontuacaoAlgoritmoDao;
import br.com.tortara.vendas.migracao.model.Meta;

import java.util.Collection;
import java.util.List;

public class PontuacaoAlgoritmoRules extends BaseRules<PontuacaoAlgoritmoDao> {

    /**
     * Set only by carregaMetaProduto, and read by both calculations.
     */
    private List<Meta> metas;
    private Double metaReal = 0.0;
    private Double metaTotal = 0.0;

    public PontuacaoAlgoritmoRules() {
        super(new PontuacaoAlgoritmoDao());
    }

    public void fillPontoAlgoritmo(Collection<Produto> produtos, int codigoCliente, boolean fillPontosProdutoCarrinho) {
        getDao().fillPontoAlgoritmo(produtos, codigoCliente, fillPontosProdutoCarrinho);
    }

    public List<Meta> carregaMetaProduto(Integer codigoCliente, Integer codigoProduto, boolean fazerSum) {
        metas = getDao().carregaMetaProduto(codigoCliente, codigoProduto, fazerSum);
        return metas;
    }

    /**
     * Each goal adds the smaller of its target and its real value, so going past a target adds
     * nothing extra. For example, target 10 with real 12 adds 10, and target 10 with real 7 adds
     * 7, giving 17.
     */
    private void calculaMetaReal() {
        metaReal = 0.0;

        if (metas != null) {
            for (Meta meta : metas) {

                if (meta.getMeta().compareTo(meta.getReal()) < 0) {
                    metaReal = metaReal + meta.getMeta().doubleValue();
                } else {
                    metaReal = metaReal + meta.getReal().doubleValue();
                }
            }
        }
    }

    /**
     * Sums the targets alone, so the two getters give achieved and possible totals over the same
     * goals.
     */
    private void calculaMetaTotal() {
        metaTotal = 0.0;

        if (metas != null) {
            for (Meta meta : metas) {
                metaTotal = metaTotal + meta.getMeta().doubleValue();
            }
        }
    }

    public Double getMetaReal() {
        calculaMetaReal();
        return (metaReal * 100) / 100;
    }

    public Double getMetaTotal() {
        calculaMetaTotal();
        return (metaTotal * 100) / 100;
    }
}

/*
 * Handles venda avulsa for clients and products; the lookups are gated by the isProjetoVendaAvulsa
 * flag of the Session configuration. The conversion methods double quantities in BigDecimal and
 * truncate back to int, adding the optional daily meta, monthly meta or monthly real value first.
 * converterQuantidadePadrao halves an item's quantity and moves an odd remainder into its avulsa
 * count. TTV minimums are read through ProdutoRules' DAO.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.AcaoDescGatilho;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.TtvMinimoAlgoritmo;
import br.com.tortara.vendas.domain.VendaAvulsa;
import br.com.tortara.vendas.migracao.dao_impl.VendaAvulsaDao;
import br.com.tortara.vendas.migracao.session.Session;

import java.math.BigDecimal;

public class VendaAvulsaRules extends BaseRules<VendaAvulsaDao> {

    private ProdutoRules produtoRules = new ProdutoRules();

    public VendaAvulsaRules() {
        super(new VendaAvulsaDao());
    }

    /**
     * With the project flag off, this returns false without querying.
     */
    public boolean existeVendaAvulsaCliente(Integer codigoCliente) {
        return isProjetoAtivo() && getDao().existeVendaAvulsaCliente(codigoCliente);
    }

    public VendaAvulsa verificaVendaAvulsa(Integer codigoCliente, Integer codigoProduto) {
        if (isProjetoAtivo()) {
            return getDao().getVendaAvulsa(codigoCliente, codigoProduto);
        } else {
            return null;
        }
    }

    /**
     * Computes (quantidade + metaAvulsaDia) × 2, truncated by intValue: 3 with a meta of 1.5 gives
     * 9, and 3 with no meta gives 6. quantidade must not be null.
     */
    public Integer getQuantidadeConvertidaMetaDia(Integer quantidade, VendaAvulsa vendaAvulsa) {
        BigDecimal quantidadeBD = new BigDecimal(quantidade);

        if (vendaAvulsa.getMetaAvulsaDia() == null) {
            return quantidadeBD.multiply(BigDecimal.valueOf(2)).intValue();
        } else {
            return (quantidadeBD.add(vendaAvulsa.getMetaAvulsaDia()))
                    .multiply(BigDecimal.valueOf(2)).intValue();
        }
    }

    /**
     * Same rule as the daily conversion, using the monthly meta.
     */
    public Integer getQuantidadeConvertidaMetaMes(Integer quantidade, VendaAvulsa vendaAvulsa) {
        BigDecimal quantidadeBD = new BigDecimal(quantidade);

        if (vendaAvulsa.getMetaAvulsaMes() == null) {
            return quantidadeBD.multiply(BigDecimal.valueOf(2)).intValue();
        } else {
            return (quantidadeBD.add(vendaAvulsa.getMetaAvulsaMes()))
                    .multiply(BigDecimal.valueOf(2)).intValue();
        }
    }

    /**
     * Same rule again, using the monthly real value.
     */
    public Integer getQuantidadeConvertidaRealMes(Integer quantidade, VendaAvulsa vendaAvulsa) {
        BigDecimal quantidadeBD = new BigDecimal(quantidade);

        if (vendaAvulsa.getRealAvulsaMes() == null) {
            return quantidadeBD.multiply(BigDecimal.valueOf(2)).intValue();
        } else {
            return (quantidadeBD.add(vendaAvulsa.getRealAvulsaMes()))
                    .multiply(BigDecimal.valueOf(2)).intValue();
        }
    }

    private boolean isProjetoAtivo() {
        return Session.getConfiguracaoSistema().isProjetoVendaAvulsa();
    }

    public TtvMinimoAlgoritmo getTtvMinimoDisponivel(Integer codigoProduto) {
        return produtoRules.getDao().getTtvMinimoProduto(codigoProduto);
    }

    public void converterQuantidadeProdutoGatilho(AcaoDescGatilho acaoDescGatilho) {
        // Doubles the trigger quantity in place, truncating through intValue.
        acaoDescGatilho.setQuantidade(BigDecimal.valueOf(acaoDescGatilho.getQuantidade()).multiply(BigDecimal.valueOf(2)).intValue());
    }

    /**
     * An odd quantity loses one unit and half of quantidadeUnidade is added to quantidadeAvulsa:
     * quantidade 7, unidade 3 and avulsa 0 give avulsa 1 (1.5 truncated) and quantidade 3.
     * Dividing by 2 always terminates, so divide without a scale cannot throw. A negative odd
     * quantity has remainder -1 and takes the even path.
     */
    public void converterQuantidadePadrao(ItemPedido itemPedido){
        boolean isQuantidadeImpar = itemPedido.getQuantidade() % 2 > 0;

        BigDecimal quantidadeVendaAvulsa = BigDecimal.valueOf(itemPedido.getQuantidade());
        if(isQuantidadeImpar){
            quantidadeVendaAvulsa = quantidadeVendaAvulsa.subtract(BigDecimal.ONE);
            itemPedido.setQuantidadeAvulsa(BigDecimal.valueOf(itemPedido.getQuantidadeAvulsa()).add(BigDecimal.valueOf(itemPedido.getQuantidadeUnidade()).divide(BigDecimal.valueOf(2))).intValue());
        }
        itemPedido.setQuantidade(quantidadeVendaAvulsa.divide(BigDecimal.valueOf(2)).intValue());
    }
}

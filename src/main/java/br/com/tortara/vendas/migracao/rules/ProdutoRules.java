/*
 * Selects and merges price options for products shown on order screens. carregarProdutosPorCliente
 * reloads a client's products and copies the user-facing price and quantity state onto them from
 * an already loaded list. getListaPrecoView narrows a product's price options to those valid for
 * its current quantity, using the private helpers to drop or de-duplicate cover-action and per-PDV
 * prices. getMelhorPreco picks a default option and getPositionPreco finds it in a list. The
 * remaining methods delegate to the DAO or to PontuacaoAlgoritmoRules.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.comodato2.MaterialDescarga;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.migracao.dao_impl.ProdutoDao;

import ir.cafebabe.math.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdutoRules extends BaseRules<ProdutoDao> {

    private PontuacaoAlgoritmoRules pontuacaoAlgoritmoRules;

    public ProdutoRules() {
        super(new ProdutoDao());
        this.pontuacaoAlgoritmoRules = new PontuacaoAlgoritmoRules();
    }

    public Double getMetaReal() {
        return pontuacaoAlgoritmoRules.getMetaReal();
    }

    public Double getMetaTotal() {
        return pontuacaoAlgoritmoRules.getMetaTotal();
    }


    /**
     * Products are matched by code and the first match wins. Products missing from
     * produtosCarregado keep the DAO values, and entries found only in produtosCarregado are
     * dropped. Each product scans the whole loaded list, so the cost grows with both list sizes.
     */
    public List<Produto> carregarProdutosPorCliente(int codigoCliente, int codigoPoliticaVencimento, List<Produto> produtosCarregado) {
        List<Produto> produtoList = this.getDao().listaProdutosPorCliente(codigoCliente, codigoPoliticaVencimento);

        for (Produto produto : produtoList) {
            for (Produto novoProduto : produtosCarregado) {
                if (produto.getCodigo() == novoProduto.getCodigo()) {
                    produto.setPrecosView(novoProduto.getPrecosView());
                    produto.setPrecoSelecionado(novoProduto.getPrecoSelecionado());
                    produto.setValor(novoProduto.getValor());
                    produto.setPrecoPolitica(novoProduto.getPrecoPolitica());
                    produto.setSugerido(novoProduto.isSugerido());
                    produto.setMeta(novoProduto.getMeta());
                    produto.setQuantidadeSugerida(novoProduto.getQuantidadeSugerida());
                    produto.transferirQuantidadesPrecos(novoProduto);
                    break;
                }
            }
        }
        return produtoList;
    }

    public List<Preco> getListaPrecoView(Produto produtoView) {

        if (produtoView.getOpcoesPreco() == null) {
            return new ArrayList<>();
        }
        // A single option is returned as the product's own list, with no range or balance checks.
        if (produtoView.getOpcoesPreco().size() == 1) {
            return produtoView.getOpcoesPreco();
        }

        List<Preco> itemEcontrado = new ArrayList<>();

        for (Preco preco : produtoView.getOpcoesPreco()) {

            // A zero minimum and maximum is taken to mean no quantity range, so such options are
            // kept for every quantity.
            if ((preco.getMaximo() == 0) && (preco.getMinimo() == 0)) {
                itemEcontrado.add(preco);
            } else if (acaoCoberturaIgualMinimoEscalonado(preco, produtoView.getOpcoesPreco())) {
                continue;
            } else if (acaoCoberturaSemSaldoDisponivel(produtoView, preco)) {
                continue;
            } else if ((preco.getMinimo() <= produtoView.getQuantidade()) && (preco.getMaximo() >= produtoView.getQuantidade())) {
                if (setListaMenorPrecoViewAcaoCobertura(itemEcontrado, preco)) {
                    continue;
                }
                if (setListaMaiorPrecoViewPrecoPorPdv(itemEcontrado, preco)) {
                    continue;
                }
                itemEcontrado.add(preco);
            } else if ((produtoView.getQuantidade() == 0) && (preco.getMinimo() <= 1) && (preco.getMaximo() >= 1)) {
                itemEcontrado.add(preco);
            }
        }

        return itemEcontrado;
    }

    /**
     * Keeps at most one PRECO_POR_PDV option in the list, the highest. It returns true when a
     * same-type entry already exists and replaces that entry in place only if the new value is
     * greater; for example, with 5.00 listed, 6.00 replaces it and 4.00 is discarded. False tells
     * the caller to add the option.
     */
    private boolean setListaMaiorPrecoViewPrecoPorPdv(List<Preco> itemEcontrado, Preco preco) {
        if (preco.getSigla().equals(TipoPreco.PRECO_POR_PDV.getSigla())) {
            for (int i = 0; i < itemEcontrado.size(); i++) {
                Preco precoDaLista = itemEcontrado.get(i);

                if (precoDaLista.getSigla().equals(TipoPreco.PRECO_POR_PDV.getSigla())) {
                    if (BigDecimalUtils.is(preco.getValor()).eq(precoDaLista.getValor())) {
                        return true;
                    }
                    if (BigDecimalUtils.is(preco.getValor()).gt(precoDaLista.getValor())) {
                        itemEcontrado.set(i, preco);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works like the per-PDV rule but for ACAO_COBERTURA, keeping the lowest value: with 5.00
     * listed, 4.00 replaces it at the same index and 6.00 is discarded.
     */
    private boolean setListaMenorPrecoViewAcaoCobertura(List<Preco> itemEcontrado, Preco preco) {
        if (preco.getSigla().equals(TipoPreco.ACAO_COBERTURA.getSigla())) {
            for (int i = 0; i < itemEcontrado.size(); i++) {
                Preco precoDaLista = itemEcontrado.get(i);

                if (precoDaLista.getSigla().equals(TipoPreco.ACAO_COBERTURA.getSigla())) {
                    if (BigDecimalUtils.is(preco.getValor()).eq(precoDaLista.getValor())) {
                        return true;
                    }
                    if (BigDecimalUtils.is(preco.getValor()).lt(precoDaLista.getValor())) {
                        itemEcontrado.set(i, preco);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A cover-action price is skipped when the requested quantity exceeds its available balance; a
     * quantity equal to the balance still qualifies.
     */
    private boolean acaoCoberturaSemSaldoDisponivel(Produto produtoView, Preco preco) {
        if (TipoPreco.ACAO_COBERTURA.getSigla().equals(preco.getSigla())) {
            return produtoView.getQuantidade() > preco.getSaldoDisponivel();
        }
        return false;
    }

    /**
     * True only for a cover-action price that duplicates a MINIMO_ESCALONADO option. Escalonado
     * options are checked in list order. The first one with a different minimum or maximum ends
     * the check with false. One with the same range and a value equal by BigDecimal.equals gives
     * true; equals includes scale, so 2.50 differs from 2.5.
     */
    private boolean acaoCoberturaIgualMinimoEscalonado(Preco preco, List<Preco> precos) {
        if (TipoPreco.ACAO_COBERTURA.getSigla().equals(preco.getSigla())) {
            for (Preco preco2 : precos) {
                if (TipoPreco.MINIMO_ESCALONADO.getSigla().equals(preco2.getSigla())) {
                    if (preco2.getMinimo() != preco.getMinimo()) {
                        return false;
                    }
                    if (preco2.getMaximo() != preco.getMaximo()) {
                        return false;
                    }
                    if (preco2.getValor().equals(preco.getValor())) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    /**
     * Picks a default in three steps: the only option if there is one, else the first option
     * flagged as selected, else the first option of the highest-priority type from
     * TipoPreco.getPrioridadesPreco. Returns null for an empty list or when no option matches a
     * prioritized type.
     */
    public Preco getMelhorPreco(List<Preco> opcoesPreco) {
        int size = opcoesPreco.size();

        if (size == 1) {
            return opcoesPreco.get(0);
        }
        for (Preco preco : opcoesPreco) {
            if (preco.isSeleciondo()) {
                return preco;
            }
        }

        Preco precoVIew = null;
        TipoPreco[] prioridadesPreco = TipoPreco.getPrioridadesPreco(TipoPreco.values());

        for (TipoPreco tipoPreco : prioridadesPreco) {
            for (Preco preco : opcoesPreco) {
                if (preco.getSigla().equals(tipoPreco.getSigla())) {
                    precoVIew = preco;
                    break;
                }
            }
            if (precoVIew != null) {
                return precoVIew;
            }
        }

        return precoVIew;
    }

    /**
     * Matches on sigla and a numerically equal value via compareTo, so 2.50 and 2.5 match. Returns
     * 0 when nothing matches, which cannot be told apart from a match at index 0.
     */
    public int getPositionPreco(List<Preco> opcoesPreco, Preco precoView) {
        int position = 0;
        for (int i = 0; i < opcoesPreco.size(); i++) {
            Preco preco = opcoesPreco.get(i);
            if (precoView.getSigla().equals(preco.getSigla()) && precoView.getValor().compareTo(preco.getValor()) == 0) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Subtracts an absolute amount, not a percentage: 100 and 15 give 85.
     */
    public BigDecimal getDesconto(BigDecimal valor, BigDecimal desconto) {
        return valor.subtract(desconto);
    }

    public TipoProduto carregarTipoProdutoPorCodigo(String codigoProduto) {
        return this.getDao().carregarTipoProdutoPorCodigo(codigoProduto);
    }

    public void carregarInformacoesProdutoReverPedido(Produto produto, boolean isPedidoExistente) {
        this.getDao().carregarInformacoesProdutoReverPedido(produto, isPedidoExistente);
    }

    public MaterialDescarga getMaterialProduto(int codeProduct) {
        return getDao().getMaterialProduto(codeProduct);
    }

    public int getCodigoProdutoPorDescricao(String descricaoProduto) {
        return this.getDao().getCodigoProdutoPorDescricao(descricaoProduto);
    }
}

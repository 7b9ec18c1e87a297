/*
 * Computes a customer's unit price options by attaching Preco entries to the Produto objects in a
 * map the caller passes in. calcularValorSugerido and calcularValoresDisponiveis first strip combo
 * products and load per-point-of-sale prices. They may add a punctual price, then derive the
 * minimum tiered price and, from the last sale, a historical price. They finish with adesão foco
 * and GPRO TTV prices, and calcularValoresDisponiveis also loads challenge prices and may halve
 * prices for venda avulsa. Results land in the Produto objects themselves, so nothing is returned,
 * and every query is scoped to the customer code fixed at construction.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.helper.AdesaoFocoHelper;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.rules.PrecoRules;
import br.com.tortara.vendas.migracao.rules.VendaAvulsaRules;
import br.com.tortara.vendas.repositories.AdesaoFocoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IAdesaoFocoRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IPrecoPontualRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.PrecoPontualRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalculoValorUnitarioProduto {

    /**
     * Customer whose prices are computed; set once in the constructor and passed to every
     * repository and rules query.
     */
    private int codigoCliente;
    private IProdutoRepository repositorioProduto;
    private IPrecoPontualRepository precoPontualRepository;
    private IClienteRepository clienteRepository;
    /**
     * Read once from the current ContextoController; its route date and project flags decide which
     * pricing steps run.
     */
    private ConfiguracaoSistema configuracaoSistema;
    private final IAdesaoFocoRepository adesaoFocoRepository;

    private VendaAvulsaRules vendaAvulsaRules;

    /**
     * Every repository is built on the same conectorBD, so all queries from one instance go
     * through that connector.
     */
    public CalculoValorUnitarioProduto(IConectorBD conectorBD, int codigoCliente) {
        this.codigoCliente = codigoCliente;
        this.repositorioProduto = new ProdutoRepository(conectorBD);
        this.precoPontualRepository = new PrecoPontualRepository(conectorBD);
        this.clienteRepository = new ClienteRepository(conectorBD);
        this.configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conectorBD);
        this.adesaoFocoRepository = new AdesaoFocoRepository(conectorBD);
        vendaAvulsaRules = new VendaAvulsaRules();
    }

    /**
     * Returns a new insertion-ordered map holding only non-combo products, e.g. {1: combo, 2:
     * plain} gives {2: plain}. The Produto objects are the same ones as in the input, so prices
     * added to them later also show in the caller's map.
     */
    private HashMap<Integer, Produto> montarListaSemCombos(HashMap<Integer, Produto> listaProdutos) {
        HashMap<Integer, Produto> listaProdutosSemCombos = new LinkedHashMap<>();
        Collection<Produto> values = listaProdutos.values();
        for (Produto produto : values) {
            if (produto.isCombo()) continue;
            listaProdutosSemCombos.put(produto.getCodigo(), produto);
        }
        return listaProdutosSemCombos;
    }

    /**
     * Wraps a single product in a one-entry map so it goes through the same steps as a batch.
     */
    public void calcularValorSugerido(Produto produto, boolean descontoInteligente, boolean descontoFocoAutorizado, boolean isACRateado) {
        LinkedHashMap<Integer, Produto> hmProdutos = new LinkedHashMap<>();
        hmProdutos.put(produto.getCodigo(), produto);
        calcularValorSugerido(hmProdutos, descontoInteligente, descontoFocoAutorizado, isACRateado);
    }

    /**
     * Calcula preços sugeridos para a lista de produtos passada.
     */
    public void calcularValorSugerido(HashMap<Integer, Produto> hmProdutos, boolean descontoInteligente, boolean descontoFocoAutorizado, boolean isACRateado) {
        // Combos are excluded from every step below except calcularPrecoAdesaoFoco, which receives
        // the full map.
        HashMap<Integer, Produto> listaProdutos = montarListaSemCombos(hmProdutos);
        repositorioProduto.carregarPrecoPorPdv(listaProdutos, codigoCliente, configuracaoSistema.getDataRota(), descontoFocoAutorizado, isACRateado);

        boolean possuiCodCorporativoERedeNao1296 = clienteRepository.possuiCodCorporativoERedeNao1296(codigoCliente);

        // Punctual prices are loaded when the system is not a CDD, or when the customer check
        // returns true even on a CDD.
        if (!configuracaoSistema.getParametrosGerais().isCDD() || possuiCodCorporativoERedeNao1296) carregaPrecoPontual(listaProdutos);

        // The tiered step is skipped on an empty map; the historical step then runs on the map it
        // returns, which is the same map passed in.
        if (CollectionUtils.isNotEmpty(listaProdutos)) {
            HashMap<Integer, Produto> listaEscalonados = calcularValorMinimoEscalonado(listaProdutos);
            if (CollectionUtils.isNotEmpty(listaEscalonados))
                calcularValorHistorico(listaEscalonados);
        }

        // Runs after the tiered and historical steps here, while calcularValoresDisponiveis adds
        // adesão foco prices before loading anything.
        calcularPrecoAdesaoFoco(hmProdutos);

        calcularTtvPlanejado(listaProdutos, descontoInteligente);
    }

    public void calcularValoresDisponiveis(Produto produto, boolean descontoInteligente, boolean isACRateado) {
        LinkedHashMap<Integer, Produto> hmProdutos = new LinkedHashMap<>();
        hmProdutos.put(produto.getCodigo(), produto);
        calcularValoresDisponiveis(hmProdutos, descontoInteligente, isACRateado);
    }

    /**
     * Calcula todos os valores disponíveis para a lista de produtos
     */
    public void calcularValoresDisponiveis(HashMap<Integer, Produto> hmProdutos, boolean descontoInteligente, boolean isACRateado) {

        HashMap<Integer, Produto> produtoSemCombo = montarListaSemCombos(hmProdutos);

        calcularPrecoAdesaoFoco(hmProdutos);

        // The foco-authorized flag is always false on this path.
        repositorioProduto.carregarPrecoPorPdv(produtoSemCombo, codigoCliente, configuracaoSistema.getDataRota(), false, isACRateado);

        boolean possuiCodCorporativoERedeNao1296 = clienteRepository.possuiCodCorporativoERedeNao1296(codigoCliente);

        if (!configuracaoSistema.getParametrosGerais().isCDD() || possuiCodCorporativoERedeNao1296) carregaPrecoPontual(produtoSemCombo);

        if (CollectionUtils.isNotEmpty(produtoSemCombo)) {
            HashMap<Integer, Produto> produtosEscalonados = calcularValorMinimoEscalonado(produtoSemCombo);
            if (CollectionUtils.isNotEmpty(produtosEscalonados))
                calcularValorHistorico(produtosEscalonados);
        }

        // Challenge prices are loaded only on this path, not in calcularValorSugerido.
        repositorioProduto.carregarPrecoDesafio(produtoSemCombo, codigoCliente);

        calcularTtvPlanejado(produtoSemCombo, descontoInteligente);

        // The per-product venda avulsa lookup runs only when the customer has any venda avulsa at
        // all.
        if (vendaAvulsaRules.existeVendaAvulsaCliente(codigoCliente)) {
            quebraVendaAvulsa(produtoSemCombo);
        }

    }

    /**
     * Halves every price option of each product that has a venda avulsa entry for this customer,
     * e.g. 7.50 becomes 3.75. Dividing by 2 always gives a terminating decimal, so
     * BigDecimal.divide without a MathContext does not throw here.
     */
    private void quebraVendaAvulsa(HashMap<Integer, Produto> produtoSemCombo) {
        for (Produto produto : produtoSemCombo.values()) {
            if (vendaAvulsaRules
                    .verificaVendaAvulsa(codigoCliente, produto.getCodigo()) != null) {
                for (Preco valor : produto.getOpcoesPreco())
                    valor.setValor(valor.getValor().divide(BigDecimal.valueOf(2)));
            }
        }
    }

    /**
     * Adds the adesão foco price per product, combos included. Customers with a new price adesão
     * take the addPrecoNovaAdesao path instead and get no ADESAO_FOCO entry from this method.
     */
    private void calcularPrecoAdesaoFoco(HashMap<Integer, Produto> listaProdutos) {

        PrecoRules precoRules = new PrecoRules();
        AdesaoPrecoProdutoRules adesaoPrecoProdutoRules = new AdesaoPrecoProdutoRules();

        for (Produto produto : listaProdutos.values()) {

            Integer codigoProduto = produto.getCodigo();
            boolean clienteDescontoInteligenteGPRO = false;

            if (adesaoPrecoProdutoRules.verificaAdesaoPrecoCliente(codigoCliente)) {
                precoRules.addPrecoNovaAdesao(produto, codigoCliente);
            } else {

                AdesaoFocoHelper adesaoFocoHelper = new AdesaoFocoHelper();

                clienteDescontoInteligenteGPRO = adesaoFocoHelper.aderiuAdesaoFoco(codigoCliente, codigoProduto);

                // When this project is active, the repository lookup replaces the helper's answer,
                // and can turn a true into false.
                if (configuracaoSistema.isProjetoAtivo("DESCONTO INTELIGENTE GPRO"))
                    clienteDescontoInteligenteGPRO = adesaoFocoRepository.carregaProdutoAderido(codigoCliente, codigoProduto) != null;

                if (configuracaoSistema.isProjetoAtivo("ADESÃO PDV FOCO AUTOMATIZADA") && clienteDescontoInteligenteGPRO) {
                    BigDecimal adesaoFoco = adesaoFocoHelper.getValorAdesaoFoco(codigoProduto, codigoCliente);
                    // The unit adesão value is scaled by the product's unit factor, e.g. 1.20 with
                    // a factor of 12 gives 14.40.
                    adesaoFoco = adesaoFoco.multiply(new BigDecimal(produto.getFatorUnidade()));
                    produto.adicionarValor(new Preco(TipoPreco.ADESAO_FOCO.getSigla(), adesaoFoco));
                }
            }
        }
    }

    /**
     * Makes one repository query per product; products without a punctual price are left
     * unchanged.
     */
    private void carregaPrecoPontual(HashMap<Integer, Produto> listaProdutos) {
        Set<Map.Entry<Integer,Produto>> set = listaProdutos.entrySet();
        for (Map.Entry<Integer, Produto> entradaProduto : set) {
            PrecoPontual precoPontual = precoPontualRepository.getPrecoPontualByCodigoClienteAndCodigoProduto(codigoCliente, entradaProduto.getKey());

            if(precoPontual != null) {
                Preco preco = new Preco(TipoPreco.PRECO_PONTUAL.getSigla(), precoPontual.getPrecoPontual());
                entradaProduto.getValue().adicionarValor(preco);
            }
        }

    }

    /**
     * Calcula valor TTV Planejado quando o projeto GPRO está ativo.
     */
    private void calcularTtvPlanejado(HashMap<Integer, Produto> listaProdutos, boolean descontoInteligente) {
        // Without the GPRO project nothing is loaded, and descontoInteligente has no effect.
        if (configuracaoSistema.isProjetoGproAtivo()) {
            repositorioProduto.carregarPrecoDescInteligente(listaProdutos, codigoCliente, descontoInteligente);
        }
    }

    /**
     * Calcula o valor mínimo escalonado para os produtos em questão
     */
    private HashMap<Integer, Produto> calcularValorMinimoEscalonado(HashMap<Integer, Produto> listaProdutos) {
        // Works on a copy so that removing handled products does not touch the caller's map.
        // Products leave the copy once they get a foco price, then once they get a segment price.
        HashMap<Integer, Produto> listaParaProcessar = new LinkedHashMap<>(listaProdutos);
        HashMap<Integer, Produto> listaSegmentados;

        if (configuracaoSistema.isProjetoFocoAtivo()) {
            // The foco query receives the full map, and every key of the map it returns is treated
            // as already priced.
            HashMap<Integer, Produto> listaFoco = repositorioProduto.carregarPrecoFoco(listaProdutos, codigoCliente);
            listaParaProcessar.keySet().removeAll(listaFoco.keySet());
        }
        if (CollectionUtils.isNotEmpty(listaParaProcessar)) {
            listaSegmentados = repositorioProduto.carregarPrecoSegmento(listaParaProcessar, codigoCliente);
            listaParaProcessar.keySet().removeAll(listaSegmentados.keySet());
        }
        // Produtos sem preço de foco nem de segmento usam o valor cheio
        if (CollectionUtils.isNotEmpty(listaParaProcessar)) {
            for (Produto produto : listaParaProcessar.values()) {
                // Worked case: with products {1, 2, 3}, foco returning {1} and segment returning
                // {2}, only product 3 gets MINIMO_ESCALONADO equal to its full price.
                produto.adicionarValor(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla(), produto.getValorCheio()));
            }
            listaParaProcessar.clear();
        }

        HashMap<Integer, Produto> listaCervejasCheias = new LinkedHashMap<>();
        // Runs over every product, including those priced by foco or segment. The bonus value
        // comes from MINIMO_ESCALONADO entries, and if there are several, the last one in the list
        // wins.
        for (Produto produto : listaProdutos.values()) {
            for (Preco variavel : produto.getValoresUnitarios()) {
                if (variavel.getSigla().equals(TipoPreco.MINIMO_ESCALONADO.getSigla()))
                    produto.setValorBonificacao(variavel.getValor());
            }
            if (produto.isCervejaCheia()) listaCervejasCheias.put(produto.getCodigo(), produto);
        }

        if (CollectionUtils.isNotEmpty(listaCervejasCheias))
            repositorioProduto.aplicarAdicionalTTC(listaCervejasCheias, codigoCliente);

        // Returns the map it received, not the working copy, so callers get every product back.
        return listaProdutos;
    }

    /**
     * Single-product path: the tiered minimum is computed first because the historical step reads
     * MINIMO_ESCALONADO from the product.
     */
    public void calcularValorHistorico(Produto produto) {
        LinkedHashMap<Integer, Produto> produtos = new LinkedHashMap<>();
        produtos.put(produto.getCodigo(), produto);
        calcularValorMinimoEscalonado(produtos);
        calcularValorHistorico(produtos);
    }

    private void calcularValorHistorico(HashMap<Integer, Produto> listaProdutos) {

        // Only products with a last sale come back. The tiered step is rerun on them to get the
        // tiered value compared with that sale.
        HashMap<Integer, Produto> listaProdutosUltimaVenda = repositorioProduto.carregarUltimaVenda(listaProdutos, codigoCliente);
        if (CollectionUtils.isNotEmpty(listaProdutosUltimaVenda)) {
            HashMap<Integer, Produto> listaEscalonados = calcularValorMinimoEscalonado(listaProdutosUltimaVenda);

            if (CollectionUtils.isNotEmpty(listaEscalonados)) {

                for (Integer codigoEscalonado : listaEscalonados.keySet()) {

                    Produto produtoEscalonado = listaEscalonados.get(codigoEscalonado);
                    // Looked up by code in the caller's map, so the historical price is added to
                    // the caller's product, while the escalonado product only supplies values.
                    Produto produto = listaProdutos.get(codigoEscalonado);

                    BigDecimal valorMinimo = BigDecimal.ZERO;
                    BigDecimal valorEscalonado = BigDecimal.ZERO;

                    List<Preco> listaValoresProdutoSemRepetir = new ArrayList<>();

                    /*
                     * Cria uma lista de valores inicial sem repetição para ao fim do
                     * calculo remove todos os valores e adiciona todos os valores únicos
                     */
                    for (Preco valorVariavel : produto.getValoresUnitarios()) {

                        if (valorVariavel.getSigla().equals(TipoPreco.MINIMO_ESCALONADO.getSigla()))
                            valorMinimo = valorVariavel.getValor();

                        // Duplicates are judged by Preco.equals; the value list is rebuilt below
                        // from these distinct entries.
                        if (!listaValoresProdutoSemRepetir.contains(valorVariavel)) {
                            listaValoresProdutoSemRepetir.add(valorVariavel);
                        }
                    }

                    for (Preco escalvalor : produtoEscalonado.getValoresUnitarios()) {
                        if (produto.getValorUnitario(escalvalor).getSigla()
                                .equals(TipoPreco.MINIMO_ESCALONADO.getSigla()))
                            valorEscalonado = escalvalor.getValor();
                    }

                    // If the last sale is above the tiered value, the difference raises the
                    // minimum, capped at the full price. Example: last sale 10.00, tiered 8.00 and
                    // minimum 9.00 give 11.00, capped to a full price of 10.50. A last sale at or
                    // below 8.00 leaves 9.00.
                    BigDecimal difMinimoEscalonado = produtoEscalonado.getUltimaVenda().getValor().subtract(valorEscalonado);
                    if (difMinimoEscalonado.compareTo(BigDecimal.ZERO) > 0) {
                        valorMinimo = valorMinimo.add(difMinimoEscalonado);
                        if (valorMinimo.compareTo(produto.getValorCheio()) > 0) {
                            valorMinimo = produto.getValorCheio();
                        }
                    }

                    // The list is emptied and each distinct entry is re-added through
                    // adicionarValor, followed by PRECO_HISTORICO.
                    produto.getValoresUnitarios().clear();

                    for (Preco preco : listaValoresProdutoSemRepetir) {
                        produto.adicionarValor(preco);
                    }

                    produto.adicionarValor(new Preco(TipoPreco.PRECO_HISTORICO.getSigla(), valorMinimo));

                }
            }
        }
    }

}

/*
 * Builds the list of price options for a product and picks a single price by the pricing-policy
 * order. carregarTodosPrecos clears the options and then runs the add steps in a fixed order.
 * Later steps read options added by earlier ones: the minimum staggered step looks for a
 * new-adhesion price, the history step looks for a minimum staggered price, and the planned step
 * looks for both. Reordering these calls therefore changes the result. The two getPrecoPolitica
 * overloads walk TipoPreco's policy order, one over a given list and one by querying the DAO.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.UltimaVenda;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.helper.AdesaoFocoHelper;
import br.com.tortara.vendas.migracao.dao_impl.PrecoDao;
import br.com.tortara.vendas.migracao.dao_impl.ProdutoDao;
import br.com.tortara.vendas.migracao.session.Session;

import java.math.BigDecimal;
import java.util.List;

public class PrecoRules extends BaseRules<PrecoDao> {

    public PrecoRules() {
        super(new PrecoDao());
    }

    public void carregarTodosPrecos(Produto produto, int codigoCliente) {
        // The options are cleared first so that repeated loads do not pile up.
        produto.limparOpcoesPreco();
        addPrecoPontual(produto, codigoCliente);
        addPrecoAcaoCobertura(produto, codigoCliente);
        addPrecoPorPdv(produto, codigoCliente);
        addPrecoNovaAdesao(produto, codigoCliente);
        addPrecoAdesaoFoco(produto, codigoCliente);
        // Runs after addPrecoNovaAdesao because it copies the new-adhesion value when one is
        // present.
        addMinimoEscalonado(produto, codigoCliente);
        // Runs after addMinimoEscalonado because an existing minimum staggered option replaces the
        // historical price.
        addPrecoHistorico(produto, codigoCliente);
        // Always passes apenasAtivos as false.
        addPrecoPlanejado(produto, codigoCliente, false);
    }

    private void addPrecoPontual(Produto produto, Integer clientCode) {
        List<Preco> listaPrecos = getDao().carregarPrecoPontualSomenteRedes(clientCode, produto.getCodigo());
        // Like the other DAO-based add steps, this adds options only when the query returns some.
        if (!listaPrecos.isEmpty()) {
            produto.adicionarValor(listaPrecos);
        }
    }

    public void addPrecoAcaoCobertura(Produto produto, Integer codigoCliente) {
        List<Preco> listaPrecos = getDao().carregarPrecoAcaoCobertura(codigoCliente, produto.getCodigo());
        if (!listaPrecos.isEmpty()) {
            produto.adicionarValor(listaPrecos);
        }
    }

    private void addPrecoPorPdv(Produto produto, Integer clientCode) {
        List<Preco> listaPrecos = getDao().carregarPrecoPorPdv(clientCode, produto.getCodigo());
        if (!listaPrecos.isEmpty()) {
            produto.adicionarValor(listaPrecos);
        }
    }

    private void addPrecoAdesaoFoco(Produto produto, Integer clientCode) {
        ConfiguracaoSistema configuracaoSistema = Session.getConfiguracaoSistema();
        // The whole step is skipped unless this project is active.
        if(!configuracaoSistema.isProjetoAtivo("ADES\u00c3O PDV FOCO AUTOMATIZADA")) {
            return;
        }

        AdesaoFocoHelper adesaoFocoHelper = new AdesaoFocoHelper();
        boolean aderiuAdesaoFoco = adesaoFocoHelper.aderiuAdesaoFoco(clientCode, produto.getCodigo());
        boolean tabelaPrecoDescontoInteligente =
                configuracaoSistema.isProjetoAtivo("DESCONTO INTELIGENTE GPRO");

        // When this project is active, the helper's answer is replaced by whether the DAO finds a
        // price for an adhered product.
        if(tabelaPrecoDescontoInteligente) {
            aderiuAdesaoFoco =
                    getDao().carregaPrecoProdutoAderido(clientCode.intValue(), produto.getCodigo()) != null;
        }

        if(aderiuAdesaoFoco) {
            // The helper's value is multiplied by the product's unit factor. For example, 2.50
            // with fatorUnidade 12 gives 30.00.
            BigDecimal preco = adesaoFocoHelper
                    .getValorAdesaoFoco(produto.getCodigo(), clientCode)
                    .multiply(new BigDecimal(produto.getFatorUnidade()));

            Preco value = new Preco(TipoPreco.ADESAO_FOCO.getSigla(), preco);
            produto.adicionarValor(value);
        }
    }

    public void addPrecoNovaAdesao(Produto produto, Integer codigoCliente) {
        BigDecimal price = getPrecoNovaAdesao(produto, codigoCliente);

        // Only a strictly positive price is added, so a zero from the DAO means there is no
        // new-adhesion option.
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            Preco preco = new Preco(TipoPreco.ADESAO_NOVA.getSigla(), price);
            produto.adicionarValor(preco);
        }
    }

    public BigDecimal getPrecoNovaAdesao(Produto produto, Integer codigoCliente) {
        return getDao().carregarPrecoNovaAdesao(codigoCliente, produto.getCodigo());
    }

    private void addPrecoHistorico(Produto produto, int codigoCliente) {


        // When a minimum staggered option exists, its value becomes the bonus value and no
        // historical price is added.
        for (Preco preco : produto.getOpcoesPreco()) {
            if (TipoPreco.MINIMO_ESCALONADO.getSigla().equals(preco.getSigla())) {
                produto.setValorBonificacao(preco.getValor());
                return;
            }
        }

        ProdutoDao produtoDao = new ProdutoDao();

        UltimaVenda ultimaVenda = produtoDao.carregarUltimaVenda(codigoCliente, produto.getCodigo());

        // Without a last sale, no option is added and the bonus value is left as it was.
        if (ultimaVenda == null) {
            return;
        }

        Preco preco = new Preco(TipoPreco.PRECO_HISTORICO.getSigla(), ultimaVenda.getValor());
        produto.adicionarValor(preco);

        produto.setValorBonificacao(ultimaVenda.getValor());
    }

    private void addMinimoEscalonado(Produto produto, int codigoCliente) {

        // A new-adhesion option is copied as the minimum staggered price and the step ends there.
        // For example, adhesion 5.00 adds MINIMO_ESCALONADO 5.00, and the segment query never
        // runs.
        for (Preco preco : produto.getOpcoesPreco()) {
            if (TipoPreco.ADESAO_NOVA.getSigla().equals(preco.getSigla())) {
                preco = new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla(), preco.getValor());
                produto.adicionarValor(preco);
                return;
            }
        }

        // Otherwise the segment prices are used. If there are none, the product's full price
        // becomes the minimum staggered option.
        List<Preco> listaPrecos = getDao().carregarPrecoSegmento(codigoCliente, produto.getCodigo());

        if (!listaPrecos.isEmpty()) {
            produto.adicionarValor(listaPrecos);
            return;
        }

        Preco preco = new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla(), produto.getValorCheio());
        produto.adicionarValor(preco);
    }

    private void addPrecoPlanejado(Produto produto, int codigoCliente, boolean apenasAtivos) {
        // Looks up the option that carries the new-adhesion sigla. When one exists, its value is
        // also offered as the planned price.
        Preco preco = produto.getValorUnitario(new Preco(TipoPreco.ADESAO_NOVA.getSigla()));
        if(preco != null) {
            produto.adicionarValor(new Preco(TipoPreco.PLANEJADO.getSigla(), preco.getValor()));

            return;
        }

        // The minimum staggered value becomes the planned price only when the DAO reports a
        // non-adhesion for this client and product.
        if(getDao().vdeRealizouUmaNaoAdesao(codigoCliente, produto.getCodigo())) {
            preco = produto.getValorUnitario(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla()));
            if(preco != null) {
                produto.adicionarValor(new Preco(TipoPreco.PLANEJADO.getSigla(), preco.getValor()));

                return;
            }
        }

        ConfiguracaoSistema configuracaoSistema = Session.getConfiguracaoSistema();
        // The planned-price query runs only when the GPRO project is active, and it adds the price
        // only when it is above zero.
        if(!configuracaoSistema.isProjetoGproAtivo()) {
            return;
        }

        BigDecimal precoPlanejado = getDao().carregarPrecoPlanejado(
                codigoCliente, produto.getCodigo(), apenasAtivos);

        if(precoPlanejado.compareTo(BigDecimal.ZERO) > 0) {
            produto.adicionarValor(new Preco(TipoPreco.PLANEJADO.getSigla(), precoPlanejado));
        }
    }

    /**
     * Método para informar o preço de acordo com a ordem da política de preço.
     *
     * @param listaPrecos       lista de preços
     * @param preco             valor usado como preço planejado quando nenhum preço da lista é encontrado
     *
     * @return  preço encontrado de acordo com a política de preço
     */
    public Preco getPrecoPolitica(List<Preco> listaPrecos, BigDecimal preco) {
        // The outer loop follows the policy order and the inner loop scans the list, so the winner
        // is the highest-ranked type present, not the first element of the list. For example, if
        // the order ranks PRECO_POR_PDV above PRECO_HISTORICO, a list of [PRECO_HISTORICO,
        // PRECO_POR_PDV] yields the PRECO_POR_PDV entry.
        TipoPreco[] ordemPoliticaPreco = TipoPreco.getOrdemPoliticaPreco(TipoPreco.values());
        Preco precoEncontrado = null;

        for (TipoPreco tipoPreco : ordemPoliticaPreco) {
            for (Preco preco1 : listaPrecos) {
                if (preco1.getSigla().equals(tipoPreco.getSigla())) {
                    precoEncontrado = preco1;
                    break;
                }
            }

            if (precoEncontrado != null) {
                break;
            }
        }

        if (precoEncontrado == null) {
            // When no sigla matches, a planned price carrying the given value is returned.
            precoEncontrado = new Preco(TipoPreco.PLANEJADO.getSigla(), preco);
        }

        return precoEncontrado;
    }

    /**
     * Método para retornar o preço de acordo com a política de preço
     * conforme a ordem informada.
     * @param codigoCliente     código do cliente
     * @param codigoProduto     código do produto
     * @return  preço encontrado, ou o último preço planejado consultado
     */
    public BigDecimal getPrecoPolitica(int codigoCliente, int codigoProduto) {

        // Only the PLANEJADO, PRECO_POR_PDV and MINIMO_ESCALONADO types trigger a query, and other
        // types in the order are passed over. The per-PDV and segment queries each use the first
        // element of their result.
        TipoPreco[] ordemPoliticaPrecos = TipoPreco.getOrdemPoliticaPreco(TipoPreco.values());
        BigDecimal precoPolitica = null;

        for(TipoPreco tipoPreco : ordemPoliticaPrecos){

            if(tipoPreco.equals(TipoPreco.PLANEJADO)) {
                precoPolitica = getDao().carregarPrecoPlanejado(codigoCliente, codigoProduto, false);

                if(precoPolitica != null) {
                    return precoPolitica;
                }
            }

            if(tipoPreco.equals(TipoPreco.PRECO_POR_PDV)) {
                List<Preco> listaPreco = getDao().carregarPrecoPorPdv(codigoCliente, codigoProduto);
                if(listaPreco != null && !listaPreco.isEmpty()) {
                    precoPolitica = listaPreco.get(0).getValor();

                    return precoPolitica;
                }
            }

            if(tipoPreco.equals(TipoPreco.MINIMO_ESCALONADO)) {
                List<Preco> listaPreco = getDao().carregarPrecoSegmento(codigoCliente, codigoProduto);
                if(listaPreco != null && !listaPreco.isEmpty()) {
                    precoPolitica = listaPreco.get(0).getValor();

                    return precoPolitica;
                }
            }
        }

        // A value is returned here only when nothing returned earlier. Only the PLANEJADO branch
        // assigns without returning, so this is that query's result, or null when the order has no
        // PLANEJADO entry.
        return precoPolitica;
    }
}

/*
 * Builds the day's suggested-product list for a client. getListaSugestaoProdutos resolves the
 * weekday through DiaSemanaHelper and takes the products from SugestaoDoDia. It drops PDQ-origin
 * items whose quadro code is 3, loads prices and a daily meta for each remaining product, and
 * sorts the result. carregarPrecosProduto reads the shared Session configuration, picks the best
 * price, applies minimum-price critiques and stores the suggested value through
 * ClienteProdutoValorSugeridoRepository on the DAO's connector. Metas come from MetaDaoImpl, with
 * a default from carregarMetaProduto when the client has none for a product.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.controller.ClientePdqController;
import br.com.tortara.vendas.domain.ClienteProdutoValorSugerido;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.domain.SugestaoDoDia;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.migracao.dao_impl.SugestaoDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.questionario.daoImpl.MetaDaoImpl;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoDia;
import br.com.tortara.vendas.repositories.ClienteProdutoValorSugeridoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.DiaSemanaHelper;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class SugestaoRules extends BaseRules<SugestaoDao> {

    private ProdutoRules produtoRules = new ProdutoRules();
    private CriticaRules criticaRules = new CriticaRules();
    private MetaDaoImpl metaDao = new MetaDaoImpl();

    public SugestaoRules() {
        super(new SugestaoDao());
    }

    public List<Produto> getListaSugestaoProdutos(Integer codigoCliente, Integer codigoRota, boolean considerarRota) {
        ConectorWebBD conector = getDao().getConector();
        ConfiguracaoSistema configuracaoSistema = Session.getConfiguracaoSistema();
        Integer diaSemana = DiaSemanaHelper.verificarDiaSemanaClienteForaRota(conector, configuracaoSistema,
                codigoRota, considerarRota, codigoCliente);

        SugestaoDoDia sugestaoDoDia = new SugestaoDoDia(conector,
                codigoCliente,
                diaSemana,
                configuracaoSistema.getDataRota(),
                configuracaoSistema.isVisibilidadePDVIdeal());

        LinkedHashMap<Integer, Produto> produtos = sugestaoDoDia.getProdutos();

        // Copied into a LinkedList so the iterator can drop items without touching SugestaoDoDia's
        // map; the map's insertion order holds until the final sort.
        List<Produto> listaProdutos = new LinkedList<>();
        listaProdutos.addAll(produtos.values());

        List<MetaClienteProdutoDia> metas = metaDao.getMetaDiariaCliente(codigoCliente, diaSemana);

        Iterator<Produto> listaIterator = listaProdutos.listIterator();

        while(listaIterator.hasNext()) {
            Produto produto = listaIterator.next();

            Log.d("DEBUG", produto.getCodigo() + " - " + produto.getDescricaoReduzida());

            if(produto.getOrigem().equals(TipoOrigemHistoricoProduto.PDQ.getOrigem())) {
                // The quadro code is read only after this call, and only for PDQ-origin products.
                ClientePdqController.getDescricaoitemConfigurado(codigoCliente, produto);

                if(produto.getCodigoQuadroPdq() == 3) {
                    listaIterator.remove();
                    continue;
                }
            }

            carregarPrecosProduto(produto, codigoCliente);
            // Every product left in the list ends up with a non-null meta, which the tie-break in
            // ordenarSugestaoProdutos needs.
            produto.setMeta(buscaMetaDoProduto(metas, produto.getCodigo()));
            if (produto.getMeta() == null)
                carregarMetaProduto(produto);
            produto.setQuantidadeSugerida(produto.getMeta().getQuantidade());
            produto.setSelecionado(false);
        }

        ordenarSugestaoProdutos(listaProdutos);

        return listaProdutos;
    }

    /**
     * Order matters here: the price view must exist before the best price and the policy price are
     * derived from it, and combos keep their own valor. Each call passes a new
     * ClienteProdutoValorSugerido to inserir, so every listing repeats the insert for each
     * product.
     */
    public void carregarPrecosProduto(Produto produto, int codigoCliente) {
        ConfiguracaoSistema configuracaoSistema = Session.getConfiguracaoSistema();
        PrecoRules precoRules = new PrecoRules();
        precoRules.carregarTodosPrecos(produto, codigoCliente);
        produto.setPrecosView(produtoRules.getListaPrecoView(produto));
        produto.setPrecoSelecionado(produtoRules.getMelhorPreco(produto.getPrecosView()));
        if (!(produto instanceof ProdutoCombo))
            produto.setValor(produto.getPrecoSelecionado().getValor());

        produto.setPrecoPolitica(precoRules.getPrecoPolitica(produto.getPrecosView(), produto.getValorCheio()).getValor());
        criticaRules.carregarTodosCriticaPrecosMinimos(produto, codigoCliente, configuracaoSistema.getDataRota(), false);
        produto.validarCriticaPrecoMinimo(true);
        produto.setSugerido(true);
        ClienteProdutoValorSugerido clienteProdutoValorSugerido = new ClienteProdutoValorSugerido();
        clienteProdutoValorSugerido.setCodigoCliente(codigoCliente);
        clienteProdutoValorSugerido.setCodigoProduto(produto.getCodigo());
        clienteProdutoValorSugerido.setValorSugerido(produto.getValorSugerido().getValor());

        new ClienteProdutoValorSugeridoRepository(getDao().getConector()).inserir(clienteProdutoValorSugerido);
    }

    public void carregarMetaProduto(Produto produto) {
        produto.setMeta(new MetaClienteProdutoDia(produto.getCodigo(), 1,
                BigDecimal.ZERO, 0, false,
                produto.getTipoProdutoDesconto()));
        produto.setQuantidadeSugerida(produto.getMeta().getQuantidade());
    }

    /**
     * Linear scan that returns the first meta with the same product code, or null; codigoProduto
     * must not be null because it is unboxed.
     */
    public MetaClienteProdutoDia buscaMetaDoProduto(List<MetaClienteProdutoDia> metas, Integer codigoProduto) {
        for (MetaClienteProdutoDia metaClienteProdutoDia : metas) {
            if (metaClienteProdutoDia.getCodigoProduto() == codigoProduto.intValue()) {
                return metaClienteProdutoDia;
            }
        }

        return null;
    }

    /**
     * Collections.sort is stable, so the second sort sets the final order: ordemExibicao
     * ascending, then the daily total score descending. Only products equal on both keys keep the
     * tipoProdutoDesconto order from the first sort, and every product must have a meta.
     */
    public void ordenarSugestaoProdutos(List<Produto> produtos) {
        Collections.sort(produtos, (o1, o2) -> o1.getTipoProdutoDesconto().compareTo(o2.getTipoProdutoDesconto()));
        Collections.sort(produtos, (o1, o2) ->
        {
            if (o1.getOrdemExibicao().compareTo(o2.getOrdemExibicao()) == 0) {
                return o2.getMeta().getPontuacaoTotalDia().compareTo(o1.getMeta().getPontuacaoTotalDia());
            } else {
                return o1.getOrdemExibicao().compareTo(o2.getOrdemExibicao());
            }

        });
    }

    public void carregarInformacoesProdutoReverPedido(Produto produto) {
        produtoRules.carregarInformacoesProdutoReverPedido(produto, true);
    }
}

/*
 * Splits a client's orders so that items with a pending loan request become separate one-item
 * orders, and builds the matching loan requests and container requests. All the work runs from the
 * constructor: init creates the repositories and result lists, then verificarPedidoComodato walks
 * every order and item. For each item it picks either the per-unit path or the keg path, and both
 * feed gerarNovoPedido. Pre-approved balances per packaging code are cached in a map and reduced
 * as requests use them, so later items of the same packaging see what is left. Static counters
 * hand out temporary order codes and request link codes, and a static flag picks the request code
 * suffix. Callers read the results through the two getters after construction.
 */
package br.com.tortara.vendas.helper;

import android.util.SparseIntArray;

import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.comodato2.ComodatoPreAprovado;
import br.com.tortara.vendas.domain.comodato2.MaterialDescarga;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.repositories.ComodatoPreAprovadoRepository;
import br.com.tortara.vendas.repositories.IComodatoPreAprovadoRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ISolicitacaoComodatoProdutoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.SolicitacaoComodatoProdutoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComodatoHelper {

    /**
     * Not read or written anywhere in this class.
     */
    public static int codigoSolicitacao = 1;
    /**
     * Set just before each gerarNovoPedido call that builds requests, and read in the two request
     * builders to choose the suffix: true gives 012/022 and false gives 011/021. It is static, so
     * all instances share it.
     */
    public static boolean quebrarPedido;
    /**
     * Temporary order codes, counting down from 10000 through clonarPedidoInfo. It is static and
     * never reset, so codes keep falling across orders and across helper instances.
     */
    public static int codigoTemp = 10000;
    /**
     * Link value shared by a split order and the requests built for it. It advances once per
     * request group, after the container request when there is one.
     */
    public static int codigoTempSolicitacao = 1;
    /**
     * Holds the id of the pending request being split. It is the numeric prefix of every request
     * code built next.
     */
    public static int codigoSolicitacaoComodato;
    /**
     * Set when the last item of an order has a loan and no item stayed on the order, so the first
     * split order can keep the original code.
     */
    private boolean verificarCodigoPrincipal = false;
    /**
     * Makes sure the original code goes to only one split order per source order.
     */
    private boolean codigoPrincipalGerado = false;

    private List<Pedido> pedidosQuebrados;
    private List<SolicitacaoComodatoProduto> solicitacoesComodato;
    private List<ItemPedido> itemPedidosSemComodato;
    /**
     * Remaining pre-approved quantity per packaging code, filled lazily by
     * carregarQtdComodatoPreAprovado and reduced in gerarNovoPedido.
     */
    private Map<Integer, Integer> totalComodatoPreAporvado;

    private ISolicitacaoComodatoProdutoRepository comodatoRepository;
    private IComodatoPreAprovadoRepository comodatoPreAprovadoRepository;
    private IProdutoRepository produtoRepository;

    private List<Pedido> pedidos;
    private IConectorBD conector;
    private int codigoCliente;
    private SparseIntArray fatoresProdutos;
    /**
     * Cache from product code to packaging code, so each product hits the repository only once.
     */
    private SparseIntArray codigoEmbalagemProduto;

    /**
     * Runs the whole splitting in the constructor, so the getters are ready as soon as it returns.
     * fatoresProdutos is passed on to FatorProdutoUtil for unit conversion.
     */
    public ComodatoHelper(IConectorBD conector,
                          int codigoCliente,
                          List<Pedido> pedidos,
                          SparseIntArray fatoresProdutos){
        this.conector = conector;
        this.pedidos = pedidos;
        this.codigoCliente = codigoCliente;
        this.fatoresProdutos = fatoresProdutos;
        init();
    }

    /**
     * The collections must exist before verificarPedidoComodato runs, because it writes into all
     * of them.
     */
    private void init(){
        this.comodatoRepository = new SolicitacaoComodatoProdutoRepository(conector);
        this.comodatoPreAprovadoRepository = new ComodatoPreAprovadoRepository(conector);
        this.produtoRepository = new ProdutoRepository(conector);
        this.pedidosQuebrados = new ArrayList<>();
        this.solicitacoesComodato = new ArrayList<>();
        this.itemPedidosSemComodato = new ArrayList<>();
        this.totalComodatoPreAporvado = new HashMap<>();
        this.codigoEmbalagemProduto = new SparseIntArray();

        verificarPedidoComodato();
    }

    public List<Pedido> getPedidosQuebrados() {
        return pedidosQuebrados;
    }

    public List<SolicitacaoComodatoProduto> getSolicitacoesComodato() {
        return solicitacoesComodato;
    }

    /**
     * An order with no pending loan request for this client, or whose nature is not a product
     * sale, is passed through whole. Otherwise each matching item is taken off the order and
     * split.
     */
    private void verificarPedidoComodato() {
        if(CollectionUtils.isEmpty(pedidos)){return;}
        for(Pedido pedido : pedidos){
            List<SolicitacaoComodatoProduto> scp =
                    comodatoRepository.listarSolicitacaoComodatoProdutoPorCodCliente(codigoCliente, pedido.getCodigoPedido());
            if(CollectionUtils.isEmpty(scp) || pedido.getCodigoNaturezaOperacao() != NaturezaOperacao.VENDA_DE_PRODUTOS){
                pedidosQuebrados.add(pedido);
                continue;
            }
            int z = 0;
            // Per-order state is reset here, so decisions about the original code never carry over
            // from the previous order.
            itemPedidosSemComodato = new ArrayList<>();
            verificarCodigoPrincipal = false;
            codigoPrincipalGerado = false;

            // Loops over a copy so that removing items from the order inside the loop does not
            // disturb the iteration.
            List<ItemPedido> listItemPedidos = new ArrayList<>(pedido.getItensPedido());
            for (ItemPedido ip : listItemPedidos){
                SolicitacaoComodatoProduto suspenso = verificarComodatoProduto(scp, getCodigoEmbalagem(ip.getCodigoProduto()), ip.getCodigoProduto());
                // Combo items stay on the original order even when a request matches them.
                if(suspenso == null || ip.isCombo()){
                    itemPedidosSemComodato.add(ip); // lista de produtos que não possui comodato
                    continue;
                }
                pedido.removerPedidoItem(ip);
                z++; // identificação de quebra

                int fatorProduto = FatorProdutoUtil.getFatorUnidadeProduto(produtoRepository, fatoresProdutos, ip.getCodigoProduto());
                // Integer division into the product's larger unit, so 24 units with factor 12
                // become 2. calcularValorPedido multiplies back by the same factor once the split
                // quantity is known.
                ip.setQuantidade(ip.getQuantidade() / fatorProduto);

                Pedido novoPedido = new Pedido(pedido);
                // True only when this is the last item and every earlier item was also moved out.
                // Then the order would be left empty, so one split order inherits its code
                // instead.
                if(z >= listItemPedidos.size() && CollectionUtils.isEmpty(itemPedidosSemComodato)){
                    verificarCodigoPrincipal = true;
                    novoPedido.setCodigo(pedido.getCodigo());
                }
                novoPedido.setCodigoPedidoPrincipal(pedido.getCodigo());

                // Must run before the split methods, which read the cached balance for this
                // packaging.
                carregarQtdComodatoPreAprovado(getCodigoEmbalagem(ip.getCodigoProduto()));
                MaterialDescarga materialDescarga = getCodigoGarrafeira(ip.getCodigoProduto());
                // A product with no material, or with a capacity of zero or less, is split by
                // units. Otherwise it is split by whole kegs.
                if(materialDescarga == null || materialDescarga.getCapacidade() <= 0){
                    verificarQtdComodatoPreAprovado(suspenso, novoPedido, ip);
                }else{
                    verificarQtdComodatoPreAprovadoBarril(suspenso, novoPedido, ip, materialDescarga);
                }
            }

            // The original order keeps only the items without a loan, and it is listed once, after
            // its split orders.
            if(CollectionUtils.isNotEmpty(itemPedidosSemComodato)){
                pedido.setItensPedido(itemPedidosSemComodato);
                pedidosQuebrados.add(pedido); // caso seja necessário quebrar os pedidos, este será o principal
            }
        }
    }

    /**
     * A request matches only when both the packaging code and the product code are equal. The
     * first match wins.
     */
    private SolicitacaoComodatoProduto verificarComodatoProduto(List<SolicitacaoComodatoProduto> scp,
                                                                int codigoEmbalagem, int codigoProduto) {
        for(SolicitacaoComodatoProduto s : scp){
            if(s.getCodigoEmbalagem() == codigoEmbalagem && codigoProduto == s.getCodigoProduto()){
                return s;
            }
        }

        return null;
    }

    /**
     * Splits a unit item into a part beyond the requested quantity and a part under the loan. The
     * loan part is then split again by the pre-approved balance. Example: item 10, requested 6,
     * pre-approved 4. The difference 4 becomes an order with no request. That leaves 6 under loan.
     * Since 6 > 4 > 0, one order of 4 gets a pre-approved request, and one order of 2 gets a
     * request with quebrarPedido true.
     */
    private void verificarQtdComodatoPreAprovado(SolicitacaoComodatoProduto suspenso, Pedido novoPedido, ItemPedido itemPedido) {
        ItemPedido item;
        int qtdPreAprovadoAtual = totalComodatoPreAporvado.get(getCodigoEmbalagem(itemPedido.getCodigoProduto()));

        int parteSemComodato;
        int parteComComodato;
        // Takes the larger and smaller of the two quantities, so qtdItemSemComodato is their
        // absolute difference.
        if(suspenso.getQuantidade() > itemPedido.getQuantidade()){
            parteComComodato = suspenso.getQuantidade();
            parteSemComodato = itemPedido.getQuantidade();
        }else{
            parteComComodato = itemPedido.getQuantidade();
            parteSemComodato = suspenso.getQuantidade();
        }

        int qtdItemSemComodato = parteComComodato - parteSemComodato;
        if(qtdItemSemComodato > 0 ) {
            item = new ItemPedido(itemPedido);
            item.setQuantidade(qtdItemSemComodato);
            calcularValorItemPedido(item, itemPedido);
            gerarNovoPedido(clonarPedidoInfo(novoPedido), item, true, false, 0);
        }

        int qtdItemComodato = itemPedido.getQuantidade() - qtdItemSemComodato;
        codigoSolicitacaoComodato = suspenso.getId();
        if(suspenso.getQuantidade() < qtdItemComodato){

            int restante = itemPedido.getQuantidade() - suspenso.getQuantidade();
            item = new ItemPedido(itemPedido);
            item.setQuantidade(restante);
            calcularValorItemPedido(item, itemPedido);
            gerarNovoPedido(clonarPedidoInfo(novoPedido), item, true, false, 0);

            int qtdGerada = item.getQuantidade();
            item = new ItemPedido(itemPedido);
            item.setQuantidade(itemPedido.getQuantidade() - qtdGerada);
            calcularValorItemPedido(item, itemPedido);
            gerarNovoPedido(clonarPedidoInfo(novoPedido), item, true, false, 0);

        }else{
            // Splits only when the loan part exceeds a positive pre-approved balance. The first
            // part uses up the whole balance, and the rest goes into a non-pre-approved request
            // marked as split.
            if(qtdItemComodato > qtdPreAprovadoAtual && qtdPreAprovadoAtual > 0){
                quebrarPedido = false;
                int saldoComodatoPreAprovadoRestante = (qtdItemComodato - qtdPreAprovadoAtual);

                item = new ItemPedido(itemPedido);
                item.setQuantidade(qtdPreAprovadoAtual);
                calcularValorItemPedido(item, itemPedido);
                gerarNovoPedido(clonarPedidoInfo(novoPedido), item, true, true, 0);

                item = new ItemPedido(itemPedido);
                item.setQuantidade(saldoComodatoPreAprovadoRestante);
                calcularValorItemPedido(item, itemPedido);
                quebrarPedido = true;
                gerarNovoPedido(clonarPedidoInfo(novoPedido), item, false, true, 0);

            }else{
                quebrarPedido = false;
                item = new ItemPedido(itemPedido);
                item.setQuantidade((itemPedido.getQuantidade() <= qtdItemComodato ? itemPedido.getQuantidade() : qtdItemComodato));
                calcularValorItemPedido(item, itemPedido);
                // With no balance left the request is not pre-approved, and no balance is deducted
                // for it.
                gerarNovoPedido(clonarPedidoInfo(novoPedido), item, qtdPreAprovadoAtual <= 0 ? false : true, true, 0);
            }
        }
    }

    /**
     * Works in whole kegs of materialDescarga capacity. Example: 150 with capacity 50 is 3 kegs.
     * With 3 kegs requested, resto is 0 and the loan covers 150. With a balance of 2, one order of
     * 100 gets a pre-approved request for 2, and one order of 50 gets a split request for 1.
     */
    private void verificarQtdComodatoPreAprovadoBarril(SolicitacaoComodatoProduto suspenso,
                                                       Pedido novoPedido,
                                                       ItemPedido itemPedido,
                                                       MaterialDescarga materialDescarga) {
        ItemPedido item;
        int qtdPreAprovadoAtual = totalComodatoPreAporvado.get(getCodigoEmbalagem(itemPedido.getCodigoProduto()));

        // Integer division, so a remainder smaller than one keg's capacity does not count as a
        // keg.
        int qtdbarris = itemPedido.getQuantidade() / materialDescarga.getCapacidade();
        if(qtdbarris < 1){
            // Less than one keg gives a single order with no request. It is not sent through
            // clonarPedidoInfo, so it keeps the code set on novoPedido.
            gerarNovoPedido(novoPedido, itemPedido, true, false, 0);
            return;
        }

        // Kegs in the item beyond those requested. It is 0 when the request covers more kegs than
        // the item holds.
        int resto = (suspenso.getQuantidade() > qtdbarris
                ? 0
                : (qtdbarris - suspenso.getQuantidade()));

        // Quantity covered by the loan, capped at the kegs the item actually contains.
        int qtdLitrosComodato = materialDescarga.getCapacidade() * Math.min(suspenso.getQuantidade(), qtdbarris);

        codigoSolicitacaoComodato = suspenso.getId();

        if(resto > 0 ) { // restante
            item = new ItemPedido(itemPedido);
            // Everything not covered by the loan, including any remainder of less than one keg,
            // goes into an order without a request.
            item.setQuantidade(item.getQuantidade() - qtdLitrosComodato);
            calcularValorItemPedido(item, itemPedido);
            gerarNovoPedido(clonarPedidoInfo(novoPedido), item, true, false, 0);
        }

        // The last argument of each gerarNovoPedido call below is this keg count. Request
        // quantities and the balance deduction are therefore in kegs, not in quantity units.
        int saldoQtdbarris = (resto > qtdbarris ? (resto - qtdbarris) : (qtdbarris - resto));
        if(saldoQtdbarris > qtdPreAprovadoAtual && qtdPreAprovadoAtual > 0){ // maior que o aprovado / pode existir restante
            quebrarPedido = false;
            int saldoComodatoPreAprovadoRestante = (saldoQtdbarris - qtdPreAprovadoAtual);

            item = new ItemPedido(itemPedido); // aprovado
            item.setQuantidade(qtdPreAprovadoAtual * materialDescarga.getCapacidade());
            calcularValorItemPedido(item, itemPedido);
            gerarNovoPedido(clonarPedidoInfo(novoPedido), item, true, true, qtdPreAprovadoAtual);

            quebrarPedido = true;
            item = new ItemPedido(itemPedido); // restante
            item.setQuantidade(saldoComodatoPreAprovadoRestante * materialDescarga.getCapacidade());
            calcularValorItemPedido(item, itemPedido);
            gerarNovoPedido(clonarPedidoInfo(novoPedido), item, false, true, saldoComodatoPreAprovadoRestante);
        }else{
            quebrarPedido = false; // menor ou igual ao aprovado
            item = new ItemPedido(itemPedido);
            item.setQuantidade(qtdLitrosComodato);
            calcularValorItemPedido(item, itemPedido);
            // If saldoQtdbarris is 0, gerarNovoPedido falls back to the item quantity.
            gerarNovoPedido(clonarPedidoInfo(novoPedido), item, qtdPreAprovadoAtual > 0, true, saldoQtdbarris);
        }
    }

    /**
     * Copies the order and gives it the next temporary code. The exception is the first copy after
     * verificarCodigoPrincipal is set, which keeps the code already on novoPedido.
     */
    private Pedido clonarPedidoInfo(Pedido novoPedido) {
        Pedido pedido = new Pedido(novoPedido);
        if(verificarCodigoPrincipal && !codigoPrincipalGerado){
            codigoPrincipalGerado = true;
        }else{
            pedido.setCodigo(codigoTemp--);
        }

        return pedido;
    }

    /**
     * Queries the repository only once per packaging code. A missing pre-approval is stored as 0,
     * so the split methods always find a value for a packaging loaded here.
     */
    private void carregarQtdComodatoPreAprovado(int codigoEmbalagem) {
        if(totalComodatoPreAporvado.containsKey(codigoEmbalagem)){return;}
        ComodatoPreAprovado comodatoPreAprovado =
                comodatoPreAprovadoRepository.buscarComodatosPreAprovadoEmbalagem(codigoCliente, codigoEmbalagem);
        totalComodatoPreAporvado.put(codigoEmbalagem, comodatoPreAprovado != null ? comodatoPreAprovado.getQuantidadeAprovada() : 0);
    }

    /**
     * qtdLitros of 0 or less means use the item quantity. It is read before calcularValorPedido
     * multiplies the quantity by the unit factor, so requests count the divided units.
     */
    private void gerarNovoPedido(Pedido p,
                                 ItemPedido item,
                                 boolean preAprovado,
                                 boolean gerarSol,
                                 int qtdLitros) {

        if(qtdLitros <= 0){
            qtdLitros = item.getQuantidade();
        }

        calcularValorPedido(p, item);
        pedidosQuebrados.add(p);

        if(gerarSol){
            // The order takes the link value before gerarSolicitacaoComodato advances it, so the
            // order and its requests share the same number.
            p.setCodigoRelSolComodato(codigoTempSolicitacao);
            gerarSolicitacaoComodato(getCodigoEmbalagem(item.getCodigoProduto()), getCodigoGarrafeira(item.getCodigoProduto()), qtdLitros, preAprovado);
            if(preAprovado) {
                // The balance is reduced even when no request was built because the material is
                // missing. It stops at 0, so 3 taken from a balance of 2 leaves 0.
                int saldo = totalComodatoPreAporvado.get(getCodigoEmbalagem(item.getCodigoProduto())) - qtdLitros;
                atualizaQtdPreAprovado(getCodigoEmbalagem(item.getCodigoProduto()), (saldo < 0 ? 0 : saldo));
            }
        }
    }

    /**
     * Turns the order into a single-item order. The quantity is converted back to base units and
     * the total is recalculated. The order discount becomes the item's unit discount times the
     * converted quantity.
     */
    private void calcularValorPedido(Pedido pedido, ItemPedido itemPedido) {
        pedido.setValorCheioTotal(itemPedido.getValorCheio());
        pedido.setValorAdicionalFinanceiro(itemPedido.getValorAdicionalFinanceiro());

        List<ItemPedido> itens = new ArrayList<>();
        calcularFatorUnidade(itemPedido);
        pedido.setValorDesconto(NumberUtils.multiplicar(itemPedido.getValorDesconto(), itemPedido.getQuantidade()));
        itens.add(itemPedido);
        pedido.setItensPedido(itens);
        pedido.setValorTotal(itemPedido.getValorTotal());
    }

    /**
     * Example: an algorithm discount of 30 on 10 units becomes 30 / 10 × 4 = 12 for a 4-unit part.
     * Null fields are left as they are.
     */
    private void calcularValorItemPedido(ItemPedido itemPedido, ItemPedido pedidoOriginal) {
        // a quantidade altera, os descontos e o adicional financeiro são recalculados proporcionalmente à nova quantidade
        if(pedidoOriginal.getQuantidade() == itemPedido.getQuantidade()){return;}

        if(pedidoOriginal.getDescontoAlgoritmo() != null){
            itemPedido.setDescontoAlgoritmo(NumberUtils.multiplicar(
                    NumberUtils.dividir(pedidoOriginal.getDescontoAlgoritmo(), pedidoOriginal.getQuantidade()),
                    itemPedido.getQuantidade()
            ));
        }

        if(pedidoOriginal.getDescontoAlgDisponivel() != null){
            BigDecimal descontoAlgDisponivel = new BigDecimal(pedidoOriginal.getDescontoAlgDisponivel());
            itemPedido.setDescontoAlgDisponivel(String.valueOf(NumberUtils.multiplicar(
                    NumberUtils.dividir(descontoAlgDisponivel, pedidoOriginal.getQuantidade()),
                    itemPedido.getQuantidade()
            )));
        }

        if(pedidoOriginal.getValorAdicionalFinanceiro() != null){
            itemPedido.setValorAdicionalFinanceiro(NumberUtils.multiplicar(
                    NumberUtils.dividir(pedidoOriginal.getValorAdicionalFinanceiro(), pedidoOriginal.getQuantidade()),
                    itemPedido.getQuantidade()
            ));
        }
    }

    /**
     * Builds nothing and leaves the link counter unchanged when the product has no material. The
     * code is the pending request id followed by three digits, so id 57 gives 57011, or 57012 when
     * split. An id above 2147483 overflows int, and parseInt throws NumberFormatException.
     */
    private void gerarSolicitacaoComodato(int codigoEmbalagem,
                                          MaterialDescarga material,
                                          int qtdLitros, boolean preAprovado) {

        if(material == null){return;}
        SolicitacaoComodatoProduto s = new SolicitacaoComodatoProduto();
        s.setCodigoRelSolComodato(codigoTempSolicitacao);
        s.setCodigoCliente(codigoCliente);
        s.setCodigoEmbalagem(codigoEmbalagem);
        s.setCodigoMaterial(material.getCodigoGarrafeira());
        s.setCodigoVasilhame(material.getCodigoVasilhame());
        s.setQuantidade(qtdLitros);
        s.setPreAprovado(preAprovado);
        if(quebrarPedido){
            s.setCodigoSolicitacao(Integer.parseInt(codigoSolicitacaoComodato + "012"));
        }else{
            s.setCodigoSolicitacao(Integer.parseInt(codigoSolicitacaoComodato + "011"));
        }

        solicitacoesComodato.add(s);
        // Materials with a garrafeira code also get a container request, which advances the
        // counter itself. Otherwise the counter advances here.
        if(material.getCodigoGarrafeira() > 0){
            gerarSolicitacaoComodatoVasilhame(codigoEmbalagem, material, qtdLitros, preAprovado);
        }else{
            codigoTempSolicitacao++;
        }
    }

    private int getCodigoEmbalagem(int codigoProduto) {
        // A negative indexOfKey means the product is not cached yet.
        if(codigoEmbalagemProduto.indexOfKey(codigoProduto) < 0){
            int codEmb = comodatoPreAprovadoRepository.buscarCodigoEmbalagemProduto(codigoProduto);
            codigoEmbalagemProduto.put(codigoProduto, codEmb);
            return codEmb;
        }

        return codigoEmbalagemProduto.get(codigoProduto);
    }

    private void calcularFatorUnidade(ItemPedido itemPedido) {
        int fatorProduto = FatorProdutoUtil.getFatorUnidadeProduto(produtoRepository, fatoresProdutos, itemPedido.getCodigoProduto());
        itemPedido.setQuantidade(itemPedido.getQuantidade() * fatorProduto);
        itemPedido.calcularValorTotal();
    }

    private void atualizaQtdPreAprovado(int codigoEmbalagem, int qtd){
        if(totalComodatoPreAporvado.containsKey(codigoEmbalagem)){
            totalComodatoPreAporvado.remove(codigoEmbalagem);
        }
        totalComodatoPreAporvado.put(codigoEmbalagem, qtd);
    }

    /**
     * Not cached, so each call queries the repository again.
     */
    private MaterialDescarga getCodigoGarrafeira(int codigoProduto) {
        return produtoRepository.obterMaterialProduto(codigoProduto);
    }

    /**
     * The container quantity is the loan quantity times the material's quantity per unit. The link
     * value is taken and then advanced, which closes the request group. Codes end in 021, or 022
     * when split.
     */
    private void gerarSolicitacaoComodatoVasilhame(int codigoEmbalagem,
                                                   MaterialDescarga material,
                                                   int qtdLitros,
                                                   boolean preAprovado) {
        if(material == null){
            codigoTempSolicitacao++;
            return;
        }

        // criar solicitacao de comodato do vasilhame
        int qtdVasilhame = qtdLitros * material.getQuantidade();
        SolicitacaoComodatoProduto s = new SolicitacaoComodatoProduto();
        s.setCodigoRelSolComodato(codigoTempSolicitacao++);
        s.setCodigoCliente(codigoCliente);
        s.setCodigoEmbalagem(codigoEmbalagem);
        s.setCodigoVasilhame(material.getCodigoVasilhame());
        s.setCodigoMaterial(material.getCodigoVasilhame());
        s.setQuantidade(qtdVasilhame);
        s.setPreAprovado(preAprovado);
        if(quebrarPedido){
            s.setCodigoSolicitacao(Integer.parseInt(codigoSolicitacaoComodato + "022"));
        }else{
            s.setCodigoSolicitacao(Integer.parseInt(codigoSolicitacaoComodato + "021"));
        }
        solicitacoesComodato.add(s);
    }
}

/*
 * Builds a client's daily product suggestion from sales history read from the database, plus the
 * combos offered for the route date. The constructor queries the history once and files each row,
 * turned into a Produto, into buckets keyed by origin code. getProdutos merges the buckets in a
 * fixed priority into a fresh map, fills product data through ProdutoRepository and drops entries
 * without a short description, optionally reordering them by the history's ordem. getCombos
 * instead adds the SUGERIDO_AUX_EXECUCAO bucket and the client's combos into the instance's own
 * map. Both methods share the bucketed Produto objects, so changes one call makes to them stay
 * visible to the next.
 */
package br.com.tortara.vendas.domain;

import android.util.SparseArray;

import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.migracao.rules.VendaAvulsaRules;
import br.com.tortara.vendas.repositories.ComboRepository;
import br.com.tortara.vendas.repositories.FaixaTabelaPrecoClienteRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Logica da sugestão dos produtos, de acordo com história de vendas do cliente e
 * combos e outros disparadores
 */
public class SugestaoDoDia {

    /**
     * History rows from the last query, kept so orderProdutos can look up each product's ordem
     * without querying again.
     */
    private List<HistoricoProduto> listaHistoricoProduto;
    private IConectorBD conector;
    private int codigoCliente;
    private int diaSemana;
    private Date dataRota;
    /**
     * Map filled and returned by getCombos; it lives across calls, so each getCombos call adds to
     * whatever earlier calls left in it.
     */
    private LinkedHashMap<Integer, Produto> listaProdutos;
    /**
     * Origin code mapped to the products whose history row has that origin; the slot for an origin
     * with no rows stays null.
     */
    private SparseArray<List<Produto>> listaProdutosPelaOrigem;
    /**
     * When true, getProdutos reorders its result by the ordem of each product's history row.
     */
    private final boolean bVisibilidadePDVIdeal;

    private VendaAvulsaRules vendaAvulsaRules;

    /**
     * The history query runs here in the constructor, so the database reached through conector
     * must be usable when the object is created.
     */
    public SugestaoDoDia(IConectorBD conector, int codigoCliente, int diaSemana, Date dataRota, boolean bVisibilidadePDVIdeal) {
        this.conector = conector;
        this.codigoCliente = codigoCliente;
        this.diaSemana = diaSemana;
        this.dataRota = dataRota;
        this.bVisibilidadePDVIdeal = bVisibilidadePDVIdeal;
        vendaAvulsaRules = new VendaAvulsaRules();

        iniciaListaSugestao();
    }

    /**
     * Resets the combo map and rebuilds the origin buckets from a fresh history query, which also
     * replaces listaHistoricoProduto.
     */
    private void iniciaListaSugestao(){
        listaProdutos = new LinkedHashMap<>();
        listaProdutosPelaOrigem = buscaHistorico(listaProdutos);
    }

    /**
     * Retorna a lista de sugestão de produtos, caso os objetos listaProdutos e listaProdutosPelaOrigem estiverem
     * a NULL, ira chamar o método que prepara a lista de sugestão novamente
     * @return LinkedHashMap com a lista em sequência de origem e valor
     */
    public LinkedHashMap<Integer, Produto> getProdutos() {

        if(listaProdutosPelaOrigem == null || listaProdutos == null){
            iniciaListaSugestao();
        }

        // A new map is built on each call, so repeated calls don't pile up entries, though the
        // Produto objects inside come from the shared buckets.
        LinkedHashMap<Integer, Produto> listaSugestao = new LinkedHashMap<>();

        finalizarListaProdutos(conector, listaProdutosPelaOrigem, listaSugestao);

        if(bVisibilidadePDVIdeal == true) {
            orderProdutos(listaSugestao);
        }

        return listaSugestao;
    }

    /**
     * Ordena a lista somente caso a configuração de visibilidade igual a verdadeiro
     */
    private void orderProdutos(LinkedHashMap<Integer,Produto> listaSugestao) {

        // Indexes the history by product code; if two rows share a code the later one wins,
        // because put overwrites.
        final SparseArray<HistoricoProduto> mapHistorico = new SparseArray<>();
        for (HistoricoProduto historicoProduto : (listaHistoricoProduto == null ? getListaHistoricoProduto() : listaHistoricoProduto)) {
            mapHistorico.put(historicoProduto.getCodigoProduto(), historicoProduto);
        }

        List<Produto> values = new ArrayList<>();
        values.addAll(listaSugestao.values());

        // Collections.sort is stable, so products with equal ordem, and all products without
        // history, keep the priority order from the merge. Example: ordem 3, no history and ordem
        // 1 become ordem 1, ordem 3, no history.
        Collections.sort(values, new Comparator<Produto>() {
            @Override
            public int compare(Produto o1, Produto o2) {
                //produtos sem histórico ficam no fim da lista
                HistoricoProduto historicoProdutoO1 = mapHistorico.get(o1.getCodigo());
                HistoricoProduto historicoProdutoO2 = mapHistorico.get(o2.getCodigo());

                if (historicoProdutoO1 == null) {
                    return historicoProdutoO2 == null ? 0 : 1;
                }

                if(historicoProdutoO2 == null){
                    return -1;
                }

                return historicoProdutoO1.getOrdem() -historicoProdutoO2.getOrdem();
            }
        });

        // A LinkedHashMap iterates in insertion order, so clearing it and reinserting the sorted
        // values is what makes the new order stick.
        listaSugestao.clear();
        for (Produto produto : values) {
            listaSugestao.put(produto.getCodigo(), produto);
        }
    }

    /**
     * Retorna a listaCombos, caso os objetos listaProdutos e listaProdutosPelaOrigem estiverem
     * a NULL, ira chamar o método que prepara a lista de sugestão novamente
     * @return LinkedHashMap com a listaCombos
     */
    public LinkedHashMap<Integer, Produto> getCombos() {

        if(listaProdutosPelaOrigem == null || listaProdutos == null){
            iniciaListaSugestao();
        }

        // getCombos does not run the ProdutoRepository fill, and this class never sets
        // descricaoReduzida on history-built products, so those products survive the final filter
        // only if that field was set on the same shared instances elsewhere.
        finalizarListaCombos(conector, listaProdutosPelaOrigem, listaProdutos);

        return listaProdutos;
    }

    private SparseArray<List<Produto>> buscaHistorico(LinkedHashMap<Integer, Produto> listaProdutos) {

        listaHistoricoProduto = getListaHistoricoProduto();

        return verificarSugestaoProdutos(listaHistoricoProduto, listaProdutos);
    }

    /**
     * Turns each history row into a Produto and files it under its origin; within a bucket, rows
     * keep the query order, which later decides which duplicate code wins the merge.
     */
    private SparseArray<List<Produto>> verificarSugestaoProdutos(List<HistoricoProduto> listaHistoricoProduto,
                                                                 LinkedHashMap<Integer, Produto> listaProdutosHistorico) {


        SparseArray<List<Produto>> listaProdutosPelaOrigem = inicializarListaProdutosPelaOrigem();

        for (HistoricoProduto historicoProduto : listaHistoricoProduto) {

            Produto prodHist = new Produto(historicoProduto.getCodigoProduto());
            prodHist.setCervejaCheia(historicoProduto.getCervejaCheia());
            prodHist.setVolume(historicoProduto.getVolume());
            // A null product type code becomes type 0.
            prodHist.setTipoProduto(new TipoProduto(historicoProduto.getCodigoTipoProduto() != null ? historicoProduto.getCodigoTipoProduto() : 0));
            prodHist.setSugerido(historicoProduto.isSugerido());
            prodHist.setCodigoFaixaRemuneracao(historicoProduto.getCodigoFaixaRemuneracao());
            prodHist.setPesoRemuneracao(historicoProduto.getPesoRemuneracao());
            prodHist.setDescricaoRemuneracao(historicoProduto.getDescricaoRemuneracao());

            // The lookup uses the client code stored on the history row, not the codigoCliente
            // field.
            VendaAvulsa vendaAvulsa = vendaAvulsaRules.verificaVendaAvulsa(historicoProduto.getCodigoCliente(), prodHist.getCodigo());

            if (vendaAvulsa != null) {
                // With a VendaAvulsa record, VendaAvulsaRules converts the row's quantity into the
                // suggested quantity, and the row's own value is kept as the original quantity.
                int newQtd = vendaAvulsaRules.getQuantidadeConvertidaMetaDia(historicoProduto.getQuantidade(), vendaAvulsa);

                prodHist.setVendaAvulsa(vendaAvulsa);
                prodHist.setQuantidade(newQtd);
                prodHist.setQuantidadeOriginal(historicoProduto.getQuantidade());
            } else {
                // Without a VendaAvulsa record a zero quantity is raised to 1, so a history
                // product is suggested at least once; other values, including negatives, pass
                // through unchanged.
                if (historicoProduto.getQuantidade() == 0) {
                    prodHist.setQuantidade(1);
                } else {
                    prodHist.setQuantidade(historicoProduto.getQuantidade());
                }
            }

            switch (historicoProduto.getOrigem()) {

                // COMBO rows are filed under PRODUTO_COMBO, so the COMBO slot never gets a list
                // and these products enter getProdutos at the second merge step.
                case COMBO:
                    //neste caso a origem passa como h
                    prodHist.setOrigem("h");
                    adicionarProdutoPelaOrigem(TipoOrigemHistoricoProduto.PRODUTO_COMBO, listaProdutosPelaOrigem, prodHist);
                    break;

                default:
                    prodHist.setOrigem(historicoProduto.getOrigem().getOrigem());
                    adicionarProdutoPelaOrigem(historicoProduto.getOrigem(), listaProdutosPelaOrigem, prodHist);
            }
        }

        return listaProdutosPelaOrigem;
    }

    /**
     * Creates the bucket list on first use, since every slot starts as null.
     */
    private void adicionarProdutoPelaOrigem(TipoOrigemHistoricoProduto tipoOrigemHistoricoProduto,
                                            SparseArray<List<Produto>> listaProdutosPelaOrigem,
                                            Produto produto) {

        List<Produto> produtos = listaProdutosPelaOrigem.get(tipoOrigemHistoricoProduto.getCodigo());

        if (produtos == null) {
            produtos = new ArrayList<>();
            listaProdutosPelaOrigem.put(tipoOrigemHistoricoProduto.getCodigo(), produtos);
        }

        produtos.add(produto);
    }

    /**
     * Pre-sizes the array with a null slot for every origin in the lookup table; the lookup values
     * are read by position with valueAt and cast to TipoOrigemHistoricoProduto.
     */
    private SparseArray<List<Produto>> inicializarListaProdutosPelaOrigem() {
        int totalTipoOrigem = TipoOrigemHistoricoProduto.getLookUp().size();
        SparseArray<List<Produto>> listaProdutosPelaOrigem = new SparseArray<>(totalTipoOrigem);

        for (int i = 0; i < totalTipoOrigem; i++) {
            listaProdutosPelaOrigem.put(((TipoOrigemHistoricoProduto) TipoOrigemHistoricoProduto.getLookUp().valueAt(i)).getCodigo(), null);
        }

        return listaProdutosPelaOrigem;
    }

    private List<HistoricoProduto> getListaHistoricoProduto() {

        HistoricoProduto historicoProduto = new HistoricoProduto();

        return historicoProduto.getHistoricoProduto(conector, this.codigoCliente, this.diaSemana);
    }

    /**
     * The SUGERIDO_AUX_EXECUCAO bucket goes in first and the combos after it, so a combo whose
     * code matches a product already present replaces that entry. Afterwards each entry lacking a
     * short description is removed through the iterator, which is how entries can be deleted while
     * iterating a LinkedHashMap without a ConcurrentModificationException.
     */
    private void finalizarListaCombos(IConectorBD conector, SparseArray<List<Produto>> listaProdutosPelaOrigem, LinkedHashMap<Integer, Produto> listaProdutos) {

        //somente inclui sugeridos auxiliar para exibir produtos sugeridos em sugestão, caso haja
        adicionarProdutosDaOrigemNaLista(listaProdutosPelaOrigem, TipoOrigemHistoricoProduto.SUGERIDO_AUX_EXECUCAO, listaProdutos);

        adicionarComboNaLista(listaProdutos);

        Iterator<Map.Entry<Integer, Produto>> it = listaProdutos.entrySet().iterator();

        while (it.hasNext()) {
            Produto produto = it.next().getValue();

            if (produto.getDescricaoReduzida() == null || "".equals(produto.getDescricaoReduzida())) {
                it.remove();
            }
        }
    }

    /**
     * The merge priority matters because adicionarProdutosDaOrigemNaLista keeps the first entry
     * for a code: a product found in both the combo bucket and the PDQ bucket stays as the combo
     * entry.
     */
    private void finalizarListaProdutos(IConectorBD conector, SparseArray<List<Produto>> listaProdutosPelaOrigem, LinkedHashMap<Integer, Produto> listaProdutos) {
        //Regra para sugestão
        //1º sugeridos auxilar para exibir produtos sugeridos em sugestão, caso haja
        adicionarProdutosDaOrigemNaLista(listaProdutosPelaOrigem, TipoOrigemHistoricoProduto.SUGERIDO_AUX_EXECUCAO, listaProdutos);
        //2º combo
        adicionarProdutosDaOrigemNaLista(listaProdutosPelaOrigem, TipoOrigemHistoricoProduto.PRODUTO_COMBO, listaProdutos);
        //3º desafio
        adicionarProdutosDaOrigemNaLista(listaProdutosPelaOrigem, TipoOrigemHistoricoProduto.DESAFIO, listaProdutos);
        //4º I
        adicionarProdutosDaOrigemNaLista(listaProdutosPelaOrigem, TipoOrigemHistoricoProduto.I, listaProdutos);
        //5º História
        adicionarProdutosDaOrigemNaLista(listaProdutosPelaOrigem, TipoOrigemHistoricoProduto.SEM_ORIGEM, listaProdutos);
        //6º PDQ
        adicionarProdutosDaOrigemNaLista(listaProdutosPelaOrigem, TipoOrigemHistoricoProduto.PDQ, listaProdutos);

        // The repository fill runs before the filter, so the filter sees whatever short
        // description the repository provides; products left without one are dropped.
        preencherInformacoesProduto(conector, listaProdutos);

        Iterator<Map.Entry<Integer, Produto>> it = listaProdutos.entrySet().iterator();

        while (it.hasNext()) {
            Produto produto = it.next().getValue();

            if (produto.getDescricaoReduzida() == null || "".equals(produto.getDescricaoReduzida())) {
                it.remove();
            }
        }
    }

    private void adicionarComboNaLista(LinkedHashMap<Integer, Produto> listaProdutos) {
        ComboRepository comboRepository = new ComboRepository(conector);

        List<Combo> combos = comboRepository.listarPeloCliente(codigoCliente, dataRota);

        for (Combo combo : combos) {

            // Example: a maximum of 10 with 4 ordered leaves 6, while 12 ordered gives 0 and the
            // combo is skipped. With either value null the combo is always added and its volume is
            // left untouched. The Combo object itself is changed, so its volumeMaximo afterwards
            // holds the remainder.
            if(combo.getQuantidadePedido() != null && combo.getVolumeMaximo() != null) {
                //volume máximo passa a ser o saldo restante; sem saldo, o combo não é exibido
                combo.setVolumeMaximo(
                        combo.getQuantidadePedido() >= combo.getVolumeMaximo()
                                ? 0
                                : combo.getVolumeMaximo() - combo.getQuantidadePedido());

                if(combo.getVolumeMaximo() < 1){
                    continue;
                }
            }

            Produto produtoCombo = montarProdutoPeloCombo(combo);

            listaProdutos.put(produtoCombo.getCodigo(), produtoCombo);
        }
    }

    private Produto montarProdutoPeloCombo(Combo combo) {
        // Each combo becomes a one-unit product whose origin string marks a term combo or a plain
        // combo, priced through valorCheio and carrying the combo's validity dates.
        TipoOrigemHistoricoProduto tipoOrigemHistoricoProduto = combo.isComboPrazo() ?
                TipoOrigemHistoricoProduto.COMBO_PRAZO : TipoOrigemHistoricoProduto.COMBO;

        Produto produto = new Produto(combo.getCodigo());
        produto.setDescricaoReduzida(combo.getDescricao());
        produto.setQuantidade(1);
        produto.setOrigem(tipoOrigemHistoricoProduto.getOrigem());
        produto.setValorCheio(combo.getPreco());
        produto.setDataInicioVigencia(combo.getDataInicioVigencia());
        produto.setDataFimVigencia(combo.getDataFimVigencia());

        return produto;
    }

    private void preencherInformacoesProduto(IConectorBD conector, LinkedHashMap<Integer, Produto> listaProdutos) {
        ProdutoRepository produtoRepository = new ProdutoRepository(conector);
        produtoRepository.preencherInformacoesProduto(listaProdutos, this.codigoCliente, this.diaSemana);
    }

    private void verificarPrecoPontualProduto(IConectorBD conector, LinkedHashMap<Integer, Produto> listaProdutos) {

        FaixaTabelaPrecoClienteRepository faixaRepository = new FaixaTabelaPrecoClienteRepository(this.conector);

        SparseArray<?> faixas = faixaRepository.getPrecoPontual(listaProdutos.values(), codigoCliente);

        if(faixas == null){
            return;
        }

        for(int i = 0; i < faixas.size(); i++){
            Produto produto = listaProdutos.get(faixas.keyAt(i));

            //produtos de ação cobertura mantêm a origem
            if(!TipoOrigemHistoricoProduto.ACAO_COBERTURA.getOrigem().equalsIgnoreCase(produto.getOrigem())){
                produto.setOrigem(TipoOrigemHistoricoProduto.PRECO_PONTUAL.getOrigem());
            }
        }
    }

    /**
     * Copies one origin's bucket into the map, adding only codes not yet present; a missing or
     * null bucket does nothing.
     */
    private void adicionarProdutosDaOrigemNaLista(SparseArray<List<Produto>> listaProdutosPelaOrigem,
                                                  TipoOrigemHistoricoProduto tipoOrigemHistoricoProduto,
                                                  LinkedHashMap<Integer, Produto> listaProdutos) {

        List<Produto> listaProdutosMapKey = listaProdutosPelaOrigem.get(tipoOrigemHistoricoProduto.getCodigo());
        if (listaProdutosMapKey == null) {
            return;
        }

        Produto produtoHistorico;

        for (Produto produto : listaProdutosMapKey) {

            // Any other repeat of a code is ignored, so the earlier entry's quantity and data win.
            produtoHistorico = listaProdutos.get(produto.getCodigo());

            //não existe, adiciono na lista de produtos
            if(produtoHistorico == null){
                listaProdutos.put(produto.getCodigo(), produto);
                continue;
            }

            //produto já presente com origem 'I' passa a ter origem de desafio
            if (tipoOrigemHistoricoProduto == TipoOrigemHistoricoProduto.DESAFIO
                    && produtoHistorico.getOrigem().equals(TipoOrigemHistoricoProduto.I.getOrigem())) {
                produtoHistorico.setOrigem(TipoOrigemHistoricoProduto.DESAFIO.getOrigem());
            }
        }
    }

}

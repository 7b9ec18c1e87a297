/*
 * Loads the client's products for a route weekday in the background and hands them to a pager
 * view, showing a header with seller and system information. The setters for client, weekday and
 * suggestion list have to be called before onViewReady. AsyncDatabase then calls execute to query
 * the rules and postExecute to fill the view.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ProdutoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.NovoProdutoView;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NovoProdutoPresenter extends BasePresenterImpl<NovoProdutoView, ProdutoRules> implements OnWorkDatabase {

    private int codigoPedido;
    private int codigoCliente;
    /**
     * Read as getCodigo() in execute, so it must be set before loading starts or execute throws.
     */
    private DiaSemana diaSemanaRotaSelecionada;
    private List<Produto> listaSugestao;
    private List<Produto> listaProduto;
    private boolean fixarPrecoCheio;

    public NovoProdutoPresenter(NovoProdutoView view) {
        super(view, new ProdutoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        // Starts the background cycle: execute runs the query, then postExecute updates the view.
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... objects) {
        // Runs the query through AsyncDatabase and stores the result, which postExecute then
        // passes to the view.
        listaProduto = carregaProdutos(listaSugestao);
    }

    @Override
    public void postExecute(boolean bool) {
        view.hideLoading();
        // Builds "setor - unidade - date - versao"; a null unit name becomes an empty string, so
        // the separators still appear.
        view.setInfoTopView(String.valueOf(Session.getConfiguracaoSistema().getVendedor().getSetor()).concat(" - ")
                .concat(StringUtils.trocarNulo(Session.getConfiguracaoSistema().getVendedor().getNomeUnidade(), "")).concat(" - ")
                .concat(Data.formataDataDiaMesAno(new Date())).concat(" - ")
                .concat(Session.getConfiguracaoSistema().getVersao()));
        view.setPagerAdapter(listaProduto);
    }

    private List<Produto> carregaProdutos(List<Produto> listaSugestao) {
        return getRule().carregarProdutosPorCliente(codigoCliente, diaSemanaRotaSelecionada.getCodigo(), listaSugestao);
    }

    public int getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(int codigoPedido) {
        this.codigoPedido = codigoPedido;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setDiaSemanaRotaSelecionada(DiaSemana diaSemanaSelecionado) {
        this.diaSemanaRotaSelecionada = diaSemanaSelecionado;
    }

    public void setListaSugestao(List<Produto> lista) {
        // Stores a copy, so later changes to the caller's list do not reach the query; a null
        // argument makes addAll throw.
        listaSugestao = new ArrayList<>();
        listaSugestao.addAll(lista);
    }

    public void setFixarPrecoCheio(boolean fixarPrecoCheio) {
        this.fixarPrecoCheio = fixarPrecoCheio;
    }

    public boolean isFixarPrecoCheio() {
        return fixarPrecoCheio;
    }
}

/*
 * Holds one product's quantities and derives from them a balance and a suggested sale quantity.
 * Every quantity setter except the one for quantidadeMinima clamps negatives to zero, so the sums
 * built from these fields never include a negative term. calcularSugestaoQuantidadeVenda reads
 * product history and the system configuration through a new ConectorWebBD. It compares the
 * history value with calcularMinimaQuantidadeVenda and stores the result through
 * setQuantidadeVenda. The adhered, adjustment, stock, transit and sold-today quantities must
 * therefore be set before it is called.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProdutoCreditoAntecipado {
    private int codigoProduto;
    private String descricao;
    private int quantidadeAderida;
    private int quantidadeAjusteSugerido;
    private int quantidadeAjusteEfetivo;
    private int quantidadeColetadaEstoque;
    private int quantidadeEmTransito;
    private int quantidadeVenda;
    private int quantidadeVendidoDia;
    private int quantidadeItensCombo;
    private int quantidadeCobranca;
    private int codigoIntercambio;
    private boolean multimarca;
    private boolean creditoAntecipadoOutrasEmbalagens;
    private boolean produtoIntercambiavel;
    private int quantidadeVendaFilhos;
    /**
     * Unlike the other quantities this one is stored as given, so it can be negative, and
     * calcularMinimaQuantidadeVenda does not read it.
     */
    private int quantidadeMinima;
    private List<Produto> produtosFilhoIntercambiavel;
    /**
     * Nullable and never clamped, so callers must handle null before unboxing.
     */
    private Integer quantidadeVendaVasilhame;
    private boolean permiteVendaVasilhame = false;

    private int codigoCombo;

    public boolean isPermiteVendaVasilhame() {
        return permiteVendaVasilhame;
    }

    public void setPermiteVendaVasilhame(boolean permiteVendaVasilhame) {
        this.permiteVendaVasilhame = permiteVendaVasilhame;
    }

    private Integer quantidadeVendaAvulsaVasilhame;

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getQuantidadeAderida() {
        return quantidadeAderida;
    }

    public void setQuantidadeAderida(int quantidade) {
        // A negative input is stored as zero: setQuantidadeAderida(-3) leaves quantidadeAderida at
        // 0; the other quantity setters clamp the same way.
        this.quantidadeAderida = 0 > quantidade  ? 0 : quantidade;
    }

    public int getQuantidadeAjusteSugerido() {
        return quantidadeAjusteSugerido;
    }

    public void setQuantidadeAjusteSugerido(int quantidade) {
        this.quantidadeAjusteSugerido = 0 > quantidade  ? 0 : quantidade;
    }

    public int getQuantidadeAjusteEfetivo() {
        return quantidadeAjusteEfetivo;
    }

    public void setQuantidadeAjusteEfetivo(int quantidade) {
        this.quantidadeAjusteEfetivo = 0 > quantidade  ? 0 : quantidade;
    }

    public int getQuantidadeColetadaEstoque() {
        return quantidadeColetadaEstoque;
    }

    public void setQuantidadeColetadaEstoque(int quantidade) {
        this.quantidadeColetadaEstoque = 0 > quantidade  ? 0 : quantidade;
    }

    public int getQuantidadeEmTransito() {
        return quantidadeEmTransito;
    }

    public void setQuantidadeEmTransito(int quantidade) {
        this.quantidadeEmTransito = 0 > quantidade  ? 0 : quantidade;
    }

    public int getQuantidadeVenda() {
        return quantidadeVenda;
    }

    public void setQuantidadeVenda(int quantidade) {
        this.quantidadeVenda = 0 > quantidade  ? 0 : quantidade;
    }

    /**
     * Sums seven quantities and leaves out the adhered, suggested-adjustment and charged amounts;
     * for example ajuste 2, estoque 5, transito 1, venda 3 and the rest 0 give a balance of 11.
     */
    public int getQuantidadeSaldo()
    {
        return getQuantidadeAjusteEfetivo() +
        getQuantidadeColetadaEstoque() +
        getQuantidadeEmTransito() + 
        getQuantidadeVenda() + 
        getQuantidadeVendaFilhos() + 
        getQuantidadeVendidoDia() + 
        getQuantidadeItensCombo();
    }
    public int getQuantidadeVendidoDia() {
        return quantidadeVendidoDia;
    }

    public void setQuantidadeVendidoDia(int quantidade) {
        this.quantidadeVendidoDia = 0 > quantidade  ? 0 : quantidade;
    }

    public int getQuantidadeCobranca() {
        return quantidadeCobranca;
    }

    public void setQuantidadeCobranca(int quantidade) {
        this.quantidadeCobranca = 0 > quantidade  ? 0 : quantidade;
    }

    public int getCodigoIntercambio() {
        return codigoIntercambio;
    }

    public void setCodigoIntercambio(int codigoIntercambio) {
        this.codigoIntercambio = codigoIntercambio;
    }

    public boolean isMultimarca() {
        return multimarca;
    }

    public void setMultimarca(boolean multimarca) {
        this.multimarca = multimarca;
    }
    public boolean isCreditoAntecipadoOutrasEmbalagens() {
        return creditoAntecipadoOutrasEmbalagens;
    }

    public void setCreditoAntecipadoOutrasEmbalagens(boolean creditoAntecipadoOutrasEmbalagens) {
        this.creditoAntecipadoOutrasEmbalagens = creditoAntecipadoOutrasEmbalagens;
    }

    public boolean isProdutoIntercambiavel() {
        return produtoIntercambiavel;
    }

    public void setProdutoIntercambiavel(boolean produtoIntercambiavel) {
        this.produtoIntercambiavel = produtoIntercambiavel;
    }

    public int getQuantidadeItensCombo()
    {
        return quantidadeItensCombo;
    }

    public void setQuantidadeItensCombo(int quantidade)
    {
        quantidadeItensCombo = 0 > quantidade ? 0 : quantidade;
    }

    public int getQuantidadeVendaFilhos()
    {
        return quantidadeVendaFilhos;
    }

    public void setQuantidadeVendaFilhos(int quantidade)
    {
        quantidadeVendaFilhos = 0 > quantidade ? 0 : quantidade;
    }

    public int getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public void setQuantidadeMinima(int quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    /**
     * Creates the list on first access, so this never returns null; the stored list itself is
     * returned, so adding to it changes this object.
     */
    public List<Produto> getProdutosFilhoIntercambiavel() {
        if (produtosFilhoIntercambiavel == null)
            produtosFilhoIntercambiavel = new ArrayList<>();

        return produtosFilhoIntercambiavel;
    }

    /**
     * Null is accepted here; the next getter call replaces it with an empty list.
     */
    public void setProdutosFilhoIntercambiavel(List<Produto> produtosFilhoIntercambiavel) {
        this.produtosFilhoIntercambiavel = produtosFilhoIntercambiavel;
    }

    /**
     * Picks a weekday, reads the historical suggestion for it, then keeps that value or falls back
     * to the computed minimum before storing it as the sale quantity.
     */
    public void calcularSugestaoQuantidadeVenda(int codCapant)
    {
//		Calcular sugestão
        ConectorWebBD conBd = new ConectorWebBD();

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the device's default time
        // zone.
        int diaDaSemanaAlvo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Integer diaDaSemanaCadastrado = HistoricoProduto.getProximoDiaHistoricoProdutos(conBd,codCapant, codigoProduto, diaDaSemanaAlvo);

        // When no history day is registered, today's weekday is used for the lookup.
        if (diaDaSemanaCadastrado == null)
            diaDaSemanaCadastrado = diaDaSemanaAlvo;

        ConfiguracaoSistema configuracao = ContextoController.getAtual().getConfiguracaoSistema(conBd);

        int quantidadeSugerida = HistoricoProduto.getQuantidadeSugerida(conBd,codCapant, this.codigoProduto, diaDaSemanaCadastrado);
        int quantidadeMinimaDeVenda = calcularMinimaQuantidadeVenda();

        // The history suggestion is kept only when nothing was sold today, the visibility flag is
        // on and the suggestion reaches the minimum. Example: aderida 10, estoque 4 gives a
        // minimum of 6; history 8 keeps 8, history 5 yields 6, and any sale today forces the
        // minimum.
        if (!(this.getQuantidadeVendidoDia() == 0 && configuracao.isVisibilidadePDVIdeal() && quantidadeSugerida >= quantidadeMinimaDeVenda))
            quantidadeSugerida = quantidadeMinimaDeVenda;

        // Goes through the clamping setter, so a negative history value cannot be stored.
        this.setQuantidadeVenda(quantidadeSugerida);
    }

    public int calcularMinimaQuantidadeVenda()
    {
        // Adhered quantity minus what is already covered by adjustment, stock, transit and today's
        // sales. For example 10 − (2 + 5 + 1 + 4) = −2, which the next check raises to 0.
        int minimaQuantidadeVenda = this.getQuantidadeAderida()
                - (this.getQuantidadeAjusteEfetivo()
                + this.getQuantidadeColetadaEstoque()
                + this.getQuantidadeEmTransito()
                + this.getQuantidadeVendidoDia());

        if(0 > minimaQuantidadeVenda) minimaQuantidadeVenda = 0;

        return minimaQuantidadeVenda;
    }

    public Integer getQuantidadeVendaVasilhame() {
        return quantidadeVendaVasilhame;
    }

    public void setQuantidadeVendaVasilhame(Integer quantidadeVendaVasilhame) {
        this.quantidadeVendaVasilhame = quantidadeVendaVasilhame;
    }

    public Integer getQuantidadeVendaAvulsaVasilhame() {
        return quantidadeVendaAvulsaVasilhame;
    }

    public void setQuantidadeVendaAvulsaVasilhame(Integer quantidadeVendaAvulsaVasilhame) {
        this.quantidadeVendaAvulsaVasilhame = quantidadeVendaAvulsaVasilhame;
    }

    public int getCodigoCombo() {
        return codigoCombo;
    }

    public void setCodigoCombo(int codigoCombo) {
        this.codigoCombo = codigoCombo;
    }

    /**
     * Nullable; no code here reads it beyond the getter.
     */
    private Integer tipoProdutoDesconto;

    public void setTipoProdutoDesconto(Integer tipoProdutoDesconto) {
        this.tipoProdutoDesconto = tipoProdutoDesconto;
    }

    public Integer getTipoProdutoDesconto() { return  tipoProdutoDesconto;}
}

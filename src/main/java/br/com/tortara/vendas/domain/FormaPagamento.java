/*
 * Serves both as a payment-form entity, compared by codigo, and as the builder of the payment
 * forms offered for an order. listarFormaPgtoPedido first resolves the client's own form. Outside
 * the GCAD branch, with the CDD parameter on, it may widen the term limit by retail category and
 * weekday, then loads the candidate forms through FormaPagamentoRepository and appends a credit
 * card form. For clients with a term above six days, it finally swaps forms whose due date falls
 * on a Friday for special-limit forms. Each database step builds a new repository over the
 * IConectorBD it is given.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.repositories.CategoriaVarejoEscalonadaRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.FormaPagamentoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FormaPagamento {

    /**
     * The card form is looked up by code 400 first, and code 999 is tried only when 400 is not
     * found.
     */
    public static final int CODIGO_CARTAO_CREDITO_1 = 400;
    public static final int CODIGO_CARTAO_CREDITO_2 = 999;

    public static final int CODIGO_CONDICAO_ADIANTAMENTO = 33;
    public static final int CODIGO_CONDICAO_CARTAO_DEBITO = 34;
    public static final int DINHEIRO = 2;
    public static final int DIAS_FORMAS_PAGAMENTO_BLOQUEIO = 99;

    /**
     * The only field used by equals and hashCode, so two forms with the same codigo count as the
     * same form in lists and sets.
     */
    private int codigo;
    private String descricao;
    private Integer ordem;
    private BigDecimal fatorAdf;
    /**
     * The Boolean and Integer fields may be null, and the is-getters return the wrapper, so
     * unboxing one that was never set throws NullPointerException.
     */
    private Boolean vendaAPrazo;
    private Integer diasPagamento;
    private Integer codigoCondicao;
    private Boolean liquido;
    private Boolean vasilhame;
    private Boolean cobraAdfEscalonado;
    private Boolean cobraAdfFixo;
    private String uf;
    /**
     * The client's form must have this set: listarFormaPgtoPedido and getLimiteDiasPagamento unbox
     * it into an int.
     */
    private Integer diasPagamentoPrazo;
    private BigDecimal valorFinalPedido;
    private BigDecimal fatorAdicionalFinanceiro;
    private BigDecimal adicionalFinanceiro;
    private BigDecimal valorAdicionalFinanceiro;

    /**
     * @return the codigo
     */
    public int getCodigo() {
        return codigo;
    }

    /**
     * @param codigo the codigo to set
     */
    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    /**
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @param descricao the descricao to set
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * @return the ordem
     */
    public Integer getOrdem() {
        return ordem;
    }

    /**
     * @param ordem the ordem to set
     */
    public void setOrdem(Integer ordem) {
        this.ordem = ordem;
    }

    /**
     * @return the fatorAdf
     */
    public BigDecimal getFatorAdf() {
        return fatorAdf;
    }

    /**
     * @param fatorAdf the fatorAdf to set
     */
    public void setFatorAdf(BigDecimal fatorAdf) {
        this.fatorAdf = fatorAdf;
    }

    /**
     * @return the vendaAPrazo
     */
    public Boolean isVendaAPrazo() {
        return vendaAPrazo;
    }

    /**
     * @param vendaAPrazo the vendaAPrazo to set
     */
    public void setVendaAPrazo(Boolean vendaAPrazo) {
        this.vendaAPrazo = vendaAPrazo;
    }

    /**
     * @return the diasPagamento
     */
    public Integer getDiasPagamento() {
        return diasPagamento;
    }

    /**
     * @param diasPagamento the diasPagamento to set
     */
    public void setDiasPagamento(Integer diasPagamento) {
        this.diasPagamento = diasPagamento;
    }

    public Integer getCodigoCondicao() {
        return codigoCondicao;
    }

    public void setCodigoCondicao(Integer codigoCondicao) {
        this.codigoCondicao = codigoCondicao;
    }

    public Boolean isLiquido() {
        return liquido;
    }

    public void setLiquido(Boolean liquido) {
        this.liquido = liquido;
    }

    /**
     * @return the vasilhame
     */
    public Boolean isVasilhame() {
        return vasilhame;
    }

    /**
     * @param vasilhame the vasilhame to set
     */
    public void setVasilhame(Boolean vasilhame) {
        this.vasilhame = vasilhame;
    }

    /**
     * @return the cobraAdfEscalonado
     */
    public Boolean isCobraAdfEscalonado() {
        return cobraAdfEscalonado;
    }

    /**
     * @param cobraAdfEscalonado the cobraAdfEscalonado to set
     */
    public void setCobraAdfEscalonado(Boolean cobraAdfEscalonado) {
        this.cobraAdfEscalonado = cobraAdfEscalonado;
    }

    /**
     * @return the cobraAdfFixo
     */
    public Boolean isCobraAdfFixo() {
        return cobraAdfFixo;
    }

    /**
     * @param cobraAdfFixo the cobraAdfFixo to set
     */
    public void setCobraAdfFixo(Boolean cobraAdfFixo) {
        this.cobraAdfFixo = cobraAdfFixo;
    }

    /**
     * @return the uf
     */
    public String getUf() {
        return uf;
    }

    /**
     * @param uf the uf to set
     */
    public void setUf(String uf) {
        this.uf = uf;
    }

    /**
     * @return the diasPagamentoPrazo
     */
    public Integer getDiasPagamentoPrazo() {
        return diasPagamentoPrazo;
    }

    /**
     * @param diasPagamentoPrazo the diasPagamentoPrazo to set
     */
    public void setDiasPagamentoPrazo(Integer diasPagamentoPrazo) {
        this.diasPagamentoPrazo = diasPagamentoPrazo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing exact classes means a subclass instance is never equal to a FormaPagamento,
        // even with the same codigo.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        FormaPagamento f = (FormaPagamento) obj;
        // formas.contains in verificarAplicacaoLimiteEspecial depends on this, so a form already
        // in the list is matched by code alone.
        return f.codigo == codigo;
    }

    @Override
    public int hashCode() {
        // Hashes codigo alone, which stays consistent with equals.
        return Objects.hash(codigo);
    }


    /**
     * Método para Buscar forma de pagamento.
     */
    public List<FormaPagamento> listarFormaPgtoPedido(IConectorBD ic, ConfiguracaoSistema sistema, Cliente cliente, int codigoPedido, Integer codigoFormaPgtoPadrao, boolean pedidoPositivado, Date data, Date dataEspecial, ClienteInformacoes infoCliente) {
        List<FormaPagamento> formas = new ArrayList<>();
        // With no default code given, the client's registered form is used; otherwise the default
        // chosen for this client and code is loaded. Outside the GCAD branch the result is
        // dereferenced without a null check.
        FormaPagamento formaDoCliente = codigoFormaPgtoPadrao == null ? buscarPeloCodigo(ic, cliente.getCodigoFormaPagamento()) : carregarFormaPgtoPadraoCombo(ic, cliente.getCodigo(), codigoFormaPgtoPadrao);
        // GCAD clients get only their own form, and every CDD, card and special-limit step is
        // skipped.
        if (infoCliente.isClienteGCAD()) {
            formas.add(formaDoCliente);
            return formas;
        }
        boolean usarCDD = sistema.getParametrosGerais().isCDD();
        int limiteDiasPagamento = formaDoCliente.getDiasPagamentoPrazo();
        int limiteDiasPagamentoEspecial = 0;

        // When this project flag is on, the CDD limit adjustment also requires the client to have
        // a special term for the day of month taken from dataEspecial.getDate().
        boolean projetoCreditSCoreAtivo = sistema.isProjetoAtivo("CREDIT SCORE 30 2014 F2"); //$NON-NLS-1$

        if (usarCDD) {
            ClienteRepository clienteRepository = new ClienteRepository(ic);
            // Runs when the project is off, or when it is on and the client has a special term.
            if (!projetoCreditSCoreAtivo ||
                    (projetoCreditSCoreAtivo && clienteRepository.possuiPrazoEspecial(cliente.getCodigo(), dataEspecial.getDate()))) {
                // After this block, limiteDiasPagamento holds the larger of the original and
                // computed limits, and limiteDiasPagamentoEspecial holds the computed one. For
                // example, original 10 and computed 8 give 10 and 8, while computed 12 gives 12
                // and 12.
                int limiteDiasAtual = limiteDiasPagamento;

                limiteDiasPagamento = getLimiteDiasPagamento(ic, cliente, formaDoCliente, sistema, data);

                if (limiteDiasPagamento > limiteDiasAtual) {
                    limiteDiasPagamentoEspecial = limiteDiasPagamento;
                } else {
                    limiteDiasPagamentoEspecial = limiteDiasPagamento;
                    limiteDiasPagamento = limiteDiasAtual;
                }
            }
        }

        // Replaces the list with the repository's candidates for the two limits, the pedido code
        // and the flags.
        formas = buscarFormaPgtoPedido(ic, limiteDiasPagamento, codigoPedido, formaDoCliente, pedidoPositivado, usarCDD, limiteDiasPagamentoEspecial, cliente);

        // Inclusao da forma de pagamento cartao de credito
        FormaPagamento formaPagamentoCartao = buscarPeloCodigo(ic, CODIGO_CARTAO_CREDITO_1);

        if (formaPagamentoCartao == null) {
            formaPagamentoCartao = (buscarPeloCodigo(ic, CODIGO_CARTAO_CREDITO_2));
        }

        // Incluir forma de pagamentos cartão de crédito para
        //Pedidos em CDD e no caso de existir forma de pagamento cadastrada.
        if (usarCDD && formaPagamentoCartao != null) {
            formas.add(formaPagamentoCartao);
        }

        // Uses the client form's own term rather than the adjusted limit, so a client with a term
        // of 6 days or less keeps the list as it is.
        if (!usarCDD || formaDoCliente.getDiasPagamentoPrazo() <= 6) {
            return formas;
        }

        verificarAplicacaoLimiteEspecial(ic, formaDoCliente, formas, codigoPedido, sistema);

        return formas;

    }

    /**
     * Changes formas in place: entries may be replaced, but none are added or removed.
     */
    private void verificarAplicacaoLimiteEspecial(IConectorBD ic, FormaPagamento formaDoCliente, List<FormaPagamento> formas, int codigoPedido, ConfiguracaoSistema sistema) {
        Date dataRota = sistema.getDataRota();
        DiaSemana diaSemanaRota = DiaSemana.getByData(dataRota);
        // Verificar necessidade de aplicacao de prazos especiais
        for (int i = formas.size(); i > 0; i--) {
            FormaPagamento formaDaLista = formas.get(i - 1);
            // Only forms with more payment days than the client's own diasPagamento are
            // candidates; both values are unboxed Integers.
            if (formaDaLista.getDiasPagamento() <= formaDoCliente.getDiasPagamento()) {
                continue;
            }

            int incrementoDias = 2;
            Date dataMaisLimiteFormaPagamentoDaLista = Data.incremetarDia(dataRota, formaDaLista.getDiasPagamento());
            // Only forms whose due date, counted from the route date, falls on a Friday are
            // adjusted.
            if (DiaSemana.getByData(dataMaisLimiteFormaPagamentoDaLista) != DiaSemana.SEXTA) {
                continue;
            }

            // The extension is 2 days, or 1 when the route day is Saturday. For example, a 4-day
            // form becomes 6 days, and on a Saturday route a 6-day form becomes 7.
            if (diaSemanaRota == DiaSemana.SABADO) {
                incrementoDias = 1;
            }

            int limiteEspecial = formaDaLista.getDiasPagamento() + incrementoDias;

            // The ordem of the form being replaced is passed along, unboxed to int, so it must not
            // be null.
            FormaPagamento formaEspecial = buscarFormaPagamentoLimiteEspecial(ic, formaDoCliente, codigoPedido, limiteEspecial, formaDaLista.getOrdem());
            // A missing special form, or one whose code is already in the list, leaves the entry
            // as it is and so avoids duplicates.
            if (formaEspecial == null || formas.contains(formaEspecial)) {
                continue;
            }

            formas.set(i - 1, formaEspecial);
        }
    }

    private FormaPagamento buscarFormaPagamentoLimiteEspecial(IConectorBD ic, FormaPagamento formaDoCliente, int codigoPedido, int limiteEspecial, int ordemAtual) {
        return new FormaPagamentoRepository(ic).buscarFormaPagamentoLimiteEspecial(formaDoCliente,codigoPedido,limiteEspecial,ordemAtual);
    }

    /**
     * Changes the limit only for terms from 7 to 11 days in a category whose indicator is set; it
     * then becomes 12 minus the weekday value from getHobinHood. All other terms come back
     * unchanged.
     */
    private int getLimiteDiasPagamento(IConectorBD ic, Cliente cliente, FormaPagamento formaDoCliente,
            ConfiguracaoSistema sistema, Date data) {
        int limiteDias = formaDoCliente.getDiasPagamentoPrazo();
        if (limiteDias >= 7) {
            if (limiteDias <= 11) {
                // The category returned is used without a null check.
                CategoriaVarejoEscalonada categoriaVarejoEscalonada = getCategoriaVarejoEscalonada(ic, cliente.getCodigoCategoria());
                if (categoriaVarejoEscalonada.isIndicador()) {
                    DiaSemana dia = DiaSemana.getByData(data);
                    limiteDias = 12 - dia.getHobinHood();
                }
            }
        }

        return limiteDias;
    }

    /**
     * This and the next three helpers each wrap a single repository call on a new repository
     * instance.
     */
    private CategoriaVarejoEscalonada getCategoriaVarejoEscalonada(IConectorBD ic, int codigoCategoria) {
        return new CategoriaVarejoEscalonadaRepository(ic).buscarPeloCodigo(codigoCategoria);
    }

    private List<FormaPagamento> buscarFormaPgtoPedido(IConectorBD ic, int limiteDiasPagamento, int codigoPedido, FormaPagamento formaDoCliente, boolean pedidoPositivado, boolean usarCDD, int limiteDiasPagamentoEspecial, Cliente cliente) {
        return new FormaPagamentoRepository(ic).carregarFormaPagamento(limiteDiasPagamento,codigoPedido, formaDoCliente,pedidoPositivado, usarCDD,limiteDiasPagamentoEspecial,cliente);
    }

    private FormaPagamento carregarFormaPgtoPadraoCombo(IConectorBD ic, int codigoCliente, int codigoFormaPagamento) {
        return new FormaPagamentoRepository(ic).carregarFormaPagamentoPadrao(codigoCliente,codigoFormaPagamento);
    }

    private FormaPagamento buscarPeloCodigo(final IConectorBD ic, int codigo) {
        return new FormaPagamentoRepository(ic).buscarPeloCodigo(codigo);
    }

    /**
     * Writes adicionalFinanceiro, not fatorAdicionalFinanceiro; the two are separate fields with
     * their own accessors.
     */
    public void setAdicionalFinanceiro(final BigDecimal fatorAdficionalFinanceiro) {
        adicionalFinanceiro = fatorAdficionalFinanceiro;
    }

    public BigDecimal getAdicionalFinanceiro() {
        return adicionalFinanceiro;
    }


    public BigDecimal getValorFinalPedido() {
        return valorFinalPedido;
    }

    public void setValorFinalPedido(BigDecimal valorFinalPedido) {
        this.valorFinalPedido = valorFinalPedido;
    }

    public BigDecimal getFatorAdicionalFinanceiro() {
        return fatorAdicionalFinanceiro;
    }

    public void setFatorAdicionalFinanceiro(BigDecimal fatorAdicionalFinanceiro) {
        this.fatorAdicionalFinanceiro = fatorAdicionalFinanceiro;
    }

    public BigDecimal getValorAdicionalFinanceiro() {
        return valorAdicionalFinanceiro;
    }

    public void setValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro) {
        this.valorAdicionalFinanceiro = valorAdicionalFinanceiro;
    }

    /**
     * The text leaves out valorFinalPedido and the three financial fields.
     */
    @Override
    public String toString() {
        return "FormaPagamento [codigo=" + codigo + ", descricao=" + descricao + ", ordem=" + ordem + ", fatorAdf=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                + fatorAdf + ", vendaAPrazo=" + vendaAPrazo + ", diasPagamento=" + diasPagamento + ", codigoCondicao=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                + codigoCondicao + ", liquido=" + liquido + ", vasilhame=" + vasilhame + ", cobraAdfEscalonado=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                + cobraAdfEscalonado + ", cobraAdfFixo=" + cobraAdfFixo + ", uf=" + uf + ", diasPagamentoPrazo=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + diasPagamentoPrazo + "]"; //$NON-NLS-1$
    }

}

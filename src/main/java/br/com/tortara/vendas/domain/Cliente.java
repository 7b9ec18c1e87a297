/*
 * Mutable bean with almost no logic. The only conversions are that latitude, longitude and lerGps
 * ignore a null argument, and that the VDI visit date is kept as a Long and rebuilt as a Date on
 * each read. Reference fields start null and primitives at 0 or false. No setter checks values or
 * keeps related fields in agreement. Several fields have setters only, such as categoria,
 * telefonePrincipal, codigoBarras, lerEtiqueta, maisVolume through pdvInativado,
 * statusSolicitacao, tipoTarefa and valorTarifaBancaria.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.enuns.FormaAprovEnum;
import br.com.tortara.vendas.migracao.model.UploadItem;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Client (PDV) of the Cliente table as the order screens use it. Only the columns each query
 * selects are filled; the rest keep their defaults.
 */
public class Cliente {

    /**
     * Integer rather than int: the no-arg constructor leaves it null, so unboxing it before a code
     * is set throws NullPointerException.
     */
    private Integer codigo;
    private String nome;
    private String razaoSocial;
    private String endereco;
    private String categoria;
    private Integer codigoCategoria;
    private String telefonePrincipal;
    private String codigoBarras;
    private int codigoSegmento;
    /**
     * Kept apart from formaPagamentoPadrao below. Setting the code does not load or change the
     * object, and setting the object does not update this code, so the two can disagree.
     */
    private Integer codigoFormaPagamento;
    private FormaPagamento formaPagamentoPadrao;
    /**
     * Integer wrapper, so null means never set and is distinct from a limit of 0.
     */
    private Integer limiteCredito;
    private ProgramaMercado programaMercado;
    private TerritorioElDorado territorio;
    /**
     * Primitive, so the coordinate getters never return null. The cost is that a real 0.0 cannot
     * be told apart from an unset position.
     */
    private double latitude;
    private double longitude;
    private boolean lerGps;
    /**
     * Boolean wrapper with a setter only, unlike lerGps just above, so a null passed in is stored
     * as null.
     */
    private Boolean lerEtiqueta;
    private boolean foraRota;
    private boolean clienteGCAD;
    private boolean maisVolume;
    private boolean pesquisaExecucao;
    private boolean emInativacao;
    private boolean pdvInativado;
    /**
     * Defaults to 0 when no query fills it. The range of day numbers is not checked here.
     */
    private int diaSemanaRota;
    /**
     * This single delivery date and the list below are independent fields; setting one leaves the
     * other as it was.
     */
    private Date dataEntrega;
    private List<Date> datasEntrega;
    private Long dataVisitaVdi;
    private String statusCliente;
    private String statusSolicitacao;
    private Integer tipoTarefa;
    /**
     * These BigDecimal amounts stay null until set, so arithmetic on them needs a null check. No
     * scale or rounding is applied.
     */
    private BigDecimal totalTitulosEmAberto;
    private BigDecimal valorTitulosPendentes;
    private BigDecimal valorTarifaBancaria;
    private String apresentarRisco;
    /**
     * Three FormaAprovEnum and Integer pairs follow, named Solic, Aprov and Atual. Each half of a
     * pair is set on its own, and nothing keeps a pair complete or compares one pair with another.
     */
    private FormaAprovEnum formaSolic;
    private Integer prazoSolic;
    private FormaAprovEnum formaAprov;
    private Integer prazoAprov;
    private FormaAprovEnum formaAtual;
    private Integer prazoAtual;
    private String justifAprov;
    /**
     * Separate from statusSolicitacao above: this one has a getter and that one only a setter, and
     * neither setter touches the other field.
     */
    private String stSolicitacao;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getUploadItems, which hands the same list back.
     */
    private List<UploadItem> uploadItems;

    /**
     * Leaves every field at its default, so codigo is null here, unlike with the other
     * constructor.
     */
    public Cliente() {
    }

    public Cliente(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public Integer getCodigoCategoria() {
        return codigoCategoria;
    }

    public void setCodigoCategoria(Integer codigoCategoria) {
        this.codigoCategoria = codigoCategoria;
    }

    public void setTelefonePrincipal(String telefonePrincipal) {
        this.telefonePrincipal = telefonePrincipal;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public int getCodigoSegmento() {
        return codigoSegmento;
    }

    public void setCodigoSegmento(int codigoSegmento) {
        this.codigoSegmento = codigoSegmento;
    }

    public Integer getCodigoFormaPagamento() {
        return codigoFormaPagamento;
    }

    public void setCodigoFormaPagamento(Integer codigoFormaPagamento) {
        this.codigoFormaPagamento = codigoFormaPagamento;
    }

    public FormaPagamento getFormaPagamentoPadrao() {
        return formaPagamentoPadrao;
    }

    public void setFormaPagamentoPadrao(FormaPagamento formaPagamentoPadrao) {
        this.formaPagamentoPadrao = formaPagamentoPadrao;
    }

    public Integer getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Integer limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    public ProgramaMercado getProgramaMercado() {
        return programaMercado;
    }

    public void setProgramaMercado(ProgramaMercado programaMercado) {
        this.programaMercado = programaMercado;
    }

    public TerritorioElDorado getTerritorio() {
        return territorio;
    }

    public void setTerritorio(TerritorioElDorado territorio) {
        this.territorio = territorio;
    }

    public void setLerEtiqueta(Boolean lerEtiqueta) {
        this.lerEtiqueta = lerEtiqueta;
    }

    public boolean isForaRota() {
        return foraRota;
    }

    public void setForaRota(boolean foraRota) {
        this.foraRota = foraRota;
    }

    public boolean isClienteGCAD() {
        return clienteGCAD;
    }

    public void setClienteGCAD(boolean clienteGCAD) {
        this.clienteGCAD = clienteGCAD;
    }

    public void setMaisVolume(boolean maisVolume) {
        this.maisVolume = maisVolume;
    }

    public void setPesquisaExecucao(boolean pesquisaExecucao) {
        this.pesquisaExecucao = pesquisaExecucao;
    }

    public void setEmInativacao(boolean emInativacao) {
        this.emInativacao = emInativacao;
    }

    public void setPdvInativado(boolean pdvInativado) {
        this.pdvInativado = pdvInativado;
    }

    public int getDiaSemanaRota() {
        return diaSemanaRota;
    }

    public void setDiaSemanaRota(int diaSemanaRota) {
        this.diaSemanaRota = diaSemanaRota;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this client's
     * data.
     */
    public List<Date> getDatasEntrega() {
        return datasEntrega;
    }

    public void setDatasEntrega(List<Date> datasEntrega) {
        this.datasEntrega = datasEntrega;
    }

    public String getStatusCliente() {
        return statusCliente;
    }

    public void setStatusCliente(String statusCliente) {
        this.statusCliente = statusCliente;
    }

    public void setStatusSolicitacao(String statusSolicitacao) {
        this.statusSolicitacao = statusSolicitacao;
    }

    public void setTipoTarefa(Integer tipoTarefa) {
        this.tipoTarefa = tipoTarefa;
    }

    public BigDecimal getTotalTitulosEmAberto() {
        return totalTitulosEmAberto;
    }

    public void setTotalTitulosEmAberto(BigDecimal totalTitulosEmAberto) {
        this.totalTitulosEmAberto = totalTitulosEmAberto;
    }

    public BigDecimal getValorTitulosPendentes() {
        return valorTitulosPendentes;
    }

    public void setValorTitulosPendentes(BigDecimal valorTitulosPendentes) {
        this.valorTitulosPendentes = valorTitulosPendentes;
    }

    public void setValorTarifaBancaria(BigDecimal valorTarifaBancaria) {
        this.valorTarifaBancaria = valorTarifaBancaria;
    }

    public String getApresentarRisco() {
        return apresentarRisco;
    }

    public void setApresentarRisco(String apresentarRisco) {
        this.apresentarRisco = apresentarRisco;
    }

    public FormaAprovEnum getFormaSolic() {
        return formaSolic;
    }

    public void setFormaSolic(FormaAprovEnum formaSolic) {
        this.formaSolic = formaSolic;
    }

    public Integer getPrazoSolic() {
        return prazoSolic;
    }

    public void setPrazoSolic(Integer prazoSolic) {
        this.prazoSolic = prazoSolic;
    }

    public FormaAprovEnum getFormaAprov() {
        return formaAprov;
    }

    public void setFormaAprov(FormaAprovEnum formaAprov) {
        this.formaAprov = formaAprov;
    }

    public Integer getPrazoAprov() {
        return prazoAprov;
    }

    public void setPrazoAprov(Integer prazoAprov) {
        this.prazoAprov = prazoAprov;
    }

    public FormaAprovEnum getFormaAtual() {
        return formaAtual;
    }

    public void setFormaAtual(FormaAprovEnum formaAtual) {
        this.formaAtual = formaAtual;
    }

    public Integer getPrazoAtual() {
        return prazoAtual;
    }

    public void setPrazoAtual(Integer prazoAtual) {
        this.prazoAtual = prazoAtual;
    }

    public String getJustifAprov() {
        return justifAprov;
    }

    public void setJustifAprov(String justifAprov) {
        this.justifAprov = justifAprov;
    }

    public String getStSolicitacao() {
        return stSolicitacao;
    }

    public void setStSolicitacao(String stSolicitacao) {
        this.stSolicitacao = stSolicitacao;
    }

    public List<UploadItem> getUploadItems() {
        return uploadItems;
    }

    public void setUploadItems(List<UploadItem> uploadItems) {
        this.uploadItems = uploadItems;
    }

    /**
     * Some queries read these columns as nullable wrappers: a null keeps the primitive default
     * (0 / false), the same value getDoubleOrDefault and getBoolean give for a null column.
     */
    public void setLatitude(Double latitude) {
        // Example: after setLatitude(-23.5), a later setLatitude(null) keeps -23.5 rather than
        // resetting to 0, since null only skips the assignment.
        if (latitude != null) this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(Double longitude) {
        if (longitude != null) this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLerGps(Boolean lerGps) {
        // Same rule as the coordinates: null leaves lerGps as it was, so a true set earlier
        // survives a later null.
        if (lerGps != null) this.lerGps = lerGps;
    }

    public boolean isLerGps() {
        return lerGps;
    }

    /**
     * Stored as a Long of epoch milliseconds, as ClienteResumo does. The getter turns it back
     * into a Date; null and 0 both mean "no visit date".
     */
    public void setDataVisitaVdi(Long dataVisitaVdi) {
        // Stores the value as given, 0 included; the mapping to no date happens only when reading.
        this.dataVisitaVdi = dataVisitaVdi;
    }

    public Date getDataVisitaVdi() {
        // Example: 0L or null yields null, while 1000L yields a Date one second after the epoch. A
        // new Date is built on every call, so changing the returned object does not alter the
        // stored millis.
        if (dataVisitaVdi != null && dataVisitaVdi != 0) {
            return new Date(dataVisitaVdi);
        }
        return null;
    }
}

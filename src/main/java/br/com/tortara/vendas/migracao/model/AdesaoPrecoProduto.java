/*
 * Holds one price record for a client and product as a plain mutable bean. Each field is written
 * by its setter and read back unchanged by its getter, with no validation, derivation or link
 * between fields. Reference-typed fields, including the Boolean flags, start as null. The
 * primitive boolean fields start as false. Every field type used is serializable, so the whole
 * instance can go through Java serialization.
 */
package br.com.tortara.vendas.migracao.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * No constructor is declared, so only the implicit no-argument one exists and an instance is
 * filled entirely through setters.
 */
public class AdesaoPrecoProduto implements Serializable {
    /**
     * The Integer keys are boxed and stay null until set. Unboxing an unset one, for example int c
     * = getCodigoCliente(), throws NullPointerException.
     */
    private Integer id;
    private Integer codigoCliente;
    private Integer codigoProduto;
    private Integer codTabelaAderido;
    private String nomeTabelaAderido;
    /**
     * The amounts are BigDecimal, whose equals also compares scale. new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while compareTo returns 0 for
     * them. Any comparison between these values depends on which of the two methods is used.
     */
    private BigDecimal ttvAderido;
    private BigDecimal ttvAderidoUnit;
    private BigDecimal ttcAderido;
    private BigDecimal ttcColetado;
    private Integer codTabelaNaoAderido;
    private String nomeTabelaNaoAderido;
    private BigDecimal ttvNaoAderido;
    /**
     * This is a Boolean wrapper, not a boolean, so it has three states: null, TRUE and FALSE. A
     * condition such as if (getAderido()) throws NullPointerException while the field is still
     * null.
     */
    private Boolean aderido;
    /**
     * Date is mutable and is stored and returned by reference. Changing the Date passed to
     * setAdesao, or the one returned by getAdesao, changes this record as well.
     */
    private Date adesao;
    private String origem;
    private Date proximaPesquisa;
    /**
     * The audit fields are independent of each other. Setting auditado does not fill or clear
     * fonteAuditoria, auditadoPor, auditoria, resultadoAuditoria or observacaoAuditoria.
     */
    private Boolean auditado;
    private String fonteAuditoria;
    private String auditadoPor;
    private Date auditoria;
    private String resultadoAuditoria;
    private String observacaoAuditoria;
    /**
     * Same three-state Boolean rule as aderido. Both vigencia dates are kept exactly as given, and
     * nothing here checks that vigenciaInicialBlackList comes before vigenciaFinalBlackList.
     */
    private Boolean blackList;
    private String origemBlackList;
    private String blackListPor;
    private Date dataBlackList;
    /**
     * Boxed like the codes above, so a score that was never set reads as null rather than 0.
     */
    private Integer valorScore;
    private Date vigenciaInicialBlackList;
    private Date vigenciaFinalBlackList;
    private String nomeProduto;
    private String codigoAdesao;
    /**
     * The coordinates are held as text, not numbers. Any parsing, such as
     * Double.parseDouble(getLatitude()), is left to the caller and throws on null or non-numeric
     * text.
     */
    private String latitude;
    private String longitude;
    private String codigoSetorVendaCliente;
    /**
     * alterado and the other boolean fields from here down are primitive. They start as false and
     * can never be null, unlike aderido, auditado and blackList above.
     */
    private boolean alterado;
    /**
     * Kept alongside ttcColetado as a separate field; setting one never changes the other. The
     * same holds for aderidoUsuario versus aderido, blackListUsuario versus blackList, and
     * dataAdesaoUsuario versus adesao.
     */
    private BigDecimal ttcColetadoUsuario;
    private boolean foraDoRange;
    private boolean editado;
    /**
     * Because this is primitive while aderido is Boolean, aderidoUsuario reads false both when
     * never set and when set to false.
     */
    private boolean aderidoUsuario;
    private boolean blackListUsuario;
    private Date dataAdesaoUsuario;
    /**
     * These bounds are only stored. foraDoRange and erroValorMinimo are not computed from them
     * here and change only through their own setters.
     */
    private BigDecimal ttcAderidoMinimo;
    private BigDecimal ttcAderidoMaximo;
    private boolean erroValorMinimo;
    private boolean coletaEvidenciaObrigatoria;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCodigoCliente(Integer codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoProduto(Integer codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public void setCodTabelaAderido(Integer codTabelaAderido) {
        this.codTabelaAderido = codTabelaAderido;
    }

    public void setNomeTabelaAderido(String nomeTabelaAderido) {
        this.nomeTabelaAderido = nomeTabelaAderido;
    }

    public void setTtvAderido(BigDecimal ttvAderido) {
        this.ttvAderido = ttvAderido;
    }

    public void setTtvAderidoUnit(BigDecimal ttvAderidoUnit) {
        this.ttvAderidoUnit = ttvAderidoUnit;
    }

    public void setTtcAderido(BigDecimal ttcAderido) {
        this.ttcAderido = ttcAderido;
    }

    public void setTtcColetado(BigDecimal ttcColetado) {
        this.ttcColetado = ttcColetado;
    }

    public void setCodTabelaNaoAderido(Integer codTabelaNaoAderido) {
        this.codTabelaNaoAderido = codTabelaNaoAderido;
    }

    public void setNomeTabelaNaoAderido(String nomeTabelaNaoAderido) {
        this.nomeTabelaNaoAderido = nomeTabelaNaoAderido;
    }

    public void setTtvNaoAderido(BigDecimal ttvNaoAderido) {
        this.ttvNaoAderido = ttvNaoAderido;
    }

    public void setAderido(Boolean aderido) {
        this.aderido = aderido;
    }

    public void setAdesao(Date adesao) {
        this.adesao = adesao;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public void setProximaPesquisa(Date proximaPesquisa) {
        this.proximaPesquisa = proximaPesquisa;
    }

    public void setAuditado(Boolean auditado) {
        this.auditado = auditado;
    }

    public void setFonteAuditoria(String fonteAuditoria) {
        this.fonteAuditoria = fonteAuditoria;
    }

    public void setAuditadoPor(String auditadoPor) {
        this.auditadoPor = auditadoPor;
    }

    public void setAuditoria(Date auditoria) {
        this.auditoria = auditoria;
    }

    public void setResultadoAuditoria(String resultadoAuditoria) {
        this.resultadoAuditoria = resultadoAuditoria;
    }

    public void setObservacaoAuditoria(String observacaoAuditoria) {
        this.observacaoAuditoria = observacaoAuditoria;
    }

    public void setBlackList(Boolean blackList) {
        this.blackList = blackList;
    }

    public void setOrigemBlackList(String origemBlackList) {
        this.origemBlackList = origemBlackList;
    }

    public void setBlackListPor(String blackListPor) {
        this.blackListPor = blackListPor;
    }

    public void setDataBlackList(Date dataBlackList) {
        this.dataBlackList = dataBlackList;
    }

    public void setValorScore(Integer valorScore) {
        this.valorScore = valorScore;
    }

    public void setVigenciaInicialBlackList(Date vigenciaInicialBlackList) {
        this.vigenciaInicialBlackList = vigenciaInicialBlackList;
    }

    public void setVigenciaFinalBlackList(Date vigenciaFinalBlackList) {
        this.vigenciaFinalBlackList = vigenciaFinalBlackList;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public Integer getId() {
        return id;
    }

    public Integer getCodigoCliente() {
        return codigoCliente;
    }

    public Integer getCodigoProduto() {
        return codigoProduto;
    }

    public Integer getCodTabelaAderido() {
        return codTabelaAderido;
    }

    public String getNomeTabelaAderido() {
        return nomeTabelaAderido;
    }

    public BigDecimal getTtvAderido() {
        return ttvAderido;
    }

    public BigDecimal getTtvAderidoUnit() {
        return ttvAderidoUnit;
    }

    public BigDecimal getTtcAderido() {
        return ttcAderido;
    }

    public BigDecimal getTtcColetado() {
        return ttcColetado;
    }

    public Integer getCodTabelaNaoAderido() {
        return codTabelaNaoAderido;
    }

    public String getNomeTabelaNaoAderido() {
        return nomeTabelaNaoAderido;
    }

    public BigDecimal getTtvNaoAderido() {
        return ttvNaoAderido;
    }

    public Boolean getAderido() {
        return aderido;
    }

    public Date getAdesao() {
        return adesao;
    }

    public String getOrigem() {
        return origem;
    }

    public Date getProximaPesquisa() {
        return proximaPesquisa;
    }

    public Boolean getAuditado() {
        return auditado;
    }

    public String getFonteAuditoria() {
        return fonteAuditoria;
    }

    public String getAuditadoPor() {
        return auditadoPor;
    }

    public Date getAuditoria() {
        return auditoria;
    }

    public String getResultadoAuditoria() {
        return resultadoAuditoria;
    }

    public String getObservacaoAuditoria() {
        return observacaoAuditoria;
    }

    public Boolean getBlackList() {
        return blackList;
    }

    public String getOrigemBlackList() {
        return origemBlackList;
    }

    public String getBlackListPor() {
        return blackListPor;
    }

    public Date getDataBlackList() {
        return dataBlackList;
    }

    public Integer getValorScore() {
        return valorScore;
    }

    public Date getVigenciaInicialBlackList() {
        return vigenciaInicialBlackList;
    }

    public Date getVigenciaFinalBlackList() {
        return vigenciaFinalBlackList;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public String getCodigoAdesao() {
        return codigoAdesao;
    }

    public void setCodigoAdesao(String codigoAdesao) {
        this.codigoAdesao = codigoAdesao;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCodigoSetorVendaCliente() {
        return codigoSetorVendaCliente;
    }

    public void setCodigoSetorVendaCliente(String codigoSetorVendaCliente) {
        this.codigoSetorVendaCliente = codigoSetorVendaCliente;
    }

    /**
     * Uses the is- prefix because the field is a primitive boolean, while the Boolean fields above
     * use get- (for example getAderido versus isAderidoUsuario). JavaBeans introspection accepts
     * is- only for primitive boolean properties.
     */
    public boolean isAlterado() {
        return alterado;
    }

    public void setAlterado(boolean alterado) {
        this.alterado = alterado;
    }

    public BigDecimal getTtcColetadoUsuario() {
        return ttcColetadoUsuario;
    }

    public void setTtcColetadoUsuario(BigDecimal ttcColetadoUsuario) {
        this.ttcColetadoUsuario = ttcColetadoUsuario;
    }

    public boolean isForaDoRange() {
        return foraDoRange;
    }

    public void setForaDoRange(boolean foraDoRange) {
        this.foraDoRange = foraDoRange;
    }

    public void setEditado(boolean editado) {
        this.editado = editado;
    }

    public boolean isEditado() {
        return editado;
    }

    public boolean isAderidoUsuario() {
        return aderidoUsuario;
    }

    public void setAderidoUsuario(boolean aderidoUsuario) {
        this.aderidoUsuario = aderidoUsuario;
    }

    public boolean isBlackListUsuario() {
        return blackListUsuario;
    }

    public void setBlackListUsuario(boolean blackListUsuario) {
        this.blackListUsuario = blackListUsuario;
    }

    public Date getDataAdesaoUsuario() {
        return dataAdesaoUsuario;
    }

    public void setDataAdesaoUsuario(Date dataAdesaoUsuario) {
        this.dataAdesaoUsuario = dataAdesaoUsuario;
    }

    public BigDecimal getTtcAderidoMinimo() {
        return ttcAderidoMinimo;
    }

    public void setTtcAderidoMinimo(BigDecimal ttcAderidoMinimo) {
        this.ttcAderidoMinimo = ttcAderidoMinimo;
    }

    public boolean isErroValorMinimo() {
        return erroValorMinimo;
    }

    public void setErroValorMinimo(boolean erroValorMinimo) {
        this.erroValorMinimo = erroValorMinimo;
    }

    public boolean isColetaEvidenciaObrigatoria() {
        return coletaEvidenciaObrigatoria;
    }

    public void setColetaEvidenciaObrigatoria(boolean coletaEvidenciaObrigatoria) {
        this.coletaEvidenciaObrigatoria = coletaEvidenciaObrigatoria;
    }

    /**
     * Stores the bound as given without checking it against ttcAderidoMinimo, so a maximum below
     * the minimum is kept.
     */
    public void setTtcAderidoMaximo(BigDecimal ttcAderidoMaximo) {
        this.ttcAderidoMaximo = ttcAderidoMaximo;
    }

    public BigDecimal getTtcAderidoMaximo() {
        return ttcAderidoMaximo;
    }
}

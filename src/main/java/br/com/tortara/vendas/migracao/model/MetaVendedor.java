/*
 * Holds one seller's monthly score and PDV totals, and turns them into percentages once, in the
 * constructor. Each percentage is a ratio rounded to four decimals with HALF_EVEN and then
 * multiplied by NumberUtils.BD_CEM. The route percentage divides by
 * metaRota.getQuantidadePdvRota(); the others divide by pontuacaoMetaMensal or
 * totalPdvComMetaMensal. The setters only replace single fields and never recompute a derived
 * percentage, so a value set after construction can disagree with the percentages the getters
 * return.
 */
package br.com.tortara.vendas.migracao.model;

import br.com.tortara.vendas.questionario.helper.MetaCliente;
import br.com.tortara.vendas.questionario.helper.MetaRota;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MetaVendedor {

    /**
     * Decimal places kept by every division in the constructor; for example, 1 divided by 3 gives
     * 0.3333 before the multiplication.
     */
    private final static int SCALE_BIGDECIMAL = 4;

    /**
     * The constructor does not fill this, so it stays null until setListaMetaCliente is called.
     */
    private List<MetaCliente> listaMetaCliente;
    private MetaRota metaRota;
    private BigDecimal pontuacaoMetaMensal;
    private BigDecimal pontuacaoRealMensal;
    private BigDecimal pontuacaoRealMensalDia;
    private BigDecimal porcentagemMetaMensal;
    private BigDecimal porcentagemRealMensalDia;
    private int totalPdvComMetaMensal;
    private int totalPdvIdealMes;
    private int totalPdvIdealMesRota;
    private int totalPdvIdealMesDia;
    private BigDecimal porcentagemPdvIdealMes;
    private BigDecimal porcentagemPdvIdealMesRota;
    private BigDecimal porcentagemPdvIdealMesDia;

    /**
     * pontuacaoRealMensal, pontuacaoRealMensalDia, pontuacaoMetaMensal and metaRota must be
     * non-null. pontuacaoMetaMensal and totalPdvComMetaMensal must not be zero, or
     * BigDecimal.divide throws ArithmeticException.
     */
    public MetaVendedor(MetaRota metaRota, BigDecimal pontuacaoMetaMensal, BigDecimal pontuacaoRealMensal,
                        BigDecimal pontuacaoRealMensalDia, int totalPdvComMetaMensal,
                        int totalPdvIdealMes, int totalPdvIdealMesRota, int totalPdvIdealMesDia) {

        this.metaRota = metaRota;
        this.pontuacaoMetaMensal = pontuacaoMetaMensal;
        this.pontuacaoRealMensal = pontuacaoRealMensal;
        this.pontuacaoRealMensalDia = pontuacaoRealMensalDia;
        // Real monthly score over the monthly goal: a real score of 75 against a goal of 200 gives
        // the quotient 0.3750, which is then multiplied by NumberUtils.BD_CEM.
        this.porcentagemMetaMensal = pontuacaoRealMensal.divide(pontuacaoMetaMensal, SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN).multiply(NumberUtils.BD_CEM);
        // Uses the same monthly goal as its denominator with the day's score as the numerator;
        // only the numerator differs from porcentagemMetaMensal.
        this.porcentagemRealMensalDia = pontuacaoRealMensalDia.divide(pontuacaoMetaMensal, SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN).multiply(NumberUtils.BD_CEM);
        this.totalPdvComMetaMensal = totalPdvComMetaMensal;
        this.totalPdvIdealMes = totalPdvIdealMes;
        this.totalPdvIdealMesRota = totalPdvIdealMesRota;
        this.totalPdvIdealMesDia = totalPdvIdealMesDia;
        // The ints are lifted to BigDecimal so the division keeps four places; 7 over 9 gives
        // 0.7778 instead of the 0 that int division would give.
        this.porcentagemPdvIdealMes = BigDecimal.valueOf(totalPdvIdealMes).divide(BigDecimal.valueOf(totalPdvComMetaMensal), SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN).multiply(NumberUtils.BD_CEM);
        // Only this denominator is guarded: a route with a zero or negative PDV count yields a
        // percentage of zero instead of an ArithmeticException.
        if(metaRota.getQuantidadePdvRota() > 0){
            this.porcentagemPdvIdealMesRota = BigDecimal.valueOf(totalPdvIdealMesRota).divide(BigDecimal.valueOf(metaRota.getQuantidadePdvRota()), SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN).multiply(NumberUtils.BD_CEM);
        }else{
            this.porcentagemPdvIdealMesRota = BigDecimal.ZERO;
        }
        // Shares its denominator with porcentagemPdvIdealMes, so the same zero rule applies; a tie
        // such as 2469 over 20000 (0.12345) rounds to the even digit, giving 0.1234.
        this.porcentagemPdvIdealMesDia = BigDecimal.valueOf(totalPdvIdealMesDia).divide(BigDecimal.valueOf(totalPdvComMetaMensal), SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN).multiply(NumberUtils.BD_CEM);
    }

    public MetaRota getMetaRota() {
        return metaRota;
    }

    public void setMetaRota(MetaRota metaRota) {
        this.metaRota = metaRota;
    }

    public List<MetaCliente> getListaMetaCliente() {
        return listaMetaCliente;
    }

    public void setListaMetaCliente(List<MetaCliente> listaMetaCliente) {
        this.listaMetaCliente = listaMetaCliente;
    }

    public BigDecimal getPontuacaoMetaMensal() {
        return pontuacaoMetaMensal;
    }

    public void setPontuacaoMetaMensal(BigDecimal pontuacaoMetaMensal) {
        this.pontuacaoMetaMensal = pontuacaoMetaMensal;
    }

    public BigDecimal getPontuacaoRealMensal() {
        return pontuacaoRealMensal;
    }

    public void setPontuacaoRealMensal(BigDecimal pontuacaoRealMensal) {
        this.pontuacaoRealMensal = pontuacaoRealMensal;
    }

    public BigDecimal getPontuacaoRealMensalDia() {
        return pontuacaoRealMensalDia;
    }

    public void setPontuacaoRealMensalDia(BigDecimal pontuacaoRealMensalDia) {
        this.pontuacaoRealMensalDia = pontuacaoRealMensalDia;
    }

    public BigDecimal getPorcentagemMetaMensal() {
        return porcentagemMetaMensal;
    }

    public void setPorcentagemMetaMensal(BigDecimal porcentagemMetaMensal) {
        this.porcentagemMetaMensal = porcentagemMetaMensal;
    }

    public BigDecimal getPorcentagemRealMensalDia() {
        return porcentagemRealMensalDia;
    }

    public void setPorcentagemRealMensalDia(BigDecimal porcentagemRealMensalDia) {
        this.porcentagemRealMensalDia = porcentagemRealMensalDia;
    }

    public int getTotalPdvComMetaMensal() {
        return totalPdvComMetaMensal;
    }

    public void setTotalPdvComMetaMensal(int totalPdvComMetaMensal) {
        this.totalPdvComMetaMensal = totalPdvComMetaMensal;
    }

    public int getTotalPdvIdealMes() {
        return totalPdvIdealMes;
    }

    public void setTotalPdvIdealMes(int totalPdvIdealMes) {
        this.totalPdvIdealMes = totalPdvIdealMes;
    }

    public int getTotalPdvIdealMesDia() {
        return totalPdvIdealMesDia;
    }

    public void setTotalPdvIdealMesDia(int totalPdvIdealMesDia) {
        this.totalPdvIdealMesDia = totalPdvIdealMesDia;
    }

    public int getTotalPdvIdealMesRota() {
        return totalPdvIdealMesRota;
    }

    public void setTotalPdvIdealMesRota(int totalPdvIdealMesRota) {
        this.totalPdvIdealMesRota = totalPdvIdealMesRota;
    }

    public BigDecimal getPorcentagemPdvIdealMes() {
        return porcentagemPdvIdealMes;
    }

    public void setPorcentagemPdvIdealMes(BigDecimal porcentagemPdvIdealMes) {
        this.porcentagemPdvIdealMes = porcentagemPdvIdealMes;
    }

    public BigDecimal getPorcentagemPdvIdealMesRota() {
        return porcentagemPdvIdealMesRota;
    }

    public void setPorcentagemPdvIdealMesRota(BigDecimal porcentagemPdvIdealMesRota) {
        this.porcentagemPdvIdealMesRota = porcentagemPdvIdealMesRota;
    }

    public BigDecimal getPorcentagemPdvIdealMesDia() {
        return porcentagemPdvIdealMesDia;
    }

    public void setPorcentagemPdvIdealMesDia(BigDecimal porcentagemPdvIdealMesDia) {
        this.porcentagemPdvIdealMesDia = porcentagemPdvIdealMesDia;
    }
}

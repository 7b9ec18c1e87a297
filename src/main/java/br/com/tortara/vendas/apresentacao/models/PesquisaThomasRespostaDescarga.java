/*
 * Final bean for a single research answer. It holds the raw and suggested answers plus their type,
 * and formats them as strings in S/N and comma-decimal form. getRespostaFormatada picks the raw
 * answer first, then the suggested one, and shapes the result by the tipoResposta value, which
 * must be set before it is called. getIndicadorRespostaColetadaFoto and getAderidoFormatado turn
 * the boolean fields into "S" or "N" in the same way.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;

import java.util.List;

public final class PesquisaThomasRespostaDescarga {

    private int codigoAnalise;
    private int codigoPilar;
    private int codigoPesquisa;
    private int codigoPergunta;
    /**
     * Boxed codes, so null means no product or brand is attached to this answer.
     */
    private Integer codigoProduto;
    private Integer codigoMarca;
    private String resposta;
    private String respostaSugerida;
    private TipoRespostaPesquisaThomas tipoResposta;
    /**
     * Boxed Boolean gives three states: true, false and null (not reported), which
     * getIndicadorRespostaColetadaFoto keeps apart.
     */
    private Boolean coletadaFoto;
    private boolean aderido;
    private String respostaTabelaPreco;
    private List<PesquisaThomasResposta> multiplasRespostas;

    public List<PesquisaThomasResposta> getMultiplasRespostas() {
        return multiplasRespostas;
    }

    public void setMultiplasRespostas(List<PesquisaThomasResposta> multiplasRespostas) {
        this.multiplasRespostas = multiplasRespostas;
    }

    public int getCodigoPilar() {
        return codigoPilar;
    }

    public void setCodigoPilar(int codigoPilar) {
        this.codigoPilar = codigoPilar;
    }

    public int getCodigoPesquisa() {
        return codigoPesquisa;
    }

    public void setCodigoPesquisa(int codigoPesquisa) {
        this.codigoPesquisa = codigoPesquisa;
    }

    public int getCodigoPergunta() {
        return codigoPergunta;
    }

    public void setCodigoPergunta(int codigoPergunta) {
        this.codigoPergunta = codigoPergunta;
    }

    public Integer getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(Integer codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public Integer getCodigoMarca() {
        return codigoMarca;
    }

    public void setCodigoMarca(Integer codigoMarca) {
        this.codigoMarca = codigoMarca;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    public String getRespostaSugerida() {
        return respostaSugerida;
    }

    public void setRespostaSugerida(String respostaSugerida) {
        this.respostaSugerida = respostaSugerida;
    }

    /**
     * Prefers the given answer over the suggested one. For example, resposta null and
     * respostaSugerida "7" gives "7"; null is returned only when both are null.
     */
    private String getRespostaFinal() {
        if (getResposta() != null) {
            return getResposta();
        }
        if (getRespostaSugerida() != null) {
            return getRespostaSugerida();
        }
        return null;
    }

    public String getRespostaFormatada() {
        String resposta = "N";
        // Switching on a null tipoResposta throws a NullPointerException, so the type must be set
        // first.
        switch (getTipoResposta()) {
            case BOOLEANO:
                // Only "1" counts as yes; "0", any other text or a missing answer gives "N".
                if (getRespostaFinal() != null && "1".equalsIgnoreCase(getRespostaFinal())) {
                    resposta = "S";
                }
                return resposta;
            case INTEIRO:
                if (getRespostaFinal() != null) {
                    return getRespostaFinal();
                }
                // A missing integer answer breaks out of the switch and ends up as "0" at the end
                // of the method, as does a missing decimal answer.
                break;
            case DECIMAL:
                if (getRespostaFinal() != null) {
                    // The decimal point becomes a comma: "12.5" gives "12,5". Any existing commas
                    // are left as they are.
                    return getRespostaFinal().replace(".", ",");
                }
                break;
            default:
                // Other types return the answer unchanged, or an empty string (not "0") when there
                // is none.
                return getRespostaFinal() != null ? getRespostaFinal() : "";
        }
        return "0";
    }

    public String getIndicadorRespostaColetadaFoto() {
        // Unboxing is done only after the null check; null is returned when the photo flag was
        // never set.
        if (coletadaFoto != null) {
            return coletadaFoto ? "S" : "N";
        }
        return null;
    }

    public TipoRespostaPesquisaThomas getTipoResposta() {
        return tipoResposta;
    }

    public void setTipoResposta(TipoRespostaPesquisaThomas tipoResposta) {
        this.tipoResposta = tipoResposta;
    }

    public void setColetadaFoto(Boolean coletadaFoto) {
        this.coletadaFoto = coletadaFoto;
    }

    public Boolean getColetadaFoto() {
        return coletadaFoto;
    }

    public int getCodigoAnalise() {
        return codigoAnalise;
    }

    public void setCodigoAnalise(int codigoAnalise) {
        this.codigoAnalise = codigoAnalise;
    }

    public boolean isAderido() {
        return aderido;
    }

    public void setAderido(boolean aderido) {
        this.aderido = aderido;
    }

    public String getRespostaTabelaPreco() {
        return respostaTabelaPreco;
    }

    public void setRespostaTabelaPreco(String respostaTabelaPreco) {
        this.respostaTabelaPreco = respostaTabelaPreco;
    }

    /**
     * Same S/N encoding as the boolean answers above, but aderido is a primitive and can never be
     * null.
     */
    public String getAderidoFormatado() {
        if (isAderido()) {
            return "S";
        }
        return "N";
    }

    @Override
    public String toString() {
        // codigoAnalise, aderido, respostaTabelaPreco and multiplasRespostas are left out of this
        // text.
        return "PesquisaThomasRespostaDescarga [codigoPilar="
                + codigoPilar + ", codigoPesquisa=" + codigoPesquisa
                + ", codigoPergunta=" + codigoPergunta + ", codigoProduto="
                + codigoProduto + ", codigoMarca=" + codigoMarca
                + ", resposta=" + resposta + ", respostaSugerida="
                + respostaSugerida + ", tipoResposta=" + tipoResposta
                + ", coletadaFoto=" + coletadaFoto + "]";
    }
}

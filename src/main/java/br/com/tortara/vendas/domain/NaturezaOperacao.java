/*
 * Holds one operation nature: a numeric code, a description and a set of flags, from which
 * isOperacaoVenda, isOperacaoNaoBonificacao and isOperacaoBonificacao derive the operation's
 * category. Instances can pass between Android components through Parcelable or be stored through
 * Java Serializable. For Parcelable, the order in which writeToParcel writes fields must match the
 * order the Parcel constructor reads them.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.domain.valoresvalidos.TipoNaturezaOperacao;

import java.io.Serializable;

public class NaturezaOperacao implements Serializable, Parcelable {
    public static final int VENDA_DE_PRODUTOS = 1;
    public static final int BONIFICACAO_COMBO = 2;
    public static final int VENDA_DE_VASILHAME = 13;
    public static final int CONSIGNACAO = 8;
    public static final int TIPO_MOVIMENTO_51 = 51;

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor, which holds the read order.
     */
    public static final Creator<NaturezaOperacao> CREATOR = new Creator<NaturezaOperacao>() {
        @Override
        public NaturezaOperacao createFromParcel(Parcel in) {
            return new NaturezaOperacao(in);
        }

        @Override
        public NaturezaOperacao[] newArray(int size) {
            return new NaturezaOperacao[size];
        }
    };
    private int codigo;
    private String descricao;
    private boolean volume;
    private boolean faturamento;
    private boolean aluguel;
    private boolean bonificacao;
    private boolean vasilhame;
    private boolean amortizacao;
    private TipoNaturezaOperacao tipoBonificacao;
    private int codigoTipoMovimento;

    public NaturezaOperacao() {
    }

    /**
     * Sets only codigo, so every flag stays false, codigoTipoMovimento stays 0 and tipoBonificacao
     * stays null.
     */
    public NaturezaOperacao(int codigo) {
        setCodigo(codigo);
    }

    public boolean isAmortizacao() {
        return amortizacao;
    }

    public void setAmortizacao(boolean amortizacao) {
        this.amortizacao = amortizacao;
    }

    public boolean isBonificacao() {
        return bonificacao;
    }

    public void setBonificacao(boolean bonificacao) {
        this.bonificacao = bonificacao;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isVolume() {
        return volume;
    }

    public void setVolume(boolean volume) {
        this.volume = volume;
    }

    public boolean isFaturamento() {
        return faturamento;
    }

    public void setFaturamento(boolean faturamento) {
        this.faturamento = faturamento;
    }

    public boolean isAluguel() {
        return aluguel;
    }

    public boolean isVasilhame() {
        return vasilhame;
    }

    public void setVasilhame(boolean vasilhame) {
        this.vasilhame = vasilhame;
    }

    public void setAluguel(boolean aluguel) {
        this.aluguel = aluguel;
    }

    public TipoNaturezaOperacao getTipoBonificacao() {
        return tipoBonificacao;
    }

    public void setTipoBonificacao(TipoNaturezaOperacao tipoBonificacao) {
        this.tipoBonificacao = tipoBonificacao;
    }

    /**
     * True only when volume and faturamento are both set and aluguel is not; for example
     * volume=true, faturamento=true, aluguel=true gives false. bonificacao, vasilhame and
     * amortizacao play no part.
     */
    public boolean isOperacaoVenda() {
        return volume && faturamento && !aluguel;
    }

    /**
     * True only when none of volume, faturamento, bonificacao and aluguel is set, so a freshly
     * built instance with default flags answers true.
     */
    public boolean isOperacaoNaoBonificacao() {
        return !volume && !faturamento && !bonificacao && !aluguel;
    }

    /**
     * Depends on bonificacao and aluguel alone, so an instance with volume, faturamento and
     * bonificacao all set and aluguel clear answers true here and also to isOperacaoVenda.
     */
    public boolean isOperacaoBonificacao() {
         return bonificacao && !aluguel;
    }
    
	public int getCodigoTipoMovimento() {
		return codigoTipoMovimento;
	}

	public void setCodigoTipoMovimento(int codigoTipoMovimento) {
		this.codigoTipoMovimento = codigoTipoMovimento;
	}
	
	 /**
	  * Reads fields in exactly the order writeToParcel writes them, and each boolean comes back
	  * true only for byte 1; adding or reordering a field on one side without the other shifts
	  * every later read.
	  */
	 public NaturezaOperacao(Parcel in) {
	        codigo = in.readInt();
	        descricao = in.readString();
	        volume = in.readByte()==1;
	        faturamento = in.readByte()==1;
	        aluguel = in.readByte()==1;
	        bonificacao = in.readByte()==1;
	        vasilhame = in.readByte()==1;
	        amortizacao = in.readByte()==1;
	        // tipoBonificacao travels as a presence byte, then its int code rebuilt through getByCodigo.
	        tipoBonificacao = in.readByte()==1 ? TipoNaturezaOperacao.getByCodigo(in.readInt()) : null;
	        codigoTipoMovimento = in.readInt();
	    }

	    @Override
	    public int describeContents() {
	        // 0 declares that the parcel holds no file descriptors.
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel parcel, int i) {
	        parcel.writeInt(codigo);
	        parcel.writeString(descricao);
	        // Booleans go out as single bytes 1 or 0 and are decoded by comparison with 1 on the
	        // way back.
	        parcel.writeByte((byte)(volume ? 1 : 0));
	        parcel.writeByte((byte)(faturamento ? 1 : 0));
	        parcel.writeByte((byte)(aluguel ? 1 : 0));
	        parcel.writeByte((byte)(bonificacao ? 1 : 0));
	        parcel.writeByte((byte)(vasilhame ? 1 : 0));
	        parcel.writeByte((byte)(amortizacao ? 1 : 0));
	        // tipoBonificacao may be null, since the no-arg and int constructors leave it unset,
	        // so a presence byte precedes its code.
	        parcel.writeByte((byte)(tipoBonificacao != null ? 1 : 0));
	        if (tipoBonificacao != null) parcel.writeInt(tipoBonificacao.getCodigo());
	        parcel.writeInt(codigoTipoMovimento);
	    }		
}

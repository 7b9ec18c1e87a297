/*
 * Price entry with a sigla, a BigDecimal value, a min/max range, table and band codes, a selection
 * flag and an available balance. It can travel between Android components as Serializable or as
 * Parcelable. equals decides by sigla and value in a chain of cases, which validarValorEquals and
 * two special siglas change, while hashCode returns id. writeToParcel and the Parcel constructor
 * must keep the same field order and types. arredondar is a static helper that returns either the
 * given value or that value plus one cent.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.utils.NumberUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class Preco implements Serializable, Parcelable {
	
	private int id;
	private int codigo;
	private int minimo;
	private int maximo;
	private BigDecimal valor;
	private String sigla;
	private String nomeTabela;
	private int codigoTabelaPromax;
	private boolean seleciondo;
	private int codigoFaixa;
	/**
	 * When false, equals compares only the siglas once the null-sigla and null-value cases have
	 * been passed, ignoring value, minimo and maximo.
	 */
	private boolean validarValorEquals = true;
	private int saldoDisponivel  = -1;
	
	private boolean existeCriticaPrecoMinimo = false;

	public Preco() {}
	
	public Preco(String sigla) {
		this.sigla = sigla;
	}
	
	public Preco(int codigoFaixa) {
		this.codigoFaixa = codigoFaixa;
	}

	
	public Preco(String sigla, BigDecimal valor) {
		this.valor = valor;
		this.sigla = sigla;
	}

	public Preco(BigDecimal valor) {
		this.valor = valor;
	}

	public Preco(String sigla, BigDecimal valor,int min, int max) {
		this.minimo = min;
		this.maximo = max;
		this.valor = valor;
		this.sigla = sigla;
	}
	
	public Preco(String sigla, BigDecimal valor,int min, int max,int codigo,String nomeTabela, int codigoTabelaPromax) {
		this.minimo = min;
		this.maximo = max;
		this.valor = valor;
		this.sigla = sigla;
		this.setCodigo(codigo);
		this.setNomeTabela(nomeTabela);
		this.setCodigoTabelaPromax(codigoTabelaPromax);
	}
	
	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public int getMinimo() {
		return minimo;
	}

	public void setMinimo(int minimo) {
		this.minimo = minimo;
	}

	public int getMaximo() {
		return maximo;
	}

	public void setMaximo(int maximo) {
		this.maximo = maximo;
	}
	
	public BigDecimal getValor() {
		return this.valor;
	}

	public void setValor(BigDecimal preco) {
		this.valor = preco;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	
	public boolean isValidarValorEquals() {
		return validarValorEquals;
	}

	public int getCodigoFaixa() {
		return codigoFaixa;
	}

	public void setCodigoFaixa(int codigoFaixa) {
		this.codigoFaixa = codigoFaixa;
	}

	public void setValidarValorEquals(boolean validarValorEquals) {
		this.validarValorEquals = validarValorEquals;
	}
	
	/**
	 * The result is always either valor unchanged or valor + 0.01, never the rounded value itself.
	 */
	public static BigDecimal arredondar(BigDecimal valor){
		BigDecimal arredondado = NumberUtils.arredondarValor(valor);
		BigDecimal inteiro = NumberUtils.multiplicar(arredondado,100);
		// The rounded value is scaled by 100 through NumberUtils and tested mod 2, and a nonzero
		// remainder triggers the extra cent.
		boolean incremento = NumberUtils.mod(inteiro,2).compareTo(BigDecimal.ZERO) != 0;
		// The cent is added to the original valor, not to arredondado.
		return  incremento ?  valor.add(new BigDecimal("0.01")) : valor;
	}
	
	/**
	 * Cases are tried in order. With no value but a sigla, only the siglas must match. With no
	 * sigla, both values must be set and compare equal, so 10.0 equals 10.00; otherwise a null
	 * sigla never matches. With a sigla and validarValorEquals false, only the siglas are
	 * compared. The ACAO_COBERTURA and MINIMO_ESCALONADO siglas also require equal minimo and
	 * maximo. For any sigla, the other value must compare equal or be null. The getClass() check
	 * keeps subclasses from equalling a Preco.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Preco preco = (Preco) o;

		if (getValor() == null && getSigla() != null && getSigla().equals(preco.getSigla()) ) {
			return true;
		}else if (getSigla() == null && getValor() != null && preco.getValor() != null && (getValor().compareTo(preco.getValor()) == 0)){
			return true;
		}else if (getSigla() == null) {
			return false;
		}else if(!this.validarValorEquals){
			return this.sigla.equals(preco.getSigla());
		}else if(getSigla().equals(preco.getSigla()) &&
				(getSigla().equals(TipoPreco.ACAO_COBERTURA.getSigla()) ||
						getSigla().equals(TipoPreco.MINIMO_ESCALONADO.getSigla()))){
			return  (preco.getValor() == null || getValor().compareTo(preco.getValor()) == 0) &&
					getMinimo() == preco.getMinimo() &&
					getMaximo() == preco.getMaximo();
		}else if(getSigla().equals(preco.getSigla())){
			return  preco.getValor() == null || getValor().compareTo(preco.getValor()) == 0;
		}

		return false;
	}

	@Override
	public int hashCode() {
		return id;
	}

	public boolean isSeleciondo() {
		return seleciondo;
	}

	public void setSeleciondo(boolean seleciondo) {
		this.seleciondo = seleciondo;
	}

	public void setNomeTabela(String nomeTabela) {
		this.nomeTabela = nomeTabela;
	}
	
	public String getNomeTabela(){
		return nomeTabela;
	}

	public void setCodigoTabelaPromax(int codigoTabelaPromax) {
		this.codigoTabelaPromax = codigoTabelaPromax;
	}
	
	public int getCodigoTabelaPromax(){
		return codigoTabelaPromax;
	}

	//region Parcelable
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the exact order the Parcel constructor reads. valor must be non-null and travels
	 * as a double, so its scale is lost: 2.50 comes back as 2.5.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(codigo);
		dest.writeInt(minimo);
		dest.writeInt(maximo);
		dest.writeDouble(valor.doubleValue());
		dest.writeString(sigla);
		dest.writeInt(codigoFaixa);
		dest.writeString(nomeTabela);
		dest.writeInt(codigoTabelaPromax);
		dest.writeByte((byte) (seleciondo ? 1 : 0));
		dest.writeByte((byte) (validarValorEquals ? 1 : 0));
		dest.writeInt(saldoDisponivel);
		dest.writeByte((byte) (existeCriticaPrecoMinimo ? 1 : 0));
	}

	/**
	 * Android looks up this static field by name to rebuild Preco objects and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<Preco> CREATOR = new Parcelable.Creator<Preco>() {

		@Override
		public Preco createFromParcel(Parcel in) {
			return new Preco(in);
		}

		@Override
		public Preco[] newArray(int size) {
			return new Preco[size];
		}
	};

	/**
	 * Reads the fields in the order writeToParcel wrote them, and a mismatch in order or type
	 * shifts every later read. Any nonzero byte reads back as true.
	 */
	public Preco(Parcel in) {
		id = in.readInt();
		codigo = in.readInt();
		minimo = in.readInt();
		maximo = in.readInt();
		valor = BigDecimal.valueOf(in.readDouble());
		sigla = in.readString();
		codigoFaixa = in.readInt();
		nomeTabela = in.readString();
		codigoTabelaPromax = in.readInt();
		seleciondo = in.readByte() != 0;
		validarValorEquals = in.readByte() != 0; 
		saldoDisponivel = in.readInt();
		existeCriticaPrecoMinimo = in.readByte() != 0;
	}
	//endregion

	public int getSaldoDisponivel() {
		return saldoDisponivel;
	}

	public void setSaldoDisponivel(int saldoDisponivel) {
		this.saldoDisponivel = saldoDisponivel;
	}

	public boolean isExisteCriticaPrecoMinimo() {
		return existeCriticaPrecoMinimo;
	}

	public void setExisteCriticaPrecoMinimo(boolean existeCriticaPrecoMinimo) {
		this.existeCriticaPrecoMinimo = existeCriticaPrecoMinimo;
	}

}

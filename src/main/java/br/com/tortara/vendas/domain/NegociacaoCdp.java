/*
 * Carries the terms of a payment negotiation for a client: a day range, the negotiation type,
 * interest and fine rates with the amounts applied, the amortization kind, payment frequency,
 * installment count and values, first due date, e-mail, future interest and a fee value. Three
 * nested enums map short codes to constants, each with a static lookup built once when the enum
 * loads. Most fields are boxed types, so null means not set. The setters for enum-typed fields
 * take the raw code or sigla and translate it with if-chains rather than through the lookups.
 */
package br.com.tortara.vendas.domain;

import android.util.SparseArray;

import java.util.Date;
import java.util.HashMap;

public class NegociacaoCdp {
	public enum Frequencia {
		SEMANAL("S"), QUINZENAL("Q"), MENSAL("M");
		
		/**
		 * Filled by the static block below, which runs after all constants are built, so values()
		 * is complete; keys are compared case-sensitively, so "s" finds nothing.
		 */
		private static final HashMap<String, Frequencia> lookup = new HashMap<String, Frequencia>(); 
		static  { 
		      for (Frequencia tm : Frequencia.values()) { 
		         lookup.put(tm.getSigla(), tm); 
		      } 
		 } 					
		
		private String sigla;			
		
		Frequencia(String sigla) {
			this.sigla = sigla;		
		}
		
		public String getSigla() {
			return sigla;
		}

		
		/**
		 * Returns null for a null or unknown sigla, since HashMap.get returns null for an absent
		 * key.
		 */
		public static Frequencia getBySigla(String sigla) {
			return lookup.get(sigla);
		}
		
	}
	
	public enum Amortizacao {
		TOTAL("T"), PARCIAL("P");
		
		/**
		 * Built the same way as the Frequencia lookup: sigla to constant, null for anything else.
		 */
		private static final HashMap<String, Amortizacao> lookup = new HashMap<String, Amortizacao>(); 
		static  { 
		      for (Amortizacao tm : Amortizacao.values()) { 
		         lookup.put(tm.getSigla(), tm); 
		      } 
		 } 					
		
		private String sigla;			
		
		Amortizacao(String sigla) {
			this.sigla = sigla;		
		}				
		
		public String getSigla() {
			return sigla;
		}

		
		public static Amortizacao getBySigla(String sigla) {
			return lookup.get(sigla);
		}
		
	}	
	
	public enum Negociacao {
		
		/**
		 * PARCELAMENTO_FIXO and PARCELAMENTO_VARIAVEL share the same descricao, so only codigo
		 * tells the two apart.
		 */
		BOLETO(1, "Pagamento Parcela Única"), AMORTIZACAO(2, "Amortização Total"), PARCELAMENTO_FIXO(3, "Pagamento Parcelado"),
		PARCELAMENTO_VARIAVEL(4, "Pagamento Parcelado");
		
		/**
		 * SparseArray keyed by the int codigo avoids boxing keys; get returns null for a codigo
		 * with no constant, such as 0 or 5.
		 */
		private static final SparseArray<Negociacao> lookup = new SparseArray<Negociacao>();
		static  { 
			for (Negociacao tm : Negociacao.values()) { 
				lookup.put(tm.getCodigo(), tm); 
			}
		}
		
		private int codigo;
		private String descricao;				
		
		Negociacao(int codigo, String descricao) {
			this.codigo = codigo;
			this.descricao = descricao;			
		}

		public int getCodigo() {
			return codigo;
		}

		public String getDescricao() {
			return descricao;
		}	
		
		public static Negociacao getByCodigo(int codigo) {
			return lookup.get(codigo);
		}
	}
	
	/**
	 * Boxed fields start null rather than 0 or false, so callers must check for null before
	 * unboxing; getTemEntrada, for one, can return null.
	 */
	private Integer codigoCliente;
	private Integer diasInicial;
	private Integer diasFinal;
	private Negociacao tipoNegociacao;
	private Double percentualJuros;
	/**
	 * Sits next to percentualJuros, which holds the rate, while this field holds an amount;
	 * nothing in the class computes one from the other.
	 */
	private Double valorJurosUtilizado; 
	private Double percentualMulta;		
	private Double valorMultaUtilizado; 
	private Amortizacao tipoAmortizacao;
	private Frequencia frequenciaPagamentos;
	private Integer numeroParcelas;
	private Boolean temEntrada;
	private Double valorParcelaInicial;
	private Double valorOutrasParcelas;
	private Date primeiroVencimento;
	private String email;
	private Double jurosFuturos;
	private Double valorTarifa;

	public Integer getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(Integer codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public Integer getDiasInicial() {
		return diasInicial;
	}

	public void setDiasInicial(Integer diasInicial) {
		this.diasInicial = diasInicial;
	}

	public Integer getDiasFinal() {
		return diasFinal;
	}

	public void setDiasFinal(Integer diasFinal) {
		this.diasFinal = diasFinal;
	}

	public NegociacaoCdp.Negociacao getTipoNegociacao() {
		return tipoNegociacao;
	}

	/**
	 * Compares the unboxed code with each constant's codigo; null clears the field, while a code
	 * with no match, such as 7, leaves the previous value in place.
	 */
	public void setTipoNegociacao(Integer codigo) {
		if (codigo == null) {
			this.tipoNegociacao = null;
		} else if (codigo == Negociacao.BOLETO.getCodigo()) {
			this.tipoNegociacao = Negociacao.BOLETO;
		} else if (codigo == Negociacao.AMORTIZACAO.getCodigo()) {
			this.tipoNegociacao = Negociacao.AMORTIZACAO;
		} else if (codigo == Negociacao.PARCELAMENTO_FIXO.getCodigo()) {
			this.tipoNegociacao = Negociacao.PARCELAMENTO_FIXO;
		} else if (codigo == Negociacao.PARCELAMENTO_VARIAVEL.getCodigo()) {
			this.tipoNegociacao = Negociacao.PARCELAMENTO_VARIAVEL;
		}
	}

	public Double getPercentualJuros() {
		return percentualJuros;
	}

	public void setPercentualJuros(Double percentualJuros) {
		this.percentualJuros = percentualJuros;
	}
	
	public Double getPercentualMulta() {
		return percentualMulta;
	}

	public void setPercentualMulta(Double percentualMulta) {
		this.percentualMulta = percentualMulta;
	}	

	public Double getValorJurosUtilizado() {
		return valorJurosUtilizado;
	}

	public void setValorJurosUtilizado(Double valorJurosUtilizado) {
		this.valorJurosUtilizado = valorJurosUtilizado;
	}

	public Double getValorMultaUtilizado() {
		return valorMultaUtilizado;
	}

	public void setValorMultaUtilizado(Double valorMultaUtilizado) {
		this.valorMultaUtilizado = valorMultaUtilizado;
	}	

	public Amortizacao getTipoAmortizacao() {
		return tipoAmortizacao;
	}

	/**
	 * sigla.equals is exact, so "T" gives TOTAL while "t" matches nothing and keeps the earlier
	 * value; null clears the field.
	 */
	public void setTipoAmortizacao(String sigla) {
		if (sigla == null) {
			this.tipoAmortizacao = null;
		} else if (sigla.equals(Amortizacao.TOTAL.getSigla())) {
			this.tipoAmortizacao = Amortizacao.TOTAL;
		} else if (sigla.equals(Amortizacao.PARCIAL.getSigla())) {
			this.tipoAmortizacao = Amortizacao.PARCIAL;
		} 
	}
	
	public Frequencia getFrequenciaPagamentos() {
		return frequenciaPagamentos;
	}

	/**
	 * Same rule as setTipoAmortizacao: null clears, "M", "Q" or "S" select MENSAL, QUINZENAL or
	 * SEMANAL, and any other string leaves the field unchanged.
	 */
	public void setFrequenciaPagamentos(String sigla) {
		if (sigla == null) {
			this.frequenciaPagamentos = null;
		} else if (sigla.equals(Frequencia.MENSAL.getSigla())) {
			this.frequenciaPagamentos = Frequencia.MENSAL;
		} else if (sigla.equals(Frequencia.QUINZENAL.getSigla())) {
			this.frequenciaPagamentos = Frequencia.QUINZENAL;
		} else if (sigla.equals(Frequencia.SEMANAL.getSigla())) {
			this.frequenciaPagamentos = Frequencia.SEMANAL;
		}							
	}

	public Integer getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(Integer numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	public Boolean getTemEntrada() {
		return temEntrada;
	}

	public void setTemEntrada(Boolean temEntrada) {
		this.temEntrada = temEntrada;
	}

	public Double getValorParcelaInicial() {
		return valorParcelaInicial;
	}

	public void setValorParcelaInicial(Double valorParcelaInicial) {
		this.valorParcelaInicial = valorParcelaInicial;
	}

	public Double getValorOutrasParcelas() {
		return valorOutrasParcelas;
	}

	public void setValorOutrasParcelas(Double valorOutrasParcelas) {
		this.valorOutrasParcelas = valorOutrasParcelas;
	}

	public Date getPrimeiroVencimento() {
		return primeiroVencimento;
	}

	public void setPrimeiroVencimento(Date primeiroVencimento) {
		this.primeiroVencimento = primeiroVencimento;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

    public Double getJurosFuturos() {
        return jurosFuturos;
    }

    public void setJurosFuturos(Double jurosFuturos) {
        this.jurosFuturos = jurosFuturos;
    }

    public Double getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(Double valorTarifa) {
        this.valorTarifa = valorTarifa;
    }
}

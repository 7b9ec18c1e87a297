/*
 * Mutable record of a client's adhesion to a focus table for one product and package, holding
 * volume, amount targets, response limits and dates. It has no logic: every getter returns its
 * field and every setter stores the value given, with no checks. The int fields start at 0, and
 * the BigDecimal and Date fields start null.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

public class AdesaoFoco
{
	private int codigoCliente;
	
	private int codigoTabelaFoco;
	
	private int embalagem;
	
	private int codigoProduto;
	
	/**
	 * Average volume is held as an int, so any fraction must be dropped or rounded before it is
	 * set.
	 */
	private int volMedio;
	
	/**
	 * BigDecimal amounts are stored as given and keep whatever scale the caller used.
	 */
	private BigDecimal ttcMeta;
	
	private BigDecimal ttvPolitica;
	
	private int mbv;
	
	/**
	 * The getter hands out this same Date object, so a caller that changes it also changes this
	 * record.
	 */
	private Date indiponivel;
	
	private boolean mostraFluxo;
	
	private int codigoTabelaPromax;
	
	/**
	 * As with indiponivel, this Date is stored and returned without copying.
	 */
	private Date dataAdesao;
	
	/**
	 * The minimum and maximum response values are independent fields; nothing here keeps the
	 * minimum at or below the maximum.
	 */
	private BigDecimal valorMinimoResposta;
	
	private BigDecimal valorMaximoResposta;

	private BigDecimal ttcColeta;

	/**
	 * A separate int from codigoProduto, and 0 until set.
	 */
	private int codigoTipoProduto;

	public int getCodigoCliente()
	{
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente)
	{
		this.codigoCliente = codigoCliente;
	}

	public int getCodigoTabelaFoco()
	{
		return codigoTabelaFoco;
	}

	public void setCodigoTabelaFoco(int codigoTabelaFoco)
	{
		this.codigoTabelaFoco = codigoTabelaFoco;
	}

	public int getEmbalagem()
	{
		return embalagem;
	}

	public void setEmbalagem(int embalagem)
	{
		this.embalagem = embalagem;
	}

	public int getCodigoProduto()
	{
		return codigoProduto;
	}

	public void setCodigoProduto(int codigoProduto)
	{
		this.codigoProduto = codigoProduto;
	}

	public int getVolMedio()
	{
		return volMedio;
	}

	public void setVolMedio(int volMedio)
	{
		this.volMedio = volMedio;
	}

	public BigDecimal getTtcMeta()
	{
		return ttcMeta;
	}

	public void setTtcMeta(BigDecimal ttcMeta)
	{
		this.ttcMeta = ttcMeta;
	}

	public BigDecimal getTtvPolitica()
	{
		return ttvPolitica;
	}

	public void setTtvPolitica(BigDecimal ttvPolitica)
	{
		this.ttvPolitica = ttvPolitica;
	}

	public int getMbv()
	{
		return mbv;
	}

	public void setMbv(int mbv)
	{
		this.mbv = mbv;
	}

	public Date getIndiponivel()
	{
		return indiponivel;
	}

	public void setIndiponivel(Date indiponivel)
	{
		this.indiponivel = indiponivel;
	}

	public boolean isMostraFluxo()
	{
		return mostraFluxo;
	}

	public void setMostraFluxo(boolean mostraFluxo)
	{
		this.mostraFluxo = mostraFluxo;
	}

	public int getCodigoTabelaPromax()
	{
		return codigoTabelaPromax;
	}

	public void setCodigoTabelaPromax(int codigoTabelaPromax)
	{
		this.codigoTabelaPromax = codigoTabelaPromax;
	}

	public BigDecimal getTtcColeta()
	{
		return ttcColeta;
	}

	public void setTtcColeta(BigDecimal ttcColeta)
	{
		this.ttcColeta = ttcColeta;
	}

	public Date getDataAdesao()
	{
		return dataAdesao;
	}

	public void setDataAdesao(Date dataAdesao)
	{
		this.dataAdesao = dataAdesao;
	}

	public BigDecimal getValorMinimoResposta()
	{
		return valorMinimoResposta;
	}

	public void setValorMinimoResposta(BigDecimal valorMinimoResposta)
	{
		this.valorMinimoResposta = valorMinimoResposta;
	}

	public BigDecimal getValorMaximoResposta()
	{
		return valorMaximoResposta;
	}

	public void setValorMaximoResposta(BigDecimal valorMaximoResposta)
	{
		this.valorMaximoResposta = valorMaximoResposta;
	}

	public int getCodigoTipoProduto()
	{
		return codigoTipoProduto;
	}

	public void setCodigoTipoProduto(int codigoTipoProduto)
	{
		this.codigoTipoProduto = codigoTipoProduto;
	}
}

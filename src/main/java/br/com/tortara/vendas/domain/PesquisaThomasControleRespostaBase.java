/*
 * Common state of a PDV Thomas answer control: record code, client, survey, pilar, the date
 * surveyed and the survey's start and end times, an optional reason for not surveying, and a
 * description. Subclasses supply carregarControleResposta, which validarDataInicioFimPesquisa uses
 * to fetch the stored record and restore its times when isDataInicioFimPesquisaValida rejects the
 * new span.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.repositories.IPesquisaThomasRepository;
import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public abstract class PesquisaThomasControleRespostaBase
{
	/**
	 * Null until the control has a stored record; isRespondida depends on this.
	 */
	private Integer codigo;
	private int codigoCliente;
	private int codigoPesquisa;
	private PesquisaThomasPilar pilar;
	private Date dataPesquisado;
	private Date dataInicioPesquisa;
	private Date dataFimPesquisa;
	private Integer codigoMotivoNaoPesquisa;
	private String descricao;

	public Integer getCodigo()
	{
		return codigo;
	}

	public void setCodigo(Integer codigo)
	{
		this.codigo = codigo;
	}

	public int getCodigoPesquisa()
	{
		return codigoPesquisa;
	}

	public void setCodigoPesquisa(int codigoPesquisa)
	{
		this.codigoPesquisa = codigoPesquisa;
	}

	public PesquisaThomasPilar getPilar()
	{
		return pilar;
	}

	/**
	 * Builds a new pilar object carrying only the given code, replacing any pilar set before.
	 */
	public void setPilar(int codigoPilar)
	{
		PesquisaThomasPilar pesquisaPilar = new PesquisaThomasPilar();
		pesquisaPilar.setCodigo(codigoPilar);
		setPilar(pesquisaPilar);
	}

	public void setPilar(PesquisaThomasPilar pilar)
	{
		this.pilar = pilar;
	}

	public int getCodigoCliente()
	{
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente)
	{
		this.codigoCliente = codigoCliente;
	}

	public Date getDataPesquisado()
	{
		return dataPesquisado;
	}

	public void setDataPesquisado(Date dataPesquisado)
	{
		this.dataPesquisado = dataPesquisado;
	}

	public Date getDataInicioPesquisa()
	{
		return dataInicioPesquisa;
	}

	public void setDataInicioPesquisa(Date dataInicioPesquisa)
	{
		this.dataInicioPesquisa = dataInicioPesquisa;
	}

	public Date getDataFimPesquisa()
	{
		return dataFimPesquisa;
	}

	public void setDataFimPesquisa(Date dataFimPesquisa)
	{
		this.dataFimPesquisa = dataFimPesquisa;
	}

	public Integer getCodigoMotivoNaoPesquisa()
	{
		return codigoMotivoNaoPesquisa;
	}

	public void setCodigoMotivoNaoPesquisa(Integer codigoMotivoNaoPesquisa)
	{
		this.codigoMotivoNaoPesquisa = codigoMotivoNaoPesquisa;
	}

	public String getDescricao()
	{
		return descricao;
	}

	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
	}

	public boolean isRespondida()
	{
		return this.codigo != null;
	}

	/**
	 * A reason for not surveying overrides any times: both are cleared first, so the span check
	 * below is skipped. When both times exist the stored record is loaded, and if it exists and
	 * the new span fails validation, its dataPesquisado and both times are restored. Without a
	 * stored record the originals stay null and the check always passes.
	 */
	protected void validarDataInicioFimPesquisa(IPesquisaThomasRepository repositoryWeb)
	{
		if (getCodigoMotivoNaoPesquisa() != null)
		{
			setDataInicioPesquisa(null);
			setDataFimPesquisa(null);
		}

		if (getDataInicioPesquisa() != null && getDataFimPesquisa() != null)
		{
			Date dataInicioPesquisaOriginal = null;
			Date dataFimPesquisaOriginal = null;

			PesquisaThomasControleRespostaBase temp = carregarControleResposta(repositoryWeb);
			if (temp != null)
			{
				dataInicioPesquisaOriginal = temp.getDataInicioPesquisa();
				dataFimPesquisaOriginal = temp.getDataFimPesquisa();
			}

			// Datas invalidas: restaura as datas ja gravadas
			if (!isDataInicioFimPesquisaValida(repositoryWeb, dataInicioPesquisaOriginal, dataFimPesquisaOriginal) && temp != null)
			{
				setDataPesquisado(temp.getDataPesquisado());
				setDataInicioPesquisa(dataInicioPesquisaOriginal);
				setDataFimPesquisa(dataFimPesquisaOriginal);
			}
		}
	}

	protected abstract PesquisaThomasControleRespostaBase carregarControleResposta(IPesquisaThomasRepository repositoryWeb);

	/**
	 * Valid unless both originals exist and the new span either exceeds the parameter minutes or
	 * is shorter than the stored span. Example: stored 10, new 25, parameter 20 gives 25 > 20,
	 * invalid; new 8 gives 10 > 8, invalid; new 15 passes. Without parameters the limit is
	 * Integer.MAX_VALUE, leaving only the shorter-span test.
	 */
	public boolean isDataInicioFimPesquisaValida(IPesquisaThomasRepository repositoryWeb,
												 Date dataInicioOriginal,
												 Date dataFimOriginal)
	{
		if (dataInicioOriginal != null && dataFimOriginal != null)
		{
			long diferencaMinutosAtual = Data.getDiferencaMinutos(getDataInicioPesquisa(), getDataFimPesquisa());
			long diferencaMinutosOriginal = Data.getDiferencaMinutos(dataInicioOriginal, dataFimOriginal);

			PesquisaThomasParametros pesquisaParametros =
					repositoryWeb.carregarParametros();

			long diferencaPermitidaMinutos = pesquisaParametros != null ?
					pesquisaParametros.getIntervalorMinimoMinutosTempoPesquisa() : Integer.MAX_VALUE;
			if (diferencaMinutosAtual > diferencaPermitidaMinutos ||
				diferencaMinutosOriginal > diferencaMinutosAtual)
				return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "codigo:" + codigo + "\n" +
			   "codigoCliente:" + codigoCliente + "\n" +
			   "dataPesquisado:" + dataPesquisado + "\n" +
			   "dataInicioPesquisa:" + dataInicioPesquisa + "\n" +
			   "dataFimPesquisa:" + dataFimPesquisa + "\n" +
			   "codigoMotivoNaoPesquisa:" + codigoMotivoNaoPesquisa + "\n";
	}
}

/*
 * Groups one client's PDV Thomas answer controls, keyed by pilar, product type and packaging
 * family, plus a list of extra answers. Controls join through adicionarPesquisa, which links each
 * back to this group. getControleResposta finds a control by its three keys.
 * incluirOuAlterarPesquisas writes all controls and extras through the web connector, then loads
 * and stores the client's survey status.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.StatusPesquisaThomas;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Agrupador de respostas de uma pesquisa PDV Thomas, sendo uma pesquisa para
 * cada grupo de pilar e familia, mais respostas extras
 */
public final class PesquisaThomasAgrupadorControleResposta
{
	/**
	 * Final, so the list object is never replaced; getPesquisas hands out this same list, and
	 * items added to it directly skip the client-code fill and back-link of adicionarPesquisa.
	 */
	private final List<PesquisaThomasControleResposta> pesquisas = new ArrayList<>();

	private int codigoCliente;
	private List<PesquisaThomasControleRespostaExtra> pesquisaExtra = null;

	public List<PesquisaThomasControleResposta> getPesquisas()
	{
		return pesquisas;
	}

	/**
	 * Adiciona uma resposta da pesquisa, preenchendo o codigo do cliente
	 * (quando ausente) e o agrupador
	 */
	public void adicionarPesquisa(PesquisaThomasControleResposta item)
	{
		// A zero client code counts as unset and takes the group's; a group code set later reaches
		// items already added only when incluirOuAlterarPesquisas runs.
		if (item.getCodigoCliente() == 0)
			item.setCodigoCliente(getCodigoCliente());
		this.pesquisas.add(item);
		item.setAgrupador(this);
	}

	public int getCodigoCliente()
	{
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente)
	{
		this.codigoCliente = codigoCliente;
	}

	public PesquisaThomasControleRespostaExtra getPesquisaExtra()
	{
		return null;
	}

	public void setPesquisaExtra(List<PesquisaThomasControleRespostaExtra> pesquisaExtra)
	{
		this.pesquisaExtra = pesquisaExtra;
	}

	/**
	 * Linear scan returning the first control whose pilar code, product type code and family all
	 * match, or null; the family goes through NumberUtils.equals because == on two Integer objects
	 * compares references.
	 */
	public PesquisaThomasControleResposta getControleResposta(
			int codigoPilar,
			int codigoTipoProduto,
			Integer codigoFamiliaEmbalagem)
	{
		for (PesquisaThomasControleResposta ct : this.pesquisas)
		{
			int tmpCodigoPilar = ct.getPilar().getCodigo();
			Integer tmpCodigoFamiliaEmbalagem = ct.getCodigoFamiliaEmbalagem();
			TipoProduto tipoProduto = ct.getTipoProduto();
			if (tmpCodigoPilar == codigoPilar &&
					NumberUtils.equals(tmpCodigoFamiliaEmbalagem, codigoFamiliaEmbalagem) &&
					tipoProduto.getCodigo() == codigoTipoProduto)
				return ct;
		}

		return null;
	}

	@Override
	public String toString()
	{
		return "codigoCliente=" + codigoCliente + "\n" +
				"pesquisaExtra=" + pesquisaExtra + "\n" +
				"pesquisas=" + pesquisas.size() + "\n";
	}

	/**
	 * Inclui ou altera as respostas de uma pesquisa, e atualiza o status
	 * @param repositoryWeb
	 */
	public StatusPesquisaThomas incluirOuAlterarPesquisas(ConectorWebBD repositoryWeb)
	{
		int codigoCliente = getCodigoCliente();

		// Controls always get the group's client code, while extras below keep a nonzero code of
		// their own.
		for (PesquisaThomasControleResposta pesquisa : getPesquisas())
		{
			pesquisa.setCodigoCliente(codigoCliente);
			pesquisa.incluirOuAlterar(repositoryWeb);
		}

		if (this.pesquisaExtra != null && CollectionUtils.isNotEmpty(this.pesquisaExtra))
		{
			for (PesquisaThomasControleRespostaExtra extra : this.pesquisaExtra)
			{
				if (extra.getCodigoCliente() == 0)
					extra.setCodigoCliente(codigoCliente);
				extra.incluirOuAlterar(repositoryWeb);
			}
		}

		// The status is loaded only after every answer has been written, then stored back together
		// with the download indicator.
		IClienteRepository clienteRepositoryWeb = new ClienteRepository(repositoryWeb);
		StatusPesquisaThomas statusPesquisaThomas = clienteRepositoryWeb
				.carregarStatusPesquisaThomas(codigoCliente);
		clienteRepositoryWeb.alterarIndicadorDescarga(codigoCliente);
		clienteRepositoryWeb.alterarStatusPesquisaThomas(codigoCliente, statusPesquisaThomas);

		return statusPesquisaThomas;
	}
}

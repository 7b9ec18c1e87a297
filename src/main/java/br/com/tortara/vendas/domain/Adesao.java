/*
 * Groups the ProdutoAdesao entries of one package under a focus table name and derives state from
 * them. Adhesion is read from the first product, and unavailability from any product that has a
 * date.
 */
package br.com.tortara.vendas.domain;

import java.util.Date;
import java.util.List;

public class Adesao
{

	private String nomeEmbalagem;
	private String tipoProduto;
	private int numeroEmbalagem;
	private List<ProdutoAdesao> produtos;
	private String nomeTabelaFoco;

	public Adesao(String nomeEmbalagem, int numeroEmbalagem,
			List<ProdutoAdesao> produtos, String nomeTabelaFoco, String tipoProduto)
	{
		this.nomeEmbalagem = nomeEmbalagem;
		this.tipoProduto = tipoProduto;
		this.numeroEmbalagem = numeroEmbalagem;
		this.produtos = produtos;
		this.nomeTabelaFoco = nomeTabelaFoco;
	}

	public String getNomeEmbalagem()
	{
		return nomeEmbalagem;
	}

	public String getTipoProduto()
	{
		return tipoProduto;
	}

	public int getNumeroEmbalagem()
	{
		return numeroEmbalagem;
	}

	public List<ProdutoAdesao> getProdutos()
	{
		return produtos;
	}

	public void setProdutos(List<ProdutoAdesao> produtos)
	{
		this.produtos = produtos;
	}

	public String getNomeTabelaFoco()
	{
		return nomeTabelaFoco;
	}

	public boolean isAderido()
	{
		// Only the first product decides; a null or empty list counts as not adhered.
		if (produtos != null && !produtos.isEmpty())
			return produtos.get(0).isAderido();
		return false;
	}

	public boolean isIndisponivel()
	{
		// Returns true as soon as one product has an unavailability date; unlike isAderido, a null
		// list throws NullPointerException here.
		for (ProdutoAdesao produto : produtos)
		{
			if (produto.getDataIndisponivel() != null)
			{
				return true;
			}
		}
		return false;
	}

	public Date getMaxDataIndisponivel()
	{
		Date maxDate = null;
		// Keeps the latest unavailability date and returns null when no product has one; on equal
		// dates, the first one found stays.
		for (ProdutoAdesao produto : produtos)
		{
			if (produto.getDataIndisponivel() != null)
			{
				if (maxDate == null)
				{
					maxDate = produto.getDataIndisponivel();
				}
				else if (produto.getDataIndisponivel().after(maxDate))
				{
					maxDate = produto.getDataIndisponivel();
				}
			}
		}
		return maxDate;
	}
}

/*
 * Immutable pair of a group code and a non-adhesion reason code: both fields are final and set
 * once by the constructor, and toString prints both values.
 */
package br.com.tortara.vendas.domain;

public final class AdesaoPrazaoDescarga {
	private final int codigoGrupo;
	private final int codigoMotivoNaoAdesao;

	public AdesaoPrazaoDescarga(int codigoGrupo, int codigoMotivoNaoAdesao)
	{
		this.codigoGrupo = codigoGrupo;
		this.codigoMotivoNaoAdesao = codigoMotivoNaoAdesao;
	}

	public int getCodigoGrupo()
	{
		return codigoGrupo;
	}

	public int getCodigoMotivoNaoAdesao()
	{
		return codigoMotivoNaoAdesao;
	}

	@Override
	public String toString()
	{
		return "AdesaoPrazaoDescarga [codigoGrupo=" + codigoGrupo + ", codigoMotivoNaoAdesao=" + codigoMotivoNaoAdesao
				+ "]";
	}
}

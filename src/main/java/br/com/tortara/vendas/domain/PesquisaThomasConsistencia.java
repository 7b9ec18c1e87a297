/*
 * Describes one inconsistency found while checking a PDV Thomas survey: its type, a user-facing
 * message, the pilar, product type, packaging family, survey, question and product it concerns,
 * whether the survey may still be concluded, and a maintenance flag. Instances are immutable and
 * come only from static factories, one per situation, each fixing the type, the message and the
 * conclude flag while the caller supplies the codes and the maintenance flag. Factories tied to a
 * product fill the message's %s with the product name.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasTipoInconsistenciaResposta;

/**
 * Consistencias encontradas em uma pesquisa PDV Thomas
 */
public final class PesquisaThomasConsistencia
{
	/**
	 * Message texts shown to the user; those with %s go through String.format with the product
	 * name, so the TTV text with name X becomes "TTV obrigatório para o produto 'X'.".
	 */
	private static final String MENSAGEM_NENHUM_PRODUTO_TORTARA_PREENCHIDO = "Produtos Tortara não informados.";
	private static final String MENSAGEM_PONTO_EXCLUSIVO_TORTARA = "Cliente exclusivo Tortara para o tipo de produto/embalagem pesquisada?";
	private static final String MENSAGEM_TTV_NAO_INFORMADO = "TTV obrigatório para o produto '%s'.";
	private static final String MENSAGEM_TTC_NAO_INFORMADO = "TTC obrigatório para o produto '%s'.";
	private static final String MENSAGEM_TTC_OU_TTV_INCONSISTENTE = "TTC ou TTV do produto '%s' inconsistente.";
	private static final String MENSAGEM_TTC_OU_TTV_NAO_INFORMADOS_PESQUISA_VOLUME_ATIVA = "Produto '%s' sem preço pesquisado, porém há volume informado.";
	private static final String MENSAGEM_TTC_OU_TTV_NAO_INFORMADOS_HISTORICO_VOLUME = "Preço não informado para '%s', porém há histórico de volume.";
	private static final String MENSAGEM_VOLUME_NAO_INFORMADO_PRECO = "Volume não informado para o produto '%s', porém há preço informado.";
	private static final String MENSAGEM_VOLUME_NAO_INFORMADO_HISTORICO_VOLUME = "Venda não informada para '%s', porém há histórico de volume.";
	private static final String MENSAGEM_VOLUME_FORA_VARIACAO = "Volume pesquisado inconsistente.";

	/**
	 * Marks a code that does not apply. The volume-sum result has no product, and the
	 * PDV-exclusive and no-Tortara-product results have neither question nor product.
	 */
	public static final int NENHUM_CODIGO = -1;

	/**
	 * Type and message are set as a fixed pair by each factory, so they always agree within an
	 * instance.
	 */
	private final PesquisaThomasTipoInconsistenciaResposta tipoInconsistencia;
	private final String mensagemInconsistencia;

	/**
	 * Codes locating the problem in the survey; codigoPergunta and codigoProduto hold
	 * NENHUM_CODIGO when the factory has no question or product to report.
	 */
	private final int codigoPilar;
	private final int codigoTipoProduto;
	private final int codigoFamiliaEmbalagem;
	private final int codigoPesquisa;
	private final int codigoPergunta;
	private final int codigoProduto;

	/**
	 * permiteConcluir false marks a blocking problem: the TTV, TTC, price-missing-with-volume and
	 * required-price volume factories set it false, the other seven set it true. isManutencao is
	 * copied from the caller unchanged.
	 */
	private final boolean permiteConcluir;
	private final boolean isManutencao;

	/**
	 * Private so that the pairing of type, message and conclude flag can only come from the
	 * factories below.
	 */
	private PesquisaThomasConsistencia(PesquisaThomasTipoInconsistenciaResposta tipoInconsistencia, String mensagemInconsistencia, int codigoPilar, int codigoTipoProduto, int codigoFamiliaEmbalagem, int codigoPesquisa, int codigoPergunta, int codigoProduto, boolean permiteConcluir, boolean isManutencao)
	{
		this.tipoInconsistencia = tipoInconsistencia;
		this.mensagemInconsistencia = mensagemInconsistencia;


		this.codigoPilar = codigoPilar;
		this.codigoTipoProduto = codigoTipoProduto;
		this.codigoFamiliaEmbalagem = codigoFamiliaEmbalagem;
		this.codigoPesquisa = codigoPesquisa;
		this.codigoPergunta = codigoPergunta;
		this.codigoProduto = codigoProduto;

		this.permiteConcluir = permiteConcluir;
		this.isManutencao = isManutencao;
	}

	public PesquisaThomasTipoInconsistenciaResposta getTipoInconsistencia()
	{
		return tipoInconsistencia;
	}

	public String getMensagemInconsistencia()
	{
		return mensagemInconsistencia;
	}

	public int getCodigoPilar()
	{
		return codigoPilar;
	}

	public int getCodigoTipoProduto()
	{
		return codigoTipoProduto;
	}

	public int getCodigoFamiliaEmbalagem()
	{
		return codigoFamiliaEmbalagem;
	}

	public int getCodigoPesquisa()
	{
		return codigoPesquisa;
	}

	public int getCodigoProduto()
	{
		return codigoProduto;
	}

	public int getCodigoPergunta()
	{
		return codigoPergunta;
	}

	public boolean isPermiteConcluir()
	{
		return permiteConcluir;
	}

	public boolean isManutencao()
	{
		return isManutencao;
	}

	/**
	 * TTV price missing for a product, blocking conclusion. With nomeProduto "X" the message reads
	 * "TTV obrigatório para o produto 'X'."; a null name prints as "null", as String.format
	 * renders it.
	 */
	public static PesquisaThomasConsistencia novaInstanciaTTVNaoInformado(String nomeProduto,
																		  int codigoPilar,
																		  int codigoTipoProduto,
																		  int codigoFamiliaEmbalagem,
																		  int codigoPesquisa,
																		  int codigoPergunta,
																		  int codigoProduto,
																		  boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_TTV_NAO_INFORMADO, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.TTV_NAO_INFORMADO,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			false,
			isManutencao
		);
	}

	/**
	 * Same shape as the TTV case but for the TTC price, and also blocking.
	 */
	public static PesquisaThomasConsistencia novaInstanciaTTCNaoInformado(
			String nomeProduto,
			int codigoPilar,
			int codigoTipoProduto,
			int codigoFamiliaEmbalagem,
			int codigoPesquisa,
			int codigoPergunta,
			int codigoProduto,
			boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_TTC_NAO_INFORMADO, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.TTC_NAO_INFORMADO,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			false,
			isManutencao
		);
	}

	/**
	 * Price pair judged inconsistent, reported under MARGEM_BRUTA yet still allowing conclusion;
	 * no margin is computed here, the caller has already decided.
	 */
	public static PesquisaThomasConsistencia novaInstanciaTTCouTTVInconsistenteMargemBruta(
			String nomeProduto,
			int codigoPilar,
			int codigoTipoProduto,
			int codigoFamiliaEmbalagem,
			int codigoPesquisa,
			int codigoPergunta,
			int codigoProduto,
			boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_TTC_OU_TTV_INCONSISTENTE, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.MARGEM_BRUTA,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			true,
			isManutencao
		);
	}

	/**
	 * No price although volume was entered in the active survey; blocking, unlike the
	 * history-based variant that follows.
	 */
	public static PesquisaThomasConsistencia novaInstanciaTTCouTTVNaoInformadosVolume(String nomeProduto,
																					  int codigoPilar,
																					  int codigoTipoProduto,
																					  int codigoFamiliaEmbalagem,
																					  int codigoPesquisa,
																					  int codigoPergunta,
																					  int codigoProduto,
																					  boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_TTC_OU_TTV_NAO_INFORMADOS_PESQUISA_VOLUME_ATIVA, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.TTC_TTV_NAO_INFORMADOS_VOLUME,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			false,
			isManutencao
		);
	}

	/**
	 * No price although the product has volume history; a warning only, conclusion stays allowed.
	 */
	public static PesquisaThomasConsistencia novaInstanciaTTCouTTVNaoInformadosHistoricoVolume(String nomeProduto,
																							   int codigoPilar,
																							   int codigoTipoProduto,
																							   int codigoFamiliaEmbalagem,
																							   int codigoPesquisa,
																							   int codigoPergunta,
																							   int codigoProduto,
																							   boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_TTC_OU_TTV_NAO_INFORMADOS_HISTORICO_VOLUME, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.TTC_TTV_NAO_INFORMADOS_HISTORICO_VOLUME,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			true,
			isManutencao
		);
	}

	/**
	 * No sale volume although volume history exists; conclusion stays allowed.
	 */
	public static PesquisaThomasConsistencia novaInstanciaVolumeNaoInformadoHistorico(String nomeProduto,
																					  int codigoPilar,
																					  int codigoTipoProduto,
																					  int codigoFamiliaEmbalagem,
																					  int codigoPesquisa,
																					  int codigoPergunta,
																					  int codigoProduto,
																					  boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_VOLUME_NAO_INFORMADO_HISTORICO_VOLUME, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.VOLUME_NAO_INFORMADO_HISTORICO,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			true,
			isManutencao
		);
	}

	/**
	 * Volume missing while a price was informed; this factory and the next share type and message
	 * and differ only in the conclude flag, true here.
	 */
	public static PesquisaThomasConsistencia novaInstanciaVolumeNaoInformadoPreco(String nomeProduto,
																				  int codigoPilar,
																				  int codigoTipoProduto,
																				  int codigoFamiliaEmbalagem,
																				  int codigoPesquisa,
																				  int codigoPergunta,
																				  int codigoProduto,
																				  boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_VOLUME_NAO_INFORMADO_PRECO, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.VOLUME_NAO_INFORMADO_PRECO,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			true,
			isManutencao
		);
	}

	/**
	 * Identical to novaInstanciaVolumeNaoInformadoPreco except that permiteConcluir is false, so
	 * the two results can be told apart only through isPermiteConcluir.
	 */
	public static PesquisaThomasConsistencia novaInstanciaVolumeNaoInformadoPrecoObrigatorio(String nomeProduto,
																				  int codigoPilar,
																				  int codigoTipoProduto,
																				  int codigoFamiliaEmbalagem,
																				  int codigoPesquisa,
																				  int codigoPergunta,
																				  int codigoProduto,
																				  boolean isManutencao)
	{
		String mensagem = String.format(MENSAGEM_VOLUME_NAO_INFORMADO_PRECO, nomeProduto);
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.VOLUME_NAO_INFORMADO_PRECO,
			mensagem,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			codigoProduto,
			false,
			isManutencao
		);
	}

	/**
	 * Volume total out of the accepted range for a survey group; it concerns no single product, so
	 * codigoProduto is NENHUM_CODIGO and the message has no placeholder to fill.
	 */
	public static PesquisaThomasConsistencia novaInstanciaSomaVolumeInconsistente(int codigoPilar,
																				  int codigoTipoProduto,
																				  int codigoFamiliaEmbalagem,
																				  int codigoPesquisa,
																				  int codigoPergunta,
																				  boolean isManutencao)
	{
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.VOLUME_FORA_VARIACAO,
			MENSAGEM_VOLUME_FORA_VARIACAO,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			codigoPergunta,
			NENHUM_CODIGO,
			true,
			isManutencao
		);
	}

	/**
	 * Asks whether the client is exclusive for the surveyed product type and packaging; question
	 * and product are both NENHUM_CODIGO and conclusion is allowed.
	 */
	public static PesquisaThomasConsistencia novaInstanciaPdvExclusivoTortara(int codigoPilar,
																			 int codigoTipoProduto,
																			 int codigoFamiliaEmbalagem,
																			 int codigoPesquisa,
																			 boolean isManutencao)
	{
		return new PesquisaThomasConsistencia(
			PesquisaThomasTipoInconsistenciaResposta.PONTO_EXCLUSIVO_TORTARA,
			MENSAGEM_PONTO_EXCLUSIVO_TORTARA,
			codigoPilar,
			codigoTipoProduto,
			codigoFamiliaEmbalagem,
			codigoPesquisa,
			NENHUM_CODIGO,
			NENHUM_CODIGO,
			true,
			isManutencao
		);
	}

	/**
	 * No own product filled for the group; same shape as the exclusive-point result, with no
	 * question or product and conclusion allowed.
	 */
	public static PesquisaThomasConsistencia novaInstanciaNenhumProdutoTortaraPreenchido(int codigoPilar,
																					   int codigoTipoProduto,
																					   int codigoFamiliaEmbalagem,
																					   int codigoPesquisa,
																					   boolean isManutencao)
	{
		return new PesquisaThomasConsistencia(
				PesquisaThomasTipoInconsistenciaResposta.NENHUM_PRODUTO_TORTARA_PREENCHIDO,
				MENSAGEM_NENHUM_PRODUTO_TORTARA_PREENCHIDO,
				codigoPilar,
				codigoTipoProduto,
				codigoFamiliaEmbalagem,
				codigoPesquisa,
				NENHUM_CODIGO,
				NENHUM_CODIGO,
				true,
				isManutencao
		);
	}

	/**
	 * Multi-line debug text listing every field except isManutencao.
	 */
	@Override
	public String toString()
	{
		return "tipoInconsistencia:" + this.tipoInconsistencia + "\n" +
			   "mensagemInconsistencia:"+ this.mensagemInconsistencia + "\n" +
			   "permiteConcluir:" + this.permiteConcluir + "\n" +
			   "codigoPilar:" + this.codigoPilar + "\n" +
			   "codigoTipoProduto:" + this.codigoTipoProduto + "\n" +
			   "codigoFamiliaEmbalagem:" + this.codigoFamiliaEmbalagem + "\n" +
			   "codigoPesquisa:" + this.codigoPesquisa + "\n" +
			   "codigoPergunta:" + this.codigoPergunta + "\n" +
			   "codigoProduto:" + this.codigoProduto + "\n";
	}
}

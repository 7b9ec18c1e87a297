package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.apresentacao.models.GrupoProdutoCreditoAntecipadoAdesao;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasPesquisaRealizada;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasRespostaDescarga;
import br.com.tortara.vendas.domain.ClienteDescarga;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.PreCriticaComodatoLog;
import br.com.tortara.vendas.domain.SolicitacaoComodato;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;
import br.com.tortara.vendas.helper.ComodatoHelper;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IPesquisaThomasRepository;
import br.com.tortara.vendas.repositories.IPreCriticaComodatoRepository;
import br.com.tortara.vendas.repositories.ISolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.PesquisaThomasRepository;
import br.com.tortara.vendas.repositories.PreCriticaComodatoRepository;
import br.com.tortara.vendas.repositories.SolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.StringUtils;
import java.util.List;

/**
 * Writes a client's descarga data as tagged blocks into a caller-supplied StringBuilder. Every
 * writer only appends, so the order of calls fixes the order of blocks in the output.
 */
public class DescargaHelper {

    private ConfiguracaoSistema configuracaoSistema;
	private ComodatoHelper comodatoHelper;

	/**
	 * Each changed field writes its value, its mandatory flag and an altered "S" flag. Unchanged
	 * fields are not sent at all.
	 */
	private void escreverDadosCadastroClienteNegocio(StringBuilder sb, ClienteDescarga descarga) {

		StringBuilder negocio = new StringBuilder();

		if (descarga.isCodigoCategoriaVarejoAlterado()) {
			appendTagWithValue(negocio, "NCODIGOCATEGORIAVAREJO", descarga.getCodigoCategoriaVarejo());
			appendTagWithValue(negocio, "BCODIGOCATEGORIAVAREJOOBRIGATORIO", descarga.isCodigoCategoriaVarejoObrigatorio() ? "S" : "N");
			appendTagWithValue(negocio, "BCODIGOCATEGORIAVAREJOALTERADO", "S");
		}

		if (descarga.isCodigoFormaPagamentoAlterado()) {
			appendTagWithValue(negocio, "NCODIGOFORMAPAGAMENTO", descarga.getCodigoFormaPagamento());
			appendTagWithValue(negocio, "BCODIGOFORMAPAGAMENTOOBRIGATORIO", descarga.isCodigoFormaPagamentoObrigatorio() ?
																					"S" : "N");
			appendTagWithValue(negocio, "BCODIGOFORMAPAGAMENTOALTERADO", "S");
		}

		// The CBRCLIENTENEGOCIO wrapper is written only when at least one field changed, so no
		// empty block is produced.
		if (negocio.length() > 0) {
			appendOpenTag(sb, "CBRCLIENTENEGOCIO");
			sb.append(negocio);
			appendCloseTag(sb, "CBRCLIENTENEGOCIO");
		}
	}

	private void escreverDadosCadastroClienteEndereco(StringBuilder sb, ClienteDescarga descarga) {

		StringBuilder endereco = new StringBuilder();
		
		if (descarga.isCelularAlterado()) {
			// The cell phone is sent under the SFAX tags.
			appendTagWithValue(endereco, "SFAX", descarga.getCelular());
			appendTagWithValue(endereco, "BFAXOBRIGATORIO", descarga.isCelularObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BFAXALTERADO", "S");
		}
		
		if (descarga.isEnderecoAlterado()) {
			appendTagWithValue(endereco, "SENDERECO", descarga.getEndereco());
			appendTagWithValue(endereco, "BENDERECOOBRIGATORIO", descarga.isEnderecoObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BENDERECOALTERADO", "S");
		}

		if (descarga.isComplementoAlterado()) {
			appendTagWithValue(endereco, "SCOMPLEMENTO", descarga.getComplemento());
			appendTagWithValue(endereco, "BCOMPLEMENTOOBRIGATORIO", descarga.isComplementoObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCOMPLEMENTOALTERADO", "S");
		}

		if (descarga.isCodigoBairroAlterado()) {
			appendTagWithValue(endereco, "NCODIGOBAIRRO", descarga.getCodigoBairro());
			appendTagWithValue(endereco, "BCODIGOBAIRROOBRIGATORIO", descarga.isCodigoBairroObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCODIGOBAIRROALTERADO", "S");
		}

		if (descarga.isCodigoCidadeAlterado()) {
			appendTagWithValue(endereco, "NCODIGOCIDADE", descarga.getCodigoCidade());
			appendTagWithValue(endereco, "BCODIGOCIDADEOBRIGATORIO", descarga.isCodigoCidadeObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCODIGOCIDADEALTERADO", "S");
		}

		if (descarga.isEstadoAlterado()) {
			appendTagWithValue(endereco, "SCODIGOUF", descarga.getEstado());
			appendTagWithValue(endereco, "BCODIGOUFOBRIGATORIO", descarga.isEstadoObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCODIGOUFALTERADO", "S");
		}

		if (descarga.isCepAlterado()) {
			appendTagWithValue(endereco, "NCEP", descarga.getCep());
			appendTagWithValue(endereco, "BCEPOBRIGATORIO", descarga.isCepObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCEPALTERADO", "S");
		}

		// The CBRCLIENTEENDERECO wrapper is skipped when no address field changed.
		if (endereco.length() > 0) {
			appendOpenTag(sb, "CBRCLIENTEENDERECO");
			sb.append(endereco);
			appendCloseTag(sb, "CBRCLIENTEENDERECO");
		}
	}

	/**
	 * One CBRCLIENTEADESAO block is written per adhesion row, and nothing when the client has
	 * none.
	 */
	private void escreverDadosAdesaoCA(ConectorWebBD conector, StringBuilder sb, int codigoCliente) {
		ClienteRepository repo = new ClienteRepository(conector);
		for (GrupoProdutoCreditoAntecipadoAdesao adesaoCA : repo.carregarDescargaGrupoAdesaoCreditoAntecipadoList(codigoCliente)) {
			appendOpenTag(sb, "CBRCLIENTEADESAO");
			appendTagWithValue(sb, "NCODIGOGRUPO", adesaoCA.getCodigoGrupoProdutoVenda());
			appendTagWithValue(sb, "NSTATUSADESAO", adesaoCA.getStatus());
			// A missing non-adhesion reason is sent as an empty tag instead of being omitted.
			if(adesaoCA.getCodigoMotivoNaoAdesao() == null) {
				appendEmptyTag(sb, "NMOTIVONAOADESAO");
			}else {
				appendTagWithValue(sb, "NMOTIVONAOADESAO", adesaoCA.getCodigoMotivoNaoAdesao());
			}			
			appendTagWithValue(sb, "NPESQUISA", adesaoCA.getCodigoPesquisa());
			appendCloseTag(sb, "CBRCLIENTEADESAO");
		}
	}

	private void escreverDadosClientePesquisaThomas(ConectorWebBD conector, StringBuilder sb, int codigoCliente) {
		StringBuilder sbResp = new StringBuilder();
		IPesquisaThomasRepository repoPesquisa = new PesquisaThomasRepository(conector);
		List<PesquisaThomasControleRespostaExtra> ctrlRespostasExtras = repoPesquisa.carregarListaControlesRespostaExtra(codigoCliente);
		for (PesquisaThomasPesquisaRealizada pesquisaRealizada : repoPesquisa.listarPesquisaRealizadaDescarga(codigoCliente, ctrlRespostasExtras)) {
			appendOpenTag(sb, "CBRCONTROLEPESQUISATHOMAS");
			appendTagWithValue(sb, "NCODIGOPESQUISA", pesquisaRealizada.getCodigoPesquisa());
			appendTagWithValue(sb, "NCODIGOPILAR", pesquisaRealizada.getCodigoPilar());
			// Product type 0 means no type and is sent as an empty tag.
			if (pesquisaRealizada.getCodigoTipoProduto() == 0){
				appendEmptyTag(sb, "NCODIGOTIPOPRODUTO");
			} else {
				appendTagWithValue(sb, "NCODIGOTIPOPRODUTO", pesquisaRealizada.getCodigoTipoProduto());
			}
			if (pesquisaRealizada.getCodigoFamiliaEmbalagem() == null) {
				appendEmptyTag(sb, "NCODIGOFAMILIAEMBALAGEM");
			} else {
				appendTagWithValue(sb, "NCODIGOFAMILIAEMBALAGEM", StringUtils.trocarNulo(pesquisaRealizada.getCodigoFamiliaEmbalagem(), "0"));
			}
			appendTagWithValue(sb, "DTDATAVISITA", Data.formatarData(pesquisaRealizada.getDataPesquisado(), "yyyy-MM-dd"));
			if (pesquisaRealizada.getDataInicioPesquisa() != null) {
				appendTagWithValue(sb, "DTHORAINICIO", Data.formatarData(pesquisaRealizada.getDataInicioPesquisa(), "yyyy-MM-dd HH:mm:ss"));
			} else {
				appendEmptyTag(sb, "DTHORAINICIO");
			}
			if (pesquisaRealizada.getDataFimPesquisa() != null) {
				appendTagWithValue(sb, "DTHORAFIM", Data.formatarData(pesquisaRealizada.getDataFimPesquisa(), "yyyy-MM-dd HH:mm:ss"));
			} else {
				appendEmptyTag(sb, "DTHORAFIM");
			}

			// The regular and extra reasons each send an empty code/origin pair when absent, so
			// the control block keeps a fixed tag set.
			MotivoNaoPesquisa motivo = pesquisaRealizada.getMotivoNaoPesquisa();
			if (motivo != null) {
				appendTagWithValue(sb, "NCODIGOMOTIVO", motivo.getCodigoErp());
				appendTagWithValue(sb, "SCODIGOORIGEM", motivo.getOrigem());
			} else {
				appendEmptyTag(sb, "NCODIGOMOTIVO");
				appendEmptyTag(sb, "SCODIGOORIGEM");
			}

			MotivoNaoPesquisa motivoNaoPesquisaExtra = pesquisaRealizada.getMotivoNaoPesquisaExtra();
			if (motivoNaoPesquisaExtra != null) {
				appendTagWithValue(sb, "NCODIGOMOTIVOAVULSA", motivoNaoPesquisaExtra.getCodigoErp());
				appendTagWithValue(sb, "SCODIGOORIGEMAVULSA", motivoNaoPesquisaExtra.getOrigem());
			} else {
				appendEmptyTag(sb, "NCODIGOMOTIVOAVULSA");
				appendEmptyTag(sb, "SCODIGOORIGEMAVULSA");
			}
			appendCloseTag(sb, "CBRCONTROLEPESQUISATHOMAS");

			// A survey with no "not surveyed" reason sends its normal responses with the filter
			// flag set. A survey that has a reason sends only its non-photo responses.
			if (motivo == null) {
				escreverDadosClienteRespostaNormalPesquisaThomas(repoPesquisa, sbResp, codigoCliente, pesquisaRealizada, true);
			} else {
				escreverDadosClienteRespostaNormalPesquisaThomasNaoPesquisaFoto(repoPesquisa, sbResp, codigoCliente, pesquisaRealizada);
			}
		}

		// Extra responses are written only when the client has extra-response controls. The same
		// control list also shapes which surveys the loop above returns.
		if (CollectionUtils.isNotEmpty(ctrlRespostasExtras)) {
			escreverDadosClienteRespostaExtraPesquisaThomas(repoPesquisa, sbResp, codigoCliente);
		}

		// Response blocks were kept in sbResp and are appended only here. All
		// CBRCONTROLEPESQUISATHOMAS blocks therefore come before any CBRCLIENTERESPOSTATHOMAS
		// block, even though both are built in the same loop.
		sb.append(sbResp.toString());
	}


	/**
	 * Nothing is written when the repository returns no non-photo responses for this pillar and
	 * survey.
	 */
	private void escreverDadosClienteRespostaNormalPesquisaThomasNaoPesquisaFoto(
			IPesquisaThomasRepository repoPesquisa, StringBuilder sbResp, int codigoCliente, PesquisaThomasPesquisaRealizada pesquisaRealizada) {

		List<PesquisaThomasRespostaDescarga> respostasNaoFoto =
				repoPesquisa.listarRespostaNormalNaoPesquisaFotoDescarga(codigoCliente, pesquisaRealizada.getCodigoPilar(),
						pesquisaRealizada.getCodigoPesquisa());


		if (CollectionUtils.isNotEmpty(respostasNaoFoto)) {
			escreverDadosClienteRespostaPesquisaThomas(sbResp, respostasNaoFoto);
		}
	}

	private void escreverDadosClienteRespostaNormalPesquisaThomas(
			IPesquisaThomasRepository repoPesquisa, StringBuilder sbResp, int codigoCliente,
			PesquisaThomasPesquisaRealizada pesquisaRealizada, boolean filtrarNaoPesquisa) {
		escreverDadosClienteRespostaPesquisaThomas(sbResp, repoPesquisa.listarRespostaNormalDescarga(codigoCliente,
				pesquisaRealizada.getCodigoPilar(), pesquisaRealizada.getCodigoPesquisa(), filtrarNaoPesquisa));
	}

	private void escreverDadosClienteRespostaExtraPesquisaThomas(
			IPesquisaThomasRepository repoPesquisa, StringBuilder sbResp, int codigoCliente) {
		escreverDadosClienteRespostaPesquisaThomas(sbResp, repoPesquisa.listarRespostaExtraDescarga(codigoCliente));
	}

	private void escreverDadosClienteRespostaPesquisaThomas(StringBuilder sbResp, List<PesquisaThomasRespostaDescarga> respostas) {
		for (PesquisaThomasRespostaDescarga resposta : respostas) {
			appendOpenTag(sbResp, "CBRCLIENTERESPOSTATHOMAS");
			appendTagWithValue(sbResp, "NCODIGOPESQUISA", resposta.getCodigoPesquisa());
			appendTagWithValue(sbResp, "NCODIGOPILAR", resposta.getCodigoPilar());
			appendTagWithValue(sbResp, "NCODIGOPERGUNTA", resposta.getCodigoPergunta());
			// A null product or brand code is sent as "0" rather than as an empty tag.
			appendTagWithValue(sbResp, "NCODIGOPRODUTO", StringUtils.trocarNulo(resposta.getCodigoProduto(), "0"));
			appendTagWithValue(sbResp, "NCODIGOMARCA", StringUtils.trocarNulo(resposta.getCodigoMarca(), "0"));
			appendTagWithValue(sbResp, "SVALOR", resposta.getRespostaFormatada());
			
			String indicadorRespostaColetadaFoto = resposta.getIndicadorRespostaColetadaFoto();
			// When the photo indicator is present it is sent as is, and BADERIDO and BANALSFOCOAD
			// are left out of the block entirely.
			if (indicadorRespostaColetadaFoto != null) {
				appendTagWithValue(sbResp, "BPESQUISAFOTO", indicadorRespostaColetadaFoto);
			} else {
				// With no indicator, question code 49 is marked as a photo survey ("S"). Every
				// other question gets an empty BPESQUISAFOTO.
				if (resposta.getCodigoPergunta() == 49) {
					appendTagWithValue(sbResp, "BPESQUISAFOTO", "S");
				} else {
					appendEmptyTag(sbResp, "BPESQUISAFOTO");
				}
				// Only question code 3 sends the adherence value and, when adhered, the analysis
				// code. Every other question sends BADERIDO "N" and a valueless BANALSFOCOAD.
				if (resposta.getCodigoPergunta() == 3) {
					appendTagWithValue(sbResp, "BADERIDO", resposta.getAderidoFormatado());
					if (resposta.isAderido()) {
						appendTagWithValue(sbResp, "BANALSFOCOAD", resposta.getCodigoAnalise());
					} else {
						appendTagWithValue(sbResp, "BADERIDO", "N");
						appendTagWithNoValue(sbResp, "BANALSFOCOAD");
					}
				} else {
					appendTagWithValue(sbResp, "BADERIDO", "N");
					appendTagWithNoValue(sbResp, "BANALSFOCOAD");
				}
			}
			// The types are matched by numeric code rather than by identity. One
			// CBRRESPOSTASMULTIPLAESCOLHA block is written per chosen answer, and none for other
			// types.
			if (resposta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA.getCodigo()) {
				for (PesquisaThomasResposta multResp : resposta.getMultiplasRespostas()) {
					appendOpenTag(sbResp, "CBRRESPOSTASMULTIPLAESCOLHA");
					appendTagWithValue(sbResp, "NCODIGORESPOSTA", multResp.getResposta());
					appendCloseTag(sbResp, "CBRRESPOSTASMULTIPLAESCOLHA");
				}
			}
			appendCloseTag(sbResp, "CBRCLIENTERESPOSTATHOMAS");
		}
	}

	private void escreverDadosClienteInvestimentoComodato(ConectorWebBD conector, StringBuilder sb, int codigoCliente) {
		ISolicitacaoComodatoRepository comodatoRepo = new SolicitacaoComodatoRepository(conector);
		IPreCriticaComodatoRepository preCriticaRepository = new PreCriticaComodatoRepository(conector);
		List<SolicitacaoComodato> solicitacoesComodato = comodatoRepo.listarSolicitacoesNaoEnviadas(codigoCliente);
		// configuracaoSistema is dereferenced without a check, so it must be set before this runs.
		// Comodato 2 items come from comodatoHelper, not the repository. They are written only
		// when the flag is on and the helper exists, and always before the unsent legacy requests.
		if (configuracaoSistema.isProjetoComodato2EAtivoVinculoPedido() && this.comodatoHelper != null) {
			escreveSolicitacoesComodato2(codigoCliente, sb, preCriticaRepository, this.comodatoHelper.getSolicitacoesComodato());
		}
		escreveSolicitacoesComodato(codigoCliente, sb, preCriticaRepository, solicitacoesComodato);
	}

	private void escreveSolicitacoesComodato2(int codigoCliente, StringBuilder sb, IPreCriticaComodatoRepository preCriticaRepository, List<SolicitacaoComodatoProduto> listaSolicitacoesComodato) {
		for (SolicitacaoComodatoProduto comodatoProduto : listaSolicitacoesComodato) {
			// The pre-critica log is looked up by client only, so every item of the same client
			// carries the same five pre-critica tags.
			PreCriticaComodatoLog preCriticaComodatoLog = preCriticaRepository.carregarPreCriticaLog(codigoCliente);

			appendOpenTag(sb, "CBRINVESTIMENTO");
			// A material code of 0 falls back to the vasilhame code. For example, material 0 and
			// vasilhame 123 send NCODIGOMATERIAL 123.
			appendTagWithValue(sb, "NCODIGOMATERIAL", comodatoProduto.getCodigoMaterial() == 0 ? comodatoProduto.getCodigoVasilhame() : comodatoProduto.getCodigoMaterial());
			appendTagWithValue(sb, "NQUANTIDADE", comodatoProduto.getQuantidade());
			escreverPreCriticaComodatoLog(sb, preCriticaComodatoLog);

			appendTagWithValue(sb, "NSEQUENCIASOLICVDE", comodatoProduto.getCodigoSolicitacao());

			// The vasilhame is sent only when a real material exists and differs from it. Material
			// 500 with vasilhame 123 sends both codes, while material 0 or material equal to
			// vasilhame leaves NCODIGOVASILHAME empty.
			if (comodatoProduto.getCodigoVasilhame() != comodatoProduto.getCodigoMaterial() && comodatoProduto.getCodigoMaterial() > 0) {
				appendTagWithValue(sb, "NCODIGOVASILHAME", comodatoProduto.getCodigoVasilhame());
			} else {
				appendEmptyTag(sb, "NCODIGOVASILHAME");
			}

			appendTagWithValue(sb, "NRELACIONAMENTOCOMODATOVENDA", comodatoProduto.getCodigoRelSolComodato());
			appendTagWithValue(sb, "BUSALIMITEPREAPROV", (comodatoProduto).isPreAprovado() ? "S" : "N");

			appendCloseTag(sb, "CBRINVESTIMENTO");
		}
	}

	private void escreveSolicitacoesComodato(int codigoCliente, StringBuilder sb, IPreCriticaComodatoRepository preCriticaRepository, List<SolicitacaoComodato> solicitacoesComodato) {
		for (SolicitacaoComodato comodato : solicitacoesComodato) {
			PreCriticaComodatoLog preCriticaComodatoLog = preCriticaRepository.carregarPreCriticaLog(codigoCliente);

			appendOpenTag(sb, "CBRINVESTIMENTO");
			appendTagWithValue(sb, "NCODIGOMATERIAL", comodato.getCodigoMaterial());
			appendTagWithValue(sb, "NQUANTIDADE", comodato.getQuantidade());
			escreverPreCriticaComodatoLog(sb, preCriticaComodatoLog);

			// The legacy block carries the request sequence only under project comodato 2. It
			// always sends the vasilhame code, even when that code is 0.
			if (configuracaoSistema.isProjetoComodato2()) {
				appendTagWithValue(sb, "NSEQUENCIASOLICVDE", comodato.getCodigoSolicitacao());
			}
			appendTagWithValue(sb, "NCODIGOVASILHAME", comodato.getCodigoVasilhame());

			appendCloseTag(sb, "CBRINVESTIMENTO");
		}
	}

	private void escreverPreCriticaComodatoLog(StringBuilder sb, PreCriticaComodatoLog preCriticaComodatoLog) {

		// A missing log still emits all five tags, empty, so every CBRINVESTIMENTO block has the
		// same tag set.
		if (preCriticaComodatoLog != null) {
			appendTagWithValue(sb, "BBLOQUEIA", getBoolCarga(preCriticaComodatoLog.isBloqueia()));
			appendTagWithValue(sb, "BATUALIZACAOCADASTRAL", getBoolCarga(preCriticaComodatoLog.isAtualizacaoCadastral()));
			appendTagWithValue(sb, "BATUALIZACAOCADASTRALREALIZADA", getBoolCarga(preCriticaComodatoLog.isAtualizacaoCadastralRealizada()));
			appendTagWithValue(sb, "BINADIMPLENTE", getBoolCarga(preCriticaComodatoLog.isInadimplencia()));
			appendTagWithValue(sb, "BNEGOCIACAOREALIZADA", getBoolCarga(preCriticaComodatoLog.isNegociacaoRealizada()));
		} else {
			appendEmptyTag(sb, "BBLOQUEIA");
			appendEmptyTag(sb, "BATUALIZACAOCADASTRAL");
			appendEmptyTag(sb, "BATUALIZACAOCADASTRALREALIZADA");
			appendEmptyTag(sb, "BINADIMPLENTE");
			appendEmptyTag(sb, "BNEGOCIACAOREALIZADA");
		}
	}
}

package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasTipoPergunta;
import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasTipoPilar;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.repositories.IPesquisaThomasRepository;
import br.com.tortara.vendas.repositories.PesquisaThomasRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class PesquisaThomasControleResposta extends PesquisaThomasControleRespostaBase
{
	private PesquisaThomasAgrupadorControleResposta agrupador;
	private FamiliaEmbalagem familiaEmbalagem;
	private boolean isSomenteColetaTTC;
	
	private boolean pesquisavelViaPedido;
	private List<PesquisaThomasPergunta> perguntas = new ArrayList<PesquisaThomasPergunta>();
	private LinkedHashMap<Integer, LinkedHashMap<Integer, PesquisaThomasResposta>> respostas = new LinkedHashMap<Integer, LinkedHashMap<Integer, PesquisaThomasResposta>>();
	private LinkedHashMap<Integer, PesquisaThomasProdutoMarca> produtosMarcas = new LinkedHashMap<Integer, PesquisaThomasProdutoMarca>();
	private List<PesquisaThomasProdutoMarca> produtosMarcasList = new ArrayList<PesquisaThomasProdutoMarca>();
	private TipoProduto tipoProduto;

	public void setAgrupador(PesquisaThomasAgrupadorControleResposta agrupador)
	{
		this.agrupador = agrupador;
	}

	/**
	 * Each item goes into both the map and the list. The single-item overload fills only the map,
	 * so the two can differ. With duplicate codes the map keeps the last item while the list keeps
	 * all of them.
	 */
	public void adicionarProdutoMarca(List<PesquisaThomasProdutoMarca> produtosMarcas)
	{
		for (PesquisaThomasProdutoMarca produtoMarca : produtosMarcas)
		{
			adicionarProdutoMarca(produtoMarca);
			this.produtosMarcasList.add(produtoMarca);
		}
	}

	public void adicionarProdutoMarca(PesquisaThomasProdutoMarca produtoMarca)
	{
		this.produtosMarcas.put(produtoMarca.getCodigoProdutoOuMarca(), produtoMarca);
	}

	public LinkedHashMap<Integer, PesquisaThomasProdutoMarca> getProdutosMarcas()
	{
		return produtosMarcas;
	}
	
	public List<PesquisaThomasProdutoMarca> getProdutosMarcasList() 
	{
		return produtosMarcasList;
	}

	public void adicionarPergunta(List<PesquisaThomasPergunta> perguntas)
	{
		for (PesquisaThomasPergunta pergunta : perguntas)
			adicionarPergunta(pergunta);
	}

	public void adicionarPergunta(PesquisaThomasPergunta pergunta)
	{
		this.perguntas.add(pergunta);
	}

	public List<PesquisaThomasPergunta> getPerguntas()
	{
		return perguntas;
	}

	public void adicionarResposta(List<PesquisaThomasResposta> respostas)
	{
		for (PesquisaThomasResposta resposta : respostas)
			adicionarResposta(resposta);
	}

	public void adicionarResposta(PesquisaThomasResposta resposta)
	{
		// Answers are indexed by question code and then by product/marca code. Adding the same
		// pair again replaces the earlier answer, while insertion order is kept.
		LinkedHashMap<Integer, PesquisaThomasResposta> mapaRespostas = this.respostas.get(resposta.getCodigoPergunta());

		if (mapaRespostas == null)
		{
			mapaRespostas = new LinkedHashMap<Integer, PesquisaThomasResposta>();
			this.respostas.put(resposta.getCodigoPergunta(), mapaRespostas);
		}

		mapaRespostas.put(resposta.getCodigoProdutoOuMarcaThomas(), resposta);
	}
	
	
	public void removerResposta(PesquisaThomasResposta resposta)
	{
		LinkedHashMap<Integer, PesquisaThomasResposta> mapaRespostas = this.respostas.get(resposta.getCodigoPergunta());
		// Throws only when the question has no answers at all. Removing an absent product under a
		// known question does nothing.
		if (mapaRespostas == null)
			throw new IllegalArgumentException("Tentando remover item que não foi adicionado!");
		mapaRespostas.remove(resposta.getCodigoProdutoOuMarcaThomas());
	}


	/**
	 * Retorna a resposta para a pergunta e produto/marca informados.
	 * 
	 * @param codigoPergunta Código da pergunta.
	 * @param codigoProdutoOuMarca Código do produto ou marca para a qual retornar a resposta.
	 * @return A resposta.
	 */
	public PesquisaThomasResposta getResposta(int codigoPergunta, int codigoProdutoOuMarca)
	{
		PesquisaThomasResposta resposta = null;

		LinkedHashMap<Integer, PesquisaThomasResposta> linkedHashMap = respostas.get(codigoPergunta);
		if (linkedHashMap != null)
			resposta = linkedHashMap.get(codigoProdutoOuMarca);

		return resposta;
	}

	public LinkedHashMap<Integer, PesquisaThomasResposta> getRespostas(int codigoPergunta)
	{
		return respostas.get(codigoPergunta);
	}

	/**
	 * Returns a new list on every call, ordered by question and then by product in insertion
	 * order. Changing the list does not change the stored answers.
	 */
	public List<PesquisaThomasResposta> getRespostas()
	{
		List<PesquisaThomasResposta> lista = new ArrayList<PesquisaThomasResposta>();

		for (Integer codigoPergunta : respostas.keySet())
		{
			LinkedHashMap<Integer, PesquisaThomasResposta> mapa = respostas.get(codigoPergunta);
			for (Integer codigoProdutoOuMarca : mapa.keySet())
				lista.add(mapa.get(codigoProdutoOuMarca));
		}

		return lista;
	}

	/**
	 * Retorna um tipo de produto.
	 * 
	 * @return Tipo de produto.
	 */
	public TipoProduto getTipoProduto()
	{
		return tipoProduto;
	}

	/**
	 * Define um tipo de produto.
	 * 
	 * @param tipoProduto Tipo de produto a ser definido.
	 */
	public void setTipoProduto(TipoProduto tipoProduto)
	{
		this.tipoProduto = tipoProduto;
	}

	/**
	 * Retorna a família de embalagem.
	 * 
	 * @return Família de embalagem.
	 */
	public FamiliaEmbalagem getFamiliaEmbalagem()
	{
		return familiaEmbalagem;
	}
	
	/**
	 * Builds a family that carries only its code.
	 */
	public void setFamiliaEmbalagem(int codigo)
	{
		FamiliaEmbalagem familiaEmbalagem = new FamiliaEmbalagem();
		familiaEmbalagem.setCodigo(codigo);
		setFamiliaEmbalagem(familiaEmbalagem);
	}

	/**
	 * Define a família de embalagem.
	 * 
	 * @param familiaEmbalagem Família de embalagem a ser definida.
	 */
	public void setFamiliaEmbalagem(FamiliaEmbalagem familiaEmbalagem)
	{
		this.familiaEmbalagem = familiaEmbalagem;
	}
	
	/**
	 * Returns null when no family is set, and the grouped-control lookups receive that null.
	 */
	public Integer getCodigoFamiliaEmbalagem()
	{
		if(getFamiliaEmbalagem() != null)
		{
			return getFamiliaEmbalagem().getCodigo();
		}
		return null;
	}
	
	/**
	 * Retorna se a pesquisa é pesquisável via pedido.
	 * 
	 * @return Verdadeiro se pesquisável via pedido, falso caso contrário.
	 */
	public boolean isPesquisavelViaPedido()
	{
		return pesquisavelViaPedido;
	}

	/**
	 * Define se a pesquisa é pesquisável via pedido.
	 * 
	 * @param pesquisavelViaPedido Valor a ser definido.
	 */
	public void setPesquisavelViaPedido(boolean pesquisavelViaPedido)
	{
		this.pesquisavelViaPedido = pesquisavelViaPedido;
	}

	/**
	 *  Salva os dados do controle de resposta e suas respostas.
	 *  
	 * @param conector Conector de banco de dados.
	 */
	public void incluirOuAlterar(IConectorBD conector)
	{
		IPesquisaThomasRepository repositorio = new PesquisaThomasRepository(conector);

		// A non-research reason clears both dates before validation, so the date validation sees
		// nulls. The answers are then wiped instead of saved.
		if (getCodigoMotivoNaoPesquisa() != null)
		{
			setDataInicioPesquisa(null);
			setDataFimPesquisa(null);
		}
		
		validarDataInicioFimPesquisa(repositorio);
		
		// The control is stored before its answers.
		repositorio.incluirOuAlterarControleResposta(this);

		if (getCodigoMotivoNaoPesquisa() == null)
		{
			for (PesquisaThomasResposta resposta : getRespostas())
			{
				// A code of 0 means not set, and the answer then inherits the value from this
				// control.
				if(resposta.getCodigoCliente() == 0)
				{
					resposta.setCodigoCliente(getCodigoCliente());
				}
				
				if(resposta.getCodigoPesquisa() == 0)
				{
					resposta.setCodigoPesquisa(getCodigoPesquisa());
				}
				
				if(resposta.getCodigoPilar() == 0)
				{
					resposta.setCodigoPilar(getPilar().getCodigo());
				}
				
				repositorio.incluirOuAlterarResposta(resposta);
			}
		}
		else
		{
			// Remover todas as respostas do controle de resposta desta pesquisa.
			repositorio.zerarRespostas(getCodigoCliente(), getPilar().getCodigo(), getCodigoPesquisa());
		}
	}

	@Override
	protected PesquisaThomasControleRespostaBase carregarControleResposta(IPesquisaThomasRepository repositorio)
	{
		return repositorio.carregarControleResposta(getCodigoCliente(), getPilar().getCodigo(), getCodigoPesquisa());
	} 

	/**
	 * Valida as respostas da pesquisa.
	 * 
	 * @param conector Conector de banco de dados.
	 * @return A consistência caso haja alguma validação errada. Null caso ok.
	 */
	public List<PesquisaThomasConsistencia> validaPesquisa(IConectorBD conector)
	{
		List<PesquisaThomasConsistencia> consistencia = null;
		int codigoPilar = getPilar().getCodigo();
		if (codigoPilar == PesquisaThomasTipoPilar.PRECO.getCodigo())
		{
			// Throws before any validator runs. The validators dereference pilar, tipoProduto and
			// familiaEmbalagem.
			verificaEstadoValidacao();

			PesquisaThomasConsistencia c = null;
			// These two checks stop at the first problem and return a one-element list, so the
			// list-collecting checks below never run in that case.
			c = validaTTCversusTTV(conector);
			if (c != null)
				return createUnmodifiableList(c);
			
			c = validaRespostasPrecoObrigatoriasPesquisaVolumeAtiva(conector);
			if (c != null)
				return createUnmodifiableList(c);

			consistencia = new ArrayList<PesquisaThomasConsistencia>();
			c = null;
			
			validaRespostasPrecoOpcionaisPesquisaHistoricoVolume(conector, consistencia);
			validaMargemBruta(consistencia);
			verificaExclusividadeTortaraOuNaoTortara(consistencia);

			// The two volume-versus-price checks run after the list is filled, and a hit from
			// either returns only that single consistency. Whatever was collected above is then
			// dropped.
			c = validaVolumeVersusTtc();
			if (c != null)
				return createUnmodifiableList(c);

			c = validaVolumeVersusTtv();
			if (c != null)
				return createUnmodifiableList(c);
		}
		else if (codigoPilar == PesquisaThomasTipoPilar.VOLUME.getCodigo())
		{
			verificaEstadoValidacao();

			consistencia = new ArrayList<PesquisaThomasConsistencia>();
			validaVolumeNaoInformadoHistoricoVolume(conector, consistencia);
			validaVolumeTotal(consistencia, conector);

			PesquisaThomasConsistencia c = validaRespostasVolumeObrigatoriasPesquisaPrecoAtiva();
			if (c != null)
				consistencia.add(c);
			
			verificaExclusividadeTortaraOuNaoTortara(consistencia);
		}

		// The result is null when nothing is found, never an empty list. Pilares other than PRECO
		// and VOLUME always get null, and they skip the state check as well.
		if (CollectionUtils.isNotEmpty(consistencia))
		{
			return createUnmodifiableList(consistencia);
		}
		
		return null;
	}
	private List<PesquisaThomasConsistencia> createUnmodifiableList(List<PesquisaThomasConsistencia> consistencia) {
		return Collections.unmodifiableList(consistencia);
	}
	private List<PesquisaThomasConsistencia> createUnmodifiableList(PesquisaThomasConsistencia c) {
		ArrayList<PesquisaThomasConsistencia> list = new ArrayList<PesquisaThomasConsistencia>();
		list.add(c);
		return createUnmodifiableList(list);
	}
	/**
	 * Condição para Variação Volume.<br><br>
	 * 
	 * Compara a soma das respostas de venda dos produtos Tortara com o valor médio
	 * semanal da pesquisa de variação (do cliente + Tipo de Produto + Embalagem).
	 * Se a variação ultrapassar o % de variação permitido, adiciona uma consistência.
	 * 
	 * @param consistencia
	 * @param conector
	 */
	private void validaVolumeTotal(List<PesquisaThomasConsistencia> consistencia, IConectorBD conector)
	{
		// The variation lookup needs the packaging family. Without one, or without an average or
		// percent on record, the check is skipped.
		if(familiaEmbalagem == null)
		{
			return;
		}
		PesquisaThomasVariacao variacao = buscaVariacaoResposta(conector);
		if(variacao == null)
		{
			return;
		}
		String mediaTortara = variacao.getValorMedioSemana();
		if(StringUtils.isNullOrEmpty(mediaTortara))
		{
			return;
		}
		String percentual = variacao.getPercentualVariacaoPermitido();
		if(StringUtils.isNullOrEmpty(percentual))
		{
			return;
		}
		// A zero sum skips the check. This happens when every Tortara sales answer is blank or when
		// no Tortara product is answered.
		float soma = somaValorRespostasTortara();
		if(soma == 0)
		{
			return;
		}
		// percentual is a whole-number percent, so "10" becomes 0.10. variacaoPermitida holds the
		// relative deviation of the Tortara sales sum from the weekly average. Example: average
		// "100", sum 115 gives |115/100 - 1| = 0.15, which exceeds 0.10, so a consistency is
		// added. A sum of 85 gives the same 0.15.
		float variacaoAtual = Float.parseFloat(percentual) / 100f;
		float variacaoPermitida = Math.abs((soma / Float.parseFloat(mediaTortara)) - 1f);
		
		boolean respostaObrigatoria = false;
		if (variacaoPermitida > variacaoAtual)
		{
			consistencia.add(PesquisaThomasConsistencia.novaInstanciaSomaVolumeInconsistente(getPilar().getCodigo(), 
					tipoProduto.getCodigo(), 
					familiaEmbalagem.getCodigo(), 
					this.getCodigoPesquisa(), 
					PesquisaThomasTipoPergunta.VENDA.getCodigo(),
					respostaObrigatoria));
			
		}
		
	}

	private float somaValorRespostasTortara() {
		LinkedHashMap<Integer, PesquisaThomasResposta> mapaRespostas = respostas.get(PesquisaThomasTipoPergunta.VENDA.getCodigo());
		float soma = 0;
		for (PesquisaThomasResposta pesquisaThomasResposta : mapaRespostas.values()) {
			PesquisaThomasProdutoMarca produtoMarca = produtosMarcas.get(pesquisaThomasResposta.getCodigoProdutoOuMarcaThomas());
			// Only products registered as Tortara are summed. Blank sales answers add nothing.
			if(produtoMarca.isTortara()) {
				String stringResposta = pesquisaThomasResposta.getResposta();
				if(!StringUtils.isNullOrEmpty(stringResposta)) {	
					soma += Float.parseFloat(stringResposta);
				}
			}
		}
		return soma;
	}

	private PesquisaThomasVariacao buscaVariacaoResposta(IConectorBD conector) {
		PesquisaThomasRepository repo = new PesquisaThomasRepository(conector);
		return repo.carregarVariacao(getCodigoCliente(), getPilar().getCodigo(), tipoProduto.getCodigo(), familiaEmbalagem.getCodigo());
	}

	private void verificaExclusividadeTortaraOuNaoTortara(List<PesquisaThomasConsistencia> consistencia) {
		for (PesquisaThomasPergunta pesquisaThomasPergunta : getPerguntas()) {
			LinkedHashMap<Integer, PesquisaThomasResposta> linkedHashMap = respostas.get(pesquisaThomasPergunta.getCodigoPergunta());
			if(linkedHashMap == null) {
				continue;
			}
			// Both counts include blank answers, because they are incremented before the blank
			// check. The flags below record only filled answers.
			int qtdNaoTortara = 0;
			int qtdTortara = 0;
			boolean possuiTortara = false;
			boolean possuiNaoTortara = false;
			Set<Integer> produtos = linkedHashMap.keySet();
			for (Integer key: produtos) {
				PesquisaThomasResposta pesquisaThomasResposta = linkedHashMap.get(key);
				Integer codigoProdutoOuMarcaThomas = pesquisaThomasResposta.getCodigoProdutoOuMarcaThomas();
				if(codigoProdutoOuMarcaThomas == null) {
					continue;
				}
				boolean tortara = produtosMarcas.get(codigoProdutoOuMarcaThomas).isTortara();
				if(tortara) {
					qtdTortara++;
				} else {
					qtdNaoTortara++;
				}
				
				if(respostaNaoPreenchida(pesquisaThomasResposta)) {
					continue;
				}
				if(tortara) {
					possuiTortara = true;
				} else {
					possuiNaoTortara = true;
				}
				// Once both sides are filled neither consistency can apply, so the counts can stop
				// early without changing the outcome.
				if(possuiTortara && possuiNaoTortara) {
					break;
				}
			}
			// Example: two Tortara products filled and one non-Tortara row left blank marks the point
			// of sale as Tortara-exclusive. The mirror case reports that no Tortara product was
			// filled.
			if(possuiTortara && !possuiNaoTortara && qtdNaoTortara > 0) {
				consistencia.add(PesquisaThomasConsistencia.novaInstanciaPdvExclusivoTortara(getPilar().getCodigo(),
						tipoProduto.getCodigo(), 
						familiaEmbalagem.getCodigo(), 
						this.getCodigoPesquisa(), 
						false));
			} else if(possuiNaoTortara && !possuiTortara && qtdTortara > 0) {
				consistencia.add(PesquisaThomasConsistencia.novaInstanciaNenhumProdutoTortaraPreenchido(getPilar().getCodigo(),
						tipoProduto.getCodigo(), 
						familiaEmbalagem.getCodigo(), 
						this.getCodigoPesquisa(), 
						false));
			}
		}		
	}

	/**
	 * Condição para Volume. 
	 * 
	 * Caso o produto/marca não tenha volume informado e exista 
	 * histórico de volume para o cliente, adiciona uma consistência.
	 * 
	 * @param conector
	 * @param consistencia
	 */
	private void validaVolumeNaoInformadoHistoricoVolume(IConectorBD conector, List<PesquisaThomasConsistencia> consistencia)
	{
		// Pergunta Venda
		LinkedHashMap<Integer, PesquisaThomasResposta> mapaRespostas = respostas.get(PesquisaThomasTipoPergunta.VENDA.getCodigo());

		Set<Integer> produtos = mapaRespostas.keySet();
		for (Integer key : produtos)
		{
			PesquisaThomasResposta pesquisaThomasResposta = mapaRespostas.get(key);
			
			// Only blank sales answers are checked. Each one costs a repository query.
			if (!respostaNaoPreenchida(pesquisaThomasResposta))
				continue;
			
			if(haHistoricoVolumePesquisa(pesquisaThomasResposta, conector))
			{
				consistencia.add(PesquisaThomasConsistencia.novaInstanciaVolumeNaoInformadoHistorico(produtosMarcas.get(pesquisaThomasResposta.getCodigoProdutoOuMarcaThomas()).getProduto().getDescricao(),
						getPilar().getCodigo(), 
						tipoProduto.getCodigo(), 
						familiaEmbalagem.getCodigo(), 
						this.getCodigoPesquisa(), 
						pesquisaThomasResposta.getCodigoPergunta(), 
						pesquisaThomasResposta.getCodigoProdutoThomas(), 
						false));
			}
		}
	}

	/**
	 * Condição para Validação Volume.
	 * 
	 * Para os produtos com volume em branco que tenham TTC ou TTV preenchido
	 * na pesquisa de preço do agrupador, retorna uma consistência.
	 * 
	 * @return A consistência encontrada ou null.
	 */
	private PesquisaThomasConsistencia validaRespostasVolumeObrigatoriasPesquisaPrecoAtiva()
	{
		// Every answer is scanned, whatever its question, and only the first blank one with an
		// open price answer is reported.
		for (PesquisaThomasResposta resposta : getRespostas())
		{
			if (!respostaNaoPreenchida(resposta))
				continue;
			
			// Verifica produtos que tem pesquisa TTC/TTV em aberto.
			if (verificaRespostaObrigatoriaPesquisaPreco(resposta))
			{
			  return PesquisaThomasConsistencia.novaInstanciaVolumeNaoInformadoPreco(produtosMarcas.get(resposta.getCodigoProdutoOuMarcaThomas()).getProduto().getDescricao(),
							getPilar().getCodigo(), 
							tipoProduto.getCodigo(), 
							familiaEmbalagem.getCodigo(), 
							getCodigoPesquisa(), 
							resposta.getCodigoPergunta(), 
							resposta.getCodigoProdutoThomas(), 
							resposta.isManutencao());
			}
		}
		return null;
	}
	
	/**
	 * Condição para Precificação. 
	 * 
	 * Para os produtos com preço em branco que tenham volume preenchido na
	 * pesquisa de volume do agrupador ou valor de volume gravado,
	 * retorna uma consistência.
	 * 
	 * @param conector
	 * @return A consistência encontrada ou null.
	 */
	private PesquisaThomasConsistencia validaRespostasPrecoObrigatoriasPesquisaVolumeAtiva(IConectorBD conector)
	{
		// Returns on the first blank answer that the volume side makes mandatory, so at most one
		// consistency comes from here.
		for (PesquisaThomasResposta resposta : getRespostas())
		{
			if (!respostaNaoPreenchida(resposta))
				continue;
			
			// Verifica produtos que tem pesquisa de Volume em aberto.
			if (verificaRespostaObrigatoriaPesquisaVolume(resposta, conector))
			{
					return PesquisaThomasConsistencia.novaInstanciaTTCouTTVNaoInformadosVolume(produtosMarcas.get(resposta.getCodigoProdutoOuMarcaThomas()).getProduto().getDescricao(), 
							getPilar().getCodigo(), 
							tipoProduto.getCodigo(), 
							familiaEmbalagem.getCodigo(), 
							getCodigoPesquisa(), 
							resposta.getCodigoPergunta(), 
							resposta.getCodigoProdutoThomas(), 
							resposta.isManutencao());
			}
		}
		return null;
	}

	/**
	 * Condição para Precificação. 
	 * 
	 *  Para os produtos onde os valores TTC e/ou TTV estejam em branco 
	 *  e que exista histórico de volume para o cliente, 
	 *  adiciona uma consistência.
	 * 
	 * @param conector
	 * @param consistencia
	 */
	private void validaRespostasPrecoOpcionaisPesquisaHistoricoVolume(IConectorBD conector, List<PesquisaThomasConsistencia> consistencia)
	{
		for (PesquisaThomasResposta resposta : getRespostas())
		{
			if (!respostaNaoPreenchida(resposta))
				continue;
			
			// Verifica respostas em branco de produtos que já tiveram
			// volume informado anteriormente para o cliente.
			if(haHistoricoVolumePesquisa(resposta, conector))
			{
				consistencia.add(PesquisaThomasConsistencia.novaInstanciaTTCouTTVNaoInformadosHistoricoVolume(produtosMarcas.get(resposta.getCodigoProdutoOuMarcaThomas()).getProduto().getDescricao(), 
						getPilar().getCodigo(), 
						tipoProduto.getCodigo(), 
						familiaEmbalagem.getCodigo(), 
						getCodigoPesquisa(), 
						resposta.getCodigoPergunta(), 
						resposta.getCodigoProdutoThomas(), 
						resposta.isManutencao()));

			}
		}
	}

	/**
	 * Condição para Precificação.
	 * 
	 * 1 - Para os produtos não-tortara onde o TTC esteja preenchido, 
	 * mas o TTV esteja em branco, quando não for somente coleta TTC,
	 * retorna a consistência de TTV não informado.
	 * 
	 * 2 - Para os produtos onde o TTV esteja preenchido, 
	 * mas o TTC não esteja preenchido, retorna a consistência de
	 * TTC não informado.
	 * 
	 * @param conector
	 * @return A consistência encontrada ou null.
	 */
	private PesquisaThomasConsistencia validaTTCversusTTV(IConectorBD conector)
	{
		boolean coletaTTC = ContextoController.getAtual().getConfiguracaoSistema(conector).getParametrosGerais().isSomenteColetaTTC();

		// 1ª validação = verificar todas as respostas TTCs.
		if (respostas.containsKey(PesquisaThomasTipoPergunta.TTC.getCodigo()))
		{
			LinkedHashMap<Integer, PesquisaThomasResposta> respostasTTC = respostas.get(PesquisaThomasTipoPergunta.TTC.getCodigo());

			for (Integer key : respostasTTC.keySet())
			{
				PesquisaThomasResposta resposta = respostasTTC.get(key);

				// Valida apenas preenchido e com base nas páginas abertas.
				if ((!respostaNaoPreenchida(resposta)) && 
					(
					  (coletaTTC && resposta.isManutencao()) 
						|| (!coletaTTC && !resposta.isManutencao())
						|| (!coletaTTC && resposta.isManutencao())))
				{
					Integer codigoProdutoThomas = resposta.getCodigoProdutoThomas();
					// Tortara products never require a TTV here, and neither does any product when
					// only TTC is collected. Because a missing TTV answer counts as filled, only a
					// TTV row that is present but blank triggers this.
					if ((!produtosMarcas.get(codigoProdutoThomas).isTortara()) && (!coletaTTC))
					{
						// Verifica o TTV para o mesmo produto.
						if (ttvNaoPreenchido(codigoProdutoThomas))
						{
							return PesquisaThomasConsistencia.novaInstanciaTTVNaoInformado(produtosMarcas.get(codigoProdutoThomas).getDescricaoProdutoOuMarca(), 
										getPilar().getCodigo(), 
										tipoProduto.getCodigo(), 
										familiaEmbalagem.getCodigo(), 
										getCodigoPesquisa(), 
										PesquisaThomasTipoPergunta.TTV.getCodigo(), 
										codigoProdutoThomas, 
										resposta.isManutencao());
						}
					}
				}
			}
		}

		// 2ª validação = verificar todas as respostas TTVs.
		if (respostas.containsKey(PesquisaThomasTipoPergunta.TTV.getCodigo()))
		{
			LinkedHashMap<Integer, PesquisaThomasResposta> respostasTTV = respostas.get(PesquisaThomasTipoPergunta.TTV.getCodigo());

			for (Integer key : respostasTTV.keySet())
			{
				PesquisaThomasResposta resposta = respostasTTV.get(key);

				// Valida apenas preenchido e com base nas páginas abertas.
				if ((!respostaNaoPreenchida(resposta)) &&
					(
						(coletaTTC && resposta.isManutencao()) 
						|| (!coletaTTC && !resposta.isManutencao())
						|| (!coletaTTC && resposta.isManutencao()))
						&&
						(
							(resposta.getCodigoPergunta() == PesquisaThomasTipoPergunta.TTV.getCodigo())
								)
								)
				{
					Integer codigoProdutoThomas = resposta.getCodigoProdutoThomas();

					// Verifica o TTC para o mesmo produto.
					if ((valorTTCNaoPreenchido(codigoProdutoThomas)) && 
						((coletaTTC && resposta.isManutencao()) 
						|| (!coletaTTC && !resposta.isManutencao())
						|| (!coletaTTC && resposta.isManutencao())))
					{
						return PesquisaThomasConsistencia.novaInstanciaTTCNaoInformado(produtosMarcas.get(codigoProdutoThomas).getDescricaoProdutoOuMarca(), 
								getPilar().getCodigo(), 
								tipoProduto.getCodigo(), 
								familiaEmbalagem.getCodigo(), 
								getCodigoPesquisa(), 
								PesquisaThomasTipoPergunta.TTC.getCodigo(), 
								codigoProdutoThomas, 
								resposta.isManutencao());
					}
				}
			}
		}

		return null;
	}
	
	private boolean ttvNaoPreenchido(Integer codigoProdutoThomas)
	{
		PesquisaThomasResposta respostaTtv = getRespostaTtv(codigoProdutoThomas);
		return respostaNaoPreenchida(respostaTtv);
	}
	
	private boolean valorTTCNaoPreenchido(Integer codigoProdutoThomas)
	{
		PesquisaThomasResposta respostaTtc = getRespostaTTC(codigoProdutoThomas);
		return respostaNaoPreenchida(respostaTtc);
	}
	
	/**
	 * A null answer is treated as filled, not blank, so callers that look up a missing TTC or TTV
	 * get false. An answer with a photo collected counts as filled even when its text is empty.
	 */
	private boolean respostaNaoPreenchida(PesquisaThomasResposta resposta)
	{
		boolean nao = false;
		
		if (resposta == null)
			return false;
		
		String stringResposta = resposta.getResposta();
		Boolean foto = resposta.isColetadaFoto();
		if ((StringUtils.isNullOrEmpty(stringResposta)) && (foto == null || !foto))
			nao = true;
		return nao;
	}
	
	private PesquisaThomasConsistencia validaVolumeVersusTtc()
	{
		// Condição para Precificação.
		LinkedHashMap<Integer, PesquisaThomasResposta> respostasTTC = respostas.get(PesquisaThomasTipoPergunta.TTC.getCodigo());

		Set<Integer> produtos = respostasTTC.keySet();
		for (Integer key : produtos)
		{
			PesquisaThomasResposta resposta = respostasTTC.get(key);
			if (respostaNaoPreenchida(resposta))
				continue;

			if ((resposta.getCodigoPergunta() == PesquisaThomasTipoPergunta.TTC.getCodigo()) && (agrupador != null))
			{
				Integer codigoProdutoThomas = resposta.getCodigoProdutoThomas();
				Float valorVolume = getValorVolume(codigoProdutoThomas);
				// Only a volume row that exists but is blank or zero raises this. It is reported
				// against the grouped VOLUME control's pesquisa and the VENDA question, not
				// against this price control.
				if (valorVolume != null && valorVolume == 0f)
				{
					PesquisaThomasControleResposta volume = agrupador.getControleResposta(PesquisaThomasTipoPilar.VOLUME.getCodigo(), tipoProduto.getCodigo(), familiaEmbalagem.getCodigo());
					// The volume control counts only when it is active, meaning it has no
					// non-research reason and a non-zero pesquisa code.
					if ((volume != null) && (volume.getCodigoMotivoNaoPesquisa() == null) && (volume.getCodigoPesquisa() != 0))
					{
						return PesquisaThomasConsistencia.novaInstanciaVolumeNaoInformadoPrecoObrigatorio(produtosMarcas.get(codigoProdutoThomas).getDescricaoProdutoOuMarca(), 
							PesquisaThomasTipoPilar.VOLUME.getCodigo(), 
							tipoProduto.getCodigo(), 
							familiaEmbalagem.getCodigo(), 
							volume.getCodigoPesquisa(), 
							PesquisaThomasTipoPergunta.VENDA.getCodigo(),
							codigoProdutoThomas,
							resposta.isManutencao());
					}
				}
			}
		}
		return null;
	}

	private PesquisaThomasConsistencia validaVolumeVersusTtv()
	{
		if (respostas.containsKey(PesquisaThomasTipoPergunta.TTV.getCodigo()))
		{
			// Condição para Precificação.
			LinkedHashMap<Integer, PesquisaThomasResposta> respostasTTV = respostas.get(PesquisaThomasTipoPergunta.TTV.getCodigo());

			Set<Integer> produtos = respostasTTV.keySet();
			for (Integer key : produtos)
			{
				PesquisaThomasResposta resposta = respostasTTV.get(key);
				if (respostaNaoPreenchida(resposta))
					continue;

				if ((resposta.getCodigoPergunta() == PesquisaThomasTipoPergunta.TTV.getCodigo()) && (agrupador != null))
				{
					Integer codigoProdutoThomas = resposta.getCodigoProdutoThomas();
					Float valorVolume = getValorVolume(codigoProdutoThomas);
					if (valorVolume != null && valorVolume == 0f)
					{
						PesquisaThomasControleResposta volume = agrupador.getControleResposta(PesquisaThomasTipoPilar.VOLUME.getCodigo(), tipoProduto.getCodigo(), familiaEmbalagem.getCodigo());
						if ((volume != null) && (volume.getCodigoMotivoNaoPesquisa() == null) && (volume.getCodigoPesquisa() != 0))
						{
							return PesquisaThomasConsistencia.novaInstanciaVolumeNaoInformadoPrecoObrigatorio(produtosMarcas.get(codigoProdutoThomas).getDescricaoProdutoOuMarca(), 
								PesquisaThomasTipoPilar.VOLUME.getCodigo(), 
								tipoProduto.getCodigo(), 
								familiaEmbalagem.getCodigo(), 
								volume.getCodigoPesquisa(), 
								PesquisaThomasTipoPergunta.VENDA.getCodigo(), 
								codigoProdutoThomas, 
								resposta.isManutencao());
						}
					}
				}
			}
		}
		return null;
	}
	
	private void validaMargemBruta(List<PesquisaThomasConsistencia> consistencia)
	{
		List<PesquisaThomasResposta> respostas = getRespostas();

		Integer codigoProdutoThomas = null;

		// Valida TTC e TTV.
		for (PesquisaThomasResposta resposta : respostas)
		{
			codigoProdutoThomas = resposta.getCodigoProdutoThomas();

			if (codigoProdutoThomas == null)
				continue;

			// Products with no positive unit count are skipped, so the margin is never computed as
			// a bare -TTV.
			float quantidadeUnidade = getQuantidadeUnidade(codigoProdutoThomas);
			if (quantidadeUnidade <= 0f)
				continue;

			PesquisaThomasConsistencia c = null;
			int codigoPergunta = resposta.getCodigoPergunta();

			if (codigoPergunta == PesquisaThomasTipoPergunta.TTC.getCodigo())
			{
				// Condição para Precificação.
				c = validaTTC(resposta);
				if (c != null)
					consistencia.add(c);
			}
			else if (codigoPergunta == PesquisaThomasTipoPergunta.TTV.getCodigo())
			{
				// Condição para Precificação.
				c = validaTTV(resposta);
				if (c != null)
					consistencia.add(c);
			}
		}
	}
	
	/**
	 * PARA TTV NÃO TORTARA
	 * Condição para Precificação
	 * TTC x Volume < = TTV.
	 */
	private PesquisaThomasConsistencia validaTTV(PesquisaThomasResposta resposta)
	{
		PesquisaThomasProdutoMarca produtoMarca = produtosMarcas.get(resposta.getCodigoProdutoThomas());

		// Tortara products skip the TTV-side margin check. The TTC-side check in validaTTC applies
		// to every product, so an Tortara pair can still be flagged through its TTC answer.
		if (produtoMarca.isTortara())
		{
			return null;
		}

		// Null here means the TTV text is blank or there is no usable TTC. In that case there is
		// nothing to compare and no consistency is raised.
		Float margemBruta = calculaMargemBrutaTTV(resposta);
		if ((margemBruta != null) && (margemBruta <= 0f))
		{
			boolean isColetaTTC = resposta.isManutencao();
			
			return PesquisaThomasConsistencia.novaInstanciaTTCouTTVInconsistenteMargemBruta(produtosMarcas.get(resposta.getCodigoProdutoThomas()).getProduto().getDescricao(), 
					getPilar().getCodigo(), 
					tipoProduto.getCodigo(), 
					familiaEmbalagem.getCodigo(), 
					getCodigoPesquisa(), 
					resposta.getCodigoPergunta(), 
					resposta.getCodigoProdutoThomas(), 
					isColetaTTC);
		}
		return null;
	}

	/**
	 * PARA TTC
	 * Condição para Precificação
	 * TTC x Volume < = TTV.
	 */
	private PesquisaThomasConsistencia validaTTC(PesquisaThomasResposta resposta)
	{
		Float margemBruta = calculaMargemBrutaTTC(resposta);
		if ((margemBruta != null) && (margemBruta <= 0f))
		{
			return PesquisaThomasConsistencia.novaInstanciaTTCouTTVInconsistenteMargemBruta(produtosMarcas.get(resposta.getCodigoProdutoThomas()).getProduto().getDescricao(), 
					getPilar().getCodigo(), 
					tipoProduto.getCodigo(), 
					familiaEmbalagem.getCodigo(), 
					getCodigoPesquisa(), 
					resposta.getCodigoPergunta(), 
					resposta.getCodigoProdutoThomas(), 
					resposta.isManutencao());
		}
		return null;
	}

	/**
	 * Verifica se a resposta de preço deve ser respondida. Ela deve ser respondida se houver volume preenchido
	 * na pesquisa do Pilar de Volume ou se houver valor de volume gravado.
	 * @param resposta Resposta a ser verificada.
	 * @param conector Conector do BD.
	 * @return Verdadeiro se a resposta é obrigatória, falso caso contrário.
	 */
	private boolean verificaRespostaObrigatoriaPesquisaVolume(PesquisaThomasResposta resposta, IConectorBD conector)
	{
		// Verifica produtos que tem pesquisa JÁ EXISTENTE de Volume em aberto.
		Integer codigoProdutoOuMarcaThomas = resposta.getCodigoProdutoOuMarcaThomas();
		if (codigoProdutoOuMarcaThomas != null)
		{
			// A blank price answer is mandatory if the grouped volume control has a filled sales
			// answer for the product, or if a sales value is already stored.
			return haPesquisaVolumeEmAberto(codigoProdutoOuMarcaThomas) || haValorPesquisaVolume(resposta, conector);
		}
			
		return haValorPesquisaVolume(resposta, conector);
	}
	
	private boolean haPesquisaVolumeEmAberto(int codigoProdutoOuMarca) 
	{
		// Verifica produtos que tem pesquisa de Volume em aberto. 
		if(agrupador != null)
		{
			PesquisaThomasControleResposta pesquisaVolume = agrupador.getControleResposta(
						PesquisaThomasTipoPilar.VOLUME.getCodigo(),
						getTipoProduto().getCodigo(),
						getCodigoFamiliaEmbalagem());
			if (pesquisaVolume != null)
			{	
				PesquisaThomasResposta respostaPesquisaVolume = pesquisaVolume.getResposta(PesquisaThomasTipoPergunta.VENDA.getCodigo(), codigoProdutoOuMarca);
				if (respostaPesquisaVolume != null)
				{
					return !respostaNaoPreenchida(respostaPesquisaVolume);
				}
			}
		}
		
		return false;
	}

	private boolean verificaRespostaObrigatoriaPesquisaPreco(PesquisaThomasResposta resposta)
	{
		// Verifica produtos que tem pesquisa TTC/TTV em aberto. 
		if (resposta.getCodigoProdutoOuMarcaThomas() == null)
			return false;
		
		return haPesquisaPrecoEmAberto(resposta.getCodigoProdutoOuMarcaThomas());
	}
	
	private boolean haPesquisaPrecoEmAberto(int codigoProdutoOuMarca)
	{
		boolean resultado = false;
		
		// Verifica produtos que tem pesquisa TTC/TTV em aberto. 
		if(agrupador != null)
		{
			Integer codigoFamiliaEmbalagem = getCodigoFamiliaEmbalagem();
			PesquisaThomasControleResposta pesquisaPreco = agrupador.getControleResposta(
					PesquisaThomasTipoPilar.PRECO.getCodigo(),
					tipoProduto.getCodigo(),
					codigoFamiliaEmbalagem);
			if (pesquisaPreco != null)
			{	
				// Verificar TTC e TTV em Precificação da mesma pesquisa.
				PesquisaThomasResposta respostaPesquisaPreco = pesquisaPreco.getResposta(PesquisaThomasTipoPergunta.TTC.getCodigo(), codigoProdutoOuMarca);
				// Either a filled TTC or a filled TTV in the grouped price control makes the
				// volume answer mandatory. Missing answers count as not filled.
				boolean existeTTC = respostaPesquisaPreco != null ? !respostaNaoPreenchida(respostaPesquisaPreco) : false;
			
				respostaPesquisaPreco = pesquisaPreco.getResposta(PesquisaThomasTipoPergunta.TTV.getCodigo(), codigoProdutoOuMarca);
				boolean existeTTV = respostaPesquisaPreco != null ? !respostaNaoPreenchida(respostaPesquisaPreco) : false;
				
				if(existeTTC || existeTTV)
				{
					resultado = true;
				}
			}
		}
		return resultado;
	}
	
	private boolean haHistoricoVolumePesquisa(PesquisaThomasResposta resposta, IConectorBD conector)
	{
		IPesquisaThomasRepository repositorio = new PesquisaThomasRepository(conector);
		
		// Verifica se já houve coleta de um item neste cliente.
		Integer codigoProdutoOuMarcaThomas = resposta.getCodigoProdutoOuMarcaThomas();
		if (codigoProdutoOuMarcaThomas == null)
			return false;
		
	   // History is looked up under the VOLUME pilar for this client and product, across
	   // pesquisas. Any non-empty value counts as history.
	   String valor = repositorio.carregarValorHistoricoPesquisa(PesquisaThomasTipoPilar.VOLUME.getCodigo(), 
				getCodigoCliente(), 
				PesquisaThomasTipoPergunta.VENDA.getCodigo(), 
				codigoProdutoOuMarcaThomas);
		
		if (!StringUtils.isNullOrEmpty(valor))
			return true;
		
		return false;
	}

	private boolean haValorPesquisaVolume(PesquisaThomasResposta resposta, IConectorBD conector)
	{
		IPesquisaThomasRepository repositorio = new PesquisaThomasRepository(conector);
		
		// Verifica se já há valor de venda gravado para o item neste cliente.
		Integer codigoProdutoOuMarcaThomas = resposta.getCodigoProdutoOuMarcaThomas();
		if (codigoProdutoOuMarcaThomas == null)
			return false;
		
	   // The query uses this control's own pilar and pesquisa together with the VENDA question.
	   String valor = repositorio.carregarValorResposta(getPilar().getCodigo(), 
	                                                    getCodigoPesquisa(),
				                                        getCodigoCliente(), 
				                                        PesquisaThomasTipoPergunta.VENDA.getCodigo(), 
				                                        codigoProdutoOuMarcaThomas);
		
		if (!StringUtils.isNullOrEmpty(valor))
			return true;
		
		return false;
	}
	
	private Float calculaMargemBrutaTTV(PesquisaThomasResposta resposta)
	{
		String stringResposta = resposta.getResposta();
		if (StringUtils.isNullOrEmpty(stringResposta))
			return null;
		
		Float valorTTC = getValorTTC(resposta.getCodigoProdutoThomas());
		// Without a filled TTC for the same product the margin cannot be computed, so null is
		// returned.
		if (valorTTC == null)
			return null;
		
		return calculaMargemBruta(valorTTC , Float.parseFloat(stringResposta), getQuantidadeUnidade(resposta.getCodigoProdutoThomas()));
	}
	
	private Float calculaMargemBrutaTTC(PesquisaThomasResposta resposta)
	{
		String stringResposta = resposta.getResposta();
		if (StringUtils.isNullOrEmpty(stringResposta))
			return null;
		
		Float valorTTV = getValorTTV(resposta.getCodigoProdutoThomas());
		// Without a filled TTV for the same product the margin cannot be computed, so null is
		// returned.
		if (valorTTV == null)
			return null;
		
		return calculaMargemBruta(Float.parseFloat(stringResposta) , valorTTV, getQuantidadeUnidade(resposta.getCodigoProdutoThomas()));
	}

	private float calculaMargemBruta(Float valorTTC, float valorTTV, float quantidadeUnidade)
	{
		// Gross margin is TTC per unit times units per pack, minus TTV. Example: TTC 3.50, 12
		// units, TTV 40 gives 42 - 40 = 2, which passes. With TTV 45 it gives -3, and zero or
		// below is flagged.
		return (valorTTC * quantidadeUnidade) - valorTTV;
	}

	private float getQuantidadeUnidade(int codigoProdutoOuMarca)
	{
		PesquisaThomasProdutoMarca produtoMarca = produtosMarcas.get(codigoProdutoOuMarca);
		return produtoMarca.getProduto().getQuantidadeUnidade();
	}

	private Float getValorTTV(Integer codigoProdutoThomas)
	{
		PesquisaThomasResposta resposta = getRespostaTtv(codigoProdutoThomas);
		
		if (resposta != null && !StringUtils.isNullOrEmpty(resposta.getResposta()))
		{
			return Float.parseFloat(resposta.getResposta());
		}
		return null;
	}

	private PesquisaThomasResposta getRespostaTtv(Integer codigoProdutoThomas)
	{
		LinkedHashMap<Integer, PesquisaThomasResposta> linkedHashMap = respostas.get(PesquisaThomasTipoPergunta.TTV.getCodigo());
		if (linkedHashMap != null)
			return linkedHashMap.get(codigoProdutoThomas);
		return null;
	}

	private Float getValorTTC(Integer codigoProdutoThomas)
	{
		PesquisaThomasResposta resposta = getRespostaTTC(codigoProdutoThomas);
		
		if (resposta != null && !StringUtils.isNullOrEmpty(resposta.getResposta()))
		{
			return Float.parseFloat(resposta.getResposta());
		}
		return null;
	}

	private PesquisaThomasResposta getRespostaTTC(Integer codigoProdutoThomas)
	{
		LinkedHashMap<Integer, PesquisaThomasResposta> linkedHashMap = respostas.get(PesquisaThomasTipoPergunta.TTC.getCodigo());
		if (linkedHashMap != null)
			return linkedHashMap.get(codigoProdutoThomas);
		return null;
	}
	
	private Float getValorVolume(Integer codigoProdutoThomas)
	{
		if(agrupador == null)
		{
			return null;
		}
		
		PesquisaThomasControleResposta volume = agrupador.getControleResposta(PesquisaThomasTipoPilar.VOLUME.getCodigo(), tipoProduto.getCodigo(), familiaEmbalagem.getCodigo());
		if(volume == null)
		{
			return null;
		}

		LinkedHashMap<Integer, PesquisaThomasResposta> volumes = volume.getRespostas(PesquisaThomasTipoPergunta.VENDA.getCodigo());
		if (volumes == null)
		{
			return null;
		}
		
		PesquisaThomasResposta resposta = volumes.get(codigoProdutoThomas);
		if (resposta == null)
		{
			return null;
		}
		
		String stringResposta = resposta.getResposta();
		if (!StringUtils.isNullOrEmpty(stringResposta))
			return Float.parseFloat(stringResposta);
		
		// An existing volume answer that is blank returns 0f, the same as an answered "0". Null
		// means there is no grouped volume control or no answer for the product, and callers do
		// not flag that case.
		return 0f;
	}

	/**
	 * Verifica o estado da coleção.
	 */
	private void verificaEstadoValidacao()
	{
		// perguntas, respostas and produtosMarcas must be non-empty, and pilar, familiaEmbalagem
		// and tipoProduto must be set.
		if (getPilar() == null || 
				!CollectionUtils.isNotEmpty(perguntas) || 
				!CollectionUtils.isNotEmpty(respostas) || 
				!CollectionUtils.isNotEmpty(produtosMarcas)||
				familiaEmbalagem == null || 
				tipoProduto == null)
		{
			throw new IllegalStateException("Perguntas, respostas, marcas, tipo de produto e família embalagem não podem ser nulas nem vazias");
		}
	}

	public boolean isPermiteResponderPeloMenu(IConectorBD conector)
	{
		boolean permite = true;
		// Only a new control, one with no code yet, that can be researched via an order is
		// restricted by the only-TTC setting. Every other control may be answered from the menu.
		if (this.isPesquisavelViaPedido() && getCodigo() == null)
		{
			boolean isSomenteColetaTTC = ContextoController.getAtual().getConfiguracaoSistema(conector).getParametrosGerais().isSomenteColetaTTC();
			permite = isSomenteColetaTTC;
		}
		return permite;
	}

	@Override
	public String toString() 
	{
		return super.toString() + 
				"codigoPesquisa:" + getCodigoPesquisa() + "\n" +
				"pesquisavelViaPedido:" + pesquisavelViaPedido + "\n" +
				"pilar:" + getPilar() + "\n" +
				"tipoProduto:" + tipoProduto + "\n" +
				"familiaEmbalagem:" + familiaEmbalagem + "\n" +
				"perguntas:" + perguntas.size() + "\n" +
				"respostas:" + respostas.size() + "\n" +
				"produtosMarcas:" + produtosMarcas.size() + "\n" +
				"somenteColetaTTC:" + isSomenteColetaTTC + "\n";
	}
	
	public boolean isSomenteColetaTTC()
	{
		return isSomenteColetaTTC;
	}
	
	public void setSomenteColetaTTC(boolean valor)
	{
		isSomenteColetaTTC = valor;
	}
}

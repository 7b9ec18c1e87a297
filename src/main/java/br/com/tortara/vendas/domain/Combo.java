/*
 * Models a combo sold as one order item. It implements IOrderItem so an order handles it like a
 * line priced as preco times quantidadeSelecionada, and Parcelable so it can pass between Android
 * components. Its product list is set directly, read back from a Parcel, or loaded and filtered
 * against the client's exception products by getListaProduto, which getVolumeMaximoItens relies
 * on. Field order in writeToParcel and the private Parcel constructor must match exactly.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.repositories.ComboRepository;
import br.com.tortara.vendas.repositories.IComboRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Combo implements IOrderItem, Parcelable {

	/**
	 * Android uses this to rebuild single combos through the private Parcel constructor and to
	 * allocate arrays.
	 */
	public static final Creator<Combo> CREATOR = new Creator<Combo>() {
		@Override
		public Combo createFromParcel(Parcel in) {
			return new Combo(in);
		}
		@Override
		public Combo[] newArray(int size) {
			return new Combo[size];
		}
	};
	
	private int codigo;
	private String descricao;
	private BigDecimal preco;
	private int quantidadeMinima;
	private boolean quantidadeFlexivel;
	private Integer volumeMaximo;
	private long dataInicioVigencia;
	private long dataFimVigencia;
	private Integer quantidadePedido;
	private List<ProdutoCombo> produtos;

	private boolean selecionado = false;
	private int quantidadeSelecionada = 1;

	public Combo(int codigo) {
		this.codigo = codigo;
	}

	/**
	 * Fields are read in the order writeToParcel writes them; preco comes back from a double
	 * through BigDecimal.valueOf, so 10.10 returns as 10.1.
	 */
	private Combo(Parcel p) {
		codigo = p.readInt();
		descricao = p.readString();
		preco = BigDecimal.valueOf(p.readDouble());
		quantidadeMinima = p.readInt();
		quantidadeFlexivel = p.readByte() != 0;
		// Reads back the nullable value written, so a null volumeMaximo stays null.
		volumeMaximo = (Integer) p.readValue(Integer.class.getClassLoader());
		dataInicioVigencia = p.readLong();
		dataFimVigencia = p.readLong();
		selecionado = p.readByte() != 0;
		quantidadeSelecionada = p.readInt();
		// A quantidadePedido that was null before parceling comes back as 0, since null is written
		// as 0.
		quantidadePedido = p.readInt();
		produtos = new ArrayList<>();
		p.readTypedList(produtos, ProdutoCombo.CREATOR);
	}

	@Override
	public int getCodigo() {
		return codigo;
	}

	@Override
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public int getQuantidadeMinima() {
		return quantidadeMinima;
	}

    /**
     * Clamps non-positive minimums to 1: 0 or -3 give 1, 5 gives 5.
     */
    public int getQuantidadeMinimaOu1() {
        return quantidadeMinima <= 0 ? 1 : quantidadeMinima;
    }

	public void setQuantidadeMinima(int quantidadeMinima) {
		this.quantidadeMinima = quantidadeMinima;
	}

	public boolean isQuantidadeFlexivel() {
		return quantidadeFlexivel;
	}

	public void setQuantidadeFlexivel(boolean quantidadeFlexivel) {
		this.quantidadeFlexivel = quantidadeFlexivel;
	}

	public boolean isComboPrazo() {
		return getQuantidadeMinima() > 0;
	}

	public int getQuantidadeSelecionada() {
		return quantidadeSelecionada;
	}

	public void setQuantidadeSelecionada(int quantidadeSelecionada) {
		this.quantidadeSelecionada = quantidadeSelecionada;
	}

	public List<Combo> listarComboCliente(IConectorBD conectorBD,
                                          int codigoCliente, Date dataMenor) {
		IComboRepository repositorio = new ComboRepository(conectorBD);
		return repositorio.listarPeloCliente(codigoCliente, dataMenor);
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	public List<ProdutoCombo> getProdutos() {
		return produtos;
	}

	public void setProdutos(List<ProdutoCombo> produtos) {
		this.produtos = produtos;
	}

	/**
	 * Reloads products from the repository, replacing any earlier list, then checks each against
	 * the client's exception products. A matching flexible item with substitutes keeps its place
	 * in the result but takes the first substitute's reduced description and code; one without
	 * substitutes, or any matching non-flexible item, is dropped. Returns the list only when no
	 * item was dropped, otherwise null, while the field keeps the filtered list either way.
	 */
	public List<ProdutoCombo> getListaProduto(IConectorBD conectorBD, int codigoCliente) {
		IComboRepository comboRepository = new ComboRepository(conectorBD);
		IProdutoRepository produtoRepository = new ProdutoRepository(conectorBD);

		if (produtos == null)
			produtos = new ArrayList<>();

		produtos = comboRepository.listarProdutosDoCombo(getCodigo(), codigoCliente);

		int inicio = produtos.size();

		List<Produto> produtosComExcecao = produtoRepository.listarTodasExcecoes(codigoCliente);
		// Changes go to a copy so the loop over produtos is not altered mid-iteration, which would
		// throw ConcurrentModificationException.
		List<ProdutoCombo> lista = new ArrayList<>(produtos);

		for (ProdutoCombo prdCombo : produtos) {
			for (Produto prd : produtosComExcecao) {
				if (prdCombo.getCodigo() == prd.getCodigo()) {
					if (prdCombo.isItemFlexivel()) {
						List<Produto> produtosSubstitutos = produtoRepository.listarProdutosSubstitutosPorCliente(getCodigo(),
								prdCombo.getCodigo(), codigoCliente);
						if (CollectionUtils.isNotEmpty(produtosSubstitutos)) {
							Produto produto = produtosSubstitutos.get(0);
							// getProdutoSub changes and returns the same object, so removing and
							// re-adding it moves that item to the end of the list; it stays
							// flexible only when a second substitute exists.
							ProdutoCombo novo = getProdutoSub(prdCombo, produto);
							boolean segundaOpcao = produtosSubstitutos.size() > 1;
							novo.setItemFlexivel(segundaOpcao);
							novo.setCodigoProdutoFilho(produto.getCodigo());
							lista.remove(prdCombo);
							lista.add(novo);
						} else {
							lista.remove(prdCombo);
						}
					} else {
						lista.remove(prdCombo);
					}
				}
			}
		}

		produtos.clear();
		produtos.addAll(lista);

		final int fim = produtos.size();

		// Example: 4 products loaded and one dropped gives 3 against 4 and returns null;
		// substitutions alone keep the size and return the list.
		return fim == inicio ? produtos : null;
	}

	public Integer getVolumeMaximo() {
		return volumeMaximo;
	}
	
	/**
	 * A missing volume maximum reads as 99999, so callers can compare without a null check.
	 */
	public Integer getVolumeMaximoOu99999() {
		return volumeMaximo == null ? 99999 : volumeMaximo;
	}

	public void setVolumeMaximo(Integer volumeMaximo) {
		this.volumeMaximo = volumeMaximo;
	}

	/**
	 * Reloads products through getListaProduto, ignoring its null return and using the filtered
	 * field, then multiplies the summed item quantities by the maximum: quantities 2 and 3 with
	 * maximum 4 give 20. Returns null when no maximum is set.
	 */
	public Integer getVolumeMaximoItens(IConectorBD conectorBD, int codigoCliente) {
		if (getVolumeMaximo() != null) {
			getListaProduto(conectorBD, codigoCliente);
			int qtdItens = 0;
			for (ProdutoCombo prd : produtos)
				qtdItens += prd.getQuantidade();
			return qtdItens * getVolumeMaximo();
		} else {
			return null;
		}
	}

	private ProdutoCombo getProdutoSub(ProdutoCombo prdCombo, Produto produto) {
		prdCombo.setDescricaoReduzida(produto.getDescricaoReduzida());
		return prdCombo;
	}

	public long getDataInicioVigencia() {
		return dataInicioVigencia;
	}

	public void setDataInicioVigencia(long dataInicioVigencia) {
		this.dataInicioVigencia = dataInicioVigencia;
	}

	public long getDataFimVigencia() {
		return dataFimVigencia;
	}

	public void setDataFimVigencia(long dataFimVigencia) {
		this.dataFimVigencia = dataFimVigencia;
	}

	public Integer getQuantidadePedido() {
		return quantidadePedido;
	}

	public void setQuantidadePedido(Integer quantidadePedido) {
		this.quantidadePedido = quantidadePedido;
	}

	@Override
	public Combo getCombo() {
		return this;
	}

	@Override
	public OrderItemtOrigem getOrderItemtOrigem() {
		return OrderItemtOrigem.COMBO;
	}

	/**
	 * As an order item a combo has no single product, loose quantity, financial additional value
	 * or loose unit price, so these methods return null or zero.
	 */
	@Override
	public Produto getProduto() {
		return null;
	}

	@Override
	public int getQuantidade() {
		return getQuantidadeSelecionada();
	}

	@Override
	public int getTotalQuantidadeAvulsa() {
		return 0;
	}

	@Override
	public BigDecimal getValorAdicionalFinanceiro() {
		return null;
	}

	@Override
	public void setValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro) {
		// NÃO É POSSIVEL ALTERAR A APLICAÇÃO DE ACRESCIMOS NO COMBO
	}

	@Override
	public BigDecimal getValorUnitarioAvulso() {
		return null;
	}
	
	@Override
	public BigDecimal getValorTotalSemDesconto() {
		return this.getValorTotal();
	}

	/**
	 * Needs preco set, or it throws NullPointerException; preco 12.50 with quantity 3 gives 37.50.
	 */
	@Override
	public BigDecimal getValorTotal() {
		return this.getPreco().multiply(BigDecimal.valueOf(this.getQuantidadeSelecionada()));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(codigo);
		dest.writeString(descricao);
		// preco must be set before parceling, or doubleValue throws NullPointerException. A null
		// quantidadePedido is written as 0.
		dest.writeDouble(preco.doubleValue());
		dest.writeInt(quantidadeMinima);
		dest.writeByte((byte) (quantidadeFlexivel ? 1 : 0));
		// writeValue keeps null distinct from a number, unlike the writeInt used for
		// quantidadePedido below.
		dest.writeValue(volumeMaximo);
		dest.writeLong(dataInicioVigencia);
		dest.writeLong(dataFimVigencia);
		dest.writeByte((byte) (selecionado ? 1 : 0));
		dest.writeInt(quantidadeSelecionada);
		dest.writeInt(quantidadePedido == null ? 0 : quantidadePedido);
		dest.writeTypedList(produtos);
	}

	/**
	 * Sums valor times quantidade for each product whose natureza operacao is not
	 * BONIFICACAO_COMBO: items 5.00 x 2 and 3.00 x 1 plus one such item give 13.00. Returns zero
	 * for a null or empty list.
	 */
	public BigDecimal getValorComposicao() {
		BigDecimal valorComposicao = BigDecimal.ZERO.stripTrailingZeros();
		if (this.getProdutos() != null) {
			for (ProdutoCombo produtosDessaComposicao : this.getProdutos()) {
				if (produtosDessaComposicao.getNaturezaOperacao().getCodigo() != NaturezaOperacao.BONIFICACAO_COMBO) {
					valorComposicao = valorComposicao.add((produtosDessaComposicao.getValor().multiply(BigDecimal.valueOf(produtosDessaComposicao.getQuantidade()))));
				}
			}
		}
		return valorComposicao;
	}

}

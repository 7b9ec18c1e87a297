/*
 * Renders one product card of an order list and turns taps into selection changes reported to a
 * listener. bind paints the card from a Produto: an accent colour by discount type, then the
 * price, suggested quantity and daily points, then a background by selection state, and finally it
 * reattaches the click handlers. Tapping the description toggles selection, while the edit area
 * and a long press on the description force it on. Each of these paths updates the product's
 * selected flag, recolours the card, recomputes the selected daily points and calls the listener.
 * isReverPedido switches the background colours and the listener callbacks, and it skips the
 * points update.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderProdutoClickListener;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OrderProdutosHolder extends AbstractHolder<Produto> {

  /**
   * Accent colours: COR_NAB is used for discount type 2 and COR_CERVEJA for every other type.
   */
  private static final int COR_CERVEJA = Color.parseColor("#2C8ED4");
  private static final int COR_NAB = Color.parseColor("#81C784");
  /**
   * These two only recolour the price label and are applied after the accent colour.
   */
  private static final int COR_EXISTE_CRITICA_PRECO_MINIMO = Color.parseColor("#E57373");
  private static final int COR_PRECO_DIGITADO = Color.parseColor("#00448c");

  @BindView(R.id.imageview_flag_acao_de_descont_order_view)
  ImageView flagAcaoDeDesconto;

  @BindView(R.id.textview_descricao_produto_order_view)
  TextView descricaoProduto;

  @BindView(R.id.linearlayout_sugestao_volume_preco_order_view)
  View linearlayoutSugestaoVolumePreco;

  @BindView(R.id.textview_quantidade_sugestao_order_view)
  TextView quantidateSugestao;

  @BindView(R.id.textview_preco_selecionado_order_view)
  TextView precoSelecionado;

  @BindView(R.id.linearlayout_pontos_realizado_meta_order_view)
  View linearlayoutPontosRealizadoMeta;

  @BindView(R.id.textview_produto_pontos_realizado_dia_order_view)
  TextView pontosRealizadoDia;

  @BindView(R.id.view_linha_pontos_realizado_meta_order_view)
  View linhaRealizadoMeta;

  @BindView(R.id.textview_produto_pontos_meta_dia_order_view)
  TextView pontosMetaDia;

  @BindView(R.id.imageview_editar_preco_order_view)
  ImageView editarPreco;

  @BindView(R.id.textview_flag_acob_order_view)
  TextView flagAcob;

  @BindView(R.id.imageview_flag_acob_order_view)
  ImageView acob;

  @BindView(R.id.view_linha_card_rodape_order_view)
  View linhaCardRodape;

  @BindView(R.id.layout_acao_editar_quantidade_preco_order_view)
  ConstraintLayout layoutEditarQuantidadePreco;

  /**
   * isReverPedido and isVenda are fixed per holder at construction. isReverPedido picks the
   * review-order colours and callbacks. isVenda decides whether the points block is shown.
   */
  private boolean isReverPedido;
  private boolean isVenda;
  private int codigoPedido;

  private OnOrderProdutoClickListener produtoClickListener;

  public OrderProdutosHolder(View view, OnOrderProdutoClickListener produtoClickListener,
      boolean isReverPedido, boolean isVenda, int codigoPedido) {
    super(view);
    ButterKnife.bind(this, view);
    this.produtoClickListener = produtoClickListener;
    this.isReverPedido = isReverPedido;
    this.isVenda = isVenda;
    this.codigoPedido = codigoPedido;
  }

  @Override
  public void bind(final Produto produto) {
    // INVISIBLE, unlike GONE, keeps the points block's space in the layout, so cards keep the same
    // height in both modes.
    if (!isVenda) {
      linearlayoutPontosRealizadoMeta.setVisibility(View.INVISIBLE);
    } else {
      linearlayoutPontosRealizadoMeta.setVisibility(View.VISIBLE);
    }

    // Holders are recycled, so colouring runs on every bind. Otherwise a card last used for a
    // type-2 product would keep its colours.
    if (produto.getTipoProdutoDesconto() == 2) {
      produtoAlterarCorPara(produto, COR_NAB);
    } else {
      produtoAlterarCorPara(produto, COR_CERVEJA);
    }

    // The discount-action flag is hidden on every bind; only the coverage flag depends on the
    // product.
    flagAcaoDeDesconto.setVisibility(View.INVISIBLE);
    flagAcob.setVisibility(produto.existeAcaoPorCobertura() ? View.VISIBLE : View.INVISIBLE);

    descricaoProduto.setText(getDescricaoProdutoFormatada(produto));
    precoSelecionado.setText(getGetProdutoSelecionadoFormatado(produto));
    quantidateSugestao.setText(getQuatidadeSugestaoFormatado(produto));
    // Both points texts and the suggested quantity read produto.getMeta(), so bind requires a
    // non-null meta.
    pontosRealizadoDia.setText(getPontuacaoMetaDiaSelecionada(produto));
    pontosMetaDia.setText(getPontuacaoMetaDiaTotal(produto));

    // The background follows the stored selection, so a recycled card shows this product's state
    // rather than that of the previous product.
    setBackgroundColor(itemView, produto.isSelecionado(), produto);
    // Listeners are replaced on each bind so the lambdas capture the current product, not the one
    // bound before recycling.
    setEventos(produto);
  }

  private void setEventos(Produto produto) {
    // The listener is told about the edit first, then selection is forced, so the product ends up
    // selected even if it already was.
    layoutEditarQuantidadePreco.setOnClickListener(view -> {
      this.produtoClickListener.onOrderProdutoEditarAcionar(produto);
      selecionarProduto(view, produto, true);
    });

    // A long press opens the details and forces selection. Returning true consumes the event, so
    // the plain click below does not also toggle.
    descricaoProduto.setLongClickable(true);
    descricaoProduto.setOnLongClickListener(view -> onDetalhesHoldClick(view, produto));

    descricaoProduto
        .setOnClickListener(view -> selecionarProduto(view, produto, false));

    // The coverage flag only notifies the listener and leaves selection untouched.
    flagAcob.setOnClickListener(view -> onDetalhesAcobHoldClick(produto));

  }

  /**
   * FLOOR truncates to two decimals, so 12.349 shows "12.34".
   */
  private String getPontuacaoMetaDiaSelecionada(Produto produto) {
    return produto.getMeta().getPontuacaoTotalDiaSelecionado().setScale(2, RoundingMode.FLOOR)
        .toString();
  }

  private String getPontuacaoMetaDiaTotal(Produto produto) {
    return produto.getMeta().getPontuacaoTotalDia().setScale(2, RoundingMode.FLOOR).toString();
  }

  /**
   * With quantity 10, loose quantity 3 and meta quantity 24 the text is "10(3)/24". With loose
   * quantity null or 0 it is "10/24".
   */
  private String getQuatidadeSugestaoFormatado(Produto produto) {
    if (produto.getQuantidadeAvulsa() != null && produto.getQuantidadeAvulsa() > 0) {
      return String.valueOf(produto.getQuantidade())
          .concat("(")
          .concat(String.valueOf(produto.getQuantidadeAvulsa()))
          .concat(")")
          .concat("/")
          .concat(String.valueOf(produto.getMeta().getQuantidade()));
    } else {
      return String.valueOf(produto.getQuantidade())
          .concat("/")
          .concat(String.valueOf(produto.getMeta().getQuantidade()));
    }

  }

  private String getGetProdutoSelecionadoFormatado(Produto produto) {
    return "R$ ".concat(NumberUtils.formataDecimal(produto.getPrecoSelecionado().getValor(), 2));
  }

  /**
   * Code 123 with short description "ABC" gives "123 - ABC".
   */
  private String getDescricaoProdutoFormatada(Produto produto) {
    return String.valueOf(produto.getCodigo())
        .concat(" - ")
        .concat(produto.getDescricaoReduzida());
  }

  /**
   * The price label first gets the accent colour, then alterarCorConformePreco may replace it.
   * Swapping these two steps would lose the override.
   */
  private void produtoAlterarCorPara(Produto produto, int cor) {
    flagAcaoDeDesconto.setColorFilter(cor);
    flagAcob.setTextColor(cor);
    acob.setColorFilter(cor);
    editarPreco.setColorFilter(cor);
    precoSelecionado.setBackgroundColor(cor);
    quantidateSugestao.setTextColor(cor);
    pontosRealizadoDia.setTextColor(cor);
    linhaRealizadoMeta.setBackgroundColor(cor);
    pontosMetaDia.setTextColor(cor);
    linhaCardRodape.setBackgroundColor(cor);

    alterarCorConformePreco(produto);
  }

  /**
   * The critique colour wins over the typed-price colour. When neither condition holds, the accent
   * colour set just before stays.
   */
  private void alterarCorConformePreco(Produto produto) {
    if (produto.getPrecoSelecionado().isExisteCriticaPrecoMinimo()
        || (produto.isPrecoDigitadoAbaixoDosPrecosAprovados()
        && produto.validarDescontoValido() == null)) {
      precoSelecionado.setBackgroundColor(OrderProdutosHolder.COR_EXISTE_CRITICA_PRECO_MINIMO);
    } else {
      // Calling equals on the constant keeps a selected price with a null sigla from throwing.
      if (TipoPreco.PRECO_DIGITADO.getSigla().equals(produto.getPrecoSelecionado().getSigla())) {
        precoSelecionado.setBackgroundColor(OrderProdutosHolder.COR_PRECO_DIGITADO);
      }

    }
  }

  /**
   * Returning true marks the long press as consumed.
   */
  private boolean onDetalhesHoldClick(View view, Produto produto) {
    this.produtoClickListener.onOrderProdutoEditarBtnDetalhesClick(produto);
    selecionarProduto(view, produto, true);
    return true;
  }

  private boolean onDetalhesAcobHoldClick(Produto produto) {
    this.produtoClickListener.onOrderProdutoDetalhesAcob(produto);
    return true;
  }

  /**
   * An unselected product that is tapped becomes selected, and a second tap unselects it. The edit
   * area and a long press always leave it selected.
   */
  private void selecionarProduto(View view, Produto produto, boolean isExternalEvent) {
    // Alterna a seleção, ou força a seleção quando isExternalEvent for verdadeiro
    boolean isSelecionado = !produto.isSelecionado();
    if (isExternalEvent) {
      isSelecionado = true;
    }

    produto.setSelecionado(isSelecionado);
    // mudar cor do item
    setBackgroundColor(view, isSelecionado, produto);
    setPontuacaoMetaDiaProduto(isSelecionado, produto);

    // This runs even when a forced selection leaves the state unchanged, so an already selected
    // product is reported as added or selected again.
    setListaSelecionados(isSelecionado, produto);
  }

  private void setListaSelecionados(boolean isSelecionado, Produto produto) {
    if (isReverPedido) {
      if (isSelecionado) {
        produtoClickListener.onOrderProdutoSelecionadoReverPedido(produto);
      } else {
        produtoClickListener.onOrderProdutoDesselecionadoReverPedido(produto);
      }

    } else {
      if (isSelecionado) {
        produtoClickListener.onOrderProdutoAdicionado(produto);
      } else {
        produtoClickListener.onOrderProdutoRemovido(produto);
      }
    }

  }

  /**
   * Método responsável por alterar a cor da VIEW para indicar que o item foi selecionado.
   *
   * @param view elemento a ser alterado a cor
   */
  private void setBackgroundColor(View view, boolean isSelecionado, Produto produto) {
    // Normal mode picks a selected colour per discount type, review mode uses a single selected
    // colour, and both modes use white when unselected.
    int idCor;

    if (!isReverPedido) {
      if (isSelecionado) {
        if (produto.getTipoProdutoDesconto() == 2) {
          idCor = R.color.produto_nab_selecionado;
        } else {
          idCor = R.color.produto_cerveja_selecionado;
        }

      } else {
        idCor = R.color.white;
      }
    } else {
      if (isSelecionado) {
        idCor = R.color.item_selecionado_rever_pedido;
      } else {
        idCor = R.color.white;
      }
    }
    itemView.setBackgroundColor(ContextCompat.getColor(view.getContext(), idCor));
  }

  /**
   * Review mode leaves the points untouched.
   */
  private void setPontuacaoMetaDiaProduto(boolean isSelecionado, Produto produto) {
    if (isReverPedido) {
      return;
    }
    if (isSelecionado) {
      // Points count at most the meta quantity. With pontuacao 1.5 and meta quantity 10, a
      // quantity of 12 gives 15.0 and a quantity of 4 gives 6.0.
      if (produto.getQuantidade() > produto.getMeta().getQuantidade()) {
        produto.getMeta().setPontuacaoTotalDiaSelecionado(
            produto.getMeta().getPontuacao()
                .multiply(BigDecimal.valueOf(produto.getMeta().getQuantidade())));

      } else {
        produto.getMeta().setPontuacaoTotalDiaSelecionado(
            produto.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produto.getQuantidade())));

      }
    } else {
      // The points text is not updated here; the new value shows the next time bind runs.
      produto.getMeta().setPontuacaoTotalDiaSelecionado(BigDecimal.ZERO);
    }
  }


}

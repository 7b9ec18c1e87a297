/*
 * Lists combos for a client and delivery date, trims them by what is already ordered, and resolves
 * each combo's products against the client's product exceptions. Excepted flexible items switch to
 * their first substitute, while an excepted item with no substitute sets the whole combo's product
 * list to null. Substitutes can also be fetched and applied to an item on demand.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.migracao.dao_impl.ComboDao;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComboRules extends BaseRules<ComboDao> {

	public ComboRules() {
		super(new ComboDao());
	}

	public List<Combo> listarPeloCliente(int codigoCliente, Date dataEntrega) {
		return getDao().listarPeloCliente(codigoCliente, dataEntrega);
	}
	
	public List<Combo> getListaSugestaoCombos(int codigoCliente, Date dataEntrega) {
		List<Combo> combos = new ArrayList<>();
		for (Combo c : listarPeloCliente(codigoCliente,dataEntrega)) {
			// Combos missing either quantity are kept unchanged; otherwise volumeMaximo is reduced
			// in place, e.g. a maximum of 10 with 10 ordered leaves 0 and the combo is dropped.
			if (c.getQuantidadePedido() != null && c.getVolumeMaximo() != null) {
				c.setVolumeMaximo(c.getVolumeMaximo() - c.getQuantidadePedido());
				if (c.getVolumeMaximo() < 1)
					continue;
			}
			combos.add(c);
		}
		return combos;
	}

	/**
	 * verifica quais são os produtos que fazem parte do combo
	 * 
	 * @param combo
	 */
	public void carregarProdutoCombo(int codigoCliente, Combo combo) {
		List<ProdutoCombo> produtoCombo = getDao().listarProdutosDoCombo(combo.getCodigo(), codigoCliente);
		List<Produto> excecoes = getDao().listarTodasExcecoes(codigoCliente);

		// With no exceptions every combo product is kept as listed.
		if (CollectionUtils.isEmpty(excecoes)) {
			combo.setProdutos(produtoCombo);
			return;
		}

		int quantproduto = produtoCombo.size();
		// A copy, so items can be removed while the loop walks the original list.
		List<ProdutoCombo> produtosDisponiveis = new ArrayList<>(produtoCombo);

		for (ProdutoCombo item : produtoCombo) {
			for (Produto excecao : excecoes) {
				if (item.getCodigo() == excecao.getCodigo()) {
					if (item.isItemFlexivel()) {
						Produto aux;
						boolean temSubstituiveis = false;
						// The first substitute supplies the item's description and child code; the
						// item stays flexible only when more than one substitute exists, leaving a
						// choice open.
						List<Produto> substituiveis = getDao().listarProdutosSubstitutosPorCliente(combo.getCodigo(), item.getCodigo(), codigoCliente);
						if (CollectionUtils.isNotEmpty(substituiveis)) {
							aux = substituiveis.get(0);
							item.setDescricaoReduzida(aux.getDescricaoReduzida());
							if(substituiveis.size() > 1) // significa que ainda existe uma lista de opcoes para ser escolhido no combo
								temSubstituiveis = true;
                            item.setItemFlexivel(temSubstituiveis);
							item.setCodigoProdutoFilho(aux.getCodigo());
						} else {
							produtosDisponiveis.remove(item);
						}
					} else {
						produtosDisponiveis.remove(item);
					}
				}
			}
		}

		// Any removal gives the combo a null product list, e.g. three items with one non-flexible
		// exception leave two, so the combo gets null rather than a partial list.
		if (produtosDisponiveis.size() != quantproduto)
			combo.setProdutos(null);
		else
			combo.setProdutos(produtosDisponiveis);
	}

	public List<Produto> getProdutoComboSbstituiveis(int codigoCombo, int codigoProdutoSolicitado, int codigoCliente) {
		return getDao().listarProdutosSubstitutosPorCliente(codigoCombo, codigoProdutoSolicitado, codigoCliente);
	}

    /**
     * Applies a chosen substitute by copying its short description and code onto the item, as
     * carregarProdutoCombo does with the first substitute.
     */
    public void substituirProdutoCombo(ProdutoCombo original, Produto substituto){
        original.setDescricaoReduzida(substituto.getDescricaoReduzida());
        original.setCodigoProdutoFilho(substituto.getCodigo());
    }

}

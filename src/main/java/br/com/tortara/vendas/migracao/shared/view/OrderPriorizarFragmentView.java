package br.com.tortara.vendas.migracao.shared.view;

import java.math.BigDecimal;

/**
 * Fragment that receives the final order total and discount as BigDecimal, along with the item
 * count.
 */
public interface OrderPriorizarFragmentView extends FragmentBaseView {

    void updateFinalizaCalculos(BigDecimal valorTotal, BigDecimal valorDesconto, int quantidadeItens);
}

package br.com.tortara.vendas.migracao.shared.view;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Order completion view. The presenter installs a tab pager, sets the delivery date, toolbar and
 * tab scroll mode, triggers back navigation and toggles a container button. It also exposes the
 * activity and its FragmentManager.
 */
public interface FinalizarPedidoView extends BaseView {
    /**
     * These are the same key strings as in ClientePedidosView, so extras written under either
     * constant match.
     */
    String USOU_DESCONTO = "usouDesconto";
    String UPDATE_VIEW = "updateView";

    <A extends FragmentPagerAdapter> void setPagerAdapter(A pagerAdapter);

    void setDataEntrega(String dataEntrega, boolean bestDay);

    void setToolbar(String title);

    void setTabLayoutMode(boolean isScrollable);

    void callOnBackPressed();

    FragmentActivity getActivity();

    FragmentManager obterFragmentManager();

    void showButtonVasilhame(boolean visibility);
}

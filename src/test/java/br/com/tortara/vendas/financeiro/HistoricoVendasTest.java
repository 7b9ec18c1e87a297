/*
 * Opens the sales history for route row 0 and checks each of its two tabs on its own: first the
 * by-date tab, then the by-product tab once the pager has moved to page 1. The aba helper finds a
 * tab by its fragment class among the activity's fragments and collects that tab's visible texts
 * through Vendedor.textos.
 */
package br.com.tortara.vendas.financeiro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.view.HistoricoVendasDataViewImpl;
import br.com.tortara.vendas.migracao.view.HistoricoVendasProdutoViewImpl;

import static org.junit.Assert.assertEquals;

/** A client's sales history, opened from the menu of the PDV information screen (historico_vendas) that its route row opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoricoVendasTest {

    /**
     * Gives the texts of the first attached fragment of that class; when there is none it gives
     * null, and the assertEquals that uses it then fails with a null actual value.
     */
    private static String aba(FragmentActivity tela, Class<? extends Fragment> classe) {
        for (Fragment f : tela.getSupportFragmentManager().getFragments()) {
            if (classe.isInstance(f)) {
                return Vendedor.textos(f.getView());
            }
        }
        return null;
    }

    @Test
    public void oHistoricoMostraAsVendasPorDataEPorProduto() throws Exception {
        Vendedor vendedor = new Vendedor().noPdv(0);
        vendedor.dispositivo.passo("menu historico_vendas");
        FragmentActivity tela = (FragmentActivity) vendedor.dispositivo.atual();

        // Data: one card a day, newest first, with each product sold that day.
        assertEquals("23/11/2026\nCERVEJA PILSEN 600ML\n10\n45.00\n"
                + "16/11/2026\nCERVEJA PILSEN 600ML\n12\n54.00\nCERVEJA PILSEN LATA 350ML\n6\n30.00\n",
                aba(tela, HistoricoVendasDataViewImpl.class));

        // Produto: one card a product, its sales oldest first.
        vendedor.dispositivo.passo("linha activity_historico_vendas_viewpager 1");
        ViewPager abas = tela.findViewById(R.id.activity_historico_vendas_viewpager);
        // Checks that the pager really moved before the product tab's texts are compared.
        assertEquals(1, abas.getCurrentItem());
        assertEquals("CERVEJA PILSEN 600ML\n16/11/2026\n12\n54.00\n23/11/2026\n10\n45.00\n"
                + "CERVEJA PILSEN LATA 350ML\n16/11/2026\n6\n30.00\n",
                aba(tela, HistoricoVendasProdutoViewImpl.class));
    }
}

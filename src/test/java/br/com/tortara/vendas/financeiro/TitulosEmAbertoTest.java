/*
 * Opens the open titles of route row 0, checks their order and columns, then toggles the selection
 * of rows with finger taps. dia formats today shifted by a number of days as dd/MM/yyyy and is
 * shared by other tests of this package; selecionados reads each row's activated state as its
 * selection.
 */
package br.com.tortara.vendas.financeiro;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import br.com.tortara.vendas.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A client's open titles, opened from the menu of the PDV information screen (titulos_aberto) that its route row opens. */
@RunWith(RobolectricTestRunner.class)
public class TitulosEmAbertoTest {

    /**
     * Uses the default time zone and locale. For example, dia(-3) is the date three days before
     * today, and Calendar.add carries the change across month and year ends.
     */
    static String dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    /**
     * Needs a view holder for every position; findViewHolderForAdapterPosition gives null for a
     * row that is not laid out, so a list longer than the screen would throw here.
     */
    private static List<Boolean> selecionados(RecyclerView lista) {
        List<Boolean> estado = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            estado.add(lista.findViewHolderForAdapterPosition(i).itemView.isActivated());
        }
        return estado;
    }

    @Test
    public void osTitulosDoClienteAparecemPorVencimentoESeSelecionamVariosPorToque() throws Exception {
        Vendedor vendedor = new Vendedor().noPdv(0);
        vendedor.dispositivo.passo("menu titulos_aberto");
        Activity tela = vendedor.dispositivo.atual();

        String texto = vendedor.dispositivo.tela();
        // Each title shows its number, negotiation state, two dates, value and a day count that is
        // positive for past due dates and negative for dates ahead; startsWith leaves room for
        // lines after the list.
        assertTrue(texto, texto.startsWith("== TitulosEmAbertoViewImpl\nTítulos em aberto\n"
                + "5001\nNão negociado\n" + dia(-40) + "\n" + dia(-3) + "\n150.5\n3\n"
                + "5002\nNegociado\n" + dia(-35) + "\n" + dia(-2) + "\n89.9\n2\n"
                + "5003\nNão negociado\n" + dia(-5) + "\n" + dia(25) + "\n60\n-24\n"));

        RecyclerView lista = tela.findViewById(R.id.activity_titulos_em_aberto_recyclerview);
        // Selection is multiple: tapping row 0 and then row 2 selects both, and tapping row 0
        // again clears only that row.
        vendedor.tocar(lista, 0);
        vendedor.tocar(lista, 2);
        assertEquals(Arrays.asList(true, false, true), selecionados(lista));
        vendedor.tocar(lista, 0);
        assertEquals(Arrays.asList(false, false, true), selecionados(lista));
    }
}

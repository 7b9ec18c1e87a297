/*
 * Opens the returns screen for route row 0, then checks three things: the list's texts, the items
 * card that a tap opens, and the invoice screen that a long press opens. Dates come from
 * TitulosEmAbertoTest.dia relative to today, so the expected text holds on any run date.
 */
package br.com.tortara.vendas.financeiro;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.R;

import static br.com.tortara.vendas.financeiro.TitulosEmAbertoTest.dia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A client's returns, opened from the menu of the PDV information screen (devolucoes) that its route row opens. */
@RunWith(RobolectricTestRunner.class)
public class DevolucoesTest {

    @Test
    public void asDevolucoesAbremSeusItensEUmToqueLongoAbreANotaFiscal() throws Exception {
        Vendedor vendedor = new Vendedor().noPdv(0);
        vendedor.dispositivo.passo("menu devolucoes");
        Activity tela = vendedor.dispositivo.atual();
        // The whole screen text is compared, so any extra visible line fails the test; each return
        // shows its number, date, value and reason, in that order.
        assertEquals("== DevolucoesViewImpl\nDevoluções\n70011\n" + dia(-3) + "\nR$ 125.40\nPRODUTO AVARIADO\n"
                + "70012\n" + dia(-10) + "\nR$ 38.00\nPRAZO DE VALIDADE\n", vendedor.dispositivo.tela());

        // A tap opens the card with the returned products: code, name, quantity.
        vendedor.dispositivo.passo("linha recyclerview_devolucoes 0");
        String texto = vendedor.dispositivo.tela();
        // After the tap, the card's product rows sit between the first return's reason and the
        // second return's number.
        assertTrue(texto, texto.contains("PRODUTO AVARIADO\n1\nCERVEJA PILSEN 600ML\n3\n2\nCERVEJA PILSEN LATA 350ML\n1\n70012\n"));

        // A long press opens the return's invoice.
        RecyclerView lista = tela.findViewById(R.id.recyclerview_devolucoes);
        // The long press is sent straight to the row view, not through a step, so no wait follows
        // it here; tela() below waits through atual() before it reads.
        lista.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals("== NotaFiscalDevolucaoViewImpl\nDevolução - Nota fiscal\n70012\n" + dia(-10) + "\nR$ 38\n"
                + "PRAZO DE VALIDADE\nCERVEJA PREMIUM 600ML\n2\n", vendedor.dispositivo.tela());
    }
}

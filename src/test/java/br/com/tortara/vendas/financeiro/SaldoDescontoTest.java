package br.com.tortara.vendas.financeiro;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import static br.com.tortara.vendas.financeiro.TitulosEmAbertoTest.dia;
import static org.junit.Assert.assertEquals;

/** The seller's discount balance by product type and PDV, from the menu (nav_item_saldo_desconto). */
@RunWith(RobolectricTestRunner.class)
public class SaldoDescontoTest {

    /**
     * An order of the day with an intelligent discount on a product of type 1, as the order
     * screens store it (placing orders is the order area's job).
     */
    static void pedidoComDesconto(int pedido, int cliente, double total, double desconto) {
        SQLiteDatabase db = new ConectorWebBD().getDatabase();
        db.execSQL("INSERT INTO Pedido (_id, CodigoCliente, DataAgendamento, ValorTotal, ValorAdicionalFinanceiro) VALUES (?, ?, ?, ?, ?)",
                new Object[]{pedido, cliente, System.currentTimeMillis(), total, 0.0});
        db.execSQL("INSERT INTO ItemPedido (_id, CodigoPedido, CodigoProduto, ValorDescontoInteligenteSemAdf) VALUES (?, ?, ?, ?)",
                new Object[]{pedido, pedido, 1, desconto});
    }

    @Test
    public void oSaldoDeDescontoMostraCadaTipoDeProdutoComOsPdvsQueOUsaram() throws Exception {
        Vendedor vendedor = new Vendedor().noMenu();
        pedidoComDesconto(900, 1, 200.0, 35.5);

        vendedor.dispositivo.passo("menu nav_item_saldo_desconto");

        // Type, initial balance, discount given, final balance; then each PDV: code, delivery, order value, discount.
        assertEquals("== SaldoDescontoViewImpl\nSaldo de Desconto\n"
                + "CERVEJA\nR$ 1,000.00\nR$ 35.50\nR$ 964.50\n1\n" + dia(0) + "\nR$ 200.00\nR$ 35.50\n"
                + "REFRIGERANTE\nR$ 250.00\nR$ 0.00\nR$ 250.00\n", vendedor.dispositivo.tela());
    }
}

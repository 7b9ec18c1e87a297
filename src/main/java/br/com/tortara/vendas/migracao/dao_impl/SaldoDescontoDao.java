/*
 * Reads discount balances per product type from the SaldoDesconto table, either all rows as a list
 * or the single row for one CodigoTipoProduto. Each SaldoDesconto is built from columns 0 and 1,
 * and both methods close the cursor in a finally block.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.SaldoDesconto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SaldoDescontoDao extends BaseDaoImpl {

    /**
     * Returns an empty list when the table has no rows.
     */
    public List<SaldoDesconto> listarTodosProdutosSaldoDesconto() {
        List<SaldoDesconto> produtosSaldoDesconto = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery("SELECT CodigoTipoProduto, SaldoDesconto FROM " + "SaldoDesconto", new String[]{});
            while (cursor.moveToNext()) {
                int codigoTipoProduto = getInteger(cursor, 0);
                BigDecimal saldoDesconto = getBigDecimal(cursor, 1);

                SaldoDesconto saldoCarteira = new SaldoDesconto(codigoTipoProduto, saldoDesconto);
                produtosSaldoDesconto.add(saldoCarteira);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return produtosSaldoDesconto;
    }

    /**
     * Returns null when no row has the code; if several do, only the first is used.
     */
    public SaldoDesconto buscarPorCodigoTipoProduto(int codigoTipoProduto) {
        Cursor cursor = null;
        SaldoDesconto saldoCarteira = null;
        try {
            cursor = rawQuery("SELECT CodigoTipoProduto, SaldoDesconto FROM " + "SaldoDesconto where CodigoTipoProduto = ?", new String[]{String.valueOf(codigoTipoProduto)});
            if (cursor.moveToNext()) {
                // Overwrites the parameter with the stored code, which equals it because of the
                // WHERE filter.
                codigoTipoProduto = getInteger(cursor, 0);
                BigDecimal saldoDesconto = getBigDecimal(cursor, 1);
                saldoCarteira = new SaldoDesconto(codigoTipoProduto, saldoDesconto);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return saldoCarteira;
    }
}

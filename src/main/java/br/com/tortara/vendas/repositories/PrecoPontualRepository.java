/*
 * Looks up a client-specific price for one product in the PrecoPontual table. The query returns
 * every column of the first row matching both client and product, or null when none matches.
 * carregaPrecoPontual maps that row by position.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.PrecoPontual;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class PrecoPontualRepository extends RepositoryBase implements IPrecoPontualRepository {

    public PrecoPontualRepository(IConectorBD conector) {
        super(conector);
    }

    //region Constants
    public static final String SELECT_BY_CODIGO_CLIOENTE_CODIGO_PRODUTO =
            "SELECT * FROM PrecoPontual as p WHERE p.CodigoCliente = ? AND p.CodigoProduto = ?";
    //endregion


    @Override
    public PrecoPontual getPrecoPontualByCodigoClienteAndCodigoProduto(final int codigoCliente, final int codigoProduto) {

        Cursor cursor = null;
        PrecoPontual precoPontual = null;

        try {
            // Only the first matching row is used; the result stays null when the client has no
            // specific price for the product.
            cursor = rawQuery(SELECT_BY_CODIGO_CLIOENTE_CODIGO_PRODUTO, new String[] {String.valueOf(codigoCliente), String.valueOf(codigoProduto)});

            if (cursor.moveToNext()) {
                precoPontual = carregaPrecoPontual(cursor);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return precoPontual;
    }

    private PrecoPontual carregaPrecoPontual(Cursor cursor) {

        PrecoPontual precoPontual = new PrecoPontual();

        // Reading starts at index 1, so column 0 of SELECT * is skipped. Columns 1, 2 and 3 are
        // read as client, product and price, which ties this mapping to the table's physical
        // column order.
        int i = 1;
        precoPontual.setCodigoCliente(getInteger(cursor, i++));
        precoPontual.setCodigoProduto(getInteger(cursor, i++));
        precoPontual.setPrecoPontual(getBigDecimal(cursor, i));

        return precoPontual;
    }
}

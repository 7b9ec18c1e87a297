/*
 * Stores and reads a suggested value per customer and product in table
 * ClienteProdutoValorSugerido. inserir replaces any stored value by deleting the pair's rows
 * first, then inserting and writing the new row id back into the object. getValorSugerido returns
 * zero when nothing is stored.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ClienteProdutoValorSugerido;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.math.BigDecimal;

public class ClienteProdutoValorSugeridoRepository extends RepositoryBase implements IClienteProdutoValorSugeridoRepository {
    private static final String TABLE_NAME = "ClienteProdutoValorSugerido";
    public ClienteProdutoValorSugeridoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public void inserir(ClienteProdutoValorSugerido valorSugerido) {
        ContentValuesVendas contentValues = this.montarConteudoCriacaoValorSugerido(valorSugerido);
        // Deleting first keeps a single row per customer and product for values saved through this
        // method.
        delete(valorSugerido.getCodigoCliente(), valorSugerido.getCodigoProduto());
        // insertOrThrow returns the long row id, narrowed to int for the model.
        int novoCodigo = (int) this.insertOrThrow(TABLE_NAME, null, contentValues.getContetValues());
        valorSugerido.setId(novoCodigo);
    }

    /**
     * Removes every row for the pair; also called by inserir before each insert.
     */
    public void delete(int codigoCliente, int codigoProduto) {
        delete(TABLE_NAME,
                "CodigoCliente= ? AND CodigoProduto = ?",
                new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});
    }

    private ContentValuesVendas montarConteudoCriacaoValorSugerido(ClienteProdutoValorSugerido clienteProduto) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("CodigoCliente", clienteProduto.getCodigoCliente());
        values.put("CodigoProduto", clienteProduto.getCodigoProduto());
        values.put("ValorSugerido", clienteProduto.getValorSugerido());

        return values;
    }

    @Override
    public BigDecimal getValorSugerido(int codigoCliente, int codigoProduto) {
        // Zero is returned when the pair has no row; if several rows exist, only the first is
        // read.
        BigDecimal valorSugerido = BigDecimal.ZERO;
        Cursor cursor = null;
        try {
            String sql = " SELECT ValorSugerido "+
                    " FROM ClienteProdutoValorSugerido "+
                    " WHERE CodigoCliente = ? "+
                    " AND CodigoProduto = ? ";
            String[] params = new String[] { Integer.toString(codigoCliente), Integer.toString(codigoProduto) };
            cursor = rawQuery(sql, params);
            if (cursor.moveToNext()){
                valorSugerido = getBigDecimal(cursor, 0);
            }
        }
        finally {
            fecharObjetos(cursor);
        }
        return valorSugerido;
    }
}

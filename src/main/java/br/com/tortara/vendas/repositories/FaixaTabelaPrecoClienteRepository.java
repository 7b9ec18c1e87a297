/*
 * Looks up client-specific price-band values for a set of products. For each product it picks the
 * band whose quantity range contains that product's current quantity. getPrecoPontual builds the
 * query through montarCursorBuscarPrecoPontualProdutos and keeps the first value returned for each
 * product code in a SparseArray keyed by that code. Products with no matching band are absent from
 * the result.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FaixaTabelaPrecoClienteRepository extends RepositoryBase implements IFaixaTabelaPrecoClienteRepository {

    public FaixaTabelaPrecoClienteRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public SparseArray<BigDecimal> getPrecoPontual(Collection<Produto> produtos, int codigoCliente) {
        final SparseArray<BigDecimal> precosProduto = new SparseArray<>();

        Cursor cursor = null;
        try {
            // With no products, no query runs and the empty array is returned; the cursor stays
            // null for the finally block.
            if (CollectionUtils.isNotEmpty(produtos)) {
                cursor = montarCursorBuscarPrecoPontualProdutos(produtos, codigoCliente);
                while (cursor.moveToNext()) {
                    BigDecimal valor = getBigDecimal(cursor, 0);
                    int codigoProduto = cursor.getInt(1);
                    // Rows arrive ordered by pc._id ascending, so when bands overlap, the one with
                    // the lowest pc._id wins and later ones are ignored.
                    if (precosProduto.get(codigoProduto) == null) {
                        precosProduto.append(codigoProduto, valor);
                    }
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        return precosProduto;
    }

    private Cursor montarCursorBuscarPrecoPontualProdutos(Collection<Produto> produtos, int codigoCliente) {
        final List<String> parametros = new ArrayList<>();
        final StringBuilder sql = new StringBuilder();

        // Column 0 is Valor and column 1 is CodigoProduto, matching the indices read in
        // getPrecoPontual.
        sql.append("SELECT fpc.Valor, pc.CodigoProduto ")
                .append(" FROM FaixaPrecoCliente fpc ")
                .append(" INNER JOIN PrecoCliente pc ON pc.CodigoFaixaPrecoCliente = fpc.Codigo ")
                .append(" WHERE pc.CodigoCliente = ? AND (");

        parametros.add(String.valueOf(codigoCliente));

        // Each product adds one OR'd condition and two parameters, code then quantity. For
        // example, two products give parameters [cliente, p1, q1, p2, q2].
        for (Produto produto : produtos) {
            sql.append(" (pc.CodigoProduto = ?")
                    .append(" AND ?")
                    .append(" BETWEEN fpc.QuantidadeMinima AND fpc.QuantidadeMaxima) OR");

            parametros.add(String.valueOf(produto.getCodigo()));
            parametros.add(String.valueOf(produto.getQuantidade()));
        }

        // remove o " OR" final
        sql.replace(sql.length() - 3, sql.length(), "");
        // Closes the parenthesis opened after WHERE. The ORDER BY decides which duplicate
        // getPrecoPontual keeps.
        sql.append(")")
                .append(" ORDER BY pc._id ASC");

        return rawQuery(sql.toString(), parametros.toArray(new String[parametros.size()]));
    }
}

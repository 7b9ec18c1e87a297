/*
 * Loads, for one product, its unit quantity and the ERP codes and full prices of its garrafeira
 * and garrafa materials in one joined query, then maps the first row onto a ProdutoMaterialPreco.
 * The query runs through RepositoryBase.rawQuery, so it is timed and logged, and the cursor is
 * closed in the finally block whether the method returns or throws.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ProdutoMaterialPreco;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class VasilhameRepository extends RepositoryBase
        implements IVasilhameRepository {

    public VasilhameRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public ProdutoMaterialPreco carregarProdutoMaterialPreco(int codigoProduto) {
        Cursor cursor = null;

        try {
            // Every join is an inner join, so a product with no ProdutoMaterial row, or whose
            // garrafeira or garrafa material has no MaterialPreco row, yields no rows at all. The
            // column order here must match the index order read in preencherProdutoMaterialPreco.
            String sql = " SELECT"
                           + "   pm.CodigoProduto"
                           + "  ,p.QuantidadeUnidade"
                           + "  ,pm.CodigoErpMaterialGarrafeira"
                           + "  ,mpGarrafeira.PrecoCheio"
                           + "  ,pm.CodigoErpMaterialGarrafa"
                           + "  ,mpGarrafa.PrecoCheio as PrecoCheioGarrafa"
                           + " FROM Produto p"
                           + " INNER JOIN ProdutoMaterial pm ON "
                              + " pm.CodigoProduto = p._id"
                           + " INNER JOIN MaterialPreco mpGarrafeira ON "
                              + " pm.CodigoErpMaterialGarrafeira = mpGarrafeira.CodigoErpMaterial"
                           + " INNER JOIN MaterialPreco mpGarrafa ON "
                              + " pm.CodigoErpMaterialGarrafa = mpGarrafa.CodigoErpMaterial"
                           + " WHERE p._id = ?";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoProduto)});

            // Only the first row is used; an empty result returns null, and the finally block
            // still closes the cursor.
            if (!cursor.moveToNext()) {
                return null;
            }

            ProdutoMaterialPreco produtoMaterialPreco =
                    preencherProdutoMaterialPreco(cursor);

            return produtoMaterialPreco;
        }
        finally {
            fecharObjetos(cursor);
        }
    }

    private ProdutoMaterialPreco preencherProdutoMaterialPreco(Cursor cursor) {
        ProdutoMaterialPreco produto = new ProdutoMaterialPreco();

        // The index advances from 0 to 5 in SELECT order; prices go through getBigDecimal so a
        // NULL price stays null instead of becoming zero.
        int index = 0;

        produto.setCodigoProduto(cursor.getInt(index++));
        produto.setQuantidadeUnidade(cursor.getInt(index++));
        produto.setCodigoErpMaterialGarrafeira(cursor.getInt(index++));
        produto.setPrecoCheioGarrafeira(getBigDecimal(cursor, index++));
        produto.setCodigoErpMaterialGarrafa(cursor.getInt(index++));
        produto.setPrecoCheioGarrafa(getBigDecimal(cursor, index++));

        return produto;
    }
}

/*
 * Answers whether a product counts for a customer's volume coverage action, either through a
 * direct ClienteProdutoVolume row with positive volume or through a combo with positive volume
 * whose ComboProduto entries give that product a positive total quantity.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class ClienteProdutoVolumeRepository extends RepositoryBase implements IClienteProdutoVolumeRepository{

    public ClienteProdutoVolumeRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public boolean getProdutoAcaoCobertura(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;
        try {
           // The product code is bound twice, once for the direct-product branch and once for the
           // combo subquery; the customer filter applies to both branches.
           String sql =
                    " SELECT cpv.CodigoProduto " +
                    " FROM ClienteProdutoVolume cpv " +
                    " WHERE cpv.CodigoCliente=? " +
                    " AND ((cpv.CodigoProduto IS NOT NULL AND cpv.Volume>0 " +
                    " AND cpv.CodigoProduto=?) " +
                    " OR (cpv.CodigoCombo IS NOT NULL AND cpv.Volume>0 " +
                    " AND (SELECT SUM(cp.Quantidade) FROM ComboProduto cp WHERE cp.CodigoCombo = cpv.CodigoCombo AND cp.CodigoProduto = ?) > 0))";

            String[] param = new String[]{ String.valueOf(codigoCliente), String.valueOf(codigoProduto),  String.valueOf(codigoProduto)};

            cursor = this.rawQuery(sql, param);
            // On a fresh cursor moveToNext is true exactly when at least one row matched.
            return cursor.moveToNext();
        }
        finally {
            this.fecharObjetos(cursor);
        }
    }
}

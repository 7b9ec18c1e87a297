/*
 * Loads one product's unit quantity, plus the ERP material codes and PrecoCheio prices of its
 * garrafeira and garrafa materials, into a ProdutoMaterialPreco.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ProdutoMaterialPreco;

public class GarrafeiraDao extends BaseDaoImpl {

    /**
     * Every join is inner, so null comes back when the product has no ProdutoMaterial row or
     * either material code has no MaterialPreco row. Only the first matching row is read.
     */
    public ProdutoMaterialPreco carregarProdutoMaterialPreco(int codigoProduto) {
        Cursor cursor = null;
        try {
            String sql = "" +
                    " SELECT " +
                    "  pm.CodigoProduto " +
                    " ,p.QuantidadeUnidade " +
                    " ,pm.CodigoErpMaterialGarrafeira " +
                    " ,mpGarrafeira.PrecoCheio " +
                    " ,pm.CodigoErpMaterialGarrafa " +
                    " ,mpGarrafa.PrecoCheio as PrecoCheioGarrafa" +
                    " FROM Produto p " +
                    " INNER JOIN ProdutoMaterial pm ON " +
                    "  pm.CodigoProduto = p._id " +
                    " INNER JOIN MaterialPreco mpGarrafeira ON " +
                    "  pm.CodigoErpMaterialGarrafeira = mpGarrafeira.CodigoErpMaterial " +
                    " INNER JOIN MaterialPreco mpGarrafa ON " +
                    "  pm.CodigoErpMaterialGarrafa = mpGarrafa.CodigoErpMaterial " +
                    " WHERE p._id = ?"
                    ;
            String[] args = {String.valueOf(codigoProduto) };
            cursor = rawQuery(sql, args);

            if (!cursor.moveToNext()) {
                return null;
            }

            return preencherProdutoMaterialPreco(cursor);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Reads by SELECT position: column 3 is the garrafeira price, and column 5, aliased
     * PrecoCheioGarrafa, is the garrafa price.
     */
    private ProdutoMaterialPreco preencherProdutoMaterialPreco(Cursor cursor) {

        ProdutoMaterialPreco obj = new ProdutoMaterialPreco();
        obj.setCodigoProduto(cursor.getInt(0));
        obj.setQuantidadeUnidade(cursor.getInt(1));
        obj.setCodigoErpMaterialGarrafeira(cursor.getInt(2));
        obj.setPrecoCheioGarrafeira(getBigDecimal(cursor, 3));
        obj.setCodigoErpMaterialGarrafa(cursor.getInt(4));
        obj.setPrecoCheioGarrafa(getBigDecimal(cursor, 5));
        return obj;
    }
}

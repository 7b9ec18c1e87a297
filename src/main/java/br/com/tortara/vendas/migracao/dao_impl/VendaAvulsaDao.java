/*
 * Reads VendaAvulsa rows keyed by CodPdv and CodProduto. getVendaAvulsa maps the first matching
 * row to a VendaAvulsa, while existeVendaAvulsaCliente only checks whether any row exists for a
 * CodPdv. Both methods run parameterized SQL and hand the cursor to fecharObjetos in a finally
 * block, without catching exceptions.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.VendaAvulsa;

public class VendaAvulsaDao extends BaseDaoImpl {

	/**
	 * Its two placeholders take CodPdv then CodProduto, the order in which getVendaAvulsa passes
	 * them, and the selected column order fixes the indexes 0 to 6 read there.
	 */
	public String buscaVendaAvulsaPadrao(){
		StringBuilder query = new StringBuilder();
		query.append("SELECT")
			.append("   VA._id,")
			.append("   VA.CodPdv, ")
			.append("   VA.CodProduto, ")
			.append("   VA.PermiteDesconto, ")
			.append("   VA.MetaAvulsaDia, ")
			.append("   VA.MetaAvulsaMes, ")
			.append("   VA.RealAvulsaMes ")
			.append(" FROM VendaAvulsa VA ")
			.append("   WHERE VA.CodPdv = ?")
			.append("    AND  VA.CodProduto = ?");
		return query.toString();
	}


    private String getQueryExisteVendaAvulsa(){
        StringBuilder query = new StringBuilder();
        query.append("SELECT")
             .append("   VA._id")
             .append(" FROM VendaAvulsa VA ")
             .append("   WHERE VA.CodPdv = ?");

        return query.toString();
    }

    /**
     * Both arguments go through String.valueOf, so a null Integer becomes the text "null" as the
     * parameter. Returns null when no row matches; columns 4 to 6 are read as BigDecimal.
     */
    public VendaAvulsa getVendaAvulsa(final Integer pdv, final Integer codigoProduto) {
        String[] params = {String.valueOf(pdv), String.valueOf(codigoProduto) };
        VendaAvulsa vendaAvulsa = null;
        Cursor cursor = null;
        try{
            cursor = rawQuery(this.buscaVendaAvulsaPadrao(), params);

            if(cursor != null && cursor.moveToFirst()){
                vendaAvulsa = new VendaAvulsa();
                vendaAvulsa.setId(getInteger(cursor, 0));
                vendaAvulsa.setPdv(getInteger(cursor, 1));
                vendaAvulsa.setCodigoProduto(getInteger(cursor, 2));
                vendaAvulsa.setPermiteDesconto(getBoolean(cursor, 3));
                vendaAvulsa.setMetaAvulsaDia(getBigDecimal(cursor, 4));
                vendaAvulsa.setMetaAvulsaMes(getBigDecimal(cursor, 5));
                vendaAvulsa.setRealAvulsaMes(getBigDecimal(cursor, 6));
            }

        }finally {
            fecharObjetos(cursor);
        }

        return vendaAvulsa;
    }

    /**
     * Only the first row's existence is tested, so any number of matching rows gives true and none
     * gives false.
     */
    public boolean existeVendaAvulsaCliente(final Integer pdv) {
            String[] params = {String.valueOf(pdv) };
            boolean exist = false;
            Cursor cursor = null;

            try {
                cursor = rawQuery(getQueryExisteVendaAvulsa(), params);
                if (cursor != null && cursor.moveToFirst()) {
                    exist = true;
                }
            } finally {
                fecharObjetos(cursor);
            }
            return exist;

    }

}

/*
 * Records a client's advance-credit adhesion status for one sales product group by updating the
 * matching ClienteCreditoAntecipado rows, with the table and column names kept as constants.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;

public class ClienteCreditoAntecipadoDao extends BaseDaoImpl {

    public static final String TABLE_NAME = "ClienteCreditoAntecipado";
    public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
    public static final String COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA = "CodigoGrupoProdutoVenda";
    public static final String COLUMN_NAME_STATUS = "Status";
    public static final String COLUMN_NAME_STATUS_ALTERADO = "StatusAlterado";
    public static final String COLUMN_NAME_CODIGO_MOTIVO_NAO_ADESAO = "CodigoMotivoNaoAdesao";


    /**
     * Writes Status as the text form of the int, sets StatusAlterado to 1, and stores the
     * non-adhesion reason, writing a null reason as 0. Every row matching both the client and the
     * group is updated. The row count or -1 from update is not returned, so the caller cannot tell
     * whether anything changed.
     */
    public void updateStatusGrupoAdesaoCreditoAntecipado(int clienteId, int codigoGrupoProdutoVenda, int status, Integer codigoMotivoNaoAdesao) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_STATUS, Integer.toString( status ));
        cv.put(COLUMN_NAME_STATUS_ALTERADO, 1);
        cv.put(COLUMN_NAME_CODIGO_MOTIVO_NAO_ADESAO, codigoMotivoNaoAdesao == null ? 0 : codigoMotivoNaoAdesao);
        String where = COLUMN_NAME_CODIGO_CLIENTE + " = ?" +" AND "+ COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA+" = ?";

        final String codigoClienteString = Integer.toString(clienteId);
        final String codigoGrupoProdutoVendaString = Integer.toString( codigoGrupoProdutoVenda );
        String[] whereArgs = {codigoClienteString, codigoGrupoProdutoVendaString };

        super.update(TABLE_NAME, cv, where, whereArgs);
    }
}

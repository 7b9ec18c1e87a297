/*
 * Loads one ParametroPedidoCreditoAntecipado row by _id and maps it with montarModelo. The cursor
 * is closed via fecharObjetos in a finally block, on every return path.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ParametroPedidoCreditoAntecipado;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class ParametroPedidoCreditoAntecipadoRepository extends RepositoryBase implements IParametroPedidoCreditoAntecipadoRepository {

    private static final String NOME_TABELA = "ParametroPedidoCreditoAntecipado";

    public ParametroPedidoCreditoAntecipadoRepository(IConectorBD conector) {
        super(conector);
    }

    /**
     * Returns null when no row has the given _id. The alias ca only qualifies the selected columns
     * of the single table.
     */
    @Override
    public ParametroPedidoCreditoAntecipado carregar(int codigo) {
        Cursor cursor = null;

        try{
            String sql = " SELECT " +
                    "     ca._id, " +
                    "     ca.Descricao, " +
                    "     ca.CodigoFormaPagamento, " +
                    "     ca.FatorAdicionalFinanceiro " +
                    " FROM ParametroPedidoCreditoAntecipado ca " +
                    " WHERE ca._id = ?";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigo)});

            if (cursor.moveToNext()){
                return  montarModelo(cursor);
            }
        }finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Indexes 0 to 3 follow the SELECT order. FatorAdicionalFinanceiro is read through the base
     * getBigDecimal rather than as a double, so the model receives a BigDecimal factor.
     */
    private ParametroPedidoCreditoAntecipado montarModelo(Cursor cursor){
        ParametroPedidoCreditoAntecipado model = new ParametroPedidoCreditoAntecipado();

        model.setCodigo(cursor.getInt(0));
        model.setDescricao(cursor.getString(1));
        model.setCodigoFormaPagamento(cursor.getInt(2));
        model.setFatorAdicionalFinanceiro(getBigDecimal(cursor,3));

        return model;
    }

}

/*
 * Records returnable stock collected per customer and product in ClienteEstoqueRetornavelColetado.
 * incluir adds one row per collection and writes the new id back. getQuantidadeColetadaCliente
 * sums every row of the customer. limpar deletes them all, after which the total is 0.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ColetaEstoqueRetornavel;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class ColetaEstoqueRepository extends RepositoryBase implements IColetaEstoqueRepository {
    public ColetaEstoqueRepository(IConectorBD conector) {
        super(conector);
    }

    public int getQuantidadeColetadaCliente(int codigoCliente) {
        Cursor cursor = null;

        try {
            // Summed in Java over all of the customer's rows regardless of product; no rows gives
            // 0, and the int sum wraps on overflow.
            int quantidadeColetada = 0;
            String sql =
                    " SELECT " +
                            "   cerc.QuantidadeColetada" +
                            " FROM ClienteEstoqueRetornavelColetado cerc" +
                            " WHERE " +
                            "   cerc.CodigoCliente = ?";
            String[] parametros = new String[]{String.valueOf(codigoCliente)};
            cursor = this.rawQuery(sql, parametros);
            while (cursor.moveToNext()) {
                quantidadeColetada += cursor.getInt(0);
            }
            return quantidadeColetada;
        }
        finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public void incluir(ColetaEstoqueRetornavel coleta) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("CodigoCliente", coleta.getCodigoCliente());
        values.put("CodigoProduto", coleta.getCodigoProduto());
        values.put("QuantidadeColetada", coleta.getQuantidadeColetada());
        // Each call adds a new row rather than updating one, so repeated collections of the same
        // product accumulate.
        int novoId = (int) this.insertOrThrow("ClienteEstoqueRetornavelColetado", null, values.getContetValues());
        coleta.setCodigo(novoId);
    }

    @Override
    public void limpar(int codigoCliente) {
        // Removes the rows for every product of the customer.
        this.delete(
                "ClienteEstoqueRetornavelColetado",
                "CodigoCliente=?",
                new String[]{String.valueOf(codigoCliente)});
    }
}

/*
 * Reads every row of the SaldoDesconto table into a list of SaldoDesconto objects, each pairing a
 * product type code with its discount balance.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.SaldoDesconto;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe de acesso responsável por obter os saldos de desconto.
 */
public class SaldoDescontoRepository extends RepositoryBase implements ISaldoDescontoRepository {

    private static final String DEFAULT_QUERY_SALDO_DESCONTO = "SELECT CodigoTipoProduto, SaldoDesconto FROM SaldoDesconto";

    public SaldoDescontoRepository(IConectorBD conector){
        super(conector);
    }

    @Override
    public List<SaldoDesconto> carregarTodosOsProdutosComSaldoDesconto() {

        List<SaldoDesconto> saldos = new ArrayList<>();

        Cursor cursor = null;

        try {
            // The query has no placeholders, so an empty argument array is passed. An empty table
            // gives an empty list.
            cursor = rawQuery(DEFAULT_QUERY_SALDO_DESCONTO, new String[]{});

            while (cursor.moveToNext()) {
                saldos.add(new SaldoDesconto(getInteger(cursor, 0).intValue(), getBigDecimal(cursor, 1)));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return saldos;
    }
}

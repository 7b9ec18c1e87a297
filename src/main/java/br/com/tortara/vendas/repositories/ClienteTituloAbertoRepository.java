/*
 * Reads a customer's open bills from ClienteTituloAberto joined with the Cliente row, which
 * supplies the sale limit, default days and bank fee. Both list methods build each item with
 * montarModelo, so their SELECT lists must keep the same eleven columns in the same order.
 * calcularTitulosAbertos totals only the bills whose Negociacao is 0.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.ClienteTituloAbertoNegociacaoEnum;
import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClienteTituloAbertoRepository extends RepositoryBase implements IClienteTituloAbertoRepository {
    public ClienteTituloAbertoRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public List<ClienteTituloAberto> listarPorCliente(int codigoCliente) {
        List<ClienteTituloAberto> titulos = new ArrayList<>();
        Cursor cursor = null;

        try {
            // The INNER JOIN drops bills without a matching Cliente row, and results come in
            // ascending due-date order.
            String sql = "SELECT cta.CodigoCliente, cta.DataEmissao, cta.DataVencimento, cta.Valor, cta.NumeroTitulo, cta.Solicitado, c.ValorMaxVenda, c.DiasInadimplenteVenda, c.ValorTarifaBancaria, cta.Negociacao, cta.ValidaTitulo FROM ClienteTituloAberto cta INNER JOIN Cliente c ON c._id = cta.CodigoCliente WHERE cta.CodigoCliente = ? ORDER BY cta.DataVencimento";
            cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
            while (cursor.moveToNext())
                titulos.add(montarModelo(cursor));
        }
        finally {
            fecharObjetos(cursor);
        }
        return titulos;
    }

    @Override
    public BigDecimal calcularTitulosAbertos(int codigoCliente) {
        Cursor cursor = null;
        try {
            // Starts at zero, so a customer without qualifying bills totals 0.
            BigDecimal titulosAbertos = new BigDecimal(0);
            String sql = "SELECT Valor FROM ClienteTituloAberto WHERE CodigoCliente = ? AND Negociacao = 0";
            cursor = this.rawQuery(sql, new String[]{Integer.toString(codigoCliente)});
            while (cursor.moveToNext()) {
                // DECIMAL64 rounds each running sum to 16 significant digits.
                titulosAbertos = titulosAbertos.add(this.getBigDecimal(cursor, 0), MathContext.DECIMAL64);
            }
            return titulosAbertos;
        }
        finally {
            fecharObjetos(cursor);
        }
    }

    private ClienteTituloAberto montarModelo(Cursor cursor) {
        ClienteTituloAberto clienteTituloAberto = new ClienteTituloAberto();
        clienteTituloAberto.setCodigoCliente(cursor.getInt(0));
        clienteTituloAberto.setDataEmissao(getDate(cursor, 1));
        clienteTituloAberto.setDataVencimento(getDate(cursor, 2));
        clienteTituloAberto.setValor(getBigDecimal(cursor, 3));
        clienteTituloAberto.setNumeroTitulo(cursor.getInt(4));
        // Any positive stored integer counts as solicitado.
        clienteTituloAberto.setSolicitado(cursor.getInt(5) > 0);
        clienteTituloAberto.setValorMaxVenda(getDouble(cursor,6));
        clienteTituloAberto.setDiasInadimplencia(cursor.getInt(7));
        clienteTituloAberto.setTarifaBancaria(getDouble(cursor,8));
        // When Negociacao is NULL, neither negociacao nor validaTitulo is set, so both keep the
        // model's defaults.
        if(getInteger(cursor,9) != null){
            clienteTituloAberto.setNegociacao(ClienteTituloAbertoNegociacaoEnum.getByCodigo(getInteger(cursor,9)));
            clienteTituloAberto.setValidaTitulo(getBoolean(cursor,10));
        }
        return clienteTituloAberto;
    }

    @Override
    public List<ClienteTituloAberto> listarTitulosVencidos(int codigoCliente, boolean somentePrimeiro) {
        List<ClienteTituloAberto> titulos = new ArrayList<>();
        Cursor cursor = null;

        // With somentePrimeiro the LIMIT follows the ORDER BY, so only the earliest-due bill is
        // returned.
        String filtroLimit = (somentePrimeiro) ? " LIMIT 1" : " ";

        try {
            // The bare cta.ValidaTitulo condition keeps rows whose value is non-zero in SQLite;
            // DataVencimento is compared as epoch milliseconds.
            String sql = "SELECT cta.CodigoCliente, cta.DataEmissao, cta.DataVencimento, cta.Valor, " +
                    " cta.NumeroTitulo, cta.Solicitado, " +
                    "    c.ValorMaxVenda, c.DiasInadimplenteVenda, c.ValorTarifaBancaria ,cta.Negociacao, cta.ValidaTitulo" +
                    " FROM ClienteTituloAberto cta" +
                    " INNER JOIN Cliente c ON c._id = cta.CodigoCliente" +
                    " WHERE cta.CodigoCliente = ?" +
                    " AND cta.DataVencimento <= ?" +
                    " AND cta.ValidaTitulo" +
                    " ORDER BY cta.DataVencimento " + filtroLimit;

            // The cut-off is the current date passed through Data.removerHorario; with <=, a bill
            // due exactly at that value already counts as overdue.
            Date  data = Data.removerHorario(new Date());

            cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente), String.valueOf(data.getTime())});
            while (cursor.moveToNext())
                titulos.add(montarModelo(cursor));
        }
        finally {
            fecharObjetos(cursor);
        }
        return titulos;
    }
}

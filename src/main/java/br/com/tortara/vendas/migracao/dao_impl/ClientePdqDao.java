package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

public class ClientePdqDao extends BaseDaoImpl {

    /**
     * Returns true when ClientePdq has any row for the client. Returns false on no row, a null
     * cursor or any error.
     */
    public boolean isPdq(int codigoCliente) {
        Cursor cursor = null;
        boolean result;
        try {
            String s = "SELECT * FROM ClientePdq c WHERE c.CodigoCliente = ?";
            cursor = rawQuery(s, new String[] {String.valueOf(codigoCliente) });
            result = cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            result = false;
        } finally {
            fecharObjetos( cursor );
        }
        return result;
    }

    /**
     * Verifica se o cliente possui sugestão pdq no dia da semana informado
     * (Histórico Produto origem 'Q')
     * @param codigoCliente código do cliente
     * @param diaSemana dia da semana
     * @return true = existe sugestão de grade do cliente
     */
    public boolean isSugestaoPdq(int codigoCliente, int diaSemana) {
        Cursor cursor = null;
        boolean result;
        try {
            // LIMIT 1 is used because only existence matters.
            String s = "SELECT * FROM HistoricoProduto h where h.CodigoCliente = ? AND h.DiaSemana = ? AND h.Origem = 'Q' Limit 1";
            cursor = rawQuery(s, new String[] {String.valueOf(codigoCliente), String.valueOf( diaSemana) });
            result = cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            result = false;
        } finally {
            fecharObjetos( cursor );
        }
        return result;
    }
}

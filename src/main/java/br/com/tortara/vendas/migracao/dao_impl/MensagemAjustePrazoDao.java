/*
 * Loads the MensagemAjustePrazo row stored for one client.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.MensagemAjustePrazo;

public class MensagemAjustePrazoDao extends BaseDaoImpl {

    public MensagemAjustePrazoDao() {
    }

    /**
     * SQLite treats == as equality, so this filters on CodCliente equal to the argument.
     */
    private String getQueryCarregarMensagemAjustePrazoCliente() {
        return "SELECT" +
                "   CodCliente," +
                "   DescricaoMsg " +
                "   FROM MensagemAjustePrazo M" +
                "   WHERE M.CodCliente == ?";
    }

    public MensagemAjustePrazo carregarMensagemAjustePrazoCliente(int codCliente) {
        MensagemAjustePrazo mensagemAjustePrazo = null;
        Cursor c = rawQuery(getQueryCarregarMensagemAjustePrazoCliente(), new String[]{String.valueOf(codCliente)});
        // Only the first matching row is used, and with no match the method returns null.
        if (c.moveToFirst()) {
            mensagemAjustePrazo = new MensagemAjustePrazo();
            mensagemAjustePrazo.setCodCliente(getInteger(c, 0));
            mensagemAjustePrazo.setDescricaoMsg(getString(c, 1));
        }
        c.close();
        return mensagemAjustePrazo;
    }
}

/*
 * Loads the MensagemAjustePrazo for a client code by passing the code straight to the
 * MensagemAjustePrazoDao created in the constructor.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.MensagemAjustePrazo;
import br.com.tortara.vendas.migracao.dao_impl.MensagemAjustePrazoDao;

public class MensagemAjustePrazoRules extends BaseRules<MensagemAjustePrazoDao> {

    public MensagemAjustePrazoRules() { super(new MensagemAjustePrazoDao()); }

    public MensagemAjustePrazo carregarMensagemAjustePrazo(int codigoCliente) {
        return getDao().carregarMensagemAjustePrazoCliente(codigoCliente);
    }


}

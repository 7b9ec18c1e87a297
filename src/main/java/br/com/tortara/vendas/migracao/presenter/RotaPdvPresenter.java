/*
 * Fills a client's route and point-of-sale details on the view, showing NAO_INFORMADO for any
 * missing text or date. The payment method comes from the client in Session. Category, frequency,
 * dates and visit day come from a ClienteInformacoes object, which must be given through
 * setClienteInformacoes before onViewReady runs, or those fields are left untouched.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.RotaPdvView;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.StringUtils;

public class RotaPdvPresenter extends FragmentBasePresenterImpl<RotaPdvView, BaseRules> {

    /**
     * This placeholder is shown for null or empty text and for null dates.
     */
    private static final String NAO_INFORMADO = "Não informado";

    private ClienteInformacoes clienteInformacoes;

    public RotaPdvPresenter(RotaPdvView view) {
        super(view, null);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        Cliente cliente = Session.getCliente();
        // When the session client or its default payment method is null, setFormaPagamento is
        // never called and the view keeps whatever it had.
        if (cliente != null && Session.getCliente().getFormaPagamentoPadrao() != null) {
            view.setFormaPagamento(StringUtils.isNullOrEmpty(Session.getCliente().getFormaPagamentoPadrao().getDescricao()) ? NAO_INFORMADO : Session.getCliente().getFormaPagamentoPadrao().getDescricao());
        }

        if (clienteInformacoes != null) {
            view.setCategoria(StringUtils.isNullOrEmpty(clienteInformacoes.getCategoria()) ? NAO_INFORMADO : clienteInformacoes.getCategoria());
            view.setFrequencia(StringUtils.isNullOrEmpty(clienteInformacoes.getFrequencia()) ? NAO_INFORMADO : clienteInformacoes.getFrequencia());
            // Dates are formatted with Data.formataDataDiaMesAno; a null date gives the
            // placeholder instead.
            view.setDataInicio(clienteInformacoes.getDataInicio() != null ? Data.formataDataDiaMesAno(clienteInformacoes.getDataInicio()) : NAO_INFORMADO);
            view.setVisita1(clienteInformacoes.getProximaVisita1() != null ? Data.formataDataDiaMesAno(clienteInformacoes.getProximaVisita1()) : NAO_INFORMADO);
            view.setVisita2(clienteInformacoes.getProximaVisita2() != null ? Data.formataDataDiaMesAno(clienteInformacoes.getProximaVisita2()) : NAO_INFORMADO);
            // The visit day is passed as-is, with no placeholder for a missing value.
            view.setLayoutDiaVisita(clienteInformacoes.getDiaSemanaVisita());
        }
    }

    /**
     * Takes effect only if called before onViewReady, which is the only method that reads this
     * field.
     */
    public void setClienteInformacoes(ClienteInformacoes clienteInformacoes) {
        this.clienteInformacoes = clienteInformacoes;
    }
}

/*
 * Manages the phone list of a point of sale. onViewReady builds the adapter from the list and
 * client info set beforehand and tells the view whether the list is empty. The adapter calls back
 * into this presenter for call, SMS and delete actions. Add and delete go through
 * ClienteTelefoneRules for the session client first, and only change the adapter when the rule
 * succeeds. ClienteInformacoes flags decide the phone limit and whether a cellphone is mandatory.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.rules.ClienteTelefoneRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.TelefonesPdvListener;
import br.com.tortara.vendas.migracao.shared.view.TelefonesPdvView;
import br.com.tortara.vendas.migracao.view.adapter.TelefonesPdvAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class TelefonesPdvPresenter extends FragmentBasePresenterImpl<TelefonesPdvView, ClienteTelefoneRules>
        implements OnItemClickListener<ClienteTelefone>, TelefonesPdvListener {

    private TelefonesPdvAdapter adapter;
    private ClienteInformacoes clienteInformacoes;
    private List<ClienteTelefone> listaTelefones;

    public TelefonesPdvPresenter(TelefonesPdvView view) {
        super(view, new ClienteTelefoneRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        adapter = new TelefonesPdvAdapter(listaTelefones, this, this);

        view.setAdapter(adapter);
        // The empty-list state is refreshed here and again after every add or remove, so the
        // view's empty layout follows the adapter count.
        view.listaTelefoneVazia(adapter.getItemCount() == 0);
    }

    public void setClienteInformacoes(ClienteInformacoes clienteInformacoes) {
        this.clienteInformacoes = clienteInformacoes;
    }

    public void setListaTelefones(List<ClienteTelefone> listaTelefones) {
        this.listaTelefones = listaTelefones;
    }

    @Override
    public void onItemClick(ClienteTelefone item) {
        //Método sem necessidade de implementação neste caso
    }

    @Override
    public void onItemClick(ClienteTelefone item, int position) {
        //Método sem necessidade de implementação neste caso
    }

    /**
     * Checks run in this order: list limit, empty input, length, duplicate. The first failure
     * shows its alert and returns false. With phone updating enabled the list may hold at most 2
     * phones, otherwise 3; && binds tighter than ||, so each limit pairs with its own flag.
     */
    public boolean adicionarTelefone(View viewAdicionarTelefone, String telefone) {
        FragmentActivity activity = view.getActivity();
        hideKeyboard(viewAdicionarTelefone);

        if(clienteInformacoes.isAtualizaTelefone() && adapter.getItemCount() >= 2 ||
                !clienteInformacoes.isAtualizaTelefone() && adapter.getItemCount() >= 3) {

            showMessageDialog(R.string.titulo_erro, activity.getResources().getString(R.string.alerta_maximo_telefones));
            return false;
        }

        if (telefone.isEmpty()) {
            showMessageDialog(R.string.titulo_erro, activity.getResources().getString(R.string.alerta_informar_telefone));
            return false;
        }

        // Only 10 or 11 characters are accepted, which also keeps the substring in
        // verificaNumeroCelular within bounds.
        if (telefone.length() < 10 || telefone.length() > 11) {
            showMessageDialog(R.string.titulo_erro, activity.getResources().getString(R.string.alerta_telefone_invalido));
            return false;
        } else {
            if (adapter.existeTelefone(telefone)) {
                showMessageDialog(R.string.titulo_erro, activity.getResources().getString(R.string.alerta_telefone_cadastrado));
                return false;
            }

            boolean isCelular = false;
            // The cellphone check is done only while the list has no cellphone, so later numbers
            // are stored as non-cellphone even when their digits qualify.
            if (!adapter.existeTelefoneCelular()) {
               isCelular = verificaNumeroCelular(telefone);
            }

            int codigoTelefone = rule.adicionarTelefone(Session.getCliente().getCodigo(), telefone, isCelular);
            // Once validation passes, the method returns true even when the rule does not return a
            // positive code; only a positive code adds the new row, marked as changed and as an
            // optional new phone.
            if (codigoTelefone > 0) {
                ClienteTelefone clienteTelefone = new ClienteTelefone();
                clienteTelefone.setNumero(Long.parseLong(telefone));
                clienteTelefone.setCodigo(codigoTelefone);
                clienteTelefone.setAlterado(true);
                clienteTelefone.setCelular(isCelular);
                clienteTelefone.setNovoTelefoneOpcional(true);
                adapter.adicionarTelefone(clienteTelefone);
                view.listaTelefoneVazia(adapter.getItemCount() == 0);
            }
            return true;
        }
    }

    @Override
    public void chamarTelefone(ClienteTelefone item) {
        FragmentActivity activity = view.getActivity();
        Util.fazerChamadaTelefonica(String.valueOf(item.getNumero()), activity);
    }

    /**
     * Shows guidance messages only. A phone that is not an optional new one always gets the change
     * alert. A non-cellphone warns only when updating is on, a cellphone is mandatory and none is
     * listed. A cellphone warns when updating is off and at most one cellphone exists.
     */
    @Override
    public void enviarSMS(ClienteTelefone item) {
        if (!item.isNovoTelefoneOpcional()) {
            showMessageDialog(R.string.feedback_title, view.getActivity().getResources().getString(R.string.alerta_alterar_sms_telefone));
        } else if (!item.isCelular() && !verificaNumeroCelular(String.valueOf(item.getNumero()))) {
            if (clienteInformacoes.isAtualizaTelefone() && clienteInformacoes.isCelularObrigatorio() && !adapter.existeTelefoneCelular()) {
                showMessageDialog(R.string.feedback_title, view.getActivity().getResources().getString(R.string.obrigatorio_sms_telefone));
            }
        } else if (!clienteInformacoes.isAtualizaTelefone() && adapter.existeTelefoneCelular() && adapter.quantidadeTelefoneCelular() <= 1) {
            showMessageDialog(R.string.feedback_title, view.getActivity().getResources().getString(R.string.possui_sms_telefone));
        }
    }

    @Override
    public void excluirTelefone(ClienteTelefone item) {
        // Deletion is refused for a mandatory cellphone while updating is on, and for the last
        // phone in listaTelefones. Phones that are not optional new ones only get an alert. The
        // rest ask for confirmation, and the adapter row is removed only if the rule reports
        // success; answering no does nothing.
        if (clienteInformacoes.isAtualizaTelefone() && clienteInformacoes.isCelularObrigatorio() && item.isCelular()) {
            showMessageDialog(R.string.feedback_title, view.getActivity().getResources().getString(R.string.nao_permitido_excluir_telefone));
        } else if (clienteInformacoes.isAtualizaTelefone() && listaTelefones.size() == 1){
            showMessageDialog(R.string.feedback_title, view.getActivity().getResources().getString(R.string.necessario_outro_telefone));
        } else {
            if (!item.isNovoTelefoneOpcional()) {
                showMessageDialog(R.string.feedback_title, view.getActivity().getResources().getString(R.string.alerta_excluir_telefone));
            } else {
                String msg = "Deseja realmente excluir o telefone? \n\n"
                        .concat(Util.formatarTelefone(String.valueOf(item.getNumero())));
                showMessageDialog("Atenção", msg, R.string.dialog_button_yes, (dialog, which) -> {
                    boolean retorno = rule.removerTelefone(Session.getCliente().getCodigo(), item.getCodigo());
                    if (retorno) {
                        adapter.removerTelefone(item);
                        view.listaTelefoneVazia(adapter.getItemCount() == 0);
                    }
                }, R.string.dialog_button_no, (dialog, which) -> {
                });
            }
        }
    }

    /**
     * Looks at the character after the two-digit prefix: "11987654321" has '9' there and counts as
     * a cellphone, while "1132654321" has '3' and does not.
     */
    private boolean verificaNumeroCelular(String telefone) {
        return telefone.substring(2, 3).equals("8") || telefone.substring(2, 3).equals("9");
    }
}

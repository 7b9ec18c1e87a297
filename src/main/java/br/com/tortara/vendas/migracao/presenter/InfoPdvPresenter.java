/*
 * Loads and shows the point-of-sale details for the session customer and handles its follow-up
 * actions. onViewReady starts an AsyncDatabase with this presenter as the OnWorkDatabase callback.
 * execute reads the customer, formats the delivery weekdays and asks ClienteRules for the term
 * increment, and postExecute writes those values to the view. The customer, weekday text and
 * increment are fields shared by these steps and by the later handlers. Those handlers open the
 * open-titles screen, the credit evaluation and the VendasPlus location screen, or show a dialog
 * about the outcome of the term request.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.enuns.StatusSolicitacaoPrazoEnum;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.InformacaoPdvView;
import br.com.tortara.vendas.migracao.view.AvaliacaoCreditoViewImpl;
import br.com.tortara.vendas.migracao.view.TitulosEmAbertoViewImpl;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.StringUtils;
import br.com.tortara.vendas.utils.VendasPlusUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class InfoPdvPresenter extends FragmentBasePresenterImpl<InformacaoPdvView, ClienteRules> implements OnWorkDatabase {

    /**
     * Fallback text for a missing payment form or a zero term increment.
     */
    private static final String NAO_POSSUI = "Não possui";
    private static final String SOLICITACAO_REPROVADA = "Solicitação Reprovada";
    private static final String SAIBA_MAIS = "SAIBA MAIS";

    /**
     * Set in execute from the session; postExecute and the click handlers read it, so they depend
     * on execute having found a session customer.
     */
    private Cliente cliente;
    private String datasEntrega;
    /**
     * Zero means no increment and is shown as NAO_POSSUI.
     */
    private int diasIncrementoPrazo;

    public InfoPdvPresenter(final InformacaoPdvView view) {
        super(view, new ClienteRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... params) {
        try {
            if (Session.getCliente() != null) {
                cliente = Session.getCliente();
                datasEntrega = getDatasEntrega(cliente.getDatasEntrega());
                // The increment is looked up from the customer code plus the default payment
                // form's payment days and term days.
                diasIncrementoPrazo = getRule().buscarDiasIncrementoPrazo(
                        cliente.getCodigo(),
                        cliente.getFormaPagamentoPadrao().getDiasPagamento(),
                        cliente.getFormaPagamentoPadrao().getDiasPagamentoPrazo()
                );
            }

        } catch (Exception e) {
            // Any failure is logged and swallowed, so fields not reached before the exception stay
            // unset for postExecute.
            Timber.e(e.getMessage(), InfoPdvPresenter.class.getSimpleName());
        }
    }

    @Override
    public void postExecute(boolean success) {
        if (success) {
            view.setCodigoPdv(String.valueOf(cliente.getCodigo()));
            // The flag reflects whether VendasPlusUtil.getIntent yields a value, checked through
            // Util.isNotNull.
            view.setVendasPlus(Util.isNotNull(VendasPlusUtil.getIntent(view.getActivity().getApplicationContext())));

            // A missing territory shows code "0" and "Não".
            if (cliente.getTerritorio() != null) {
                view.setCodigoTerritorio(String.valueOf(cliente.getTerritorio().getCodigoTerritorio()));
                view.setEldorado(cliente.getTerritorio().isIndicadorElDorado() ? "Sim" : "Não");
            } else {
                view.setCodigoTerritorio("0");
                view.setEldorado("Não");
            }

            if (cliente.getProgramaMercado() != null) {
                // A missing program and a blank description both show "Nenhum".
                view.setProgramaMercado(!StringUtils.isNullOrEmpty(cliente.getProgramaMercado().getDescricaoProgramaMercado()) ? cliente.getProgramaMercado().getDescricaoProgramaMercado() : "Nenhum");
            } else {
                view.setProgramaMercado("Nenhum");
            }

            if (cliente.getFormaPagamentoPadrao() != null) {
                // A missing payment form and a blank description both show NAO_POSSUI.
                view.setFormaPagamentoPadrao(StringUtils.isNullOrEmpty(cliente.getFormaPagamentoPadrao().getDescricao()) ? NAO_POSSUI : cliente.getFormaPagamentoPadrao().getDescricao());
            } else {
                view.setFormaPagamentoPadrao(NAO_POSSUI);
            }

            // Amounts are formatted as currency in the default locale.
            view.setLimiteCredito(StringUtils.isNullOrEmpty(String.valueOf(cliente.getLimiteCredito())) ? "" : NumberFormat.getCurrencyInstance().format(cliente.getLimiteCredito()));
            view.setValorTitulosAtraso(StringUtils.isNullOrEmpty(String.valueOf(cliente.getTotalTitulosEmAberto())) ? "" : NumberFormat.getCurrencyInstance().format(cliente.getTotalTitulosEmAberto()));
            view.setValorTitulosVencer(!StringUtils.isNullOrEmpty(String.valueOf(cliente.getValorTitulosPendentes())) ? NumberFormat.getCurrencyInstance().format(cliente.getValorTitulosPendentes()) : "");
            // E.g. an increment of 15 shows "15 dias"; 0 shows NAO_POSSUI.
            view.setIncrementePrazo(diasIncrementoPrazo != 0 ? String.valueOf(diasIncrementoPrazo).concat(" dias") : NAO_POSSUI);
            view.setDataEntrega(Data.formataDataDiaMesAno(cliente.getDataEntrega()));
            view.setTextDiasSemanaEntrega(datasEntrega);

            // A non-blank approval justification makes the view show its justification indicator.
            if (!StringUtils.isNullOrEmpty(cliente.getJustifAprov())) {
                view.mostrarIndicadorJustifAprov();
            }
            // Only a positive total of open titles shows the alert for requesting a boleto.
            if (cliente.getTotalTitulosEmAberto().compareTo(BigDecimal.ZERO) > 0) {
                view.mostrarAlertaSolicitarBoleto();
            }
        }
    }

    public void onClickSolicitar() {
        // Opens the open-titles screen, using the application context of the view's activity.
        view.getActivity().startActivity(new Intent(view.getActivity().getApplicationContext(), TitulosEmAbertoViewImpl.class));
    }

    /**
     * Shows a dialog for the term request's status: approved, partially approved or rejected. With
     * none of these statuses but a justification present, it shows the current term with its
     * reason. When getApresentarRisco is "S", the dialog adds a SAIBA MAIS button that opens the
     * credit evaluation. If no branch matches, nothing is shown.
     */
    public void verificaAlteracoesDeSolicitacaoDePrazo() {

        try {
            StringBuilder message = new StringBuilder();
            // The reason is appended after a blank line, and only when the justification is not
            // empty.
            String justificativa = cliente.getJustifAprov().isEmpty() ? "" : "\n \nMotivo: " + cliente.getJustifAprov();
            String prazoAtualStr = "";
            String prazoSolicitadoStr = "";
            String prazoAprovadoStr = "";

            // A zero term becomes an empty string, so the sentence omits the number; e.g. 30 gives
            // "30" and 0 gives "".
            prazoSolicitadoStr = cliente.getPrazoSolic().intValue() != 0 ? cliente.getPrazoSolic().toString() : "";
            prazoAtualStr = cliente.getPrazoAtual().intValue() != 0 ? cliente.getPrazoAtual().toString() : "";
            prazoAprovadoStr = cliente.getPrazoAprov().intValue() != 0 ? cliente.getPrazoAprov().toString() : "";

            if (cliente.getStSolicitacao().equals(StatusSolicitacaoPrazoEnum.APROVADA.getSigla())) {
                message.append("Sua solicitação de prazo ").append(cliente.getFormaSolic().getDescricao()).append(" ").append(prazoAprovadoStr).append(" foi aprovada.").append(justificativa);
                if (cliente.getApresentarRisco().equals("S")) {
                    showMessageDialog("Solicitação Aprovada", message.toString(), InfoPdvPresenter.SAIBA_MAIS, (dialog, which) -> startActivityAvaliacaoCredito());
                } else {
                    showMessageDialog("Solicitação Aprovada", message.toString());
                }
            } else if (cliente.getStSolicitacao().equals(StatusSolicitacaoPrazoEnum.APROVADA_PARCIALMENTE.getSigla())) {
                message.append("Sua solicitação de prazo ").append(cliente.getFormaSolic().getDescricao()).append(" ").append(prazoSolicitadoStr).append(" foi aprovada parcialmente para ").append(cliente.getFormaAprov().getDescricao()).append(" ").append(prazoAprovadoStr).append(".").append(justificativa);
                if (cliente.getApresentarRisco().equals("S")) {
                    showMessageDialog("Solicitação Parcialmente Aprovada", message.toString(), InfoPdvPresenter.SAIBA_MAIS, (dialog, which) -> startActivityAvaliacaoCredito());
                } else {
                    showMessageDialog("Solicitação Parcialmente Aprovada", message.toString());
                }
            } else if (cliente.getStSolicitacao().equals(StatusSolicitacaoPrazoEnum.REPROVADA.getSigla())) {
                message.append("Seu prazo atual é ").append(cliente.getFormaAtual().getDescricao()).append(" ").append(prazoAtualStr).append(". Sua solicitação de prazo de ").append(cliente.getFormaSolic().getDescricao()).append(" ").append(prazoSolicitadoStr).append(" foi reprovada.").append(justificativa);
                if (cliente.getApresentarRisco().equals("S")) {
                    showMessageDialog("Solicitação Reprovada", message.toString(), InfoPdvPresenter.SAIBA_MAIS, (dialog, which) -> startActivityAvaliacaoCredito());
                } else {
                    showMessageDialog("Solicitação Reprovada", message.toString());
                }
            } else if (!cliente.getJustifAprov().isEmpty()) {
                message.append("Seu prazo atual é ").append(cliente.getFormaAtual().getDescricao()).append(" ").append(prazoAtualStr).append(".").append(justificativa);
                if (cliente.getApresentarRisco().equals("S")) {
                    showMessageDialog(SOLICITACAO_REPROVADA, message.toString(), SAIBA_MAIS, (dialog, which) -> startActivityAvaliacaoCredito());
                } else {
                    showMessageDialog(SOLICITACAO_REPROVADA, message.toString());
                }
            }
        } catch (Exception e) {
            // Any exception ends the method without showing a dialog.
            return;
        }
    }


    private void startActivityAvaliacaoCredito() {
        Intent avaliacao = new Intent(view.getActivity().getApplicationContext(), AvaliacaoCreditoViewImpl.class);
        // The credit evaluation screen receives the customer code under CODIGO_CLIENTE.
        avaliacao.putExtra("CODIGO_CLIENTE", cliente.getCodigo());
        view.getActivity().startActivity(avaliacao);
    }

    public void openVendasPlus() {
        try {
            double latitude = cliente.getLatitude();
            double longitude = cliente.getLongitude();
            String nomePdv = cliente.getNome();
            // Launched by action name, so whichever activity handles that action gets the
            // coordinates and name; if none does, the catch below shows the exception message.
            Intent intentVendas = new Intent("br.com.evmevo.android.video.LOCALIZACAO_PDV");
            // MULTIPLE_TASK combined with NEW_TASK lets the screen open in a new task even when
            // one already exists.
            intentVendas.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intentVendas.putExtra("LATITUDE_EXTRA", latitude);
            intentVendas.putExtra("LONGITUDE_EXTRA", longitude);
            intentVendas.putExtra("NOME_PDV_EXTRA", nomePdv);
            view.getActivity().startActivity(intentVendas);
        } catch (Exception e) {
            showMessageDialog("Mensagem", e.getMessage());
        }
    }

    /**
     * Maps each delivery date to its weekday abbreviation and joins them with ", ", removing every
     * dot; e.g. two dates whose abbreviations are "Seg." and "Qua." yield "Seg, Qua".
     */
    private String getDatasEntrega(final List<Date> datasEntrega) {
        final StringBuilder resultDia = new StringBuilder();
        for (int i = 0; i < datasEntrega.size(); i++) {
            int diaSemana = Data.getDiaDaSemana(datasEntrega.get(i));
            DiaSemana diaSemanalInfo = DiaSemana.getByCodigo(diaSemana);
            String abreviacao = diaSemanalInfo.getAbreviacao();
            System.out.println("dataEntrega=" + datasEntrega.get(i) + " diaSemana=" + abreviacao);

            resultDia.append(abreviacao).append(", ");
        }
        // An empty list returns ""; otherwise the last two characters, the trailing ", ", are cut
        // after the dots are removed.
        if (resultDia.length() > 0) {
            String str = resultDia.toString().replace(".", "");
            return str.substring(0, str.length() - 2);
        }
        return "";
    }
}

/*
 * Drives the main menu screen: the host view pushes in the seller, load date, route days, seller
 * message and app version through the setters, then onViewReady installs the route-client fragment
 * and shows any notices. The selected route day is the shared state. The day-picker dialog
 * rewrites it and rebuilds the base fragment, and the open* methods pass it, with the current day,
 * as Bundle extras to the screens they launch. Other actions ask for confirmation through dialogs
 * and then run the data unload, open a calculator or an external sales app, or back up the
 * database and close the app.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.database.DatabaseHelper;
import br.com.tortara.vendas.domain.Vendedor;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.shared.view.MenuView;
import br.com.tortara.vendas.migracao.view.ClientesRotaFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.DashboardViewImpl;
import br.com.tortara.vendas.migracao.view.NaoPositivacaoViewImpl;
import br.com.tortara.vendas.migracao.view.PesquisarClientesViewImpl;
import br.com.tortara.vendas.migracao.view.PrioridadePedidosViewImpl;
import br.com.tortara.vendas.migracao.view.RealizarDescargaFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.ResumoVolumeViewImpl;
import br.com.tortara.vendas.migracao.view.SaldoDescontoViewImpl;
import br.com.tortara.vendas.migracao.view.StatusSincronizacaoViewImpl;
import br.com.tortara.vendas.migracao.view.VisitasDiaViewImpl;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.StringUtils;
import br.com.tortara.vendas.utils.VendasPlusUtil;

import java.io.IOException;
import java.util.Date;

public class MenuPresenter extends BasePresenterImpl<MenuView, BaseRules> {

    /**
     * Second calculator component that openCalculadora tries, used only when the POPCALCULATOR_*
     * component cannot be launched.
     */
    private static final String CALCULATOR_PACKAGE = "com.android.calculator2";
    private static final String CALCULATOR_CLASS = "com.android.calculator2.Calculator";

    /**
     * First calculator component that openCalculadora tries.
     */
    private static final String POPCALCULATOR_PACKAGE = "com.sec.android.app.popupcalculator";
    private static final String POPCALCULATOR_CLASS = "com.sec.android.app.popupcalculator.Calculator";

    /**
     * Route day chosen for browsing. The day-picker dialog changes it, and it is passed to the
     * base fragment and to the dashboard, client search and daily visits screens.
     */
    private DiaSemana diaRotaSelecionada;

    /**
     * Current route day. It is passed alongside the selected day, and on its own to the
     * non-positivation screen.
     */
    private DiaSemana diaRotaAtual;

    /**
     * Must be set before onViewReady, because showMessageDataCarga dereferences it with no null
     * check.
     */
    private Date dataCarga;

    private String mensagemVendedor;

    private Vendedor vendedor;

    private String versionName;

    /**
     * Date text that setInfo shows in the header as given. The load-date warning is based on
     * dataCarga instead.
     */
    private String dataCargaSelecionada;

    /**
     * No rules object is supplied, so this presenter works only through the view and static
     * helpers.
     */
    public MenuPresenter(MenuView view) {
        super(view, null);
    }

    @Override
    public void onViewReady() {
        // The base fragment is installed first; then the seller message and the load-date warning
        // may each open a dialog.
        super.onViewReady();
        setBaseFragment();
        showMessages();
    }

    /**
     * Creates a new fragment on every call, so after the day picker changes diaRotaSelecionada the
     * client list is rebuilt for the new day.
     */
    public void setBaseFragment() {
        view.setBaseFragment(ClientesRotaFragmentViewImpl.newInstance(diaRotaSelecionada, diaRotaAtual));
    }

    public void setDataCarga(Date dataCarga) {
        this.dataCarga = dataCarga;
    }

    public void setDataSelecionada(String dataCargaSelecionada) {
        this.dataCargaSelecionada = dataCargaSelecionada;
    }

    public void setDiaRotaSelecionada(DiaSemana diaRotaSelecionada) {
        this.diaRotaSelecionada = diaRotaSelecionada;
    }

    public void setDiaRotaAtual(DiaSemana diaRotaAtual) {
        this.diaRotaAtual = diaRotaAtual;
    }

    public void setMensagemVendedor(String mensagemVendedor) {
        this.mensagemVendedor = mensagemVendedor;
    }

    public void setVendedor(Vendedor vendedor) {
        this.vendedor = vendedor;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * True only when VendasPlusUtil can build a launch intent for the external app.
     */
    public boolean getVendasPlus() {
        Intent intent = VendasPlusUtil.getIntent(view.getActivity().getApplicationContext());
        return intent != null;
    }

    /**
     * The seller message comes first, then the load-date check; both can appear, each in its own
     * dialog.
     */
    private void showMessages() {
        showMessageVendedor();
        showMessageDataCarga();
    }

    /**
     * Needs setVendedor first, since vendedor's getters are called directly. The location joins
     * sector and unit name, e.g. sector 12 with unit "Centro" gives "12 - Centro". trocarNulo gets
     * "" as the fallback, so a null unit name gives "12 - ".
     */
    public void setInfo() {
        view.setUserName(this.vendedor.getNome());
        view.setDate(dataCargaSelecionada);
        view.setVersaoApp(this.versionName);
        view.setLocal(String.valueOf(this.vendedor.getSetor()).concat(" - ").concat(StringUtils.trocarNulo(this.vendedor.getNomeUnidade(), "")));
    }

    /**
     * Logs the route-change event, then lists the descriptions from
     * DiaSemana.getDescricaoDiasSemana. Tapping one updates the toolbar, maps the description back
     * to a DiaSemana and rebuilds the base fragment.
     */
    public void showDialogDiasSemana() {
        AnalyticsEvents.logTelaRota("ALTERAR_ROTA");

        AlertDialog.Builder selecaoDiaDialog = new AlertDialog.Builder(view.getActivity());
        selecaoDiaDialog.setTitle(R.string.seleciona_dia_semana);
        final String[] diasDaSemana = DiaSemana.getDescricaoDiasSemana();
        // which is the tapped index into diasDaSemana, so the text shown in the toolbar and the
        // text turned back into a DiaSemana are the same string.
        selecaoDiaDialog.setItems(diasDaSemana, ((dialog, which) -> {
            view.updateToolbarDiaRota(diasDaSemana[which]);
            diaRotaSelecionada = DiaSemana.getDiaSemanaPorDescricao(diasDaSemana[which]);
            setBaseFragment();
        }));
        selecaoDiaDialog.create().show();
    }

    /**
     * On confirmation starts the unload fragment with a null listener. sairAPP instead passes a
     * listener that closes the app.
     */
    public void showDialogDescarga() {
        String titulo = "Descarga";
        String mensagem = "Deseja efetuar a descarga dos dados?";
        showConfirmDialog(titulo, mensagem, (dialogInterface, i) -> {
            RealizarDescargaFragmentViewImpl.newInstance(null).iniciar(view.getActivity().getFragmentManager());
        });
    }

    private void showMessageDataCarga() {
        Date hoje = Data.removerHorario(new Date());
        // The warning appears only when the load date is before the value Data.removerHorario
        // gives for now. The message includes the load date formatted by
        // Data.formataDataDiaMesAno.
        if (dataCarga.before(hoje)) {
            Resources resources = view.getActivity().getResources();
            showConfirmDialog(R.string.title_mensagem,
                    resources.getString(R.string.carga_data_anterior, Data.formataDataDiaMesAno(dataCarga)),
                    R.string.button_ok, (dialogInterface, i) -> dialogInterface.dismiss());
        }
    }

    private void showMessageVendedor() {
        // Skipped when the message is null or empty.
        if (!StringUtils.isNullOrEmpty(mensagemVendedor)) {
            showConfirmDialog(R.string.title_mensagem,
                    mensagemVendedor,
                    R.string.button_ok, (dialogInterface, i) -> dialogInterface.dismiss());
        }
    }

    /**
     * Dashboard and daily visits read the selected day under "diaSemanaRotaSelecionada", while
     * client search uses "diaSemanaRota"; each key must match what the target screen reads.
     */
    public void openActivityDashboard() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), DashboardViewImpl.class);
        Bundle b = new Bundle();
        b.putSerializable("diaSemanaRotaSelecionada", diaRotaSelecionada);
        b.putSerializable("diaSemanaAtual", diaRotaAtual);
        i.putExtras(b);
        view.getActivity().startActivity(i);
    }

    public void openActivityPesquisarClientes() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), PesquisarClientesViewImpl.class);
        Bundle b = new Bundle();
        // This key differs from the "diaSemanaRotaSelecionada" used by the dashboard and daily
        // visits.
        b.putSerializable("diaSemanaRota", diaRotaSelecionada);
        b.putSerializable("diaSemanaAtual", diaRotaAtual);
        i.putExtras(b);
        view.getActivity().startActivity(i);
    }

    /**
     * Priority orders, volume summary, discount balance and sync status are opened with no extras.
     */
    public void openActivityPrioridadePedidos() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), PrioridadePedidosViewImpl.class);
        view.getActivity().startActivity(i);
    }

    public void openActivityVisitasDia() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), VisitasDiaViewImpl.class);
        Bundle b = new Bundle();
        b.putSerializable("diaSemanaRotaSelecionada", diaRotaSelecionada);
        b.putSerializable("diaSemanaAtual", diaRotaAtual);
        i.putExtras(b);
        view.getActivity().startActivity(i);
    }

    /**
     * Only the current day is passed here, not the selected one.
     */
    public void openActivityNaoPositivacao() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), NaoPositivacaoViewImpl.class);
        Bundle b = new Bundle();
        b.putSerializable("diaSemanaAtual", diaRotaAtual);
        i.putExtras(b);
        view.getActivity().startActivity(i);
    }

    public void openActivityResumoVolume() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), ResumoVolumeViewImpl.class);
        view.getActivity().startActivity(i);
    }

    public void openActivitySaldoDesconto() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), SaldoDescontoViewImpl.class);
        view.getActivity().startActivity(i);
    }

    public void openActivityStatusSincronizacao() {
        Intent i = new Intent(view.getActivity().getApplicationContext(), StatusSincronizacaoViewImpl.class);
        view.getActivity().startActivity(i);
    }

    /**
     * Tries the popup calculator component first. If Android throws ActivityNotFoundException, it
     * retries the same intent with the other component, and shows the calculator error dialog only
     * when both fail.
     */
    public void openCalculadora() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        String calculatorPackage = POPCALCULATOR_PACKAGE;
        String calculatorClass = POPCALCULATOR_CLASS;

        try {
            intent.setComponent(new ComponentName(calculatorPackage, calculatorClass));
            view.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                calculatorPackage = CALCULATOR_PACKAGE;
                calculatorClass = CALCULATOR_CLASS;
                intent.setComponent(new ComponentName(calculatorPackage, calculatorClass));
                view.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                showMessageDialog(R.string.titulo_erro, R.string.erro_calcul);
            }
        }
    }

    /**
     * Any exception thrown while building or starting the intent is shown in an error dialog with
     * the exception's message.
     */
    public void openVendasPlus() {
        try {
            Intent intentVendasPlus = VendasPlusUtil.getIntent(view.getActivity().getApplicationContext());
            view.getActivity().startActivity(intentVendasPlus);
        } catch (Exception e) {
            showMessageDialog(R.string.titulo_erro, e.getMessage());
        }
    }

    /**
     * After confirmation, backs up the database, then opens the unload fragment. That fragment's
     * confirm button reads "Sair" and calls finishAffinity, which finishes this activity and the
     * ones below it in the same task.
     */
    public void sairAPP() {
        String titulo = "Sair";
        String mensagem = "Deseja sair da aplicação?";
        showConfirmDialog(titulo, mensagem, (dialogInterface, i) -> {
            DatabaseHelper helper = new DatabaseHelper(view.getActivity());
            try {
                helper.backupDatabase();
            } catch (IOException e) {
                showMessageDialog(R.string.titulo_erro, "Erro ao gerar backup do db");
            }

            RealizarDescargaFragmentViewImpl.newInstance(new RealizarDescargaFragmentViewImpl.IRealizarDescargaFragmentViewImpl() {
                @Override
                public void onConfirmar() {
                    view.getActivity().finishAffinity();
                }

                @Override
                public String getTituloBotaoConfirmar() {
                    return "Sair";
                }
            }).iniciar(view.getActivity().getFragmentManager());
        });
    }

}

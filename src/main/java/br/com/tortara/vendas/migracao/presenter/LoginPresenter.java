/*
 * Sets up the login screen and the way into the app. In the background it loads system
 * configuration, records the app version in the Session configuration, and decides whether to show
 * the load/unload layout. postExecute then fills seller data, today's date and the version. Entrar
 * validates the chosen date through LoginRules. An invalid date gets a dialog whose only button
 * closes the app; a valid one opens the menu with configuration data in the bundle.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import br.com.tortara.vendas.CargaActivity;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.LoginRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.LoginView;
import br.com.tortara.vendas.migracao.view.MenuViewImpl;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.Calendar;
import java.util.Date;

public class LoginPresenter extends BasePresenterImpl<LoginView, LoginRules> implements OnWorkDatabase {
    private ConfiguracaoSistema configuracaoSistema;
    private String versionName;
    private boolean mostrarLayoutCargaDescarga;

    public LoginPresenter(LoginView view) {
        super(view, new LoginRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... booleans) {
        configuracaoSistema = getRule().getConfiguracaoSistema();

        versionName = Util.getVersionName(view.obterContext());
        // The version is also written into the Session configuration so other parts of the app can
        // read it.
        Session.getConfiguracaoSistema().setVersao(versionName);

        mostrarLayoutCargaDescarga = Util.isUploadDownloadCargaDescargaVersion();
    }

    @Override
    public void postExecute(boolean success) {
        // Seller name, unit and sector are filled only when the configuration has a seller; the
        // date and version are always set.
        if (configuracaoSistema.getVendedor() != null) {
            view.setNomeVendedor(configuracaoSistema.getVendedor().getNome());
            view.setUnidadeVendedor(configuracaoSistema.getVendedor().getNomeUnidade());
            view.setSetorVendedor(String.valueOf(configuracaoSistema.getVendedor().getSetor()));

        }

        view.setData(Data.formataDataDiaMesAno(new Date()));
        view.setVersionName(versionName);
        view.mostrarLayoutAdicional(mostrarLayoutCargaDescarga);
    }

    public void onClickData(Activity activity) {
        // The picker opens on the current date, not on the date shown in the view. Calendar months
        // are zero-based, as DatePickerDialog expects, so they pass through unchanged.
        final Calendar c = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateSetListener = (picker, year, month, dayOfMonth) -> {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            view.setData(Data.formataDataDiaMesAno(c.getTime()));
        };

        DatePickerDialog dpDialog = new DatePickerDialog(activity, dateSetListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dpDialog.show();
    }

    public void onClickEntrar() {
        Date dataSelecionada = Data.getDateValue(this.view.getData());

        // entrarSistema returns -1 when the date is accepted, otherwise a string resource id for
        // the error.
        int mensagemErroValidacao = getRule().entrarSistema(dataSelecionada, configuracaoSistema);

        if (mensagemErroValidacao != -1) {
            showMessageDataInvalida(mensagemErroValidacao);
            return;
        }

        Intent intent = new Intent(this.view.obterContext(), MenuViewImpl.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("dataCarga", configuracaoSistema.getDataCarga());
        // Sends the date as the view's text, while diaSemanaRota comes from the parsed Date.
        bundle.putSerializable("dataSelecionada", this.view.getData());
        bundle.putSerializable("diaSemanaRota", DiaSemana.getByData(dataSelecionada));
        bundle.putString("mensagemVendedor", configuracaoSistema.getParametrosGerais().getMensagemVendedor());
        bundle.putSerializable("vendedor", configuracaoSistema.getVendedor());
        bundle.putString("versionName", versionName);

        intent.putExtras(bundle);

        this.view.obterContext().startActivity(intent);
    }

    private void showMessageDataInvalida(int mensagemErroValidacao) {
        // The error text is the resource formatted with the load date as day-month-year. Its only
        // button calls finishAffinity, which needs obterContext to be an Activity.
        showConfirmDialog(
            R.string.title_aviso,
            this.view.obterContext().getResources().getString(mensagemErroValidacao, Data.formataDataDiaMesAno(configuracaoSistema.getDataCarga())),
            R.string.encerrar,
            (dialogInterface, i) -> {
                ((Activity) this.view.obterContext()).finishAffinity();
            }
        );
    }

    public void onClickCargaDescarga(Activity activity) {
        Intent intent = new Intent(VendasApplication.getApplication(), CargaActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task so the load screen becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("backToMain", true);
        activity.startActivity(intent);
    }

}

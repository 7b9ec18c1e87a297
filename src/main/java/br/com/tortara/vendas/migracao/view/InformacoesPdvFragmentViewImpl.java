/*
 * Shows the details of one point of sale as tabbed pages and starts or resumes a visit. Arguments
 * from newInstance are passed to the presenter in onCreate. onViewReady enables the visit button
 * from presenter state and attaches the click listeners. The presenter pushes client data and
 * phones through the setters before calling setAdapter, which builds the tabs from them. Clicks
 * and activity results go back to the presenter, which decides between starting an order, chaining
 * surveys, visiting, or closing the host activity.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.InformacoesPdvPresenter;
import br.com.tortara.vendas.migracao.shared.view.InformacoesPdvView;
import br.com.tortara.vendas.migracao.view.adapter.InformacoesPdvFragmentPagerAdapter;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

import java.util.List;

public class InformacoesPdvFragmentViewImpl extends BaseFragment<InformacoesPdvPresenter>
    implements InformacoesPdvView,
    View.OnClickListener {

  /**
   * These keys match the host activity's public extra keys string for string, but they are private
   * and used only in the argument bundle.
   */
  private static final String CODIGO_CLIENTE = "codigo_cliente";
  private static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";
  private static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";
  private static final String TEM_PEDIDO = "tem_pedido";
  private static final String FORA_ROTA = "foraRota";
  @BindView(R.id.activity_informacoes_pdv_viewpager)
  ViewPager viewPager;

  @BindView(R.id.fragment_informacoes_pdv_progressbar)
  ProgressBar progressBar;

  @BindView(R.id.activity_informacoes_pdv_textview_visitar)
  TextView buttonVisitar;

  @BindView(R.id.activity_informacoes_pdv_voltar_pedido)
  TextView buttonVoltarPedido;

  @BindView(R.id.activity_informacoes_pdv_button_telefone)
  ImageView buttonVisitarTelefone;

  @BindView(R.id.activity_informacoes_pdv_visitar_telefone)
  LinearLayout linearLayoutVoltarPedido;
  private ClienteInformacoes clienteInformacoes;
  private List<ClienteTelefone> listaTelefones;

  /**
   * The booleans are stored with putSerializable and not putBoolean, so a null temPedido or
   * aForaRota stays null and onCreate reads it back as a Boolean.
   */
  public static InformacoesPdvFragmentViewImpl newInstance(int codigoCliente,
      DiaSemana diaSemanaRotaSelecionada, DiaSemana diaSemanaAtual, Boolean temPedido,
      Boolean aForaRota) {
    Bundle args = new Bundle();
    args.putInt(CODIGO_CLIENTE, codigoCliente);
    args.putSerializable(DIA_SEMANA_ROTA_SELECIONADA, diaSemanaRotaSelecionada);
    args.putSerializable(DIA_SEMANA_ATUAL, diaSemanaAtual);
    args.putSerializable(TEM_PEDIDO, temPedido);
    args.putSerializable(FORA_ROTA, aForaRota);
    InformacoesPdvFragmentViewImpl fragment = new InformacoesPdvFragmentViewImpl();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments no presenter setter runs, and the presenter keeps whatever defaults it
    // has.
    if (getArguments() != null) {
      presenter.setCodigoCliente(getArguments().getInt(CODIGO_CLIENTE));
      presenter.setDiaSemanaRotaSelecionada(
          (DiaSemana) getArguments().getSerializable(DIA_SEMANA_ROTA_SELECIONADA));
      presenter.setDiaSemanaAtual((DiaSemana) getArguments().getSerializable(DIA_SEMANA_ATUAL));
      presenter.setTemPedido((Boolean) getArguments().getSerializable(TEM_PEDIDO));
      presenter.setForaRota((Boolean) getArguments().getSerializable(FORA_ROTA));
    }
  }

  @Override
  protected void onViewReady() {
    // The visit button is enabled only when the presenter reports no in-person visit, and its
    // background color follows that state: light_blue when enabled, blue_50 when disabled.
    buttonVisitar.setEnabled(presenter.isNaoExisteVisitaPresencial());

    if (buttonVisitar.isEnabled()) {
      buttonVisitar.setBackgroundResource(R.color.light_blue);
    } else {
      buttonVisitar.setBackgroundResource(R.color.blue_50);
    }

    buttonVisitar.setOnClickListener(this);
    buttonVisitarTelefone.setOnClickListener(this);
    buttonVoltarPedido.setOnClickListener(this);
    // The base hook runs last, after the listeners are attached.
    super.onViewReady();
  }

  @Override
  InformacoesPdvPresenter getPresenter() {
    return new InformacoesPdvPresenter(this);
  }

  @Override
  public void setClienteInformacoes(ClienteInformacoes clienteInformacoes) {
    this.clienteInformacoes = clienteInformacoes;
  }

  @Override
  public ClienteInformacoes getClienteInformacoes() {
    return this.clienteInformacoes;
  }

  @Override
  public void setListaTelefones(List<ClienteTelefone> listaTelefones) {
    this.listaTelefones = listaTelefones;
  }

  @Override
  public List<ClienteTelefone> getListaTelefones() {
    return this.listaTelefones;
  }

  @Override
  public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void setAdapter() {
    // The adapter takes the current clienteInformacoes and listaTelefones, so
    // setClienteInformacoes and setListaTelefones must be called before this method or the tabs
    // get null data.
    InformacoesPdvFragmentPagerAdapter adapter =
        new InformacoesPdvFragmentPagerAdapter(getChildFragmentManager(), clienteInformacoes,
            listaTelefones);
    // Setting the offscreen limit to the page count keeps every tab alive when the user swipes, so
    // none is recreated.
    viewPager.setOffscreenPageLimit(adapter.getCount());
    viewPager.setAdapter(adapter);
  }

  @Override
  public void irParaAbaTelefone() {
    // Jumps to the fourth page (index 3), so the phone tab must stay at that position in the pager
    // adapter.
    viewPager.setCurrentItem(3);
  }

  @Override
  public void controlaBotaoPedido() {
    // Switches to resume mode: both visit controls are hidden and only the return-to-order button
    // is shown.
    linearLayoutVoltarPedido.setVisibility(View.GONE);
    buttonVisitar.setVisibility(View.GONE);
    buttonVoltarPedido.setVisibility(View.VISIBLE);
  }

  @Override
  int getLayoutId() {
    return R.layout.fragment_informacoes_pdv;
  }

  @Override
  public Fragment getFragment() {
    return this;
  }

  @Override
  public void onClick(View pView) {
    // Any click other than return-to-order starts an order. The phone icon passes true and logs
    // VISITA_POR_TELEFONE; the visit button passes false and logs VISITAR.
    if (pView.getId() == R.id.activity_informacoes_pdv_voltar_pedido) {
      presenter.voltarPedido();
    } else {
      Boolean telefone = (pView.getId() == R.id.activity_informacoes_pdv_button_telefone);
      if (telefone) {
        AnalyticsEvents.logTelaInfoPdv("VISITA_POR_TELEFONE");
      } else {
        AnalyticsEvents.logTelaInfoPdv("VISITAR");
      }
      presenter.iniciarPedido(telefone);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Surveys chain before normal result handling: after execution comes price adherence, if one
    // is pending. After adherence, NGE or execution comes Thomas, if pending. Example: execution
    // returns, no adherence is pending but Thomas is, so the first check fails and the second
    // starts Thomas.
    if (requestCode == REQUEST_CODE_PESQUISA_EXECUCAO
        && presenter.isExistePesquisaAdesaoPreco()) {
      presenter.iniciarPesquisaAdesaoPreco();
      return;
    }

    if (presenter.isExistePesquisaThomas()
        && (requestCode == REQUEST_CODE_PESQUISA_ADESAO_PRECO
        || requestCode == REQUEST_CODE_PESQUISA_NGE
        || requestCode == REQUEST_CODE_PESQUISA_EXECUCAO)) {
      presenter.iniciarPesquisaThomas();
      return;
    }

    if (resultCode == Activity.RESULT_OK) {
      // When the result is RESULT_OK, the resultCodeNovoPedido extra tells visitar whether a new
      // order was made; a missing intent counts as false.
      boolean resultCodeNovoPedido = data != null && data.getBooleanExtra("resultCodeNovoPedido", false);
      presenter.visitar(resultCodeNovoPedido);
    } else {
      boolean resultCodeSaldoDesconto = data != null && data.getBooleanExtra("resultCodeSaldoDesconto", false);
      // In this branch resultCode is not RESULT_OK, so the discount-balance flow runs only on
      // RESULT_CANCELED with the extra set. The host activity finishes either way.
      if (resultCodeSaldoDesconto && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
        presenter.iniciarSaldoDesconto(resultCode);
      }
      getActivity().finish();
    }
  }
}

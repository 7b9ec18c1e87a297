/*
 * Builds the six tabs of the point-of-sale details screen and passes the client information and
 * phone list given at construction to the tabs that need them. Every tab except the first and the
 * last logs an analytics event when its fragment is created. Titles and page count both come from
 * titulos, so that array and the switch must stay in step.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.view.ContatoPdvViewImpl;
import br.com.tortara.vendas.migracao.view.IdentificacaoPdvViewImpl;
import br.com.tortara.vendas.migracao.view.InfoPdvViewImpl;
import br.com.tortara.vendas.migracao.view.ManifestacaoVDIPdvViewImpl;
import br.com.tortara.vendas.migracao.view.RotaPdvViewImpl;
import br.com.tortara.vendas.migracao.view.TelefonesPdvViewImpl;

import java.util.List;

public class InformacoesPdvFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index order must match the cases in getItem; because getCount uses this array's length, a
     * title added without a matching case yields a blank Fragment page.
     */
    private String[] titulos = {"Info", "Identificação", "Contato", "Telefones", "Rota", "VDI"};
    private ClienteInformacoes clienteInformacoes;
    private List<ClienteTelefone> listaTelefones;

    public InformacoesPdvFragmentPagerAdapter(FragmentManager fm, ClienteInformacoes clienteInformacoes, List<ClienteTelefone> listaTelefones) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.clienteInformacoes = clienteInformacoes;
        this.listaTelefones = listaTelefones;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return InfoPdvViewImpl.newInstance();
            case 1:
                // Logged inside getItem, so the event fires when FragmentPagerAdapter first
                // creates the page, which can happen before the user opens that tab if the pager
                // builds neighbouring pages ahead; revisiting the tab does not log again while its
                // fragment is kept.
                AnalyticsEvents.logTelaInfoPdv("ABA_IDENTIFICACAO");
                return IdentificacaoPdvViewImpl.newInstance(clienteInformacoes);
            case 2:
                AnalyticsEvents.logTelaInfoPdv("ABA_CONTATO");
                return ContatoPdvViewImpl.newInstance(clienteInformacoes);
            case 3:
                AnalyticsEvents.logTelaInfoPdv("ABA TELEFONES");
                return TelefonesPdvViewImpl.newInstance(clienteInformacoes, listaTelefones);
            case 4:
                AnalyticsEvents.logTelaInfoPdv("ABA_ROTA");
                return RotaPdvViewImpl.newInstance(clienteInformacoes);
            case 5:
                // Lists the manifestations of the client that InformacoesPdvPresenter put in Session.
                return new ManifestacaoVDIPdvViewImpl();
            default:
                // Not reached for positions below getCount; if it were, it would give an empty
                // page.
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return titulos.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos[position];
    }
}

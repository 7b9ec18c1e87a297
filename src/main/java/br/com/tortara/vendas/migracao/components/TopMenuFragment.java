/*
 * Header fragment that shows the seller's sector, unit name, selected route date and the app
 * version text. If Session has no system configuration, one is loaded and stored in Session before
 * the label is filled, so later screens reuse it. Null unit names and null dates are replaced by
 * empty text before they are joined.
 */
package br.com.tortara.vendas.migracao.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.rules.ConfiguracaoSistemaRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.StringUtils;

public class TopMenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false because the Fragment framework attaches the returned view to
        // the container itself.
        return inflater.inflate(R.layout.top_menu_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This lazy load runs on the main thread whenever Session is empty, and later reads reuse
        // the stored configuration.
        if (Session.getConfiguracaoSistema() == null) {
            Session.setConfiguracaoSistema(new ConfiguracaoSistemaRules().carregaConfiguracao());
        }

        // getView() is null when onCreateView returned no view, and in that case no label is set.
        if (getView() != null) {
            final TextView textViewNomeUsuario = (TextView) getView().findViewById(R.id.text_view_nome_usuario);

            // The label is built as sector, unit, date and version joined by " - ". String.valueOf
            // turns a null sector into the text "null".
            if (Session.getConfiguracaoSistema() != null && Session.getConfiguracaoSistema().getVendedor() != null) {
                // The unit name and formatted date may be null, so a null one is shown as empty
                // before String.concat.
                textViewNomeUsuario.setText(String.valueOf(Session.getConfiguracaoSistema().getVendedor().getSetor())
                        .concat(" - ").concat(StringUtils.trocarNulo(Session.getConfiguracaoSistema().getVendedor().getNomeUnidade(), "")).concat(" - ")
                        .concat(StringUtils.trocarNulo(Data.formataDataDiaMesAno(Session.getConfiguracaoSistema().getDataRotaSelecionada()), ""))
                        .concat(" - ").concat(getResources().getString(R.string.version_name, "10.0.32")));
            } else {
                // Without a seller, only the version string is shown, formatted from the
                // version_name resource with the literal argument.
                textViewNomeUsuario.setText(getResources().getString(R.string.version_name, "10.0.32"));
            }
        }
    }
}

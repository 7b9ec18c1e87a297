/*
 * Header fragment that fills one label with the seller's sector, unit name, route date and the
 * version text, joined by " - ". If Session holds no configuration, it first loads one and stores
 * it there. Any exception while the label is built, including String.concat on a null unit name or
 * null date, falls back to showing only the version text.
 */
package br.com.tortara.vendas.migracao.components.menu.fragment;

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

public class TopMenuFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.top_menu_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Session.getConfiguracaoSistema() == null) {
            Session.setConfiguracaoSistema(new ConfiguracaoSistemaRules().carregaConfiguracao());
        }
        if (getView() != null) {
            // There is no null check on the TextView, so the layout must contain
            // text_view_nome_usuario.
            final TextView textViewNomeUsuario = getView().findViewById(R.id.text_view_nome_usuario);
            try {
                if (Session.getConfiguracaoSistema() != null && Session.getConfiguracaoSistema().getVendedor() != null) {
                    // Unlike components.TopMenuFragment, null parts are not replaced here, and
                    // concat(null) throws NullPointerException, which the catch below handles.
                    textViewNomeUsuario.setText(String.valueOf(Session.getConfiguracaoSistema().getVendedor().getSetor())
                            .concat(" - ").concat(Session.getConfiguracaoSistema().getVendedor().getNomeUnidade()).concat(" - ")
                            .concat(Data.formataDataDiaMesAno(Session.getConfiguracaoSistema().getDataRotaSelecionada()))
                            .concat(" - ").concat(getResources().getString(R.string.version_name, "10.0.32")));
                } else {
                    textViewNomeUsuario.setText(getResources().getString(R.string.version_name, "10.0.32"));
                }
            }catch (Exception ex) {
                // The fallback hides the whole seller line, not just the missing part, and shows
                // only the formatted version string.
                textViewNomeUsuario.setText(getResources().getString(R.string.version_name, "10.0.32"));
            }
        }
    }
}

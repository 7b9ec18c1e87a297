/*
 * Loads and updates the system configuration through ConfiguracaoSistemaDao and checks dates with
 * time of day removed. A route date must fall in a window after a base date, and a load date in a
 * window ending today. It also decides, from the session parameters and a client's audit record,
 * whether GPS should be read.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.apresentacao.models.ClienteAuditoria;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.migracao.dao_impl.ConfiguracaoSistemaDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public class ConfiguracaoSistemaRules extends BaseRules<ConfiguracaoSistemaDao> {
    /**
     * Days after the base date still accepted for a route; both ends are inclusive, so seven
     * calendar days in all.
     */
    private static final Integer DIAS_CARGA_PERMITIDO = 6;

    /**
     * Days before today still accepted as a load date.
     */
    private static final Integer DIAS_DIFERENCA_CARGA_DATA_SISTEMA_PERMITIDO = 7;
    public ConfiguracaoSistemaRules() {
        super(new ConfiguracaoSistemaDao());
    }

    public ConfiguracaoSistema carregaConfiguracao() {
        return getDao().carregar();
    }

    /**
     * Example: with base the 10th, the 16th (10 + 6) is valid while the 17th and the 9th are not.
     * A null date is invalid.
     */
    public boolean isDataRotaValida(Date dtSelecionada, Date dtBase) {
        boolean isValida = false;

        if (dtBase == null || dtSelecionada == null) {
            return isValida;
        }


        dtSelecionada = Data.removerHorario(dtSelecionada);
        dtBase = Data.removerHorario(dtBase);
        Date dtMaisDias = Data.incremetarDia(dtBase, DIAS_CARGA_PERMITIDO);
        if (dtSelecionada.getTime() >= dtBase.getTime() && dtSelecionada.getTime() <= dtMaisDias.getTime()) {
            isValida = true;
        }

        return isValida;
    }

    public boolean isDataCargaValida(Date dtCarga) {
        boolean dataValida = false;

        if (dtCarga == null) {
            return dataValida;
        }

        dtCarga = Data.removerHorario(dtCarga);
        Date dtAtual = Data.removerHorario(new Date());
        // Example: on the 20th, loads from the 13th through the 20th are accepted and a future
        // date is rejected.
        Date dtMenosDias = Data.incremetarDia(dtAtual, DIAS_DIFERENCA_CARGA_DATA_SISTEMA_PERMITIDO * -1);
        if (dtCarga.getTime() >= dtMenosDias.getTime() && dtCarga.getTime() <= dtAtual.getTime()) {
            dataValida = true;
        }

        return dataValida;
    }

    public void updateDataRotaSelecionada(Date dtRota) {
        getDao().updateDataRotaSelecionada(dtRota);
    }

    public boolean obterIndicadorLeituraGps(final int codigoCliente) {
        boolean lerGps = false;

        // The client audit is loaded only when the general parameter enables GPS reading. GPS is
        // then requested while the audit asks for it and has not yet recorded a reading.
        if (Session.getConfiguracaoSistema().getParametrosGerais().isLerGps()) {
            ClienteAuditoria auditoria = new ClienteRules().carregarAuditoria(codigoCliente);

            if (auditoria.isLerGps() && !auditoria.isGpsLido()) {
                lerGps = true;
            }
        }

        return lerGps;
    }
}

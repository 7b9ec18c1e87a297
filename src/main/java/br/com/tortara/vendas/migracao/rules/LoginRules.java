/*
 * Checks a chosen route date at login and spreads it into the stored configuration, the given
 * configuration object and the session configuration.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.dao.BaseDao;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.Date;

public class LoginRules extends BaseRules<BaseDao> {

	private ConfiguracaoSistemaRules configuracaoSistemaRules;

	public LoginRules() {
		super();
		configuracaoSistemaRules = new ConfiguracaoSistemaRules();
	}

	/**
	 * Always reloads the configuration through ConfiguracaoSistemaRules instead of using a DAO,
	 * since this class is built without one.
	 */
	@Override
	public ConfiguracaoSistema getConfiguracaoSistema() {
		return configuracaoSistemaRules.carregaConfiguracao();
	}

	/**
	 * Returns a string resource id describing the failure, or -1 on success. The selected date is
	 * saved before the load-date validity check, so it stays stored even when carga_invalida is
	 * returned.
	 */
	public int entrarSistema(Date dataSelecionada, ConfiguracaoSistema configuracaoSistema) {

		if (!configuracaoSistemaRules.isDataRotaValida(dataSelecionada,
				configuracaoSistema.getDataCarga())) {
			return R.string.carga_expirada;
		}

		configuracaoSistemaRules.updateDataRotaSelecionada(dataSelecionada);
		boolean isValida = configuracaoSistemaRules
				.isDataCargaValida(configuracaoSistema.getDataCarga());
		if (!isValida) {
			return R.string.carga_invalida;
		}

		DiaSemana diaSemana = DiaSemana.getByCodigo(Data
				.getDiaDaSemana(dataSelecionada));

		configuracaoSistema.setDataRota(dataSelecionada);
		configuracaoSistema.setDataRotaSelecionada(dataSelecionada);
		configuracaoSistema.setDiaSemanaRota(diaSemana);

		atualizarSessionDataRota(dataSelecionada, diaSemana);

		return -1;
	}

	private void atualizarSessionDataRota(Date dataRotaSelecionada,
			DiaSemana diaSemana) {
		// With no configuration in the session, only the given object receives the new route date.
		if (Session.getConfiguracaoSistema() != null) {

			Session.getConfiguracaoSistema().setDataRota(dataRotaSelecionada);

			Session.getConfiguracaoSistema().setDataRotaSelecionada(
					dataRotaSelecionada);

			Session.getConfiguracaoSistema().setDiaSemanaRota(diaSemana);
		}
	}

}

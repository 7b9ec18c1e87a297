/*
 * Lists a customer's VDI2 manifestations and deletes single ones through ManifestacaoVDIDao.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.migracao.dao_impl.ManifestacaoVDIDao;

import java.util.List;

public class ManifestacaoVDIPdvRules extends BaseRules<ManifestacaoVDIDao> {

	public ManifestacaoVDIPdvRules() {
		super(new ManifestacaoVDIDao());
	}

	public List<VDI2Manifestacao> carregarListaManifestacaoVDI(int codigoCliente) {
		return getDao().carregarManifestacoesSimplificadasCliente(codigoCliente);
	}

	public void excluirManifestacaoVDI(VDI2Manifestacao vdiManifestacao) {
		// Deletion is keyed by id, manifestation code and customer code, so
		// vdiManifestacao.cliente must be non-null.
		getDao().removerManifestacao(vdiManifestacao.id,
				vdiManifestacao.codigoManifestacao,
				vdiManifestacao.cliente.getCodigo());
	}
}

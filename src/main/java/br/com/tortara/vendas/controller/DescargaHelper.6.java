package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ControleAuditoriaComodato;
import br.com.tortara.vendas.domain.Investimento;
import br.com.tortara.vendas.repositories.AuditoriaComodatoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Data;
import java.util.List;

public class DescargaHelper {
	private ConfiguracaoSistema configuracaoSistema;
	
	/**
	 * Appends one CBRCONTROLEBTINVEST element per qualifying reading. The checks run in priority
	 * order: beacon UUID first, then unlabeled material, then barcode or non-read reason.
	 */
	private void escreverDadosAuditoriaInvestimentoBeacon(ConectorWebBD conBD, StringBuilder sb,int vIdCliente) {
		AuditoriaComodatoRepository lRepositorioAuditoriaComodato = new AuditoriaComodatoRepository(conBD);
		List<ControleAuditoriaComodato> lLstAudiComodato = lRepositorioAuditoriaComodato.listarLeiturasPorCliente(vIdCliente);
		List<Investimento> lLstInvestimentoBD = lRepositorioAuditoriaComodato.listInvestimentosPorCliente(vIdCliente);
		// A null reading list appends nothing. The investment list is fetched before this check.
		if(lLstAudiComodato == null) {
			return;
		}
		for (ControleAuditoriaComodato lLeitura : lLstAudiComodato) {
			String lBeaconUUID = lLeitura.getBeaconUUID();
			int lBeaconMajor = lLeitura.getBeaconMajor();
			int lBeaconMinor = lLeitura.getBeaconMinor();
			if(lBeaconUUID != null) {
				appendOpenTag(sb, "CBRCONTROLEBTINVEST");
				// The read UUID is sent only when beacon association is enabled. Otherwise the
				// general parameter UUID replaces it, even though the reading has its own.
				String lCodigoUUID = configuracaoSistema.isProjetoAssociacaoBeacons()?lLeitura.getBeaconUUID():configuracaoSistema.getParametrosGerais().getBeaconUuid();
				appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
				appendTagWithValue(sb, "SCODIGOMINOR", lBeaconMinor);
				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				appendTagWithValue(sb, "SCODIGOUUID", lCodigoUUID);
				appendEmptyTag(sb, "NCODIGONAOLEITURA");
				appendEmptyTag(sb, "SCODIGOBARRAMATERIAL");
				appendTagWithValue(sb, "BASSOCBEACON", lLeitura.getAssociacaoBeacon());
				appendCloseTag(sb, "CBRCONTROLEBTINVEST");
				continue;
			}else if(lLeitura.getTipoMaterialSemEtiqueta() != null) {
				appendOpenTag(sb, "CBRCONTROLEBTINVEST");
				appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
				appendTagWithValue(sb, "SCODIGOMINOR", lBeaconMinor);
				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				appendEmptyTag(sb, "NCODIGONAOLEITURA");
				appendEmptyTag(sb, "SCODIGOUUID");
				appendTagWithValue(sb, "SCODIGOBARRAMATERIAL", lLeitura.getCodigoBarrasLido());
				appendCloseTag(sb, "CBRCONTROLEBTINVEST");
				continue;
			}
			
			String lCodigoBarrasLido = lLeitura.getCodigoBarrasLido();
			Integer lCodigoNaoLeitura = lLeitura.getCodigoMotivoNaoLeitura();
			
			// Readings with neither a barcode nor a non-read reason are skipped.
			if(lCodigoBarrasLido == null && lCodigoNaoLeitura == null) {
				continue;
			}
			// This returns rather than continues, so a null investment list also drops every later
			// reading.
			if(lLstInvestimentoBD == null) {
				return;
			}
			for (Investimento lInvestimento : lLstInvestimentoBD) {
				// Without a non-read reason, only the first investment of the client is written
				if(lCodigoNaoLeitura == null) {
					appendOpenTag(sb, "CBRCONTROLEBTINVEST");
					appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
					// The minor comes from the investment, not from the reading.
					appendTagWithValue(sb, "SCODIGOMINOR", lInvestimento.getBeaconMinor());
					appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
					appendEmptyTag(sb, "NCODIGONAOLEITURA");
					appendEmptyTag(sb, "SCODIGOUUID");
					appendTagWithValue(sb, "SCODIGOBARRAMATERIAL", lCodigoBarrasLido);
					appendCloseTag(sb, "CBRCONTROLEBTINVEST");
					break;
				}
				// With a non-read reason, only an investment whose major and minor both match the
				// reading is written. If none match, the reading produces no element.
				if(lInvestimento.getBeaconMajor() != lBeaconMajor || lInvestimento.getBeaconMinor() != lBeaconMinor) {
					continue;				
				}
				appendOpenTag(sb, "CBRCONTROLEBTINVEST");
				appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
				appendTagWithValue(sb, "SCODIGOMINOR", lBeaconMinor);
				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				appendTagWithValue(sb, "NCODIGONAOLEITURA", lCodigoNaoLeitura);
				appendEmptyTag(sb, "SCODIGOBARRAMATERIAL");
				appendEmptyTag(sb, "SCODIGOUUID");
				appendCloseTag(sb, "CBRCONTROLEBTINVEST");
				break;
			}
		}
	}

	/**
	 * Appends CBRCONTROLEINVEST elements. The active project decides both which readings are
	 * written and where the material group comes from.
	 */
	private void escreverDadosAuditoriaInvestimento(ConectorWebBD conBD, StringBuilder sb,int vIdCliente) {
		AuditoriaComodatoRepository rep = new AuditoriaComodatoRepository(conBD);
		List<ControleAuditoriaComodato> lLstAudiComodato = rep.listarLeiturasPorCliente(vIdCliente);

		if (configuracaoSistema.isProjetoAtivo("RASTREABILIDADE 2018")) {
			for (ControleAuditoriaComodato lLeitura : lLstAudiComodato) {
				// Only readings without a beacon UUID are written here.
				if(lLeitura.getBeaconUUID() == null) {
					appendOpenTag(sb, "CBRCONTROLEINVEST");

					appendTagWithNoValue(sb, "SCODIGOFAMILIAMATERIAL");
					appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));

					// The barcode and the non-read reason are exclusive: whichever is set fills
					// its tag, and the other is left without a value.
					if(lLeitura.getCodigoMotivoNaoLeitura() == null) {
						appendTagWithValue(sb, "SCODIGOBARRAMATERIAL", lLeitura.getCodigoBarrasLido());
						appendTagWithValue(sb, "SGRUPOMATERIAL", lLeitura.getTipoMaterial());
						appendTagWithNoValue(sb, "NCODIGONAOLEITURA");
					
					}else {
						appendTagWithNoValue(sb, "SCODIGOBARRAMATERIAL");
						appendTagWithNoValue(sb, "SGRUPOMATERIAL");
						appendTagWithValue(sb, "NCODIGONAOLEITURA", lLeitura.getCodigoMotivoNaoLeitura());			
					
					}
					appendCloseTag(sb, "CBRCONTROLEINVEST");
				}
			}
		}else {
			if(lLstAudiComodato == null) {
				return;
			}
			for (ControleAuditoriaComodato lLeitura : lLstAudiComodato) {
				String lCodigoBarrasLido = lLeitura.getCodigoBarrasLido();
				Integer lCodigoNaoLeitura = lLeitura.getCodigoMotivoNaoLeitura();
				if(lCodigoBarrasLido == null && lCodigoNaoLeitura == null) {
					continue;
				}
				
				appendOpenTag(sb, "CBRCONTROLEINVEST");

				// The tags are opened and closed explicitly so that the element is still present,
				// empty, when the value is null.
				appendOpenTag(sb, "SCODIGOBARRAMATERIAL");
				if(lCodigoBarrasLido != null) {
					sb.append(lCodigoBarrasLido);
				}
				appendCloseTag(sb, "SCODIGOBARRAMATERIAL");
				
				appendTagWithNoValue(sb, "SCODIGOFAMILIAMATERIAL");

				appendOpenTag(sb, "SGRUPOMATERIAL");
				String lTipoMaterial = lLeitura.getTipoMaterialSemEtiqueta();
				if(lTipoMaterial != null) {
					sb.append(lTipoMaterial);
				}
				appendCloseTag(sb, "SGRUPOMATERIAL");

				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				if(lCodigoNaoLeitura != null) {
					appendTagWithValue(sb, "NCODIGONAOLEITURA", lCodigoNaoLeitura);
				}else {
					appendEmptyTag(sb, "NCODIGONAOLEITURA");			
				}
				appendCloseTag(sb, "CBRCONTROLEINVEST");

			}
		}
	}
}

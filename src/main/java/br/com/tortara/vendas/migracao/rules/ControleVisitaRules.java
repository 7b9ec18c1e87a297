/*
 * Records customer visits in the local store through ControleVisitaDao. iniciarAtendimento writes
 * a start record. atualizarFimAtendimento then either updates an existing visit, updates the row
 * for a started visit with the start date read back from storage, or inserts a new row, and
 * removes the start record on the last two paths. Each write path is chosen by the DAO checks
 * existeVisitaIniciada and existeVisita, both keyed by customer code.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.migracao.dao_impl.ControleVisitaDao;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.utils.Log;

import java.util.Date;

public class ControleVisitaRules extends BaseRules<ControleVisitaDao> {

	public ControleVisitaRules() {
		super(new ControleVisitaDao());
	}

	/**
	 * Builds the visit for the customer and lets iniciar stamp it with the GPS flag before the DAO
	 * stores it as a start record.
	 */
	public void iniciarAtendimento(int codigoCliente, boolean indicadorGPSAtivo,
			boolean indicadorTimeoutGps) {
		ControleVisita controleVisita = new ControleVisita(codigoCliente);
		controleVisita.iniciar(indicadorGPSAtivo);
		getDao().inicioAtendimento(controleVisita);
	}

	/**
	 * Returns the DAO's update result. A started visit gets a full update. A visit that is not
	 * started but exists gets only its non-positivation code overwritten. With neither,
	 * IllegalStateException is thrown and nothing is written.
	 */
	public Integer atualizaControleVisita(ControleVisita controleVisita) {
		Integer codigoCliente = controleVisita.getCodigoCliente();

		if (existeVisitaIniciada(controleVisita.getCodigoCliente())) {
			return getDao().atualizaControleVisita(controleVisita);
		} else {
			if (!existeVisita(codigoCliente)) {
				throw new IllegalStateException("Tentando atualizar um cliente que não possui visita. controleVisita=" + controleVisita);
			}
			ContentValuesVendas values = new ContentValuesVendas(1);
			values.put("CodigoNaoPositivacao",
					controleVisita.getCodigoMotivoNaoPositivacao());
			return atualizarPeloCliente(controleVisita, values);
		}
	}

	/**
	 * Ends an attendance and returns either the DAO's update result, the inserted row id, or 1
	 * when nothing needed writing.
	 */
	public long atualizarFimAtendimento(ControleVisita controleVisita) {

		int codigoCliente = controleVisita.getCodigoCliente();
		// Read before any write, so the branch below sees the state at entry even though the start
		// record is deleted further down.
		boolean existeVisitaIniciada = existeVisitaIniciada(codigoCliente);
		ContentValuesVendas values = new ContentValuesVendas(12);

		// An existing visit only gets its non-positivation code updated, and these early returns
		// skip the start-record delete at the end. If the visit is neither positivated nor carries
		// a reason code, nothing is written and 1 is returned.
		if (existeVisita(codigoCliente)) {
			if (!controleVisita.isPositivado()
					&& controleVisita.getCodigoMotivoNaoPositivacao() == null) {
				return 1;
			}
			values.put("CodigoNaoPositivacao",
					controleVisita.getCodigoMotivoNaoPositivacao());
			return atualizarPeloCliente(controleVisita, values);
		}
		values.put("CodigoCliente", codigoCliente);

		values.put("NivelBateria",
				controleVisita.getNivelBateria());

		// Longitude is written only together with a non-null latitude and is converted with
		// toString, so it must be non-null whenever latitude is.
		if (controleVisita.getLatitude() != null) {
			values.put("Latitude", controleVisita.getLatitude()
					.toString());
			values.put("Longitude", controleVisita
					.getLongitude().toString());
		}
		values.put("VendaPorTelefone",
				controleVisita.isVendaPorTelefone());
		values.put("IndicadorTimeoutGps",
				controleVisita.isTimeoutGps());

		values.put("QuantidadeTentativasLeituraGps",
				controleVisita.getQuantidadeTentativasLeituraGps());
		values.put("TempoGpsAtivo",
				controleVisita.getTempoGpsAtivo());
		values.put("CodigoNaoPositivacao",
				controleVisita.getCodigoMotivoNaoPositivacao());
		values.put("DataFimAtendimento",
				controleVisita.getDataFimAtendimento());

		long forId = 0;
		// With a start record, the start date is replaced by the stored one and the row is updated
		// by customer. Without one, the object's own start date is used and a new row is inserted,
		// and its id becomes the return value.
		if (existeVisitaIniciada) {
			preencherDataInicioAtendimento(controleVisita);
			values.put("DataInicioAtendimento",
					controleVisita.getDataInicioAtendimento());
			forId = atualizarPeloCliente(controleVisita, values);
		} else {
			values.put("DataInicioAtendimento",
					controleVisita.getDataInicioAtendimento());
			forId = getDao().insereControleVisita(values.getContetValues());
		}
		// Runs on both the update and the insert path, so a finished attendance leaves no start
		// record for the customer.
		getDao().deletaInicioVisita("codigoCliente = ?",
				new String[] { String.valueOf(codigoCliente) });
		return forId;
	}

	public boolean existeVisitaIniciada(int codigoCliente) {
		return getDao().existeVisitaIniciada(codigoCliente);
	}

	public boolean existeVisita(int codigoCliente) {
		return getDao().existeVisita(codigoCliente);
	}

	private int atualizarPeloCliente(ControleVisita controleVisita,
			ContentValuesVendas values) {
		return getDao().atualizarPeloCliente(controleVisita, values);
	}

	public boolean existeVisitaPresencial(int codigoCliente) {
		return getDao().existeVisitaPresencial(codigoCliente);
	}

	/**
	 * Compara o tempo de atendimento atual com o novo tempo de atendimento e
	 * retorna {@code true} se o novo tempo de atendimento é maior.
	 */
	private boolean deveAtualizarDataAtendimento(final int codigoCliente,
			Date dataInicioAtendimento, Date dataFimAtendimento) {
		// A missing stored visit raises IllegalStateException instead of comparing against
		// nothing.
		final ControleVisita controleVisita = getDao().carregar(codigoCliente);

		if (controleVisita == null) {
			throw new IllegalStateException(
					"Não é possível verificar um cliente sem atendimento! codigoCliente= "
							+ codigoCliente);
		}

		long tempoAtendimentoNovo = getTempoAtendimentoNovo(
				dataInicioAtendimento, dataFimAtendimento);
		long tempoAtendimentoAtual = getTempoAtendimentoAtual(controleVisita);

		// Strictly greater. Stored 10:00 to 10:20 is 1,200,000 ms and new 10:00 to 10:30 is
		// 1,800,000 ms, so true. Equal durations give false.
		return tempoAtendimentoNovo > tempoAtendimentoAtual;
	}

	/**
	 * Retorna o tempo de atendimento atual de um controle visita.
	 */
	private long getTempoAtendimentoAtual(ControleVisita controleVisita) {
		// Result is in milliseconds, and both stored dates must be non-null.
		return controleVisita.getDataFimAtendimento().getTime()
				- controleVisita.getDataInicioAtendimento().getTime();
	}

	/**
	 * Retorna o novo tempo de atendimento baseado nos objetos passados.
	 */
	private long getTempoAtendimentoNovo(Date dataInicioAtendimento,
			Date dataFimAtendimento) {
		return dataFimAtendimento.getTime()
				- dataInicioAtendimento.getTime();
	}

	public boolean existeAtendimentoPresencial(int codigoCliente) {
		return getDao().existeAtendimentoPresencial(codigoCliente);
	}

	/**
	 * Any failure is logged under the tag "App-Vendas" and swallowed. The object keeps its
	 * previous start date, and that value is what gets written afterwards.
	 */
	private void preencherDataInicioAtendimento(ControleVisita controleVisita) {

		try {
			Date data = getDao().getDataInicioAtendimento(controleVisita.getCodigoCliente());
			controleVisita.setDataInicioAtendimento(data);
		} catch (Exception e) {
			Log.e("App-Vendas",
					"Erro buscar data inicial do atendimento: " + e.getMessage(),
					e);
		}
	}

}

/*
 * Stores and reads per-customer visit records in two tables: InicioVisita holds a visit in
 * progress and ControleVisita the finished visit. A visit begins with inicioAtendimento, which
 * replaces any InicioVisita row for the customer. atualizarNaoPositivacao can then record a
 * non-sale reason on whichever row exists. atualizarFimAtendimento copies the start values from
 * InicioVisita into a ControleVisita row, inserting or updating it, and then deletes the
 * InicioVisita row. Reads go through rawQuery, and each cursor opened is passed to fecharObjetos
 * in a finally block.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.VisitaNaoPositivada;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.DadosVisita;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControleVisitaRepository extends RepositoryBase implements IControleVisitaRepository {

	private static final String CONTROLE_VISITA_TABLE_NAME = "ControleVisita";
	private static final String INICIO_VISITA_TABLE_NAME = "InicioVisita";
	
	/**
	 * Column order is a contract: carregarControleVisita reads these by position 0 to 12, so
	 * adding or reordering a column here must be mirrored there.
	 */
	private static final String SELECT_COLUNA = " SELECT CodigoCliente, " +
										 			"DataInicioAtendimento, " +
										 			"DataFimAtendimento, " +
										 			"CodigoBarrasLido, " +
										 			"NivelBateria, " +
										 			"IndicadorTimeoutGps," +
										 			"Latitude, " +
										 			"Longitude, " +
										 			"CodigoMotivoNaoLeitura, " +
										 			"CodigoNaoPositivacao, " +
										 			"QuantidadeTentativasLeituraGps, " +
										 			"VendaPorTelefone, " +
										 			"TempoGpsAtivo";
	
	/**
	 * Column 0 is the start date and column 1 the non-sale reason code, as read by
	 * buscaValoresInicioAtendimento.
	 */
	private static final String SELECT_INICIO_ATENDIMENTO = "SELECT DataInicioAtendimento, CodigoNaoPositivacao FROM InicioVisita WHERE CodigoCliente = ?";
	
	public ControleVisitaRepository(IConectorBD conector) {
		super(conector);
	}
	
	@Override
	public ControleVisita carregar(int codigoCliente) {
		Cursor cursor = null;
		
		try {
			cursor = this.rawQuery(SELECT_COLUNA +
					               " FROM " + CONTROLE_VISITA_TABLE_NAME + " " +
					               " WHERE " +
					               "  CodigoCliente = ?" , 
					               new String[] {Integer.toString(codigoCliente)});

			if (cursor.moveToNext()) {
				return this.carregarControleVisita(cursor);
			}
		}finally{
			this.fecharObjetos(cursor);
		}

		return null;
	}
	
	@Override
	public List<VisitaNaoPositivada> carregarVisitasNaoPositivadas(int codVendedor) {
        String[] seleArgs = new String[] { String.valueOf(codVendedor) };
        Cursor cursor = null;
		
		try {
			// Counts visits per non-sale reason for one weekday. DataInicioAtendimento is stored
			// in milliseconds, so it is divided by 1000 before the unixepoch conversion.
			// strftime('%w') yields the weekday as text from '0' (Sunday) to '6'. A row therefore
			// matches only when the bound argument, once turned into a string, equals that digit.
			// The join condition drops rows whose code has no MotivoNaoPositivacao entry.
			cursor = rawQuery(" SELECT "
					+ "    COUNT(CodigoNaoPositivacao), "
					+ "    MotivoNaoPositivacao.Descricao "
					+ " FROM "
					+ "    ControleVisita, "
					+ "    MotivoNaoPositivacao "
					+ " WHERE "
					+ "    CodigoNaoPositivacao IS NOT NULL "
					+ "    AND MotivoNaoPositivacao._id = CodigoNaoPositivacao "
					+ "    AND strftime('%w', datetime(ControleVisita.DataInicioAtendimento/1000, 'unixepoch', 'localtime')) = ?"
					+ " GROUP BY "
					+ "    CodigoNaoPositivacao", seleArgs);

            List<VisitaNaoPositivada> visitasNaoPositivadas = new ArrayList<VisitaNaoPositivada>();
            while (cursor.moveToNext()) {
                VisitaNaoPositivada visitaNaoPositivada = montarVisitaNaoPositivada(cursor);
                visitasNaoPositivadas.add(visitaNaoPositivada);
            }
            return visitasNaoPositivadas;
		} finally {
			fecharObjetos(cursor);
		}
	}
	
    /**
     * Monta um objeto do tipo {@link VisitaNaoPositivada}.
     * @param cursor Cursor de onde serao obtidos os dados.
     * @return instancia de {@link VisitaNaoPositivada}.
     */
    VisitaNaoPositivada montarVisitaNaoPositivada(Cursor cursor) {
    	// Column 0 is the COUNT and column 1 the reason description, in the order of the select
    	// above.
    	VisitaNaoPositivada visita = new VisitaNaoPositivada();
    	visita.setQuantidade(cursor.getInt(0));
    	visita.setMotivo(cursor.getString(1));
        return visita;
    }

	
	@Override
	public List<ControleVisita> listarTodos() {
		Cursor cursor = null;
		
		try {
			// Only finished visits are returned. A NULL DataFimAtendimento fails the > 0 test, so
			// those rows are left to listarInconsistentes.
			cursor = this.rawQuery(SELECT_COLUNA +
					                " FROM " + CONTROLE_VISITA_TABLE_NAME + " " +
					                " WHERE DataFimAtendimento > 0 " +
					                " ORDER BY " +
					                "  DataInicioAtendimento ", 
	                               	null);
		
			List<ControleVisita> controleVisitas = new ArrayList<ControleVisita>();
		
			while (cursor.moveToNext()) {
				controleVisitas.add(this.carregarControleVisita(cursor));
			}
			
			return controleVisitas;
			
		} finally {
			this.fecharObjetos(cursor);
		}
	}
	
	@Override
	public List<DadosVisita> listarDadosVisitaDescargaAutomatica() {
		Cursor cursor = null;
		
		try {
			// Pairs the customer's registered coordinates (columns 1 and 2) with the coordinates
			// collected on the visit (columns 3 and 4). The inner join drops visit rows whose
			// customer is not in Cliente.
			cursor = this.rawQuery(" SELECT " +
					   " c._id, " +
					   " c.Latitude, " +
					   " c.Longitude, " +
					   " cv.Latitude, " + 
					   " cv.Longitude, " +
					   " cv.IndicadorTimeoutGps, " +
					   " cv.DataFimAtendimento, " +
					   " cv.VendaPorTelefone, " +
					   " cv.CodigoNaoPositivacao, " +
					   " cv.DataInicioAtendimento " +
					   " FROM " + CONTROLE_VISITA_TABLE_NAME + " cv " +
					   " INNER JOIN Cliente c ON cv.CodigoCliente = c._id " +
					   " ORDER BY " +
			           "  c._id", null);

			List<DadosVisita> dados = new ArrayList<DadosVisita>();
			
			while (cursor.moveToNext()) {
				DadosVisita dadosVisita = new DadosVisita();
				// Indexes follow the select list above and must change with it.
				dadosVisita.setCodigoCliente(this.getInteger(cursor, 0));
				dadosVisita.setLatitudeCliente(this.getBigDecimal(cursor, 1));
				dadosVisita.setLongitudeCliente(this.getBigDecimal(cursor, 2));
				dadosVisita.setLatitudeColetado(this.getBigDecimal(cursor, 3));
				dadosVisita.setLongitudeColetado(this.getBigDecimal(cursor, 4));
				dadosVisita.setIndicadorTimeoutGps(this.getBoolean(cursor, 5));
				dadosVisita.setDataFimAtendimento(this.getDate(cursor, 6));
				dadosVisita.setVendaPorTelefone(this.getBoolean(cursor, 7));
				dadosVisita.setCodigoMotivoNaoPositivacao(this.getInteger(cursor, 8));
				dadosVisita.setDataInicioAtendimento(this.getDate(cursor, 9));
				
				dados.add(dadosVisita);
			}
			
			return dados;
			
		} finally {
			this.fecharObjetos(cursor);
		}
	}
	
	@Override
	public List<ControleVisita> listarInconsistentes() {
		Cursor cursor = null;
		
		try {
			// Rows with no end date, ordered by insertion id.
			cursor = this.rawQuery(SELECT_COLUNA +
					                " FROM  " + CONTROLE_VISITA_TABLE_NAME + " " +
					                " WHERE DataFimAtendimento is null " +
					                " ORDER BY " +
					                "  _id", 
	                               	null);
			
			List<ControleVisita> controleVisitas = new ArrayList<ControleVisita>();
			
			while (cursor.moveToNext()) {
				controleVisitas.add(this.carregarControleVisita(cursor));
			}
			
			return controleVisitas;
			
		} finally {
			this.fecharObjetos(cursor);
		}
	}
	
	@Override
	public boolean existeVisita(int codigoCliente) {
		Cursor cursor = null;
		
		try {
			// Only checks for existence, so any number of matching rows gives true.
			cursor = this.rawQuery(" SELECT " +
			                       "  1 " +
					               " FROM " + CONTROLE_VISITA_TABLE_NAME + " " +
					               " WHERE " +
					               "  CodigoCliente = ?", 				
					               new String[] {Integer.toString(codigoCliente)});
	
			if (cursor.moveToNext()) {
				return true;
			}
			
			return false;
			
		} finally {
			this.fecharObjetos(cursor);
		}
	}
	
	@Override
	public boolean existeVisitaIniciada(int codigoCliente) {
		Cursor cursor = null;
		
		try {
			// Checks the in-progress table, not ControleVisita.
			cursor = this.rawQuery(" SELECT " +
			                       "  1 " +
					               " FROM " + INICIO_VISITA_TABLE_NAME + " " +
					               " WHERE " +
					               "  CodigoCliente = ?", 				
					               new String[] {Integer.toString(codigoCliente)});
	
			if(cursor.moveToNext()) {
				return true;
			}
			
			return false;
			
		} finally {
			this.fecharObjetos(cursor);
		}
	}
	
	@Override
	public List<ControleVisita> listarPorCliente(int codigoCliente) {
		List<ControleVisita> controleVisita = new ArrayList<ControleVisita>();
		Cursor cursor = null;
		
		try {
			cursor = this.rawQuery(SELECT_COLUNA +
					                " FROM  " + CONTROLE_VISITA_TABLE_NAME + " " +
					                " WHERE "+ 
					                "  CodigoCliente = ?", 
	                               	new String[] {Integer.toString(codigoCliente)});

			
			while (cursor.moveToNext()) {
				controleVisita.add(this.carregarControleVisita(cursor));
			}
		} finally {
			this.fecharObjetos(cursor);
		}
		
		return controleVisita;
	}
	
	@Override
	public boolean isVendaTelefone(int codigoCliente) {
		Cursor cursor = null;
		
		try {
			cursor = this.rawQuery("SELECT VendaPorTelefone " +
					               " FROM " + CONTROLE_VISITA_TABLE_NAME + " WHERE " +
					               "  CodigoCliente = ?",
					               new String[] {Integer.toString(codigoCliente)});
		
			if (cursor.moveToNext()) {
				return this.getBoolean(cursor, 0);
			}
			// A customer with no ControleVisita row is reported as a phone sale.
			return true;
			
		} finally {
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public long inicioAtendimento(ControleVisita controleVisita) {
		//remove qualquer lixo de cliente.
		delete(INICIO_VISITA_TABLE_NAME, "codigoCliente = ?", new String[] {String.valueOf(controleVisita.getCodigoCliente())});
		
		ContentValuesVendas cv = new ContentValuesVendas(3);
		cv.put("CodigoCliente", controleVisita.getCodigoCliente());
		cv.put("DataInicioAtendimento", controleVisita.getDataInicioAtendimento());
		cv.put("VendaPorTelefone", controleVisita.isVendaPorTelefone());
		return this.insertOrThrow(INICIO_VISITA_TABLE_NAME, null, cv.getContetValues());
	}
	
	@Override
	public int atualizarNaoPositivacao(ControleVisita controleVisita){
		ContentValuesVendas cv = new ContentValuesVendas(1);
		cv.put("CodigoNaoPositivacao", controleVisita.getCodigoMotivoNaoPositivacao());

		int codigoCliente = controleVisita.getCodigoCliente();

		if(existeVisitaIniciada(codigoCliente)) {
		    return this.update(INICIO_VISITA_TABLE_NAME, cv.getContetValues(), "CodigoCliente = ?", 
		    		new String[] { String.valueOf(codigoCliente) });
		} else if(existeVisita(codigoCliente)) {
		    return this.atualizarPeloCliente(controleVisita, cv);
		}
		
        throw new IllegalStateException("Tentando atualizar um cliente que não possui visita. controleVisita=" + controleVisita);
    }
    
	@Override
	public long atualizarFimAtendimento(ControleVisita controleVisita) {
		int codigoCliente = controleVisita.getCodigoCliente();
		
		if (existeVisita(codigoCliente) && !isVendaTelefone(codigoCliente)) {
			if (controleVisita.isPositivado() || controleVisita.getCodigoMotivoNaoPositivacao() != null) {
				ContentValuesVendas cv = new ContentValuesVendas(1);
				cv.put("CodigoNaoPositivacao", controleVisita.getCodigoMotivoNaoPositivacao());
				return this.update(CONTROLE_VISITA_TABLE_NAME, cv.getContetValues(),
						"CodigoCliente = ?", new String[] { String.valueOf(codigoCliente) });
			}
			return 1;
		}

		ContentValuesVendas cv = new ContentValuesVendas(12);
		long resultado;

		// When an InicioVisita row exists, this overwrites the start date and reason code on the
		// caller's object before they are copied into cv below.
		buscaValoresInicioAtendimento(codigoCliente, controleVisita);
		
		cv.put("CodigoCliente", codigoCliente);
		cv.put("NivelBateria", controleVisita.getNivelBateria());		
		
		// Longitude is written only when latitude is non-null. Both are stored as their toString
		// text.
		if( controleVisita.getLatitude() != null){
			cv.put("Latitude", controleVisita.getLatitude().toString());
			cv.put("Longitude", controleVisita.getLongitude().toString());
		}
		cv.put("VendaPorTelefone", controleVisita.isVendaPorTelefone());		
		cv.put("IndicadorTimeoutGps", controleVisita.isTimeoutGps());
		cv.put("QuantidadeTentativasLeituraGps", controleVisita.getQuantidadeTentativasLeituraGps());
		cv.put("TempoGpsAtivo", controleVisita.getTempoGpsAtivo());
		// When the visit is neither positivado nor given a reason, the column is left out: an
		// update keeps the stored value and an insert leaves it unset.
		if(controleVisita.isPositivado() || controleVisita.getCodigoMotivoNaoPositivacao() != null){
			cv.put("CodigoNaoPositivacao", controleVisita.getCodigoMotivoNaoPositivacao());			
		}

		// Reaching this point with an existing row means the stored VendaPorTelefone was true,
		// since the first branch returned otherwise.
		if (existeVisita(codigoCliente)) {
			if (controleVisita.isVendaPorTelefone()) {
				// For phone sales the dates are replaced only by a longer visit. With a stored
				// visit of 10:00 to 10:05 (5 minutes), a new one of 11:00 to 11:12 (12 minutes)
				// replaces both dates, while one of 3 minutes keeps the stored ones.
				if (this.deveAtualizarDataAtendimento(codigoCliente, controleVisita.getDataInicioAtendimento(), controleVisita.getDataFimAtendimento())) {
					cv.put("DataInicioAtendimento", controleVisita.getDataInicioAtendimento());
					cv.put("DataFimAtendimento", controleVisita.getDataFimAtendimento());
				}
			} else {
				cv.put("DataInicioAtendimento", controleVisita.getDataInicioAtendimento());
				cv.put("DataFimAtendimento", controleVisita.getDataFimAtendimento());
			}
			// resultado is a row count on this path but a row id on the insert path.
			resultado = atualizarPeloCliente(controleVisita, cv);
		} else {
			cv.put("DataInicioAtendimento", controleVisita.getDataInicioAtendimento());
			cv.put("DataFimAtendimento", controleVisita.getDataFimAtendimento());
			resultado = insertOrThrow(CONTROLE_VISITA_TABLE_NAME, null, cv.getContetValues());
		}

        // removendo o registro de inicio de visita do cliente.
        delete(INICIO_VISITA_TABLE_NAME, "codigoCliente = ?", new String[] { String.valueOf(codigoCliente) });		
		return resultado;
	}
	
	/**
	 * Requires both new dates and both stored dates to be non-null, because getTime is called on
	 * each. Throws when the customer has no ControleVisita row.
	 */
	private boolean deveAtualizarDataAtendimento(int codigoCliente, Date dataInicioNovoAtendimento,  Date dataFimNovoAtendimento) {
		ControleVisita controleVisitaCadastrado = carregar(codigoCliente);
		if (controleVisitaCadastrado == null) {
			throw new IllegalStateException("Não é possível verificar um cliente sem atendimento! codigoCliente= " + codigoCliente);
		}

		long tempoNovoAtendimento = dataFimNovoAtendimento.getTime() - dataInicioNovoAtendimento.getTime();
		long tempoAtendimentoCadastrado = controleVisitaCadastrado.getDataFimAtendimento().getTime() - controleVisitaCadastrado.getDataInicioAtendimento().getTime();

		return tempoNovoAtendimento > tempoAtendimentoCadastrado;
	}
	
	private void buscaValoresInicioAtendimento(int codigoCliente, ControleVisita controleVisita) {
		Cursor cursor = this.rawQuery(SELECT_INICIO_ATENDIMENTO, new String[] { String.valueOf(codigoCliente) });
		
		try {
			// With no InicioVisita row the object keeps the values the caller set.
			if (cursor.getCount() == 0) {
				return;
			}

			cursor.moveToFirst();
			controleVisita.setDataInicioAtendimento(this.getDate(cursor, 0));
			controleVisita.setCodigoMotivoNaoPositivacao(this.getInteger(cursor, 1));
		} finally {
			this.fecharObjetos(cursor);
		}
	}

	private int atualizarPeloCliente(ControleVisita controleVisita, ContentValuesVendas cv) {		
		// Updates every ControleVisita row that has this customer code.
		String[] args = { String.valueOf(controleVisita.getCodigoCliente()) };
		return this.update(CONTROLE_VISITA_TABLE_NAME, cv.getContetValues(), "CodigoCliente = ?", args);
	}

	private ControleVisita carregarControleVisita(Cursor cursor) {
		// Reads by position in SELECT_COLUNA order, with index 0 being CodigoCliente.
		ControleVisita controleVisita = new ControleVisita(cursor.getInt(0));
		controleVisita.setDataInicioAtendimento(this.getDate(cursor, 1));
		controleVisita.setDataFimAtendimento(this.getDate(cursor, 2));
		controleVisita.setCodigoBarrasLido(this.getString(cursor, 3));
		controleVisita.setNivelBateria(this.getInteger(cursor, 4));
		controleVisita.setTimeoutGps(this.getBoolean(cursor, 5));
		controleVisita.setLatitude(this.getDouble(cursor, 6));
		controleVisita.setLongitude(this.getDouble(cursor, 7));
		controleVisita.setCodigoMotivoNaoLeitura(this.getInteger(cursor, 8));
		controleVisita.setCodigoMotivoNaoPositivacao(this.getInteger(cursor, 9));
		controleVisita.setQuantidadeTentativasLeituraGps(this.getInteger(cursor, 10));
		controleVisita.setVendaPorTelefone(this.getBoolean(cursor, 11));
		controleVisita.setTempoGpsAtivo(this.getLong(cursor, 12));
		return controleVisita;
	}

	@Override
	public int removerAtendimento(int codigoCliente) 
	{
		// Returns the number of deleted rows. InicioVisita rows for the customer are not touched.
		return delete(CONTROLE_VISITA_TABLE_NAME, "CodigoCliente = ?", new String[] {String.valueOf(codigoCliente)});
	}
}

/*
 * Reads a client's open receivables (titles) from the local SQLite tables through the cursor
 * helpers inherited from BaseDaoImpl, turning each row into a ClienteTituloAberto.
 * carregarTitulosEmAbertoCliente and listarTitulosVencidos join Cliente to add the client's sales
 * limit, delinquency days and bank fee, and read the same eleven columns in the same order. The
 * first computes the days overdue from the due date at call time, while montarModelo copies the
 * client's stored DiasInadimplenteVenda. isTodosTitulosNegociados builds on the full open-title
 * list to decide whether every title carries a negotiation code.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.utils.ClienteTituloAbertoNegociacaoEnum;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClienteTituloAbertoDao extends BaseDaoImpl {

	private String getQueryCarregarValorClienteTituloAbertoCliente() {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT");
		sql.append("   Valor");
		sql.append("   FROM ClienteTituloAberto TA");
		sql.append("   WHERE TA.CodigoCliente = ?");
		return sql.toString();
	}

	/**
	 * Returns one object per open title of the client, with only the client code and Valor set;
	 * the list is empty when the client has no rows.
	 */
	public List<ClienteTituloAberto> carregarClienteTitulosAbertoValor(int codigoCliente) {
		List<ClienteTituloAberto> retorno = new ArrayList<ClienteTituloAberto>();
		Cursor cursor = rawQuery(getQueryCarregarValorClienteTituloAbertoCliente(), new String[] { String.valueOf(codigoCliente) });
		while (cursor.moveToNext()) {
			ClienteTituloAberto clienteTituloAberto = new ClienteTituloAberto();
			clienteTituloAberto.setCodigoCliente(codigoCliente);
			clienteTituloAberto.setValor(getBigDecimal(cursor, 0));
			retorno.add(clienteTituloAberto);
		}
		return retorno;
	}

	public String getQueryCarregarTitulosEmAbertoCliente() {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT");
		sql.append("   cta.CodigoCliente,");
		sql.append("   cta.DataEmissao,");
		sql.append("   cta.DataVencimento,");
		sql.append("   cta.Valor,");
		sql.append("   cta.NumeroTitulo,");
		sql.append("   cta.Solicitado,");
		sql.append("   c.ValorMaxVenda,");
		sql.append("   c.DiasInadimplenteVenda,");
		sql.append("   c.ValorTarifaBancaria,");
		sql.append("   cta.Negociacao,");
		sql.append("   cta.ValidaTitulo");
		sql.append("   FROM ClienteTituloAberto cta ");
		sql.append("   INNER JOIN Cliente c");
		sql.append("   ON c._id = cta.CodigoCliente");
		sql.append("   WHERE cta.CodigoCliente = ?");
		sql.append("   ORDER BY cta.DataVencimento");
		return sql.toString();
	}

	/**
	 * The column order of getQueryCarregarTitulosEmAbertoCliente must match the running index i
	 * below, so adding or moving a column in the query means shifting every later read.
	 */
	public List<ClienteTituloAberto> carregarTitulosEmAbertoCliente(int codigoCliente) {
		String[] args = { String.valueOf(codigoCliente) };

		Cursor cursor = rawQuery(getQueryCarregarTitulosEmAbertoCliente(), args);
		List<ClienteTituloAberto> clienteTitulosAberto = new ArrayList<>();
		while (cursor.moveToNext()) {
			int i = 0;
			ClienteTituloAberto cta = new ClienteTituloAberto();
			cta.setCodigoCliente(cursor.getInt(i++));
			cta.setDataEmissao(getDate(cursor, i++));
			cta.setDataVencimento(getDate(cursor, i++));
			cta.setValor(getBigDecimal(cursor, i++));
			cta.setNumeroTitulo(cursor.getInt(i++));
			cta.setSolicitado(cursor.getInt(i++) > 0);
			cta.setValorMaxVenda(getDouble(cursor, i++));
			// DiasInadimplenteVenda is skipped: the value is computed from the due date
			i++;
			// Overdue days come from Data.getDiferencaDias between the due date and the current
			// moment, so the same row gives a different value on each day it is loaded.
			cta.setDiasInadimplencia(getDiasInadimplencia(cta.getDataVencimento()));
			cta.setTarifaBancaria(getDouble(cursor, i++));
			// The index is saved before i is advanced, so the enum lookup reads the same
			// Negociacao column that was checked for null.
			int indiceNegociacao = i;
			// When Negociacao is null, ValidaTitulo is not read and both fields keep their
			// defaults in the new object.
			if (getInteger(cursor, i++) != null) {
				cta.setNegociacao(ClienteTituloAbertoNegociacaoEnum.getByCodigo(getInteger(cursor, indiceNegociacao)));
				cta.setValidaTitulo(getBoolean(cursor, i++));
			}
			clienteTitulosAberto.add(cta);
		}
		return clienteTitulosAberto;
	}

	private Integer getDiasInadimplencia(Date dataVencimento) {
		return (int) Data.getDiferencaDias(dataVencimento, new Date());
	}

	/**
	 * Lists the client's titles with ValidaTitulo set whose due date is on or before today,
	 * ordered by due date. With ordernarMaisAntigo true, LIMIT 1 keeps only the earliest one.
	 */
	public List<ClienteTituloAberto> listarTitulosVencidos(int codigo, boolean ordernarMaisAntigo) {
		List<ClienteTituloAberto> retorno = new ArrayList<ClienteTituloAberto>();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT cta.CodigoCliente, cta.DataEmissao, cta.DataVencimento, cta.Valor, cta.NumeroTitulo, cta.Solicitado,");
		sql.append("    c.ValorMaxVenda, c.DiasInadimplenteVenda, c.ValorTarifaBancaria ,cta.Negociacao, cta.ValidaTitulo");
		sql.append(" FROM ClienteTituloAberto cta");
		sql.append(" INNER JOIN Cliente c");
		sql.append(" ON c._id = cta.CodigoCliente");
		sql.append(" WHERE cta.CodigoCliente = ?");
		sql.append(" AND cta.DataVencimento <= ?");
		sql.append(" AND cta.ValidaTitulo");
		sql.append(" ORDER BY cta.DataVencimento");
		sql.append(ordernarMaisAntigo ? " LIMIT 1" : " ");
		Cursor cursor = null;
		try {
			// Today is passed through Data.removerHorario and bound as epoch milliseconds, so
			// DataVencimento is compared as a millisecond value against that day.
			cursor = rawQuery(sql.toString(), new String[] { String.valueOf(codigo), String.valueOf(Data.removerHorario(new Date()).getTime()) });
			while (cursor.moveToNext()) {
				retorno.add(montarModelo(cursor));
			}
		} finally {
			fecharObjetos(cursor);
		}
		return retorno;
	}

	/**
	 * Expects the eleven-column layout of listarTitulosVencidos. Unlike
	 * carregarTitulosEmAbertoCliente, it stores the client's DiasInadimplenteVenda column as-is
	 * instead of computing days from the due date.
	 */
	private ClienteTituloAberto montarModelo(Cursor cursor) {
		ClienteTituloAberto cta = new ClienteTituloAberto();
		int i = 0;
		cta.setCodigoCliente(cursor.getInt(i++));
		cta.setDataEmissao(getDate(cursor, i++));
		cta.setDataVencimento(getDate(cursor, i++));
		cta.setValor(getBigDecimal(cursor, i++));
		cta.setNumeroTitulo(cursor.getInt(i++));
		cta.setSolicitado(cursor.getInt(i++) > 0);
		cta.setValorMaxVenda(getDouble(cursor, i++));
		cta.setDiasInadimplencia(cursor.getInt(i++));
		cta.setTarifaBancaria(getDouble(cursor, i++));
		if (getInteger(cursor, i++) != null) {
			// i - 1 is the Negociacao column, because the null check has already advanced i.
			cta.setNegociacao(ClienteTituloAbertoNegociacaoEnum.getByCodigo(getInteger(cursor, i - 1)));
			cta.setValidaTitulo(getBoolean(cursor, i++));
		}
		return cta;
	}
	
	/**
	 * Returns true for a client with no open titles. Otherwise the &= keeps false once any title
	 * has a negotiation code of zero or less.
	 */
	public boolean isTodosTitulosNegociados(int codigoCliente) {
		List<ClienteTituloAberto> titulos = carregarTitulosEmAbertoCliente(codigoCliente);
		boolean negociou = true;
		if (CollectionUtils.isNotEmpty(titulos)) {
			for (ClienteTituloAberto c : titulos) {
				negociou &= c.getNegociacao().getCodigo() > 0;
			}
		}
		return negociou;
	}
}

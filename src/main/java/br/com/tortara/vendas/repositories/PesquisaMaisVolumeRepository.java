/*
 * Stores and reads one client's answers to a question set called "MaisVolume" in SQLite.
 * carregarPerguntas returns the questions linked to a client and market program in
 * PesquisaMaisVolume. gravarResposta adds one RespostasMaisVolume row per answer, and
 * carregarRespostas reads those rows back. jaRespondida checks whether the client has any answer
 * at all. carregarProgramaMercado uses that check, so the client's program is reported only while
 * no answer is stored. Each query hands its cursor to fecharObjetos in a finally block, so this
 * runs whether the read succeeds or throws.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.pesquisaMaisVolume.PerguntaMaisVolume;
import br.com.tortara.vendas.domain.pesquisaMaisVolume.RespostaMaisVolume;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public final class PesquisaMaisVolumeRepository extends RepositoryBase implements IPesquisaMaisVolumeRepository
{
	public PesquisaMaisVolumeRepository(IConectorBD conector)
	{
		super(conector);
	}

	@Override
	public List<PerguntaMaisVolume> carregarPerguntas(int codigoCliente, int programaMercado)
	{
		List<PerguntaMaisVolume> retorno = new ArrayList<PerguntaMaisVolume>();
		Cursor cursor = null;
		try
		{
			// The subquery limits the result to question numbers listed for this client and
			// program. Sorting by NumeroPergunta keeps the returned list in a stable order.
			String sql = "SELECT NumeroPergunta, Pergunta, ProgramaMercado, ValorResposta, ValorLimiteMinimoTotal, ValorLimiteMaximoTotal FROM PerguntasMaisVolume WHERE NumeroPergunta IN (SELECT NumeroPergunta FROM PesquisaMaisVolume " +
					"WHERE CodigoCliente = ? AND ProgramaMercado = ?)" +
					"ORDER BY NumeroPergunta ASC";
			// The integer keys are passed as bind arguments in string form, in the same order as
			// the two placeholders.
			cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(programaMercado)});
			while (cursor.moveToNext())
			{
				retorno.add(this.montarPergunta(cursor));
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
		return retorno;
	}

	@SuppressWarnings("Duplicates")
	private PerguntaMaisVolume montarPergunta(Cursor cursor)
	{
		PerguntaMaisVolume retorno = new PerguntaMaisVolume();
		// The column indexes follow the SELECT list in carregarPerguntas, so both places must
		// change together.
		retorno.setNumeroPergunta(cursor.getInt(0));
		retorno.setTexto(cursor.getString(1));
		retorno.setProgramaMercado(cursor.getInt(2));
		retorno.setValorResposta(cursor.getInt(3));
		retorno.setValorLimiteMinTotal(cursor.getInt(4));
		retorno.setValorLimiteMaxTotal(cursor.getInt(5));
		return retorno;
	}

	@Override
	public int carregarProgramaMercado(int codigoCliente)
	{
		// The method returns 0 in two cases: the client already has answers, or no
		// PesquisaMaisVolume row exists for the client.
		int retorno = 0;
		if (!this.jaRespondida(codigoCliente))
		{
			Cursor cursor = null;
			try
			{
				String sql = "SELECT ProgramaMercado FROM PesquisaMaisVolume WHERE CodigoCliente = ?";
				cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});
				// Only the first row is read. With no ORDER BY, a client listed under several
				// programs gets whichever row SQLite yields first.
				if (cursor.moveToFirst())
				{
					retorno = cursor.getInt(0);
				}
			}
			finally
			{
				this.fecharObjetos(cursor);
			}
		}
		return retorno;
	}

	@Override
	public void gravarResposta(int codigoCliente, int numeroPergunta, int resposta)
	{
		ContentValuesVendas valores = new ContentValuesVendas();
		valores.put("CodigoCliente", codigoCliente);
		valores.put("NumeroPergunta", numeroPergunta);
		valores.put("Resposta", resposta);

		// The method does not look for an existing answer to the same question first. Whether a
		// repeated answer is accepted depends on the table itself.
		this.insertOrThrow("RespostasMaisVolume", null, valores.getContetValues());
	}

	@Override
	public boolean jaRespondida(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT CodigoCliente FROM RespostasMaisVolume WHERE CodigoCliente = ?";
			cursor = rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			// Any answer row for the client, to any question, makes the survey count as answered.
			if (cursor.getCount() > 0)
			{
				return true;
			}
			return false;
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public List<RespostaMaisVolume> carregarRespostas(int codigoCliente)
	{
		List<RespostaMaisVolume> retorno = new ArrayList<RespostaMaisVolume>();
		Cursor cursor = null;
		try
		{
			String sql = "SELECT NumeroPergunta, Resposta FROM RespostasMaisVolume " +
					"WHERE CodigoCliente = ? " +
					"ORDER BY NumeroPergunta ASC";
			cursor = rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			while (cursor.moveToNext())
			{
				// CodigoCliente is not in the SELECT list, so it is copied from the argument into
				// each result.
				retorno.add(this.montarResposta(cursor, codigoCliente));
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
		return retorno;
	}

	@SuppressWarnings("Duplicates")
	private RespostaMaisVolume montarResposta(Cursor cursor, int codigoCliente)
	{
		RespostaMaisVolume retorno = new RespostaMaisVolume();
		retorno.setCodigoCliente(codigoCliente);
		retorno.setNumeroPergunta(cursor.getInt(0));
		retorno.setResposta(cursor.getInt(1));
		return retorno;
	}
}

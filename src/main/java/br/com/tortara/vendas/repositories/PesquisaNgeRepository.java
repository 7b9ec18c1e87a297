/*
 * Keeps each client's NGE survey state in SQLite. This covers the flags and next-question pointer
 * on the Cliente row, attribute flags in AtributosPDV_NGE, and chosen options in
 * Resposta_NGE_Cliente. Question text and options come from PerguntaNGE and OpcaoRespostaNge.
 * carregaDirecionamento finds the next question for an answer value by matching it against the
 * ranges in DirecionamentoNGE. The segment shown to a client comes from Cliente.CodigoSegmentoNGE,
 * and it also decides which attributes are offered. atualizaSegmentoNgeCliente writes that segment
 * and sets the closed flag. The two listar methods return flat lists of selected options and
 * attribute flags for one client.
 */
package br.com.tortara.vendas.repositories;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.domain.nge.AtributoDescargaNge;
import br.com.tortara.vendas.domain.nge.AtributoNge;
import br.com.tortara.vendas.domain.nge.DirecionamentoNge;
import br.com.tortara.vendas.domain.nge.OpcaoRespostaNge;
import br.com.tortara.vendas.domain.nge.PerguntaNge;
import br.com.tortara.vendas.domain.nge.RespostaDescargaNge;
import br.com.tortara.vendas.domain.nge.SegmentoNge;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public final class PesquisaNgeRepository extends RepositoryBase implements IPesquisaNgeRepository
{
	public PesquisaNgeRepository(IConectorBD conector)
	{
		super(conector);
	}

	@Override
	public boolean habilitaPesquisaMenu(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT HabilitadoPesquisaNGE FROM Cliente WHERE _id = ?";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			if(cursor.moveToFirst())
			{
				// Only the value 1 enables the survey. If the client row does not exist, the
				// method returns false.
				return cursor.getInt(0) == 1;
			}
			else
			{
				return false;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public boolean habilitaPesquisaFluxo(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT HabilitadoPesquisaNGE, PesquisaNgeFechada FROM Cliente WHERE _id = ?";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			if(cursor.moveToFirst())
			{
				boolean habilitadoPesquisa = cursor.getInt(0) == 1;
				boolean pesquisaFechada = cursor.getInt(1) ==  1;
				// Example: HabilitadoPesquisaNGE = 1 with PesquisaNgeFechada = 0 gives true. The
				// same row with PesquisaNgeFechada = 1 gives false.
				return habilitadoPesquisa && !pesquisaFechada;
			}
			else
			{
				return false;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public boolean atributosHabilitadosMenu(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			// The query counts the attribute links of the client's segment, and only when the
			// survey is enabled for that client. count(*) always returns exactly one row, which is
			// why moveToFirst below is not checked.
			String sql =" SELECT count(*)  FROM Cliente c,"
					+ "    SegmentoNge s,"
					+ "    AtributoSegmentoNge a"
					+ "  WHERE a.CodigoSegmento = s._id"
					+ "  AND   s._id = c.CodigoSegmentoNGE"
					+ "  AND   c.CodigoSegmentoNGE IS NOT NULL"
					+ "  AND   c.HabilitadoPesquisaNGE = 1"
					+ "  AND   c._id = ? ";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			cursor.moveToFirst();
			return cursor.getInt(0) > 0;
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public boolean atributosHabilitadosFluxo(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql =" SELECT count(*)  FROM Cliente c, "
						+ " SegmentoNge s, "
						+ " AtributoSegmentoNge a "
						+ " WHERE a.CodigoSegmento = s._id "
						+ " AND   s._id = c.CodigoSegmentoNGE "
						+ " AND   c.CodigoSegmentoNGE IS NOT NULL "
						+ " AND   c.HabilitadoPesquisaNGE = 1 "
						+ " AND NOT EXISTS (SELECT p.atribuido "
						+ "     FROM AtributosPDV_NGE p "
						+ "     WHERE p.CodigoCliente = c._id "
						+ "     AND p.CodigoAtributo = a.CodigoAtributo) "
						+ " AND   c._id = ? ";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			cursor.moveToFirst();
			return cursor.getInt(0) > 0;
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public SegmentoNge carregarSegmento(int codigoCliente)
	{
		// The result is null when the client has no segment row, and attributes are loaded only
		// when a segment was found.
		SegmentoNge segmento = this.carregarDadosSegmento(codigoCliente);

		if(segmento != null)
		{
			this.carregarListaAtributos(codigoCliente, segmento);
		}

		return segmento;
	}

	private void carregarListaAtributos(int codigoCliente, SegmentoNge segmento)
	{
		Cursor cursor = null;
		try
		{
			// The correlated subquery gives the client's stored atribuido, or NULL when the client
			// has no row for that attribute. The client is bound first and the segment second,
			// matching the order of the placeholders in the text.
			String sql =" SELECT a._id," +
						" a.Texto," +
						" a.Pergunta," +
						" (SELECT p.atribuido" +
						"     FROM AtributosPDV_NGE p" +
						"     WHERE p.CodigoCliente = ?" +
						"     AND p.CodigoAtributo = a._id)" +
						" FROM	AtributoNge a," +
						"        		AtributoSegmentoNge s" +
						" WHERE a._id = s.CodigoAtributo" +
						" AND s.CodigoSegmento = ? ";
			cursor = this.rawQuery(sql, new String[] {String.valueOf(codigoCliente),  String.valueOf(segmento.getId()) });
			AtributoNge atributo;
			while(cursor.moveToNext())
			{
				atributo = this.preencherInformacoesAtributo(cursor);
				segmento.addAtributo(atributo);
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	private AtributoNge preencherInformacoesAtributo(Cursor cursor)
	{
		int id = cursor.getInt(0);
		String texto = getString(cursor, 1);
		String pergunta = getString(cursor, 2);
		// Column 3 can be NULL for attributes the client has not answered. It is read with
		// getBooleanOpcional into a Boolean rather than a boolean.
		Boolean atribuido = getBooleanOpcional(cursor, 3);
		return new AtributoNge(id, texto, pergunta, atribuido);
	}

	private SegmentoNge carregarDadosSegmento(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = " SELECT s._id, s.Nome"
					+ "  FROM   Cliente c,"
					+ "    SegmentoNge s"
					+ "  WHERE s._id = c.CodigoSegmentoNGE"
					+ "  AND   c._id = ? "
					+ " ORDER BY s._id ";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			// The return value of moveToFirst is ignored, and getCount decides instead. ORDER BY
			// makes the first row the lowest segment id if the join returns more than one.
			cursor.moveToFirst();
			if (cursor.getCount() > 0)
			{
				int codigoSegmento = cursor.getInt(0);
				String nome = cursor.getString(1);
				return new SegmentoNge(codigoSegmento, nome);
			}
			else
			{
				return null;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public void gravarAtributos(int codigoCliente, SegmentoNge segmento)
	{
		boolean jaAssociado;
		// For each attribute, the method updates the row if one exists and inserts a new one
		// otherwise. Saving the same segment twice therefore does not add duplicate rows for the
		// same client and attribute.
		for(AtributoNge atributo : segmento.getAtributos())
		{
			jaAssociado = this.atributoAssciado(codigoCliente, atributo.getId());
			if(jaAssociado)
			{
				this.updateAssociacaoAtributo(codigoCliente, atributo.getId(), atributo.isAtribuido());
			}
			else
			{
				this.insertAssociacaoAtributo(codigoCliente, atributo.getId(), atributo.isAtribuido());
			}
		}
	}

	private void insertAssociacaoAtributo(int codigoCliente, int codigoAtributo, Boolean atribuido)
	{
		ContentValues contentValues = new ContentValues(3);
		// atribuido may be null, and ContentValues stores a null Boolean as SQL NULL.
		contentValues.put("Atribuido", atribuido);
		contentValues.put("CodigoCliente", codigoCliente);
		contentValues.put("CodigoAtributo", codigoAtributo);

		this.insertOrThrow("AtributosPDV_NGE", null, contentValues);
	}

	private void updateAssociacaoAtributo(int codigoCliente, int codigoAtributo, Boolean atribuido)
	{
		ContentValues contentValues = new ContentValues(1);
		contentValues.put("Atribuido", atribuido);

		String whereClause = "CodigoCliente = ? AND CodigoAtributo = ?";
		String[] args = {String.valueOf(codigoCliente), String.valueOf(codigoAtributo)};

		this.update("AtributosPDV_NGE", contentValues, whereClause, args);
	}

	private boolean atributoAssciado(int codigoCliente, int codigoAtributo)
	{
		Cursor cursor = null;
		try
		{
			// Selecting the constant 1 means the getInt check below succeeds whenever a matching
			// row exists.
			String sql = " SELECT 1 " +
					"FROM AtributosPDV_NGE " +
					"WHERE CodigoCliente = ? " +
					"AND CodigoAtributo = ?";
			String codigoClienteStr = String.valueOf(codigoCliente);
			String codigoAtributoStr = String.valueOf(codigoAtributo);
			String[] params = new String[] { codigoClienteStr, codigoAtributoStr };

			cursor = this.rawQuery(sql, params);
			if(cursor.moveToFirst())
			{
				int jaAssociado = cursor.getInt(0);
				return jaAssociado == 1;
			}
			else
			{
				return false;
			}

		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public int getCodigoProximaPergunta(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT ProximaPerguntaNGE FROM Cliente WHERE _id = ?";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			int resultado;
			if (cursor.moveToFirst())
			{
				resultado = cursor.getInt(0);
			}
			else
			{
				// -1 is returned when no client row exists.
				resultado = -1;
			}
			return resultado;
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public int getCodigoSegmentoNge(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT CodigoSegmentoNge FROM Cliente WHERE _id = ?";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			if (cursor.moveToFirst())
			{
				return cursor.getInt(0);
			}
			else
			{
				// 0 is returned when the client row does not exist.
				return 0;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public boolean getPesquisaNgeFechada(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT PesquisaNgeFechada FROM Cliente WHERE _id = ?";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			if(cursor.moveToFirst())
			{
				return cursor.getInt(0) == 1;
			}
			else
			{
				return false;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public boolean existeSegmentoNge(int codigoSegmento)
	{
		Cursor c = null;
		try
		{
			String sql = "SELECT * FROM SegmentoNGE WHERE _id = ?";
			c = rawQuery(sql, new String[] { String.valueOf(codigoSegmento) });

			// The method counts every matching row, so any number above zero means the segment
			// exists.
			return c.getCount() > 0;
		}
		finally
		{
			this.fecharObjetos(c);
		}
	}

	@Override
	public PerguntaNge carregaPergunta(int codigoPergunta, Integer codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT Texto, MultiplaEscolha, CodigoPerguntaAnterior FROM PerguntaNGE WHERE _id = ?";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoPergunta) });

			if(cursor.moveToFirst())
			{
				String texto = cursor.getString(0);
				boolean multiplaEscolha = getBoolean(cursor, 1);
				int codigoPerguntaAnterior = cursor.getInt(2);
				PerguntaNge razao = new PerguntaNge(codigoPergunta, texto, multiplaEscolha, codigoPerguntaAnterior);

				// With a null client, every option of the question is loaded. With a client, only
				// options that have a stored answer for that client are loaded, each with its
				// saved Selecionada value.
				if(codigoCliente == null)
				{
					this.carregaOpcoesPergunta(razao);
				}
				else
				{
					this.carregaOpcoesPerguntaCliente(razao, codigoCliente);
				}
				return razao;
			}
			else
			{
				return null;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	private void carregaOpcoesPerguntaCliente(PerguntaNge razao, int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			// The INNER JOIN leaves out options with no Resposta_NGE_Cliente row for this client.
			// The question id is bound first and the client second.
			String sql = "SELECT "
						+ "  opcaoRespostaNge.CodigoOpcao, "
						+ "  opcaoRespostaNge.Texto, "
						+ "  respostaNgeCliente.Selecionada "
						+ "FROM "
						+ "  OpcaoRespostaNge opcaoRespostaNge "
						+ "INNER JOIN Resposta_NGE_Cliente respostaNgeCliente ON "
						+ "  opcaoRespostaNge.CodigoOpcao = respostaNgeCliente.CodigoOpcao "
						+ "WHERE "
						+ "  opcaoRespostaNge.CodigoPergunta = ? "
						+ "AND respostaNgeCliente.CodigoCliente = ? "
						+ "ORDER BY opcaoRespostaNge.CodigoOpcao";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(razao.getCodigo()), String.valueOf(codigoCliente)});
			int codigo;
			String opcao;
			boolean opcaoSelecionada;
			while (cursor.moveToNext())
			{
				codigo = cursor.getInt(0);
				opcao = cursor.getString(1);
				opcaoSelecionada = getBoolean(cursor, 2);
				razao.addOpcao(new OpcaoRespostaNge(codigo, opcao, opcaoSelecionada));
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	private void carregaOpcoesPergunta(PerguntaNge razao)
	{
		Cursor cursor = null;
		try
		{
			String sql = "Select CodigoOpcao, Texto FROM OpcaoRespostaNge WHERE CodigoPergunta = ? ORDER BY CodigoOpcao";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(razao.getCodigo()) });
			int codigo;
			String opcao;
			while (cursor.moveToNext())
			{
				codigo = cursor.getInt(0);
				opcao = cursor.getString(1);
				razao.addOpcao(new OpcaoRespostaNge(codigo, opcao));
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public int getMenorCodigoPergunta()
	{
		Cursor cursor = null;
		try
		{
			String query = "SELECT min(_id) "
						+ "FROM PerguntaNGE";
			// The query has no placeholders, so null is passed as the argument array.
			cursor = this.rawQuery(query, null);

			// An aggregate with no GROUP BY always returns one row. On an empty PerguntaNGE table
			// that row holds NULL.
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public boolean carregarIndicadorOpcaoSelecionada(int codigoOpcao, int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT Selecionada FROM Resposta_NGE_Cliente WHERE CodigoOpcao = ? AND CodigoCliente = ?";
			cursor = this.rawQuery(sql, new String[] { String.valueOf(codigoOpcao), String.valueOf(codigoCliente) });
			if(cursor.moveToFirst())
			{
				return this.getBoolean(cursor, 0);
			}
			else
			{
				return false;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public DirecionamentoNge carregaDirecionamento(int codigoPergunta, int valorResposta)
	{
		String valorStr = String.valueOf(valorResposta);
		Cursor cursor = null;
		try
		{
			// A LimiteSuperior of -1 marks a range with no upper bound. Example: for value 7, the
			// ranges [0,5] and [6,-1] match only [6,-1], whose Destino is returned.
			String sql= " SELECT CodigoDirecionamento, LimiteInferior, LimiteSuperior, Destino "
						+" FROM DirecionamentoNGE "
						+" WHERE  CodigoPergunta = ? "
						+" AND LimiteInferior <= ? "
						+" AND (LimiteSuperior >= ? OR LimiteSuperior = -1)";
			cursor = this.rawQuery(sql,new String[] { String.valueOf(codigoPergunta),  valorStr, valorStr  });

			// Overlapping ranges that both contain the value throw an exception. A value that
			// matches no range returns null below.
			if(cursor.getCount() > 1)
			{
				throw new IllegalStateException("Múltiplos direcionamentos encontrados, não é possível definir o direcionamento correto.");
			}

			if(cursor.moveToFirst())
			{
				int codigoDirecionamento = cursor.getInt(0);
				int limiteInf = cursor.getInt(1);
				int limiteSup = cursor.getInt(2);
				int destino = cursor.getInt(3);
				return new DirecionamentoNge(codigoDirecionamento, codigoPergunta, limiteInf, limiteSup, destino);
			}
			else
			{
				return null;
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public boolean existeRespostaPergunta(int codigoCliente, int codigoPergunta)
	{
		Cursor cursor = null;
		try
		{
			String strFilter = " SELECT 1 "
							+ " FROM Resposta_NGE_Cliente r, "
							+ "     OpcaoRespostaNge o "
							+ "  WHERE o.CodigoPergunta = ? "
							+ " AND   r.CodigoOpcao = o.CodigoOpcao "
							+ " AND   r.CodigoCliente = ?";
			cursor = this.rawQuery(strFilter, new String[] { String.valueOf(codigoPergunta),  String.valueOf(codigoCliente) });
			// The method returns true as soon as the query yields at least one row.
			return cursor.moveToNext();
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public void apagaRespostas(int codigoCliente, int codigoPergunta)
	{
		Cursor cursor = null;
		List<Integer> respostasObsoletas;
		try
		{
			// Matching ids are collected and the cursor is closed before any delete runs. Each row
			// is then removed by its id.
			String strFilter = " SELECT _id "
							+ " FROM Resposta_NGE_Cliente r, "
							+ "   OpcaoRespostaNge o "
							+ " WHERE o.CodigoPergunta = ? "
							+ " AND   r.CodigoOpcao = o.CodigoOpcao "
							+ "   AND   r.CodigoCliente = ?";
			cursor = this.rawQuery(strFilter, new String[] { String.valueOf(codigoPergunta),  String.valueOf(codigoCliente) });

			// The list is sized from the row count to avoid regrowth while it is filled.
			respostasObsoletas = new ArrayList<Integer>(cursor.getCount());
			while(cursor.moveToNext())
			{
				int codigo = cursor.getInt(0);
				respostasObsoletas.add(codigo);
			}
		}
		finally
		{
			this.fecharObjetos(cursor);
		}

		for(int codigo : respostasObsoletas)
		{
			this.delete("Resposta_NGE_Cliente", "_id = ? ", new String[] { String.valueOf(codigo) });
		}
	}

	@Override
	public void gravaProximaPerguntaCliente(int codigoCliente, int codigoPergunta, IPesquisaNgeRepository repository)
	{
		ContentValues valores = new ContentValues(1);
		valores.put("ProximaPerguntaNGE", codigoPergunta);

		String whereClause = "_id = ?";
		String[] args = {String.valueOf(codigoCliente)};

		this.update("Cliente", valores, whereClause, args);
	}

	@Override
	public void atualizaSegmentoNgeCliente(int codigoCliente, Integer codigoSegmento)
	{
		ContentValues valores = new ContentValues();

		// The segment column is written only for a non-null code that exists in SegmentoNGE.
		// Otherwise CodigoSegmentoNGE keeps its current value.
		if(codigoSegmento != null && this.existeSegmentoNge(codigoSegmento))
		{
			valores.put("CodigoSegmentoNGE", codigoSegmento);
		}

		// Example: code 12 with no matching SegmentoNGE row sets PesquisaNgeFechada to true and
		// leaves the segment unchanged. A null code sets the flag to false.
		boolean pesquisaConcluida = codigoSegmento != null;
		valores.put("PesquisaNgeFechada", pesquisaConcluida);

		String whereClause = "_id = ?";
		String[] args = { String.valueOf(codigoCliente)};
		this.update("Cliente", valores, whereClause, args);
	}

	@Override
	public void apagaAssociacaoAtributos(int codigoCliente)
	{
		// After all association rows are deleted, atributosHabilitadosFluxo treats every attribute
		// of the segment as pending again.
		String whereClause = "CodigoCliente = ?";
		String[] args = {String.valueOf(codigoCliente)};
		this.delete("AtributosPDV_NGE", whereClause, args);
	}

	@Override
	public void gravaResposta(OpcaoRespostaNge opcao, int codigoPergunta, int codigoCliente)
	{
		ContentValues contentValues = new ContentValues(4);
		contentValues.put("CodigoOpcao", opcao.getCodigo());
		contentValues.put("CodigoCliente", codigoCliente);
		contentValues.put("Selecionada", opcao.isSelecionada());
		contentValues.put("CodigoPergunta", codigoPergunta);
		// CodigoPergunta is stored on the answer row, which lets listarRespostasDescarga return it
		// without a join.
		this.insertOrThrow("Resposta_NGE_Cliente", null, contentValues);
	}

	@Override
	public List<RespostaDescargaNge> listarRespostasDescarga(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			// Only options marked Selecionada = 1 are returned, so options the client left
			// unchecked are excluded.
			String sql = "SELECT CodigoPergunta, CodigoOpcao FROM Resposta_NGE_Cliente where Selecionada = 1 AND CodigoCliente = ?";
			cursor = this.rawQuery(sql, new String[] {String.valueOf(codigoCliente)});

			List<RespostaDescargaNge> respostasCabecalho = new ArrayList<RespostaDescargaNge>(cursor.getCount());
			while (cursor.moveToNext())
			{
				int codigoPergunta = cursor.getInt(0);
				int codigoOpcao = cursor.getInt(1);
				RespostaDescargaNge resposta = new RespostaDescargaNge(codigoPergunta, codigoOpcao);

				respostasCabecalho.add(resposta);
			}

			return respostasCabecalho;
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}

	@Override
	public List<AtributoDescargaNge> listarAtributosDescarga(int codigoCliente)
	{
		Cursor cursor = null;
		try
		{
			String sql = "SELECT CodigoAtributo, Atribuido FROM AtributosPDV_NGE WHERE CodigoCliente = ?";
			cursor = this.rawQuery(sql, new String[]{ String.valueOf(codigoCliente) });

			List<AtributoDescargaNge> atributos = new ArrayList<AtributoDescargaNge>(cursor.getCount());
			while (cursor.moveToNext())
			{
				int codigoAtributo = cursor.getInt(0);
				int atribuidoInt = cursor.getInt(1);
				// Only a stored 1 becomes true, and any other value is mapped to false.
				boolean atribuido = atribuidoInt == 1;
				AtributoDescargaNge atributo = new AtributoDescargaNge(codigoAtributo, atribuido);
				atributos.add(atributo);
			}
			return atributos;
		}
		finally
		{
			this.fecharObjetos(cursor);
		}
	}
}

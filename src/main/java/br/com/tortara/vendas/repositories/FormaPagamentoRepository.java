/*
 * Reads payment forms (FormaPagamento) from the local database through the base repository's
 * rawQuery. Every query starts from one shared column list, so carregarDadosFormaPagamento can map
 * each row by fixed column index. Single-result lookups return null when no row matches. Cursors
 * are closed in finally blocks. The main list method builds its SQL and its argument list
 * separately from the same configuration flags, then filters and sorts the rows in Java.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.ParametrosGerais;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FormaPagamentoRepository extends RepositoryBase implements IFormaPagamentoRepository {

	/**
	 * Column order here fixes the indices 0 to 13 read by carregarDadosFormaPagamento. Adding,
	 * removing or reordering a column means updating that mapping too. The tab after SELECT is
	 * what separates the keyword from the first column.
	 */
	public static final String SELECT_INFORMACOES_FORMAPAGAMENTO = "SELECT" +
	"\tfp._id, fp.Descricao, fp.Ordem, fp.FatorAdf, fp.VendaAPrazo, fp.DiasPagamento, fp.DiasPagamentoPrazo, fp.CodigoCondicao, fp.Liquido, fp.Vasilhame, fp.CobraAdfEscalonado, fp.CobraAdfFixo, fp.UF, fp.adicionalFinanceiro";

	public FormaPagamentoRepository(IConectorBD conectorBD) {
		super(conectorBD);
	}

	@Override
	public FormaPagamento buscarPeloCodigo(int codigo) {
		// The cursor is declared outside try so the finally block can close it even when the
		// method returns early with null.
		Cursor cursor = null;

		try {
			String sql = getSelect()
					+ " FROM FormaPagamento fp WHERE " +
					"\tfp._id = ?";

			String[] args = {
					String.valueOf(codigo)
			};

			cursor = this.rawQuery(sql, args);

			// An empty result yields null, not an exception. Only the first row is used.
			if (!cursor.moveToNext())
				return null;

			return carregarDadosFormaPagamento(cursor);
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Maps the current cursor row by position, not by column name, so the query must use the
	 * column order of SELECT_INFORMACOES_FORMAPAGAMENTO. The flag columns become true only when
	 * they hold exactly 1; 0, 2 or any other value gives false. The cursor is not advanced or
	 * closed here, so callers keep ownership of it.
	 */
	public FormaPagamento carregarDadosFormaPagamento(Cursor cursor) {
		FormaPagamento formaPagamento = new FormaPagamento();

		formaPagamento.setCodigo(cursor.getInt(0));
		formaPagamento.setDescricao(cursor.getString(1));
		formaPagamento.setOrdem(cursor.getInt(2));
		// Decimal columns 3 and 13 go through the base class helper getBigDecimal instead of a
		// Cursor getter.
		formaPagamento.setFatorAdf(getBigDecimal(cursor, 3));
		formaPagamento.setVendaAPrazo(cursor.getInt(4) == 1);
		formaPagamento.setDiasPagamento(cursor.getInt(5));
		formaPagamento.setDiasPagamentoPrazo(cursor.getInt(6));
		formaPagamento.setCodigoCondicao(cursor.getInt(7));
		formaPagamento.setLiquido(cursor.getInt(8) == 1);
		formaPagamento.setVasilhame(cursor.getInt(9) == 1);
		formaPagamento.setCobraAdfEscalonado(cursor.getInt(10) == 1);
		formaPagamento.setCobraAdfFixo(cursor.getInt(11) == 1);
		formaPagamento.setUf(cursor.getString(12));
		formaPagamento.setAdicionalFinanceiro(getBigDecimal(cursor, 13));

		return formaPagamento;
	}

	@Override
	public List<FormaPagamento> carregarFormaPagamento(int prazoMaximo, int codigoNaturezaOperacao, FormaPagamento formaPagamentoPadrao, boolean preLancamentoPedido, boolean somenteVendaPrazo, int sequenciaFormaPagamento, Cliente cliente) {
		// Configuration is fetched on every call, and these four flags decide both the SQL
		// fragments and the order of the bound arguments below.
		ConfiguracaoSistema configuracao = ContextoController.getAtual().getConfiguracaoSistema(new ConectorWebBD());
		ParametrosGerais parametrosGerais = configuracao.getParametrosGerais();
		boolean projetoCdpCondicaoPagamento = configuracao.isProjetoCdpCondicaoPagamento();
		boolean projetoNovaMatriz = configuracao.isProjetoNovaMatriz();
		boolean enviaTodasFormasPagamento = parametrosGerais.isEnviaTodasFormasPagamento();

		List<FormaPagamento> formaPagemantoLista = new ArrayList<>();
		Cursor cursor = null;
		try {

			StringBuilder sql = new StringBuilder();
			sql.append(getSelect());
			sql.append(" FROM FormaPagamento fp ");
			// Forms that have a row in CondicaoPagamentoPrazao100 are excluded later by requiring
			// cp.CodigoCondPagto IS NULL. The anti-join only applies when
			// enviaTodasFormasPagamento is false.
			sql.append(" LEFT JOIN CondicaoPagamentoPrazao100 cp on");
			sql.append(" fp._id == cp.CodigoCondPagto");
			// Forms blocked for the given operation nature are dropped by the later bfp._id IS
			// NULL test. This join's placeholder is always the first bound argument,
			// codigoNaturezaOperacao.
			sql.append(" LEFT JOIN BloqueioFormaPagamento bfp ON");
			sql.append(" bfp.CodigoNaturezaOperacao = ?");
			sql.append(" AND bfp.CodigoFormaPagamento = fp._id");
			sql.append(" WHERE ");

			// Each fragment ends with AND only when another condition is certain to follow. The
			// branches below reproduce that pairing, so a change to one fragment must be checked
			// against every later one.
			if (projetoCdpCondicaoPagamento) {
				if (sequenciaFormaPagamento == 0) {
					sql.append(" fp.Ordem <= ? AND");
				}
			} else {
				if (sequenciaFormaPagamento == 0 && somenteVendaPrazo) {
					// When all forms are sent, no DiasPagamentoPrazo condition follows, so the
					// trailing AND is left off. Condition code 33 is always accepted next to the
					// default form's code.
					sql.append(enviaTodasFormasPagamento ? " (fp.CodigoCondicao = ? OR fp.CodigoCondicao = 33) " : " (fp.CodigoCondicao = ? OR fp.CodigoCondicao = 33) AND ");
				}

				if (!enviaTodasFormasPagamento && (sequenciaFormaPagamento == 0 && !somenteVendaPrazo)) {
				    sql.append(" (fp.CodigoCondicao <= ? OR fp.CodigoCondicao = 33) AND ");
				}
			}

			if (!enviaTodasFormasPagamento) {
			    sql.append(" cp.CodigoCondPagto IS NULL AND fp.DiasPagamentoPrazo <= ?  ");
			}

			if (somenteVendaPrazo) {
				if (!formaPagamentoPadrao.isVendaAPrazo()) {
					// With enviaTodasFormasPagamento set and either projetoCdpCondicaoPagamento or
					// a nonzero sequence, nothing has been appended after WHERE yet. In that case
					// the leading AND must be omitted.
					if (enviaTodasFormasPagamento && (projetoCdpCondicaoPagamento || sequenciaFormaPagamento > 0))
						sql.append("  VendaAPrazo = 0");
					else
						sql.append("  AND VendaAPrazo = 0");
				}

				if (preLancamentoPedido) {
					sql.append(formaPagamentoPadrao.isVendaAPrazo() && enviaTodasFormasPagamento && (projetoCdpCondicaoPagamento || sequenciaFormaPagamento > 0) ? " fp.Vasilhame = 1 " : " AND fp.Vasilhame = 1 ");
				} else if (formaPagamentoPadrao.isVendaAPrazo() && enviaTodasFormasPagamento && (projetoCdpCondicaoPagamento || sequenciaFormaPagamento > 0)) {
                    sql.append(" fp.Liquido = 1");
                } else {
                    sql.append(" AND fp.Liquido = 1 ");
                }
			}

			// With all forms sent and no à-prazo restriction, the only fragment that can precede
			// this one is " fp.Ordem <= ? AND". That fragment already ends with AND, so this
			// condition must not add another.
			if ((enviaTodasFormasPagamento && !somenteVendaPrazo)) {
                sql.append(" bfp._id IS NULL ");
            } else {
			    sql.append(" AND bfp._id IS NULL ");
            }

			// Arguments must follow placeholder order: natureza first, then Ordem, CodigoCondicao
			// and prazoMaximo as their fragments were appended. For example, with sequence 0,
			// projetoCdpCondicaoPagamento on and enviaTodasFormasPagamento off, the list is
			// natureza, default Ordem, prazoMaximo.
			List<String> argsList = new ArrayList<>();

			if (sequenciaFormaPagamento == 0 && projetoCdpCondicaoPagamento && !enviaTodasFormasPagamento) {
				argsList.add(String.valueOf(codigoNaturezaOperacao));
				argsList.add(String.valueOf(formaPagamentoPadrao.getOrdem()));
				argsList.add(String.valueOf(prazoMaximo));
			} else if (sequenciaFormaPagamento == 0) {
				argsList.add(String.valueOf(codigoNaturezaOperacao));

				if (projetoCdpCondicaoPagamento)
					argsList.add(String.valueOf(formaPagamentoPadrao.getOrdem()));

				if (!enviaTodasFormasPagamento) {
				    argsList.add(String.valueOf(formaPagamentoPadrao.getCodigoCondicao()));
				    argsList.add(String.valueOf(prazoMaximo));
                } else if (!projetoCdpCondicaoPagamento && somenteVendaPrazo) {
				    argsList.add(String.valueOf(formaPagamentoPadrao.getCodigoCondicao()));
                }
			} else {
                argsList.add(String.valueOf(codigoNaturezaOperacao));

                if (!enviaTodasFormasPagamento) {
                    argsList.add(String.valueOf(prazoMaximo));
                }
			}

			// The second branch adds forms matching the customer's non-simulated term requests.
			// Plain UNION removes rows identical in every selected column across both halves.
			// cliente is dereferenced only when this flag is set.
			if (projetoNovaMatriz) {

				sql.append(" UNION");
				sql.append(" SELECT _id, Descricao, Ordem, FatorAdf, VendaAPrazo, DiasPagamento,");
				sql.append(" DiasPagamentoPrazo, CodigoCondicao, Liquido, Vasilhame, CobraAdfEscalonado, CobraAdfFixo, UF, adicionalFinanceiro");
				sql.append(" FROM (");
				sql.append("   SELECT fp._id, fp.Descricao, fp.Ordem, fp.FatorAdf, fp.VendaAPrazo, fp.DiasPagamento,");
				sql.append("   fp.DiasPagamentoPrazo, fp.CodigoCondicao, fp.Liquido, fp.Vasilhame, fp.CobraAdfEscalonado, fp.CobraAdfFixo, fp.UF,");
				// The requested form code swaps 4 and 2 before being matched against
				// fp.CodigoCondicao; every other value is used as is.
				sql.append("   CASE sp.FormaSolicitada");
				sql.append("   WHEN '4' THEN 2");
				sql.append("   WHEN '2' THEN 4");
				sql.append("   ELSE  sp.FormaSolicitada");
				sql.append("   END CodCondicao, ");
				sql.append("   fp.adicionalFinanceiro");
				sql.append("   FROM SolicitacaoPrazo sp");
				sql.append("   INNER JOIN FormaPagamento fp");
				sql.append("   ON fp.CodigoCondicao = CodCondicao");
				sql.append("   LEFT JOIN CondicaoPagamentoPrazao100 cp on");
				sql.append("   fp._id == cp.CodigoCondPagto");
				sql.append("   LEFT JOIN BloqueioFormaPagamento bfp ON");
				sql.append("   bfp.CodigoNaturezaOperacao = ?");
				sql.append("   AND bfp.CodigoFormaPagamento = fp._id");
				sql.append("   WHERE sp.CodigoCliente = ?");
				sql.append("   AND sp.Simulado = 0");
				sql.append("   AND fp.DiasPagamentoPrazo <= sp.PrazoSolicitado");
				sql.append("   AND cp.CodigoCondPagto IS NULL");
				sql.append("   AND bfp._id IS NULL ");

				if(somenteVendaPrazo && preLancamentoPedido){
					sql.append(" AND fp.Vasilhame = 1 ");
				}
				if(somenteVendaPrazo && !preLancamentoPedido){
					sql.append(" AND fp.Liquido = 1 ");
				}
				sql.append(") AS VIRTUAL_TABLE_SOLIC_PGTO  ");
				// These two arguments bind the union's own natureza and customer placeholders,
				// which come after all placeholders of the first half.
				argsList.add(String.valueOf(codigoNaturezaOperacao));
				argsList.add(String.valueOf(cliente.getCodigo()));
			}

			cursor = this.rawQuery(sql.toString(), argsList.toArray(new String[0]));

			while (cursor.moveToNext()) {
				final FormaPagamento formaPagamento = carregarDadosFormaPagamento(cursor);

				// The duplicate check uses FormaPagamento.equals and only applies when
				// enviaTodasFormasPagamento is set. Otherwise every row goes through the filters
				// below.
				if (!formaPagemantoLista.contains(formaPagamento) || !enviaTodasFormasPagamento) {
					// When the default form charges a fixed ADF, rows with Ordem below 8 are
					// always kept. Higher rows need a fixed ADF and must also pass either the
					// condition-code test (nonzero sequence) or both Ordem and DiasPagamentoPrazo
					// limits. Example: default Ordem 9 with 60 days keeps a fixed row with Ordem 8
					// and 30 days, but rejects one with Ordem 10.
					if (projetoCdpCondicaoPagamento && formaPagamentoPadrao.isCobraAdfFixo()) {
						if (formaPagamento.getOrdem() < 8) {
							formaPagemantoLista.add(formaPagamento);
						} else {
							if (sequenciaFormaPagamento > 0 && formaPagamento.isCobraAdfFixo()
									&& formaPagamento.getCodigoCondicao() <= formaPagamentoPadrao.getCodigoCondicao()) {
								formaPagemantoLista.add(formaPagamento);
							} else if (formaPagamento.isCobraAdfFixo() && formaPagamento.getOrdem() <= formaPagamentoPadrao.getOrdem()
									&& formaPagamento.getDiasPagamentoPrazo() <= formaPagamentoPadrao.getDiasPagamentoPrazo()) {
								formaPagemantoLista.add(formaPagamento);
							}
						}
					} else if (sequenciaFormaPagamento > 0 && projetoCdpCondicaoPagamento && !formaPagamentoPadrao.isCobraAdfFixo()
							&& formaPagamento.getCodigoCondicao() <= formaPagamentoPadrao.getCodigoCondicao()) {
						formaPagemantoLista.add(formaPagamento);
					} else if (projetoCdpCondicaoPagamento && !formaPagamentoPadrao.isCobraAdfFixo()
							&& formaPagamento.getOrdem() <= formaPagamentoPadrao.getOrdem()
							&& formaPagamento.getDiasPagamentoPrazo() <= formaPagamentoPadrao.getDiasPagamentoPrazo()) {
						formaPagemantoLista.add(formaPagamento);
					}

					// Without the CDP project, every row that reaches this point is kept once,
					// whatever the earlier branches decided.
					if (!projetoCdpCondicaoPagamento && !formaPagemantoLista.contains(formaPagamento))
						formaPagemantoLista.add(formaPagamento);

					// The following rules only add rows, never remove them, and each checks
					// contains first so a form is not listed twice by them.
					if (projetoNovaMatriz && projetoCdpCondicaoPagamento && formaPagamentoPadrao.isCobraAdfFixo() && formaPagamento.isCobraAdfFixo()) {
						if(!formaPagemantoLista.contains(formaPagamento))
							formaPagemantoLista.add(formaPagamento);
					}
					//adiciona pagamentos de ordem maior que o 7 (neste caso o que ficou cadastrado e nao fixo)
					if (projetoNovaMatriz && projetoCdpCondicaoPagamento && formaPagamentoPadrao.getOrdem() >= 8 && !formaPagamentoPadrao.isCobraAdfFixo()) {
						if(!formaPagemantoLista.contains(formaPagamento))
							formaPagemantoLista.add(formaPagamento);
					}

					if (projetoNovaMatriz && projetoCdpCondicaoPagamento && formaPagamentoPadrao.getOrdem() == 1) {
						//para ordem = 1 somente se o prazo for menor que 3 ou se cobrar ADF fixo
						if(formaPagamento.getDiasPagamentoPrazo() < 3){
							if(!formaPagemantoLista.contains(formaPagamento))
								formaPagemantoLista.add(formaPagamento);

						}else{
							if (formaPagamento.isCobraAdfFixo())
								if(!formaPagemantoLista.contains(formaPagamento))
									formaPagemantoLista.add(formaPagamento);
						}
					}
				}
			}

			// Sorts by Ordem ascending and breaks ties by Codigo ascending. For example, (Ordem 2,
			// Codigo 5), (Ordem 2, Codigo 7) and (Ordem 3, Codigo 1) end up in that order. Ordem
			// is compared with equals for ties, since it is an object.
			Collections.sort(formaPagemantoLista, new Comparator<FormaPagamento>() {
				@Override
				public int compare(FormaPagamento objeto1, FormaPagamento objeto2) {
					if (objeto1.getOrdem() < objeto2.getOrdem()) {
						return -1;
					}
					if (objeto1.getOrdem().equals(objeto2.getOrdem()) && objeto1.getCodigo() < objeto2.getCodigo()) {
						return -1;
					}
					if (objeto1.getOrdem() > objeto2.getOrdem()) {
						return 1;
					}
					if (objeto1.getOrdem().equals(objeto2.getOrdem()) && objeto1.getCodigo() > objeto2.getCodigo()) {
						return 1;
					}
					return 0;
				}
			});

		} finally {
			fecharObjetos(cursor);
		}
		return formaPagemantoLista;
	}

	@Override
	public FormaPagamento carregarFormaPagamentoPadrao(int codigoCliente, int codigoCombo) {
		Cursor cursor = null;
		try {
			// Both halves expose an extra Prioridade column after the shared columns. A form from
			// the customer's combo (priority 1) wins over the customer's own default form
			// (priority 2), and LIMIT 1 keeps only the winner. The mapper ignores the extra
			// column.
			String sql = getSelect()
					+ " , 1 AS Prioridade "
					+ " FROM FormaPagamento fp"
					+ " JOIN ClienteCombo cc "
					+ " ON cc.CodigoFormaPagamento = fp._id"
					+ "    AND cc.CodigoCliente = ?"
					+ "    AND cc.CodigoCombo = ?"
					+ " UNION "
					+ getSelect()
					+ " , 2 AS Prioridade "
					+ " FROM FormaPagamento fp"
					+ " JOIN Cliente c "
					+ "    ON c.CodigoFormaPagamento = fp._id"
					+ "    AND c._id = ?"
					+ " ORDER BY Prioridade "
					+ " LIMIT 1";

			// codigoCliente is bound twice because each half of the union has its own customer
			// placeholder.
			String[] args = {
					String.valueOf(codigoCliente),
					String.valueOf(codigoCombo),
					String.valueOf(codigoCliente)
			};

			cursor = this.rawQuery(sql, args);

			if (!cursor.moveToNext())
				return null;

			return carregarDadosFormaPagamento(cursor);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public FormaPagamento buscarPeloCliente(int idCliente) {
		Cursor cursor = null;
		try {
			// Returns the form referenced by the customer's CodigoFormaPagamento, or null if the
			// customer or its form does not exist.
			String sql = getSelect()
					+ " FROM FormaPagamento fp "
					+ " INNER JOIN Cliente cl ON "
					+ "   fp._id = cl.CodigoFormaPagamento "
					+ "WHERE cl._id = ?";

			String[] args = {
					String.valueOf(idCliente)
			};

			cursor = this.rawQuery(sql, args);

			if (!cursor.moveToNext())
				return null;

			return carregarDadosFormaPagamento(cursor);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public List<FormaPagamento> listarTodas() {
		List<FormaPagamento> lista = new ArrayList<>();

		Cursor cursor = null;
		try {
			String sql = getSelect()
					+ " FROM FormaPagamento fp "
					+ "ORDER BY Ordem";

			// No filter, so every stored form is returned in Ordem order; an empty table gives an
			// empty list.
			cursor = this.rawQuery(sql, new String[0]);

			while (cursor.moveToNext())
				lista.add(carregarDadosFormaPagamento(cursor));
		} finally {
			fecharObjetos(cursor);
		}

		return lista;
	}

	@Override
	public FormaPagamento buscarPeloTipoPedidoCreditoAntecipado(int idParametro) {
		Cursor cursor = null;
		try {
			// Resolves the form configured in a credit-in-advance order parameter row, returning
			// null when that parameter id is unknown.
			String sql = getSelect()
					+ " FROM FormaPagamento fp "
					+ "INNER JOIN ParametroPedidoCreditoAntecipado tp "
					+ "ON fp._id = tp.CodigoFormaPagamento "
					+ "WHERE tp._id = ?";

			String[] args = {
					String.valueOf(idParametro)
			};

			cursor = this.rawQuery(sql, args);

			if (!cursor.moveToNext())
				return null;

			return carregarDadosFormaPagamento(cursor);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public List<FormaPagamento> carregarFormaPagamento(Integer ordemFormaPagamento,
	                                                   Integer diasPagamento,
	                                                   boolean ordenado) {
		List<FormaPagamento> lista = new ArrayList<>();
		Cursor cursor = null;
		try {
			// The DiasPagamentoPrazo limit is included only when diasPagamento is non-null. The
			// argument list below grows in step, so the placeholder count always matches.
			String sql = getSelect()
					+ (diasPagamento != null ?
							" FROM FormaPagamento fp " +
							"WHERE ordem <= ?"+
							" AND fp.DiasPagamentoPrazo <= ?" :
							" FROM FormaPagamento fp " +
									"WHERE ordem <= ?");

			sql += " ORDER BY fp.ordem ASC";

			List<String> args = new ArrayList<>();
			args.add(String.valueOf(ordemFormaPagamento));
			if(diasPagamento != null)
			 	args.add(String.valueOf(diasPagamento));

			cursor = this.rawQuery(sql, args.toArray(new String[args.size()]));

			while (cursor.moveToNext())
				lista.add(carregarDadosFormaPagamento(cursor));
		} finally {
			fecharObjetos(cursor);
		}

		return lista;
	}

	@Override
	public FormaPagamento buscarFormaPagamentoLimiteEspecial(FormaPagamento formaPagamentoPadrao,
															 int codigoNaturezaOperacao,
															 int diasPagamento,
															 int ordem) {
		Cursor cursor = null;
		try {

			// Looks for the cheapest eligible alternative. It must be a Liquido form, not blocked
			// for the operation nature, with a condition code no higher than the default form's.
			// Its DiasPagamento must equal the given days exactly and its Ordem must be strictly
			// above the given one. ORDER BY with LIMIT 1 returns the lowest such Ordem, or null if
			// none.
			StringBuilder sql = new StringBuilder();
			sql.append(getSelect());
			sql.append(" FROM FormaPagamento fp");
			sql.append(" LEFT JOIN BloqueioFormaPagamento bfp ON");
			sql.append("    bfp.CodigoNaturezaOperacao = ?");
			sql.append("    AND bfp.CodigoFormaPagamento = fp._id");
			sql.append(" WHERE");
			sql.append("    fp.Liquido = 1");
			sql.append("    AND fp.CodigoCondicao "+"<= ?");
			sql.append("    AND fp.DiasPagamento = ?");
			sql.append("    AND fp.Ordem > ?");
			sql.append("    AND bfp._id IS NULL");

			// A default form that is not à prazo restricts the result to forms that are not à
			// prazo either. This filter adds no placeholder, so the four arguments stay unchanged.
			if (!formaPagamentoPadrao.isVendaAPrazo()) {
				sql.append("    AND VendaAPrazo = 0");
			}

			sql.append(" ORDER BY fp.ordem ASC LIMIT 1");

			String[] args = {
					String.valueOf(codigoNaturezaOperacao),
					String.valueOf(formaPagamentoPadrao.getCodigoCondicao()),
					String.valueOf(diasPagamento),
					String.valueOf(ordem)
			};

			cursor = this.rawQuery(sql.toString(), args);

			if (!cursor.moveToNext())
				return null;

			return carregarDadosFormaPagamento(cursor);
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Every query in this repository starts from this column list, which keeps row mapping in
	 * carregarDadosFormaPagamento consistent.
	 */
	public String getSelect() {
		return SELECT_INFORMACOES_FORMAPAGAMENTO;
	}

}

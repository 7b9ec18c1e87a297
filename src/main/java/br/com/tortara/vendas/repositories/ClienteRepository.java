/*
 * Reads and writes client data in the app's local database through RepositoryBase. This covers
 * route and summary listings, full client records, delivery dates, survey and CreditoAntecipado
 * adhesion status, open titles and debt negotiations, visit logs and per-client flags. Rows are
 * mapped to models by column position, so each SELECT list must stay in step with the reader that
 * consumes it. The most visible case is SELECT_COLUNAS_ROTA plus the trailing columns that
 * carregarResumo and carregarRota append for carregarDadosResumo. Some writes feed later reads:
 * gravarNegociacao and gravarTitulosSolicitados flag ClienteTituloAberto rows that the
 * buscarTitulos methods select, and updateStatusGrupoAdesaoCreditoAntecipado sets the
 * StatusAlterado flag the descarga list filters on.
 */
package br.com.tortara.vendas.repositories;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.ClienteAuditoria;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.apresentacao.models.GrupoProdutoCreditoAntecipadoAdesao;
import br.com.tortara.vendas.apresentacao.models.MensagemPdvNota100;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ClienteMaisVolume;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.domain.NegociacaoCdp;
import br.com.tortara.vendas.domain.Rota;
import br.com.tortara.vendas.domain.SolicitacaoNovoTitulo;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPesquisaThomas;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.domain.vdi2.LogVisitaVdi;
import br.com.tortara.vendas.enuns.FormaAprovEnum;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on RepositoryBase for rawQuery, update, insertOrThrow, delete, fecharObjetos and the
 * nullable getters (getString, getInteger, getBoolean, getDouble, getBigDecimal, getLong,
 * getDate). It declares no instance fields of its own; the only fields are the static constants
 * below.
 */
public class ClienteRepository extends RepositoryBase
		implements IClienteRepository {

	/**
	 * Together with DIA_CALCULO_DISPONIBILIDADE_DATA, bounds the delivery loop in
	 * carregarDatasEntrega: offsets run from 1 to this value inclusive, which makes seven
	 * candidate days.
	 */
	private static final int QTD_DISPONIBILIDADE_DATA = 7;
	/**
	 * First day offset tested for delivery. Because it is 1, today itself is never offered, only
	 * the days that follow.
	 */
	private static final int DIA_CALCULO_DISPONIBILIDADE_DATA = 1;
	/**
	 * Network code that possuiCodCorporativoERedeNao1296 rejects even though it is non-zero.
	 */
	private static final int COD_CLIENTES_NOSSO_BAR = 1296;
	
	/**
	 * Shared 28-column head, indexes 0 to 27, with no FROM clause. Each caller appends 23 more
	 * columns, from emRota to PDVFullDigital, and then its own FROM. carregarDadosResumo reads all
	 * 51 positions by index, so adding, removing or reordering a column here shifts every later
	 * read. The IndicadorPositivado subquery repeats the test in isPositivado, and
	 * IndicadorPedidoAgendado repeats possuiPedidoAgendado, so each pair must change together.
	 */
	private static final String SELECT_COLUNAS_ROTA =
			" SELECT " +
			"    c._id, " +
			"    COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial)," +
			"    c.CnpjCpf," +
			"    c.clienteGCAD," +
			"    c.atualizaTelefone," +
			"    c.celularObrigatorio," +
			"    c.Endereco," +
			"    c.Categoria," +
			"    c.CodigoFormaPagamento, " +
			"    (SELECT t.Telefone FROM ClienteTelefone t WHERE t.CodigoCliente = c._id LIMIT 1) as TelefonePrincipal," +
			"    COALESCE((" +
			"        SELECT" +
			"            1 " +
			"         FROM Pedido p" +
			"         INNER JOIN NaturezaOperacao no ON no._id = p.CodigoNaturezaOperacao" +
			"         WHERE" +
			"            p.CodigoCliente = c._id " +
			"             AND p.DataAgendamento IS NULL " +
			"             AND no.IndicadorFaturamento = 1 " +
			"             AND (" +
			"                p.CodigoParametroPedidoCreditoAntecipado IS NULL " +
			"                 OR p.CodigoParametroPedidoCreditoAntecipado = " + TipoPedidoCreditoAntecipado.VENDA.getCodigo() +
			"             )" +
			"         LIMIT 1),0) as IndicadorPositivado," +
			"    COALESCE((SELECT 1 FROM ControleVisita cv WHERE cv.CodigoCliente = c._id AND cv.CodigoNaoPositivacao IS NOT NULL LIMIT 1),0) as IndicadorNegativado, " +
			"     COALESCE((SELECT 1 FROM Pedido p WHERE p.CodigoCliente = c._id AND p.DataAgendamento IS NOT NULL LIMIT 1),0) as IndicadorPedidoAgendado," +
			"    c.LimiteCredito," +
			"    c.StatusCreditoAntecipado," +
			"    c.StatusCreditoAntecipadoOE," +
			"    c.RazaoSocial," +
			"    c.StatusPesquisaThomas," +
			"    c.IndicadorComodatoLido," +
			"    c.Latitude," +
			"    c.Longitude," +
			"    c.CodigoTarefa," +
			"    c.DescricaoTarefa," +
			"    c.TipoTarefa," +
			"    c.DiasEmAberto," +
			"    (SELECT COUNT(1) FROM ProgramaMercado pm WHERE pm.CodigoProgramaMercado = 22 AND pm.CodigoCliente = c._id LIMIT 1) AS HasMaisVolume," +
			"    (SELECT Group_Concat(DiaSemana) FROM Rota WHERE CodigoCliente = c._id) AS diasVisita," +
			"    (SELECT COUNT(1) FROM PesquisaExecucao pe WHERE pe.CodigoCliente = c._id LIMIT 1) AS HasPesquisa ";

	/**
	 * Folds a client's PesquisaThomasCliente rows that have IndicadorPesquisavelViaPedido 1 into
	 * one status code. If every row has a response: none with CodigoMotivoNaoPesquisa gives
	 * PESQUISA_RESPONDIDA_COMPLETO, all with one gives PESQUISA_MOTIVO_NAO_PESQUISA, and a mix
	 * gives PESQUISA_RESPONDIDA_COM_MOTIVO. Any unanswered row gives PENDENTE_PESQUISA. Example
	 * with three rows: two responses makes it pending. The %s must be replaced before use, and a
	 * client with no such rows yields no row at all.
	 */
	public static final String SELECT_STATUS_PESQUISA_THOMAS =
			" SELECT " +
			"    CASE " +
			"      WHEN SUM( 1 ) = SUM( CASE WHEN ptcr._id IS NOT NULL THEN 1 ELSE 0 END ) THEN " +
			"       CASE " +
			"         WHEN SUM( 1 ) = SUM( CASE WHEN ptcr.CodigoMotivoNaoPesquisa IS     NULL THEN 1 ELSE 0 END ) THEN " + StatusPesquisaThomas.PESQUISA_RESPONDIDA_COMPLETO.getCodigo() +
			"         WHEN SUM( 1 ) = SUM( CASE WHEN ptcr.CodigoMotivoNaoPesquisa IS NOT NULL THEN 1 ELSE 0 END ) THEN " + StatusPesquisaThomas.PESQUISA_MOTIVO_NAO_PESQUISA.getCodigo() +
			"         ELSE " + StatusPesquisaThomas.PESQUISA_RESPONDIDA_COM_MOTIVO.getCodigo() +
			"       END " +
			"     ELSE " + StatusPesquisaThomas.PENDENTE_PESQUISA.getCodigo() +
			"    END as StatusPesquisaThomas " +
			" FROM PesquisaThomasCliente ptc " +
			"  LEFT OUTER JOIN PesquisaThomasControleResposta ptcr ON " +
			"   ptcr.CodigoCliente = ptc.CodigoCliente " +
			"     AND ptcr.CodigoPilar = ptc.CodigoPilar " +
			"     AND ptcr.CodigoPesquisa = ptc.CodigoPesquisa " +
			" WHERE ptc.CodigoCliente = %s " +
			"    AND ptc.IndicadorPesquisavelViaPedido = 1 " +
			" GROUP BY ptc.CodigoCliente ";

	/**
	 * The connector goes to RepositoryBase, whose query and update helpers the methods here call.
	 */
	public ClienteRepository(IConectorBD conectorBD) {
		super(conectorBD);
	}

	@Override
	public Double getMaxVenda(int idCliente) {
		// Reads ValorMaxVenda from the first row through the nullable getDouble. The 0.0 fallback
		// below covers only a null cursor.
		Cursor cursor = super.rawQuery("SELECT ValorMaxVenda FROM Cliente WHERE _id = ? ",
				new String[]{String.valueOf(idCliente)});
		if (cursor != null) {
			cursor.moveToFirst();
			return getDouble(cursor, 0);
		}
		return 0.0;
	}

	@Override
	public Double getMaxDiasInadimplenciaVenda(int idCliente) {
		// Same lookup pattern as getMaxVenda, for DiasInadimplenteVenda, returned as a Double even
		// though it counts days.
		Cursor cursor = super.rawQuery("SELECT DiasInadimplenteVenda FROM Cliente WHERE _id = ? ",
				new String[]{String.valueOf(idCliente)});
		if (cursor != null) {
			cursor.moveToFirst();
			return getDouble(cursor, 0);
		}
		return 0.0;
	}

	/**
	 * Lists every client not flagged ClienteFakeCadastradorGCAD, with emRota set when the client
	 * has a Rota row for the given day. The SELECT order must match carregarClientePesquisa, which
	 * reads by index.
	 */
	@Override
	public List<Cliente> listarClientesPesquisa(DiaSemana dia) {
		Cursor cursor = null;
		try {
			List<Cliente> lista = new ArrayList<>();

			// The only bound argument is the day code for the emRota subquery. Column 1 falls back
			// to RazaoSocial when Nome is null, empty or only spaces, but the sort uses the raw
			// c.Nome.
			cursor = rawQuery(" SELECT " +
							"    c._id, " +
							"    COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial)," +
							"    c.Endereco," +
							"    COALESCE((SELECT 1 FROM Rota r WHERE r.DiaSemana = ? AND r.CodigoCliente = c._id LIMIT 1), 0) emRota," +
							"    (SELECT COUNT(1) FROM ProgramaMercado pm WHERE pm.CodigoProgramaMercado = 22 AND pm.CodigoCliente = c._id LIMIT 1) AS HasMaisVolume," +
							" c.clienteGCAD," +
							"    (SELECT COUNT(1) FROM PesquisaExecucao pe WHERE pe.CodigoCliente = c._id LIMIT 1) AS HasPesquisa, " +
							"     c.ValorTarifaBancaria," +
							" c.StatusSolicInat," +
							" c.StatusCliente," +
							" c.EmInativacao " +
							" ,(SELECT " +
							"         r.DataVisitaVDI " +
							"       FROM " +
							"          Rota r " +
							"       WHERE r.CodigoCliente = c._id) " +
							" FROM Cliente c " +
							" WHERE NOT c.ClienteFakeCadastradorGCAD" +
							" ORDER BY c.Nome",
					new String[]{String.valueOf(dia.getCodigo())});
			// One Cliente per row. An empty table gives an empty list, never null.
			while (cursor.moveToNext()) {
				lista.add(carregarClientePesquisa(cursor));
			}

			return lista;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Maps one row of SELECT_COLUNAS_ROTA plus the 23 appended columns into a ClienteResumo,
	 * advancing ind once per column. This read order is the contract with carregarResumo and
	 * carregarRota. Besides the cursor, each call issues one extra query through vendeuCerveja, so
	 * a route of N clients costs N additional queries.
	 */
	public ClienteResumo carregarDadosResumo(Cursor cursor) {
		int ind = 0;
		ClienteResumo clienteResumo = new ClienteResumo(cursor.getInt(ind++));
		clienteResumo.setNome(getString(cursor, ind++));
		clienteResumo.setCnpjCpf(getString(cursor, ind++));
		clienteResumo.setClienteGCAD(getBoolean(cursor, ind++));
		clienteResumo.setAtualizaTelefone(getBoolean(cursor, ind++));
		clienteResumo.setCelularObrigatorio(getBoolean(cursor, ind++));
		clienteResumo.setEndereco(getString(cursor, ind++));
		clienteResumo.setCategoria(getString(cursor, ind++));
		clienteResumo.setCodigoFormaPagamento(getInteger(cursor, ind++));
		clienteResumo.setTelefonePrincipal(getString(cursor, ind++));
		clienteResumo.setPositivado(getBoolean(cursor, ind++));
		clienteResumo.setNegativado(getBoolean(cursor, ind++));
		clienteResumo.setPedidoAgendado(getBoolean(cursor, ind++));
		clienteResumo.setLimiteCredito(getInteger(cursor, ind++));
		// Status columns are codes turned into enums by getByCodigo. Index 17 is the value
		// alterarStatusPesquisaThomas stores on Cliente.
		clienteResumo.setStatuCreditoAntecipado(StatusCreditoAntecipadoCliente.getByCodigo(getInteger(cursor, ind++)));
		clienteResumo.setStatuCreditoAntecipadoOE(StatusCreditoAntecipadoCliente.getByCodigo(getInteger(cursor, ind++)));
		clienteResumo.setRazao(getString(cursor, ind++));
		clienteResumo.setStatusPesquisaThomas(StatusPesquisaThomas.getByCodigo(getInteger(cursor, ind++)));
		clienteResumo.setComodatoLido(getBoolean(cursor, ind++));
		clienteResumo.setLatitude(getDouble(cursor, ind++));
		clienteResumo.setLongitude(getDouble(cursor, ind++));
		clienteResumo.setCodigoTarefa(getInteger(cursor, ind++));
		clienteResumo.setDescricaoTarefa(getString(cursor, ind++));
		clienteResumo.setTipoTarefa(getInteger(cursor, ind++));
		clienteResumo.setDiasEmAberto(getInteger(cursor, ind++));
		clienteResumo.setMaisVolume(getBoolean(cursor, ind++));
		clienteResumo.setDiasVisita(getString(cursor, ind++));
		// HasPesquisa is a COUNT, so any positive count means the client has PesquisaExecucao
		// rows.
		clienteResumo.setPesquisaExecucao(cursor.getInt(ind++) > 0);
		// Index 28 is emRota, and foraRota is its negation. Rows built with a constant 0 there
		// (other days in carregarRota, and the adiantados branch) end up marked fora da rota.
		clienteResumo.setForaRota(!getBoolean(cursor, ind++));
        clienteResumo.setAdiantado(getBoolean(cursor, ind++));
        // DiaSemana and Ordem are the placeholders 8 and 9999 in rows that do not come from a Rota
        // row: carregarResumo and the adiantados union branch.
        clienteResumo.setDiaSemana(getInteger(cursor, ind++));

		// As colunas de cobrança só são lidas quando a coluna Ordem não é nula
		if (getInteger(cursor, ind++) != null) {
			clienteResumo.setValorTarifaBancaria(getBigDecimal(cursor, ind++));
			clienteResumo.setTipoNegociacao(getInteger(cursor, ind++));
			clienteResumo.setDiasInadimplenciaVenda(getInteger(cursor , ind++));
			clienteResumo.setValorMaxVenda(getBigDecimal(cursor, ind++));
		} else {
			// Skips ValorTarifaBancaria, TipoNegociacao, DiasInadimplenteVenda and ValorMaxVenda,
			// so that PossuiDivida is still read from index 36.
			ind += 4;
		}

		clienteResumo.setPossuiDivida(getBoolean(cursor, ind++));
		clienteResumo.setPossuiComodato(getBoolean(cursor, ind++));
		clienteResumo.setPossuiConsignacao(getBoolean(cursor, ind++));
		clienteResumo.setStatusSolicitacao(getString(cursor, ind++));
		clienteResumo.setStatusCliente(getString(cursor, ind++));
		clienteResumo.setEmInativacao(getBoolean(cursor, ind++));
		clienteResumo.setPdvInativado(getBoolean(cursor, ind++));
		// DataVisitaVDI comes from the joined Rota in carregarRota, from a constant 0 in the
		// adiantados branch, and from a subquery in carregarResumo.
		clienteResumo.setDataVisitaVdi(getLong(cursor, ind++));
		clienteResumo.setGiroZero(getBoolean(cursor, ind++));
		clienteResumo.setCodigoTerritorio(getInteger(cursor, ind++));
		clienteResumo.setDescricaoTerritorio(getString(cursor, ind++));
		// Indexes 45 to 47 hold the territory code and the TerritorioElDorado description and
		// indicator. The last two are null when the territory has no TerritorioElDorado row.
		clienteResumo.setIndicadorEldorado(getBoolean(cursor, ind++));
		clienteResumo.setReversaoCerveja(getBoolean(cursor, ind++));
		// Filled by a separate vendeuCerveja query for this client, not from the cursor.
		clienteResumo.setVendeuCerveja(vendeuCerveja(clienteResumo.getCodigo()));
		// The pre-increment skips index 49, the column between ReversaoCerveja and PDVFullDigital.
		// That column is formaSolic in carregarResumo and a product-type count in carregarRota.
		// PDVFullDigital is then read at index 50.
		clienteResumo.setPdvFullDigital(getBoolean(cursor, ++ind));

		return clienteResumo;
	}

	/**
	 * Builds the summary of one client regardless of route. emRota is 1 only when a Rota row for
	 * the given day has ProximaVisita1 equal to today with its time removed, in epoch
	 * milliseconds. Adiantado, DiaSemana and Ordem are fixed at 0, 8 and 9999 to fill the
	 * positions carregarDadosResumo expects. If the client does not exist, a ClienteResumo holding
	 * only the id is returned instead of null.
	 */
	@Override
	public ClienteResumo carregarResumo(int idCliente, DiaSemana dia) {
		Cursor cursor = null;
		try {
			ClienteResumo cliente = new ClienteResumo(idCliente);
			// The appended list reproduces, in the same order, the 23 trailing columns
			// carregarRota adds, so both can share carregarDadosResumo.
			String rawQuery = SELECT_COLUNAS_ROTA
					+ " ,COALESCE((SELECT 1 FROM Rota r WHERE r.DiaSemana = ? AND r.CodigoCliente = c._id AND r.ProximaVisita1 = ? LIMIT 1), 0) emRota"
					+ " , 0 as Adiantado"
					+ " , 8 as DiaSemana "
					+ " , 9999 as Ordem "
					+ " , c.ValorTarifaBancaria "
					+ " , nrc.TipoNegociacao "
					+ " , c.DiasInadimplenteVenda "
					+ " , c.ValorMaxVenda "
					+ " , c.PossuiDivida "
					+ " , c.PossuiComodato "
					+ " , c.PossuiConsignacao "
					+ " , c.StatusSolicInat "
					+ " , c.StatusCliente "
					+ " , c.EmInativacao "
					+ " , c.PdvInativado "
					+ " , (SELECT r.DataVisitaVDI FROM Rota r WHERE r.CodigoCliente = c._id) "
					+ " , c.GiroZero"
					+ " , c.CodigoTerritorio "
					+ " , (SELECT te.Descricao FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS descricaoEldorado "
					+ " , (SELECT te.indicadorEldorado FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS indicadorEldorado "
					+ " , c.ReversaoCerveja "
					+ " , c.formaSolic "
					+ " , c.PDVFullDigital "

					+ " FROM Cliente c "
					+ " LEFT JOIN NegociacaoRealizadaCdp nrc ON nrc.CodigoCliente = c._id "
					+ " WHERE c._id = ? ";

			// Bind order follows the placeholders: the day code and today's time-stripped date for
			// emRota, then the client id for WHERE.
			cursor = super.rawQuery(rawQuery, new String[] {
					Integer.toString(dia.getCodigo()),
					String.valueOf(Data.removerHorario(new Date()).getTime()) ,
					Integer.toString(idCliente)
			});

			// A client with several NegociacaoRealizadaCdp rows produces several rows through the
			// LEFT JOIN, and only the first is mapped.
			if (cursor.moveToNext()) {
				cliente = carregarDadosResumo(cursor);
			}

			return cliente;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Loads the full ClienteInformacoes record, where whereClause names the column compared with
	 * the single argument. Its two callers pass c._id or c.CnpjCpf. It then reads every Rota row
	 * of the client for visit days. If no client matches, the object keeps the code its
	 * no-argument constructor set, and the Rota query runs with that value.
	 */
	private ClienteInformacoes carrega(final String whereClause, final String[] whereArg) {
		Cursor cursor = null, cursorDias = null;
		try {
			ClienteInformacoes cliente = new ClienteInformacoes();
			cursor = super.rawQuery("SELECT "
					+ "c._id, c.Nome,  c.Endereco, c.Complemento, c.RazaoSocial,  c.CnpjCpf, c.InscricaoEstadual,  c.CodigoFormaPagamento, c.Email, "
					+ " c.Celular, c.CodigoBairro, c.Bairro,  c.CodigoCidade, c.Cidade, c.Estado,  c.Cep, c.CodigoCategoria, c.Categoria,  "
					+ " c.Frequencia, c.InicioFrequenciaVisita, c.IndicadorComodatoLido,  c.clienteGCAD, c.atualizaTelefone, c.celularObrigatorio, c.GCADSync,  "
					+ " c.CodigoTarefa,c.DescricaoTarefa, c.TipoTarefa,c.DiasEmAberto, c.PrazoBlackList, c.MotivoBlackList, c.PrazoPreAprovado, c.StatusTarefa, "
					+ " c.LimiteDesconto, c.CodigoTerritorio,  c.FormaSolic, c.PrazoSolic, c.FormaAprov, c.PrazoAprov, c.FormaAtual, c.PrazoAtual, "
					+ " c.JustifAprov, c.StSolicitacao, c.QtProtesto, c.VlProtesto, c.QtAcoesJudiciais, c.VlAcoesJudiciais, "
					+ " c.QtFalenciasConcord, c.QtRefin, c.VlRefin, c.QtPertInsucessoEmp, c.QtAcheiCcf, c.VlAcheiCcf, c.QtPefin, c.VlPefin, "
					+ " c.QtConvDevedores, c.VlConvDevedores, c.PrTitulosAtraso, c.ApresentarRisco, c.NotificarRetorno, c.DtNotificacao, "
					+ " c.FaltaDocs, c.FaltaCPF, c.FaltaRG, c.FaltaCompRes, c.CodigoClasseRisco , dtRetornoSerasa, "
					+ " (SELECT te.Descricao FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS descricaoEldorado "
					+ "FROM Cliente c "
					+ "WHERE " + whereClause + " = ?", whereArg);
			// Only the first matching row is mapped.
			if (cursor.moveToNext()) {

				cliente.setCodigo(cursor.getInt(0));
				cliente.setNome(getString(cursor, 1));
				cliente.setEndereco(getString(cursor, 2));
				cliente.setComplemento(getString(cursor, 3));
				cliente.setRazaoSocial(getString(cursor, 4));
				cliente.setCnpjCpf(getString(cursor, 5));
				cliente.setInscricaoEstadual(getString(cursor, 6));
				cliente.setCodigoFormaPagamento(getInteger(cursor, 7));
				cliente.setEmail(getString(cursor, 8));
				cliente.setCelular(getString(cursor, 9));
				cliente.setCodigoBairro(cursor.getInt(10));
				cliente.setBairro(getString(cursor, 11));
				cliente.setCodigoCidade(cursor.getInt(12));
				cliente.setCidade(getString(cursor, 13));
				cliente.setEstado(getString(cursor, 14));
				cliente.setCep(getInteger(cursor, 15));
				cliente.setCodigoCategoria(getInteger(cursor, 16));
				cliente.setCategoria(getString(cursor, 17));
				cliente.setFrequencia(getString(cursor, 18));
				cliente.setDataInicio(getDate(cursor, 19));
				cliente.setComodatoLido(getBoolean(cursor, 20));
				cliente.setClienteGCAD(getBoolean(cursor, 21));
				cliente.setAtualizaTelefone(getBoolean(cursor, 22));
				cliente.setCelularObrigatorio(getBoolean(cursor, 23));
				cliente.setGCADSync(getBoolean(cursor, 24));
				cliente.setCodigoTarefa(getInteger(cursor, 25));
				cliente.setDescricaoTarefa(getString(cursor, 26));
				cliente.setTipoTarefa(getInteger(cursor, 27));
				cliente.setDiasEmAberto(getInteger(cursor, 28));
				cliente.setPrazoBlackList(getInteger(cursor, 29));
				cliente.setMotivoBlackList(getString(cursor, 30));
				cliente.setPrazoPreAprovado(getInteger(cursor, 31));
				cliente.setStatusTarefa(getString(cursor, 32));
				cliente.setLimiteDesconto(getInteger(cursor, 33));

				// From CodigoTerritorio onward, reads use a running index, but the positions still
				// follow the SELECT list exactly.
				int index = 34;

				// A null CodigoTerritorio is stored as 0.
				cliente.setCodigoTerritorio(getInteger(cursor, index) != null ? getInteger(cursor, index) : 0);
				index++;
				// Read by alias rather than by position, because descricaoEldorado is the last
				// column, after dtRetornoSerasa. The running index is not advanced for it.
				cliente.setDescricaoTerritorio(getString(cursor, cursor.getColumnIndex("descricaoEldorado")));
				// FormaSolic, FormaAprov and FormaAtual are codes converted by
				// FormaAprovEnum.getByCodigo. getIntegerOrDefault supplies the value used when the
				// column is null.
				cliente.setFormaSolic(FormaAprovEnum.getByCodigo(getIntegerOrDefault(cursor, index++)));
				cliente.setPrazoSolic(getInteger(cursor, index++));
				cliente.setFormaAprov(FormaAprovEnum.getByCodigo(getIntegerOrDefault(cursor, index++)));
				cliente.setPrazoAprov(getInteger(cursor, index++));
				cliente.setFormaAtual(FormaAprovEnum.getByCodigo(getIntegerOrDefault(cursor, index++)));
				cliente.setPrazoAtual(getInteger(cursor, index++));
				cliente.setJustifAprov(getString(cursor, index++));
				cliente.setStSolicitacao(getString(cursor, index++));
				cliente.setQtProtesto(getInteger(cursor, index++));
				cliente.setVlProtesto(getInteger(cursor, index++));
				cliente.setQtAcoesJudiciais(getInteger(cursor, index++));
				cliente.setVlAcoesJudiciais(getInteger(cursor, index++));
				cliente.setQtFalenciasConcord(getInteger(cursor, index++));
				cliente.setQtRefin(getInteger(cursor, index++));
				cliente.setVlRefin(getInteger(cursor, index++));
				cliente.setQtPertInsucessoEmp(getInteger(cursor, index++));
				cliente.setQtAcheiCcf(getInteger(cursor, index++));
				cliente.setVlAcheiCcf(getInteger(cursor, index++));
				cliente.setQtPefin(getInteger(cursor, index++));
				cliente.setVlPefin(getInteger(cursor, index++));
				cliente.setQtConvDevedores(getInteger(cursor, index++));
				cliente.setVlConvDevedores(getInteger(cursor, index++));
				cliente.setPrTitulosAtraso(getInteger(cursor, index++));
				cliente.setApresentarRisco(getString(cursor, index++));
				cliente.setNotificarRetorno(getString(cursor, index++));
				cliente.setDtNotificacao(getInteger(cursor, index++));
				cliente.setFaltaDocs(getString(cursor, index++));
				cliente.setFaltaCPF(getString(cursor, index++));
				cliente.setFaltaRG(getString(cursor, index++));
				cliente.setFaltaCompRes(getString(cursor, index++));
				cliente.setCodigoClasseRisco(getInteger(cursor, index++));
				cliente.setDtRetornoSerasa(getInteger(cursor, index++));
			}

			// This query runs even when the client query found no row.
			String query = " SELECT	r.DiaSemana, " +
					"r.ProximaVisita1, " +
					"r.ProximaVisita2 " +
					"FROM Rota r " +
					"WHERE r.CodigoCliente = ?";

			cursorDias = super.rawQuery(query, new String[]{Integer.toString(cliente.getCodigo())});

			// A client can have several Rota rows. Each one adds its DiaSemana, while
			// ProximaVisita1 and ProximaVisita2 are overwritten, so the last row read wins.
			while (cursorDias.moveToNext()) {
				cliente.addDiaSemanaVisita(getInteger(cursorDias, 0));
				cliente.setProximaVisita1(getDate(cursorDias, 1));
				cliente.setProximaVisita2(getDate(cursorDias, 2));
			}

			return cliente;
		} finally {

			// Both cursors are closed even if the first query or the mapping throws.
			fecharObjetos(cursorDias);
			fecharObjetos(cursor);
		}
	}

	@Override
	public ClienteInformacoes carregarInformacoesCnpj(final String cnpj) {
		// Matches CnpjCpf against the text passed in, bound as a string.
		return carrega("c.CnpjCpf", new String[]{cnpj});
	}

	@Override
	public ClienteInformacoes carregarInformacoes(final int idCliente) {
		// Looks the client up by primary key.
		return carrega("c._id", new String[]{String.valueOf(idCliente)});
	}

	/**
	 * Returns the raw Nome column, without the RazaoSocial fallback used elsewhere, or null when
	 * the client is absent.
	 */
	@Override
	public String carregarNome(int codigoCliente) {
		Cursor cursor = null;
		try {
			String sql = "SELECT Nome FROM Cliente " +
					"WHERE _id = ?";

			cursor = super.rawQuery(sql, new String[]{Integer.toString(codigoCliente)});

			if (cursor.moveToNext())
				return getString(cursor, 0);

			return null;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Uses the client's first ClienteSegmento row to look up Segmento. Returns true only when that
	 * segment has AcrescimoRobinHood set and diasAtraso is at most AcrescimoAteDia. Example: with
	 * AcrescimoAteDia 10, 10 days late gives true and 11 gives false. No segment, no Segmento row,
	 * or the flag turned off all give false.
	 */
	@Override
	public boolean possuiPrazoEspecial(int codigoCliente, int diasAtraso) {
		Cursor cursor = null, cursorAux = null;
		try {
			cursor = super.rawQuery(" SELECT " +
							"   CodigoSegmento " +
							"FROM ClienteSegmento " +
							"WHERE " +
							"    CodigoCliente = ?",
					new String[] {
							Integer.toString(codigoCliente)
					});

			// Only the first segment row is considered if the client has several.
			if (cursor.moveToNext()) {
				cursorAux = super.rawQuery(" SELECT " +
								"   AcrescimoRobinHood, " +
								"   AcrescimoAteDia " +
								"FROM Segmento " +
								"WHERE " +
								"    _id = ?",
						new String[] {
								Integer.toString(getInteger(cursor, 0))
						});

				if (cursorAux.moveToNext()) {
					boolean acrescimoRobinHood = getBoolean(cursorAux, 0);
					Integer acrescimoAteDia = getInteger(cursorAux, 1);
					if (acrescimoRobinHood) {
						return (diasAtraso <= acrescimoAteDia);
					}
				}
			}

			return false;
		} finally {
			fecharObjetos(cursor);
			fecharObjetos(cursorAux);
		}
	}

	/**
	 * Builds a JSON object with the keys nome, celular and email. A null email becomes an empty
	 * string, and an absent client yields an empty object.
	 */
	@Override
	public JSONObject carregarDadosClienteTituloAberto(int codigoCliente) throws JSONException {
		Cursor cursor = null;
		try {
			cursor = super.rawQuery(" SELECT " +
							"  Nome, " +
							"  Celular, " +
							"    EmailCobranca " +
							"FROM Cliente " +
							"WHERE " +
							"    _id = ?",
					new String[] {
							Integer.toString(codigoCliente)
					});

			JSONObject jsonObject = new JSONObject();

			if (cursor.moveToNext()) {
				jsonObject.put("nome", cursor.getString(0));
				jsonObject.put("celular", cursor.getString(1));
				jsonObject.put("email", cursor.getString(2) != null ? cursor.getString(2) : "");
			}

			return jsonObject;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Returns, in ascending order, the epoch-millisecond dates among the next seven days whose
	 * weekday the client's recebeEntrega flags accept. Returns null when the client does not
	 * exist. Example: on a Friday with only Segunda and Quinta set, offset 3 (Monday) and offset 6
	 * (Thursday) are returned.
	 */
	@Override
	public List<Long> carregarDatasEntrega(int codigoCliente) {
		String []args = new String[] { Integer.toString(codigoCliente) };
		Cursor cursor = null;
		try {
			cursor = super.rawQuery(" SELECT " +
							"recebeEntregaSegunda, " +
							"recebeEntregaTerca, " +
							"recebeEntregaQuarta, " +
							"recebeEntregaQuinta, " +
							"recebeEntregaSexta," +
							"recebeEntregaSabado, " +
							"recebeEntregaDomingo " +
							"FROM Cliente " +
							" WHERE _id = ?",
					args);

			// A missing client returns null rather than an empty list; carregarDataEntrega treats
			// both the same way.
			if (cursor.moveToNext()) {
				Calendar calendar = new GregorianCalendar();

				// Keys are Calendar.DAY_OF_WEEK constants, so the lookup below can use
				// calendar.get directly. All seven keys are filled, so get never returns null.
				Map<Integer, Boolean> datas = new HashMap<Integer, Boolean>();
				datas.put(Calendar.MONDAY, getBoolean(cursor, 0));
				datas.put(Calendar.TUESDAY, getBoolean(cursor, 1));
				datas.put(Calendar.WEDNESDAY, getBoolean(cursor, 2));
				datas.put(Calendar.THURSDAY, getBoolean(cursor, 3));
				datas.put(Calendar.FRIDAY, getBoolean(cursor, 4));
				datas.put(Calendar.SATURDAY, getBoolean(cursor, 5));
				datas.put(Calendar.SUNDAY, getBoolean(cursor, 6));

				List<Long> dias = new ArrayList<Long>();
				Date hoje = new Date();

				// x runs from 1 to 7 inclusive, and each weekday appears once, so at most seven
				// dates are returned.
				for ( int x = DIA_CALCULO_DISPONIBILIDADE_DATA; x < QTD_DISPONIBILIDADE_DATA + 1; x++) {
					// The weekday is taken from the instant Data.incremetarDia returns, in the
					// GregorianCalendar's default time zone.
					long time = Data.incremetarDia(hoje, x).getTime();

					calendar.setTimeInMillis(time);

					int diaSemana = calendar.get(Calendar.DAY_OF_WEEK);

					if (datas.get(diaSemana)) {
						dias.add(time);
					}
				}

				return dias;
			}

			return null;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Loads a lighter Cliente with emRota for the given day mapped to foraRota. Returns null when
	 * the id does not exist.
	 */
	@Override
	public Cliente carregar(int idCliente, DiaSemana dia) {
		Cursor cursor = null;
		try {
			Cliente cliente = null;
			// The id is bound twice, once for the TelefonePrincipal subquery and once for WHERE,
			// with the day code between them to match the placeholder order.
			cursor = super.rawQuery(" SELECT " +
							"    _id, " +
							"    COALESCE(NULLIF(TRIM(Nome), ''), RazaoSocial)," +
							"    RazaoSocial, " +
							"     (SELECT t.Telefone FROM ClienteTelefone t WHERE t.CodigoCliente = ? LIMIT 1) TelefonePrincipal," +
							"    Endereco," +
							"    Categoria," +
							"    CodigoCategoria," +
							"    LimiteCredito," +
							"    LerGps," +
							"    LerEtiqueta," +
							"    CodigoBarras," +
							"    CodigoFormaPagamento " +
							"     ,COALESCE((SELECT 1 FROM Rota r WHERE r.DiaSemana = ? AND r.CodigoCliente = c._id LIMIT 1), 0) emRota" +
							", clienteGCAD " +
							" FROM Cliente c " +
							" WHERE  _id = ?",
					new String[] {
							Integer.toString(idCliente),
							Integer.toString(dia.getCodigo()),
							Integer.toString(idCliente) });

			if(cursor.moveToNext()){
				cliente = carregarCliente(cursor);
			}
			return cliente;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Positional reader for the twelve columns of listarClientesPesquisa. The last column,
	 * DataVisitaVDI, is read without advancing ind.
	 */
	private Cliente carregarClientePesquisa(Cursor cursor) {
		int ind = 0;
		Cliente cliente = new Cliente(cursor.getInt(ind++));
		cliente.setNome(getString(cursor, ind++));
		cliente.setEndereco(getString(cursor, ind++));
		cliente.setForaRota(!getBoolean(cursor, ind++));
		cliente.setMaisVolume(getBoolean(cursor, ind++));
		cliente.setClienteGCAD(getBoolean(cursor, ind++));
		cliente.setPesquisaExecucao(getBoolean(cursor, ind++));
		cliente.setValorTarifaBancaria(getBigDecimal(cursor, ind++));
		cliente.setStatusSolicitacao(getString(cursor, ind++));
		cliente.setStatusCliente(getString(cursor, ind++));
		cliente.setEmInativacao(getBoolean(cursor, ind++));
		cliente.setDataVisitaVdi(getLong(cursor, ind));
		return cliente;
	}

	/**
	 * Positional reader for the fourteen columns of carregar. CodigoCategoria, LimiteCredito and
	 * CodigoFormaPagamento use cursor.getInt, so a SQL NULL arrives as 0 instead of null.
	 */
	private Cliente carregarCliente(Cursor cursor) {
		int ind = 0;
		Cliente cliente = new Cliente(cursor.getInt(ind++));
		cliente.setNome(getString(cursor, ind++));
		cliente.setRazaoSocial(getString(cursor, ind++));
		cliente.setTelefonePrincipal(getString(cursor, ind++));
		cliente.setEndereco(getString(cursor, ind++));
		cliente.setCategoria(getString(cursor, ind++));
		cliente.setCodigoCategoria(cursor.getInt(ind++));
		cliente.setLimiteCredito(cursor.getInt(ind++));
		cliente.setLerGps(getBooleanOpcional(cursor, ind++));
		cliente.setLerEtiqueta(getBooleanOpcional(cursor, ind++));
		cliente.setCodigoBarras(getString(cursor, ind++));
		cliente.setCodigoFormaPagamento(cursor.getInt(ind++));
		cliente.setForaRota(!getBoolean(cursor, ind++));
		cliente.setClienteGCAD(getBoolean(cursor, ind));
		return cliente;
	}

	/**
	 * Combines the client's LerEtiqueta and LerGps flags with its ControleVisita row. Without a
	 * visit row, the COALESCE defaults give etiqueta not read, timeout 1 and visit id 0. A missing
	 * client returns a ClienteAuditoria with only the code.
	 */
	@Override
	public ClienteAuditoria carregarAuditoria(int codigoCliente) {
		Cursor cursor = null;
		try {
            ClienteAuditoria clienteAuditoria = new ClienteAuditoria(codigoCliente);
            String query = new String();

            query = " SELECT "
                    + "     c._id, "
                    + " c.LerEtiqueta, "
                    + " COALESCE(cv.IndicadorEtiquetaLida, 0), "
                    + " c.LerGps, "
                    + " COALESCE(cv.IndicadorTimeoutGps, 1), "
                    + " COALESCE(cv._id, 0) "
                    + " FROM Cliente c "
                    + " LEFT JOIN ControleVisita cv ON "
                    + "    cv.CodigoCliente = c._id"
                    + " WHERE "
                    + "     c._id = ?";

            cursor = super.rawQuery(query, new String[] { Integer.toString(codigoCliente) });

            // With several ControleVisita rows, only the first joined row is used.
            if (cursor.moveToNext()) {
                clienteAuditoria = carregarDadosAuditoria(cursor);
            }
            return clienteAuditoria;
        } finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Reads the six columns in order. gpsLido is the negation of IndicadorTimeoutGps, and auditado
	 * is read from the ControleVisita id, which is 0 when no visit row exists.
	 */
	private ClienteAuditoria carregarDadosAuditoria(Cursor cursor) {
		int ind = 0;
		ClienteAuditoria auditoria = new ClienteAuditoria(cursor.getInt(ind++));
		auditoria.setLerEtiqueta(getBoolean(cursor, ind++));
		auditoria.setEtiquetaLida(getBoolean(cursor, ind++));
		auditoria.setLerGps(getBoolean(cursor, ind++));
		auditoria.setGpsLido(!getBoolean(cursor, ind++));
		auditoria.setAuditado(getBoolean(cursor, ind));
		return auditoria;
	}

	@Override
    public Rota carregarRota(DiaSemana diaSemana, DiaSemana hoje) {
        Cursor cursor = null;
        try {
            List<String> args = new ArrayList<String>();
            String rawQuery = SELECT_COLUNAS_ROTA;

			// emRota is a constant because WHERE already limits rows to this day's route. Those
			// rows count as em rota only when the day asked for is today.
			if (diaSemana.equals(hoje)) {
				rawQuery += ", 1 as emRota";
			} else {
				rawQuery += ", 0 as emRota";
			}

			// These 22 columns after emRota must match, in count and order, the list in
			// carregarResumo and in the union branch below.
			rawQuery += ", r.Adiantado"
					+ ", r.DiaSemana"
					+ ", r.Ordem"
					+ ", c.ValorTarifaBancaria"
					+ ", nrc.TipoNegociacao"
					+ ", c.DiasInadimplenteVenda"
					+ ", c.ValorMaxVenda"
					+ ", c.PossuiDivida"
					+ ", c.PossuiComodato"
					+ ", c.PossuiConsignacao"
					+ ", c.StatusSolicInat"
					+ ", c.StatusCliente"
					+ ", c.EmInativacao"
					+ ", c.PdvInativado"
					+ ", r.DataVisitaVDI"
					+ ", c.GiroZero"
					+ ", c.CodigoTerritorio"
					+ ", (SELECT te.Descricao FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS descricaoEldorado"
                    + ", (SELECT te.indicadorEldorado FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS indicadorEldorado"
					+ ", c.ReversaoCerveja"
					+ ", (SELECT COUNT(po.CodigoTipoProduto) FROM Pedido p INNER JOIN ItemPedido ip on p._id = ip.CodigoPedido INNER JOIN Produto po on ip.CodigoProduto = po._id WHERE p.CodigoCliente = c._id AND po.CodigoTipoProduto = 1)"
					+ ", c.PDVFullDigital"

					+ " FROM Cliente c "
					+ " INNER JOIN Rota r ON r.CodigoCliente = c._id "
					+ " LEFT JOIN NegociacaoRealizadaCdp nrc ON nrc.CodigoCliente = c._id "
					+ " WHERE NOT c.ClienteFakeCadastradorGCAD "
					+ " AND r.DiaSemana = ? AND ((r.ProximaVisita1 BETWEEN ? AND ?) OR (r.ProximaVisita2 BETWEEN ? AND ? ) )";

            // Arguments are added in placeholder order: the day, then the lower and upper bounds
            // for ProximaVisita1, then the same two bounds for ProximaVisita2.
            args.add(Integer.toString(diaSemana.getCodigo()));

			// Intervalo de um dia antes e depois do momento atual
			long milliSecondsADay = TimeUnit.DAYS.toMillis(1L);
			long currentTime = System.currentTimeMillis();

            // Example: at now = 1,000,000,000,000 ms the window is 999,913,600,000 to
            // 1,000,086,400,000. Any visit stamped within 24 hours before or after now qualifies.
            long lowerDate = currentTime - milliSecondsADay;
            long upperDate = currentTime + milliSecondsADay;

            args.add(String.valueOf(lowerDate));
            args.add(String.valueOf(upperDate));
            args.add(String.valueOf(lowerDate));
            args.add(String.valueOf(upperDate));

			// No dia atual inclui os clientes adiantados (positivados ou com pedido agendado)
			if (diaSemana.equals(hoje)) {
				// The added branch takes clients with a ControleVisita row that has no
				// CodigoNaoPositivacao and that are positivado or have a scheduled order. They
				// must also have no Rota row for this day, or one whose ProximaVisita1 is still in
				// the future. These rows carry Adiantado 1 and placeholders 8, 9999 and 0 for
				// DiaSemana, Ordem and DataVisitaVDI.
				rawQuery += " UNION ";
				rawQuery += SELECT_COLUNAS_ROTA
					+ "     , 0 as emRota "
					+ "     , 1 as Adiantado "
					+ "     , 8 as DiaSemana "
					+ "     , 9999 as Ordem "
					+ "     , c.ValorTarifaBancaria "
					+ "     , nrc.TipoNegociacao "
					+ "     , c.DiasInadimplenteVenda "
					+ "     , c.ValorMaxVenda "
					+ "     , c.PossuiDivida "
					+ "     , c.PossuiComodato "
					+ "     , c.PossuiConsignacao "
					+ "     , c.StatusSolicInat "
					+ "     , c.StatusCliente "
					+ "     , c.EmInativacao "
					+ "     , c.PdvInativado "
					+ "     , 0 "
					+ "     , c.GiroZero"
					+ "     , c.CodigoTerritorio "
					+ "     , (SELECT te.Descricao FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS descricaoEldorado "
					+ "     , (SELECT te.indicadorEldorado FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS indicadorEldorado "
					+ "     , c.ReversaoCerveja "
					+ "     , (SELECT COUNT(po.CodigoTipoProduto) FROM Pedido p INNER JOIN ItemPedido ip on p._id = ip.CodigoPedido INNER JOIN Produto po on ip.CodigoProduto = po._id WHERE p.CodigoCliente = c._id AND po.CodigoTipoProduto = 1) "
					+ "     , c.PDVFullDigital "
					+ " FROM Cliente c "
					+ " INNER JOIN ControleVisita cv ON ( "
					+ "     cv.CodigoCliente = c._id "
					+ " ) "
					+ " LEFT JOIN NegociacaoRealizadaCdp nrc ON nrc.CodigoCliente = c._id "
					+ " WHERE NOT c.ClienteFakeCadastradorGCAD "
					+ "     AND cv.CodigoNaoPositivacao IS NULL AND ( "
					+ "         IndicadorPositivado = 1 "
					+ "         OR IndicadorPedidoAgendado = 1 "
					+ "     ) "
					+ "     AND (c._id NOT IN ( "
					+ "         SELECT r.CodigoCliente "
					+ "         FROM Rota r "
					+ "         WHERE r.DiaSemana = ? "
					+ "     ) "
					+ "     OR c._id IN ( "
					+ "         SELECT r.CodigoCliente "
					+ "          FROM Rota r "
					+ "          WHERE r.DiaSemana = ? AND r.ProximaVisita1 > ? ))";

				// Union placeholders in order: the day twice for the two Rota subqueries, then a
				// fresh current time for ProximaVisita1 > ?, taken a little later than currentTime
				// above.
				args.add(Integer.toString(diaSemana.getCodigo()));
				args.add(Integer.toString(diaSemana.getCodigo()));
				args.add(String.valueOf(System.currentTimeMillis()));
			}

            // ORDER BY applies to the whole union, so rows with Ordem 9999 come after real route
            // positions.
            rawQuery += " ORDER BY Ordem ";

            cursor = super.rawQuery(rawQuery, args.toArray(new String[args.size()]));

            List<ClienteResumo> adiantadosList = new ArrayList<ClienteResumo>();

            Rota rota = new Rota(diaSemana);

			while (cursor.moveToNext()) {
				ClienteResumo clienteResumo = carregarDadosResumo(cursor);

                // Adiantado rows are held back and added after the loop, so they follow every
                // scheduled client whatever order the cursor returned.
                if (clienteResumo.isAdiantado()) {
                    adiantadosList.add(clienteResumo);
                } else {
                    rota.adicionarCliente(clienteResumo);
                }
            }

            if (!adiantadosList.isEmpty()) {
				for (ClienteResumo clienteResumo : adiantadosList) {
					rota.adicionarCliente(clienteResumo);
				}
			}

			return rota;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * True when dataVisita is less than one whole day from now in either direction.
	 * TimeUnit.convert truncates, so 23 hours 59 minutes gives 0 days and true, while exactly 24
	 * hours gives 1 and false.
	 */
	private static boolean isMenosQueUmDiaIntervalo(Date dataVisita) {
		long dataEmMilliseconds = System.currentTimeMillis() - dataVisita.getTime();
		long diasRestantes = Math.abs(dataEmMilliseconds);
		long convertedDateInDays = TimeUnit.DAYS.convert(diasRestantes, TimeUnit.MILLISECONDS);

		return convertedDateInDays <= 0;
	}

	/**
	 * Lists each client that has at least one Pedido, sorted by the display name: Nome, or
	 * RazaoSocial when Nome is blank. diaRota takes the DiaSemana of one Rota row of the client.
	 */
	@Override
	public List<Cliente> listarComPedido() {
		Cursor cursor = null;
		try {
			// DISTINCT collapses the one-row-per-Pedido output of the join into one row per
			// client.
			String rawQuery = "SELECT DISTINCT c._id, " +
					"                COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial), " +
					"        c.clienteGCAD, " +
					"        (SELECT r.DiaSemana " +
					"          FROM Rota r " +
					"           WHERE r.CodigoCliente = c._id) diaRota, c.LimiteCredito" +
					" FROM Cliente c " +
					" INNER JOIN Pedido p ON p.CodigoCliente = c._id " +
					" ORDER BY COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial) ";

			List<Cliente> listaClientes;

			cursor = super.rawQuery(rawQuery, null);

			listaClientes = new ArrayList<Cliente>();

			while (cursor.moveToNext()) {
				Cliente cliente = new Cliente(cursor.getInt(0));
				cliente.setNome(cursor.getString(1));
				cliente.setClienteGCAD(getBoolean(cursor, 2));
				// A client with no Rota row gets 0 instead of null.
				cliente.setDiaSemanaRota(cursor.getString(3) != null ? getInteger(cursor, 3) : 0);
				cliente.setLimiteCredito(getInteger(cursor, 4));

				listaClientes.add(cliente);
			}

			return listaClientes;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * True when the client has an unscheduled order whose NaturezaOperacao has
	 * IndicadorFaturamento 1 and whose CodigoParametroPedidoCreditoAntecipado is null or the VENDA
	 * code. This is the same test as IndicadorPositivado in SELECT_COLUNAS_ROTA.
	 */
	@Override
	public boolean isPositivado(int codigoCliente) {
		Cursor cursor = null;
		try {
			String sql = " SELECT "
					+ "     1 "
					+ " FROM Pedido p "
					+ " INNER JOIN NaturezaOperacao no ON "
					+ "  no._id = p.CodigoNaturezaOperacao "
					+ " WHERE "
					+ "     p.CodigoCliente = ? "
					+ "     AND p.DataAgendamento IS NULL "
					+ "     AND no.IndicadorFaturamento = 1 "
					+ "     AND ( "
					+ "         p.CodigoParametroPedidoCreditoAntecipado IS NULL "
					+ "         OR p.CodigoParametroPedidoCreditoAntecipado = " + TipoPedidoCreditoAntecipado.VENDA.getCodigo()
					+ "     ) "
					+ " LIMIT 1 ";

			cursor = super.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			// LIMIT 1 caps the result, so getCount is 0 or 1.
			cursor.moveToNext();
			return cursor.getCount() > 0;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * True when any order of the client has a DataAgendamento, the same test as
	 * IndicadorPedidoAgendado in SELECT_COLUNAS_ROTA.
	 */
	@Override
	public boolean possuiPedidoAgendado(int codigoCliente) {
		Cursor cursor = null;
		try {
			String sql = " SELECT 1 "
						+ " FROM Pedido p "
						+ " WHERE "
						+ "     p.CodigoCliente = ? "
						+ "     AND p.DataAgendamento IS NOT NULL "
						+ " LIMIT 1 ";

			cursor = super.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });
			cursor.moveToNext();
			return cursor.getCount() > 0;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public void alterarIndicadorDescarga(int codigoCliente) {
		// Sets IndicadorDescarregar, which is what listarClientesDescarga selects on.
		ContentValuesVendas values = new ContentValuesVendas(1);
		values.put("IndicadorDescarregar", true);
		alterar(codigoCliente, values);
	}

	@Override
	public void alterarStatusPesquisaThomas(int codigoCliente, StatusPesquisaThomas status) {
		// The stored code is what SELECT_COLUNAS_ROTA reads back. carregarStatusPesquisaThomas
		// derives its answer from the PesquisaThomas tables instead of this column.
		ContentValuesVendas values = new ContentValuesVendas(1);
		values.put("StatusPesquisaThomas", status.getCodigo());
		alterar(codigoCliente, values);
	}

	/**
	 * Single-row update of Cliente by _id, shared by the two flag setters above.
	 */
	private void alterar(final int codigoCliente, final ContentValuesVendas values) {
		String whereClause = "_id = ?";
		String[] whereArgs = new String[] { String.valueOf(codigoCliente) };
		super.update("Cliente", values.getContetValues(), whereClause, whereArgs);
	}

	/**
	 * Returns the ids of clients flagged by alterarIndicadorDescarga, excluding
	 * ClienteFakeCadastradorGCAD rows. The array is sized from getCount before the loop, so every
	 * slot is filled.
	 */
	@Override
	public int[] listarClientesDescarga() {
		Cursor cursor = null;
		try {
			String rawQuery =
					" SELECT " +
							"	_id " +
							" FROM Cliente " +
							" WHERE NOT ClienteFakeCadastradorGCAD " +
							" AND	IndicadorDescarregar = 1";

			String args[] = new String[] { };
			cursor = super.rawQuery(rawQuery, args);

			int[] clientes = new int[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				clientes[i] = cursor.getInt(0);
				i++;
			}

			return clientes;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Client codes with at least one Rota row for the day. GROUP BY keeps each code once.
	 */
	@Override
	public List<Integer> listarClienteRota(DiaSemana dia) {
		Cursor cursor = null;
		try {
			String rawQuery =
					" SELECT CodigoCliente " +
							" FROM Rota " +
							" WHERE DiaSemana = ? " +
							" GROUP BY CodigoCliente ";

			String args[] = new String[] { Integer.toString(dia.getCodigo()) };
			cursor = super.rawQuery(rawQuery, args);

			List<Integer> clientes = new ArrayList<Integer>();
			while (cursor.moveToNext()) {
				clientes.add(cursor.getInt(0));
			}
			return clientes;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public StatusPesquisaThomas carregarStatusPesquisaThomas(int codigoCliente) {
		Cursor cursor = null;

		try {
			// Formatting with "?" turns the %s placeholder into a bind parameter for the client
			// code.
			String sql = String.format(SELECT_STATUS_PESQUISA_THOMAS, "?");

			cursor = super.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });

			if (cursor.moveToNext()) {
				Integer codigo = cursor.getInt(0);
				return StatusPesquisaThomas.getByCodigo(codigo);
			}

			// No row means the client has no PesquisaThomasCliente entry marked
			// IndicadorPesquisavelViaPedido 1.
			return StatusPesquisaThomas.NAO_PESQUISAVEL_VIA_PEDIDO;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * A missing client and a null StatusCreditoAntecipado both map to NAO_PARTICIPANTE, because
	 * WHERE drops rows with a null status.
	 */
	@Override
	public StatusCreditoAntecipadoCliente getStatusCreditoAntecipado(int codigoCliente) {
		Cursor cursor = null;
		try {
			String rawQuery =
				" SELECT StatusCreditoAntecipado " +
				"     FROM Cliente WHERE " +
				"    _id = ? AND StatusCreditoAntecipado IS NOT NULL";

			cursor = super.rawQuery(rawQuery, new String[] { Integer.toString(codigoCliente) });

			if (cursor.moveToFirst()) {
				return StatusCreditoAntecipadoCliente.getByCodigo(cursor.getInt(0));
			}

			return StatusCreditoAntecipadoCliente.NAO_PARTICIPANTE;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public void alterarIndicadorComodatoLido(int codigo) {
		ContentValuesVendas values = new ContentValuesVendas(1);
		values.put("IndicadorComodatoLido", true);

		String whereClause = "_id = ?";
		String[] whereArgs = new String[] { Integer.toString(codigo) };

		super.update("Cliente", values.getContetValues(), whereClause, whereArgs);
	}

	@Override
	public boolean isAdesaoCreditoAntecipadoPendente(int codigoCliente) {
		Cursor ac = null;
		try {
			String sql = " SELECT " +
							"    cca.CodigoGrupoProdutoVenda, "  +
							"    pca.IndicadorCreditoAntecipadoOutrasEmbalagens, " +
							"    cca.Status, " +
							"    COALESCE(mnaca.IndicadorReversivel, 1) " +
							" FROM Cliente c " +
							" JOIN ProdutoCreditoAntecipado pca ON ( " +
							"    pca.CodigoGrupoProdutoVenda = cca.CodigoGrupoProdutoVenda " +
							") " +
							" JOIN ClienteCreditoAntecipado cca ON ( " +
							"    cca.CodigoCliente = c._id " +
							" ) " +
							" LEFT JOIN MotivoNaoAdesaoCreditoAntecipado mnaca ON ( " +
							"    mnaca._id = cca.CodigoMotivoNaoAdesao " +
							" ) " +
							" LEFT JOIN Pedido p ON ( " +
							"    p.CodigoCliente = c._id " +
							"    AND p.AceiteIncrementoPrazo = 1 " +
							" ) " +
							" WHERE " +
							"    c._id = ? " +
							"    AND p._id IS NULL" ;

			ac = super.rawQuery(sql, new String[] { Integer.toString(codigoCliente) });
			boolean isPendente = false;

			// Stops at the first pending row, so the status-3 assignment only runs while
			// isPendente is still false.
			while (!isPendente && ac.moveToNext()) {
				int codigoGrupoProduto = ac.getInt(0);
				boolean isOutrasEmbalagens = getBoolean(ac, 1);
				int status = ac.getInt(2);
				boolean isMotivoNaoAdesaoReversivel = getBoolean(ac, 3);

				// Status 1 is pending. Status 2 is pending unless the group code is non-zero and
				// IndicadorCreditoAntecipadoOutrasEmbalagens is off. Status 3 is pending when its
				// motive is reversible, and no motive counts as reversible through COALESCE. Any
				// other status leaves the result unchanged. Example: status 2 with group 5 and the
				// flag off is not pending, but with group 0 it is.
				switch (status) {
					case 1:
						isPendente = true;
						break;
					case 2:
						if (codigoGrupoProduto != 0 && !isOutrasEmbalagens) {
							break;
						} else {
							isPendente = true;
							break;
						}
					case 3:
						isPendente = isMotivoNaoAdesaoReversivel;
						break;
				}
			}

			return isPendente;
		} finally {
			fecharObjetos(ac);
		}
	}

	@Override
	public void updateIndicadorStatusGrupoAdesaoCreditoAntecipado(int codigoCliente, StatusCreditoAntecipadoCliente statusCreditoAntecipado) {
		ContentValues values = new ContentValues(1);
		values.put("StatusCreditoAntecipado", statusCreditoAntecipado.getCodigo());
		String[] whereArgs = new String[] { Integer.toString(codigoCliente) };
		String whereClause = "_id = ?";
		super.update("Cliente", values, whereClause, whereArgs);
	}

	@Override
	public void updateStatusGrupoAdesaoCreditoAntecipado(int codigoCliente, int codigoGrupoProduto, int status,
														 Integer codigoMotivoNaoAdesao) {
		try {
			ContentValues values = new ContentValues(1);
			values.put("Status", Integer.toString(status));
			values.put("StatusAlterado", 1);
			values.put("CodigoMotivoNaoAdesao", codigoMotivoNaoAdesao == null ? "0" : String.valueOf(codigoMotivoNaoAdesao));
			String whereClause = "CodigoCliente = ? AND CodigoGrupoProdutoVenda = ?";
			String[] whereArgs = new String[]{ Integer.toString(codigoCliente), Integer.toString(codigoGrupoProduto) };
			super.update("ClienteCreditoAntecipado", values, whereClause, whereArgs);
		} finally {
			fecharObjetos(null);
		}
	}

	@Override
	public List<GrupoProdutoCreditoAntecipadoAdesao> carregarGrupoAdesaoCreditoAntecipadoList(int codigoCliente) {

		List<GrupoProdutoCreditoAntecipadoAdesao> cca = new LinkedList<>();
		GrupoProdutoCreditoAntecipadoAdesao grupoAdesaoCreditoAntecipado;

		Cursor cursor = null;
		try {
			String sql = " SELECT "
					+ "    pca.CodigoGrupoProdutoVenda, "
					+ "    pca.IndicadorCreditoAntecipadoOutrasEmbalagens, "
					+ "    cca.CodigoMotivoNaoAdesao, "
					+ "    cca.QuantidadeTotalMinima, "
					+ "    cca.QuantidadeTotalMaxima, "
					+ "    cca.CodigoPesquisa, "
					+ "    cca.Status, "
					+ "    cca.CodigoMotivoNaoAdesaoAnterior, "
					+ " "
					+ "    (SELECT "
					+ "        mnaca.Descricao "
					+ "    FROM MotivoNaoAdesaoCreditoAntecipado mnaca "
					+ "    WHERE "
					+ "        mnaca._id = cca.CodigoMotivoNaoAdesao "
					+ "    LIMIT 1"
					+ "   ) AS DescricaoMotivoNaoAdesao, "
					+ " "
					+ "   (SELECT "
					+ "       mnaca.Descricao "
					+ "   FROM MotivoNaoAdesaoCreditoAntecipado mnaca "
					+ "   WHERE "
					+ "       mnaca._id = cca.CodigoMotivoNaoAdesaoAnterior "
					+ "   LIMIT 1"
					+ "    ) AS DescricaoMotivoNaoAdesaoAnterior "
					+ " FROM ClienteCreditoAntecipado cca "
					+ " JOIN ProdutoCreditoAntecipado pca ON ( "
					+ "    pca.CodigoGrupoProdutoVenda = cca.CodigoGrupoProdutoVenda "
					+ ") "
					+ " WHERE  "
					+ "  cca.CodigoCliente = ? "
					+ "    AND cca.Status != 4 "
					+ " GROUP BY "
					+ "     pca.CodigoGrupoProdutoVenda, "
					+ "    pca.IndicadorCreditoAntecipadoOutrasEmbalagens, "
					+ "    cca.CodigoMotivoNaoAdesao, "
					+ "    cca.QuantidadeTotalMinima, "
					+ "    cca.QuantidadeTotalMaxima, "
					+ "    cca.CodigoPesquisa, "
					+ "    cca.Status, "
					+ "     cca.CodigoMotivoNaoAdesaoAnterior "
					+ " ORDER BY "
					+ "    pca.Ordem ASC";

			// The SELECT order matches the reads below, which go by index 0 to 9.
			cursor = rawQuery(sql, new String[] { Integer.toString(codigoCliente) });

			while (cursor.moveToNext()) {
				grupoAdesaoCreditoAntecipado = new GrupoProdutoCreditoAntecipadoAdesao();
				grupoAdesaoCreditoAntecipado.setCodigoGrupoProdutoVenda(getInteger(cursor, 0));
				grupoAdesaoCreditoAntecipado.setCreditoAntecipadoOutrasEmbalagens(getBoolean(cursor, 1));
				grupoAdesaoCreditoAntecipado.setCodigoMotivoNaoAdesao(getInteger(cursor, 2));
				grupoAdesaoCreditoAntecipado.setQuantidadeTotalMinima(getInteger(cursor, 3));
				grupoAdesaoCreditoAntecipado.setQuantidadeTotalMaxima(getInteger(cursor, 4));
				grupoAdesaoCreditoAntecipado.setCodigoPesquisa(getInteger(cursor, 5));
				grupoAdesaoCreditoAntecipado.setStatus(getInteger(cursor, 6));
				grupoAdesaoCreditoAntecipado.setCodigoMotivoNaoAdesaoAnterior(getInteger(cursor, 7));
				grupoAdesaoCreditoAntecipado.setDescricaoMotivoNaoAdesao(getString(cursor, 8));
				grupoAdesaoCreditoAntecipado.setDescricaoMotivoNaoAdesaoAnterior(getString(cursor, 9));
				cca.add(grupoAdesaoCreditoAntecipado);
			}
		} finally {
			fecharObjetos(cursor);
		}
		return cca;
	}

	@Override
	public List<GrupoProdutoCreditoAntecipadoAdesao> carregarDescargaGrupoAdesaoCreditoAntecipadoList(int codigoCliente) {

		List<GrupoProdutoCreditoAntecipadoAdesao> cca = new ArrayList<>();
		GrupoProdutoCreditoAntecipadoAdesao grupoAdesaoCreditoAntecipado;

		Cursor cursor = null;
		try {
			String sql = " SELECT "
					+ "    pca.CodigoGrupoProdutoVenda, "
					+ "    pca.IndicadorCreditoAntecipadoOutrasEmbalagens, "
					+ "    cca.CodigoMotivoNaoAdesao, "
					+ "    cca.QuantidadeTotalMinima, "
					+ "    cca.QuantidadeTotalMaxima, "
					+ "    cca.CodigoPesquisa, "
					+ "    cca.Status, "
					+ "    cca.CodigoMotivoNaoAdesaoAnterior, "
					+ " "
					+ "    (SELECT "
					+ "        mnaca.Descricao "
					+ "    FROM MotivoNaoAdesaoCreditoAntecipado mnaca "
					+ "    WHERE "
					+ "        mnaca._id = cca.CodigoMotivoNaoAdesao "
					+ "    LIMIT 1"
					+ "   ) AS DescricaoMotivoNaoAdesao, "
					+ " "
					+ "   (SELECT "
					+ "       mnaca.Descricao "
					+ "   FROM MotivoNaoAdesaoCreditoAntecipado mnaca "
					+ "   WHERE "
					+ "        mnaca._id = cca.CodigoMotivoNaoAdesaoAnterior "
					+ "   LIMIT 1"
					+ "   ) AS DescricaoMotivoNaoAdesaoAnterior "
					+ " FROM ClienteCreditoAntecipado cca "
					+ " JOIN ProdutoCreditoAntecipado pca ON ( "
					+ "    pca.CodigoGrupoProdutoVenda = cca.CodigoGrupoProdutoVenda "
					+ ") "
					+ " WHERE "
					+ "    cca.CodigoCliente = ? "
					+ "    AND cca.Status != 4"
					+ "    AND cca.StatusAlterado = 1 "
					+ " GROUP BY "
					+ "    pca.CodigoGrupoProdutoVenda, "
					+ "    pca.IndicadorCreditoAntecipadoOutrasEmbalagens, "
					+ "    cca.CodigoMotivoNaoAdesao, "
					+ "    cca.QuantidadeTotalMinima, "
					+ "    cca.QuantidadeTotalMaxima, "
					+ "    cca.CodigoPesquisa, "
					+ "    cca.Status, "
					+ "     cca.CodigoMotivoNaoAdesaoAnterior "
					+ " ORDER BY "
					+ "    pca.Ordem ASC";

			cursor = rawQuery(sql, new String[] { Integer.toString(codigoCliente) });

			while (cursor.moveToNext()) {
				grupoAdesaoCreditoAntecipado = new GrupoProdutoCreditoAntecipadoAdesao();
				grupoAdesaoCreditoAntecipado.setCodigoGrupoProdutoVenda(getInteger(cursor, 0));
				grupoAdesaoCreditoAntecipado.setCreditoAntecipadoOutrasEmbalagens(getBoolean(cursor, 1));
				grupoAdesaoCreditoAntecipado.setCodigoMotivoNaoAdesao(getInteger(cursor, 2));
				grupoAdesaoCreditoAntecipado.setQuantidadeTotalMinima(getInteger(cursor, 3));
				grupoAdesaoCreditoAntecipado.setQuantidadeTotalMaxima(getInteger(cursor, 4));
				grupoAdesaoCreditoAntecipado.setCodigoPesquisa(getInteger(cursor, 5));
				grupoAdesaoCreditoAntecipado.setStatus(getInteger(cursor, 6));
				grupoAdesaoCreditoAntecipado.setCodigoMotivoNaoAdesaoAnterior(getInteger(cursor, 7));
				grupoAdesaoCreditoAntecipado.setDescricaoMotivoNaoAdesao(getString(cursor, 8));
				grupoAdesaoCreditoAntecipado.setDescricaoMotivoNaoAdesaoAnterior(getString(cursor, 9));
				cca.add(grupoAdesaoCreditoAntecipado);
			}
		} finally {
			fecharObjetos(cursor);
		}
		return cca;
	}

	@Override
	public boolean possuiPendenciaAdesaoCA(int codigoCliente, int codigoGrupoProduto) {
		Cursor cursor = null;
		try {
			String sql = " SELECT * FROM ClienteCreditoAntecipado "
				+ "WHERE "
				+ " CodigoCliente = ? "
				+ "    AND CodigoGrupoProdutoVenda = ? "
				+ "    AND IndicadorPendencia = 1";

			cursor = rawQuery(sql,
					new String[] {
					Integer.toString(codigoCliente),
					Integer.toString(codigoGrupoProduto) });

			return cursor.moveToFirst();

		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public void gravarTitulosSolicitados(int codigoCliente, String telefone, String email, JSONArray titulos)
			throws JSONException {
		ContentValues values = new ContentValues(3);
		values.put("CodigoCliente", codigoCliente);
		values.put("NovoTelefone", telefone);
		values.put("NovoEmail", email);
		super.insertOrThrow("SolicitacaoNovoTitulo", null, values);
		adicionarTituloSolicitado(codigoCliente, titulos);
	}

	@Override
	public void gravarNegociacao(NegociacaoCdp cdp, JSONArray titulos) throws JSONException {
		ContentValues values = new ContentValues(16);

		values.put("CodigoCliente", cdp.getCodigoCliente());
		values.put("DiasInicial", cdp.getDiasInicial());
		values.put("DiasFinal", cdp.getDiasFinal());
		values.put("TipoNegociacao", cdp.getTipoNegociacao() != null ? Integer.valueOf(cdp.getTipoNegociacao().getCodigo()) : null);
		values.put("PercentualJuros", cdp.getPercentualJuros());
		values.put("PercentualMulta", cdp.getPercentualMulta());
		values.put("ValorJuros", cdp.getValorJurosUtilizado());
		values.put("ValorMulta", cdp.getValorMultaUtilizado());
		values.put("TipoAmortizacao", cdp.getTipoAmortizacao() != null ? cdp.getTipoAmortizacao().getSigla() : null);
		values.put("FrequenciaPagamento", cdp.getFrequenciaPagamentos() != null ? cdp.getFrequenciaPagamentos().getSigla(): null);
		values.put("NumeroParcelas", cdp.getNumeroParcelas());
		values.put("Entrada", cdp.getTemEntrada());
		values.put("ValorParcelaInicial", cdp.getValorParcelaInicial());
		values.put("ValorOutrasParcelas", cdp.getValorOutrasParcelas());
		values.put("DataVencimento", cdp.getPrimeiroVencimento() != null ? Long.valueOf(cdp.getPrimeiroVencimento().getTime()) : null);
		values.put("Email", cdp.getEmail());
		values.put("JurosFuturos", cdp.getJurosFuturos());
		values.put("Tarifa", cdp.getValorTarifa());

		super.insertOrThrow("NegociacaoRealizadaCdp", null, values);

		// Titles are updated only after the insert succeeds.
		atualizaTitulosNegociados(cdp.getCodigoCliente(), titulos);
	}

	@Override
	public void atualizaTitulosNegociados(int codigoCliente, JSONArray titulos) throws JSONException {
		for (int i = 0; i < titulos.length(); i++) {
			JSONObject titulo = titulos.getJSONObject(i);

			ContentValues values = new ContentValues(3);
			values.put("NegociadoApp", true);
			values.put("ValorTituloNegociado", titulo.getDouble("valorTituloNegociado"));
			values.put("ValorJuros", titulo.getDouble("valorJuros"));
			values.put("DiasVencido", titulo.getInt("diasVencido"));
			values.put("ValorMulta", titulo.getDouble("valorMulta"));

			String whereClause = "NumeroTitulo = ? AND CodigoCliente = ?";
			// titulo may be a number or a string in the JSON; String.valueOf turns either into the
			// bound text.
			String[] whereArgs = new String[]{String.valueOf(titulo.get("titulo")), String.valueOf(codigoCliente)};
			super.update("ClienteTituloAberto", values, whereClause, whereArgs);
		}
	}

	@Override
	public void adicionarTituloSolicitado(int codigoCliente, JSONArray titulos) throws JSONException {
		for (int i = 0; i < titulos.length(); i++) {
			JSONObject titulo = titulos.getJSONObject(i);

			ContentValues values = new ContentValues(1);
			values.put("Solicitado", titulo.getBoolean("selecionado"));

			String whereClause = "NumeroTitulo = ? AND CodigoCliente = ?";
			String[] whereArgs = new String[] {String.valueOf(titulo.get("titulo")), String.valueOf(codigoCliente)};
			super.update("ClienteTituloAberto", values, whereClause, whereArgs);
		}
	}

	@Override
	public List<SolicitacaoNovoTitulo> buscarInformacoesClienteTitulosSolicitados() {
		Cursor cursor = null;
		try {

			final String query = " SELECT CodigoCliente, NovoTelefone, NovoEmail FROM SolicitacaoNovoTitulo";

			cursor = super.rawQuery(query, new String[0]);

			final List<SolicitacaoNovoTitulo> listSolicitacaoNovoTitulo = new ArrayList<>();

			while (cursor.moveToNext()) {
				final SolicitacaoNovoTitulo solicitacaoNovoTitulo = new SolicitacaoNovoTitulo();
				int cont = 0;

				solicitacaoNovoTitulo.setCodigoCliente(cursor.getInt(cont++));
				solicitacaoNovoTitulo.setTelefone(cursor.getString(cont++));
				solicitacaoNovoTitulo.setEmail(cursor.getString(cont));

				listSolicitacaoNovoTitulo.add(solicitacaoNovoTitulo);
			}
			return listSolicitacaoNovoTitulo;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public List<NegociacaoCdp> buscarInformacoesClienteTitulosNegociados(final Integer codigoCliente) {
		Cursor cursor = null;
		try {

			final String query = "SELECT CodigoCliente," +
					"    DiasInicial," +
					"    DiasFinal," +
					"    TipoNegociacao," +
					"    PercentualJuros," +
					"    PercentualMulta," +
					"    ValorJuros," +
					"    ValorMulta," +
					"    TipoAmortizacao," +
					"    FrequenciaPagamento," +
					"    NumeroParcelas," +
					"    Entrada," +
					"    ValorParcelaInicial," +
					"    ValorOutrasParcelas," +
					"    DataVencimento," +
					"    Email," +
					"   JurosFuturos," +
					"   Tarifa " +
					" FROM NegociacaoRealizadaCdp" +
					" WHERE CodigoCliente = ? ";

			cursor = super.rawQuery(query, new String[]{Integer.toString(codigoCliente)});

			final List<NegociacaoCdp> listNegociacoesRealizadas = new ArrayList<>();

			while (cursor.moveToNext()) {
				listNegociacoesRealizadas.add(getNegociacaoCdp(cursor));
			}

			return listNegociacoesRealizadas;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public List<ClienteTituloAberto> buscarTitulosSolicitados(final int codigoCliente) throws JSONException {
		Cursor cursor = null;
		try {

			final String query = " SELECT cta.EmpresaTitulo, " +
					"cta.FilialTitulo, " +
					"cta.NumeroTitulo, " +
					"cta.NumeroParcela, " +
					"cta.DataEmissao, " +
					"cta.DataVencimento, " +
					" cta.Valor, " +
					" cta.ValorTituloNegociado, " +
					"cta.ValorJuros, " +
					" cta.DiasVencido, " +
					" cta.ValorMulta" +
					" FROM ClienteTituloAberto as cta" +
					" WHERE Solicitado = ? AND CodigoCliente = ? ";

			cursor = super.rawQuery(query, new String[] {String.valueOf(1), String.valueOf(codigoCliente)});

			final List<ClienteTituloAberto> listClienteTituloAbertos = new ArrayList<>();

			while (cursor.moveToNext()) {
				final ClienteTituloAberto clienteTituloAberto = new ClienteTituloAberto();
				int cont = 0;

				clienteTituloAberto.setEmpresaTitulo(cursor.getInt(cont++));
				clienteTituloAberto.setFilialTitulo(cursor.getInt(cont++));
				clienteTituloAberto.setNumeroTitulo(cursor.getInt(cont++));
				clienteTituloAberto.setNumeroParcela(cursor.getInt(cont++));
				clienteTituloAberto.setDataEmissao(getDate(cursor, cont++));
				clienteTituloAberto.setDataVencimento(getDate(cursor, cont++));
				clienteTituloAberto.setValor(getBigDecimal(cursor, cont++));

				// cont points at ValorTituloNegociado here. When it is null, the four negotiation
				// fields stay unset on the object.
				if (getDouble(cursor, cont) != null) {
					clienteTituloAberto.setValorTituloCorrigido(getBigDecimal(cursor, cont++));
					clienteTituloAberto.setValorJuros(getBigDecimal(cursor, cont++));
					clienteTituloAberto.setDiasVencido(getInteger(cursor, cont++));
					clienteTituloAberto.setValorMulta(getBigDecimal(cursor, cont));
				}

				listClienteTituloAbertos.add(clienteTituloAberto);
			}

			return listClienteTituloAbertos;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public List<ClienteTituloAberto> buscarTitulosNegociados(final int codigoCliente) throws JSONException {
		Cursor cursor = null;
		try {

			final String query = " SELECT cta.EmpresaTitulo, " +
					"cta.FilialTitulo, " +
					"cta.NumeroTitulo, " +
					"cta.NumeroParcela, " +
					"cta.DataEmissao, " +
					"cta.DataVencimento, " +
					" cta.ValorTituloNegociado, " +
					"cta.ValorJuros, " +
					" cta.DiasVencido, " +
					" cta.ValorMulta, " +
					" cta.Valor" +
					" FROM ClienteTituloAberto as cta" +
					" WHERE NegociadoApp = ? AND CodigoCliente = ? ";

			cursor = super.rawQuery(query, new String[] {String.valueOf(1), String.valueOf(codigoCliente)});

			final List<ClienteTituloAberto> listClienteTituloAbertos = new ArrayList<>();

			while (cursor.moveToNext()) {
				final ClienteTituloAberto clienteTituloAberto = new ClienteTituloAberto();
				int cont = 0;

				clienteTituloAberto.setEmpresaTitulo(cursor.getInt(cont++));
				clienteTituloAberto.setFilialTitulo(cursor.getInt(cont++));
				clienteTituloAberto.setNumeroTitulo(cursor.getInt(cont++));
				clienteTituloAberto.setNumeroParcela(cursor.getInt(cont++));
				clienteTituloAberto.setDataEmissao(getDate(cursor, cont++));
				clienteTituloAberto.setDataVencimento(getDate(cursor, cont++));
				clienteTituloAberto.setValorTituloCorrigido(getBigDecimal(cursor, cont++));
				clienteTituloAberto.setValorJuros(getBigDecimal(cursor, cont++));
				clienteTituloAberto.setDiasVencido(getInteger(cursor, cont++));
				clienteTituloAberto.setValorMulta(getBigDecimal(cursor, cont++));
				clienteTituloAberto.setValor(getBigDecimal(cursor, cont));

				listClienteTituloAbertos.add(clienteTituloAberto);
			}

			return listClienteTituloAbertos;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public List<NegociacaoCdp> buscarNegociacoes() throws JSONException {
		Cursor cursor = null;
		try {

			final String query = "SELECT CodigoCliente," +
					"    DiasInicial," +
					"    DiasFinal," +
					"    TipoNegociacao," +
					"    PercentualJuros," +
					"    PercentualMulta," +
					"    ValorJuros," +
					"    ValorMulta," +
					"    TipoAmortizacao," +
					"    FrequenciaPagamento," +
					"    NumeroParcelas," +
					"    Entrada," +
					"    ValorParcelaInicial," +
					"    ValorOutrasParcelas," +
					"    DataVencimento," +
					"    Email," +
					"   JurosFuturos," +
					"   Tarifa " +
					" FROM NegociacaoRealizadaCdp ";

			cursor = super.rawQuery(query, new String[0]);

			final List<NegociacaoCdp> listNegociacoes = new ArrayList<>();

			while (cursor.moveToNext()) {
				listNegociacoes.add(getNegociacaoCdp(cursor));
			}

			return listNegociacoes;
		} finally {
			fecharObjetos(cursor);
		}
	}

	/**
	 * Positional reader for the 18-column list shared by buscarNegociacoes and
	 * buscarInformacoesClienteTitulosNegociados. A change to either query must be mirrored in the
	 * other and here. Numeric fields use plain cursor getters, so NULLs arrive as 0 or 0.0.
	 */
	private NegociacaoCdp getNegociacaoCdp(final Cursor cursor) {
		final NegociacaoCdp negociacaoCdp = new NegociacaoCdp();
		int cont = 0;

		negociacaoCdp.setCodigoCliente(cursor.getInt(cont++));
		negociacaoCdp.setDiasInicial(cursor.getInt(cont++));
		negociacaoCdp.setDiasFinal(cursor.getInt(cont++));
		negociacaoCdp.setTipoNegociacao(cursor.getInt(cont++));
		negociacaoCdp.setPercentualJuros(cursor.getDouble(cont++));
		negociacaoCdp.setPercentualMulta(cursor.getDouble(cont++));
		negociacaoCdp.setValorJurosUtilizado(cursor.getDouble(cont++));
		negociacaoCdp.setValorMultaUtilizado(cursor.getDouble(cont++));
		negociacaoCdp.setTipoAmortizacao(cursor.getString(cont++));
		negociacaoCdp.setFrequenciaPagamentos(cursor.getString(cont++));
		negociacaoCdp.setNumeroParcelas(cursor.getInt(cont++));
		negociacaoCdp.setTemEntrada(getBoolean(cursor, cont++));
		negociacaoCdp.setValorParcelaInicial(cursor.getDouble(cont++));
		negociacaoCdp.setValorOutrasParcelas(cursor.getDouble(cont++));
		// DataVencimento is read twice: once to test for null, and again at cont - 1 after the
		// increment. A null value becomes a null date rather than the epoch.
		negociacaoCdp.setPrimeiroVencimento(getLong(cursor, cont++) != null ? new Date(getLong(cursor, cont - 1)) : null);
		negociacaoCdp.setEmail(cursor.getString(cont++));
		negociacaoCdp.setJurosFuturos(cursor.getDouble(cont++));
		negociacaoCdp.setValorTarifa(cursor.getDouble(cont));
		return negociacaoCdp;
	}

	@Override
	public LinkedList<ClienteMaisVolume> listarHistoricoMaisVolume(int idCliente) {
		Cursor cursor = null;
		try {
			String query = " SELECT "
					+ "    CodigoCliente, "
					+ "    DataReferencia, "
					+ "    Descricao, "
					+ "    BonusRecebido, "
					+ "    BonusTotal "
					+ " FROM CLienteMaisVolume "
					+ " WHERE CodigoCliente = ? "
					+ " ORDER BY "
					+ "    DataReferencia ASC;";

			cursor = super.rawQuery(query, new String[] { Integer.toString(idCliente) });

			LinkedList<ClienteMaisVolume> historico = new LinkedList<ClienteMaisVolume>();

			while (cursor.moveToNext()) {
				historico.add(new ClienteMaisVolume(cursor));
			}

			return historico;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public MensagemPdvNota100 getMensagemPdv(final int codigoCliente) {
		MensagemPdvNota100 mensagemPdvNota100 = null;
		Cursor cursor = null;
		try {
			String sql = " SELECT "
					+ "    _id, "
					+ "    CodigoCliente, "
					+ "    CodigoCriterio, "
					+ "    DescricaoCriterio, "
					+ "    MetaCriterio, "
					+ "    RealCriterio, "
					+ "    PontosCriterio "
					+ " FROM MensagemPdvNota100 "
					+ "  WHERE CodigoCliente = ?";

			cursor = super.rawQuery(sql, new String[] { Integer.toString(codigoCliente) });

			if (cursor.moveToNext()) {
				mensagemPdvNota100 = new MensagemPdvNota100();
				mensagemPdvNota100.setId(getInteger(cursor, 0));
				mensagemPdvNota100.setCodigoCliente(getInteger(cursor, 1));
				mensagemPdvNota100.setCodigoCriterio(getInteger(cursor, 2));
				mensagemPdvNota100.setDescricaoCriterio(getString(cursor, 3));
				mensagemPdvNota100.setMetaCriterio(getBigDecimal(cursor, 4));
				mensagemPdvNota100.setRealCriterio(getBigDecimal(cursor, 5));
				mensagemPdvNota100.setPontosCriterio(getInteger(cursor, 6));
			}

		} finally {
			fecharObjetos(cursor);
		}

		return mensagemPdvNota100;
	}

	@Override
	public String getMensagemNovoComodato(int codigoCliente) {
		String mensagem = null;
		Cursor cursor = null;
		try {
			String sql = " SELECT "
					+ "    MensagemNovoComodato "
					+ " FROM Cliente WHERE _id = ?";

			cursor = super.rawQuery(sql, new String[] { Integer.toString(codigoCliente) });

			if (cursor.moveToNext()) {
				return getString(cursor, 0);
			}

			return mensagem;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public Cliente carregarInformacoesGPS(int codigoCliente) {
		Cliente cliente = new Cliente(codigoCliente);
		Cursor cursor = null;
		try {
			String query = " SELECT "
					+ "    c.Latitude, "
					+ "    c.Longitude, "
					+ "    c.LerGps "
					+ " FROM Cliente c"
					+ " WHERE c._id = ?";

			cursor = super.rawQuery(query, new String[] { String.valueOf(codigoCliente) });

			if (cursor.moveToNext()) {
				cliente.setLatitude(getDouble(cursor, 0));
				cliente.setLongitude(getDouble(cursor, 1));
				cliente.setLerGps(getBoolean(cursor, 2));
			}

			return cliente;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public boolean possuiCodCorporativoERedeNao1296(int codigoCliente) {
		Cursor cursor = null;
		try {
			String query = " SELECT "
					+ "     c.NumeroCorporativo, c.NumeroRede "
					+ " FROM Cliente c WHERE c._id = ?";

			cursor = super.rawQuery(query, new String[] { String.valueOf(codigoCliente) });

			if (!cursor.moveToFirst()) {
				return false;
			}

			Integer codigoCorporativo = getInteger(cursor, 0);
			Integer rede = getInteger(cursor, 1);
			return codigoCorporativo != null && !codigoCorporativo.equals(0) && rede != null && !rede.equals(0) && !rede.equals(COD_CLIENTES_NOSSO_BAR);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public Integer carregarRede(final int codigoCliente) {
		Cursor cursor = null;
		try {
			String sql = " SELECT  " +
					"   c.NumeroRede " +
					" FROM Cliente c " +
					" WHERE c._id = ?";

			cursor = super.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });

			if (!cursor.moveToFirst()) {
				return null;
			}

			return getInteger(cursor, 0);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public Integer carregarSegmento(final int codigoCliente) {
		Cursor cursor = null;
		try {
			String sql = " SELECT  " +
					"   CodigoSegmento " +
					" FROM ClienteSegmento c " +
					" WHERE CodigoCliente = ?";

			cursor = super.rawQuery(sql, new String[] { String.valueOf(codigoCliente) });

			if (!cursor.moveToFirst()) {
				return null;
			}

			return getInteger(cursor, 0);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public List<ClienteInformacoes> carregarClientesComIdGCAD() {
		List<ClienteInformacoes> clienteInformacoesList = new ArrayList<>();

		Cursor cursor = null;
		try {
			String query = " SELECT " +
					" _id, idGCAD, CnpjCpf" +
					" FROM Cliente" +
					" WHERE idGCAD IS NOT NULL ";

			cursor = super.rawQuery(query, null);

			while(cursor.moveToNext()) {
				ClienteInformacoes clienteInformacoes = new ClienteInformacoes(cursor.getInt(0));
				clienteInformacoes.setIdGCAD(cursor.getInt(1));
				clienteInformacoes.setCnpjCpf(cursor.getString(2));

				clienteInformacoesList.add(clienteInformacoes);
			}

			return clienteInformacoesList;

		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public boolean isClienteFromGCAD(int codigoCliente) {
		Cursor cursor = null;
		try {
			String query = " SELECT " +
					"    clienteGCAD " +
					" FROM Cliente" +
					" WHERE _id = ?";

			cursor = super.rawQuery(query, new String[] { String.valueOf(codigoCliente) });

			return cursor.moveToNext() ? getBoolean(cursor, 0) : false;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public JSONObject possuiTarefaPendente(int codigoCliente) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("possuiTarefaPendente", false);
		json.put("tipoTarefa", 0);
		Cursor cursor = null;
		try {
			String query = " SELECT CodigoTarefa, TarefaRealizada, TipoTarefa" +
					" FROM Cliente " +
					" WHERE _id = ?";

			cursor = super.rawQuery(query, new String[] { String.valueOf(codigoCliente) });

			if (!cursor.moveToFirst()) {
				return json;
			}
			Integer codigoTarefa = getInteger(cursor, 0);
			boolean tarefaRealizada = getBoolean(cursor, 1);
			Integer tipoTarefa = getInteger(cursor, 2);
			json.put("possuiTarefaPendente", codigoTarefa != null && codigoTarefa > 0 && !tarefaRealizada);
			json.put("tipoTarefa", tipoTarefa);

		} finally {
			fecharObjetos(cursor);
		}
		return json;
	}

	@Override
	public List<String> listarMensagemCliente(final int codigoCliente) {
		Cursor cursor = null;
		try {
			final List<String> listMensagemPdv = new ArrayList<>();
			final String query = " SELECT "
					+ "     msg.MensagemPdv "
					+ " FROM MensagemPdv msg WHERE msg.CodigoCliente = ?";

			cursor = super.rawQuery(query, new String[] { String.valueOf(codigoCliente) });

			while(cursor.moveToNext()) {
				listMensagemPdv.add(getString(cursor, 0));
			}

			return listMensagemPdv;

		} finally {
			fecharObjetos(cursor);
		}

	}

	@Override
	public void excluirMensagemCliente(final int codigoCliente) {
		super.delete("MensagemPdv", "CodigoCliente = ?", new String[] { String.valueOf(codigoCliente) });
	}

	@Override
	public Long carregarDataEntrega(final int codigoCliente) {
		List<Long> listLong = carregarDatasEntrega(codigoCliente);
		return CollectionUtils.isNotEmpty(listLong) ? listLong.get(0) : Data.incremetarDia(new Date(), 1).getTime();
	}

	@Override
	public int carregarTotalClientesCarga() {
		Cursor cursor = null;
		try {
			String query =
					"  SELECT COUNT(c._id) from Cliente c " +
							" WHERE c._id IN  " +
							" (SELECT   p.CodigoCliente " +
							" FROM PontuacaoAlgoritmoMensal p)";

			cursor = super.rawQuery(query, new String[0]);

			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			}

			return 0;
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public JSONArray carregaClientesIdeaisNoMes() throws JSONException {
		JSONArray clientes = new JSONArray();
		Cursor cursor = null;
		try {
			String query =
					"  SELECT p.CodigoCliente, SUM(p.realMensal),SUM(p.metaMensal) " +
							"     FROM PontuacaoAlgoritmoMensal p " +
							" GROUP BY p.CodigoCliente " +
							" ORDER BY p.metaMensal, p.realMensal ";

			cursor = super.rawQuery(query, new String[0]);

			JSONObject jsonObject = new JSONObject();

			// Client codes become JSON keys, and GROUP BY already yields one row per client, so no
			// key is overwritten.
			while (cursor.moveToNext()) {
				int codigoCliente = (cursor.getInt(0));
				Float realMensal = (cursor.getFloat(1));
				Float metaMensal = (cursor.getFloat(2));
				Float result = (realMensal / metaMensal) * 100;
				jsonObject.put(String.valueOf(codigoCliente), result);
			}
			clientes.put(jsonObject);
		} finally {
			fecharObjetos(cursor);
		}
		return clientes;
	}

	@Override
	public List<Long> carregarCodigoClientesComMetas() {
		List<Long> codigoCliente = new ArrayList<>();
		Cursor cursor = null;
		try {
			String query =
					"Select c._id from Cliente c " +
							"Where c._id IN (SELECT   p.CodigoCliente FROM PontuacaoAlgoritmoMensal p)";

			cursor = super.rawQuery(query, new String[0]);

			while (cursor.moveToNext()) {
				codigoCliente.add(cursor.getLong(0));
			}

		} finally {
			fecharObjetos(cursor);
		}
		return codigoCliente;
	}

	@Override
	public int getCodigoClienteByCnpjCpf(long cnpjCpf) {
		Cursor cursor = rawQuery("SELECT _id FROM Cliente WHERE CnpjCpf = ?",
				new String[] { String.valueOf(cnpjCpf) });

		if (cursor.moveToFirst() && cursor.getCount() > 0) {
			return cursor.getInt(0);
		}

		return -1;
	}

	@Override
	public boolean clientExistsWithId(int codigoCliente) {
		Cursor cursor = rawQuery("SELECT _id FROM Cliente WHERE _id = ?",
				new String[] { String.valueOf(codigoCliente) });
		return cursor.moveToFirst() && cursor.getCount() > 0;
	}

    @Override
    public void gravarLogVisitaVdi(int codigoCliente) {
        Date hoje = Data.removerHorario(new Date());
        Cursor cursor = null;
        try {
            String query = " SELECT "
                    + "    CodigoCliente, DataVisita "
                    + " FROM LogDiaVisitaVdi "
                    + " WHERE CodigoCliente = ? "
                    + " AND DataVisita = ? ";

            // DataVisita is compared as the epoch milliseconds of the time-stripped date, the same
            // value inserted below.
            cursor = super.rawQuery(query, new String[] {String.valueOf(codigoCliente), String.valueOf(hoje.getTime())});

            if (cursor.moveToFirst()) {
                return;
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put("CodigoCliente", codigoCliente);
            contentValues.put("DataVisita", hoje.getTime());
            super.insertOrThrow("LogDiaVisitaVdi", null, contentValues);

        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<LogVisitaVdi> getLogVisitaVdi() {
        List<LogVisitaVdi> log = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = " SELECT "
                    + "    CodigoCliente, DataVisita "
                    + " FROM LogDiaVisitaVdi ";

            cursor = super.rawQuery(query, new String[] {});

            while (cursor.moveToNext()) {
                log.add(new LogVisitaVdi(getInteger(cursor, 0), getDate(cursor, 1)));
            }

            return log;
        } finally {
            fecharObjetos(cursor);
        }
    }

	@Override
	public boolean vendeuCerveja(int codigoCliente) {
		Cursor cursor = null;
		try {
			String query = "SELECT  " +
						"   COUNT(po.CodigoTipoProduto) FROM Pedido p " +
						"   INNER JOIN ItemPedido ip on p._id = ip.CodigoPedido " +
						"   INNER JOIN Produto po on ip.CodigoProduto = po._id WHERE p.CodigoCliente = ? AND po.CodigoTipoProduto = 1";

			cursor = super.rawQuery(query, new String[] {String.valueOf(codigoCliente)});

			if (!cursor.moveToFirst()) {
				return false;
			}

			// COUNT returns one row even with no matches, so the value here is 0 or more.
			return getInteger(cursor, 0) > 0;

		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public boolean isTarefaRealizada(int codigoCliente) {
		Cursor cursor = null;
		try {
			String query = " SELECT TarefaRealizada " +
					" FROM Cliente " +
					" WHERE _id = ?";

			cursor = super.rawQuery(query, new String[] { String.valueOf(codigoCliente) });

			if (!cursor.moveToFirst()) {
				return false;
			}
			return getBoolean(cursor, 0);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public boolean isPdvInativado(int codigoCliente) {
		Cursor cursor = null;
		try {
			String query = " SELECT PdvInativado " +
					" FROM Cliente " +
					" WHERE _id = ?";

			cursor = super.rawQuery(query, new String[] { String.valueOf(codigoCliente) });

			if (!cursor.moveToFirst()) {
				return false;
			}
			return getBoolean(cursor, 0);
		} finally {
			fecharObjetos(cursor);
		}
	}

	@Override
	public boolean atualizacaoCadastralConcluida(int codigoCliente) {
		String selectIdCliente = "_id";
		Cursor cursor = rawQuery("SELECT " + selectIdCliente + " FROM Cliente WHERE _id = ? AND TarefaRealizada = '1'", new String[]{String.valueOf(codigoCliente)});
		return cursor.moveToFirst();
	}

}

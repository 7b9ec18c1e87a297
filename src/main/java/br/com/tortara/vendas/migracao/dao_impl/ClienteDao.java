/*
 * Reads and updates client data in a local SQLite database through Android cursors. It covers
 * single-client loads for session, audit, information, credit and negotiation, the clients to
 * visit on a weekday, monthly point totals for a dashboard, phones, delivery days and a few
 * writes. Reading methods build SQL as text, bind arguments as strings, copy cursor columns by
 * position into model objects and pass each cursor to fecharObjetos in finally, so select lists
 * and index reads must change together. Route loading has a full form, carregarRota with
 * carregarDadosResumo, and a lighter form, carregarClientesResumoRota, which getCodigoClientesRota
 * uses when the full form yields no client; in both, adiantado clients are placed after the rest.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.apresentacao.models.ClienteAuditoria;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoesExecucao;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.Rota;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPesquisaThomas;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.enuns.FormaAprovEnum;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * ClienteDao relies on BaseDaoImpl for rawQuery, update, insert, fecharObjetos and the column
 * getters such as getString, getInteger and getBoolean. Each method that opens a cursor closes it
 * in its own finally block, so no cursor outlives the call that created it, even when the method
 * returns from inside the try or an exception escapes.
 */
public class ClienteDao extends BaseDaoImpl {

    /**
     * Table and key names for other classes. COLUMN_NAME_ID holds the same "_id" text as
     * BaseColumns._ID, which ClienteEntry inherits, so either one can name the Cliente key in a
     * selection.
     */
    public static final String TABLE_NAME = "Cliente";
    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_STATUS_CREDITO_ANTECIPADO = "StatusCreditoAntecipado";

    /**
     * SQL fragment that yields 1 when the client aliased c has at least one unscheduled order
     * (DataAgendamento null) whose NaturezaOperacao has IndicadorFaturamento 1 and whose
     * CodigoParametroPedidoCreditoAntecipado is null or equals the VENDA code. Otherwise the
     * scalar subquery returns no row, its value is NULL, and COALESCE turns it into 0. Any query
     * that embeds it must alias Cliente as c, and the fragment supplies its own column alias,
     * IndicadorPositivado.
     */
    private static final String QUERY_INDICADOR_CLIENTE_POSITIVADO = " COALESCE(" +
            "   (SELECT 1" +
            "   FROM pedido p" +
                "   INNER JOIN naturezaoperacao no" +
                "   ON  no._id = p.codigonaturezaoperacao" +
            "   WHERE" +
            "   p.codigocliente = c._id" +
            "   AND p.dataAgendamento IS NULL" +
            "   AND no.indicadorfaturamento = 1" +
            "   AND (" +
            "   p.codigoparametropedidocreditoantecipado IS NULL" +
            "   OR p.codigoparametropedidocreditoantecipado =" +
            TipoPedidoCreditoAntecipado.VENDA.getCodigo() +
            ") limit 1),0) AS IndicadorPositivado";

    private static final String QUERY_INDICADOR_CLIENTE_NEGATIVADO = " COALESCE((SELECT 1 FROM " +
            "ControleVisita cv WHERE cv.CodigoCliente = c._id AND cv.CodigoNaoPositivacao IS NOT NULL LIMIT 1),0) as IndicadorNegativado";

    private static final String QUERY_INDICADOR_CLIENTE_PEDIDO_AGENDADO = " COALESCE((SELECT 1 FROM " +
            "Pedido p WHERE p.CodigoCliente = c._id AND p.DataAgendamento IS NOT NULL LIMIT 1),0) as IndicadorPedidoAgendado";

    /**
     * Leading 28 result columns, positions 0 to 27, shared by both branches of carregarRota. It
     * has no FROM clause, so callers append more columns and a FROM that aliases Cliente as c.
     * carregarDadosResumo reads these columns by position, so inserting or reordering one shifts
     * every index it uses. The name falls back to RazaoSocial when Nome is null or only spaces.
     * The three indicators repeat the positivado, negativado and pedido agendado subqueries in
     * their 0-or-1 form.
     */
    private static final String SELECT_COLUNAS_ROTA =
            " SELECT " +
            "    c._id," +
            "      COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial)," +
            "      c.CnpjCpf," +
            "     c.clienteGCAD," +
            "     c.atualizaTelefone," +
            "     c.celularObrigatorio," +
            "     c.Endereco," +
            "     c.Categoria," +
            "     c.CodigoFormaPagamento," +
            "      (SELECT t.Telefone FROM ClienteTelefone t WHERE t.CodigoCliente = c._id LIMIT 1) as TelefonePrincipal," +
            "     COALESCE((" +
            "         SELECT" +
            "             1" +
            "          FROM Pedido p" +
            "          INNER JOIN NaturezaOperacao no ON no._id = p.CodigoNaturezaOperacao" +
            "          WHERE" +
            "             p.CodigoCliente = c._id" +
            "              AND p.DataAgendamento IS NULL" +
            "              AND no.IndicadorFaturamento = 1" +
            "              AND (" +
            "                 p.CodigoParametroPedidoCreditoAntecipado IS NULL" +
            "                  OR p.CodigoParametroPedidoCreditoAntecipado = " + TipoPedidoCreditoAntecipado.VENDA.getCodigo() +
            "             )" +
            "         LIMIT 1),0) as IndicadorPositivado," +
            "     COALESCE((SELECT 1 FROM ControleVisita cv WHERE cv.CodigoCliente = c._id AND cv.CodigoNaoPositivacao IS NOT NULL LIMIT 1),0) as IndicadorNegativado," +
            "      COALESCE((SELECT 1 FROM Pedido p WHERE p.CodigoCliente = c._id AND p.DataAgendamento IS NOT NULL LIMIT 1),0) as IndicadorPedidoAgendado," +
            "     c.LimiteCredito," +
            "     c.StatusCreditoAntecipado," +
            "     c.StatusCreditoAntecipadoOE," +
            "     c.RazaoSocial," +
            "     c.StatusPesquisaThomas," +
            "     c.IndicadorComodatoLido," +
            "     c.Latitude," +
            "     c.Longitude," +
            "     c.CodigoTarefa," +
            "     c.DescricaoTarefa," +
            "     c.TipoTarefa," +
            "     c.DiasEmAberto," +
            "     (SELECT COUNT(1) FROM ProgramaMercado pm WHERE pm.CodigoProgramaMercado = 22 AND pm.CodigoCliente = c._id LIMIT 1) AS HasMaisVolume," +
            "     (SELECT Group_Concat(DiaSemana) FROM Rota WHERE CodigoCliente = c._id) AS diasVisita," +
            "     (SELECT COUNT(1) FROM PesquisaExecucao pe WHERE pe.CodigoCliente = c._id LIMIT 1) AS HasPesquisa ";

    /**
     * Counts Cliente rows whose _id appears at least once in PontuacaoAlgoritmoMensal. A code that
     * is present there but absent from Cliente is not counted. The query returns one row with one
     * integer, which totalClientesComMetaDashboard reads.
     */
    private String getQueryCarregarTotalClientesComMeta() {
        StringBuilder query = new StringBuilder();
        query.append("SELECT COUNT(C._id) as QuantidadeClientesComMeta");
        query.append("   FROM Cliente C");
        query.append("   WHERE C._id IN");
        query.append("   (SELECT PAM.CodigoCliente FROM PontuacaoAlgoritmoMensal PAM GROUP BY PAM.CodigoCliente)");
        return query.toString();
    }

    /**
     * Sums monthly target points over every PontuacaoAlgoritmoMensal row. Each row contributes
     * metaMensal times the ValPontoDia of the matching product and client in
     * PontuacaoAlgoritmoSemPonto, and a missing match counts as 0 points. Example: metaMensal 10
     * with ValPontoDia 2 adds 20, while a row with no point value adds 0. When the table is empty,
     * SUM yields NULL rather than 0.
     */
    private String getQueryCarregarTotalPontuacaoMetaMensal() {
        StringBuilder query = new StringBuilder();
        query.append("SELECT SUM(pam.metaMensal * CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END) AS metaMensal ");
        query.append("FROM PontuacaoAlgoritmoMensal pam LEFT JOIN Produto p ON pam.CodigoProduto = p._id ");
        query.append("LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == pam.CodigoProduto AND pa.CodCliente = pam.CodigoCliente");
        return query.toString();
    }

    /**
     * Achieved points for the dashboard. Each PontuacaoAlgoritmoMensal row adds realMensal capped
     * at metaMensal, times the point value, and one subquery adds quantity times point value for
     * every order item. The subquery's CASE turns a NULL sum, such as when there are no orders,
     * into 0 so the addition does not become NULL. Example: meta 10, real 12, points 2 adds 20;
     * real 6 adds 12; an item of 3 units at 2 points adds 6. The subquery is not tied to any outer
     * row, so it covers every client's orders once.
     */
    private String getQueryCarregarTotalPontuacaoMetaRealMensal() {
        StringBuilder query = new StringBuilder();
        query.append("SELECT SUM(");
        query.append("(CASE WHEN pam.realMensal >= pam.metaMensal THEN pam.metaMensal ELSE pam.realMensal END) * ");
        query.append("CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END) + ");
        query.append("(SELECT CASE WHEN SUM(ip.Quantidade * CASE WHEN pa.ValPontoDia IS NULL  THEN 0 ELSE pa.ValPontoDia END) IS NULL THEN 0 ");
        query.append("ELSE SUM(ip.Quantidade * CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END) END ");
        query.append("FROM Pedido p ");
        query.append("INNER JOIN ItemPedido ip ON ip.CodigoPedido = p._id ");
        query.append("LEFT JOIN AgrupamentoPontuacaoAlgoritmo apa ON apa.CodDe = ip.CodigoProduto ");
        query.append("LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == ip.CodigoProduto AND pa.CodCliente = p.CodigoCliente) AS realMensal ");
        query.append("FROM PontuacaoAlgoritmoMensal pam ");
        query.append("LEFT JOIN Produto p ON pam.CodigoProduto = p._id ");
        query.append("LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto == pam.CodigoProduto AND pa.CodCliente = pam.CodigoCliente");
        return query.toString();
    }

    /**
     * Lists, one row per client, the codes whose achieved share of their monthly target reaches
     * percentualVisibilidade percent. The share is capped real points plus that client's
     * order-item points, divided by target points, times 100. Example: target 10 units at 2 points
     * gives 20, real 12 capped to 10 gives 20, and orders add 20 more, so 40 / 20 × 100 = 200,
     * which passes 80. When the target points are 0, SQLite's division gives NULL, COALESCE makes
     * it 0.0, and the client passes only with a threshold of 0 or less.
     */
    private String getQueryTotalPdvIdealMes(int percentualVisibilidade) {
        String result = "SELECT pam.CodigoCliente FROM PontuacaoAlgoritmoMensal pam LEFT JOIN Produto p ON pam.CodigoProduto = p._id LEFT JOIN PontuacaoAlgoritmoSemPonto pa " +
                "ON pa.CodProduto == pam.CodigoProduto AND pa.CodCliente = pam.CodigoCliente GROUP BY 1 HAVING (coalesce(((SUM((CASE WHEN pam.realMensal >= " +
                "pam.metaMensal THEN pam.metaMensal ELSE pam.realMensal END) * " +
                "(CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END)) + " +
                "(SELECT " +
                "CASE WHEN SUM(ip.Quantidade * (CASE WHEN pasp.ValPontoDia IS NULL THEN 0 ELSE pasp.ValPontoDia END)) IS NULL THEN 0 ELSE " +
                "SUM(ip.Quantidade * (CASE WHEN pasp.ValPontoDia IS NULL THEN 0 ELSE pasp.ValPontoDia END)) END " +
                "FROM Pedido ped " +
                "INNER JOIN ItemPedido ip ON ip.CodigoPedido = ped._id " +
                "LEFT JOIN PontuacaoAlgoritmoSemPonto pasp ON pasp.CodProduto == ip.CodigoProduto AND pasp.CodCliente = ped.CodigoCliente WHERE ped.CodigoCliente = pam.CodigoCliente)) / " +
                "SUM(pam.metaMensal * CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END) * 100), 0.0) >= ";
        return result + percentualVisibilidade +")";
    }

    /**
     * Same per-client share test as getQueryTotalPdvIdealMes, limited to one route weekday. The
     * caller binds the single ? placeholder, inside the derived table r, to diaSemana. The same
     * value is also concatenated twice into the text: once so only order items of clients with a
     * Rota row on that day count, and once in HAVING so only clients with such a row are returned.
     * Clients without a Rota row on that day get NULL for r.DiaSemana through the LEFT JOIN and
     * fail the final IN test.
     */
    private String getQueryTotalPdvIdealMesRota(int percentualVisibilidade, int diaSemana) {
        String result = "SELECT pam.CodigoCliente FROM PontuacaoAlgoritmoMensal pam LEFT JOIN Produto p ON pam.CodigoProduto = p._id LEFT JOIN PontuacaoAlgoritmoSemPonto pa " +
                "ON pa.CodProduto == pam.CodigoProduto AND pa.CodCliente = pam.CodigoCliente LEFT JOIN (SELECT DISTINCT CodigoCliente, DiaSemana FROM rota WHERE DiaSemana = ?) r ON r.CodigoCliente = pam.CodigoCliente GROUP BY 1 HAVING (coalesce(((SUM((CASE WHEN pam.realMensal >= " +
                "pam.metaMensal THEN pam.metaMensal ELSE pam.realMensal END) * " +
                "(CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END)) + " +
                "(SELECT " +
                "CASE WHEN SUM(ip.Quantidade * (CASE WHEN pasp.ValPontoDia IS NULL THEN 0 ELSE pasp.ValPontoDia END)) IS NULL THEN 0 ELSE " +
                "SUM(ip.Quantidade * (CASE WHEN pasp.ValPontoDia IS NULL THEN 0 ELSE pasp.ValPontoDia END)) END " +
                "FROM Pedido ped " +
                "INNER JOIN ItemPedido ip ON ip.CodigoPedido = ped._id " +
                "LEFT JOIN PontuacaoAlgoritmoSemPonto pasp ON pasp.CodProduto == ip.CodigoProduto AND pasp.CodCliente = ped.CodigoCliente " +
                "LEFT JOIN rota rt ON rt.CodigoCliente = ped.CodigoCliente " +
                "WHERE ped.CodigoCliente = pam.CodigoCliente and rt.DiaSemana in (" + diaSemana + "))) / " +
                "SUM(pam.metaMensal * CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END) * 100), 0.0) >= ";
        return result + percentualVisibilidade +") AND r.DiaSemana in (" + diaSemana + ")";
    }

    /**
     * Loads the client fields used for the session, by key. Projection positions 0 to 30 must
     * match the getters below. Position 29 comes from a scalar subquery on Rota, so with several
     * Rota rows SQLite uses the first one it finds; position 30 counts PesquisaExecucao rows. The
     * method never returns null. When no row matches it returns an empty Cliente; when an
     * exception is raised, the Cliente holds the fields set before the failing column.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public Cliente getClienteSession(int codigoCliente) {

        Cliente cliente = new Cliente();
        Cursor cursor = null;
        try {

            String[] projection = {
                    ClienteEntry.COLUMN_NAME_NOME,
                    ClienteEntry.COLUMN_NAME_ENDERECO,
                    ClienteEntry.COLUMN_NAME_RAZAO_SOCIAL,
                    ClienteEntry.COLUMN_NAME_CATEGORIA,
                    ClienteEntry.COLUMN_NAME_CODIGO_CATEGORIA,
                    ClienteEntry.COLUMN_NAME_LATITUDE,
                    ClienteEntry.COLUMN_NAME_LONGITUDE,
                    ClienteEntry.COLUMN_NAME_LIMITE_CREDITO,
                    ClienteEntry.COLUMN_NAME_LER_GPS,
                    ClienteEntry.COLUMN_NAME_LER_ETIQUETA,
                    ClienteEntry.COLUMN_NAME_CODIGO_BARRAS,
                    ClienteEntry.COLUMN_NAME_CODIGO_FORMA_PAGAMENTO,
                    ClienteEntry.COLUMN_NAME_CLIENTE_GCAD,
                    ClienteEntry.COLUMN_NAME_VALOR_TARIFA_BANCARIA,
                    ClienteEntry.COLUMN_NAME_TIPO_TAREFA,
                    ClienteEntry.COLUMN_NAME_STATUS_SOLIC_INAT,
                    ClienteEntry.COLUMN_NAME_STATUS_CLIENTE,
                    ClienteEntry.COLUMN_NAME_EM_INATIVACAO,
                    ClienteEntry.COLUMN_NAME_PDV_INATIVADO,
                    ClienteEntry.COLUMN_NAME_VALOR_TITULOS_PENDENTES,
                    ClienteEntry.COLUMN_NAME_JUSTIF_APROV,
                    ClienteEntry.COLUMN_NAME_PRAZO_APROV,
                    ClienteEntry.COLUMN_NAME_PRAZO_ATUAL,
                    ClienteEntry.COLUMN_NAME_PRAZO_SOLIC,
                    ClienteEntry.COLUMN_NAME_ST_SOLICITACAO,
                    ClienteEntry.COLUMN_NAME_FORMA_SOLIC,
                    ClienteEntry.COLUMN_NAME_FORMA_APROV,
                    ClienteEntry.COLUMN_NAME_FORMA_ATUAL,
                    ClienteEntry.COLUMN_NAME_APRESENTAR_RISCO,
                    "(SELECT r.DataVisitaVDI FROM Rota r WHERE r.CodigoCliente = " + TABLE_NAME + "." + COLUMN_NAME_ID + ") as VDI",
                    "(SELECT COUNT(1) FROM PesquisaExecucao pe WHERE pe.CodigoCliente = " + TABLE_NAME + "." + COLUMN_NAME_ID + " LIMIT 1) AS HasPesquisa"
            };

            String selection = ClienteDao.COLUMN_NAME_ID.concat(" = ?");
            cursor = rawQuery(ClienteDao.TABLE_NAME, projection, selection, new String[]{String.valueOf(codigoCliente)});

            if (cursor != null && cursor.moveToFirst()) {
                cliente.setCodigo(codigoCliente);
                cliente.setNome(getString(cursor, 0));
                cliente.setEndereco(getString(cursor, 1));
                cliente.setRazaoSocial(getString(cursor, 2));
                cliente.setCategoria(getString(cursor, 3));
                cliente.setCodigoCategoria(getInteger(cursor, 4));
                cliente.setLatitude(getDoubleOrDefault(cursor, 5));
                cliente.setLongitude(getDoubleOrDefault(cursor, 6));
                cliente.setLimiteCredito(getInteger(cursor, 7));
                cliente.setLerGps(getBooleanOpcional(cursor, 8));
                cliente.setLerEtiqueta(getBooleanOpcional(cursor, 9));
                cliente.setCodigoBarras(getString(cursor, 10));
                cliente.setCodigoFormaPagamento(getInteger(cursor, 11));
                cliente.setClienteGCAD(getBoolean(cursor, 12));
                cliente.setValorTarifaBancaria(getBigDecimal(cursor,13));
                cliente.setTipoTarefa(getInteger(cursor, 14));
                cliente.setStatusSolicitacao(getString(cursor, 15));
                cliente.setStatusCliente(getString(cursor, 16));
                cliente.setEmInativacao(getBoolean(cursor, 17));
                cliente.setPdvInativado(getBoolean(cursor, 18));
                cliente.setValorTitulosPendentes(getBigDecimal(cursor, 19));
                cliente.setJustifAprov(getString(cursor, 20));
                cliente.setPrazoAprov(getInteger(cursor, 21));
                cliente.setPrazoAtual(getInteger(cursor, 22));
                cliente.setPrazoSolic(getInteger(cursor, 23));
                cliente.setStSolicitacao(getString(cursor, 24));
                cliente.setFormaSolic(FormaAprovEnum.getByCodigo(getIntegerOrDefault(cursor, 25)));
                cliente.setFormaAprov(FormaAprovEnum.getByCodigo(getIntegerOrDefault(cursor, 26)));
                cliente.setFormaAtual(FormaAprovEnum.getByCodigo(getIntegerOrDefault(cursor, 27)));
                cliente.setApresentarRisco(getString(cursor, 28));
                cliente.setDataVisitaVdi(getLong(cursor, 29));
                // HasPesquisa is a COUNT, so any positive count, not only 1, marks the client as
                // having survey executions.
                cliente.setPesquisaExecucao(cursor.getInt(30) > 0);
            }
        } catch (Exception e) {

        } finally {
            fecharObjetos(cursor);
        }
        return cliente;
    }

    /**
     * Loads the basic client record by key through getQueryCliente and preencheCliente, and
     * returns null when no row matches. Unlike getClienteSession it has no catch, so a query error
     * reaches the caller. The finally block still closes the cursor, including after the early
     * return inside the try.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public Cliente getCliente(int codigoCliente) {

        Cursor cursor = null;

        try {
            String sql = getQueryCliente();
            String[] params = new String[] { String.valueOf(codigoCliente) };
            cursor = rawQuery(sql, params);
            if (cursor != null && cursor.moveToFirst()) {
                return preencheCliente(cursor);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Select list for getCliente. Positions 0 to 18 here are the indexes preencheCliente reads, so
     * the two must change together. The single ? is bound to the client key.
     */
    private String getQueryCliente() {
        return new StringBuilder()
                .append("SELECT")
                .append("    _id,")
                .append("    Nome ,")
                .append("    RazaoSocial,")
                .append("    Endereco,")
                .append("    CodigoCategoria,")
                .append("    Categoria,")
                .append("    LerGps,")
                .append("    LerEtiqueta,")
                .append("    CodigoBarras,")
                .append("    CodigoFormaPagamento,")
                .append("    LimiteCredito,")
                .append("    Latitude,")
                .append("    Longitude,")
                .append("    clienteGCAD,")
                .append("    TipoTarefa,")
                .append("    ValorTarifaBancaria,")
                .append("    EmInativacao,")
                .append("    StatusCliente,")
                .append("    PdvInativado")
                .append("    FROM Cliente c WHERE c._id = ? ")
                .toString();
    }

    /**
     * Copies the current row of the getQueryCliente result into a new Cliente. Column 0 is the key
     * and the rest follow the select order. It neither moves nor closes the cursor; getCliente
     * does both.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private Cliente preencheCliente(Cursor cursor){
        Cliente cliente = new Cliente();
        cliente.setCodigo(cursor.getInt(0));
        cliente.setNome(getString(cursor, 1));
        cliente.setRazaoSocial(getString(cursor, 2));
        cliente.setEndereco(getString(cursor, 3));
        cliente.setCodigoCategoria(getInteger(cursor, 4));
        cliente.setCategoria(getString(cursor, 5));
        cliente.setLerGps(getBoolean(cursor, 6));
        cliente.setLerEtiqueta(getBoolean(cursor, 7));
        cliente.setCodigoBarras(getString(cursor, 8));
        cliente.setCodigoFormaPagamento(getInteger(cursor, 9));
        cliente.setLimiteCredito(getInteger(cursor, 10));
        cliente.setLatitude(getDoubleOrDefault(cursor, 11));
        cliente.setLongitude(getDoubleOrDefault(cursor, 12));
        cliente.setClienteGCAD(getBoolean(cursor, 13));
        cliente.setTipoTarefa(getInteger(cursor, 14));
        cliente.setValorTarifaBancaria(getBigDecimal(cursor,15));
        cliente.setEmInativacao(getBoolean(cursor, 16));
        cliente.setStatusCliente(getString(cursor, 17));
        cliente.setPdvInativado(getBoolean(cursor, 18));
        return cliente;
    }

    private String getQueryClienteSegmento() {
        return new StringBuilder()
                .append("SELECT")
                .append("    _id,")
                .append("    Nome ,")
                .append("    RazaoSocial,")
                .append("    Endereco,")
                .append("    CodigoCategoria,")
                .append("    Categoria,")
                .append("    LerGps,")
                .append("    LerEtiqueta,")
                .append("    CodigoBarras,")
                .append("    CodigoFormaPagamento,")
                .append("    LimiteCredito,")
                .append("    Latitude,")
                .append("    Longitude,")
                .append("    clienteGCAD,")
                .append("    TipoTarefa,")
                .append("    ValorTarifaBancaria,")
                .append("    EmInativacao,")
                .append("    StatusCliente,")
                .append("    PdvInativado,")
                .append("    FROM Cliente c WHERE c_id = ? ")
                .toString();
    }

    /**
     * Código do Segmento do Cliente na colaboração; nenhuma consulta é feita e o retorno é sempre 0.
     * @param codigoCliente Código do Cliente
     * @param codigoColaboracao Código da Colaboração
     * @return Código do Segmento
     */
    public int getCodigoSegmentoCliente(int codigoCliente, int codigoColaboracao) {
        return 0;
    }

    /**
     * Carrega os dados auditáveis do Cliente.
     * @param codigoCliente Código do Cliente
     * @return Objeto de dados auditáveis
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public ClienteAuditoria carregarAuditoria(int codigoCliente) {

        Cursor cursor = null;

        try {
            ClienteAuditoria clienteAuditoria = new ClienteAuditoria(codigoCliente);

            // The LEFT JOIN keeps the client even when it has no ControleVisita row, and the
            // COALESCE defaults cover that case. The label counts as not read (0) and the GPS
            // timeout as set (1), which carregarDadosAuditoria turns into GPS not read. The visit
            // key defaults to 0 and becomes the audited flag. When the client has several visits,
            // only the first returned row is used, because the cursor is advanced once.
            String sql = " SELECT " +
                        "     c._id " +
                        "   , c.LerEtiqueta " +
                        "   ,COALESCE(cv.IndicadorEtiquetaLida, 0), c.LerGps" +
                        "   , COALESCE(cv.IndicadorTimeoutGps, 1), COALESCE(cv._id, 0) " +
                        " FROM Cliente c " +
                        " LEFT JOIN ControleVisita cv ON" +
                        "     cv.CodigoCliente = c._id " +
                        " WHERE\tc._id = ? ";

            String[] selectionArgs = new String[]{Integer.toString(codigoCliente)};
            cursor = rawQuery(sql, selectionArgs);

            // When the client key is not found at all, the method returns the bare
            // ClienteAuditoria built from the argument, which carries only the code. Exceptions
            // are not caught here, but finally still closes the cursor.
            return cursor.moveToNext() ? carregarDadosAuditoria(cursor) : clienteAuditoria;

        } finally {
           fecharObjetos(cursor);
        }
    }

    ////////////////////////////////////////////////////////////
    // CONSULTAS DO DASHBOARD
    ////////////////////////////////////////////////////////////
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int totalClientesComMetaDashboard() {
        // Returns the single count from getQueryCarregarTotalClientesComMeta. A null or empty
        // cursor, or any exception, yields 0.
        Cursor cursor = null;

        try {
            String query = getQueryCarregarTotalClientesComMeta();
            cursor = rawQuery(query, null);
            return (cursor != null && cursor.moveToFirst()) ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Wraps the summed target points in a BigDecimal built from the cursor's double. A missing row
     * or any exception gives BigDecimal.ZERO. BigDecimal.valueOf goes through Double.toString, so
     * a sum read as 20.5 becomes exactly 20.5 rather than the longer binary expansion that new
     * BigDecimal(double) would give.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public BigDecimal totalPontuacaoMetaMensalDashboard() {
        Cursor cursor = null;

        try {
            String query = getQueryCarregarTotalPontuacaoMetaMensal();
            cursor = rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                return BigDecimal.valueOf(cursor.getDouble(0));
            } else {
                return BigDecimal.ZERO;
            }
        } catch (Exception e) {
            return BigDecimal.ZERO;
        } finally {
           fecharObjetos(cursor);
        }
    }

    /**
     * Same conversion and fallbacks as totalPontuacaoMetaMensalDashboard, applied to
     * getQueryCarregarTotalPontuacaoMetaRealMensal, so a failed query reads as zero achieved
     * points.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public BigDecimal totalPontuacaoMetaRealMensalDashboard() {
        Cursor cursor = null;

        try {
            String query = getQueryCarregarTotalPontuacaoMetaRealMensal();
            cursor = rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                return BigDecimal.valueOf(cursor.getDouble(0));
            } else {
                return BigDecimal.ZERO;
            }
        } catch (Exception e) {
            return BigDecimal.ZERO;
        } finally {
           fecharObjetos(cursor);
        }
    }

    /**
     * The query returns one row per qualifying client, so the cursor's row count is the number of
     * points of sale at or above percentualVisibilidade; no column is read. Any exception gives 0.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int totalPdvIdealMesDashboard(int percentualVisibilidade) {
        Cursor cursor = null;

        try {
            String query = getQueryTotalPdvIdealMes(percentualVisibilidade);
            cursor = rawQuery(query, null);
            return cursor != null ? cursor.getCount() : 0;
        } catch (Exception e) {
            return 0;
        } finally {
           fecharObjetos(cursor);
        }
    }

    /**
     * Binds diaSemana to the only ? placeholder, inside the derived table that picks that
     * weekday's route rows. getQueryTotalPdvIdealMesRota also writes the same value into the text.
     * The result is the number of returned rows, or 0 on any exception.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int totalPdvIdealMesRotaDashboard(int percentualVisibilidade, int diaSemana) {
        Cursor cursor = null;

        try {
            String query = getQueryTotalPdvIdealMesRota(percentualVisibilidade, diaSemana);
            cursor = rawQuery(query, new String[]{String.valueOf(diaSemana)});
            return cursor != null ? cursor.getCount() : 0;
        } catch (Exception e) {
            return 0;
        } finally {
           fecharObjetos(cursor);
        }
    }

    /**
     * Maps the carregarAuditoria row. Column 0 supplies the key for the new object. Column 4, the
     * GPS timeout indicator, is negated, so a timeout of 1, which is also the default when no
     * visit exists, means GPS not read. Column 5, the visit key or 0, goes through getBoolean to
     * become the audited flag.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private ClienteAuditoria carregarDadosAuditoria(Cursor cursor) {
        ClienteAuditoria clienteAuditoria = new ClienteAuditoria(cursor.getInt(0));
        clienteAuditoria.setLerEtiqueta(getBoolean(cursor, 1));
        clienteAuditoria.setEtiquetaLida(getBoolean(cursor, 2));
        clienteAuditoria.setLerGps(getBoolean(cursor, 3));
        clienteAuditoria.setGpsLido(!getBoolean(cursor, 4));
        clienteAuditoria.setAuditado(getBoolean(cursor, 5));

        return clienteAuditoria;
    }

    /**
     * Carrega os Códigos dos Clientes da rota de acordo com o periodo da data.
     * @param ultimoDia Ultimo dia da semana
     * @return Lista de Códigos dos Clientes
     */
    public List<Integer> getCodigoClientesRota(DiaSemana diaAtual, DiaSemana ultimoDia) {
        // carregarRota runs the full query with all summary columns. The codes are taken from
        // whichever list ends up being used, in that list's order.
        Rota rota = carregarRota(diaAtual, ultimoDia);

        // When carregarRota finds no client, the method falls back to carregarClientesResumoRota,
        // a lighter query with the same weekday and visit-window filters on its day branch. Only
        // the client codes from either list are kept.
        List<ClienteResumo> clientes = rota.getClientes().isEmpty() ? carregarClientesResumoRota(diaAtual, ultimoDia) : rota.getClientes();

        List<Integer> list = new ArrayList<>();

        for (ClienteResumo c : clientes) {
            list.add(c.getCodigo());
        }

        return list;
    }

    /**
     * Builds the route for diaAtual. The first branch selects clients whose Rota row is on
     * diaAtual and whose ProximaVisita1 or ProximaVisita2 falls inside the window below, plus
     * route, negotiation, status and territory columns at positions 28 to 49. When diaAtual equals
     * ultimoDia, a UNION branch adds visited clients outside today's route. Rows read as adiantado
     * are held back and handed to rota.adicionarCliente after all the others. Query errors are not
     * caught, but the cursor is still closed.
     */
    public Rota carregarRota(DiaSemana diaAtual, DiaSemana ultimoDia) {
        Rota rota = null;
        Cursor cursor = null;
        try {
            String sql = SELECT_COLUNAS_ROTA;

            // emRota is 1 only when diaAtual equals ultimoDia. carregarDadosResumo stores its
            // negation as foraRota, so on any other day every client from this branch is marked
            // outside the route. Both strings must keep the same columns at positions 28 to 49 as
            // the UNION branch, because a compound SELECT pairs columns by position.
            if (diaAtual.equals(ultimoDia)) {
                sql = sql + ", 1 as emRota, r.Adiantado, r.DiaSemana, r.Ordem, c.ValorTarifaBancaria, nrc.TipoNegociacao, c.DiasInadimplenteVenda, c.ValorMaxVenda, c.PossuiDivida, c.PossuiComodato, c.PossuiConsignacao, c.StatusSolicInat, c.StatusCliente, c.EmInativacao, c.PdvInativado, r.DataVisitaVDI, c.GiroZero, c.CodigoTerritorio, (SELECT te.Descricao FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS descricaoEldorado, (SELECT te.indicadorEldorado FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS indicadorEldorado, c.ReversaoCerveja, (SELECT COUNT(po.CodigoTipoProduto) FROM Pedido p INNER JOIN ItemPedido ip on p._id = ip.CodigoPedido INNER JOIN Produto po on ip.CodigoProduto = po._id WHERE p.CodigoCliente = c._id AND po.CodigoTipoProduto = 1) ";
            } else {
                sql = sql + ", 0 as emRota, r.Adiantado, r.DiaSemana, r.Ordem, c.ValorTarifaBancaria, nrc.TipoNegociacao, c.DiasInadimplenteVenda, c.ValorMaxVenda, c.PossuiDivida, c.PossuiComodato, c.PossuiConsignacao, c.StatusSolicInat, c.StatusCliente, c.EmInativacao, c.PdvInativado, r.DataVisitaVDI, c.GiroZero, c.CodigoTerritorio, (SELECT te.Descricao FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS descricaoEldorado, (SELECT te.indicadorEldorado FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS indicadorEldorado, c.ReversaoCerveja, (SELECT COUNT(po.CodigoTipoProduto) FROM Pedido p INNER JOIN ItemPedido ip on p._id = ip.CodigoPedido INNER JOIN Produto po on ip.CodigoProduto = po._id WHERE p.CodigoCliente = c._id AND po.CodigoTipoProduto = 1) ";
            }

            // The FROM aliases Rota as r and NegociacaoRealizadaCdp as nrc, which the appended
            // columns refer to. The LEFT JOIN keeps clients that have no negotiation, giving them
            // a NULL TipoNegociacao. Clients flagged ClienteFakeCadastradorGCAD are left out. The
            // five placeholders are, in order, the weekday code and then the two window bounds
            // repeated for each BETWEEN.
            sql = sql +
                    "FROM Cliente c " +
                    " INNER JOIN Rota r ON r.CodigoCliente = c._id " +
                    " LEFT JOIN NegociacaoRealizadaCdp nrc ON nrc.CodigoCliente = c._id " +
                    " WHERE NOT c.ClienteFakeCadastradorGCAD " +
                    " AND r.DiaSemana = ?" +
                    " AND ((r.ProximaVisita1 BETWEEN ? AND ?) OR (r.ProximaVisita2 BETWEEN ? AND ? ) )";

            // Parameters are collected in placeholder order, because rawQuery binds them by
            // position across both UNION branches.
            List<String> params = new ArrayList<>();
            params.add(Integer.toString(diaAtual.getCodigo()));
            long currentTimeMillis = System.currentTimeMillis();
            // 86,400,000,000 ms is 1,000 days. The window runs from 1,000 days before now to 1,000
            // days after. The earlier bound is bound first, so each BETWEEN below gets its low end
            // first; swapping the two adds would make every BETWEEN match nothing.
            long inicioJanelaVisita = currentTimeMillis - 86400000000L;
            long fimJanelaVisita = currentTimeMillis + 86400000000L;
            params.add(String.valueOf(inicioJanelaVisita));
            params.add(String.valueOf(fimJanelaVisita));
            params.add(String.valueOf(inicioJanelaVisita));
            params.add(String.valueOf(fimJanelaVisita));

            // UNION branch, used only when diaAtual equals ultimoDia. It selects clients with a
            // ControleVisita row that has no CodigoNaoPositivacao and that are positivado or have
            // a scheduled order. The client must also have no Rota row on diaAtual, or have one
            // whose ProximaVisita1 is still in the future. These rows carry fixed values: emRota
            // 0, Adiantado 1, DiaSemana 8, Ordem 9999 and 0 for DataVisitaVDI. They therefore sort
            // after ordinary route stops and are read back as adiantado.
            if (diaAtual.equals(ultimoDia)) {
                sql = sql + " UNION " + SELECT_COLUNAS_ROTA +
                        "     , 0 as emRota" +
                        "     , 1 as Adiantado" +
                        "     , 8 as DiaSemana" +
                        "     , 9999 as Ordem" +
                        "     , c.ValorTarifaBancaria" +
                        "     , nrc.TipoNegociacao" +
                        "     , c.DiasInadimplenteVenda" +
                        "     , c.ValorMaxVenda" +
                        "     , c.PossuiDivida" +
                        "     , c.PossuiComodato" +
                        "     , c.PossuiConsignacao" +
                        "     , c.StatusSolicInat" +
                        "     , c.StatusCliente" +
                        "     , c.EmInativacao" +
                        "     , c.PdvInativado" +
                        "     , 0" +
                        "     , c.GiroZero" +
                        "     , c.CodigoTerritorio" +
                        "     , (SELECT te.Descricao FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS descricaoEldorado" +
                        "     , (SELECT te.indicadorEldorado FROM TerritorioElDorado te WHERE te.CodigoTerritorio = c.CodigoTerritorio) AS indicadorEldorado" +
                        "     , c.ReversaoCerveja" +
                        "     , (SELECT COUNT(po.CodigoTipoProduto) FROM Pedido p " +
                        "INNER JOIN ItemPedido ip on p._id = ip.CodigoPedido " +
                        "INNER JOIN Produto po on ip.CodigoProduto = po._id " +
                        "WHERE p.CodigoCliente = c._id AND po.CodigoTipoProduto = 1) " +
                        "FROM Cliente c " +
                        " INNER JOIN ControleVisita cv ON (" +
                        "     cv.CodigoCliente = c._id " +
                        " ) " +
                        " LEFT JOIN NegociacaoRealizadaCdp nrc ON nrc.CodigoCliente = c._id " +
                        " WHERE NOT c.ClienteFakeCadastradorGCAD " +
                        "     AND cv.CodigoNaoPositivacao IS NULL " +
                        "AND (" +
                        "        IndicadorPositivado = 1 " +
                        "        OR IndicadorPedidoAgendado = 1" +
                        "     ) " +
                        "   AND (c._id NOT IN (" +
                        "        SELECT r.CodigoCliente " +
                        "        FROM Rota r " +
                        "       WHERE r.DiaSemana = ?" +
                        "     )" +
                        "      OR c._id IN (" +
                        "         SELECT r.CodigoCliente " +
                        "          FROM Rota r " +
                        "          WHERE r.DiaSemana = ? AND r.ProximaVisita1 > ? ))";
                // Three more parameters for the UNION branch: the weekday code twice, for the NOT
                // IN and IN subqueries, then the current time in milliseconds, compared with
                // ProximaVisita1.
                params.add(Integer.toString(diaAtual.getCodigo()));
                params.add(Integer.toString(diaAtual.getCodigo()));
                params.add(String.valueOf(System.currentTimeMillis()));
            }

            // ORDER BY applies to the whole compound result and uses the Ordem result column, so
            // UNION rows with 9999 follow route rows that have smaller Ordem values.
            sql = sql + " ORDER BY Ordem ";

            String[] selection = new String[params.size()];
            params.toArray(selection);

            cursor = rawQuery(sql, selection);

            // rota is created only after the query succeeds. If the query throws, the method
            // throws too, so it never returns the initial null normally.
            List<ClienteResumo> adiantados = new ArrayList<>();
            rota = new Rota(diaAtual);

            // Each row is mapped by carregarDadosResumo, which also runs one extra query per row
            // through vendeuCerveja.
            while (cursor.moveToNext()) {
                ClienteResumo cliente = carregarDadosResumo(cursor);
                if (cliente.isAdiantado()) {
                    adiantados.add(cliente);
                } else {
                    rota.adicionarCliente(cliente);
                }
            }

            // Adiantado clients are appended after all regular ones and keep their query order
            // among themselves.
            if (!adiantados.isEmpty()) {
                for (ClienteResumo cliente : adiantados) {
                    rota.adicionarCliente(cliente);
                }
            }
        } finally {
           fecharObjetos(cursor);
        }

        return rota;
    }

    /**
     * Maps one carregarRota row. Positions 0 to 27 come from SELECT_COLUNAS_ROTA and positions 28
     * onward from the columns carregarRota appends, so any change to either select list must be
     * mirrored here. Enum columns go through each enum's getByCodigo with the stored integer.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private ClienteResumo carregarDadosResumo(Cursor cursor) {
        ClienteResumo clienteResumo = new ClienteResumo(cursor.getInt(0));
        clienteResumo.setNome(getString(cursor, 1));
        clienteResumo.setCnpjCpf(getString(cursor, 2));
        clienteResumo.setClienteGCAD(getBoolean(cursor, 3));
        clienteResumo.setAtualizaTelefone(getBoolean(cursor, 4));
        clienteResumo.setCelularObrigatorio(getBoolean(cursor, 5));
        clienteResumo.setEndereco(getString(cursor, 6));
        clienteResumo.setCategoria(getString(cursor, 7));
        clienteResumo.setCodigoFormaPagamento(getInteger(cursor, 8));
        clienteResumo.setTelefonePrincipal(getString(cursor, 9));
        clienteResumo.setPositivado(getBoolean(cursor, 10));
        clienteResumo.setNegativado(getBoolean(cursor, 11));
        clienteResumo.setPedidoAgendado(getBoolean(cursor, 12));
        clienteResumo.setLimiteCredito(getInteger(cursor, 13));
        clienteResumo.setStatuCreditoAntecipado(StatusCreditoAntecipadoCliente.getByCodigo(getInteger(cursor, 14)));
        clienteResumo.setStatuCreditoAntecipadoOE(StatusCreditoAntecipadoCliente.getByCodigo(getInteger(cursor, 15)));
        clienteResumo.setRazao(getString(cursor, 16));
        clienteResumo.setStatusPesquisaThomas(StatusPesquisaThomas.getByCodigo(getInteger(cursor, 17)));
        clienteResumo.setComodatoLido(getBoolean(cursor, 18));
        clienteResumo.setLatitude(getDoubleOrDefault(cursor, 19));
        clienteResumo.setLongitude(getDoubleOrDefault(cursor, 20));
        clienteResumo.setCodigoTarefa(getInteger(cursor, 21));
        clienteResumo.setDescricaoTarefa(getString(cursor, 22));
        clienteResumo.setTipoTarefa(getInteger(cursor, 23));
        clienteResumo.setDiasEmAberto(getInteger(cursor, 24));
        // HasMaisVolume counts the client's ProgramaMercado rows with code 22, and getBoolean
        // turns that count into the flag. diasVisita, next, is the GROUP_CONCAT of the client's
        // Rota weekdays: comma-separated text such as "2,5", or NULL when the client has no Rota
        // row.
        clienteResumo.setMaisVolume(getBoolean(cursor, 25));
        clienteResumo.setDiasVisita(getString(cursor, 26));
        clienteResumo.setPesquisaExecucao(cursor.getInt(27) > 0);
        // Column 28 is emRota, and foraRota is its negation. A UNION-branch row (emRota 0), or any
        // row on a day other than ultimoDia, therefore counts as outside the route.
        clienteResumo.setForaRota(!getBoolean(cursor, 28));
        clienteResumo.setAdiantado(getBoolean(cursor, 29));
        clienteResumo.setDiaSemana(getInteger(cursor, 30));

        int coluna = 31;

        // A coluna 31 (Ordem) é pulada; as colunas de negociação vêm logo depois
        coluna ++;
        clienteResumo.setValorTarifaBancaria(getBigDecimal(cursor, coluna ++));
        clienteResumo.setTipoNegociacao(getInteger(cursor, coluna ++));
        clienteResumo.setDiasInadimplenciaVenda(getInteger(cursor, coluna ++));
        clienteResumo.setValorMaxVenda(getBigDecimal(cursor, coluna ++));

        clienteResumo.setPossuiDivida(getBoolean(cursor, coluna++));
        clienteResumo.setPossuiComodato(getBoolean(cursor, coluna++));
        clienteResumo.setPossuiConsignacao(getBoolean(cursor, coluna++));
        clienteResumo.setStatusSolicitacao(getString(cursor, coluna++));
        clienteResumo.setStatusCliente(getString(cursor, coluna++));
        clienteResumo.setEmInativacao(getBoolean(cursor, coluna++));
        clienteResumo.setPdvInativado(getBoolean(cursor, coluna++));
        clienteResumo.setDataVisitaVdi(getLong(cursor, coluna++));
        clienteResumo.setGiroZero(getBoolean(cursor, coluna++));
        clienteResumo.setCodigoTerritorio(getInteger(cursor, coluna++));
        clienteResumo.setDescricaoTerritorio(getString(cursor, coluna++));
        clienteResumo.setIndicadorEldorado(getBoolean(cursor, coluna++));
        // coluna is not incremented on this last read, so it ends at 48, the ReversaoCerveja
        // column and the last position this method reads.
        clienteResumo.setReversaoCerveja(getBoolean(cursor, coluna));
        // vendeuCerveja issues its own query per client, so mapping a route of n clients runs n
        // extra queries.
        clienteResumo.setVendeuCerveja(vendeuCerveja(clienteResumo.getCodigo()));
        return clienteResumo;
    }

    /**
     * True when the client has at least one order item whose product has CodigoTipoProduto 1; a
     * single such item is enough. COUNT always returns one row, so the final false is reached only
     * through a zero count or an empty cursor. Query errors propagate after the cursor is closed.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private boolean vendeuCerveja(int codigoCliente) {
        Cursor cursor = null;

        try {
            cursor = super.rawQuery("SELECT " +
                    "   COUNT(po.CodigoTipoProduto) FROM Pedido p " +
                    "   INNER JOIN ItemPedido ip on p._id = ip.CodigoPedido " +
                    "   INNER JOIN Produto po on ip.CodigoProduto = po._id WHERE p.CodigoCliente = ? AND po.CodigoTipoProduto = 1",
                    new String[]{String.valueOf(codigoCliente)});

            if (cursor.moveToFirst()){
                return getInteger(cursor, 0) > 0;
            }

        } finally {
           fecharObjetos(cursor);
        }
        return false;
    }

    /**
     * Lists each client that has at least one order, once, sorted by the displayed name, which
     * falls back to RazaoSocial when Nome is null or blank. The join to Pedido produces one row
     * per order, and DISTINCT removes the copies because every other selected value is the same
     * for a given client.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<Cliente> listarClienteComPedido() {

        List<Cliente> retorno = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql = "SELECT DISTINCT c._id, " +
                        "COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial), c.clienteGCAD, " +
                        "(SELECT r.DiaSemana FROM Rota r WHERE r.CodigoCliente = c._id) diaRota, c.LimiteCredito" +
                        " FROM Cliente c" +
                        " INNER JOIN Pedido p ON p.CodigoCliente = c._id " +
                        "ORDER BY COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial) ";

            cursor = rawQuery(sql, new String[0]);

            while (cursor.moveToNext()){
                Cliente cliente = new Cliente(cursor.getInt(0));
                cliente.setNome(cursor.getString(1));
                cliente.setClienteGCAD(getBoolean(cursor, 2));
                // diaRota comes from a scalar subquery over Rota. It is the first Rota row's
                // weekday when there are several, and NULL when there is none; the null check maps
                // NULL to 0.
                cliente.setDiaSemanaRota(cursor.getString(3) != null ? getInteger(cursor, 3) : 0);
                cliente.setLimiteCredito(getInteger(cursor, 4));
                retorno.add(cliente);
            }

        } finally {
           fecharObjetos(cursor);
        }

        return retorno;
    }

    /**
     * Lists every client except those flagged ClienteFakeCadastradorGCAD, ordered by Nome rather
     * than by the fallback display name. A client is marked outside the route unless its code is
     * in clientesIdealRota. A failure on one row is logged and that client is skipped, because
     * listaCliente.add is the last step of the inner try. A failure of the query itself is logged,
     * and the clients gathered so far are returned.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<Cliente> listarClientesPesquisa(List<Integer> clientesIdealRota) {
        List<Cliente> listaCliente = new ArrayList<>();

        Cursor cursor = null;
        try {

            String sql = "SELECT c._id, COALESCE(NULLIF(TRIM(c.Nome), ''), c.RazaoSocial), c.Endereco, " +
                    " (SELECT COUNT(1) FROM ProgramaMercado pm WHERE pm.CodigoProgramaMercado = 22 AND pm.CodigoCliente = c._id LIMIT 1) AS HasMaisVolume, c.clienteGCAD, " +
                    " (SELECT COUNT(1) FROM PesquisaExecucao pe WHERE pe.CodigoCliente = c._id LIMIT 1) AS HasPesquisa, " +
                    " c.ValorTarifaBancaria, c.StatusSolicInat, c.StatusCliente, c.EmInativacao, " +
                    " (SELECT r.DataVisitaVDI FROM Rota r WHERE r.CodigoCliente = c._id), " +
                    " (SELECT r.DiaSemana FROM Rota r WHERE r.CodigoCliente = c._id LIMIT 1) " +
                    " FROM Cliente c" +
                    " WHERE NOT c.ClienteFakeCadastradorGCAD " +
                    " ORDER BY c.Nome";

            cursor = rawQuery(sql);

            while (cursor.moveToNext()){

                Cliente cliente = new Cliente(getInteger(cursor, 0));
                try {
                    cliente.setNome(getString(cursor, 1));
                    cliente.setEndereco(getString(cursor, 2));
                    cliente.setForaRota(true);
                    // A null clientesIdealRota throws here on every row, so each row is logged and
                    // skipped and the result is an empty list.
                    if (clientesIdealRota.contains(cliente.getCodigo())) cliente.setForaRota(false);
                    cliente.setMaisVolume(getBoolean(cursor, 3));
                    cliente.setClienteGCAD(getBoolean(cursor, 4));
                    cliente.setPesquisaExecucao(getBoolean(cursor, 5));
                    cliente.setValorTarifaBancaria(getBigDecimal(cursor,6));
                    cliente.setStatusSolicitacao(getString(cursor, 7));
                    cliente.setStatusCliente(getString(cursor, 8));
                    cliente.setEmInativacao(getBoolean(cursor, 9));
                    cliente.setDataVisitaVdi(getLong(cursor, 10));
                    cliente.setDiaSemanaRota(getIntegerOrDefault(cursor, 11));
                    listaCliente.add(cliente);
                }catch (Exception e) {
                    Log.e("App-Vendas", "Erro listando cliente pesquisa: " + cliente + " - " + e.getMessage(), e);
                }
            }

        } catch (Exception e) {
            Log.e("App-Vendas", "Erro listando clientes da pesquisa: " + e.getMessage(), e);
        } finally {
            fecharObjetos(cursor);
        }
        return listaCliente;
    }

    /**
     * Lighter route loader that getCodigoClientesRota falls back on. Its 13 columns, 0 to 12, come
     * from getQueryCarregarClientesResumoRotaDia and, when diaAtual equals ultimoDia, from
     * getQueryCarregarClientesResumoControleVisita joined by UNION. Non-adiantado rows go through
     * adicionarClienteResumoRota in Ordem order. Adiantado rows are appended afterwards, but only
     * when no listed client has the same code. Query errors propagate after the cursor is closed.
     */
    public List<ClienteResumo> carregarClientesResumoRota(DiaSemana diaAtual, DiaSemana ultimoDia) {
        List<ClienteResumo> clientes = new ArrayList<>();
        List<ClienteResumo> adiantados = new ArrayList<>();
        Cursor cursor = null;
        List<String> params = new ArrayList<>();

        boolean diaIgualUltimoDia = diaAtual.equals(ultimoDia);

        long currentTimeMillis = System.currentTimeMillis();
        String diaRota = String.valueOf(diaAtual.getCodigo());
        // Same window bounds as carregarRota, computed once so both BETWEEN tests share them. They
        // fill placeholders two to five of the day query.
        String inicioJanelaVisita = String.valueOf(currentTimeMillis - 86400000000L);
        String fimJanelaVisita = String.valueOf(currentTimeMillis + 86400000000L);

        try {
            String sql = getQueryCarregarClientesResumoRotaDia(diaAtual, ultimoDia);

            params.add(diaRota);
            params.add(inicioJanelaVisita);
            params.add(fimJanelaVisita);
            params.add(inicioJanelaVisita);
            params.add(fimJanelaVisita);

            // The UNION branch adds three placeholders, bound in this order: the weekday code for
            // R.DiaSemana != ?, the same code for R.DiaSemana = ?, and the current time for
            // ProximaVisita1 > ?.
            if (diaIgualUltimoDia) {
                sql = sql + getQueryCarregarClientesResumoControleVisita();

                params.add(diaRota);
                params.add(diaRota);
                params.add(String.valueOf(System.currentTimeMillis()));
            }

            sql = sql + "   ORDER BY R.Ordem";

            String[]selection = new String[params.size()];
            params.toArray(selection);

            cursor = rawQuery(sql, selection);

            // Columns are read by position: 0 is the key, 1 is emRota (0 means outside the route),
            // 2 to 10 are name, address, territory and indicator columns, and 12 is Adiantado.
            // Ordem, at position 11, only drives the sort and is not read.
            while (cursor.moveToNext()) {
                ClienteResumo cliente = new ClienteResumo();
                cliente.setCodigo(cursor.getInt(0));
                cliente.setForaRota(getInteger(cursor, 1) == 0);
                cliente.setNome(cursor.getString(2));
                cliente.setEndereco(cursor.getString(3));
                cliente.setDescricaoTerritorio(cursor.getString(4));
                cliente.setIndicadorEldorado(getBoolean(cursor, 5));
                cliente.setPositivado(getBoolean(cursor, 6));
                cliente.setNegativado(getBoolean(cursor, 7));
                cliente.setPedidoAgendado(getBoolean(cursor, 8));
                cliente.setReversaoCerveja(getBoolean(cursor, 9));
                cliente.setVendeuCerveja(getBoolean(cursor, 10));
                cliente.setAdiantado(getBoolean(cursor, 12));

                if (cliente.isAdiantado()) {
                    adiantados.add(cliente);
                } else {
                    adicionarClienteResumoRota(clientes, cliente);
                }
            }
        } finally {
           fecharObjetos(cursor);
        }

        // Example: client 7, read once as a regular row and again with Adiantado set from the
        // UNION branch, appears only once, at its regular position. An adiantado client 9 with no
        // regular row is appended at the end. The inner loop compares codes directly rather than
        // relying on ClienteResumo.equals.
        if (!adiantados.isEmpty()) {
            for (ClienteResumo cliente : adiantados) {
                boolean clienteExiste = false;
                for (ClienteResumo clienteRota : clientes) {
                    if (clienteRota.getCodigo() == cliente.getCodigo()) {
                        clienteExiste = true;
                    }
                }

                if (!clienteExiste) {
                    clientes.add(cliente);
                }
            }

        }

        return clientes;
    }

    /**
     * Adds cliente unless the list already holds an element equal to it by ClienteResumo.equals.
     * If contains or add throws, the exception goes to Timber.d and the method returns normally
     * without adding the client.
     */
    private void adicionarClienteResumoRota(List<ClienteResumo> clientes, ClienteResumo cliente) {
        try {
            if (!clientes.contains(cliente)) {
                clientes.add(cliente);
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * UNION branch for carregarClientesResumoRota when diaAtual equals ultimoDia; its 13 columns
     * must line up with getQueryCarregarClientesResumoRotaDia. It selects clients with a
     * ControleVisita row lacking CodigoNaoPositivacao that are positivado or have a scheduled
     * order. Each must have a Rota row on another weekday, or on this weekday with ProximaVisita1
     * still ahead. Unlike carregarRota's UNION branch, it requires a Rota row and takes Adiantado
     * from it. Such a client can therefore land in the regular list with emRota 0 and Ordem 9999.
     */
    private String getQueryCarregarClientesResumoControleVisita() {
        return " UNION   " +
                "SELECT   " +
                "C._id,   " +
                "0 as emRota,   " +
                "C.nome,   " +
                "C.endereco,   " +
                "T.descricao,   " +
                "T.indicadorEldorado," +
                QUERY_INDICADOR_CLIENTE_POSITIVADO +
                ", COALESCE((SELECT 1 FROM ControleVisita cv WHERE cv.CodigoCliente = c._id AND cv.CodigoNaoPositivacao IS NOT NULL LIMIT 1),0) as IndicadorNegativado, " +
                "COALESCE((SELECT 1 FROM Pedido p WHERE p.CodigoCliente = c._id AND p.DataAgendamento IS NOT NULL LIMIT 1),0) as IndicadorPedidoAgendado, " +
                "  C.reversaoCerveja,   " +
                "CASE       " +
                "WHEN (SELECT Count(PO.codigoTipoProduto) FROM Pedido P           " +
                "INNER JOIN ItemPedido IP ON P._id = IP.codigopedido           " +
                "INNER JOIN Produto PO ON           " +
                "IP.codigoproduto = PO._id WHERE P.codigocliente = C._id AND PO.codigotipoproduto = 1 " +
                ") > 0 THEN 1        " +
                "ELSE 0   " +
                "END vendeuCerveja,   " +
                "9999 as Ordem,   " +
                "R.Adiantado   " +
                "FROM Cliente C   " +
                "LEFT JOIN territorioeldorado T   " +
                "ON C.codigoterritorio = T.codigoterritorio   " +
                "INNER JOIN ControleVisita CV    " +
                "ON CV.CodigoCliente = C._id   " +
                "INNER JOIN rota R ON R.codigocliente = C._id   " +
                "WHERE NOT C.ClienteFakeCadastradorGCAD    " +
                "AND CV.CodigoNaoPositivacao IS NULL   " +
                "AND ( IndicadorPositivado = 1 OR IndicadorPedidoAgendado = 1 )   " +
                "AND ( R.DiaSemana != ?   " +
                "OR ( R.DiaSemana = ?  AND R.ProximaVisita1 > ? ) )";
    }

    /**
     * Day branch of the lighter route query. It selects clients whose Rota row is on the bound
     * weekday and whose ProximaVisita1 or ProximaVisita2 lies within the bound window, excluding
     * fake GCAD clients. emRota is 1 only when diaAtual equals ultimoDia. vendeuCerveja is
     * computed in SQL as a 0-or-1 CASE over the same count vendeuCerveja() runs per row in
     * carregarRota. Territory data comes from a LEFT JOIN, so clients without a territory keep a
     * NULL description and indicator.
     */
    private String getQueryCarregarClientesResumoRotaDia(DiaSemana diaAtual, DiaSemana ultimoDia) {
        StringBuilder sql = new StringBuilder();
        boolean diaIgualUltimoDia = diaAtual.equals(ultimoDia);

        sql.append("SELECT")
                .append("   C._id,")
                .append(diaIgualUltimoDia ? " 1 as emRota," : " 0 as emRota,")
                .append("   C.nome,")
                .append("   C.endereco,")
                .append("   T.descricao,")
                .append("   T.indicadorEldorado,")
                .append(QUERY_INDICADOR_CLIENTE_POSITIVADO)
                .append(",")
                .append(" COALESCE((SELECT 1 FROM ControleVisita cv WHERE cv.CodigoCliente = c._id AND cv.CodigoNaoPositivacao IS NOT NULL LIMIT 1),0) as IndicadorNegativado")
                .append(",")
                .append(" COALESCE((SELECT 1 FROM Pedido p WHERE p.CodigoCliente = c._id AND p.DataAgendamento IS NOT NULL LIMIT 1),0) as IndicadorPedidoAgendado")
                .append(",")
                .append("   C.reversaoCerveja,")
                .append("   CASE")
                .append("       WHEN (SELECT Count(PO.codigoTipoProduto) FROM Pedido P")
                .append("           INNER JOIN ItemPedido IP ON P._id = IP.codigopedido")
                .append("           INNER JOIN Produto PO ON")
                .append("           IP.codigoproduto = PO._id WHERE P.codigocliente = C._id AND PO.codigotipoproduto = 1 ) > 0 THEN 1 ")
                .append("       ELSE 0")
                .append("   END vendeuCerveja,")
                .append("   R.Ordem,")
                .append("   R.Adiantado")
                .append("   FROM Cliente C")
                .append("   LEFT JOIN territorioeldorado T")
                .append("   ON C.codigoterritorio = T.codigoterritorio")
                .append("   INNER JOIN rota R ON R.codigocliente = C._id")
                .append("   WHERE NOT C.ClienteFakeCadastradorGCAD")
                .append("   AND R.DiaSemana = ?")
                .append("   AND ((R.ProximaVisita1 BETWEEN ? AND ?) OR (R.ProximaVisita2 BETWEEN ? AND ? ) )");

        return sql.toString();
    }

    /**
     * Returns the client's delivery days keyed by weekday number, 1 for Sunday through 7 for
     * Saturday, the numbering of java.util.Calendar's DAY_OF_WEEK. Each key maps to its
     * recebeEntrega flag. The map is empty when the client is not found or any exception occurs,
     * so a missing key means nothing was read.
     */
    public HashMap<Integer, Boolean> carregarDiasEntrega(int codigoCliente) {
        HashMap<Integer, Boolean> diasEntrega = new HashMap<>();

        Cursor cursor = null;
        try {
            String[] projection = {
                    ClienteEntry.COLUMN_NAME_RECEBE_ENTREGA_SEGUNDA,
                    ClienteEntry.COLUMN_NAME_RECEBE_ENTREGA_TERCA,
                    ClienteEntry.COLUMN_NAME_RECEBE_ENTREGA_QUARTA,
                    ClienteEntry.COLUMN_NAME_RECEBE_ENTREGA_QUINTA,
                    ClienteEntry.COLUMN_NAME_RECEBE_ENTREGA_SEXTA,
                    ClienteEntry.COLUMN_NAME_RECEBE_ENTREGA_SABADO,
                    ClienteEntry.COLUMN_NAME_RECEBE_ENTREGA_DOMINGO,
            };

            String selection = ClienteDao.COLUMN_NAME_ID.concat(" = ?");
            String[] selectionArgs = new String[]{String.valueOf(codigoCliente)};
            cursor = rawQuery(ClienteEntry.TABLE_NAME, projection, selection, selectionArgs);
            if (cursor.moveToNext()) {
                diasEntrega.put(2, getBoolean(cursor, 0));
                diasEntrega.put(3, getBoolean(cursor, 1));
                diasEntrega.put(4, getBoolean(cursor, 2));
                diasEntrega.put(5, getBoolean(cursor, 3));
                diasEntrega.put(6, getBoolean(cursor, 4));
                diasEntrega.put(7, getBoolean(cursor, 5));
                diasEntrega.put(1, getBoolean(cursor, 6));
            }
        } catch (Exception e) {

        } finally {
            fecharObjetos(cursor);
        }
        return diasEntrega;
    }

    /**
     * Builds the client information data from two queries: the Cliente row, then every Rota row
     * for the client. It returns null when the client is missing, and in that case the Rota rows
     * are read but ignored. Each Rota row adds its weekday, while ProximaVisita1 and
     * ProximaVisita2 are overwritten, so the dates from the last row read remain. Both cursors are
     * passed to fecharObjetos in finally.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public ClienteInformacoes carregarClienteInformacoes(int codigoCliente) {

        ClienteInformacoes clienteInformacoes = null;
        Cursor cursor = null;
        Cursor cursorRota = null;

        try {
            cursor = rawQuery("SELECT c._id, c.Nome,  c.Endereco, c.Complemento, c.RazaoSocial,  c.CnpjCpf, c.InscricaoEstadual,  c.Email,  c.Celular, c.Bairro,  c.Cidade, c.Estado,  c.Cep, c.Categoria,  c.Frequencia, c.InicioFrequenciaVisita, c.atualizaTelefone, c.celularObrigatorio,  (SELECT r.DataVisitaVDI FROM Rota r WHERE r.CodigoCliente = c._id) FROM Cliente c WHERE c._id = ?",
                    new String[]{String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                clienteInformacoes = new ClienteInformacoes();
                clienteInformacoes.setCodigo(cursor.getInt(0));
                clienteInformacoes.setNome(getString(cursor, 1));
                clienteInformacoes.setEndereco(getString(cursor, 2));
                clienteInformacoes.setComplemento(getString(cursor, 3));
                clienteInformacoes.setRazaoSocial(getString(cursor, 4));
                clienteInformacoes.setCnpjCpf(getString(cursor, 5));
                clienteInformacoes.setInscricaoEstadual(getString(cursor, 6));
                clienteInformacoes.setEmail(getString(cursor, 7));
                clienteInformacoes.setCelular(getString(cursor, 8));
                clienteInformacoes.setBairro(getString(cursor, 9));
                clienteInformacoes.setCidade(getString(cursor, 10));
                clienteInformacoes.setEstado(getString(cursor, 11));
                clienteInformacoes.setCep(getInteger(cursor, 12));
                clienteInformacoes.setCategoria(getString(cursor, 13));
                clienteInformacoes.setFrequencia(getString(cursor, 14));
                clienteInformacoes.setDataInicio(getDate(cursor, 15));
                clienteInformacoes.setAtualizaTelefone(getBoolean(cursor, 16));
                clienteInformacoes.setCelularObrigatorio(getBoolean(cursor, 17));
            }

            cursorRota = rawQuery("SELECT r.DiaSemana, r.ProximaVisita1, r.ProximaVisita2 FROM Rota r WHERE r.CodigoCliente = ?",
                    new String[]{String.valueOf(codigoCliente)});

            while (cursorRota.moveToNext()) {
                if (clienteInformacoes != null) {
                    clienteInformacoes.addDiaSemanaVisita(getInteger(cursorRota, 0));
                    clienteInformacoes.setProximaVisita1(getDate(cursorRota, 1));
                    clienteInformacoes.setProximaVisita2(getDate(cursorRota, 2));
                }
            }
        } finally {
           fecharObjetos(cursor);
           fecharObjetos(cursorRota);
        }

        return clienteInformacoes;
    }

    /**
     * Loads the client's contact data plus the credit-bureau and document columns, by position 0
     * to 34. It returns null when the client is not found. Query errors propagate after finally
     * closes the cursor.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public ClienteInformacoes carregarClienteInformacoesCredito(int codigoCliente) {

        ClienteInformacoes clienteInformacoes = null;
        Cursor cursor = null;
        Cursor cursorBlacklist = null;
        try {
            final String sql = "SELECT c._id, c.Nome,  c.Endereco, c.Complemento, c.RazaoSocial,  c.CnpjCpf," +
                    " c.InscricaoEstadual,  c.Email,  c.Celular, c.Bairro,  c.Cidade, c.Estado,  c.Cep, c.Categoria," +
                    "  c.Frequencia, c.InicioFrequenciaVisita,  c.CodigoClasseRisco , dtRetornoSerasa," +
                    "  c.QtPefin, c.VlPefin,  c.QtPertInsucessoEmp,  c.QtProtesto, c.VlProtesto, c.QtAcoesJudiciais, c.VlAcoesJudiciais," +
                    "  c.QtFalenciasConcord, c.QtRefin, c.VlRefin,  c.QtConvDevedores, c.QtAcheiCcf," +
                    "  c.FaltaDocs, c.PrTitulosAtraso," +
                    "  c.FaltaCPF,c.FaltaRG, c.FaltaCompRes FROM Cliente c WHERE c._id = ?";
            final String[] params = new String[] { String.valueOf(codigoCliente) };

            cursor = rawQuery(sql, params);

            while (cursor.moveToNext()) {
                clienteInformacoes = new ClienteInformacoes();
                clienteInformacoes.setCodigo(cursor.getInt(0));
                clienteInformacoes.setNome(getString(cursor, 1));
                clienteInformacoes.setEndereco(getString(cursor, 2));
                clienteInformacoes.setComplemento(getString(cursor, 3));
                clienteInformacoes.setRazaoSocial(getString(cursor, 4));
                clienteInformacoes.setCnpjCpf(getString(cursor, 5));
                clienteInformacoes.setInscricaoEstadual(getString(cursor, 6));
                clienteInformacoes.setEmail(getString(cursor, 7));
                clienteInformacoes.setCelular(getString(cursor, 8));
                clienteInformacoes.setBairro(getString(cursor, 9));
                clienteInformacoes.setCidade(getString(cursor, 10));
                clienteInformacoes.setEstado(getString(cursor, 11));
                clienteInformacoes.setCep(getInteger(cursor, 12));
                clienteInformacoes.setCategoria(getString(cursor, 13));
                clienteInformacoes.setFrequencia(getString(cursor, 14));
                clienteInformacoes.setDataInicio(getDate(cursor, 15));
                clienteInformacoes.setCodigoClasseRisco(getInteger(cursor, 16));
                clienteInformacoes.setDtRetornoSerasa(getInteger(cursor, 17));
                clienteInformacoes.setQtPefin(getInteger(cursor, 18));
                clienteInformacoes.setVlPefin(getInteger(cursor, 19));
                clienteInformacoes.setQtPertInsucessoEmp(getInteger(cursor, 20));
                clienteInformacoes.setQtProtesto(getInteger(cursor, 21));
                clienteInformacoes.setVlProtesto(getInteger(cursor, 22));
                clienteInformacoes.setQtAcoesJudiciais(getInteger(cursor, 23));
                clienteInformacoes.setVlAcoesJudiciais(getInteger(cursor, 24));
                clienteInformacoes.setQtFalenciasConcord(getInteger(cursor, 25));
                clienteInformacoes.setQtRefin(getInteger(cursor, 26));
                clienteInformacoes.setVlRefin(getInteger(cursor, 27));
                clienteInformacoes.setQtConvDevedores(getInteger(cursor, 28));
                clienteInformacoes.setQtAcheiCcf(getInteger(cursor, 29));
                clienteInformacoes.setFaltaDocs(getString(cursor, 30));
                clienteInformacoes.setPrTitulosAtraso(getInteger(cursor, 31));
                clienteInformacoes.setFaltaCPF(getString(cursor, 32));
                clienteInformacoes.setFaltaRG(getString(cursor, 33));
                clienteInformacoes.setFaltaCompRes(getString(cursor, 34));
            }
        } finally {
            fecharObjetos(cursor);
            fecharObjetos(cursorBlacklist);
        }

        return clienteInformacoes;
    }

    /**
     * Stores statusGrupoAdesaoCreditoAntecipado.getCodigo(), the numeric code rather than the enum
     * name, in StatusCreditoAntecipado for the client whose _id matches. A null status throws
     * before any write.
     */
    public void updateIndicadorStatusGrupoAdesaoCreditoAntecipado(int codigoCliente, StatusCreditoAntecipadoCliente statusGrupoAdesaoCreditoAntecipado) {
        ContentValues values = new ContentValues();
        values.put(ClienteEntry.COLUMN_NAME_STATUS_CREDITO_ANTECIPADO, statusGrupoAdesaoCreditoAntecipado.getCodigo());

        update(ClienteEntry.TABLE_NAME, values, ClienteDao.COLUMN_NAME_ID + " = ?", new String[]{Integer.toString(codigoCliente)});
    }

    /**
     * Lists the client's phones in query order. Telefone is stored as text and parsed with
     * Long.parseLong, so a null or non-numeric value throws NumberFormatException. The catch then
     * ends the loop, and the list keeps only the phones read before that row.
     */
    public List<ClienteTelefone> listarTelefones(Integer codigoCliente) {

        List<ClienteTelefone> clienteTelefones = new ArrayList<>();
        Cursor cursor = null;

        try {

            cursor = rawQuery("SELECT ct._id, ct.Telefone, ct.Alterado, ct.isCelular, ct.novoTelefone" +
                            " FROM ClienteTelefone ct" +
                            " WHERE ct.CodigoCliente = ?",
                    new String[]{String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                ClienteTelefone telefone = new ClienteTelefone();
                telefone.setCodigo(cursor.getInt(0));
                telefone.setNumero(Long.parseLong(cursor.getString(1)));
                telefone.setAlterado(getBoolean(cursor, 2));
                telefone.setCelular(getBoolean(cursor, 3));
                telefone.setNovoTelefoneOpcional(getBoolean(cursor, 4));
                clienteTelefones.add(telefone);
            }

        } catch (Exception e) {

        } finally {
           fecharObjetos(cursor);
        }
        return clienteTelefones;
    }

    /**
     * Sets IndicadorDescarregar to true for one client, matched by _id; no other column changes.
     */
    public void alterarIndicadorDescarga(int codigoCliente) {
        ContentValues valuesAlteracao = new ContentValues();
        valuesAlteracao.put(ClienteEntry.COLUMN_NAME_INDICADOR_DESCARREGAR, true);

        update(ClienteEntry.TABLE_NAME, valuesAlteracao, ClienteDao.COLUMN_NAME_ID.concat(" = ?"), new String[]{String.valueOf(codigoCliente)});
    }

    /**
     * Records at most one LogDiaVisitaVdi row per client and day value. The day comes from
     * Data.removerHorario on the current date, and its millisecond value serves both as the lookup
     * key and as the stored DataVisita. If a row with that client and value exists, the method
     * returns early; otherwise it inserts one. Any exception from the lookup or the insert is
     * caught and nothing is reported.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public void gravarLogVisitaVDI(Integer codigoCliente) {
        Date dataCorrente = Data.removerHorario(new Date());
        Cursor cursor = null;

        try {
            cursor = rawQuery("SELECT CodigoCliente, DataVisita " +
                    " FROM LogDiaVisitaVdi WHERE CodigoCliente = ? AND DataVisita = ? ",
                    new String[]{String.valueOf(codigoCliente), String.valueOf(dataCorrente.getTime())});
            if (cursor.moveToFirst()) {
                return;
            }

            ContentValues valores = new ContentValues();
            valores.put("CodigoCliente", codigoCliente);
            valores.put("DataVisita", dataCorrente.getTime());
            insert("LogDiaVisitaVdi", valores);
        } catch (Exception e) {

        } finally {
           fecharObjetos(cursor);
        }
    }

    /**
     * True only when the client's segment enables AcrescimoRobinHood and prazo is at most that
     * segment's AcrescimoAteDia. Example: AcrescimoAteDia 30 gives true for prazo 28 and false for
     * 35. The result is false for a client with no ClienteSegmento row, a missing Segmento or the
     * flag off. It is also false on any exception, including a null AcrescimoAteDia failing to
     * unbox in the comparison. Only the first ClienteSegmento row is considered.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public boolean possuiPrazoEspecial(int codigoCliente, int prazo) {

        Cursor cursorClienteSegmento = null;
        Cursor cursorSegmento = null;

        try {

            cursorClienteSegmento = rawQuery("SELECT CodigoSegmento FROM ClienteSegmento WHERE CodigoCliente = ?",
                    new String[]{Integer.toString(codigoCliente)});

            if (cursorClienteSegmento.moveToNext()) {
                cursorSegmento = rawQuery("SELECT AcrescimoRobinHood, AcrescimoAteDia FROM Segmento WHERE _id = ?",
                        new String[]{Integer.toString(getInteger(cursorClienteSegmento, 0))});

                if (cursorSegmento.moveToNext()) {
                    boolean robinHood = getBoolean(cursorSegmento, 0);
                    Integer acrescimoPrazo = getInteger(cursorSegmento, 1);

                    if (robinHood) {
                        return prazo <= acrescimoPrazo;
                    }
                }
            }

        } catch (Exception e) {
            return false;
        } finally {
            fecharObjetos(cursorClienteSegmento);
            fecharObjetos(cursorSegmento);
        }
        return false;
    }

    /**
     * A partir de um cliente carregar as seguintes informações
     * limite de crédito / valor títulos pendentes / valor estouro financeiro absoluto
     * valor estouro financeiro percentual
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public ClienteInformacoesExecucao getInformacoesLimiteCredito(ClienteInformacoesExecucao dados) {
        // Fills the caller's ClienteInformacoesExecucao in place, keyed by dados.getCodigo(), and
        // returns the same object. If no Cliente row matches, its fields stay as they were. The
        // credit limit is read as an Integer and the other three values as BigDecimal. Query
        // errors propagate.
        Cursor cursor = null;

        try {
            cursor = super.rawQuery("Cliente",
                    new String[]{
                            ClienteEntry.COLUMN_NAME_LIMITE_CREDITO,
                            ClienteEntry.COLUMN_NAME_VALOR_TITULOS_PENDENTES,
                            ClienteEntry.COLUMN_NAME_TIPO_VALOR_ABSOLUTO_ESTOURO,
                            ClienteEntry.COLUMN_NAME_TIPO_VALOR_PERCENTUAL_ESTOURO,
                    },
                    COLUMN_NAME_ID.concat(" = ?"), new String[]{String.valueOf(dados.getCodigo())});

            if (cursor.moveToNext()){
                dados.setValorLimiteCredito(getInteger(cursor, 0));
                dados.setValorTitulosPendentes(getBigDecimal(cursor, 1));
                dados.setValorAbsolutoEstouro(getBigDecimal(cursor, 2));
                dados.setValorPercentualEstouro(getBigDecimal(cursor,3));
            }

        } finally {
           fecharObjetos(cursor);
        }

        return dados;
    }

    /**
     * Sums ValorTotal over the client's orders, excluding payment form codes 1, 2, 10, 400 and 999
     * and the order whose _id is codigoPedido. SUM returns one row even when no order matches,
     * holding NULL in that case.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public double getValorTotalPedidosRealizados(int codigo, Long codigoPedido) {

        Cursor cursor = null;
        try {
            String query = " SELECT SUM(ValorTotal) " +
                    " FROM Pedido WHERE CodigoCliente = ? AND CodigoFormaPagamento != 1 AND CodigoFormaPagamento != 2 AND CodigoFormaPagamento != 10 AND CodigoFormaPagamento != 400 AND CodigoFormaPagamento != 999 AND _id <> ?";
            String[] selectionArgs = new String[]{String.valueOf(codigo), String.valueOf(codigoPedido)};

            cursor = rawQuery(query, selectionArgs);

            if (cursor.moveToNext()){
                return cursor.getDouble(0);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return 0;
    }

    /**
     * Reads DiasInadimplenteVenda for the client as a double. Any exception during the query or
     * the read is caught and gives 0.0.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public double getMaxDiasInadimplenciaVenda(int codigoCliente) {
        Cursor cursor = null;

        try {
            cursor = super.rawQuery("Cliente",
                    new String[]{ ClienteEntry.COLUMN_NAME_DIAS_INADIMPLENTE_VENDA},
                    COLUMN_NAME_ID.concat(" = ?"), new String[]{ String.valueOf(codigoCliente) });

            if (cursor != null) {
                cursor.moveToFirst();
                return getDouble(cursor, 0);
            }
        } catch (Exception e) {
            return 0.0;
        } finally {
           fecharObjetos(cursor);
        }

        return 0;
    }

    /**
     * Reads ValorMaxVenda for the client as a Double. Unlike getMaxDiasInadimplenciaVenda it has
     * no catch, so a read error reaches the caller.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public Double  getMaxVenda(int codigoCliente) {
        Cursor cursor = null;

        try {
            cursor = super.rawQuery("Cliente",
                    new String[]{ ClienteEntry.COLUMN_NAME_VALOR_MAX_VENDA},
                    COLUMN_NAME_ID.concat(" = ?"), new String[]{ String.valueOf(codigoCliente) });

            if (cursor != null) {
                cursor.moveToFirst();
                return getDouble(cursor, 0);
            }
        } finally {
           fecharObjetos(cursor);
        }

        return 0.0;
    }

    /**
     * Latest DataFimAtendimento over all ControleVisita rows, across every client. The aggregate
     * expression is passed as the only projection column, so the query returns one row even when
     * the table is empty, holding NULL in that case.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public Long getMaxDataFimAtendimento() {
        Cursor cursor = null;
        try {
            final String sql = "MAX(DataFimAtendimento) AS MaxDataFimAtendimento ";
            cursor = rawQuery("ControleVisita", new String[]{sql}, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                return getLong(cursor, 0);
            }
        } finally {
           fecharObjetos(cursor);
        }
        return 0L;
    }

    /**
     * Loads only the negotiation fields for one client, in the same order carregarDadosResumo
     * reads them at positions 32 to 35. It returns null when the client does not exist. The LEFT
     * JOIN keeps a client without NegociacaoRealizadaCdp, with a NULL TipoNegociacao, and when
     * several negotiations exist only the first returned row is used.
     */
    public ClienteResumo getInformacoesNegociacao(int codigoCliente) {
        Cursor cursor = null;
        ClienteResumo clienteResumo = null;

        try {
            cursor = super.rawQuery("SELECT " +
                    "c.ValorTarifaBancaria " +
                    ",nrc.TipoNegociacao " +
                    ",c.DiasInadimplenteVenda " +
                    ",c.ValorMaxVenda " +
                    "FROM Cliente c " +
                    "LEFT JOIN NegociacaoRealizadaCdp nrc ON " +
                    "nrc.CodigoCliente = c._id " +
                    "WHERE c._id = ?",
                    new String[]{String.valueOf(codigoCliente)});

            if (cursor.moveToNext()) {
                clienteResumo = new ClienteResumo(codigoCliente);
                clienteResumo.setValorTarifaBancaria(getBigDecimal(cursor,0));
                clienteResumo.setTipoNegociacao(getInteger(cursor, 1));
                clienteResumo.setDiasInadimplenciaVenda(getInteger(cursor, 2));
                clienteResumo.setValorMaxVenda(getBigDecimal(cursor,3));
            }

        } finally {
           fecharObjetos(cursor);
        }

        return clienteResumo;
    }

    /**
     * Column-name constants for the Cliente table, used here in projections, selections and
     * ContentValues keys; implementing BaseColumns adds _ID and _COUNT. Many of these names also
     * appear as literals in the raw SQL strings above, so renaming a constant does not rename
     * those uses.
     */
    public static class ClienteEntry implements BaseColumns {
        public static final String TABLE_NAME = "Cliente";
        public static final String COLUMN_NAME_NOME = "Nome";
        public static final String COLUMN_NAME_RAZAO_SOCIAL = "RazaoSocial";
        public static final String COLUMN_NAME_ENDERECO = "Endereco";
        public static final String COLUMN_NAME_COMPLEMENTO = "Complemento";
        public static final String COLUMN_NAME_BAIRRO = "Bairro";
        public static final String COLUMN_NAME_CODIGO_BAIRRO = "CodigoBairro";
        public static final String COLUMN_NAME_CEP = "Cep";
        public static final String COLUMN_NAME_CIDADE = "Cidade";
        public static final String COLUMN_NAME_CODIGO_CIDADE = "CodigoCidade";
        public static final String COLUMN_NAME_ESTADO = "Estado";
        public static final String COLUMN_NAME_LER_ETIQUETA = "LerEtiqueta";
        public static final String COLUMN_NAME_LER_GPS = "LerGps";
        public static final String COLUMN_NAME_CNPJ_CPF = "CnpjCpf";
        public static final String COLUMN_NAME_INDICADOR_COMODATO_LIDO = "IndicadorComodatoLido";
        public static final String COLUMN_NAME_INDICADOR_MENSAGEM_VENDEDOR_INTERNO = "IndicadorMensagemVendedorInterno";
        public static final String COLUMN_NAME_EMAIL = "Email";
        public static final String COLUMN_NAME_EMAIL_COBRANCA = "EmailCobranca";
        public static final String COLUMN_NAME_INSCRICAO_ESTADUAL = "InscricaoEstadual";
        public static final String COLUMN_NAME_CELULAR = "Celular";
        public static final String COLUMN_NAME_CATEGORIA = "Categoria";
        public static final String COLUMN_NAME_CODIGO_CATEGORIA = "CodigoCategoria";
        public static final String COLUMN_NAME_FREQUENCIA = "Frequencia";
        public static final String COLUMN_NAME_INICIO_FREQUENCIA_VISITA = "InicioFrequenciaVisita";
        public static final String COLUMN_NAME_NOME_CONTATO = "NomeContato";
        public static final String COLUMN_NAME_CODIGO_SOLIC_INAT = "CodigoSolicInat";
        public static final String COLUMN_NAME_LIMITE_CREDITO = "LimiteCredito";
        public static final String COLUMN_NAME_GCAD_SYNC = "GCADSync";
        public static final String COLUMN_NAME_CLIENTE_GCAD = "clienteGCAD";
        public static final String COLUMN_NAME_INATIVO_GCAD = "InativoGCAD";
        public static final String COLUMN_NAME_HABILITA_AGENDAMENTO = "HabilitaAgendamento";
        public static final String COLUMN_NAME_LIMITE_DESCONTO = "LimiteDesconto";
        public static final String COLUMN_NAME_CODIGO_BARRAS = "CodigoBarras";
        public static final String COLUMN_NAME_CODIGO_FORMA_PAGAMENTO = "CodigoFormaPagamento";
        public static final String COLUMN_NAME_MENSAGEM_NOVO_COMODATO = "MensagemNovoComodato";
        public static final String COLUMN_NAME_LATITUDE = "Latitude";
        public static final String COLUMN_NAME_LONGITUDE = "Longitude";
        public static final String COLUMN_NAME_D_MAIS_N = "dMaisN";
        public static final String COLUMN_NAME_NUMERO_REDE = "NumeroRede";
        public static final String COLUMN_NAME_NUMERO_CORPORATIVO = "NumeroCorporativo";
        public static final String COLUMN_NAME_DT_NOTIFICACAO = "DtNotificacao";
        public static final String COLUMN_NAME_TIPO_VALOR_ABSOLUTO_ESTOURO = "valorAbsolutoEstouro";
        public static final String COLUMN_NAME_TIPO_VALOR_PERCENTUAL_ESTOURO = "valorPercentualEstouro";
        public static final String COLUMN_NAME_CODIGO_TAREFA = "CodigoTarefa";
        public static final String COLUMN_NAME_DESCRICAO_TAREFA = "DescricaoTarefa";
        public static final String COLUMN_NAME_TIPO_TAREFA = "TipoTarefa";
        public static final String COLUMN_NAME_INSCRICAO_EDITAVEIS = "Editaveis";
        public static final String COLUMN_NAME_OBRIGATORIOS = "Obrigatorios";
        public static final String COLUMN_NAME_ID_GCAD = "idGCAD";
        public static final String COLUMN_NAME_ATUALIZA_TELEFONE = "atualizaTelefone";
        public static final String COLUMN_NAME_CELULAR_OBRIGATORIO = "celularObrigatorio";
        public static final String COLUMN_NAME_DIAS_EM_ABERTO = "DiasEmAberto";
        public static final String COLUMN_NAME_STATUS_TAREFA = "StatusTarefa";
        public static final String COLUMN_NAME_CLIENTE_FAKE_CADASTRADOR_GCAD = "ClienteFakeCadastradorGCAD";
        public static final String COLUMN_NAME_STATUS_SOLIC_INAT = "StatusSolicInat";
        public static final String COLUMN_NAME_STATUS_CLIENTE = "StatusCliente";
        public static final String COLUMN_NAME_EM_INATIVACAO = "EmInativacao";
        public static final String COLUMN_NAME_PDV_INATIVADO = "PdvInativado";
        public static final String COLUMN_NAME_VALOR_TARIFA_BANCARIA = "ValorTarifaBancaria";
        public static final String COLUMN_NAME_NOTIFICAR_RETORNO = "NotificarRetorno";
        public static final String COLUMN_NAME_VALOR_NOTA_PROGRAMA_PDV_NOTA_CEM = "ValorNotaProgramaPdvNotaCem";
        public static final String COLUMN_NAME_VALOR_TITULOS_PENDENTES = "valorTitulosPendentes";
        public static final String COLUMN_NAME_TAREFA_REALIZADA = "TarefaRealizada";
        public static final String COLUMN_NAME_PRAZO_BLACKLIST = "PrazoBlackList";
        public static final String COLUMN_NAME_HABILITADO_PESQUISA_NGE = "HabilitadoPesquisaNGE";
        public static final String COLUMN_NAME_PROXIMA_PERGUNTA_NGE = "ProximaPerguntaNGE";
        public static final String COLUMN_NAME_PESQUISA_NGE_FECHADA = "PesquisaNgeFechada";
        public static final String COLUMN_NAME_VALOR_MAX_VENDA = "ValorMaxVenda";
        public static final String COLUMN_NAME_CODIGO_SEGMENTO_NGE = "CodigoSegmentoNGE";
        public static final String COLUMN_NAME_INDICADOR_DESCARREGAR = "IndicadorDescarregar";
        public static final String COLUMN_NAME_CODIGO_TERRITORIO = "CodigoTerritorio";
        public static final String COLUMN_NAME_GIRO_ZERO = "GiroZero";
        public static final String COLUMN_NAME_PRAZO_APROV = "PrazoAprov";
        public static final String COLUMN_NAME_JUSTIF_APROV = "JustifAprov";
        public static final String COLUMN_NAME_PRAZO_PRE_APROVADO = "PrazoPreAprovado";
        public static final String COLUMN_NAME_PRAZO_ATUAL = "PrazoAtual";
        public static final String COLUMN_NAME_PRAZO_SOLIC = "PrazoSolic";
        public static final String COLUMN_NAME_ST_SOLICITACAO = "StSolicitacao";
        public static final String COLUMN_NAME_FORMA_SOLIC = "FormaSolic";
        public static final String COLUMN_NAME_FORMA_APROV = "FormaAprov";
        public static final String COLUMN_NAME_FORMA_ATUAL = "FormaAtual";
        public static final String COLUMN_NAME_APRESENTAR_RISCO = "ApresentarRisco";
        public static final String COLUMN_NAME_POSSUI_COMODATO = "PossuiComodato";
        public static final String COLUMN_NAME_POSSUI_CONSIGNACAO = "PossuiConsignacao";
        public static final String COLUMN_NAME_POSSUI_DIVIDA = "PossuiDivida";
        public static final String COLUMN_NAME_REVERSAO_CERVEJA = "ReversaoCerveja";
        public static final String COLUMN_NAME_DIAS_INADIMPLENTE_VENDA = "DiasInadimplenteVenda";
        public static final String COLUMN_NAME_MOTIVO_BLACKLIST = "MotivoBlackList";

        /**
         * Seven delivery-day flags, read in this order by carregarDiasEntrega, which maps them to
         * keys 2 through 7 and then maps Sunday to 1.
         */
        public static final String COLUMN_NAME_RECEBE_ENTREGA_SEGUNDA = "recebeEntregaSegunda";
        public static final String COLUMN_NAME_RECEBE_ENTREGA_TERCA = "recebeEntregaTerca";
        public static final String COLUMN_NAME_RECEBE_ENTREGA_QUARTA = "recebeEntregaQuarta";
        public static final String COLUMN_NAME_RECEBE_ENTREGA_QUINTA = "recebeEntregaQuinta";
        public static final String COLUMN_NAME_RECEBE_ENTREGA_SEXTA = "recebeEntregaSexta";
        public static final String COLUMN_NAME_RECEBE_ENTREGA_SABADO = "recebeEntregaSabado";
        public static final String COLUMN_NAME_RECEBE_ENTREGA_DOMINGO = "recebeEntregaDomingo";

        /**
         * StatusCreditoAntecipado is also declared on ClienteDao with the same value;
         * updateIndicadorStatusGrupoAdesaoCreditoAntecipado uses this copy.
         */
        public static final String COLUMN_NAME_STATUS_PESQUISA_THOMAS = "StatusPesquisaThomas";
        public static final String COLUMN_NAME_STATUS_CREDITO_ANTECIPADO = "StatusCreditoAntecipado";
        public static final String COLUMN_NAME_STATUS_CREDITO_ANTECIPADO_OE = "StatusCreditoAntecipadoOE";

        public static final String COLUMN_NAME_TIPO_TAXA_ENTREGA = "TipoTaxaEntrega";

        /**
         * Credit-risk and document columns. carregarClienteInformacoesCredito names them directly
         * in its SQL text rather than through these constants.
         */
        public static final String COLUMN_NAME_CODIGO_CLASSE_RISCO = "CodigoClasseRisco";
        public static final String COLUMN_NAME_QT_PEFIN = "QtPefin";
        public static final String COLUMN_NAME_VL_PEFIN = "VlPefin";
        public static final String COLUMN_NAME_QT_PERT_INSUCESSO_EMP = "QtPertInsucessoEmp";
        public static final String COLUMN_NAME_QT_PROTESTO = "QtProtesto";
        public static final String COLUMN_NAME_VL_PROTESTO = "VlProtesto";
        public static final String COLUMN_NAME_QT_ACOES_JUDICIAIS = "QtAcoesJudiciais";
        public static final String COLUMN_NAME_VL_ACOES_JUDICIAIS = "VlAcoesJudiciais";
        public static final String COLUMN_NAME_QT_FALENCIAS_CONCORD = "QtFalenciasConcord";
        public static final String COLUMN_NAME_QT_REFIN = "QtRefin";
        public static final String COLUMN_NAME_VL_REFIN = "VlRefin";
        public static final String COLUMN_NAME_QT_CONV_DEVEDORES = "QtConvDevedores";
        public static final String COLUMN_NAME_VL_CONV_DEVEDORES = "VlConvDevedores";
        public static final String COLUMN_NAME_QT_ACHEI_CCF = "QtAcheiCcf";
        public static final String COLUMN_NAME_VL_ACHEI_CCF = "VlAcheiCcf";
        public static final String COLUMN_NAME_FALTA_DOCS = "FaltaDocs";
        public static final String COLUMN_NAME_PR_TITULOS_ATRASO = "PrTitulosAtraso";
        public static final String COLUMN_NAME_FALTA_CPF = "FaltaCPF";
        public static final String COLUMN_NAME_FALTA_RG = "FaltaRG";
        public static final String COLUMN_NAME_FALTA_COMP_RES = "FaltaCompRes";
        public static final String COLUMN_NAME_DT_RETORNO_SERASA = "dtRetornoSerasa";

    }
}

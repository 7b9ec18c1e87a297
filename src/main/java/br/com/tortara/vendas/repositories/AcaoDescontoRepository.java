/*
 * Reads discount actions, their products and their discount ranges from the local database and
 * maps each row into a domain object, or into JSON for the ranges. Three query methods select the
 * same 14 columns in the same order, so preencheAcao can read any of their rows by column
 * position. For each action row, preencheAcao runs more queries on the same connection while the
 * outer cursor is still open: trigger products or discount ranges, depending on how points and
 * fixed value are set, and a first-order check. Each query method closes its cursor through
 * fecharObjetos in a finally block. Day-based date filters compare millisecond values taken from
 * Data.removerHorario, so they match stored times at the start of the day.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.AcaoDescGatilho;
import br.com.tortara.vendas.domain.AcaoDescontoEspecialPDV;
import br.com.tortara.vendas.domain.AcaoDescontoTabela;
import br.com.tortara.vendas.domain.HistoricoVenda;
import br.com.tortara.vendas.migracao.rules.VendaAvulsaRules;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public query builds its own SQL and cursor, so an instance keeps no per-call state apart
 * from the VendaAvulsaRules helper.
 */
public class AcaoDescontoRepository extends RepositoryBase implements IAcaoDescontoRepository {

    /**
     * Takes the number of products with Quantidade > 0 for an action and subtracts how many of the
     * client's history products for a weekday (or weekday 0) belong to that same action and have
     * no advance-credit row for that client. The placeholders are, in order, action code, action
     * code, client code and weekday.
     */
    private static final String SQL_ACAO_DESC_GATILHO =
            "SELECT " +
                    "   (SELECT COUNT(*) AS totalAcao " +
                    "   FROM AcaoDescontoPdvProduto " +
                    "   WHERE CodigoAcao = ? AND Quantidade > 0) " +
                    "  - " +
                    "  (SELECT COUNT(hp.CodigoProduto) " +
                    "   FROM HistoricoProduto hp " +
                    "   LEFT JOIN ClienteProdutoCreditoAntecipado cpca ON cpca.CodigoProduto = hp.CodigoProduto " +
                    "   AND cpca.CodigoCliente = hp.CodigoCliente " +
                    "   LEFT JOIN Produto p ON p._id = hp.CodigoProduto " +
                    "   INNER JOIN AcaoDescontoPdvProduto adpp ON adpp.CodigoProduto = hp.CodigoProduto " +
                    "   AND adpp.CodigoAcao = ? " +
                    "   WHERE hp.CodigoCliente = ? AND (hp.DiaSemana = ? OR hp.DiaSemana = 0) " +
                    "  AND cpca.CodigoProduto IS NULL) AS resultado";

    /**
     * Used only by preencheAcaoDescGatilho to convert trigger quantities for products that have a
     * VendaAvulsa row.
     */
    private VendaAvulsaRules vendaAvulsaRules;

    public AcaoDescontoRepository(IConectorBD conetor) {
        super(conetor);
        this.vendaAvulsaRules = new VendaAvulsaRules();
    }

    /**
     * Returns every AcaoDescontoTabela row, unfiltered, as one JSON object per row under the keys
     * codigoacao, faixaInicio, faixaFim and desconto. An empty table gives an empty array, not
     * null.
     */
    @Override
    public JSONArray carregarFaixasDescontoAcao() throws JSONException {

        JSONArray faixas = new JSONArray();
        Cursor cursor = null;

        try {
            String query =
                    " SELECT " +
                            "     CodigoAcao, " +
                            "     FaixaInicio, " +
                            "    FaixaFim, " +
                            "    Desconto" +
                            " FROM AcaoDescontoTabela ";

            // The query has no placeholders, so the argument array is empty.
            String[] args = {};
            cursor = super.rawQuery(query, args);

            while (cursor.moveToNext()) {
                int codigoAcao = cursor.getInt(0);
                int faixaInicio = cursor.getInt(1);
                int faixaFim = cursor.getInt(2);
                // The discount is read here as a float, while carregarAcoesProduto reads the same
                // column as a BigDecimal.
                float desconto = cursor.getFloat(3);

                JSONObject objetoFaixa = new JSONObject();
                objetoFaixa.put("codigoacao", codigoAcao);
                objetoFaixa.put("faixaInicio", faixaInicio);
                objetoFaixa.put("faixaFim", faixaFim);
                objetoFaixa.put("desconto", desconto);


                faixas.put(objetoFaixa);
            }

            return faixas;

        } finally {
            // Runs on both normal return and exception, so the cursor is closed even if a JSON put
            // fails midway.
            fecharObjetos(cursor);
        }
    }

    /**
     * Loads the client's actions that have both a fixed order value above zero and daily or
     * monthly points. There is no date filter, and pdvId is only passed on to preencheAcao. There
     * is no DISTINCT, so an action linked to three products for the client comes back three times.
     */
    @Override
    public List<AcaoDescontoEspecialPDV> carregarAcoesPDV(int clienteId, int pdvId) {
        // With both points and a fixed value set, neither branch in preencheAcao applies to these
        // rows, so no trigger or range list is loaded for them.
        List<AcaoDescontoEspecialPDV> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql = " SELECT " +
                    "        ad.CodigoAcao, " +
                    "        ad.DescricaoAcao, " +
                    "        ad.PontosDia, " +
                    "        ad.PontosMes, " +
                    "        ad.DataInicio, " +
                    "        ad.DataFim, " +
                    "        adpp.GrupoProduto, " +
                    "        CASE " +
                    "        WHEN adpp.GrupoProduto > 0 THEN " +
                    "          1" +
                    "        ELSE " +
                    "          0 " +
                    "        END isGroup, " +
                    "        ad.TipoAlerta, " +
                    "        ad.ValorFixoPedido, " +
                    "        ad.ConfirmaVendedor, " +
                    "        CASE " +
                    "              WHEN ad.ValorFixoPedido > 0 THEN " +
                    "          1" +
                    "        ELSE " +
                    "          0 " +
                    "        END isDescontoFixo, " +
                    "       0 , " +
                    "        ad.TipoCervejaNab " +
                    "        FROM AcaoDesconto ad " +
                    "        INNER JOIN AcaoDescontoPdvProduto adpp ON adpp.CodigoAcao = ad.CodigoAcao " +
                    "        WHERE adpp.CodigoCliente = ? AND ad.ValorFixoPedido > 0 AND (ad.PontosDia > 0 OR ad.PontosMes > 0)  ";

            // The only placeholder is the client code in the WHERE clause.
            String[] args = {String.valueOf(clienteId)};
            cursor = super.rawQuery(sql, args);

            while (cursor.moveToNext()) {
                lista.add(preencheAcao(cursor, clienteId, pdvId));
            }

            return lista;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns actions linked directly to this client and product that are in force today. Both
     * DataInicio and DataFim are compared against today at midnight, so an action whose stored end
     * is today at midnight still matches.
     */
    @Override
    public List<AcaoDescontoEspecialPDV> carregarAcoesClienteProduto(int codigoCliente, int codigoProduto, int pdvId) {
        List<AcaoDescontoEspecialPDV> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql = " SELECT " +
                    "ad.CodigoAcao, ad.DescricaoAcao, ad.PontosDia, ad.PontosMes, ad.DataInicio, ad.DataFim, adpp.GrupoProduto, " +
                    " CASE WHEN adpp.GrupoProduto > 0 THEN 1 ELSE 0 END isGroup, " +
                    " ad.TipoAlerta, ad.ValorFixoPedido, ad.ConfirmaVendedor, " +
                    " CASE WHEN ad.ValorFixoPedido > 0 THEN 1 ELSE 0 END isDescontoFixo, " +
                    " 0 , ad.TipoCervejaNab " +
                    " FROM AcaoDescontoPdvProduto adpp " +
                    " INNER JOIN AcaoDesconto ad ON ad.CodigoAcao = adpp.CodigoAcao " +
                    " WHERE adpp.CodigoCliente = ? AND adpp.CodigoProduto = ? " +
                    " AND ad.DataInicio <=  ? AND ad.DataFim >= ? ";

            // The time is removed so the comparison uses the same day-start millisecond values the
            // dates are stored with. The same value is bound to both date placeholders.
            Date hoje = Data.removerHorario(new Date());
            String[] args = {
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoProduto),
                    String.valueOf(hoje.getTime()),
                    String.valueOf(hoje.getTime())
            };

            cursor = super.rawQuery(sql, args);

            while (cursor.moveToNext()) {
                lista.add(preencheAcao(cursor, codigoCliente, pdvId));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Matches a product either through a direct client-product link or through the action's
     * product group. The LEFT JOIN to AcaoGrupoProduto only fills agp when the product belongs to
     * adpp.GrupoProduto. DISTINCT collapses the duplicate rows that the two join paths can produce
     * for the same action.
     */
    @Override
    public List<AcaoDescontoEspecialPDV> carregarAcaoClienteProduto(int codigoCliente, int codigoProduto, int pdvId, boolean tipoPdv) {
        List<AcaoDescontoEspecialPDV> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql;
            // When tipoPdv is false, only actions with a non-null fixed order value above zero are
            // kept.
            if (!tipoPdv) {
                sql =
                        "  SELECT DISTINCT " +
                                " ad.CodigoAcao, " +
                                " ad.DescricaoAcao, " +
                                " ad.PontosDia, " +
                                " ad.PontosMes, " +
                                " ad.DataInicio, " +
                                " ad.DataFim, " +
                                " adpp.GrupoProduto, " +
                                "  CASE " +
                                "   WHEN adpp.GrupoProduto > 0 THEN " +
                                "    1 " +
                                "   ELSE " +
                                "    0 " +
                                "   END isGroup, " +
                                " ad.TipoAlerta, " +
                                " ad.ValorFixoPedido, " +
                                " ad.ConfirmaVendedor, " +
                                "CASE " +
                                "   WHEN ad.ValorFixoPedido > 0 THEN " +
                                "    1 " +
                                "   ELSE " +
                                "    0 " +
                                "   END isDescontoFixo, " +
                                "  0 , " +
                                "ad.TipoCervejaNab " +
                                " FROM AcaoDescontoPdvProduto adpp " +
                                " INNER JOIN AcaoDesconto ad ON ad.CodigoAcao = adpp.CodigoAcao " +
                                " LEFT OUTER JOIN AcaoGrupoProduto agp ON agp.CodigoProduto = ? " +
                                "  AND agp.CodigoGrupo = adpp.GrupoProduto " +
                                " WHERE ((adpp.CodigoCliente = ? AND adpp.CodigoProduto = ?) " +
                                " OR (adpp.CodigoCliente = ? AND agp.CodigoProduto = ?)) " +
                                "AND ad.DataInicio <=  ? AND ad.DataFim >= ? " +
                                " AND ad.ValorFixoPedido IS NOT NULL AND ad.ValorFixoPedido > 0 ";
            } else {
                // When tipoPdv is true, the query is the same but has no fixed-value filter, so
                // column 9 can be NULL and the action can be points-only.
                sql =
                        "  SELECT DISTINCT " +
                                " ad.CodigoAcao, " +
                                " ad.DescricaoAcao, " +
                                " ad.PontosDia, " +
                                " ad.PontosMes, " +
                                " ad.DataInicio, " +
                                " ad.DataFim, " +
                                " adpp.GrupoProduto, " +
                                "  CASE " +
                                "   WHEN adpp.GrupoProduto > 0 THEN " +
                                "    1 " +
                                "   ELSE " +
                                "    0 " +
                                "   END isGroup, " +
                                " ad.TipoAlerta, " +
                                " ad.ValorFixoPedido, " +
                                " ad.ConfirmaVendedor, " +
                                "CASE " +
                                "   WHEN ad.ValorFixoPedido > 0 THEN " +
                                "    1 " +
                                "   ELSE " +
                                "    0 " +
                                "   END isDescontoFixo, " +
                                "  0 , " +
                                "ad.TipoCervejaNab " +
                                " FROM AcaoDescontoPdvProduto adpp " +
                                " INNER JOIN AcaoDesconto ad ON ad.CodigoAcao = adpp.CodigoAcao " +
                                " LEFT OUTER JOIN AcaoGrupoProduto agp ON agp.CodigoProduto = ? " +
                                "  AND agp.CodigoGrupo = adpp.GrupoProduto " +
                                " WHERE ((adpp.CodigoCliente = ? AND adpp.CodigoProduto = ?) " +
                                " OR (adpp.CodigoCliente = ? AND agp.CodigoProduto = ?)) " +
                                "AND ad.DataInicio <=  ? AND ad.DataFim >= ? ";
            }

            Date hoje = Data.removerHorario(new Date());
            // The order must follow the placeholders: the product for the group join, then client
            // and product for the direct link, then client and product for the group link, then
            // the two dates.
            String[] args = {
                    Integer.toString(codigoProduto),
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoProduto),
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoProduto),
                    String.valueOf(hoje.getTime()),
                    String.valueOf(hoje.getTime())
            };

            cursor = super.rawQuery(sql, args);

            while (cursor.moveToNext()) {
                lista.add(preencheAcao(cursor, codigoCliente, pdvId));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Reads the shared 14-column layout by position, so any new column must be added at the same
     * index in all three action queries. Column 12 is a literal 0 in each of them.
     */
    public AcaoDescontoEspecialPDV preencheAcao(Cursor cursor, int clienteId, int pdvId) {
        AcaoDescontoEspecialPDV acao = new AcaoDescontoEspecialPDV();
        acao.setCodigoAcao(cursor.getInt(0));
        acao.setDescricao(cursor.getString(1));
        acao.setPontosDia(cursor.getInt(2));
        acao.setPontosMes(cursor.getInt(3));
        acao.setInicioVigencia(cursor.getLong(4));
        // Only the end date is pushed to Data.fimDia, so an action stays valid through its whole
        // last day. The start date is kept exactly as stored.
        acao.setFimVigencia(Data.fimDia(new Date(cursor.getLong(5))).getTime());

        acao.setCodigoGrupoProduto(cursor.getInt(6));
        acao.setGrupo(getBoolean(cursor, 7));

        acao.setTipoAlerta(cursor.getInt(8));

        // This value can be null when the row comes from the tipoPdv query. The branch checks
        // below treat null the same as zero.
        acao.setValorFixoPedido(getBigDecimal(cursor, 9));
        acao.setConfirmaVendedor(getBoolean(cursor, 10));
        acao.setDescontoFixo(getBoolean(cursor, 11));
        acao.setCodigoProduto(getInteger(cursor, 12));
        acao.setTipoCervejaNab(getString(cursor, 13));

        // Valor fixo sem pontos: acao por gatilho de produtos; pontos sem valor fixo: acao por faixas
        if (acao.getValorFixoPedido() != null && !acao.getValorFixoPedido().equals(BigDecimal.ZERO) &&
                acao.getPontosDia() == 0 && acao.getPontosMes() == 0) {
            // BigDecimal.equals also compares scale, so a zero read with a scale such as 0.00 is
            // not equal to BigDecimal.ZERO here and counts as non-zero.
            acao.setAcoesDescGatilho(carregarAcoesDescGatilhos(acao.getCodigoAcao(), clienteId, pdvId));
        } else if ((acao.getPontosDia() > 0 || acao.getPontosMes() > 0) && (acao.getValorFixoPedido() == null || acao.getValorFixoPedido().equals(BigDecimal.ZERO))) {
            // An action with both points and a fixed value, or with neither, leaves both child
            // lists unset.
            acao.setAcoesProduto(carregarAcoesProduto(acao.getCodigoAcao()));
        }

        // Runs one extra Pedido query for every action row.
        acao.setPrimeiroPedido(verificarPrimeiroPedido(clienteId));

        // Stays null when the action has neither points nor a non-zero fixed value.
        String preRequisito = null;
        if (acao.getPontosMes() > 0 || acao.getPontosDia() > 0) {
            // Daily points take precedence. With PontosDia 5 and PontosMes 10, the text is
            // "Atingimento mínimo 5% dos pontos diários.", and the monthly value only appears when
            // PontosDia is 0.
            preRequisito = "Atingimento mínimo " + (acao.getPontosDia() > 0 ? acao.getPontosDia() + "% dos pontos diários." : acao.getPontosMes() + "% dos pontos mensal.");
        } else if (acao.getValorFixoPedido() != null && !acao.getValorFixoPedido().equals(BigDecimal.ZERO)) {
            // This branch needs zero points and a non-zero fixed value, which is exactly the case
            // where the gatilho list was loaded above. That is why getAcoesDescGatilho is read
            // here, and a single entry picks the singular wording.
            preRequisito = "Atingimento da quantidade mínima " + (acao.getAcoesDescGatilho().size() == 1 ? " do produto abaixo:" : "dos produtos abaixo:");
        }
        acao.setPreRequisito(preRequisito);
        return acao;
    }

    /**
     * Returns the discount ranges for one action. The query has no ORDER BY, so the rows come back
     * in whatever order the database gives.
     */
    @Override
    public List<AcaoDescontoTabela> carregarAcoesProduto(int codigoAcao) {
        List<AcaoDescontoTabela> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql = " SELECT faixaInicio, faixaFim, Desconto FROM AcaoDescontoTabela WHERE CodigoAcao = ? ";
            String[] args = {Integer.toString(codigoAcao)};
            cursor = super.rawQuery(sql, args);

            while (cursor.moveToNext()) {
                lista.add(preencheAcaoProduto(cursor));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lists the action's products for this client that have a positive required quantity. Both
     * joins are LEFT JOINs, so a product without a Produto row still appears with a null
     * description. More than one matching VendaAvulsa row would repeat the product.
     */
    @Override
    public List<AcaoDescGatilho> carregarAcoesDescGatilhos(int codigoAcao, int clienteId, int pdvId) {
        List<AcaoDescGatilho> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql = " SELECT adpp.CodigoAcao, adpp.CodigoProduto, adpp.Quantidade, p.DescricaoReduzida, p.TipoProdutoDesconto, " +
                    "  CASE " +
                    "   WHEN va._Id IS NOT NULL THEN 1 " +
                    "   ELSE 0 " +
                    " END AS isVendaAvulsa" +
                    " FROM AcaoDescontoPdvProduto adpp " +

                    " LEFT JOIN VendaAvulsa va ON va.CodPdv = ? AND va.CodProduto = adpp.CodigoProduto " +
                    " LEFT JOIN Produto p ON p._id = adpp.CodigoProduto  " +

                    " WHERE CodigoAcao = ? AND CodigoCliente = ? AND Quantidade > 0";

            // The first placeholder, which is compared with VendaAvulsa.CodPdv, is bound to
            // clienteId. The last two are the action code and the client code in the WHERE clause.
            String[] args = {Integer.toString(clienteId), Integer.toString(codigoAcao), Integer.toString(clienteId)};
            cursor = super.rawQuery(sql, args);

            while (cursor.moveToNext()) {
                lista.add(preencheAcaoDescGatilho(cursor));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }


    /**
     * Returns true only when the client has no order dated exactly today at midnight and none
     * scheduled for today or later. For example, one order with DataAgendamento tomorrow makes the
     * result false.
     */
    @Override
    public boolean verificarPrimeiroPedido(int clienteId) {
        Cursor cursor = null;

        try {
            Date hoje = Data.removerHorario(new Date());
            String sql = "SELECT * FROM Pedido WHERE CodigoCliente = ? AND (DataPedido = ? OR DataAgendamento >= ?)";
            String[] args = {
                    Integer.toString(clienteId),
                    String.valueOf(hoje.getTime()),
                    String.valueOf(hoje.getTime())};

            cursor = super.rawQuery(sql, args);

            // Only the row count matters here, so the selected columns are never read.
            return cursor.getCount() > 0 ? false : true;

        } finally {
            fecharObjetos(cursor);
        }
    }


    /**
     * Returns the client's sales history for the current calendar month, with both month bounds
     * inclusive, for products linked to the client in an action with a fixed order value. A
     * product linked through several such actions gives repeated history rows.
     */
    @Override
    public List<HistoricoVenda> carregarHistoricoVendaMesPDV(int codigoCliente) {
        List<HistoricoVenda> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            Date dataInicial = Data.getDataInicioMes();
            Date dataFim = Data.getDataFimMes();

            StringBuilder sql = new StringBuilder();

            sql.append(" SELECT ");
            sql.append("   hv.CodigoProduto, ");
            sql.append("hv.QuantidadeVenda, ");
            sql.append("hv.Data");
            sql.append(" FROM HistoricoVenda hv ");
            sql.append("    INNER JOIN AcaoDesconto ad ON ad.CodigoAcao = adpp.CodigoAcao ");
            sql.append("   INNER JOIN AcaoDescontoPdvProduto adpp ON hv.CodigoProduto = adpp.CodigoProduto ");
            sql.append("   WHERE adpp.CodigoCliente = ? AND hv.CodigoCliente = ? ");
            sql.append("   AND hv.Data >= ? AND hv.Data <= ? AND ad.ValorFixoPedido > 0 ");


            // The client code is bound twice, once for the action link and once for the sales
            // history. It is followed by the month start and the month end in milliseconds.
            String[] args = {
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoCliente),
                    String.valueOf(dataInicial.getTime()),
                    String.valueOf(dataFim.getTime())};
            cursor = super.rawQuery(sql.toString(), args);

            while (cursor.moveToNext()) {
                lista.add(preencheHistorico(cursor));
            }
            return lista;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Column positions follow the SELECT in carregarHistoricoVendaMesPDV: product, quantity, then
     * date.
     */
    private HistoricoVenda preencheHistorico(Cursor cursor) {
        HistoricoVenda historico = new HistoricoVenda();
        historico.setCodigoProduto(cursor.getInt(0));
        historico.setQuantidadeVenda(cursor.getInt(1));
        historico.setData(getDate(cursor, 2));

        return historico;
    }

    /**
     * The range bounds and the discount are read as BigDecimal, in the column order faixaInicio,
     * faixaFim, Desconto.
     */
    private AcaoDescontoTabela preencheAcaoProduto(Cursor cursor) {
        AcaoDescontoTabela acao = new AcaoDescontoTabela();
        acao.setFaixaInicio(getBigDecimal(cursor, 0));
        acao.setFaixaFim(getBigDecimal(cursor, 1));
        acao.setDesconto(getBigDecimal(cursor, 2));
        return acao;
    }

    private AcaoDescGatilho preencheAcaoDescGatilho(Cursor cursor) {
        AcaoDescGatilho acao = new AcaoDescGatilho();
        acao.setCodigoAcao(cursor.getInt(0));
        acao.setCodigoProduto(cursor.getInt(1));
        // The same quantity is stored twice so that quantidadeOriginal keeps the database value
        // after any later change to quantidade.
        int quantidade = cursor.getInt(2);
        acao.setQuantidade(quantidade);
        acao.setQuantidadeOriginal(quantidade);
        acao.setProdutoDescricao(cursor.getString(3));
        acao.setTipoProdutoDesconto(cursor.getInt(4));
        // Column 5 is the 0/1 flag from the CASE on the VendaAvulsa join.
        acao.setVendaAvulsa(getBoolean(cursor, 5));

        if (acao.isVendaAvulsa()) {
            // Only trigger products flagged as sold loose go through the VendaAvulsaRules
            // conversion, and it works on this object before it is returned.
            vendaAvulsaRules.converterQuantidadeProdutoGatilho(acao);
        }

        return acao;
    }
}

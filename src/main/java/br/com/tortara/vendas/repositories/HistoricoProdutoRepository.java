/*
 * Reads a client's product history from HistoricoProduto to build order suggestions for a weekday,
 * and works out which weekday comes next for a client or for a product. Rows whose DiaSemana is 0
 * match every day. The suggestion queries add product data from Produto and the first
 * FaixasVolumeRemuneracao row of each product. carregarHistoricoCliente turns each of their rows
 * into a HistoricoProduto by column position, so those SELECTs must keep the same first twelve
 * columns in the same order. Each method opens its own cursor and releases it with fecharObjetos
 * in a finally block.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.text.TextUtils;

import br.com.tortara.vendas.controller.AcaoDescontoEspecialController;
import br.com.tortara.vendas.domain.AcaoDescontoEspecialPDV;
import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds on RepositoryBase, whose rawQuery, fecharObjetos and typed column getters every method
 * here uses.
 */
public class HistoricoProdutoRepository extends RepositoryBase implements IHistoricoProdutoRepository {

    /**
     * Inclusive upper bound of the BETWEEN range that numeroProximoDia searches before falling
     * back to the smallest day overall.
     */
    private final static int ULTIMO_DIA = 7;

    /**
     * obterTodasAcoesPDV hands the inherited conectorBd to an AcaoDescontoRepository, so both
     * repositories work through the same connector.
     */
    public HistoricoProdutoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    /**
     * Lists the client's history for the day, so a product stored under both the given day and day
     * 0 yields two entries. The LEFT JOIN keeps every history row, and the IS NULL test then drops
     * products that have a ClienteProdutoCreditoAntecipado row for this client. Each row is mapped
     * with an empty action list. The result is an empty list when nothing matches.
     */
    @Override
    public List<HistoricoProduto> getSugestaoClienteDia(int codigoCliente, int diaSemana) {
        Cursor cursor = null;

        List<HistoricoProduto> historico = new ArrayList<HistoricoProduto>();
        HistoricoProduto produto;

        try {
            // sugerido is 1 for any positive product code. The three band subqueries share the
            // same filter and ORDER BY _id LIMIT 1, so code, description and weight come from one
            // band row, or are all NULL when the product has none.
            String sql = " SELECT   hp.CodigoCliente,  " +
                    "hp.CodigoProduto,  " +
                    "hp.Origem,  " +
                    "hp.Ordem,  " +
                    "hp.Quantidade,  " +

                    " p.CodigoTipoProduto,    " +
                    "p.Inteira,  " +
                    "p.Volume,  " +

                    " CASE    " +
                    "WHEN hp.CodigoProduto > 0 THEN 1    " +
                    "ELSE 0    " +
                    "END sugerido,  " +

                    "(SELECT fv.CodigoFaixa " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as CodigoFaixa, " +
                    "(SELECT fv.Descrição " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as descricao, " +
                    "(SELECT fv.Peso " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as peso" +

                    " FROM HistoricoProduto hp  " +
                    "LEFT JOIN ClienteProdutoCreditoAntecipado cpca ON  " +
                    " cpca.CodigoProduto = hp.CodigoProduto  " +
                    " AND cpca.CodigoCliente = hp.CodigoCliente " +
                    "LEFT JOIN Produto p ON  " +
                    " p._id = hp.CodigoProduto " +
                    "WHERE  " +
                    " hp.CodigoCliente = ?  " +
                    " AND ( hp.DiaSemana = ? OR hp.DiaSemana = 0 )  " +
                    " AND cpca.CodigoProduto IS NULL " +
                    "ORDER BY   " +
                    " hp.CodigoProduto ASC;";

            // Arguments follow the placeholder order: client first, then day.
            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente), Integer.toString(diaSemana)});
            while (cursor.moveToNext()) {
                produto = carregarHistoricoCliente(cursor, diaSemana, new ArrayList<AcaoDescontoEspecialPDV>());

                if (produto != null)
                    historico.add(produto);
           }
        } finally {
            fecharObjetos(cursor);
        }

        return historico;
    }

    /**
     * Collects the discount actions that apply to the client on the current date, with one entry
     * per action and product. It first lists the product codes in the client's history for the
     * day, using the same filters as getSugestaoClienteDia. It then reads the client's
     * AcaoDescontoPdvProduto rows limited to those products, either directly or through the group
     * members in AcaoGrupoProduto. The product limit is dropped when the history is empty.
     */
    private List<AcaoDescontoEspecialPDV> obterTodasAcoesPDV(int codigoCliente, int diaSemana){
        List<AcaoDescontoEspecialPDV> listaPDV = new ArrayList<AcaoDescontoEspecialPDV>();

        Cursor cursor = null;
        try {
            String consulta = " SELECT   hp.CodigoProduto FROM HistoricoProduto hp " +

                    "LEFT JOIN ClienteProdutoCreditoAntecipado cpca ON  " +
                    " cpca.CodigoProduto = hp.CodigoProduto  " +
                    " AND cpca.CodigoCliente = hp.CodigoCliente " +

                    "LEFT JOIN Produto p ON  " +
                    " p._id = hp.CodigoProduto " +

                    "WHERE  " +
                    " hp.CodigoCliente = ?  " +
                    " AND ( hp.DiaSemana = ? OR hp.DiaSemana = 0 )  " +
                    " AND cpca.CodigoProduto IS NULL " +
                    "ORDER BY   " +
                    " hp.CodigoProduto ASC;";

            cursor = rawQuery(consulta, new String[]{Integer.toString(codigoCliente), Integer.toString(diaSemana)});

            List<Integer> lista = new ArrayList<Integer>();
            while (cursor.moveToNext()) {
                lista.add(getInteger(cursor, 0));
            }

            // The loop reads CodigoAcao at column 0 and the resolved codigoProduto at column 12,
            // and preencheAcao reads the same cursor, so column positions must not shift. The
            // codigoProduto CASE prefers the action's own product and falls back to the group
            // member's product, giving 0 when neither is positive.
            consulta = "  SELECT DISTINCT " +

                    "ad.CodigoAcao, " +
                    "ad.DescricaoAcao, " +

                    "ad.PontosDia, " +
                    "ad.PontosMes, " +
                    "ad.DataInicio, " +
                    "ad.DataFim, " +
                    "adpp.GrupoProduto, " +

                    " CASE " +
                    "WHEN adpp.GrupoProduto > 0 THEN " +
                    " 1 " +
                    "ELSE " +
                    " 0 " +
                    "END isGroup, " +

                    "ad.TipoAlerta, " +
                    "ad.ValorFixoPedido, " +
                    "ad.ConfirmaVendedor," +

                    "CASE " +
                    "WHEN ad.ValorFixoPedido > 0 THEN " +
                    " 1 " +
                    "ELSE " +
                    " 0 " +
                    "END isDescontoFixo, " +

                    " CASE  " +
                    " WHEN adpp.CodigoProduto IS NOT NULL AND adpp.CodigoProduto > 0" +
                        "  THEN adpp.CodigoProduto" +
                    " WHEN agp.CodigoProduto IS NOT NULL AND agp.CodigoProduto > 0" +
                        "  THEN agp.CodigoProduto" +
                    " ELSE 0" +
                    " END codigoProduto, " +

                    "ad.TipoCervejaNab " +

                    " FROM AcaoDescontoPdvProduto adpp " +

                    " INNER JOIN AcaoDesconto ad ON ad.CodigoAcao = adpp.CodigoAcao" +

                    " LEFT OUTER JOIN AcaoGrupoProduto agp ON agp.CodigoGrupo = adpp.GrupoProduto" +

                    " WHERE ((adpp.CodigoCliente = ? ";

            // Products are only filtered when the client has history for the day
            if (CollectionUtils.isNotEmpty(lista)) {
                // Product codes go into the SQL text as a comma list rather than bound values:
                // history products [3, 8] give "IN (3,8)". The two appended pieces leave "((client
                // AND product IN list) OR (client AND group product IN list", and the "))"
                // appended after the if closes it.
                consulta = consulta + "AND adpp.CodigoProduto IN (" + TextUtils.join(",", lista) + "))";

                consulta = consulta + " OR (adpp.CodigoCliente = ? AND agp.CodigoProduto IN ("+ TextUtils.join(",", lista) + ")";
            } else {
                // With no history products both branches become plain client tests,
                // "((adpp.CodigoCliente = ? ) OR (adpp.CodigoCliente = ? ))". This keeps the
                // placeholder count at four, so the same argument array fits both shapes.
                consulta = consulta + ") OR (adpp.CodigoCliente = ? ";
            }
            consulta = consulta + ")) AND ad.DataInicio <=  ? AND ad.DataFim >= ? ";

            // DataInicio and DataFim are compared with the millisecond value of today after
            // Data.removerHorario. The range test only matches when the columns hold that same
            // numeric form.
            Date hoje = Data.removerHorario(new Date());

            // The history cursor is closed before the variable is reassigned, because the finally
            // block only closes the last cursor the variable holds.
            fecharObjetos(cursor);
            cursor = rawQuery(consulta, new String[]{Integer.toString(codigoCliente), Integer.toString(codigoCliente), String.valueOf(hoje.getTime()), String.valueOf(hoje.getTime())});

            AcaoDescontoRepository repository = new AcaoDescontoRepository(conectorBd);
            while (cursor.moveToNext()) {

                // A bare action holding only CodigoAcao from column 0 serves as the probe for
                // contains, so whether an action counts as already listed depends on
                // AcaoDescontoEspecialPDV.equals.
                AcaoDescontoEspecialPDV acao = new AcaoDescontoEspecialPDV(cursor.getInt(0));

                if (!listaPDV.contains(acao)) {
                    listaPDV.add(repository.preencheAcao(cursor, codigoCliente, diaSemana));
                } else {
                    // For a repeated action, getAcaoNaLista returns a new object built from the
                    // first entry with that code. It gets this row's product from column 12 and is
                    // appended, so an action covering products 3 and 8 ends up as two entries
                    // differing in codigoProduto. When no entry is found the row is skipped.
                    AcaoDescontoEspecialPDV existe = getAcaoNaLista(listaPDV, acao.getCodigoAcao());

                    if (existe != null) {
                        existe.setCodigoProduto(getInteger(cursor, 12));
                        listaPDV.add(existe);
                    }
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        return listaPDV;
    }

    /**
     * Returns the Quantidade of one matching row, or 0 when the client has no row for the product
     * on that day or on day 0. With LIMIT 1 and no ORDER BY, SQLite decides which row is read when
     * both a day row and a day-0 row exist.
     */
    @Override
    public int getQuantidadeSugerida(int codigoCliente, int codigoProduto, int diaSemana) {
        Cursor cursor = null;

        try {
            String sql = " SELECT " +
                    "  hp.Quantidade " +
                    "FROM HistoricoProduto hp " +

                    "WHERE  " +
                    " hp.CodigoCliente = ?  " +
                    " AND hp.CodigoProduto = ?  " +
                    " AND (hp.DiaSemana = ? OR hp.DiaSemana = 0) " +

                    "LIMIT 1;";
            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente), Integer.toString(codigoProduto), Integer.toString(diaSemana)});

            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }

            return 0;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Looks up one product in the client's history for the day. When no row matches, it returns a
     * new empty HistoricoProduto rather than null. Only the first row is mapped when both a day
     * row and a day-0 row exist. The action list is fetched with a second cursor while the first
     * one is still open.
     */
    @Override
    public HistoricoProduto verificaProdutoSugestaoClienteDia(int codigoCliente, int diaSemana, int codigoProduto) {
        Cursor cursor = null;
        List<AcaoDescontoEspecialPDV> listaPDV = null;
        HistoricoProduto historico = new HistoricoProduto();

        try {
            // Unlike getSugestaoClienteDia, this query does not exclude
            // ClienteProdutoCreditoAntecipado products.
            String sql = " SELECT   hp.CodigoCliente,  " +
                    "hp.CodigoProduto,  " +
                    "hp.Origem,  " +
                    "hp.Ordem,  " +
                    "hp.Quantidade,  " +

                    " p.CodigoTipoProduto,    " +
                    "p.Inteira,  " +
                    "p.Volume,  " +

                    " CASE    " +
                    "WHEN hp.CodigoProduto > 0 THEN 1    " +
                    "ELSE 0    " +
                    "END sugerido,  " +
                    "(SELECT fv.CodigoFaixa " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as CodigoFaixa, " +
                    "(SELECT fv.Descrição " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as descricao, " +
                    "(SELECT fv.Peso " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as peso" +

                    " FROM HistoricoProduto hp  " +
                    "LEFT JOIN ClienteProdutoCreditoAntecipado cpca ON  " +
                    " cpca.CodigoProduto = hp.CodigoProduto  " +
                    " AND cpca.CodigoCliente = hp.CodigoCliente " +
                    "LEFT JOIN Produto p ON  " +
                    " p._id = hp.CodigoProduto " +
                    "WHERE  " +
                    " hp.CodigoCliente = ?  " +
                    " AND ( hp.DiaSemana = ? OR hp.DiaSemana = 0 )  " +
                    " AND hp.CodigoProduto = ?  " +
                    "ORDER BY   " +
                    " hp.CodigoProduto ASC;";

            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente), Integer.toString(diaSemana), String.valueOf(codigoProduto)});

            listaPDV = new ArrayList<AcaoDescontoEspecialPDV>();

            if (AcaoDescontoEspecialController.isProjetoDescontoEspecialAtivo()) {
                listaPDV = obterTodasAcoesPDV(codigoCliente, diaSemana);
            }

            if (cursor.moveToFirst()) {
                historico = carregarHistoricoCliente(cursor, diaSemana, listaPDV);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return historico;
    }

    /**
     * Maps only client, product and order, reading Ordem from column 2. It fits a three-column
     * SELECT and not the suggestion queries, where column 2 holds Origem.
     */
    private HistoricoProduto carregarHistoricoProduto(Cursor cursor) {
        HistoricoProduto historico = new HistoricoProduto();

        historico.setCodigoCliente(cursor.getInt(0));
        historico.setCodigoProduto(cursor.getInt(1));
        historico.setOrdem(cursor.getInt(2));

        return historico;
    }

    /**
     * Reads the twelve shared columns by position. HistoricoProduto columns use cursor.getInt
     * directly. Produto and band columns can be NULL through the LEFT JOIN or an empty subquery,
     * so they go through the getInteger, getBoolean, getBigDecimal and getString helpers. The
     * Origem text becomes a TipoOrigemHistoricoProduto through getByOrigem.
     */
    private HistoricoProduto carregarHistoricoCliente(Cursor cursor, int diaSemana, List<AcaoDescontoEspecialPDV> listaPdv) {
        HistoricoProduto historico = new HistoricoProduto();

        historico.setCodigoCliente(cursor.getInt(0));
        historico.setCodigoProduto(cursor.getInt(1));
        historico.setOrigem(TipoOrigemHistoricoProduto.getByOrigem(getString(cursor, 2)));
        historico.setOrdem(cursor.getInt(3));
        historico.setQuantidade(cursor.getInt(4));
        historico.setCodigoTipoProduto(getInteger(cursor, 5));
        historico.setCervejaCheia(getBoolean(cursor, 6));
        historico.setVolume(getBigDecimal(cursor, 7));
        historico.setSugerido(getBoolean(cursor, 8));
        Integer codigoFaixa = getInteger(cursor, 9);

        historico.setCodigoFaixaRemuneracao(codigoFaixa);
        historico.setDescricaoRemuneracao(getString(cursor, 10));
        historico.setPesoRemuneracao(getInteger(cursor, 11));

        return historico;
    }

    /**
     * Returns the first history day of the client above diaRotaAtual, taking the client's Rota day
     * where DiaSemana is NULL. Rows come in cursor order, since there is no ORDER BY: current day
     * 3 with rows 2 and 5 returns 5. When no day is greater, the smallest day is returned instead,
     * so rows 2 and 3 with current day 3 give 2.
     */
    public Integer verificarRotaMaisProximaDiaRotaAtual(int codigoCliente, int diaRotaAtual) {

        Cursor cursor = null;

        try {
            int diaMaisProximo = 0;
            int diaAtual = diaRotaAtual;

            String sql = "SELECT COALESCE((DiaSemana), (SELECT (DiaSemana) FROM Rota WHERE CodigoCliente = ?)) " +
                    " FROM HistoricoProduto WHERE CodigoCliente = ? ";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                int dia = getInteger(cursor, 0);
                if (diaAtual < dia) {
                    return dia;
                }
            }

            // Takes the MIN over the client's history, or over the client's Rota rows when the
            // history MIN is NULL.
            sql = "SELECT COALESCE(MIN(DiaSemana), (SELECT MIN(DiaSemana) FROM Rota WHERE CodigoCliente = ?)) " +
                    " FROM HistoricoProduto WHERE CodigoCliente = ? ";

            fecharObjetos(cursor);
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(codigoCliente)});

            // This fallback runs when the loop found no later day, for example when the
            // client has no HistoricoProduto rows. The aggregate still yields one row, so the
            // smallest Rota day is used, or 0 when that is NULL too.
            if (diaMaisProximo == 0 && cursor.moveToFirst()) {
                // getInteger is read twice, once for the null test and once for the value. A NULL
                // from both tables becomes 0.
                diaMaisProximo = (getInteger(cursor, 0) != null) ? getInteger(cursor, 0) : 0;
                return diaMaisProximo;
            }

            return diaMaisProximo;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the smallest day from dia through ULTIMO_DIA on which the client has history for the
     * product. When none falls in that range, it returns the smallest such day overall. With
     * history days {2, 5}, dia 4 gives 5 and dia 6 gives 2. Without history for the pair, COALESCE
     * yields NULL, and that value is what getInteger reads.
     */
    public Integer numeroProximoDia(int codigoCliente, int codigoProduto, int dia) {

        Cursor cursor = null;

        try {
            String sql = "SELECT COALESCE(" +
                    "(SELECT MIN(DiaSemana) FROM HistoricoProduto WHERE CodigoCliente = ? AND CodigoProduto = ? AND DiaSemana BETWEEN ? AND ?)," +
                    "(SELECT MIN(DiaSemana) FROM HistoricoProduto WHERE CodigoCliente = ? AND CodigoProduto = ?)) AS valor;";

            // The six arguments follow the placeholders: client, product, range start, range end,
            // then client and product again for the fallback subquery.
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto), String.valueOf(dia), String.valueOf(ULTIMO_DIA), String.valueOf(codigoCliente), String.valueOf(codigoProduto)});

            if (cursor.moveToNext()){
                return getInteger(cursor, 0);
            }

            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lists the client's history products regardless of day, leaving out
     * ClienteProdutoCreditoAntecipado products. Grouping merges a product's per-day rows into one
     * when Origem, Ordem, Quantidade and Inteira agree; rows that differ in these stay separate.
     * The extra dia_semana column sits after the twelve mapped columns, so it leaves
     * carregarHistoricoCliente's positions intact.
     */
    @Override
    public List<HistoricoProduto> getHistoricoClientePrimeiraRota(int codigoCliente) {
        Cursor cursor = null;

        List<HistoricoProduto> historico = new ArrayList<HistoricoProduto>();
        HistoricoProduto produto;

        try {
            String sql = " SELECT   hp.CodigoCliente,  " +
                    "hp.CodigoProduto,  " +
                    "hp.Origem,  " +
                    "hp.Ordem,  " +
                    "hp.Quantidade,  " +

                    " p.CodigoTipoProduto,    " +
                    "p.Inteira,  " +
                    "p.Volume,  " +

                    " CASE    " +
                    "WHEN hp.CodigoProduto > 0 THEN 1    " +
                    "ELSE 0    " +
                    "END sugerido,  " +

                    "(SELECT fv.CodigoFaixa " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as CodigoFaixa, " +
                    "(SELECT fv.Descrição " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as descricao, " +
                    "(SELECT fv.Peso " +
                    "FROM FaixasVolumeRemuneracao fv WHERE fv.CodigoProduto = hp.CodigoProduto ORDER BY fv._id LIMIT 1) as peso, " +

                    "MIN(hp.DiaSemana) as dia_semana " +
                    " FROM HistoricoProduto hp  " +
                    "LEFT JOIN ClienteProdutoCreditoAntecipado cpca ON  " +
                    " cpca.CodigoProduto = hp.CodigoProduto  " +
                    " AND cpca.CodigoCliente = hp.CodigoCliente " +
                    "LEFT JOIN Produto p ON  " +
                    " p._id = hp.CodigoProduto " +
                    "WHERE  " +
                    " hp.CodigoCliente = ?  " +
                    " AND cpca.CodigoProduto IS NULL " +
                    "GROUP BY hp.CodigoCliente,  " +
                    " hp.CodigoProduto,    " +
                    " hp.Origem,  " +
                    " hp.Ordem,  " +
                    " hp.Quantidade,  " +
                    " p.Inteira " +
                    "ORDER BY   " +
                    " hp.CodigoProduto ASC;";

            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente)});
            while (cursor.moveToNext()) {
                List<AcaoDescontoEspecialPDV> listaPDV = null;
                produto = carregarHistoricoCliente(cursor, 0, listaPDV);
                historico.add(produto);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return historico;
    }

    /**
     * Returns a new list of the actions whose codigoProduto equals the given code. A null input
     * gives an empty list, never null. With entries for action 10 on products 3 and 8, filtering
     * by 8 keeps one entry.
     */
    private List<AcaoDescontoEspecialPDV> getAcoesDesconto (List<AcaoDescontoEspecialPDV> lista, int codigoProduto) {

        List<AcaoDescontoEspecialPDV> listaAcao = new ArrayList<AcaoDescontoEspecialPDV>();
        if (lista != null) {

            for (AcaoDescontoEspecialPDV acao : lista) {
                if (acao.getCodigoProduto() == codigoProduto) {
                    listaAcao.add(acao);
                }
            }
        }

        return listaAcao;
    }

    /**
     * Returns a new AcaoDescontoEspecialPDV built from the first entry whose action code matches.
     * It returns null when the list is null or has no match. obterTodasAcoesPDV sets a product on
     * the returned object and appends it as another entry.
     */
    private AcaoDescontoEspecialPDV getAcaoNaLista (List<AcaoDescontoEspecialPDV> lista, int codigoAcao) {
        if (lista != null) {

            for (AcaoDescontoEspecialPDV acao : lista) {

                if (acao.getCodigoAcao() == codigoAcao) {
                    return new AcaoDescontoEspecialPDV(acao);
                }
            }
        }

        return null;
    }
}

/*
 * Reads algorithm point values from the local SQLite tables through BaseDaoImpl's rawQuery and
 * turns them into product fields, lookup maps and Meta goals. fillPontoAlgoritmo writes points
 * straight onto Produto objects. carregaMetaProduto is the main consumer of the other readers: it
 * calls carregaProdutosMetaMensal and carregarAgrupamento once per call, and loadPontuacoes
 * whenever the client it has cached changes. The pontuacoes and codClientePontuacoes fields are
 * shared between calls on one instance, so a call to carregaMetaProduto depends on which client an
 * earlier call loaded. Every reader closes its cursor in a finally block through fecharObjetos.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.model.Meta;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the point tables of the algorithm. The field pontuacoes is a per-instance cache that
 * carregaMetaProduto fills from PontuacaoAlgoritmoSemPonto on first use and again when the client changes.
 */
public class PontuacaoAlgoritmoDao extends BaseDaoImpl {

    /**
     * Atributos
     */
    private SparseArray<BigDecimal> pontuacoes = new SparseArray<>();
    /**
     * Client code, kept as the text read from the query, whose points are held in pontuacoes. It
     * is null until carregaMetaProduto first loads them, and while it is null a change of client
     * cannot trigger a reload.
     */
    private String codClientePontuacoes;

    /**
     * Preenche o ponto do Produto
     * Se filtrar cliente, usar a tabela pontuacaoAlgoritmoSemPonto
     *
     * @param collection     Produtos a preencher
     * @param codCliente     Codigo do cliente
     * @param filtrarCliente Filtra a pontuação pelo cliente
     */
    public void fillPontoAlgoritmo(Collection<Produto> collection, int codCliente, boolean filtrarCliente) {
        // Empty input returns before any query and leaves the products untouched. This also keeps
        // the WHERE clause from being built with a placeholder that has no value bound to it.
        if (CollectionUtils.isEmpty(collection)) {
            return;
        }

        StringBuilder sql = new StringBuilder(100);
        List<String> param = new ArrayList<>();
        if (filtrarCliente) {
            // pontuação por cliente (PontuacaoAlgoritmoSemPonto)
            sql.append(" SELECT ");
            sql.append("   CodProduto, CodCliente, ");
            sql.append("   ValPontoMes, ValPontoDia ");
            sql.append(" FROM PontuacaoAlgoritmoSemPonto ");
            sql.append(" WHERE ");
            sql.append("     ( CodProduto = ? ");
            // One placeholder per element: the first is written above and this loop adds size
            // minus one more. Three products therefore give three placeholders, matching the three
            // codes bound below, and duplicate products get duplicate placeholders.
            for (int i = 1, count = collection.size(); i < count; i++) {
                sql.append(" OR CodProduto = ? ");
            }
            // The parentheses keep the client filter applied to every OR branch. AND binds tighter
            // than OR, so without them only the last product would be filtered by client.
            sql.append(" ) AND\tCodCliente = ? ");

            for (Produto produto : collection) {
                param.add(String.valueOf(produto.getCodigo()));
            }
            // The client code is bound last, matching its placeholder after the product list.
            param.add(Integer.toString(codCliente));
        } else {
            // pontuação global (PontuacaoAlgoritmo)
            sql.append(" SELECT ");
            sql.append("     CodProduto, ValPonto ");
            sql.append(" FROM PontuacaoAlgoritmo ");
            sql.append(" WHERE ");
            sql.append("     CodProduto = ? ");
            for (int i = 1, count = collection.size(); i < count; i++) {
                sql.append(" OR CodProduto = ? ");
            }

            for (Produto produto : collection) {
                param.add(String.valueOf(produto.getCodigo()));
            }
        }

        HashMap<Integer, BigDecimal> mapProduto = new HashMap<>();
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql.toString(), param.toArray(new String[param.size()]));
            while (cursor.moveToNext()) {
                // Column 2 is ValPontoMes in the client branch and column 1 is ValPonto in the
                // global one. If a product has several rows, the last one read wins.
                mapProduto.put(cursor.getInt(0), getBigDecimal(cursor, filtrarCliente ? 2 : 1));
            }
        } finally {
            fecharObjetos(cursor);
        }

        // Products without a returned row receive null, so any point already on the object is
        // overwritten rather than kept.
        for (Produto produto : collection) {
            BigDecimal pontoAlgoritmo = mapProduto.get(produto.getCodigo());
            produto.setPontoAlgoritmo(pontoAlgoritmo);
        }

    }

    /**
     * Carrega os produtos vinculados as metas mensais
     *
     * @return Produtos
     */
    public SparseArray<List<Produto>> carregaProdutosMetaMensal(int diaAtual, Integer codCliente) {
        SparseArray<List<Produto>> arrayProdutosMensais = new SparseArray<>();

        Cursor cursor = null;
        try {
            String filtro = " WHERE pt.CodigoCliente = " + codCliente;
            String sql = " SELECT "
                    + "     p._id, "
                    + "     p.DescricaoReduzida, "
                    + "     pt.metaMensal, "
                    + "     pt.realMensal, "
                    + "     pt.CodigoCliente "
                    + " FROM PontuacaoAlgoritmoMensal pt "
                    + " INNER JOIN Produto p ON "
                    + "         pt.CodigoProduto =  p._id "
                    + filtro;
            cursor = rawQuery(sql);

            List<Produto> produtos = new ArrayList<Produto>();

            while (cursor.moveToNext()) {
                Produto produtoMensal = new Produto(cursor.getInt(0));

                produtoMensal.setDescricaoReduzida(cursor.getString(1));
                // Goal and actual are read with getInt, so they are held as whole numbers;
                // carregaMetaProduto later computes a remaining balance from them.
                produtoMensal.setPontoMetaMensal(cursor.getInt(2));
                produtoMensal.setPontoRealMensal(cursor.getInt(3));

                produtos.add(produtoMensal);
            }
            // The result holds one key, the client code, even when no rows matched; in that case
            // its list is empty. carregaMetaProduto looks the list up by that same code.
            arrayProdutosMensais.put(codCliente, produtos);
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }

        return arrayProdutosMensais;
    }

    /**
     * Fornece o agrupamento de produtos (CodDe -> CodPara).
     *
     * @return Agrupamento
     */
    public Map<String, Integer> carregarAgrupamento() {
        // Keys become strings because carregaMetaProduto looks groupings up with the product code
        // text it reads from its cursor; values stay Integer.
        SparseArray<Integer> agrupamentos = loadAgrupamento();

        Map<String, Integer> agrupamentoMap = new HashMap<>();
        for (int i = 0, size = agrupamentos.size(); i < size; i++) {
            int chave = agrupamentos.keyAt(i);
            int integer = agrupamentos.valueAt(i);
            agrupamentoMap.put(String.valueOf(chave), integer);
        }

        return agrupamentoMap;
    }

    /**
     * Carrega a tabela de agrupamento de produtos
     *
     * @return SparseArray
     */
    private SparseArray<Integer> loadAgrupamento() {
        Cursor cursor = null;
        SparseArray<Integer> agrupamentos = new SparseArray<>();

        try {
            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ");
            sql.append("   CodDe, CodPara");
            sql.append(" FROM AgrupamentoPontuacaoAlgoritmo ");
            cursor = rawQuery(sql.toString(), new String[0]);
            while (cursor.moveToNext()) {
                // Each CodDe maps to one CodPara; if the table repeats a CodDe, the last row read
                // wins.
                agrupamentos.put(cursor.getInt(0), cursor.getInt(1));
            }

        } finally {
            fecharObjetos(cursor);
        }

        return agrupamentos;
    }

    /**
     * Carrega o ponto por dia do cliente a partir da tabela PontuacaoAlgoritmoSemPonto.
     */
    private SparseArray<BigDecimal> loadPontuacoes(int codCliente) {
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT ");
        sql.append("   CodProduto, ValPontoDia ");
        sql.append(" FROM PontuacaoAlgoritmoSemPonto ");
        sql.append(" WHERE CodCliente = ? ");
        SparseArray<BigDecimal> pontuacoes = new SparseArray<>();
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql.toString(), new String[]{Integer.toString(codCliente)});
            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(0);
                BigDecimal pontuacao = getBigDecimal(cursor, 1);
                // A product with several rows for this client keeps the last ValPontoDia read.
                // Products without rows are absent, which carregaMetaProduto treats as having no
                // point.
                pontuacoes.put(codigoProduto, pontuacao);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return pontuacoes;
    }

    /**
     * Carrega o ponto do produto da tabela PontuacaoAlgoritmo, unindo as linhas com
     * pontuacao > 0.0001 às demais linhas que não coincidem com elas.
     *
     * @return SparseArray com a pontuação
     */
    public SparseArray<BigDecimal> loadPontuacoesProdutos() {

        StringBuilder sql = new StringBuilder(100);
        // DISTINCT applies to the whole (CodProduto, ValPonto) row, not just to the product code,
        // so one product can still return several rows. The second branch keeps pairs whose text
        // form is not among the positive pairs, and UNION drops rows repeated between the two
        // branches.
        sql.append(" SELECT DISTINCT(CodProduto), ValPonto ");
        sql.append("    FROM PontuacaoAlgoritmo WHERE ValPonto > 0.0001 ");
        sql.append("   UNION ");
        sql.append("   SELECT DISTINCT(CodProduto), ValPonto ");
        sql.append(" FROM PontuacaoAlgoritmo ");
        sql.append("   WHERE CodProduto || \" \" || ");
        sql.append("   ValPonto ");
        sql.append("   NOT IN( ");
        sql.append("     SELECT DISTINCT(CodProduto || \" \" || ValPonto) ");
        sql.append("     FROM PontuacaoAlgoritmo WHERE ValPonto > 0.0001");
        sql.append("   )");

        SparseArray<BigDecimal> pontuacoes = new SparseArray<>();

        Cursor cursor = null;
        try {
            cursor = rawQuery(sql.toString(), new String[]{});
            while (cursor.moveToNext()) {
                int codigoProduto = cursor.getInt(0);
                BigDecimal pontuacaoMes = getBigDecimal(cursor, 1);
                // A product returned with several values keeps whichever row is read last. The
                // query has no ORDER BY, so that order is left to SQLite.
                pontuacoes.put(codigoProduto, pontuacaoMes);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return pontuacoes;
    }

    /**
     * Busca as metas de produtos validos para esse cliente
     *
     * @param codigoCliente      Codigo Cliente
     * @param diaAtual           Dia da semana atual
     * @param carregarPontuacoes Carrega as pontuações do cliente se ainda não carregadas
     * @return Metas
     */
    public List<Meta> carregaMetaProduto(Integer codigoCliente, Integer diaAtual, boolean carregarPontuacoes) {

        Cursor cursor = null;

        List<Meta> metas = new ArrayList<>();

        try {
            // seleciona o histórico do cliente e os itens de pedido com meta mensal
            String sql = " SELECT "
                + "   hp.CodigoCliente, "
                + "   hp.CodigoProduto, "
                + "   hp.Quantidade, "
                + "     IFNULL(pam.metaMensal, 0) as metaMensal, "
                + "   IFNULL(pam.realMensal, 0) as realMensal, "
                + "     hp.DiaSemana, "
                + "     hp.DiaSemana = ? AND hp.CodigoCliente = " + codigoCliente + " as isRotaAtual "
                + " FROM HistoricoProduto hp "
                + " LEFT JOIN PontuacaoAlgoritmoMensal pam ON pam.CodigoCliente = hp.CodigoCliente "
                + "     AND pam.CodigoProduto = hp.CodigoProduto "
                + " WHERE hp.CodigoCliente = " + codigoCliente
                + " UNION "
                + "     SELECT "
                + " 		p.CodigoCliente, "
                + "       ip.CodigoProduto, "
                + "       ip.Quantidade, "
                + "       IFNULL(pam.metaMensal, 0) as metaMensal, "
                + "       IFNULL(pam.realMensal, 0) as realMensal, "
                + "       0, "
                + "      0 "
                + "   FROM Pedido p "
                + "    INNER JOIN ItemPedido ip ON ip.CodigoPedido = p._id "
                + "      AND CodigoCombo IS NULL AND CodigoItemPedidoAgrupador IS NULL "
                + "     INNER JOIN  PontuacaoAlgoritmoMensal pam ON pam.CodigoCliente = p.CodigoCliente "
                + "        AND pam.CodigoProduto = ip.CodigoProduto "
                + "        AND ip.CodigoProduto "
                + "        NOT IN ( "
                + "          SELECT  hp.CodigoProduto "
                + "           FROM  HistoricoProduto hp "
                + "          WHERE hp.CodigoCliente = p.CodigoCliente "
                + "        ) "
                + "   ORDER BY hp.CodigoCliente ASC ";
            // Only diaAtual is bound; the client code is concatenated into the isRotaAtual test
            // and into the first branch's WHERE. The order-item branch has no client filter, so
            // rows for other clients with monthly goals can appear, each with DiaSemana and
            // isRotaAtual 0. That branch keeps only items whose CodigoCombo and
            // CodigoItemPedidoAgrupador are null and whose product is absent from that client's
            // history.
            cursor = rawQuery(sql, new String[]{ String.valueOf(diaAtual) });
            BigDecimal pontuacaoTotalRoteiroAtual = BigDecimal.ZERO;

            // Both lookups run once per call, before the loop. The monthly list is keyed by this
            // method's codigoCliente argument.
            SparseArray<List<Produto>> metasProdutos = carregaProdutosMetaMensal(diaAtual, codigoCliente);
            Map<String, Integer> hashAgrupamentos = carregarAgrupamento();

            while (cursor.moveToNext()) {
                Meta meta = new Meta();
                String codCliente = cursor.getString(0);

                String codProduto = cursor.getString(1);
                int quantidade = cursor.getInt(2);
                int metaMensal = cursor.getInt(3);
                int realMensal = cursor.getInt(4);
                int diaSemana = cursor.getInt(5);
                // Order-item rows carry DiaSemana 0, so they count as the current route only when
                // diaAtual is 0.
                boolean isRotaAtual = diaSemana == diaAtual;

                // Loaded on the first row, for that row's client. Once non-empty, the cache is
                // reused by later calls on this instance for the same client and reloaded when
                // the client changes. If carregarPontuacoes is false and nothing was cached,
                // every product gets a zero point.
                if (carregarPontuacoes && CollectionUtils.isEmpty(pontuacoes)
                    || codClientePontuacoes != null && !codClientePontuacoes.equals(codCliente)) {
                    // The client code arrives as text and is parsed here. A non-numeric value
                    // would throw NumberFormatException out of the method, after the finally block
                    // has closed the cursor.
                    pontuacoes = loadPontuacoes(Integer.parseInt(codCliente));
                    codClientePontuacoes = codCliente;
                }

                // Null when the cached client has no ValPontoDia for this product.
                BigDecimal pontuacao = pontuacoes.get(Integer.parseInt(codProduto));
                BigDecimal valorMeta = BigDecimal.ZERO;
                BigDecimal metaMesAtual = BigDecimal.ZERO;
                // Remaining monthly balance, clamped at zero. Goal 10 with actual 4 gives 6; with
                // actual 12 it gives 0.
                BigDecimal saldoMesAtual = new BigDecimal(realMensal > metaMensal ? 0 : metaMensal - realMensal);

                if (pontuacao != null) {
                    // With quantity 3 and point 1.5, valorMeta is 4.5, and with a balance of 6
                    // metaMesAtual is 9.0. Without a point both stay zero and the Meta gets a zero
                    // point.
                    valorMeta = new BigDecimal(quantidade).multiply(pontuacao);
                    metaMesAtual = saldoMesAtual.multiply(pontuacao);

                    if (isRotaAtual) {
                        pontuacaoTotalRoteiroAtual = pontuacaoTotalRoteiroAtual.add(valorMeta);
                    }

                    meta.setPontuacao(pontuacao);
                } else {
                    meta.setPontuacao(BigDecimal.ZERO);
                }

                meta.setCodigoProduto(Integer.valueOf(codProduto));
                meta.setMeta(valorMeta);
                meta.setMetaMes(metaMesAtual);
                // Actual values start at zero and both flags start false; the loop below may set
                // metaDia to true and replace metaMes.
                meta.setReal(BigDecimal.ZERO);
                meta.setRealMes(BigDecimal.ZERO);
                meta.setMetaDia(false);
                meta.setDiaSemanaSugestao(String.valueOf(diaSemana));
                meta.setRotaAtual(false);

                String diaSemanaSugestao = meta.getDiaSemanaSugestao();
                int diaSugestao = -1;
                if (!diaSemanaSugestao.isEmpty()) {
                    diaSugestao = Integer.parseInt(diaSemanaSugestao);
                }

                if (diaSugestao != -1 && diaSemana != diaAtual && diaSemana < diaSugestao) {
                    meta.setDiaSemanaSugestao(meta.getDiaSemanaSugestao() + diaSemana);
                }

                // Looked up by the method's codigoCliente, not by the row's client, so rows of
                // other clients are compared with that client's monthly products.
                List<Produto> produtosMensais = metasProdutos.get(codigoCliente);
                if (produtosMensais != null) {
                    for (Produto produtoMensal : produtosMensais) {
                        // A product that is itself a monthly-goal product is marked as a day goal
                        // and the scan stops, which keeps the metaMes computed above.
                        if (produtoMensal.getCodigo() == Integer.valueOf(codProduto)) {
                            // marca como meta dia
                            meta.setMetaDia(true);
                            break;
                        }

                        // Bloco de Agrupamento
                        Integer agrupamento = hashAgrupamentos.get(codProduto);
                        boolean encontrouAgrupamento = agrupamento != null
                            && agrupamento == produtoMensal.getCodigo();
                        // When this row's product is grouped under the monthly product (CodDe to
                        // CodPara), metaMes is replaced by that product's remaining balance times
                        // this row's point. For example, goal 20, actual 5 and point 2 give 15 × 2
                        // = 30. The scan continues, so a later direct match can still set metaDia
                        // and stop.
                        if (Integer.valueOf(codProduto) != produtoMensal.getCodigo() && encontrouAgrupamento) {

                            // obtém o saldo da meta mensal do produto agrupado
                            BigDecimal metaInclusivoMes = new BigDecimal(
                                produtoMensal.getPontoRealMensal() > produtoMensal.getPontoMetaMensal() ? 0
                                    : produtoMensal.getPontoMetaMensal() - produtoMensal.getPontoRealMensal());

                            if (pontuacao == null) {
                                // Without a point the grouped goal becomes zero while metaDia is
                                // still set. The zero point also stays in place for the rest of
                                // this row's scan.
                                pontuacao = BigDecimal.ZERO;
                            }

                            BigDecimal calculoMetaMes = metaInclusivoMes.multiply(pontuacao);

                            meta.setMetaDia(true);
                            meta.setMetaMes(calculoMetaMes);

                        }
                    }
                }
                // One Meta is added per cursor row, in the order the query returns them.
                metas.add(meta);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return metas;
    }
}

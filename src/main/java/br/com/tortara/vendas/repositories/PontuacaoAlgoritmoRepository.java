/*
 * Works out sales-goal scoring for clients: how many points each product is worth, the points a
 * client is expected to reach for a day and a month, and how many points are already earned. It
 * reads and writes the local SQLite tables through the rawQuery, delete and insertOrThrow helpers
 * inherited from RepositoryBase, and closes each cursor through fecharObjetos. carregarMeta is the
 * central path. It builds a client → product JSON tree from product history and pending orders,
 * prices each row with a point map (one shared map, or one loaded per client), and then overlays
 * the sold quantities from getMetasReais, capping them by the day and month goals. Grouped
 * products (the CodDe → CodPara map from carregarAgrupamento) are merged into their target entry.
 * The two carregaTotalMetaMensal overloads compute simpler monthly totals by multiplying monthly
 * goal and real quantities by point values.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.questionario.daoImpl.MetaDaoImpl;
import br.com.tortara.vendas.questionario.helper.CalculoMetaHelper;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoMes;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; every result is rebuilt from the database on each call, so two calls
 * share nothing except what they read from the tables.
 */
public class PontuacaoAlgoritmoRepository extends RepositoryBase implements IPontuacaoAlgoritmoRepository {


    public PontuacaoAlgoritmoRepository(IConectorBD conector) {

        super(conector);
    }

    /**
     * Replaces the client's row in Meta: the delete on _id runs before the insert, so repeated
     * calls leave a single row holding the latest atingida value instead of adding another.
     */
    @Override
    public void salvarMetaAtingida(int codigoCliente, int atingida) {
        this.delete("Meta", " _id = ? ", new String[]{String.valueOf(codigoCliente)});
        ContentValuesVendas ctv = new ContentValuesVendas();
        ctv.put("_id", codigoCliente);
        ctv.put("atingida", atingida);
        this.insertOrThrow("Meta", null, ctv.getContetValues());
    }

    /**
     * Returns 0 when the client has no Meta row, so callers cannot tell a missing row from a
     * stored 0.
     */
    @Override
    public int carreagarMetaAtingida(int codigoCliente) {
        Cursor cursor = null;

        try {
            cursor = this.rawQuery(" SELECT atingida FROM Meta WHERE _id = ? LIMIT 1", new String[]{String.valueOf(codigoCliente)});
            if (!cursor.moveToNext()) {
                return 0;
            }
            return cursor.getInt(0);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns an object with detalhes (client code string → product code string → product entry),
     * metaTotal, realTotal and atingPDVIeal. The work runs in two phases over one cursor: first
     * every history or order row becomes a product entry with its day goal (meta) and
     * remaining-month goal (metaMes) in points; then the quantities already sold fill in real and
     * realMes. When gerarPontuacaoPorCliente is true, the point map is reloaded from
     * loadPontuacoes each time the client code changes between rows.
     */
    @Override
    public JSONObject carregarMeta(int diaSemana, List<Integer> codigosClientesRotaAtual, boolean gerarPontuacaoPorCliente) throws JSONException {
        JSONObject cliente = new JSONObject();
        // metaTotal gains the day-goal points of rows on the requested weekday, plus the sold
        // points of clients outside the current route list. realTotal gains the day-capped real
        // points.
        BigDecimal metaTotalPontos = new BigDecimal(0);
        BigDecimal realTotalPontos = new BigDecimal(0);

        // Stays empty in per-client mode until the first row with a client code different from 0
        // triggers loadPontuacoes. Rows for client 0 would be priced against this empty map.
        SparseArray<BigDecimal> pontuacaoAlgoritmo = new SparseArray<>();
        if (!gerarPontuacaoPorCliente) {
            pontuacaoAlgoritmo = loadPontuacoesProdutos();
        }
        int atingimentoIdealPDV = getAtingPDVIdeal();

        Cursor cursor = null;
        try {
            int ultimoCliente = 0;
            // The first branch takes each history row with its monthly goal and real quantities (0
            // when the client/product pair has no PontuacaoAlgoritmoMensal row), its weekday and
            // its product discount type. The second branch adds order items that are neither combo
            // nor grouped items and whose product is absent from that client's history, giving
            // them weekday 0. UNION also drops identical rows.
            cursor = this.rawQuery(" SELECT " +
                            "    hp.CodigoCliente, " +
                            "    hp.CodigoProduto, " +
                            "    hp.Quantidade, " +
                            "    IFNULL(pam.metaMensal, 0) as metaMensal, " +
                            "    IFNULL(pam.realMensal, 0) as realMensal, " +
                            "    hp.DiaSemana, " +
                            "     prd.TipoProdutoDesconto, " +
                            "      hp.DiaSemana = ? AND hp.CodigoCliente IN (88540) as isRotaAtual  " +
                            " FROM HistoricoProduto hp " +
                            "LEFT JOIN PontuacaoAlgoritmoMensal pam ON pam.CodigoCliente = hp.CodigoCliente AND pam.CodigoProduto = hp.CodigoProduto " +
                            "LEFT JOIN Produto prd ON prd._id = hp.CodigoProduto " +
                            "   UNION " +
                            "   SELECT " +
                            "   p.CodigoCliente," +
                            "   ip.CodigoProduto," +
                            "   ip.Quantidade," +
                            "   IFNULL(pam.metaMensal, 0) as metaMensal," +
                            "   IFNULL(pam.realMensal, 0) as realMensal," +
                            "   0," +
                            "   prd.TipoProdutoDesconto," +
                            "     0 " +
                            "    FROM Pedido p " +
                            "       INNER JOIN ItemPedido ip " +
                            "       ON ip.CodigoPedido = p._id AND CodigoCombo IS NULL AND CodigoItemPedidoAgrupador IS NULL " +
                            "        LEFT JOIN " +
                            "     PontuacaoAlgoritmoMensal pam " +
                            "      ON pam.CodigoCliente = p.CodigoCliente " +
                            "      AND pam.CodigoProduto = ip.CodigoProduto" +
                            "   LEFT JOIN Produto prd ON prd._id = ip.CodigoProduto " +
                            " WHERE ip.CodigoProduto    NOT IN (SELECT  hp.CodigoProduto FROM  HistoricoProduto hp WHERE hp.CodigoCliente = p.CodigoCliente) " +
                            " ORDER BY hp.CodigoCliente ASC"
                    , new String[]{String.valueOf(diaSemana)});

            // Must run before the second phase: besides returning each route client's monthly-goal
            // products, this call appends the route clients of diaSemana to
            // codigosClientesRotaAtual, and foraDaLista is tested against that list below.
            final SparseArray<List<Produto>> produtos = carregaProdutosMetaMensal(diaSemana, codigosClientesRotaAtual);
            // Maps each CodDe product code, as a string key, to its CodPara code; used to find the
            // grouped counterpart of a product.
            final JSONObject agrupamento = carregarAgrupamento();
            while (cursor.moveToNext()) {

                int codigoCliente = 0;
                String codigoClienteTexto = cursor.getString(0);
                if (codigoClienteTexto.equals("88540")){
                    System.out.println("TESTE ");
                }

                // A client code that is not numeric makes parseInt throw NumberFormatException and
                // abort the whole load.
                codigoCliente = Integer.parseInt(codigoClienteTexto);
                String codigoItem = cursor.getString(1);
                int qtdeMetaDia = cursor.getInt(2);
                int qtdeMetaMes = cursor.getInt(3);
                int qtdeRealMes = cursor.getInt(4);
                int diaSemanaSugestao = cursor.getInt(5);
                int tipoRealMes = cursor.getInt(6);
                boolean isRotaAtual = (diaSemanaSugestao == diaSemana);

                if (gerarPontuacaoPorCliente && ultimoCliente != codigoCliente) {
                    pontuacaoAlgoritmo = loadPontuacoes(codigoCliente);
                    ultimoCliente = codigoCliente;
                }

                if (!cliente.has(codigoClienteTexto)) {
                    cliente.put(codigoClienteTexto, new JSONObject());
                }

                BigDecimal pontuacao = pontuacaoAlgoritmo.get(Integer.parseInt(codigoItem));
                BigDecimal metaDiaPontos = new BigDecimal(0);
                BigDecimal metaDiaMesPontos = new BigDecimal(0);
                // Remaining monthly quantity, floored at zero: metaMensal 10 with realMensal 4
                // gives 6, and realMensal 12 gives 0.
                BigDecimal qtdeRealMesNegativo = new BigDecimal(qtdeRealMes > qtdeMetaMes ? 0 : qtdeMetaMes - qtdeRealMes);

                JSONObject produto = new JSONObject();
                // Without a point value the row keeps meta and metaMes at 0 and gets no pontuacao
                // key. For example, quantity 3 at 1.5 points gives meta 4.5, and 6 remaining gives
                // metaMes 9.0.
                if (pontuacao != null) {
                    metaDiaPontos = new BigDecimal(qtdeMetaDia).multiply(pontuacao);
                    metaDiaMesPontos = qtdeRealMesNegativo.multiply(pontuacao);

                    // Only rows whose weekday equals the requested day add their day goal to
                    // metaTotal.
                    if (isRotaAtual) {
                        metaTotalPontos = metaTotalPontos.add(metaDiaPontos);
                    }

                    produto.put("pontuacao", pontuacao);
                }

                produto.put("meta", metaDiaPontos);
                produto.put("metaMes", metaDiaMesPontos);
                // real and realMes start at zero here; the second phase overwrites them from the
                // sold quantities.
                produto.put("real", (0));
                produto.put("realMes", 0);

                // Verifica se já tem o produto em alguma outra rota
                if (!isRotaAtual) {
                    isRotaAtual = verificaRotaAtual(cliente, codigoClienteTexto, String.valueOf(codigoItem));
                }

                produto.put("isRotaAtual", isRotaAtual);
                produto.put("isMetaDia", false);
                produto.put("diaSemanaSugestao", String.valueOf(diaSemanaSugestao));
                produto.put("tipoProdutoDesconto", tipoRealMes);

                // The client's product map, keyed by product code string; every entry for this
                // client is stored and merged inside it.
                JSONObject produtoInCache = cliente.getJSONObject(codigoClienteTexto);

                // Se o produto já foi incluído, adiciona o próximo dia da semana no campo
                if (produtoInCache.has(String.valueOf(codigoItem))) {
                    // The stored weekday is read as a string, which may already hold several
                    // concatenated days; Integer.parseInt reads them as one number, so "24"
                    // compares as 24.
                    String ds = produtoInCache.getJSONObject(String.valueOf(codigoItem)).getString("diaSemanaSugestao");
                    int diaSemanaInCache = -1;
                    if (!ds.isEmpty()) {
                        diaSemanaInCache = Integer.parseInt(ds);
                    }
                    // The new row replaces the stored entry when both carry the same weekday, or
                    // when the days differ and the new day is on or after the requested day. The
                    // weekday strings are then concatenated: stored "2" and new 4 with diaSemana 3
                    // gives "24". An order-only entry (day 0) instead takes just the new weekday.
                    // Otherwise the stored entry is kept as it is.
                    if ((diaSemanaInCache != -1
                            && (diaSemanaSugestao != diaSemanaInCache
                            && (diaSemanaSugestao == diaSemana || diaSemanaSugestao > diaSemana)))
                            || diaSemanaSugestao == diaSemanaInCache) {
                        String diaSemanaSugestaoInCache = produtoInCache.getJSONObject(String.valueOf(codigoItem)).getString("diaSemanaSugestao");
                        produto.put("diaSemanaSugestao", diaSemanaSugestaoInCache + diaSemanaSugestao);
                        produtoInCache.put(String.valueOf(codigoItem), produto);
                    } else if (diaSemanaInCache == 0 && diaSemanaSugestao > 0) {
                        produtoInCache.getJSONObject(String.valueOf(codigoItem)).put("diaSemanaSugestao", String.valueOf(diaSemanaSugestao));
                    }
                } else {
                    produtoInCache.put(String.valueOf(codigoItem), produto);
                }

                // Clients without monthly-goal products on the current route keep isMetaDia false
                // for all their products.
                List<Produto> produtoList = produtos.get(codigoCliente);
                if (produtoList == null) {
                    continue;
                }

                // An exact code match marks the product as a day goal and stops the search. A
                // product whose group target equals the goal product instead takes that goal
                // product's remaining monthly quantity, and its point value when its own is
                // missing or zero. For example, goal 10 with real 7 at 2 points sets metaMes to 6.
                for (Produto p : produtoList) {
                    if (p.getCodigo() == Integer.valueOf(String.valueOf(codigoItem))) {
                        produto.put("isMetaDia", true);
                        break;
                    }

                    Integer codigoInterno = agrupamento.optInt(String.valueOf(codigoItem), 0);
                    if ((Integer.valueOf(String.valueOf(codigoItem)) != p.getCodigo()) && codigoInterno == p.getCodigo()) {
                        qtdeRealMesNegativo = new BigDecimal(p.getPontoRealMensal() > p.getPontoMetaMensal() ? 0 : p.getPontoMetaMensal() - p.getPontoRealMensal());
                        if (pontuacao == null || pontuacao.compareTo(BigDecimal.ZERO) == 0) {
                            try {
                                pontuacao = pontuacaoAlgoritmo.get(Integer.valueOf(p.getCodigo()));
                            } catch (Exception e) {
                                Log.e(PontuacaoAlgoritmoRepository.class.getSimpleName(), e.getMessage());
                            }
                        }

                        // When neither the item nor the goal product has a point value, metaMes
                        // becomes zero rather than failing on a null multiplication.
                        if (pontuacao == null) {
                            pontuacao = BigDecimal.ZERO;
                        }

                        metaDiaMesPontos = qtdeRealMesNegativo.multiply(pontuacao);
                        produto.put("isMetaDia", true);
                        produto.put("metaMes", metaDiaMesPontos);
                    }
                }
            }

            // Quantidades já vendidas por cliente e produto
            SparseArray<SparseArray<Integer>> metasReaisClientes = new SparseArray<>();
            Iterator<String> codigosClientes = cliente.keys();
            while (codigosClientes.hasNext()) {
                String codigo = codigosClientes.next();
                int codigoClienteMeta = Integer.parseInt(codigo);
                SparseArray<Integer> metasReais = getMetasReais(codigo);
                if (CollectionUtils.isNotEmpty(metasReais)) {
                    metasReaisClientes.put(codigoClienteMeta, metasReais);
                }
            }

            int ultimoClienteMeta = 0;
            // SparseArray keys iterate in ascending order, so clients are processed from lowest to
            // highest code. The per-client point reload below depends on this grouping.
            for (int i = 0; i < metasReaisClientes.size(); i++) {
                int codigoClienteMeta = metasReaisClientes.keyAt(i);
                SparseArray<Integer> metasReais = metasReaisClientes.get(codigoClienteMeta);

                // True when the client is not on the current route (the caller's list plus the
                // route clients added by carregaProdutosMetaMensal). Such clients get their sold
                // points added to metaTotal and a realMesConsiderar value.
                boolean foraDaLista = true;
                for (Integer codigoRota : codigosClientesRotaAtual) {
                    if (codigoRota.intValue() == codigoClienteMeta) {
                        foraDaLista = false;
                        break;
                    }
                }

                for (int j = 0; j < metasReais.size(); j++) {
                    int codigoProduto = metasReais.keyAt(j);
                    JSONObject produtosCliente = cliente.getJSONObject(String.valueOf(codigoClienteMeta));
                    // Skips sold products that have no entry, including entries already removed
                    // earlier in this loop when they were merged into their group target.
                    if (!produtosCliente.has(String.valueOf(codigoProduto))) {
                        continue;
                    }

                    Integer qtdeReal = metasReais.get(codigoProduto);
                    JSONObject produto = produtosCliente.getJSONObject(String.valueOf(codigoProduto));
                    // meta and metaMes were stored as BigDecimal and are read back as strings, so
                    // that new BigDecimal below rebuilds the exact same values.
                    String meta = produto.getString("meta");
                    String metaMes = produto.getString("metaMes");

                    if (gerarPontuacaoPorCliente && ultimoClienteMeta != codigoClienteMeta) {
                        pontuacaoAlgoritmo = loadPontuacoes(codigoClienteMeta);
                        ultimoClienteMeta = codigoClienteMeta;
                    }

                    // Falls back to the point value of the product's group target.
                    // agrupamento.getInt throws JSONException for an ungrouped product; the
                    // exception is logged and pontuacao stays null.
                    BigDecimal pontuacao = pontuacaoAlgoritmo.get(codigoProduto);
                    if (pontuacao == null) {
                        try {
                            pontuacao = pontuacaoAlgoritmo.get(agrupamento.getInt(String.valueOf(codigoProduto)));
                        } catch (Exception e) {
                            Log.e(PontuacaoAlgoritmoRepository.class.getSimpleName(), e.getMessage());
                        }
                    }

                    if (pontuacao != null) {
                        if (foraDaLista) {
                            // Uses the group target's remaining monthly quantity (or the product's
                            // own code when it has no target), capped by the quantity sold. With 5
                            // remaining, 3 sold and 2 points, realMesConsiderar is 6.
                            int codigoPgv = getCodigoPgv(agrupamento, String.valueOf(codigoProduto));
                            if (codigoPgv <= 0) {
                                codigoPgv = codigoProduto;
                            }
                            int quantidadeFilho = verificaQuantidadeProdutoFilho(codigoClienteMeta, codigoPgv);
                            if (quantidadeFilho > 0) {
                                if (quantidadeFilho > qtdeReal.intValue()) {
                                    quantidadeFilho = qtdeReal.intValue();
                                }
                                produto.put("realMesConsiderar", new BigDecimal(quantidadeFilho).multiply(pontuacao));
                            }
                        }

                        // Raw sold points before any cap; out-of-route clients add them to
                        // metaTotal uncapped.
                        BigDecimal realPontos = new BigDecimal(qtdeReal.intValue()).multiply(pontuacao);
                        if (foraDaLista) {
                            metaTotalPontos = metaTotalPontos.add(realPontos);
                        }

                        // O real do dia não ultrapassa a meta do dia
                        BigDecimal realDia = new BigDecimal(meta);
                        if (realDia.compareTo(realPontos) >= 0) {
                            realDia = realPontos;
                        }
                        realTotalPontos = realTotalPontos.add(realDia);
                        produto.put("real", realDia);

                        // O real do mês não ultrapassa a meta do mês
                        BigDecimal metaMesPontos = new BigDecimal(metaMes);
                        if (metaMesPontos.compareTo(realPontos) < 0) {
                            realPontos = metaMesPontos;
                        }

                        // The counterpart is the entry for this product's CodPara code inside the
                        // client's map, or null when the product is not grouped or that entry is
                        // absent. Its existing realMes is added to this product's capped real and
                        // rounded to 4 decimals, half-even.
                        JSONObject produtoPaiOuFilho = getProdutoPaiOuFilho(agrupamento, produtosCliente, String.valueOf(codigoProduto));
                        if (produtoPaiOuFilho != null) {
                            double realMesPaiOuFilho = produtoPaiOuFilho.getDouble("realMes");
                            double metaMesPaiOuFilho = produtoPaiOuFilho.getDouble("metaMes");
                            double metaMesProduto = produto.getDouble("metaMes");
                            BigDecimal realMesTotal = realPontos.add(BigDecimal.valueOf(realMesPaiOuFilho))
                                    .setScale(4, RoundingMode.HALF_EVEN);

                            // The fallback to the product's own code only applies when agrupamento
                            // has no key for it, which makes the merge test below false.
                            int codPara;
                            try {
                                codPara = agrupamento.getInt(String.valueOf(codigoProduto));
                            } catch (Exception e) {
                                Log.e(PontuacaoAlgoritmoRepository.class.getSimpleName(), e.getMessage());
                                codPara = codigoProduto;
                            }

                            // When the product maps to another code and both entries exist, its
                            // real may first be topped up on the gerencial entry. The product's
                            // own entry is then removed, so only the group target stays in
                            // detalhes.
                            produto.put("realMes", 0);
                            if (codPara != codigoProduto && produtosCliente.has(String.valueOf(codigoProduto))
                                    && produtosCliente.has(String.valueOf(codPara))) {
                                verificaSeAdicionaMetaAoProdutoGerencial(codigoClienteMeta, codPara, produtosCliente, produtoPaiOuFilho, produto);
                                produtosCliente.remove(String.valueOf(codigoProduto));
                            }

                            // The combined month real is replaced by this product's metaMes string
                            // when it exceeds the capped month goal and both entries share the
                            // same metaMes.
                            Object realMes = realMesTotal;
                            if (realMesTotal.compareTo(metaMesPontos) > 0 && metaMesPaiOuFilho == metaMesProduto) {
                                realMes = metaMes;
                            }
                            produtoPaiOuFilho.put("realMes", realMes);
                            // A counterpart that came only from orders (weekday string "0") is
                            // flagged so the month goal is taken into account for it.
                            if (produtoPaiOuFilho.get("diaSemanaSugestao").equals("0")) {
                                produtoPaiOuFilho.put("considerarMetaMes", true);
                            }
                        } else if (realPontos.compareTo(BigDecimal.ZERO) == 0
                                && produto.has("realMesConsiderar")
                                && !produto.get("realMesConsiderar").equals("0")) {
                            produto.put("considerarMetaMes", true);
                        } else {
                            produto.put("realMes", realPontos);
                        }
                    } else {
                        // A product with no point value for itself or its group target scores no
                        // real points and does not change the totals.
                        produto.put("real", 0);
                    }
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        // The key spelled atingPDVIeal carries the value from getAtingPDVIdeal; readers of this
        // JSON must use that exact spelling.
        JSONObject json = new JSONObject();
        json.put("detalhes", cliente);
        json.put("metaTotal", metaTotalPontos);
        json.put("realTotal", realTotalPontos);
        json.put("atingPDVIeal", atingimentoIdealPDV);

        return json;
    }

    /**
     * The early return skips clients with no month quantity left for codPara.
     */
    private void verificaSeAdicionaMetaAoProdutoGerencial(int codigoCliente, int codPara, JSONObject produtoInCache, JSONObject prodProdutGerencial, JSONObject json) {
        // Verificar se ainda é possivel adicionar o produto.
        int quantidadeFilho = verificaQuantidadeProdutoFilho(codigoCliente, codPara);
        if (quantidadeFilho < 1) {
            return;
        }

        Cursor rawQuery;

        // produtosToGerencial holds, per ordered product, the points still missing to reach its
        // monthly goal. produtosNaoAdicionado holds the points ordered beyond the goal, all under
        // the single key codPara, so a later excess row overwrites an earlier one.
        SparseArray<BigDecimal> produtosToGerencial = new SparseArray<>();
        SparseArray<BigDecimal> produtosNaoAdicionado = new SparseArray<>();

        // Order items of this client whose product is grouped into codPara. The inner join on
        // PontuacaoAlgoritmoSemPonto drops items without a monthly point value (ValPontoMes) for
        // the client.
        rawQuery = this.rawQuery("SELECT ip.CodigoProduto, ip.Quantidade, pa.ValPontoMes, pam.metaMensal , pam.realMensal " +
                "FROM Pedido p " +
                "       INNER JOIN ItemPedido ip ON ip.CodigoPedido = p._id " +
                "       INNER JOIN AgrupamentoPontuacaoAlgoritmo apa ON apa.CodDe = ip.CodigoProduto " +
                "        INNER JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodCliente = p.CodigoCliente AND pa.CodProduto = ip.CodigoProduto " +
                "       LEFT JOIN PontuacaoAlgoritmoMensal pam ON pam.CodigoCliente = p.CodigoCliente AND pam.CodigoProduto = ip.CodigoProduto " +
                "       WHERE p.CodigoCliente = ? AND apa.CodPara = ?"
                , new String[]{String.valueOf(codigoCliente), String.valueOf(codPara)});

        if (rawQuery != null) {
            while (rawQuery.moveToNext()) {

                int codigoProduto = rawQuery.getInt(0);
                int quantidade = rawQuery.getInt(1);
                BigDecimal pontuacao = getBigDecimal(rawQuery, 2);
                int metaMes = rawQuery.getInt(3);
                int realMes = rawQuery.getInt(4);

                // Only products that still have an entry in the client's map take part.
                if (!produtoInCache.has(String.valueOf(codigoProduto))) {
                    continue;
                }

                // Balance is monthly goal minus ordered plus already-real quantity. Goal 10, real
                // 4 and ordered 3 gives 3 (3 × points still missing); ordered 8 gives -2 (2 ×
                // points in excess); exactly 0 is ignored.
                int realMensalZerado = metaMes - (quantidade + realMes);

                if(realMensalZerado == 0){
                    continue;
                }

                // Saldo positivo: ainda há meta mensal a cumprir
                if (realMensalZerado > 0) {
                    produtosToGerencial.put(codigoProduto, pontuacao.multiply(new BigDecimal(realMensalZerado)));
                    continue;
                }

                // Quantidade acima da meta mensal
                produtosNaoAdicionado.put(codPara, pontuacao.multiply(new BigDecimal(realMensalZerado * -1)));
            }
            // The cursor is closed here, before the JSON updates, since only the two maps are
            // needed from this point on.
            rawQuery.close();

            try {
                // Each missing amount is tested against each excess amount. When the excess covers
                // the missing amount, the gerencial entry's realMes and realMesConsiderar are set
                // to its current realMes plus the missing points. realMes is reread on every pass,
                // so several matches accumulate: realMes 5 with 3 missing and an excess of 4 gives
                // 8.
                if (CollectionUtils.isNotEmpty(produtosToGerencial)) {
                    for (int i = 0; i < produtosToGerencial.size(); i++) {
                        if (CollectionUtils.isNotEmpty(produtosNaoAdicionado)) {
                            for (int j = 0; j < produtosNaoAdicionado.size(); j++) {
                                BigDecimal valorToAdd = produtosNaoAdicionado.valueAt(j);
                                BigDecimal valorFinal = produtosToGerencial.valueAt(i);
                                if (valorToAdd != null) {
                                    BigDecimal realMes = BigDecimal.valueOf(prodProdutGerencial.getDouble("realMes")).setScale(4, RoundingMode.HALF_EVEN);
                                    if (valorToAdd.compareTo(valorFinal) >= 0) {
                                        prodProdutGerencial.put("realMes", realMes.add(valorFinal));
                                        prodProdutGerencial.put("realMesConsiderar", realMes.add(valorFinal));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e("App-Vendas", "Erro processando produtos faltantes: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Returns metaMensal minus realMensal for the client/product pair: 0 when no row exists,
     * negative when real exceeds the goal. Callers treat values below 1 as nothing left.
     */
    private int verificaQuantidadeProdutoFilho(int codigoCliente, int codPara) {
        int realMensalZerado = 0;
        Cursor cursor = null;

        try {
            cursor = this.rawQuery("SELECT (pam.metaMensal - pam.realMensal) " +
                    "   FROM PontuacaoAlgoritmoMensal pam " +
                    "   WHERE pam.CodigoCliente = ? AND pam.CodigoProduto = ?"
                    , new String[]{String.valueOf(codigoCliente), String.valueOf(codPara)});

            if (cursor != null && cursor.moveToFirst()) {
                realMensalZerado = cursor.getInt(0);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return realMensalZerado;
    }

    /**
     * Reads the isRotaAtual flag already stored in the client tree. A missing client or product
     * key makes get throw JSONException, which is logged at debug level and read as false.
     */
    private boolean verificaRotaAtual(JSONObject cliente, String codigoCliente, String codProduto) {
        if (cliente == null || codigoCliente == null || codProduto == null) {
            return false;
        }
        boolean isRotaAtual = false;
        try {
            JSONObject produtosDoCliente = (JSONObject) cliente.get(codigoCliente);
            JSONObject produto = (JSONObject) produtosDoCliente.get(codProduto);
            isRotaAtual = (boolean) produto.get("isRotaAtual");
        } catch (Exception e) {
            Log.d(PontuacaoAlgoritmoRepository.class.getSimpleName(), e.getMessage());
        }
        return isRotaAtual;
    }

    /**
     * Scans every key of the grouping map and returns the CodPara value stored for codigoItem.
     * Gives 0 when the code is not grouped or when reading fails, and carregarMeta then falls back
     * to the product's own code.
     */
    private int getCodigoPgv(JSONObject agrupamento, String codigoItem) {
        int cod = 0;
        try {
            for (int i = 0; i < agrupamento.length(); i++) {
                String correntKey = agrupamento.names().getString(i);
                Object o = agrupamento.get(correntKey);
                if (o == codigoItem || correntKey.equals(codigoItem)) {
                    return (Integer) agrupamento.get(correntKey);
                }
            }
        } catch (Exception e) {
            Log.e(PontuacaoAlgoritmoRepository.class.getSimpleName(), e.getMessage());
        }
        return cod;
    }

    /**
     * Collects the CodPara target of prod, then returns the first entry in the client's product
     * map whose numeric key equals that target. Returns null for an ungrouped product, for a
     * target that is absent from the map, or when a key is not numeric (parseInt throws, the error
     * is logged).
     */
    private JSONObject getProdutoPaiOuFilho(JSONObject agrupamento, JSONObject prodsHC, String prod) {
        if (agrupamento == null || prodsHC == null) {
            return null;
        }
        try {
            SparseArray<String> codDes = new SparseArray<>();
            for (int i = 0; i < agrupamento.length(); i++) {
                String correntKey = agrupamento.names().getString(i);
                Object o = agrupamento.get(correntKey);
                if (o == prod || correntKey.equals(prod)) {
                    codDes.put((int) agrupamento.get(correntKey), prod);
                }
            }

            for (int i = 0; i < prodsHC.length(); i++) {
                String correntKey = prodsHC.names().getString(i);
                int currentCodProd = Integer.parseInt(correntKey);
                if (codDes.indexOfKey(currentCodProd) > -1) {
                    return prodsHC.getJSONObject(correntKey);
                }
            }
        } catch (Exception e) {
            Log.e("App-Vendas", "Erro obtendo produto pai ou filho: " + e.getMessage(), e);
        }
        return null;
    }

    @Override
    public JSONObject carregarAgrupamento() throws JSONException {
        SparseArray<Integer> agrupamentoObj = loadAgrupamento();
        JSONObject agrupamento = new JSONObject();
        for (int i = 0; i < agrupamentoObj.size(); i++) {
            int key = agrupamentoObj.keyAt(i);
            int value = agrupamentoObj.valueAt(i);
            agrupamento.put(String.valueOf(key), value);
        }
        return agrupamento;
    }

    private SparseArray<Integer> loadAgrupamento() {

        // When AgrupamentoPontuacaoAlgoritmo has several rows for one CodDe, the row read last
        // overwrites the others.
        SparseArray<Integer> agrupamento = new SparseArray<>();

        Cursor cursor = null;

        try {

            cursor = this.rawQuery(" SELECT " +
                            "    CodDe, " +
                            "    CodPara" +
                            " FROM AgrupamentoPontuacaoAlgoritmo"
                    , new String[]{});

            while (cursor.moveToNext()) {
                int codDe = cursor.getInt(0);
                int codPara = cursor.getInt(1);
                agrupamento.put(codDe, codPara);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return agrupamento;
    }

    @Override
    public JSONObject carregaTotalMetaMensal(int codigoCliente, boolean carregarPontoCliente, int diaSemanaAtual) throws JSONException {

        SparseArray<BigDecimal> pontuacaoAlgoritmo;
        if (carregarPontoCliente) {
            pontuacaoAlgoritmo = loadPontuacoesMensal(codigoCliente);
        } else {
            pontuacaoAlgoritmo = loadPontuacoesProdutos();
        }

        JSONObject cliente = new JSONObject();
        BigDecimal totalRealMensal = BigDecimal.ZERO;
        BigDecimal totalPontoMetaMensal = BigDecimal.ZERO;
        // Ends up holding the DtVigenciaPontos of the last row read, or the empty string when the
        // client has no monthly rows.
        String dataPontosMensal = "";

        Cursor cursor = null;

        try {
            cursor = this.rawQuery(" SELECT " +
                            "  CodigoProduto, " +
                            "  metaMensal, " +
                            "  realMensal, " +
                            "  DtVigenciaPontos " +
                            " FROM PontuacaoAlgoritmoMensal " +
                            " WHERE CodigoCliente = ? "
                    , new String[]{Integer.toString(codigoCliente)});

            int idProduto;
            int pontoMetaMensal;
            int pontoRealMensal;
            BigDecimal pontuacao;

            while (cursor.moveToNext()) {
                idProduto = cursor.getInt(0);
                pontoMetaMensal = cursor.getInt(1);
                pontoRealMensal = cursor.getInt(2);
                dataPontosMensal = cursor.getString(3);

                // Real is capped at the goal before pricing: goal 10 and real 12 at 0.5 points
                // give 5 for both totals.
                if (pontoRealMensal > pontoMetaMensal) {
                    pontoRealMensal = pontoMetaMensal;
                }

                pontuacao = pontuacaoAlgoritmo.get(idProduto);
                if (pontuacao != null) {
                    totalRealMensal = totalRealMensal.add(pontuacao.multiply(BigDecimal.valueOf(pontoRealMensal)));
                    totalPontoMetaMensal = totalPontoMetaMensal.add(pontuacao.multiply(BigDecimal.valueOf(pontoMetaMensal)));
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        cliente.put("metaMensal", totalPontoMetaMensal);
        cliente.put("realMensal", totalRealMensal);
        cliente.put("dataVigenciaPonto", dataPontosMensal);

        return cliente;
    }

    @Override
    public JSONArray carregaTotalMetaMensal(List<Long> codigoClientes, boolean gerarPontuacaoPorCliente, int diaSemanaAtual) throws JSONException {
        JSONArray pontuacaoClientes = new JSONArray();
        Cursor cursor = null;
        JSONObject cliente;
        BigDecimal totalRealMensal;
        BigDecimal totalPontoMetaMensal;
        BigDecimal totalRealMensalPontosDias;

        SparseArray<BigDecimal> pontuacaoAlgoritmo;

        try {
            cursor = this.rawQuery(" SELECT " +
                            "  CodigoCliente, " +
                            "  CodigoProduto, " +
                            "  metaMensal, " +
                            "  realMensal, " +
                            " DtVigenciaPontos " +
                            " FROM PontuacaoAlgoritmoMensal " +
                            " WHERE CodigoCliente IN (" + TextUtils.join(",", codigoClientes) + ") " +
                            " ORDER BY CodigoCliente ASC"
                    , new String[]{});

            int codigoClienteSave = 0;
            totalRealMensal = BigDecimal.ZERO;
            totalPontoMetaMensal = BigDecimal.ZERO;
            totalRealMensalPontosDias = BigDecimal.ZERO;
            int idProduto;
            int pontoMetaMensal;
            int pontoRealMensal;
            BigDecimal pontuacao;
            cliente = new JSONObject();
            // The shared point map is the default; in per-client mode it is replaced by
            // loadPontuacoes (ValPontoDia) each time a new client starts, including the first one.
            pontuacaoAlgoritmo = loadPontuacoesProdutos();
            while (cursor.moveToNext()) {
                int codigoCli = cursor.getInt(0);
                // A change of client code first flushes the previous client's totals. The check
                // against 0 skips the flush on the first row.
                if (codigoClienteSave != codigoCli) {
                    if (codigoClienteSave != 0) {
                        cliente.put("metaMensal", totalPontoMetaMensal);
                        cliente.put("realMensal", totalRealMensal);
                        cliente.put("realMensalPontosDia", getTotalRealMensalConsiderandoPedidosDia(codigoClienteSave, diaSemanaAtual));
                        pontuacaoClientes.put(cliente);
                        cliente = new JSONObject();
                        totalRealMensal = BigDecimal.ZERO;
                        totalPontoMetaMensal = BigDecimal.ZERO;
                        totalRealMensalPontosDias = BigDecimal.ZERO;
                    }

                    if (gerarPontuacaoPorCliente) {
                        pontuacaoAlgoritmo = loadPontuacoes(codigoCli);
                    }

                    codigoClienteSave = codigoCli;
                }

                cliente.put("codigo", codigoCli);

                idProduto = cursor.getInt(1);
                pontoMetaMensal = cursor.getInt(2);
                pontoRealMensal = cursor.getInt(3);
                // dataPontos is overwritten on every row, so the object keeps the date of the
                // client's last row.
                cliente.put("dataPontos", cursor.getString(4));
                if (pontoRealMensal > pontoMetaMensal) {
                    pontoRealMensal = pontoMetaMensal;
                }

                pontuacao = pontuacaoAlgoritmo.get(idProduto);
                if (pontuacao != null) {
                    totalRealMensal = totalRealMensal.add(pontuacao.multiply(BigDecimal.valueOf(pontoRealMensal)));
                    totalPontoMetaMensal = totalPontoMetaMensal.add(pontuacao.multiply(BigDecimal.valueOf(pontoMetaMensal)));
                }
            }

            // The final client is added only when its goal or real total is not zero. With no rows
            // at all, both totals are zero and the array stays empty.
            if (!(totalPontoMetaMensal.compareTo(BigDecimal.ZERO) == 0 && totalRealMensal.compareTo(BigDecimal.ZERO) == 0)) {
                cliente.put("metaMensal", totalPontoMetaMensal);
                cliente.put("realMensal", totalRealMensal);
                cliente.put("realMensalPontosDia", getTotalRealMensalConsiderandoPedidosDia(codigoClienteSave, diaSemanaAtual));
                pontuacaoClientes.put(cliente);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return pontuacaoClientes;
    }

    /**
     * Returns 0 unless the client has order goals in MetaDaoImpl. Otherwise it sums, for each
     * monthly product, points times real quantity capped at the monthly goal, and subtracts that
     * sum from the monthly real points computed by CalculoMetaHelper. For example, a helper result
     * of 20 minus a products sum of 12 gives 8.
     */
    private BigDecimal getTotalRealMensalConsiderandoPedidosDia(int codigoCliente, int diaSemanaAtual) {
        BigDecimal totalRealMensal = BigDecimal.ZERO;
        MetaDaoImpl metaDao = new MetaDaoImpl();
        if (CollectionUtils.isNotEmpty(metaDao.getMetaClientePedido(codigoCliente))) {
            List<MetaClienteProdutoMes> produtos = metaDao.getMetaClienteMes(codigoCliente);
            BigDecimal valorRealProdutoMes = BigDecimal.ZERO;
            for (MetaClienteProdutoMes aProduto : produtos) {
                if (aProduto.getQuantidadeMetaMensalReal() > aProduto.getQuantidadeMetaMensal()) {
                    valorRealProdutoMes = valorRealProdutoMes.add(aProduto.getPontuacao().multiply(new BigDecimal(aProduto.getQuantidadeMetaMensal())));
                } else {
                    valorRealProdutoMes = valorRealProdutoMes.add(aProduto.getPontuacao().multiply(new BigDecimal(aProduto.getQuantidadeMetaMensalReal())));
                }
            }
            Cursor cursor = null;
            int diaSemanaCliente = -1;
            boolean gerarpontuacaoPorCliente = true;
            try {
                // When the client has several route rows, the weekday of the last row read is
                // kept.
                cursor = this.rawQuery("select DiaSemana from rota where COdigoCliente = ? ", new String[]{String.valueOf(codigoCliente)});

                while (cursor.moveToNext()) {
                    diaSemanaCliente = getInteger(cursor, 0);
                }
            } finally {
                fecharObjetos(cursor);
            }

            // When the client's route falls on the current weekday, the helper is asked for the
            // shared product point values instead of the per-client ones.
            if (diaSemanaCliente == diaSemanaAtual) {
                gerarpontuacaoPorCliente = false;
            }

            CalculoMetaHelper calculo = new CalculoMetaHelper(true);

            totalRealMensal = calculo.calcularMetaCliente(codigoCliente, diaSemanaAtual, gerarpontuacaoPorCliente)
                    .getPontuacaoMetaMensalReal().add(valorRealProdutoMes.negate());

        }
        return totalRealMensal;
    }

    @Override
    public List<Produto> carregaProdutosMetaMensal(int codigoCliente, boolean isHistoricoCompras) throws JSONException {
        List<Produto> listaProdutosMetaMensal = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = this.rawQuery(" SELECT " +
                            "      p._id, " +
                            "      p.DescricaoReduzida, " +
                            "      pt.metaMensal, " +
                            "      pt.realMensal, " +
                            "      pt.DtVigenciaPontos " +
                            " FROM PontuacaoAlgoritmoMensal pt " +
                            " INNER JOIN Produto p ON " +
                            "         pt.CodigoProduto =  p._id " +
                            " WHERE pt.CodigoCliente = ? "
                    , new String[]{Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {
                Produto produto = new Produto(cursor.getInt(0));
                produto.setDescricaoReduzida(cursor.getString(1));
                produto.setPontoMetaMensal(cursor.getInt(2));
                produto.setPontoRealMensal(cursor.getInt(3));
                produto.setDataPontosMensal(cursor.getString(4));

                listaProdutosMetaMensal.add(produto);
            }
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }

        return listaProdutosMetaMensal;
    }

    @Override
    public SparseArray<List<Produto>> carregaProdutosMetaMensal(int diaSemanaAtual, List<Integer> codigosClientesRotaAtual) throws JSONException {

        SparseArray<List<Produto>> listaProdutosClienteMetaMensal = new SparseArray<>();
        List<Produto> listaProdutosMetaMensal;
        Produto produto;
        Cursor cursor = null;

        codigosClientesRotaAtual.addAll(new ClienteRepository(conectorBd).listarClienteRota(DiaSemana.getByCodigo(diaSemanaAtual)));

        try {
            cursor = this.rawQuery(" SELECT " +
                            "       p._id, " +
                            "       p.DescricaoReduzida, " +
                            "       pt.metaMensal, " +
                            "       pt.realMensal, " +
                            "      pt.CodigoCliente" +
                            " FROM PontuacaoAlgoritmoMensal pt " +
                            " INNER JOIN Produto p ON " +
                            "          pt.CodigoProduto =  p._id " +
                            " WHERE pt.CodigoCliente IN (" + TextUtils.join(",", codigosClientesRotaAtual) + ") "
                    , new String[]{});

            int clienteSave = 0;
            listaProdutosMetaMensal = new ArrayList<>();
            while (cursor.moveToNext()) {
                int codigoCli = cursor.getInt(4);
                // A client's list is closed when a different client code appears. Getting one
                // complete list per client therefore requires each client's rows to arrive
                // together.
                if (clienteSave != codigoCli) {

                    if (clienteSave != 0) {
                        listaProdutosClienteMetaMensal.put(clienteSave, listaProdutosMetaMensal);
                    }

                    listaProdutosMetaMensal = new ArrayList<>();
                    clienteSave = codigoCli;
                }

                produto = new Produto(cursor.getInt(0));
                produto.setDescricaoReduzida(cursor.getString(1));
                produto.setPontoMetaMensal(cursor.getInt(2));
                produto.setPontoRealMensal(cursor.getInt(3));

                listaProdutosMetaMensal.add(produto);
            }

            // Stores the list still open after the loop; with no rows clienteSave stays 0 and
            // nothing is stored.
            if (clienteSave != 0) {
                listaProdutosClienteMetaMensal.put(clienteSave, listaProdutosMetaMensal);
            }
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }

        return listaProdutosClienteMetaMensal;
    }

    @Override
    public SparseArray<Integer> getMetasReais(String codigoCliente) {
        SparseArray<Integer> metas = new SparseArray<>();
        Integer qtd;
        Integer cod;
        Integer codigoItemCombo;
        int qtdComb;

        List<Pair<Integer, Pair<Integer, Integer>>> itensCombo = new ArrayList<>();
        SparseArray<Integer> qtdesItemCombo = new SparseArray<>();

        Cursor cursor = null;
        Integer codigoCombodoItem;
        try {

            cursor = this.rawQuery(" SELECT " +
                            "    ip.CodigoProduto, " +
                            "    ip.Quantidade,  " +
                            "    ip.CodigoItemPedidoAgrupador, " +
                            "    ip._id " +
                            " FROM Pedido p " +
                            " JOIN NaturezaOperacao no ON " +
                            "    no._id = p.CodigoNaturezaOperacao " +
                            "INNER JOIN ItemPedido ip ON " +
                            "    ip.CodigoPedido = p._id AND " +
                            "ip.CodigoCombo IS NULL AND " +
                            "ip.CodigoItemPedidoAgrupador IS NULL " +
                            " WHERE " +
                            "    p.CodigoCliente = ? " +
                            "    AND no.IndicadorVolume = 1 " +
                            "    AND no.IndicadorFaturamento = 1 " +
                            "    AND no.IndicadorAluguel = 0",
                    new String[]{String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                cod = cursor.getInt(0);
                qtd = cursor.getInt(1);
                codigoCombodoItem = cursor.getInt(2);
                codigoItemCombo = cursor.getInt(3);
                // Rows carrying a grouping item are kept for later as combo components. Rows with
                // a product code add directly to the count. Rows without a product record their
                // quantity under their own item id, so the components can look it up.
                if (codigoCombodoItem != null && codigoCombodoItem != 0) {
                    if (cod != null || cod == 0) {
                        Pair<Integer, Integer> codigoProdutoEQuantidade = new Pair<>(cod, qtd);
                        itensCombo.add(new Pair<>(codigoCombodoItem, codigoProdutoEQuantidade));
                    }
                } else if (cod != null && cod != 0) {
                    Integer qtdGrade = metas.get(cod);
                    if (qtdGrade == null) {
                        qtdGrade = qtd;
                    } else {
                        qtdGrade += qtd;
                    }
                    metas.put(cod, qtdGrade);
                } else {
                    qtdesItemCombo.put(codigoItemCombo, qtd);
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        // Each combo component adds combo quantity times component quantity to its product: a
        // combo of 2 with 3 units per combo adds 6. Components whose combo quantity is missing or
        // 0 add nothing.
        for (Pair<Integer, Pair<Integer, Integer>> pair : itensCombo) {
            codigoItemCombo = pair.first;
            cod = pair.second.first;
            qtd = pair.second.second;
            Integer qtdCombo = qtdesItemCombo.get(codigoItemCombo);
            if (qtdCombo != null && qtdCombo != 0) {
                qtdComb = qtdCombo * qtd;
                Integer qtdGrade = metas.get(cod);
                if (qtdGrade == null) {
                    qtdGrade = qtdComb;
                } else {
                    qtdGrade += qtdComb;
                }
                metas.put(cod, qtdGrade);
            }
        }

        return metas;
    }

    @Override
    public SparseArray<BigDecimal> loadPontuacoes(int codigoCliente) {

        final SparseArray<BigDecimal> pontuacao = new SparseArray<>();

        Cursor cursor = null;

        try {

            cursor = this.rawQuery(" SELECT " +
                            "    CodProduto, " +
                            "    ValPontoDia" +
                            " FROM PontuacaoAlgoritmoSemPonto WHERE CodCliente = ?"
                    , new String[]{Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {
                int c = cursor.getInt(0);
                BigDecimal value = getBigDecimal(cursor, 1);
                pontuacao.put(c, value);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return pontuacao;
    }

    @Override
    public SparseArray<BigDecimal> loadPontuacoesProdutos() {

        SparseArray<BigDecimal> pontuacao = new SparseArray<>();

        Cursor cursor = null;

        try {

            // Takes every product/value pair with a value above 0.0001, plus the remaining pairs
            // that are not among those. For a product with several values, the one the cursor
            // returns last wins in the map.
            cursor = this.rawQuery(" SELECT DISTINCT(CodProduto), ValPonto " +
                            "    FROM PontuacaoAlgoritmo WHERE ValPonto > 0.0001\n" +
                            "    UNION " +
                            "   SELECT DISTINCT(CodProduto), ValPonto " +
                            " FROM PontuacaoAlgoritmo" +
                            "   WHERE CodProduto || \" \" || ValPonto" +
                            " NOT IN(SELECT DISTINCT(CodProduto || \" \" || ValPonto) " +
                            "    FROM PontuacaoAlgoritmo WHERE ValPonto > 0.0001)",
                    new String[]{});

            int c;
            BigDecimal ponto;
            while (cursor.moveToNext()) {
                c = cursor.getInt(0);
                ponto = getBigDecimal(cursor, 1);
                pontuacao.put(c, ponto);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return pontuacao;
    }

    /**
     * Same shape as loadPontuacoes but reads ValPontoMes; it is used only by the single-client
     * carregaTotalMetaMensal.
     */
    private SparseArray<BigDecimal> loadPontuacoesMensal(int codigoCliente) {

        final SparseArray<BigDecimal> pontuacao = new SparseArray<>();

        Cursor cursor = null;

        try {

            cursor = this.rawQuery(" SELECT " +
                            "    CodProduto, " +
                            "    ValPontoMes" +
                            " FROM PontuacaoAlgoritmoSemPonto WHERE CodCliente = ?"
                    , new String[]{Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {
                int c = cursor.getInt(0);
                BigDecimal value = getBigDecimal(cursor, 1);
                pontuacao.put(c, value);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return pontuacao;
    }

    /**
     * Reads AtingPDVIdeal from Carga, keeping the last row's value, or 0 when the table is empty.
     */
    private int getAtingPDVIdeal() {

        Cursor cursor = null;
        int incremento = 0;

        try {

            cursor = this.rawQuery(" SELECT " +
                    "    AtingPDVIdeal" +
                    " FROM Carga", new String[]{});

            while (cursor.moveToNext()) {
                incremento = cursor.getInt(0);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return incremento;
    }

}

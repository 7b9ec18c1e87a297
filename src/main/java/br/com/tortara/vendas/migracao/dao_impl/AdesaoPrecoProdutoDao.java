/*
 * Reads and updates the AdesaoPrecoProduto table for one client's price-adhesion records, mapping
 * cursor rows by column position into AdesaoPrecoProduto and DetalhesAdesao objects. Each private
 * query builder is paired with a public method whose cursor indexes must match that query's column
 * order, so adding or moving a selected column means shifting every index after it. The loading
 * methods also ask PrecoDao about each product, taking the first segment price for the client or,
 * when there is none, the product's full price, as the non-adhered reference. Updates go through
 * the inherited update method and return its count, and every cursor is closed in a finally block
 * through fecharObjetos.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.DetalhesAdesao;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AdesaoPrecoProdutoDao extends BaseDaoImpl {

    /**
     * Table name used by both update methods; the SQL strings in this class spell the table name
     * inline instead of using this constant.
     */
    public static final String ADESAO_PRECO_PRODUTO_TABLE_NAME = "AdesaoPrecoProduto";

    /**
     * Selects 37 columns whose positions 0 to 36 are read by index in
     * carregarAdesaoPrecoProdutoListPorCodigoCliente. The inner join on Produto leaves out
     * adhesion rows whose CodProduto has no product, while the two left joins only supply the type
     * and packaging descriptions used for ordering, so a product without type or packaging still
     * appears and, by SQLite's rule that nulls sort first when ascending, comes before the others.
     */
    private String getQueryCarregarTodosPorCodigoCliente(){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT");
        sb.append("   AP._id,");
        sb.append("   AP.CodigoCliente,");
        sb.append("   AP.CodProduto,");
        sb.append("   AP.CodTabelaAderido,");
        sb.append("   AP.NomeTabelaAderido,");
        sb.append("   AP.ValorTTVAderido,");
        sb.append("   AP.ValorTTVAderidoUnitario,");
        sb.append("   AP.ValorTTCAderido,");
        sb.append("   AP.ValorTTCColetado,");
        sb.append("   AP.IndAderido,");
        sb.append("   AP.DataAdesao,");
        sb.append("   AP.OrigemAdesao,");
        sb.append("   AP.DataProximaPesquisa,");
        sb.append("   AP.IndAuditado,");
        sb.append("   AP.FonteAuditoria,");
        sb.append("   AP.AuditadoPor,");
        sb.append("   AP.DataAuditoria,");
        sb.append("   AP.ResultadoAuditoria,");
        sb.append("   AP.ObservacaoAuditoria,");
        sb.append("   AP.IndBlacklist,");
        sb.append("   AP.OrigemBlacklist,");
        sb.append("   AP.BlacklistPor,");
        sb.append("   AP.DataBlacklist,");
        sb.append("   AP.ValorScore,");
        sb.append("   AP.DataVigenciaInicialBlacklist,");
        sb.append("   AP.DataVigenciaFinalBlacklist,");
        sb.append("   AP.CodigoAdesao,");
        sb.append("   AP.CodigoSetorVendaCliente,");
        sb.append("   P.DescricaoReduzida,");
        sb.append("   AP.ValorTTCColetadoUsuario,");
        sb.append("   AP.IndAlteradoUsuario,");
        sb.append("   AP.DataAdesaoUsuario,");
        sb.append("   AP.IndAderidoUsuario,");
        sb.append("   AP.IndBlackListUsuario, ");
        sb.append("   AP.ValorTTCAderidoMinimo, ");
        sb.append("   AP.ValorTTCAderidoMaximo, ");
        sb.append("   AP.ColetaEvidenciaObrigatoria ");
        sb.append("   FROM  AdesaoPrecoProduto AP");
        sb.append("   INNER JOIN Produto P");
        sb.append("   ON P._id = AP.CodProduto");
        sb.append("   LEFT JOIN TipoProduto T");
        sb.append("   ON T._id = P.CodigoTipoProduto");
        sb.append("   LEFT JOIN FamiliaEmbalagem E");
        sb.append("   ON E._id = P.CodigoEmbalagem");
        // The only bound parameter: the client code, passed as a string.
        sb.append("   WHERE AP.CodigoCliente = ?");
        sb.append("   ORDER BY T.Descricao, E.Descricao, P.DescricaoReduzida");
        return sb.toString();
    }

    /**
     * Returns only the rows the user changed (IndAlteradoUsuario equal to 1) for one client, in
     * the 14-column order read by carregarAdesaoProdutosDescargaPorCodigoCliente; there is no join
     * and no ORDER BY, so row order is whatever SQLite yields.
     */
    private String getQueryCarregarAdesaoProdutosDescargaPorCodigoCliente(){
        return "SELECT A.codigoAdesao," +
                " A.codProduto," +
                " A.codTabelaAderido," +
                " A.valorTtvAderido," +
                " A.valorTtcAderido," +
                " A.valorTtcColetado," +
                " A.dataAdesao," +
                " A.latitude," +
                " A.longitude," +
                " A.indAderido," +
                " A.ValorTTCColetadoUsuario," +
                " A.IndAderidoUsuario," +
                " A.DataAdesaoUsuario," +
                " A.ColetaEvidenciaObrigatoria" +
                " FROM   adesaoprecoproduto A " +
                " WHERE  A.IndAlteradoUsuario == 1  AND A.codigoCliente == ?";
    }

    /**
     * Builds the list of user-changed adhesions for one client, each filled from the query's
     * fourteen columns plus a non-adhered reference price from PrecoDao. It returns an empty list
     * when no row matches; the row _id is not selected, so setId is never called here.
     */
    public List<AdesaoPrecoProduto> carregarAdesaoProdutosDescargaPorCodigoCliente (int codigoCliente) {
        PrecoDao precoDao = new PrecoDao();
        Cursor cursor = null;
        List<AdesaoPrecoProduto> listaAdesaoPrecoProduto = new ArrayList<>();
        String[] parametros = new String[]{String.valueOf(codigoCliente)};
        try {
            String query = getQueryCarregarAdesaoProdutosDescargaPorCodigoCliente();
            cursor = super.rawQuery(query, parametros);
            // The null check lets a null cursor produce an empty list instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                AdesaoPrecoProduto adesao = new AdesaoPrecoProduto();
                adesao.setCodigoAdesao(cursor.getString(0));
                adesao.setCodigoProduto(cursor.getInt(1));
                adesao.setCodTabelaAderido(cursor.getInt(2));
                adesao.setTtvAderido(this.getBigDecimal(cursor, 3));
                adesao.setTtcAderido(this.getBigDecimal(cursor, 4));
                adesao.setTtcColetado(this.getBigDecimal(cursor, 5));
                adesao.setAdesao(this.getDate(cursor, 6));
                adesao.setLatitude(cursor.getString(7));
                adesao.setLongitude(cursor.getString(8));
                adesao.setAderido(this.getBoolean(cursor, 9));
                adesao.setTtcColetadoUsuario(this.getBigDecimal(cursor, 10));
                adesao.setAderidoUsuario(this.getBoolean(cursor, 11));
                adesao.setDataAdesaoUsuario(this.getDate(cursor, 12));
                adesao.setColetaEvidenciaObrigatoria(this.getBoolean(cursor, 13));

                // One PrecoDao lookup per row; the first returned segment price supplies value,
                // table code and table name. With no segment price only the full product price is
                // set, and the non-adhered table code and name stay unset.
                List<Preco> precos = precoDao.carregarPrecoSegmento(codigoCliente, adesao.getCodigoProduto());
                if (precos != null && !precos.isEmpty()) {
                    Preco preco = precos.get(0);

                    adesao.setTtvNaoAderido(preco.getValor());
                    adesao.setCodTabelaNaoAderido(preco.getCodigoTabelaPromax());
                    adesao.setNomeTabelaNaoAderido(preco.getNomeTabela());
                } else {
                    adesao.setTtvNaoAderido(precoDao.carregarPrecoCheioProduto(adesao.getCodigoProduto()));
                }

                listaAdesaoPrecoProduto.add(adesao);
            }

            return listaAdesaoPrecoProduto;
        } finally {
            // Runs on return and on any exception from the mapping or the price lookups, so the
            // cursor is closed either way.
            this.fecharObjetos(cursor);
        }
    }

    /**
     * Writes the user-entered adhesion fields of one row, matched by its _id, and returns the
     * count from the inherited update, which is 0 when no row has that id. IndAlteradoUsuario is
     * filled from isAlterado; it is the column the descarga query filters on, selecting rows where
     * it equals 1.
     */
    public int atualizarAdesaoTTC(AdesaoPrecoProduto adesaoPrecoProduto) {
        ContentValuesVendas dadosAtualizar = new ContentValuesVendas();
        dadosAtualizar.put("DataAdesaoUsuario", adesaoPrecoProduto.getDataAdesaoUsuario());
        dadosAtualizar.put("CodigoSetorVendaCliente", adesaoPrecoProduto.getCodigoSetorVendaCliente());
        dadosAtualizar.put("CodigoAdesao", adesaoPrecoProduto.getCodigoAdesao());
        dadosAtualizar.put("Longitude", adesaoPrecoProduto.getLongitude());
        dadosAtualizar.put("Latitude", adesaoPrecoProduto.getLatitude());
        dadosAtualizar.put("IndAlteradoUsuario", Boolean.valueOf(adesaoPrecoProduto.isAlterado()));
        dadosAtualizar.put("ValorTTCColetadoUsuario", adesaoPrecoProduto.getTtcColetadoUsuario());
        dadosAtualizar.put("IndAderidoUsuario", Boolean.valueOf(adesaoPrecoProduto.isAderidoUsuario()));
        dadosAtualizar.put("IndBlackListUsuario", Boolean.valueOf(adesaoPrecoProduto.isBlackListUsuario()));
        String[] argumentos = new String[]{String.valueOf(adesaoPrecoProduto.getId())};
        return this.update(ADESAO_PRECO_PRODUTO_TABLE_NAME, dadosAtualizar.getContetValues(), "_id = ?", argumentos);
    }

    /**
     * Clears the user-entered fields: empty strings for the date, codes and coordinates, zero for
     * the collected user TTC and false for the three flags. The WHERE clause matches
     * CodigoCliente, so the argument is compared with client codes and every row carrying that
     * code is reset; the return value is the number of rows changed. With IndAlteradoUsuario
     * false, those rows drop out of the descarga query.
     */
    public int atualizarNaoAdesaoTTC(Integer id) {
        ContentValuesVendas dadosAtualizar = new ContentValuesVendas();
        dadosAtualizar.put("DataAdesaoUsuario","");
        dadosAtualizar.put("CodigoSetorVendaCliente","");
        dadosAtualizar.put("CodigoAdesao", "");
        dadosAtualizar.put("Longitude", "");
        dadosAtualizar.put("Latitude", "");
        dadosAtualizar.put("IndAlteradoUsuario", Boolean.FALSE);
        dadosAtualizar.put("ValorTTCColetadoUsuario", BigDecimal.ZERO);
        dadosAtualizar.put("IndAderidoUsuario", Boolean.FALSE);
        dadosAtualizar.put("IndBlackListUsuario", Boolean.FALSE);
        String[] argumentos = new String[]{String.valueOf(id)};
        return this.update(ADESAO_PRECO_PRODUTO_TABLE_NAME, dadosAtualizar.getContetValues(), "CodigoCliente = ?", argumentos);
    }

    /**
     * True when the client has at least one row in the joined listing query, so a row whose
     * product is missing from Produto does not count; on a fresh cursor, moveToNext moves to the
     * first row and reports whether one exists.
     */
    public boolean verificaAdesaoPrecoCliente(int codigoCliente) {
        Cursor cursor = null;
        String[] argumentos = new String[]{String.valueOf(codigoCliente)};

        try {
            cursor = this.rawQuery(this.getQueryCarregarTodosPorCodigoCliente(), argumentos);
            return cursor != null && cursor.moveToNext();
        } finally {
            this.fecharObjetos(cursor);
        }
    }

    /**
     * Shares its name with the two-argument method below but takes no arguments; it has no join,
     * so a row counts even when its product is absent from Produto, and its two placeholders are
     * bound in client, then product order.
     */
    private String verificaAdesaoPrecoClienteProduto() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM AdesaoPrecoProduto A");
        sb.append("   WHERE A.CodigoCliente = ?");
        sb.append("   AND A.CodProduto = ?");
        return sb.toString();
    }

    /**
     * True when any row exists for the given client and product pair; the result starts as false
     * and is set only after the cursor reports a first row.
     */
    public boolean verificaAdesaoPrecoClienteProduto(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        String[] argumentos = new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)};
        boolean retorno = false;

        try {
            cursor = this.rawQuery(this.verificaAdesaoPrecoClienteProduto(), argumentos);

            if (cursor != null && cursor.moveToNext()) {
                retorno = true;
            }
        } finally {
            this.fecharObjetos(cursor);
        }

        return retorno;
    }

    /**
     * Loads every adhesion of a client, ordered by product type, packaging and short description,
     * with all 37 selected columns plus the non-adhered reference price. Cursor index n must stay
     * aligned with the n-th column of getQueryCarregarTodosPorCodigoCliente; for example, index 28
     * is P.DescricaoReduzida, stored as the product name, and index 30, IndAlteradoUsuario,
     * becomes the changed flag.
     */
    public List<AdesaoPrecoProduto> carregarAdesaoPrecoProdutoListPorCodigoCliente(int codigoCliente) {
        List<AdesaoPrecoProduto> adesaoPrecoProdutos = new ArrayList<>();
        AdesaoPrecoProduto adesaoPrecoProduto;
        Cursor cursor = null;

        String[] argumentos = new String[]{String.valueOf(codigoCliente)};
        PrecoDao precoDao = new PrecoDao();

        try {
            cursor = this.rawQuery(this.getQueryCarregarTodosPorCodigoCliente(), argumentos);
            while (cursor != null && cursor.moveToNext()) {

                adesaoPrecoProduto = new AdesaoPrecoProduto();
                adesaoPrecoProduto.setId(cursor.getInt(0));
                adesaoPrecoProduto.setCodigoCliente(cursor.getInt(1));
                adesaoPrecoProduto.setCodigoProduto(cursor.getInt(2));
                adesaoPrecoProduto.setCodTabelaAderido(cursor.getInt(3));
                adesaoPrecoProduto.setNomeTabelaAderido(cursor.getString(4));
                adesaoPrecoProduto.setTtvAderido(this.getBigDecimal(cursor, 5));
                adesaoPrecoProduto.setTtvAderidoUnit(this.getBigDecimal(cursor, 6));
                adesaoPrecoProduto.setTtcAderido(this.getBigDecimal(cursor, 7));
                adesaoPrecoProduto.setTtcColetado(this.getBigDecimal(cursor, 8));

                // The price lookup reads no cursor column, so its position between the numeric
                // columns and the rest does not affect the index mapping.
                List<Preco> precos = precoDao.carregarPrecoSegmento(codigoCliente, adesaoPrecoProduto.getCodigoProduto());
                if (precos != null && !precos.isEmpty()) {
                    Preco preco = precos.get(0);

                    adesaoPrecoProduto.setTtvNaoAderido(preco.getValor());
                    adesaoPrecoProduto.setCodTabelaNaoAderido(preco.getCodigoTabelaPromax());
                    adesaoPrecoProduto.setNomeTabelaNaoAderido(preco.getNomeTabela());
                } else {
                    adesaoPrecoProduto.setTtvNaoAderido(precoDao.carregarPrecoCheioProduto(adesaoPrecoProduto.getCodigoProduto()));
                }

                adesaoPrecoProduto.setAderido(this.getBoolean(cursor, 9));
                adesaoPrecoProduto.setAdesao(this.getDate(cursor, 10));
                adesaoPrecoProduto.setOrigem(cursor.getString(11));
                adesaoPrecoProduto.setProximaPesquisa(this.getDate(cursor, 12));
                adesaoPrecoProduto.setAuditado(this.getBoolean(cursor, 13));
                adesaoPrecoProduto.setFonteAuditoria(cursor.getString(14));
                adesaoPrecoProduto.setAuditadoPor(cursor.getString(15));
                adesaoPrecoProduto.setAuditoria(this.getDate(cursor, 16));
                adesaoPrecoProduto.setResultadoAuditoria(cursor.getString(17));
                adesaoPrecoProduto.setObservacaoAuditoria(cursor.getString(18));
                adesaoPrecoProduto.setBlackList(this.getBoolean(cursor, 19));
                adesaoPrecoProduto.setOrigemBlackList(cursor.getString(20));
                adesaoPrecoProduto.setBlackListPor(cursor.getString(21));
                adesaoPrecoProduto.setDataBlackList(this.getDate(cursor, 22));
                // ValorScore is read as an int here, while getDetalhesAdesao reads the same column
                // as a string.
                adesaoPrecoProduto.setValorScore(cursor.getInt(23));
                adesaoPrecoProduto.setVigenciaInicialBlackList(this.getDate(cursor, 24));
                adesaoPrecoProduto.setVigenciaFinalBlackList(this.getDate(cursor, 25));
                adesaoPrecoProduto.setCodigoAdesao(cursor.getString(26));
                adesaoPrecoProduto.setCodigoSetorVendaCliente(cursor.getString(27));
                adesaoPrecoProduto.setNomeProduto(cursor.getString(28));
                adesaoPrecoProduto.setTtcColetadoUsuario(this.getBigDecimal(cursor, 29));
                adesaoPrecoProduto.setAlterado(this.getBoolean(cursor, 30));
                adesaoPrecoProduto.setDataAdesaoUsuario(this.getDate(cursor, 31));
                adesaoPrecoProduto.setAderidoUsuario(this.getBoolean(cursor, 32));
                adesaoPrecoProduto.setBlackListUsuario(this.getBoolean(cursor, 33));
                adesaoPrecoProduto.setTtcAderidoMinimo(this.getBigDecimal(cursor, 34));
                adesaoPrecoProduto.setTtcAderidoMaximo(this.getBigDecimal(cursor, 35));
                adesaoPrecoProduto.setColetaEvidenciaObrigatoria(getBoolean(cursor, 36));
                adesaoPrecoProdutos.add(adesaoPrecoProduto);
            }

            return adesaoPrecoProdutos;
        } finally {
            this.fecharObjetos(cursor);
        }
    }

    /**
     * Returns the details of one client and product adhesion, or null when the join with Produto
     * finds no row; if several rows match, only the first is read. Besides the 22 query columns,
     * it sets the non-adhered TTV both as text and as the box policy price, then derives the unit
     * policy price from that box price.
     */
    public DetalhesAdesao getDetalhesAdesao(int codigoCliente, int codigoProduto) {
        DetalhesAdesao detalhesAdesao = null;
        Cursor cursor = null;

        try {
            PrecoDao precoDao = new PrecoDao();
            cursor = rawQuery(this.getQueryDetalhesAdesao(), new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});
            if (cursor != null && cursor.moveToFirst()) {
                detalhesAdesao = new DetalhesAdesao();
                detalhesAdesao.setCodigoProduto(cursor.getInt(0));
                detalhesAdesao.setValorTtcAderido(this.getBigDecimal(cursor, 1));
                detalhesAdesao.setDataAdesao(this.getDate(cursor, 2));
                detalhesAdesao.setDataProximaPesquisa(this.getDate(cursor, 3));
                detalhesAdesao.setCodigoTabelaAderido(cursor.getInt(4));
                detalhesAdesao.setNomeTabelaAderido(cursor.getString(5));
                detalhesAdesao.setOrigemAdesao(cursor.getString(6));
                // Index 7 is the FonteAuditoria column, which is stored as the status.
                detalhesAdesao.setStatus(cursor.getString(7));
                detalhesAdesao.setAuditadoPor(cursor.getString(8));
                detalhesAdesao.setDataAuditoria(this.getDate(cursor, 9));
                detalhesAdesao.setResultadoAuditoria(cursor.getString(10));
                detalhesAdesao.setObservacaoAuditoria(cursor.getString(11));
                detalhesAdesao.setOrigemBlacklist(cursor.getString(12));
                detalhesAdesao.setBlacklistPor(cursor.getString(13));
                detalhesAdesao.setValorScore(cursor.getString(14));
                detalhesAdesao.setDataVigenciaInicialBlacklist(this.getDate(cursor, 15));
                detalhesAdesao.setDataVigenciaFinalBlacklist(this.getDate(cursor, 16));
                detalhesAdesao.setValorTtcColetado(this.getString(cursor, 17));
                detalhesAdesao.setDescricaoProduto(this.getString(cursor, 18));
                // QuantidadeUnidade from Produto becomes the divisor for the unit policy price,
                // which is rounded to two decimals half up: a box price of 25.00 over 12 units
                // gives 2.0833..., kept as 2.08.
                detalhesAdesao.setQuantidadeProduto(this.getInteger(cursor, 19));
                detalhesAdesao.setValorTtcColetadoUsuario(this.getString(cursor, 20));
                detalhesAdesao.setDataLimiteCarencia(this.getDate(cursor, 21));

                // Same price rule as the list loaders: the first segment price, otherwise the full
                // product price.
                List<Preco> precos = precoDao.carregarPrecoSegmento(codigoCliente, codigoProduto);
                if (precos != null && !precos.isEmpty()) {
                    Preco preco = precos.get(0);
                    detalhesAdesao.setValorTtvNaoAderido(preco.getValor().toString());
                    detalhesAdesao.setValorTtvPoliticaCaixa(preco.getValor());
                } else {
                    BigDecimal tmpPrecoTtv = precoDao.carregarPrecoCheioProduto(codigoProduto);
                    detalhesAdesao.setValorTtvNaoAderido(tmpPrecoTtv.toString());
                    detalhesAdesao.setValorTtvPoliticaCaixa(tmpPrecoTtv);
                }
                // The unit policy price is the box price over the units in the box.
                detalhesAdesao.setValorTtvPoliticaUnidade(detalhesAdesao.getValorTtvPoliticaCaixa()
                        .divide(BigDecimal.valueOf(detalhesAdesao.getQuantidadeProduto()), 2, BigDecimal.ROUND_HALF_UP));

            }

        } finally {
            this.fecharObjetos(cursor);
        }

        return detalhesAdesao;
    }

    /**
     * The column order here fixes indexes 0 to 21 read in getDetalhesAdesao; the plain JOIN is an
     * inner join, so the result is empty when the product row is missing.
     */
    private String getQueryDetalhesAdesao() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT  ");
        sb.append("AP.CodProduto,  ");
        sb.append("AP.ValorTTCAderido,  ");
        sb.append("AP.DataAdesao, ");
        sb.append("AP.DataProximaPesquisa, ");
        sb.append("AP.CodTabelaAderido, ");
        sb.append("AP.NomeTabelaAderido, ");
        sb.append("AP.OrigemAdesao, ");
        sb.append("AP.FonteAuditoria, ");
        sb.append("AP.AuditadoPor, ");
        sb.append("AP.DataAuditoria, ");
        sb.append("AP.ResultadoAuditoria, ");
        sb.append("AP.ObservacaoAuditoria, ");
        sb.append("AP.OrigemBlacklist, ");
        sb.append("AP.BlacklistPor, ");
        sb.append("AP.ValorScore, ");
        sb.append("AP.DataVigenciaInicialBlacklist, ");
        sb.append("AP.DataVigenciaFinalBlacklist, ");
        sb.append("AP.ValorTTCColetado, ");
        sb.append("P.DescricaoReduzida, ");
        sb.append("P.QuantidadeUnidade, ");
        sb.append("AP.ValorTTCColetadoUsuario, ");
        sb.append("AP.DataLimiteCarencia ");
        sb.append("FROM  AdesaoPrecoProduto AP");
        sb.append(" JOIN Produto P ON P._id = AP.CodProduto");
        sb.append(" WHERE AP.CodigoCliente = ? AND AP.CodProduto = ?");
        return sb.toString();
    }

    /**
     * True when AdesaoPrecoProduto holds any row at all, for any client; the query has no
     * placeholders, so an empty argument array is passed.
     */
    public boolean verificarNovaAdesao() {
        Cursor cursor = null;

        try {
            cursor = rawQuery(this.getQueryVerificaNovaAdesao(), new String[]{});
            // Counts the rows instead of moving the cursor; any count above zero means true.
            return cursor != null && cursor.getCount() > 0;
        } finally {
            this.fecharObjetos(cursor);
        }
    }

    private String getQueryVerificaNovaAdesao() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append("    * ");
        sb.append("    FROM AdesaoPrecoProduto");
        return sb.toString();
    }

    /**
     * Collects the product code of each adhesion row of a client, one entry per row, with no
     * deduplication or ordering; the list comes back empty when the client has none.
     */
    public List<Integer> getCodigosProdutosAdesao(int codigoCliente) {
        Cursor cursor = null;
        List<Integer> codigosProdutosAderidos;

        try {
            codigosProdutosAderidos = new ArrayList<>();

            cursor = rawQuery(this.getQueryAdesaoCliente(), new String[]{String.valueOf(codigoCliente)});
            // The count check only skips the loop when the result is empty; moveToNext alone would
            // also stop at once.
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    codigosProdutosAderidos.add(this.getInteger(cursor, 0));
                }
            }
        } finally {
            this.fecharObjetos(cursor);
        }

        return codigosProdutosAderidos;
    }

    /**
     * Reads AdesaoPrecoProduto alone, so codes are returned even for products missing from
     * Produto.
     */
    private String getQueryAdesaoCliente() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT");
        sb.append("    CodProduto");
        sb.append("    FROM AdesaoPrecoProduto");
        sb.append("    WHERE CodigoCliente = ?");
        return sb.toString();
    }
}

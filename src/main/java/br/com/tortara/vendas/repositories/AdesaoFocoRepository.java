/*
 * Reads and updates focus-product adherence rows in the AdesaoFoco table for one client, with
 * lookups into Preco, FamiliaEmbalagem, TipoProduto and ManutencaoPDVFoco. Every full-row query
 * starts from QUERY_DEFAULT and is turned into AdesaoFoco objects by preencheAdesaoFoco, so that
 * select list and the mapper must stay in step. A row counts as adhered when DataAdesao is not
 * null: gravaAdesaoFoco sets it together with the collected TTC, and gravaNaoAdesaoFoco clears
 * both again. Each query closes its cursor in a finally block through fecharObjetos, even when
 * reading fails.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.Pair;

import br.com.tortara.vendas.domain.AdesaoFoco;
import br.com.tortara.vendas.domain.ManutencaoPdvFoco;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdesaoFocoRepository extends RepositoryBase implements IAdesaoFocoRepository {

    /**
     * Ends with a space after the table name so callers can append a WHERE clause directly. Column
     * positions here are the indexes preencheAdesaoFoco reads, from 0 for CodigoCliente through 15
     * for CodigoTipoProduto.
     */
    private static final String QUERY_DEFAULT =
            "SELECT " +
                    "CodigoCliente, " +
                    "CodigoTabelaFoco, " +
                    "Embalagem, " +
                    "CodigoProduto, " +
                    "VolMedio, " +
                    "TTCMeta, " +
                    "TTVPolitica, " +
                    "MBV, " +
                    "Indisponivel, " +
                    "MostraFluxo, " +
                    "CodigoTabPromax, " +
                    "TTCColeta, " +
                    "DataAdesao, " +
                    "ValorMinimoResposta, " +
                    "ValorMaximoResposta, " +
                    "CodigoTipoProduto " +
                    "FROM " +
                    "AdesaoFoco ";

    /**
     * Limits rows to the adhered ones of one client and product; arguments must be bound as client
     * code, then product code.
     */
    private static final String QUERY_CLIENTE_ADERIDO =
            QUERY_DEFAULT +
                    "WHERE CodigoCliente = ? " +
                    "AND CodigoProduto = ? " +
                    "AND DataAdesao IS NOT NULL";

    /**
     * Kept so verificaProdutoAderido can build a ManutencaoPdvFocoRepository over the same
     * connection.
     */
    private IConectorBD conector;

    public AdesaoFocoRepository(IConectorBD connector) {
        super(connector);
        this.conector = connector;
    }

    /**
     * Returns every row of the client that has an adherence date, in the order the database yields
     * them, or an empty list when there is none.
     */
    @Override
    public List<AdesaoFoco> getAdesaoClientesAderidos(int codigoCliente) {
        Cursor cursor = null;
        try {
            List<AdesaoFoco> listFoco = new ArrayList<>();
            String query = QUERY_DEFAULT +
                    "WHERE CodigoCliente = ? " +
                    "AND DataAdesao IS NOT NULL";
            cursor = rawQuery(query,
                    new String[]{String.valueOf(codigoCliente)});
            while (cursor.moveToNext()) {
                listFoco.add(preencheAdesaoFoco(cursor));
            }
            return listFoco;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * One entry per distinct Embalagem of the client, read as int from the first column; GROUP BY
     * removes the duplicates.
     */
    @Override
    public List<Integer> getListaEmbalagens(int codigoCliente) {
        Cursor cursor = null;
        try {
            List<Integer> listEmbalagens = new ArrayList<>();
            String query = "SELECT Embalagem FROM AdesaoFoco WHERE CodigoCliente = ? GROUP BY Embalagem";
            cursor = rawQuery(query, new String[]{String.valueOf(codigoCliente)});
            while (cursor.moveToNext()) {
                listEmbalagens.add(cursor.getInt(0));
            }
            return listEmbalagens;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * One pair per distinct CodigoTabPromax of the client, holding Embalagem first and
     * CodigoTabPromax second, sorted by Embalagem. Because grouping is by CodigoTabPromax alone,
     * the Embalagem in each pair comes from one of the rows of that group, as SQLite allows for
     * bare columns.
     */
    @Override
    public List<Pair<Integer, Integer>> getListaEmbalagensCodPromax(int codigoCliente) {
        Cursor cursor = null;
        try {
            List<Pair<Integer, Integer>> listEmbalagens = new ArrayList<>();
            String query = "SELECT Embalagem, CodigoTabPromax  " +
                    "FROM AdesaoFoco " +
                    "WHERE CodigoCliente = ? " +
                    "GROUP BY CodigoTabPromax " +
                    "ORDER BY Embalagem";
            cursor = rawQuery(query, new String[]{String.valueOf(codigoCliente)});
            while (cursor.moveToNext()) {
                listEmbalagens.add(Pair.create(cursor.getInt(0), cursor.getInt(1)));
            }
            return listEmbalagens;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<AdesaoFoco> getProdutosPelaEmbalagem(int embalagem, int codigoTabPromax, int codigoCliente) {
        Cursor cursor = null;
        try {
            List<AdesaoFoco> listAdesaoFoco = new ArrayList<>();
            String query = QUERY_DEFAULT +
                    " WHERE Embalagem = ? " +
                    "AND CodigoCliente = ? " +
                    "AND CodigoTabPromax = ? ";
            // Bind values follow the placeholder order of the WHERE clause (embalagem, client,
            // CodigoTabPromax), not the parameter order of the method.
            cursor = rawQuery(query,
                    new String[]{String.valueOf(embalagem),
                            String.valueOf(codigoCliente),
                            String.valueOf(codigoTabPromax)});
            while (cursor.moveToNext()) {
                listAdesaoFoco.add(preencheAdesaoFoco(cursor));
            }
            return listAdesaoFoco;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * A row counts as available when it has no Indisponivel value, whether or not the client has
     * adhered.
     */
    @Override
    public List<AdesaoFoco> getProdutosDisponiveis(int codigoCliente) {
        Cursor cursor = null;
        try {
            List<AdesaoFoco> listaFoco = new ArrayList<>();
            String query = QUERY_DEFAULT +
                    "WHERE CodigoCliente = ? " +
                    "AND Indisponivel IS NULL";
            cursor = rawQuery(query, new String[]{String.valueOf(codigoCliente)});
            while (cursor.moveToNext()) {
                listaFoco.add(preencheAdesaoFoco(cursor));
            }
            return listaFoco;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the description from the first matching FamiliaEmbalagem row, or null when the id
     * does not exist.
     */
    @Override
    public String getDescricaoEmbalagem(int familiaEmbalagemId) {
        Cursor cursor = null;
        try {
            String query =
                    "SELECT Descricao " +
                            "FROM FamiliaEmbalagem " +
                            "WHERE _id = ?";
            cursor = rawQuery(query, new String[]{String.valueOf(familiaEmbalagemId)});
            String descricao = null;
            if (cursor.moveToNext()) {
                descricao = cursor.getString(0);
            }
            return descricao;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Marks adherence on every AdesaoFoco row of the client and product by storing the collected
     * TTC text and the current date. That date makes the row visible to the DataAdesao IS NOT NULL
     * queries. When no row matches, nothing is written.
     */
    @Override
    public void gravaAdesaoFoco(int codigoCliente, int codigoProduto, String ttc) {
        ContentValuesVendas contentValues = new ContentValuesVendas();
        contentValues.put("TTCColeta", ttc);
        contentValues.put("DataAdesao", new Date());

        update("AdesaoFoco", contentValues.getContetValues(),
                "CodigoCliente = ? AND CodigoProduto = ?",
                new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});
    }

    /**
     * Returns the first adhered row for the client and product, or null; verificaProdutoAderido
     * uses this as its existence test.
     */
    @Override
    public AdesaoFoco carregaProdutoAderido(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(QUERY_CLIENTE_ADERIDO,
                    new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});
            AdesaoFoco adesaoFoco = null;
            if (cursor.moveToNext()) {
                adesaoFoco = preencheAdesaoFoco(cursor);
            }
            return adesaoFoco;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public BigDecimal getPrecoTabela(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;
        try {
            //Query abaixo ordena pelo indice da tabela de preço
            String sql =
                    "SELECT Preco, Indice, CodigoTabelaFoco, CodigoCliente, CodigoProduto from " +
                            "(select Preco.Valor Preco, Preco.Indice, CodigoTabelaFoco, CodigoCliente, CodigoProduto, Preco.Valor " +
                            "FROM AdesaoFoco, Preco " +
                            "WHERE Preco.Codigo = CodigoTabelaFoco " +
                            "UNION ALL " +
                            "select Preco.Valor Preco, Preco.Indice, CodigoTabelaFoco, CodigoCliente, CodigoProduto, Preco.Valor " +
                            "FROM ManutencaoPDVFoco, Preco " +
                            "WHERE Preco.Codigo = CodigoTabelaFoco ) t " +
                            "WHERE t.CodigoCliente = ? and t.CodigoProduto = ? " +
                            "ORDER by t.Indice";
            // Prices are gathered from both AdesaoFoco and ManutencaoPDVFoco, each joined to Preco
            // on CodigoTabelaFoco. After filtering to the client and product, the row with the
            // lowest Indice comes first.
            cursor = rawQuery(sql, new String[]{codigoCliente+"", codigoProduto+"" });

            // Only that first row's price is used, and BigDecimal.ZERO rather than null comes back
            // when neither table prices the pair.
            if (cursor.moveToNext()) {
                return getBigDecimal(cursor, 0);
            }

            return BigDecimal.ZERO;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * True when the product has an adhered AdesaoFoco row, or when the first entry returned for it
     * by produtosEmManutencao is flagged to stay adhered; later maintenance entries are not looked
     * at.
     */
    @Override
    public boolean verificaProdutoAderido(int codigoCliente, int codigoProduto) {
        ManutencaoPdvFocoRepository manutencao = new ManutencaoPdvFocoRepository(conector);
        List<ManutencaoPdvFoco> listaManutencao = manutencao.produtosEmManutencao(codigoCliente, String.valueOf(codigoProduto));
        boolean continuaAderido = false;
        if (CollectionUtils.isNotEmpty(listaManutencao) && listaManutencao.get(0).isContinuaAderido()) {
            continuaAderido = true;
        }
        return carregaProdutoAderido(codigoCliente, codigoProduto) != null || continuaAderido;
    }

    @Override
    public void gravaNaoAdesaoFoco(int codigoCliente, int codigoProduto) {
        String codigos;
        String whereClause;
        ContentValuesVendas contentValues = new ContentValuesVendas();
        contentValues.putNull("TTCColeta");
        contentValues.putNull("DataAdesao");

        whereClause = "CodigoCliente = ?";
        codigos = String.valueOf(codigoCliente);
        // A product code of zero or less widens the update to all of the client's rows. The
        // arguments are joined with ';' and split back, so client 12 and product 345 give "12;345"
        // and then {"12", "345"}, one value per placeholder.
        if (codigoProduto > 0) {
            whereClause += " AND CodigoProduto = ?";
            codigos = String.valueOf(codigoCliente) + ";" + String.valueOf(codigoProduto);
        }
        // Update failures are logged and swallowed, so callers get no signal when the adherence
        // was not cleared.
        try {
            update("AdesaoFoco", contentValues.getContetValues(),
                    whereClause,codigos.split(";"));
        } catch (Exception ex) {
            Log.e("App-Vendas", "Erro atualizando adesão foco: " + ex.getMessage(), ex);
        }
    }

    /**
     * Returns the name of the price table with this Codigo from the first matching Preco row, or
     * null.
     */
    @Override
    public String getNomeTabelaFoco(int codigo) {
        Cursor cursor = null;
        try {
            String sql = "SELECT NmTabela FROM Preco WHERE Codigo = ?";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigo)});
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            } else {
                return null;
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the description of the TipoProduto with this _id, or null when it is absent.
     */
    @Override
    public String getNomeTipoProduto(int codigo) {
        Cursor cursor = null;
        try {
            String sql = "SELECT Descricao FROM TipoProduto WHERE _id = ?";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigo)});
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            } else {
                return null;
            }
        } finally {
            fecharObjetos(cursor);
        }

    }

    /**
     * Copies one cursor row into a new AdesaoFoco by column position, so it only fits cursors
     * whose columns follow QUERY_DEFAULT. Plain codes and counts are read with getInt. Decimals go
     * through getBigDecimal, the two dates through getDate, and MostraFluxo, CodigoTabPromax and
     * CodigoTipoProduto through the getBoolean and getInteger helpers of RepositoryBase.
     */
    private AdesaoFoco preencheAdesaoFoco(Cursor c) {
        AdesaoFoco adesaoFoco = new AdesaoFoco();
        adesaoFoco.setCodigoCliente(c.getInt(0));
        adesaoFoco.setCodigoTabelaFoco(c.getInt(1));
        adesaoFoco.setEmbalagem(c.getInt(2));
        adesaoFoco.setCodigoProduto(c.getInt(3));
        adesaoFoco.setVolMedio(c.getInt(4));
        adesaoFoco.setTtcMeta(getBigDecimal(c, 5));
        adesaoFoco.setTtvPolitica(getBigDecimal(c, 6));
        adesaoFoco.setMbv(c.getInt(7));
        adesaoFoco.setIndiponivel(getDate(c, 8));
        adesaoFoco.setMostraFluxo(getBoolean(c, 9));
        adesaoFoco.setCodigoTabelaPromax(getInteger(c, 10));
        adesaoFoco.setTtcColeta(getBigDecimal(c, 11));
        adesaoFoco.setDataAdesao(getDate(c, 12));
        adesaoFoco.setValorMinimoResposta(getBigDecimal(c, 13));
        adesaoFoco.setValorMaximoResposta(getBigDecimal(c, 14));
        adesaoFoco.setCodigoTipoProduto(getInteger(c, 15));
        return adesaoFoco;
    }
}

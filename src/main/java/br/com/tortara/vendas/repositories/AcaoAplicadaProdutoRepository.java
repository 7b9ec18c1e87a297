/*
 * Persists and reads the actions applied to products of an order in the AcaoAplicadaProduto table,
 * using the query and cursor helpers inherited from RepositoryBase. incluirAcaoAplicada writes one
 * row per action, building each row in montarConteudoAcaoAplicada. carregarAcoesAplicadaProduto
 * reads an order/product pair back through preencheAcaoAplicada. getAcoesDescontoFixoAplicada
 * returns only the distinct codes of the fixed-discount actions of an order, as a JSONArray.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.AcaoAplicadaProduto;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AcaoAplicadaProdutoRepository extends RepositoryBase implements IAcaoAplicadaProdutoRepository {

    private static final String TABLE_NAME = "AcaoAplicadaProduto";

    /**
     * Column order here is relied on by position in preencheAcaoAplicada: 0 CodigoAcao, 1
     * AcaoDescontoFixo, 2 CodigoProduto, 3 CodigoPedido.
     */
    private static final String SQL_ACAO_APLICADA = "SELECT    CodigoAcao,   AcaoDescontoFixo ,   CodigoProduto,   CodigoPedido    FROM AcaoAplicadaProduto";

    public AcaoAplicadaProdutoRepository(IConectorBD conector) {
        super(conector);
    }


    /**
     * Preenche  acao fixada ao produto
     */
    private AcaoAplicadaProduto preencheAcaoAplicada(Cursor cursor) {
        // Reads by index, so reordering the SELECT columns silently swaps fields; index 1 goes
        // through getBoolean because the flag is stored as a boolean.
        AcaoAplicadaProduto acaoAplicadaProduto = new AcaoAplicadaProduto();
        acaoAplicadaProduto.setCodigoAcao(cursor.getInt(0));
        acaoAplicadaProduto.setDescontoFixo(getBoolean(cursor, 1));
        acaoAplicadaProduto.setCodigoProduto(cursor.getInt(2));
        acaoAplicadaProduto.setCodigoPedido(cursor.getInt(3));

        return acaoAplicadaProduto;
    }


    @Override
    public void incluirAcaoAplicada(int numeroPedido, List<AcaoAplicadaProduto> listaAcaoAplicadaProduto) {
        // A null list is a no-op; an empty list inserts nothing.
        if (listaAcaoAplicadaProduto != null) {
            for (AcaoAplicadaProduto acaoAplicadaProduto : listaAcaoAplicadaProduto) {
                // Rows are inserted one at a time and nothing here opens a transaction, so if one
                // insert throws, the rows inserted before it remain unless the caller wraps the
                // call.
                insertOrThrow(TABLE_NAME, null, montarConteudoAcaoAplicada(numeroPedido, acaoAplicadaProduto).getContetValues());
            }
        }
    }

    @Override
    public List<AcaoAplicadaProduto> carregarAcoesAplicadaProduto(int numeroPedido, int codigoProduto) {

        List<AcaoAplicadaProduto> listaAcaoAplicadaProduto = new ArrayList<>();
        Cursor cursor = null;

        try {
            // Values are bound through the placeholders; ordering by the flag lists non-fixed
            // actions (0) before fixed-discount ones (1).
            String sqlpedido = SQL_ACAO_APLICADA + " WHERE CodigoPedido = ?" + " AND CodigoProduto = ?" + " ORDER BY AcaoDescontoFixo";
            String[] conteudos = new String[]{Integer.toString(numeroPedido), Integer.toString(codigoProduto)};

            cursor = rawQuery(sqlpedido, conteudos);

            while (cursor.moveToNext()) {
                AcaoAplicadaProduto acaoAplicadaProduto = preencheAcaoAplicada(cursor);
                listaAcaoAplicadaProduto.add(acaoAplicadaProduto);

            }

        } finally {
            // Runs even when the query or mapping throws, so the cursor is released on every path.
            fecharObjetos(cursor);
        }

        return listaAcaoAplicadaProduto;
    }


    /**
     * Lista as acoes do tipo desconto fixo aplicadas ao pedido
     */
    @Override
    public JSONArray getAcoesDescontoFixoAplicada(int numeroPedido) {

        JSONArray listaAcoesFixadas = new JSONArray();
        Cursor cursor = null;

        try {
            // DISTINCT collapses an action applied to several products of the same order into one
            // entry. For example, action 7 on products 10 and 11 yields [7].
            String sqlpedido = " SELECT DISTINCT    CodigoAcao    FROM AcaoAplicadaProduto" + " WHERE CodigoPedido = ?" + " AND AcaoDescontoFixo = 1";
            String[] conteudos = new String[]{Integer.toString(numeroPedido)};

            cursor = rawQuery(sqlpedido, conteudos);

            while (cursor.moveToNext()) {
                // Only the action code goes into the array, not the full record.
                listaAcoesFixadas.put(cursor.getInt(0));

            }

        } finally {
            fecharObjetos(cursor);
        }

        return listaAcoesFixadas;
    }

    /**
     * Monto o conteudo para ser salvo.
     */
    private ContentValuesVendas montarConteudoAcaoAplicada(int numeroPedido, final AcaoAplicadaProduto acaoAplicadaProduto) {
        ContentValuesVendas conteudos = new ContentValuesVendas();

        conteudos.put("CodigoProduto", Integer.valueOf(acaoAplicadaProduto.getCodigoProduto()));
        // The order number comes from the argument, overriding whatever order code the item itself
        // carries.
        conteudos.put("CodigoPedido", Integer.valueOf(numeroPedido));
        conteudos.put("CodigoAcao", Integer.valueOf(acaoAplicadaProduto.getCodigoAcao()));
        // Stored as a Boolean, which is read back through getBoolean and matched by the
        // AcaoDescontoFixo = 1 filter in getAcoesDescontoFixoAplicada.
        conteudos.put("AcaoDescontoFixo", Boolean.valueOf(acaoAplicadaProduto.isDescontoFixo()));

        return conteudos;
    }
}

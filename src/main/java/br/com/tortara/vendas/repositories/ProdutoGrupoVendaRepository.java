/*
 * Builds a map from sale-group code to ProdutoGrupoVenda by querying the ProdutoGrupoVenda link
 * table. Only rows whose group is in the requested list and whose product is a key of the given
 * product map are read. agruparProdutoPeloGrupoProdutoVenda builds the SQL and gets its arguments
 * from montarValorCondicao. It then passes each cursor row to executarQuebraGrupoProdutoVenda,
 * which adds that row's Produto from the caller's map to the group's entry and creates the entry
 * the first time the group appears. Product objects come from the caller's map and are not
 * reloaded.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoGrupoVenda;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.StringUtils;

import java.util.List;

public class ProdutoGrupoVendaRepository extends RepositoryBase implements IProdutoGrupoVendaRepository {

    public ProdutoGrupoVendaRepository (IConectorBD conector){
        super(conector);
    }

    @Override
    public SparseArray<ProdutoGrupoVenda> agruparProdutoPeloGrupoProdutoVenda(List<Integer> codigosGruposProdutoVenda,
                                                                              SparseArray<Produto> dicionarioProdutos) {
        SparseArray<ProdutoGrupoVenda> dicionarioProdutosGruposVenda = new SparseArray<ProdutoGrupoVenda>();

        // Each IN list gets its placeholder count from a size: the first from the group list, the
        // second from the product map. The argument array built next must therefore hold exactly
        // the group codes first and the product keys after them, in that order.
        String sql =   "SELECT "+
                "CodigoGrupoVenda" + ", " + "CodigoProduto" +
                " FROM " + "ProdutoGrupoVenda" +
                " WHERE " + "CodigoGrupoVenda" + " IN (" + StringUtils.montarSeletorOperadorIN(codigosGruposProdutoVenda.size()) + ")" +
                " AND " + "CodigoProduto" + " IN (" + StringUtils.montarSeletorOperadorIN(dicionarioProdutos.size()) + ")";


        String[] valoresCondicao = montarValorCondicao(codigosGruposProdutoVenda, dicionarioProdutos);

        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, valoresCondicao);

            while (cursor.moveToNext()) {

                executarQuebraGrupoProdutoVenda(cursor, dicionarioProdutosGruposVenda, dicionarioProdutos);
            }

        } finally {
            // Runs even when the query or the grouping throws, so the cursor is released on every
            // path.
            fecharObjetos(cursor);
        }

        return dicionarioProdutosGruposVenda;
    }

    private String[] montarValorCondicao(List<Integer> codigosGruposProdutoVenda, SparseArray<Produto> dicionarioProdutos) {

        List<Integer> chaves = CollectionUtils.getChavesDicionario(dicionarioProdutos);

        // Group codes fill the array from index 0 and product keys start right after them. For
        // groups [10, 20] and product keys 5 and 7, the array is 10, 20, 5, 7 as strings, which
        // matches the order of the two IN lists.
        String[] valoresCondicao = new String[codigosGruposProdutoVenda.size() + chaves.size()];

        CollectionUtils.copyToStringArray(valoresCondicao, 0, codigosGruposProdutoVenda);
        CollectionUtils.copyToStringArray(valoresCondicao, codigosGruposProdutoVenda.size(), chaves);

        return valoresCondicao;
    }

    private void executarQuebraGrupoProdutoVenda(Cursor cursor,
                                                 SparseArray<ProdutoGrupoVenda> dicionarioProdutosGruposVenda,
                                                 SparseArray<Produto> dicionarioProdutos){

        // Column 0 is CodigoGrupoVenda and column 1 is CodigoProduto, as in the SELECT. The query
        // only returns products that are keys of the map, so the lookup below is keyed by a code
        // taken from that map.
        int codigoDoGrupo = cursor.getInt(0);
        int codigoDoProduto = cursor.getInt(1);

        Produto produto = dicionarioProdutos.get(codigoDoProduto);

        ProdutoGrupoVenda grupoEncontrado = dicionarioProdutosGruposVenda.get(codigoDoGrupo);

        // Rows (10,5), (10,7) and (20,5) give group 10 with products 5 and 7 and group 20 with
        // product 5. The same Produto instance can be shared by several groups.
        if(grupoEncontrado != null){
            grupoEncontrado.addProduto(produto);
        }
        else{
            ProdutoGrupoVenda produtoGrupoVenda = new ProdutoGrupoVenda();
            produtoGrupoVenda.setCodigoGrupoProdutoVenda(codigoDoGrupo);
            produtoGrupoVenda.addProduto(produto);

            dicionarioProdutosGruposVenda.put(codigoDoGrupo, produtoGrupoVenda);
        }
    }
}

/*
 * Loads NaturezaOperacao rows into domain objects. carregar and listarVisiveis share the COLUNAS
 * list and preencherNaturezaOperacao, which maps columns purely by position, so COLUNAS and the
 * mapper must change together. carregarCodigoNaturezaVasilhame reads only the _id of the first row
 * flagged as vasilhame. Every cursor is released in a finally block through fecharObjetos.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.valoresvalidos.TipoNaturezaOperacao;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class NaturezaOperacaoRepository extends RepositoryBase implements INaturezaOperacaoRepository {

    /**
     * Order matters here: index 0 is _id and index 9 is CodigoTipoMovimento. These positions match
     * the getInt, getBoolean and getInteger calls in preencherNaturezaOperacao.
     */
    private static final String COLUNAS = " _id, Descricao, IndicadorVolume, IndicadorFaturamento, "
            + " IndicadorAluguel, IndicadorBonificacao, IndicadorVasilhame, IndicadorAmortizacao, "
            + " TipoBonificacao, CodigoTipoMovimento ";

    public NaturezaOperacaoRepository(IConectorBD conector) {
        super(conector);
    }

    /**
     * Returns null when no row has the given _id.
     */
    @Override
    public NaturezaOperacao carregar(int codigo) {
        Cursor cursor = null;

        String query = " SELECT " + COLUNAS + " FROM NaturezaOperacao ";
        String where =" WHERE _id = ?";

        try{
            cursor = rawQuery(query+where, new String[]{String.valueOf(codigo)});
            if(cursor.moveToNext()) return  preencherNaturezaOperacao(cursor);
        }finally {
            fecharObjetos(cursor);
        }

        return null;

    }

    /**
     * Only rows with IndicadorVisivel = 1 are returned, ordered by _id; the visibility flag itself
     * is not loaded into the model.
     */
    @Override
    public List<NaturezaOperacao> listarVisiveis() {
        Cursor cursor = null;

        try{
            List<NaturezaOperacao> lista = new ArrayList<>();

            String query = " SELECT " + COLUNAS + " FROM NaturezaOperacao ";
            String where =" WHERE IndicadorVisivel=1 ";
            String ordem = " ORDER BY _id";

            cursor = rawQuery(query+where+ordem, null);
            while (cursor.moveToNext()){
                lista.add(preencherNaturezaOperacao(cursor));
            }

            return  lista;

        }finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the lowest _id among rows with IndicadorVasilhame = 1, or null if there are none.
     * Because of LIMIT 1, the loop body runs at most once and returns on the first row.
     */
    @Override
    public Integer carregarCodigoNaturezaVasilhame() {
        Cursor cursor = null;

        try{
            String query =" SELECT _id " +
                          " FROM NaturezaOperacao " +
                          " WHERE IndicadorVasilhame = 1 " +
                          "ORDER BY _id " +
                          "LIMIT 1";

            cursor = rawQuery(query, null);

            while (cursor.moveToNext()){
                return cursor.getInt(0);
            }

            return null;
        }finally {
            fecharObjetos(cursor);
        }
    }

    private NaturezaOperacao preencherNaturezaOperacao(Cursor cursor) {
        NaturezaOperacao model = new NaturezaOperacao();

        model.setCodigo(cursor.getInt(0));
        model.setDescricao(cursor.getString(1));
        model.setVolume(getBoolean(cursor,2));
        model.setFaturamento(getBoolean(cursor,3));
        model.setAluguel(getBoolean(cursor,4));
        model.setBonificacao(getBoolean(cursor,5));
        model.setVasilhame(getBoolean(cursor,6));
        model.setAmortizacao(getBoolean(cursor,7));
        // TipoBonificacao is read with getInteger and converted through
        // TipoNaturezaOperacao.getByCodigo. How a NULL column or an unknown code turns out depends
        // on that method.
        model.setTipoBonificacao(TipoNaturezaOperacao.getByCodigo(getInteger(cursor, 8)));
        model.setCodigoTipoMovimento(cursor.getInt(9));

        return model;
    }

}

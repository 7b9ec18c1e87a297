/*
 * Loads the reasons for not surveying whose Tipo is 'T', sorted by Ordem, and maps each row to a
 * MotivoNaoPesquisa.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.MotivoNaoPesquisa;

import java.util.ArrayList;
import java.util.List;

public class PesquisaThomasDao extends BaseDaoImpl {

    /**
     * Column order here fixes the indexes that setMotivoNaoPesquisa reads, with _id at 0 and Ordem
     * at 5, so adding or moving a column means changing both places.
     */
    private static final String COLUNAS_MOTIVO_NAO_PESQUISA = "" +
            "    mnp._id" +
            "    , mnp.CodigoErp" +
            "    , mnp.Origem" +
            "    , mnp.Descricao" +
            "    , mnp.Acao" +
            "      , mnp.Ordem";

    /**
     * Returns an empty list when no reason matches; the cursor is handed to fecharObjetos even if
     * mapping a row throws.
     */
    public List<MotivoNaoPesquisa> getListaMotivoNaoPesquisa(){
        Cursor cursor = null;
        List<MotivoNaoPesquisa> listaMotivos;
        try{
            final String QUERY = ""
                    + " SELECT"
                    + COLUNAS_MOTIVO_NAO_PESQUISA
                    + " FROM MotivoNaoPesquisa mnp"
                    + " WHERE mnp.Tipo = 'T' "
                    + " ORDER BY mnp.Ordem";
            cursor = super.rawQuery(QUERY, null);

            listaMotivos = new ArrayList<>();
            while (cursor.moveToNext()){
                MotivoNaoPesquisa motivo = setMotivoNaoPesquisa(cursor);
                listaMotivos.add(motivo);
            }
        }finally {
            fecharObjetos(cursor);
        }

        return listaMotivos;
    }

    /**
     * Origem and Descricao are read through the inherited getString helper, while the other four
     * columns are read as plain ints.
     */
    private MotivoNaoPesquisa setMotivoNaoPesquisa(Cursor cursor){
        MotivoNaoPesquisa motivo = new MotivoNaoPesquisa();
        motivo.setCodigo(cursor.getInt(0));
        motivo.setCodigoErp(cursor.getInt(1));

        motivo.setOrigem(getString(cursor, 2));
        motivo.setDescricao(getString(cursor, 3));

        motivo.setAcao(cursor.getInt(4));
        motivo.setOrdem(cursor.getInt(5));

        return motivo;
    }
}

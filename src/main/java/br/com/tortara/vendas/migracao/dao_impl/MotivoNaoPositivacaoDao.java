/*
 * Lists the MotivoNaoPositivacao rows in the order of their Ordem column, each with its _id as
 * code and its description.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.MotivoNaoPositivacao;

import java.util.ArrayList;
import java.util.List;

public class MotivoNaoPositivacaoDao extends BaseDaoImpl {

    public List<MotivoNaoPositivacao> listarMotivos() {
        List<MotivoNaoPositivacao> motivos = new ArrayList<>();
        Cursor c = null;
        try {
            // Ordem is used for sorting but is not selected, and an empty table gives an empty
            // list.
            c = rawQuery( " SELECT _id, Descricao FROM MotivoNaoPositivacao ORDER BY Ordem" , null);
            while (c.moveToNext()) {
                motivos.add(carregaMotivo(c));
            }
        } finally {
            fecharObjetos(c);
        }
        return motivos;
    }

    private MotivoNaoPositivacao carregaMotivo(Cursor c) {
        MotivoNaoPositivacao m = new MotivoNaoPositivacao();
        m.setCodigo(c.getInt(0));
        m.setDescricao(getString(c, 1));
        return m;
    }
}

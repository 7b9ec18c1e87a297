/*
 * Reads NaturezaOperacao rows and maps each one to the domain object, including its indicator
 * flags and bonus type. getQueryCarregarNaturezaOperacao supplies the shared SELECT. Each public
 * method appends its own WHERE clause and then maps rows with setDadosNaturezaOperacao. The list
 * method returns only visible rows, ordered by _id, while the single lookup fetches by _id without
 * checking visibility.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.valoresvalidos.TipoNaturezaOperacao;

import java.util.ArrayList;
import java.util.List;

public class NaturezaOperacaoDao extends BaseDaoImpl {

    public NaturezaOperacaoDao() {
    }

    private String getQueryCarregarNaturezaOperacao() {

        // This column order fixes the indexes 0 to 9 that setDadosNaturezaOperacao reads, and
        // IndicadorVisivel is filtered on but never selected.
        return "SELECT NO._id" +
                ",  NO.Descricao" +
                ",  NO.IndicadorVolume" +
                ",  NO.IndicadorFaturamento" +
                ",  NO.IndicadorAluguel" +
                ",  NO.IndicadorBonificacao" +
                ",  NO.IndicadorVasilhame" +
                ",  NO.IndicadorAmortizacao" +
                ",  NO.TipoBonificacao" +
                ",  NO.CodigoTipoMovimento" +
                " FROM NaturezaOperacao NO ";
    }

    private NaturezaOperacao setDadosNaturezaOperacao(Cursor c) {
        NaturezaOperacao naturezaOperacao = new NaturezaOperacao();
        naturezaOperacao.setCodigo(c.getInt(0));
        naturezaOperacao.setDescricao(c.getString(1));
        // Each indicator is true only when the stored value is exactly 1, so 0, 2 or any other
        // value gives false.
        naturezaOperacao.setVolume(c.getInt(2) == 1);
        naturezaOperacao.setFaturamento(c.getInt(3) == 1);
        naturezaOperacao.setAluguel(c.getInt(4) == 1);
        naturezaOperacao.setBonificacao(c.getInt(5) == 1);
        naturezaOperacao.setVasilhame(c.getInt(6) == 1);
        naturezaOperacao.setAmortizacao(c.getInt(7) == 1);
        naturezaOperacao.setTipoBonificacao(TipoNaturezaOperacao.getByCodigo(c.getInt(8)));
        naturezaOperacao.setCodigoTipoMovimento(c.getInt(9));
        return naturezaOperacao;
    }

    /**
     * @return lista das naturezas operacao visiveis (IndicadorVisivel = 1), sem repeticoes
     */

    public List<NaturezaOperacao> getListaNaturezaOperacao() {
        List<NaturezaOperacao> naturezasOperacao = new ArrayList<>();
        Cursor c = null;
        try {

            String query = getQueryCarregarNaturezaOperacao();
            // parametros stays empty, so the query runs with an empty argument array.
            List<String> parametros = new ArrayList<>();

            query += " WHERE NO.IndicadorVisivel = 1 ";

            query += " ORDER BY NO._id ";

            c = rawQuery(query, parametros.toArray(new String[0]));

            while (c.moveToNext()) {
                NaturezaOperacao naturezaOperacao = setDadosNaturezaOperacao(c);
                // contains uses NaturezaOperacao.equals to decide what counts as a repeat and
                // scans the list once per row, so the first occurrence in _id order is the one
                // kept.
                if (!naturezasOperacao.contains(naturezaOperacao))
                    naturezasOperacao.add(naturezaOperacao);
            }
        } finally {
            fecharObjetos(c);
        }
        return naturezasOperacao;
    }

    public NaturezaOperacao getNaturezaOperacao(int codigoNaturezaOperacao) {
        NaturezaOperacao retorno = null;
        Cursor c = null;
        try {

            // There is no IndicadorVisivel filter here, so a hidden natureza can still be fetched
            // by its code; the result is null when no row matches.
            String query = getQueryCarregarNaturezaOperacao().concat(" WHERE NO._id = ? ");

            c = rawQuery(query, new String[]{String.valueOf(codigoNaturezaOperacao)});

            if (c.moveToNext()) {
                retorno = setDadosNaturezaOperacao(c);
            }
        } finally {
            fecharObjetos(c);
        }
        return retorno;
    }
}

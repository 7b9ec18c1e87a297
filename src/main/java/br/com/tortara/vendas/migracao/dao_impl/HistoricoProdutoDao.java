package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Objetivo dessa classe:
 * Abstrair o acesso a tabela de historico de produto.
 */
public class HistoricoProdutoDao extends BaseDaoImpl {

    /**
     * @param codigoCliente
     *  código do cliente que será utilizado para fazer o match com o codigoCliente na tabela de historicoProduto
     * @param diaSemana
     * dia da semana correspondente ao diaAtual para obtenção das sugestões de produtos
     * @return
     * Lista contendo as sugestões de produtos.
     */
    public List<HistoricoProduto> getSugestaoProdutoDia(
            int codigoCliente, int diaSemana) {

        List<HistoricoProduto> listaHistoricoProduto = new ArrayList<HistoricoProduto>();

        Cursor cursor = null;
        try {
            // This column order fixes the indexes read in preencherHistoricoProduto. The list is
            // empty when the client has no history for that day.
            cursor = rawQuery(HistoricoProdutoEntry.TABLE_NAME,
                    new String[]{HistoricoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE,
                            HistoricoProdutoEntry.COLUMN_NAME_CODIGO_PRODUTO,
                            HistoricoProdutoEntry.COLUMN_NAME_ORIGEM,
                            HistoricoProdutoEntry.COLUMN_NAME_ORDEM,
                            HistoricoProdutoEntry.COLUMN_NAME_QUANTIDADE},
                    HistoricoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE.concat(" = ? AND ")
                            .concat(HistoricoProdutoEntry.COLUMN_NAME_DIA_SEMANA).concat(" = ? "),
                    new String[]{String.valueOf(codigoCliente), String.valueOf(diaSemana)}
            );
            while (cursor.moveToNext()) {
                HistoricoProduto historicoProduto = preencherHistoricoProduto(cursor);
                listaHistoricoProduto.add(historicoProduto);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return listaHistoricoProduto;
    }

    /**
     * Maps the five columns requested in getSugestaoProdutoDia by position; Origem text goes
     * through TipoOrigemHistoricoProduto.getByOrigem.
     */
    private HistoricoProduto preencherHistoricoProduto(Cursor cursor) {
        HistoricoProduto historicoProdutoPreenchido = new HistoricoProduto();
        historicoProdutoPreenchido.setCodigoCliente(getInteger(cursor, 0));
        historicoProdutoPreenchido.setCodigoProduto(getInteger(cursor, 1));
        historicoProdutoPreenchido.setOrigem(TipoOrigemHistoricoProduto.getByOrigem(getString(cursor, 2)));
        historicoProdutoPreenchido.setOrdem(getInteger(cursor, 3));
        historicoProdutoPreenchido.setQuantidade(getInteger(cursor, 4));
        return historicoProdutoPreenchido;
    }

    /**
     *
     * @param codigoCliente - Código do cliente para procurar o dia da próxima rota
     * @param diaAtual - Dia atual que será usado na comparação para realizar a sugestão do pedido padrao ou pedido padrao ref dia
     * @return Retorna o dia da Semana maior que o dia atual mais proximo ou em ultimo caso retorna o menor
     */
    public int verificarRotaMaisProximaDiaRotaAtual(int codigoCliente, int diaAtual) {
        Cursor cursor = null;
        try {
            // Both queries take the client code twice: first for the Rota subquery, then for the
            // outer WHERE.
            String[] args = new String[]{String.valueOf(codigoCliente), String.valueOf(codigoCliente)};
            String rawQuery = "SELECT COALESCE((DiaSemana), (SELECT (DiaSemana) FROM Rota WHERE CodigoCliente = ?)) "
                    + " FROM HistoricoProduto WHERE CodigoCliente = ? ";
            cursor = rawQuery(rawQuery, args);
            int dia = 0;
            // There is no ORDER BY, so the method returns the first row, in cursor order, whose
            // day is after diaAtual. If no day is after it, dia stays 0 and the fallback below
            // gives the smallest day: diaAtual 5 with rows 2 and 3 gives 2.
            while(cursor.moveToNext()) {
                int diaAtualCursor = getInteger(cursor, 0);
                if(diaAtual < diaAtualCursor) {
                    dia = diaAtualCursor;
                    return dia;
                }
            }
            // An aggregate always yields one row, so this query returns a row even with no
            // history. MIN then falls back to the client's earliest Rota day, and a null result
            // becomes 0.
            rawQuery = "SELECT COALESCE(MIN(DiaSemana), (SELECT MIN(DiaSemana) FROM Rota WHERE CodigoCliente = ?)) "
                    + " FROM HistoricoProduto WHERE CodigoCliente = ? ";

            // Closes the first cursor before the variable is reassigned; the finally block closes
            // only the second.
            fecharObjetos(cursor);
            cursor = rawQuery(rawQuery, args);

            // The fallback is used whenever the first query found no day after diaAtual.
            if(dia == 0 && cursor.moveToFirst()) {

                return getInteger(cursor, 0) != null ? getInteger(cursor, 0) : 0;
            }
            return dia;
        } finally {
            fecharObjetos(cursor);
        }

    }

    /**
     * BaseColumns adds _ID; the private constructor keeps this class a holder of constants.
     */
    public static class HistoricoProdutoEntry implements BaseColumns {

        public static final String TABLE_NAME = "HistoricoProduto";
        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
        public static final String COLUMN_NAME_CODIGO_PRODUTO = "CodigoProduto";
        public static final String COLUMN_NAME_ORIGEM = "Origem";
        public static final String COLUMN_NAME_ORDEM = "Ordem";
        public static final String COLUMN_NAME_QUANTIDADE = "Quantidade";
        public static final String COLUMN_NAME_DIA_SEMANA = "DiaSemana";
        public static final String COLUMN_NAME_CRITERIO_PDQ = "CriterioPdq";

        private HistoricoProdutoEntry() { }
    }

}

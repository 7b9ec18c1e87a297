/*
 * Reads and writes loan (comodato) data: contracts with their items, loan requests, pre-approved
 * quantities per packaging and the remaining quantity a client may still request. Each read opens
 * a cursor through the inherited rawQuery and hands it to fecharObjetos in a finally block, so the
 * cursor is released even when mapping throws. Row mappers read columns by position, so each
 * projection order must match its mapper. Requests are never physically removed:
 * excluirSolicitacaoComodato sets the exclusion flag to "S", and listarSolicitacoes only returns
 * rows whose flag is "N".
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.domain.ComodatoItem;
import br.com.tortara.vendas.domain.SolicitacaoComodato;
import br.com.tortara.vendas.domain.comodato2.ComodatoPreAprovado;
import br.com.tortara.vendas.domain.valoresvalidos.OrigemSolicitacaoComodato;
import br.com.tortara.vendas.domain.valoresvalidos.StatusSolicitacaoComodato;
import br.com.tortara.vendas.enuns.ComodatoEmbalagem;
import br.com.tortara.vendas.migracao.model.ComodatoCliente;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;

import java.util.ArrayList;
import java.util.List;

public class ComodatoDao extends BaseDaoImpl {

    /**
     * Columns of the contract table. Its _ID is read as the contract number and is what
     * ComodatoItem.CodigoComodato points to.
     */
    public static class ComodatoEntry implements BaseColumns {
        public static final String TABLE_NAME = "Comodato";
        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
        public static final String COLUMN_NAME_DATA_INICIAL = "DataInicial";
        public static final String COLUMN_NAME_DATA_FINAL = "DataFinal";
    }


    /**
     * Columns of the contract item table. CodigoComodato joins each item to the _ID of its
     * Comodato row.
     */
    public static class ComodatoItemEntry implements BaseColumns {
        public static final String TABLE_NAME = "ComodatoItem";
        public static final String COLUMN_NAME_DESCRICAO = "Descricao";
        public static final String COLUMN_NAME_QUANTIDADE = "Quantidade";
        public static final String COLUMN_NAME_CODIGO_COMODATO = "CodigoComodato";
    }

    /**
     * Columns of the loan request table. SolicitacaoExcluida holds "N" for live rows and "S" for
     * rows removed through excluirSolicitacaoComodato.
     */
    public static class SolicitacaoComodatoEntry implements BaseColumns {
        public static final String TABLE_NAME = "SolicitacaoComodato";
        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
        public static final String COLUMN_NAME_CODIGO_MATERIAL = "CodigoMaterial";
        public static final String COLUMN_NAME_QUANTIDADE = "Quantidade";
        public static final String COLUMN_NAME_DATA_SOLICITACAO = "DataSolicitacao";
        public static final String COLUMN_NAME_CODIGO_ERP = "CodigoErp";
        public static final String COLUMN_NAME_STATUS = "Status";
        public static final String COLUMN_NAME_ORIGEM = "Origem";
        public static final String COLUMN_NAME_CODIGO_VASILHAME = "CodigoVasilhame";
        public static final String COLUMN_NAME_CODIGO_SOLICITACAO = "CodigoSolicitacao";
        public static final String COLUMN_NAME_SOLICITACAO_EXCLUIDA = "SolicitacaoExcluida";
    }

    /**
     * Returns the client's live requests, newest DataSolicitacao first, or an empty list when none
     * match. The ten projected columns are in the order setSolicitacaoComodato reads them by
     * index.
     */
    public List<SolicitacaoComodato> listarSolicitacoes(int codigoCliente) {
        final List<SolicitacaoComodato> lista = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery( SolicitacaoComodatoEntry.TABLE_NAME,
                    new String[] {
                            SolicitacaoComodatoEntry._ID,
                            SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_CLIENTE,
                            SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_MATERIAL,
                            SolicitacaoComodatoEntry.COLUMN_NAME_QUANTIDADE,
                            SolicitacaoComodatoEntry.COLUMN_NAME_DATA_SOLICITACAO,
                            SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_ERP,
                            SolicitacaoComodatoEntry.COLUMN_NAME_STATUS,
                            SolicitacaoComodatoEntry.COLUMN_NAME_ORIGEM,
                            SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_VASILHAME,
                            SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_SOLICITACAO},

                    SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_CLIENTE.concat(" = ? AND ")
                            .concat(SolicitacaoComodatoEntry.COLUMN_NAME_SOLICITACAO_EXCLUIDA)
                            .concat(" = 'N' "),
                    new String[] { String.valueOf(codigoCliente) },
                    SolicitacaoComodatoEntry.COLUMN_NAME_DATA_SOLICITACAO.concat(" DESC")
            );
            while (cursor.moveToNext()) {
                lista.add(setSolicitacaoComodato(cursor));
            }

        } finally {
            fecharObjetos(cursor);
        }
        return lista;
    }

    /**
     * Maps the current row by fixed index 0 to 9, matching the projections in listarSolicitacoes
     * and getSolicitacaoComodato. Reordering either projection silently shifts every field.
     * Quantidade, DataSolicitacao and CodigoErp go through the nullable helpers, while the other
     * numeric columns use getInt directly.
     */
    private SolicitacaoComodato setSolicitacaoComodato(Cursor cursor){
        SolicitacaoComodato solicitacaoComodato = new SolicitacaoComodato();

        solicitacaoComodato.setCodigo(cursor.getInt(0));
        solicitacaoComodato.setCodigoCliente(cursor.getInt(1));
        solicitacaoComodato.setCodigoMaterial(cursor.getInt(2));
        solicitacaoComodato.setQuantidade(getInteger(cursor, 3));
        solicitacaoComodato.setDataSolicitacao(getDate(cursor, 4));
        solicitacaoComodato.setCodigoErp(getInteger(cursor, 5));
        // Status and origin are stored as their sigla codes and turned back into enum values here.
        // incluirComodatoGarrafeira writes them with getSigla.
        solicitacaoComodato.setStatus(StatusSolicitacaoComodato.getBySigla(cursor.getString(6)));
        solicitacaoComodato.setOrigem(OrigemSolicitacaoComodato.getBySigla(cursor.getString(7)));
        solicitacaoComodato.setCodigoVasilhame(cursor.getInt(8));
        solicitacaoComodato.setCodigoSolicitacao(cursor.getInt(9));

        return solicitacaoComodato;
    }

    /**
     * For each packaging code, runs one query and keeps a packaging only when what remains to
     * request is positive. The remaining amount is the approved total in ComodatoPreAprovado minus
     * the requested total in SolicitacaoComodatoProduto for that client and packaging. For
     * example, 10 approved and 4 requested gives 6, which is added. 10 approved and 10 requested
     * gives 0, which is skipped.
     */
    public List<SolicitacaoComodatoQuantidade> listarSolicitacoesRestantes(int codigoCliente, List<Integer> listaEmbalagem) {
        final List<SolicitacaoComodatoQuantidade> listaQtdeRestante = new ArrayList<>();
        SolicitacaoComodatoQuantidade qtdeRestante;
        for (int codigoEmbalagem : listaEmbalagem) {
            Cursor cursor = null;
            try {
                // IFNULL around each SUM turns "no rows" into 0, so a packaging with approvals but
                // no requests yields the full approved amount instead of NULL.
                cursor = rawQuery( "   SELECT (SELECT IFNULL((SUM(QuantidadeAprovada)),0) FROM ComodatoPreAprovado WHERE CodigoCliente = ? " +
                                "AND CodigoEmbalagem = ?) " +
                                "   -" +
                                "    (SELECT IFNULL((SUM(Quantidade)),0) FROM SolicitacaoComodatoProduto scp WHERE CodigoCliente = ? " +
                                "AND CodigoEmbalagem = ?) as quantidade",
                        new String[] { String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem),
                                String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem) } );
                if(cursor.moveToFirst()){
                    // Despite its name, this variable holds the remaining quantity, approved minus
                    // requested, not the approved total.
                    int preAprovado = cursor.getInt(0);
                    if(preAprovado > 0){
                        qtdeRestante = new SolicitacaoComodatoQuantidade(codigoEmbalagem,
                                ComodatoEmbalagem.getPorCodigo(codigoEmbalagem).getDescricao(),
                                preAprovado);
                        // The duplicate check relies on SolicitacaoComodatoQuantidade.equals, so
                        // it only filters repeats in listaEmbalagem as far as that method compares
                        // fields.
                        if(!listaQtdeRestante.contains(qtdeRestante))
                            listaQtdeRestante.add(qtdeRestante);
                    }
                }
            } finally {
                fecharObjetos(cursor);
            }
        }
        return listaQtdeRestante;

    }

    /**
     * Returns the pre-approval row for one client and packaging, or null when there is none. If
     * several rows match, only the first the cursor yields is mapped.
     */
    public ComodatoPreAprovado buscarComodatoPreAprovadoEmbalagem(final int codigoCliente, int codigoEmbalagem) {
        Cursor cursor = null;

        try {
            cursor = rawQuery( "SELECT CodigoCliente, CodigoEmbalagem, QuantidadeAprovada " +
                            "  FROM ComodatoPreAprovado " +
                            "  WHERE CodigoCliente = ? AND CodigoEmbalagem = ?",
                    new String[] { Integer.toString(codigoCliente), Integer.toString(codigoEmbalagem) } );


            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                return preencherComodatoPreAprovado(cursor);

            } else {
                return null;
            }

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * The incrementing index must follow the SELECT order in buscarComodatoPreAprovadoEmbalagem:
     * client, packaging, approved quantity.
     */
    private ComodatoPreAprovado preencherComodatoPreAprovado(final Cursor cursor) {
        final ComodatoPreAprovado comodatoPreAprovado = new ComodatoPreAprovado();
        int i = 0;
        comodatoPreAprovado.setCodigoCliente(cursor.getInt(i++));
        comodatoPreAprovado.setCodigoEmbalagem(cursor.getInt(i++));
        comodatoPreAprovado.setQuantidadeAprovada(cursor.getInt(i++));
        return comodatoPreAprovado;
    }

    /**
     * Lists the client's contracts ordered by _ID and then DataInicial, each already filled with
     * its items. Mapping each row issues a second query through getComodatoItem while this cursor
     * is still open, so n contracts cost n+1 queries.
     */
    public List<ComodatoCliente> consultarComodatoCliente(int codigoCliente){
        final List<ComodatoCliente> lista = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery( ComodatoEntry.TABLE_NAME,
                    new String[] {  ComodatoEntry._ID,
                            ComodatoEntry.COLUMN_NAME_CODIGO_CLIENTE,
                            ComodatoEntry.COLUMN_NAME_DATA_INICIAL,
                            ComodatoEntry.COLUMN_NAME_DATA_FINAL},

                    ComodatoEntry.COLUMN_NAME_CODIGO_CLIENTE.concat(" = ? "),
                    new String[] { String.valueOf(codigoCliente) },
                    ComodatoEntry._ID.concat(" ASC, ").concat(ComodatoEntry.COLUMN_NAME_DATA_INICIAL) );

            while (cursor.moveToNext()) {
                lista.add(setComodatoCliente(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return lista;
    }

    /**
     * Loads the description and quantity of every item whose CodigoComodato equals the given
     * contract number, ordered by description. Returns an empty list when the contract has no
     * items.
     */
    private List<ComodatoItem> getComodatoItem(long numeroContrato){
        final List<ComodatoItem> lista = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery( ComodatoItemEntry.TABLE_NAME,
                    new String[] { ComodatoItemEntry.COLUMN_NAME_DESCRICAO, ComodatoItemEntry.COLUMN_NAME_QUANTIDADE },

                    ComodatoItemEntry.COLUMN_NAME_CODIGO_COMODATO.concat(" = ? "),
                    new String[] { String.valueOf(numeroContrato) },
                    ComodatoItemEntry.COLUMN_NAME_DESCRICAO

            );

            while (cursor.moveToNext()) {
                lista.add(setComodatoItem(cursor));
            }

        } finally {
            fecharObjetos(cursor);
        }
        return lista;
    }

    /**
     * Column 0 is the contract's _ID, read as a long and reused immediately as the key for loading
     * its items.
     */
    private ComodatoCliente setComodatoCliente(Cursor cursor){
        ComodatoCliente comodatoCliente = new ComodatoCliente();

        comodatoCliente.setNumeroContrato(cursor.getLong(0));
        comodatoCliente.setCodigoCliente(cursor.getInt(1));
        comodatoCliente.setDataInicial(getDate(cursor, 2));
        comodatoCliente.setDataFinal(getDate(cursor, 3));
        comodatoCliente.setListaComodatoItem(getComodatoItem(comodatoCliente.getNumeroContrato()));

        return comodatoCliente;
    }

    private ComodatoItem setComodatoItem(Cursor cursor){
        ComodatoItem comodatoItem = new ComodatoItem();

        comodatoItem.setDescricao(getString(cursor, 0));
        comodatoItem.setQuantidade(getInteger(cursor,1));

        return comodatoItem;
    }

    /**
     * Returns the highest CodigoSolicitacao recorded for the client, or 0 when the client has
     * none. The filter is on client only, so rows flagged as excluded still count toward the
     * maximum.
     */
    public int getCodigoSolicitacao(int codigoCliente){
        Cursor cursor = null;

        try {
            cursor = rawQuery( SolicitacaoComodatoEntry.TABLE_NAME,
                    new String[] { SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_SOLICITACAO },

                    SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_CLIENTE.concat(" = ? "),
                    new String[] { String.valueOf(codigoCliente) },
                    SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_SOLICITACAO.concat(" DESC LIMIT 1") );

            // LIMIT 1 is appended to the order clause, so at most one row comes back.
            if(cursor.moveToNext()){
                return cursor.getInt(0);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return 0;

    }

    /**
     * Inserts a new live request with its exclusion flag set to "N" and returns the code produced
     * by insert. That code is cast to int and also stored back into dadosSolicitacao. CodigoErp is
     * not written here. Status and origin must be non-null because getSigla is called on both.
     */
    public int incluirComodatoGarrafeira(SolicitacaoComodato dadosSolicitacao){
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_CLIENTE, dadosSolicitacao.getCodigoCliente());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_MATERIAL, dadosSolicitacao.getCodigoMaterial());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_QUANTIDADE, dadosSolicitacao.getQuantidade());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_DATA_SOLICITACAO, dadosSolicitacao.getDataSolicitacao());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_STATUS, dadosSolicitacao.getStatus().getSigla());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_ORIGEM, dadosSolicitacao.getOrigem().getSigla());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_VASILHAME, dadosSolicitacao.getCodigoVasilhame());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_SOLICITACAO, dadosSolicitacao.getCodigoSolicitacao());
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_SOLICITACAO_EXCLUIDA, "N");

        long result = insert(SolicitacaoComodatoEntry.TABLE_NAME, contentValues.getContetValues());

        dadosSolicitacao.setCodigo((int) result);

        return dadosSolicitacao.getCodigo();
    }


    /**
     * Soft delete: marks the row with this _id as "S" so listarSolicitacoes stops returning it,
     * while getSolicitacaoComodato can still read it.
     */
    public void excluirSolicitacaoComodato(final int codigoSolicitacao) {
        ContentValuesVendas contentValues = new ContentValuesVendas();
        contentValues.put(SolicitacaoComodatoEntry.COLUMN_NAME_SOLICITACAO_EXCLUIDA, "S");

        String selection = SolicitacaoComodatoEntry._ID + " = ?";
        String[] selectionArgs = {String.valueOf(codigoSolicitacao)};
        update(SolicitacaoComodatoEntry.TABLE_NAME, contentValues.getContetValues(), selection, selectionArgs);
    }

    /**
     * Loads one request by its _id, whatever its exclusion flag, and returns null when no row
     * matches. The projection matches the column order that setSolicitacaoComodato expects.
     */
    public SolicitacaoComodato getSolicitacaoComodato(int codigoSolicitacao) {

        Cursor cursor = null;
            try {

                cursor = rawQuery( SolicitacaoComodatoEntry.TABLE_NAME,
                        new String[] { SolicitacaoComodatoEntry._ID,
                                SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_CLIENTE,
                                SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_MATERIAL,
                                SolicitacaoComodatoEntry.COLUMN_NAME_QUANTIDADE,
                                SolicitacaoComodatoEntry.COLUMN_NAME_DATA_SOLICITACAO,
                                SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_ERP,
                                SolicitacaoComodatoEntry.COLUMN_NAME_STATUS,
                                SolicitacaoComodatoEntry.COLUMN_NAME_ORIGEM,
                                SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_VASILHAME,
                                SolicitacaoComodatoEntry.COLUMN_NAME_CODIGO_SOLICITACAO},

                        SolicitacaoComodatoEntry._ID.concat(" = ? "),
                        new String[] { String.valueOf(codigoSolicitacao) } );


                if (cursor.moveToNext()) {
                    return setSolicitacaoComodato(cursor);
                }

            } finally {
            fecharObjetos(cursor);
        }

        return null;

    }
}

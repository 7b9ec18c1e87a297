/*
 * Stores comodato requests in the SolicitacaoComodato table with logical deletion. incluir writes
 * SolicitacaoExcluida = 'N' and excluir flips it to 'S'. listar and listarSolicitacoesNaoEnviadas
 * filter on 'N'; carregar, numeroComodadosPorCliente and obterUltimaSolicitacao do not. Status and
 * Origem are stored as their sigla strings and turned back into values via getBySigla. carregar
 * and listar also fill in each request's material through the IMaterialRepository the caller
 * passes in.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.SolicitacaoComodato;
import br.com.tortara.vendas.domain.valoresvalidos.OrigemSolicitacaoComodato;
import br.com.tortara.vendas.domain.valoresvalidos.StatusSolicitacaoComodato;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class SolicitacaoComodatoRepository extends RepositoryBase implements ISolicitacaoComodatoRepository {
    private static final String TABLE_NAME = "SolicitacaoComodato";

    /**
     * Holds cursor indexes 0 to 8. Each full-row query appends ", CodigoSolicitacao" as index 9,
     * which the mapper reads, so any new query must append it too.
     */
    private static final String COLUNAS_SOLICITACAO_COMODATO =
                    "    _id   " +
                    ", CodigoCliente  " +
                    ", CodigoMaterial  " +
                    ", Quantidade  " +
                    ", DataSolicitacao  " +
                    ", CodigoErp  " +
                    ", Status  " +
                    ", Origem  " +
                    ", CodigoVasilhame";

    public SolicitacaoComodatoRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public SolicitacaoComodato carregar(int codigo, IMaterialRepository materiaisRepository) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT" +
                            COLUNAS_SOLICITACAO_COMODATO + " " +
                            ", CodigoSolicitacao " +
                    " FROM " + TABLE_NAME + " " +
                    " WHERE  _id = ?",
                    new String[] {
                            Integer.toString(codigo)
                    }
            );

            if (cursor.moveToNext()) {
                SolicitacaoComodato comodato = preencherInformacoesSolicitacaoComodato(cursor);

                // Adds one material lookup per loaded request.
                comodato.setMaterial(materiaisRepository.carregar(comodato.getCodigoMaterial(), false));

                return comodato;
            }
        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    @Override
    public Integer numeroComodadosPorCliente(int idCliente) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT s.CodigoSolicitacao " +
                    " FROM " + TABLE_NAME + " s " +
                    " WHERE s.CodigoCliente = ? " +
                    "   ORDER BY s.CodigoSolicitacao DESC LIMIT 1",
                    new String[] {
                            Integer.toString(idCliente)
                    }
            );
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return 0;
    }

    @Override
    public List<SolicitacaoComodato> listar(int idCliente, IMaterialRepository materiaisRepository) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT" +
                                COLUNAS_SOLICITACAO_COMODATO + " " +
                                ", CodigoSolicitacao " +
                    " FROM " + TABLE_NAME + " " +
                    " WHERE " +
                    "       CodigoCliente = ? " +
                    "   AND SolicitacaoExcluida = 'N' " +
                    " ORDER BY DataSolicitacao DESC",
                    new String[] {
                            Integer.toString(idCliente)
                    }
            );

            List<SolicitacaoComodato> lista = new ArrayList<>();
            while (cursor.moveToNext()) {
                SolicitacaoComodato comodato = preencherInformacoesSolicitacaoComodato(cursor);

                comodato.setMaterial(materiaisRepository.carregar(comodato.getCodigoMaterial(), false));

                lista.add(comodato);
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<SolicitacaoComodato> listarSolicitacoesNaoEnviadas(int codigoCliente) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT" +
                            COLUNAS_SOLICITACAO_COMODATO + " " +
                            ", CodigoSolicitacao " +
                    " FROM " + TABLE_NAME + " " +
                    " WHERE " +
                    "  CodigoCliente = ? " +
                    "  AND Status = ? " +
                    "  AND CodigoErp IS NULL " +
                    "  AND SolicitacaoExcluida = 'N' " +
                    " ORDER BY _id",
                    new String[] {
                            Integer.toString(codigoCliente),
                            StatusSolicitacaoComodato.NAO_ENVIADO.getSigla()
                    }
            );

            List<SolicitacaoComodato> lista = new ArrayList<>();
            while (cursor.moveToNext()) {
                SolicitacaoComodato comodato = preencherInformacoesSolicitacaoComodato(cursor);

                lista.add(comodato);
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public int incluir(SolicitacaoComodato dominio) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("CodigoCliente", dominio.getCodigoCliente());
        contentValues.put("CodigoMaterial", dominio.getCodigoMaterial());
        contentValues.put("Quantidade", dominio.getQuantidade());
        contentValues.put("DataSolicitacao", dominio.getDataSolicitacao());
        contentValues.put("Status", dominio.getStatus().getSigla());
        contentValues.put("Origem", dominio.getOrigem().getSigla());
        contentValues.put("CodigoVasilhame", dominio.getCodigoVasilhame());
        contentValues.put("CodigoSolicitacao", dominio.getCodigoSolicitacao());
        // New rows start as not deleted, which the 'N' filters in listar and
        // listarSolicitacoesNaoEnviadas rely on.
        contentValues.put("SolicitacaoExcluida", "N");

        long codigo = insertOrThrow(TABLE_NAME, null, contentValues.getContetValues());
        dominio.setCodigo((int) codigo);

        return dominio.getCodigo();
    }

    @Override
    public int excluir(int codigo) {
        ContentValuesVendas cv = new ContentValuesVendas();

        cv.put("SolicitacaoExcluida", "S");

        update(TABLE_NAME, cv.getContetValues(), "_id = ?", new String[] {String.valueOf(codigo)});

        return codigo;
    }

    /**
     * Obtem o último número de solicitação utilizado
     * @return último número de solicitação
     */
    @Override
    public int obterUltimaSolicitacao() {
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT CodigoSolicitacao " +
                    " FROM " + TABLE_NAME +
                    " ORDER BY CodigoSolicitacao DESC LIMIT 1",
                    new String[] { }
            );

            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }

            return 0;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Maps by column position. CodigoErp is read with getInteger because it can be null, which
     * listarSolicitacoesNaoEnviadas tests with IS NULL. Status and Origem are rebuilt from their
     * stored siglas.
     */
    private SolicitacaoComodato preencherInformacoesSolicitacaoComodato(Cursor cursor) {
        SolicitacaoComodato solicitacaoComodato = new SolicitacaoComodato();

        solicitacaoComodato.setCodigo(cursor.getInt(0));
        solicitacaoComodato.setCodigoCliente(cursor.getInt(1));
        solicitacaoComodato.setCodigoMaterial(cursor.getInt(2));
        solicitacaoComodato.setQuantidade(getInteger(cursor, 3));
        solicitacaoComodato.setDataSolicitacao(getDate(cursor, 4));
        solicitacaoComodato.setCodigoErp(getInteger(cursor, 5));
        solicitacaoComodato.setStatus(StatusSolicitacaoComodato.getBySigla(cursor.getString(6)));
        solicitacaoComodato.setOrigem(OrigemSolicitacaoComodato.getBySigla(cursor.getString(7)));
        solicitacaoComodato.setCodigoVasilhame(cursor.getInt(8));
        solicitacaoComodato.setCodigoSolicitacao(cursor.getInt(9));

        return solicitacaoComodato;
    }
}

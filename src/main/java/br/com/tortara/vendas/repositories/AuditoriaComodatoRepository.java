/*
 * Stores and queries the comodato audit reads of a client in the ControleAuditoriaComodato table,
 * and matches them against the client's Investimento rows and the Material and
 * MotivoNaoLeituraInvestimento lookups. Writes go through the base class insert, update and delete
 * helpers with the table constant. Reads use raw SQL whose column order must match the fixed
 * cursor indexes in the private fill methods. listarAuditoriaPorCliente and buscar both feed
 * preencherInformacoesAuditoriaComodato, which builds display rows and, for the list, pairs
 * beacon-only reads with investment ids through two static collections shared across calls.
 * buscaConfiguracoesLeituraComodato works out from the Carga dates whether collection is open and
 * whether it is mandatory right now.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.SparseIntArray;

import br.com.tortara.vendas.domain.AuditoriaComodato;
import br.com.tortara.vendas.domain.ConfiguracaoLeituraComodato;
import br.com.tortara.vendas.domain.ControleAuditoriaComodato;
import br.com.tortara.vendas.domain.Investimento;
import br.com.tortara.vendas.domain.MotivoNaoLeituraInvestimento;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements IAuditoriaComodatoRepository over RepositoryBase, from which it inherits the SQL
 * helpers and the cursor readers getString, getInteger, getDate and getBoolean used below.
 */
public class AuditoriaComodatoRepository extends RepositoryBase implements IAuditoriaComodatoRepository {
    /**
     * Used only by the insert, update and delete helpers; the raw SQL strings name the table
     * literally, so a rename has to change both.
     */
    private static final String TABLE_NAME = "ControleAuditoriaComodato";
    /**
     * Fallback description for a read with no material match: the type, then the read barcode in
     * brackets, e.g. "Freezer" and "789123" give "Freezer [789123]".
     */
    private static final String TIPO_MATERIAL = "%s [%s]";
    /**
     * Fallback description when neither a material nor a type without label is known, e.g. barcode
     * "789123" gives "Nova associação [789123]".
     */
    private static final String NOVA_ASSOCIACAO = "Nova associação [%s]";

    /**
     * Maps a control-audit code to the investment id it was paired with in
     * preencherInformacoesAuditoriaComodato. It is static, so pairs survive across calls and
     * across repository instances, and nothing in this class removes them; a code seen again
     * reuses its earlier investment id.
     */
    private static SparseIntArray sparseCodigoInvestimento = new SparseIntArray();
    /**
     * Investment ids already handed out through sparseCodigoInvestimento, so that two beacon-only
     * reads are not paired with the same investment; also static and only ever appended to here.
     */
    private static List<Integer> listCodigoInvestimentoUsado = new ArrayList<>();

    public AuditoriaComodatoRepository(final IConectorBD conectorBD) {
        super(conectorBD);
    }

    /**
     * Inserts one read, writes the new row id back into controle and returns it.
     */
    @Override
    public int incluir(final ControleAuditoriaComodato controle) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("CodigoCliente", controle.getCodigoCliente());
        values.put("CodigoBarrasLido", controle.getCodigoBarrasLido());
        values.put("DataLeitura", controle.getDataLeitura());
        values.put("TipoMaterialSemEtiqueta", controle.getTipoMaterialSemEtiqueta());
        values.put("CodigoMotivoNaoLeitura", controle.getCodigoMotivoNaoLeitura());
        values.put("BeaconMajor", controle.getBeaconMajor());
        values.put("BeaconMinor", controle.getBeaconMinor());
        values.put("BeaconUUID", controle.getBeaconUUID());
        values.put("TipoMaterial", controle.getTipoMaterial());
        values.put("LidoCameraLeituraCega", controle.isLidoCameraLeituraCega());

        // A null or non-positive investment id leaves the column out of the insert entirely.
        if (controle.getIdInvestimento() != null && controle.getIdInvestimento() > 0) {
            values.put("idInvestimento", controle.getIdInvestimento());
        }

        // The long row id is narrowed to int and set on controle, so callers can later update or
        // delete the row through getCodigo.
        final int codigo = (int) insertOrThrow(TABLE_NAME, null, values.getContetValues());
        controle.setCodigo(codigo);

        return controle.getCodigo();
    }

    /**
     * Updates the barcode and read date of the row whose _id is comodato's codigo. The motive
     * changes only when it is a positive code, so null or zero keeps the stored motive and this
     * method cannot clear it; removerMotivoNaoLeitura does that. Beacon fields, type and
     * idInvestimento are left untouched.
     */
    @Override
    public void atualizar(final ControleAuditoriaComodato comodato) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("CodigoBarrasLido", comodato.getCodigoBarrasLido());
        if (comodato.getCodigoMotivoNaoLeitura() != null && comodato.getCodigoMotivoNaoLeitura() > 0) {
            values.put("CodigoMotivoNaoLeitura", comodato.getCodigoMotivoNaoLeitura());
        }
        values.put("DataLeitura", comodato.getDataLeitura());

        // The primary key is bound as a text argument for the "_id = ?" clause.
        final String codigoValue = String.valueOf(comodato.getCodigo());
        final String[] args = new String[]{codigoValue};

        update(TABLE_NAME, values.getContetValues(), "_id = ?", args);
    }

    /**
     * Returns every read stored for the client in ascending _id order, or an empty list when there
     * are none. The SELECT column order is the index order used by
     * preencherInformacoesControleAuditoriaComodato, so adding or moving a column means changing
     * both. LidoCameraLeituraCega is not selected, so the returned objects do not carry it.
     */
    @Override
    public List<ControleAuditoriaComodato> listarLeiturasPorCliente(final int codigoCliente) {
        final String SELECT = " SELECT "
                + "    _id, "
                + "    CodigoCliente, "
                + "    CodigoBarrasLido, "
                + "    DataLeitura, "
                + "    TipoMaterialSemEtiqueta, "
                + "    CodigoMotivoNaoLeitura, "
                + "    BeaconMajor, "
                + "    BeaconMinor, "
                + "    BeaconUUID, "
                + "    AssociacaoBeacon, "
                + "    TipoMaterial, "
                + "    idInvestimento "
                + "FROM ControleAuditoriaComodato "
                + "WHERE "
                + "    CodigoCliente = ? "
                + "ORDER BY "
                + "    _id";

        final String[] selectArgs = new String[]{Integer.toString(codigoCliente)};
        Cursor cursor = null;

        try {
            cursor = rawQuery(SELECT, selectArgs);
            // Sized from the row count so the list does not grow while it is filled.
            final List<ControleAuditoriaComodato> controleAuditoriaComodatoList = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                controleAuditoriaComodatoList.add(preencherInformacoesControleAuditoriaComodato(cursor));
            }

            return controleAuditoriaComodatoList;
        } finally {
            // Runs on both normal return and exception, so the cursor is released either way.
            fecharObjetos(cursor);
        }
    }

    /**
     * Maps the current cursor row by position, from 0 for _id to 11 for idInvestimento, in the
     * order shared by listarLeiturasPorCliente and findControleAuditoriaComodato. _id and
     * CodigoCliente go through cursor.getInt directly, while the other columns go through the base
     * helpers, which return objects for the nullable fields.
     */
    private ControleAuditoriaComodato preencherInformacoesControleAuditoriaComodato(final Cursor cursor) {
        final ControleAuditoriaComodato controleAuditoriaComodato = new ControleAuditoriaComodato();
        controleAuditoriaComodato.setCodigo(cursor.getInt(0));
        controleAuditoriaComodato.setCodigoCliente(cursor.getInt(1));
        controleAuditoriaComodato.setCodigoBarrasLido(getString(cursor,2));
        controleAuditoriaComodato.setDataLeitura(getDate(cursor,3));
        controleAuditoriaComodato.setTipoMaterialSemEtiqueta(getString(cursor,4));
        controleAuditoriaComodato.setCodigoMotivoNaoLeitura(getInteger(cursor,5));
        controleAuditoriaComodato.setBeaconMajor(getInteger(cursor,6));
        controleAuditoriaComodato.setBeaconMinor(getInteger(cursor,7));
        controleAuditoriaComodato.setBeaconUUID(getString(cursor,8));
        controleAuditoriaComodato.setAssociacaoBeacon(getString(cursor,9));
        controleAuditoriaComodato.setTipoMaterial(getString(cursor,10));
        controleAuditoriaComodato.setIdInvestimento(getInteger(cursor,11));
        return controleAuditoriaComodato;
    }

    /**
     * Deletes the read with this _id; returns true when the delete reports at least one affected
     * row.
     */
    @Override
    public boolean excluir(final int codigoControle) {
        final String WHERE = "_id = ?";
        final String[] whereArgs = new String[]{Integer.toString(codigoControle)};
        return delete(TABLE_NAME, WHERE, whereArgs) != 0;
    }


    /**
     * Deletes every read whose beacon major, beacon minor and read barcode all equal the given
     * values, for any client; returns true when at least one row was removed.
     */
    @Override
    public boolean excluirLeitura(final int beaconMajor, final int beaconMinor, final String codigoBarrasLido) {
        final String WHERE = "BeaconMajor = ? AND BeaconMinor = ? AND CodigoBarrasLido = ? ";
        final String[] whereArgs = new String[]{Integer.toString(beaconMajor), Integer.toString(beaconMinor), codigoBarrasLido};
        return delete(TABLE_NAME, WHERE, whereArgs) != 0;
    }

    /**
     * Finds an investment of the client that no read of the same client links through
     * idInvestimento, and returns its _id. Returns 0 when every investment is already linked or
     * the client has none. The query has no ORDER BY, so when several investments are free the one
     * returned is whichever SQLite yields first.
     */
    @Override
    public int getNextIdInvestimentoDisponivel(final int codigoCliente) {
        final String codigoClienteValor = Integer.toString(codigoCliente);

        String sql = "SELECT i._id FROM Investimento i "
                + "WHERE i.codigoCliente = ? "
                + "AND NOT EXISTS "
                + "   (SELECT c._id FROM ControleAuditoriaComodato c "
                + "    WHERE c.codigoCliente = i.CodigoCliente "
                + "    AND c.idInvestimento = i._id)";

        String[] selectArgs = new String[]{codigoClienteValor};

        Cursor cursor = null;
        try {
            cursor = rawQuery(sql, selectArgs);

            // Only the first row is read; a result of 0 means no free investment, not an id.
            if (cursor.moveToNext()) {
                return getInteger(cursor, 0);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return 0;
    }

    /**
     * Lists all investments of the client in query order, or an empty list when there are none;
     * the seven selected columns are read by position in preencheInformacoesInvestimento.
     */
    @Override
    public List<Investimento> listInvestimentosPorCliente(int codigoCliente) {
        Cursor cursor = null;
        try {
            StringBuffer SELECT = new StringBuffer()
                    .append("SELECT ")
                    .append("_id, ")
                    .append("CodigoCliente, ")
                    .append("CodigoMaterial, ")
                    .append("CodigoBarras, ")
                    .append("BeaconMajor, ")
                    .append("BeaconMinor, ")
                    .append("EquipamentoOk ")
                    .append("FROM Investimento ")
                    .append("WHERE ")
                    .append("CodigoCliente = ?");

            // The client code is bound as text for the single placeholder.
            final String[] selectArgs = new String[]{Integer.toString(codigoCliente)};

            cursor = rawQuery(SELECT.toString(), selectArgs);

            final List<Investimento> auditoriaComodatoList = new ArrayList<>();

            while (cursor.moveToNext()) {
                auditoriaComodatoList.add(preencheInformacoesInvestimento(cursor));
            }
            return auditoriaComodatoList;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Builds the client's audit rows from two branches joined by UNION ALL, aligned by position
     * with the indexes read in preencherInformacoesAuditoriaComodato. The first branch takes reads
     * without a beacon UUID, plus beacon reads with no barcode, joined to the client's investment
     * by barcode and to its material. The second takes investments that no read links through
     * idInvestimento, joined to a read by beacon major and minor when both are positive. Rows sort
     * by the first column, descending; that column is a read _id in the first branch and an
     * investment _id in the second.
     */
    @Override
    public List<AuditoriaComodato> listarAuditoriaPorCliente(final int codigoCliente) {
        final String codigoClienteValue = Integer.toString(codigoCliente);

        final String SELECT = " SELECT" +
                "     codigoBarrasLido," +
                "     codigoBarrasEquipamento," +
                "     _id AS codigoControleAuditoria," +
                "     Descricao AS descricaoMaterial," +
                "     TipoMaterialSemEtiqueta," +
                "     CodigoMotivoNaoLeitura," +
                "     beaconMajor," +
                "     beaconMinor," +
                "     beaconUUID," +
                "     leituraCega, " +

                "     (SELECT nl.Descricao" +
                "        FROM MotivoNaoLeituraInvestimento nl" +
                "       WHERE nl._id = CodigoMotivoNaoLeitura )as Motivo, " +
                "       idAuditoria, idInvestimento, EquipamentoOk " +
                " FROM (" +
                "     SELECT" +
                "         cac._id," +
                "         m.Descricao," +
                "         cac.TipoMaterialSemEtiqueta," +
                "         cac.CodigoBarrasLido AS codigoBarrasLido," +
                "         i.CodigoBarras AS codigoBarrasEquipamento," +
                "         cac.CodigoMotivoNaoLeitura AS CodigoMotivoNaoLeitura," +
                "         i.BeaconMajor AS beaconMajor," +
                "         i.BeaconMinor AS beaconMinor," +
                "         cac.BeaconUUID AS beaconUUID," +
                "         cac.LidoCameraLeituraCega AS leituraCega," +
                "         cac._id as idAuditoria, " +
                "         i._id as idInvestimento, " +
                "         i.EquipamentoOk" +
                "     FROM ControleAuditoriaComodato cac" +
                "     LEFT JOIN Investimento i ON" +
                "         cac.CodigoCliente = i.CodigoCliente" +
                "         AND cac.CodigoBarrasLido = i.CodigoBarras" +
                "     LEFT JOIN Material m ON" +
                "         i.CodigoMaterial = m._id" +
                "     WHERE" +
                "         cac.CodigoCliente = ?" +
                "         AND (" +
                "             cac.BeaconUUID IS NULL" +
                "             OR (" +
                "                 cac.BeaconUUID IS NOT NULL" +
                "                 AND cac.CodigoBarrasLido IS NULL" +
                "             )" +
                "         )" +
                "     UNION ALL" +
                "     SELECT" +
                "         i._id," +
                "         m.Descricao," +
                "         null," +
                "         null," +
                "         i.CodigoBarras as codigoBarrasEquipamento," +
                "         null," +
                "         i.BeaconMajor as beaconMajor," +
                "         i.BeaconMinor as beaconMinor," +
                "         ca.BeaconUUID as beaconUUID," +
                "         ca.LidoCameraLeituraCega AS leituraCega," +
                "         ca._id as idAuditoria, " +
                "         i._id as idInvestimento, " +
                "         i.EquipamentoOk" +
                "     FROM Investimento i" +
                "     JOIN Material m ON" +
                "         i.CodigoMaterial = m._id" +
                "     LEFT JOIN ControleAuditoriaComodato ca ON" +
                "         ca.CodigoCliente = i.CodigoCliente" +
                "         AND ca.BeaconMajor = i.BeaconMajor" +
                "         AND ca.BeaconMinor = i.BeaconMinor" +
                "         AND i.BeaconMajor > 0" +
                "         AND i.BeaconMinor > 0" +
                "     WHERE" +
                "     NOT EXISTS(" +
                "         SELECT" +
                "             1" +
                "         FROM ControleAuditoriaComodato cac" +
                "         WHERE cac.CodigoCliente = i.CodigoCliente" +
                "         AND cac.idInvestimento = i._id" +
                "     )" +
                "     AND i.CodigoCliente = ?" +
                " ) " +
                " ORDER BY codigoControleAuditoria DESC";

        Cursor cursor = null;
        try {
            // The client code is bound twice, once per UNION branch, in the order the placeholders
            // appear.
            final String[] selectArgs = new String[]{codigoClienteValue, codigoClienteValue};

            cursor = rawQuery(SELECT, selectArgs);

            final List<AuditoriaComodato> auditoriaComodatoList = new ArrayList<>();
            // A new list on each call, filled during iteration: investment ids from rows without a
            // beacon UUID collect here in cursor order, so beacon-only rows further down can be
            // paired with them. A row can only be paired with ids from the rows before it.
            final List<Integer> codigoListInvestimento = new ArrayList<>();

            while (cursor.moveToNext()) {
                auditoriaComodatoList.add(preencherInformacoesAuditoriaComodato(cursor, codigoListInvestimento));
            }
            return auditoriaComodatoList;

        } finally {
            fecharObjetos(cursor);
        }
    }


    /**
     * Reads the columns in listInvestimentosPorCliente order, assigning the Integer results to int
     * locals and reading EquipamentoOk as a boolean.
     */
    private Investimento preencheInformacoesInvestimento(final Cursor cursor) {
        int codigoInvestimento = getInteger(cursor, 0);
        int codigoCliente = getInteger(cursor, 1);
        int codigoMaterial = getInteger(cursor, 2);
        String codigoBarras = getString(cursor, 3);
        int beaconMajor = getInteger(cursor, 4);
        int beaconMinor = getInteger(cursor, 5);
        boolean equipamentoOK = getBoolean(cursor, 6);

        return new Investimento(codigoInvestimento, codigoCliente, codigoMaterial, codigoBarras,
                beaconMajor, beaconMinor, equipamentoOK);
    }

    /**
     * Turns one row of the listarAuditoriaPorCliente or buscar query into an AuditoriaComodato,
     * reading columns 0 to 13 by position. idsInvestimento is the running list from
     * listarAuditoriaPorCliente, or null from buscar; with null nothing is collected and no beacon
     * pairing happens.
     */
    private AuditoriaComodato preencherInformacoesAuditoriaComodato(final Cursor cursor,
                                                                    List<Integer> idsInvestimento) {
        final String
                codigoBarras = getString(cursor, 0),
                codigoBarrasEquipamento = getString(cursor, 1);

        // Null for buscar rows from the investment-only branch, which selects null as the first
        // column; such rows end up with code 0.
        Integer codigoControleAuditoria = getInteger(cursor, 2);

        int codigoControleAuditoriaValue = (codigoControleAuditoria != null) ? codigoControleAuditoria : 0;

        String
                descricaoMaterial = getString(cursor, 3),
                tipoMaterialSemEtiqueta = null;

        // Without a material match the description is built from the type without label and the
        // read barcode. tipoMaterialSemEtiqueta is only read in this case, so when a material
        // description exists it stays null and does not count toward possuiLeitura.
        if (descricaoMaterial == null) {
            tipoMaterialSemEtiqueta = getString(cursor, 4);
            if (tipoMaterialSemEtiqueta != null) {
                descricaoMaterial = String.format(TIPO_MATERIAL, tipoMaterialSemEtiqueta, codigoBarras);
            } else {
                descricaoMaterial = String.format(NOVA_ASSOCIACAO, codigoBarras);
            }
        }

        Integer codigoMotivoNaoLeitura = getInteger(cursor, 5);
        Integer beaconMajor = getInteger(cursor, 6);
        Integer beaconMinor = getInteger(cursor, 7);

        // True only when beacon major and beacon minor are both present and non-zero, e.g. major 0
        // with minor 5 gives false.
        boolean associacaoBeacon = (beaconMajor != null && beaconMajor != 0 && beaconMinor != null && beaconMinor != 0);
        String beaconUUID = getString(cursor, 8);

        // A row counts as read when it has a control code and either a read barcode or a type
        // without label.
        boolean possuiLeitura = codigoControleAuditoria != null && (codigoBarras != null || tipoMaterialSemEtiqueta != null);
        boolean leituraCega = getBoolean(cursor, 9);
        String motivoNaoLeitura = getString(cursor, 10);
        // Column 11 is read twice; a null value becomes 0.
        int idAuditoria = getInteger(cursor, 11) != null ? getInteger(cursor, 11) : 0;
        int idInvestimento = 0;
        boolean equipamentoOk = getBoolean(cursor, 13);

        // idInvestimento stays 0 when the row has no linked investment.
        if (getInteger(cursor, 12) != null) {
            idInvestimento = getInteger(cursor, 12);
        }

        // Rows without a beacon UUID that point to an investment register its id for pairing with
        // later beacon-only rows.
        if (beaconUUID == null && idInvestimento > 0 && idsInvestimento != null) {
            idsInvestimento.add(idInvestimento);
        }
        // A beacon read with no investment always counts as read, whatever its barcode and type
        // columns hold.
        if (beaconUUID != null && idInvestimento == 0)
            possuiLeitura = true;

        // Pairs a beacon-only read with an investment and returns the investment id as the row's
        // code in place of the control code. A control code already in the static map keeps its
        // earlier pair. Otherwise, when ids have been collected, the first pairing ever made takes
        // the last collected id, and later pairings take the first collected id not yet used; if
        // every id is used, the control code stays. Example: collected [7, 9], empty map, control
        // code 15 gives 9 and map {15→9}; control code 16 then gives 7.
        if (possuiLeitura && beaconUUID != null && idInvestimento == 0 && idsInvestimento != null) {
            boolean possuiCodigoInvestimento = sparseCodigoInvestimento.indexOfKey(codigoControleAuditoriaValue) > -1;
            if (possuiCodigoInvestimento) {
                codigoControleAuditoriaValue = sparseCodigoInvestimento.get(codigoControleAuditoriaValue);
            } else {
                //pegar o último código do investimento;
                if (CollectionUtils.isNotEmpty(idsInvestimento)) {
                    int index = idsInvestimento.size() - 1;
                    int codigoInvestimentoCurrent = idsInvestimento.get(index);
                    // Taken only while the shared map holds no pair yet; because the map is
                    // static, this happens once per process unless it is emptied elsewhere.
                    if (CollectionUtils.isEmpty(sparseCodigoInvestimento)) {
                        sparseCodigoInvestimento.append(codigoControleAuditoriaValue, codigoInvestimentoCurrent);
                        codigoControleAuditoriaValue = codigoInvestimentoCurrent;
                        listCodigoInvestimentoUsado.add(codigoControleAuditoriaValue);
                    } else {
                        // Walks the ids in collection order, so investments from earlier rows are
                        // taken first. An id used by any earlier call is skipped, because the used
                        // list is also static.
                        for (Integer codeCurrrent : idsInvestimento) {
                            if (listCodigoInvestimentoUsado.contains(codeCurrrent))
                                continue;
                            sparseCodigoInvestimento.append(codigoControleAuditoriaValue, codeCurrrent);
                            codigoControleAuditoriaValue = codeCurrrent;
                            listCodigoInvestimentoUsado.add(codigoControleAuditoriaValue);
                            break;
                        }
                    }
                }
            }
        }
        // The first argument is the control code, 0, or an investment id paired in the block
        // above.
        return new AuditoriaComodato(codigoControleAuditoriaValue, descricaoMaterial, possuiLeitura, codigoBarras,
                codigoBarrasEquipamento, codigoMotivoNaoLeitura, associacaoBeacon, beaconMajor,
                beaconMinor, beaconUUID, leituraCega, motivoNaoLeitura, idInvestimento, idAuditoria, equipamentoOk);
    }

    /**
     * True when the client already has a read with exactly this barcode; only the row count is
     * checked.
     */
    @Override
    public boolean verificaLeituraBarrasJaInserida(final int codigoCliente, final String codigoBarrasLido) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(" SELECT 1 "
                            + " FROM ControleAuditoriaComodato "
                            + " WHERE CodigoCliente = ? "
                            + " AND CodigoBarrasLido = ? ",
                    new String[]{Integer.toString(codigoCliente), codigoBarrasLido});

            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }
    }

    /**
     * Suffix match through LIKE: a "%" is put in front, so terminacao "4567" matches a stored
     * "0012344567". SQLite LIKE ignores ASCII case, and any % or _ inside terminacao also act as
     * wildcards.
     */
    @Override
    public boolean verificaLeituraBarrasTerminacaoJaInserida(final int codigoCliente, final String terminacao) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(" SELECT 1 "
                            + " FROM ControleAuditoriaComodato "
                            + " WHERE CodigoCliente = ? "
                            + " AND CodigoBarrasLido like ?",
                    new String[]{Integer.toString(codigoCliente), "%" + terminacao});

            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }
    }

    /**
     * Reads the first Carga row and works out two flags from the current time. Collection is
     * allowed when now is strictly after DataInicioColetaComodato and strictly before
     * DataFimColetaComodato. It is mandatory when now is strictly after
     * DataInicioObrigatoriedadeColetaComodato and before the same end date. A missing date makes
     * the affected flag false. Example: start on day 1, mandatory from day 10, end on day 20: on
     * day 12 both flags are true, on day 5 only collection is allowed.
     */
    @Override
    public ConfiguracaoLeituraComodato buscaConfiguracoesLeituraComodato() {
        Cursor cursor = null;
        try {
            cursor = rawQuery(" SELECT" +
                            " DataInicioColetaComodato," +
                            " DataFimColetaComodato," +
                            " DataInicioObrigatoriedadeColetaComodato" +
                            " FROM " +
                            "   Carga",
                    null);
            if (cursor.moveToNext()) {
                Date dataInicioColetaComodato = getDate(cursor, 0);
                Date dataFimColetaComodato = getDate(cursor, 1);
                Date dataInicioObrigatoriedadeColetaComodato = getDate(cursor, 2);
                // One timestamp is taken so that both flags are judged against the same instant.
                Date dataAtual = new Date();

                boolean permitirColetaComodato = false;
                if (dataInicioColetaComodato != null && dataFimColetaComodato != null) {
                    if (dataAtual.after(dataInicioColetaComodato) && dataAtual.before(dataFimColetaComodato)) {
                        permitirColetaComodato = true;
                    }
                }

                boolean obrigatoriedade = false;
                if (dataInicioObrigatoriedadeColetaComodato != null && dataFimColetaComodato != null && dataAtual.after(dataInicioObrigatoriedadeColetaComodato) && dataAtual.before(dataFimColetaComodato)) {
                    obrigatoriedade = true;
                }

                return new ConfiguracaoLeituraComodato(permitirColetaComodato, obrigatoriedade, dataInicioObrigatoriedadeColetaComodato);
            } else {
                // An empty Carga table raises an error instead of yielding a default
                // configuration; the finally block still closes the cursor.
                throw new RuntimeException("Não foi encontrado registro na tabela Carga!");
            }
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }
    }

    /**
     * True when the client has a read with exactly this barcode whose LidoCameraLeituraCega value
     * matches the flag; true is bound as the text "1" and false as "0".
     */
    public boolean verificaCodigoBarrasExiste(int CodigoCliente, String codigoBarras, boolean equipamentoComEtiqueta) {
        String SELECT = " SELECT _id" +
                " FROM    ControleAuditoriaComodato" +
                " WHERE   CodigoCliente     =       ?" +
                " AND     CodigoBarrasLido  =       ?" +
                " AND     LidoCameraLeituraCega =   ?";
        String[] selectArgs = new String[3];
        selectArgs[0] = String.valueOf(CodigoCliente);
        selectArgs[1] = codigoBarras;
        selectArgs[2] = equipamentoComEtiqueta ? "1" : "0";
        Cursor cursor = null;
        try {
            cursor = rawQuery(SELECT, selectArgs);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }
    }

    /**
     * Looks up one audit row for a client by barcode suffix, with the same column layout as
     * listarAuditoriaPorCliente so that preencherInformacoesAuditoriaComodato can read it. Unlike
     * that query, it includes all of the client's reads, joins them to investments by barcode or
     * by positive beacon major and minor, and drops from the investment branch any investment
     * matched either way. The outer WHERE keeps only rows whose investment barcode ends with
     * codigoBarras, so reads with no matching investment never qualify. Returns the first row, or
     * null.
     */
    public AuditoriaComodato buscar(int codigoCliente, String codigoBarras) {
        String SELECT = " SELECT" +
                "     CodigoBarras," +
                "     codigoBarrasEquipamento," +
                "     _id AS codigoControleAuditoria," +
                "     Descricao AS descricaoMaterial," +
                "     TipoMaterialSemEtiqueta," +
                "     CodigoMotivoNaoLeitura," +
                "     beaconMajor," +
                "     beaconMinor," +
                "     beaconUUID," +
                "     leituraCega," +
                "     (SELECT nl.Descricao" +
                "        FROM MotivoNaoLeituraInvestimento nl" +
                "       WHERE nl._id = CodigoMotivoNaoLeitura ) AS Motivo," +
                "     idAuditoria, idInvestimento, EquipamentoOk" +
                " FROM (" +
                "     SELECT" +
                "         cac._id," +
                "         m.Descricao," +
                "         cac.TipoMaterialSemEtiqueta," +
                "         cac.CodigoBarrasLido as codigoBarras," +
                "         i.CodigoBarras as codigoBarrasEquipamento," +
                "         cac.CodigoMotivoNaoLeitura as CodigoMotivoNaoLeitura," +
                "         cac.BeaconMajor as beaconMajor," +
                "         cac.BeaconMinor as beaconMinor," +
                "         cac.BeaconUUID as beaconUUID," +
                "         cac.LidoCameraLeituraCega as leituraCega," +
                "         cac._id as idAuditoria," +
                "         i._id as idInvestimento," +
                "         i.EquipamentoOk" +
                " FROM ControleAuditoriaComodato cac " +
                " LEFT JOIN Investimento i ON" +
                "     cac.CodigoCliente = i.CodigoCliente" +
                "     AND (" +
                "         i.CodigoBarras = cac.CodigoBarrasLido" +
                "         OR (" +
                "            i.BeaconMajor = cac.BeaconMajor" +
                "            AND i.BeaconMinor = cac.BeaconMinor" +
                "            AND i.BeaconMajor > 0" +
                "            AND i.BeaconMinor > 0" +
                "         )" +
                "     )" +
                " LEFT JOIN Material m ON" +
                "     i.CodigoMaterial = m._id" +
                " WHERE" +
                "     cac.CodigoCliente = ?" +
                " UNION ALL" +
                " SELECT" +
                "     null," +
                "     m.Descricao," +
                "     null," +
                "     null," +
                "     i.CodigoBarras as codigoBarrasEquipamento," +
                "     null," +
                "     i.BeaconMajor as beaconMajor," +
                "     i.BeaconMinor as beaconMinor," +
                "     null," +
                "     null," +
                "     null," +
                "     i._id as idInvestimento," +
                "     i.EquipamentoOk" +
                " FROM Investimento i" +
                " JOIN Material m ON" +
                "     i.CodigoMaterial = m._id" +
                " WHERE" +
                "     NOT EXISTS(" +
                "         SELECT" +
                "             1" +
                "         FROM ControleAuditoriaComodato cac" +
                "         WHERE" +
                "             cac.CodigoCliente = i.CodigoCliente" +
                "             AND cac.CodigoCliente = ?" +
                "             AND (" +
                "                 i.CodigoBarras = cac.CodigoBarrasLido" +
                "                 OR (" +
                "                    i.BeaconMajor = cac.BeaconMajor" +
                "                    AND i.BeaconMinor = cac.BeaconMinor" +
                "                    AND i.BeaconMajor > 0" +
                "                    AND i.BeaconMinor > 0" +
                "                 )" +
                "             )" +
                "     )" +
                "     AND i.CodigoCliente = ?" +
                " ) WHERE     codigoBarrasEquipamento LIKE ?" +
                " ORDER BY codigoControleAuditoria";

        Cursor cursor = null;
        try {
            String codigoClienteValue = Integer.toString(codigoCliente);

            // The three client binds follow the placeholder order: the read branch, the NOT EXISTS
            // subquery, then the investment branch; the fourth argument is the suffix pattern.
            String[] selectArgs = new String[4];
            selectArgs[0] = codigoClienteValue;
            selectArgs[1] = codigoClienteValue;
            selectArgs[2] = codigoClienteValue;
            selectArgs[3] = "%" + codigoBarras;

            cursor = rawQuery(SELECT, selectArgs);

            // SQLite sorts NULL first in ascending order, so a matching row from the
            // investment-only branch, whose code is null, comes ahead of any read row.
            if (cursor.moveToNext()) {
                // Passing null skips id collection and beacon pairing, so the static pairing state
                // is left untouched.
                return preencherInformacoesAuditoriaComodato(cursor, null);
            }
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }
        return null;
    }

    /**
     * Returns all non-read motives ordered by their Ordem column, or an empty list when the table
     * is empty.
     */
    @Override
    public List<MotivoNaoLeituraInvestimento> buscarMotivosNaoLeitura() {
        Cursor cursor = null;

        try {
            cursor = rawQuery(" SELECT _id, "
                    + " Descricao,"
                    + " Acao"
                    + " FROM MotivoNaoLeituraInvestimento "
                    + " ORDER BY Ordem", null);

            return montaListaMotivos(cursor);
        } finally {
            if (cursor != null) {
                fecharObjetos(cursor);
            }
        }
    }

    /**
     * Sized from the row count and filled by moving forward from the cursor's current position, so
     * it expects a cursor that has not yet been moved.
     */
    private List<MotivoNaoLeituraInvestimento> montaListaMotivos(final Cursor cursor) {
        final List<MotivoNaoLeituraInvestimento> motivos = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            motivos.add(extraiMotivo(cursor));
        }
        return motivos;
    }

    /**
     * Reads id, description and action by position, in the order selected by
     * buscarMotivosNaoLeitura.
     */
    private MotivoNaoLeituraInvestimento extraiMotivo(final Cursor cursor) {
        final int codigo = cursor.getInt(0);
        final String descricao = cursor.getString(1);
        final int acao = cursor.getInt(2);
        return new MotivoNaoLeituraInvestimento(codigo, descricao, acao);
    }

    /**
     * Inserts a beacon read, taking the client code from investimento when one is given and from
     * controle otherwise. Barcode, type and idInvestimento are not written. The new row id is
     * discarded, so unlike incluir this does not set controle's codigo.
     */
    @Override
    public void incluirBeacon(ControleAuditoriaComodato controle, Investimento investimento) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("CodigoCliente", (investimento != null) ? investimento.getCodigoCliente() : controle.getCodigoCliente());
        values.put("DataLeitura", controle.getDataLeitura());
        values.put("BeaconMajor", controle.getBeaconMajor());
        values.put("BeaconMinor", controle.getBeaconMinor());
        values.put("BeaconUUID", controle.getBeaconUUID());
        values.put("CodigoMotivoNaoLeitura", controle.getCodigoMotivoNaoLeitura());
        values.put("AssociacaoBeacon", controle.getAssociacaoBeacon());

        insertOrThrow(TABLE_NAME, null, values.getContetValues());
    }

    /**
     * Replaces only the three beacon fields on the row with controle's codigo, leaving the
     * barcode, motive and dates as stored.
     */
    @Override
    public void atualizarBeacon(final ControleAuditoriaComodato controleAuditoriaComodato) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("BeaconMajor", controleAuditoriaComodato.getBeaconMajor());
        values.put("BeaconMinor", controleAuditoriaComodato.getBeaconMinor());
        values.put("BeaconUUID", controleAuditoriaComodato.getBeaconUUID());

        final String codigoValue = String.valueOf(controleAuditoriaComodato.getCodigo());
        final String[] args = new String[]{codigoValue};

        update(TABLE_NAME, values.getContetValues(), "_id = ?", args);
    }

    /**
     * Returns the first read with exactly this barcode in any client, mapped through
     * preencherInformacoesControleAuditoriaComodato, or null when there is none. With no ORDER BY,
     * SQLite decides which of several matches comes first.
     */
    @Override
    public ControleAuditoriaComodato findControleAuditoriaComodato(String codigoBarrasLido) {
        final String SELECT = " SELECT "
                + "    _id, "
                + "    CodigoCliente, "
                + "    CodigoBarrasLido, "
                + "    DataLeitura, "
                + "    TipoMaterialSemEtiqueta, "
                + "    CodigoMotivoNaoLeitura, "
                + "    BeaconMajor, "
                + "    BeaconMinor, "
                + "    BeaconUUID, "
                + "    AssociacaoBeacon, "
                + "    TipoMaterial, "
                + "    idInvestimento "
                + "FROM ControleAuditoriaComodato "
                + "WHERE "
                + "    CodigoBarrasLido = ?";

        Cursor cursor = null;
        try {
            final String[] selectArgs = new String[]{codigoBarrasLido};

            cursor = rawQuery(SELECT, selectArgs);

            if (cursor.moveToNext()) {
                return preencherInformacoesControleAuditoriaComodato(cursor);
            } else {
                return null;
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Clears the read barcode on every read with this beacon major and minor, for any client,
     * keeping the rows and their beacon data.
     */
    @Override
    public void removerAuditoriaEtiqueta(final int beaconMajor, final int beaconMinor) {
        final String SQL = " UPDATE ControleAuditoriaComodato "
                + " SET CodigoBarrasLido = NULL "
                + "WHERE BeaconMajor = ? "
                + "AND BeaconMinor = ?";

        rawQuery(SQL, new String[]{Integer.toString(beaconMajor), Integer.toString(beaconMinor)});
    }

    /**
     * Uses the same filter as removerAuditoriaEtiqueta but clears both the non-read motive and the
     * read barcode.
     */
    @Override
    public void removerMotivoNaoLeitura(final int beaconMajor, final int beaconMinor) {
        final String SQL = " UPDATE ControleAuditoriaComodato "
                + " SET "
                + " CodigoMotivoNaoLeitura = NULL, "
                + " CodigoBarrasLido = NULL"
                + " WHERE BeaconMajor = ? "
                + "AND BeaconMinor = ?";

        rawQuery(SQL, new String[]{Integer.toString(beaconMajor), Integer.toString(beaconMinor)});
    }
}

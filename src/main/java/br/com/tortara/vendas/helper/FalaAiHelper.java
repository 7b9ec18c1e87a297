/*
 * Reads the salesperson's codes from the single-row Carga table and the client list from the
 * Cliente table, using the inherited rawQuery. Every query closes its cursor with fecharObjetos in
 * a finally block, so the cursor is released even when a value is returned from inside the try.
 * getPDVs turns each qualifying client row into a PDVFalaAiInterface. It uses the CnpjCpf digits
 * to decide whether the client's name goes into the platform slot or the interplatform slot.
 */
package br.com.tortara.vendas.helper;

import android.database.Cursor;
import android.database.SQLException;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.Validator;
import br.com.evmevo.service.remoteapi.PDVFalaAiInterface;

import java.util.ArrayList;
import java.util.List;

public class FalaAiHelper extends RepositoryBase {

    /**
     * getPDVs only returns clients whose _id is below this value; rows at or above it are never
     * sent.
     */
    public static final int TEMPORARY_ID_START = 10000000;

    private static final String TABLE_CARGA = "Carga";
    private static final String CARGA_CODIGO_VENDEDOR = "CodigoVendedor";
    private static final String CARGA_CODIGO_UNB = "CodigoUnb";
    private static final String CARGA_CODIGO_PROMAX = "CodigoPromax";
    private static final String TABLE_CLIENTE = "Cliente";
    private static final String ID = "_id";
    private static final String CLIENTE_NOME = "Nome";
    private static final String CLIENTE_RAZAO_SOCIAL = "RazaoSocial";
    private static final String CLIENTE_CNPJ_CPF = "CnpjCpf";
    private static final String CLIENTE_INSCRICAO_ESTADUAL = "InscricaoEstadual";


    public FalaAiHelper(IConectorBD con) {
        super(con);
    }

    /**
     * Only the first Carga row is read. An empty table yields 0, so callers cannot tell a missing
     * load apart from a code of 0.
     */
    public int queryForUserCode() {
        Cursor result = null;
        try {
            result = rawQuery("SELECT " + CARGA_CODIGO_VENDEDOR + " FROM " + TABLE_CARGA, null);
            if (result.moveToFirst()) {
                int indexUserCode = result.getColumnIndex(CARGA_CODIGO_VENDEDOR);

                return result.getInt(indexUserCode);
            }
        } finally {
            fecharObjetos(result);
        }

        return 0;
    }

    /**
     * Returns null when Carga has no rows.
     */
    public String queryForUNB() {
        Cursor result = null;
        try {
            result = rawQuery("SELECT " + CARGA_CODIGO_UNB + " FROM " + TABLE_CARGA, null);
            if (result.moveToFirst()) {
                int indexUserUNB = result.getColumnIndex(CARGA_CODIGO_UNB);

                return result.getString(indexUserUNB);
            }
        } finally {
            fecharObjetos(result);
        }

        return null;
    }

    /**
     * Returns null rather than an empty list when no row qualifies. On an SQLException it logs the
     * error and returns whatever rows were collected before the failure, or null if there were
     * none.
     */
    public List<PDVFalaAiInterface> getPDVs() {
        List<PDVFalaAiInterface> pdvFalaAis = new ArrayList<>();
        Cursor result = null;
        try {
            result = rawQuery("SELECT " +
                            ID+", " +
                            CLIENTE_NOME+", " +
                            CLIENTE_RAZAO_SOCIAL+", " +
                            CLIENTE_INSCRICAO_ESTADUAL+", "+
                            CLIENTE_CNPJ_CPF+" FROM "+ TABLE_CLIENTE+" WHERE "+ID + " < " + TEMPORARY_ID_START
                    ,
                    null);

            while (result.moveToNext()) {
                int pdvCodigo = result.getInt(result.getColumnIndex(ID));
                String name = result.getString(result.getColumnIndex(CLIENTE_NOME));
                String businessName = result.getString(result.getColumnIndex(CLIENTE_RAZAO_SOCIAL));
                String cnpjCpf = result.getString(result.getColumnIndex(CLIENTE_CNPJ_CPF));
                // The name starts in the interplatform slot and moves to the platform slot only
                // when the client is classified as a company below.
                String operationInterplatform = name;
                String operationPlatform = null;

                // A null or non-numeric CnpjCpf makes parseLong throw NumberFormatException. Such a
                // row is skipped.
                long cnpjCpfNumber;
                try {
                    cnpjCpfNumber = Long.parseLong(cnpjCpf);
                } catch (NumberFormatException e) {
                    continue;
                }
                // parseLong drops leading zeros, so the number is zero-padded back to 14 digits
                // for the CNPJ check and to 11 for the CPF check. For example, "123" is tested as
                // "00000000000123" and as "00000000123".
                boolean isCNPJ = Validator.isCNPJ(String.format("%014d", cnpjCpfNumber));

                // The double negation reduces to: a valid CPF and no more than 11 characters in
                // the raw string.
                boolean isFisica = !(!(Validator.isCPF(String.format("%011d", cnpjCpfNumber)) && cnpjCpf.length() <= 11));

                // A 14-character value always fails the length test for isFisica and is longer
                // than 11, so its name moves to the platform slot even if the CNPJ check fails. An
                // 11-character value that passes neither check keeps the name in interplatform.
                if (!isFisica && (isCNPJ || cnpjCpf.length() > 11)) {
                    operationPlatform = operationInterplatform;
                    operationInterplatform = null;
                }

                PDVFalaAiInterface pdvFalaAiInterface =
                        new PDVFalaAiInterface(null, operationPlatform, businessName, operationInterplatform, pdvCodigo);

                pdvFalaAis.add(pdvFalaAiInterface);
            }
        } catch (SQLException e) {
            Log.e("App-Vendas", "Erro obtendo PDVs: " + e.getMessage(), e);
        } finally {
            fecharObjetos(result);
        }

        return pdvFalaAis.isEmpty() ? null : pdvFalaAis;
    }

    /**
     * Same pattern as queryForUNB: first Carga row only, null when the table is empty.
     */
    public String queryForUserPromaxCode() {
        Cursor result = null;
        try {
            result = rawQuery("SELECT " + CARGA_CODIGO_PROMAX + " FROM " + TABLE_CARGA, null);
            if (result.moveToFirst()) {
                int indexUserUNB = result.getColumnIndex(CARGA_CODIGO_PROMAX);

                return result.getString(indexUserUNB);
            }
        } finally {
            fecharObjetos(result);
        }

        return null;
    }
}

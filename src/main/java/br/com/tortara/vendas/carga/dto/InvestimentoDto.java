/*
 * Holds one equipment investment at a client, with material, barcode, beacon major and minor
 * numbers, and an equipment-OK flag, and inserts it into Investimento. trySetChaveValor fills the
 * fields. carregar skips the whole row when there is no barcode; otherwise it binds the six values
 * in column order and logs any insert failure instead of propagating it.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class InvestimentoDto extends DtoBase {

    public static final String INSERT_QUERY =
            "INSERT INTO Investimento (CodigoCliente, CodigoMaterial, CodigoBarras, BeaconMajor, BeaconMinor, equipamentoOk) " +
                    "VALUES (?, ?, ?, ?, ?, ?)";

    /**
     * Counter shared by all instances. The resulting id is only exposed through getKey and is not
     * a column of the insert.
     */
    private static int autoIncrement = 0; //NOPMD
    private int id;    //NOPMD

    private int codigoCliente;
    private int codigoMaterial;
    private String codigoBarras;
    private int beaconMajor;
    private int beaconMinor;
    private boolean equipamentoOK;

    public InvestimentoDto() {
        autoIncrement++;

        this.id = autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        TrySetResult result = TrySetResult.VALOR_ADICIONADO;

        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            this.codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoMaterial")) {
            this.codigoMaterial = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sCodigoBarras")) {
            this.codigoBarras = valor;
        } else if (chave.equalsIgnoreCase("nMajor")) {
            this.beaconMajor = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nMinor")) {
            this.beaconMinor = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("bEquipamentoOK")) {
            // equipamentoOK stays false when the pair is absent, since false is the boolean field
            // default.
            this.equipamentoOK = getBooleanValue(valor);
        } else {
            result = TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return result;
    }

    @Override
    public void carregar() {
        // A null or empty barcode means nothing is bound and no row is written, and no log entry
        // is made.
        if (codigoBarras == null || "".equals(codigoBarras)) return;

        bind(1, codigoCliente);
        bind(2, codigoMaterial);
        bind(3, codigoBarras);
        bind(4, beaconMajor);
        bind(5, beaconMinor);
        bind(6, equipamentoOK);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("INVESTIMENTO", "Erro ao criar o investimento: " +
                    getSqlInsertCompleto() + " | " + ex.getMessage());
        }
    }

    @Override
    public int getKey() {
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}

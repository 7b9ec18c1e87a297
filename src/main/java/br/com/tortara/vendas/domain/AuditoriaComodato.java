/*
 * Holds one audit record exactly as constructed. Every field is set once in the constructor and
 * exposed through a getter, and no method changes any of them afterwards. Nullable Integer values
 * pass through unchanged, except codigoMotivoNaoLeitura, whose getter turns null into 0.
 */
package br.com.tortara.vendas.domain;

public class AuditoriaComodato {
    private final int codigoControleAuditoria;
    private final String descricaoMaterial;
    private final boolean auditado;
    private final String codigoBarras;
    private final String codigoBarrasEquipamento;
    /**
     * Nullable. It is stored as given, so a null stays null here and in toString even though the
     * getter reports 0.
     */
    private final Integer codigoMotivoNaoLeitura;
    private final boolean beacon;
    /**
     * Nullable, like beaconMinor. Their getters return null unchanged, so callers that unbox them
     * must check first.
     */
    private final Integer beaconMajor;
    private final Integer beaconMinor;
    private final String beaconUUID;
    private final boolean leituraCega;
    private final String motivo;
    private final int codigoInvestimento;
    private final int idAuditoria;
    /**
     * Unlike the other fields it is not final, but no method here reassigns it, so the constructor
     * value stays.
     */
    private boolean equipamentoOk;

    /**
     * Fifteen positional arguments, with adjacent parameters of the same type (the two barcode
     * Strings, beaconMajor and beaconMinor). A swapped pair compiles without error, so keep call
     * sites in the declared order.
     */
    public AuditoriaComodato(final int codigoControleAuditoria, final String descricaoMaterial, final boolean auditado,
                             final String codigoBarras, final String codigoBarrasEquipamento,
                             final Integer codigoMotivoNaoLeitura, final boolean beacon, Integer beaconMajor,final Integer beaconMinor,
                             final String beaconUUID, final boolean leituraCega, final String motivo,
                             final int codigoInvestimento, final int idAuditoria, final boolean equipamentoOk) {
        this.codigoControleAuditoria = codigoControleAuditoria;
        this.descricaoMaterial = descricaoMaterial;
        this.auditado = auditado;
        this.codigoBarras = codigoBarras;
        this.codigoBarrasEquipamento = codigoBarrasEquipamento;
        this.codigoMotivoNaoLeitura = codigoMotivoNaoLeitura;
        this.beacon = beacon;
        this.beaconMajor = beaconMajor;
        this.beaconMinor = beaconMinor;
        this.beaconUUID = beaconUUID;
        this.leituraCega = leituraCega;
        this.motivo = motivo;
        this.codigoInvestimento = codigoInvestimento;
        this.idAuditoria = idAuditoria;
        this.equipamentoOk = equipamentoOk;
    }

    public int getCodigoInvestimento() {
        return codigoInvestimento;
    }

    public boolean isLeituraCega() {
        return leituraCega;
    }

    public int getCodigoControleAuditoria() {
        return codigoControleAuditoria;
    }

    public String getDescricaoMaterial() {
        return descricaoMaterial;
    }

    public boolean isAuditado() {
        return auditado;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public String getCodigoBarrasEquipamento() {
        return codigoBarrasEquipamento;
    }

    /**
     * Maps a missing reason code to 0, so callers always get a non-null Integer. As a result, 0
     * also stands for the absent case.
     */
    public Integer getCodigoMotivoNaoLeitura() {
        return codigoMotivoNaoLeitura == null ? 0 : codigoMotivoNaoLeitura;
    }

    public boolean isBeacon() {
        return beacon;
    }

    public Integer getBeaconMajor() {
        return beaconMajor;
    }

    public Integer getBeaconMinor() {
        return beaconMinor;
    }

    public String getBeaconUUID() {
        return beaconUUID;
    }

    public String getMotivo() {
        return motivo;
    }

    public int getIdAuditoria() {
        return idAuditoria;
    }

    public boolean isEquipamentoOk() {
        return equipamentoOk;
    }

    @Override
    public String toString() {
        // Shows only five fields and prints the raw codigoMotivoNaoLeitura, so a null reads as
        // null here instead of the 0 the getter gives.
        return "AuditoriaComodato [codigoControleAuditoria=" + codigoControleAuditoria + ", descricaoMaterial="
                + descricaoMaterial + ", auditado=" + auditado + ", codigoBarras=" + codigoBarras
                + ", codigoMotivoNaoLeitura=" + codigoMotivoNaoLeitura + "]";
    }
}

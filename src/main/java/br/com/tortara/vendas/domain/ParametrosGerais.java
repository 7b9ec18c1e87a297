/*
 * Holds general settings, each set on its own through setters: order handling flags, GPS reading,
 * labels, a beacon UUID, equipment counts, turnover percentages and a packed API access string.
 * Almost every member is a plain flag or number. Two kinds of reader derive values:
 * getNivelPercentualBateriaLeituraGps turns an unset level into 0, and the two
 * getReposGravaEvidencTtc methods split one packed string into a base URL and a signing key. The
 * class is final and holds no logic tying one setting to another.
 */
package br.com.tortara.vendas.domain;

public final class ParametrosGerais {

    /**
     * Booleans default to false and ints to 0 until set, so an instance built with no setter calls
     * reports every flag false.
     */
    private boolean enviaTodasFormasPagamento;
    /**
     * Written by both setCDD and setIsCDD, which have the same effect, and read through isCDD.
     */
    private boolean isCDD;
    private boolean lerGps;
    private boolean lerEtiqueta;
    /**
     * Kept as Integer so it can be left unset; the getter reports an unset value as 0.
     */
    private Integer nivelPercentualBateriaLeituraGps;
    /**
     * Both GPS ints default to 0 when never set, and the class imposes no range on them.
     */
    private int tentativasGps;
    private int tempoTimeoutGps;
    private boolean habilitarAgendamentoPedido;
    private int codigoTipoProduto;
    private boolean procadIII;
    private boolean habilitarPesquisaNGE;
    private boolean habilitarAtributosNGE;
    /**
     * May stay null when no message is configured; nothing here substitutes a default.
     */
    private  String mensagemVendedor;
    private boolean permitePedidoArmazenado = false;
    /**
     * Held as a plain String; nothing here parses or checks it as a UUID.
     */
    private String beaconUuid;
    private boolean pedidoExcecao;
    private boolean somenteColetaTTC;
    private int qtdeEquipamentos;
    /**
     * Stored as whole-number percentages in int; the class does not check that they lie between 0
     * and 100.
     */
    private int percentualMaxGiroOk;
    private int percentualMaxGiroZero;
    private boolean divideDescCervNab;
    private boolean pedidoExcecaoDesconto;
    private boolean pedidoExcecaoLimite;
    // Tem como valor nulo o acesso à API desabilitado
    // Tem o formato <URL base>;<chave de assinatura>
    private String reposGravaEvidencTTC;

    /**
     * pedidoExcecao, pedidoExcecaoDesconto and pedidoExcecaoLimite are three separate flags, and
     * setting one changes neither of the others.
     */
    public boolean isPedidoExcecao() {
        return pedidoExcecao;
    }

    public void setPedidoExcecao(boolean pedidoExcecao) {
        this.pedidoExcecao = pedidoExcecao;
    }

    public boolean isEnviaTodasFormasPagamento() {
        return enviaTodasFormasPagamento;
    }

    public void setEnviaTodasFormasPagamento(boolean enviaTodasFormasPagamento) {
        this.enviaTodasFormasPagamento = enviaTodasFormasPagamento;
    }

    public void setCDD(boolean isCDD){
        this.isCDD = isCDD;
    };

    public boolean isLerGps() {
        return lerGps;
    }

    public void setLerGps(boolean lerGps) {
        this.lerGps = lerGps;
    }

    public boolean isLerEtiqueta() {
        return lerEtiqueta;
    }

    public void setLerEtiqueta(boolean lerEtiqueta) {
        this.lerEtiqueta = lerEtiqueta;
    }

    public int getNivelPercentualBateriaLeituraGps() {
        // Unboxing a null Integer would throw NullPointerException, so null is mapped to 0 before
        // return.
        return nivelPercentualBateriaLeituraGps == null ? 0 :  nivelPercentualBateriaLeituraGps;
    }

    public void setNivelPercentualBateriaLeituraGps(Integer nivelPercentualBateriaLeituraGps) {
        this.nivelPercentualBateriaLeituraGps = nivelPercentualBateriaLeituraGps;
    }

    public int getTentativasGps() {
        return tentativasGps;
    }

    public void setTentativasGps(int tentativasGps) {
        this.tentativasGps = tentativasGps;
    }

    public int getTempoTimeoutGps() {
        return tempoTimeoutGps;
    }

    public void setHabilitarAgendamentoPedido(boolean habilitarAgendamentoPedido) {
        this.habilitarAgendamentoPedido = habilitarAgendamentoPedido;
    }

    public void setTempoTimeoutGps(int tempoTimeoutGps) {
        this.tempoTimeoutGps = tempoTimeoutGps;
    }

    public boolean isHabilitarAgendamentoPedido() {
        return habilitarAgendamentoPedido;
    }

    public void setIsCDD(boolean isCDD) {
        this.isCDD = isCDD;
    }

    public boolean isCDD(){
        return this.isCDD;
    }

    public void setCodigoTipoProduto(int codigoTipoProduto) {
        this.codigoTipoProduto = codigoTipoProduto;
    }

    public int getCodigoTipoProduto() {
        return codigoTipoProduto;
    }

    public boolean isProcadIII() {
        return procadIII;
    }

    public void setProcadIII(boolean procadIII) {
        this.procadIII = procadIII;
    }

    public String getMensagemVendedor() {
        return mensagemVendedor;
    }

    public void setMensagemVendedor(String mensagemVendedor) {
        this.mensagemVendedor = mensagemVendedor;
    }

    public boolean isHabilitarPesquisaNGE() {
        return habilitarPesquisaNGE;
    }

    public void setHabilitarPesquisaNGE(boolean habilitarPesquisaNGE) {
        this.habilitarPesquisaNGE = habilitarPesquisaNGE;
    }

    public boolean isHabilitarAtributosNGE() {
        return habilitarAtributosNGE;
    }

    public void setHabilitarAtributosNGE(boolean habilitarAtributosNGE) {
        this.habilitarAtributosNGE = habilitarAtributosNGE;
    }

    public void setPermitePedidoArmazenado(boolean permiteArmazenarPedido) {
        this.permitePedidoArmazenado = permiteArmazenarPedido;
    }

    public boolean getPermitePedidoArmazenado() {
        return permitePedidoArmazenado;
    }

    public String getBeaconUuid() {
        return beaconUuid;
    }

    public void setBeaconUuid(String beaconUuid) {
        this.beaconUuid = beaconUuid;
    }

    public boolean isSomenteColetaTTC() {
        return somenteColetaTTC;
    }

    public void setSomenteColetaTTC(boolean somenteColetaTTC) {
        this.somenteColetaTTC = somenteColetaTTC;
    }

    public int getQtdeEquipamentos() {
        return qtdeEquipamentos;
    }

    public void setQtdeEquipamentos(int qtdeEquipamentos) {
        this.qtdeEquipamentos = qtdeEquipamentos;
    }

    public int getPercentualMaxGiroOk() {
        return percentualMaxGiroOk;
    }

    public void setPercentualMaxGiroOk(int percentualMaxGiroOk) {
        this.percentualMaxGiroOk = percentualMaxGiroOk;
    }

    public int getPercentualMaxGiroZero() {
        return percentualMaxGiroZero;
    }

    public void setPercentualMaxGiroZero(int percentualMaxGiroZero) {
        this.percentualMaxGiroZero = percentualMaxGiroZero;
    }

    public boolean isDivideDescCervNab() {
        return divideDescCervNab;
    }

    public void setDivideDescCervNab(boolean divideDescCervNab) {
        this.divideDescCervNab = divideDescCervNab;
    }

    public boolean isPedidoExcecaoDesconto() { return pedidoExcecaoDesconto; }

    public void setPedidoExcecaoDesconto(boolean pedidoExcecaoDesconto) {
        this.pedidoExcecaoDesconto = pedidoExcecaoDesconto;
    }

    public boolean isPedidoExcecaoLimite() { return pedidoExcecaoLimite; }

    public void setPedidoExcecaoLimite(boolean pedidoExcecaoLimite) {
        this.pedidoExcecaoLimite = pedidoExcecaoLimite;
    }

    /**
     * @return <code>String</code> contendo a URL para acesso a API do Repos ou <code>null</code> se
     * o acesso da API não está configurado
     */
    public String getReposGravaEvidencTtcBaseUrl() {
        if (this.reposGravaEvidencTTC == null)
            return null;
        // Returns everything before the first semicolon, so "base;key" gives "base", and a value
        // with no semicolon is returned whole.
        return this.reposGravaEvidencTTC.split(";")[0];
    }

    /**
     * @return <code>String</code> contendo a chave de assinatura para acesso a API do Repos ou <code>null</code> se
     * o acesso da API não está configurado
     */
    public String getReposGravaEvidencTtcOcpApimSubscriptionKey() {
        if (this.reposGravaEvidencTTC == null)
            return null;
        // Caso a chave não esteja parametrizada a API está desabilitada
        String[] chaves = this.reposGravaEvidencTTC.split(";");
        // split drops trailing empty strings, so "base;" yields one element and null here, just as
        // "base" does; with "base;key;more" only "key" is returned.
        return chaves.length < 2 ? null : chaves[1];
    }


    /**
     * Stored unparsed; the two getters split it on each call, so a new value takes effect on the
     * next read.
     */
    public void setReposGravaEvidencTTC(String reposGravaEvidencTTC) {
        this.reposGravaEvidencTTC = reposGravaEvidencTTC;
    }
}

package br.com.tortara.vendas.migracao.shared.view;

/**
 * Outlet information fragment filled with preformatted text: code, market program, territory,
 * delivery date and weekdays, default payment and term, titles due and overdue, and credit limit.
 */
public interface InformacaoPdvView extends FragmentBaseView {
    void setCodigoPdv(String codigo);

    void setProgramaMercado(String descricaoPrograma);

    void setCodigoTerritorio(String descricaoTerritorio);

    void setDataEntrega(String descricaoDataEntrega);

    void setFormaPagamentoPadrao(String descricaoFormaPamento);

    void setEldorado(String descricaoEldorado);

    void setIncrementePrazo(String descricaoPrazo);

    void setValorTitulosVencer(String valor);

    void setValorTitulosAtraso(String valor);

    void setLimiteCredito(String valor);

    void setTextDiasSemanaEntrega(String diasSemanaEntrega);

    /**
     * This is the only boolean input; the two calls after it reveal an approval indicator and a
     * payment slip alert without arguments.
     */
    void setVendasPlus(boolean possuiVendaPlus);

    void mostrarIndicadorJustifAprov();

    void mostrarAlertaSolicitarBoleto();
}

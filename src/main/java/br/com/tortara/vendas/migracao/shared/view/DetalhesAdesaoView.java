package br.com.tortara.vendas.migracao.shared.view;

/**
 * Enrollment detail view that shows or hides a grace period in days and starts its elements.
 */
public interface DetalhesAdesaoView extends BaseView {
    void hideDiasCarencia();
    void setDiasCarencia(long diasCarencia);
    void startElements();
}

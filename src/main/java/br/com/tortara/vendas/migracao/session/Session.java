/*
 * Keeps values shared across the running app in static fields: the current Placa and StatusPlaca,
 * Cliente, Pedido, ConfiguracaoSistema, a last photo id and a view reload flag. Every accessor is
 * static, and most of them first call getInstance, which builds the single Session object on
 * demand before the field is read or written. No call order is needed, and each value stays until
 * it is overwritten.
 */
package br.com.tortara.vendas.migracao.session;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPlaca;
import br.com.tortara.vendas.migracao.model.Placa;

/**
 *
 * Classe para manter valores em execução. Singleton.
 *
 */

public class Session {

    private static Session instance;

    private static Placa placa;
    private static StatusPlaca statusPlaca;
    /**
     * Starts as a fresh Cliente, so getCliente returns an object even before any setCliente call;
     * only setCliente can replace it, and it can also set it to null.
     */
    private static Cliente cliente = new Cliente();
    /**
     * No setter exists, so getPedido returns this same Pedido for the life of the class, and any
     * change must be made on the returned object.
     */
    private static Pedido pedido = new Pedido();
    private static ConfiguracaoSistema configuracaoSistema = null;
    private static long ultimoIdFoto = 0;

    private static boolean reloadView = false;

    private static Session getInstance(){
        if(instance == null){
            instance = new Session();
        }
        return instance;
    }

    public static Cliente getCliente(){
        getInstance();
        return cliente;
    }

    public static Pedido getPedido(){
        getInstance();
        return pedido;
    }

    public static ConfiguracaoSistema getConfiguracaoSistema() {
        getInstance();
        return configuracaoSistema;
    }

    /**
     * True while configuracaoSistema is null, both before the first setConfiguracaoSistema call
     * and after a call that passes null.
     */
    public static boolean isEmpty(){
        getInstance();
        return configuracaoSistema == null;
    }

    public static void setConfiguracaoSistema(ConfiguracaoSistema configuracaoSistema) {
        getInstance();
        Session.configuracaoSistema = configuracaoSistema;
    }

    public static void setCliente(Cliente cliente) {
        getInstance();
        Session.cliente = cliente;
    }

    public static long getUltimoIdFoto(){
        return ultimoIdFoto;
    }

    public static Placa getPlaca() {
        getInstance();
        return placa;
    }

    public static void setPlaca(Placa placa) {
        getInstance();
        Session.placa = placa;
    }


    public static StatusPlaca getStatusPlaca() {
        getInstance();
        return statusPlaca;
    }

    public static void setStatusPlaca(StatusPlaca statusPlaca) {
        getInstance();
        Session.statusPlaca = statusPlaca;
    }

    /**
     * Stores valor directly: with ultimoIdFoto at 3, passing 5 leaves 5, not 8.
     */
    public static void incrementarUltimoIdFoto(long valor) {
        Session.ultimoIdFoto = valor;
    }

    public static boolean isReloadView() {
        return reloadView;
    }

    public static void setReloadView(boolean reloadView) {
        Session.reloadView = reloadView;
    }
}

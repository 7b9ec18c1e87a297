/*
 * Lists a client's orders with a deletable flag and deletes an order along with what depends on
 * it. excluirPedido first refuses the credit-advance types that permiteExcluirPedido rejects. It
 * then removes items, applied actions and the order, recording a scheduled order as deleted before
 * it goes. Last, it cascades: deleting a VENDA order also removes the client's charge order for
 * the same product group, and deleting a CA_ADESAO order sets the client's group status back to
 * ELEGIVEL.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PedidoResumo;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.dao_impl.PedidoDao;

import java.util.ArrayList;
import java.util.List;

public class PedidoRules extends BaseRules<PedidoDao> {

    private ProdutoRules produtoRules = new ProdutoRules();
    private ItemPedidoRules itempedidoRules = new ItemPedidoRules();
    private AcaoAplicadaProdutoRules acaoAplicadaProdutoRules = new AcaoAplicadaProdutoRules();
    private PedidoAgendadoExcluidoRules pedidoAgendadoExcluidoRules = new PedidoAgendadoExcluidoRules();
    private ClienteRules clienteRules = new ClienteRules();
    private ClienteCreditoAntecipadoRules clienteCreditoAntecipadoRules = new ClienteCreditoAntecipadoRules();
    private ConfiguracaoSistema configuracaoSistema = new ConfiguracaoSistemaRules().carregaConfiguracao();

    public PedidoRules() {
        super(new PedidoDao());
    }

    public List<PedidoResumo> carregarPedidosResumoCliente(int codigoCliente) {

        List<PedidoResumo> pedidos = getDao().carregarPedidosResumoCliente(codigoCliente);

        for (PedidoResumo pedido : pedidos) {
            // Each summary gets the same deletability rule that excluirPedido enforces.
            pedido.setPermitidoExcluir(permiteExcluirPedido(pedido.getTipoPedidoCreditoAntecipado()));
        }

        return pedidos;
    }

    /**
     * A null type returns true, and any type not listed, such as CA_COBRANCA or CAOE_COBRANCA,
     * returns false.
     */
    private boolean permiteExcluirPedido(TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado) {
        return tipoPedidoCreditoAntecipado == null ||
                tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.VENDA ||
                tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.CA_ADESAO ||
                tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.CAOE_ADESAO ||
                tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.PRAZAO_100;
    }

    public void excluirPedido(int codigoPedido) throws IllegalArgumentException {

        Pedido pedido = carregarPedido(codigoPedido);

        if (pedido.getTipoPedidoCreditoAntecipado() != null &&
                !permiteExcluirPedido(pedido.getTipoPedidoCreditoAntecipado())) {
            throw new IllegalArgumentException("O pedido é uma manutenção de Credito Antecipado (CA), não pode ser excluído.");
        }

        int codigoCliente = pedido.getCodigoCliente();

        // Items are removed before the order itself. The scheduled-deletion record is built from
        // the order loaded above, so it does not need the row to still exist.
        itempedidoRules.excluirItensPedido(codigoPedido);

        if (Util.isProjetoDescontoEspecialAtivo()) {
            acaoAplicadaProdutoRules.excluirAcaoAplicadaProdutoPorPedido(codigoPedido);
        }

        if (pedido.getDataAgendamento() != null) {
            pedidoAgendadoExcluidoRules.inserirPedidoAgendadoExcluido(pedido);
        }

        getDao().excluir(codigoPedido);

        if (pedido.getTipoPedidoCreditoAntecipado() != null &&
                pedido.getTipoPedidoCreditoAntecipado() == TipoPedidoCreditoAntecipado.VENDA) {
            // This list is read after the order is gone, and the code check skips the deleted
            // order anyway. Among the other orders, the last CA_COBRANCA or CAOE_COBRANCA one
            // found is kept. A result of 0 means none was found, so nothing more is deleted.
            List<Pedido> pedidos = carregarPedidosCreditoAntecipadoDoCliente(
                    codigoCliente,
                    pedido.getCodigoGrupoProdutoVenda());
            int codigoPedidoCreditoAntecipado = 0;
            List pedidosSemCA = new ArrayList();
            for (Pedido pedidoOutro : pedidos) {
                if (pedidoOutro.getCodigoPedido() != codigoPedido) {
                    pedidosSemCA.add(pedido);
                    if (pedidoOutro.getTipoPedidoCreditoAntecipado() == TipoPedidoCreditoAntecipado.CAOE_COBRANCA ||
                            pedidoOutro.getTipoPedidoCreditoAntecipado() == TipoPedidoCreditoAntecipado.CA_COBRANCA) {
                        codigoPedidoCreditoAntecipado = pedidoOutro.getCodigoPedido();
                    }
                }
            }

            if (codigoPedidoCreditoAntecipado > 0){
                itempedidoRules.excluirItensPedido(codigoPedidoCreditoAntecipado);
                getDao().excluir(codigoPedidoCreditoAntecipado);
            }
        } else if (pedido.getTipoPedidoCreditoAntecipado() != null &&
                pedido.getTipoPedidoCreditoAntecipado() == TipoPedidoCreditoAntecipado.CA_ADESAO) {

            // Undoing an adesão marks the client ELEGIVEL both on the client record and on its
            // credit-advance record for the order's product group.
            clienteRules.updateIndicadorStatusGrupoAdesaoCreditoAntecipado(
                    codigoCliente,
                    StatusCreditoAntecipadoCliente.ELEGIVEL);

            clienteCreditoAntecipadoRules.updateStatusGrupoAdesaoCreditoAntecipado(
                    codigoCliente,
                    pedido.getCodigoGrupoProdutoVenda(),
                    StatusCreditoAntecipadoCliente.ELEGIVEL.getCodigo(),
                    null);
        }
    }

    public List<Pedido> carregarPedidosCreditoAntecipadoDoCliente(int codigoCliente,int codigoGrupoProdutoVenda) {
        return getDao().carregarCreditoAntecipadoDoCliente(codigoCliente, codigoGrupoProdutoVenda);
    }

    public Pedido carregarPedido(int codigoPedido) {

        return getDao().carregar(codigoPedido);
    }

    public Cliente carregarClienteSession(int codigoCliente) {
        return clienteRules.carregarClienteInfo(codigoCliente);
    }
}

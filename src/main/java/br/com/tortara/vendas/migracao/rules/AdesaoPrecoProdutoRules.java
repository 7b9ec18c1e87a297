/*
 * Answers questions about a client's TTC price adhesion rows and writes the user's changes through
 * the DAO. Most checks read either the server's fields (aderido, blacklist with its term, next
 * survey) or the user's flags on an AdesaoPrecoProduto. Dates are compared with the time of day
 * removed, so a whole day counts. existeProdutoAderidoValido combines the server checks, and the
 * valorColetado methods bound a collected price by the adhered TTC and its minimum and maximum.
 * gravarNaoAdesaoPrecoProduto clears the client's deletable orders through PedidoRules.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.PedidoResumo;
import br.com.tortara.vendas.migracao.dao_impl.AdesaoPrecoProdutoDao;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.DetalhesAdesao;
import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * TTC price adhesion of the client's products: the server's state (aderido, blacklist, next
 * survey), the user's collection and the non-adhesion.
 */
public class AdesaoPrecoProdutoRules extends BaseRules<AdesaoPrecoProdutoDao> {

    /**
     * Created with each rules instance and exposed through getHelper.
     */
    private AdesaoPrecoProdutoHelper helper = new AdesaoPrecoProdutoHelper();

    public AdesaoPrecoProdutoRules() {
        super(new AdesaoPrecoProdutoDao());
    }

    public AdesaoPrecoProdutoHelper getHelper() {
        return helper;
    }

    public List<AdesaoPrecoProduto> carregarAdesaoPrecoProdutoListPorCodigoCliente(int codigoCliente) {
        return getDao().carregarAdesaoPrecoProdutoListPorCodigoCliente(codigoCliente);
    }

    /**
     * Only the rows the user changed, as written to the descarga.
     */
    public List<AdesaoPrecoProduto> carregarAdesaoProdutosDescarga(int codigoCliente) {
        return getDao().carregarAdesaoProdutosDescargaPorCodigoCliente(codigoCliente);
    }

    public void atualizarAdesaoTTC(AdesaoPrecoProduto adesaoPrecoProduto) {
        getDao().atualizarAdesaoTTC(adesaoPrecoProduto);
    }

    /**
     * Resets the user's collection on every row of the client.
     */
    public void atualizarNaoAdesaoTTC(int codigoCliente) {
        getDao().atualizarNaoAdesaoTTC(codigoCliente);
    }

    public boolean verificaAdesaoPrecoCliente(int codigoCliente) {
        return getDao().verificaAdesaoPrecoCliente(codigoCliente);
    }

    public boolean verificaAdesaoPrecoClienteProduto(int codigoCliente, int codigoProduto) {
        return getDao().verificaAdesaoPrecoClienteProduto(codigoCliente, codigoProduto);
    }

    public DetalhesAdesao getDetalhesAdesao(AdesaoPrecoProduto adesaoPrecoProduto) {
        // The lookup uses the row's client and product codes, so the row must carry both.
        return getDao().getDetalhesAdesao(adesaoPrecoProduto.getCodigoCliente(), adesaoPrecoProduto.getCodigoProduto());
    }

    /**
     * Whole days from today until the grace limit date; zero or negative once it has passed.
     */
    public long getDiasCarencia(DetalhesAdesao detalhesAdesao) {
        // Both dates lose their time of day first, so a limit of tomorrow at 08:00 counted at
        // 23:00 today still gives 1.
        return Data.getDiferencaDias(Data.removerHorario(new Date()), Data.removerHorario(detalhesAdesao.getDataLimiteCarencia()));
    }

    /**
     * The client's orders were priced with the adhesion. Without permission to delete them, returns
     * false when the client has any; with it, deletes them and returns true.
     */
    public boolean gravarNaoAdesaoPrecoProduto(int codigoCliente, boolean excluirPedidos) {
        // Built here, not as a field: PedidoRules builds ClienteRules, which builds this class.
        PedidoRules pedidoRules = new PedidoRules();

        // Only orders the summary marks as deletable are collected; the others are never touched
        // and do not block the non-adhesion.
        List<PedidoResumo> pedidos = new ArrayList<>();
        for (PedidoResumo pedido : pedidoRules.carregarPedidosResumoCliente(codigoCliente)) {
            if (pedido.isPermitidoExcluir()) {
                pedidos.add(pedido);
            }
        }

        // With no deletable order there is nothing to undo, so the non-adhesion proceeds even
        // without permission to delete.
        if (pedidos.isEmpty()) {
            return true;
        }

        // Deletable orders exist but deleting was not allowed; nothing is deleted, so the caller
        // can ask and call again with true.
        if (!excluirPedidos) {
            return false;
        }

        // Orders are deleted one at a time, by id, through PedidoRules.
        for (PedidoResumo pedido : pedidos) {
            pedidoRules.excluirPedido(pedido.getId());
        }

        return true;
    }

    public boolean alteradoUsuariao(AdesaoPrecoProduto adesaoPrecoProduto) {
        // The user's change flag, kept apart from the server's state.
        return adesaoPrecoProduto.isAlterado();
    }

    public boolean ehAderido(AdesaoPrecoProduto adesaoPrecoProduto) {
        // getAderido is a Boolean; Boolean.TRUE.equals treats null as not adhered instead of
        // failing on unboxing.
        return Boolean.TRUE.equals(adesaoPrecoProduto.getAderido());
    }

    public boolean ehAderidoUsuario(AdesaoPrecoProduto adesaoPrecoProduto) {
        // The user's choice, which can differ from the server's aderido read by ehAderido.
        return adesaoPrecoProduto.isAderidoUsuario();
    }

    /**
     * Blacklisted by the server and within the blacklist term; an open end of the term counts as in
     * force.
     */
    public boolean ehBlacklist(AdesaoPrecoProduto adesaoPrecoProduto) {
        // A null blackList counts as not blacklisted, the same way ehAderido treats null.
        if (!Boolean.TRUE.equals(adesaoPrecoProduto.getBlackList())) {
            return false;
        }

        Date hoje = Data.removerHorario(new Date());
        Date inicio = adesaoPrecoProduto.getVigenciaInicialBlackList();
        Date fim = adesaoPrecoProduto.getVigenciaFinalBlackList();

        // Before the start of the term the blacklist is not yet in force; a null start puts no
        // lower bound on it.
        if (inicio != null && hoje.before(Data.removerHorario(inicio))) {
            return false;
        }

        // The end day itself is still inside the term: with fim equal to today, after is false, so
        // the product counts as blacklisted.
        return fim == null || !hoje.after(Data.removerHorario(fim));
    }

    public boolean ehBlackListUsuario(AdesaoPrecoProduto adesaoPrecoProduto) {
        return adesaoPrecoProduto.isBlackListUsuario();
    }

    /**
     * The adhesion expires on the date of the next survey, when the price must be collected again.
     */
    public boolean ehExpirada(AdesaoPrecoProduto adesaoPrecoProduto) {
        Date proximaPesquisa = adesaoPrecoProduto.getProximaPesquisa();
        // True on the survey day itself and every day after it; with proximaPesquisa today, before
        // is false, so the result is true, and a null date never expires.
        return proximaPesquisa != null && !Data.removerHorario(new Date()).before(Data.removerHorario(proximaPesquisa));
    }

    /**
     * A product the server does not hold as adhered.
     */
    public boolean ehNovaAdesao(AdesaoPrecoProduto adesaoPrecoProduto) {
        // Only the server flag counts, so a null aderido is a new adhesion.
        return !ehAderido(adesaoPrecoProduto);
    }

    /**
     * The TTC of a blacklisted product cannot be collected.
     */
    public boolean permitirColetaTTC(AdesaoPrecoProduto adesaoPrecoProduto) {
        // Uses the server blacklist and its term, not the user's flag from ehBlackListUsuario.
        return !ehBlacklist(adesaoPrecoProduto);
    }

    /**
     * Adhered, not blacklisted and not expired, as stored by the server.
     */
    public boolean existeProdutoAderidoValido(List<AdesaoPrecoProduto> adesaoPrecoProdutos) {
        // A null list has no valid product; an empty list also ends with false after the loop.
        if (adesaoPrecoProdutos == null) {
            return false;
        }

        for (AdesaoPrecoProduto adesaoPrecoProduto : adesaoPrecoProdutos) {
            // Stops at the first row that passes all three checks.
            if (ehAderido(adesaoPrecoProduto) && !ehBlacklist(adesaoPrecoProduto) && !ehExpirada(adesaoPrecoProduto)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The collected TTC adheres when it is above zero and not above the adhered TTC.
     */
    public boolean valorColetadoTtcEhValido(BigDecimal valorColetado, AdesaoPrecoProduto adesaoPrecoProduto) {
        // With ttcAderido 10.00, a collected 10.00 or 0.01 is valid while 0 or 10.01 is not;
        // compareTo ignores scale, so 10 and 10.00 are equal.
        return valorColetado != null
                && valorColetado.compareTo(BigDecimal.ZERO) > 0
                && valorColetado.compareTo(adesaoPrecoProduto.getTtcAderido()) <= 0;
    }

    public boolean valorColetadoTtcEhMenorTTCMinimo(BigDecimal valorColetado, AdesaoPrecoProduto adesaoPrecoProduto) {
        // Gives false, not an error, when either value is missing; a value equal to the minimum is
        // not below it.
        return valorColetado != null && adesaoPrecoProduto.getTtcAderidoMinimo() != null
                && valorColetado.compareTo(adesaoPrecoProduto.getTtcAderidoMinimo()) < 0;
    }

    public boolean valorColetadoTccEhMaiorTTccMaximo(BigDecimal valorColetado, AdesaoPrecoProduto adesaoPrecoProduto) {
        // Mirrors the minimum check: missing values give false, and a value equal to the maximum
        // is not above it.
        return valorColetado != null && adesaoPrecoProduto.getTtcAderidoMaximo() != null
                && valorColetado.compareTo(adesaoPrecoProduto.getTtcAderidoMaximo()) > 0;
    }
}

/*
 * Supports ending a client visit without a sale. It lists the reasons through its own DAO and
 * stores the chosen reason on the visit record. GPS, presence and end-of-visit calls are passed to
 * the configuration, visit and client rules it holds.
 */
package br.com.tortara.vendas.migracao.rules;

import android.location.Location;

import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.MotivoNaoPositivacao;
import br.com.tortara.vendas.migracao.dao_impl.MotivoNaoPositivacaoDao;

import java.util.List;

public class MotivoNaoPositivacaoRules extends BaseRules<MotivoNaoPositivacaoDao> {

    private ControleVisitaRules controleVisitaRules = new ControleVisitaRules();

    private ConfiguracaoSistemaRules configuracaoSistemaRules = new ConfiguracaoSistemaRules();
    private ClienteRules clienteRules = new ClienteRules();

    public MotivoNaoPositivacaoRules() { super( new MotivoNaoPositivacaoDao()); }

    public List<MotivoNaoPositivacao> listarMotivos() { return getDao().listarMotivos(); }

    public boolean atualizarNaoPositivacao(int codigoControleVisita, int codigoMotivoNaoPositivacao) {

        ControleVisita controleVisita = new ControleVisita(codigoControleVisita);
        controleVisita.setCodigoMotivoNaoPositivacao(codigoMotivoNaoPositivacao);
        // Only the visit code and the reason are set on the new ControleVisita. Any update result
        // of 0 or more counts as success, so only a result below 0 gives false.
        return controleVisitaRules.atualizaControleVisita(controleVisita) > -1;
    }

    /**
     * Reads from system configuration whether GPS must be read for this client.
     */
    public boolean obterLeituraGps(Integer codigoCliente) {
        return configuracaoSistemaRules.obterIndicadorLeituraGps(codigoCliente);
    }

    public void atualizaFimAtendimentoCliente(int codigoCliente, int codigoControleVisita, long tempoAtendimento, boolean implantacaoEntregaEfetuada, boolean naoPositivado, Integer codigoMotivoNaoPositivacao, Location localizacaoFimVisita, int idrota, boolean pedidoGerado) {
        // All arguments are passed unchanged to ClienteRules.atualizarFimAtendimento.
        clienteRules.atualizarFimAtendimento(codigoCliente, codigoControleVisita, tempoAtendimento, implantacaoEntregaEfetuada, naoPositivado, codigoMotivoNaoPositivacao, localizacaoFimVisita, idrota, pedidoGerado);
    }

    public boolean existeAtendimentoPresencial(int codigoCliente) {
        return controleVisitaRules.existeAtendimentoPresencial(codigoCliente);
    }
}

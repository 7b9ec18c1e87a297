/*
 * Business rules for clients in the sales app: most methods forward to ClienteDao, while others
 * assemble results from several other rule classes. Closing an attendance builds a ControleVisita
 * from battery, GPS and positivation data and passes it to ControleVisitaRules, then always flags
 * the client for discharge, refreshes GCAD ids and stops GPS. Loading the route summary computes
 * each client's goal and adds them into the public metaRota field, which callers read after that
 * call. Delivery dates are projected over a seven-day window from the client's weekday delivery
 * map.
 */
package br.com.tortara.vendas.migracao.rules;

import android.location.Location;

import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.apresentacao.models.ClienteAuditoria;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoesExecucao;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.Rota;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.helper.GcadHelper;
import br.com.tortara.vendas.migracao.dao_impl.ClienteDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.questionario.helper.CalculoMetaHelper;
import br.com.tortara.vendas.questionario.helper.MetaCliente;
import br.com.tortara.vendas.questionario.helper.MetaRota;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class ClienteRules extends BaseRules<ClienteDao> {

    private ControleVisitaRules controleVisitaRules = new ControleVisitaRules();
    private ClienteIncrementoPrazoRules clienteIncrementoPrazoRules = new ClienteIncrementoPrazoRules();
    private AdesaoPrecoProdutoRules adesaoPrecoProdutoRules = new AdesaoPrecoProdutoRules();
    private PesquisaThomasListarPilaresRules pesquisaThomasListarPilaresRules = new PesquisaThomasListarPilaresRules();
    private PesquisaExecucaoRules pesquisaExecucaoRules = new PesquisaExecucaoRules();

    private CalculoMetaHelper calculoMetaHelper = new CalculoMetaHelper();
    /**
     * Replaced on each carregarClientesResumoRota call with the totals for the loaded clients; it
     * is public so callers can read the route goal after that call.
     */
    public MetaRota metaRota = new MetaRota();

    /**
     * Static, so it is shared by every instance; atualizarFimAtendimento resets it to null when an
     * attendance ends.
     */
    static Location posicaoAtual;

    /**
     * Days added to the current date when no delivery weekday falls in the projection window.
     */
    private static final int DIA_CALCULO_DISPONIBILIDADE_DATA = 1;
    /**
     * Length of the projection window; carregarDatasEntrega checks offsets 1 through 7 from the
     * current date.
     */
    private static final int QTD_DISPONIBILIDADE_DATA = 7;

    public ClienteRules() {
        super(new ClienteDao());
    }

    public List<Cliente> listarClientesPesquisa(List<Integer> listIdsClientes) {
        return getDao().listarClientesPesquisa(listIdsClientes);
    }

    public void atualizarFimAtendimento(int codigoCliente, int quantidadeTentativasLeituraGps, long tempoGpsAtivo, boolean vendaPorTelefone, boolean positivado,
                                        Integer codigoMotivoNaoPositivacao, Location location, int nivelBateria, boolean isLocalizacacaoValida) {
        // The finally block runs even if building or saving the visit throws, so the client is
        // still flagged for discharge, GCAD ids are refreshed, the shared position is cleared and
        // GPS is stopped.
        try {
            ControleVisita controleVisita = new ControleVisita(codigoCliente);
            controleVisita.setDataFimAtendimento(new Date());

            // atualizar nivel da bateria com base na hora de finalizar atendimento
            controleVisita.setNivelBateria(Aparelho.getPercentualNivelBateria());
            controleVisita.setQuantidadeTentativasLeituraGps(quantidadeTentativasLeituraGps);
            controleVisita.setPositivado(positivado);
            controleVisita.setNivelBateria(nivelBateria);
            controleVisita.setCodigoMotivoNaoPositivacao(codigoMotivoNaoPositivacao);

            // Phone sales store no coordinates and are marked as GPS timeout; in-person visits
            // stop GPS first and keep coordinates only when the caller marks the reading as valid.
            if (vendaPorTelefone) {
                controleVisita.setTimeoutGps(true);
            } else {
                VendasApplication.getInstance().finalizeGps();
                if (isLocalizacacaoValida) {
                    // location must be non-null whenever isLocalizacacaoValida is true.
                    controleVisita.setLatitude(location.getLatitude());
                    controleVisita.setLongitude(location.getLongitude());
                } else {
                    controleVisita.setTimeoutGps(true);
                }
            }


            controleVisita.setTempoGpsAtivo(tempoGpsAtivo);
            controleVisita.setVendaPorTelefone(vendaPorTelefone);
            controleVisitaRules.atualizarFimAtendimento(controleVisita);

        } finally {
            alterarIndicadorDescarregar(codigoCliente);
            GcadHelper gcadHelper = new GcadHelper(getDao().getConector());
            gcadHelper.updateIdsClientesFromGCAD();
            posicaoAtual = null;
            VendasApplication.getInstance().finalizeGps();

        }

    }

    public ClienteAuditoria carregarAuditoria(int codigoCliente) {
        return getDao().carregarAuditoria(codigoCliente);
    }

    public Cliente carregarCliente(int codigoCliente) {
        return getDao().getCliente(codigoCliente);
    }

    public List<Integer> getCodigoClientesRota(DiaSemana semanaInicio, DiaSemana semanaFim){
        return getDao().getCodigoClientesRota(semanaInicio, semanaFim);
    }

    /**
     * Returns the route's clients for the weekday range and, as a side effect, replaces metaRota
     * with the summed goal scores, the client count, the count meeting the ideal-PDV threshold and
     * both percentages.
     */
    public List<ClienteResumo> carregarClientesResumoRota(DiaSemana semanaInicio, DiaSemana semanaFim) {
        //verifica se tem clientes de rota na sessão
        Rota rota = getDao().carregarRota(semanaInicio, semanaFim);
        List<ClienteResumo> listaResumo;

        // A route restored into the session already carries its clients; only when its list is
        // empty are the clients read again from the dao.
        if (rota.getClientes().isEmpty()) {
            listaResumo = getDao().carregarClientesResumoRota(semanaInicio, semanaFim);
        } else {
            //recuperar a lista de clientes restaurada
            listaResumo = rota.getClientes();
        }
        //Essa meta eu pego da lista de configurações de paramentros (Configuração do PDV ideal para sua execução)
        int atingPDVIdeal = 0;
        // Without a system configuration the threshold stays 0, so any client with a non-negative
        // goal percentage counts as ideal.
        if(Session.getConfiguracaoSistema() != null){
            atingPDVIdeal = Session.getConfiguracaoSistema().getAtingPDVIdeal();
        }
        metaRota = new MetaRota();
        //montar a meta da rota de acordo com meta dos clientes
        for (ClienteResumo cliente : listaResumo) {
            // The code of semanaInicio is used as the day for every client's goal, together with
            // that client's off-route flag.
            MetaCliente metaCliente = calculoMetaHelper.calcularMetaCliente(cliente.getCodigo(), semanaInicio.getCodigo(), cliente.isForaRota());
            cliente.setMetaCliente(metaCliente);
            metaRota.setPontuacaoMetaDiaria(metaRota.getPontuacaoMetaDiaria().add(metaCliente.getPontuacaoMetaDiaria()));
            metaRota.setPontuacaoMetaDiariaReal(metaRota.getPontuacaoMetaDiariaReal().add(metaCliente.getPontuacaoMetaDiariaReal()));
            // The client's percentage is rounded to two places half-even before comparing, e.g.
            // 79.995 becomes 80.00 and meets a threshold of 80.
            if (metaCliente.getPorcentagemMetaDiaria().setScale(2, RoundingMode.HALF_EVEN).compareTo(BigDecimal.valueOf(atingPDVIdeal)) >= 0)
                metaRota.setQuantidadePdvIdeal(metaRota.getQuantidadePdvIdeal() + 1);
                // Only the preceding line belongs to the if, so this count grows for every client
                // in the list regardless of the threshold.
                metaRota.setQuantidadePdvRota(metaRota.getQuantidadePdvRota() + 1);
        }
        //Pontuação real/Pontuação meta
        if(metaRota.getPontuacaoMetaDiariaReal().compareTo(BigDecimal.ZERO) > 0
                && metaRota.getPontuacaoMetaDiaria().compareTo(BigDecimal.ZERO) != 0){
            // divide with only a rounding mode keeps the scale of the real score, e.g. 45.50 /
            // 50.00 gives 0.91 before multiplying by NumberUtils.BD_CEM.
            metaRota.setPorcentagemMetaDiaria(metaRota.getPontuacaoMetaDiariaReal().
                    divide(metaRota.getPontuacaoMetaDiaria(), RoundingMode.HALF_EVEN).multiply(NumberUtils.BD_CEM));
        }
        if(metaRota.getQuantidadePdvIdeal() > 0) {
            // Share of clients meeting the threshold, e.g. 3 ideal out of 4 clients gives 75.0;
            // when none qualify this is skipped and the field keeps its MetaRota default.
            double aux = ((double)metaRota.getQuantidadePdvIdeal()/ (double)metaRota.getQuantidadePdvRota()) * 100d;
            metaRota.setPorcentagemPdvIdeal(BigDecimal.valueOf(aux));
        }
        return  listaResumo;
    }

    /**
     * Always reads from the dao, unlike carregarClientesResumoRota which may use the session's
     * restored route, and returns only client codes without computing goals.
     */
    public List<Integer> carregarClientesResumoRotaDashboard(DiaSemana semanaInicio, DiaSemana semanaFim) {
        List<ClienteResumo> listaResumo = getDao().carregarClientesResumoRota(semanaInicio, semanaFim);
        List<Integer> listaCodigoCliente = new ArrayList<>();
        for (ClienteResumo cliente: listaResumo){
            listaCodigoCliente.add(cliente.getCodigo());
        }
        return listaCodigoCliente;
    }

    public Cliente carregarClienteInfo(int codigoCliente) {
        // A client missing from the session comes back as null; otherwise payment form, delivery
        // dates, territory, open titles total and market program are filled from their own rule
        // classes.
        Cliente cliente = getDao().getClienteSession(codigoCliente);

        if (cliente != null) {
            FormaPagamentoRules formaPagamentoRules = new FormaPagamentoRules();
            TerritorioElDoradoRules territorioRules = new TerritorioElDoradoRules();
            ProgramaMercadoRules programaMercadoRules = new ProgramaMercadoRules();
            cliente.setFormaPagamentoPadrao(formaPagamentoRules.carregarFormaPagamentoPadraoCliente(codigoCliente));
            // carregarDataEntrega builds its own date list, so the delivery weekdays are read from
            // the dao twice while filling this client.
            cliente.setDataEntrega(carregarDataEntrega(codigoCliente));
            cliente.setDatasEntrega(carregarDatasEntrega(codigoCliente));
            cliente.setTerritorio(territorioRules.carregarTerritorioElDorado(codigoCliente));
            cliente.setTotalTitulosEmAberto(calcularTotalTitulosEmAberto(codigoCliente));
            cliente.setProgramaMercado(programaMercadoRules.carregarProgramaMercado(codigoCliente));
        }

        return cliente;
    }

    public int buscarDiasIncrementoPrazo(int codigoCliente, int prazoDias, int prazoAjuste) {
        return clienteIncrementoPrazoRules.buscarDiasIncrementoPrazo(codigoCliente, prazoDias, prazoAjuste);
    }

    /**
     * The first projected date is the earliest, because carregarDatasEntrega adds dates in
     * increasing offset order.
     */
    public Date carregarDataEntrega(int codigoCliente) {
        List<Date> listDatasEntrega = carregarDatasEntrega(codigoCliente);

        // se a lista estiver vazia incrementa o dia atual
        if(CollectionUtils.isNotEmpty(listDatasEntrega)){
            return listDatasEntrega.get(0);
        }
        // An empty projection, including a client with no delivery map, falls back to the current
        // date passed to Data.incremetarDia with DIA_CALCULO_DISPONIBILIDADE_DATA.
        return Data.incremetarDia(new Date(), DIA_CALCULO_DISPONIBILIDADE_DATA);
    }

    public List<Date> carregarDatasEntrega(int codigoCliente){
        Calendar diaDeHoje = new GregorianCalendar();
        //-------- Projetar a entrega dos proximos 7 dias-------
        HashMap<Integer, Boolean> mapDiasBasicoEntrega = getDao().carregarDiasEntrega(codigoCliente);
        List<Date> listDatasEntrega = new ArrayList<>();
        //Carrega a data atual
        Date dataAtual = new Date();
        // The offset starts at 1 and ends at QTD_DISPONIBILIDADE_DATA, so offset 0 is never a
        // candidate.
        for (int i = 1; i < QTD_DISPONIBILIDADE_DATA+1; i++) {
            diaDeHoje.setTimeInMillis((Data.incremetarDia(dataAtual, i)).getTime());
            int diaSemana = diaDeHoje.get(Calendar.DAY_OF_WEEK);
            // With an empty map nothing is added and an empty list is returned.
            if (CollectionUtils.isNotEmpty(mapDiasBasicoEntrega)) {
                boolean isDiaSemanaEntrega = mapDiasBasicoEntrega.get(diaSemana);
                if (isDiaSemanaEntrega) {
                    // getTime returns a new Date, so each added entry is unaffected by the
                    // calendar being reset on the next pass.
                    listDatasEntrega.add(diaDeHoje.getTime());
                }
            }
        }
        return listDatasEntrega;
    }

    public BigDecimal calcularTotalTitulosEmAberto(int codigoCliente) {
        ClienteTituloAbertoRules clienteTituloAbertoRules = new ClienteTituloAbertoRules();
        List<ClienteTituloAberto> titulosAbertoValor = clienteTituloAbertoRules.carregarClienteTitulosEmAbertoValor(codigoCliente);

        // Sums the values of all open titles; an empty list yields zero.
        BigDecimal pendenciaFinanceira = BigDecimal.ZERO;
        for (ClienteTituloAberto clienteTituloAberto : titulosAbertoValor) {
            pendenciaFinanceira = pendenciaFinanceira.add(clienteTituloAberto.getValor());
        }

        return pendenciaFinanceira;
    }

    public void updateIndicadorStatusGrupoAdesaoCreditoAntecipado(int codigoCliente, StatusCreditoAntecipadoCliente status) {
        getDao().updateIndicadorStatusGrupoAdesaoCreditoAntecipado(codigoCliente, status);
    }

    public int totalClientesComMeta() {
        return getDao().totalClientesComMetaDashboard();
    }

    public BigDecimal pontuacaoMetaMensal() {
        return getDao().totalPontuacaoMetaMensalDashboard();
    }

    public BigDecimal pontuacaoMetaRealMensal() {
        return getDao().totalPontuacaoMetaRealMensalDashboard();
    }

    public int totalPdvIdealMes(int metaPdvIdeal) {
        return getDao().totalPdvIdealMesDashboard(metaPdvIdeal);
    }

    public int totalPdvIdealMesRota(int codigoRota, int metaPdvIdeal) {
        return getDao().totalPdvIdealMesRotaDashboard(codigoRota, metaPdvIdeal);
    }

    public ClienteInformacoes carregarClienteInformacoes(Integer codigoCliente) {
        return getDao().carregarClienteInformacoes(codigoCliente);
    }

    public ClienteInformacoes carregarClienteInformacoesCredito(Integer codigoCliente) {
        return getDao().carregarClienteInformacoesCredito(codigoCliente);
    }

    public List<ClienteTelefone> carregarTelefones(Integer codigoCliente) {
        return getDao().listarTelefones(codigoCliente);
    }

    public boolean diaVisitaVDI(Cliente cliente) {
        Date currentDate = Data.removerHorario(new Date());
        // Compares the current date with its time removed to the stored visit date; a null visit
        // date yields false, and equality needs the exact same instant.
        return cliente.getDataVisitaVdi() != null && currentDate.compareTo(cliente.getDataVisitaVdi()) == 0;
    }

    public void gravarLogVisitaVDI(Integer codigoCliente) {
        getDao().gravarLogVisitaVDI(codigoCliente);
    }

    public void alterarIndicadorDescarregar(Integer codigoCliente) {
        getDao().alterarIndicadorDescarga(codigoCliente);
    }

    public boolean adesaoPrecoCliente(int codigoCliente) {
        return adesaoPrecoProdutoRules.verificaAdesaoPrecoCliente(codigoCliente);
    }

    public boolean pesquisaThomasCliente(int codigoCliente) {
        // The TTC-only flag comes from the session's general parameters and is passed on to the
        // Thomas survey check.
        return pesquisaThomasListarPilaresRules.hasPesquisaThomas(codigoCliente,Session.getConfiguracaoSistema().getParametrosGerais().isSomenteColetaTTC());
    }

    public boolean pdvPossuiPrazoEspecial(int codigoCliente, int codigoCondicao) {
        return getDao().possuiPrazoEspecial(codigoCliente, codigoCondicao);
    }

    public ClienteInformacoesExecucao getInformacoesLimiteCredito(int codigoCliente) {
        // The object carries the client code and the open titles total into the dao, which returns
        // the credit limit information.
        ClienteInformacoesExecucao clienteInformacoesExecucao = new ClienteInformacoesExecucao(codigoCliente);
        clienteInformacoesExecucao.setValorTitulosAberto(calcularTotalTitulosEmAberto(codigoCliente));
        return getDao().getInformacoesLimiteCredito(clienteInformacoesExecucao);
    }

    public double getValorTotalPedidosRealizados(int codigoCliente, Long filtroTime) {
        return getDao().getValorTotalPedidosRealizados(codigoCliente, filtroTime);
    }

    public double getMaxDiasInadimplenciaVenda(int codigoCliente) {
        return getDao().getMaxDiasInadimplenciaVenda(codigoCliente);
    }

    public double getMaxVenda(int codigoCliente) {
        return getDao().getMaxVenda(codigoCliente);
    }

    public ClienteResumo getInformacoesNegociacao(int codigoCliente) {
        return getDao().getInformacoesNegociacao(codigoCliente);
    }

    public Long getMaxDataFimAtendimento(){
        Long maxData =  getDao().getMaxDataFimAtendimento();
        // A null from the dao becomes 0.
        return maxData == null ? 0l : maxData;
    }

    public boolean hasPesquisaExecucao(int codigoCliente) {
        // True only for a survey that exists and is not yet answered; the answered check is
        // skipped when no survey exists.
        return pesquisaExecucaoRules.existePesquisa(codigoCliente) && !pesquisaExecucaoRules.pesquisaRespondida(codigoCliente);
    }
}

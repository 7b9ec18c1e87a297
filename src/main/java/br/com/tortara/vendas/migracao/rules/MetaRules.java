/*
 * Builds the seller's goal summary for a weekday range by walking every dashboard client once.
 * Each client's monthly goal is filled by CalculoMetaHelper. Clients with an order today get their
 * real score recomputed, so the recovered part can be measured. Clients on the route for the range
 * also add their daily goals into the route totals. Those totals live in the metaRota field, and
 * everything ends in one MetaVendedor with the per-client list.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.model.MetaVendedor;
import br.com.tortara.vendas.migracao.shared.dao.BaseDao;
import br.com.tortara.vendas.questionario.helper.CalculoMetaHelper;
import br.com.tortara.vendas.questionario.helper.MetaCliente;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoMes;
import br.com.tortara.vendas.questionario.helper.MetaRota;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MetaRules extends BaseRules<BaseDao> {

    private PontuacaoAlgoritmoMensalRules pontuacaoAlgoritmoMensalRules = new PontuacaoAlgoritmoMensalRules();
    private CalculoMetaHelper calculoMetaHelper = new CalculoMetaHelper();

    private ClienteRules clienteRules = new ClienteRules();
    /**
     * Route totals built up by getMetaVendedor; each call replaces it with a new MetaRota, so a
     * MetaVendedor already returned keeps its own object.
     */
    private MetaRota metaRota = new MetaRota();

    public MetaVendedor getMetaVendedor(DiaSemana diaSemanaInicio, DiaSemana diaSemanaFim) {

        metaRota = new MetaRota();
        BigDecimal pontuacaoTotalMeta = BigDecimal.ZERO;
        BigDecimal pontuacaoRealCliente = BigDecimal.ZERO;
        BigDecimal pontuacaoRecuperadaTotal = BigDecimal.ZERO;

        // Monthly percentages must be strictly above this threshold, while daily percentages only
        // need to reach it.
        int pontuacaoIdeal = getConfiguracaoSistema().getAtingPDVIdeal();

        List<MetaCliente> metasClientes = new ArrayList<>();

        Set<Integer> clientesAcimaIdeal = new HashSet<>();
        List<Integer> allCodigoClienteDashboard = pontuacaoAlgoritmoMensalRules.getAllCodigoClienteDashboard();

        List<Integer> codigoClientePedidoDiaDashboard = pontuacaoAlgoritmoMensalRules.getCodigoClientePedidoDiaDashboard();

        Set<Integer> clientesRecuperados = new HashSet<>();

        List<Integer> clientesResumoRota = getClientesResumoRota(diaSemanaInicio,diaSemanaFim);

        for (Integer codigoCliente : allCodigoClienteDashboard) {

            MetaCliente metaCliente = new MetaCliente();
            // The returned product-month list is reused below when the real score is recomputed
            // for a client with an order today.
            List<MetaClienteProdutoMes> listaMetaProdutoMes = calculoMetaHelper.preencherMetaMensalClienteDashboard(metaCliente, codigoCliente);

            pontuacaoTotalMeta = pontuacaoTotalMeta.add(metaCliente.getPontuacaoMetaMensal());

            // Kept before any recompute so the increase from today's order can be measured.
            BigDecimal pontuacaoMetaMensalReal = metaCliente.getPontuacaoMetaMensalReal();
            pontuacaoRealCliente = pontuacaoRealCliente.add(pontuacaoMetaMensalReal);

            BigDecimal porcentagemMetaMensal = metaCliente.getPorcentagemMetaMensal();

            long valorIdeal = pontuacaoIdeal;
            if (porcentagemMetaMensal.compareTo(BigDecimal.valueOf(valorIdeal)) > 0) {
                clientesAcimaIdeal.add(codigoCliente);
            }

            // The increase from the recompute goes into both the recovered total and the overall
            // real total. For example, a score of 120 before and 150 after adds 30 to each, and
            // the 120 is already in the real total.
            if(codigoClientePedidoDiaDashboard.contains(codigoCliente)) {

                calculoMetaHelper.preencherMetaMensalRealClienteDashboard(metaCliente,listaMetaProdutoMes,codigoCliente);

                BigDecimal pontuacaoTotalRealDiferenca =  metaCliente.getPontuacaoMetaMensalReal().subtract(pontuacaoMetaMensalReal);

                pontuacaoRecuperadaTotal = pontuacaoRecuperadaTotal.add(pontuacaoTotalRealDiferenca);

                pontuacaoRealCliente = pontuacaoRealCliente.add(pontuacaoTotalRealDiferenca);

                // A client above the ideal both before and after the recompute goes into
                // clientesRecuperados. A client that crosses the ideal only now is added to
                // clientesAcimaIdeal.
                if (metaCliente.getPorcentagemMetaMensal().compareTo(BigDecimal.valueOf(valorIdeal)) > 0) {
                    if (clientesAcimaIdeal.contains(codigoCliente)) {
                        clientesRecuperados.add(codigoCliente);
                    } else {
                        clientesAcimaIdeal.add(codigoCliente);
                    }
                }
            }

            metasClientes.add(metaCliente);

            if(clientesResumoRota.contains(codigoCliente)) {
                boolean mostrarMetaSemanal = !diaSemanaInicio.equals(diaSemanaFim);
                calculoMetaHelper.preencherMetaDiariaClienteDashboard(metaCliente, codigoCliente, diaSemanaInicio.getCodigo(), mostrarMetaSemanal);

                metaRota.setPontuacaoMetaDiaria(metaRota.getPontuacaoMetaDiaria().add(metaCliente.getPontuacaoMetaDiaria()));
                metaRota.setPontuacaoMetaDiariaReal(metaRota.getPontuacaoMetaDiariaReal().add(metaCliente.getPontuacaoMetaDiariaReal()));
                metaRota.setQuantidadePdvRota(metaRota.getQuantidadePdvRota() + 1);
                // The daily percentage is rounded to two decimals before the test. So 79.995
                // against an ideal of 80 becomes 80.00 and counts.
                metaRota.setQuantidadePdvIdeal(metaCliente.getPorcentagemMetaDiaria().setScale(2, RoundingMode.HALF_EVEN)
                        .compareTo(new BigDecimal(pontuacaoIdeal)) >= 0 ? (metaRota.getQuantidadePdvIdeal() + 1) : metaRota.getQuantidadePdvIdeal());
            }
        }

        // Skipped when there is no real daily score or no daily goal score, so the route
        // percentage keeps its current value.
        if (metaRota.getPontuacaoMetaDiariaReal().compareTo(BigDecimal.ZERO) > 0
                && metaRota.getPontuacaoMetaDiaria().compareTo(BigDecimal.ZERO) != 0) {
            // divide with only a rounding mode keeps the scale of the real score. So 45.00 / 60.00
            // gives 0.75 before the multiplication by NumberUtils.BD_CEM, while 45 / 60 at scale 0
            // rounds to 1.
            metaRota.setPorcentagemMetaDiaria(metaRota.getPontuacaoMetaDiariaReal().divide(metaRota.getPontuacaoMetaDiaria(), RoundingMode.HALF_EVEN)
                    .multiply(NumberUtils.BD_CEM));
        }

        // The ideal count only grows where the route count grows, so the divisor here is at least
        // 1; for example, 3 of 4 gives 75.0.
        if (metaRota.getQuantidadePdvIdeal() > 0) {
            double porcentagemPdvIdeal = ((double) metaRota.getQuantidadePdvIdeal() / metaRota.getQuantidadePdvRota()) * 100;

            metaRota.setPorcentagemPdvIdeal(BigDecimal.valueOf(porcentagemPdvIdeal));
        }

        int pdvsResumoRotaAcimaIdeal = 0;
        for(int codigoCliente : clientesResumoRota){
            if(clientesAcimaIdeal.contains(codigoCliente)){
                pdvsResumoRotaAcimaIdeal++;
            }
        }

        // Day-order clients above the ideal are counted, except those that were above it both
        // before and after the recompute.
        int pdvsPedidoDiaAcimaIdeal = 0;
        for(int codigoCliente : codigoClientePedidoDiaDashboard) {
            if (clientesAcimaIdeal.contains(codigoCliente) && !clientesRecuperados.contains(codigoCliente)) {
                pdvsPedidoDiaAcimaIdeal++;
            }
        }

        MetaVendedor metaVendedor = new MetaVendedor(metaRota,pontuacaoTotalMeta, pontuacaoRealCliente, pontuacaoRecuperadaTotal, metasClientes.size(),
                                        clientesAcimaIdeal.size(),pdvsResumoRotaAcimaIdeal,pdvsPedidoDiaAcimaIdeal);
        metaVendedor.setListaMetaCliente(metasClientes);

        return metaVendedor;
    }

    private List<Integer> getClientesResumoRota(DiaSemana diaSemanaInicio, DiaSemana diaSemanaFim) {
        return clienteRules.carregarClientesResumoRotaDashboard(diaSemanaInicio,diaSemanaFim);
    }
}

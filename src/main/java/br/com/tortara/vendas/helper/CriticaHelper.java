/*
 * Works out a client's remaining credit limit in two ways, by a cash balance and by a percentage,
 * and picks which one applies based on the enabled credit checks. The single instance is created
 * lazily by getInstance, and the check settings come from the repository passed in.
 */
package br.com.tortara.vendas.helper;

import br.com.tortara.vendas.repositories.ICriticaRepository;
import br.com.tortara.vendas.utils.CriticaEnum;

import java.math.BigDecimal;

public class CriticaHelper {

    private static CriticaHelper instance;

    public static CriticaHelper getInstance(){
        if(instance == null){
            instance = new CriticaHelper();
        }
        return instance;
    }

    private CriticaHelper() {

    }

    /**
     * When both checks are enabled it returns the smaller limit, and the percentage limit wins a
     * tie. When the cash check is disabled it returns the percentage limit, whatever the
     * percentage setting. When only the cash check is enabled it returns the cash limit. Example:
     * cash 650 and percentage 600 with both enabled gives 600.
     */
    public BigDecimal getMenorLimite(BigDecimal limiteDeCreditoAtual,
                                     BigDecimal totalDoPedido,
                                     BigDecimal saldoDePrimeiraClasse,
                                     BigDecimal saldoPercentual,
                                     BigDecimal carteira, ICriticaRepository criticaRepo,
                                     boolean isTradicional){
        BigDecimal limiteEspecie = calculaLimiteEspecie(limiteDeCreditoAtual, totalDoPedido, saldoDePrimeiraClasse, carteira);
        BigDecimal limitePercentual =  calculaLimitePercentual(limiteDeCreditoAtual,totalDoPedido, saldoPercentual, carteira);

        boolean isCriticaEspecieHabilitada = criticaRepo.isCriticaHabilitada(CriticaEnum.ESTOURO_LIMITE_CREDITO_ESPECIE.getCodigo(), isTradicional);
        boolean isCriticaPercentualHabilitada = criticaRepo.isCriticaHabilitada(CriticaEnum.ESTOURO_LIMITE_CREDITO_PERCENTUAL.getCodigo(), isTradicional);

        boolean menorElimiteEspecie;

        if (isCriticaEspecieHabilitada && isCriticaPercentualHabilitada) {
            menorElimiteEspecie = limiteEspecie.compareTo(limitePercentual) < 0;
        } else if (!isCriticaEspecieHabilitada) {
            menorElimiteEspecie = false;
        } else {
            menorElimiteEspecie = true;
        }

        return menorElimiteEspecie ? limiteEspecie : limitePercentual;
    }

    /**
     * Limit plus the limit times saldoPercentual percent, minus the order total and the wallet.
     * Example: 1000 + 1000×10/100 − 300 − 200 = 600. Dividing by 100 always terminates, so the
     * unscaled divide does not throw.
     */
    public BigDecimal calculaLimitePercentual(BigDecimal limiteDeCreditoAtual,
                                              BigDecimal totalDoPedido,
                                              BigDecimal saldoPercentual,
                                              BigDecimal carteira) {
        return limiteDeCreditoAtual
                .add(limiteDeCreditoAtual.multiply(saldoPercentual).divide(BigDecimal.valueOf(100)))
                .add(totalDoPedido.negate())
                .add(carteira.negate());
    }

    /**
     * Limit plus the first-class balance, minus the order total and the wallet. Example: 1000 +
     * 150 − 300 − 200 = 650.
     */
    public BigDecimal calculaLimiteEspecie(BigDecimal limiteDeCreditoAtual,
                                           BigDecimal totalDoPedido,
                                           BigDecimal saldoDePrimeiraClasse,
                                           BigDecimal carteira){
        return limiteDeCreditoAtual
                .add(saldoDePrimeiraClasse)
                .add(totalDoPedido.negate())
                .add(carteira.negate());
    }
}

/*
 * Computes the financial surcharge (ADF) owed on an order's items and stores it on the order. The
 * factor comes either straight from the order's payment form or from a tiered ADF looked up by
 * customer, value and week of month, and is then turned into a per-item amount.
 * calcularAdicionalFinanceiro chooses between the ready payment-form factor and the tiered CDD
 * path from the system parameters. calcularIncrementoPrazo and calcularAdfPorProduto apply tiered
 * factors over extended payment terms. The tiered factor is a monthly percentage compounded over
 * the payment days, and the paths write item values and the order-wide factor onto the shared
 * Pedido.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;
import br.com.tortara.vendas.repositories.AdicionalFinanceiroEscalonadoRepository;
import br.com.tortara.vendas.repositories.ClienteExecucaoRepository;
import br.com.tortara.vendas.repositories.ClienteIncrementoPrazoRepository;
import br.com.tortara.vendas.repositories.INaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.NaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.NumberUtils;

import ir.cafebabe.math.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

public class CalculoValorAdicionalPedido 
{

	/**
	 * Days in a standard month; payment days are divided by this to get the exponent of the
	 * compounded monthly rate.
	 */
	private static final int QTD_DIA_MES_PADRAO = 30;
	
	/**
	 * Order whose items, totals and factors the calculations read and overwrite in place.
	 */
	private Pedido pedido;
	private IConectorBD conector;
	
	public CalculoValorAdicionalPedido(IConectorBD conector, Pedido pedido)
	{
		this.conector = conector;
		this.pedido = pedido;
	}
	
	public Pedido getPedido() {
		return pedido;
	}

	//FIXME usar um unico metodo
	/**
	 * Calculo do ADC part do princpio que ocorre de produto/PRAZO para ser feito o calculo!
	 */
	public void calcularAdfPorProduto(final ConfiguracaoSistema sistema) 
	{
		
		// The tier is chosen from the whole order value; without a matching tier no item is
		// touched.
		AdicionalFinanceiroEscalonado adf = buscarAdicionalFinanceiroEscalonado(pedido.getValorTotal(), sistema);
		
		if (adf == null)
			return;
		
		int dias = pedido.getFormaPagamento(conector).getDiasPagamento();
	
		for (ItemPedido e : pedido.getItensPedido()) 
		{
			
			if (e.getDiasAcrescimo() == null)
				continue;
			
			// An item's extra days are added to the form's base days, so 15 extra days on a 30-day
			// form are priced over 45 days, an exponent of 1.5.
			int novosDias = (e.getDiasAcrescimo() + dias);
			
			// Set once per item, so the order keeps the extra days of the last item that had any.
			pedido.setQuantidadeDiaIncrementoPrazo(e.getDiasAcrescimo()); 
			
			// With a null payment form the tier percentage and the fixed tier ADF are both
			// counted.
			final BigDecimal fatorADIC = calcularFatorADFPrazo(adf, null, novosDias, false);
			
			cobrarAdicionalFinanceiroIncrementoPrazoProdutoPrazo(e, fatorADIC);
			
			e.setFatorAdfProdutoPrazo(fatorADIC);
			
		}
		
	}

	/**
	 * Identifica o incremento de prazo do cliente e salva o mesmo no pedido, incremente o prazo aplicando
	 * a cobranca do ADF se necessario.
	 */
	public void calcularIncrementoPrazo(ClienteIncrementoPrazo cip, ConfiguracaoSistema sistema) 
	{
		
		// Nothing is recorded unless there is an increment and the order accepts one.
		if(cip == null || !pedido.aceiteIncrementoPrazo) 
			return;
		
		//FIXME vericicar os casos de possivel NPE
		final Date dataBase = (pedido.getDataAgendamento() != null) ?
			calcularDataPedidoPelaDataAgendamento(pedido.getDataAgendamento()) : sistema.getDataRota();
			
		pedido.setCodigoIncrementoPrazo(cip.getCodigoIncrementoPrazo());
		
		IncrementoPrazo incrementoPrazo = cip.getIncrementoPrazo();
		
		FormaPagamento formaPagamento = pedido.getFormaPagamento(conector);
		
		// Increment days come from calcularDiasIncrementoPrazoDataFixa, which asks the repository
		// for fixed-date increments instead of using the raw day count.
		int diasPagamento = formaPagamento.getDiasPagamentoPrazo() + calcularDiasIncrementoPrazoDataFixa(incrementoPrazo, sistema);
		
		pedido.setQuantidadeDiaIncrementoPrazo(incrementoPrazo.getNumeroDias());
		
		// The due date counts from the day before the scheduled date (one more day back when that
		// is DOMINGO) or, with no schedule, from the route date; 28 form days plus 14 increment
		// days put it 42 days after that base.
		pedido.setVencimentoIncrementoPrazo(Data.incremetarDia(dataBase, diasPagamento));
		
		final TipoIncrementoPrazo tipo = incrementoPrazo.getTipoIncrementoPrazo();
		
		// A zero factor still runs through every item, so earlier ADF values are reset to zero and
		// the order factor becomes zero.
		if(tipo == TipoIncrementoPrazo.NAO_COBRAR_ADF) {
			cobrarAdicionalFinanceiroIncrementoPrazo(BigDecimal.ZERO);
			return;
		}
		
		AdicionalFinanceiroEscalonado adf = buscarAdicionalFinanceiroEscalonado(pedido.getValorTotal(), sistema); 
			
		if (adf == null)
			return;
		
		switch (tipo) 
		{
			// Compounds the tier over the extended days without consulting the payment form, so
			// the form's own ADF never replaces the fixed tier ADF here.
			case COBRAR_ADF:
			{
				
				//FIXME verificar o uso de formaPagamento pois esta nulo
				BigDecimal fator = calcularFatorADFPrazo(adf, null, diasPagamento, false);
				
				cobrarAdicionalFinanceiroIncrementoPrazo(fator);
				
				break;
			}
			case MANTER_DO_CLIENTE:
			{
				// Here the payment form decides whether its own ADF replaces the fixed tier ADF;
				// only a positive factor is applied, otherwise the items keep their current
				// values.
				BigDecimal fator = calcularFatorADFPrazo(adf, formaPagamento, diasPagamento, false);

				if(fator != null) {
					if(BigDecimalUtils.is(fator).isPositive()){
						cobrarAdicionalFinanceiroIncrementoPrazo(fator);
					}
				}
				break;
			}
			default:
				break;
		}
			
	}
	
	public int calcularDiasIncrementoPrazoDataFixa(IncrementoPrazo incrementoPrazo, ConfiguracaoSistema sistema) {
		
		// Without an increment no days are added.
		if (incrementoPrazo == null)
			return 0;
		
		// Fixed-date increments ask the repository, passing the day before the scheduling date (or
		// the route date), the increment's days and the form's prazo days; the query uses a new
		// ConectorWebBD rather than the injected connector.
		if (incrementoPrazo.getTipoIncrementoVencimento().equals(TipoIncrementoVencimento.DATA_FIXA_PRAZO)) {
			//FIXME- cliente exec sem diasPgto?
			
			Date dataConsulta = pedido.getDataAgendamento()!= null? Data.incremetarDia(pedido.getDataAgendamento(), -1):sistema.getDataRota();
			
			return new ClienteExecucaoRepository(new ConectorWebBD())
					.calcularDiasIncrementoPrazo(dataConsulta, incrementoPrazo.getNumeroDias(), pedido.getFormaPagamento(conector).getDiasPagamentoPrazo());
		}
		
		// Other increment kinds add their day count unchanged.
		return incrementoPrazo.getNumeroDias();
	}
	
	public ClienteIncrementoPrazo buscarIncrementoPrazoVigenteCliente(int codigoCliente) {
		ClienteIncrementoPrazoRepository repository = new ClienteIncrementoPrazoRepository(conector);
		return repository.getIncrementoPrazoVigenteCliente(codigoCliente);
	}
	
	private void cobrarAdicionalFinanceiroIncrementoPrazo(BigDecimal fator)
	{
		for (ItemPedido e : pedido.getItensPedido()) 
		{
			calcularValorAdfItemPedido(e, fator);
		}
		
		pedido.setFatorAdicionalFinanceiro(fator);
	}
	
	private void cobrarAdicionalFinanceiroIncrementoPrazoProdutoPrazo(ItemPedido e, BigDecimal fator) {
		
		calcularValorAdfItemPedido(e, fator);
		
		// The order factor is overwritten on each call, so in calcularAdfPorProduto it ends as the
		// last item's factor.
		pedido.setFatorAdicionalFinanceiro(fator);
	}
	
	private void calcularValorAdfItemPedido(ItemPedido e, BigDecimal fatorADIC) {
		
		// compareTo treats 0 and 0.00 alike; a zero factor clears the item's ADF, where the
		// formula would give minus the item total.
		if(fatorADIC.compareTo(BigDecimal.ZERO) == 0) {
			e.setValorAdicionalFinanceiro(BigDecimal.ZERO);
		}
		else {
			e.setValorAdicionalFinanceiro(calcularValorItemPedido(e, fatorADIC));
		}
		
	}
	
	public void calcularAdicionalFinanceiro(final ConfiguracaoSistema sistema)
	{
		
		// Non-CDD setups use the payment form's ready factor; CDD setups compute the tiered
		// factor.
		if (!sistema.getParametrosGerais().isCDD()) {
			calcularAdicionalFinanceiroRevenda(sistema);
		}else {
			aplicarAdicionalFinanceiroEscalonadoCDD(sistema);
		}
		
	}
	
	/**
	 * :FIXME Testes
	 * :FIXME Aqui existe o problema da transportadora que calcula netorio e paga bruto
	 * :Em kit/setup pre calculado ao adicionar precisa recalcular
	 * :Os itens brindes podem ter ADF ?
	 */
	private void calcularAdicionalFinanceiroRevenda(ConfiguracaoSistema sistema)
	{
		
		List<ItemPedido> itens = pedido.getItensPedido();
		// The form's factor is applied as it is, with no tier lookup or compounding.
		BigDecimal fatorAdicionalFinanceiro = pedido.getFormaPagamento(conector).getFatorAdf();
		
		for (ItemPedido item : itens) 
	    {
	    	
	    	if (item.isCombo()) {
		    	
	    		// Combos spread the charge over their components and skip bonus components.
	    		aplicarADFItemCombo(sistema, item, fatorAdicionalFinanceiro);
	    		
	    	} 
	    	
	    	else{
	    		
	    		item.setValorAdicionalFinanceiro(calcularValorItemPedido(item, fatorAdicionalFinanceiro));
	    		
	    	}
	    	
	    }
		
	    // Each combo-with-term line uses its own payment form's factor rather than the order's.
	    for (ItemPedidoComboPrazo icp : pedido.getItensPedidoComboPrazo()) {
	    	
    		BigDecimal fatorADFComboPrazo = icp.getFormaPagamento(conector).getFatorAdf();
    		icp.setFatorAdicionalFinanceiro(fatorADFComboPrazo);
    		aplicarADFItemCombo(sistema, icp, fatorADFComboPrazo);
	    }
    
	    // The order factor is set even when the order has no items.
	    pedido.setFatorAdicionalFinanceiro(pedido.getFormaPagamento(conector).getFatorAdf());
	
	}
	
	public void aplicarADFItemCombo(ConfiguracaoSistema sistema, ItemPedido item, BigDecimal fator) {
		
		INaturezaOperacaoRepository naturezaRepositorio = new NaturezaOperacaoRepository(conector);
		
		for (ItemPedido kit : item.getItensProdutoCombo()) {
			
			if (kit.getCodigoNaturezaOperacao() != null) {
				
				// The system cache is tried first; the repository is the fallback when the cache
				// has no entry for the code.
				NaturezaOperacao natureza = sistema.getNaturezaOperacaoPeloCodigo(conector, kit.getCodigoNaturezaOperacao());
		    	
				if (natureza == null) {
					natureza = naturezaRepositorio.carregar(kit.getCodigoNaturezaOperacao());
				}
			    	
				// Components under a bonus operation are not charged; components without a
				// natureza code are.
				if (natureza.isOperacaoBonificacao()){
					continue;
				}
			    
			}
		    	
	    	// Adds rather than sets, so the component's existing ADF value accumulates with this
	    	// one.
	    	kit.somarAoValorAdicionalFinanceiro(calcularValorItemPedido(kit, fator));
	   
		}
		
	}
	
	/**
	 * Aplica o adicional financeiro em todos os itens do pedido.
	 */
	private void aplicarAdicionalFinanceiroEscalonadoCDD(ConfiguracaoSistema sistema)
	{
		
		// The project flag makes the tier and fixed ADF depend on the form's isCobraAdfEscalonado
		// and isCobraAdfFixo switches.
		boolean isDebitoConta = sistema.isProjetoAtivo("ADFDEBITOCONTA");
		
		BigDecimal fator = BigDecimal.ZERO;
		
		List<ItemPedido> itens = pedido.getItensPedido();
		
		FormaPagamento formaPagamento = pedido.getFormaPagamento(conector);
		
		// Only isLiquido forms on orders with items get a tier; otherwise the items and the order
		// factor are left as they were.
		if(!itens.isEmpty() && formaPagamento.isLiquido()){
			
			AdicionalFinanceiroEscalonado adf = buscarAdicionalFinanceiroEscalonado(pedido.getValorTotal(), sistema);
			
			if (adf != null) 
			{
				int diasPagamentoPedido = formaPagamento.getDiasPagamento();
				fator = calcularFatorADFPrazo(adf, formaPagamento, diasPagamentoPedido, isDebitoConta);
			    
				if(fator!=null){
					 
					for (ItemPedido item : itens) 
				    {
					    	
						if (item.isCombo()) {
					    	
							aplicarADFItemCombo(sistema, item, fator);
				    		
				    	} 
				    	
				    	else{
				    		
				    		item.setValorAdicionalFinanceiro(calcularValorItemPedido(item, fator));
				    		
				    	}
						
					}
					
					pedido.setFatorAdicionalFinanceiro(fator);
					
				}
			}
		}

	    // Combo-with-term lines run even when the main order got no factor; each uses its own
	    // form's days and a tier looked up by its own sale value.
	    for (ItemPedidoComboPrazo icp : pedido.getItensPedidoComboPrazo()) 
	    {
	    
	    	FormaPagamento formaPagamentoComboPrazo = icp.getFormaPagamento(conector); 
	    		
    		if (formaPagamentoComboPrazo.isLiquido()) {
				
    			int diasPagamentoPrazo = formaPagamentoComboPrazo.getDiasPagamento();
				
    			AdicionalFinanceiroEscalonado adf = buscarAdicionalFinanceiroEscalonado(icp.getValorVenda(), sistema);
    			
    			if (adf == null) {
					continue;
				}
    			
				final BigDecimal fatorADFComboPrazo = calcularFatorADFPrazo(adf, formaPagamentoComboPrazo, diasPagamentoPrazo, isDebitoConta);
				
				if(fatorADFComboPrazo != null) {
					
					icp.setFatorAdicionalFinanceiro(fatorADFComboPrazo);
					
		    		aplicarADFItemCombo(sistema, icp, fatorADFComboPrazo);
		    		
				}
	    		
			}
    		
	    }
	   
	}
	
	private BigDecimal calcularFatorADFPrazo(AdicionalFinanceiroEscalonado adf, FormaPagamento formaPagamento, int diasPrazo, boolean isDebitoConta) {
		
		// Percentage from the tier and the form; the steps below compound it monthly.
		BigDecimal ADFCDD = calcularFatorADFCDD(adf, formaPagamento, isDebitoConta);
		
		if(ADFCDD == null) {
			return null;
		}
		
		// Worked example: if the percentage divided by BD_CEM gives 0.02, tax is 1.02; 60 days
		// over 30 gives exponent 2, so the factor is 1.0404.
		BigDecimal tax =  ADFCDD.divide(NumberUtils.BD_CEM).add(BigDecimal.ONE);  
		BigDecimal power = BigDecimal.valueOf(diasPrazo);
		power = NumberUtils.dividir(power,new BigDecimal(QTD_DIA_MES_PADRAO));
		
		// Exponentiation goes through double and is rounded HALF_UP to four places.
		return BigDecimal.valueOf(Math.pow(tax.doubleValue(), power.doubleValue())).setScale(4, RoundingMode.HALF_UP); 
		
	} 
	
	private BigDecimal calcularFatorADFCDD(AdicionalFinanceiroEscalonado adf, FormaPagamento formaPagamento, boolean isDebitoConta) {
		
		BigDecimal fatorADF = BigDecimal.ZERO;
		
		// ADF escalonado so e cobrado em prazo positivo
		if ((!isDebitoConta || formaPagamento.isCobraAdfEscalonado())
				&& (formaPagamento == null || formaPagamento.getDiasPagamento() > 0)) {
			
			// The tier percentage grows by the week percentage: 2 with a 10 percent week gives 2 +
			// 2 × 0.10 = 2.2.
			final BigDecimal adicionalFinanceiroEscalonado = adf.getAdicionalFinanceiroEscalonado();
			
			 fatorADF = BigDecimal.valueOf(adicionalFinanceiroEscalonado.doubleValue()).add(adicionalFinanceiroEscalonado.multiply(adf.getPercentualSemana().multiply(new BigDecimal("0.01"))));
		}
			
		//Cobrar ADF da Forma de Pagamento
		if (formaPagamento != null && formaPagamento.getAdicionalFinanceiro() != null && formaPagamento.getAdicionalFinanceiro().compareTo(BigDecimal.ZERO) > 0) {
			
			// A positive ADF on the form is added and takes the place of the tier's fixed ADF.
			fatorADF = fatorADF.add(formaPagamento.getAdicionalFinanceiro());
		
		} 
		
		else {
		
			// In debit-account mode, a form that does not charge the fixed ADF gets nothing more.
			if(isDebitoConta && !formaPagamento.isCobraAdfFixo()){
				;
			} 
			else {
			
				if (formaPagamento != null){
					
					// Forms with zero or negative payment days return without the fixed ADF.
					if (formaPagamento.getDiasPagamento() <= 0) {
						
						return fatorADF;		
						
					}
				}
				
				// The tier's fixed ADF is added on top of the tier percentage.
				fatorADF = fatorADF.add(adf.getAdicionalFinanceiroFixo());
			
			}
		
		}
		
		return fatorADF;
		
	}
	
	private AdicionalFinanceiroEscalonado buscarAdicionalFinanceiroEscalonado(BigDecimal valorTotal, ConfiguracaoSistema sistema){
		
		// The tier week comes from the day before the scheduling date, stepped back once more past
		// DOMINGO, or from the route date.
		final Date data = pedido.getDataAgendamento()!= null ? calcularDataPedidoPelaDataAgendamento(pedido.getDataAgendamento()) : sistema.getDataRota();
		
		// Keyed by customer, the given value and week of month, so callers pass either the order
		// total or one combo line's sale value.
		return  new AdicionalFinanceiroEscalonadoRepository(conector).getADFPorClienteFaixaValor(pedido.getCodigoCliente(),valorTotal, Data.getSemanaDoMes(data));
		 
	}
	
	private Date calcularDataPedidoPelaDataAgendamento(Date dataAgendamento) {
		
		Date dataPedido = Data.incremetarDia(dataAgendamento, -1);
		
		// When the day before the schedule is DOMINGO, the date goes back two days in total.
		if(Data.getDiaDaSemana(dataPedido) == DiaSemana.DOMINGO.getCodigo()){
			dataPedido = Data.incremetarDia(dataPedido, -1);
		}
		
		return dataPedido;
	}

	public BigDecimal calcularValorItemPedido(ItemPedido item, BigDecimal fator)
	{
		
		// A factor equal to one returns zero without reading the item.
		if(fator.equals(BigDecimal.ONE))
			return BigDecimal.ZERO;
		
		BigDecimal valorAdicional = BigDecimal.ZERO;
		
		// The surcharge is the avulso unit price times the factor times the avulso quantity, minus
		// the item total: 10 × 1.0404 × 5 = 52.02, minus 50, gives 2.02.
		valorAdicional = item.getValorUnitarioAvulso()
				         .multiply(fator)
				         .multiply(new BigDecimal(item.getTotalQuantidadeAvulsa()))
				         .subtract(item.getValorTotal());
		
		ItemPedido kit = item.getItemCombo();
		if (kit != null) 
		{
			// Combo components are multiplied by the kit's quantity, so 2.02 in a kit of 3 becomes
			// 6.06.
			valorAdicional = valorAdicional.multiply(new BigDecimal(kit.getQuantidade()));
		}
		
		return valorAdicional;
	}
	
}

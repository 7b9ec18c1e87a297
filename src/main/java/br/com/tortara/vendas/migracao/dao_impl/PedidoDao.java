/*
 * Reads and deletes rows of the local SQLite Pedido table and builds per-client views from it:
 * orders of the current day, order counts, discount balances grouped by delivery date, priority
 * lists, full Pedido objects and summaries joined with NaturezaOperacao. Each query method opens a
 * cursor through the BaseDaoImpl helpers and closes it with fecharObjetos in a finally block, so
 * cursors are released even when mapping throws. Date bounds are passed as millisecond strings
 * from Date.getTime, so date columns are compared as epoch milliseconds. Full-row reads go through
 * montarPedido, which maps columns by position. buscarPdvSaldoDesconto falls back to
 * carregarDataEntrega when a group has no scheduled date.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PedidoDiaCliente;
import br.com.tortara.vendas.domain.PedidoResumo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Classe que representa a tabela Pedido no SQLite.
 */
public class PedidoDao extends BaseDaoImpl
{
    /**
     * Column-name constants for the Pedido table, used to build selections and deletes.
     * BaseColumns also contributes _ID.
     */
    public static class PedidoEntry implements BaseColumns
    {
        
        public static final String TABLE_NAME = "Pedido";

        /**
         * "_ID" matches the lowercase _id used in the raw queries because SQLite identifiers are
         * case-insensitive.
         */
        public static final String COLUMN_NAME_ID = "_ID";

        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";

        public static final String COLUMN_NAME_CODIGO_FORMA_PAGAMENTO = "CodigoFormaPagamento";

        public static final String COLUMN_NAME_CODIGO_NATUREZA_OPERACAO = "CodigoNaturezaOperacao";

        public static final String COLUMN_NAME_VALOR_TOTAL = "ValorTotal";

        public static final String COLUMN_NAME_VALOR_DESCONTO = "ValorDesconto";

        public static final String COLUMN_NAME_VALOR_CHEIO_TOTAL = "ValorCheioTotal";

        public static final String COLUMN_NAME_DATA_PEDIDO = "DataPedido";

        public static final String COLUMN_NAME_DATA_AGENDAMENTO = "DataAgendamento";

        public static final String COLUMN_NAME_DATA_EMISSAO = "DataEmissao";

        public static final String COLUMN_NAME_DESCONTO_NA_ROTA = "DescontoNaRota";

        public static final String COLUMN_NAME_DESCONTO_FORA_DE_ROTA = "DescontoForaDeRota";

        public static final String COLUMN_NAME_VALOR_ADICIONAL_FINANCEIRO = "ValorAdicionalFinanceiro";

        public static final String COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO = "FatorAdicionalFinanceiro";

        public static final String COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA = "CodigoGrupoProdutoVenda";

        public static final String COLUMN_NAME_FORA_ROTA = "ForaRota";

        public static final String COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO_VASILHAME = "FatorAdicionalFinanceiroVasilhame";

        public static final String COLUMN_NAME_CODIGO_FORMA_PAGAMENTO_VASILHAME = "CodigoFormaPagamentoVasilhame";

        public static final String COLUMN_NAME_CODIGO_MOTIVADOR = "CodigoMotivador";

        public static final String COLUMN_NAME_CODIGO_ASSOCIACAO = "CodigoAssociacao";

        public static final String COLUMN_NAME_JUSTIFICATIVA_BONIFICACAO = "JustificativaBonificacao";

        public static final String COLUMN_NAME_ACEITE_INCREMENTO_PRAZO = "AceiteIncrementoPrazo";

        public static final String COLUMN_NAME_CODIGO_INCREMENTO_PRAZO = "CodigoIncrementoPrazo";

        public static final String COLUMN_NAME_QUANTIDADE_DIA_INCREMENTO_PRAZO = "QuantidadeDiaIncrementoPrazo";

        public static final String COLUMN_NAME_DATA_VENCIMENTO_INCREMENTO_PRAZO = "DataVencIncrementoPrazo";

        public static final String COLUMN_NAME_CODIGO_PARAMETRO_PEDIDO_CREDITO_ANTECIPADO = "CodigoParametroPedidoCreditoAntecipado";

        public static final String COLUMN_NAME_PEDIDO_EXCECAO = "PedidoExcecao";

        public static final String COLUMN_NAME_CRITICA_SUGERIDA = "CriticaSugerida";

        public static final String COLUMN_NAME_PRIORIZADO = "Priorizado";
    }

    /**
     * Both totals add ValorAdicionalFinanceiro, with NULL treated as 0. So an order with
     * ValorTotal 100 and no ADF reports 100, and with ADF 5 it reports 105. The INNER JOIN drops
     * orders whose CodigoNaturezaOperacao has no NaturezaOperacao row.
     */
    private static final String QUERY_CARREGAR_PEDIDOS_RESUMO = "SELECT P._iD, (P.ValorCheioTotal + ifnull(P.ValorAdicionalFinanceiro,0)) as ValorCheioTotal, "
            + "P.ValorDesconto, (P.ValorTotal + ifnull(P.ValorAdicionalFinanceiro,0)) as ValorTotal, P.DataPedido, P.DataAgendamento, "
            + "P.CodigoParametroPedidoCreditoAntecipado, NO.Descricao FROM Pedido P INNER JOIN NaturezaOperacao NO ON NO._id = P.CodigonaturezaOperacao "
            + "WHERE P.CodigoCliente = ? ORDER BY P.DataPedido ASC";

    /**
     * Método responsável por retornar se algum pedido foi efetuado na data atual.
     * 
     * @param codigoCliente - Identificador do PDV.
     * @return Lista de objetos que representa lista de pedido.
     */
    public List<PedidoDiaCliente> carregaPedidosRealizados(Integer codigoCliente)
    {

        List<PedidoDiaCliente> listaPedidos = new ArrayList<PedidoDiaCliente>();
        // Selects the client's orders of natureza 1 that have no credit-antecipado parameter and
        // that were either placed today or scheduled from the start of today onward. Rows are
        // ordered by _id so that the first row is the earliest order.
        String query = " SELECT _id, DataAgendamento FROM Pedido " +
                "  WHERE CodigoCliente = ? " +
                "    AND CodigoNaturezaOperacao = 1 " +
                "    AND CodigoParametroPedidoCreditoAntecipado IS NULL " +
                "    AND ((DataPedido >= ? AND DataPedido <= ? ) " +
                "         OR (DataAgendamento >= ? )) ORDER BY _id ";
        // The same start-of-day millisecond value bounds both the DataPedido range and the
        // DataAgendamento lower limit.
        Date inicioDia = Data.removerHorario(new Date());
        // Argument order must follow the four placeholders: client, start of day, end of day,
        // start of day again.
        String[] selectionArgs = { String.valueOf(codigoCliente), String.valueOf(inicioDia.getTime()), String.valueOf(Data.fimDia(new Date()).getTime()),
                String.valueOf(inicioDia.getTime()) };
        Cursor cursor = null;
        try
        {
            cursor = rawQuery(query, selectionArgs);

            int i = 0;
            while (cursor.moveToNext())
            {
                PedidoDiaCliente pedidoDiaCliente = new PedidoDiaCliente();
                pedidoDiaCliente.setCodigoPedido(cursor.getInt(0));
                // Only the first row by _id is flagged as the first order. If there are no rows,
                // the returned list is empty.
                pedidoDiaCliente.setPrimeiroPedido(i == 0);
                // The order counts as scheduled whenever DataAgendamento is not NULL, whatever its
                // value.
                pedidoDiaCliente.setPrimeiroPedidoAgendado(cursor.getString(1) != null);
                listaPedidos.add(pedidoDiaCliente);

                i++;
            }
        }
        finally
        {
            fecharObjetos(cursor);
        }
        return listaPedidos;
    }

    public Integer getPedidoCount(Integer codigoCliente)
    {
        Cursor cursor = null;
        try
        {
            String SQL = 
            		" SELECT COUNT(_id) AS count" + 
            		" FROM Pedido" + 
            		"  WHERE CodigoCliente = ? ";

            String[] selectionArgs = { String.valueOf(codigoCliente) };
            cursor = rawQuery(SQL, selectionArgs);
            // COUNT always yields one row, so the final return 0 is reached only if the cursor has
            // no row.
            if (cursor.moveToNext())
            {
                return cursor.getInt(cursor.getColumnIndex("count"));
            }
        }
        finally
        {
            fecharObjetos(cursor);
        }
        return 0;
    }
    
    // PDV_SALDO_DESCONTO
    private static final String SQL_SALDO_DESCONTO = "SELECT SUM(P.ValorTotal + ifnull(P.ValorAdicionalFinanceiro,0)) AS 'TOTAL', P.DataAgendamento, " +
    		"(SELECT SUM(IP.ValorDescontoInteligenteSemAdf) " +
    		"FROM ItemPedido IP " +
    		"INNER JOIN Produto PRO ON (IP.CodigoProduto= PRO._id) " +
    		"WHERE IP.CodigoPedido in (Select _id FROM Pedido Where CodigoCliente = ? and _id <> ? ) " +
    		"AND PRO.CodigoTipoProduto= ? " +
    		") AS 'DESCONTO' " +
    		"FROM Pedido P " +
    		"WHERE p.CodigoCliente = ? and P._id <> ? " + 
    		"AND (SELECT SUM(IP.ValorDescontoInteligenteSemAdf) " +
    		"FROM ItemPedido IP " +
    		"INNER JOIN Produto PRO ON (IP.CodigoProduto= PRO._id) " +
    		"WHERE IP.CodigoPedido = P._id " +
    		"AND PRO.CodigoTipoProduto= ? " +
    		") > 0 " +
    		"GROUP BY P.DataAgendamento";   

    public List<PdvSaldoDesconto> buscarPdvSaldoDesconto(int codigoPdv, int codigoTipoProduto, int codigoPedido)
    {
        Cursor cursor = null;
        List<PdvSaldoDesconto> saldoDescontoList = new ArrayList<PdvSaldoDesconto>();
        try
        {
            // Six arguments fill the placeholders in text order: the subquery's client, order and
            // product type, then the outer query's client, order and product type.
            String[] selectionArgs = { String.valueOf(codigoPdv), String.valueOf(codigoPedido), 
            		String.valueOf(codigoTipoProduto),
            		String.valueOf(codigoPdv), String.valueOf(codigoPedido), 
            		String.valueOf(codigoTipoProduto) };
            cursor = rawQuery(SQL_SALDO_DESCONTO, selectionArgs);

            while (cursor.moveToNext())
            {
                PdvSaldoDesconto saldoDesconto = new PdvSaldoDesconto();
                saldoDesconto.setCodPdv(codigoPdv);
                saldoDesconto.setValorNota(getBigDecimal(cursor, 0));
                // Orders without a DataAgendamento fall into one NULL group. That group's delivery
                // date is computed from the client's delivery weekdays by carregarDataEntrega.
                saldoDesconto.setDataEntrega(
                		getDate(cursor, 1) == null ? 
                				new Date(carregarDataEntrega(codigoPdv)) :
                					getDate(cursor, 1));
                saldoDesconto.setDesconto(getBigDecimal(cursor, 2));
                saldoDescontoList.add(saldoDesconto);
            }
        }
        finally
        {
            fecharObjetos(cursor);
        }

        return saldoDescontoList;
    }
    
    /**
     * Método responsável por caregar a data de entrega com base no cadastro de entrega do cliente.
     * 
     * @param codigoCliente - Identificador do PDV.
     * @return Data de entrega em milissegundos.
     */
    private Long carregarDataEntrega(int codigoCliente)
    {

    	List<Long> datas = new ArrayList<Long>();
        String[] selectionArgs = { String.valueOf(codigoCliente) };

        Cursor cursor = null;
        try
        {
            String QUERY_CARREGAR_DATA_ENTREGA_CADASTRO_CLIENTE = " SELECT recebeEntregaSegunda, " + 
            		"recebeEntregaTerca, " + 
            		"recebeEntregaQuarta, " + 
            		"recebeEntregaQuinta, " + 
            		"recebeEntregaSexta, " + 
            		"recebeEntregaSabado, " + 
            		"recebeEntregaDomingo FROM Cliente WHERE _id = ?";
            
            cursor = rawQuery(QUERY_CARREGAR_DATA_ENTREGA_CADASTRO_CLIENTE, selectionArgs);

            if (cursor.moveToNext())
            {
            	Calendar calendar = new GregorianCalendar();
            	// Keys are the Calendar weekday constants, so the DAY_OF_WEEK lookup below always
            	// hits an entry. The column order in the query must match these seven puts.
            	HashMap<Integer, Boolean> recebeEntrega = new HashMap<Integer, Boolean>();
            	
            	recebeEntrega.put(Calendar.MONDAY, getBoolean(cursor, 0));
            	recebeEntrega.put(Calendar.TUESDAY, getBoolean(cursor, 1));
            	recebeEntrega.put(Calendar.WEDNESDAY, getBoolean(cursor, 2));
            	recebeEntrega.put(Calendar.THURSDAY, getBoolean(cursor, 3));
            	recebeEntrega.put(Calendar.FRIDAY, getBoolean(cursor, 4));
            	recebeEntrega.put(Calendar.SATURDAY, getBoolean(cursor, 5));
            	recebeEntrega.put(Calendar.SUNDAY, getBoolean(cursor, 6));

            	Date data = new Date();
            	// Candidates are collected in increasing i, so datas.get(0) is the earliest
            	// matching one.
            	for(int i = 1; i < 8; i++){
            		Long dataEntrega = Data.incremetarDia(data, i).getTime();
            		calendar.setTimeInMillis(dataEntrega);
            		
            		if(recebeEntrega.get(calendar.get(Calendar.DAY_OF_WEEK))){
            			datas.add(dataEntrega);
            		}
            	}
            }
            
            return CollectionUtils.isNotEmpty(datas) ? datas.get(0) : Data.incremetarDia(new Date(), 1).getTime();
        }
        finally
        {
            fecharObjetos(cursor);
        }
    }

	/**
     * Método responsável por obter a lista de pedidos dependendo de um parâmetro.
     * 
     * @param codigoCliente - Identificador do PDV.
     * @param igual <code>true</code> a query tem como comparador "=" senão o comparador é "<>".
     * @return Lista de objetos do tipo <code>Pedido</code>.
     */
	public List<Pedido> listarPrioridadePedidosPorCliente(int codigoCliente,  boolean igual){
		List<Pedido> pedidos = new ArrayList<Pedido>();
        String QUERY_CARREGAR_PEDIDO_PRIORIZADO = "SELECT " + 
        		"_id, " + 
        		"DataPedido, " + 
        		"CodigoCliente, " + 
        		"Priorizado, " + 
        		"ForaRota" +
        		" FROM Pedido where " + 
        		"CodigoCliente = ? " +
        		"AND Priorizado " + (igual ? "=" : "<>") + " 'R' ";
        
        String[] selectionArgs = { String.valueOf(codigoCliente)};
        
        Cursor cursor = null;
        try
        {
            cursor = rawQuery(QUERY_CARREGAR_PEDIDO_PRIORIZADO, selectionArgs);

            while (cursor.moveToNext())
            {
            	Pedido pedido = new Pedido();
            	pedido.setCodigo(cursor.getInt(0));
            	pedido.setDataPedido(getDate(cursor, 1));
            	pedido.setCodigoCliente(cursor.getInt(2));
            	// The raw Priorizado text is kept as-is, for example "R" for the rows returned
            	// when igual is true.
            	pedido.setPedidoPriorizadoReservado(cursor.getString(3));
            	pedido.setForaRota(getBoolean(cursor, 4));
            	
            	pedidos.add(pedido);
            }
        }
        finally
        {
            fecharObjetos(cursor);
        }
		return pedidos;
	}
	
	/**
	 * Método reponsável por, na base local, carregar um pedido.
	 * @param idPedido
	 * 		Conténdo o identificador do pedido.
	 * @return objeto do tipo <code>Pedido</code>
	 */
	public Pedido carregar(int idPedido){
		Cursor cursor = null;
		try{
			cursor = 
				rawQuery(PedidoEntry.TABLE_NAME, null, PedidoEntry.COLUMN_NAME_ID + " = ?", 
						new String[]{String.valueOf(idPedido)});
			
			if(cursor.moveToNext()){
				return montarPedido(cursor);
			}
		}finally{
			fecharObjetos(cursor);
		}
		return null;
	}

	/**
	 * Maps columns 0 to 28 by position, so the cursor must list the Pedido columns in exactly this
	 * order. Adding or reordering table columns shifts every later index.
	 */
	private Pedido montarPedido(Cursor cursor) {
		Pedido pedido = new Pedido();

		pedido.setCodigo(cursor.getInt(0));
		pedido.setCodigoCliente(cursor.getInt(1));
		pedido.setDataPedido(getDate(cursor, 2));
		pedido.setCodigoNaturezaOperacao(cursor.getInt(3));
		pedido.setCodigoFormaPagamento(cursor.getInt(4));
		pedido.setValorTotal(getBigDecimal(cursor, 5));
		pedido.setValorCheioTotal(getBigDecimal(cursor, 6));
		pedido.setValorDesconto(getBigDecimal(cursor, 7));
		pedido.setDataAgendamento(getDate(cursor, 8));
		pedido.setDataEmissao(getDate(cursor, 9));
		pedido.setValorAdicionalFinanceiro(getBigDecimal(cursor, 10));
		pedido.setFatorAdicionalFinanceiro(getBigDecimal(cursor, 11));
		pedido.setAceiteIncrementoPrazo(getBoolean(cursor, 12));
		pedido.setCodigoIncrementoPrazo(getInteger(cursor, 13));
		pedido.setQuantidadeDiaIncrementoPrazo(getInteger(cursor, 14));
		
		// Tratamento para quando for nulo, para não gerar um erro indevido.
		Integer codigoTipoPedidoCreditoAntecipado = getInteger(cursor, 15);
		// A NULL parameter column leaves the credit-antecipado type unset instead of passing null
		// to getByCodigo.
		if(codigoTipoPedidoCreditoAntecipado != null){
			pedido.setTipoPedidoCreditoAntecipado(TipoPedidoCreditoAntecipado.getByCodigo(codigoTipoPedidoCreditoAntecipado));
		}
		
		pedido.setCodigoGrupoProdutoVenda(getInteger(cursor, 16));
		pedido.setCodigoFormaPagamentoVasilhame(getInteger(cursor, 17));
		pedido.setFatorAdicionalFinanceiroVasilhame(getBigDecimal(cursor, 18));
		pedido.setCodigoMotivador(getInteger(cursor, 19));
		pedido.setCodigoAssociacao(getInteger(cursor, 20));
		pedido.setJustificativaBonificacao(getString(cursor, 21));
		pedido.setVencimentoIncrementoPrazo(getDate(cursor, 22));
		pedido.setCriticaSugerida(getBoolean(cursor, 23));
		pedido.setPedidoPriorizadoReservado(getString(cursor, 24));
		pedido.setForaRota(getBoolean(cursor, 25));
		pedido.setPedidoExcecao(getBoolean(cursor, 26));
		pedido.setDescontoHabilitadoForaRota(getBoolean(cursor, 27));
		pedido.setDescontoHabilitado(getBoolean(cursor, 28));

		return pedido;
	}
	
	/**
	 * Método responsável por, na base local, carregar uma lista de resumo de pedidos do cliente.
	 * @param codigoCliente
	 * 		conténdo o identidicador do PDV.
	 * @return lista de objetos <code>PedidoResumo</code>
	 */
	public List<PedidoResumo> carregarPedidosResumoCliente(int codigoCliente) {

		List<PedidoResumo> pedidosResumo = new ArrayList<PedidoResumo>();

		Cursor cursor = null;
		try {
			cursor = rawQuery(
					QUERY_CARREGAR_PEDIDOS_RESUMO,
					new String[] { String.valueOf(codigoCliente) });

			// Rows arrive ordered by DataPedido ascending. The client code is taken from the
			// argument because the query does not select it.
			while (cursor.moveToNext()) {
				PedidoResumo pedidoResumo = new PedidoResumo();
				pedidoResumo.setCodigoCliente(codigoCliente);
				pedidoResumo.setId(getInteger(cursor, 0));
				pedidoResumo.setValorCheioTotal(getBigDecimal(cursor, 1));
				pedidoResumo.setValorDesconto(getBigDecimal(cursor, 2));
				pedidoResumo.setValorTotal(getBigDecimal(cursor, 3));
				pedidoResumo.setDataPedido(getDate(cursor, 4));
				pedidoResumo.setDataAgendamento(getDate(cursor, 5));
				
				// Tratamento para quando for nulo, para não gerar um erro indevido.
				Integer codigoTipoPedidoCreditoAntecipado = getInteger(cursor, 6);
				// Same null guard as in montarPedido, so that getByCodigo is called only with a
				// stored code.
				if(codigoTipoPedidoCreditoAntecipado != null){
					pedidoResumo.setTipoPedidoCreditoAntecipado(TipoPedidoCreditoAntecipado.getByCodigo(codigoTipoPedidoCreditoAntecipado));
				}
				pedidoResumo.setDescricaoNaturezaOperacao(getString(cursor, 7));

				pedidosResumo.add(pedidoResumo);
			}

		} finally {
			fecharObjetos(cursor);
		}

		return pedidosResumo;
	}

	/**
	 * Método responsável por, na base local, excluir um pedido.
	 * @param codigoPedido
	 * 		Conténdo o identificador do pedido.
	 * @return quantidade de registro excluídos.
	 */
	public int excluir(int codigoPedido) {
		// Returns the number of rows removed, which is 0 when no order has that _id.
		return delete(PedidoEntry.TABLE_NAME, PedidoEntry.COLUMN_NAME_ID + " = ?",
				new String[] { String.valueOf(codigoPedido) });
	}


	/**
	 * Método responsável por, na base local, carregar uma lista de pedidos com créditos antecipados conforme os parâmetros.
	 * @param codigoCliente
	 * 		Conténdo o identidicador do PDV.
	 * @param codigoGrupoProdutoVenda
	 * 		Conténdo o identidicador do grupo de produto.
	 * @return lista de objetos <code>Pedidos</code>
	 */
	public List<Pedido> carregarCreditoAntecipadoDoCliente(int codigoCliente,
			int codigoGrupoProdutoVenda) {

		Cursor cursor = null;
		List<Pedido> pedidos;
        
        // Nine arguments in placeholder order: the client, the product group, and then the seven
        // credit-antecipado type codes for the IN list.
        String[] selectionArgs = { 
        		String.valueOf(codigoCliente),
        		String.valueOf(codigoGrupoProdutoVenda),
        		String.valueOf(TipoPedidoCreditoAntecipado.VENDA.getCodigo()),
        		String.valueOf(TipoPedidoCreditoAntecipado.CA_ADESAO.getCodigo()),
        		String.valueOf(TipoPedidoCreditoAntecipado.CAOE_ADESAO.getCodigo()),
        		String.valueOf(TipoPedidoCreditoAntecipado.CA_AJUSTE.getCodigo()),
        		String.valueOf(TipoPedidoCreditoAntecipado.CAOE_AJUSTE.getCodigo()),
        		String.valueOf(TipoPedidoCreditoAntecipado.CA_COBRANCA.getCodigo()),
        		String.valueOf(TipoPedidoCreditoAntecipado.CAOE_COBRANCA.getCodigo())
        };

		try {
			cursor = rawQuery(PedidoEntry.TABLE_NAME, null, 
					PedidoEntry.COLUMN_NAME_CODIGO_CLIENTE + " = ? AND " + 
					PedidoEntry.COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA +" = ? AND " + 
					PedidoEntry.COLUMN_NAME_CODIGO_PARAMETRO_PEDIDO_CREDITO_ANTECIPADO + " IN ( ?, ?, ?, ?, ?, ?, ?)", 
					selectionArgs);

			fecharObjetos(cursor);
			pedidos = new ArrayList<Pedido>();
			
			// Orders by _id and maps each full row through montarPedido, so the result is a list
			// of complete Pedido objects in insertion-id order.
			cursor = rawQuery(PedidoEntry.TABLE_NAME, null, 
					PedidoEntry.COLUMN_NAME_CODIGO_CLIENTE + " = ? AND " + 
					PedidoEntry.COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA +" = ? AND " + 
					PedidoEntry.COLUMN_NAME_CODIGO_PARAMETRO_PEDIDO_CREDITO_ANTECIPADO + " IN ( ?, ?, ?, ?, ?, ?, ?)", 
					selectionArgs, "  ORDER BY " + PedidoEntry.COLUMN_NAME_ID);

			while (cursor.moveToNext()) {
				Pedido pedido = montarPedido(cursor);
				pedidos.add(pedido);
			}
		} finally {
			fecharObjetos(cursor);
		}

		return pedidos;
	}
	
	
	/**
	 * Returns only the clause tail from FROM onward. The seven type codes are inlined as literals,
	 * and two ? placeholders are left for the client and the product group.
	 */
	private String getQueryCarregarCreditoAntecipadoDoCliente(int codigoCliente, int codicoGrupoProdutoVenda){
		return
				" FROM " + PedidoEntry.TABLE_NAME  +
				" WHERE CodigoCliente=? " +
				"   AND " + PedidoEntry.COLUMN_NAME_CODIGO_GRUPO_PRODUTO_VENDA + "=? " +
				"   AND " + PedidoEntry.COLUMN_NAME_CODIGO_PARAMETRO_PEDIDO_CREDITO_ANTECIPADO + " IN (" +
				"   " + TipoPedidoCreditoAntecipado.VENDA.getCodigo()+", " +
				TipoPedidoCreditoAntecipado.CA_ADESAO.getCodigo()+", " +
				TipoPedidoCreditoAntecipado.CAOE_ADESAO.getCodigo()+", " +
				TipoPedidoCreditoAntecipado.CA_AJUSTE.getCodigo()+", " +
				TipoPedidoCreditoAntecipado.CAOE_AJUSTE.getCodigo()+", " +
				TipoPedidoCreditoAntecipado.CA_COBRANCA.getCodigo()+", " +
				TipoPedidoCreditoAntecipado.CAOE_COBRANCA.getCodigo()+" ) " +
				" ORDER BY _id ";
	}

}

/*
 * Builds a ContentValues row from a PedidoAgendadoExcluido and inserts it into the
 * PedidoAgExcluido table through the inherited insert helper. The two dates are stored as epoch
 * milliseconds.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;

import br.com.tortara.vendas.migracao.model.PedidoAgendadoExcluido;

/**
 * Classe que manipula dados no SQLite referente à tabela PedidoAgExcluido.
 */
public class PedidoAgendadoExcluidoDao extends BaseDaoImpl
{

    public static final String TABLE_NAME = "PedidoAgExcluido";
    
    public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
    public static final String COLUMN_NAME_CODIGO_PEDIDO = "CodigoPedido";
    public static final String COLUMN_NAME_DATA_ENTREGA = "DataEntrega";
    public static final String COLUMN_NAME_DATA_CRAICAO = "DataCriacao";
    
    public void inserir(PedidoAgendadoExcluido pedidoExcluido){
    	ContentValues values = new ContentValues();
    	
    	values.put(COLUMN_NAME_CODIGO_CLIENTE, pedidoExcluido.getCodigoCliente());
    	values.put(COLUMN_NAME_CODIGO_PEDIDO, pedidoExcluido.getCodigoPedido());
    	// Both dates go through getTime(), so getDataEntrega() and getDataCriacao() must be
    	// non-null or this throws before anything is inserted.
    	values.put(COLUMN_NAME_DATA_ENTREGA, pedidoExcluido.getDataEntrega().getTime());
    	values.put(COLUMN_NAME_DATA_CRAICAO, pedidoExcluido.getDataCriacao().getTime());
    	
    	insert(TABLE_NAME, values);
    }

}

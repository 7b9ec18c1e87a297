package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Escolhas do usuário no dia para o pedido (primeiro pedido do dia, primeiro
 * pedido agendado, etc)
 */
public class PedidoDiaCliente
{
	private boolean primeiroPedido;
	private boolean primeiroPedidoAgendado;
	private int codigoPedido;

	/**
	 * Indica se o pedido é primeiro pedido do dia
	 */
	public boolean getPrimeiroPedido()
	{
		return primeiroPedido;
	}

	/**
	 * Altera se o pedido é o primeiro do dia
	 *
	 */
	public void setPrimeiroPedido(boolean primeiroPedido)
	{
		this.primeiroPedido = primeiroPedido;
	}

	/**
	 * Indica se o pedido é primeiro pedido agendado
	 */
	public boolean isPrimeiroPedidoAgendado()
	{
		return primeiroPedidoAgendado;
	}

	/**
	 * Altera se o pedido é primeiro pedido agendado
	 *
	 */
	public void setPrimeiroPedidoAgendado(boolean primeiroPedidoAgendado)
	{
		this.primeiroPedidoAgendado = primeiroPedidoAgendado;
	}

	/**
	 * Código do pedido
	 */
	public int getCodigoPedido()
	{
		return codigoPedido;
	}

	/**
	 * Altera o codigo do pedido
	 *
	 */
	public void setCodigoPedido(int codigoPedido)
	{
		this.codigoPedido = codigoPedido;
	}

	/**
	 * Converte o item para JSON
	 *
	 */
	public JSONObject toJson()
	{
		// Only the two flags are written here; codigoPedido is left out, unlike the list version
		// below. A JSONException is logged, and whatever was put before the failure is still
		// returned.
		JSONObject result = new JSONObject();
		try
		{
			result.put("primeiroPedido", this.primeiroPedido);
			result.put("primeiroPedidoAgendado", this.primeiroPedidoAgendado);
		}
		catch (JSONException e)
		{
			Log.e("App-Vendas", "Erro convertendo pedido dia cliente para JSON: "
					+ e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Converte a lista inteira para JSON
	 *
	 */
	public static JSONArray toJson(List<PedidoDiaCliente> pedidos) throws JSONException
	{
		// When CollectionUtils.isNotEmpty rejects the list, an empty array is returned instead of
		// failing.
		JSONArray result = new JSONArray();
		if (CollectionUtils.isNotEmpty(pedidos))
		{
			for (PedidoDiaCliente pedidoDia : pedidos)
			{
				// Each entry carries codigoPedido as well as both flags. A JSONException is passed
				// to the caller, not logged.
				JSONObject pedido = new JSONObject();
				pedido.put("primeiroPedido", pedidoDia.primeiroPedido);
				pedido.put("codigoPedido", pedidoDia.codigoPedido);
				pedido.put("primeiroPedidoAgendado", pedidoDia.primeiroPedidoAgendado);

				result.put(pedido);
			}
		}

		return result;
	}
}

/*
 * Loads the sales combos offered to a client, the products inside a combo, and the substitute
 * products a flexible combo item can be swapped for. All queries run through rawQuery from
 * BaseDaoImpl, and each cursor is closed in a finally block. listarPeloCliente picks combos that
 * are valid on a given day and sums the quantities already ordered for them. listarProdutosDoCombo
 * reads each combo item together with its operation nature and a flag that marks products with a
 * suggested value for the client. The substitute listing leaves out products in the client's
 * exception table, which listarTodasExcecoes also returns on its own.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoComboProduto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComboDao extends BaseDaoImpl {

	/**
	 * Used only to map substitute-product rows, so the column list in
	 * listarProdutosSubstitutosPorCliente must match what carregarProduto reads.
	 */
	private ProdutoDao								produtoDao					= new ProdutoDao();
	/**
	 * Has no WHERE clause, so callers append their own filter. The sugerido subquery holds the
	 * first placeholder, so the client code must be bound before any placeholder the caller adds.
	 */
	private static final String	SELECT_INFORMACOES_PRODUTO_COMBO	= " SELECT " + "  p._id, " + "  p.DescricaoReduzida, " + "  cp.Quantidade, " + "  cp.Preco, " + "  p.PrecoCheio, " + "  p.QuantidadeUnidade, " + "  cp.Flexivel, " + "  cp.CodigoNaturezaOperacao, " + "  no.Descricao, "
			+ "  no.IndicadorVolume, " + "  no.IndicadorFaturamento, " + "  no.IndicadorAluguel, " + "  (SELECT COUNT(1) > 0 FROM  ClienteProdutoValorSugerido cv WHERE cv.CodigoProduto = cp.CodigoProduto AND cv.CodigoCliente = ?) AS sugerido, "
			+ "  p.Volume" + " FROM  " + "  ComboProduto cp INNER JOIN Produto p ON " + "  p._id = cp.CodigoProduto INNER JOIN NaturezaOperacao no ON " + "  no._id = cp.CodigoNaturezaOperacao";

	public List<Combo> listarPeloCliente(int codigoCliente, Date dataFiltro) {
		Cursor cursor = null;
		List<Combo> combos = null;
		try {
			combos = new ArrayList<Combo>();
			Calendar hoje = Calendar.getInstance();
			// Truncates the filter date to local midnight. For example, a dataFiltro at 14:30
			// becomes 00:00 of the same day, so a combo whose validity starts at that midnight
			// still satisfies DtinicioVigencia <= day.
			hoje.setTime(dataFiltro);
			hoje.set(java.util.Calendar.HOUR_OF_DAY, 0);
			hoje.set(java.util.Calendar.MINUTE, 0);
			hoje.set(java.util.Calendar.SECOND, 0);
			hoje.set(java.util.Calendar.MILLISECOND, 0);

			long diaAtual = hoje.getTime().getTime();
			// Placeholders are bound in this order: client in the Pedido join, the day twice for
			// the validity window, the client again, and the NORMAL combo type. SUM(ip.Quantidade)
			// adds the quantities from all of the client's order items for the combo, and GROUP BY
			// gives one row per combo. Results list the largest minimum quantity first, with ties
			// broken by ascending id.
			cursor = rawQuery(
					" SELECT  " + "  cb._id, " + "  cb.Descricao, " + "  cb.Preco, " + "  cb.QuantidadeMinima, " + "  cc.QuantidadeFlexivel, " + "  cpv.Volume,  " + "  cb.DtInicioVigencia,  " + "  cb.DtFimVigencia,  " + "  SUM(ip.Quantidade) "
							+ "FROM Combo cb INNER JOIN ClienteCombo cc ON " + "  cc.CodigoCombo = cb._id LEFT JOIN ClienteProdutoVolume cpv ON " + " cpv.CodigoCliente = cc.CodigoCliente " + " AND cpv.CodigoCombo = cc.CodigoCombo "
							+ " LEFT JOIN Pedido p " + "       ON p.CodigoCliente = ? " + " LEFT JOIN ItemPedido ip " + "       ON ip.CodigoPedido = p._id " + "       AND cc.CodigoCombo = ip.CodigoCombo "
							+ "WHERE " + " (cb.DtinicioVigencia <= ? AND cb.DtFimVigencia >= ?) " + " AND cc.CodigoCliente = ? " + " AND TipoCombo = ? "
							+ "GROUP BY cb._id " + " ORDER BY " + " cb.QuantidadeMinima DESC, " + " cb._id ASC", new String[] { Integer.toString(codigoCliente), Long.toString(diaAtual), Long.toString(diaAtual), Integer.toString(codigoCliente),
							Integer.toString(TipoComboProduto.NORMAL.getCodigo()) });
			while (cursor.moveToNext()) {
				combos.add(preencherInformacoesCombo(cursor));
			}
		} finally {
			fecharObjetos(cursor);
		}
		return combos;
	}

	/**
	 * Column indexes follow the SELECT in listarPeloCliente. Quantity, volume and validity dates
	 * use the nullable getters because the LEFT JOINs and SUM can yield null.
	 */
	private Combo preencherInformacoesCombo(Cursor cursor) {
		Combo combo = new Combo(cursor.getInt(0));
		combo.setDescricao(cursor.getString(1));
		combo.setPreco(getBigDecimal(cursor, 2));
		combo.setQuantidadeMinima(cursor.getInt(3));
		combo.setQuantidadeFlexivel(getBoolean(cursor, 4));
		combo.setVolumeMaximo(getInteger(cursor, 5));
		combo.setDataInicioVigencia(getLong(cursor, 6));
		combo.setDataFimVigencia(getLong(cursor, 7));
		combo.setQuantidadePedido(getInteger(cursor, 8));
		return combo;
	}

	public List<ProdutoCombo> listarProdutosDoCombo(int codigoCombo, int codigoCliente) {
		Cursor cursor = null;
		List<ProdutoCombo> produtos;
		try {

			// The client code is bound first, for the sugerido subquery, and the combo code
			// second, for the appended WHERE clause. Swapping them would filter the wrong values.
			cursor = rawQuery(SELECT_INFORMACOES_PRODUTO_COMBO + " WHERE  cp.CodigoCombo = ?", new String[] { Integer.toString(codigoCliente), Integer.toString(codigoCombo) });
			produtos = new ArrayList<ProdutoCombo>();
			while (cursor.moveToNext()) {
				produtos.add(preencherProdutoCombo(cursor));
			}
		} finally {
			fecharObjetos(cursor);
		}
		return produtos;
	}

	private ProdutoCombo preencherProdutoCombo(Cursor cursor) {
		ProdutoCombo produtoCombo = new ProdutoCombo(cursor.getInt(0));
		produtoCombo.setDescricaoReduzida(cursor.getString(1));
		produtoCombo.setQuantidade(cursor.getInt(2));
		produtoCombo.setValor(getBigDecimal(cursor, 3));
		produtoCombo.setValorCheio(getBigDecimal(cursor, 4));
		// A non-zero combo price replaces the product's full price. For example, with Preco 5.00
		// and PrecoCheio 6.00 both become 5.00, while with Preco 0 the full price stays 6.00.
		// compareTo also treats 0.00 as zero.
		if (produtoCombo.getValor().compareTo(BigDecimal.ZERO) != 0) {
			produtoCombo.setValorCheio(produtoCombo.getValor());
		}
		produtoCombo.setQuantidadeUnidade(cursor.getInt(5));
		produtoCombo.setItemFlexivel(getBoolean(cursor, 6));
		NaturezaOperacao natureza = new NaturezaOperacao();
		natureza.setCodigo(cursor.getInt(7));
		natureza.setDescricao(cursor.getString(8));
		natureza.setVolume(getBoolean(cursor, 9));
		natureza.setFaturamento(getBoolean(cursor, 10));
		natureza.setAluguel(getBoolean(cursor, 11));
		produtoCombo.setNaturezaOperacao(natureza);
		produtoCombo.setSugerido(getBoolean(cursor, 12));
		produtoCombo.setVolume(getBigDecimal(cursor, 13));
		return produtoCombo;
	}

	/**
	 * Each exception becomes a Produto that holds only its code.
	 */
	public List<Produto> listarTodasExcecoes(int codigoCliente) {
		List<Produto> excecoes = new ArrayList<Produto>();
		Cursor cursor = null;
		try {
			cursor = rawQuery("SELECT " + " CodigoProduto " + " FROM ExcecaoProdutoPdv e " + " WHERE CodigoCliente = ? ", new String[] { Integer.toString(codigoCliente) });
			while (cursor.moveToNext()) {
				excecoes.add(new Produto(getInteger(cursor, 0).intValue()));
			}
		} finally {
			fecharObjetos(cursor);
		}
		return excecoes;
	}

	public List<Produto> listarProdutosSubstitutosPorCliente(int codigoCombo, int codigoProduto, int codigoCliente) {
		Cursor cursor = null;
		List<Produto> produtos;
		try {
			StringBuilder sql = new StringBuilder();
			// EXCEPT removes any substitute that appears in the client's ExcecaoProdutoPdv rows.
			// Both SELECTs must keep the same columns in the same order for the subtraction to
			// match rows, and SQLite's EXCEPT also drops duplicate rows.
			sql.append(" SELECT p._id, p.DescricaoReduzida, p.FatorUnidade , p.PrecoCheio, p.QuantidadeUnidade, p.Inteira,")
					.append(" p.Volume, p.IndicadorPermiteVendaVasilhame , p.CodigoGarrafeira, p.CodigoVasilhame, p.CodigoEmbalagem, p.CodigoTipoProduto")
					.append(" FROM Produto p JOIN ComboProdutoFlexivel cpf ON ").append("  cpf.CodigoProdutoTroca = p._id WHERE ").append(
							"  cpf.CodigoCombo = ? ").append("  AND cpf.CodigoProduto = ? ").append("  EXCEPT").append(
							" SELECT p._id, p.DescricaoReduzida, p.FatorUnidade , p.PrecoCheio, p.QuantidadeUnidade, p.Inteira,")
					.append(" p.Volume, p.IndicadorPermiteVendaVasilhame , p.CodigoGarrafeira, p.CodigoVasilhame, p.CodigoEmbalagem, p.CodigoTipoProduto")
					.append(" FROM Produto p JOIN ExcecaoProdutoPdv exc").append("  ON ").append("     exc.CodigoProduto = p._id ").append(" AND exc.CodigoCliente = ?");
			// The order follows the placeholders: combo, original product, then the client for the
			// exception half.
			String[] argumentos = new String[] { Integer.toString(codigoCombo), Integer.toString(codigoProduto), Integer.toString(codigoCliente) };
			cursor = rawQuery(sql.toString(), argumentos);

			produtos = new ArrayList<Produto>();
			while (cursor.moveToNext()) {
				produtos.add(produtoDao.carregarProduto(cursor, false));
			}
		} finally {
			fecharObjetos(cursor);
		}
		return produtos;
	}
}

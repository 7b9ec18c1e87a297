/*
 * Loads price data for one customer and product from local tables: action-coverage and per-PDV
 * price bands, segment, focus, planned, adhesion, full and punctual prices, and adhesion-focus
 * records. Each public loader takes its SQL from a private getQuery method, runs it through
 * rawQuery with the codes as string parameters and closes the cursor with fecharObjetos in
 * finally. Band loaders compute each price as the row's Valor times the product's FatorUnidade.
 * The action-coverage and PDV loaders both test a validity window against the getDataRota date
 * from Session, with its time removed. Only carregarPrecoAcaoCobertura merges its bands, through
 * adicionarFaixa.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.AdesaoFoco;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrecoDao extends BaseDaoImpl {

    /**
     * Returns the customer's action-coverage bands for the product, valid on the date, cheapest
     * first. Reading stops at the first row whose SaldoAcaoCob is below 1 and returns what was
     * collected so far, so a zero balance on the first row gives an empty list. Each band carries
     * sigla ACAO_COBERTURA and the balance as saldo disponível.
     */
    @SuppressWarnings("unchecked")
    public List<Preco> carregarPrecoAcaoCobertura(int codigoCliente, int codigoProduto) {
        List<Preco> precos = new ArrayList<Preco>();

        // The time is cleared and the same millisecond value fills both date placeholders,
        // InicioVigencia <= ? and FimVigencia >= ?.
        Date data = Data.removerHorario(Session.getConfiguracaoSistema().getDataRota());

        Cursor cursor = null;

        try {
            cursor = rawQuery(getQueryAcaoCobertura(), new String[] {
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto),
                    String.valueOf(data.getTime()),
                    String.valueOf(data.getTime())
            });

            while (cursor.moveToNext()) {
                int quantidade = cursor.getInt(0);

                if (quantidade < 1) {
                    return precos;
                }

                // Example: Valor 2.50 and FatorUnidade 12 give a band price of 30.00.
                BigDecimal preco = getBigDecimal(cursor, 1).multiply(getBigDecimal(cursor, 2));
                int minimo = cursor.getInt(3);
                int maximo = cursor.getInt(4);
                int codigoFaixa = cursor.getInt(5);

                Preco preco1 = new Preco(codigoFaixa);
                preco1.setValor(preco);
                preco1.setSigla(TipoPreco.ACAO_COBERTURA.getSigla());
                preco1.setMinimo(minimo);
                preco1.setMaximo(maximo);
                preco1.setSaldoDisponivel(quantidade);
                // indexOf finds an existing band equal to this one under Preco.equals, or returns
                // -1 when there is none.
                boolean adicionado = adicionarFaixa(precos, precos.indexOf(preco1), preco1);
                if (!adicionado) {
                    // A rejected band is relabelled PRECO_POR_PDV and offered once more. The
                    // result of that second try is ignored, so the band may still be left out.
                    preco1.setSigla(TipoPreco.PRECO_POR_PDV.getSigla());
                    adicionarFaixa(precos, precos.indexOf(preco1), preco1);
                }
            }

        } finally {
            fecharObjetos(cursor);
        }

        return precos;
    }

    /**
     * Merges a band into the list and reports whether it was kept. With index -1 the band is
     * simply appended. Otherwise it is rejected when both bands have a positive codigoFaixa and
     * the codes differ. When min and max match and the existing value is higher, the existing band
     * is removed and the new one goes to the end. In every other case the band is added only if
     * both its min and its max differ from the matched band and the list does not already contain
     * it.
     */
    private boolean adicionarFaixa(List<Preco> precos, int index, Preco preco) {
        if (index == -1) {
            precos.add(preco);
        } else {
            Preco precoExistente = precos.get(index);
            if (preco.getCodigoFaixa() > 0 && precoExistente.getCodigoFaixa() > 0 && precoExistente.getCodigoFaixa() !=
                    preco.getCodigoFaixa()) {
                return false;
            }
            // Example: when indexOf matched a 1-10 band at 5.00 with the same code, a new 1-10
            // band at 4.00 replaces it, while one at 6.00 reaches the else branch and is rejected
            // because its min equals the existing one.
            if (precoExistente.getMinimo() == preco.getMinimo() && precoExistente.getMaximo() ==
                    preco.getMaximo() && precoExistente.getValor().compareTo(preco.getValor()) > 0) {
                precos.remove(index);
                precos.add(preco);

            } else {
                // The flag is set on the new band even when the branch below then rejects it.
                preco.setValidarValorEquals(true);
                if (precoExistente.getMinimo() != preco.getMinimo() && precoExistente.getMaximo() != preco
                        .getMaximo() && !precos.contains(preco)) {
                    precos.add(preco);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Columns 0-5 are SaldoAcaoCob, Valor, FatorUnidade, QuantidadeMinima, QuantidadeMaxima and
     * Codigo, matching the indexes read in carregarPrecoAcaoCobertura. The inner JOIN on
     * CriticaSaldoAcaoCob returns nothing when there is no balance row in the window. Ascending
     * Valor makes the cheapest bands reach adicionarFaixa first.
     */
    private String getQueryAcaoCobertura() {
        return new StringBuilder()
                .append("SELECT DISTINCT")
                .append("    cp.SaldoAcaoCob,")
                .append("    fpp.Valor,")
                .append("    p.FatorUnidade,")
                .append("    fpp.QuantidadeMinima,")
                .append("    fpp.QuantidadeMaxima,")
                .append("    fpp.Codigo")
                .append("    FROM FaixaPrecoCliente fpp")
                .append("    JOIN PrecoCliente pc")
                .append("    ON pc.CodigoFaixaPrecoCliente = fpp.Codigo")
                .append("    JOIN Produto p")
                .append("    ON p._id = pc.CodigoProduto")
                .append("    JOIN CriticaSaldoAcaoCob cp")
                .append("    ON ( cp.CodCliente = pc.CodigoCliente AND cp.CodProduto = pc.CodigoProduto )")
                .append("    WHERE pc.CodigoCliente = ?")
                .append("    AND pc.CodigoProduto = ?")
                .append("    AND cp.InicioVigencia <= ?")
                .append("    AND cp.FimVigencia >= ?")
                .append("    ORDER BY fpp.Valor ASC")
                .toString();
    }

    /**
     * Returns the product's bands for the customer as PRECO_POR_PDV, cheapest first, each added as
     * read with no merging and no saldo. While a positive CriticaSaldoAcaoCob balance is in force
     * on the date, the NOT EXISTS clause returns no rows, and the bands come from
     * carregarPrecoAcaoCobertura instead.
     */
    @SuppressWarnings("unchecked")
    public List<Preco> carregarPrecoPorPdv(int codigoCliente, int codigoProduto) {
        List<Preco> precos = new ArrayList<Preco>();

        Date data = Data.removerHorario(Session.getConfiguracaoSistema().getDataRota());

        Cursor cursor = null;

        try {
            // The parameter order follows the placeholders: customer and product, then the date
            // twice inside NOT EXISTS.
            cursor = rawQuery(getQueryPrecoPdv(), new String[] {
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto),
                    String.valueOf(data.getTime()),
                    String.valueOf(data.getTime())
            });

            while (cursor.moveToNext()) {
                // Indexes start one lower than in the action-coverage query because there is no
                // balance column: 0 Valor, 1 FatorUnidade, 2 and 3 the limits, 4 Codigo.
                BigDecimal preco = getBigDecimal(cursor, 0).multiply(getBigDecimal(cursor, 1));
                int minimo = cursor.getInt(2);
                int maximo = cursor.getInt(3);
                int codigoFaixa = cursor.getInt(4);

                Preco preco1 = new Preco(codigoFaixa);
                preco1.setValor(preco);
                preco1.setSigla(TipoPreco.PRECO_POR_PDV.getSigla());
                preco1.setMinimo(minimo);
                preco1.setMaximo(maximo);
                precos.add(preco1);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return precos;
    }

    private String getQueryPrecoPdv() {
        return new StringBuilder()
                .append("SELECT DISTINCT")
                .append("    fpp.Valor,")
                .append("    p.FatorUnidade,")
                .append("    fpp.QuantidadeMinima,")
                .append("    fpp.QuantidadeMaxima,")
                .append("    fpp.Codigo")
                .append("    FROM FaixaPrecoCliente fpp")
                .append("    JOIN PrecoCliente pc")
                .append("    ON pc.CodigoFaixaPrecoCliente = fpp.Codigo")
                .append("    JOIN Produto p")
                .append("    ON p._id = pc.CodigoProduto")
                .append("    WHERE pc.CodigoCliente = ?")
                .append("    AND pc.CodigoProduto = ?")
                .append("    AND NOT EXISTS(SELECT CP.CodProduto from CriticaSaldoAcaoCob cp")
                .append("    WHERE cp.CodCliente = pc.CodigoCliente AND cp.CodProduto = pc.CodigoProduto AND cp.SaldoAcaoCob > 0")
                .append("    AND cp.InicioVigencia <= ?")
                .append("    AND cp.FimVigencia >= ?)")
                .append("    ORDER BY fpp.Valor ASC")
                .toString();
    }

    /**
     * Returns the AdesaoFoco row for the customer and product only when its DataAdesao is set.
     * Otherwise it returns null, and only the first matching row is read.
     */
    public AdesaoFoco carregaPrecoProdutoAderido(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(getQueryAderido(), new String[] {
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto)
            });

            if (!cursor.moveToNext()) {
                return null;
            }
            return preencheAdesaoFoco(cursor);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Indexes 0-15 follow the column list in getQueryDefaultAdesao, so adding or moving a column
     * there shifts every index here.
     */
    private AdesaoFoco preencheAdesaoFoco(Cursor cursor) {
        AdesaoFoco adesaoFoco = new AdesaoFoco();
        adesaoFoco.setCodigoCliente(cursor.getInt(0));
        adesaoFoco.setCodigoTabelaFoco(cursor.getInt(1));
        adesaoFoco.setEmbalagem(cursor.getInt(2));
        adesaoFoco.setCodigoProduto(cursor.getInt(3));
        adesaoFoco.setVolMedio(cursor.getInt(4));
        adesaoFoco.setTtcMeta(getBigDecimal(cursor, 5));
        adesaoFoco.setTtvPolitica(getBigDecimal(cursor, 6));
        adesaoFoco.setMbv(cursor.getInt(7));
        adesaoFoco.setIndiponivel(getDate(cursor, 8));
        adesaoFoco.setMostraFluxo(getBoolean(cursor, 9));
        adesaoFoco.setCodigoTabelaPromax(getInteger(cursor, 10));
        adesaoFoco.setTtcColeta(getBigDecimal(cursor, 11));
        adesaoFoco.setDataAdesao(getDate(cursor, 12));
        adesaoFoco.setValorMinimoResposta(getBigDecimal(cursor, 13));
        adesaoFoco.setValorMaximoResposta(getBigDecimal(cursor, 14));
        adesaoFoco.setCodigoTipoProduto(getInteger(cursor, 15));
        return adesaoFoco;
    }

    /**
     * The WHERE text is appended right after FROM AdesaoFoco; the leading spaces in each fragment
     * keep the SQL tokens apart.
     */
    private String getQueryAderido() {
        return new StringBuilder()
                .append(getQueryDefaultAdesao())
                .append("    WHERE CodigoCliente = ?")
                .append("    AND CodigoProduto = ?")
                .append("    AND DataAdesao IS NOT NULL")
                .toString();
    }

    private String getQueryDefaultAdesao() {
        return new StringBuilder()
                .append("SELECT")
                .append("    CodigoCliente,")
                .append("    CodigoTabelaFoco,")
                .append("    Embalagem,")
                .append("    CodigoProduto,")
                .append("    VolMedio,")
                .append("    TTCMeta,")
                .append("    TTVPolitica,")
                .append("    MBV,")
                .append("    Indisponivel,")
                .append("    MostraFluxo,")
                .append("    CodigoTabPromax,")
                .append("    TTCColeta,")
                .append("    DataAdesao,")
                .append("    ValorMinimoResposta,")
                .append("    ValorMaximoResposta,")
                .append("    CodigoTipoProduto ")
                .append("    FROM AdesaoFoco")
                .toString();
    }

    /**
     * Returns the segment price rows labelled MINIMO_ESCALONADO, each with value times
     * FatorUnidade, its limits, price code, table name and CodigoTabPromax. Column 2, p._id, is
     * selected but not read.
     */
    @SuppressWarnings("unchecked")
    public List<Preco> carregarPrecoSegmento(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(getQueryPrecoSegmento(), new String[] {
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto)
            });

            List<Preco> precos = new ArrayList<Preco>();
            while (cursor.moveToNext()) {
                BigDecimal preco = getBigDecimal(cursor, 0).multiply(getBigDecimal(cursor, 1));
                int minimo = getInteger(cursor, 3);
                int maximo = getInteger(cursor, 4);
                int codigoPreco = getInteger(cursor, 5);
                String nomeTabela = getString(cursor, 6);
                int codTabelaPromax = getInteger(cursor, 7);
                precos.add(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla(), preco, minimo, maximo, codigoPreco, nomeTabela, codTabelaPromax));
            }

            return precos;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * The subquery picks one PrecoSegmento row per product: the row for the customer's segment if
     * there is one, otherwise a row with null CodigoSegmento. This works because SQLite sorts
     * NULLs last under DESC, and LIMIT 1 keeps the first row. Carga is joined without ON, so only
     * ClienteSegmento rows whose CodigoTipoProduto appears in Carga take part.
     */
    private String getQueryPrecoSegmento() {
        return new StringBuilder()
                .append("SELECT")
                .append("    pr.Valor,")
                .append("    p.FatorUnidade,")
                .append("    p._id,")
                .append("    pr.Minimo,")
                .append("    pr.Maximo,")
                .append("    pr.Codigo,")
                .append("    pr.NmTabela,")
                .append("    pr.CodigoTabPromax")
                .append("    FROM Produto p")
                .append("    JOIN Carga c")
                .append("    JOIN ClienteSegmento cs ON")
                .append("    cs.CodigoTipoProduto IS NOT NULL")
                .append("    AND cs.CodigoTipoProduto = c.CodigoTipoProduto")
                .append("    JOIN PrecoSegmento ps")
                .append("    ON ps._id = (SELECT ps2._id")
                .append("    FROM PrecoSegmento ps2")
                .append("    WHERE(ps2.CodigoSegmento = cs.CodigoSegmento")
                .append("    OR ps2.CodigoSegmento is null)")
                .append("    AND ps2.CodigoProduto = p._id")
                .append("    ORDER BY ps2.CodigoSegmento DESC")
                .append("    LIMIT 1)")
                .append("    JOIN Preco pr")
                .append("    ON pr.Codigo = ps.CodigoPreco")
                .append("    WHERE cs.CodigoCliente = ? AND p._id = ?")
                .toString();
    }

    /**
     * Returns the customer's focus prices for the product from ClienteTabelaPrecoFoco, labelled
     * MINIMO_ESCALONADO. Bands whose Minimo or Maximo is zero are skipped, as are products for
     * which ManutencaoPDVFoco records ContinuaAderido = 0 for that customer. Column 2 is selected
     * but not read.
     */
    public List<Preco> carregarPrecoFoco(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(getQueryPrecoFoco(), new String[] {
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto)
            });

            List<Preco> precos = new ArrayList<Preco>();
            while (cursor.moveToNext()) {
                BigDecimal preco = getBigDecimal(cursor, 0).multiply(getBigDecimal(cursor, 1));
                int minimo = getInteger(cursor, 3);
                int maximo = getInteger(cursor, 4);
                precos.add(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla(), preco, minimo, maximo));
            }
            return precos;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private String getQueryPrecoFoco() {
        return new StringBuilder()
                .append(" SELECT")
                .append("    p.Valor, ")
                .append("    pr.FatorUnidade, ")
                .append("    pr._id, ")
                .append("    p.Minimo, ")
                .append("    p.Maximo ")
                .append("    FROM ClienteTabelaPrecoFoco fc ")
                .append("    JOIN Preco p ")
                .append("    ON p.Codigo = fc.CodigoPrecoFoco ")
                .append("    JOIN Produto pr ")
                .append("    ON pr._id = fc.CodigoProduto ")
                .append("    WHERE fc.CodigoCliente = ? ")
                .append("    AND (pr._id = ? AND  p.Minimo != 0 AND p.Maximo != 0) ")
                .append("    AND NOT EXISTS ")
                .append("    (select mpf.CodigoCliente FROM ManutencaoPDVFoco mpf ")
                .append("    WHERE mpf.CodigoCliente = fc.CodigoCliente ")
                .append("    AND mpf.CodigoProduto = fc.CodigoProduto ")
                .append("    AND mpf.ContinuaAderido = 0 ) ")
                .toString();
    }

    /**
     * Returns the planned price from the first row, or zero when there is none. With isGcad the
     * query reads PrecoClienteGcad by product alone and binds one parameter; otherwise it reads
     * TtvPlanejado by customer and product and binds two. The array must match the placeholder
     * count of the chosen query.
     */
    public BigDecimal carregarPrecoPlanejado(int codigoCliente, int codigoProduto, boolean isGcad) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(isGcad ? getQueryTtvPlanejadoGcad() : getQueryTtvPlanejado(), isGcad ? new String[] {String.valueOf(codigoProduto)} : new String[] {String.valueOf(
                    codigoCliente), String.valueOf(codigoProduto)});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                return getBigDecimal(cursor, 0);
            }
            return BigDecimal.ZERO;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private String getQueryTtvPlanejado() {
        return new StringBuilder()
                .append("SELECT")
                .append("    Preco")
                .append("    FROM TtvPlanejado")
                .append("    WHERE CodigoCliente = ? AND CodigoProduto = ?")
                .toString();
    }

    private String getQueryTtvPlanejadoGcad() {
        return new StringBuilder()
                .append("SELECT")
                .append("    p.PrecoPlanejado")
                .append("    FROM PrecoClienteGcad p")
                .append("    WHERE p.CodigoProduto = ?")
                .toString();
    }

    /**
     * Returns ValorTTVAderido from the first matching row, or zero. The customer and product are
     * passed twice because getQueryNovaAdesao has two alternatives, each with its own pair of
     * placeholders.
     */
    public BigDecimal carregarPrecoNovaAdesao(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(getQueryNovaAdesao(), new String[] {
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto),
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoProduto)
            });
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                return getBigDecimal(cursor, 0);
            }
            return BigDecimal.ZERO;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * SQLite accepts == as equality, so this matches the product whose _id equals the parameter.
     */
    private String getQueryCarregarPrecoCheioProduto() {
        return new StringBuilder()
                .append("SELECT ")
                .append("   PrecoCheio")
                .append("   FROM produto WHERE")
                .append("   _id == ? ")
                .toString();
    }

    /**
     * Returns PrecoCheio for the product, or null when no row matches. This differs from the zero
     * returned by carregarPrecoPlanejado and carregarPrecoNovaAdesao, so callers must handle null.
     */
    public BigDecimal carregarPrecoCheioProduto(int codigoProduto) {
        String[] parametros = new String[] {String.valueOf(codigoProduto)};

        String query = getQueryCarregarPrecoCheioProduto();

        Cursor cursor = null;
        try {
            cursor = rawQuery(query, parametros);
            if (cursor != null && cursor.moveToFirst()) {
                return getBigDecimal(cursor, 0);
            }

            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * SQL AND binds tighter than OR, so the WHERE reads as two groups. The first is customer,
     * product, IndAderido 1 and IndAlteradoUsuario 0 or null; the second is customer, product,
     * IndAderidoUsuario 1 and IndAlteradoUsuario 1.
     */
    private String getQueryNovaAdesao() {
        return new StringBuilder()
                .append("SELECT ")
                .append("    ValorTTVAderido")
                .append("    FROM AdesaoPrecoProduto")
                .append("    WHERE CodigoCliente = ?")
                .append("    AND CodProduto = ?")
                .append("   AND IndAderido == 1")
                .append("   AND (IndAlteradoUsuario == 0 OR  IndAlteradoUsuario IS NULL)")
                .append("   OR CodigoCliente = ?")
                .append("   AND CodProduto = ?")
                .append("   AND IndAderidoUsuario == 1")
                .append("   AND IndAlteradoUsuario == 1")
                .toString();
    }

    /**
     * Matches punctual prices only for customers with a non-negative NumeroCorporativo and a
     * NumeroRede other than the fixed value concatenated at the end.
     */
    private String getQueryPrecoPontualSomenteRedes() {
        return "SELECT PrecoPontual FROM PrecoPontual as p JOIN Cliente as c ON ( c._id = p.CodigoCliente ) WHERE p.CodigoCliente = ? AND p.CodigoProduto = ? AND c.NumeroCorporativo >= 0 AND c.NumeroRede != " + "1296";
    }

    /**
     * Returns a list with at most one PRECO_PONTUAL price, built from the first matching row with
     * min and max set to 0. It is empty when no row matches.
     */
    public List<Preco> carregarPrecoPontualSomenteRedes(Integer codigoCliente, int codigoProduto) {

        List<Preco> listaPreco = new ArrayList<Preco>();

        Cursor cursor = null;

        try {
            String[] parametros = new String[] {String.valueOf(codigoCliente), String.valueOf(codigoProduto)};
            cursor = rawQuery(getQueryPrecoPontualSomenteRedes(), parametros);

            if (cursor.moveToNext()) {
                BigDecimal precoPontual = getBigDecimal(cursor, 0);
                listaPreco.add(new Preco(TipoPreco.PRECO_PONTUAL.getSigla(), precoPontual, 0, 0));
            }

        } finally {
            fecharObjetos(cursor);
        }

        return listaPreco;
    }

    /**
     * Returns true when an AdesaoPrecoProduto row for the customer and product has IndAderido 1
     * and IndAderidoUsuario 0. Returns false when there is no such row or when rawQuery returns
     * null.
     */
    public boolean vdeRealizouUmaNaoAdesao(int codigoCliente, int codigoProduto) {

        StringBuilder query = new StringBuilder()
                .append("SELECT CodProduto ")
                .append("  FROM AdesaoPrecoProduto")
                .append("  WHERE CodigoCliente = ?")
                .append("  AND CodProduto = ?")
                .append("  AND IndAderido == 1")
                .append("  AND IndAderidoUsuario == 0");

        String[] parametros = new String[] {String.valueOf(codigoCliente), String.valueOf(codigoProduto)};

        Cursor cursor = null;

        try {
            cursor = rawQuery(query.toString(), parametros);
            if (cursor == null) {
                return false;
            }

            if (cursor.moveToFirst()) {
                return true;
            }
        } finally {
            fecharObjetos(cursor);
        }

        return false;
    }
}

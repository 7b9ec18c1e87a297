/*
 * Collects product-group memberships from key/value pairs into a list that every instance shares,
 * and writes one AcaoGrupoProduto row per collected product. The group code, description and
 * priority are remembered as their keys arrive. Each nCodigoProduto key then pairs the values held
 * at that moment with the product, so the group keys must come before the product codes they
 * describe.
 */
package br.com.tortara.vendas.carga.dto;

import java.util.ArrayList;
import java.util.List;

public class AcaoGrupoProdutoDto extends DtoBase {

    private static int autoIncrement = 1;
    /**
     * Because this list is static, entries added through any instance wait here until some
     * instance calls carregar.
     */
    private static List<GrupoProduto> grupoProdutos;
    public static final String INSERT_QUERY = "INSERT INTO AcaoGrupoProduto (_id, CodigoGrupo, DescricaoGrupo, "
            + "PrioridadeGrpPrd, CodigoProduto) "
            + "VALUES (?, ?, ?, "
            + "?, ?)";

    private int id;
    private Integer codigoGrupo;
    private String descricaoGrupo;
    private Integer prioridadeGrupo;

    public AcaoGrupoProdutoDto() {
        // The list is created only on first construction, so later instances do not drop entries
        // that are still pending.
        if (grupoProdutos == null) {
            grupoProdutos = new ArrayList<AcaoGrupoProdutoDto.GrupoProduto>();
        }
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoGrupo")) {
            this.codigoGrupo = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescricaoGrupo")) {
            this.descricaoGrupo = valor;
        } else if (chave.equalsIgnoreCase("nPrioridadeGrpPrd")) {
            this.prioridadeGrupo = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoProduto")) {
            Integer codigoProduto = getIntValue(valor);
            // A null product code adds nothing. Example: nCodigoGrupo=5, then nCodigoProduto=10,
            // then nCodigoProduto=11 adds two entries, both with group 5.
            if (codigoProduto != null) {
                grupoProdutos.add(new GrupoProduto(codigoGrupo, codigoProduto, descricaoGrupo, prioridadeGrupo));
            }
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        for (GrupoProduto grupoProduto : grupoProdutos) {
            id = autoIncrement++;
            // Each pass starts from cleared bindings, so no value from the previous entry carries
            // into this row.
            clearBindings();
            bind(1, id);
            bind(2, grupoProduto.codigoGrupo);
            bind(3, grupoProduto.descricaoGrupo);
            bind(4, grupoProduto.prioridadeGrupo);
            bind(5, grupoProduto.codigoProduto);
            executeInsert(false);
        }
        // Emptying the list keeps a later carregar from inserting the same entries again.
        grupoProdutos.clear();
    }

    @Override
    public int getKey() {
        // Returns the id of the last row inserted by carregar. It is 0 before any insert, because
        // the constructor assigns no id.
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

    private static final class GrupoProduto {
        final Integer codigoGrupo;
        final Integer codigoProduto;
        final String descricaoGrupo;
        final Integer prioridadeGrupo;

        public GrupoProduto(Integer codigoGrupo, Integer codigoProduto, String descricaoGrupo, Integer prioridadeGrupo) {
            this.codigoGrupo = codigoGrupo;
            this.codigoProduto = codigoProduto;
            this.descricaoGrupo = descricaoGrupo;
            this.prioridadeGrupo = prioridadeGrupo;
        }
    }

}

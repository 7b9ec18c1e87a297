/*
 * Turns a discount action's numeric range and amount into display-ready strings kept in public
 * fields.
 */
package br.com.tortara.vendas.migracao.view.model_view;

import br.com.tortara.vendas.migracao.Util;

import java.math.BigDecimal;

public class AcaoDescontoModelView {

    public long id;
    public String descricao, minimo, maximo, desconto;

    public AcaoDescontoModelView(long id, String descricao, int minimo, int maximo, BigDecimal desconto, boolean ehPercentual) {
        this.id = id;
        this.descricao = descricao;

        this.minimo =String.valueOf(minimo);
        // A maximum of -1 shows as an empty string, so 10 gives "10" while -1 gives "".
        this.maximo = maximo == -1?"":String.valueOf(maximo);
        // The percent sign is added only when ehPercentual is true; the number comes from
        // Util.formataValorPreco.
        this.desconto = String.format("%s%s", Util.formataValorPreco(desconto),ehPercentual?"%":"");
    }
}

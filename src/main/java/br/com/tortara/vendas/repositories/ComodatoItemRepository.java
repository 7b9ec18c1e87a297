/*
 * Loads a client's comodato items by joining each ComodatoItem to its Comodato. Each row is mapped
 * into a ComodatoItem that carries a newly built ComodatoCliente holding the contract number,
 * client and dates.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ComodatoItem;
import br.com.tortara.vendas.migracao.model.ComodatoCliente;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class ComodatoItemRepository extends RepositoryBase implements IComodatoItemRepository {

    public ComodatoItemRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    /**
     * Sorting by comodato id keeps the items of the same comodato next to each other. Each row
     * still builds its own ComodatoCliente object.
     */
    @Override
    public List<ComodatoItem> listarPeloClienteOrdenado(int codigoCliente) {
        // The list is created before the try and returned after the finally, so it is empty when
        // no row matches.
        List<ComodatoItem> comodatoItens = new ArrayList<ComodatoItem>();

        Cursor cursor = null;

        try {
            String sql = ""
                    + " SELECT "
                    + "  comCli._id, "
                    + "  comCli.CodigoCliente, "
                    + "  comCli.DataInicial, "
                    + "  comCli.DataFinal, "
                    + " comCliItem.Descricao, "
                    + "  comCliItem.Quantidade "
                    + "FROM ComodatoItem comCliItem "
                    + "INNER JOIN Comodato comCli "
                    + "ON    comCliItem.CodigoComodato = comCli._id "
                    + "WHERE   comCli.CodigoCliente = ? "
                    + "ORDER BY "
                    + "  comCli._id ASC, "
                    + "comCli.DataInicial, "
                    + "comCliItem.Descricao";

            String[] parametros = new String[]{
                    Integer.toString(codigoCliente)
            };

            cursor = rawQuery(sql, parametros);

            while (cursor.moveToNext()) {
                comodatoItens.add(preencherInformacoes(cursor));
            }

        } finally {
            fecharObjetos(cursor);
        }

        return comodatoItens;
    }

    /**
     * Columns 0 to 3 belong to the comodato, and the item fields sit at 4 and 5. indice += 4 moves
     * from 0 to 4 for Descricao, then += 1 moves to 5 for Quantidade, so adding a comodato column
     * means shifting both steps.
     */
    private ComodatoItem preencherInformacoes(Cursor cursor) {
        int indice = 0;

        ComodatoCliente comodato = preencherInformacoesComodato(cursor);

        ComodatoItem comodatoGondolaItem = new ComodatoItem();
        comodatoGondolaItem.setComodato(comodato);
        comodatoGondolaItem.setDescricao(cursor.getString(indice += 4));
        comodatoGondolaItem.setQuantidade(cursor.getInt(indice += 1));

        return comodatoGondolaItem;
    }

    private ComodatoCliente preencherInformacoesComodato(Cursor cursor) {
        ComodatoCliente comodato = new ComodatoCliente();
        // The comodato's _id is stored as the contract number, read as a long. The dates are read
        // through RepositoryBase's getDate.
        comodato.setNumeroContrato(cursor.getLong(0));
        comodato.setCodigoCliente(cursor.getInt(1));
        comodato.setDataInicial(getDate(cursor, 2));
        comodato.setDataFinal(getDate(cursor, 3));
        return comodato;
    }

}

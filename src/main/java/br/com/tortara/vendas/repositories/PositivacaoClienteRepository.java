/*
 * Records and reads the location where an order was placed, kept in the PositivacoesPdvOrus table.
 * create copies the client's visit-control coordinates into a new row, together with the order
 * code, the client code and the order date in milliseconds. findAll maps every row back into
 * PositivacaoClienteOrus objects. remove deletes one row by its _id. All three go through the
 * RepositoryBase helpers, and the read path closes its cursor in a finally block.
 */
package br.com.tortara.vendas.repositories;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PositivacaoClienteOrus;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PositivacaoClienteRepository extends RepositoryBase implements IPositivacaoClienteRepository {

    public PositivacaoClienteRepository(IConectorBD conectorBd) {
        super(conectorBd);
    }

    @Override
    public List<PositivacaoClienteOrus> findAll() {
        Cursor cursor = null;
        List<PositivacaoClienteOrus> itens = new ArrayList<>();
        // The SELECT column order fixes the indexes 0 to 5 read below, so reordering it means
        // changing every getter index to match.
        String sql = "SELECT _id, CodPedido, CodCliente, Latitude, Longitude, Data FROM PositivacoesPdvOrus";

        try {
            cursor = rawQuery(sql, null);

            while (cursor.moveToNext()) {
                PositivacaoClienteOrus item = new PositivacaoClienteOrus();

                item.setId(getInteger(cursor,0));
                item.setCodPedido(getInteger(cursor,1));
                item.setCodCliente(getInteger(cursor,2));
                item.setLatitude(getBigDecimal(cursor,3));
                item.setLongitude(getBigDecimal(cursor,4));
                item.setData(getDate(cursor, 5));
                itens.add(item);
            }
        } catch (SQLException ex) {
            // A SQLException is logged and swallowed, so the caller gets the rows built before the
            // failure, possibly an empty list. The result is never null.
            Timber.e(ex, "erro ao efetuar consulta na tabela PositivacoesPdvOrus");
        } finally {
            fecharObjetos(cursor);
        }

        return itens;
    }

    @Override
    public void create(Pedido pedido, boolean flagPositivadoOrus) {
        // Nothing is written when the flag is false, when the client has no visit control, or when
        // either coordinate is null or its doubleValue() is 0. For example, 0.9 and -23.5 are
        // both accepted.
        if (flagPositivadoOrus) {
            // The visit control is loaded through a new ControleVisitaRepository that shares this
            // repository's connector.
            ControleVisitaRepository repository = new ControleVisitaRepository(conectorBd);
            ControleVisita controleVisita = repository.carregar(pedido.getCodigoCliente());

            if (controleVisita != null && controleVisita.getLatitude() != null && controleVisita.getLongitude() != null &&
                    controleVisita.getLatitude().doubleValue() != 0 && controleVisita.getLongitude().doubleValue() != 0) {
                ContentValues cv = new ContentValues();
                cv.put("CodPedido", pedido.getCodigo());
                cv.put("CodCliente", pedido.getCodigoCliente());
                // Coordinates are written in their string form, and findAll reads them back with
                // getBigDecimal.
                cv.put("Latitude", String.valueOf(controleVisita.getLatitude()));
                cv.put("Longitude", String.valueOf(controleVisita.getLongitude()));
                // Data holds epoch milliseconds from getTime(), so the order must have a non-null
                // date.
                cv.put("Data", pedido.getDataPedido().getTime());

                // Nothing here catches a failure raised by insertOrThrow, so it reaches the
                // caller.
                insertOrThrow("PositivacoesPdvOrus", null, cv);
            }
        }
    }

    @Override
    public boolean remove(PositivacaoClienteOrus positivacaoClienteOrus) {
        String where = "_id = ?";
        String[] whereArgs = {String.valueOf(positivacaoClienteOrus.getId())};

        // Returns true only when at least one row with that _id was deleted. An id that has no row
        // gives false.
        return delete("PositivacoesPdvOrus", where, whereArgs) > 0;
    }
}

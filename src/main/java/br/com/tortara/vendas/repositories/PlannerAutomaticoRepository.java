/*
 * Reads every MensagemPlanner row and deletes single rows by id. getMensagensExibicao reads the
 * whole table with no filter by client or type, building one MensagemPlanner per row.
 * excluirMensagemExibida removes one row by its _id.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.MensagemPlanner;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class PlannerAutomaticoRepository extends RepositoryBase implements IPlannerAutomaticoRepository
{
    public PlannerAutomaticoRepository(IConectorBD conector)
    {
        super(conector);
    }

    @Override
    public List<MensagemPlanner> getMensagensExibicao()
    {
        Cursor cursor = null;

        try
        {
            String sql = " SELECT " +
                    "    _id, " +
                    "    CodigoCliente, " +
                    "    Mensagem, " +
                    "    TipoMensagem " +
                    "FROM MensagemPlanner";

            // The SQL has no placeholders, so an empty argument array is passed.
            cursor = rawQuery(sql, new String[] { });

            List<MensagemPlanner> mensagens = new ArrayList<MensagemPlanner>();

            // The list starts empty, so an empty table returns an empty list.
            while (cursor.moveToNext()){

                // The column indexes follow the SELECT order: id, client code, message text,
                // message type.
                MensagemPlanner novaMensagem = new MensagemPlanner(
                        this.getInteger(cursor,0),
                        this.getInteger(cursor, 1),
                        this.getString(cursor, 2),
                        this.getInteger(cursor, 3)
                );

                mensagens.add(novaMensagem);
            }

            return mensagens;
        }
        finally
        {
            this.fecharObjetos(cursor);
        }
    }

    @Override
    public void excluirMensagemExibida(int idMensagem)
    {
        String whereClause = "_id = ?";
        // A non-existent id matches no row, so nothing is deleted.
        this.delete("MensagemPlanner", whereClause, new String[] { String.valueOf(idMensagem)});
    }
}

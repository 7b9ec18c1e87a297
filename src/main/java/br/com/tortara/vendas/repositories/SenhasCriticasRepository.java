/*
 * Reads the passwords for critical checks from the SenhasCriticas table and switches critical
 * checks off in the Critica table. carregar looks up one password for a given check type, and
 * listarTodasSenhasCriticas returns all of them. Both map rows through preencheSenhaCritica, whose
 * indexes follow the column order of SENHAS_CRITICAS.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.SenhasCriticas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class SenhasCriticasRepository  extends RepositoryBase implements  ISenhasCriticasRepository {

    private static final String SENHAS_CRITICAS =   "SELECT _id, CodigoTipoCritica, DataSenha, Senha  FROM SenhasCriticas";

    public SenhasCriticasRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public SenhasCriticas carregar(int codigoTipoCritica, String senha){
        Cursor cursor = null;

        try{
            String sql = SENHAS_CRITICAS +
                    " WHERE CodigoTipoCritica = ? "
                    +" AND Senha = ? ";

            cursor = rawQuery(sql, new String[]{
                               String.valueOf(codigoTipoCritica),
                               senha
                              }
            );
            // Both the check type and the exact password must match. With no match the method
            // returns null; with several matches only the first row is used.
            if (cursor.moveToNext()) {
               return preencheSenhaCritica(cursor);
            }
            return null;
        }finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public boolean desabilitarCritica(int codigoTipoCritica){
        try{
            // Sets Habilitado to 0 on every Critica row of that check type.
            String sql = " UPDATE Critica "
                        +" SET Habilitado = 0 "
                        +" WHERE CodigoTipoCritica = ? ";
            rawQuery(sql, new String[]{
                            String.valueOf(codigoTipoCritica)
                       }
            );
            // Returns true whenever no exception is thrown, whether or not a row matched.
            return true;
        }
        catch(Exception ex){
            return false;
        }
    }

    @Override
    public List<SenhasCriticas> listarTodasSenhasCriticas() {

        Cursor cursor = null;

        try{
            String sql = SENHAS_CRITICAS;

            // The base SELECT has no placeholders, so null is passed as the argument array.
            cursor = rawQuery(sql, null);

            List<SenhasCriticas> senhasCriticas = new ArrayList<SenhasCriticas>();

            while (cursor.moveToNext()) {
                senhasCriticas.add(preencheSenhaCritica(cursor));
            }
            return senhasCriticas;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private SenhasCriticas preencheSenhaCritica(Cursor cursor) {
        SenhasCriticas senhasCriticas = new SenhasCriticas();
        senhasCriticas.setId(cursor.getInt(0));
        senhasCriticas.setCodigoCritica(cursor.getInt(1));
        // DataSenha is read as a long and stored as is, with no date conversion here.
        senhasCriticas.setDataSenha(cursor.getLong(2));
        senhasCriticas.setSenha(getString(cursor,3));
        return senhasCriticas;
    }
}

/*
 * Stores and reads client pre-registrations in the PreCadastroCliente table through the
 * RepositoryBase helpers. Saving picks insert or update by whether the model already has a code,
 * and on insert writes the new row id back into the model. Every read shares one SELECT, and
 * carregarModelo reads its columns by position, so the two must stay in the same order. Deletion
 * removes only rows still in NOVO status, and listarDescarga returns exactly that same set of
 * rows.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.PreCadastroCliente;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPreCadastro;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.ArrayList;
import java.util.List;

public class PreCadastroClienteRepository extends RepositoryBase implements IPreCadastroClienteRepository {

    //region Constants

    private static final String TABLE_NAME = "PreCadastroCliente";
    /**
     * Column order is a contract with carregarModelo, which reads indexes 0 to 13 in this order.
     * Adding, removing or reordering a column here means changing the reads there too, or values
     * land in the wrong fields.
     */
    private static final String SELECT_COLUNAS_PRE_CADASTRO	= " SELECT " +
            "    _id, " +
            " RazaoSocial, " +
            " Cnpj, " +
            " Cpf, " +
            " InscricaoEstadual, " +
            " Cep, " +
            " Endereco, " +
            " Numero, " +
            " Complemento, " +
            " Telefone, " +
            " OrdemVisita, " +
            " DiaSemanaVisita, " +
            " CodigoCategoriaVarejo, " +
            "  Status " +
            " FROM " + TABLE_NAME;

    //endregion

    //region Constructors

    public PreCadastroClienteRepository(IConectorBD conector) {
        super(conector);
    }

    //endregion

    //region Métodos Públicos

    @Override
    public void incluirOuAlterar(PreCadastroCliente model) {
        // The two enums are stored in encoded form: the visit day as its DiaSemana code and the
        // status as its StatusPreCadastro sigla. getDiaSemanaVisita() and getStatus() must not
        // return null, or the chained call throws NullPointerException.
        ContentValuesVendas cv = new ContentValuesVendas();

        cv.put("RazaoSocial", model.getRazaoSocial());
        cv.put("Cnpj", model.getCnpj());
        cv.put("Cpf", model.getCpf());
        cv.put("InscricaoEstadual", model.getInscricaoEstadual());
        cv.put("Cep", model.getCep());
        cv.put("Endereco", model.getEndereco());
        cv.put("Numero", model.getNumero());
        cv.put("Complemento", model.getComplemento());
        cv.put("Telefone", model.getTelefone());
        cv.put("OrdemVisita", model.getOrdemVisita());
        cv.put("DiaSemanaVisita", model.getDiaSemanaVisita().getCodigo());
        cv.put("CodigoCategoriaVarejo", model.getCodigoCategoriaVarejo());
        cv.put("Status", model.getStatus().getSigla());

        // A null code marks a record that was never saved. The long row id from insertOrThrow is
        // cast to int and kept in the model, so the next call on the same model takes the update
        // branch instead of inserting a duplicate.
        if (model.getCodigo() == null) {
            model.setCodigo((int) insertOrThrow(TABLE_NAME, null, cv.getContetValues()));
        } else {
            // _id is never put into the values, so an update changes every other column but never
            // the key.
            String where = "_id = ?";
            String[] whereArgs = {String.valueOf(model.getCodigo())};

            update(TABLE_NAME, cv.getContetValues(), where, whereArgs);
        }
    }

    @Override
    public int excluir(final int id) {
        // The status condition makes a record that has moved past NOVO undeletable here. A call
        // with such an id, or an unknown id, removes nothing.
        String where = " _id = ? AND Status = ? ";
        String[] whereArgs = {String.valueOf(id), StatusPreCadastro.NOVO.getSigla()};

        return delete(TABLE_NAME, where, whereArgs);
    }

    @Override
    public List<PreCadastroCliente> listarTodos() {
        List<PreCadastroCliente> listaClientes;
        // The cursor is declared outside the try so the finally block can reach it and close it,
        // whether the loop finishes or throws.
        Cursor cursor = null;

        try {
            cursor = rawQuery(SELECT_COLUNAS_PRE_CADASTRO, null);
            listaClientes = new ArrayList<>();

            while (cursor.moveToNext()) {
                listaClientes.add(carregarModelo(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return listaClientes;
    }

    @Override
    public List<PreCadastroCliente> listarDescarga(){
        List<PreCadastroCliente> listaClientes;
        Cursor cursor = null;

        try {
            // Only NOVO rows are returned, the same rows that excluir is allowed to delete.
            String selectArgs[] = {StatusPreCadastro.NOVO.getSigla()};
            String where = " WHERE Status = ? ";
            cursor = rawQuery(SELECT_COLUNAS_PRE_CADASTRO + where, selectArgs);
            listaClientes = new ArrayList<>();

            while (cursor.moveToNext()) {
                listaClientes.add(carregarModelo(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return listaClientes;
    }

    @Override
    public PreCadastroCliente carregar(int codigoPreCadastro) {

        Cursor cursor = null;

        try {
            String selectArgs[] = {Integer.toString(codigoPreCadastro)};
            String where = " WHERE _id = ?";
            cursor = rawQuery(SELECT_COLUNAS_PRE_CADASTRO + where, selectArgs);

            // Only the first row is used, since _id identifies one record. When nothing matches,
            // the method falls through and returns null.
            if (cursor.moveToNext()) {
                return carregarModelo(cursor);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    //endregion

    //region Métodos Privados

    private PreCadastroCliente carregarModelo(Cursor cursor){
        PreCadastroCliente model = new PreCadastroCliente();

        // i advances once per column in SELECT order. The last read uses i without incrementing,
        // at index 13 (Status).
        int i = 0;
        model.setCodigo(cursor.getInt(i++));
        model.setRazaoSocial(getString(cursor, i++));
        model.setCnpj(getString(cursor, i++));
        model.setCpf(getString(cursor, i++));
        model.setInscricaoEstadual(getString(cursor, i++));
        model.setCep(getString(cursor, i++));
        model.setEndereco(getString(cursor, i++));
        model.setNumero(getInteger(cursor, i++));
        model.setComplemento(getString(cursor, i++));
        model.setTelefone(getString(cursor, i++));
        model.setOrdemVisita(getInteger(cursor, i++));
        // These lines reverse the encoding done in incluirOuAlterar: the stored code becomes a
        // DiaSemana and the sigla becomes a StatusPreCadastro.
        model.setDiaSemanaVisita(DiaSemana.getByCodigo(cursor.getInt(i++)));
        model.setCodigoCategoriaVarejo(cursor.getInt(i++));
        model.setStatus(StatusPreCadastro.getBySigla(cursor.getString(i)));

        return model;
    }

    //endregion
}

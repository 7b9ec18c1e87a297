/*
 * Answers every query, whatever its URI or arguments, with CodigoVendedor, Area, Setor and
 * NomeVendedor from the Carga row whose _id is 1. Each call builds a fresh ConectorWebBD and
 * QueryRepository and returns the raw cursor from runQuery. Inserts, updates, deletes and type
 * lookups all throw UnsupportedOperationException.
 */
package br.com.tortara.vendas.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

public class VendedorProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // As in DatabaseQueryProvider, sets up ContextoController from the provider's context only
        // when no current one exists.
        if (ContextoController.getAtual() == null)
            ContextoController.inicializar(getContext());

        ConectorWebBD conexao = new ConectorWebBD();
        QueryRepository rep = new QueryRepository(conexao);

        String query = "SELECT CodigoVendedor, Area, Setor, NomeVendedor from Carga WHERE _id = 1";
        return rep.runQuery(query);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

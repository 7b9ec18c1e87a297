/*
 * Lets callers run any SQL against the local database through the content provider interface, with
 * the SQL text passed as the selection. Each query builds its own ConectorWebBD and hands it to a
 * QueryRepository, which runs the text. The cursor comes back wrapped in RemoteCursorWrapper, so
 * closing it also calls desconectar on that same connector. Only query is supported; every other
 * provider operation throws UnsupportedOperationException.
 */
package br.com.tortara.vendas.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

/**
 * Provider utilizado para recuperar informações da base por meio de queries genéricas
 */
public class DatabaseQueryProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Recupera informações realizando uma consulta na base
     * <p>
     * As informações de projeção, etc, serão ignoradas, pois já devem estar contidas na query.
     *
     * @param uri           URI do provider
     * @param projection    Informações da projeção - ignoradas
     * @param selection     Query a ser executada
     * @param selectionArgs Argumentos de seleção - ignorados
     * @param sortOrder     Ordenação - ignorada
     * @return Cursor de informações da consulta, encapsulado em um wrapper que desconecta o conector quando fechado
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection arguments and sort order are only logged and then dropped, so
        // callers must put columns, literal values and ordering inside the selection text itself.
        if (projection != null)
            Log.w(getClass().getName(), "Projeção não suportada.");
        if (selectionArgs != null)
            Log.w(getClass().getName(), "Argumentos de seleção não suportados.");
        if (sortOrder != null)
            Log.w(getClass().getName(), "Ordenação não suportada.");
        if (selection == null)
            throw new IllegalArgumentException("Seleção deve conter a query a ser excutada");

        // Sets up ContextoController from the provider's context only when none is current yet,
        // before any connector is built.
        if (ContextoController.getAtual() == null)
            ContextoController.inicializar(getContext());

        ConectorWebBD conexao = new ConectorWebBD();
        QueryRepository rep = new QueryRepository(conexao);
        Cursor cursor = rep.runQuery(selection);

        // The caller owns the returned cursor and must close it, since that close is what
        // disconnects the connector created above.
        return new RemoteCursorWrapper(cursor, conexao);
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

/*
 * Wraps a result cursor together with the connector that produced it, so that closing the cursor
 * also disconnects that connector.
 */
package br.com.tortara.vendas.provider;

import android.database.Cursor;
import android.database.CursorWrapper;

import br.com.tortara.vendas.repositories.core.ConectorWebBD;

/**
 * Cursor que permite desconectar o conector automaticamente
 * <p>
 * Encapsula um cursor real para permitir a desconexão na ocasião
 * em que este cursor é fechado - basta implementar o método {@link Cursor#close()}
 */
public final class RemoteCursorWrapper extends CursorWrapper {

    private ConectorWebBD conector;

    public RemoteCursorWrapper(Cursor real, ConectorWebBD conector) {
        super(real);
        this.conector = conector;
    }

    @Override
    public void close() {
        // The wrapped cursor is closed before the connector, so its results are released before
        // desconectar runs.
        super.close();

        conector.desconectar();
    }
}

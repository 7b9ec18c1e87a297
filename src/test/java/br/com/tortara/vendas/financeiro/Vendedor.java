/*
 * Wraps a Dispositivo placed on the day's route and holds the steps these tests share: opening a
 * client's PDV screen by its route row, tapping a list row with real touch events, and reading the
 * visible texts under a view. noPdv returns this, so building the seller and opening the PDV chain
 * into one expression.
 */
package br.com.tortara.vendas.financeiro;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

/**
 * The seller of these tests: on the menu with the day's route (Passos.naRota), opens a client's
 * PDV information screen from its route row, where the client's financial screens are.
 */
class Vendedor {

    final Dispositivo dispositivo;

    Vendedor() throws Exception {
        dispositivo = Passos.naRota();
    }

    /** Row N of the route opens the client's PDV information screen. */
    Vendedor noPdv(int linha) throws Exception {
        // Built as "linha <route list id> <row>" and run by Dispositivo.passo, which waits for the
        // app afterwards.
        dispositivo.passo("linha " + Passos.ROTA + " " + linha);
        return this;
    }

    /** A finger tap on row N of a list: down and up on its centre. */
    void tocar(RecyclerView lista, int linha) {
        View v = lista.findViewHolderForAdapterPosition(linha).itemView;
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = v.getTop() + v.getHeight() / 2f;
        // A down and up pair goes through the list's own touch handling, unlike performClick; the
        // same point and a 50 ms gap make it a tap, not a drag or a long press.
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits so that the app has reacted to the tap before the caller reads the list.
        dispositivo.esperar();
    }

    /** The visible texts under a view, one a line. */
    static String textos(View v) {
        StringBuilder sb = new StringBuilder();
        textos(v, sb);
        return sb.toString();
    }

    private static void textos(View v, StringBuilder sb) {
        // A view that is not shown drops its whole subtree, children included.
        if (!v.isShown()) {
            return;
        }
        // Empty texts add no line, so the result holds only the texts a user can read.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textos(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}

package br.com.tortara.vendas.financeiro;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.session.Session;

/**
 * The seller of these tests: starts the app with the example carga, logs in to the menu with the
 * day's route, and opens a client's screens the way the PDV information screen does.
 */
class Vendedor {

    final Dispositivo dispositivo = new Dispositivo();

    /** Cold start to the menu; the carga's welcome message is closed. */
    Vendedor noMenu() throws Exception {
        Hosts.iniciar(dispositivo);
        // The seller's device has its location on.
        Dispositivo.localizacao(-23.55, -46.63);
        Hosts.entrar(dispositivo);
        dispositivo.passo("dialogo positivo");
        return this;
    }

    /**
     * The client the PDV information screen puts in the session when it opens (its presenter
     * loads it with ClienteRules.carregarClienteInfo).
     */
    Vendedor comCliente(int codigo) {
        Session.setCliente(new ClienteRules().carregarClienteInfo(codigo));
        return this;
    }

    /** Starts a screen from the current one as its caller does, with the caller's extra. */
    Activity abrir(Class<? extends Activity> tela, String extra, int valor) {
        Activity atual = dispositivo.atual();
        Intent intent = new Intent(atual.getApplicationContext(), tela);
        if (extra != null) {
            intent.putExtra(extra, valor);
        }
        atual.startActivity(intent);
        return dispositivo.atual();
    }

    /** A finger tap on row N of a list: down and up on its centre. */
    void tocar(RecyclerView lista, int linha) {
        View v = lista.findViewHolderForAdapterPosition(linha).itemView;
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        dispositivo.esperar();
    }

    /** The visible texts under a view, one a line. */
    static String textos(View v) {
        StringBuilder sb = new StringBuilder();
        textos(v, sb);
        return sb.toString();
    }

    private static void textos(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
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

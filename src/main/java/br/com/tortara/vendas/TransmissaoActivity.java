/*
 * Shows a progress window for a charge or a discharge, binding to the HB-Bridge service on start
 * and unbinding on destroy. The extra "requisicao" picks the title and the initial text. Back
 * presses and touches outside the window are swallowed, so only the cancel button can end the
 * screen. Cancel finishes the screen when no bridge is bound; otherwise it sends a message through
 * bridgeMessenger with appMessenger as the reply address.
 */
package br.com.tortara.vendas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.PackageEnum;

import java.util.concurrent.locks.ReentrantLock;

public class TransmissaoActivity extends Activity implements View.OnClickListener {
    protected TextView txtProgress;
    protected ProgressBar pbarProgress;
    protected int requisicao;
    protected Button btnCancel;

    private Intent intent;

    /* [ HB-BRIDGE ] */
    protected Messenger appMessenger;
    protected Messenger bridgeMessenger = null;
    protected BridgeServiceConnection bridgeServiceConnection;

    // usado pra evitar que não haja um conflito na hora de clicar em cancelar
    static final ReentrantLock locking = new ReentrantLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();

        setContentView(R.layout.activity_progresso);

        // Makes the window full width but only as tall as its content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        txtProgress = findViewById(R.id.txtProgress);
        pbarProgress = findViewById(R.id.pbarProgress);

        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        // Yields 0 when the extra is missing; 0 matches no case below, so the title and text stay
        // as the layout defines them.
        requisicao = getIntent().getIntExtra("requisicao", 0);

        switch (requisicao) {
            case 5:
                setTitle(getString(R.string.descarga_titulo));
                txtProgress.setText(getString(R.string.gerando_descarga));
                break;
            case 6:
                setTitle(getString(R.string.carga_titulo));
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ignora o toque fora da activity
        Rect viewRect = new Rect();
        this.getWindow().getDecorView().getHitRect(viewRect);
        // Only ACTION_DOWN outside the window's hit rectangle is consumed, and returning true
        // stops that gesture from starting; every event inside the window goes on to the views.
        if (!viewRect.contains((int) ev.getX(), (int) ev.getY())) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // o botão Voltar é ignorado
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The connection object is created once and reused across onStart calls, so a later start
        // does not bind again while isBound is true.
        if (bridgeServiceConnection == null) {
            bridgeServiceConnection = new BridgeServiceConnection(this);
        }

        if (!bridgeServiceConnection.isBound()) {
            Intent bridgeIntent = new Intent();
            bridgeIntent.setPackage(PackageEnum.HB_BRIDGE.getName());
            bridgeIntent.setAction("hbbridge.intent.action.START_SERVICE");
            // A false result means the service could not be found or bound; the user sees a
            // failure message and the screen stays open.
            if (!bindService(bridgeIntent, bridgeServiceConnection, BIND_AUTO_CREATE)) {
                txtProgress.setText("Falha ao conectar ao Bridge");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (bridgeServiceConnection != null) {
            if (bridgeServiceConnection.isBound()) {
                unbindService(bridgeServiceConnection);
            }
            // Bound is cleared even when the connection was never bound, so the state always ends
            // up unbound.
            bridgeServiceConnection.setBound(false);
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // tryLock makes a second concurrent click return at once instead of waiting, so only one
        // cancel is handled at a time. The lock is static, so every instance shares it.
        if (locking.tryLock()) {
            try {
                // With no bound bridge there is nothing to cancel, so the screen closes directly.
                if (bridgeServiceConnection != null && !bridgeServiceConnection.isBound()) {
                    finish();
                } else {
                    // Envia mensagem ao HB.Bridge
                    Message mensagemAoHbBridge = Message.obtain(null, -2);
                    // replyTo lets the bridge answer through this app's messenger; a failed send
                    // is only logged and the screen stays open.
                    mensagemAoHbBridge.replyTo = appMessenger;
                    try {
                        bridgeMessenger.send(mensagemAoHbBridge);
                    } catch (Exception e) {
                        Log.e("App-Vendas", "Erro ao tentar comunicar com o HB.Bridge: " + e.getMessage(), e);
                    }
                }
            } finally {
                locking.unlock();
            }
        }
    }
}

/*
 * Shadow for Activity that records whether finishAffinity was called, then lets Robolectric's
 * normal behaviour run.
 */
package br.com.tortara.vendas.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's Activity, which finishes only the screen itself on finishAffinity: the screen
 * keeps that it called it, so that the host finishes the screens under it too, as the system does.
 */
@Implements(Activity.class)
public class ShadowTela extends ShadowActivity {

    /**
     * Package-private so the host can read it; nothing here ever sets it back to false.
     */
    boolean afinidade;

    @Implementation
    @Override
    protected void finishAffinity() {
        afinidade = true;
        super.finishAffinity();
    }
}

package br.com.tortara.vendas.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import br.com.tortara.vendas.utils.Log;

/**
 * Classe reponsavel por realizar a animacao de rotacao entre duas imagens.
 */
public class FlipImage {

    private ImageView image1;
    private ImageView image2;

    /**
     * True while image1 is the image being shown. It is changed only inside the UI-thread
     * runnable.
     */
    private boolean isFirstImage;

    private Thread flipThread;

    public FlipImage(ImageView image1, ImageView image2) {
        this.image1 = image1;
        this.image2 = image2;
        // image2 starts hidden to match isFirstImage = true.
        this.image2.setVisibility(View.GONE);
        this.isFirstImage = true;
    }

    /**
     * Inicia a animacao de rotacao da imagem em uma 'Thread', repetindo-a a cada 1,5 segundo
     * ate que a 'Thread' seja interrompida.
     */
    public void startFlip(final Activity activity) {
        // Each call stops the previous thread and starts a new one, which loops until it is
        // interrupted or the activity is finishing or destroyed.
        if (flipThread != null) {
            flipThread.interrupt();
        }
        flipThread = new Thread() {
            @Override
            public void run() {
                try {
                    // wait needs the monitor of the object it is called on. Here that object is
                    // the anonymous Thread, so wait(1500) acts as a 1.5 s pause.
                    synchronized (this) {
                        wait(1500);

                        while (!activity.isFinishing() && !activity.isDestroyed()) {
                            // Chamado por Thread para iniciar animacao
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Alterna a animacao entre a primeira e a segunda imagem
                                    int from;
                                    // The shown image turns to edge-on: image1 to +90, image2 to
                                    // -90. SwapViews then brings the other image in from the
                                    // matching side.
                                    if (isFirstImage) {
                                        from = 90;
                                    } else {
                                        from = -90;
                                    }
                                    applyRotation(0, from);
                                    // Toggled after applyRotation, because applyRotation uses the
                                    // current value to pick the view and to build the listener.
                                    isFirstImage = !isFirstImage;
                                }
                            });
                            // The 1.5 s counts from posting, not from the end of the animation.
                            // Each half-turn takes 500 ms.
                            wait(1500); // Repete
                        }
                    }
                } catch (InterruptedException e) {
                    Log.e("App-Vendas", "Erro ao tentar rotacionar a imagem: " + e.getMessage(), e);
                    // Catching InterruptedException clears the flag, so it is set again here.
                    Thread.currentThread().interrupt();
                }
            }
        };
        flipThread.start();
    }

    /**
     * Realiza a animacao baseada no grau.
     *
     * @param start grau inicial
     * @param end grau final
     */
    private void applyRotation(float start, float end) {
        // Encontra o eixo central do objeto
        final float centerX = image1.getWidth() / 2.0f;
        // image1's size gives the pivot for both images. Before layout it is 0, which puts the
        // pivot at the top-left corner.
        final float centerY = image1.getHeight() / 2.0f;

        // Cria uma nova animacao 3D a ser aplicada para o objeto.
        Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        // Accelerates into the edge-on position, where the views are swapped.
        rotation.setInterpolator(new AccelerateInterpolator());
        // The listener receives the value from before the toggle.
        rotation.setAnimationListener(new DisplayNextView(isFirstImage, image1, image2));

        if (isFirstImage) {
            image1.startAnimation(rotation);
        } else {
            image2.startAnimation(rotation);
        }
    }

}

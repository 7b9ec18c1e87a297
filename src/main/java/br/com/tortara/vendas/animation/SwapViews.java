/*
 * Runnable that swaps which of two images is shown. It then turns the newly shown image in from
 * edge-on (±90 degrees) to flat (0) over 500 ms, slowing as it ends.
 */
package br.com.tortara.vendas.animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Classe responsavel por realizar a animacao entre as imagens. 
 *
 */
public final class SwapViews implements Runnable {
	private boolean mIsFirstView;
	ImageView image1;
	ImageView image2;

	public SwapViews(boolean isFirstView, ImageView image1, ImageView image2) {
		mIsFirstView = isFirstView;
		this.image1 = image1;
		this.image2 = image2;
	}

	public void run() {
		// The pivot comes from image1's size even when image2 is the one animated.
		final float centerX = (float) (image1.getWidth() / 2.0);
		final float centerY = (float) (image1.getHeight() / 2.0);
		Flip3dAnimation rotation;

		if (mIsFirstView) {
			image1.setVisibility(View.INVISIBLE);
			image2.setVisibility(View.VISIBLE);
			image2.requestFocus();

			// image1 was just hidden, so image2 enters from -90; the else branch mirrors this,
			// with image1 entering from 90.
			rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
		} else {
			image2.setVisibility(View.INVISIBLE);
			image1.setVisibility(View.VISIBLE);
			image1.requestFocus();

			rotation = new Flip3dAnimation(90, 0, centerX, centerY);
		}

		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		if (mIsFirstView) {
			image2.startAnimation(rotation);
		} else {
			image1.startAnimation(rotation);
		}
	}
}

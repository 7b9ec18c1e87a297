/*
 * Animation listener for a two-image flip: when the first half of the rotation ends, it posts a
 * SwapViews built from the flag and both images it was given.
 */
package br.com.tortara.vendas.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Ao fim da primeira metade da rotacao, troca as imagens por meio de SwapViews.
 */
public final class DisplayNextView implements Animation.AnimationListener {
	private boolean mCurrentView;
	ImageView image1;
	ImageView image2;

	public DisplayNextView(boolean currentView, ImageView image1, ImageView image2) {
		mCurrentView = currentView;
		this.image1 = image1;
		this.image2 = image2;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// Posting defers the swap until this callback has returned, so the view change runs on the
		// UI thread outside the animation's own end handling.
		image1.post(new SwapViews(mCurrentView, image1, image2));
	}

	public void onAnimationRepeat(Animation animation) {
	}
}

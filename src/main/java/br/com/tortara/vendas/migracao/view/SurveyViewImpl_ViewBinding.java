/*
 * Fills the seven view fields of SurveyViewImpl by id from a root view and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. unbind nulls every field and works only once per binding.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SurveyViewImpl_ViewBinding implements Unbinder {
  private SurveyViewImpl target;

  @UiThread
  public SurveyViewImpl_ViewBinding(SurveyViewImpl target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyViewImpl_ViewBinding(SurveyViewImpl target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is of another
    // type, and the quoted field name appears in that error.
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'layoutLike'", LinearLayout.class);
    target.layoutDislike = Utils.findRequiredViewAsType(source, R.id.button_dislike, "field 'layoutDislike'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", LinearLayout.class);
    target.layoutFinish = Utils.findRequiredViewAsType(source, R.id.layout_finish, "field 'layoutFinish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyViewImpl target = this.target;
    // The target is nulled just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once the binding is
    // released.
    target.questionText = null;
    target.layoutLike = null;
    target.layoutDislike = null;
    target.layoutHeader = null;
    target.layoutButton = null;
    target.layoutMessage = null;
    target.layoutFinish = null;
  }
}

/*
 * Connects each annotated view field of QuestionViewImpl to its view in the layout and later
 * clears them. The one-argument constructor searches the activity's whole window through its decor
 * view, and the two-argument one searches any given root. unbind sets every field back to null,
 * after which getComment returns null; it may run only once per binding.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionViewImpl_ViewBinding implements Unbinder {
  private QuestionViewImpl target;

  public QuestionViewImpl_ViewBinding(QuestionViewImpl target) {
    // Delegates with the window's decor view as root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionViewImpl_ViewBinding(QuestionViewImpl target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // layout or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here rather than later.
    target.listView = Utils.findRequiredViewAsType(source, R.id.question_list_view, "field 'listView'", ListView.class);
    target.buttonFoward = Utils.findRequiredViewAsType(source, R.id.button_foward, "field 'buttonFoward'", Button.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", Button.class);
    target.questionProductTextview = Utils.findRequiredViewAsType(source, R.id.question_product_textview, "field 'questionProductTextview'", TextView.class);
    target.infoQuestionProductTextview = Utils.findRequiredViewAsType(source, R.id.info_question_product_textview, "field 'infoQuestionProductTextview'", TextView.class);
    target.infoCommentTextview = Utils.findRequiredViewAsType(source, R.id.info_comment_textview, "field 'infoCommentTextview'", TextView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editText_comment, "field 'editTextComment'", EditText.class);
    target.textViewCharacters = Utils.findRequiredViewAsType(source, R.id.textView_characters, "field 'textViewCharacters'", TextView.class);
    target.textViewSteps = Utils.findRequiredViewAsType(source, R.id.textView_steps, "field 'textViewSteps'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.layoutFooter = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'layoutFooter'", LinearLayout.class);
    target.layoutFinish = Utils.findRequiredViewAsType(source, R.id.layout_finish, "field 'layoutFinish'", LinearLayout.class);
    target.layoutCommentFooter = Utils.findRequiredViewAsType(source, R.id.layout_comment_footer, "field 'layoutCommentFooter'", LinearLayout.class);
    target.layoutCommentMiddle = Utils.findRequiredViewAsType(source, R.id.layout_comment_middle, "field 'layoutCommentMiddle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionViewImpl target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.listView = null;
    target.buttonFoward = null;
    target.buttonBack = null;
    target.questionProductTextview = null;
    target.infoQuestionProductTextview = null;
    target.infoCommentTextview = null;
    target.editTextComment = null;
    target.textViewCharacters = null;
    target.textViewSteps = null;
    target.layoutHeader = null;
    target.layoutFooter = null;
    target.layoutFinish = null;
    target.layoutCommentFooter = null;
    target.layoutCommentMiddle = null;
  }
}

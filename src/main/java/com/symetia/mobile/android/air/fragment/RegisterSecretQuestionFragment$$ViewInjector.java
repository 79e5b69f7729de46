/*
 * Binds the ten view fields of RegisterSecretQuestionFragment to views in an inflated layout, and
 * later releases them. inject looks up each id through the ButterKnife finder and casts the result
 * to the field's type. The quoted field name lets the finder report which field had no matching
 * view when an id is missing. reset nulls the same ten fields so the fragment stops holding views
 * it no longer shows. inject needs a source that already contains every listed id, so it must run
 * after inflation.
 */
package com.symetia.mobile.android.air.fragment;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class RegisterSecretQuestionFragment$$ViewInjector {
  /**
   * Each lookup is a required one, so the source has to contain all ten ids. Each cast must match
   * the view class the layout declares for that id, or the assignment fails at run time.
   */
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.RegisterSecretQuestionFragment target, Object source) {
    target.outerView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.register_layout, "field 'outerView'");
    target.secretQuestion = (android.widget.TextView) finder.findRequiredView(source, R.id.secret_question, "field 'secretQuestion'");
    target.progressImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.progress_image_view, "field 'progressImage'");
    target.secretAnswer = (android.widget.EditText) finder.findRequiredView(source, R.id.secret_answer, "field 'secretAnswer'");
    target.registerSecretQuestionValidation = (android.widget.TextView) finder.findRequiredView(source, R.id.register_secret_question_validation, "field 'registerSecretQuestionValidation'");
    target.registerSecretAnswerValidation = (android.widget.TextView) finder.findRequiredView(source, R.id.register_secret_answer_validation, "field 'registerSecretAnswerValidation'");
    target.registerTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.register_question_title, "field 'registerTitle'");
    target.registersubTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.register_question_subtitle, "field 'registersubTitle'");
    // This field is a custom ClickableTextView rather than a platform widget, so the layout has to
    // declare that exact class for this id.
    target.registerTerms = (com.symetia.mobile.android.mytelstra.view.ClickableTextView) finder.findRequiredView(source, R.id.register_terms_tooltip, "field 'registerTerms'");
    target.continueButton = (android.widget.Button) finder.findRequiredView(source, R.id.continue_button, "field 'continueButton'");
  }

  /**
   * Clears the fields in the same order inject sets them; any field added to inject needs a
   * matching line here.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.RegisterSecretQuestionFragment target) {
    target.outerView = null;
    target.secretQuestion = null;
    target.progressImage = null;
    target.secretAnswer = null;
    target.registerSecretQuestionValidation = null;
    target.registerSecretAnswerValidation = null;
    target.registerTitle = null;
    target.registersubTitle = null;
    target.registerTerms = null;
    target.continueButton = null;
  }
}

/*
 * Connects the conversation screen's four annotated fields to the views with the matching ids and
 * clears them again. bind looks up each id on the source, casts the view to the field's type and
 * fails with the quoted field description if a required view is absent. unbind sets the same four
 * fields back to null.
 */
package app.zalletix.view.message;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyConversationActivity$$ViewBinder<T extends app.zalletix.view.message.MyConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'");
    target.mainEx = finder.castView(view, R.id.main_ex, "field 'mainEx'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mainEx = null;
    target.mainLayout = null;
  }
}

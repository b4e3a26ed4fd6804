/*
 * Keeps a ClearEditText's clear icon in step with its content. After each edit, the icon is shown
 * while text is left and removed once the input is empty.
 */
package com.u1city.androidframe.common.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.u1city.androidframe.customView.ClearEditText;

/**
 * Shows the input's clear button while it holds text.
 */
public class ClearEditTextWatcher implements TextWatcher {
  private final ClearEditText mEditText;

  public ClearEditTextWatcher(ClearEditText editText, Context context) {
    mEditText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Also runs after the setText("") of a tap on the icon, which hides the icon again.
    mEditText.setClearIconVisible(s.length() > 0);
  }
}

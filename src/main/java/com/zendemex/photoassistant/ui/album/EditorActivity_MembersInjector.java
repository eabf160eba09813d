package com.zendemex.photoassistant.ui.album;

import com.zendemex.photoassistant.di.ViewModelFactory;

/**
 * Sets EditorActivity's injected field; the android injector is set by
 * DaggerAppCompatActivity_MembersInjector.
 */
public final class EditorActivity_MembersInjector {
  private EditorActivity_MembersInjector() {}

  public static void injectViewModelFactory(EditorActivity instance,
      ViewModelFactory viewModelFactory) {
    // The field must not be private for this direct assignment. It is set during injection, before
    // the activity's own onCreate body runs.
    instance.viewModelFactory = viewModelFactory;
  }
}

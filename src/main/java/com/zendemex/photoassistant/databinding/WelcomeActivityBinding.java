/*
 * Binds the welcome screen layout to typed view references. inflate builds the welcome_activity
 * view tree, optionally adds it to a parent, and hands the root to bind. bind looks up four child
 * views by ID and returns them with the root in one holder, or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.zendemex.photoassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendemex.photoassistant.R;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton openEditorBtn;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private WelcomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton openEditorBtn,
      @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.openEditorBtn = openEditorBtn;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always receives the layout's own root. The
    // parent here only supplies layout params, and a true attachToParent needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {

    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the ID that failed.
    // For example, if textView2 is absent, id equals R.id.textView2 and the message names that
    // resource.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.openEditorBtn;
      ImageButton openEditorBtn = rootView.findViewById(id);
      if (openEditorBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a different root type fails here with a
      // ClassCastException even when all four IDs resolve.
      return new WelcomeActivityBinding((ConstraintLayout) rootView, constraintLayout,
          openEditorBtn, textView2, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

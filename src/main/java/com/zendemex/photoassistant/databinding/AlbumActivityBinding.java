/*
 * Holds typed references to the views of the album_activity layout, plus five bindable variables:
 * view model, mode, text colour, brush colour and loaded flag. The constructor stores views that a
 * concrete subclass has already found, in final fields that cannot be reassigned. Setters are
 * abstract, so the subclass decides how a new value is stored and applied, while the getters here
 * only return the protected fields. The static inflate and bind methods create or attach an
 * instance for album_activity. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.zendemex.photoassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendemex.photoassistant.R;
import com.zendemex.photoassistant.ui.album.EditorViewModel;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public abstract class AlbumActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnColorBlack;

  @NonNull
  public final Button btnColorBlue;

  @NonNull
  public final Button btnColorGreen;

  @NonNull
  public final Button btnColorPurple;

  @NonNull
  public final Button btnColorRed;

  @NonNull
  public final Button btnColorWhite;

  @NonNull
  public final Button btnColorYellow;

  @NonNull
  public final Button btnTextColorBlack;

  @NonNull
  public final Button btnTextColorBlue;

  @NonNull
  public final Button btnTextColorGreen;

  @NonNull
  public final Button btnTextColorPurple;

  @NonNull
  public final Button btnTextColorRed;

  @NonNull
  public final Button btnTextColorWhite;

  @NonNull
  public final Button btnTextColorYellow;

  @NonNull
  public final LinearLayout colorPanel;

  @NonNull
  public final LinearLayout editBtnPnl;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button filterBtn;

  @NonNull
  public final HorizontalScrollView filterPanel;

  @NonNull
  public final ImageView galleryBtn;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final Button loadBtn;

  @NonNull
  public final LinearLayout menuPnl;

  @NonNull
  public final Button paintBtn;

  /**
   * Eight PhotoEditorView fields follow, numbered 1 to 7 plus photoEditorView; each is a separate
   * view.
   */
  @NonNull
  public final PhotoEditorView photoEditor1;

  @NonNull
  public final PhotoEditorView photoEditor2;

  @NonNull
  public final PhotoEditorView photoEditor3;

  @NonNull
  public final PhotoEditorView photoEditor4;

  @NonNull
  public final PhotoEditorView photoEditor5;

  @NonNull
  public final PhotoEditorView photoEditor6;

  @NonNull
  public final PhotoEditorView photoEditor7;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout textBlock;

  @NonNull
  public final Button textBtn;

  @NonNull
  public final TextView textView;

  /**
   * The bindable fields are never assigned in this class, so they stay null until a subclass or
   * its setters write them.
   */
  @Bindable
  protected EditorViewModel mViewModel;

  @Bindable
  protected Integer mMode;

  @Bindable
  protected Integer mTextColor;

  @Bindable
  protected Integer mBrushColor;

  @Bindable
  protected Boolean mLoaded;

  /**
   * Views arrive in the same order as the fields; many share the Button type, so swapping two
   * arguments still compiles but binds the wrong view. _localFieldCount is passed on to
   * ViewDataBinding, which uses it to size its tracking of observed local fields.
   */
  protected AlbumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnColorBlack, Button btnColorBlue, Button btnColorGreen, Button btnColorPurple,
      Button btnColorRed, Button btnColorWhite, Button btnColorYellow, Button btnTextColorBlack,
      Button btnTextColorBlue, Button btnTextColorGreen, Button btnTextColorPurple,
      Button btnTextColorRed, Button btnTextColorWhite, Button btnTextColorYellow,
      LinearLayout colorPanel, LinearLayout editBtnPnl, EditText editText, Button filterBtn,
      HorizontalScrollView filterPanel, ImageView galleryBtn, ImageView homeBtn, Button loadBtn,
      LinearLayout menuPnl, Button paintBtn, PhotoEditorView photoEditor1,
      PhotoEditorView photoEditor2, PhotoEditorView photoEditor3, PhotoEditorView photoEditor4,
      PhotoEditorView photoEditor5, PhotoEditorView photoEditor6, PhotoEditorView photoEditor7,
      PhotoEditorView photoEditorView, ImageView saveBtn, SeekBar seekBar,
      ConstraintLayout textBlock, Button textBtn, TextView textView) {
    // The super call must come first; the view fields are assigned only after the base binding is
    // set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnColorBlack = btnColorBlack;
    this.btnColorBlue = btnColorBlue;
    this.btnColorGreen = btnColorGreen;
    this.btnColorPurple = btnColorPurple;
    this.btnColorRed = btnColorRed;
    this.btnColorWhite = btnColorWhite;
    this.btnColorYellow = btnColorYellow;
    this.btnTextColorBlack = btnTextColorBlack;
    this.btnTextColorBlue = btnTextColorBlue;
    this.btnTextColorGreen = btnTextColorGreen;
    this.btnTextColorPurple = btnTextColorPurple;
    this.btnTextColorRed = btnTextColorRed;
    this.btnTextColorWhite = btnTextColorWhite;
    this.btnTextColorYellow = btnTextColorYellow;
    this.colorPanel = colorPanel;
    this.editBtnPnl = editBtnPnl;
    this.editText = editText;
    this.filterBtn = filterBtn;
    this.filterPanel = filterPanel;
    this.galleryBtn = galleryBtn;
    this.homeBtn = homeBtn;
    this.loadBtn = loadBtn;
    this.menuPnl = menuPnl;
    this.paintBtn = paintBtn;
    this.photoEditor1 = photoEditor1;
    this.photoEditor2 = photoEditor2;
    this.photoEditor3 = photoEditor3;
    this.photoEditor4 = photoEditor4;
    this.photoEditor5 = photoEditor5;
    this.photoEditor6 = photoEditor6;
    this.photoEditor7 = photoEditor7;
    this.photoEditorView = photoEditorView;
    this.saveBtn = saveBtn;
    this.seekBar = seekBar;
    this.textBlock = textBlock;
    this.textBtn = textBtn;
    this.textView = textView;
  }

  /**
   * Each abstract setter is paired with a getter below that reads the matching protected field.
   */
  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @Nullable
  public EditorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMode(@Nullable Integer mode);

  @Nullable
  public Integer getMode() {
    return mMode;
  }

  public abstract void setTextColor(@Nullable Integer textColor);

  @Nullable
  public Integer getTextColor() {
    return mTextColor;
  }

  public abstract void setBrushColor(@Nullable Integer brushColor);

  @Nullable
  public Integer getBrushColor() {
    return mBrushColor;
  }

  public abstract void setLoaded(@Nullable Boolean loaded);

  @Nullable
  public Boolean getLoaded() {
    return mLoaded;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root, as
    // with LayoutInflater.
    return ViewDataBinding.<AlbumActivityBinding>inflateInternal(inflater, R.layout.album_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the new view detached; the caller must add it to a
    // parent.
    return ViewDataBinding.<AlbumActivityBinding>inflateInternal(inflater, R.layout.album_activity, null, false, component);
  }

  /**
   * The view must be the root of an already inflated album_activity layout. It is looked up by
   * that layout id, so its tag must match what the mapper expects.
   */
  public static AlbumActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds an AlbumActivityBindingImpl for this layout id; an
    // unknown layout gives null.
    return (AlbumActivityBinding)bind(component, view, R.layout.album_activity);
  }
}

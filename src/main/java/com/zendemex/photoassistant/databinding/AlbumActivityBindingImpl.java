/*
 * Turns the inflated album_activity view tree into typed fields and keeps them in step with five
 * bound variables. The constructor resolves 38 views through mapBindings, hands slots 1 to 37 to
 * the superclass and marks everything dirty; each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those flags under the
 * object's lock, computes each value whose group is dirty, and only afterwards writes the values
 * to the views. The three mode buttons share the OnClickListener class, which hands a source id to
 * _internalCallbackOnClick, while the colour buttons get listener objects bound to the current
 * view model and reused across passes.
 */
package com.zendemex.photoassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendemex.photoassistant.BR;
import com.zendemex.photoassistant.R;
import com.zendemex.photoassistant.ui.album.EditorViewModel;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Binds album_activity: the mode buttons and the colour buttons call the view model, mode shows one
 * of the three panels, textColor colours editText and loaded shows editBtnPnl.
 */
public class AlbumActivityBindingImpl extends AlbumActivityBinding {

  /**
   * A null value tells mapBindings that this layout includes no other bound layouts, so there are
   * no nested bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The root is index 0, found by its layout tag; every other view is found by its id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot of the bindings array, and the slots must match the argument order of
    // the super call: btnColorBlack lands in slot 1, the first view argument after the count.
    sViewsWithIds.put(R.id.btnColorBlack, 1);
    sViewsWithIds.put(R.id.btnColorBlue, 2);
    sViewsWithIds.put(R.id.btnColorGreen, 3);
    sViewsWithIds.put(R.id.btnColorPurple, 4);
    sViewsWithIds.put(R.id.btnColorRed, 5);
    sViewsWithIds.put(R.id.btnColorWhite, 6);
    sViewsWithIds.put(R.id.btnColorYellow, 7);
    sViewsWithIds.put(R.id.btnTextColorBlack, 8);
    sViewsWithIds.put(R.id.btnTextColorBlue, 9);
    sViewsWithIds.put(R.id.btnTextColorGreen, 10);
    sViewsWithIds.put(R.id.btnTextColorPurple, 11);
    sViewsWithIds.put(R.id.btnTextColorRed, 12);
    sViewsWithIds.put(R.id.btnTextColorWhite, 13);
    sViewsWithIds.put(R.id.btnTextColorYellow, 14);
    sViewsWithIds.put(R.id.colorPanel, 15);
    sViewsWithIds.put(R.id.editBtnPnl, 16);
    sViewsWithIds.put(R.id.editText, 17);
    sViewsWithIds.put(R.id.filterBtn, 18);
    sViewsWithIds.put(R.id.filterPanel, 19);
    sViewsWithIds.put(R.id.galleryBtn, 20);
    sViewsWithIds.put(R.id.homeBtn, 21);
    sViewsWithIds.put(R.id.loadBtn, 22);
    sViewsWithIds.put(R.id.menuPnl, 23);
    sViewsWithIds.put(R.id.paintBtn, 24);
    sViewsWithIds.put(R.id.photoEditor1, 25);
    sViewsWithIds.put(R.id.photoEditor2, 26);
    sViewsWithIds.put(R.id.photoEditor3, 27);
    sViewsWithIds.put(R.id.photoEditor4, 28);
    sViewsWithIds.put(R.id.photoEditor5, 29);
    sViewsWithIds.put(R.id.photoEditor6, 30);
    sViewsWithIds.put(R.id.photoEditor7, 31);
    // photoEditorView takes slot 32, while the seven thumbnails photoEditor1 to photoEditor7 take
    // slots 25 to 31 and are cast to the same PhotoEditorView type.
    sViewsWithIds.put(R.id.photoEditorView, 32);
    sViewsWithIds.put(R.id.saveBtn, 33);
    sViewsWithIds.put(R.id.seekBar, 34);
    sViewsWithIds.put(R.id.textBlock, 35);
    sViewsWithIds.put(R.id.textBtn, 36);
    // textView is the last slot, 37, so together with the root at slot 0 the array needs 38
    // entries, which is the count passed to mapBindings.
    sViewsWithIds.put(R.id.textView, 37);
  }

  /**
   * The root ConstraintLayout from slot 0, used only in the constructor so that its layout tag can
   * be cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Listener for filterBtn with source id 1. The three callbacks are made once in the constructor
   * and are set on their buttons only when the 0x20 flag is dirty.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Listener for paintBtn with source id 2.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Listener for textBtn with source id 3.
   */
  @Nullable
  private final View.OnClickListener mCallback3;

  /**
   * Cached listener for the seven brush-colour buttons. It is created on the first pass that has a
   * view model and is afterwards re-pointed at the current view model through setValue.
   */
  private OnClickListenerImpl mViewModelSelectBrushColorAndroidViewViewOnClickListener;

  /**
   * Cached listener for the seven text-colour buttons, kept and re-pointed in the same way as the
   * brush listener.
   */
  private OnClickListenerImpl1 mViewModelSelectTextColorAndroidViewViewOnClickListener;

  /**
   * flag 0 (0x1L): viewModel, flag 1 (0x2L): mode, flag 2 (0x4L): textColor, flag 3 (0x8L):
   * brushColor, flag 4 (0x10L): loaded, flag 5 (0x20L): null (everything).
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Inflation path: mapBindings walks root and fills a 38-entry array, finding the root by its
   * layout tag and every other view through sViewsWithIds, before the private constructor casts
   * the entries.
   */
  public AlbumActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  /**
   * The casts must match the classes of the views in album_activity. The 0 passed to super is the
   * number of observed local fields, and onFieldChange confirms that there are none.
   */
  private AlbumActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (Button) bindings[2],
        (Button) bindings[3],
        (Button) bindings[4],
        (Button) bindings[5],
        (Button) bindings[6],
        (Button) bindings[7],
        (Button) bindings[8],
        (Button) bindings[9],
        (Button) bindings[10],
        (Button) bindings[11],
        (Button) bindings[12],
        (Button) bindings[13],
        (Button) bindings[14],
        (LinearLayout) bindings[15],
        (LinearLayout) bindings[16],
        (EditText) bindings[17],
        (Button) bindings[18],
        (HorizontalScrollView) bindings[19],
        (ImageView) bindings[20],
        (ImageView) bindings[21],
        (Button) bindings[22],
        (LinearLayout) bindings[23],
        (Button) bindings[24],
        (PhotoEditorView) bindings[25],
        (PhotoEditorView) bindings[26],
        (PhotoEditorView) bindings[27],
        (PhotoEditorView) bindings[28],
        (PhotoEditorView) bindings[29],
        (PhotoEditorView) bindings[30],
        (PhotoEditorView) bindings[31],
        (PhotoEditorView) bindings[32],
        (ImageView) bindings[33],
        (SeekBar) bindings[34],
        (ConstraintLayout) bindings[35],
        (Button) bindings[36],
        (TextView) bindings[37]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The layout tag is needed only by mapBindings to find the root, so it is cleared before
    // setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // These source ids 1, 2 and 3 are what _internalCallbackOnClick switches on to choose the
    // filter, paint or text mode.
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    // The first pass must set every listener and visibility, so the initial all-ones flags are
    // replaced with the all-dirty bit and a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites instead of ORing, because 0x20 alone already selects every group: each mask
      // tested in executeBindings (0x21, 0x22, 0x24, 0x30 and 0x20) contains it.
      mDirtyFlags = 0x20L;
    }
    // Leaves the view work to executeBindings instead of touching the views here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending, including 0x8 from setBrushColor, which no pass ever
      // applies to a view.
      return mDirtyFlags != 0;
    }
  }

  /**
   * Routes a BR id to its typed setter and returns false for ids that this layout does not
   * declare. A value of the wrong type, for example a Long for mode, fails at the cast with
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((EditorViewModel) variable);
    } else if (BR.mode == variableId) {
      setMode((Integer) variable);
    } else if (BR.textColor == variableId) {
      setTextColor((Integer) variable);
    } else if (BR.brushColor == variableId) {
      setBrushColor((Integer) variable);
    } else if (BR.loaded == variableId) {
      setLoaded((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EditorViewModel viewModel) {
    this.mViewModel = viewModel;
    // Bit 0x1 matches only the 0x21 group, so a new view model rewires the colour buttons but not
    // the mode buttons, whose callbacks read mViewModel when clicked.
    markDirty(0x1L, BR.viewModel);
  }

  @Override
  public void setMode(@Nullable Integer mode) {
    this.mMode = mode;
    // Bit 0x2 falls in the 0x22 group, so all three panel visibilities are recomputed together.
    markDirty(0x2L, BR.mode);
  }

  @Override
  public void setTextColor(@Nullable Integer textColor) {
    this.mTextColor = textColor;
    // Bit 0x4 selects the 0x24 group, which sets the text colour of editText.
    markDirty(0x4L, BR.textColor);
  }

  /**
   * No expression of the layout reads brushColor; the editor gets the brush colour from the view
   * model.
   */
  @Override
  public void setBrushColor(@Nullable Integer brushColor) {
    this.mBrushColor = brushColor;
    // Bit 0x8 is in none of the masks that executeBindings tests, so it only makes
    // hasPendingBindings true until the next pass clears it.
    markDirty(0x8L, BR.brushColor);
  }

  @Override
  public void setLoaded(@Nullable Boolean loaded) {
    this.mLoaded = loaded;
    // Bit 0x10 is in the 0x30 group, which shows or hides editBtnPnl.
    markDirty(0x10L, BR.loaded);
  }

  /**
   * Shared by the five setters. The bit is ORed under the lock, so a concurrent executeBindings
   * either takes it or leaves it for the next pass; observers are then told of fieldId and a
   * rebind is requested.
   */
  private void markDirty(long flag, int fieldId) {
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(fieldId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing happen under one lock, so a setter that runs during this pass sets a
    // fresh bit for the following pass and its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass works with one view model even if setViewModel runs in the
    // meantime.
    EditorViewModel viewModel = mViewModel;
    OnClickListenerImpl viewModelSelectBrushColorAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelSelectTextColorAndroidViewViewOnClickListener = null;
    // These defaults are never applied: each view write below is guarded by the same mask as the
    // computation that replaces its value.
    int modeFilterPanelVisibility = 0;
    int modeColorPanelVisibility = 0;
    int modeTextBlockVisibility = 0;
    int androidxDatabindingViewDataBindingSafeUnboxTextColor = 0;
    int loadedEditBtnPnlVisibility = 0;

    // With a null view model both listener locals stay null, so the write below removes the colour
    // buttons' listeners and their clicks do nothing.
    if ((dirtyFlags & 0x21L) != 0) {
      if (viewModel != null) {
        // viewModel::selectBrushColor and viewModel::selectTextColor
        viewModelSelectBrushColorAndroidViewViewOnClickListener = (((mViewModelSelectBrushColorAndroidViewViewOnClickListener == null)
            ? (mViewModelSelectBrushColorAndroidViewViewOnClickListener = new OnClickListenerImpl())
            : mViewModelSelectBrushColorAndroidViewViewOnClickListener).setValue(viewModel));
        // The cached objects survive from pass to pass. setValue returns null only for a null view
        // model, which this branch has already excluded.
        viewModelSelectTextColorAndroidViewViewOnClickListener = (((mViewModelSelectTextColorAndroidViewViewOnClickListener == null)
            ? (mViewModelSelectTextColorAndroidViewViewOnClickListener = new OnClickListenerImpl1())
            : mViewModelSelectTextColorAndroidViewViewOnClickListener).setValue(viewModel));
      }
    }
    // safeUnbox turns a null mode into 0. In that case only the panels whose constant equals 0 are
    // shown, and if no constant equals 0 all three panels are hidden.
    if ((dirtyFlags & 0x22L) != 0) {
      // mode == EditorViewModel.filter, paint or text: each shows its own panel
      int androidxDatabindingViewDataBindingSafeUnboxMode = ViewDataBinding.safeUnbox(mMode);
      modeFilterPanelVisibility = androidxDatabindingViewDataBindingSafeUnboxMode == EditorViewModel.filter ? View.VISIBLE : View.GONE;
      modeColorPanelVisibility = androidxDatabindingViewDataBindingSafeUnboxMode == EditorViewModel.paint ? View.VISIBLE : View.GONE;
      modeTextBlockVisibility = androidxDatabindingViewDataBindingSafeUnboxMode == EditorViewModel.text ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // A null textColor unboxes to 0, which as an ARGB colour is fully transparent.
      androidxDatabindingViewDataBindingSafeUnboxTextColor = ViewDataBinding.safeUnbox(mTextColor);
    }
    // A null loaded unboxes to false, which hides editBtnPnl.
    if ((dirtyFlags & 0x30L) != 0) {
      // loaded ? View.VISIBLE : View.GONE
      loadedEditBtnPnlVisibility = ViewDataBinding.safeUnbox(mLoaded) ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x21L) != 0) {
      // All seven brush buttons share one listener, which passes the tapped button itself to
      // selectBrushColor.
      this.btnColorBlack.setOnClickListener(viewModelSelectBrushColorAndroidViewViewOnClickListener);
      this.btnColorBlue.setOnClickListener(viewModelSelectBrushColorAndroidViewViewOnClickListener);
      this.btnColorGreen.setOnClickListener(viewModelSelectBrushColorAndroidViewViewOnClickListener);
      this.btnColorPurple.setOnClickListener(viewModelSelectBrushColorAndroidViewViewOnClickListener);
      this.btnColorRed.setOnClickListener(viewModelSelectBrushColorAndroidViewViewOnClickListener);
      this.btnColorWhite.setOnClickListener(viewModelSelectBrushColorAndroidViewViewOnClickListener);
      this.btnColorYellow.setOnClickListener(viewModelSelectBrushColorAndroidViewViewOnClickListener);
      // The seven text-colour buttons likewise share one listener, which forwards the tapped
      // button to selectTextColor.
      this.btnTextColorBlack.setOnClickListener(viewModelSelectTextColorAndroidViewViewOnClickListener);
      this.btnTextColorBlue.setOnClickListener(viewModelSelectTextColorAndroidViewViewOnClickListener);
      this.btnTextColorGreen.setOnClickListener(viewModelSelectTextColorAndroidViewViewOnClickListener);
      this.btnTextColorPurple.setOnClickListener(viewModelSelectTextColorAndroidViewViewOnClickListener);
      this.btnTextColorRed.setOnClickListener(viewModelSelectTextColorAndroidViewViewOnClickListener);
      this.btnTextColorWhite.setOnClickListener(viewModelSelectTextColorAndroidViewViewOnClickListener);
      this.btnTextColorYellow.setOnClickListener(viewModelSelectTextColorAndroidViewViewOnClickListener);
    }
    // Only the all-dirty bit sets the mode buttons' listeners, because these callbacks never
    // change; they look up the view model at click time.
    if ((dirtyFlags & 0x20L) != 0) {
      this.filterBtn.setOnClickListener(mCallback1);
      this.paintBtn.setOnClickListener(mCallback2);
      this.textBtn.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      this.colorPanel.setVisibility(modeColorPanelVisibility);
      this.filterPanel.setVisibility(modeFilterPanelVisibility);
      this.textBlock.setVisibility(modeTextBlockVisibility);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      this.editText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTextColor);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.editBtnPnl.setVisibility(loadedEditBtnPnlVisibility);
    }
  }

  /**
   * The lambdas of filterBtn (1), paintBtn (2) and textBtn (3).
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    EditorViewModel viewModel = mViewModel;
    // Clicks that arrive before a view model is set are dropped, and any source id other than 1, 2
    // or 3 falls through the switch without effect.
    if (viewModel == null) {
      return;
    }
    switch(sourceId) {
      case 1: {
        viewModel.selectEditMode(EditorViewModel.filter);
        break;
      }
      case 2: {
        viewModel.selectEditMode(EditorViewModel.paint);
        break;
      }
      case 3: {
        viewModel.selectEditMode(EditorViewModel.text);
        break;
      }
    }
  }

  /**
   * One instance exists per source id. It holds the binding, so a click hands its id back to the
   * binding.
   */
  private static class OnClickListener implements View.OnClickListener {
    private final AlbumActivityBindingImpl mListener;

    private final int mSourceId;

    OnClickListener(AlbumActivityBindingImpl listener, int sourceId) {
      mListener = listener;
      mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
      mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
  }

  /**
   * Holds one view model at a time. setValue returns itself for chaining, or null for a null view
   * model, so the caller then sets no listener at all.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private EditorViewModel value;

    public OnClickListenerImpl setValue(EditorViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.selectBrushColor(arg0);
    }
  }

  /**
   * Follows the same pattern for the text-colour buttons and calls selectTextColor instead.
   */
  public static class OnClickListenerImpl1 implements View.OnClickListener {
    private EditorViewModel value;

    public OnClickListenerImpl1 setValue(EditorViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.selectTextColor(arg0);
    }
  }
}

/*
 * Connects the crop screen's layout views to a RecognizeCropActivity and sends their clicks to it.
 * The constructor looks up each required view by id under the source view and stores it in a field
 * of the target. Each clickable view is also kept in a private field here, so its listener can be
 * removed later. Each click goes through a DebouncingOnClickListener, which calls the handler
 * method of the same name on the target. unbind may run only once after construction: it nulls the
 * target's fields, detaches every listener, then lets the superclass release its own bindings.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.mycrop.MyCropView;

public class RecognizeCropActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and held only until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private RecognizeCropActivity target;

  /**
   * These view fields keep each clickable view so unbind can detach its listener; for close this
   * is the only reference, since the target has no field for it.
   */
  private View brightClick;

  private View remakeClick;

  private View albumClick;

  private View cameraClick;

  private View confirmClick;

  private View recognizeAllClick;

  private View recognizeSingleClick;

  private View closeClick;

  @UiThread
  public RecognizeCropActivity_ViewBinding(RecognizeCropActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecognizeCropActivity_ViewBinding(final RecognizeCropActivity target, View source) {
    // The superclass runs first, so its views are bound before this class's views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mCropLayout = Utils.findRequiredViewAsType(source, R.id.croplayout, "field 'mCropLayout'", MyCropView.class);
    target.descrip = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descrip'", TextView.class);
    // One local is reused for each clickable view in turn: it is stored in the target, in this
    // class's field, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bright, "field 'bright' and method 'bright'");
    target.bright = view;
    brightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bright(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remake, "field 'remake' and method 'remake'");
    target.remake = view;
    remakeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remake(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "field 'album' and method 'album'");
    target.album = view;
    albumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'camera'");
    target.camera = view;
    cameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = view;
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.descrip_sub = Utils.findRequiredViewAsType(source, R.id.tv_desc_sub, "field 'descrip_sub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recognize_all, "field 'recognize_all' and method 'recognize_all'");
    target.recognize_all = view;
    recognizeAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recognize_all(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recognize_single, "field 'recognize_single' and method 'recognize_single'");
    target.recognize_single = view;
    recognizeSingleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recognize_single(p0);
      }
    });
    // close is bound only as a click target, so unbind clears its listener but has no target field
    // to null.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecognizeCropActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call reaches the check above.
    this.target = null;

    target.mCropLayout = null;
    target.descrip = null;
    target.bright = null;
    target.remake = null;
    target.album = null;
    target.camera = null;
    target.confirm = null;
    target.descrip_sub = null;
    target.recognize_all = null;
    target.recognize_single = null;

    // Detaching the listeners drops the anonymous listeners, which capture the target activity.
    brightClick.setOnClickListener(null);
    brightClick = null;
    remakeClick.setOnClickListener(null);
    remakeClick = null;
    albumClick.setOnClickListener(null);
    albumClick = null;
    cameraClick.setOnClickListener(null);
    cameraClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
    recognizeAllClick.setOnClickListener(null);
    recognizeAllClick = null;
    recognizeSingleClick.setOnClickListener(null);
    recognizeSingleClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;

    // Base bindings are released last, the reverse of the constructor, where they were bound
    // first.
    super.unbind();
  }
}

/*
 * Binds the layout's DragPhotoView into DragPhotoActivity.mDragPhotoView and clears it on unbind,
 * in addition to the base binding. The one-argument constructor searches the window's decor view,
 * and findRequiredViewAsType fails if no DragPhotoView has that id.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.photoview.DragPhotoView;

public class DragPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DragPhotoActivity target;

  @UiThread
  public DragPhotoActivity_ViewBinding(DragPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DragPhotoActivity_ViewBinding(DragPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDragPhotoView = Utils.findRequiredViewAsType(source, R.id.drag, "field 'mDragPhotoView'", DragPhotoView.class);
  }

  @Override
  public void unbind() {
    DragPhotoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Own fields are cleared before super.unbind, so the base binding is released last, the
    // reverse of the constructor, which calls super first.
    target.mDragPhotoView = null;

    super.unbind();
  }
}

/*
 * Connects the recognition screen's layout views to RecognizeNewActivity's fields and click
 * handlers. The constructor looks up each id under the source view. Views that need a concrete
 * type pass through castView, which fails on a type mismatch. Each clickable view is kept in a
 * private field and given a debouncing listener that calls the matching handler on the target.
 * unbind is allowed once: it nulls the target's fields, detaches every listener, then calls the
 * superclass.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.AnnotationView;

public class RecognizeNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RecognizeNewActivity target;

  private View convertClick;

  private View displayClick;

  private View closePanelClick;

  private View tvZiClick;

  private View backClick;

  private View cameraClick;

  private View bookClick;

  @UiThread
  public RecognizeNewActivity_ViewBinding(RecognizeNewActivity target) {
    // Searches ids in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecognizeNewActivity_ViewBinding(final RecognizeNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the error text names both.
    view = Utils.findRequiredView(source, R.id.convert, "field 'convert' and method 'onConvertClick'");
    // castView checks that the found view is an ImageView before assigning it.
    target.convert = Utils.castView(view, R.id.convert, "field 'convert'", ImageView.class);
    convertClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvertClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.display, "field 'display' and method 'onDisplayClick'");
    target.display = Utils.castView(view, R.id.display, "field 'display'", CheckBox.class);
    displayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayClick();
      }
    });
    target.annotationView = Utils.findRequiredViewAsType(source, R.id.annotation_view, "field 'annotationView'", AnnotationView.class);
    // bottomPanel is kept as a plain View, so no cast is needed.
    target.bottomPanel = Utils.findRequiredView(source, R.id.bottom_panel, "field 'bottomPanel'");
    view = Utils.findRequiredView(source, R.id.close_panel, "field 'closePanel' and method 'onClosePanelClick'");
    target.closePanel = view;
    closePanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePanelClick();
      }
    });
    target.zImg = Utils.findRequiredViewAsType(source, R.id.zImg, "field 'zImg'", ImageView.class);
    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zi, "field 'tvZi' and method 'll_accuracy'");
    target.tvZi = Utils.castView(view, R.id.tv_zi, "field 'tvZi'", TextView.class);
    tvZiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_accuracy(p0);
      }
    });
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Back, camera and book are bound only for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_goback, "method 'onBackClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onCameraClick'");
    cameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "method 'iv_book'");
    bookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_book();
      }
    });
  }

  @Override
  public void unbind() {
    RecognizeNewActivity target = this.target;
    // A second unbind fails here instead of dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convert = null;
    target.display = null;
    target.annotationView = null;
    target.bottomPanel = null;
    target.closePanel = null;
    target.zImg = null;
    target.tvPinyin = null;
    target.tvZi = null;
    target.tvAccuracy = null;
    target.recyclerView = null;

    // Detaching drops the listeners, which capture the target activity.
    convertClick.setOnClickListener(null);
    convertClick = null;
    displayClick.setOnClickListener(null);
    displayClick = null;
    closePanelClick.setOnClickListener(null);
    closePanelClick = null;
    tvZiClick.setOnClickListener(null);
    tvZiClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    cameraClick.setOnClickListener(null);
    cameraClick = null;
    bookClick.setOnClickListener(null);
    bookClick = null;

    // Base bindings are released last, the reverse of the constructor.
    super.unbind();
  }
}

/*
 * Wires a BigZitieActivity's layout by looking up each view by id in a root view, storing 21 of
 * them into the activity's fields and attaching 21 click listeners that forward to the activity's
 * handler methods. Twelve of those listeners share onViewClicked, and each of the rest calls its
 * own method. The binding keeps its own reference to every clicked view so that unbind can later
 * detach each listener, including on views the activity has no field for. Construction must happen
 * on the UI thread, and unbind may run only once per binding.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MarkView;
import com.galvator.mbsf.widget.MyWebView;
import com.galvator.mbsf.widget.pen.PaintView;

public class BigZitieActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds one reference per view that received a listener here, 21 in all. They outlive the
     * activity's fields so unbind can still reach each view to detach its listener. For closeRef,
     * downloadRef, llTitleRef and clickRef1 to clickRef6, this is the only place the view is held.
     */
    private View biaozhuRef;
    private View biaozhuSettingRef;
    private View chaziRef;
    private View clearRef;
    private View clickRef1;
    private View clickRef2;
    private View clickRef3;
    private View clickRef4;
    private View clickRef5;
    private View clickRef6;
    private View closeRef;
    private View downloadRef;
    private View llTitleRef;
    private View locationRef;
    private View moveRef;
    private View rotateRef;
    private View scRef;
    private View sdRef;
    private View shiwenRef;
    /**
     * The activity being bound; it becomes null once unbind has run, which is how a second unbind
     * is detected.
     */
    private BigZitieActivity target;
    private View undoRef;
    private View zdRef;

    /**
     * Uses the activity's window decor view as the root, so every lookup below searches the whole
     * window content rather than a single subtree.
     */
    @UiThread
    public BigZitieActivity_ViewBinding(BigZitieActivity bigZitieActivity) {
        this(bigZitieActivity, bigZitieActivity.getWindow().getDecorView());
    }

    /**
     * The superclass binding runs first, then each view is looked up. A missing id or a view of
     * the wrong class throws IllegalStateException from ButterKnife's Utils with the quoted
     * description, so a layout change that drops or retypes one of these views fails here rather
     * than at first use.
     */
    @UiThread
    public BigZitieActivity_ViewBinding(final BigZitieActivity bigZitieActivity, View view) {
        super(bigZitieActivity, view);
        this.target = bigZitieActivity;
        // Looked up untyped first because the same view serves two roles: it is cast to CheckBox
        // for the activity field and kept as a plain View for the listener and for scRef.
        View scView = Utils.findRequiredView(view, 2131296327, "field 'mScView' and method 'action_collect'");
        bigZitieActivity.mScView = Utils.castView(scView, 2131296327, "field 'mScView'", CheckBox.class);
        this.scRef = scView;
        // DebouncingOnClickListener disables all such listeners after one click until the next
        // main-looper pass. A rapid double tap, or taps on two bound views in the same frame,
        // therefore reaches only one handler.
        scView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.action_collect(v);
            }
        });
        bigZitieActivity.webview = Utils.findRequiredViewAsType(view, 2131297251, "field 'webview'", MyWebView.class);
        bigZitieActivity.mMarkView = Utils.findRequiredViewAsType(view, 2131296895, "field 'mMarkView'", MarkView.class);
        // There is no type argument, so mProgressBar, and later alphaView and ll_biaozhu, receive
        // a plain View and accept whatever class the layout declares.
        bigZitieActivity.mProgressBar = Utils.findRequiredView(view, 2131296862, "field 'mProgressBar'");
        View locationView = Utils.findRequiredView(view, 2131296699, "field 'iv_location' and method 'iv_location'");
        bigZitieActivity.iv_location = Utils.castView(locationView, 2131296699, "field 'iv_location'", ImageView.class);
        this.locationRef = locationView;
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.iv_location(v);
            }
        });
        View biaozhuView = Utils.findRequiredView(view, 2131296363, "field 'biaozhu' and method 'biaozhu'");
        bigZitieActivity.biaozhu = Utils.castView(biaozhuView, 2131296363, "field 'biaozhu'", CheckBox.class);
        this.biaozhuRef = biaozhuView;
        biaozhuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.biaozhu(v);
            }
        });
        // From here the clicked view is passed to onViewClicked, which serves twelve views in this
        // binding: mSdView, mZdView, ivRotate, mUndoView, mClearView, mViewMove and the six
        // click-only views further down.
        View sdView = Utils.findRequiredView(view, 2131297183, "field 'mSdView' and method 'onViewClicked'");
        bigZitieActivity.mSdView = Utils.castView(sdView, 2131297183, "field 'mSdView'", TextView.class);
        this.sdRef = sdView;
        sdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View zdView = Utils.findRequiredView(view, 2131297491, "field 'mZdView' and method 'onViewClicked'");
        bigZitieActivity.mZdView = Utils.castView(zdView, 2131297491, "field 'mZdView'", TextView.class);
        this.zdRef = zdView;
        zdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View rotateView = Utils.findRequiredView(view, 2131296707, "field 'ivRotate' and method 'onViewClicked'");
        bigZitieActivity.ivRotate = Utils.castView(rotateView, 2131296707, "field 'ivRotate'", ImageView.class);
        this.rotateRef = rotateView;
        rotateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        bigZitieActivity.alphaView = Utils.findRequiredView(view, 2131296347, "field 'alphaView'");
        // mPaintView and mMarkView are typed to the app's own widget classes, so the layout must
        // use exactly those classes or a subclass of them.
        bigZitieActivity.mPaintView = Utils.findRequiredViewAsType(view, 2131296984, "field 'mPaintView'", PaintView.class);
        View undoView = Utils.findRequiredView(view, 2131296731, "field 'mUndoView' and method 'onViewClicked'");
        bigZitieActivity.mUndoView = Utils.castView(undoView, 2131296731, "field 'mUndoView'", ImageView.class);
        this.undoRef = undoView;
        undoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View clearView = Utils.findRequiredView(view, 2131296686, "field 'mClearView' and method 'onViewClicked'");
        bigZitieActivity.mClearView = Utils.castView(clearView, 2131296686, "field 'mClearView'", ImageView.class);
        this.clearRef = clearView;
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View moveView = Utils.findRequiredView(view, 2131297383, "field 'mViewMove' and method 'onViewClicked'");
        bigZitieActivity.mViewMove = Utils.castView(moveView, 2131297383, "field 'mViewMove'", TextView.class);
        this.moveRef = moveView;
        moveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        // tv_title and tv_subtitle get no listener and no ref, so unbind only nulls their fields.
        bigZitieActivity.tv_title = Utils.findRequiredViewAsType(view, 2131297423, "field 'tv_title'", TextView.class);
        bigZitieActivity.tv_subtitle = Utils.findRequiredViewAsType(view, 2131297417, "field 'tv_subtitle'", TextView.class);
        View chaziView = Utils.findRequiredView(view, 2131296416, "field 'chazi' and method 'chazi'");
        bigZitieActivity.chazi = Utils.castView(chaziView, 2131296416, "field 'chazi'", TextView.class);
        this.chaziRef = chaziView;
        chaziView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.chazi(v);
            }
        });
        bigZitieActivity.ll_biaozhu = Utils.findRequiredView(view, 2131296847, "field 'll_biaozhu'");
        // biaozhu_setting is stored without a cast, so the activity field holds the plain View.
        // Its click goes to setting, not to a method named after the field.
        View biaozhuSettingView = Utils.findRequiredView(view, 2131297201, "field 'biaozhu_setting' and method 'setting'");
        bigZitieActivity.biaozhu_setting = biaozhuSettingView;
        this.biaozhuSettingRef = biaozhuSettingView;
        biaozhuSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.setting(v);
            }
        });
        // rl_ready is bound only as a ViewGroup, so any container class in the layout satisfies
        // it.
        bigZitieActivity.rl_ready = Utils.findRequiredViewAsType(view, 2131297153, "field 'rl_ready'", ViewGroup.class);
        View shiwenView = Utils.findRequiredView(view, 2131297203, "field 'shiwen' and method 'shiwen'");
        bigZitieActivity.shiwen = Utils.castView(shiwenView, 2131297203, "field 'shiwen'", CheckBox.class);
        this.shiwenRef = shiwenView;
        shiwenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.shiwen(v);
            }
        });
        // From here the views are bound for their click alone. The description names only a
        // method, no activity field is set, and the ref field is the only reference the binding
        // keeps.
        View closeView = Utils.findRequiredView(view, 2131296678, "method 'iv_close'");
        this.closeRef = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.iv_close(v);
            }
        });
        View downloadView = Utils.findRequiredView(view, 2131296331, "method 'action_download'");
        this.downloadRef = downloadView;
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.action_download(v);
            }
        });
        View llTitleView = Utils.findRequiredView(view, 2131296869, "method 'll_title'");
        this.llTitleRef = llTitleView;
        llTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.ll_title(v);
            }
        });
        // clickView1 to clickView6 all forward to onViewClicked. Each is its own required lookup,
        // so removing any one of these ids from the layout makes binding fail for the whole
        // activity.
        View clickView1 = Utils.findRequiredView(view, 2131296609, "method 'onViewClicked'");
        this.clickRef1 = clickView1;
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View clickView2 = Utils.findRequiredView(view, 2131297253, "method 'onViewClicked'");
        this.clickRef2 = clickView2;
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View clickView3 = Utils.findRequiredView(view, 2131297364, "method 'onViewClicked'");
        this.clickRef3 = clickView3;
        clickView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View clickView4 = Utils.findRequiredView(view, 2131296672, "method 'onViewClicked'");
        this.clickRef4 = clickView4;
        clickView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View clickView5 = Utils.findRequiredView(view, 2131296664, "method 'onViewClicked'");
        this.clickRef5 = clickView5;
        clickView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
        View clickView6 = Utils.findRequiredView(view, 2131296662, "method 'onViewClicked'");
        this.clickRef6 = clickView6;
        clickView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bigZitieActivity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BigZitieActivity bigZitieActivity = this.target;
        if (bigZitieActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else, so even if a later step throws, a second unbind still
        // reports that the bindings were cleared.
        this.target = null;
        bigZitieActivity.mScView = null;
        bigZitieActivity.webview = null;
        bigZitieActivity.mMarkView = null;
        bigZitieActivity.mProgressBar = null;
        bigZitieActivity.iv_location = null;
        bigZitieActivity.biaozhu = null;
        bigZitieActivity.mSdView = null;
        bigZitieActivity.mZdView = null;
        bigZitieActivity.ivRotate = null;
        bigZitieActivity.alphaView = null;
        bigZitieActivity.mPaintView = null;
        bigZitieActivity.mUndoView = null;
        bigZitieActivity.mClearView = null;
        bigZitieActivity.mViewMove = null;
        bigZitieActivity.tv_title = null;
        bigZitieActivity.tv_subtitle = null;
        bigZitieActivity.chazi = null;
        bigZitieActivity.ll_biaozhu = null;
        bigZitieActivity.biaozhu_setting = null;
        bigZitieActivity.rl_ready = null;
        bigZitieActivity.shiwen = null;
        // Listeners are removed through the refs rather than the activity fields, because those
        // fields were just nulled and nine of these views never had a field. Passing null drops
        // the anonymous listener, which holds the activity.
        this.scRef.setOnClickListener(null);
        this.scRef = null;
        this.locationRef.setOnClickListener(null);
        this.locationRef = null;
        this.biaozhuRef.setOnClickListener(null);
        this.biaozhuRef = null;
        this.sdRef.setOnClickListener(null);
        this.sdRef = null;
        this.zdRef.setOnClickListener(null);
        this.zdRef = null;
        this.rotateRef.setOnClickListener(null);
        this.rotateRef = null;
        this.undoRef.setOnClickListener(null);
        this.undoRef = null;
        this.clearRef.setOnClickListener(null);
        this.clearRef = null;
        this.moveRef.setOnClickListener(null);
        this.moveRef = null;
        this.chaziRef.setOnClickListener(null);
        this.chaziRef = null;
        this.biaozhuSettingRef.setOnClickListener(null);
        this.biaozhuSettingRef = null;
        this.shiwenRef.setOnClickListener(null);
        this.shiwenRef = null;
        this.closeRef.setOnClickListener(null);
        this.closeRef = null;
        this.downloadRef.setOnClickListener(null);
        this.downloadRef = null;
        this.llTitleRef.setOnClickListener(null);
        this.llTitleRef = null;
        this.clickRef1.setOnClickListener(null);
        this.clickRef1 = null;
        this.clickRef2.setOnClickListener(null);
        this.clickRef2 = null;
        this.clickRef3.setOnClickListener(null);
        this.clickRef3 = null;
        this.clickRef4.setOnClickListener(null);
        this.clickRef4 = null;
        this.clickRef5.setOnClickListener(null);
        this.clickRef5 = null;
        this.clickRef6.setOnClickListener(null);
        this.clickRef6 = null;
        // The base binding is released last, after this class has dropped everything it set up,
        // mirroring the constructor where super ran first.
        super.unbind();
    }
}

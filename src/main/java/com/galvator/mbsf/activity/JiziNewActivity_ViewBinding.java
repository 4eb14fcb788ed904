/*
 * Connects JiziNewActivity to its layout with ButterKnife. It fills eight of the activity's view
 * fields and attaches debounced click listeners to ten views that call back into the activity.
 * Views that are both fields and click targets are read back from the activity field, so the
 * listener and the field share one instance; views that are only click targets are kept in this
 * binding alone. unbind may run once; it clears every field, detaches every listener, then runs
 * the base unbind.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.LineNoEditText;
import com.galvator.mbsf.widget.ReboundScrollView;

public class JiziNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private JiziNewActivity target;
    /**
     * Each of these holds a view that got a listener, so unbind can remove it; the four topbar
     * menu views and the close view all call the same handler.
     */
    private View submitView;
    private View editSaveView;
    private View newTextLineView;
    private View closeView;
    private View topbarMenuView1;
    private View topbarMenuView2;
    private View topbarMenuView3;
    private View topbarMenuView4;
    private View textTrimView;
    private View textTransView;

    @UiThread
    public JiziNewActivity_ViewBinding(JiziNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiziNewActivity_ViewBinding(JiziNewActivity target, View source) {
        super(target, source);

        this.target = target;

        // et_key and jiziTips are type-checked; the lookup throws if either id is missing or its
        // view is not the given class.
        target.et_key = Utils.findRequiredViewAsType(source, R.id.jizi_et_key,
                "field 'et_key'", LineNoEditText.class);
        target.jiziTips = Utils.findRequiredViewAsType(source, R.id.jizi_tips,
                "field 'jiziTips'", TextView.class);
        // The description string names both the field and the method, so a failed lookup reports
        // both uses of this id.
        target.jizi_submit = Utils.findRequiredView(source,
                R.id.jizi_submit, "field 'jizi_submit' and method 'jizi_submit'");
        // The listener goes on the same instance just stored on the activity, and unbind detaches
        // it through this separate reference.
        submitView = target.jizi_submit;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_submit(p0);
            }
        });
        target.jizi_edit_save = Utils.findRequiredView(source,
                R.id.jizi_edit_save, "field 'jizi_edit_save' and method 'jizi_edit_save'");
        editSaveView = target.jizi_edit_save;
        editSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_edit_save(p0);
            }
        });
        target.jizi_new_text_line = Utils.findRequiredView(source,
                R.id.jizi_new_text_line, "field 'jizi_new_text_line' and method 'jizi_new_text_line'");
        newTextLineView = target.jizi_new_text_line;
        newTextLineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_new_text_line(p0);
            }
        });
        target.reboundScrollView = Utils.findRequiredViewAsType(source, R.id.reboundScrollView,
                "field 'reboundScrollView'", ReboundScrollView.class);
        // findRequiredView and castView are split here, so a missing view's message names the
        // handler while a failed cast names only the field; the result is a TextView.
        target.jizinew_close = Utils.castView(Utils.findRequiredView(source,
                R.id.jizinew_close, "field 'jizinew_close' and method 'jizinew_topbar_menu'"),
                R.id.jizinew_close, "field 'jizinew_close'", TextView.class);
        closeView = target.jizinew_close;
        // The close view shares jizinew_topbar_menu with the four menu views below; the handler
        // receives the clicked view as its argument, which is what tells these five apart.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizinew_topbar_menu(p0);
            }
        });
        // jizinew_topbar is bound as a field only, with no listener.
        target.jizinew_topbar = Utils.findRequiredView(source,
                R.id.jizinew_topbar, "field 'jizinew_topbar'");
        // The four menu views exist only as click targets; the activity never gets a reference to
        // them.
        topbarMenuView1 = Utils.findRequiredView(source,
                R.id.jizinew_topbar_menu1, "method 'jizinew_topbar_menu'");
        topbarMenuView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizinew_topbar_menu(p0);
            }
        });
        topbarMenuView2 = Utils.findRequiredView(source,
                R.id.jizinew_topbar_menu2, "method 'jizinew_topbar_menu'");
        topbarMenuView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizinew_topbar_menu(p0);
            }
        });
        topbarMenuView3 = Utils.findRequiredView(source,
                R.id.jizinew_topbar_menu3, "method 'jizinew_topbar_menu'");
        topbarMenuView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizinew_topbar_menu(p0);
            }
        });
        topbarMenuView4 = Utils.findRequiredView(source,
                R.id.jizinew_topbar_menu4, "method 'jizinew_topbar_menu'");
        topbarMenuView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizinew_topbar_menu(p0);
            }
        });
        textTrimView = Utils.findRequiredView(source,
                R.id.jizi_new_text_trim, "method 'jizi_new_text_trim'");
        textTrimView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_new_text_trim(p0);
            }
        });
        textTransView = Utils.findRequiredView(source,
                R.id.jizi_new_text_trans, "method 'jizi_new_text_trans'");
        textTransView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_new_text_trans(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JiziNewActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a second unbind throw above instead of clearing the fields
        // twice.
        this.target = null;

        target.et_key = null;
        target.jiziTips = null;
        target.jizi_submit = null;
        target.jizi_edit_save = null;
        target.jizi_new_text_line = null;
        target.reboundScrollView = null;
        target.jizinew_close = null;
        target.jizinew_topbar = null;

        // Detaching the listeners releases the anonymous listeners, each of which captured the
        // activity through target.
        submitView.setOnClickListener(null);
        submitView = null;
        editSaveView.setOnClickListener(null);
        editSaveView = null;
        newTextLineView.setOnClickListener(null);
        newTextLineView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        topbarMenuView1.setOnClickListener(null);
        topbarMenuView1 = null;
        topbarMenuView2.setOnClickListener(null);
        topbarMenuView2 = null;
        topbarMenuView3.setOnClickListener(null);
        topbarMenuView3 = null;
        topbarMenuView4.setOnClickListener(null);
        topbarMenuView4 = null;
        textTrimView.setOnClickListener(null);
        textTrimView = null;
        textTransView.setOnClickListener(null);
        textTransView = null;

        // The base unbind runs last, after this class has released its own references.
        super.unbind();
    }
}

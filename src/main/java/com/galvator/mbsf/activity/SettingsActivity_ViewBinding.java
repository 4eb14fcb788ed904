/*
 * Wires the settings screen's views to its activity. The constructor looks up each view by id
 * under a root view, stores the version row and three image views in the activity's fields, and
 * gives eight views debounced click listeners that call the matching activity methods. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. Unbind
 * can run only once: it clears the activity fields, then the listeners, then the base bindings.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.SettingBarView;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    private SettingsActivity target;

    /**
     * These views are held only so unbind can remove their listeners, which would otherwise keep
     * the activity reachable.
     */
    private View view2131296956;
    private View view2131296863;
    private View view2131296859;
    private View view2131296953;
    private View view2131296952;
    private View view2131296954;
    private View view2131296955;
    private View view2131296880;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        // The base class binds its own views first; these lookups only add to them.
        super(target, source);

        this.target = target;

        View view;
        // The same view is both stored in a field and used as a click target. The description
        // string only appears in the exception thrown when the id is missing or the view has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.my_settings_version, "field 'my_settings_version' and method 'my_settings_version'");
        target.my_settings_version = Utils.castView(view, R.id.my_settings_version, "field 'my_settings_version'", SettingBarView.class);
        view2131296956 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the current one has
        // been handled, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.my_settings_version(p0);
            }
        });
        // These three image views are bound as fields only; their clicks are taken by the
        // surrounding rows bound below.
        target.night_mode = Utils.findRequiredViewAsType(source, R.id.night_mode, "field 'night_mode'", ImageView.class);
        target.keep_light = Utils.findRequiredViewAsType(source, R.id.keep_light, "field 'keep_light'", ImageView.class);
        target.iv_zoom_mode = Utils.findRequiredViewAsType(source, R.id.iv_zoom_mode, "field 'iv_zoom_mode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_night_mode, "method 'll_night_mode'");
        view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_night_mode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_keep_light, "method 'll_keep_light'");
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_keep_light(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_cache, "method 'my_settings_cache'");
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.my_settings_cache(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_LoginRecord, "method 'my_settings_LoginRecord'");
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.my_settings_LoginRecord(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_private, "method 'my_settings_private'");
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.my_settings_private(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_report, "method 'my_settings_report'");
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.my_settings_report(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zoom_mode, "method 'll_zoom_mode'");
        view2131296880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_zoom_mode(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is nulled before the activity's fields are cleared.
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the field first makes a second unbind call throw instead of dereferencing views
        // that were already cleared.
        this.target = null;

        target.my_settings_version = null;
        target.night_mode = null;
        target.keep_light = null;
        target.iv_zoom_mode = null;

        // Each listener captures the activity, so removing it keeps the view from holding the
        // activity after unbind.
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296863.setOnClickListener(null);
        view2131296863 = null;
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131296880.setOnClickListener(null);
        view2131296880 = null;

        // The base bindings are cleared last, after this class has released everything it set.
        super.unbind();
    }
}

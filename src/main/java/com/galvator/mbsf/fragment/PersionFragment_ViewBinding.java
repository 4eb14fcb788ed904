/*
 * Binds a PersionFragment to the views under a source view, then releases that binding. The
 * constructor looks up fourteen views by resource id and writes them straight into the fragment's
 * fields. It then looks up twenty-one clickable views, keeps each in a field of this binder, and
 * gives each a debouncing listener that forwards the click to the fragment method of the same
 * name. unbind may run only once after construction: it clears the fragment's fields, detaches
 * every listener and drops the binder's own references.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Between construction and unbind, the binder holds the fragment and every clickable view, and
 * each listener holds the fragment through its captured target.
 */
public class PersionFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null value marks bindings that were already
   * cleared.
   */
  private PersionFragment target;

  /**
   * Each clickable view field exists only so unbind can reach the view again to remove its
   * listener; the fragment itself gets no reference to these views.
   */
  private View layAuthorFavView;

  private View layCacheView;

  private View layCommonBgView;

  private View layFontFavView;

  private View layFontPriView;

  private View layLightView;

  private View layMessageView;

  private View layMyView;

  private View layMyCourseView;

  private View layReportView;

  private View layShareView;

  private View laySoucangView;

  private View layVersionBgView;

  private View layVideoView;

  private View layVideoFavView;

  private View layVipView;

  private View layVipRedemptionView;

  private View layWxgzhView;

  private View layYinsiView;

  private View llNightModeView;

  private View adSettingsView;

  /**
   * Must run on the UI thread, and source must contain every id used below. A lookup that finds no
   * view, or finds a view of the wrong type, throws instead of leaving a field null, so a layout
   * change that drops one id fails here.
   */
  @UiThread
  public PersionFragment_ViewBinding(final PersionFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn; the per-view field keeps the reference
    // after the local moves on.
    View view;
    // The quoted text names the target field and only appears in the error message when the lookup
    // fails.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    target.tv_vip_text = Utils.findRequiredViewAsType(source, R.id.tv_vip_text, "field 'tv_vip_text'", TextView.class);
    target.tv_vip_state = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tv_vip_state'", TextView.class);
    target.sw_light = Utils.findRequiredViewAsType(source, R.id.sw_light, "field 'sw_light'", ImageView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.lay_common = Utils.findRequiredViewAsType(source, R.id.lay_common, "field 'lay_common'", LinearLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.lay_version = Utils.findRequiredViewAsType(source, R.id.lay_version, "field 'lay_version'", LinearLayout.class);
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", ImageView.class);
    target.night_mode = Utils.findRequiredViewAsType(source, R.id.night_mode, "field 'night_mode'", ImageView.class);
    // Every clickable block follows the same three steps: find the view, store it for unbind,
    // attach the listener. The text names the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.lay_my, "method 'lay_my'");
    layMyView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled. A fast double tap therefore calls the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment receives the clicked view itself, so a handler can tell which view fired if
        // it is shared.
        target.lay_my(v);
      }
    });
    // Like every block below, this one needs the fragment to provide a method of the quoted name
    // that takes a View.
    view = Utils.findRequiredView(source, R.id.lay_vip, "method 'lay_vip'");
    layVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_vip(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_soucang, "method 'lay_soucang'");
    laySoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_soucang(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cache, "method 'lay_cache'");
    layCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_cache(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wxgzh, "method 'lay_wxgzh'");
    layWxgzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_wxgzh(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_common_bg, "method 'lay_common_bg'");
    layCommonBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_common_bg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share, "method 'lay_share'");
    layShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_version_bg, "method 'lay_version_bg'");
    layVersionBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_version_bg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_yinsi, "method 'lay_yinsi'");
    layYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_yinsi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_video, "method 'lay_video'");
    layVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_video(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_video_fav, "method 'lay_video_fav'");
    layVideoFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_video_fav(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_font_pri, "method 'lay_font_pri'");
    layFontPriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_font_pri(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_font_fav, "method 'lay_font_fav'");
    layFontFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_font_fav(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_author_fav, "method 'lay_author_fav'");
    layAuthorFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_author_fav(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_my_course, "method 'lay_my_course'");
    layMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_my_course(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_vip_redemption, "method 'lay_vip_redemption'");
    layVipRedemptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_vip_redemption(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_message, "method 'lay_message'");
    layMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_message(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_light, "method 'lay_light'");
    layLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_light(v);
      }
    });
    // The id and the handler name differ in style here, ad_settings against adSettings. The lookup
    // uses the id, and the listener calls the method.
    view = Utils.findRequiredView(source, R.id.ad_settings, "method 'adSettings'");
    adSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adSettings(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_report, "method 'lay_report'");
    layReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_report(v);
      }
    });
    // This is the last lookup. If any lookup above throws, the views bound before it keep their
    // listeners, and no binder is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.ll_night_mode, "method 'll_night_mode'");
    llNightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_night_mode(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners set up here stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so that the field can be cleared before the fragment's
    // fields are.
    PersionFragment target = this.target;
    // A second call fails here, before any field is touched. This stops the view fields below from
    // being dereferenced after they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so that later calls see the bindings as released.
    this.target = null;

    // These are nulled so the fragment no longer points at views from the released hierarchy.
    // After unbind, any fragment code that reads one of these fields gets null.
    target.swipeToLoadLayout = null;
    target.iv_head = null;
    target.tv_my = null;
    target.redDot = null;
    target.tv_vip_time = null;
    target.tv_vip_text = null;
    target.tv_vip_state = null;
    target.sw_light = null;
    target.tv_cache = null;
    target.lay_common = null;
    target.tv_version = null;
    target.lay_version = null;
    target.pushSwitch = null;
    target.night_mode = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous class. Nulling the field afterwards drops the binder's own reference to the view.
    // The order matters because the view is needed to remove its listener.
    layMyView.setOnClickListener(null);
    layMyView = null;
    layVipView.setOnClickListener(null);
    layVipView = null;
    laySoucangView.setOnClickListener(null);
    laySoucangView = null;
    layCacheView.setOnClickListener(null);
    layCacheView = null;
    layWxgzhView.setOnClickListener(null);
    layWxgzhView = null;
    layCommonBgView.setOnClickListener(null);
    layCommonBgView = null;
    layShareView.setOnClickListener(null);
    layShareView = null;
    layVersionBgView.setOnClickListener(null);
    layVersionBgView = null;
    layYinsiView.setOnClickListener(null);
    layYinsiView = null;
    layVideoView.setOnClickListener(null);
    layVideoView = null;
    layVideoFavView.setOnClickListener(null);
    layVideoFavView = null;
    layFontPriView.setOnClickListener(null);
    layFontPriView = null;
    layFontFavView.setOnClickListener(null);
    layFontFavView = null;
    layAuthorFavView.setOnClickListener(null);
    layAuthorFavView = null;
    layMyCourseView.setOnClickListener(null);
    layMyCourseView = null;
    layVipRedemptionView.setOnClickListener(null);
    layVipRedemptionView = null;
    layMessageView.setOnClickListener(null);
    layMessageView = null;
    layLightView.setOnClickListener(null);
    layLightView = null;
    // The order of removal is the same as the order of binding. The order itself has no effect,
    // since each view is handled on its own.
    adSettingsView.setOnClickListener(null);
    adSettingsView = null;
    layReportView.setOnClickListener(null);
    layReportView = null;
    llNightModeView.setOnClickListener(null);
    // After this line, the binder holds no views and no fragment.
    llNightModeView = null;
  }
}

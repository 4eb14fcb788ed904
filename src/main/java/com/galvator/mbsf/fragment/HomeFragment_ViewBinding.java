/*
 * Connects a HomeFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id in source, casts it, and writes it into the fragment's
 * fields. For six views it also attaches a click listener that calls back into the fragment, and
 * it keeps those six views here. unbind must run after construction and at most once: it clears
 * the fragment's fields and detaches every listener the constructor attached.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tseeey.justtext.JustTextView;

import com.google.android.material.tabs.TabLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.CarouselView;
import com.galvator.mbsf.widget.tint.BrandImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public HomeFragment target;
  /**
   * Views that received click listeners, kept only so unbind can remove those listeners;
   * onClickView1 holds R.id.tv_moreHistory and onClickView2 holds R.id.layout_sy_today, and
   * neither is stored in the fragment.
   */
  public View searchView;
  public View calendarView;
  public View homeLogoView;
  public View photoLiteracyView;
  public View onClickView1;
  public View onClickView2;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", JustTextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    // For a view that is both a field and a click target, the plain View is found once, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'OnClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    searchView = view;
    // The debouncing listener filters rapid repeat clicks; five of the six listeners route to the
    // same OnClick method with the clicked view, so that one handler receives views with different
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar, "field 'mCalendar' and method 'OnClick'");
    target.mCalendar = Utils.castView(view, R.id.calendar, "field 'mCalendar'", TextView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_logo, "field 'homeLogo' and method 'OnClick'");
    target.homeLogo = Utils.castView(view, R.id.home_logo, "field 'homeLogo'", BrandImageView.class);
    homeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", CarouselView.class);
    // This view has only a handler and no field, so it is never cast.
    view = Utils.findRequiredView(source, R.id.photo_literacy, "method 'photo_literacy'");
    photoLiteracyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_literacy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moreHistory, "method 'OnClick'");
    onClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sy_today, "method 'OnClick'");
    onClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading and clearing target first makes a second call fail fast instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view hierarchy is
    // released.
    target.mTabLayout = null;
    target.mContent = null;
    target.mAuthor = null;
    target.mSearch = null;
    target.mCalendar = null;
    target.mLoading = null;
    target.mRefreshLayout = null;
    target.homeLogo = null;
    target.viewFlipper = null;

    // Listeners are detached because each anonymous listener holds the fragment; these view fields
    // must still be set, so this part relies on the constructor having completed.
    searchView.setOnClickListener(null);
    searchView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    homeLogoView.setOnClickListener(null);
    homeLogoView = null;
    photoLiteracyView.setOnClickListener(null);
    photoLiteracyView = null;
    onClickView1.setOnClickListener(null);
    onClickView1 = null;
    onClickView2.setOnClickListener(null);
    onClickView2 = null;
  }
}

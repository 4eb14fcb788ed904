/*
 * Binds views of a ZitieSoucangListActivity to its fields and routes clicks on four of them to the
 * activity's same-named methods. The two-argument constructor looks up each required view by id
 * under a source view, casts it and stores it on the activity, keeps its own reference to each
 * clickable view, and attaches a debouncing click listener that calls back into the activity.
 * unbind reverses this once: it nulls the activity fields, detaches the listeners and then clears
 * the base binding.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class ZitieSoucangListActivity_ViewBinding extends BaseActivity_ViewBinding {
   /**
    * Non-null only while bound; unbind sets it to null, which marks the binding as cleared.
    */
   private ZitieSoucangListActivity target;
   /**
    * Clickable views are kept here so unbind can detach their listeners.
    */
   private View view2131296697;
   private View view2131297377;
   private View view2131297407;
   private View view2131296970;
   @UiThread
   public ZitieSoucangListActivity_ViewBinding(ZitieSoucangListActivity activity) {
      // Uses the window's decor view as the source, so lookups search the whole activity layout.
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public ZitieSoucangListActivity_ViewBinding(ZitieSoucangListActivity activity, View source) {
      super(activity, source);
      this.target = activity;
      // findRequiredView throws if no view with this id exists; the text names the field and
      // method in that error.
      View view = Utils.findRequiredView(source, 2131296697, "field 'left_button' and method 'left_button'");
      activity.left_button = Utils.castView(view, 2131296697, "field 'left_button'", ImageView.class);
      this.view2131296697 = view;
      // The debouncing listener ignores clicks that arrive too soon after one was handled, so a
      // double tap calls left_button once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            activity.left_button(v);
         }
      });
      view = Utils.findRequiredView(source, 2131297377, "field 'left_txt' and method 'left_txt'");
      activity.left_txt = Utils.castView(view, 2131297377, "field 'left_txt'", TextView.class);
      this.view2131297377 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            activity.left_txt(v);
         }
      });
      view = Utils.findRequiredView(source, 2131297407, "field 'right_txt' and method 'right_txt'");
      activity.right_txt = Utils.castView(view, 2131297407, "field 'right_txt'", TextView.class);
      this.view2131297407 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            activity.right_txt(v);
         }
      });
      view = Utils.findRequiredView(source, 2131296970, "field 'nodata' and method 'nodata'");
      activity.nodata = Utils.castView(view, 2131296970, "field 'nodata'", TextView.class);
      this.view2131296970 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            activity.nodata(v);
         }
      });
      // These two views get no listener, so unbind only has to null their fields.
      activity.swipeToLoadLayout = Utils.findRequiredViewAsType(source, 2131297250, "field 'swipeToLoadLayout'", MySmartRefreshLayout.class);
      activity.swipe_target = Utils.findRequiredViewAsType(source, 2131297104, "field 'swipe_target'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      ZitieSoucangListActivity target = this.target;
      // A null target means unbind has already run.
      if (target != null) {
         this.target = null;
         target.left_button = null;
         target.left_txt = null;
         target.right_txt = null;
         target.nodata = null;
         target.swipeToLoadLayout = null;
         target.swipe_target = null;
         // Each listener holds the activity, so removing it stops the view from keeping the
         // activity alive.
         this.view2131296697.setOnClickListener(null);
         this.view2131296697 = null;
         this.view2131297377.setOnClickListener(null);
         this.view2131297377 = null;
         this.view2131297407.setOnClickListener(null);
         this.view2131297407 = null;
         this.view2131296970.setOnClickListener(null);
         this.view2131296970 = null;
         super.unbind();
      } else {
         // Calling unbind a second time is an error.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}

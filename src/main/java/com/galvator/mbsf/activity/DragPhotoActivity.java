/*
 * Shows one image full-screen so it can be viewed and dragged away. The caller passes a URL.
 * initView first makes the window draw under the status bar and the notch, then loads the image
 * with Glide at its original size into the DragPhotoView. The activity closes when the view
 * reports an exit drag or a tap. Start and finish both skip the window animation, so the view's
 * own drag motion is the only transition.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listener.DragPhotoClickListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.widget.photoview.DragPhotoView;
import com.notch.screen.compat.NotchScreenManager;
import com.notch.screen.compat.device.CommonNotchScreen;
import com.notch.screen.compat.device.NotchScreenSupport;
import com.notch.screen.compat.util.StatusBarUtils;

import java.util.Objects;

public class DragPhotoActivity extends BaseActivity {

    @BindView(R.id.drag)
    public DragPhotoView mDragPhotoView;

    /**
     * The context must be an Activity, because the cast below fails for any other context.
     */
    public static void safeStart(Context context, String url) {
        Intent intent = new Intent(context, DragPhotoActivity.class);
        intent.putExtra("url", url);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drag_photo;
    }

    @Override
    public void initView() {
        NotchScreenManager notchManager = NotchScreenManager.getInstance();
        // The notch helper singleton creates its support object lazily, and the window setup below
        // runs only when one exists for this device.
        if (notchManager.notchScreenSupport == null) {
            getWindow();
            notchManager.createSupport();
        }
        // Lay the content out under the status bar and the notch
        if (notchManager.notchScreenSupport != null) {
            View decorView = getWindow().getDecorView();
            ViewGroup group;
            if (decorView == null) {
                group = null;
            } else {
                // A view tagged "notch_container", if there is one, is hidden so it does not cover
                // the image.
                group = (ViewGroup) decorView.findViewWithTag("notch_container");
            }
            if (group != null) {
                group.getChildCount();
                group.setVisibility(View.GONE);
            }
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int sdkInt = Build.VERSION.SDK_INT;
            boolean notchScreen = false;
            // From API 23 the status bar is made transparent and the layout extends beneath it;
            // older versions use the translucent-status flag instead.
            if (sdkInt >= Build.VERSION_CODES.M) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                try {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // setSystemUiVisibility replaces the whole flag set, so when navigation is flagged as
            // hidden only the hide-navigation flags remain in place of the layout flags set above.
            if (!StatusBarUtils.navigationVisible) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            new CommonNotchScreen();
            Objects.requireNonNull(NotchScreenManager.getInstance());
            StatusBarUtils.getStatusBarHeight(window.getContext());
            NotchScreenManager supportManager = NotchScreenManager.getInstance();
            if (supportManager.notchScreenSupport == null) {
                supportManager.createSupport();
            }
            NotchScreenSupport support = supportManager.notchScreenSupport;
            if (support != null) {
                // Lets the device-specific support adjust the window for the cutout.
                support.applyNotch(window);
            }
            NotchScreenManager checkManager = NotchScreenManager.getInstance();
            // The notch check runs at most once per manager through this path: with no support it
            // is marked as checked, otherwise hasNotch records whether this window has a notch.
            if (!checkManager.notchChecked) {
                if (checkManager.notchScreenSupport == null) {
                    checkManager.createSupport();
                }
                NotchScreenSupport checkSupport = checkManager.notchScreenSupport;
                if (checkSupport == null) {
                    checkManager.notchChecked = true;
                } else {
                    notchScreen = checkSupport.isNotchScreen(window);
                }
                checkManager.hasNotch = notchScreen;
            }
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getWindow().setNavigationBarColor(Color.BLACK);
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // SIZE_ORIGINAL loads the image at full resolution instead of scaling it to the view's
            // size.
            Glide.with(this).asDrawable().override(Target.SIZE_ORIGINAL).load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // DST_ATOP with white keeps opaque image pixels, turns fully transparent ones
                    // white and blends half-transparent ones halfway, so transparent images show
                    // on a white ground.
                    resource.setColorFilter(Color.WHITE, PorterDuff.Mode.DST_ATOP);
                    mDragPhotoView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide may reuse the drawable once the load is cleared, so the view has to
                    // drop it here.
                    mDragPhotoView.setImageDrawable(null);
                }
            });
        }
        // An exit drag and a tap both close the screen with no animation.
        mDragPhotoView.setOnDragListener(new DragPhotoView.OnDragListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float x, float y, float w, float h) {
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onTap(DragPhotoView dragPhotoView) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        mDragPhotoView.setOnClickListener(new DragPhotoClickListener(this));
    }
}

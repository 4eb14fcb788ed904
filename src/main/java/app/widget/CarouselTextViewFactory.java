/*
 * Builds each child view for the ViewSwitcher inside a CarouselView. Each child is a single-line,
 * centered, transparent TextView whose overflow ends in an ellipsis. Each one gets its own
 * CarouselItemClickListener, so a click reports the carousel's current index.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;

import com.galvator.mbsf.widget.CarouselView;

/** CarouselView 的 ViewFactory: 生成单行居中的文字视图. */
public final class CarouselTextViewFactory implements ViewSwitcher.ViewFactory {

    public final Context context;
    public final CarouselView carouselView;

    public CarouselTextViewFactory(final Context ctx, final CarouselView view) {
        this.context = ctx;
        this.carouselView = view;
    }

    @Override
    public final View makeView() {
        TextView textView = new TextView(this.context);
        // Size is given in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        textView.setTextColor(ContextCompat.getColor(this.context, 2131099773));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackgroundColor(Color.TRANSPARENT);
        // 7dp padding on every side, converted to pixels for the current density.
        textView.setPadding(ScreenUtils.dpToPx(7), ScreenUtils.dpToPx(7), ScreenUtils.dpToPx(7), ScreenUtils.dpToPx(7));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // This overrides the MATCH_PARENT width with two thirds of the screen width, so a
        // 1080-pixel screen gives 712 pixels. The height still matches the parent.
        params.width = (int) (ScreenUtils.getScreenWidth(this.context) * 0.66F);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setOnClickListener(new CarouselItemClickListener(this.carouselView));
        return textView;
    }
}

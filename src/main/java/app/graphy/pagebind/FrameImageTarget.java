/*
 * Image-load callback for one frame list row: once the drawable is ready, it hides the row's
 * loading view and shows the drawable in the row's image. The adapter argument is accepted but not
 * kept.
 */
package app.graphy.pagebind;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.fragment.FrameContentFragment.FrameAdapter;

public class FrameImageTarget extends SimpleTarget<Drawable> {

    public final BaseViewHolder holder;
    public final ImageView image;

    public FrameImageTarget(FrameAdapter frameAdapter, BaseViewHolder holder, ImageView image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Only the success callback is overridden, so the loading view is hidden only after a
        // drawable arrives.
        holder.setGone(R.id.loading, true);
        image.setImageDrawable(resource);
    }
}

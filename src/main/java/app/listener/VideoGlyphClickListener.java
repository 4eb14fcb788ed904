package app.listener;

import android.text.TextUtils;
import android.view.View;

import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.activity.VideoFavActivity;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Videos;

import java.util.ArrayList;

public final class VideoGlyphClickListener implements View.OnClickListener {
    public final VideoFavActivity.VideoAdapter popupHolder;
    public final Videos videos;

    public VideoGlyphClickListener(VideoFavActivity.VideoAdapter videoAdapter, Videos videos) {
        this.popupHolder = videoAdapter;
        this.videos = videos;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only these two view ids react, and only for a video with a glyph. Other clicks do
        // nothing.
        if ((id == 2131296359 || id == 2131296964) && videos._glyph != null) {
            ArrayList<DetailsBean> list = new ArrayList<>();
            // Collects every loaded video that has a glyph id into the list for the detail screen.
            // A video whose _glyph is null is skipped.
            for (Videos item : popupHolder.this$0.mAdapter.getData()) {
                if (item._glyph != null && !TextUtils.isEmpty(item._glyph._id)) {
                    Videos.Glyph glyph = item._glyph;
                    list.add(DetailsBean.newDetails(glyph._id, glyph._hanzi));
                }
            }
            // Opens at this video's glyph even if its id was empty and it was left out of the list.
            GlyphDetailActivity.safeStart((BaseActivity) popupHolder.this$0.activity, videos._glyph._id, "", null, false, list);
        }
    }
}

/*
 * Shows the glyphs in list as rows whose image size comes from imgSize and whose author text is
 * looked up in authors by glyph id; a tap goes to listener. Callers fill list and authors
 * directly, and the adapter has no setter that refreshes rows, so changes need a notify call from
 * the caller.
 */
package com.galvator.mbsf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.widget.MyLoadingImageView;

/**
 * Raw adapter of the glyphs in the select popup (JiziSelectPopView): each row shows the glyph
 * image at imgSize and its author. onBindViewHolder casts to this class's ViewHolder, so holders
 * must come from createViewHolder.
 */
public class ZiSelectPopAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(ZiBean book, int position);
    }

    public final List<ZiBean> list = new ArrayList<>();
    /** author of each glyph, by glyph id */
    public final Map<String, String> authors = new HashMap<>();
    public OnItemClickListener listener;
    /**
     * Read only when a holder is created; changing it later leaves existing rows at their old
     * size.
     */
    public int imgSize;

    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492972, viewGroup, false);
        return new ViewHolder(view, imgSize);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ZiBean bean = list.get(position);
        holder.iv_thumb_url.loadImage(holder.itemView.getContext(), bean.hanzi_image, 0, 0);
        String author = authors.get(bean.get_id());
        // A missing author gives blank text, so a recycled row never shows the previous glyph's
        // author.
        holder.tv_author.setText(author == null ? "" : author);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, so it follows the row if items move after
                // binding.
                listener.onItemClick(bean, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb_url)
        public MyLoadingImageView iv_thumb_url;
        @BindView(R.id.tv_author)
        public TextView tv_author;

        public ViewHolder(View itemView, int imgSize) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Square image box, imgSize by imgSize pixels, set after binding has filled
            // iv_thumb_url.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
            iv_thumb_url.setLayoutParams(params);
        }
    }
}

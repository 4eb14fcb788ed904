package com.galvator.mbsf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.widget.MyLoadingImageView;

/**
 * Raw adapter. onBindViewHolder casts to this class's ViewHolder, so holders must come from
 * createViewHolder.
 */
public class ZiSelectPopAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(ZiBean book, int position);
    }


    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(null).inflate(2131492972, viewGroup, false);
        return new ViewHolder(view, 0);
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        throw null;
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

        /**
         * The thumbnail gets square imgSize by imgSize params, replacing its layout size.
         * ButterKnife.bind must run first, since it fills iv_thumb_url.
         */
        public ViewHolder(View itemView, int imgSize) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
            iv_thumb_url.setLayoutParams(params);
        }
    }
}

/*
 * Shows a horizontal strip of scenes, where each scene is a list of GraphyCjListBean and its tile
 * shows the image of the scene's last entry. selectPosition refreshes only the old and new rows,
 * adding the header count to the scene index, while convert subtracts one from the adapter
 * position when a header exists, so both agree for a single header. The spinner stays visible
 * until the first row binds. Clicks go to a SceneItemClickListener built with this fragment and
 * the layout manager.
 */
package com.galvator.mbsf.graphy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.graphy.pagebind.SceneImageTarget;
import app.graphy.pagebind.SceneItemClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.graphy.CenterLayoutManager;
import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;

import java.util.ArrayList;
import java.util.List;

public class SceneContentFragment extends Fragment {

    public ScenesAdapter scenesAdapter = new ScenesAdapter();

    public List<List<GraphyCjListBean>> scenes = new ArrayList<>();
    public RecyclerView recyclerView;
    public int selectedPosition = -1;

    public OnItemClickListener loader;
    public ProgressBar loadingBar;

    /**
     * With a header present and selectedPosition 2, calling selectPosition(5) notifies rows 6 and
     * then 3. Negative values are skipped, so passing -1 only clears the old highlight.
     */
    public void selectPosition(int position) {
        int last = selectedPosition;
        selectedPosition = position;
        if (position >= 0) {
            scenesAdapter.notifyItemChanged(scenesAdapter.getHeaderLayoutCount() + position);
        }
        if (last >= 0) {
            scenesAdapter.notifyItemChanged(scenesAdapter.getHeaderLayoutCount() + last);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.graphy_fragment_tab_content, container, false);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        // Kept as a field so convert can hide it; with an empty list it stays visible.
        loadingBar = contentView.findViewById(R.id.data_loading);
        CenterLayoutManager layoutManager = new CenterLayoutManager(container.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(scenesAdapter);
        scenesAdapter.setOnItemClickListener(new SceneItemClickListener(this, layoutManager));

        return contentView;
    }

    public class ScenesAdapter extends BaseQuickAdapter<List<GraphyCjListBean>, BaseViewHolder> {

        public ScenesAdapter() {
            super(R.layout.graphy_item_fragment_scene_content);
        }

        /**
         * Read on each bind, so a change shows only after the rows are rebound.
         */
        public boolean showClose = false;

        @Override
        public void convert(BaseViewHolder helper, List<GraphyCjListBean> item) {

            // Turns the adapter position into a scene index: with a header, adapter position 3
            // becomes scene 2.
            int position;
            if (hasHeaderLayout()) {
                position = helper.getAdapterPosition() - 1;
            } else {
                position = helper.getAdapterPosition();
            }

            helper.setVisible(R.id.iv_close, showClose);
            ImageView imageView = helper.getView(R.id.image);

            // If the scene list is empty, this empty string is what Glide is given.
            String url = "";

            // 取场景中最后一张图片
            for (GraphyCjListBean imgBean : item) {
                if (!"0".equals(imgBean.scaleLevel) && !imgBean.id.equals(imgBean.scaleLevel) && TextUtils.isEmpty(url)) {
                    item.size();
                }
                // Each pass overwrites url, so it ends as the last entry's imgUrl.
                url = imgBean.imgUrl;
            }
            // SceneImageTarget gets the adapter, the holder and the image view.
            Glide.with(getContext()).load(url).into(new SceneImageTarget(this, helper, imageView));

            View llBg = helper.getView(R.id.ll_bg);

            if (position == selectedPosition) {
                llBg.setBackgroundResource(R.drawable.graphy_shape_stroke_8_blue);
            } else {
                llBg.setBackgroundColor(Color.TRANSPARENT);
            }

            // The first row to bind hides the spinner; later binds find it already gone.
            if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Shows a horizontal strip of paper tiles through ImagesAdapter and keeps the index of the
 * selected tile, which is drawn with a blue stroke. Each row takes one of three forms, chosen by
 * the item id: a plain color swatch, a panel with two seek bars, or an image loaded with Glide.
 * Clicks go to a PaperItemClickListener built with this fragment and the list's layout manager.
 * When the seek-bar row binds, it stores its seek bars and labels in public fields and attaches
 * seekBarListener, so that listener has to be set before the row binds.
 */
package com.galvator.mbsf.graphy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.graphy.pagebind.PaperImageTarget;
import app.graphy.pagebind.PaperItemClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.graphy.CenterLayoutManager;
import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.bean.GraphyKzListBean;

import java.util.ArrayList;
import java.util.List;

public class PaperContentFragment extends Fragment {

    public ImagesAdapter adapter = new ImagesAdapter();

    public List<GraphyKzListBean.Imgs> imgs = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * A value of -1 means no tile is selected, since no adapter position equals -1.
     */
    public int selectedPosition = -1;
    public OnItemClickListener loader;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public TextView progressLightValue;
    public TextView progressRatioValue;
    public SeekBar transparentSeekBar;
    public SeekBar diffusivitySeekBar;

    /**
     * Rebinds every row so the old highlight is cleared and the new one drawn. The position is
     * compared with raw adapter positions in convert, with no header offset.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.graphy_fragment_tab_content, container, false);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        ProgressBar loadingBar = contentView.findViewById(R.id.data_loading);
        // Takes its context from the parent container, so the fragment must be added inside a
        // container view; a null container would fail here.
        CenterLayoutManager layoutManager = new CenterLayoutManager(container.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The click handler gets this fragment and the same layout manager that the list uses.
        adapter.setOnItemClickListener(new PaperItemClickListener(this, layoutManager));
        // The spinner is hidden at once; this fragment does not wait for a first bound row.
        loadingBar.setVisibility(View.GONE);
        return contentView;
    }

    public class ImagesAdapter extends BaseQuickAdapter<GraphyKzListBean.Imgs, BaseViewHolder> {

        public ImagesAdapter() {
            super(R.layout.graphy_item_fragment_paper_content);
        }

        @Override
        public void convert(BaseViewHolder helper, GraphyKzListBean.Imgs item) {

            int position = helper.getAdapterPosition();

            View llBg = helper.getView(R.id.ll_bg);

            ImageView imageView = helper.getView(R.id.image);

            // An id of "0x1000" marks a color-only tile: the spinner is hidden and item.color is
            // parsed, so a string such as "#FF0000" works, while an unknown format makes
            // Color.parseColor throw IllegalArgumentException. A null id would throw here.
            if (item.id.equals("0x1000")) {
                helper.setGone(R.id.loading, true);
                // 设置颜色
                imageView.setBackgroundColor(Color.parseColor(item.color));
                if (position == selectedPosition) {
                    llBg.setBackgroundResource(R.drawable.graphy_shape_stroke_8_blue);
                } else {
                    llBg.setBackgroundColor(Color.TRANSPARENT);
                }
                // Returning keeps the Glide load below from drawing over the color.
                return;
            } else if (item.id.equals("0x1001")) {
                // 透明度与扩散度调节项，铺满整个条目
                View container = helper.getView(R.id.container);
                // The panel row takes the full size of the parent instead of tile size.
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                container.setLayoutParams(layoutParams);
                // The tile frame is hidden and the seek-bar panel shown in its place.
                helper.setGone(R.id.ll_bg, true);
                helper.setVisible(R.id.ll_light, true);
                // These fields are overwritten on each bind of this row, so they always refer to
                // the most recently bound panel.
                transparentSeekBar = helper.getView(R.id.transparent);
                diffusivitySeekBar = helper.getView(R.id.diffusivity);
                progressLightValue = helper.getView(R.id.progress_light_value);
                progressRatioValue = helper.getView(R.id.progress_ratio_value);
                // The labels start at the seek bars' current progress; any later updates depend on
                // seekBarListener.
                progressLightValue.setText(String.valueOf(transparentSeekBar.getProgress()));
                progressRatioValue.setText(String.valueOf(diffusivitySeekBar.getProgress()));
                // The listener is attached only if it is set before this bind; if it is set later,
                // the row has to be rebound.
                if (seekBarListener != null) {
                    transparentSeekBar.setOnSeekBarChangeListener(seekBarListener);
                    diffusivitySeekBar.setOnSeekBarChangeListener(seekBarListener);
                }
                return;
            }

            String url = item.imgUrl;
            // PaperImageTarget gets the adapter, the holder and the image view.
            Glide.with(getContext()).load(url).into(new PaperImageTarget(this, helper, imageView));
            if (position == selectedPosition) {
                llBg.setBackgroundResource(R.drawable.graphy_shape_stroke_8_blue);
            } else {
                llBg.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

}

/*
 * Shows one tab's frames as a horizontal list of thumbnails, with at most one position highlighted
 * by a blue stroke. Thumbnails load through Glide into a FrameImageTarget. Item clicks go to a
 * FrameItemClickListener, which is given this fragment and the layout manager.
 */
package com.galvator.mbsf.graphy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.graphy.pagebind.FrameImageTarget;
import app.graphy.pagebind.FrameItemClickListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.graphy.CenterLayoutManager;
import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.bean.GraphyXkListBean;

import java.util.ArrayList;
import java.util.List;

public class FrameContentFragment extends Fragment {
    public ProgressBar progressBar;
    public FrameAdapter adapter = new FrameAdapter();
    public RecyclerView recyclerView;
    public List<GraphyXkListBean> items = new ArrayList<>();
    /**
     * Adapter position of the highlighted item, or -1 when none is highlighted.
     */
    public int selectedPosition = -1;

    public OnItemClickListener listener;
    /**
     * Rebinds both the new and the previous row so only the new one shows the stroke; a previous
     * value of -1 is skipped.
     */
    public void updateSelection(int newItem) {
        int lastPosition = selectedPosition;
        selectedPosition = newItem;
        adapter.notifyItemChanged(newItem);
        if (lastPosition >= 0) {
            adapter.notifyItemChanged(lastPosition);
        }
    }

    public class FrameAdapter extends BaseQuickAdapter<GraphyXkListBean, BaseViewHolder> {
        public FrameAdapter() {
            super(R.layout.graphy_item_fragment_frame_content);
        }

        @Override
        public void convert(BaseViewHolder holder, GraphyXkListBean graphyXkListBean) {
            // The holder's adapter position is compared with selectedPosition to decide the
            // highlight.
            int position = holder.getAdapterPosition();
            ImageView imageView = holder.getView(R.id.image);
            Glide.with(getContext())
                    .load(graphyXkListBean.imgUrl)
                    .into(new FrameImageTarget(this, holder ,imageView));
            View view = holder.getView(R.id.ll_bg);
            if (position == selectedPosition) {
                view.setBackgroundResource(R.drawable.graphy_shape_stroke_8_blue);
            } else {
                // Color 0 is transparent, which clears a stroke left on a recycled row.
                view.setBackgroundColor(0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.graphy_fragment_tab_content, container, false);
        progressBar = view.findViewById(R.id.data_loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        CenterLayoutManager layoutManager =
                new CenterLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The click listener gets the layout manager as well as this fragment.
        adapter.setOnItemClickListener(new FrameItemClickListener(this, layoutManager));
        return view;
    }

}

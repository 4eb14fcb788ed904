/*
 * Feeds a RecyclerView grid with groups of works, each shown as a full-width title row followed by
 * its item tiles. setList flattens the groups into one list of typed entries and refreshes the
 * view. getItemViewType, the span lookup, onCreateViewHolder and onBindViewHolder all read each
 * entry's adapter type from that list to choose the row's width, holder class and content. Content
 * rows are styled by their _type string, which sets the label, thumbnail source, text color and
 * author line. Each holder keeps its position, a reference back to this adapter and a click
 * listener.
 */
package com.galvator.mbsf.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.ZuoPinHolderClickListener;
import app.adapter.listener.ZuoPinTitleClickListener;
import app.util.ScreenUtils;
import app.util.ColumnUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZitieHomeBean;
import com.galvator.mbsf.bean.ZuoPinBean;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.RotateTextView;

import java.util.ArrayList;
import java.util.List;

public class ZuoPinGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public ZitieHomeCallBack callback;
    /**
     * Flat list shared by every override below: title entries and content entries in display
     * order, indexed directly by adapter position.
     */
    public final List<ZitieHomeBean.ListBeanX.ListBeanAndType> items = new ArrayList<>();

    public ZuoPinGroupsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getAdapterType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The RecyclerView must already use a GridLayoutManager, since the cast fails otherwise,
        // and attaching replaces any span lookup it had.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // For example, with a span count of 3 a title row takes all 3 cells, while type-2
            // entries sit three to a row.
            @Override
            public int getSpanSize(int position) {
                // Adapter type 2 takes a single cell, everything else spans the whole row
                return items.get(position).getAdapterType() == 2 ? 1 : layoutManager.getSpanCount();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Adapter type 1 marks a group title row
        if (viewType == 1) {
            View inflate = LayoutInflater.from(this.activity).inflate(2131492978, parent, false);
            return new TitleViewHolder(inflate);
        } else {
            // Every view type other than 1 gets the tile layout and MyViewHolder, which keeps
            // onBindViewHolder's cast to MyViewHolder valid for those types.
            View inflate = LayoutInflater.from(this.activity).inflate(2131492977, parent, false);
            return new MyViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = this.items.get(position).getAdapterType();
        if (itemType == 1) {
            TitleViewHolder vh = (TitleViewHolder) holder;
            // Holders are recycled across positions, so the stored position is rewritten on every
            // bind.
            vh.position = position;
            vh.tv_name.setText(this.items.get(position).getTitle());
        } else {
            ZitieHomeBean.ListBeanX.ListBeanAndType mData = this.items.get(position);
            String _type = mData.get_type();
            ZitieHomeBean.ListBeanX.ListBean _data = mData.get_data();

            MyViewHolder vh = (MyViewHolder) holder;
            vh.position = position;
            vh.tv_name.getPaint().setFakeBoldText(true);
            String name = "", thumb_url = "";
            // Clearing the author text first matters for recycled holders: author and gallery
            // entries never set it, so without this they would show the previous item's author.
            vh.tv_author.setText("");
            // An unrecognised _type leaves name and thumb_url empty, so the label shows at most
            // the subtitle and the image loads from an empty url.
            switch (_type) {
                case "author":
                    // With a dynasty the label reads dynasty, a bullet, then the name; for
                    // example, dynasty A and name B give "A • B". Without a dynasty it is just the
                    // name.
                    name = _data.get_dynasty() != null
                            ? (_data.get_dynasty() + " • " + _data.get_name())
                            : _data.get_name();
                    thumb_url = _data.get_head();
                    if (_data.get_head() == null || _data.get_head().equals("")) {
                        thumb_url = _data.get_cover_url();
                    }
                    vh.tv_author.setVisibility(View.GONE);
                    // A _video value of 1 selects one text color and any other value selects the
                    // other; the same choice recurs in each branch.
                    vh.tv_name.setTextColor(activity.getResources().getColor(_data._video == 1 ? 2131099863 : 2131099756));
                    break;
                case "zitie":
                case "linmo":
                    name = _data.get_name();
                    thumb_url = _data.get_cover_url();
                    // For zitie and linmo entries, an hd value of "1" takes a third color and
                    // overrides the video-based choice.
                    if (_data.get_hd() != null && _data.get_hd().equals("1")) {
                        vh.tv_name.setTextColor(activity.getResources().getColor(2131099713));
                    } else {
                        boolean isVideo = _data._video == 1;
                        vh.tv_name.setTextColor(activity.getResources().getColor(isVideo ? 2131099863 : 2131099756));
                    }
                    vh.tv_author.setVisibility(!TextUtils.isEmpty(_data.get_author()) ? View.VISIBLE : View.GONE);
                    vh.tv_author.setText(_data.get_author() != null ? _data.get_author() : "");
                    break;
                case "zuopin":
                    name = _data.get_name();
                    thumb_url = _data.get_cover_url();
                    vh.tv_author.setText(_data.get_author() != null ? _data.get_author() : "");
                    vh.tv_author.setVisibility(View.VISIBLE);
                    vh.tv_name.setTextColor(activity.getResources().getColor(_data._video == 1 ? 2131099863 : 2131099756));
                    break;
                case "gallery":
                    name = _data.get_title();
                    thumb_url =  _data.get_cover_url();
                    vh.tv_author.setVisibility(View.GONE);
                    vh.tv_name.setTextColor(activity.getResources().getColor(_data._video == 1 ? 2131099863 : 2131099756));
                    break;
            }
            // A non-empty subtitle goes on a second line; for example, name X and subtitle Y
            // display as X, a newline, then Y.
            vh.tv_name.setText(_data.get_subtitle() != null && !_data.get_subtitle().equals("") ? (name + "\n" + _data.get_subtitle()) : name);
            // The badge shows only for a free value that is present, non-empty and not "1": "0"
            // shows it, while null, "" or "1" hide it.
            if (_data.get_free() != null && !_data.get_free().equals("") && !"1".equals(_data.get_free())) {
                vh.rtv.setVisibility(View.VISIBLE);
            } else {
                vh.rtv.setVisibility(View.GONE);
            }
            // This final check decides the author line from its text alone and overrides the
            // branch settings above. For example, a zuopin entry with a null author gets "" and
            // ends up hidden, even though its branch made it visible.
            vh.tv_author.setVisibility(TextUtils.isEmpty(vh.tv_author.getText().toString()) ? View.GONE : View.VISIBLE);
            vh.iv_thumb_url.loadImage(activity, thumb_url, -1, ImageView.ScaleType.FIT_XY);
        }


    }

    public void setList(List<ZuoPinBean.ItemBean.GroupsBean> list) {
        // Replaces all content; a null list leaves the adapter empty but still refreshes the view.
        this.items.clear();
        if (list != null) {
            for (ZuoPinBean.ItemBean.GroupsBean bean : list) {
                // Each group contributes a title entry of type 1 carrying its api, total and
                // title, followed by the group's own entries. For example, groups of 4 and 2 items
                // yield 8 entries, with titles at positions 0 and 5.
                ZitieHomeBean.ListBeanX.ListBeanAndType titleItem = new ZitieHomeBean.ListBeanX.ListBeanAndType();
                titleItem.api = bean.api;
                titleItem.total = bean.total;
                titleItem.setTitle(bean.title);
                titleItem.setAdapterType(1);
                this.items.add(titleItem);
                items.addAll(bean.list);
            }
        }
        notifyDataSetChanged();
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        protected EmptyViewHolder() {
            super(null);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_more)
        public TextView tv_more;
        public int position;
        /**
         * Back-reference to the enclosing adapter, so code holding only the holder can reach items
         * and callback.
         */
        public final ZuoPinGroupsAdapter adapter = ZuoPinGroupsAdapter.this;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is created once per holder with the holder itself, not on each bind.
            this.tv_more.setOnClickListener(new ZuoPinTitleClickListener(this));
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb_url)
        public MyLoadingImageView iv_thumb_url;
        @BindView(R.id.tv_author)
        public TextView tv_author;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.rtv)
        public RotateTextView rtv;
        @BindView(R.id.ll_author_name)
        public View ll_author_name;
        @BindView(R.id.ll_type_zuopin)
        public View ll_type_zuopin;
        @BindView(R.id.ll_type_author)
        public View ll_type_author;
        @BindView(R.id.author_name)
        public TextView author_name;
        @BindView(R.id.author_avatar)
        public ImageView author_avatar;
        public int position;
        public final ZuoPinGroupsAdapter adapter = ZuoPinGroupsAdapter.this;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The thumbnail height is set from the per-item width, so tile height follows the
            // column width regardless of the image's own size.
            int rowWidth = ColumnUtils.computeItemWidth(activity);
            iv_thumb_url.getLayoutParams().height = rowWidth;
            // The row height changes only in large layout, where it becomes 36 dp; other layouts
            // keep the height from the layout file.
            if (MainApplication.instance.isLargeLayout && ll_author_name != null) {
                ll_author_name.getLayoutParams().height = ScreenUtils.dpToPx(MainApplication.instance.isLargeLayout ? 36 : 29);
            }
            itemView.setOnClickListener(new ZuoPinHolderClickListener(MyViewHolder.this));
        }
    }

    /**
     * One callback per item kind, plus more(), which receives the title row's title and api.
     */
    public interface ZitieHomeCallBack {
        void zitie(ZitieHomeBean.ListBeanX.ListBean _data);

        void linmo(ZitieHomeBean.ListBeanX.ListBean _data);

        void zuopin(ZitieHomeBean.ListBeanX.ListBean _data);

        void author(ZitieHomeBean.ListBeanX.ListBean _data);

        void xuanji(ZitieHomeBean.ListBeanX.ListBean _data);

        void more(String title, String api);
    }
}

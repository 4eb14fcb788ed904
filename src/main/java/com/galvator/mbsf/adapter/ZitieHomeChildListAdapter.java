/*
 * Fills a RecyclerView with cards, each showing a cover image, a title, an optional author line
 * and an rtv badge. setData supplies the item list. onBindViewHolder uses listType to decide
 * whether each item is a bare ListBean or a wrapper that carries its own type, and then styles the
 * card for that type. The thumbnail height is computed once in the constructor and given to every
 * ViewHolder when it is created. A click on a card goes to ZitieHomeChildClickListener, which is
 * given the adapter and the bound position.
 */
package com.galvator.mbsf.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.ZitieHomeChildClickListener;
import app.support.outline.helper.StringBuilders;
import app.util.ColumnUtils;
import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZitieHomeBean;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.RotateTextView;

import java.util.ArrayList;
import java.util.List;

public class ZitieHomeChildListAdapter extends RecyclerView.Adapter {

    public Activity context;
    /**
     * Holds ListBean objects when listType is set, and ListBeanAndType wrappers when it is empty.
     * Any other mix fails with a ClassCastException during binding.
     */
    public List<Object> items;
    public OnItemClickListener listener;

    public String listType;

    /**
     * Pixel height converted from the dp value in ColumnUtils.columnWidth, so all thumbnails share
     * one height.
     */
    public int thumbHeight;
    public ZitieHomeChildListAdapter(Activity context, OnItemClickListener listener) {
        super();
        this.listener = listener;
        this.context = context;
        items = new ArrayList<>();
        thumbHeight= ScreenUtils.dpToPx(ColumnUtils.columnWidth);
    }


    public interface OnItemClickListener {
        void onItemClick(Object o, int pos);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved.
        View inflate = LayoutInflater.from(context).inflate(R.layout.list_item_zitie_child, parent, false);
        return new ViewHolder(inflate, thumbHeight);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String itemType = listType;
        ZitieHomeBean.ListBeanX.ListBean o;
        // An empty listType means each item carries its own type. Otherwise every item takes the
        // shared listType.
        if (TextUtils.isEmpty(listType)) {
            ZitieHomeBean.ListBeanX.ListBeanAndType listBeanAndType = (ZitieHomeBean.ListBeanX.ListBeanAndType) items.get(position);
            itemType =listBeanAndType.get_type();
            o = listBeanAndType.get_data();
        }else {
            o= (ZitieHomeBean.ListBeanX.ListBean) items.get(position);
        }
        String title;
        String imageUrl = null;
        // Example: an author with dynasty "A" and name "B" gets the title "A • B". If head is null
        // or empty, the cover URL is used as the image instead.
        if ("author".equals(itemType)) {
            if (o.get_dynasty() != null) {
                title = o.get_dynasty() + " • " + o.get_name();
            } else {
                title = o.get_name();
            }
            imageUrl = o.get_head();
            if (o.get_head() == null || o.get_head().equals("")) {
                imageUrl = o.get_cover_url();
            }
            // Rows are recycled, so types that show no author must hide a tv_author that an
            // earlier bind may have made visible.
            viewHolder.tv_author.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, o._video == 1 ? R.color.orange_date : R.color.black4));
        } else if ("gallery".equals(itemType)) {
            title = o.get_title();
            imageUrl = o.get_cover_url();
            viewHolder.tv_author.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, o._video == 1 ? R.color.orange_date : R.color.black4));
        } else if ("zuopin".equals(itemType)) {
            title = o.get_name();
            imageUrl = o.get_cover_url();
            viewHolder.tv_author.setText(o.get_author() != null ? o.get_author() : "");
            viewHolder.tv_author.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, o._video == 1 ? R.color.orange_date : R.color.black4));
        } else {
            title = o.get_name();
            imageUrl = o.get_cover_url();
            // Name colour for the other types: _video 1 gives orange_date. Otherwise hd "1" gives
            // redTfString, and any other value gives black4. For example, _video 0 with hd "1"
            // gives red.
            if (o._video == 1) {
                viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, o._video == 1 ? R.color.orange_date : R.color.black4));
            } else {
                viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, !TextUtils.isEmpty(o.get_hd()) && "1".equals(o.get_hd())
                        ? R.color.redTfString : R.color.black4));
            }
            viewHolder.tv_author.setVisibility(TextUtils.isEmpty(o.get_author()) ? View.GONE : View.VISIBLE);
            // A null author is set as "", so a recycled row does not keep the previous author's
            // text.
            viewHolder.tv_author.setText(o.get_author() != null ? o.get_author() : "");
        }

        // A non-empty subtitle goes on a second line under the title.
        if (o.get_subtitle() != null && !o.get_subtitle().equals("")) {
            title = StringBuilders.start(title, "\n").append(o.get_subtitle()).toString();
        }
        viewHolder.tv_name.setText(title);

        // The badge shows only when free is non-empty and not "1". For example, free "0" makes it
        // visible, while a null free hides it.
        if (o.get_free() == null || o.get_free().equals("") || "1".equals(o.get_free())) {
            viewHolder.rtv.setVisibility(View.GONE);
        } else {
            viewHolder.rtv.setVisibility(View.VISIBLE);
        }

        viewHolder.iv_thumb_url.loadImage(context, imageUrl, 2131558483, ImageView.ScaleType.CENTER_CROP
        );
        // A new listener is made on every bind and keeps the position as it was at bind time.
        viewHolder.itemView.setOnClickListener(new ZitieHomeChildClickListener(this, position));
    }



    public void setData(List list) {
        if (list != null) {
            // A non-null list replaces items by reference. A null list empties the current list
            // instead.
            items = list;
        } else {
            items.clear();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb_url)
        public MyLoadingImageView iv_thumb_url;
        @BindView(R.id.ll_author_name)
        public View ll_author_name;
        @BindView(R.id.rtv)
        public RotateTextView rtv;
        @BindView(R.id.tv_author)
        public TextView tv_author;
        @BindView(R.id.tv_name)
        public TextView tv_name;

        /**
         * Hides the author line by default. It also forces the thumbnail to full width and
         * thumbHeight, which needs the image's parent to be a RelativeLayout, or the cast fails.
         */
        public ViewHolder(View itemView, int thumbHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_author.setVisibility(View.GONE);


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_thumb_url.getLayoutParams();
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;

            layoutParams.height = thumbHeight;

            iv_thumb_url.setLayoutParams(layoutParams);
            View ll_author_name = ViewHolder.this.ll_author_name;
            // On tablets the author/name strip is stretched to full width. Inside this branch its
            // height always resolves to 36 dp.
            if (MainApplication.instance.isPad && ll_author_name != null) {
                ViewGroup.LayoutParams layoutParams1 = ll_author_name.getLayoutParams();
                layoutParams1.width = RecyclerView.LayoutParams.MATCH_PARENT;
                layoutParams1.height = ScreenUtils.dpToPx(MainApplication.instance.isPad ? 36 : 29);
                ll_author_name.setLayoutParams(layoutParams1);
            }
        }
    }
}

/*
 * Binds each glyph of a user's font library to a cell: its character text, its image loaded from
 * the bean's URL, and a click listener built from the adapter and the bean.
 */
package com.galvator.mbsf.adapter;

import android.content.Context;

import app.adapter.listener.ZiDetailOpenClickListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.widget.MyLoadingImageView;

/**
 * 自己字库里的字：图片和字，点开进入单字详情（可左右翻看本页的字）。
 */
public class ZiLibDetailListAdapter extends MyQuickAdapter<ZiBean> {

  public final Context context;

  public ZiLibDetailListAdapter(Context context) {
    super(R.layout.item_zilib_zi);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, ZiBean item) {
    helper.setText(R.id.tv_hanzi, item.get_hanzi());
    MyLoadingImageView image = helper.getView(R.id.iv_zi);
    // The same placeholder drawable is passed for both drawable arguments.
    image.loadImage(context, item.getUrl(), R.drawable.zilib_zi_placeholder, R.drawable.zilib_zi_placeholder);
    helper.itemView.setOnClickListener(new ZiDetailOpenClickListener(this, item));
  }
}

/*
 * Binds a single detail tile in the nested author list: cover image, favourite icon and colour,
 * and a count. Counts of ten thousand or more are shortened to units of 万 with one decimal place.
 */
package com.galvator.mbsf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.BrandBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BrandDetailsAdapter extends BaseQuickAdapter<BrandBean.BrandDetails, BrandDetailsAdapter.Holder> {

    public BrandDetailsAdapter() {
        super(R.layout.item_brand_detail_grid);
    }

    @Override
    public void convert(@NonNull Holder helper, BrandBean.BrandDetails item) {
        ImageView fav_icon = helper.getView(R.id.item_brand_detail_fav_icon);
        ImageView cover = helper.getView(R.id.item_brand_detail_cover);
        TextView fav = helper.getView(R.id.item_brand_detail_fav_count);
        // Favoured and unfavoured states share one view and differ only in text colour and icon,
        // so both are set on every bind. This resets what a recycled holder showed before.
        int textColor = item.isFavour() ? Color.parseColor("#d81e06") : Color.parseColor("#AAAAAA");
        fav.setTextColor(textColor);
        int iconRes = item.isFavour() ? R.mipmap.favoured : R.mipmap.favour;
        fav_icon.setImageResource(iconRes);
        int count = item.getHot();

        String str;
        // Counts below 10000 print as they are: 9999 shows "9999".
        if (count < 10000) {
            str = Integer.toString(count);
        } else {
            BigDecimal countD = new BigDecimal(count);
            BigDecimal DEST_W = new BigDecimal(10000);
            // Divides with one decimal and half-up rounding. 12345 gives "1.2万", 15500 gives
            // "1.6万", and exactly 10000 gives "1.0万".
            str = countD.divide(DEST_W, 1, RoundingMode.HALF_UP).toString() + "万";
        }
        helper.setText(R.id.item_brand_detail_fav_count, str);
        Glide.with(getContext()).load(item.getUrl()).into(cover);
    }

    public final static class Holder extends BaseViewHolder {
        public Holder(@NonNull View view) {
            super(view);
        }
    }
}

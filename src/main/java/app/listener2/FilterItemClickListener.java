/*
 * Applies a filter to the framed edit image when a filter item is tapped. Every filter starts from
 * FramedFragment.srcBitmap, so filters never stack. A repeat tap clears the selection and shows
 * the source. The quse and huaijiu values set their result at once. Any other value is binarized
 * by BitmapHelper2 with colors from the matching FilterBean, and the result arrives later through
 * BitmapResultCallback. After a tap that throws nothing, the list is rebound and the ratio and
 * light seek bars go back to 0.
 */
package app.listener2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.seal.util.AngleUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.fragment.FramedEditFragment;
import com.galvator.mbsf.fragment.FramedFragment;
import com.galvator.mbsf.graphy.bean.FilterBean;
import com.galvator.mbsf.graphy.bean.GraphyLjListBean;
import com.galvator.mbsf.graphy.util.BitmapHelper2;

import java.util.Iterator;

public final class FilterItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final FramedEditFragment.FilterAdapter filterAdapter;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FramedEditFragment.FilterAdapter adapter = this.filterAdapter;
        int previousPosition = adapter.selectedPosition;
        // Any exception, such as a bad color string or a null filterValue, ends the handler.
        // selectedPosition is then restored so it matches the list and seek bars, which are left
        // as they were.
        try {
            FramedEditFragment fragment;
            Bitmap srcBitmap;
            FramedEditFragment fragment1;
            if (adapter.selectedPosition == i) {
                // Clicking the selected filter again restores the original bitmap
                adapter.selectedPosition = -1;
                fragment = adapter.this$0;
                srcBitmap = FramedFragment.srcBitmap;
                fragment.mDoneBitmap = srcBitmap;
                fragment1 = adapter.this$0;
                fragment1.mCropView.setImageBitmap(fragment1.mDoneBitmap);
            } else {
                adapter.selectedPosition = i;
                GraphyLjListBean item = (GraphyLjListBean) adapter.getItem(i);
                String filterValue = item.filterValue;
                // Finds the first style whose filterValue equals the item's value; a null mList or
                // no match leaves bean null.
                FilterBean bean = null;
                if (adapter.this$0.mList != null) {
                    Iterator iterator = adapter.this$0.mList.iterator();
                    while (iterator.hasNext()) {
                        FilterBean candidate = (FilterBean) iterator.next();
                        // A null candidate.filterValue throws here, and the catch block then
                        // handles it.
                        if (candidate.filterValue.equals(filterValue)) {
                            bean = candidate;
                            break;
                        }
                    }
                }
                if (bean == null) {
                    // Fallback style used when nothing in the list matches.
                    bean = new FilterBean("#000000", "#838383");
                }
                // Three cases by filterValue: "quse" gives bitmap2Gray, "huaijiu" gives
                // AngleUtils.toNostalgic, and every other value goes to binarization.
                if ("quse".equals(item.filterValue)) {
                    fragment = adapter.this$0;
                    srcBitmap = BitmapHelper2.INSTANCE.bitmap2Gray(FramedFragment.srcBitmap);
                    fragment.mDoneBitmap = srcBitmap;
                    fragment1 = adapter.this$0;
                    fragment1.mCropView.setImageBitmap(fragment1.mDoneBitmap);
                } else if (!"huaijiu".equals(item.filterValue)) {
                    Bitmap srcBitmap1 = FramedFragment.srcBitmap;
                    // isBlackBitmap only decides whether a white-repainted copy is binarized; a
                    // null source stays null and is passed on as it is.
                    if (adapter.this$0.isBlackBitmap) {
                        if (srcBitmap1 == null) {
                            srcBitmap1 = null;
                        } else {
                            // Repaint every drawn pixel white before binarizing
                            Bitmap bitmap = Bitmap.createBitmap(srcBitmap1.getWidth(), srcBitmap1.getHeight(),
                                    srcBitmap1.getConfig());
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint();
                            paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(srcBitmap1, 0.0F, 0.0F, paint);
                            srcBitmap1 = bitmap;
                        }
                    }
                    BitmapHelper2 helper = BitmapHelper2.INSTANCE;
                    String textColor = bean.textColor;
                    // 404 marks a missing color
                    int textColorValue = TextUtils.isEmpty(textColor) ? 404 : Color.parseColor(textColor);
                    String backColor = bean.backColor;
                    // Both colors are parsed before the call, so an invalid color string throws
                    // before any bitmap work. This branch sets mDoneBitmap only through
                    // BitmapResultCallback, not here.
                    helper.processBinary(srcBitmap1, textColorValue,
                            !TextUtils.isEmpty(backColor) ? Color.parseColor(backColor) : 404,
                            new BitmapResultCallback(adapter));
                } else {
                    fragment = adapter.this$0;
                    srcBitmap = AngleUtils.toNostalgic(FramedFragment.srcBitmap);
                    fragment.mDoneBitmap = srcBitmap;
                    fragment1 = adapter.this$0;
                    fragment1.mCropView.setImageBitmap(fragment1.mDoneBitmap);
                }
            }
            // Reached only if nothing threw, after any of the three branches or the deselect path.
            adapter.notifyDataSetChanged();
            adapter.this$0.mSeekBarRatio.setProgress(0);
            adapter.this$0.mSeekBarLight.setProgress(0);
        } catch (Throwable e) {
            adapter.selectedPosition = previousPosition;
            Log.w("FilterItemClickListener", "Filter could not be applied", e);
        }
    }

    public FilterItemClickListener(FramedEditFragment.FilterAdapter filterAdapter2) {
        this.filterAdapter = filterAdapter2;
    }
}

package app.popup.listener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RecyclerLayouts;
import app.util.ScreenUtils;
import app.util.TooltipFactory;

import com.galvator.mbsf.popupview.ZiLibZiListPopView;
import com.galvator.mbsf.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ZiLibFilterClickListener implements View.OnClickListener {
    public final ZiLibZiListPopView popView;

    public ZiLibFilterClickListener(ZiLibZiListPopView popView) {
        this.popView = popView;
    }

    @Override
    public final void onClick(View view) {
        ZiLibZiListPopView popView = this.popView;
        // A button still showing its title opens the chooser; otherwise the filter is cleared
        if (view.getId() == 2131296848) {
            if ("\u7b14\u753b".equals(popView.strokeView.getText().toString())) {
                popView.showIndexPicker(view, true);
                // Returning skips the saveSort call at the end, so opening the picker leaves the
                // current filter untouched.
                return;
            }
        } else if (view.getId() == 2131296864) {
            if ("\u62fc\u97f3".equals(popView.pinyinView.getText().toString())) {
                popView.showIndexPicker(view, false);
                return;
            }
        } else {
            // An id other than the three buttons returns before saveSort, so it changes nothing.
            if (view.getId() != 2131296851) {
                return;
            }
            if ("\u90e8\u9996".equals(popView.radicalView.getText().toString())) {
                // Without data groups there is nothing to list. The click is ignored, and the
                // filter is not cleared either.
                if (popView.dataGroups == null) {
                    return;
                }
                View contentView = LayoutInflater.from(popView.context).inflate(2131493143, null);
                (popView.popup = TooltipFactory.createPopup(contentView, 260, 220, true)).preferredDirection(1);
                popView.popup.offsetYIfBottom(ScreenUtils.dpToPx(6));
                RecyclerView leftList = contentView.findViewById(2131297167);
                RecyclerView rightList = contentView.findViewById(2131297168);
                RecyclerLayouts.attachVerticalList(popView.context, leftList);
                RecyclerLayouts.attachGrid(popView.context, rightList, 5);
                // This check prevents a second decoration if the grid already has one. Each extra
                // decoration would add its spacing again.
                if (rightList.getItemDecorationCount() == 0) {
                    Context context = popView.context;
                    Resources resources = context.getResources();
                    ContextCompat.getColor(context, 2131099943);
                    int horizontalSpacing = resources.getDimensionPixelSize(2131165264);
                    int verticalSpacing = resources.getDimensionPixelSize(2131165264);
                    int lineColor = ContextCompat.getColor(context, 2131099945);
                    // Both spacings read the same dimension resource, so the grid gaps are equal
                    // across and down.
                    rightList.addItemDecoration(new GridItemDecoration(horizontalSpacing, verticalSpacing, 0, lineColor,
                            true));
                }
                // Example: groups [{A, B}, {C}] give keys A, B, C in iteration order, and the
                // fixed label is then inserted at index 0. Keys from different maps are not
                // merged, so a key appearing twice is listed twice.
                ArrayList<String> list = new ArrayList<>();
                Iterator<? extends Map> iterator = popView.dataGroups.iterator();
                while (iterator.hasNext()) {
                    for (Object key : iterator.next().keySet()) {
                        list.add(String.valueOf(key));
                    }
                }
                list.add(0, "\u5168\u90e8");
                ZiLibZiListPopView.LeftAdapter adapter = popView.new LeftAdapter();
                leftList.setAdapter(adapter);
                // The right grid uses the left adapter's mRightAdapter, so selections on the left
                // can drive what the right shows.
                rightList.setAdapter(adapter.mRightAdapter);
                adapter.setNewData(list);
                // Handles the first entry, the label inserted at index 0, before the popup is
                // shown.
                adapter.handleItemClick(list.get(0));
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect rect = new Rect();
                // This is the same zero-size anchor point as in the author popup: the button's
                // horizontal center, 6 dp below its top edge.
                rect.left = view.getMeasuredWidth() / 2 + location[0];
                int y = location[1];
                int top = rect.top = ScreenUtils.dpToPx(6) + y;
                rect.right = rect.left;
                rect.bottom = top;
                popView.popup.show(popView.anchorView, rect.left, rect.top, rect.right, rect.bottom);
                // Returning here keeps the current filter while the chooser is open. saveSort runs
                // only on the fall-through path.
                return;
            }
        }
        // Reached when the button already shows a picked value. This passes empty value and type
        // strings, whereas ZiListItemClickListener passes the chosen item and its type.
        popView.saveSort("", "");
    }
}

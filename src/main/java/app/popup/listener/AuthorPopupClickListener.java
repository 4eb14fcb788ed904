package app.popup.listener;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.RecyclerLayouts;
import app.util.ScreenUtils;
import app.util.TooltipFactory;

import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.popupview.JiziEditZiTiePopView;

import java.util.ArrayList;

public final class AuthorPopupClickListener implements View.OnClickListener {
    public final JiziEditZiTiePopView popView;
    public final ZitieBean zitieBean;

    public AuthorPopupClickListener(JiziEditZiTiePopView popView, ZitieBean zitieBean) {
        this.popView = popView;
        this.zitieBean = zitieBean;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = new RecyclerView(popView.activity);
        RecyclerLayouts.attachVerticalList(popView.activity, recyclerView);
        JiziEditZiTiePopView.AuthorAdapter adapter = popView.new AuthorAdapter();
        recyclerView.setAdapter(adapter);
        ArrayList<String> list = new ArrayList<>();
        // A null author list gives an empty popup rather than an error. Null or empty names are
        // skipped, so no blank rows appear.
        Iterable<String> authors = zitieBean.authors;
        if (authors != null) {
            for (String author : authors) {
                if (!TextUtils.isEmpty(author)) {
                    list.add(author);
                }
            }
        }
        adapter.setNewData(list);
        QMUINormalPopup popup = TooltipFactory.createPopup(recyclerView, 130, 180, true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Point the popup at the horizontal center of the clicked view, slightly below its top
        Rect rect = new Rect();
        // Example: a view 100 px wide at screen x 40 gives left 90. Right is set equal to left, so
        // the rect is a single point with no width.
        rect.left = view.getMeasuredWidth() / 2 + location[0];
        int y = location[1];
        // Chained assignment: top is 6 dp below the view's top edge, and bottom copies it, so the
        // rect has zero height.
        int top = rect.top = ScreenUtils.dpToPx(6) + y;
        rect.right = rect.left;
        rect.bottom = top;
        popup.show(popView.anchorView, rect.left, rect.top, rect.right, rect.bottom);
        // This runs after setNewData and show, so the adapter already holds the filtered list when
        // it is positioned.
        adapter.seekPos(recyclerView);
        adapter.setOnItemClickListener(new AuthorItemClickListener(popView, adapter, popup));
    }
}

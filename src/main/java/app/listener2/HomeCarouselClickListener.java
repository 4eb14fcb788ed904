/*
 * Carousel click handler on the home page that opens the tapped article's link in the in-app web
 * activity and ignores rapid repeat taps.
 */
package app.listener2;

import android.view.View;

import app.util.FastClickChecker;

import com.galvator.mbsf.activity.MyWebActivity;
import com.galvator.mbsf.bean.Article;
import com.galvator.mbsf.fragment.HomeFragment;
import com.galvator.mbsf.widget.CarouselView;

import java.util.List;

public final class HomeCarouselClickListener implements CarouselView.OnItemClickListener {
    public final HomeFragment fragment;
    /**
     * Indexed by carousel position, so every element must be an Article and the order must match
     * the carousel's items.
     */
    public final List articles;

    public HomeCarouselClickListener(HomeFragment homeFragment, List list) {
        this.fragment = homeFragment;
        this.articles = list;
    }

    @Override
    public final void onItemClick(int i, View view) {
        // The fast-click check drops a quick second tap on the same view, so one burst of taps
        // opens only one page.
        if (!FastClickChecker.isFastDoubleClick(view)) {
            MyWebActivity.safeStart(fragment.activity, ((Article) articles.get(i)).getLink());
        }
    }
}

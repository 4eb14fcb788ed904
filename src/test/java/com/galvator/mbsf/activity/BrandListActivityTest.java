package com.galvator.mbsf.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A list inside a refresh layout is drawn with its rows: the brand list shows the server's brands, with no dialog left over it. */
@RunWith(RobolectricTestRunner.class)
public class BrandListActivityTest extends WithStandInServer {
    /** Lays the window out as a 720 x 1280 screen would. */
    private static int rowsDrawn(RecyclerView list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return list.getHeight() > 0 ? list.getChildCount() : 0;
    }

    @Test
    public void theBrandListShowsItsRows() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class).setup().visible().get();
        LoginByCodeActivityTest.await(() -> activity.mBrandAdapter.getData().size() > 0, "no brands came");
        assertTrue("the brand list draws no rows", rowsDrawn(activity.mBrandRecyclerView) > 0);
        assertFalse("the progress dialog stays over the list", ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Finds the copybook with the most pages in the dataset resource, opens it through
 * ZitieActivity.safeStart from a SearchActivity, and checks the title, page count, page label and
 * pager position once the pages load. The intent that safeStart fires is captured and used to
 * build the ZitieActivity. forgetHistory empties the browsing history after each test.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.common.DBManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A copybook of the data set opens on the asked page with its title and page count. */
@RunWith(RobolectricTestRunner.class)
public class ZitieActivityTest extends WithStandInServer {
    /** Opening a copybook records it in the browsing history, which lives as long as the process. */
    @After
    public void forgetHistory() {
        DBManager.getDaoSession().getBrowseHistoryDao().deleteAll();
    }

    @Test
    public void aCopybookOpensOnItsPage() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        JsonObject longest = null;
        JsonElement all = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/stubserver/dataset.json"), StandardCharsets.UTF_8)).getAsJsonObject().get("zitie");
        for (JsonElement e : all.getAsJsonArray()) {
            // Keeps the first copybook with the most pages; a later one with an equal count does
            // not replace it.
            if (longest == null || e.getAsJsonObject().getAsJsonArray("_pages").size() > longest.getAsJsonArray("_pages").size()) longest = e.getAsJsonObject();
        }
        int pages = longest.getAsJsonArray("_pages").size();

        SearchActivity from = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ZitieActivity.safeStart(from, longest.get("_zitie_id").getAsString(), null, 2, false, false, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ZitieActivity activity = Robolectric.buildActivity(ZitieActivity.class, intent).setup().get();
        LoginByCodeActivityTest.await(() -> !activity.list.isEmpty(), "the copybook did not load");

        assertEquals(longest.get("_name").getAsString(), activity.topBar.getTitle());
        assertEquals(pages, activity.viewpager.getAdapter().getCount());
        assertEquals("2/" + pages, activity.tv_toast.getText().toString());
        // Page 2 is expected at item pages - 2, for example item 8 when there are 10 pages, while
        // the label reads 2/10.
        assertEquals(pages - 2, activity.viewpager.getCurrentItem());
    }
}

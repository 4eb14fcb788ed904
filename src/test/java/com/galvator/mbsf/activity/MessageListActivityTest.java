/*
 * Goes through RouterActivity to reach the message list, waits for the server's seven messages,
 * then taps each one and checks what it opens. opened turns the started intent into one comparable
 * string: the component's short class name plus its url or type extra, or, for an implicit intent,
 * the action plus the wrapped intent's link.
 */
package com.galvator.mbsf.activity;

import static com.galvator.mbsf.activity.LoginByCodeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A notification tap (RouterActivity) opens the messages; each message opens its target. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest extends WithStandInServer {
    /** The screen the message at this position opens, with its extra (type or url). */
    private static String opened(MessageListActivity list, int position) {
        // Null parent and view are passed because only the position is used here.
        list.onItemClick(null, null, position);
        Intent next = shadowOf(list).getNextStartedActivity();
        // A null component means an implicit intent, which here is a chooser. Its EXTRA_INTENT
        // carries the link, so the result is the action plus that link.
        if (next.getComponent() == null) {
            return next.getAction() + " " + next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString();
        }
        // url takes precedence over type. A message with neither extra gives "0", from
        // getIntExtra's default.
        String extra = next.hasExtra("url") ? next.getStringExtra("url") : String.valueOf(next.getIntExtra("type", 0));
        return next.getComponent().getShortClassName() + " " + extra;
    }

    @Test
    public void eachMessageOpensItsTarget() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class).setup().get();
        // The router starts two activities. The first is taken and discarded so the second, the
        // message list's intent, can be used.
        shadowOf(router).getNextStartedActivity();
        Intent messages = shadowOf(router).getNextStartedActivity();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, messages).setup().get();
        await(() -> list.mRecyclerView.getAdapter().getItemCount() == 7, "the messages were not listed");

        String base = server.baseUrl();
        assertEquals(".activity.MyWebActivity " + base + "course/shuyuan2.html?course_id=course002", opened(list, 0));
        assertEquals(".activity.MyWebActivity " + base + "article/dongzhi.html?title=%E5%86%AC%E8%87%B3%E4%B8%B4%E5%B8%96", opened(list, 1));
        assertEquals(Intent.ACTION_CHOOSER + " " + base + "copyright.html", opened(list, 2));
        assertEquals(".activity.WebCollectMainActivity 2", opened(list, 3));
        assertEquals(".activity.WebCollectMainActivity 1", opened(list, 4));
        assertEquals(".activity.ZiLibActivity 0", opened(list, 5));
        list.onItemClick(null, null, 6); // the mini program: no WeChat in this test
        assertEquals("请安装最新版本微信。", ShadowToast.getTextOfLatestToast());
    }
}

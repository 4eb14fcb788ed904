/*
 * Runs real presenters against the inherited server and records what they deliver in
 * RecordingView, a SearchView that stores the last data, error and progress calls. Each test
 * subscribes a fresh view, starts one request, and pumps the main looper until data or an error
 * arrives, so answers are expected to be posted to the main thread. The three cases are a
 * successful author search, a request the server refuses, and a connection failure caused by a
 * closed port.
 */
package com.galvator.mbsf.api.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.view.SearchView;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.bean.RequestBean;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A presenter's request: RetrofitClient -> ServiceApi -> the stand-in server on this machine -> its view. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestTest extends WithStandInServer {
    @Before
    public void pointAtServer() {
        // Set before each test so that presenters created in it use this server; the network-error
        // test overrides it afterwards.
        ServerConfig.baseUrl = server.baseUrl();
    }

    /** Records what reaches the view. */
    static class RecordingView implements SearchView {
        /**
         * data holds whatever list callback ran last, so one field serves every list method.
         */
        Object data;
        String error;
        boolean progressShown, progressDismissed;

        @Override public void setDynastyList(List<String> dynastyList) { data = dynastyList; }
        @Override public void setAuthorList(List<AuthorBean> authorBeans) { data = authorBeans; }
        @Override public void showProgress() { progressShown = true; }
        @Override public void disimissProgress() { progressDismissed = true; }
        @Override public void loadDataSuccess(List<String> list) { data = list; }
        @Override public void loadDataError(String message) { error = message; }
    }

    /** Runs the main looper until the answer has reached the view. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The 15-second limit fails the test instead of spinning forever; the 10 ms sleep gives
        // background threads time to answer.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer reached the view");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void authorSuggestionsReachTheView() throws Exception {
        RecordingView view = new RecordingView();
        SearchPresenterImpl presenter = new SearchPresenterImpl();
        presenter.subscribe(view);
        presenter.author_sug(new RequestBean().addParams("key", "王"), true);
        await(() -> view.data != null || view.error != null);

        assertNull(view.error);
        assertTrue(view.progressShown && view.progressDismissed);
        List<?> names = (List<?>) view.data;
        assertFalse(names.isEmpty());
        for (Object name : names) assertTrue(name.toString().contains("王"));
    }

    @Test
    public void aRefusedRequestReachesLoadDataError() throws Exception {
        RecordingView view = new RecordingView();
        RedemptionPresenter presenter = new RedemptionPresenter();
        // The view is passed as IBaseView, the type this presenter subscribes.
        presenter.subscribe((IBaseView) view);
        presenter.redeem_add("ANY-CODE-123");
        await(() -> view.data != null || view.error != null);

        assertNull(view.data);
        assertFalse(view.error.isEmpty());
    }

    @Test
    public void aNetworkErrorReachesLoadDataError() throws Exception {
        // Port 1 on the loopback address refuses the connection, so dylist fails without reaching
        // any server.
        ServerConfig.baseUrl = "http://127.0.0.1:1/v2.4/";
        RecordingView view = new RecordingView();
        SearchPresenterImpl presenter = new SearchPresenterImpl();
        presenter.subscribe(view);
        presenter.dylist();
        await(() -> view.data != null || view.error != null);

        assertNull(view.data);
        // The expected message is the app's string resource, looked up by its numeric id and
        // compared as exact text.
        assertEquals(MainApplication.instance.getResources().getString(2131689524), view.error);
    }
}

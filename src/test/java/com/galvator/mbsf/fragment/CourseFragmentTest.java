/*
 * Plays the part of the system download service for MainActivity's course tab. It waits for
 * DownloadHelper's single request, copies the file from the request's URL to its destination,
 * marks it successful and broadcasts completion. The app then unzips the bundle and loads its HTML
 * into CourseFragment's web view, which the test checks by URL and content. Finally, a yg.login
 * prompt from the page must start LoginTypeActivity.
 */
package com.galvator.mbsf.fragment;

import static com.galvator.mbsf.activity.LoginByCodeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import app.util.DownloadHelper;

/** The course tab downloads the server's course bundle, unzips it and opens its page, whose yg.login opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest extends WithStandInServer {
    @Test
    public void theBundleIsDownloadedUnzippedAndItsPageLoaded() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        DownloadHelper.instance = null; // an earlier test's app still holds it
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow of the helper's DownloadManager records enqueued requests without downloading
        // anything.
        ShadowDownloadManager downloads = shadowOf(DownloadHelper.getInstance(activity).downloadManager);
        await(() -> downloads.getRequestCount() == 1, "the course bundle was not requested");

        // the device's download service: fetch the file, mark it done, broadcast
        DownloadManager.Request request = downloads.getRequest(DownloadHelper.downloadId);
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, Paths.get(shadowOf(request).getDestination().getPath()), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the same downloadId, so the helper can match it to its own
        // request.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DownloadHelper.downloadId));
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = (WebView) activity.findFragment(CourseFragment.class).mWebView.getView();
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file://") && page.endsWith("/shuyuan.html"));
        Path html = Paths.get(page.substring(7));
        assertTrue(new String(Files.readAllBytes(html), StandardCharsets.UTF_8).contains("书法课程"));

        // The message yg.login is sent to the page's chrome client as a JavaScript prompt would
        // send it; the result's handler does nothing.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, page, "yg.login", "", new JsPromptResult(result -> { }));
        assertEquals(LoginTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

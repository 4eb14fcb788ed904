/*
 * Stand-in for the web engine of the device that the start command runs (Robolectric's WebView
 * loads nothing, draws nothing and runs no script). It is the host's part and no more: a shadow
 * of android.webkit.WebView (the X5 stand-in in stubs/lib hands on to it) over Robolectric's
 * ShadowWebView. When the app loads a URL, the page is fetched (the stand-in server on this
 * machine, file: and data:; this device reaches no other host) and the view's clients are told
 * what an engine tells them: onPageStarted, onReceivedTitle (from <title>), onProgressChanged
 * 100, onPageFinished. No script runs: the steps stand in for what a page and its user do:
 *
 *   link URL|TEXT   a tap on a link of the topmost page (or the page's script navigating):
 *                   the WebViewClient's shouldOverrideUrlLoading decides, else the view loads it
 *   prompt TEXT     the page's script calls prompt(TEXT) (WebChromeClient.onJsPrompt)
 *   reply [#N] VALUE  the page answers the last script the app ran that waits for a value, or
 *                   script #N (VALUE as the engine hands it on, JSON: "V" with its quotes, 1, null)
 *
 * Scripts the app runs in a page (evaluateJavascript, loadUrl("javascript:...")) are printed, those
 * that wait for a value with their number.
 */
package host;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(WebView.class)
public class WebHost extends ShadowWebView {

    @RealObject
    private WebView view;

    /** The page shown: its URL, title, visible lines, links ([href, text]) and prompt() calls. */
    private String pageUrl;
    private String title;
    private final List<String> lines = new ArrayList<>();
    private final List<String[]> links = new ArrayList<>();
    private final List<String> prompts = new ArrayList<>();
    private int loads;

    /** The scripts the app ran whose callbacks wait for the page's answer, by number. */
    private static final TreeMap<Integer, ValueCallback<String>> waiting = new TreeMap<>();
    private static int scripts;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url != null && url.startsWith("javascript:")) {
            script(url.substring(11), null);
            return;
        }
        super.loadUrl(url, headers);
        pushEntryToHistory(url);
        open(url);
    }

    /** The engine's view takes the place its layout gives it (the system view hands setFrame to the engine). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        if (pageUrl != null) {
            open(pageUrl);
        }
    }

    @Implementation
    @Override
    protected void goBack() {
        super.goBack();
        open(getUrl());
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        script(script, callback);
    }

    private static void script(String script, ValueCallback<String> callback) {
        String shown = script.length() > 160 ? script.substring(0, 160) + "..." : script;
        if (callback != null) {
            waiting.put(++scripts, callback);
        }
        System.out.println("(script in the page" + (callback != null ? " #" + scripts : "") + ") " + shown.replace('\n', ' '));
    }

    /** Loads the page as an engine does: later, on the main thread, a newer load replacing it. */
    private void open(String url) {
        int load = ++loads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (load == loads && !wasDestroyCalled()) {
                show(url);
            }
        });
    }

    private void show(String url) {
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        pageUrl = url;
        title = null;
        lines.clear();
        links.clear();
        prompts.clear();
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        String html;
        try {
            html = fetch(url, client);
        } catch (IOException e) {
            lines.add("(the page did not load: " + e.getMessage() + ")");
            if (client != null) {
                client.onReceivedError(view, request(url), error(e.getMessage()));
            }
            html = null;
        }
        if (html != null) {
            read(url, html);
            if (chrome != null) {
                chrome.onReceivedTitle(view, title);
            }
        }
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    private String fetch(String url, WebViewClient client) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = String.valueOf(uri.getScheme());
        if (scheme.equals("data")) {
            String spec = url.substring(5);
            int comma = spec.indexOf(',');
            String payload = spec.substring(comma + 1);
            return spec.substring(0, comma).endsWith(";base64")
                    ? new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8)
                    : URLDecoder.decode(payload.replace("+", "%2B"), "UTF-8");
        }
        if (scheme.equals("file")) {
            return new String(Files.readAllBytes(Paths.get(uri.getPath())), StandardCharsets.UTF_8);
        }
        if (!scheme.startsWith("http")) {
            throw new IOException("net::ERR_UNKNOWN_URL_SCHEME");
        }
        if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
            throw new IOException("net::ERR_NAME_NOT_RESOLVED (this device reaches only the stand-in server)");
        }
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        int status = http.getResponseCode();
        String type = String.valueOf(http.getContentType());
        try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            byte[] body = in == null ? new byte[0] : in.readAllBytes();
            if (status >= 400 && client != null) {
                client.onReceivedHttpError(view, request(url), new WebResourceResponse(type, "UTF-8", status,
                        "error", Collections.emptyMap(), new ByteArrayInputStream(body)));
            }
            return type.startsWith("text/") ? new String(body, StandardCharsets.UTF_8)
                    : "<title>" + url + "</title><p>(" + type + ", " + body.length + " bytes)</p>";
        }
    }

    private static final Pattern TITLE = Pattern.compile("(?is)<title>(.*?)</title>");
    private static final Pattern LINK = Pattern.compile("(?is)<a\\b[^>]*?href\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</a>");
    private static final Pattern PROMPT = Pattern.compile("prompt\\(\\s*['\"]([^'\"]*)['\"]");

    /** The page's title, visible text, links and prompt() calls. */
    private void read(String url, String html) {
        Matcher m = TITLE.matcher(html);
        title = m.find() ? text(m.group(1)).trim() : url;
        m = LINK.matcher(html);
        while (m.find()) {
            links.add(new String[]{Uri.parse(url).isHierarchical() ? resolve(url, text(m.group(1))) : text(m.group(1)),
                    text(m.group(2).replaceAll("<[^>]*>", "")).trim()});
        }
        m = PROMPT.matcher(html);
        while (m.find()) {
            prompts.add(m.group(1));
        }
        String visible = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", " ")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|li|tr|button)>", "\n")
                .replaceAll("(?s)<[^>]*>", " ");
        for (String line : text(visible).split("\n")) {
            line = line.replaceAll("\\s+", " ").trim();
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
    }

    private static String resolve(String base, String href) {
        try {
            return java.net.URI.create(base).resolve(href).toString();
        } catch (IllegalArgumentException e) {
            return href;
        }
    }

    private static String text(String html) {
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static WebResourceError error(String description) {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return description;
            }
        };
    }

    // ---------------------------------------------------------------- the start command's part

    /** The screen print of a web view: its URL, the page's title, visible text, links and prompts. */
    static void print(WebView v) {
        WebHost page = Shadow.extract(v);
        System.out.println("  [web " + v.getUrl() + "]" + (page.title == null ? "" : " \"" + page.title + "\""));
        for (String line : page.lines) {
            System.out.println("    " + line);
        }
        for (String[] link : page.links) {
            System.out.println("    [link " + link[0] + "] " + link[1]);
        }
        for (String prompt : page.prompts) {
            System.out.println("    [prompt " + prompt + "]");
        }
    }

    /** The steps link, prompt and reply, on the topmost page of the windows (the topmost last). */
    static void step(String cmd, String arg, List<View> windows) {
        if (cmd.equals("reply")) {
            Matcher n = Pattern.compile("#(\\d+)\\s+(.*)").matcher(arg);
            Integer script = n.matches() ? Integer.valueOf(n.group(1)) : waiting.isEmpty() ? null : waiting.lastKey();
            ValueCallback<String> callback = script == null ? null : waiting.remove(script);
            if (callback == null) {
                throw new IllegalArgumentException("no script waits for a reply" + (n.matches() ? " as #" + script : ""));
            }
            callback.onReceiveValue(n.matches() ? n.group(2) : arg);
            return;
        }
        WebView v = null;
        for (int i = windows.size() - 1; i >= 0 && v == null; i--) {
            v = find(windows.get(i));
        }
        if (v == null) {
            throw new IllegalArgumentException("no web page is shown");
        }
        WebHost page = Shadow.extract(v);
        if (cmd.equals("link")) {
            String url = arg;
            for (String[] link : page.links) {
                if (link[1].equals(arg)) {
                    url = link[0];
                }
            }
            if (page.pageUrl != null && Uri.parse(page.pageUrl).isHierarchical() && !url.contains(":")) {
                url = resolve(page.pageUrl, url);
            }
            WebViewClient client = page.getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(v, request(url))) {
                v.loadUrl(url);
            }
        } else {
            WebChromeClient chrome = page.getWebChromeClient();
            JsPromptResult result = new JsPromptResult(r -> System.out.println("(the page's prompt(" + arg + ") is answered: "
                    + (!r.getResult() ? "cancelled" : ((JsPromptResult) r).getStringResult() == null ? "confirmed"
                    : "\"" + ((JsPromptResult) r).getStringResult() + "\"") + ")"));
            if (chrome == null || !chrome.onJsPrompt(v, page.pageUrl, arg, "", result)) {
                System.out.println("(the engine's own prompt dialog for \"" + arg + "\": this host shows none)");
                result.cancel();
            }
        }
    }

    private static WebView find(View v) {
        if (v instanceof WebView && v.isShown()) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                WebView found = find(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

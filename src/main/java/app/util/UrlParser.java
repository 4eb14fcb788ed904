/*
 * Splits a URL string into its address and a map of URL-decoded query parameters.
 */
package app.util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParser {

    public static class ParsedUrl {
        public String url;
        public Map<String, String> params;
    }

    public static ParsedUrl parseUrl(String url) {
        ParsedUrl parsedUrl = new ParsedUrl();
        if (url == null) return parsedUrl;
        url = url.trim();
        if (url.equals("")) return parsedUrl;
        String[] urlParts = url.split("\\?");
        parsedUrl.url = urlParts[0];
        // params stays null when there is no query, including "a?", since split drops trailing
        // empty parts.
        if (urlParts.length == 1) return parsedUrl;
        String[] params = urlParts[1].split("&");
        parsedUrl.params = new HashMap<>();
        for (String p : params) {
            String[] pair = p.split("=", 2);
            String value = "";
            try {
                // A part without '=' or with a malformed escape keeps the empty value, so "x=1&y"
                // gives x=1, y=""; a repeated key keeps its last value.
                value = URLDecoder.decode(pair[1]);
            } catch (Throwable th) {
            }
            parsedUrl.params.put(pair[0], value);
        }
        return parsedUrl;
    }
}

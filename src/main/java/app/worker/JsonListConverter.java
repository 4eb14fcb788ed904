/*
 * Converts string lists to and from JSON with one Gson instance, and falls back to comma-separated
 * text when Gson throws.
 */
package app.worker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonListConverter {

    public final Gson gson = new Gson();

    public String serializeList(List<String> input) {
        try {
            return gson.toJson(input);
        } catch (Throwable e) {
            // The fallback puts a comma after every item, so ["a","b"] becomes "a,b,".
            StringBuilder joined = new StringBuilder();
            for (String item : input) {
                joined.append(item).append(",");
            }
            return joined.toString();
        }
    }
    public List<String> parseList(String str) {
        if (str == null) return new ArrayList<>();
        try {
            Type type = new TypeToken<List<String>>() {}.getType();
            // If parsing throws, the input is split on commas into a fixed-size list; split drops
            // trailing empty strings, so "a,b," gives [a, b].
            return gson.fromJson(str, type);
        } catch (Throwable e) {
            // 尝试简单的逗号分隔作为回退
            return Arrays.asList(str.split(","));
        }
    }
}

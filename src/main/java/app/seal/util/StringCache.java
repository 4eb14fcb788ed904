/*
 * URL-keyed in-memory string cache bounded by an LruCache that sizes entries by encoded byte
 * length.
 */
package app.seal.util;

import android.text.TextUtils;
import android.util.LruCache;

public class StringCache {

    // 内存缓存
    public LruCache<String, String> cache;

    public StringCache() {
        // 分配的可用内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        // 内存缓存
        cache = new LruCache<String, String>(maxMemory) {
            @Override
            public int sizeOf(String key, String value) {
                return value.getBytes().length;
            }
        };
    }

    public void put(String url, String content) {
        // 内存缓存
        if (!TextUtils.isEmpty(url) && !contains(url)) {
            cache.put(url, content);
        }
    }


    public boolean contains(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String content = cache.get(url);
        // 1.缓存
        if (!TextUtils.isEmpty(content)) {
            return true;
        }
        return false;
    }

}

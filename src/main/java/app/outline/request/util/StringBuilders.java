/*
 * Builds a RequestBean carrying exactly one parameter, for calls that need a single key and value.
 */
package app.outline.request.util;

import com.galvator.mbsf.bean.RequestBean;

/**
 * 只带一个参数的请求：new RequestBean().addParams(key, value)。
 */
public class StringBuilders {

    public static RequestBean withParam(String key, Object value) {
        return new RequestBean().addParams(key, value);
    }
}

/*
 * Collects request parameters in insertion order and serializes them to JSON, with the token added
 * at call time.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.MainApplication;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数。getParams() 把参数转成 JSON，作为表单字段 p 发给服务器（c=1003 由拦截器添加）。
 */
public class RequestBean {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public RequestBean() {
    }

    public RequestBean addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    /**
     * 参数的 JSON 字符串，带上登录令牌 token（未登录时为空）
     */
    public String getParams() {
        // Working on a copy keeps token out of the stored map, so repeated calls don't pile up
        // state. A caller-supplied "token" key is overwritten here, and with Gson's default
        // settings a null token is left out of the JSON.
        Map<String, Object> map = new LinkedHashMap<>(params);
        map.put("token", MainApplication.instance.getToken());
        return new Gson().toJson(map);
    }

    /**
     * 拼在网页地址后面的查询串：p=参数&c=1003
     */
    public static String getQueryParameter(String params) {
        try {
            // Example: params {"a":1} becomes p=%7B%22a%22%3A1%7D&c=1003.
            return "p=" + URLEncoder.encode(params, "UTF-8") + "&c=1003";
        } catch (UnsupportedEncodingException e) {
            return "p=" + params + "&c=1003";
        }
    }
}

/*
 * Adds the common parameter c=1003 to every outgoing GET query and to POST form bodies before the
 * request proceeds.
 */
package network;

import java.io.IOException;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder requestBuilder = oldRequest.newBuilder();
        // Methods other than POST and GET, and POST bodies that are neither form nor multipart
        // (including null), pass through unchanged, because requestBuilder starts as a copy of the
        // old request.
        if ("POST".equals(oldRequest.method())) {
            RequestBody body;
            if (oldRequest.body() instanceof FormBody) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) oldRequest.body();//表单请求
                for (int i = 0; i < formBody.size(); i++) {//把原请求参数添加到新的请求参数
                    // Names and values are copied already encoded with addEncoded so they are not
                    // encoded a second time; the common parameter below uses add, which encodes
                    // it.
                    formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                //在这里添加公共参数
                formBodyBuilder.add("c", "1003");
                // The parameter is appended after the existing fields, so a form that already has
                // c ends up with two c fields.
                body = formBodyBuilder.build();
                FormBody formBody1 = (FormBody) body;
                for (int i = 0; i < formBody1.size(); i++) {
                    String indexName = formBody1.name(i);
                    String indexValue = formBody1.value(i);
                }
                requestBuilder.post(body);
            } else if (oldRequest.body() instanceof MultipartBody) {
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                MultipartBody multipartBody = (MultipartBody) oldRequest.body();//文件表单请求
                for (int i = 0; i < multipartBody.size(); i++) {
                    multipartBodyBuilder.addPart(multipartBody.part(i));
                }
                //在这里添加公共参数
                multipartBodyBuilder.addFormDataPart("c", "1003");
                //提交的仍是原请求体
                body = multipartBody;
                requestBuilder.post(body);
            }
        } else if ("GET".equals(oldRequest.method())) {
            // For example /list?page=2 becomes /list?page=2&c=1003; an existing c parameter is not
            // replaced, a second one is added.
            HttpUrl.Builder httpUrlBuilder = oldRequest.url().newBuilder();
            //在这里添加公共参数
            httpUrlBuilder.addQueryParameter("c", "1003");
            HttpUrl httpUrl = httpUrlBuilder.build();
            Set<String> names = httpUrl.queryParameterNames();
            for (String name : names) {
                String value = httpUrl.queryParameter(name);
            }
            requestBuilder.url(httpUrl);

        }
        return chain.proceed(requestBuilder.build());
    }
}

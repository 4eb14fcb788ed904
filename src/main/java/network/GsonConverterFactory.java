/*
 * Gives Retrofit its JSON converters: request objects go out as plain UTF-8 JSON through
 * JsonRequestBodyConverter, and response bodies are decrypted and then parsed by
 * GsonResponseBodyConverter.
 */
package network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        // Fails at construction rather than at the first request when no Gson instance is given.
        this.gson = Objects.requireNonNull(gson, "gson == null");
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        //这里使用的是TypeToken, 而不是Class。
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The adapter is resolved from the full generic Type, so parameterized types such as lists
        // keep their element type.
        return new JsonRequestBodyConverter(gson, adapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Every response body type handled by this factory passes through the decrypting
        // converter.
        return new GsonResponseBodyConverter(gson, adapter);
    }
}

/*
 * Turns each encrypted response body into an object by decrypting its bytes with the default key
 * and parsing the resulting JSON text with the type adapter.
 */
package network;

import app.util.CryptoUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> typeAdapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.typeAdapter = adapter;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        T t = null;
        try {
            // bytes() reads the whole body into memory at once.
            String src = CryptoUtils.decryptWithDefaultKey(value.bytes());
            t = typeAdapter.fromJson(src);
        } catch (Exception ignored) {
        }
        // Any exception from decryption or parsing leaves t null, so callers receive null instead
        // of an error.
        return t;
    }
}

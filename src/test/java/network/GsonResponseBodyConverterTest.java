/*
 * Checks that the app's GsonConverterFactory response converter, asked for a JsonObject, decrypts
 * a Base64 AES reply before parsing it and returns null for a body that does not decrypt.
 * Robolectric runs the tests so that android.util.Base64 works on the JVM.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class GsonResponseBodyConverterTest {

    /** The reply as the server sends it: AES with the app's default key, then Base64. */
    private static byte[] encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES"));
        // NO_WRAP keeps the Base64 text on one line, with no newline breaks.
        return Base64.encode(cipher.doFinal(json.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @SuppressWarnings("unchecked")
    private static Converter<ResponseBody, JsonObject> converter() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();
        // The unchecked cast is needed because the factory returns a converter to an unknown type;
        // Retrofit needs only a base URL to be built here.
        return (Converter<ResponseBody, JsonObject>) new GsonConverterFactory(new Gson())
                .responseBodyConverter(TypeToken.get(JsonObject.class).getType(), new java.lang.annotation.Annotation[0], retrofit);
    }

    @Test
    public void readsAnEncryptedReply() throws Exception {
        // The non-ASCII name checks that the decrypted bytes are read as UTF-8.
        ResponseBody body = ResponseBody.create(MediaType.parse("text/plain"), encrypt("{\"stat\":0,\"data\":{\"name\":\"永\"}}"));
        JsonObject reply = converter().convert(body);
        assertEquals(0, reply.get("stat").getAsInt());
        assertEquals("永", reply.getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void aReplyThatDoesNotDecryptGivesNull() throws Exception {
        // Plain JSON is not ciphertext, so the converter is expected to return null rather than
        // throw.
        ResponseBody body = ResponseBody.create(MediaType.parse("text/plain"), "{\"stat\":0}");
        assertNull(converter().convert(body));
    }
}

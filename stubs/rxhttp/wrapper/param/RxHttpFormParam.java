// Stand-in for RxHttp's form request (rxhttp.wrapper.param, not served by Maven Central): only the members this app calls.
package rxhttp.wrapper.param;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * application/x-www-form-urlencoded (UTF-8) POST over HttpURLConnection; the JSON answer is
 * mapped onto the fields of the given class.
 */
public class RxHttpFormParam {

    private final String url;
    private final List<String[]> fields = new ArrayList<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    /**
     * A null value is sent as an empty string.
     */
    public RxHttpFormParam add(String key, Object value) {
        fields.add(new String[]{key, value == null ? "" : String.valueOf(value)});
        return this;
    }

    /**
     * Cold: every subscription makes the request again, on Schedulers.io().
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> fromJson(new JSONObject(execute()), type))
                .subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        StringBuilder body = new StringBuilder();
        for (String[] field : fields) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field[0], "UTF-8")).append('=').append(URLEncoder.encode(field[1], "UTF-8"));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        // Requests go out over HttpURLConnection, unlike RxHttp, which sends them through OkHttp,
        // so no OkHttp client settings or interceptors take effect here.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Fills the instance fields (any visibility, superclasses included) named like the JSON keys:
     * int/long/boolean/double/float (or boxed), String, and nested plain classes with a no-arg
     * constructor. Keys the class lacks and fields of other types are skipped.
     */
    private static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
        // A type without a no-arg constructor makes the mapping fail here, whereas Gson, which
        // RxHttp uses by default, can still create such objects.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T target = constructor.newInstance();
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                int mod = field.getModifiers();
                String name = field.getName();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || !json.has(name) || json.isNull(name)) {
                    continue;
                }
                Class<?> t = field.getType();
                Object value;
                if (t == int.class || t == Integer.class) {
                    value = json.getInt(name);
                } else if (t == long.class || t == Long.class) {
                    value = json.getLong(name);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = json.getBoolean(name);
                } else if (t == double.class || t == Double.class) {
                    value = json.getDouble(name);
                } else if (t == float.class || t == Float.class) {
                    value = (float) json.getDouble(name);
                } else if (t == String.class) {
                    value = json.getString(name);
                } else if (json.get(name) instanceof JSONObject) {
                    value = fromJson(json.getJSONObject(name), t);
                } else {
                    // List, array, map and enum fields are left unset here, while RxHttp's default
                    // Gson conversion fills them from the JSON.
                    continue;
                }
                field.setAccessible(true);
                field.set(target, value);
            }
        }
        return target;
    }
}

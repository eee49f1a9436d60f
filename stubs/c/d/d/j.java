// Stand-in for an obfuscated copy of Gson: hands on to the real Gson. a(json, type) is fromJson.
package c.d.d;

import com.google.gson.Gson;

public class j {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

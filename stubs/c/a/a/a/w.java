// Stand-in for Play Billing's SkuDetails (obfuscated name): b its JSON, a() its product id, b() its details token.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class w {
    public final JSONObject b;

    public w(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("skuDetailsToken");
    }
}

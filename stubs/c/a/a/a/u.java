// Stand-in for Play Billing's Purchase (obfuscated name): c its JSON, a() its product id. Nothing here makes one:
// only a test hands one to BillingManager. a_2 is a purchases query's result: a the purchases (null when none came),
// b the result.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class u {
    public final JSONObject c;

    public u(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public String a() {
        return c.optString("productId");
    }

    public static class a_2 {
        public final List<u> a;
        public final s b;

        public a_2(s result, List<u> purchases) {
            a = purchases;
            b = result;
        }
    }
}

// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated name): a(result, details).
package c.a.a.a;

import java.util.List;

public interface x {
    void a(s result, List<w> details);
}

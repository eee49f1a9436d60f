// Stand-in for the ads library's RewardedVideoAdListener (obfuscated name): C() the video closed, a(reward) the user
// earned a reward, b(errorCode) the video failed to load (3: no fill); F, G, L, n, o the other video events.
package c.d.b.b.a.v;

import c.d.b.b.i.a.qf;

public interface c_2 {
    void C();

    void F();

    void G();

    void L();

    void a(qf reward);

    void b(int errorCode);

    void n();

    void o();
}

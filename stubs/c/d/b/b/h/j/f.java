// Stand-in for Play Games' Leaderboards api (obfuscated name); c.d.b.b.i.i.f is the working one.
package c.d.b.b.h.j;

public interface f {
}

// Stand-in for Play Games' ScoreSubmissionData (obfuscated name): a the board, b the score submitted.
package c.d.b.b.h.j;

public class g {
    public final String a;
    public final long b;

    public g(String board, long score) {
        a = board;
        b = score;
    }
}

// Stand-in for Play Games' LeaderboardScore (obfuscated name): H() the raw score, I() the score as shown.
package c.d.b.b.h.j;

public class b_2 {
    private final long score;

    public b_2(long score) {
        this.score = score;
    }

    public long H() {
        return score;
    }

    public String I() {
        return String.valueOf(score);
    }
}

// Stand-in for the ads library's RewardItem (obfuscated name): a() the amount rewarded.
package c.d.b.b.i.a;

public class qf {
    private final int amount;

    public qf(int amount) {
        this.amount = amount;
    }

    public int a() {
        return amount;
    }
}

// Stand-in for Play Core's AppUpdateInfo (obfuscated name): b() the update availability (1 none, 2 available), a()
// the install status (0 unknown, 11 downloaded), a(updateType) whether an update of that type may start: only when
// one is available.
package c.d.b.d.a.a;

public class a_2 {
    private final int availability;
    private final int installStatus;

    public a_2(int availability, int installStatus) {
        this.availability = availability;
        this.installStatus = installStatus;
    }

    public int b() {
        return availability;
    }

    public int a() {
        return installStatus;
    }

    public boolean a(int updateType) {
        return availability == 2;
    }
}

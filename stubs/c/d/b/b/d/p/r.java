// Stand-in for Play services' PendingResultUtil (obfuscated name): a_2 turns a pending result into a task's value,
// b_2 a failed status into the task's error; a is the plain status converter.
package c.d.b.b.d.p;

import com.google.android.gms.common.api.Status;

public class r {
    public static final b_2 a = new b_2() {
        public Exception a(Status status) {
            return new Exception("status " + status.c);
        }
    };

    public interface a_2 {
        Object a(Object result);
    }

    public interface b_2 {
        Exception a(Status status);
    }
}

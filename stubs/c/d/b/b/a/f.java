// Stand-in for the ads library's AdView (banner, obfuscated name): an empty view that takes no room and never has an
// ad. a(request) finds no ad to load, and no listener is set to tell; the static a() has nothing to do here.
package c.d.b.b.a;

import android.content.Context;
import android.view.View;

public class f extends View {
    public f(Context context) {
        super(context);
    }

    public static void a() {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdSize(e_2 size) {
    }

    public void a(d_2 request) {
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(0, 0);
    }
}

// Stand-in for the material bottom-sheet dialog fragment (obfuscated name), built on the platform DialogFragment and
// shown at the bottom of the screen. The platform's onCreateView and onCreate reach a(LayoutInflater, ViewGroup,
// Bundle) and b(Bundle); d(), h(), s() give the activity, context and resources; a(FragmentManager, String) shows it
// (like show), and y and tag hold the tag it was shown with; a(allowStateLoss, fromOnDismiss) dismisses it.
package c.d.b.c.m;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class b_2 extends DialogFragment {
    public String y;
    public String tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public Activity d() {
        return getActivity();
    }

    public Context h() {
        return getContext();
    }

    public Resources s() {
        return getResources();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        y = this.tag = tag;
        super.show(manager, tag);
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }
}

// Stand-in for com.liaoinstan.springview:library (not served by any registry here): only the members this app calls.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The header SpringView shows while it refreshes; onStartAnim/onFinishAnim mark the start and end. */
public abstract class BaseHeader {
    public abstract View getView(LayoutInflater inflater, ViewGroup viewGroup);

    public void onStartAnim() {
    }

    public void onFinishAnim() {
    }
}

/*
 * DialogFragment base that shows and dismisses with state loss allowed, so calls made after the
 * host has saved its state do not throw. It also forwards view creation and visibility changes to
 * DotFragmentManager for data collection, reporting visibility only while the fragment is marked
 * visible to the user.
 */
package com.bridanor.scrm.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tendcloud.dot.DotFragmentManager;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {
    int _talking_data_codeless_plugin_modified;

    @Override
    public void show(FragmentManager manager, String tag) {
        //先移除自身
        try {
            // Removing this instance first lets the same dialog be shown again without being added
            // twice.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            showAllowingLoss(manager, tag);
        } catch (Exception e) {
            // Failures from either step are only logged, so the dialog can simply fail to appear.
            e.printStackTrace();
        }
    }

    public void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            // DialogFragment.show sets its private mDismissed and mShownByMe flags before
            // committing. They are set here by reflection so that the manual
            // commitAllowingStateLoss below leaves the same state; if the fields cannot be
            // reached, the normal show runs instead.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (Exception e) {
            super.show(manager, tag);
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not attached, so there is nothing to dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    /*
     * 数据收集
     * */
    @Override
    public void onPause() {
        super.onPause();
        // The last argument is false here and in onResume, and true in setUserVisibleHint.
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, true, false);
        }
    }

    //——————————————————————————————————————Fragment——————————————————————————————————————————————————————————————
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 埋点
        DotFragmentManager.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 切换到前台统计
        if (isResumed()) {
            DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
        }
    }
}

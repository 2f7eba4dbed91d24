/*
 * Pull-to-refresh header showing one looping AnimationDrawable built from
 * Constants.refreshAnimImages: the constructor loads the frames, getView puts the drawable into
 * the inflated image view, and onStartAnim and onFinishAnim start and stop it.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.databinding.LayoutSpringHeaderBinding;
import com.liaoinstan.springview.container.BaseHeader;

/**
 * 下拉刷新头部：刷新时逐帧播放 Constants.refreshAnimImages
 */
public class SpringHeaderView extends BaseHeader {

    private final AnimationDrawable animationDrawable = new AnimationDrawable();

    public SpringHeaderView(Context context) {
        // Each frame found shows for 60 ms, so n frames loop every 60·n ms; ids whose drawable is
        // null are skipped.
        for (int resId : Constants.refreshAnimImages) {
            Drawable frame = ContextCompat.getDrawable(context, resId);
            if (frame != null) {
                animationDrawable.addFrame(frame, 60);
            }
        }
        animationDrawable.setOneShot(false);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        LayoutSpringHeaderBinding binding = LayoutSpringHeaderBinding.inflate(inflater, viewGroup, false);
        // Every inflated view gets this same drawable instance, so start and stop act on whichever
        // view shows it.
        binding.ivHeader.setImageDrawable(animationDrawable);
        return binding.getRoot();
    }

    @Override
    public void onStartAnim() {
        animationDrawable.start();
    }

    @Override
    public void onFinishAnim() {
        animationDrawable.stop();
        // Back to the first frame for the next pull.
        animationDrawable.selectDrawable(0);
    }
}

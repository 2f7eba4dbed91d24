/*
 * Shows one image with pinch-zoom; a tap on it finishes the host activity. The URL and the isUri
 * flag come from the arguments written by newInstance and are read in onCreate. lazyLoad picks a
 * remote URL, a file URI or a raw path and loads it with Glide. A loading indicator is shown only
 * for remote images and is dismissed whether the load succeeds or fails.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.databinding.FragmentImageDetailBinding;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.views.GlideRoundTransform;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.io.File;

public class ImageDetailFragment extends BaseFragment<FragmentImageDetailBinding> {

    private String mImageUrl;
    private Bitmap bitmap;
    private PhotoViewAttacher mAttacher;
    private boolean isUri;

    /**
     * Takes a non-null imageUrl, since lazyLoad calls startsWith on it. isUri decides whether a
     * local path is turned into a URI first.
     */
    public static ImageDetailFragment newInstance(String imageUrl, boolean isUri) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putBoolean("isUri", isUri);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL is null and isUri is false.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        isUri = getArguments() != null && getArguments().getBoolean("isUri");
    }

    @Override
    protected void lazyLoad() {
        RequestManager with = Glide.with(activity);
        RequestBuilder<Drawable> imageRequest;

        if (mImageUrl.startsWith("http:") || mImageUrl.startsWith("https:")) {
            showLoading();
            imageRequest = with.load(mImageUrl);
        } else {
            // For a local path, isUri true loads the URI from FilesUtils.getUriForFile. Otherwise
            // the path string goes to Glide as is.
            imageRequest = isUri ? with.load(FilesUtils.getUriForFile(activity, new File(mImageUrl)))
                    : with.load(mImageUrl);
        }

        imageRequest
                .error(R.drawable.img_no_data)
                .transform(new GlideRoundTransform(activity, 1, false))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dismissLoading(view -> {
                        });
                        // Returning false lets Glide go on and show the img_no_data error
                        // drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource1, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoading(view -> {
                        });
                        // Returning false lets Glide set the drawable into the view as usual.
                        return false;
                    }
                })
                .into(binding.fragmentImageDetailImg);

    }

    @Override
    protected void initView() {
        super.initView();
        // initListener uses mAttacher, so this must run before it.
        mAttacher = new PhotoViewAttacher(binding.fragmentImageDetailImg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The -1 is RelativeLayout.TRUE, which centers the image in its parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        binding.fragmentImageDetailImg.setLayoutParams(params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAttacher.setOnPhotoTapListener((view, x, y) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activity.activityFinish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}

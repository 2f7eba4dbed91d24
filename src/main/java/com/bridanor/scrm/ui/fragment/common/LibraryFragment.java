/*
 * Shows a materials page with three sections: text-and-image entries, a horizontal poster list and
 * a horizontal video list. A pull or a call to callFresh leads to onPageFresh, which runs getData.
 * getData sends three separate requests, and each one fills its own section or shows that
 * section's empty placeholder. Every result, success or failure, calls
 * springView.onFinishFreshAndLoad. The "more" links and poster or video taps store an H5 URL under
 * "baseUrl" and open WebViewActivity.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.LibraryPostersAdapter;
import com.bridanor.scrm.adapters.marketing.LibraryVideoAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentLibraryBinding;
import com.bridanor.scrm.entity.marketing.PosterEntity;
import com.bridanor.scrm.entity.marketing.TextImageEntity;
import com.bridanor.scrm.entity.marketing.VideoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.GridSpacingItemDecoration;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends BaseFragment<FragmentLibraryBinding> implements View.OnClickListener {

    private LibraryPostersAdapter libraryPostersAdapter;
    private LibraryVideoAdapter libraryVideoAdapter;
    /**
     * Backing list shared with libraryPostersAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private List<PosterEntity.ItemEntity> posterEntityList = new ArrayList<>();
    /**
     * Backing list shared with libraryVideoAdapter, refilled in place like the poster list.
     */
    private List<VideoEntity.ItemEntity> videoEntityList = new ArrayList<>();

    @NonNull
    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean firstIn) {
        super.onPageFresh(firstIn);
        getData();
    }

    @Override
    protected boolean hasSpringFooterView() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.llNoTextImage.tvNoDataTipsCenter.setText("暂无图文");
        binding.llNoPosters.tvNoDataTipsCenter.setText("暂无海报");
        binding.llNoVideos.tvNoDataTipsCenter.setText("暂无视频");
        // A single decoration instance is added to both the poster and the video lists.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(20,
                (int) getResources().getDimension(R.dimen.dp_10) + 1, false);
        binding.rvPosters.addItemDecoration(gridSpacingItemDecoration);
        binding.rvVideos.addItemDecoration(gridSpacingItemDecoration);
        //让图文区域先获取焦点
        binding.llTextImage.setFocusable(true);
        binding.llTextImage.setFocusableInTouchMode(true);
        binding.llTextImage.requestFocus();

        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvPosters.setLayoutManager(linearLayoutManager);
        binding.rvPosters.setHasFixedSize(false);
        libraryPostersAdapter = new LibraryPostersAdapter(posterEntityList);
        binding.rvPosters.setAdapter(libraryPostersAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvVideos.setLayoutManager(linearLayoutManager1);
        binding.rvVideos.setHasFixedSize(false);
        libraryVideoAdapter = new LibraryVideoAdapter(videoEntityList);
        binding.rvVideos.setAdapter(libraryVideoAdapter);
    }

    @Override
    protected void lazyLoad() {
        LogUtils.wtf("素材库页刷新---");
        // Starts a refresh through the SpringView rather than calling getData directly.
        binding.springView.callFresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.tvTextImageMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.tvPostersMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.tvVideoMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AntiShakeUtils.isInvalidClick(v)) return;
        // Each "more" link stores the matching H5 page under "baseUrl" before opening
        // WebViewActivity.
        switch (v.getId()) {
            case R.id.tv_text_image_more:
                //图文更多
                setValue("baseUrl",  AppUtils.getH5Url("imageText?"));
                skipActivity(WebViewActivity.class);
                break;
            case R.id.tv_posters_more:
                //海报更多
                setValue("baseUrl", AppUtils.getH5Url("poster?"));
                skipActivity(WebViewActivity.class);
                break;
            case R.id.tv_video_more:
                //视频更多
                setValue("baseUrl",  AppUtils.getH5Url("vidio?"));
                skipActivity(WebViewActivity.class);
                break;
        }
    }

    /**
     * All three requests are sent at once and finish in any order. Each completion calls
     * onFinishFreshAndLoad, so the first one back ends the refresh indicator. A failure hides only
     * its own section.
     */
    private void getData() {
        getTextImageData(new HttpCallBack<HttpResponse<TextImageEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<TextImageEntity> response) {
                initTextImageView(response);
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.llNoTextImage.getRoot().setVisibility(View.VISIBLE);
                binding.llTextImage.setVisibility(View.GONE);
                springView.onFinishFreshAndLoad();
            }
        });

        getPostersData(new HttpCallBack<HttpResponse<PosterEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<PosterEntity> response) {
                initPostersView(response);
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.llNoPosters.getRoot().setVisibility(View.VISIBLE);
                binding.rvPosters.setVisibility(View.GONE);
                springView.onFinishFreshAndLoad();
            }
        });

        getVideoData(new HttpCallBack<HttpResponse<VideoEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<VideoEntity> response) {
                initVideoView(response);
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.llNoVideos.getRoot().setVisibility(View.VISIBLE);
                binding.rvVideos.setVisibility(View.GONE);
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Each request builds its own RxBuilder, with an OkHttp client from HttpInterceptor, and
     * passes 3 to getTextImageData.
     */
    private void getTextImageData(HttpCallBack httpCallBack) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        rxBuilder.setCallBack(api.getTextImageData(3), httpCallBack);
    }

    /**
     * Same setup as getTextImageData, passing 6 to getPostersData.
     */
    private void getPostersData(HttpCallBack httpCallBack) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        rxBuilder.setCallBack(api.getPostersData(6), httpCallBack);
    }

    /**
     * Same setup again, passing 6 to getVideoData.
     */
    private void getVideoData(HttpCallBack httpCallBack) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        rxBuilder.setCallBack(api.getVideoData(6), httpCallBack);
    }

    private void initTextImageView(HttpResponse<TextImageEntity> response) {
        // At least one entry shows the section, while a null response, null data or an empty list
        // shows the "暂无图文" placeholder.
        if (response != null && response.getData() != null && response.getData().getList().size() >= 1) {
            binding.llNoTextImage.getRoot().setVisibility(View.GONE);
            binding.llTextImage.setVisibility(View.VISIBLE);
            // Clears the old rows first so that a refresh does not append duplicates.
            binding.llTextImage.removeAllViews();
            for (TextImageEntity.ItemEntity itemEntity : response.getData().getList()) {
                if (itemEntity == null) continue;
                // Each row's callback starts a full page refresh; the hasData value is ignored.
                binding.llTextImage.addView(ViewsUtils.getTextImageItemView(activity, itemEntity, hasData ->
                        springView.callFresh()));
            }
        } else {
            binding.llNoTextImage.getRoot().setVisibility(View.VISIBLE);
            binding.llTextImage.setVisibility(View.GONE);
        }
    }

    private void initPostersView(HttpResponse<PosterEntity> response) {
        // The section is shown only when the response has data with one or more posters.
        if (response != null && response.getData() != null && response.getData().getList().size() >= 1) {
            binding.llNoPosters.getRoot().setVisibility(View.GONE);
            binding.rvPosters.setVisibility(View.VISIBLE);
            posterEntityList.clear();
            // The list is refilled before notifyDataSetChanged so the adapter redraws from the new
            // contents.
            posterEntityList.addAll(response.getData().getList());
            if (libraryPostersAdapter != null) {
                libraryPostersAdapter.notifyDataSetChanged();
                // The listener is set again on each refresh and reads the response it was set
                // with. Tapping position 2 appends "&id=" plus the third poster's poster_id to the
                // posterDetail URL.
                libraryPostersAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (AntiShakeUtils.isInvalidClick(view)) return;
                    String url = AppUtils.getH5Url("posterDetail?") + "&id=" +
                            response.getData().getList().get(position).getPoster_id();
                    activity.setValue("baseUrl", url);
                    activity.skipActivity(WebViewActivity.class);
                });
            }
        } else {
            // A null or empty response shows the "暂无海报" placeholder and hides the list.
            binding.llNoPosters.getRoot().setVisibility(View.VISIBLE);
            binding.rvPosters.setVisibility(View.GONE);
        }
    }

    private void initVideoView(HttpResponse<VideoEntity> response) {
        // Mirrors initPostersView for videos, using video_id and the vidioDetail page.
        if (response != null && response.getData() != null && response.getData().getList().size() >= 1) {
            binding.llNoVideos.getRoot().setVisibility(View.GONE);
            binding.rvVideos.setVisibility(View.VISIBLE);
            videoEntityList.clear();
            videoEntityList.addAll(response.getData().getList());
            if (libraryVideoAdapter != null) {
                libraryVideoAdapter.notifyDataSetChanged();
                // Tapping position 0 opens the vidioDetail URL with "&id=" plus the first video's
                // video_id.
                libraryVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (AntiShakeUtils.isInvalidClick(view)) return;
                    String url = AppUtils.getH5Url("vidioDetail?") + "&id=" +
                            response.getData().getList().get(position).getVideo_id();
                    activity.setValue("baseUrl", url);
                    activity.skipActivity(WebViewActivity.class);
                });
            }
        } else {
            // A null or empty response shows the "暂无视频" placeholder and hides the list.
            binding.llNoVideos.getRoot().setVisibility(View.VISIBLE);
            binding.rvVideos.setVisibility(View.GONE);
        }
    }

}

/*
 * Loads the label tree from the server and shows it as a vertical list whose child labels can be
 * checked. Labels listed by id in the "checkLabelEntity" JSON extra are checked after each load.
 * Tapping the right title-bar button returns every checked child as JSON in the "addLabelEntities"
 * result extra. init sets up the title bar and the adapter over listData and starts the first
 * fetch, and pull-to-refresh fetches again without a dialog.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.LabelListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.LabelEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelListActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {

    private LabelListAdapter labelListAdapter;
    /**
     * Handed to the adapter once in init and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    private List<LabelEntity> listData = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("编辑标签");
        binding.titleBar.setRightText("完成");
        binding.titleBar.setRightTextSize(getResources().getDimension(R.dimen.sp_16), true);
        binding.titleBar.setRightTextColor(R.color.color_main);
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        labelListAdapter = new LabelListAdapter(activity, listData);
        binding.recyclerView.setAdapter(labelListAdapter);

        // The first load shows the loading dialog, while refreshes do not.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            activityFinish();
        });

        // Ignores the click when AntiShakeUtils.isInvalidClick reports it invalid, so the result
        // is built only once per accepted tap.
        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            // Collects only checked second-level children; top-level groups never reach the
            // result. Each hit is copied into a new entity with just id and tag name, so groups
            // with children A (checked), B and C (checked) yield [A, C].
            List<LabelEntity> addLabelList = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getChildren() != null) {
                    for (int j = 0; j < listData.get(i).getChildren().size(); j++) {
                        if (listData.get(i).getChildren().get(j).isCheck()) {
                            LabelEntity addLabelEntity = new LabelEntity();
                            addLabelEntity.setId(listData.get(i).getChildren().get(j).getId());
                            addLabelEntity.setTagName(listData.get(i).getChildren().get(j).getTagName());
                            addLabelList.add(addLabelEntity);
                        }
                    }
                }
            }

            Intent intent = new Intent();
            // With nothing checked, this serializes an empty list rather than leaving the extra
            // out.
            intent.putExtra("addLabelEntities", SingleMethodUtils.getInstance().objectToJson(addLabelList));
            setResult(0, intent);

            activityFinish();
        });
    }

    private void getHttpData(final boolean isShowDialog) {
        // The dialog follows isShowDialog and the default toast is turned off. The OkHttp client
        // comes from an HttpInterceptor built on a second builder bound to the activity.
        RxBuilder mRxBuilder = RxBuilder.newBuilder(this)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        mRxBuilder.setCallBack(
                mRxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getLabelList(),
                new HttpCallBack<HttpResponse<List<LabelEntity>>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<List<LabelEntity>> response) {
                        // On a null or empty response, listData keeps its previous contents behind
                        // the no-data view.
                        if (response == null || response.getData() == null || response.getData().size() <= 0) {
                            showNoDataView();
                        } else {
                            // Because the list is refilled from the response, checks made on
                            // screen before a refresh are dropped; only the ones in the extra are
                            // restored below.
                            listData.clear();
                            listData.addAll(response.getData());

                            // Mark the labels that were already selected by the caller
                            try {
                                // Matches every child against every selected entry by id, so with
                                // selected ids 7 and 9 the child with id 9 is checked. Checks are
                                // only ever set, never cleared. If reading or parsing the extra
                                // throws, the error is logged and the list is shown without
                                // pre-checks.
                                List<LabelEntity> labelEntities = SingleMethodUtils.getInstance().getObjectMapper().readValue(LabelListActivity.this.getString("checkLabelEntity"), new TypeReference<List<LabelEntity>>() {
                                });
                                if (labelEntities != null && labelEntities.size() > 0) {
                                    for (int i = 0; i < listData.size(); i++) {
                                        if (listData.get(i).getChildren() != null) {
                                            for (int j = 0; j < listData.get(i).getChildren().size(); j++) {
                                                if (listData.get(i).getChildren().get(j) != null) {
                                                    for (LabelEntity entity : labelEntities) {
                                                        if (entity.getId() == listData.get(i).getChildren().get(j).getId()) {
                                                            listData.get(i).getChildren().get(j).setCheck(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.e("没有获取到选择的标签");
                            }

                            showContentView();
                        }
                        // The refresh animation is ended on both branches, and the adapter is
                        // notified even when the no-data view is shown.
                        springView.onFinishFreshAndLoad();
                        labelListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure, listData and the adapter are left untouched; only the view
                        // state and the refresh animation change.
                        super.onFail(e);
                        showNoDataView();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void onPageFresh(boolean isShowDialog) {
        super.onPageFresh(isShowDialog);

        // The isShowDialog argument is not passed on, so pull-to-refresh always loads without the
        // dialog.
        getHttpData(false);
    }

    @Override
    protected boolean hasSpringFooterView() {
        // No footer is shown, since the list loads everything in one request and has no further
        // pages to load.
        return false;
    }
}

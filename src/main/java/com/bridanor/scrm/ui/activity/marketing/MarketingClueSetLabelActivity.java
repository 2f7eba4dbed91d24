/*
 * Loads the label groups for the clue id passed in, lets the user toggle each label, and posts the
 * chosen ones back to the server. getHttpData builds the screen by hand: for every group with a
 * non-null label list it adds a title TextView and an AutoFlowLayout of rounded label chips,
 * coloured by is_relevance. A chip click flips is_relevance on its entity in the entities list and
 * restyles that chip, so entities is the only record of the selection. saveData reads that list to
 * build the request and a JSON result, and the page returns the result and closes only after the
 * save succeeds.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityMarketingClueSetLabelBinding;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.sales.MarketingClueLabelEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 营销线索设置标签
 */
public class MarketingClueSetLabelActivity extends BaseActivity<ActivityMarketingClueSetLabelBinding> {

    /**
     * Label groups from the last successful load; chip clicks change their tag entities in place
     * and saveData reads them. It stays null until a load returns data.
     */
    private List<MarketingClueLabelEntity> entities;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("设置标签");
        // Loads once at start with a loading dialog; later reloads come from onPageFresh without
        // one.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        binding.btnSave.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            saveData();
        }));

    }

    @Override
    protected boolean hasSpringFooterView() {
        // With no footer there is no load-more step; every pull reloads all groups.
        return false;
    }

    private void getHttpData(boolean isShowDialog) {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder
                        .newBuilder(activity)
                        .bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi mApi = builder.createApi(HttpApi.class, AppUtils.getHost());
        // The clue id comes from the values passed in under clue_id.
        builder.setCallBack(mApi.getClueLabelListData(getString("clue_id")), new HttpCallBack<HttpResponse<List<MarketingClueLabelEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<MarketingClueLabelEntity>> data) {
                binding.springView.onFinishFreshAndLoad();
                // A null or empty list hides llBottom and shows the no-data view instead of
                // building views.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    entities = data.getData();
                    binding.llBottom.setVisibility(View.VISIBLE);
                    showContentView();
                    // Old groups are removed first, so a reload rebuilds the views rather than
                    // adding a second copy.
                    binding.llContentView.removeAllViews();
                    for (MarketingClueLabelEntity entity: entities) {
                        // Groups without a label list get neither a title nor a flow layout;
                        // saveData skips them the same way.
                        if (entity.getLabel() == null) continue;
                        TextView textView = new TextView(activity);
                        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dp_44));
                        textLayout.bottomMargin = (int) getResources().getDimension(R.dimen.dp_2);
                        // setTextSize with one argument takes sp, so the pixel dimension from
                        // getDimension is converted back to sp first.
                        textView.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_16)));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
                        textView.setText(TextUtils.stringIfNull(entity.getName()));
                        binding.llContentView.addView(textView, textLayout);

                        AutoFlowLayout flowLayout = new AutoFlowLayout(activity);
                        // One LayoutParams object, 30 dp high with 10 dp bottom and right margins,
                        // is reused for every chip in this group.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dp_30));
                        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
                        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
                        for (MarketingClueLabelEntity.TagEntity tagEntity: entity.getLabel()) {
                            TextView tagTv = new TextView(activity);
                            tagTv.setText(TextUtils.stringIfNull(tagEntity.getName()));
                            // An is_relevance of 1 marks a selected label, shown as main-colour
                            // text on a blue background; any other value uses the common colour on
                            // the app background.
                            tagTv.setTextColor(tagEntity.getIs_relevance() == 1 ? ContextCompat.getColor(activity, R.color.color_main) : ContextCompat.getColor(activity, R.color.color_common));
                            tagTv.setGravity(Gravity.CENTER);
                            tagTv.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_13)));
                            tagTv.setPadding((int) getResources().getDimension(R.dimen.dp_14), 0, (int) getResources().getDimension(R.dimen.dp_14), 0);
                            tagTv.setBackground(new DrawableCreator.Builder()
                                    .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                                    .setSolidColor(tagEntity.getIs_relevance() == 1 ? ContextCompat.getColor(activity, R.color.color_label_blue_bg) : ContextCompat.getColor(activity, R.color.app_bg))
                                    .build());
                            // 点击切换标签的选中状态
                            tagTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                                if (AntiShakeUtils.isInvalidClick(v)) return;
                                // Any value other than 1, not only 0, counts as unselected and
                                // becomes 1 on click. The toggle is written into the tag entity,
                                // so the selection lives only in entities, and a reload replaces
                                // it with the server's state.
                                tagEntity.setIs_relevance(tagEntity.getIs_relevance() == 1 ? 0 : 1);
                                tagTv.setTextColor(tagEntity.getIs_relevance() == 1 ? ContextCompat.getColor(activity, R.color.color_main) : ContextCompat.getColor(activity, R.color.color_common));
                                tagTv.setBackground(new DrawableCreator.Builder()
                                        .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                                        .setSolidColor(tagEntity.getIs_relevance() == 1 ? ContextCompat.getColor(activity, R.color.color_label_blue_bg) : ContextCompat.getColor(activity, R.color.app_bg))
                                        .build());
                            }));
                            flowLayout.addView(tagTv, layoutParams);
                        }
                        binding.llContentView.addView(flowLayout);
                    }
                } else {
                    binding.llBottom.setVisibility(View.GONE);
                    showNoDataView();
                }
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.llBottom.setVisibility(View.GONE);
                showNoDataView();
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    private void saveData() {
        HashMap<String, String> map = new HashMap<>();
        // clue_id is always sent, even when no label is selected or nothing was loaded.
        map.put("clue_id", getString("clue_id"));
        Intent intent = new Intent();
        // When no load has succeeded, entities is null, so only clue_id is sent and the returned
        // intent has no resData.
        if (entities != null) {
            List<IdNameEntity> labels = new ArrayList<>();
            for (MarketingClueLabelEntity entity: entities) {
                if (entity.getLabel() == null) continue;
                for (int i = 0; i < entity.getLabel().size(); i++) {
                    MarketingClueLabelEntity.TagEntity tagEntity = entity.getLabel().get(i);
                    if (tagEntity.getIs_relevance() == 1) {
                        labels.add(new IdNameEntity(tagEntity.getId(), tagEntity.getName()));
                        // The key uses the group id and the tag's position in the full group list,
                        // so indices can skip: selecting tags 0 and 2 in group 5 sends tag[5][0]
                        // and tag[5][2], with their tag ids as values.
                        map.put("tag["+entity.getId()+"]["+i+"]", String.valueOf(tagEntity.getId()));
                    }
                }
            }
            // resData holds the selected labels as JSON id and name pairs, built in the same loop
            // as the request keys so both match.
            intent.putExtra("resData", SingleMethodUtils.getInstance().objectToJson(labels));
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder
                        .newBuilder(activity)
                        .bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi mApi = builder.createApi(HttpApi.class, AppUtils.getHost());
        builder.setCallBack(mApi.saveClueLabel(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                // The result code 0 and the intent are set only here, after a successful save, so
                // the opener receives the selection only when the server accepted it.
                super.onSuccess(data);
                setResult(0, intent);
                activityFinish();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        // Every pull, whatever isRefresh is, refetches all groups without a dialog, and a
        // successful reload discards unsaved toggles.
        getHttpData(false);
    }

    @Override
    protected int setContentViewId() {
        return R.id.ll_content_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }
}

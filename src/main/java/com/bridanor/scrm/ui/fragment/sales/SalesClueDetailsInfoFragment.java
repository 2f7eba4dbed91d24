/*
 * Loads the details of one sales clue, found through the "clueId" argument, and shows them in two
 * places: the hosting SalesClueDetailsActivity gets the whole entity through initBaseInfo, and
 * initData fills this fragment's labels. lazyLoad and pull-down refresh both go through
 * getHttpData, and there is no load-more footer. The loaded entity is kept so the visit row can
 * pass its fans id when it opens the marketing clue details screen.
 */
package com.bridanor.scrm.ui.fragment.sales;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentSaleClueDetailsInfoBinding;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.marketing.MarketingClueDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.SalesClueDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;

public class SalesClueDetailsInfoFragment extends BaseFragment<FragmentSaleClueDetailsInfoBinding> {

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected boolean hasSpringFooterView() {
        // There is a single record and nothing to page through, so the footer is turned off and
        // onPageFresh always reloads the whole record.
        return false;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getHttpData(isFirstLoad);
    }

    private SalesClueDetailsInfoEntity infoEntity;
    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        getHttpData(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.llVisit.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            // 使用防抖动工具防止快速点击
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // If the row is tapped before any data has loaded, "fid" is not set and the screen
            // still opens.
            if (infoEntity != null){
                setValue("fid",infoEntity.getFans_id());
            }
            skipActivity(MarketingClueDetailsActivity.class);
        }));
    }

    public void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
            rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getSalesClueDetailsInfoData(getInt("clueId")),
                    new HttpCallBack<HttpResponse<SalesClueDetailsInfoEntity>>(activity) {
                        @Override
                        public void onSuccess(HttpResponse<SalesClueDetailsInfoEntity> response) {
                            if (response != null && response.getData() != null) {
                                ((SalesClueDetailsActivity)activity).initBaseInfo(response.getData());
                                infoEntity = response.getData();
                                initData();
                            }
                            springView.onFinishFreshAndLoad();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            springView.onFinishFreshAndLoad();
                        }
                    }
            );
    }

    private void initData() {
        // initData only runs after a successful response, but the guard also keeps it safe if it
        // is called before any data exists.
        if (infoEntity==null)return;
        binding.tvWeChat.setText(TextUtils.stringIfNull(infoEntity.getWx_id()));
        binding.tvCompetitionCar.setText(TextUtils.stringIfNull(infoEntity.getIntention_car_name()));
        binding.tvChannel.setText(TextUtils.stringIfNull(infoEntity.getCreate_from_desc()));
        binding.tvSource.setText(TextUtils.stringIfNull(infoEntity.getSource_desc()));
        binding.tvBuyCity.setText(TextUtils.stringIfNull(infoEntity.getBought_area_name()));
        // Null parts are dropped before the parts are joined. For example, a province "A", a null
        // city and a region "C" give "AC". When all three are null the result is empty and is
        // turned back into null, so stringIfNull shows its fallback text instead of a blank.
        String liveCity = emptyIfNull(infoEntity.getProvince_name()) + emptyIfNull(infoEntity.getCity_name()) + emptyIfNull(infoEntity.getRegion_name());
        binding.tvLiveCity.setText(TextUtils.stringIfNull(liveCity.isEmpty() ? null : liveCity));
        binding.tvConsultant.setText(TextUtils.stringIfNull(infoEntity.getAdvisor_name()));
        binding.tvRemark.setText(TextUtils.stringIfNull(infoEntity.getRemark()));
    }

    /**
     * Keeps a null from becoming the text "null" when the address parts are concatenated.
     */
    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}

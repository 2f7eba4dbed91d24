/*
 * Shows a paged list of business messages for the type passed in under "type", above a three-tab
 * pager of comment, order and appeal news fragments. getHttpData loads one page of 20 into
 * listData. onPageFresh either resets to page 1 or moves page forward for load-more, and an RxBus
 * event with BUSINESS_MESSAGE_CODE reloads from page 1. page and pageEntity are shared by these
 * paths: pageEntity's total count decides when load-more stops, and a failed load-more steps page
 * back. Tab chips and pager are kept in step in both directions through eventList.
 */
package com.bridanor.scrm.ui.activity.marketing;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.BusinessMessageListAdapter;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityBusinessViewBinding;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.fragment.marketing.AppealNewsFragment;
import com.bridanor.scrm.ui.fragment.marketing.CommentNewsFragment;
import com.bridanor.scrm.ui.fragment.marketing.OrderNewsFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotXOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessMessageListActivity extends BaseActivity<ActivityBusinessViewBinding> {

    private BusinessMessageListAdapter messageListAdapter;
    private List<MessageTypeEntity.MessageTypeItemEntity> listData = new ArrayList<>();
    /**
     * Replaced by each response's page info; onPageFresh compares its total count with
     * listData.size().
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Page index starting at 1; on page 1 the next success replaces listData, and any higher page
     * appends to it.
     */
    private int page = 1;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Chip check states; chip i matches fragment i and pager page i.
     */
    private List<IdNameEntity> eventList;

    @Override
    protected boolean isRxBus() {
        return true;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("业务消息");
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter and the request both use the "type" int from the launch bundle.
        messageListAdapter = new BusinessMessageListAdapter(listData, getInt("type"), this);
        binding.recyclerView.setAdapter(messageListAdapter);
        getHttpData(true);

        eventList = new ArrayList<>();
        // Only the first chip starts checked, matching the pager's initial page 0.
        eventList.add(new IdNameEntity(0, "点评", true));
        eventList.add(new IdNameEntity(1, "订单", false));
        eventList.add(new IdNameEntity(2, "申诉", false));
        binding.searchChoseView.setData(eventList);

        // Tapping a chip moves the pager, and the page-change listener below then updates the
        // chips.
        binding.searchChoseView.setSelectCallBackSingle(position -> binding.viewPager.setCurrentItem(position));
        // The comment tab's argument depends on role: 28 for the manager sales role, 27 otherwise.
        fragments.add(CommentNewsFragment.newInstance(UserInfoUtils.isManagerSalesRole() ? 28 : 27));
        fragments.add(OrderNewsFragment.newInstance(30));
        fragments.add(AppealNewsFragment.newInstance(18));
        // With three pages and a limit of 2, every page is within reach of any other, so all three
        // fragments stay loaded once created.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(binding.viewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected index is checked; setData is called again so the chips redraw
                // when the user swipes the pager.
                for (int i = 0; i < eventList.size(); i++) {
                    if (position == i) {
                        eventList.get(i).setCheck(true);
                    } else {
                        eventList.get(i).setCheck(false);
                    }
                }
                binding.searchChoseView.setData(eventList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's customer_id is stored before CustomerDetailsActivity opens.
            setValue("customer_id", listData.get(position).getCustomer_id());
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    private void getHttpData(boolean isShow) {
        // Administrator and net sales roles never send this request: they get the empty view, and
        // the spinner stops at once.
        if (UserInfoUtils.isAdminStratorRole() || UserInfoUtils.isNetSalesRole()) {
            showNoDataView();
            springView.onFinishFreshAndLoad();
            return;
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(this).setDialogAttribute(isShow, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The page size is fixed at 20; with totalCount 45, pages 1 to 3 are fetched, after which
        // listData holds 45 and onPageFresh stops asking.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getMessageTypeListData(page, 20, getInt("type")),
                new HttpCallBack<HttpResponse<MessageTypeEntity>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<MessageTypeEntity> response) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                // Page 1 replaces the list, while later pages append to it.
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());
                                showContentView();
                            } else {
                                // An empty later page keeps the rows already shown; only an empty
                                // first page shows the empty view.
                                if (page == 1) {
                                    showNoDataView();
                                }
                            }
                            // pageEntity keeps its previous value when a response has no page
                            // info.
                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                            }
                        } else {
                            showNoDataView();
                        }
                        // The spinner stops and the adapter is notified on every success path,
                        // including a null response.
                        springView.onFinishFreshAndLoad();
                        messageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed load-more undoes the page++ from onPageFresh, so the next pull
                        // asks for the same page again; a failed first page shows the empty view.
                        if (page == 1) {
                            showNoDataView();
                        } else {
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void onPageFresh(boolean isLoad) {
        super.onPageFresh(isLoad);
        if (isLoad) {
            // For example, totalCount 40 with 40 rows loaded shows the string_load_all toast and
            // stops the spinner without sending a request.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            // A refresh resets to page 1, so the next success clears listData before adding.
            page = 1;
        }
        getHttpData(false);
    }

    /**
     * An RxBus event with code RxBusCode.BUSINESS_MESSAGE_CODE arrives on the main thread and
     * reloads the list from page 1 without a dialog.
     */
    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(PushMessageEntity entity) {
        page = 1;
        getHttpData(false);
    }
}

package com.bridanor.scrm.ui.fragment.common;

import android.text.TextUtils;
import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentMassageBinding;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.marketing.ChatMessageEntity;
import com.bridanor.scrm.entity.marketing.MessageIndexEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.marketing.BusinessMessageListActivity;
import com.bridanor.scrm.ui.activity.marketing.ChatListActivity;
import com.bridanor.scrm.ui.activity.marketing.MessageListActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.IMUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tendcloud.dot.DotOnclickListener;

/*消息*/
public class MessageFragment extends BaseFragment<FragmentMassageBinding> implements View.OnClickListener {
    int _talking_data_codeless_plugin_modified;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected boolean hasSpringFooterView() {
        return false;
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        //刷新数据
        getHttpData();
        getLastCHatMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, since the status bar belongs to the host window that other
        // screens also style.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.llTaskDynamic.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llEnquiry.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llDrive.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llActivity.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llWeChat.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llBusiness.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        // The value defaults to 0 when unset. Only 1 hides the activity, enquiry, drive and
        // business entries, leaving task dynamic and WeChat.
        int GroupType = (int) SPUtils.get(activity, "Is-Group", 0);

        if (GroupType == 1) {
            binding.llActivity.setVisibility(View.GONE);
            binding.llEnquiry.setVisibility(View.GONE);
            binding.llDrive.setVisibility(View.GONE);
            binding.llBusiness.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AntiShakeUtils.isInvalidClick(v)) return;

        // Four entries open MessageListActivity and differ only in the "type" value set first: 5,
        // 2, 3 or 4.
        switch (v.getId()) {
            case R.id.ll_task_dynamic://任务动态
                setValue("type", 5);
                skipActivity(MessageListActivity.class);
                break;
            case R.id.ll_enquiry://询价单
                setValue("type", 2);
                skipActivity(MessageListActivity.class);
                break;
            case R.id.ll_drive://试驾
                setValue("type", 3);
                skipActivity(MessageListActivity.class);
                break;
            case R.id.ll_activity://活动
                setValue("type", 4);
                skipActivity(MessageListActivity.class);
                break;
            case R.id.ll_weChat://微信
                skipActivity(ChatListActivity.class);
                break;
            case R.id.ll_business:
                //跳转到审核消息列表
                if (UserInfoUtils.isManagerSalesRole()) {
                    setValue("type", 28);

                } else if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                    setValue("type", 27);
                }
                skipActivity(BusinessMessageListActivity.class);
                break;
        }

    }

    private void getHttpData() {

        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        //noinspection unchecked
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getMessageIndexData(), new HttpCallBack<HttpResponse<MessageIndexEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<MessageIndexEntity> data) {
                // A null response or null data hides the same dots and labels as onFail.
                // ivBusinessRed and ivWeChatRed keep their current state.
                if (data != null && data.getData() != null) {
                    MessageIndexEntity data1 = data.getData();
                    //任务动态
                    if (data1.getPromote_task_status() == 1) {
                        binding.ivTaskDynamicRed.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivTaskDynamicRed.setVisibility(View.GONE);
                    }

                    //询价单
                    if (data1.getInquiry_status() == 1) {
                        binding.ivEnquiryRed.setVisibility(View.VISIBLE);
                        binding.tvEnquiry.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivEnquiryRed.setVisibility(View.GONE);
                        binding.tvEnquiry.setVisibility(View.GONE);
                    }

                    //试驾
                    if (data1.getDrive_status() == 1) {
                        binding.ivDriveRed.setVisibility(View.VISIBLE);
                        binding.tvDrive.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivDriveRed.setVisibility(View.GONE);
                        binding.tvDrive.setVisibility(View.GONE);
                    }

                    //任务动态
                    if (data1.getPromote_task_status() == 1 && TextUtils.isEmpty(data1.getTask_describe())) {
                        binding.tvTaskDynamic.setVisibility(View.VISIBLE);
                        binding.tvTaskDynamic.setText("推广任务通知");
                    } else if (data1.getPromote_task_status() == 1 && !TextUtils.isEmpty(data1.getTask_describe())) {
                        binding.tvTaskDynamic.setVisibility(View.VISIBLE);
                        binding.tvTaskDynamic.setText(data1.getTask_describe());
                    } else {
                        binding.tvTaskDynamic.setVisibility(View.GONE);
                    }

                    //活动
                    if (data1.getActive_status() == 1) {
                        binding.ivActivityRed.setVisibility(View.VISIBLE);
                        binding.tvActivity.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivActivityRed.setVisibility(View.GONE);
                        binding.tvActivity.setVisibility(View.GONE);
                    }
                    // The business dot depends on role. Managers use reply status and sales roles
                    // use review status, and order cancel counts for both. Any other role always
                    // hides it. Manager is checked first, so a user matching both gets the manager
                    // rule.
                    if (UserInfoUtils.isManagerSalesRole()) {
                        //商务单审核
                        if (data1.getBusiness_reply_status() == 1 || data1.getBusiness_order_cancel() == 1) {
                            binding.ivBusinessRed.setVisibility(View.VISIBLE);

                        } else {
                            binding.ivBusinessRed.setVisibility(View.GONE);
                        }
                    } else if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                        if (data1.getBusiness_review_status() == 1 || data1.getBusiness_order_cancel() == 1) {
                            binding.ivBusinessRed.setVisibility(View.VISIBLE);

                        } else {
                            binding.ivBusinessRed.setVisibility(View.GONE);
                        }
                    } else {
                        binding.ivBusinessRed.setVisibility(View.GONE);

                    }

                } else {
                    binding.ivTaskDynamicRed.setVisibility(View.GONE);
                    binding.ivEnquiryRed.setVisibility(View.GONE);
                    binding.ivDriveRed.setVisibility(View.GONE);
                    binding.ivActivityRed.setVisibility(View.GONE);
                    binding.tvEnquiry.setVisibility(View.GONE);
                    binding.tvDrive.setVisibility(View.GONE);
                    binding.tvActivity.setVisibility(View.GONE);
                    binding.tvTaskDynamic.setVisibility(View.GONE);
                }
                // The refresh indicator is stopped whether or not the response had data.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.ivTaskDynamicRed.setVisibility(View.GONE);
                binding.ivEnquiryRed.setVisibility(View.GONE);
                binding.ivDriveRed.setVisibility(View.GONE);
                binding.ivActivityRed.setVisibility(View.GONE);
                binding.tvEnquiry.setVisibility(View.GONE);
                binding.tvDrive.setVisibility(View.GONE);
                binding.tvActivity.setVisibility(View.GONE);
                binding.tvTaskDynamic.setVisibility(View.GONE);
                binding.springView.onFinishFreshAndLoad();
            }
        });

    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    /*设置只加载一次数据*/
    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        LogUtils.wtf("消息刷新");
        // This returns without refreshing when isFastDealHttp(2000) reports a request within the
        // last 2000 ms. Quick repeat visits therefore do not fire duplicate calls.
        if (AntiShakeUtils.isFastDealHttp(2000)) {
            return;
        }
        binding.springView.callFresh();
    }

    /**
     * A push event (code RxBusCode.BUSINESS_MESSAGE_CODE) reloads the whole page through the spring
     * view refresh.
     */
    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(PushMessageEntity entity) {
        //推送消过来刷新数据
        binding.springView.callFresh();
    }

    @Subscribe(code = RxBusCode.CHAT_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(ChatMessageEntity entity) {
        if (entity == null) {
            return;
        }
        // A visible WeChat dot already signals unread chat, so further chat events are ignored
        // until it is hidden.
        if (binding.ivWeChatRed.getVisibility() == View.VISIBLE) {
            return;
        }
        //获取聊天记录
        getLastCHatMsg();

    }

    private void getLastCHatMsg() {
        IMUtils.getConversationList(0, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int unread = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    unread += conversation.getUnreadCount();
                }
                binding.ivWeChatRed.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }


}

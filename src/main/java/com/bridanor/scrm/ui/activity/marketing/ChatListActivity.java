/*
 * Shows the user's instant-messaging conversations as a list of customer consultation rows and
 * pages through them with a sequence cursor. Each page comes from IMUtils.getConversationList.
 * User IDs that fail checkDataIsInvalid are dropped, and the rest are sent to the backend through
 * getIMNeededData. The backend rows are then merged with the SDK's avatar, last-message and unread
 * data, sorted newest first, and either replace or extend listData. nextSeq and isLoadAll hold the
 * paging state. They are reset and the first page reloaded on a refresh without dialog, a
 * cancelled chat room return and a chat-message bus event.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.ChatListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.marketing.ChatMessageEntity;
import com.bridanor.scrm.entity.marketing.IMNeededDataEntity;
import com.bridanor.scrm.entity.marketing.IMNeededEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.IMUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户咨询
 */
public class ChatListActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {

    /**
     * Every change to listData is followed by notifyDataSetChanged on this adapter, which is how
     * rows are redrawn.
     */
    private ChatListAdapter cluesListAdapter;

    /**
     * Rows on screen: a first-page result clears and refills it, and later pages are appended.
     */
    private List<IMNeededDataEntity> listData = new ArrayList<>();

    /**
     * Paging cursor for the IM conversation query, where 0 means the first page; after a
     * successful merge it takes result.getNextSeq().
     */
    private long nextSeq = 0;
    //是否加载全部
    private boolean isLoadAll = false;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("客户咨询");
        //设置垂直布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        cluesListAdapter = new ChatListAdapter(listData, this);
        binding.recyclerView.setAdapter(cluesListAdapter);
        // The first load shows the loading dialog but never the all-loaded toast.
        getConversationList(true, false);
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

        cluesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // The clicked row's id, phone, nickname, IM user id and avatar are handed to
            // ChatRoomActivity under these keys.
            setValue("clue_id", listData.get(position).getId());
            setValue("clue_phone", listData.get(position).getTel());
            setValue("title", listData.get(position).getNickname());
            setValue("open_id", listData.get(position).getIm_user_id());
            setValue("avatar", listData.get(position).getAvatar());
            skipActivityForResult(activity, ChatRoomActivity.class, (resultCode, data) -> {
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    // A cancelled result that carries data restarts paging, so the whole list is
                    // rebuilt from the first page.
                    nextSeq = 0;
                    isLoadAll = false;
                    getConversationList(false, false);
                } else if (resultCode == 1 && data != null) {
                    // Result code 1 patches only the clicked row; if no date extra was sent, the
                    // current time is used.
                    long lastMsgDate = data.getLongExtra("lastMsgDate", System.currentTimeMillis());
                    listData.get(position).setLast_msg_str(data.getStringExtra("text"));
                    listData.get(position).setLast_mag_date_tamp(lastMsgDate);
                    listData.get(position).setLast_mag_date(DateUtils.timestampToString(String.valueOf(lastMsgDate), "yyyy-MM-dd HH:mm:ss"));
                    cluesListAdapter.notifyDataSetChanged();
                } else if (listData.get(position).getUnReadCount() > 0) {
                    listData.get(position).setUnReadCount(0);
                    cluesListAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    @Override
    public void onPageFresh(boolean isShowDialog) {
        super.onPageFresh(isShowDialog);
        // Called with false, the cursor resets and the first page reloads; called with true, the
        // page at the current nextSeq is requested.
        if (!isShowDialog) {
            nextSeq = 0;
            isLoadAll = false;
        }
        getConversationList(false, true);
    }

    private void getConversationList(boolean showDialog, boolean needToast) {
        // The toast path is reached only from onPageFresh, since the other callers reset isLoadAll
        // first.
        if (isLoadAll && needToast) {
            DialogUtils.toastLong("已加载全部最近联系人");
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        // Captured so the callback knows which page was asked for, even if nextSeq is reset in the
        // meantime.
        final long requestSeq = nextSeq;
        IMUtils.getConversationList(requestSeq, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // A first-page request forces nextSeq back to 0, so getNeededData treats the
                // answer as a first page and clears the old rows.
                if (requestSeq == 0) {
                    nextSeq = 0;
                }
                getNeededData(showDialog, result);
            }

            @Override
            public void onError(int code, String desc) {
                // On SDK failure the spinner stops and listData is left as it was.
                binding.springView.onFinishFreshAndLoad();
                setView();
            }
        });
    }

    /**
     * The lock covers only building and sending the request; the HTTP callback runs later, outside
     * it.
     */
    private synchronized void getNeededData(boolean showDialog, V2TIMConversationResult result) {
        List<V2TIMConversation> list = result.getConversationList();
        // Read before the HTTP call, because nextSeq is overwritten inside the callback.
        final boolean isFirstPage = nextSeq == 0;
        // An empty page leaves listData, nextSeq and isLoadAll untouched.
        if (list == null || list.size() < 1) {
            binding.springView.onFinishFreshAndLoad();
            setView();
            return;
        }

        //请求接口 的参数
        Map<String, String> map = new HashMap<>();
        // Keys use the conversation's index in the page, so skipped IDs leave gaps; for example,
        // if entry 1 is invalid, the keys are wxId[0] and wxId[2].
        for (int i = 0; i < list.size(); i++) {
            //过滤掉非法的userId
            if (!checkDataIsInvalid(list.get(i).getUserID())) {
                //需要的参数
                map.put("wxId[" + i + "]", list.get(i).getUserID());
            }
        }

        //数据请求完成后，将会话的最后一条消息等参数赋值给实体
        RxBuilder rxBuilder1 = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder1.setCallBack(rxBuilder1.createApi(HttpApi.class, AppUtils.getHost()).getIMNeededData(map), new HttpCallBack<HttpResponse<IMNeededEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<IMNeededEntity> t) {
                super.onSuccess(t);
                List<IMNeededDataEntity> tempList;
                // When the backend returns no rows, the list is built only from SDK conversation
                // data, again skipping invalid IDs.
                if (t == null || t.getData() == null || t.getData().getList() == null || t.getData().getList().size() <= 0) {
                    //创建一个list 并将会话的部分数据放进去
                    tempList = new ArrayList<>();
                    for (V2TIMConversation item : list) {
                        //过滤掉非法的userId
                        if (checkDataIsInvalid(item.getUserID())) {
                            continue;
                        }
                        IMNeededDataEntity entity = new IMNeededDataEntity();
                        entity.setUnReadCount(item.getUnreadCount());
                        entity.setAvatar(item.getFaceUrl());
                        entity.setIm_user_id(item.getUserID());
                        entity.setNickname(item.getShowName());
                        if (item.getLastMessage() != null) {
                            entity.setLastMessage(item.getLastMessage());
                            entity.setLast_mag_date(DateUtils.timestampToString(String.valueOf(item.getLastMessage().getTimestamp()), "yyyy-MM-dd HH:mm:ss"));
                            entity.setLast_mag_date_tamp(item.getLastMessage().getTimestamp());
                            if (item.getLastMessage().getTextElem() != null) {
                                entity.setLast_msg_str(item.getLastMessage().getTextElem().getText());
                            }
                        }
                        tempList.add(entity);
                    }
                } else {
                    // Backend rows are the base; each conversation fills in its matching row by IM
                    // user id, and backend rows with no matching conversation are kept without
                    // message data.
                    tempList = t.getData().getList();
                    //判断会话列表在接口中是否存在，不存在就自定义一条数据塞进去
                    for (V2TIMConversation item1 : list) {
                        boolean isAdd = false;
                        for (IMNeededDataEntity item2 : tempList) {
                            if (item2.getIm_user_id().equals(item1.getUserID())) {
                                // The backend avatar wins and the SDK face URL is used only when
                                // it is blank.
                                if (TextUtils.isNullString(item2.getAvatar())) {
                                    item2.setAvatar(item1.getFaceUrl());
                                } else {
                                    item2.setAvatar(item2.getAvatar());
                                }
                                if (item1.getLastMessage() != null) {
                                    item2.setLastMessage(item1.getLastMessage());
                                    item2.setLast_mag_date(DateUtils.timestampToString(String.valueOf(item1.getLastMessage().getTimestamp()), "yyyy-MM-dd HH:mm:ss"));
                                    item2.setLast_mag_date_tamp(item1.getLastMessage().getTimestamp());
                                    if (item1.getLastMessage().getTextElem() != null) {
                                        item2.setLast_msg_str(item1.getLastMessage().getTextElem().getText());
                                    }
                                }
                                item2.setUnReadCount(item1.getUnreadCount());
                                isAdd = true;
                                break;
                            }
                        }
                        // Valid conversations that the backend does not know still get a row built
                        // from SDK data.
                        if (!isAdd) {
                            //过滤掉非法的userId
                            if (checkDataIsInvalid(item1.getUserID())) {
                                continue;
                            }
                            IMNeededDataEntity entity = new IMNeededDataEntity();
                            entity.setUnReadCount(item1.getUnreadCount());
                            entity.setAvatar(item1.getFaceUrl());
                            entity.setIm_user_id(item1.getUserID());
                            entity.setNickname(item1.getShowName());
                            if (item1.getLastMessage() != null) {
                                entity.setLastMessage(item1.getLastMessage());
                                entity.setLast_mag_date(DateUtils.timestampToString(String.valueOf(item1.getLastMessage().getTimestamp()), "yyyy-MM-dd HH:mm:ss"));
                                entity.setLast_mag_date_tamp(item1.getLastMessage().getTimestamp());
                                if (item1.getLastMessage().getTextElem() != null) {
                                    entity.setLast_msg_str(item1.getLastMessage().getTextElem().getText());
                                }
                            }
                            tempList.add(entity);
                        }
                    }
                }
                // The page is judged by nextSeq when this request began. Only the first page
                // replaces the list; later pages append.
                if (isFirstPage) {
                    listData.clear();
                }
                // isLoadAll is only ever set to true here, from the SDK's finished flag.
                nextSeq = result.getNextSeq();
                isLoadAll = result.isFinished();

                //重新排序并赋值
                Collections.sort(tempList, (o1, o2) -> Double.compare(o2.getLast_mag_date_tamp(), o1.getLast_mag_date_tamp()));
                // tempList was just sorted newest first (o2 compared before o1, so timestamp 200
                // ranks above 100). The sort covers this page only, so earlier pages stay above
                // later ones.
                listData.addAll(tempList);

                cluesListAdapter.notifyDataSetChanged();
                binding.springView.onFinishFreshAndLoad();
                // An empty merged list shows the no-data view only while still on the first page.
                if (listData.size() < 1) {
                    setView();
                } else {
                    showContentView();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.springView.onFinishFreshAndLoad();
                // The adapter is refreshed even on failure, and existing rows remain.
                cluesListAdapter.notifyDataSetChanged();
                setView();
            }
        });
    }

    /**
     * Returns true when the ID, or the part from its last dash onward, does not parse to a nonzero
     * int.
     */
    private boolean checkDataIsInvalid(String userId) {
        int uId = 0;
        try {
            if (userId.contains("-")) {
                // The substring keeps the dash, so "a-12" becomes "-12" and parses to -12, which
                // counts as valid.
                userId = userId.substring(userId.lastIndexOf("-"));
            }
            // Unparsable text such as "abc", or a null ID whose NullPointerException is caught,
            // leaves uId at 0, so the ID is invalid; so is "0".
            uId = Integer.parseInt(userId);
        } catch (Exception e) {
            // 无法解析的userId视为非法
        }
        return uId == 0;
    }

    private void setView() {
        // After the first page, failures and empty pages leave the existing list on screen.
        if (nextSeq == 0) {
            showNoDataView("暂无客户咨询");
        }
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    /**
     * 当前页面需要rxBus时，将其重写，并返回true即可
     */
    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * 接收事件方法
     */
    @Subscribe(code = RxBusCode.CHAT_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(ChatMessageEntity messageEntity) {
        //快速操作校验
        if (AntiShakeUtils.isFastDealMessage(800)) {
            return;
        }
        if (messageEntity == null) {
            return;
        }
        // Messages passing the 800 ms throttle restart paging and reload silently, with no dialog
        // or toast.
        nextSeq = 0;
        isLoadAll = false;
        getConversationList(false, false);
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }
}

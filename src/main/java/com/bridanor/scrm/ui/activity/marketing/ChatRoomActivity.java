/*
 * Runs a one-to-one chat screen with the contact whose IM id is open_id. It loads message history
 * page by page through IMUtils, sends text and face messages, and shows incoming messages
 * delivered over the RxBus. entityList is the one list shared by the adapter and by every load,
 * send and receive path; setDateRules reruns over all of it after each change. A separate HTTP
 * request looks up the clue linked to this contact, which shows or hides llTop, can replace the
 * title, and feeds the clue and call actions. Messages for other contacts become system
 * notifications instead of list entries.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.ChatRoomMessageAdapter;
import com.bridanor.scrm.adapters.marketing.FaceBannerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityChatRoomBinding;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.marketing.ChatMessageEntity;
import com.bridanor.scrm.entity.marketing.IMNeededEntity;
import com.bridanor.scrm.interfaces.FaceItemClickListener;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.IMUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.Notifications;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.bridanor.scrm.views.LengthChangeIndicator;
import com.bridanor.scrm.views.VerticalImageSpan;
import com.liaoinstan.springview.widget.SpringView;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRoomActivity extends BaseActivity<ActivityChatRoomBinding> {

    private ChatRoomMessageAdapter adapter;
    /**
     * Oldest message at index 0: history pages are inserted at the front, and sent or received
     * messages are appended at the end.
     */
    private List<ChatMessageEntity> entityList = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    /**
     * Avatar for own messages; stays empty when UserInfoUtils has no user entity.
     */
    private String myImageUrl = "";
    private String open_id;
    private String clue_id;
    private String clue_phone;
    /**
     * Paging cursor for getHistoryData: null means the next request fetches the newest page. After
     * each page it holds the last message handled, and the next older page is requested from it.
     */
    private V2TIMMessage lastMsg = null;

    @Override
    protected boolean hasSpringFooterView() {
        // No footer: older history is loaded by pulling the header, see onPageFresh.
        return false;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        // clue_id and clue_phone are only initial values; getNeededData overwrites them when the
        // server returns a clue.
        clue_id = getString("clue_id");
        clue_phone = getString("clue_phone");
        open_id = getString("open_id");
        if (!TextUtils.isEmpty(getString("title"))) {
            binding.titleBar.setTitleText(getString("title"));
        }
        try {
            // Notification ids are numeric forms of contact ids (see rxBusEvent). A non-numeric
            // open_id throws here, the exception is logged, and init carries on.
            Notifications.getInstance(activity).clearNotificationForId(activity, Integer.parseInt(open_id));
        } catch (Exception exception) {
            LogUtils.wtf(exception.getMessage());
        }
        adapter = new ChatRoomMessageAdapter(this, entityList);
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        int dp_6 = (int) getResources().getDimension(R.dimen.dp_6);
        int dp_18 = (int) getResources().getDimension(R.dimen.dp_18);
        // Face picker pages with manual paging; the indicator draws the current page 18 dp wide
        // and the others 6 dp, all 6 dp high and 6 dp apart.
        binding.banner.addBannerLifecycleObserver(this)
                .setAdapter(new FaceBannerAdapter(this, AppUtils.getFaceList(),
                        faceItemClickListener), false)
                .isAutoLoop(false)
                .setIndicator(new LengthChangeIndicator(this))
                .setIndicatorHeight(dp_6)
                .setIndicatorRadius(dp_6)
                .setIndicatorNormalColorRes(R.color.color_7c_80)
                .setIndicatorSelectedColorRes(R.color.color_7c)
                .setIndicatorNormalWidth(dp_6)
                .setIndicatorSelectedWidth(dp_18)
                .setIndicatorSpace(dp_6)
                .start();
        if (UserInfoUtils.getUseInfoEntity() != null)
            myImageUrl = UserInfoUtils.getUseInfoEntity().getAvatar();
        // Both requests are asynchronous and finish independently; neither waits for the other.
        getNeededData();
        getHistoryData();
    }

    private void getHistoryData() {
        IMUtils.markC2CMessageAsRead(open_id);
        // Captured before the request so the callback still knows this was the initial load after
        // lastMsg has changed.
        boolean firstPage = lastMsg == null;
        IMUtils.getChatHistoryMessage(open_id, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Newest first: each older message goes to the top of the list.
                for (V2TIMMessage message : messages) {
                    ChatMessageEntity entity = new ChatMessageEntity();
                    // sendType 2 marks own messages and 1 the contact's, matching prepareSend,
                    // which uses 2.
                    entity.setSendType(message.isSelf() ? 2 : 1);
                    // Messages without a text element show as empty content.
                    entity.setContent(message.getTextElem() != null ? message.getTextElem().getText() : "");
                    // IM timestamps are in seconds; times in entityList are in milliseconds, as
                    // setDateRules and DateUtils use them.
                    entity.setTime(message.getTimestamp() * 1000);
                    entity.setTimeStr(DateUtils.getDateFormat(entity.getTime()));
                    entity.setUserID(message.isSelf() ? UserInfoUtils.getIMUid() : open_id);
                    entity.setImageUrl(message.isSelf() ? myImageUrl : getString("avatar"));
                    entityList.add(0, entity);
                    lastMsg = message;
                }
                // Dates are recomputed over the whole list because prepending changes which
                // message is first and what its neighbours are.
                setDateRules();
                binding.springView.onFinishFreshAndLoad();
                // Only the first page scrolls to the newest message; loading older pages does not
                // force a scroll.
                notifyDataSetChanged(firstPage);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the list and cursor are unchanged, so pulling again retries the same
                // page.
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    private void getNeededData() {
        HashMap<String, String> map = new HashMap<>();
        // The endpoint takes an array parameter; only this contact's id is sent, as index 0.
        map.put("wxId[0]", open_id);
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();

        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getIMNeededData(map),
                new HttpCallBack<HttpResponse<IMNeededEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<IMNeededEntity> response) {
                        super.onSuccess(response);
                        // No clue found: llTop is hidden, and clue_id and clue_phone keep the
                        // values passed in.
                        if (response == null
                                || response.getData() == null
                                || response.getData().getList() == null
                                || response.getData().getList().size() <= 0) {
                            binding.llTop.setVisibility(View.GONE);
                        } else {
                            // Only the first returned entry is used; its id and phone feed the
                            // llClue and llCall handlers.
                            clue_id = response.getData().getList().get(0).getId();
                            clue_phone = response.getData().getList().get(0).getTel();
                            if (!TextUtils.isEmpty(response.getData().getList().get(0).getNickname())) {
                                binding.titleBar.setTitleText(response.getData().getList().get(0).getNickname());
                            }
                            binding.llTop.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void notifyDataSetChanged(boolean scroll) {
        adapter.notifyDataSetChanged();
        if (scroll) scrollToBottom();
    }

    /**
     * Used right after a single message has been appended to the end of entityList.
     */
    private synchronized void notifyDataSetChanged(ChatMessageEntity entity) {
        if (entityList.size() > 0) {
            adapter.notifyItemInserted(entityList.size() - 1);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Result code 1 returns the latest message text and its time in milliseconds to the
        // caller; each new message replaces the previous result.
        Intent intent = new Intent();
        intent.putExtra("text", entity.getContent());
        intent.putExtra("lastMsgDate", entity.getTime());
        setResult(1, intent);
        scrollToBottom();
    }

    private void scrollToBottom() {
        linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /**
     * Decides which messages show a time header. The first always does; a gap of more than 60 s
     * (60000 ms) from the previous message shows one and resets the count; within a run, after 15
     * hidden headers the next message shows one again. Example with messages 10 s apart: item 0
     * shows, items 1 to 15 hide as chatCount climbs to 15, item 16 shows and resets the count, and
     * item 17 hides.
     */
    private void setDateRules() {
        int chatCount = 0;
        for (int i = 0; i < entityList.size(); i++) {
            if (i == 0) {
                entityList.get(0).setShowDate(true);
                continue;
            }
            // Absolute difference, so the order of the two times does not matter.
            if (Math.abs(entityList.get(i).getTime() - entityList.get(i - 1).getTime()) > 1000 * 60) {
                entityList.get(i).setShowDate(true);
                chatCount = 0;
                continue;
            }
            if (chatCount < 15) {
                chatCount++;
                entityList.get(i).setShowDate(false);
            } else {
                entityList.get(i).setShowDate(true);
                chatCount = 0;
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });

        // Touching the message list closes the face panel and the keyboard; returning false lets
        // the list still scroll.
        binding.recyclerView.setOnTouchListener((v, event) -> {
            if (binding.banner.getVisibility() == View.VISIBLE)
                binding.banner.setVisibility(View.GONE);
            ViewsUtils.hideSoftInput(activity, binding.etContent);
            return false;
        });

        // Tapping the input closes the face panel and takes focus; returning false leaves the rest
        // of the touch handling to the EditText.
        binding.etContent.setOnTouchListener((v, event) -> {
            if (binding.banner.getVisibility() == View.VISIBLE)
                binding.banner.setVisibility(View.GONE);
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            return false;
        });

        // When the keyboard opens, the list jumps to the newest message.
        mImmersionBar.setOnKeyboardListener((isPopup, keyboardHeight) -> {
            if (isPopup) {
                scrollToBottom();
            }
        });

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is drawn in color_main_80 while the input is empty and in
                // color_main otherwise.
                boolean isEmpty = TextUtils.isEmpty(binding.etContent.getText());
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_8))
                        .setSolidColor(ContextCompat.getColor(activity,
                                isEmpty ? R.color.color_main_80 : R.color.color_main))
                        .build();
                binding.tvSend.setBackground(drawable);
            }
        });

        binding.llClue.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The details screen receives clue_id, which may come from getNeededData rather than
            // from the launch value.
            setValue("id", clue_id);
            skipActivityForResult(activity, MarketingClueDetailsActivity.class,
                    (resultCode, data) -> {
                        // When the details screen returns data, that data goes to this screen's
                        // caller with result code 0, and the chat closes.
                        if (data != null) {
                            setResult(0, data);
                            activityFinish();
                        }
                    });
        }));

        binding.llCall.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // Without a phone number, the user is asked to confirm. Confirming sends a preset
            // message through prepareSend instead of dialling.
            if (TextUtils.isEmpty(clue_phone)) {
                BaseAlertDialog.with()
                        .init(activity).setOnlyTitle("客户未提供手机号，确定通过会话询问电话？", 15)
                        .isCanceledOnTouchOutside(true)
                        .setLeftButton("取消", R.color.color_9, null)
                        .setRightButton("确定", dialog -> prepareSend("我想联系您，方便提供一下手机号吗？"))
                        .build();
            } else {
                ViewsUtils.callPhoneNumber(activity, clue_phone);
            }
        }));

        binding.tvSend.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // Whitespace-only input is ignored, but other input is sent untrimmed.
            if (TextUtils.isEmpty(binding.etContent.getText().toString().trim())) {
                return;
            }
            prepareSend(binding.etContent.getText().toString());
            // Clearing also fires afterTextChanged, which resets the send button colour.
            binding.etContent.setText("");
        }));

        binding.ivFace.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // Toggles the face panel; the keyboard is hidden before the panel is shown.
            if (binding.banner.getVisibility() == View.VISIBLE)
                binding.banner.setVisibility(View.GONE);
            else {
                ViewsUtils.hideSoftInput(activity, binding.etContent);
                binding.banner.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Builds the local message and shows it at once with sendStatus 1, then sends it. sendData
     * later sets the status to 0 on success or 2 on failure.
     */
    private void prepareSend(String msg) {
        final ChatMessageEntity entity = new ChatMessageEntity();
        entity.setSendType(2);
        entity.setContent(msg);
        entity.setTime(System.currentTimeMillis());
        entity.setTimeStr(DateUtils.getDateFormat(System.currentTimeMillis()));
        entity.setSendStatus(1);
        entity.setImageUrl(myImageUrl);
        entity.setNickName(UserInfoUtils.getNickName());
        entityList.add(entity);
        setDateRules();
        // The retry listener is bound to this entity: it sets the status back to 1, refreshes the
        // list and resends the same content.
        adapter.reTryListener(view -> {
            entity.setSendStatus(1);
            notifyDataSetChanged(true);
            sendData(entity);
        });
        // Shown before the network call, so the message appears at once; sendData only updates its
        // status.
        notifyDataSetChanged(entity);
        sendData(entity);
    }

    private void sendData(final ChatMessageEntity entity) {
        IMUtils.sendC2CTextMessage(open_id, entity.getContent(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                entity.setSendStatus(0);
                notifyDataSetChanged(false);
            }

            @Override
            public void onError(int code, String desc) {
                entity.setSendStatus(2);
                notifyDataSetChanged(false);
            }
        });
    }

    /**
     * Handles face panel clicks: delete removes one face or one character from the end; otherwise
     * the chosen face is inserted at the cursor.
     */
    private FaceItemClickListener faceItemClickListener = (entity, delete) -> {
        if (delete) {
            Editable msg = binding.etContent.getEditableText();
            boolean isSpan = false;
            // Remove a trailing face span as a whole, otherwise the last character
            for (VerticalImageSpan span : msg.getSpans(0, msg.length() - 1,
                    VerticalImageSpan.class)) {
                // Only a span ending exactly at the end of the text counts; earlier faces are
                // untouched.
                if (msg.getSpanEnd(span) == msg.length()) {
                    isSpan = true;
                    msg.delete(msg.getSpanStart(span), msg.getSpanEnd(span));
                    break;
                }
            }
            if (msg.length() > 0 && !isSpan)
                msg.delete(msg.length() - 1, msg.length());
            return;
        }
        // The face is stored as its name text with an image span over the whole name. The input
        // shows the image, while the text that gets sent is the name.
        SpannableString spannableString = new SpannableString(entity.getName());
        VerticalImageSpan imageSpan = new VerticalImageSpan(this,
                AppUtils.getFaceById(this, entity.getId()));
        spannableString.setSpan(imageSpan, 0, entity.getName().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = binding.etContent.getSelectionStart();

        Editable msg = binding.etContent.getEditableText();
        // A missing cursor, or one at the end, appends; otherwise the face goes in at the cursor.
        if (index < 0 || index >= msg.length()) {
            msg.append(spannableString);
        } else {
            msg.insert(index, spannableString);
        }
    };

    @Override
    public void onPageFresh(boolean isFooter) {
        super.onPageFresh(isFooter);
        // A header pull loads the next older page, starting from lastMsg.
        if (!isFooter) getHistoryData();
    }


    /**
     * Incoming chat messages arrive on the main thread with event code RxBusCode.CHAT_MESSAGE_CODE.
     * getUserID must be non-null.
     */
    @Subscribe(code = RxBusCode.CHAT_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(ChatMessageEntity entity) {
        if (entity == null) return;
        // Messages from this contact join the open conversation; any other sender is raised as a
        // system notification.
        if (entity.getUserID().equals(open_id)) {
            entityList.add(entity);
            setDateRules();
            notifyDataSetChanged(entity);
        } else {
            // The notification id comes from the user id. The part from the last '-' is parsed,
            // dash included, so 'a-12' gives -12 and '34' gives 34; anything unparsable falls back
            // to 1.
            int userId = -1;
            try {
                if (entity.getUserID().contains("-")) {
                    String id = entity.getUserID()
                            .substring(entity.getUserID().lastIndexOf("-"));
                    userId = Integer.parseInt(id);
                } else {
                    userId = Integer.parseInt(entity.getUserID());
                }
            } catch (Exception e) {
                userId = 1;
            }
            // Tapping the notification opens MainActivity with a customerMessage push payload
            // serialized to JSON.
            PushMessageEntity pushEntity = new PushMessageEntity();
            pushEntity.setMessageType("customerMessage");
            Notifications.getInstance(activity)
                    .notifyNotification(activity, userId, entity.getNickName(),
                            entity.getContent(), "customerMessage",
                            SingleMethodUtils.getInstance().objectToJson(pushEntity), MainActivity.class);
        }
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }
}

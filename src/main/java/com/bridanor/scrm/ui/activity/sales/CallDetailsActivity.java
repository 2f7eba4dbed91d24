/*
 * Shows the details of one call record and lets the user play its recording. init calls getData,
 * which sends the id from the incoming values together with the current user's group and area to
 * the call-show endpoint. When the response has data, the item is kept in ordersEntity and
 * initData fills the labels; if the record has a recording path, initData also wires the play
 * button. The play button starts, pauses or resumes the shared ZNTH_SeekAudioPlayer, and isPlay
 * records which of these the next tap will do. The right title button opens the customer or clue
 * detail screen, based on the record's related type. Playback is paused in onPause and the player
 * is released in onDestroy.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.media.MediaPlayer;
import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCallDetailsBinding;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.CallLogUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ZNTH_SeekAudioPlayer;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;

public class CallDetailsActivity extends BaseActivity<ActivityCallDetailsBinding> {

    /**
     * The loaded call record. It is null until the first successful response, and stays unchanged
     * if a response comes back without data.
     */
    private CallIndexEntity.CallIndexItemEntity ordersEntity;
    /**
     * True while playback is running or starting. It decides whether a tap on the play button
     * pauses or starts, and finish, error and onPause set it back to false.
     */
    boolean isPlay;

    @Override
    protected void init() {
        super.init();
        // Passing true shows the loading dialog while this first request runs.
        getData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(v -> {
            // Taps that arrive before the record has loaded do nothing.
            if (ordersEntity == null) return;
            // related_type 1 opens the customer screen with customer_id, and 2 opens the clue
            // screen with type, status, id and phone. Any other value does nothing, whether or not
            // the button label was shown.
            if (ordersEntity.getRelated_type() == 1) {
                setValue("customer_id", ordersEntity.getCustomer().getId());
                skipActivity(CustomerDetailsActivity.class);
            } else if (ordersEntity.getRelated_type() == 2) {
                setValue("type", ordersEntity.getClue().getType());
                setValue("clueType", ordersEntity.getClue().getStatus());
                setValue("clueId", ordersEntity.getClue().getId());
                setValue("phone", ordersEntity.getPhone());
                skipActivity(SalesClueDetailsActivity.class);
            }
        });
    }

    /**
     * isDialog is forwarded to setDialogAttribute and controls the request's progress dialog.
     */
    private void getData(boolean isDialog) {
        Map map = new HashMap();
        // The int from getInt("id") is turned into a string by the concatenation before it is
        // sent.
        map.put("id", "" + getInt("id"));
        map.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
        map.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
        // Default toasts are turned off for this request, and the OkHttp client is taken from an
        // HttpInterceptor built on a separate bound builder.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();

        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCallShow(map),
                new HttpCallBack<HttpResponse<CallIndexEntity.CallIndexItemEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CallIndexEntity.CallIndexItemEntity> response) {
                        // A null response or null data leaves the screen empty and ordersEntity as
                        // it was.
                        if (response != null && response.getData() != null) {
                            ordersEntity = response.getData();
                            initData();
                        }
                    }
                }
        );
    }

    /**
     * Requires ordersEntity to be non-null; the only caller is onSuccess, which sets it first.
     */
    private void initData() {
        if (ordersEntity.getInfo() != null) {
            // The "view archive" label appears only when the record has info, but the click
            // handler depends only on related_type.
            binding.titleBar.setRightText("查看档案");
            binding.titleBar.setRightTextColor(R.color.color_main);
        }
        // 跟进结果
        binding.tvStatusText.setText(TextUtils.stringIfNull(ordersEntity.getStatus_text()));
        // 通话类型
        binding.tvCallTypeText.setText(TextUtils.stringIfNull(ordersEntity.getCall_type_text()));
        // 呼叫方式
        binding.tvCallWayText.setText(TextUtils.stringIfNull(ordersEntity.getCall_way_text()));
        // 通话开始时间
        binding.tvCallStartAt.setText(ordersEntity == null ? "--" : TextUtils.stringIfNull(""
                        + TextUtils.stringIfNull(DateUtils.getDateFormat1(ordersEntity.getCall_start_at())))
        );
        // 通话结束时间
        binding.tvCallEndAt
                .setText(
                        ordersEntity != null ? TextUtils.stringIfNull(""
                                + TextUtils.stringIfNull(DateUtils.getDateFormat1(ordersEntity.getCall_end_at()))) : "--");
        // 通话时长
        binding.tvCallDuration.setText(CallLogUtils.getTime(ordersEntity.getCall_duration()));
        // 通话结果
        if (ordersEntity.getCall_type() == 2) {
            // For call_type 2, a call_result of 2 shows "unanswered" plus the ringing time. For
            // example, a ringing time of 15 produces "未接听，等待15s". Any other result, or missing
            // extra data, falls back to the result text.
            if (ordersEntity.getCallExtra() != null && ordersEntity.getCallExtra().getCall_result() == 2) {
                binding.tvCallResultText.setText("未接听，等待" + ordersEntity.getCall_ringing_time() + "s");
            } else {
                binding.tvCallResultText.setText(TextUtils.stringIfNull(ordersEntity.getCallExtra() == null
                        ? null : ordersEntity.getCallExtra().getCall_result_text()));
            }
        } else {
            // All other call types show the server's result text, and stringIfNull handles a
            // missing extra object.
            binding.tvCallResultText.setText(TextUtils.stringIfNull(ordersEntity.getCallExtra() == null
                    ? null : ordersEntity.getCallExtra().getCall_result_text()));
        }
        // 处理员工
        binding.tvCallAdvisorName.setText(TextUtils.stringIfNull(ordersEntity.getCall_advisor_name()));
        // 客户名称
        if (ordersEntity.getInfo() != null) {
            binding.tvCustomerName.setText(TextUtils.stringIfNull(ordersEntity.getInfo().getName()));
        }
        // 联系电话
        binding.tvPhone.setText(TextUtils.stringIfNull(ordersEntity.getPhone()));

        // The player section is made visible only when a non-empty recording path exists;
        // otherwise it keeps its layout visibility.
        if (ordersEntity.getCallExtra() != null && ordersEntity.getCallExtra().getVoice_file() != null && !TextUtils.isNullString(ordersEntity.getCallExtra().getVoice_file().getPath())) {
            binding.layoutCall.setVisibility(View.VISIBLE);
            binding.play.setOnClickListener(DotOnclickListener.getDotOnclickListener((View v) -> {
                // The path is read again from the current record on every tap.
                String path = ordersEntity.getCallExtra().getVoice_file().getPath();
                if (!TextUtils.isNullString(path)) {
                    // Pausing skips the anti-shake check so a stop takes effect at once; only
                    // starting or resuming goes through the check.
                    if (isPlay) {
                        isPlay = false;
                        binding.play.setImageResource(R.drawable.img_start_playing);
                        ZNTH_SeekAudioPlayer.pause();
                    } else {
                        if (AntiShakeUtils.isInvalidClick(v)) return;
                        // If the shared player reports that it is paused, playback continues from
                        // its position instead of loading the file again.
                        if (ZNTH_SeekAudioPlayer.IsPause()) {
                            isPlay = true;
                            binding.play.setImageResource(R.drawable.img_stop_playing);
                            ZNTH_SeekAudioPlayer.resume();
                        } else {
                            isPlay = true;
                            binding.play.setImageResource(R.drawable.img_stop_playing);

                            // The button stays hidden and the spinner stays visible until the
                            // buffering callback or the error callback swaps them back.
                            binding.play.setVisibility(View.GONE);
                            binding.progressbarLoading.setVisibility(View.VISIBLE);
                            // Passes the file name, duration label, seek bar, the length as a
                            // string and the path. The listeners below report finish, error and
                            // buffering progress.
                            ZNTH_SeekAudioPlayer.play(
                                    this, ordersEntity.getCallExtra().getVoice_file().getName(),
                                    binding.recordLength, binding.playerBar,
                                    "" + ordersEntity.getCallExtra().getVoice_file().getLength(),
                                    path,
                                    new ZNTH_SeekAudioPlayer.PlaybackListener() {
                                        @Override
                                        public void onPlayerFinish(String str) {
                                            // On finish the bar rewinds and the icon switches back
                                            // to play, so the next tap takes the pause-check path.
                                            isPlay = false;
                                            binding.playerBar.setProgress(0);
                                            binding.play.setImageResource(R.drawable.img_start_playing);
                                        }

                                        @Override
                                        public void error(String str) {
                                            // On error every view goes back to its idle state,
                                            // including the button visibility that finish leaves
                                            // alone, and the message is shown as a toast.
                                            isPlay = false;
                                            binding.play.setVisibility(View.VISIBLE);
                                            binding.progressbarLoading.setVisibility(View.GONE);
                                            binding.playerBar.setProgress(0);
                                            binding.play.setImageResource(R.drawable.img_start_playing);
                                            DialogUtils.toastLong(str);
                                        }
                                    }, new ZNTH_SeekAudioPlayer.MyOnBufferingUpdateListener() {
                                        @Override
                                        public void callBack(MediaPlayer mp, int percent) {
                                            // A buffered value of 1 to 9 percent counts as still
                                            // loading. For example, 5 keeps the spinner, while 0
                                            // or anything from 10 up shows the button.
                                            if (percent > 0 && percent < 10) {
                                                binding.play.setVisibility(View.GONE);
                                                binding.progressbarLoading.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.play.setVisibility(View.VISIBLE);
                                                binding.progressbarLoading.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                            );
                        }
                    }
                } else {
                    DialogUtils.toastLong("该录音可能已被损坏");
                }
            }));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops audio from going on in the background. Because isPlay is reset, the
        // next tap can resume through the IsPause branch.
        isPlay = false;
        binding.play.setImageResource(R.drawable.img_start_playing);
        ZNTH_SeekAudioPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared static player when this screen is destroyed.
        ZNTH_SeekAudioPlayer.release();
    }
}

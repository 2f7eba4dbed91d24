/*
 * Shows one follow-up record, fetched with the "follow_id" value passed to the activity, and lets
 * the viewer play its call recording and add a review or a reply. init sets the title and calls
 * getHttpData. Its success handler passes the record to initData, which rebuilds the tag, the two
 * item lists and the recording, picture, order and review sections. The review and reply dialogs
 * post through addCommentData and addCommentReplyData, and each success calls getHttpData again so
 * the page is redrawn from the server's new state. initData fills path, name, length and
 * comment_id, and the click handlers read them later, so those handlers rely on a finished load;
 * onDestroy releases the static audio player.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.databinding.ActivityFollowDetailsBinding;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.FollowDetailsEntity;
import com.bridanor.scrm.entity.sales.FollowDetailsInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.CallLogUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.utils.ZNTH_SeekAudioPlayer;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the binding, activity and rxManager members inherited from BaseActivity for all view and
 * request work.
 */
public class FollowDetailsActivity extends BaseActivity<ActivityFollowDetailsBinding> {

    /**
     * Tracks the play button's icon: true while the stop icon is shown. The click handler sets it,
     * and the finish and error callbacks clear it.
     */
    boolean isPlay;  // 是否在播放录音
    /**
     * Recording path, file name and length as text, copied from the voice file in initData only
     * when the call result is 1 and a voice file exists; a null or empty path makes the play
     * button show a toast instead of playing.
     */
    private String path, name, length;
    /**
     * Id of the follow comment, sent as "id" by both the review and the reply request; it stays 0
     * until a record that carries a follow comment has loaded.
     */
    private int comment_id;

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("轨迹详情");
        // Every section is filled only when this response arrives, so the views keep their layout
        // defaults until then.
        getHttpData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The anti-shake check drops repeated taps before the page is closed.
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        // initData makes this button visible only for a status 1 comment whose reply author is the
        // current user; the typed text is sent with the comment_id from the last load.
        binding.btnReply.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            DialogUtils.showCommentDialog(this, "回复", "请输入回复内容", "",
                    contentStr -> {
                        // 回复
                        addCommentReplyData(comment_id, contentStr + "");
                    });
        }));
        // initData shows this button only for a status 0 comment whose review author is the
        // current user, and hides it for operate type 72.
        binding.btnComment.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            DialogUtils.showCommentDialog(this, "点评", "请输入点评内容", "",
                    contentStr -> {
                        // 点评
                        addCommentData(comment_id, contentStr + "");
                    });
        }));

        // 播放录音
        binding.play.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // The path from the last load is checked before any player call, so a record without a
            // usable recording only shows the toast.
            String url = path;
            if (TextUtils.isNullString(url)) {
                DialogUtils.toastLong("该录音可能已被损坏");
                return;
            }
            // Three cases: playing pauses, paused resumes, and anything else starts a new playback
            // through play.
            if (isPlay) {
                // 暂停播放
                isPlay = false;
                binding.play.setImageResource(R.drawable.img_start_playing);
                ZNTH_SeekAudioPlayer.pause();
            } else {
                // The anti-shake check guards only the resume and start paths, so a pause tap is
                // acted on right away.
                if (AntiShakeUtils.isInvalidClick(v)) return;
                if (ZNTH_SeekAudioPlayer.IsPause()) {
                    isPlay = true;
                    binding.play.setImageResource(R.drawable.img_stop_playing);
                    ZNTH_SeekAudioPlayer.resume();
                } else {
                    // 要播放
                    isPlay = true;
                    binding.play.setImageResource(R.drawable.img_stop_playing);
                    // The play icon is swapped for the loading spinner; the buffering listener
                    // below swaps them back once buffering moves on.
                    binding.play.setVisibility(View.GONE);
                    binding.progressbarLoading.setVisibility(View.VISIBLE);
                    // The player gets the length view and the seek bar so it can update them
                    // itself, along with the length text and file name from initData.
                    ZNTH_SeekAudioPlayer.play(activity, name, binding.recordLength, binding.playerBar, length, url,
                            new ZNTH_SeekAudioPlayer.PlaybackListener() {

                                @Override
                                public void onPlayerFinish(String path) {
                                    // Resetting the flag, seek bar and icon leaves the button
                                    // ready for the next tap.
                                    isPlay = false;
                                    binding.playerBar.setProgress(0);
                                    binding.play.setImageResource(R.drawable.img_start_playing);
                                }

                                @Override
                                public void error(String msg) {
                                    // Besides the reset, the error path restores the button and
                                    // hides the spinner, because it can fire while the spinner is
                                    // still showing.
                                    isPlay = false;
                                    binding.playerBar.setProgress(0);
                                    binding.play.setImageResource(R.drawable.img_start_playing);
                                    binding.play.setVisibility(View.VISIBLE);
                                    binding.progressbarLoading.setVisibility(View.GONE);
                                    DialogUtils.toastLong(msg);
                                }
                            },
                            ((mp, percent) -> {
                                // Only a buffer percent from 1 to 9 keeps the spinner, so 5 shows
                                // the spinner while 0 or 50 shows the play button.
                                if (percent > 0 && percent < 10) {
                                    binding.play.setVisibility(View.GONE);
                                    binding.progressbarLoading.setVisibility(View.VISIBLE);
                                } else {
                                    binding.play.setVisibility(View.VISIBLE);
                                    binding.progressbarLoading.setVisibility(View.GONE);
                                }
                            }));
                }
            }
        }));
    }

    /**
     * 点评
     *
     * @param follow_id 点评记录Id
     * @param review    点评内容
     */
    public void addCommentData(int follow_id, String review) {
        // follow_id receives comment_id from the dialog callback, and both values are sent as
        // strings.
        Map<String, String> params = new HashMap<>();
        params.put("id", follow_id + "");        // 点评记录Id
        params.put("review", review + "");      // 点评内容
        // A dialog is shown during the request, the default toast is off, and a second builder
        // supplies the client that HttpInterceptor wraps.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager()) //是否使用默认提示
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())//是否使用统一处理类
                .bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .setFollowCommentReview(params),
                new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> response) {
                        // Reloading redraws the page so the review and reply buttons follow the
                        // comment status the server now returns.
                        getHttpData();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure handling is left to the base HttpCallBack.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 点评回复
     *
     * @param follow_id 点评记录Id
     * @param reply     回复内容
     */
    public void addCommentReplyData(int follow_id, String reply) {
        // Same request shape as addCommentData, but the text goes under the "reply" key to the
        // reply endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("id", follow_id + "");        // 点评记录Id
        params.put("reply", reply + "");        // 回复内容
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager()) //是否使用默认提示
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())//是否使用统一处理类
                .bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .setFollowCommentReply(params),
                new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> response) {

                        // Reloading redraws the review and reply sections from the server's
                        // updated comment.
                        getHttpData();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void getHttpData() {
        // Same builder setup as the comment requests, except that the toast manager comes from the
        // inherited rxManager.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager) //是否使用默认提示
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())//是否使用统一处理类
                .bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getFollowDetails(getInt("follow_id")),
                new HttpCallBack<HttpResponse<FollowDetailsEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<FollowDetailsEntity> response) {
                        // If the response, its data or the follow object is missing, nothing is
                        // redrawn and the page keeps its previous contents.
                        if (response != null && response.getData() != null && response.getData().getFollow() != null) {
                            initData(response.getData().getFollow());
                        }
                    }
                });
    }

    private void initData(FollowDetailsInfoEntity followEntity) {
        // A single label is built, and only when the operate type title is not empty; otherwise
        // the whole tag area is hidden.
        if (!TextUtils.isNullString(followEntity.getOperate_type_title())) {
            binding.layouFlTags.setVisibility(View.VISIBLE);
            // Clearing first keeps a reload from stacking a second label.
            binding.flTags.removeAllViews();
            // The label is dp_24 tall and as wide as its text, with dp_10 left and dp_15 top
            // margins.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) activity.getResources().getDimension(R.dimen.dp_24)
            );
            layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.dp_10);
            layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_15);
            LabelsEntity labels = new LabelsEntity();
            labels.setBgColor(R.color.white);
            labels.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labels.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labels.setLabelName(TextUtils.stringIfNull(followEntity.getOperate_type_title()));
            // The stroke and text both take the color that AppUtils.labelColor picks for the
            // title, on a white background.
            labels.setStrokeColor(AppUtils.labelColor(followEntity.getOperate_type_title()));
            labels.setTextColor(AppUtils.labelColor(followEntity.getOperate_type_title()));
            labels.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            binding.flTags.addView(ViewsUtils.labelTextView(activity, labels), layoutParams);
        } else {
            binding.layouFlTags.setVisibility(View.GONE);
        }

        binding.llItems1View.setVisibility(View.VISIBLE);
        binding.llItems2View.setVisibility(View.VISIBLE);
        // 重新加载时先清空旧条目
        binding.llItems1.removeAllViews();
        binding.llItems2.removeAllViews();
        // Clearing both lists above lets every reload rebuild the rows in this fixed order.
        binding.llItems1.addView(itemView("经手人", TextUtils.stringIfNull(followEntity.getCreator())));
        binding.llItems1.addView(itemView("创建时间", TextUtils.stringIfNull(followEntity.getCreated_date())));

        // Operate type 72 drops the four intent rows here. Further down it also changes the
        // description label, hides the next follow date and hides the comment button.
        if (followEntity.getOperate_type() != 72) {
            binding.llItems1.addView(itemView("意向等级", TextUtils.stringIfNull(followEntity.getLevel_title())));
            binding.llItems1.addView(itemView("意向车型", TextUtils.stringIfNull(followEntity.getCar_name())));
            binding.llItems1.addView(itemView("车身颜色", TextUtils.stringIfNull(followEntity.getBody_color())));
            binding.llItems1.addView(itemView("内饰颜色", TextUtils.stringIfNull(followEntity.getInterior_color())));
        }

        binding.llItems2.addView(itemView("跟进方式", TextUtils.stringIfNull(followEntity.getFollow_type_title())));
        // Only one description branch applies. Defeat rows need level F, matched by number or by
        // title, and a defeat apply object; otherwise a record with is_create_archive 1 shows the
        // archive remark; otherwise the content is shown under a label chosen by operate type.
        if ((followEntity.getLevel() == Constants.LEVEL_F || Constants.LEVEL_STR_F.equals(followEntity.getLevel_title())) && followEntity.getDefeated_apply() != null) {
            binding.llItems2.addView(itemView("战败原因", TextUtils.stringIfNull(followEntity.getDefeated_apply().getReason_content())));
            binding.llItems2.addView(itemView("战败类型", TextUtils.stringIfNull(followEntity.getDefeated_apply().getType_title())));
            binding.llItems2.addView(itemView("战败备注", TextUtils.stringIfNull(followEntity.getDefeated_apply().getRemark())));
        } else if (followEntity.getIs_create_archive() == 1) {
            // A missing archive object shows "--".
            binding.llItems2.addView(itemView("客户描述", followEntity.getArchive() == null ? "--" : TextUtils.stringIfNull(followEntity.getArchive().getRemark())));
        } else {
            if (followEntity.getOperate_type() != 72) {
                binding.llItems2.addView(itemView("跟进描述", TextUtils.stringIfNull(followEntity.getContent())));
            } else {
                binding.llItems2.addView(itemView("失败原因", TextUtils.stringIfNull(followEntity.getContent())));
            }
        }
        // The next follow date appears only when the level is neither O nor F, checked by both
        // number and title, and the type is not 72. A record titled F is skipped even if its
        // numeric level differs.
        if (followEntity.getLevel() != Constants.LEVEL_O && !Constants.LEVEL_STR_O.equals(followEntity.getLevel_title()) && followEntity.getLevel() != Constants.LEVEL_F && !Constants.LEVEL_STR_F.equals(followEntity.getLevel_title()) && followEntity.getOperate_type() != 72) {
            binding.llItems2.addView(itemView("下次跟进时间", TextUtils.stringIfNull(followEntity.getNext_follow_date())));
        }

        // Custom fields are appended in list order, and itemView applies stringIfNull to the field
        // name as well.
        if (followEntity.getCustom_fields() != null && followEntity.getCustom_fields().size() > 0) {
            for (int i = 0; i < followEntity.getCustom_fields().size(); i++) {
                binding.llItems2.addView(itemView(followEntity.getCustom_fields().get(i).getField_name(), TextUtils.stringIfNull(followEntity.getCustom_fields().get(i).getValue())));
            }
        }
        // 录音
        if (followEntity.getCall() != null) {
            binding.layoutRecord.setVisibility(View.VISIBLE);
            // A call type of 1 gets the plain duration label; every other type gets the recording
            // label.
            if ((followEntity.getCall().getCall_type() == 1)) {
                binding.tvCallTextTips.setText("普通通话时长");
            } else {
                binding.tvCallTextTips.setText("智能通话录音");
            }

            // The playback row needs both a voice file and a call result of 1. Otherwise a text
            // line shows either the ringing wait for call type 2, e.g. "未接听，等待12s" for 12, or the
            // duration formatted by CallLogUtils.getTime.
            if (followEntity.getVoice_file() != null && followEntity.getCall().getCall_result() == 1) {
                path = followEntity.getVoice_file().getPath();
                name = followEntity.getVoice_file().getName();
                length = followEntity.getVoice_file().getLength() + "";
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);
                binding.tvCallText.setVisibility(View.GONE);
            } else {
                binding.layoutPlayRecord.setVisibility(View.GONE);
                binding.tvCallText.setVisibility(View.VISIBLE);
                if (followEntity.getCall().getCall_type() == 2)
                    binding.tvCallText.setText("未接听，等待" + followEntity.getCall().getCall_ringing_time() + "s");
                else
                    binding.tvCallText.setText(CallLogUtils.getTime(followEntity.getCall().getCall_duration()) + "");
            }
        } else {
            binding.layoutRecord.setVisibility(View.GONE);
        }

        // 跟进照片
        if (followEntity.getImages() != null && followEntity.getImages().size() > 0) {
            binding.llPicture.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.tvPictureTips.getLayoutParams();
            // The caption takes one third of the screen plus dp_6 and the image view two thirds
            // minus dp_8. On a 1080 px screen that is 360 px plus dp_6 and 720 px minus dp_8.
            params.width = (int) (DeviceUtils.getScreenWidth(activity) / 3 + getResources().getDimension(R.dimen.dp_6));
            binding.tvPictureTips.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.pictureSelectionShowView.getLayoutParams();
            params2.width = (int) (DeviceUtils.getScreenWidth(activity) * 2 / 3 - getResources().getDimension(R.dimen.dp_8));
            binding.pictureSelectionShowView.setLayoutParams(params2);
            // The images are handed over as a list, and the caption shows their count, e.g.
            // "跟进照片(3)" for three.
            binding.pictureSelectionShowView.setExistUrls(followEntity.getImages());
            binding.tvPictureTips.setText("跟进照片(" + followEntity.getImages().size() + ")");
        } else {
            binding.llPicture.setVisibility(View.GONE);
        }

        // 下单信息
        if (followEntity.getOrder() != null) {
            binding.llOrder.setVisibility(View.VISIBLE);
            // The listener keeps this followEntity, so a tap opens the order from the last load by
            // storing its id under "orderId" before the page switch.
            binding.llOrder.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) return;
                // 订单
                setValue("orderId", followEntity.getOrder().getId());
                skipActivity(NewOrderDetailsActivity.class);
            }));
        } else {
            binding.llOrder.setVisibility(View.GONE);
        }

        // 点评与回复
        if (followEntity.getFollow_comment() != null) {
            // Kept for the reply and comment dialogs, which send it as the request id.
            comment_id = followEntity.getFollow_comment().getId();
            if (followEntity.getFollow_comment().getStatus() == 1) {
                // 已点评，回复人本人可回复
                binding.llReview.setVisibility(View.VISIBLE);
                // Only the comment's reply author, compared by integer uid with the signed-in
                // user, gets the reply button.
                if (followEntity.getFollow_comment().getReply_created_by() == UserInfoUtils.getUidInt()) {
                    // 本人
                    binding.btnReply.setVisibility(View.VISIBLE);
                } else {
                    // 其他人
                    binding.btnReply.setVisibility(View.GONE);
                }
                binding.llReply.setVisibility(View.GONE);
                binding.btnComment.setVisibility(View.GONE);
            } else if (followEntity.getFollow_comment().getStatus() == 2) {
                // 已回复
                binding.llReview.setVisibility(View.VISIBLE);
                binding.btnReply.setVisibility(View.GONE);
                binding.llReply.setVisibility(View.VISIBLE);
                binding.btnComment.setVisibility(View.GONE);
            } else if (followEntity.getFollow_comment().getStatus() == 0) {
                // 未点评，点评人本人可点评
                binding.llReview.setVisibility(View.GONE);
                binding.btnReply.setVisibility(View.GONE);
                binding.llReply.setVisibility(View.GONE);
                if (followEntity.getFollow_comment().getReview_created_by() == UserInfoUtils.getUidInt()) {
                    binding.btnComment.setVisibility(View.VISIBLE);
                } else {
                    binding.btnComment.setVisibility(View.GONE);
                }
            }
            // Names are cut by ViewsUtils.limitStringLength with a limit of 8. All six texts are
            // set whatever the status, so hidden sections still hold the latest values.
            binding.tvReviewManager.setText(TextUtils.stringIfNull(ViewsUtils.limitStringLength(followEntity.getFollow_comment().getReview_created_by_name(), 8)));
            binding.tvReviewTime.setText(TextUtils.stringIfNull(followEntity.getFollow_comment().getReview_at()));
            binding.tvReviewContent.setText(TextUtils.stringIfNull(followEntity.getFollow_comment().getReview()));
            binding.tvReplyName.setText(TextUtils.stringIfNull(ViewsUtils.limitStringLength(followEntity.getFollow_comment().getReply_created_by_name(), 8)));
            binding.tvReplyTime.setText(TextUtils.stringIfNull(followEntity.getFollow_comment().getReply_at()));
            binding.tvReplyContent.setText(TextUtils.stringIfNull(followEntity.getFollow_comment().getReply()));
        }

        // Placed after the status branches so that type 72 always hides the comment button,
        // whatever the status chose.
        if (followEntity.getOperate_type() == 72) {
            binding.btnComment.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one horizontal row. The title has weight 1 and the content weight 2, so on a 900 px
     * wide row they get about 300 px and 600 px.
     */
    private LinearLayout itemView(String title, String content) {
        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_6);
        params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.dp_6);
        layout.setLayoutParams(params);

        TextView textView1 = new TextView(activity);
        textView1.setText(TextUtils.stringIfNull(title));
        // TextView.setTextSize takes sp, so the pixel dimension is turned back into sp with px2sp.
        textView1.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_15)));
        textView1.setTextColor(ContextCompat.getColor(activity, R.color.color_9));
        // A zero width with a weight lets the weights alone share out the row's width.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params1.weight = 1f;

        layout.addView(textView1, params1);

        TextView textView2 = new TextView(activity);
        textView2.setText(TextUtils.stringIfNull(content));
        textView2.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_15)));
        textView2.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params2.weight = 2f;

        layout.addView(textView2, params2);
        return layout;
    }

    @Override
    protected void onDestroy() {
        // The player is used only through static calls, so it is released here when the page is
        // destroyed.
        super.onDestroy();
        // 释放
        ZNTH_SeekAudioPlayer.release();
    }

}

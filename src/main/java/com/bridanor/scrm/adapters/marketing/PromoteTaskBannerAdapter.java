/*
 * Turns promotion-task items into banner pages, filling each page from the item's task info and
 * material info and wiring its click handlers. Sharing is routed by material type. Type 1 first
 * fetches a QR path over the network in getQRPath and then opens the share dialog. Type 5 reads a
 * stored binding switch and either shares to WeChat or opens a counselor card. Any other type
 * builds a ShareStatisticalEntity and either opens a poster page or shows a share dialog. The held
 * BaseActivity supplies colors, preferences, dialogs, the Rx lifecycle and navigation for every
 * page.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseBannerAdapter;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ItemLayoutPromoteTaskBinding;
import com.bridanor.scrm.entity.marketing.PromoteTaskIndexEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PromoteTaskBannerAdapter extends BaseBannerAdapter<PromoteTaskIndexEntity.PromoteTaskItemEntity, ItemLayoutPromoteTaskBinding> {

    /**
     * Host screen used for resource colors, SharedPreferences reads, dialogs, the RxBuilder
     * lifecycle and navigation through setValue followed by skipActivity.
     */
    private BaseActivity activity;

    public PromoteTaskBannerAdapter(BaseActivity activity, List<PromoteTaskIndexEntity.PromoteTaskItemEntity> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolders(ItemLayoutPromoteTaskBinding binding, PromoteTaskIndexEntity.PromoteTaskItemEntity promoteTaskItemEntity, int position) {
        // Assumes getTask_info() and getMaterial_info() are non-null: both are dereferenced
        // without checks throughout binding and in every click handler.
        binding.tvTaskTime.setText("任务开始时间：" + TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getStart_date()));
        binding.tvPromotion.setText("推广语：" + TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getPromote_language()));
        binding.tvTaskStatus.setText(promoteTaskItemEntity.getTask_info().getSource_title());
        binding.tvTaskName.setText(TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getTitle()));
        // Only the item's own status 2 gives the finished icon and the main-colored completed
        // label; every other value, including unknown ones, falls to the unfinished look.
        if (promoteTaskItemEntity.getStatus() == 2) {
            binding.ivTaskStatus.setImageResource(R.drawable.img_finished);
            binding.tvStatus.setText("已完成");
            binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
        } else {
            binding.ivTaskStatus.setImageResource(R.drawable.img_unfinished);
            binding.tvStatus.setText("未完成");
            binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_toast));
        }

        // The preview prefers photo_url and falls back to share_img when it is null or empty; the
        // share calls below use the opposite order, share_img first, then photo_url.
        String imgUrl = TextUtils.isNullString(promoteTaskItemEntity.getMaterial_info().getPhoto_url())
                ? promoteTaskItemEntity.getMaterial_info().getShare_img() : promoteTaskItemEntity.getMaterial_info().getPhoto_url();
        ViewsUtils.loadRoundImg(binding.ivTaskContent, imgUrl, R.drawable.img_no_data, 0);
        // Deleted material (is_del 1) shows the material's own title and never offers sharing.
        // Otherwise the task's material name is shown, and sharing stays visible unless the item
        // is finished (status 2) or the task has ended (task status 3).
        if (promoteTaskItemEntity.getMaterial_info().getIs_del() == 1) {
            binding.tvTaskContent.setText(TextUtils.stringIfNull(promoteTaskItemEntity.getMaterial_info().getTitle()));
            binding.tvShare.setVisibility(View.GONE);
        } else {
            binding.tvTaskContent.setText(TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getMaterial_name()));
            if (promoteTaskItemEntity.getStatus() == 2 || promoteTaskItemEntity.getTask_info().getStatus() == 3)
                binding.tvShare.setVisibility(View.GONE);
            else binding.tvShare.setVisibility(View.VISIBLE);
        }
        // Plain string concatenation, so a null issue date is printed as the text "null".
        binding.tvDate.setText(promoteTaskItemEntity.getIssue_date() + "下发任务");
        // Task status 1 is shown as not started and 3 as ended; any other status shows a countdown
        // built from end_diff.
        if (promoteTaskItemEntity.getTask_info().getStatus() == 1) {
            binding.tvTime.setText("任务未开始");
        } else if (promoteTaskItemEntity.getTask_info().getStatus() == 3) {
            binding.tvTime.setText("任务已结束");
        } else {
            StringBuilder builder = new StringBuilder();
            // A missing end_diff falls back to the not-started text. Otherwise each unit is
            // appended only when positive, so day=2, hour=0, min=15 yields the prefix followed by
            // "2天15分". With all units zero, only the prefix is shown.
            if (promoteTaskItemEntity.getTask_info().getEnd_diff() != null) {
                builder.append("离任务结束：");
                if (promoteTaskItemEntity.getTask_info().getEnd_diff().getDay() > 0) {
                    builder.append(promoteTaskItemEntity.getTask_info().getEnd_diff().getDay());
                    builder.append("天");
                }
                if (promoteTaskItemEntity.getTask_info().getEnd_diff().getHour() > 0) {
                    builder.append(promoteTaskItemEntity.getTask_info().getEnd_diff().getHour());
                    builder.append("时");
                }
                if (promoteTaskItemEntity.getTask_info().getEnd_diff().getMin() > 0) {
                    builder.append(promoteTaskItemEntity.getTask_info().getEnd_diff().getMin());
                    builder.append("分");
                }
            } else builder.append("任务未开始");
            binding.tvTime.setText(ViewsUtils.setTextNumColor(activity, builder.toString()));
        }
        // Every material-type branch sets the same label, so the text does not depend on the type.
        if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 1) {
            binding.tvShare.setText("去完成");
        } else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 3) {
            binding.tvShare.setText("去完成");
        } else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 5) {
            binding.tvShare.setText("去完成");
        } else {
            binding.tvShare.setText("去完成");
        }
        // Click handlers are wrapped by DotOnclickListener, and each one first drops clicks that
        // AntiShakeUtils judges invalid.
        binding.tvShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            String type = "";
            // Maps material type 1, 3 and 5 to the URL type name; any other type leaves it empty,
            // giving "&type=&id=...".
            if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 1)
                type = "imageText";
            else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 3)
                type = "vidio";
            else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 5)
                type = "active";
            // The query is appended to whatever AppUtils.getH5Url returns for "posterShare?". For
            // example, type 3 with material id 42 yields that base followed by
            // "&type=vidio&id=42".
            String shareUrl = AppUtils.getH5Url("posterShare?") + "&type=" + type + "&id=" + promoteTaskItemEntity.getTask_info().getMaterial_id();
            if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 1) {
                // Image-text material waits for the asynchronous QR lookup, and the share dialog
                // is opened from its callback.
                getQRPath(promoteTaskItemEntity, shareUrl);
            } else {
                if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 5) {
                    //判断绑定开关
                    if ((boolean) SPUtils.get(activity, "isBindingOpen", false)) {
                        // Share id "0" is passed here because no server share id has been fetched
                        // on this path. The poster URL is attached without the taskId suffix that
                        // the branch below adds.
                        ShareStatisticalEntity entity = new ShareStatisticalEntity("0", 4, 1,
                                1, 5, String.valueOf(promoteTaskItemEntity.getTask_info().getMaterial_id()),
                                promoteTaskItemEntity.getMaterial_info().getDetail_url(), "");
                        entity.setPoster_url(shareUrl);
                        entity.setTaskId(promoteTaskItemEntity.getTask_id() + "");
                        entity.setTitle(promoteTaskItemEntity.getMaterial_info().getTitle());
                        ShareUtils.getShareUtils().reqToWx(activity).shareToWx(TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getMaterial_name()),
                                TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getMaterial_name())
                                , promoteTaskItemEntity.getMaterial_info().getDetail_url(), promoteTaskItemEntity.getMaterial_info().getApplet_url(),
                                TextUtils.isNullString(promoteTaskItemEntity.getMaterial_info().getShare_img()) ? promoteTaskItemEntity.getMaterial_info().getPhoto_url()
                                        : promoteTaskItemEntity.getMaterial_info().getShare_img(), 2, entity);
                    } else {
                        // This call passes the task info's id, not the item's task_id used
                        // elsewhere.
                        AppUtils.getCounselorCard(activity, "1", promoteTaskItemEntity.getTask_info().getMaterial_name(), promoteTaskItemEntity.getTask_info().getId() + "", "");
                    }
                } else {
                    // The material type is passed into the statistics entity, and the poster URL
                    // gets "&taskId=" plus the entity's task id appended.
                    ShareStatisticalEntity entity = new ShareStatisticalEntity("0", 4, 1,
                            0, promoteTaskItemEntity.getTask_info().getMaterial_type(),
                            String.valueOf(promoteTaskItemEntity.getTask_info().getMaterial_id()),
                            promoteTaskItemEntity.getMaterial_info().getDetail_url(), "");
                    entity.setTaskId(promoteTaskItemEntity.getTask_id() + "");
                    entity.setTitle(promoteTaskItemEntity.getMaterial_info().getTitle());
                    entity.setPoster_url(shareUrl + "&taskId=" + entity.getTaskId());
                    // When the task id string is neither empty nor "0" and the entity reports
                    // share content type 2, sharing is skipped and a poster detail page opens
                    // instead. That page's URL uses the entity's content id and the same task id.
                    if (!android.text.TextUtils.isEmpty(entity.getTaskId()) && !"0".equals(entity.getTaskId()) && entity.getShare_content_type() == 2) {
                        String baseUrl = AppUtils.getH5Url("posterDetail?") + "&id=" + entity.getShare_content_id();
                        // The URL is stored on the activity before skipActivity so that it is
                        // already in place when navigation starts.
                        activity.setValue("baseUrl", baseUrl + "&taskId=" + entity.getTaskId());
                        activity.skipActivity(WebViewActivity.class);
                    } else {
                        // Video material uses the showShareDialog overload with the extra
                        // true/false flags; every other type here uses the shorter overload.
                        if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 3) {
                            AppUtils.showShareDialog(activity, TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getMaterial_name()),
                                    TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getMaterial_name())
                                    , promoteTaskItemEntity.getMaterial_info().getDetail_url(), promoteTaskItemEntity.getMaterial_info().getApplet_url(),
                                    TextUtils.isNullString(promoteTaskItemEntity.getMaterial_info().getShare_img()) ? promoteTaskItemEntity.getMaterial_info().getPhoto_url()
                                            : promoteTaskItemEntity.getMaterial_info().getShare_img(), true, false, entity);
                        } else {
                            AppUtils.showShareDialog(activity, TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getMaterial_name()),
                                    TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getMaterial_name())
                                    , promoteTaskItemEntity.getMaterial_info().getDetail_url(), promoteTaskItemEntity.getMaterial_info().getApplet_url(),
                                    TextUtils.isNullString(promoteTaskItemEntity.getMaterial_info().getShare_img()) ? promoteTaskItemEntity.getMaterial_info().getPhoto_url()
                                            : promoteTaskItemEntity.getMaterial_info().getShare_img(), entity);
                        }
                    }
                }
            }
        }));
        // The promote view is hidden on every bind, yet it still gets a listener. That listener
        // opens the posterShare URL in WebViewActivity with no taskId.
        binding.tvPromote.setVisibility(View.GONE);
        binding.tvPromote.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            String type = "";
            if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 1)
                type = "imageText";
            else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 3)
                type = "vidio";
            else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 5)
                type = "active";
            String shareUrl = AppUtils.getH5Url("posterShare?") + "&type=" + type + "&id=" + promoteTaskItemEntity.getTask_info().getMaterial_id();
            activity.setValue("baseUrl", shareUrl);
            activity.skipActivity(WebViewActivity.class);
        }));
        // Tapping the status area shows the promote-target dialog for this item.
        binding.llStatus.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            DialogUtils.showPromoteTargetDialog(activity, promoteTaskItemEntity);
        }));
        binding.llContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Content taps on deleted material do nothing, which matches the hidden share button
            // above.
            if (promoteTaskItemEntity.getMaterial_info().getIs_del() == 1)
                return;
            String baseUrl = "";
            // Only types 1, 2, 3 and 5 have detail pages. Any other type leaves baseUrl empty, so
            // the stored URL becomes just "&taskId=" plus the id.
            if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 1)
                baseUrl = AppUtils.getH5Url("imageTextDetail?") + "&id=" + promoteTaskItemEntity.getTask_info().getMaterial_id();
            else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 2)
                baseUrl = AppUtils.getH5Url("posterDetail?") + "&id=" + promoteTaskItemEntity.getTask_info().getMaterial_id();
            else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 3)
                baseUrl = AppUtils.getH5Url("vidioDetail?") + "&id=" + promoteTaskItemEntity.getTask_info().getMaterial_id();
            else if (promoteTaskItemEntity.getTask_info().getMaterial_type() == 5)
                baseUrl = AppUtils.getH5Url("activeDetail?") + "&id=" + promoteTaskItemEntity.getTask_info().getMaterial_id();
            activity.setValue("baseUrl", baseUrl + "&taskId=" + promoteTaskItemEntity.getTask_id());
            // Also flags the web page as opened from a promotion before navigating.
            activity.setValue("isPromotion", true);
            activity.skipActivity(WebViewActivity.class);
        }));

        // Visibility follows the button's current label from the layout, trimmed, rather than the
        // item data; an empty label hides it.
        if (TextUtils.isNullString(binding.btnLeft.getText().toString().trim()))
            binding.btnLeft.setVisibility(View.GONE);
        else
            binding.btnLeft.setVisibility(View.VISIBLE);
        binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Copies the promotion text in its stringIfNull form to the system clipboard, then
            // confirms with a long toast.
            AppUtils.setSystemCopyContent(activity, TextUtils.stringIfNull(promoteTaskItemEntity.getTask_info().getPromote_language()));
            DialogUtils.toastLong("复制成功");
        }));
    }

    /**
     * Requests a QR path and share id for the current user, then always ends in the share dialog.
     * The dialog opens on success, when the response cannot be read, and when the request fails.
     * Only the success case carries the server share id and the QR code URL.
     */
    private void getQRPath(PromoteTaskIndexEntity.PromoteTaskItemEntity itemEntity, String poster_url) {
        // The builder is bound to the activity's RxManager with default error toasts turned off,
        // so a failure reaches onFail without a generic toast.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getGRPath(
                UserInfoUtils.getUid(), 6, 2, 1), new CallBack<HttpResponse<JsonObject>>() {
            @Override
            public void onSuccess(HttpResponse<JsonObject> data) {
                super.onSuccess(data);
                try {
                    // The response body is re-serialized with toString and parsed by the shared
                    // Jackson ObjectMapper into a map of the returned fields.
                    Map<String, Object> map = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getData().toString(), new TypeReference<Map<String, Object>>() {
                    });
                    // requireNonNull throws when "path" or "share_id" is absent. That exception is
                    // caught below and sends the flow to the fallback dialog.
                    String path = Objects.requireNonNull(map.get("path")).toString();
                    String share_id = Objects.requireNonNull(map.get("share_id")).toString();
                    // Unlike the click handler, this entity takes the material type and id from
                    // material info rather than task info.
                    ShareStatisticalEntity entity = new ShareStatisticalEntity(share_id, 4,
                            1, 0, itemEntity.getMaterial_info().getMaterial_type(), String.valueOf(itemEntity.getMaterial_info().getMaterial_id()),
                            itemEntity.getMaterial_info().getDetail_url(), "");
                    // Template type "1" and the fetched path as the QR code URL mark this as a
                    // poster share carrying a QR code.
                    entity.setTemplateType("1");
                    entity.setQrCodeUrl(path);
                    entity.setPoster_url(poster_url);
                    entity.setTaskId(itemEntity.getTask_id() + "");
                    entity.setTitle(itemEntity.getMaterial_info().getTitle());
                    AppUtils.showShareDialog(activity, TextUtils.stringIfNull(itemEntity.getTask_info().getMaterial_name()),
                            TextUtils.stringIfNull(itemEntity.getTask_info().getMaterial_name())
                            , itemEntity.getMaterial_info().getDetail_url(), itemEntity.getMaterial_info().getApplet_url(),
                            TextUtils.isNullString(itemEntity.getMaterial_info().getShare_img()) ? itemEntity.getMaterial_info().getPhoto_url()
                                    : itemEntity.getMaterial_info().getShare_img(), true, false, entity);
                } catch (Exception exception) {
                    // Parse or missing-key failures are logged. The share then goes ahead with
                    // share id "0" and no QR code URL.
                    LogUtils.wtf(exception.getMessage());

                    ShareStatisticalEntity entity = new ShareStatisticalEntity("0", 4,
                            1, 0, itemEntity.getMaterial_info().getMaterial_type(), String.valueOf(itemEntity.getMaterial_info().getMaterial_id()),
                            itemEntity.getMaterial_info().getDetail_url(), "");
                    entity.setTemplateType("1");
                    entity.setPoster_url(poster_url);
                    entity.setTaskId(itemEntity.getTask_id() + "");
                    entity.setTitle(itemEntity.getMaterial_info().getTitle());
                    AppUtils.showShareDialog(activity,
                            TextUtils.stringIfNull(itemEntity.getTask_info().getMaterial_name()),
                            TextUtils.stringIfNull(itemEntity.getTask_info().getMaterial_name())
                            , itemEntity.getMaterial_info().getDetail_url(), itemEntity.getMaterial_info().getApplet_url(),
                            TextUtils.isNullString(itemEntity.getMaterial_info().getShare_img()) ? itemEntity.getMaterial_info().getPhoto_url()
                                    : itemEntity.getMaterial_info().getShare_img(), true, false, entity);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A failed request builds the same fallback entity as the parse-failure case, so
                // the user still gets the share dialog.
                super.onFail(e);

                ShareStatisticalEntity entity = new ShareStatisticalEntity("0", 4,
                        1, 0, itemEntity.getMaterial_info().getMaterial_type(), String.valueOf(itemEntity.getMaterial_info().getMaterial_id()),
                        itemEntity.getMaterial_info().getDetail_url(), "");
                entity.setTemplateType("1");
                entity.setPoster_url(poster_url);
                entity.setTaskId(itemEntity.getTask_id() + "");
                entity.setTitle(itemEntity.getMaterial_info().getTitle());
                AppUtils.showShareDialog(activity,
                        TextUtils.stringIfNull(itemEntity.getTask_info().getMaterial_name()),
                        TextUtils.stringIfNull(itemEntity.getTask_info().getMaterial_name())
                        , itemEntity.getMaterial_info().getDetail_url(), itemEntity.getMaterial_info().getApplet_url(),
                        TextUtils.isNullString(itemEntity.getMaterial_info().getShare_img()) ? itemEntity.getMaterial_info().getPhoto_url()
                                : itemEntity.getMaterial_info().getShare_img(), true, false, entity);
            }

        });
    }

}

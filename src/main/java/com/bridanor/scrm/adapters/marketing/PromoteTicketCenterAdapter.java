/*
 * Binds each coupon into a ticket card row and puts a permission check in front of its share
 * button. convert fills the icon, title, amount and store-count text from the item. It then
 * installs a click listener that posts the coupon id to VerifyPermit, and only a response whose
 * data code is 1 goes on to share. A stored preference flag then chooses between sharing through
 * ShareUtils and AppUtils.getCounselorCard. The constructor's list is kept to detect the last row,
 * and the activity supplies context for requests, resources and preferences.
 */
package com.bridanor.scrm.adapters.marketing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.entity.marketing.TicketEntity;
import com.bridanor.scrm.entity.marketing.VerifyPermitEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class PromoteTicketCenterAdapter extends BaseQuickAdapter<TicketEntity.TicketItemEntity,BaseViewHolder> {

    /**
     * Same list handed to the superclass; it is read only to find the last position when toggling
     * the footer.
     */
    private List<TicketEntity.TicketItemEntity> list;
    /**
     * Used only inside the share click, to build requests, read preferences and resources, and
     * show the permission result.
     */
    BaseActivity activity;

    public PromoteTicketCenterAdapter(BaseActivity activity,List<TicketEntity.TicketItemEntity> list) {
        super(R.layout.item_layout_ticket,list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketEntity.TicketItemEntity item) {
        View header = helper.getView(R.id.header);
        View footer = helper.getView(R.id.footer);
        ImageView imgType = helper.getView(R.id.iv_ticket_type);
        TextView tvTitle = helper.getView(R.id.tv_title_name);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView tvStore = helper.getView(R.id.tv_how_many);
        TextView tvShare = helper.getView(R.id.tv_share);

        // Source 1 selects the bloc icon; every other value, including 0, falls to the shop icon.
        if (item.getSource() == 1){
            imgType.setImageResource(R.drawable.img_ticket_type_bloc);
        }else {
            imgType.setImageResource(R.drawable.img_ticket_type_shop);
        }
        tvTitle.setText(TextUtils.stringIfNull(item.getTitle()));
        tvTotal.setText(String.valueOf(item.getAmount()));
        // A use_target of 1 always shows the all-stores text. Otherwise area_num decides: a count
        // of 0 or below also reads as all stores, while 3 yields "3个门店可用".
        if (item.getUse_target() != 1) {
            if (item.getArea_num() < 1) {
                tvStore.setText("全部门店可用");
            }else {
                tvStore.setText(item.getArea_num()+"个门店可用");
            }
        }else {
            tvStore.setText("全部门店可用");
        }

        tvShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // Returns early when AntiShakeUtils flags the click as invalid, so no request is built
            // for that tap.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("coupons_id", "" + item.getCoupons_id());
            // The OkHttpClient comes from HttpInterceptor wrapped around its own RxBuilder. The
            // builder on the next line reuses that client but adds loading-dialog settings and
            // turns off default toasts.
            OkHttpClient okHttpClient = new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient();
            RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, activity.getRxManager()).setOkHttpClient(okHttpClient).bindRx();
            rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).VerifyPermit(map), new HttpCallBack<HttpResponse<VerifyPermitEntity>>(activity) {
                @Override
                public void onSuccess(HttpResponse<VerifyPermitEntity> httpResponse) {
                    // A null response, null data or any code other than 1 all fall through to the
                    // no-permission toast.
                    if (httpResponse != null && httpResponse.getData() != null && httpResponse.getData().getCode() == 1) {
                        // The "isBindingOpen" preference is read on every click and defaults to
                        // false, so the counselor-card path is taken until the flag is stored as
                        // true.
                        boolean isOpen = (boolean) SPUtils.get(activity, "isBindingOpen", false);
                        if (isOpen) {
                            String customerName = "";
                            // Without user info customerName stays empty and the share title is
                            // just the coupon phrase; with nickname abc it becomes "[abc]送你一张优惠券".
                            if (UserInfoUtils.getUseInfoEntity() != null) {
                                customerName = "[" + UserInfoUtils.getUseInfoEntity().getNickname() + "]";
                            }
                            // The share thumbnail is decoded from a bundled drawable on each
                            // click, not taken from the coupon data.
                            Bitmap bitmap_ticket = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_xcx_ticket);
                            ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity("0", 4, 1, 1, 4, String.valueOf(item.getCoupons_id()), item.getApplet_url(), "");
                            ShareUtils.getShareUtils().reqToWx(activity).shareToWx(customerName + "送你一张优惠券", customerName + "送你一张优惠券", item.getDetail_url(), item.getApplet_url(), bitmap_ticket, true, 2, shareStatisticalEntity);
                        } else {
                            AppUtils.getCounselorCard(activity, "2", "" + item.getTitle(), "" + item.getCoupons_id(), "");
                        }
                    } else {
                        DialogUtils.toastLong("您无权限分享该优惠券");
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                }
            });
        }));

        // The header shows only at position 0 and the footer only at list.size() - 1. With three
        // items, row 0 gets the header and row 2 the footer; a single item gets both.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        if (position == list.size() - 1) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
    }
}

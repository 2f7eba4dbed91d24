/*
 * Shows a customer's profile. It fetches the record for the id stored under "customer_id", hands
 * it to the hosting CustomerDetailsActivity, and fills the intention, archive, location and
 * custom-field sections. Loads start from lazyLoad and from pull refresh through onPageFresh, and
 * both go through getHttpData. On success the record is kept in infoEntity and initData renders
 * it. Success and failure both end the spring view's refresh. The intention and archive headers
 * each collapse and expand their own detail block, and the custom-field rows and colour swatches
 * are cleared before they are rebuilt.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentCustomerDetailsInfoBinding;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;

public class CustomerDetailsInfoFragment extends BaseFragment<FragmentCustomerDetailsInfoBinding> {

    /**
     * Last customer record received. It is null until the first successful request, and initData
     * returns without touching any view while it is null.
     */
    private CustomerDetailsInfoEntity infoEntity;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The dialog shows only when isFirstLoad is true, so later lazy loads run without one.
        getHttpData(isFirstLoad);
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        // Pull refresh always reloads without a progress dialog.
        getHttpData(false);
    }

    @Override
    protected boolean hasSpringFooterView() {
        // No footer is used because this page shows one record, with nothing to page through.
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the header toggles the detail block and swaps the arrow to match: a visible
        // block becomes gone with a down arrow, and anything else becomes visible with an up
        // arrow.
        binding.llIntention.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            if (binding.llIntentionInfo.getVisibility() == View.VISIBLE) {
                binding.llIntentionInfo.setVisibility(View.GONE);
                binding.ivIntention.setImageResource(R.drawable.img_down);
            } else {
                binding.llIntentionInfo.setVisibility(View.VISIBLE);
                binding.ivIntention.setImageResource(R.drawable.img_up);
            }
        }));
        // Same toggle for the archive section, tracked separately from the intention section.
        binding.llArchive.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            if (binding.llArchiveInfo.getVisibility() == View.VISIBLE) {
                binding.llArchiveInfo.setVisibility(View.GONE);
                binding.ivArchive.setImageResource(R.drawable.img_down);
            } else {
                binding.llArchiveInfo.setVisibility(View.VISIBLE);
                binding.ivArchive.setImageResource(R.drawable.img_up);
            }
        }));
    }

    /**
     * 获取客户基本信息
     */
    public void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // Requests the customer whose id was stored under "customer_id", and passes the current
        // time in milliseconds as a string with it.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerDetails(getInt("customer_id"), "" + System.currentTimeMillis()), new HttpCallBack<HttpResponse<CustomerDetailsInfoEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CustomerDetailsInfoEntity> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        // A null response or null data leaves the record already shown in place;
                        // only a non-null record replaces infoEntity.
                        infoEntity = response.getData();
                        ((CustomerDetailsActivity)activity).initBaseInfo(infoEntity);
                        initData();
                    }
                }
                // Runs on every success path, including an empty response, so the refresh
                // indicator always stops.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Failure keeps the old data on screen but still stops the refresh indicator.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void initData() {
        if (infoEntity == null) return;
        binding.tvIntentionCar.setText(TextUtils.stringIfNull(infoEntity.getCar_name()));
        if (infoEntity.getExtra() != null) {
            if (!TextUtils.isNullString(infoEntity.getExtra().getBody_color_code())) {
                // Colour codes arrive comma-separated, so a value holding three codes yields three
                // swatch views. The container is cleared only when a value is present, so an empty
                // value leaves the earlier swatches showing.
                String[] out = infoEntity.getExtra().getBody_color_code().split(",");
                binding.outColor.removeAllViews();
                for (String s : out) {
                    binding.outColor.addView(ViewsUtils.setViewColor(activity, s));
                }
            }
            if (!TextUtils.isNullString(infoEntity.getExtra().getInterior_color_code())) {
                String[] in = infoEntity.getExtra().getInterior_color_code().split(",");
                binding.inColor.removeAllViews();
                for (String s : in) {
                    binding.inColor.addView(ViewsUtils.setViewColor(activity, s));
                }
            }
            if (!TextUtils.isNullString(infoEntity.getExtra().getCompare_brand_name())) {
                if (!TextUtils.isNullString(infoEntity.getExtra().getCompare_model_name())) {
                    // Brand and model are concatenated with no separator. With no model only the
                    // brand shows, and with no brand the field reads "--" even when a model
                    // exists.
                    binding.tvCompetitionCar.setText(TextUtils.stringIfNull(infoEntity.getExtra().getCompare_brand_name() + infoEntity.getExtra().getCompare_model_name()));
                } else {
                    binding.tvCompetitionCar.setText(TextUtils.stringIfNull(infoEntity.getExtra().getCompare_brand_name()));
                }
            } else {
                binding.tvCompetitionCar.setText("--");
            }
            binding.tvBuyType.setText(TextUtils.stringIfNull(infoEntity.getExtra().getBuy_type_title()));
            if (!TextUtils.isNullString(infoEntity.getExtra().getPurpose_title())) {
                if (!TextUtils.isNullString(infoEntity.getExtra().getPurpose_extra())) {
                    // Title and extra text are joined with a comma, so title "A" with extra "B"
                    // shows "A,B". Concerns below follow the same pattern, and a missing title
                    // gives "--".
                    binding.tvBuyUsed.setText(TextUtils.stringIfNull(infoEntity.getExtra().getPurpose_title() + "," + infoEntity.getExtra().getPurpose_extra()));
                } else {
                    binding.tvBuyUsed.setText(TextUtils.stringIfNull(infoEntity.getExtra().getPurpose_title()));
                }
            } else {
                binding.tvBuyUsed.setText("--");
            }
            if (!TextUtils.isNullString(infoEntity.getExtra().getConcerns_title())) {
                if (!TextUtils.isNullString(infoEntity.getExtra().getConcerns_extra())) {
                    binding.tvBuyFocus.setText(TextUtils.stringIfNull(infoEntity.getExtra().getConcerns_title() + "," + infoEntity.getExtra().getConcerns_extra()));
                } else {
                    binding.tvBuyFocus.setText(TextUtils.stringIfNull(infoEntity.getExtra().getConcerns_title()));
                }
            } else {
                binding.tvBuyFocus.setText("--");
            }
            binding.tvBuyStyle.setText(TextUtils.stringIfNull(infoEntity.getExtra().getIs_loan_title()));
            binding.tvBuyTarget.setText(TextUtils.stringIfNull(infoEntity.getExtra().getBuy_quota_title()));
        }
        // Buying location is province, city and region run together with no separators. joinParts
        // gives null when every part is missing, and that null goes to stringIfNull.
        binding.tvBuyCity.setText(TextUtils.stringIfNull(joinParts(infoEntity.getProvince_name(), infoEntity.getCity_name(), infoEntity.getRegion_name())));
        binding.tvChannel.setText(TextUtils.stringIfNull(infoEntity.getCreate_from_title()));
        binding.tvSource.setText(TextUtils.stringIfNull(infoEntity.getSource()));
        if (infoEntity.getArchive() != null) {
            binding.tvDescription.setText(TextUtils.stringIfNull(infoEntity.getArchive().getRemark()));
            // The literal date "0000-00-00" is shown as "--"; any other birthday is shown as
            // received.
            binding.tvBirthday.setText(TextUtils.stringIfNull(infoEntity.getArchive().getBirthday()).replace("0000-00-00", "--"));
            binding.tvIdNumber.setText(TextUtils.stringIfNull(infoEntity.getArchive().getId_number()));
            // Residence appends the street address after province, city and region, again with no
            // separators.
            binding.tvLiveCity.setText(TextUtils.stringIfNull(joinParts(infoEntity.getArchive().getProvince_name(), infoEntity.getArchive().getCity_name(), infoEntity.getArchive().getRegion_name(), infoEntity.getArchive().getAddress())));
            if (!TextUtils.isNullString(infoEntity.getArchive().getOwn_brand_name())) {
                if (!TextUtils.isNullString(infoEntity.getArchive().getOwn_model_name())) {
                    binding.tvKeepCar.setText(TextUtils.stringIfNull(infoEntity.getArchive().getOwn_brand_name() + infoEntity.getArchive().getOwn_model_name()));
                } else {
                    binding.tvKeepCar.setText(TextUtils.stringIfNull(infoEntity.getArchive().getOwn_brand_name()));
                }
            } else {
                binding.tvKeepCar.setText("--");
            }
            binding.tvWeChat.setText(TextUtils.stringIfNull(infoEntity.getArchive().getWx_id()));
        }

        // Fallback description: when there is no archive or its remark is empty, the latest
        // follow-up content is shown. If there is no follow-up either, the field keeps whatever
        // text it already had.
        if (infoEntity.getArchive() == null || android.text.TextUtils.isEmpty(infoEntity.getArchive().getRemark())) {
            if (infoEntity.getLast_follow() != null) {
                binding.tvDescription.setText(TextUtils.stringIfNull(infoEntity.getLast_follow().getContent()));
            }
        }
        binding.tvConsultant.setText(TextUtils.stringIfNull(infoEntity.getAdvisor_name()));
        binding.tvTrans.setText(TextUtils.stringIfNull(infoEntity.getDcc_advisor_name()));


        // Each custom field becomes one key/value row. The container is cleared first so a refresh
        // does not stack rows, and it is hidden when the list is null or empty.
        if (infoEntity.getCustom_fields() != null && infoEntity.getCustom_fields().size() != 0) {
            binding.llItems.setVisibility(View.VISIBLE);
            binding.llItems.removeAllViews();
            for (int i = 0; i < infoEntity.getCustom_fields().size(); i++) {
                String key = infoEntity.getCustom_fields().get(i).getField_name();
                String value = TextUtils.stringIfNull(infoEntity.getCustom_fields().get(i).getValue());
                binding.llItems.addView(itemView(key, value));
            }
        } else {
            binding.llItems.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the non-null parts with no separator, or returns null when nothing is left.
     */
    private static String joinParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null) sb.append(p);
        }
        // For example, ("X", null, "Y") gives "XY". All nulls or all empty strings leave the
        // builder empty and give null.
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Builds one horizontal row for a custom field, with a fixed-width key label on the left and a
     * value that fills the rest.
     */
    private LinearLayout itemView(String key, String value) {
        LinearLayout linearLayout = new LinearLayout(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the parent's width and wraps
        // its height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = (int)activity.getResources().getDimension(R.dimen.dp_0);
        params.bottomMargin = (int)activity.getResources().getDimension(R.dimen.dp_24);
        linearLayout.setLayoutParams(params);

        TextView textViewKey = new TextView(activity);
        textViewKey.setText(TextUtils.stringIfNull(key));
        // getDimension returns pixels while setTextSize(float) takes sp, so the value is converted
        // back to sp first.
        textViewKey.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_15)));
        textViewKey.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
        // The key column gets a fixed width from dp_96, so values line up across rows.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.dp_96), -2);
        linearLayout.addView(textViewKey, params1);

        TextView textView = new TextView(activity);
        textView.setText(TextUtils.stringIfNull(value));
        textView.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_15)));
        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_common));
        // Zero width with weight 1 makes the value take all the space left after the key.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, -2);
        params2.weight = 1;
        linearLayout.addView(textView, params2);
        return linearLayout;
    }
}

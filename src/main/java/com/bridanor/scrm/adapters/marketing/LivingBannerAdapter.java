/*
 * Fills banner pages for live rooms. Each page loads the item's local banner image with an 8.0f
 * corner radius. Tapping the image builds a liveto path from the room id and the current uid, then
 * passes it to jumpToXCX after reqToWx(activity). Taps that AntiShakeUtils rejects are ignored.
 */
package com.bridanor.scrm.adapters.marketing;

import androidx.annotation.NonNull;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseBannerAdapter;
import com.bridanor.scrm.databinding.ItemLayoutLivingBannerBinding;
import com.bridanor.scrm.entity.marketing.LivingTypeEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class LivingBannerAdapter extends BaseBannerAdapter<LivingTypeEntity.LivingTypeItemEntity, ItemLayoutLivingBannerBinding> {

    private BaseActivity activity;

    public LivingBannerAdapter(@NonNull BaseActivity activity, @NonNull List<LivingTypeEntity.LivingTypeItemEntity> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolders(ItemLayoutLivingBannerBinding binding, final LivingTypeEntity.LivingTypeItemEntity item, int position) {
        ViewsUtils.loadRoundImg(binding.ivImage, item.getLocalBannerImg(), R.drawable.img_placeholder, 8.0f);
        binding.ivImage.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The room id is captured from the bound item, while the uid is read at tap time. For
            // room 12 and uid 7 the path reads /pages/liveto?roomid=12&sid=7&way=2.
            String path = "/pages/liveto?roomid=" + item.getRoomId() + "&sid=" + UserInfoUtils.getUid() + "&way=2";
            ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(path);
        }));
    }
}

/*
 * Renders a clue's visit history as a timeline of item_clues_visit rows. Each row formats the
 * date, area and distance to the store into one HTML string. The title uses one of two HTML
 * templates, depending on whether a sharer name is present, with the view duration converted by
 * AppUtils. An address row appears when an address exists. Only the first row can show a static
 * map image; its request is built from the visit coordinates and a key read from the app's
 * meta-data, and the upper connector is handled differently there.
 */
package com.bridanor.scrm.adapters.marketing;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.ClueVisitEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CluesVisitListAdapter extends BaseQuickAdapter<ClueVisitEntity.ClueVisitItemEntity, BaseViewHolder> {
    private BaseActivity activity;
    private List<ClueVisitEntity.ClueVisitItemEntity> list;

    public CluesVisitListAdapter(List<ClueVisitEntity.ClueVisitItemEntity> list, BaseActivity activity) {
        super(R.layout.item_clues_visit, list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueVisitEntity.ClueVisitItemEntity item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivMap = helper.getView(R.id.iv_map);
        LinearLayout llLocation = helper.getView(R.id.ll_location);
        TextView tvLocation = helper.getView(R.id.tv_location);
        View lineStart = helper.getView(R.id.line_start);
        View lineEnd = helper.getView(R.id.line_end);
        int layoutPosition = helper.getLayoutPosition();
        // A distance above zero is formatted by AppUtils.changeDistance. Zero or a negative value
        // shows a fixed unknown text after the distance prefix.
        tvTime.setText(Html.fromHtml(activity.getString(R.string.string_visit_content1,
                TextUtils.stringIfNull(DateUtils.getDateFormat(item.getDate()), ""),
                TextUtils.stringIfNull(item.getAreaName(), ""), "距离门店 " + (item.getDistance() > 0 ? AppUtils.changeDistance(item.getDistance()) : "未知"))));
        // With no sharer name, template 2 takes the content title and duration. Otherwise template
        // 3 takes the sharer name first, then the title and duration.
        tvTitle.setText(Html.fromHtml(TextUtils.isNullString(item.getShareAuName()) ?
                activity.getString(R.string.string_visit_content2, item.getViewContentTitle(),
                        AppUtils.changeTime(item.getViewDuration()))
                :
                activity.getString(R.string.string_visit_content3, item.getShareAuName(), item.getViewContentTitle(),
                        AppUtils.changeTime(item.getViewDuration()))));
        if (TextUtils.isNullString(item.getAddress())) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(TextUtils.stringIfNull(item.getAddress()));
        }
        if (layoutPosition == 0) {
            try {
                // The map shows only if both coordinates parse as floats above zero. For example,
                // lat 31.2 and lng 121.5 pass. Zero, a negative value, null or non-numeric text
                // hides the map; null and parse failures reach the catch.
                if (!(Float.parseFloat(item.getLat()) > 0 && Float.parseFloat(item.getLng()) > 0)) {
                    // Without a map the upper connector is removed from layout. With a map it
                    // stays INVISIBLE and keeps its space.
                    lineStart.setVisibility(View.GONE);
                    ivMap.setVisibility(View.GONE);
                } else {
                    lineStart.setVisibility(View.INVISIBLE);
                    ivMap.setVisibility(View.VISIBLE);
                    // The same lat,lng pair is used as both the marker position and the map
                    // centre.
                    String location = item.getLat() + "," + item.getLng();
                    // The request asks for zoom 18, a 600x300 size at scale 2, and a custom marker
                    // icon. The service key comes from the manifest meta-data via AppUtils.
                    String staticUrl = "https://apis.map.qq.com/ws/staticmap/v2/?zoom=18&size=600*300&maptype=roadmap&scale=2&markers=icon:"
                            + "https://img.example/wxa/static/emoji/location.png|" + location + "&center=" + location + "&key=" +
                            AppUtils.getAppMetaStringData(activity, "TencentMapSDK", "");
                    ViewsUtils.loadRoundImg(ivMap, staticUrl, R.drawable.img_placeholder, 6.0f, false);
                }
            } catch (Exception e) {
                lineStart.setVisibility(View.GONE);
                ivMap.setVisibility(View.GONE);
            }
        } else {
            // Rows after the first always show the upper connector and never a map.
            lineStart.setVisibility(View.VISIBLE);
            ivMap.setVisibility(View.GONE);
        }
        // Only the row at list.size() - 1 hides the lower connector.
        if (layoutPosition == list.size() - 1) {
            lineEnd.setVisibility(View.INVISIBLE);
        } else {
            lineEnd.setVisibility(View.VISIBLE);
        }
    }
}

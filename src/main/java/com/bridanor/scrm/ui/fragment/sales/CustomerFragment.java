/*
 * Shows a paged, searchable, sortable and filterable customer list for the signed-in sales user,
 * and lets managers and net-sales staff hand a customer to another advisor. Search, sort, filter,
 * pull-to-refresh, load-more, RxBus events and finished reassignments all set `page` and call
 * getHttpData. For the net-sales role, getHttpData first fetches a transfer-card flag and then
 * calls getCustomerList; for other roles it calls getCustomerList directly. getCustomerList runs
 * filtrateStatus to turn the filter dialog's selection lists into request fields, builds the query
 * map, and replaces or extends `listData`. The sort and filter dialogs both need `configEntity`,
 * which getConfigData loads on first use before it opens the requested dialog.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.CustomerAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentSalesCustomerBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.entity.sales.ConfigAreaInfoEntity;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AwaitAdoptClientActivity;
import com.bridanor.scrm.ui.activity.sales.CheckPhoneActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The base class supplies `binding`, `activity`, `rxManager`, `springView`, `layoutManager`,
 * `isFirstLoad` and the no-data/content view switching used throughout.
 */
public class CustomerFragment extends BaseFragment<FragmentSalesCustomerBinding> {
    
    /**
     * The same list instance is handed to the adapter in initView, so the adapter sees every
     * in-place change once notifyDataSetChanged runs. A page-1 response clears it, and later pages
     * are appended.
     */
    private List<CustomerEntity.CustomerItemEntity> listData = new ArrayList<>();
    /**
     * Holds the paging block of the latest response. loadMore compares its total count with
     * `listData.size()` to decide whether another page exists.
     */
    private PageEntity pageEntity  = new PageEntity();
    private CustomerAdapter adapter;
    /**
     * 1-based page number sent with each list request. A failed request for a later page steps it
     * back by one.
     */
    private int page = 1;
    /**
     * Search text sent as `keyword`. It starts empty, so the first loads are unfiltered.
     */
    private String keyWord = "";
    //筛选数据
    private List<IdNameEntity> screenCounselorList = new ArrayList<>();
    /**
     * The filter dialog fills this list in place. filtrateStatus reads only element 0 to get the
     * brand, series and model ids.
     */
    private List<CarEntity> screenIntentionCarList = new ArrayList<>();
    /**
     * Sort key sent as `sort` on every list request, including requests made before the sort
     * dialog has ever opened.
     */
    private String sortId = "level-asc";
    /**
     * Stays empty until the sort dialog first opens. showTimeDialog then fills it with the label
     * that matches `sortId`.
     */
    private String sortName = "";
    /**
     * Built once, in showScreenDialog. The dialog toggles each entry's check flag, and
     * filtrateStatus turns the checked ids into `createFrom`.
     */
    private List<IdNameEntity> channelList = new ArrayList<>();
    /**
     * Produced by filtrateStatus from the checked channels; for example, ids 3 and 7 become "3,7".
     * An empty string means no `create_from` parameter is sent.
     */
    private String createFrom = "";//以逗号分隔的渠道id
    /**
     * Filled either by showScreenDialog or by the first list response, whichever runs first. Both
     * sources skip the fill once the list is non-empty.
     */
    private List<IdNameEntity> levelList = new ArrayList<>();
    /**
     * Comma-separated checked level ids built by filtrateStatus, in the same form as `createFrom`.
     */
    private String level = "";
    /**
     * Stays null until getConfigData succeeds. The sort and filter buttons test it to decide
     * whether to fetch it first.
     */
    private AwaitFollowEntity.ConfigEntity configEntity;
    /**
     * Created-date range: the dialog writes a date string into element 0's name, and
     * filtrateStatus copies it into `startDate` or `endDate`.
     */
    private List<IdNameEntity> startDateList = new ArrayList<>();//开始时间
    private List<IdNameEntity> endDateIDList = new ArrayList<>();//结束时间
    /**
     * First- and second-level source selections. filtrateStatus takes the id from the last entry
     * in each list.
     */
    private List<IdNameEntity> sourceIDList = new ArrayList<>();//客户一级来源
    private List<IdNameEntity> sourceSecondIDList = new ArrayList<>();//客户二级来源
    private String startDate = "";
    private String endDate = "";
    /**
     * A value of 0 means no source filter; only positive values are sent.
     */
    private int source_id = 0;
    private int source_second_id = 0;

    /**
     * Advisor filter id taken from element 0 of `screenCounselorList`. A value of 0 leaves
     * `advisor_id` out of the request.
     */
    private int select_advisor_id = 0;//筛选顾问的列表参数数据
    /**
     * These three car ids are sent only when all of them are positive. They come from the brand,
     * series and model ids of the first selected car.
     */
    private int select_brand_id = 0;//筛选意向车型的列表参数数据
    private int select_model_id = 0;//筛选意向车型的列表参数数据
    private int select_car_id = 0;//筛选意向车型的列表参数数据

    /**
     * Cached advisor list for the reassignment picker. It is fetched on the first reassignment tap
     * and stored only when the response is non-empty.
     */
    private List<ConsultantEntity.ConsultantItemEntity> consultantList;
    /**
     * Last-follow date range lists, handled like the created-date lists but sent as
     * `last_follow_start` and `last_follow_end`.
     */
    private List<IdNameEntity> startFollowDateList = new ArrayList<>();//开始时间
    private List<IdNameEntity> endFollowDateList = new ArrayList<>();//结束时间
    /**
     * Null until the first filtrateStatus run, which sets them to a date or to an empty string.
     */
    private String startFollowDate;
    private String endFollowDate;
    //dcc是否可以转单配置
    private boolean sales_dcc_card_type;

    @Override
    protected SpringView initSpringView() {
        // Gives the base class the pull-to-refresh container whose refresh and load-more callbacks
        // end up in onPageFresh.
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The spring view and the base class's no-data view share the app background colour.
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // `layoutManager` here is the inherited field that holds the state views. The local
        // variable of the same name declared below shadows it only after this line.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        binding.searchView.setEditTextCanEnter(true);
        // Only a manager sees the to-receive button, and only normal and net-sales users see the
        // create button. If no role matches, both keep their layout defaults.
        if (UserInfoUtils.isManagerSalesRole()) {
            binding.tvToReceive.setVisibility(View.VISIBLE);
            binding.tvCreate.setVisibility(View.GONE);
        } else if (UserInfoUtils.isNormalSalesRole()) {
            binding.tvToReceive.setVisibility(View.GONE);
            binding.tvCreate.setVisibility(View.VISIBLE);
        } else if (UserInfoUtils.isNetSalesRole()) {
            binding.tvToReceive.setVisibility(View.GONE);
            binding.tvCreate.setVisibility(View.VISIBLE);
        } else if (UserInfoUtils.isAdminStratorRole()) {
            binding.tvToReceive.setVisibility(View.GONE);
            binding.tvCreate.setVisibility(View.GONE);
        }

        // From here on, `layoutManager` refers to this local RecyclerView manager, not the
        // inherited field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        // The adapter shares `listData`, so later refreshes only need notifyDataSetChanged.
        adapter = new CustomerAdapter(activity, listData);
        binding.recyclerView.setAdapter(adapter);
        // The no-data view stays up until the first list response arrives.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Submitting a search stores the text, restarts at page 1 and shows the loading dialog.
        binding.searchView.goSearch(content -> {
            keyWord = content.toString();
            page = 1;
            getHttpData(true);
        });
        binding.searchView.cancelOnclick(o -> {
            // A value of 1 hides the sort and filter icons while the search box is active. A value
            // of 0 restores them and reloads from the first page with whatever text is left in
            // the box.
            int cancel = (int) o;
            binding.ivSort.setVisibility(cancel == 1 ? View.GONE : View.VISIBLE);
            binding.ivFiltrate.setVisibility(cancel == 1 ? View.GONE : View.VISIBLE);
            if (cancel == 0) {
                keyWord = binding.searchView.getEditText().getText().toString();
                page = 1;
                getHttpData(true);
            }
        });

        //item的布局的点击事件监听
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Repeated fast taps are dropped so the details screen opens only once.
            if (AntiShakeUtils.isInvalidClick(view1)) return;
            // These values are handed to CustomerDetailsActivity through setValue before
            // skipActivity starts it. `fromType` is a fixed value.
            setValue("pageIndex", 1);
            setValue("customer_id", listData.get(position).getId());
            setValue("fromType", 0X56);
            // `transfer_type` is true only when the customer has a transfer task whose status is
            // non-zero. A missing task and status 0 both give false.
            if (listData.get(position).getTransfer_task()!=null) {
                if (listData.get(position).getTransfer_task().getStatus() == 0) {
                    setValue("transfer_type", false);
                } else {
                    setValue("transfer_type", true);
                }
            } else {
                setValue("transfer_type", false);
            }

            skipActivity(CustomerDetailsActivity.class);
        });

        //创建按钮的事件监听
        binding.tvCreate.setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> {
            if (AntiShakeUtils.isInvalidClick(view1)) return;
            setValue("type", 0);
            skipActivity(CheckPhoneActivity.class);
        }));
        //待领取按钮
        binding.tvToReceive.setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> {
            skipActivity(AwaitAdoptClientActivity.class);
        }));

        //item布局中点击事件 辅助布局点击事件
        adapter.addChildClickViewIds(R.id.tvRight);
        // Handles taps on the row's `tvRight` view, the only child id registered above.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            if (view.getId() == R.id.tvRight) {
                // Only managers and net-sales users may reassign. Net-sales users are also stopped
                // when the customer already has a transfer task.
                if (!UserInfoUtils.isManagerSalesRole() &&  !UserInfoUtils.isNetSalesRole()) return;
                //如果dcc已经转单，当前客户不能转单
                if (UserInfoUtils.isNetSalesRole() && listData.get(position).getTransfer_task()!=null) return;
                // Managers choose from both advisors and DCC staff, while net-sales users choose
                // from advisors only.
                String role_key = UserInfoUtils.isManagerSalesRole() ? "sales_advisor,sales_dcc" :
                        "sales_advisor";
                Map<String, String> map = new HashMap<>();
                // Asks for page 1 with a page size of 10000 and pagination 0, so the full advisor
                // list should arrive in one response.
                map.put("page", String.valueOf(1));
                map.put("pageSize", String.valueOf(10000));
                map.put("pagination", String.valueOf(0));
                map.put("role_key", role_key);
                if (UserInfoUtils.isManagerSalesRole()) {
                    // Managers see only the advisors under their own user id.
                    map.put("superior_id", String.valueOf(UserInfoUtils.getUidInt()));
                }
                // The list is fetched only while the cache is empty. An empty or null response
                // shows a toast and leaves the cache empty, so the next tap fetches again.
                if (consultantList ==null || consultantList.size() == 0) {
                    SingleMethodUtils.getInstance().getSalesConsultantList(activity, true, map, o -> {
                        if (o != null) {
                            // The callback delivers an untyped object, which is cast to the
                            // advisor list before its size is checked.
                            List<ConsultantEntity.ConsultantItemEntity> list = (List<ConsultantEntity.ConsultantItemEntity>) o;
                            if (list.size() != 0) {
                                consultantList = (List<ConsultantEntity.ConsultantItemEntity>) o;
                                //选择顾问
                                showConsultantPicker(position);
                                return;
                            }
                        }
                        DialogUtils.toastLong("顾问列表数据为空");
                    });
                } else {
                    //选择顾问
                    showConsultantPicker(position);
                }
            }
        });

        //排序
        binding.ivSort.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            // Sorting needs `configEntity`. If it is not loaded yet, getConfigData fetches it with
            // touch type 1 and opens the sort dialog when it arrives.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            if (configEntity == null) {
                getConfigData(true, 1);
            } else {
                showTimeDialog();
            }
        }));
        //筛选
        binding.ivFiltrate.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The filter button follows the same lazy path with touch type 2.
            if (configEntity == null) {
                getConfigData(true, 2);
            } else {
                showScreenDialog();
            }
        }));
    }


    /**
     * 显示筛选弹框
     */
    public void showScreenDialog() {
        // Channels and levels are built only on the first opening. Later openings reuse the same
        // objects, so the dialog shows the earlier check marks.
        if (channelList.size() == 0) {
            // Server-provided channels are used when present, with each id parsed to an int. An id
            // that does not parse throws NumberFormatException.
            if (configEntity.getCreate_from() != null && configEntity.getCreate_from().size() >= 1) {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getCreate_from()) {
                    channelList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), createFrom.contains(entity.getId())));
                }
            } else {
                // Fallback channels take ids 1..n from their position in the resource array. For
                // example, the third entry gets id 3.
                String[] channelArr = activity.getResources().getStringArray(R.array.string_clue_channel);
                for (int i = 0; i < channelArr.length; i++) {
                    channelList.add(new IdNameEntity(i + 1, channelArr[i], createFrom.contains(String.valueOf(i + 1))));
                }
            }
        }
        if (levelList.size() == 0) {
            if (configEntity.getLevel() != null && configEntity.getLevel().size() >= 1) {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getLevel()) {
                    levelList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), level.contains(entity.getId())));
                }
            } else {
                // The fallback levels get their ids from AppUtils.getLevelIdByName applied to each
                // display name.
                String[] levelArr1 = activity.getResources().getStringArray(R.array.string_Level1);
                for (String s : levelArr1) {
                    levelList.add(new IdNameEntity(AppUtils.getLevelIdByName(s), s, level.contains(String.valueOf(AppUtils.getLevelIdByName(s)))));
                }
            }
        }

        // The dialog receives the selection lists themselves and edits them in place. The callback
        // therefore ignores its arguments and only reloads, and filtrateStatus reads the edited
        // lists at the start of getCustomerList.
        DialogUtils.showClueFiltrateDialog(activity,
                startDateList,
                endDateIDList,
                sourceIDList,
                sourceSecondIDList,
                channelList,
                null,
                null,
                null,
                null,
                levelList,
                screenCounselorList,
                screenIntentionCarList,
                startFollowDateList, //开始跟进日期
                endFollowDateList,  //结束跟进日期
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                (dateStartDate, dateEndDateID, sourceIDList, sourceSecondIDList,
                 channelID, dccCarId, businessTypeID, electricID, tvFollowId,
                 carSeestatusId, isSearch) -> {
                    // Any filter change restarts at page 1. The dialog's `isSearch` value decides
                    // whether the loading dialog is shown.
                    page = 1;
                    getHttpData(isSearch);
                });
    }

    /**
     * 显示排序弹框
     */
    public void showTimeDialog() {
        // These two lists are index-aligned: the picker returns an index, which selects both the
        // label and the sort key.
        List<String> timeList = new ArrayList<>();
        List<String> timeIDList = new ArrayList<>();

        // Server sort options take priority. The four built-in options are used only when the
        // config has none.
        if (configEntity.getSort() != null && configEntity.getSort().size() >= 1) {
            for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getSort()) {
                timeList.add(entity.getTitle());
                timeIDList.add(entity.getId());
            }
        } else {
            timeList.add("按最近跟进最优先");
            timeList.add("按按意向等级由高到低");
            timeList.add("最近建档优先");
            timeList.add("最早建档优先");
            timeIDList.add("last_follow_at-desc");
            timeIDList.add("level-asc");
            timeIDList.add("created_at-desc");
            timeIDList.add("created_at-asc");
        }
        // The first time the dialog opens, the entry matching the current sort is marked, or the
        // first entry if none matches. Requests sent before that use the initial "level-asc".
        if (TextUtils.isEmpty(sortName)) {
            // indexOf returns -1 for an unknown key, and Math.max turns that into 0. With the
            // built-in list, "level-asc" resolves to index 1.
            int current = Math.max(timeIDList.indexOf(sortId), 0);
            sortName = timeList.get(current);
            sortId = timeIDList.get(current);
        }

        // The current `sortName` is passed so the picker can mark it. A valid choice stores the
        // new key and label and reloads from page 1.
        DialogUtils.showBottomDialog(activity, timeList, sortName, (data, dialog) -> {
            // An index of -1 or one past the list end is ignored, leaving the sort unchanged.
            if (data == -1 || data >= timeList.size()) {
                return;
            }
            sortId = timeIDList.get(data);
            sortName = timeList.get(data);
            page = 1;
            getHttpData(true);
        });
    }

    /**
     * Copies the dialog selections into the request fields and switches the filter icon.
     * getCustomerList calls it first on every request, so the fields always match the lists.
     */
    private void filtrateStatus() {
        // This becomes true for date, channel, source or level filters. Advisor and car
        // selections, the keyword and the sort do not set it.
        boolean isScreen = false;
        // Each date field counts only when element 0 exists, is non-null and has a non-empty name.
        // Otherwise the field resets to an empty string.
        if (startDateList.size() >0 && startDateList.get(0)!=null && !TextUtils.isEmpty(startDateList.get(0).getName())) {
            isScreen = true;
            startDate = startDateList.get(0).getName();
        } else {
            startDate = "";
        }
        if (endDateIDList.size() >0 && endDateIDList.get(0)!=null && !TextUtils.isEmpty(endDateIDList.get(0).getName())) {
            isScreen = true;
            endDate = endDateIDList.get(0).getName();
        } else {
            endDate = "";
        }
        if (startFollowDateList.size() >0 && startFollowDateList.get(0)!=null && !TextUtils.isEmpty(startFollowDateList.get(0).getName())) {
            isScreen = true;
            startFollowDate = startFollowDateList.get(0).getName();
        } else {
            startFollowDate = "";
        }
        if (endFollowDateList.size() >0 && endFollowDateList.get(0)!=null && !TextUtils.isEmpty(endFollowDateList.get(0).getName())) {
            isScreen = true;
            endFollowDate = endFollowDateList.get(0).getName();
        } else {
            endFollowDate = "";
        }
        //顾问/意向车型
        if (screenCounselorList.size() >0 && screenCounselorList.get(0)!=null) {
            // Element 0's id becomes the advisor filter. An empty list resets it to 0, so
            // `advisor_id` is not sent.
            select_advisor_id = screenCounselorList.get(0).getId();
        } else {
            select_advisor_id = 0;
        }
        if (screenIntentionCarList.size() >0 && screenIntentionCarList.get(0)!=null) {
            // The series id is stored as the model id, and the car's model id as the car id.
            // getCustomerList sends them as `model_id` and `car_id`.
            select_brand_id = screenIntentionCarList.get(0).getBrand_id();
            select_model_id = screenIntentionCarList.get(0).getSeries_id();
            select_car_id = screenIntentionCarList.get(0).getModel_id();
        } else {
            select_brand_id = 0;
            select_model_id = 0;
            select_car_id = 0;
        }
        // This text only goes to the log. The request fields are the assignments made alongside
        // it.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("---\n");
        stringBuilder.append("---------筛选数据---------\n");
        stringBuilder.append("开始日期：").append(startDateList.size() >0 && startDateList.get(0)!=null ?  startDateList.get(0).getName() : "").append("\n");
        stringBuilder.append("结束日期：").append(endDateIDList.size() >0 && endDateIDList.get(0)!=null ?  endDateIDList.get(0).getName() : "").append("\n");
        stringBuilder.append("导入渠道：");
        StringBuilder stringBuilder_channelIDList = new StringBuilder();
        // Each checked channel adds its id and a trailing comma, and any checked channel counts as
        // an active filter.
        for (IdNameEntity dicEntity : channelList) {
            if (dicEntity.isCheck()) {
                isScreen = true;
                stringBuilder.append(dicEntity.getName()).append("--");
                stringBuilder_channelIDList.append(dicEntity.getId()).append(",");
            }
        }
        // Removes the final comma, so "3,7," becomes "3,7". With nothing checked the builder is
        // empty and `createFrom` becomes an empty string.
        if (stringBuilder_channelIDList.toString().endsWith(",")) {
            createFrom = stringBuilder_channelIDList.substring(0, stringBuilder_channelIDList.length() - 1);
        } else {
            createFrom = "";
        }

        stringBuilder.append("\n客户一级来源：");
        if (sourceIDList.size() == 0) {
            source_id = 0;
        } else {
            // Every entry overwrites `source_id`, so the last entry decides. A last entry with an
            // empty name resets it to 0.
            for (IdNameEntity v : sourceIDList) {
                stringBuilder.append(v.getName()).append("--");
                if (!TextUtils.isEmpty(v.getName())) {
                    isScreen = true;
                    source_id = v.getId();
                } else {
                    source_id = 0;
                }
            }
        }
        stringBuilder.append("\n客户二级来源：");
        if (sourceSecondIDList.size() == 0) {
            source_second_id = 0;
        } else {
            // Works the same way as the first-level source: the last entry's id wins, and an empty
            // name gives 0.
            for (IdNameEntity v : sourceSecondIDList) {
                stringBuilder.append(v.getName()).append("--");
                if (!TextUtils.isEmpty(v.getName())) {
                    isScreen = true;
                    source_second_id = v.getId();
                } else {
                    source_second_id = 0;
                }
            }
        }

        stringBuilder.append("\n意向等级：");
        StringBuilder stringBuilder_levelIDList = new StringBuilder();
        // Checked levels become the comma-separated `level` parameter in the same way as the
        // channels.
        for (IdNameEntity dicEntity : levelList) {
            if (dicEntity.isCheck()) {
                isScreen = true;
                stringBuilder.append(dicEntity.getName()).append("--");
                stringBuilder_levelIDList.append(dicEntity.getId()).append(",");
            }
        }
        if (stringBuilder_levelIDList.toString().endsWith(",")) {
            level = stringBuilder_levelIDList.substring(0, stringBuilder_levelIDList.length() - 1);
        } else {
            level = "";
        }

        LogUtils.wtf(stringBuilder.toString());
        // The icon shows the "on" image whenever isScreen was set above.
        binding.ivFiltrate.setImageResource(isScreen ? R.drawable.img_filtrate_on : R.drawable.img_filtrate_off);
    }

    /**
     * 获取配置数据
     */
    public void getConfigData(boolean showLoading, int touch_type) {
        // The loading dialog follows `showLoading`. `rxManager` ties the request to this
        // fragment's subscriptions.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getAwaitFollowConfig(),
                new HttpCallBack<HttpResponse<AwaitFollowEntity.ConfigEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<AwaitFollowEntity.ConfigEntity> data) {
                        // A missing body leaves `configEntity` null and opens no dialog, so the
                        // next button tap requests the config again.
                        if (data == null || data.getData() == null) return;
                        configEntity = data.getData();
                        // Touch type 1 opens the sort dialog and 2 opens the filter dialog. Any
                        // other value only caches the config.
                        if (touch_type == 1) {
                            showTimeDialog();
                        } else if (touch_type == 2) {
                            showScreenDialog();
                        }
                    }
                });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        // Called by the base class on pull-to-refresh (false) and load-more (true).
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // Stops when everything is loaded. The spinner must still be finished here, because no
        // request will end it.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        // Moves to the next page before the request. The failure handler in getCustomerList moves
        // it back.
        page = page + 1;
        getHttpData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status-bar styling is applied again on every resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        LogUtils.wtf("客户页刷新---");
        // Requests a refresh on the spring view each time the fragment becomes visible again.
        binding.springView.callFresh();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first lazy load shows the loading dialog, and later loads run silently.
        getHttpData(isFirstLoad);
    }

    /**
     * For the net-sales role, the transfer-card flag is loaded first so the adapter gets the
     * current value together with the new rows. If that request fails, only the spinner stops and
     * no list request is made.
     */
    private void getHttpData(boolean showLoading) {
        if(UserInfoUtils.isNetSalesRole()){
            Map<String, String> maps = new HashMap<>();
            maps.put("type", "transfer_card");
            RxBuilder builder1 = RxBuilder.newBuilder(activity)
                    .setDialogAttribute(showLoading, true, true)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();
            builder1.setCallBack(builder1.createApi(HttpApi.class, AppUtils.getHost()).getConfigAreaInfo(maps),
                    new HttpCallBack<HttpResponse<ConfigAreaInfoEntity>>(activity) {
                        @Override
                        public void onSuccess(HttpResponse<ConfigAreaInfoEntity> response) {
                            // A missing body or an empty transfer_card list gives false. Otherwise
                            // a non-zero status on the first entry gives true.
                            if (response == null ||response.getData() == null ||response.getData().getTransfer_card() == null
                                    || response.getData().getTransfer_card().size() == 0
                            ) {
                                sales_dcc_card_type = false;
                            } else {
                                ConfigAreaInfoEntity.transferCardEntity transferCardEntity = response.getData().getTransfer_card().get(0);
                                if(transferCardEntity.getStatus() == 0){
                                    sales_dcc_card_type = false;
                                }else{
                                    sales_dcc_card_type = true;
                                }
                            }
                            // The list is loaded only after the flag is set, which keeps the two
                            // requests in order.
                            getCustomerList(showLoading);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            springView.onFinishFreshAndLoad();
                        }
                    });

        }else{
            getCustomerList(showLoading);
        }
    }

    /**
     * 获取列表
     */
    public void getCustomerList(boolean showLoading) {
        // Recomputes the filter fields from the dialog lists before the map is built.
        filtrateStatus();
        Map<String, String> map = new HashMap<>();
        map.put("page",  "" + page);
        map.put("keyword",  "" + keyWord);
        // The current millisecond time makes each request's query differ from the previous one.
        map.put("different_date",  "" +System.currentTimeMillis());

        // A follow date is sent only when it is non-empty and differs from the dialog's label
        // text.
        if (!TextUtils.isEmpty(startFollowDate) && !"开始日期".equals(startFollowDate)) {
            map.put("last_follow_start", startFollowDate);
        }
        if (!TextUtils.isEmpty(endFollowDate) && !"结束日期".equals(endFollowDate)) {
            map.put("last_follow_end", endFollowDate);
        }

        if (!TextUtils.isEmpty(startDate)) {
            map.put("created_start", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            // The end date gets " 23:59:59" appended, so a date-only value covers that whole day.
            map.put("created_end", endDate + " 23:59:59");
        }
        if (!TextUtils.isEmpty(sortId)) {
            map.put("sort", sortId);
        }
        if (!TextUtils.isEmpty(createFrom)) {
            map.put("create_from", createFrom);
        }
        if (!TextUtils.isEmpty(level)) {
            map.put("level", level);
        }
        if (source_id > 0) {
            map.put("source_id", String.valueOf(source_id));
        }
        if (source_second_id > 0) {
            map.put("source_second_id", String.valueOf(source_second_id));
        }

        if (select_advisor_id >0) {
            map.put("advisor_id", String.valueOf(select_advisor_id));
        }
        // The car filter goes out only when all three ids are positive. A partial selection sends
        // none of them.
        if (select_brand_id >0 && select_model_id > 0 && select_car_id  >0) {
            map.put("brand_id",  String.valueOf(select_brand_id));
            map.put("model_id", String.valueOf(select_model_id));
            map.put("car_id", String.valueOf(select_car_id));
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerList(map),
                new HttpCallBack<HttpResponse<CustomerEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CustomerEntity> data) {
                        if (data == null || data.getData() == null) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        } else {
                            // The level options from the response fill `levelList` only if the
                            // filter dialog has not built it yet.
                            if ( data.getData().getLevel() != null  && levelList.size() == 0) {
                                for (CustomerEntity.idAndTitleEntity entity : data.getData().getLevel()) {
                                    levelList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), level.contains(entity.getId())));
                                }
                            }
                            // An empty first page shows the no-data view. An empty later page
                            // leaves the loaded rows untouched.
                            if (data.getData().getList() == null || data.getData().getList().size() <= 0) {
                                if (page == 1) {
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                }
                            } else {
                                // Page 1 replaces the rows, and later pages append to them.
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(data.getData().getList());
                                // The adapter is given the transfer-card flag before it redraws
                                // the rows.
                                adapter.setSalesDccCardType(sales_dcc_card_type);
                                adapter.notifyDataSetChanged();
                                showContentView();
                            }
                            // The count label uses the server total; for example, a total of 37
                            // shows "共37条数据". This total also limits loadMore.
                            if (data.getData().getPage() != null) {
                                pageEntity = data.getData().getPage();
                                binding.llCount.setVisibility(View.VISIBLE);
                                binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                            }
                        }
                        // Ends the refresh or load-more animation on every success path.
                        springView.onFinishFreshAndLoad();


                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed first page shows the no-data view. A failed later page undoes
                        // the increment, so a failure on page 3 resets it to 2 and the next
                        // load-more asks for page 3 again.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        } else {
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    /**
     * 为顾问转单
     */
    private void showConsultantPicker(int position){
        //顾问数据
        List<String> consultantNameList = new ArrayList<>();
        // The names are index-aligned with `consultantList`, so the picker's index selects the
        // advisor id directly.
        for (ConsultantEntity.ConsultantItemEntity consultantItemEntity : consultantList) {
            consultantNameList.add(consultantItemEntity.getNickname());
        }
        // Preselects the customer's current advisor by name. The index is -1 when the name is not
        // in the list.
        int nowIndex = consultantNameList.indexOf(listData.get(position).getAdvisor_name());
        //显示对应的sheet
        PickerUtils.getCommonPicker(activity,
                UserInfoUtils.isManagerSalesRole() ? "选择顾问" : "选择销售顾问",
                consultantNameList,
                nowIndex,
                (index, index2, index3, index4, index5, index6, v) -> {
            // `position` is captured when the row is tapped. A manager reassigns the customer
            // immediately, while a net-sales user creates a transfer task.
            if(UserInfoUtils.isManagerSalesRole()){
                //主管换顾问逻辑
                setChangeAdvisor(listData.get(position).getId(), consultantList.get(index).getId() );
            }else if(UserInfoUtils.isNetSalesRole()){
                //添加转单任务
                addCustomerTransfer(listData.get(position).getId(), consultantList.get(index).getId() );
            }
        });

    }

    /**
     * 收到事件后刷新列表
     */
    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // An event updating customer info reloads the list from page 1 without a loading dialog.
        refresh();
    }

    /**
     * 收到事件后刷新列表
     */
    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        // Adding a follow-up also reloads from page 1.
        refresh();
    }

    @Override
    protected boolean isRxBus() {
        // Tells the base class to register this fragment with RxBus so the two subscribe methods
        // receive their events.
        return true;
    }

    /**
     * dcc添加转单任务
     */
    public void addCustomerTransfer(int customer_id, int advisor_id){
        // Sends the customer id and the receiving advisor id. On success the list reloads from
        // page 1 with the loading dialog.
        Map<String, String> maps = new HashMap<>();
        maps.put("customer_id", customer_id + "");
        maps.put("receive_advisor_id", advisor_id + "");
        RxBuilder transferBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        transferBuilder.setCallBack(transferBuilder.createApi(HttpApi.class, AppUtils.getHost()).addCustomerTransfer(maps),
                new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> data) {
                        page = 1;
                        getHttpData(true);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * 主管修改顾问
     */
    public void setChangeAdvisor(int customer_id, int advisor_id){
        // Sends one customer id under `ids` together with the new advisor id. On success the list
        // reloads from page 1 with the loading dialog.
        Map<String, String> maps = new HashMap<>();
        maps.put("ids", customer_id + "");
        maps.put("advisor_id", advisor_id + "");
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).setChangeAdvisor(maps),
                new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> data) {
                        page = 1;
                        getHttpData(true);
                    }
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected int setContainerViewId() {
        // Container id the base class uses for its state views.
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        // View id the base class switches to when showContentView runs.
        return R.id.recycler_view;
    }
}

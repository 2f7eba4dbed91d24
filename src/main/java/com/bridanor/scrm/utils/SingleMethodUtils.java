/*
 * Wraps backend requests behind one shared instance and turns objects into JSON with a lenient
 * Jackson mapper. Each request method builds an RxBuilder bound to the given activity. It takes
 * its OkHttpClient from an HttpInterceptor wrapped around a second bound builder, creates the
 * HttpApi proxy for AppUtils.getHost(), and hands the call and a response handler to setCallBack.
 * Results reach the caller asynchronously through the untyped CallBack, mostly as the response
 * data or as null when the response, its data or its list is missing. The two region methods
 * flatten a province, city and area tree into index-aligned lists for a three-level picker.
 * getArchiveBasicData answers from a JSON copy kept through SPUtils before refreshing it from the
 * server.
 */
package com.bridanor.scrm.utils;

import android.text.TextUtils;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.entity.common.ArchiveBasicDataEntity;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleMethodUtils {
    /**
     * Created once when the class loads, so every caller of getInstance shares this object; it is
     * the only field, so the methods work only from their arguments and from what SPUtils and
     * UserInfoUtils hold.
     */
    private static SingleMethodUtils methodUtils = new SingleMethodUtils();

    private SingleMethodUtils() {
    }

    /**
     * Returns the shared instance; the field is already set at class load, and the null check
     * creates a new one only if that field is ever null.
     */
    public static SingleMethodUtils getInstance() {
        if (methodUtils == null) {
            methodUtils = new SingleMethodUtils();
        }
        return methodUtils;
    }

    /**
     * Builds a new ObjectMapper on every call, so settings changed on one returned mapper never
     * reach another. objectToJson writes with it and getArchiveBasicData reads its cached entity
     * with it, so the unknown-property setting lets cached JSON with fields the class no longer
     * has still parse.
     */
    public ObjectMapper getObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        //是否包含属性
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        //允许字段名称没有引号
        objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        //允许使用单引号
        objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        //设置输入时忽略在json字符串中存在但Java对象实际没有的属性
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }

    /**
     * Serializes with the lenient Jackson mapper; any exception, not only JSON errors, sends the
     * object to Gson instead, so a string comes back in both cases and no exception reaches the
     * caller from the Jackson attempt.
     */
    public String objectToJson(Object object) {
        try {
            return getObjectMapper().writeValueAsString(object);
        } catch (Exception e) {
            return new Gson().toJson(object);
        }
    }

    /**
     * Loads the province list and passes the caller a ProvincesEntity.IdNameListEntity whose lists
     * feed a three-level picker, together with the positions, IDs and names matching
     * initProvinceID, initCityID and initAreaID. A null activity returns at once without calling
     * callBack. No callback happens either when callBack, the response or its data is null. An
     * empty province list still yields an entity with empty lists and an empty show name.
     */
    public void getAddress(BaseActivity activity, int initProvinceID, int initCityID, int initAreaID, final CallBack callBack) {
        if (activity == null) return;
        // Request setup repeated in every method here: a separate builder bound to the activity is
        // wrapped in HttpInterceptor, whose OkHttpClient becomes this builder's client. The first
        // argument of setDialogAttribute is the loading-dialog flag, and the default toast is
        // turned off with the activity's RxManager. Because activity.getRxManager() is read here,
        // methods that do not check activity for null need a non-null activity.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        // The HttpApi proxy is created against AppUtils.getHost() on each call, so the host is
        // read at request time; the result is delivered to onSuccess of this HttpCallBack, which
        // is tied to the activity.
        builder.setCallBack(builder
                        .createApi(HttpApi.class, AppUtils.getHost()).getProvincesList(),
                        new HttpCallBack<HttpResponse<List<ProvincesEntity>>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<List<ProvincesEntity>> response) {
                                if (callBack != null && response != null && response.getData() != null) {
                                    List<ProvincesEntity> provincesEntityList = response.getData();
                                    ProvincesEntity.IdNameListEntity entity = new ProvincesEntity.IdNameListEntity();
                                    ArrayList<String> provinceEntityList = new ArrayList<>();
                                    ArrayList<Integer> provinceEntityIDList = new ArrayList<>();
                                    // The lists form a tree by index: cityList.get(i) holds the
                                    // cities of province i, and areaList.get(i).get(j) holds the
                                    // areas of city j of province i. Each ID list has the same
                                    // shape as its name list, so one set of picker indexes selects
                                    // both a name and an ID.
                                    ArrayList<ArrayList<String>> provinceEntityListItem = new ArrayList<>();
                                    ArrayList<ArrayList<ArrayList<String>>> provinceEntityListItem2 = new ArrayList<>();
                                    ArrayList<ArrayList<Integer>> provinceEntityListItemID = new ArrayList<>();
                                    ArrayList<ArrayList<ArrayList<Integer>>> provinceEntityListItem2ID = new ArrayList<>();
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Defaults kept when nothing matches: names empty, IDs 0 and
                                    // positions 0, so an unmatched selection points the picker at
                                    // the first entry of each level.
                                    String name = "";
                                    String selectProvinceName = "";
                                    String selectCityName = "";
                                    String selectAreaName = "";
                                    int selectProvinceID = 0;
                                    int selectCityID = 0;
                                    int selectAreaID = 0;
                                    int position1 = 0;
                                    int position2 = 0;
                                    int position3 = 0;
                                    // Example: province A (ID 1) with city X (ID 10) holding areas
                                    // p (100) and q (101), then province B (ID 2) with no cities.
                                    // This gives provinceList [A, B], cityList [[X], [""]],
                                    // areaList [[[p, q]], [[""]]] and ID lists [1, 2], [[10],
                                    // [0]], [[[100, 101]], [[0]]]. With initial IDs 1, 10 and 101
                                    // the positions are 0, 0 and 1, and showName is "AXq".
                                    for (ProvincesEntity provincesEntity : provincesEntityList) {
                                        provinceEntityList.add(provincesEntity.getName());
                                        provinceEntityIDList.add(provincesEntity.getId());
                                        ArrayList<String> cityEntityList = new ArrayList<>();
                                        ArrayList<Integer> cityEntityIDList = new ArrayList<>();
                                        ArrayList<ArrayList<String>> areaEntityListList = new ArrayList<>();
                                        ArrayList<ArrayList<Integer>> areaEntityListIDList = new ArrayList<>();
                                        // The province match sets position1 and appends its name
                                        // first; the city and area matches below append after it,
                                        // which fixes the province, city, area order of the show
                                        // name.
                                        if (initProvinceID == provincesEntity.getId()) {
                                            stringBuilder.append(provincesEntity.getName());
                                            // indexOf returns the first element equal to this one,
                                            // which is the loop index as long as no earlier
                                            // element compares equal.
                                            position1 = provincesEntityList.indexOf(provincesEntity);
                                            selectProvinceID = provincesEntity.getId();
                                            selectProvinceName = provincesEntity.getName();
                                        }
                                        if (provincesEntity.getChild() != null && provincesEntity.getChild().size() > 0) {
                                            for (ProvincesEntity.CityEntity cityEntity : provincesEntity.getChild()) {
                                                cityEntityList.add(cityEntity.getName());
                                                cityEntityIDList.add(cityEntity.getId());
                                                ArrayList<String> areaEntityList = new ArrayList<>();
                                                ArrayList<Integer> areaEntityIDList = new ArrayList<>();
                                                // position2 is the city's index inside its own
                                                // province's list; this comparison runs over the
                                                // cities of every province, not only the province
                                                // matched above.
                                                if (initCityID == cityEntity.getId()) {
                                                    stringBuilder.append(cityEntity.getName());
                                                    position2 = provincesEntity.getChild().indexOf(cityEntity);
                                                    selectCityID = cityEntity.getId();
                                                    selectCityName = cityEntity.getName();
                                                }
                                                // Areas follow the same rule as cities: a matching
                                                // area ID sets position3 as the index inside that
                                                // city's list, and a city with a null or empty child
                                                // list gets one blank area with ID 0, so the third
                                                // column still has an entry for it.
                                                if (cityEntity.getChild() != null && cityEntity.getChild().size() > 0) {
                                                    for (ProvincesEntity.AreaEntity areaEntity : cityEntity.getChild()) {
                                                        areaEntityList.add(areaEntity.getName());
                                                        areaEntityIDList.add(areaEntity.getId());
                                                        if (initAreaID == areaEntity.getId()) {
                                                            stringBuilder.append(areaEntity.getName());
                                                            position3 = cityEntity.getChild().indexOf(areaEntity);
                                                            selectAreaID = areaEntity.getId();
                                                            selectAreaName = areaEntity.getName();
                                                        }
                                                    }
                                                } else {
                                                    areaEntityList.add("");
                                                    areaEntityIDList.add(0);
                                                }
                                                // Both branches above leave at least one entry, so
                                                // each city adds exactly one area list and the area
                                                // lists stay index-aligned with the city names.
                                                if (areaEntityList.size() > 0) {
                                                    areaEntityListList.add(areaEntityList);
                                                }
                                                if (areaEntityIDList.size() > 0) {
                                                    areaEntityListIDList.add(areaEntityIDList);
                                                }
                                            }
                                        } else {
                                            // A province without cities gets one empty city with
                                            // ID 0, keeping exactly one city list per province. That
                                            // empty city also gets one empty area with ID 0, so
                                            // the area lists keep one slot per province.
                                            cityEntityList.add("");
                                            cityEntityIDList.add(0);
                                            ArrayList<String> areaEntityList = new ArrayList<>();
                                            ArrayList<Integer> areaEntityIDList = new ArrayList<>();
                                            areaEntityList.add("");
                                            areaEntityIDList.add(0);
                                            areaEntityListList.add(areaEntityList);
                                            areaEntityListIDList.add(areaEntityIDList);
                                        }
                                        // Each province reaches this point with at least one city
                                        // and at least one area list, so every level gains one
                                        // entry per province. This keeps the same picker index
                                        // valid across all six lists.
                                        if (cityEntityList.size() > 0) {
                                            provinceEntityListItem.add(cityEntityList);
                                        }
                                        if (cityEntityIDList.size() > 0) {
                                            provinceEntityListItemID.add(cityEntityIDList);
                                        }
                                        if (areaEntityListList.size() > 0) {
                                            provinceEntityListItem2.add(areaEntityListList);
                                        }
                                        if (areaEntityListIDList.size() > 0) {
                                            provinceEntityListItem2ID.add(areaEntityListIDList);
                                        }
                                    }
                                    // showName is the matched names joined with no separator,
                                    // province then city then area, or empty when no ID matched;
                                    // for example, a province match alone gives just the province
                                    // name.
                                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                        name = stringBuilder.toString();
                                    }
                                    entity.setProvinceList(provinceEntityList);
                                    entity.setProvinceIDList(provinceEntityIDList);
                                    entity.setCityList(provinceEntityListItem);
                                    entity.setCityIDList(provinceEntityListItemID);
                                    entity.setAreaList(provinceEntityListItem2);
                                    entity.setAreaIDList(provinceEntityListItem2ID);
                                    entity.setPosition1(position1);
                                    entity.setPosition2(position2);
                                    entity.setPosition3(position3);
                                    entity.setSelectProvinceID(selectProvinceID);
                                    entity.setSelectCityID(selectCityID);
                                    entity.setSelectAreaID(selectAreaID);
                                    entity.setSelectProvinceName(selectProvinceName);
                                    entity.setSelectCityName(selectCityName);
                                    entity.setSelectAreaName(selectAreaName);
                                    entity.setShowName(name);
                                    // The callback runs inside onSuccess after the whole tree is
                                    // built; getAddress itself has returned long before, as soon
                                    // as the request was handed to the builder.
                                    callBack.callBack(entity);
                                }
                            }
                        });
    }

    /**
     * Same flattening as getAddress, fed by getSaleRegionList instead of the province list. Here a
     * province's cities come from getCity, while each city's areas still come from getChild. The
     * null and empty handling, the blank ID-0 padding and the selection rules are the same.
     */
    public void getShopAddress(BaseActivity activity, int initProvinceID, int initCityID, int initAreaID, final CallBack callBack) {
        if (activity == null) return;
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        // getSaleRegionList is typed to the same List of ProvincesEntity, which lets the parsing
        // below mirror getAddress line for line.
        builder.setCallBack(builder
                        .createApi(HttpApi.class, AppUtils.getHost()).getSaleRegionList(),
                        new HttpCallBack<HttpResponse<List<ProvincesEntity>>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<List<ProvincesEntity>> response) {
                                if (callBack != null && response != null && response.getData() != null) {
                                    List<ProvincesEntity> provincesEntityList = response.getData();
                                    ProvincesEntity.IdNameListEntity entity = new ProvincesEntity.IdNameListEntity();
                                    ArrayList<String> provinceEntityList = new ArrayList<>();
                                    ArrayList<Integer> provinceEntityIDList = new ArrayList<>();
                                    ArrayList<ArrayList<String>> provinceEntityListItem = new ArrayList<>();
                                    ArrayList<ArrayList<ArrayList<String>>> provinceEntityListItem2 = new ArrayList<>();
                                    ArrayList<ArrayList<Integer>> provinceEntityListItemID = new ArrayList<>();
                                    ArrayList<ArrayList<ArrayList<Integer>>> provinceEntityListItem2ID = new ArrayList<>();
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String name = "";
                                    String selectProvinceName = "";
                                    String selectCityName = "";
                                    String selectAreaName = "";
                                    int selectProvinceID = 0;
                                    int selectCityID = 0;
                                    int selectAreaID = 0;
                                    int position1 = 0;
                                    int position2 = 0;
                                    int position3 = 0;
                                    for (ProvincesEntity provincesEntity : provincesEntityList) {
                                        provinceEntityList.add(provincesEntity.getName());
                                        provinceEntityIDList.add(provincesEntity.getId());
                                        ArrayList<String> cityEntityList = new ArrayList<>();
                                        ArrayList<Integer> cityEntityIDList = new ArrayList<>();
                                        ArrayList<ArrayList<String>> areaEntityListList = new ArrayList<>();
                                        ArrayList<ArrayList<Integer>> areaEntityListIDList = new ArrayList<>();
                                        if (initProvinceID == provincesEntity.getId()) {
                                            stringBuilder.append(provincesEntity.getName());
                                            position1 = provincesEntityList.indexOf(provincesEntity);
                                            selectProvinceID = provincesEntity.getId();
                                            selectProvinceName = provincesEntity.getName();
                                        }
                                        // Cities are read through getCity here; a null or empty
                                        // value takes the padding branch below, which adds one
                                        // blank city and one blank area with ID 0.
                                        if (provincesEntity.getCity() != null && provincesEntity.getCity().size() > 0) {
                                            for (ProvincesEntity.CityEntity cityEntity : provincesEntity.getCity()) {
                                                cityEntityList.add(cityEntity.getName());
                                                cityEntityIDList.add(cityEntity.getId());
                                                ArrayList<String> areaEntityList = new ArrayList<>();
                                                ArrayList<Integer> areaEntityIDList = new ArrayList<>();
                                                if (initCityID == cityEntity.getId()) {
                                                    stringBuilder.append(cityEntity.getName());
                                                    position2 = provincesEntity.getCity().indexOf(cityEntity);
                                                    selectCityID = cityEntity.getId();
                                                    selectCityName = cityEntity.getName();
                                                }
                                                if (cityEntity.getChild() != null && cityEntity.getChild().size() > 0) {
                                                    for (ProvincesEntity.AreaEntity areaEntity : cityEntity.getChild()) {
                                                        areaEntityList.add(areaEntity.getName());
                                                        areaEntityIDList.add(areaEntity.getId());
                                                        if (initAreaID == areaEntity.getId()) {
                                                            stringBuilder.append(areaEntity.getName());
                                                            position3 = cityEntity.getChild().indexOf(areaEntity);
                                                            selectAreaID = areaEntity.getId();
                                                            selectAreaName = areaEntity.getName();
                                                        }
                                                    }
                                                } else {
                                                    areaEntityList.add("");
                                                    areaEntityIDList.add(0);
                                                }
                                                if (areaEntityList.size() > 0) {
                                                    areaEntityListList.add(areaEntityList);
                                                }
                                                if (areaEntityIDList.size() > 0) {
                                                    areaEntityListIDList.add(areaEntityIDList);
                                                }
                                            }
                                        } else {
                                            cityEntityList.add("");
                                            cityEntityIDList.add(0);
                                            ArrayList<String> areaEntityList = new ArrayList<>();
                                            ArrayList<Integer> areaEntityIDList = new ArrayList<>();
                                            areaEntityList.add("");
                                            areaEntityIDList.add(0);
                                            areaEntityListList.add(areaEntityList);
                                            areaEntityListIDList.add(areaEntityIDList);
                                        }
                                        if (cityEntityList.size() > 0) {
                                            provinceEntityListItem.add(cityEntityList);
                                        }
                                        if (cityEntityIDList.size() > 0) {
                                            provinceEntityListItemID.add(cityEntityIDList);
                                        }
                                        if (areaEntityListList.size() > 0) {
                                            provinceEntityListItem2.add(areaEntityListList);
                                        }
                                        if (areaEntityListIDList.size() > 0) {
                                            provinceEntityListItem2ID.add(areaEntityListIDList);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                        name = stringBuilder.toString();
                                    }
                                    entity.setProvinceList(provinceEntityList);
                                    entity.setProvinceIDList(provinceEntityIDList);
                                    entity.setCityList(provinceEntityListItem);
                                    entity.setCityIDList(provinceEntityListItemID);
                                    entity.setAreaList(provinceEntityListItem2);
                                    entity.setAreaIDList(provinceEntityListItem2ID);
                                    entity.setPosition1(position1);
                                    entity.setPosition2(position2);
                                    entity.setPosition3(position3);
                                    entity.setSelectProvinceID(selectProvinceID);
                                    entity.setSelectCityID(selectCityID);
                                    entity.setSelectAreaID(selectAreaID);
                                    entity.setSelectProvinceName(selectProvinceName);
                                    entity.setSelectCityName(selectCityName);
                                    entity.setSelectAreaName(selectAreaName);
                                    entity.setShowName(name);
                                    callBack.callBack(entity);
                                }
                            }
                        });
    }

    /**
     * Convenience overload that always shows the loading dialog.
     */
    public void getSaleConfigEntity(BaseActivity activity, String key, int page, final CallBack callBack) {
        getSaleConfigEntity(activity, key, page, true, callBack);
    }

    /**
     * Fetches a SalesConfigEntity for key and page and passes its data to callBack, or null when
     * the response is null; the data itself may also arrive as null. callBack is called without a
     * null check, so it must not be null. A null activity answers null synchronously, before any
     * request is built.
     */
    public void getSaleConfigEntity(BaseActivity activity, String key, int page, boolean showLoading, final CallBack callBack) {
        if (activity == null) {
            callBack.callBack(null);
            return;
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        // The third argument is the fixed value 3 on every call; only key and page come from the
        // caller.
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getSaleConfig(key, page, 3),
                        new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<SalesConfigEntity> response) {
                                if (response == null) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData());
                            }
                        });
    }

    /**
     * Same pattern for the list of SalesConfigEntity.ItemEntity from getFrequency: a null activity
     * or null response gives null, otherwise the response data as it is, which can itself be null
     * or empty.
     */
    public void getFrequencyEntity(BaseActivity activity, String key, boolean showLoading, final CallBack callBack) {
        if (activity == null) {
            callBack.callBack(null);
            return;
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getFrequency(key),
                        new HttpCallBack<HttpResponse<List<SalesConfigEntity.ItemEntity>>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<List<SalesConfigEntity.ItemEntity>> response) {
                                if (response == null) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData());
                            }
                        });
    }

    /**
     * Phone lookup with the loading dialog shown.
     */
    public void checkCustomer(BaseActivity activity, String phone, final CallBack callBack) {
        checkCustomer(activity, phone, true, callBack);
    }

    /**
     * type 1 checks by phone and type 2 goes to checkWechatCustomer, both with the dialog; any
     * other type returns without calling callBack, so a caller waiting on it gets no answer.
     */
    public void checkCustomer(BaseActivity activity, String phone, int type, final CallBack callBack) {
        if (type == 1) {
            checkCustomer(activity, phone, true, callBack);
        } else if (type == 2) {
            checkWechatCustomer(activity, phone, true, callBack);
        }
    }

    /**
     * Same flow as the phone check, but phone is sent to checkCustomerByWechat; the result is the
     * CheckCustomerEntity data, or null for a null activity or null response.
     */
    public void checkWechatCustomer(BaseActivity activity, String phone, boolean showLoading, final CallBack callBack) {
        if (activity == null) {
            callBack.callBack(null);
            return;
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).checkCustomerByWechat(phone),
                        new HttpCallBack<HttpResponse<CheckCustomerEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<CheckCustomerEntity> response) {
                                if (response == null) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData());
                            }
                        });
    }

    /**
     * Sends phone to checkCustomerByPhone and passes on the CheckCustomerEntity data, or null for
     * a null activity or response. callBack is called only from the activity check and onSuccess,
     * unlike the flow, test-drive and consultant lookups, which also answer null from onFail.
     */
    public void checkCustomer(BaseActivity activity, String phone, boolean showLoading, final CallBack callBack) {
        if (activity == null) {
            callBack.callBack(null);
            return;
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).checkCustomerByPhone(phone),
                        new HttpCallBack<HttpResponse<CheckCustomerEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<CheckCustomerEntity> response) {
                                if (response == null) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData());
                            }
                        });
    }

    /**
     * Sends phone to validateArchiveCreate and passes on the SalesClueDetailsInfoEntity data, or
     * null for a null activity or response; as in the phone check, onFail is not overridden.
     */
    public void checkIfExistNewClue(BaseActivity activity, String phone, boolean showLoading, final CallBack callBack) {

        if (activity == null) {
            callBack.callBack(null);
            return;
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).validateArchiveCreate(phone),
                        new HttpCallBack<HttpResponse<SalesClueDetailsInfoEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<SalesClueDetailsInfoEntity> response) {
                                if (response == null) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData());
                            }
                        });
    }

    /**
     * Delivers ArchiveBasicDataEntity from the cached JSON when it parses, then requests a fresh
     * copy to update the cache. callBack fires once from the cache or, on a cache miss, once from
     * a successful response, but not from both paths.
     */
    public void getArchiveBasicData(final BaseActivity activity, final CallBack callBack) {
        if (activity == null) {
            callBack.callBack(null);
            return;
        }
        ArchiveBasicDataEntity entity = null;
        // The cached copy is stored through SPUtils under "archiveBasicData" as the JSON written
        // by objectToJson; both request handlers below overwrite it.
        String data = SPUtils.get(activity, "archiveBasicData", "").toString();
        try {
            // A JsonProcessingException is logged and leaves entity null, so the method then
            // behaves exactly as on a cache miss.
            entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data, ArchiveBasicDataEntity.class);
            // With a cached entity the caller is answered synchronously, before the refresh
            // request below is even built.
            if (entity != null) {
                callBack.callBack(entity);
            }
        } catch (JsonProcessingException e) {
            LogUtils.wtf(e.getMessage());
        }
        // With a cached copy the request only refreshes the cache silently
        com.bhm.sdk.rxlibrary.rxjava.callback.CallBack request = null;
        // The handler is chosen by the cache result: a miss uses an HttpCallBack tied to the
        // activity that answers the caller, while a hit uses the library's plain CallBack.
        if (entity == null) {
            request = new HttpCallBack<HttpResponse<ArchiveBasicDataEntity>>(activity) {
                @Override
                public void onSuccess(HttpResponse<ArchiveBasicDataEntity> response) {
                    if (response == null) {
                        callBack.callBack(null);
                        return;
                    }
                    callBack.callBack(response.getData());
                    // The caller is answered first and the cache written afterwards; null data is
                    // stored as an empty string rather than as JSON.
                    SPUtils.put(activity, "archiveBasicData", response.getData() == null ? "" : SingleMethodUtils.getInstance().objectToJson(response.getData()));
                }
            };
        } else {
            request = new com.bhm.sdk.rxlibrary.rxjava.callback.CallBack<HttpResponse<ArchiveBasicDataEntity>>() {
                @Override
                public void onSuccess(HttpResponse<ArchiveBasicDataEntity> arg) {
                    // A null response or null data also stores an empty string, replacing whatever
                    // JSON was cached.
                    SPUtils.put(activity, "archiveBasicData", arg == null || arg.getData() == null ? "" : SingleMethodUtils.getInstance().objectToJson(arg.getData()));
                }
            };
        }
        // The loading dialog is shown only on a cache miss, when the caller is still waiting for
        // data.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(entity == null, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        // getLevelList calls the same endpoint but neither reads nor writes this cache.
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getArchiveBasicData(),
                        request);
    }

    /**
     * Sends inviteID to checkIfExistInvitePlan and passes on the InvitePlanEntity data, or null
     * for a null activity or response.
     */
    public void checkIfExistInvitePlan(BaseActivity activity, int inviteID, boolean showLoading, final CallBack callBack) {
        if (activity == null) {
            callBack.callBack(null);
            return;
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).checkIfExistInvitePlan(inviteID),
                        new HttpCallBack<HttpResponse<InvitePlanEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<InvitePlanEntity> response) {
                                if (response == null) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData());
                            }
                        });
    }

    /**
     * Looks up flow records and passes callBack a non-empty list or null. A positive id goes
     * straight to the ID overload and phone is then ignored; otherwise phone is required. There is
     * no null check on activity, so it must be non-null for the builder setup.
     */
    public void checkIfExistFlow(BaseActivity activity, String phone, int id, boolean showLoading, final CallBack callBack) {
        // Example: id 7 with any phone uses the ID lookup; id 0 or a negative id falls through to
        // the phone search.
        if (id > 0) {
            checkIfExistFlow(activity, id, showLoading, callBack);
        } else {
            // A phone that the library's isNullString rejects answers null synchronously, before a
            // request is built.
            if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(phone)) {
                callBack.callBack(null);
                return;
            }
            // Search filters: the phone, the current user's uid from UserInfoUtils as
            // reception_advisor_id_arr, and the fixed values 1 for no_page and 0 for status_arr on
            // every call.
            HashMap<String, String> map = new HashMap<>();
            map.put("no_page", "1");
            map.put("status_arr", "0");
            map.put("flow_phone", phone);
            map.put("reception_advisor_id_arr", UserInfoUtils.getUid());
            RxBuilder builder = RxBuilder.newBuilder(activity)
                    .setDialogAttribute(showLoading, true, true)
                    .setIsDefaultToast(false, activity.getRxManager())
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                            .bindRx())
                            .getOkHttpClient())
                    .bindRx();
            builder.setCallBack(builder
                                    .createApi(HttpApi.class, AppUtils.getHost()).getFlowList(map),
                            new HttpCallBack<HttpResponse<FlowEntity>>(activity) {
                                @Override
                                public void onSuccess(HttpResponse<FlowEntity> response) {
                                    // A null response, null data, a null list or an empty list all
                                    // answer null, so a list reaching the caller always has at
                                    // least one item.
                                    if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                                        callBack.callBack(null);
                                        return;
                                    }
                                    callBack.callBack(response.getData().getList());
                                }

                                // A failed request also answers null after the HttpCallBack
                                // handling runs, so to the caller a failure looks the same as an
                                // empty search.
                                @Override
                                public void onFail(Throwable e) {
                                    super.onFail(e);
                                    callBack.callBack(null);
                                }
                            });
        }
    }

    /**
     * Fetches one flow record by id, sending the same fixed no_page and status_arr values. It
     * checks neither activity nor id itself; the phone overload routes here only when id is above
     * zero.
     */
    public void checkIfExistFlow(BaseActivity activity, int id, boolean showLoading, final CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("no_page", "1");
        map.put("status_arr", "0");
        map.put("id", String.valueOf(id));
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getFlowListWithID(map),
                        new HttpCallBack<HttpResponse<FlowEntity.FlowItemEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<FlowEntity.FlowItemEntity> response) {
                                if (response == null || response.getData() == null) {
                                    callBack.callBack(null);
                                    return;
                                }
                                // The single record is wrapped in a one-item list so both
                                // overloads deliver the same shape; null data or a failure answers
                                // null.
                                List<FlowEntity.FlowItemEntity> list = new ArrayList<>();
                                list.add(response.getData());
                                callBack.callBack(list);
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                callBack.callBack(null);
                            }
                        });
    }

    /**
     * Searches test drives by phone: a blank phone answers null at once, otherwise fixed no_page 1
     * and status 0 are sent. Unlike the flow search, the key is status rather than status_arr and
     * there is no advisor filter. A non-empty list or null reaches callBack, including on failure.
     */
    public void checkIfExistTestDrive(BaseActivity activity, String phone, boolean showLoading, final CallBack callBack) {
        if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(phone)) {
            callBack.callBack(null);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("no_page", "1");
        map.put("status", "0");
        map.put("phone", phone);
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getTestDriveList(map),
                        new HttpCallBack<HttpResponse<TestDriveEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<TestDriveEntity> response) {
                                if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData().getList());
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                callBack.callBack(null);
                            }
                        });
    }

    /**
     * Requests consultants with the fixed arguments 1, 10000 and 0 ahead of data and passes on a
     * non-empty list or null; empty results and failures both give null. activity must be
     * non-null, because the builder setup reads its RxManager.
     */
    public void getSalesConsultantList(BaseActivity activity, boolean showLoading, String data, final CallBack callBack) {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getSalesConsultantList(1, 10000, 0, data),
                        new HttpCallBack<HttpResponse<ConsultantEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<ConsultantEntity> response) {
                                if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData().getList());
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                callBack.callBack(null);
                            }
                        });
    }

    /**
     * Same as the String overload, but the caller's map is the only request argument, so the
     * caller supplies every parameter.
     */
    public void getSalesConsultantList(BaseActivity activity, boolean showLoading, Map<String, String> data, final CallBack callBack) {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showLoading, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getSalesConsultantList(data),
                        new HttpCallBack<HttpResponse<ConsultantEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<ConsultantEntity> response) {
                                if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData().getList());
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                callBack.callBack(null);
                            }
                        });
    }

    /**
     * Uploads a call record through createNormalCallRecord and only logs whether it succeeded.
     * Nothing is returned to the caller, and the loading dialog is always shown.
     */
    public void queryPhone(BaseActivity activity, int relatedType, int relatedId, String startTime, String endTime, String mobile) {
        Map<String, String> map = new HashMap<>();
        // Group and area IDs are read from the stored user info at call time.
        map.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
        map.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
        // Concatenation with an empty string turns each value into text; a null startTime, endTime
        // or mobile becomes the text "null".
        map.put("related_type", ""+relatedType);
        map.put("related_id", ""+relatedId);
        map.put("call_start_at", ""+startTime);
        map.put("call_end_at", ""+endTime);
        map.put("phone", ""+mobile);
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).createNormalCallRecord(map),
                        new HttpCallBack<HttpResponse<Object>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<Object> response) {
                                LogUtils.wtf("通话记录上传成功");
                            }
                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                LogUtils.wtf("通话记录上传失败");

                            }
                        });
    }

    /**
     * Fetches archive basic data straight from the server, bypassing the SPUtils copy that
     * getArchiveBasicData keeps, and passes on only its level list.
     */
    public void getLevelList(BaseActivity activity, CallBack callBack) {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                                .createApi(HttpApi.class, AppUtils.getHost()).getArchiveBasicData(),
                        new HttpCallBack<HttpResponse<ArchiveBasicDataEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<ArchiveBasicDataEntity> response) {
                                // Null data, a null or empty level list and, through onFail, a
                                // failed request all answer null; any other fields of the response
                                // are dropped.
                                if (response == null || response.getData() == null || response.getData().getLevel() == null || response.getData().getLevel().size() <= 0) {
                                    callBack.callBack(null);
                                    return;
                                }
                                callBack.callBack(response.getData().getLevel());
                            }
                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                callBack.callBack(null);
                            }
                        });
    }
}

package com.bridanor.scrm.interfaces;

import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.entity.common.ArchiveBasicDataEntity;
import com.bridanor.scrm.entity.common.CarBrandEntity;
import com.bridanor.scrm.entity.common.CarModelsEntity;
import com.bridanor.scrm.entity.common.CarSeriesEntity;
import com.bridanor.scrm.entity.common.CheckUpdateEntity;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.LabelEntity;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.common.StoreListEntity;
import com.bridanor.scrm.entity.common.TestCarGarageEntity;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.entity.marketing.ActivityCenterEntity;
import com.bridanor.scrm.entity.marketing.CancelCardEntity;
import com.bridanor.scrm.entity.marketing.CancelInfoEntity;
import com.bridanor.scrm.entity.marketing.ClueVisitEntity;
import com.bridanor.scrm.entity.marketing.HaveDetailEntity;
import com.bridanor.scrm.entity.marketing.IMLoginEntity;
import com.bridanor.scrm.entity.marketing.IMNeededEntity;
import com.bridanor.scrm.entity.marketing.LinkIndexAddEntity;
import com.bridanor.scrm.entity.marketing.LivingTypeEntity;
import com.bridanor.scrm.entity.marketing.MarketingClueDetailsInfoEntity;
import com.bridanor.scrm.entity.marketing.MarketingClueEntity;
import com.bridanor.scrm.entity.marketing.MessageIndexEntity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.bridanor.scrm.entity.marketing.PosterEntity;
import com.bridanor.scrm.entity.marketing.PromoteStatisticsEntity;
import com.bridanor.scrm.entity.marketing.PromoteTaskEntity;
import com.bridanor.scrm.entity.marketing.PromoteTaskIndexEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.entity.marketing.TextImageEntity;
import com.bridanor.scrm.entity.marketing.TicketEntity;
import com.bridanor.scrm.entity.marketing.VerifyPermitEntity;
import com.bridanor.scrm.entity.marketing.VideoEntity;
import com.bridanor.scrm.entity.sales.AppealApplyCreateEntity;
import com.bridanor.scrm.entity.sales.AppealApplyItemEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.entity.sales.CalendarListEntity;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.entity.sales.CallMsgEntity;
import com.bridanor.scrm.entity.sales.CertificateInfoEntity;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.CheckPermissionEntity;
import com.bridanor.scrm.entity.sales.ConfigAreaInfoEntity;
import com.bridanor.scrm.entity.sales.ConsultClueIndexEntity;
import com.bridanor.scrm.entity.sales.CustomItemEntity;
import com.bridanor.scrm.entity.sales.CustomerCanShowEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.entity.sales.CustomerVisitEntity;
import com.bridanor.scrm.entity.sales.DealClueEntity;
import com.bridanor.scrm.entity.sales.DefeatedEntity;
import com.bridanor.scrm.entity.sales.DefeatedRinseListEntity;
import com.bridanor.scrm.entity.sales.DownGradeEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.FollowCommentEntity;
import com.bridanor.scrm.entity.sales.FollowDetailsEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.entity.sales.LevelChangeEntity;
import com.bridanor.scrm.entity.sales.MarketingClueLabelEntity;
import com.bridanor.scrm.entity.sales.NewOrdersEntity;
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.entity.sales.PublicClueEntity;
import com.bridanor.scrm.entity.sales.ReturnVisitEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.entity.sales.StatCategoryEntity;
import com.bridanor.scrm.entity.sales.StatReportEntity;
import com.bridanor.scrm.entity.sales.TestDriveDetailsEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.entity.sales.TransferHistoryEntity;
import com.bridanor.scrm.entity.sales.WorkDoneEntity;
import com.bridanor.scrm.entity.sales.WorkTaskEntity;
import com.bridanor.scrm.entity.sales.WorkToDoEntity;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 服务端接口
 */
public interface HttpApi {

    /********************************************************
     * 通用
     ********************************************************/
    //登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<UseInfoEntity>> login(@Field("username") String account,
                                                  @Field("password") String password);

    //登出
    @POST("user/logout")
    Observable<HttpResponse<Object>> logout();

    //集团账号登录
    @FormUrlEncoded
    @POST("group-user/login")
    Observable<HttpResponse<UseInfoEntity>> groupLogin(@Field("username") String account,
                                                       @Field("password") String password);

    //集团账号登出
    @POST("group-user/logout")
    Observable<HttpResponse<Object>> groupLogout();

    //切换角色
    @FormUrlEncoded
    @POST("user/switch-role")
    Observable<HttpResponse<UseInfoEntity.DataEntity>> changeRole(@Field("platform") int platform,
                                                                  @Field("id") int id,
                                                                  @Field("role_id") int roleId);

    //切换门店
    @FormUrlEncoded
    @POST("user/update")
    Observable<HttpResponse<UseInfoEntity.DataEntity>> changeStore(@Field("platform") int platform,
                                                                   @Field("area_id") int storeId);

    //修改密码
    @FormUrlEncoded
    @POST("user/change-password")
    Observable<HttpResponse<HttpResponse>> changePassword(@FieldMap Map<String, String> map);

    //修改个人信息
    @FormUrlEncoded
    @POST("user/edit")
    Observable<HttpResponse<Object>> updateUserInfo(@FieldMap Map<String, String> map);

    //获取当前用户信息
    @GET("user/info")
    Observable<HttpResponse<UseInfoEntity.DataEntity>> getMineData(@Query("flush") int flush);

    //获取所有门店列表
    @GET("user/areas")
    Observable<HttpResponse<StoreListEntity>> getStoreListData(@Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    //标签库
    @GET("user/tag-lib")
    Observable<HttpResponse<List<LabelEntity>>> getLabelList();

    //上报推送的ClientID
    @FormUrlEncoded
    @POST("user/push-id")
    Observable<HttpResponse<List<String>>> upLoadClientId(@Field("uuid") String uuid,
                                                          @Field("clientId") String clientId);

    //删除推送的ClientID
    @POST("user/del-push-id")
    Observable<HttpResponse<Object>> delPushId();

    //检查更新
    @GET("site/check-update")
    Observable<HttpResponse<CheckUpdateEntity>> checkUpdate();

    //埋点统计
    @FormUrlEncoded
    @POST("buried-point/save")
    Observable<HttpResponse<JsonObject>> eventStatistics(@FieldMap Map<String, String> map);

    //下载
    @Streaming
    @GET
    Observable<ResponseBody> downLoad(@Url String url);

    //获取文件上传链接
    @FormUrlEncoded
    @POST("site/get-eos-upload-url")
    Observable<HttpResponse<JsonObject>> getUpLoadUrl(@Field("file_type") String file_type,
                                                      @Field("file_name") String file_name);

    //上传文件
    @PUT
    Observable<ResponseBody> upLoadFile(@Url String url, @Body RequestBody requestBody);

    //上传日志文本
    @POST
    Observable<HttpResponse<Object>> upLoadLogText(@Url String url, @Body RequestBody requestBody);

    /********************************************************
     * 销售
     ********************************************************/
    //base接口
    //获取销售基础配置
    @GET("sale/common/config")
    Observable<HttpResponse<SalesConfigEntity>> getSaleConfig(@Query("type") String type,
                                                              @Query("status") int status,
                                                              @Query("swap_source") int swap_source);

    //权限校验
    @GET("sale/common/check-permission")
    Observable<HttpResponse<CheckPermissionEntity>> getCheckPermission(@Query("id") String id,
                                                                       @Query("permission_key") String permission_key);

    //获取所有省
    @GET("sale/common/region")
    Observable<HttpResponse<List<ProvincesEntity>>> getProvincesList();

    //获取所有的省市区
    @GET("sale/common/sale-region")
    Observable<HttpResponse<List<ProvincesEntity>>> getSaleRegionList();

    //获取所有门店
    @GET("sale/common/sale-area")
    Observable<HttpResponse<StoreListEntity>> getSaleArea(@QueryMap Map<String, String> map);

    //获取销售所有在售车辆品牌
    @GET("sale/common/area-car-brands")
    Observable<HttpResponse<CarBrandEntity>> getOnSaleCarBrandList();

    //获取销售所有在售车辆车系
    @GET("sale/common/area-car-models")
    Observable<HttpResponse<CarSeriesEntity>> getOnSaleCarSeriesList(@Query("brand_id") int brand_id);

    //获取销售条件下的所有在售汽车
    @GET("sale/common/area-cars")
    Observable<HttpResponse<CarModelsEntity>> getOnSaleCarModelsList(@QueryMap Map<String, String> map);

    //获取所有车辆品牌
    @GET("sale/common/base-car-brands")
    Observable<HttpResponse<CarBrandEntity>> getAllCarBrandList();

    //获取所有车系
    @GET("sale/common/base-car-models")
    Observable<HttpResponse<CarSeriesEntity>> getAllCarSeriesList(@Query("brand_id") int brand_id);

    //获取车系下的所有车型
    @GET("sale/common/base-cars")
    Observable<HttpResponse<CarModelsEntity>> getAllCarModelsList(@Query("page") int page,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("model_id") int model_id);

    //推送测试
    @FormUrlEncoded
    @POST("sale/app-push-test/index")
    Observable<HttpResponse<Object>> appPushTestIndex(@FieldMap Map<String, String> map);

    //获取表单字段配置
    @GET("sale/common/form-field")
    Observable<HttpResponse<SalesConfigEntity>> getVisitSelectData(@Query("field") String field);

    //添加链接
    @FormUrlEncoded
    @POST("link/index/add")
    Observable<HttpResponse<LinkIndexAddEntity>> linkIndexAdd(@FieldMap Map<String, String> map);

    //获取小程序码
    @GET("share/mini-qrcode")
    Observable<HttpResponse<JsonObject>> getGRPath(@Query("share_id") String share_id, @Query("type") int type,
                                                   @Query("way") int way, @Query("save_path") int save_path);


    //邀约
    //获取邀约列表
    @GET("sale/invite")
    Observable<HttpResponse<InvitePlanEntity>> getInvitePlanList(@QueryMap Map<String, String> map);

    //获取邀约查未到列表
    @GET("sale/invite/list-notyet")
    Observable<HttpResponse<InvitePlanEntity>> getInviteNotyetPlanList(@QueryMap Map<String, String> map);

    //查看邀约详情
    @GET("sale/invite/show")
    Observable<HttpResponse<InvitePlanEntity.InvitePlanItemEntity>> getInvitePlanDetails(@Query("id") int id);

    //邀约确认到店
    @FormUrlEncoded
    @POST("sale/invite/confirm-arrival")
    Observable<HttpResponse<Object>> invitePlanArrived(@Field("id") int id,
                                                       @Field("reception_advisor_id") int reception_advisor_id,
                                                       @Field("arrival_time") String arrival_time);

    //更换顾问
    @FormUrlEncoded
    @POST("sale/customer/change-advisor")
    Observable<HttpResponse<Object>> setChangeAdvisor(@FieldMap Map<String, String> map);

    //判断客户是否有未到店邀约
    @GET("sale/invite/not-arrived-invite")
    Observable<HttpResponse<InvitePlanEntity>> checkIfExistInvitePlan(@Query("customer_id") int customer_id);

    //判断客户详情是否可查看
    @GET("sale/customer/can-show")
    Observable<HttpResponse<CustomerCanShowEntity>> getCustomerCanShow(@Query("id") int id);

    //获取卡券列表
    @FormUrlEncoded
    @POST("marketing/coupons/list")
    Observable<HttpResponse<TicketEntity>> getTicketData(@Field("page") int page,
                                                         @Field("per_page") int per_page);

    //获取对应套餐详情信息
    @GET("after-sale/package/have-detail")
    Observable<HttpResponse<HaveDetailEntity>> getHaveDetail(@QueryMap Map<String, String> map);

    //套餐卡核销
    @FormUrlEncoded
    @POST("after-sale/package/cancel")
    Observable<HttpResponse<CancelCardEntity>> cancelCard(@FieldMap Map<String, String> map);

    //核销检测
    @FormUrlEncoded
    @POST("marketing/coupons/verify-permit")
    Observable<HttpResponse<VerifyPermitEntity>> VerifyPermit(@FieldMap Map<String, String> map);

    //营销核销
    @FormUrlEncoded
    @POST("cancel/cancel")
    Observable<HttpResponse<JsonObject>> cancelMarketing(@FieldMap Map<String, String> map);

    //客户档案
    //销售获取客户列表接口
    @GET("sale/customer/index")
    Observable<HttpResponse<CustomerEntity>> getCustomerList(@QueryMap Map<String, String> map);

    //获取客户档案中的汽车品牌 意向等级 客户来源 基础购车套餐 要购车型
    @GET("sale/customer/select-data")
    Observable<HttpResponse<ArchiveBasicDataEntity>> getArchiveBasicData();

    //根据订单状态 获取订单列表
    @GET("sale/order/index")
    Observable<HttpResponse<NewOrdersEntity>> getSaleOrderIndex(@QueryMap Map<String, String> map);

    //客户详情信息
    @GET("sale/customer/show")
    Observable<HttpResponse<CustomerDetailsInfoEntity>> getCustomerDetails(@Query("id") int id,
                                                                           @Query("different_date") String different_date);

    //统计分享次数
    @FormUrlEncoded
    @POST("share/create")
    Observable<HttpResponse<ShareStatisticalEntity>> statisticalShareTimes(@FieldMap Map<String, String> map);

    //新建客户，修改客户编辑档案资料
    @FormUrlEncoded
    @POST("sale/customer/save")
    Observable<HttpResponse<Object>> newArchive(@FieldMap Map<String, String> map);

    //获取客户订单列表
    @GET("sale/order/customer-order-list")
    Observable<HttpResponse<NewOrdersEntity>> getCustomerOrderList(@Query("page") int page,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("customer_id") int customer_id);

    //根据手机号确认客户是否存在
    @GET("sale/customer/isset-phone")
    Observable<HttpResponse<CheckCustomerEntity>> checkCustomerByPhone(@Query("phone") String phone);

    //根据微信id判断客户是否存在
    @GET("sale/customer/isset-wx-id")
    Observable<HttpResponse<CheckCustomerEntity>> checkCustomerByWechat(@Query("wx_id") String wx_id);

    //取消订单保存
    @FormUrlEncoded
    @POST("sale/follow/cancel-order-save")
    Observable<HttpResponse<Object>> cancelOrderSave(@FieldMap Map<String, String> map);

    //订单详情信息
    @GET("sale/order/show")
    Observable<HttpResponse<NewOrdersEntity.NewOrdersItemEntity>> getOrderDetails(@QueryMap Map<String, String> map);

    //订单交车
    @FormUrlEncoded
    @POST("sale/order/delivery")
    Observable<HttpResponse<Object>> deliveryOrder(@FieldMap Map<String, String> map);

    //新订单列表
    @GET("sale/order")
    Observable<HttpResponse<NewOrdersEntity>> getNewOrderList(@Query("page") int page,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("status") int status,
                                                              @Query("different_date") String different_date);

    //核销详情
    @FormUrlEncoded
    @POST("marketing/coupons/cancel-info")
    Observable<HttpResponse<CancelInfoEntity>> cancelInfo(@FieldMap Map<String, String> map);

    //套餐核销操作
    @FormUrlEncoded
    @POST("marketing/coupons/cancel")
    Observable<HttpResponse<JsonObject>> couponsCancel(@FieldMap Map<String, String> map);


    //跟进
    //添加回访
    @FormUrlEncoded
    @POST("sale/follow/revisit-save")
    Observable<HttpResponse<Object>> addReturnVisit(@FieldMap Map<String, String> map);

    //获取待跟进筛选配置
    @GET("sale/customer/follow-index-select")
    Observable<HttpResponse<AwaitFollowEntity.ConfigEntity>> getAwaitFollowConfig();

    //获取待跟进回访列表
    @GET("sale/customer/follow-index")
    Observable<HttpResponse<AwaitFollowEntity>> getAwaitFollowList(@QueryMap Map<String, String> map);

    //获取待跟进回访列表数量
    @GET("sale/customer/wait-follow-customer")
    Observable<HttpResponse<List<IdNameEntity>>> getAwaitFollowCount();

    //回访日历 某月每日待回访内容数量
    @GET("sale/revisit-task/month-revisit")
    Observable<HttpResponse<CalendarListEntity>> getReturnVisitMonthCount(@Query("start") String start,
                                                                          @Query("end") String end,
                                                                          @Query("current_date") String current_date);

    //获取回访日期
    @GET("sale/revisit-task/revisit-date")
    Observable<HttpResponse<List<String>>> getRevisitDate(@QueryMap Map<String, String> map);

    //获取待办回访数
    @GET("sale/revisit-task/wait-revisit-task")
    Observable<HttpResponse<List<IdNameEntity>>> getReturnVisitCount();

    //获取待办回访列表
    @GET("sale/revisit-task/wait-revisit")
    Observable<HttpResponse<ReturnVisitEntity>> getReturnVisitList(@QueryMap Map<String, String> map);

    //获取客户回访记录列表
    @GET("sale/follow/index")
    Observable<HttpResponse<CustomerVisitEntity>> getFollowList(@QueryMap Map<String, String> map);

    //获取客户回访记录数
    @GET("sale/follow/customer-revisit-count")
    Observable<HttpResponse<JsonObject>> getCustomerVisitCount(@Query("customer_id") int customer_id);

    //获取跟进日历月份数据统计
    @GET("sale/follow/month-follow")
    Observable<HttpResponse<CalendarListEntity>> getFollowMonthCount(@Query("start") String start,
                                                                     @Query("end") String end,
                                                                     @Query("current_date") String current_date);

    //跟进详情
    @GET("sale/follow/show")
    Observable<HttpResponse<FollowDetailsEntity>> getFollowDetails(@Query("id") int id);

    //添加跟进
    @FormUrlEncoded
    @POST("sale/follow/save")
    Observable<HttpResponse<Object>> addFollow(@FieldMap Map<String, String> map);

    //获取跟进历史
    @GET("sale/follow/history")
    Observable<HttpResponse<AwaitFollowEntity>> getFollowHistoryList(@Query("page") int page,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("history") int history,
                                                                     @Query("date") String date);


    //待办
    //跟进待审核数
    @GET("sale/follow-comment/wait-review-stat")
    Observable<HttpResponse<List<StatCategoryEntity>>> getFollowWaitReview(@QueryMap Map<String, String> map);

    //跟进评论审核
    @FormUrlEncoded
    @POST("sale/follow-comment/review")
    Observable<HttpResponse<Object>> setFollowCommentReview(@FieldMap Map<String, String> map);

    //跟进评论回复
    @FormUrlEncoded
    @POST("sale/follow-comment/reply")
    Observable<HttpResponse<Object>> setFollowCommentReply(@FieldMap Map<String, String> map);

    //获取跟进评论日历月份数据
    @GET("sale/follow-comment/month-review")
    Observable<HttpResponse<CalendarListEntity>> getFollowCommentMonthCount(@Query("start") String start,
                                                                            @Query("end") String end,
                                                                            @Query("current_date") String current_date);

    //获取跟进评论待审核列表
    @GET("sale/follow-comment/wait-review")
    Observable<HttpResponse<FollowCommentEntity>> getFollowCommentList(@QueryMap Map<String, String> map);

    //获取跟进评论索引
    @GET("sale/follow-comment/index")
    Observable<HttpResponse<FollowCommentEntity>> getFollowCommentIndexList(@QueryMap Map<String, String> map);

    //获取跟进评论历史
    @GET("sale/follow-comment/review-history")
    Observable<HttpResponse<FollowCommentEntity>> getFollowCommentHistoryList(@QueryMap Map<String, String> map);

    //降级预警日历月份统计
    @GET("sale/downgrade-warning/statistics")
    Observable<HttpResponse<CalendarListEntity>> getDowngradeStatistics(@Query("start") String start,
                                                                        @Query("end") String end,
                                                                        @Query("current_date") String current_date);

    //降级预警列表
    @GET("sale/downgrade-warning/index")
    Observable<HttpResponse<DownGradeEntity>> getDownGradeIndexList(@QueryMap Map<String, String> map);

    //降级预警历史列表
    @GET("sale/downgrade-warning/history")
    Observable<HttpResponse<DownGradeEntity>> getDownGradeHistoryList(@QueryMap Map<String, String> map);

    //降级预警审批处理
    @FormUrlEncoded
    @POST("sale/downgrade-warning/handle-approve")
    Observable<HttpResponse<Object>> downgradeApprove(@FieldMap Map<String, String> map);

    //降级预警干预处理
    @FormUrlEncoded
    @POST("sale/downgrade-warning/handle-intervene")
    Observable<HttpResponse<Object>> downgradeintervene(@FieldMap Map<String, String> map);

    //流失审核列表
    @GET("sale/defeated-apply/index")
    Observable<HttpResponse<DefeatedEntity>> getDefeatedList(@QueryMap Map<String, String> map);

    //流失客户列表
    @GET("sale/defeated-apply/defeated-customer-index")
    Observable<HttpResponse<DefeatedEntity>> getDefeatedCustomerList(@QueryMap Map<String, String> map);

    //流失同意审批
    @FormUrlEncoded
    @POST("sale/defeated-apply/agree")
    Observable<HttpResponse<Object>> agreeDefeated(@FieldMap Map<String, String> map);

    //流失拒绝审批
    @FormUrlEncoded
    @POST("sale/defeated-apply/disagree")
    Observable<HttpResponse<Object>> disagreeDefeated(@FieldMap Map<String, String> map);

    //流失审核日历月份统计
    @GET("sale/defeated-apply/month-defeated-verify")
    Observable<HttpResponse<CalendarListEntity>> getDefeatedMonthCount(@Query("start") String start,
                                                                      @Query("end") String end,
                                                                      @Query("current_date") String current_date);

    //流失历史列表
    @GET("sale/defeated-apply/history-index")
    Observable<HttpResponse<DefeatedEntity>> getDefeatedHistoryList(@QueryMap Map<String, String> map);

    //流失客户申诉审核列表
    @GET("sale/appeal-apply/index")
    Observable<HttpResponse<AppealApplyItemEntity>> getAppealApplyList(@QueryMap Map<String, String> map);

    //同意申诉审批
    @FormUrlEncoded
    @POST("sale/appeal-apply/agree")
    Observable<HttpResponse<AppealApplyCreateEntity>> setAppealApplyAgree(@FieldMap Map<String, String> map);

    //不同意申诉审批
    @FormUrlEncoded
    @POST("sale/appeal-apply/disagree")
    Observable<HttpResponse<AppealApplyCreateEntity>> setAppealApplyDisagree(@FieldMap Map<String, String> map);

    //申诉月份查询
    @GET("sale/appeal-apply/month-appeal-verify")
    Observable<HttpResponse<CalendarListEntity>> getAppealMonthCount(@Query("start") String start,
                                                                     @Query("end") String end,
                                                                     @Query("current_date") String current_date);

    //流失客户申诉历史列表
    @GET("sale/appeal-apply/history-index")
    Observable<HttpResponse<AppealApplyItemEntity>> getAppealApplyHistoryList(@QueryMap Map<String, String> map);

    //流失客户申诉
    @FormUrlEncoded
    @POST("sale/appeal-apply/create")
    Observable<HttpResponse<AppealApplyCreateEntity>> setAppealApplyCreate(@FieldMap Map<String, String> map);

    //激活流失客户列表
    @GET("sale/defeated-activate/wait-index")
    Observable<HttpResponse<DefeatedRinseListEntity>> getDefeatedActivateIndex(@QueryMap Map<String, String> map);

    //顾问跟进历史数据
    @GET("sale/follow/stat-history")
    Observable<HttpResponse<AwaitFollowEntity>> getAdvisorFollowHistoryList(@QueryMap Map<String, String> map);

    //顾问历史订单列表
    @GET("sale/order")
    Observable<HttpResponse<NewOrdersEntity>> getAdvisorNewOrderList(@Query("history") String history,
                                                                     @Query("history_advisor_id") int history_advisor_id,
                                                                     @Query("history_date") String history_date,
                                                                     @Query("page") int page,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("status") int status,
                                                                     @Query("different_date") String different_date);


    //客流量
    //创建客流量
    @FormUrlEncoded
    @POST("sale/passenger-flow/create")
    Observable<HttpResponse<FlowEntity.FlowItemEntity>> createFlow(@FieldMap Map<String, String> map);

    //客流列表
    @GET("sale/passenger-flow/index")
    Observable<HttpResponse<FlowEntity>> getFlowList(@QueryMap Map<String, String> map);

    //客流详情
    @GET("sale/passenger-flow/show")
    Observable<HttpResponse<FlowEntity.FlowItemEntity>> getFlowListWithID(@QueryMap Map<String, String> map);

    //客户离店
    @FormUrlEncoded
    @POST("sale/passenger-flow/leave")
    Observable<HttpResponse<Object>> flowLeave(@Field("id") int id);

    //客流量完善
    @FormUrlEncoded
    @POST("sale/passenger-flow/perfect")
    Observable<HttpResponse<Object>> completeFlow(@FieldMap Map<String, String> map);

    //更新客流
    @FormUrlEncoded
    @POST("sale/passenger-flow/update")
    Observable<HttpResponse<FlowEntity.FlowItemEntity>> updateFlow(@FieldMap Map<String, String> map);


    //客户转移
    //获取客户转移移交列表
    @GET("sale/customer/transfer-index")
    Observable<HttpResponse<CustomerEntity>> getCustomerTransferList(@QueryMap Map<String, String> map);

    //分配顾问
    @FormUrlEncoded
    @POST("sale/clues/allocate-advisor")
    Observable<HttpResponse<Object>> setAllocateAdvisor(@FieldMap Map<String, String> map);

    //获取客户转移历史
    @GET("sale/customer/transfer-history")
    Observable<HttpResponse<TransferHistoryEntity>> getTransferHistory(@Query("page") int page);

    //客户转移申请
    @FormUrlEncoded
    @POST("sale/customer/transfer")
    Observable<HttpResponse<Object>> addCustomerTransfer(@FieldMap Map<String, String> map);

    //转移客户审核处理
    @FormUrlEncoded
    @POST("sale/customer/transfer-handle")
    Observable<HttpResponse<Object>> setCustomerTransferHandle(@FieldMap Map<String, String> map);


    //数据统计
    //工作完成统计
    @GET("sale/statistics/work-finish")
    Observable<HttpResponse<WorkDoneEntity>> getWorkDoneData(@Query("role_type") int role_type,
                                                             @Query("date_start") String date_start,
                                                             @Query("date_end") String date_end,
                                                             @Query("different_date") String different_date);

    //统计报表
    @GET("sale/stat-category/stat-by-report")
    Observable<HttpResponse<StatReportEntity>> getStatReport(@QueryMap Map<String, String> map);

    //分类统计数据
    @GET("sale/stat-category/stat-by-date")
    Observable<HttpResponse<List<StatCategoryEntity>>> getStatCategoryData(@QueryMap Map<String, String> map);

    //分类统计日历月份数据
    @GET("sale/stat-category/stat-by-month")
    Observable<HttpResponse<CalendarListEntity>> getCategoryMonthCount(@Query("type") String type,
                                                                       @Query("start") String start,
                                                                       @Query("end") String end,
                                                                       @Query("current_date") String current_date);

    //获取任务看板
    @GET("sale/statistics/task-monitor")
    Observable<HttpResponse<WorkTaskEntity>> getWorkTaskData(@Query("role_type") int role_type,
                                                             @Query("date_start") String date_start,
                                                             @Query("date_end") String date_end);

    //获取待办工作
    @GET("sale/statistics/work-to-do")
    Observable<HttpResponse<WorkToDoEntity>> getWorkToDoData(@Query("role_type") int role_type);

    //更新客户档案
    @FormUrlEncoded
    @POST("sale/customer/update-archive")
    Observable<HttpResponse<Object>> updateCustomerInfo(@FieldMap Map<String, String> map);

    //获取客户跟进频率
    @GET("sale/config/customer-follow-frequency")
    Observable<HttpResponse<List<SalesConfigEntity.ItemEntity>>> getFrequency(@Query("status") String status);

    //校验微信绑定
    @FormUrlEncoded
    @POST("wechat/index/verify-binding-open")
    Observable<HttpResponse<HttpResponse>> verifyBindingOpen(@FieldMap Map<String, String> map);

    //客户等级变更历史
    @GET("sale/customer/level-change-history")
    Observable<HttpResponse<LevelChangeEntity>> getLevelChangeList(@QueryMap Map<String, String> map);

    //通话记录列表
    @GET("sale/call/index")
    Observable<HttpResponse<CallIndexEntity>> getCallIndex(@QueryMap Map<String, String> map);

    //查询通话信息
    @GET("sale/call/query-call")
    Observable<HttpResponse<CallMsgEntity>> QueryCall();

    //通话详情
    @GET("sale/call/show")
    Observable<HttpResponse<CallIndexEntity.CallIndexItemEntity>> getCallShow(@QueryMap Map<String, String> map);

    //外呼
    @FormUrlEncoded
    @POST("sale/call/out-call")
    Observable<HttpResponse<OutCallEntity>> OutCall(@FieldMap Map<String, String> map);

    //创建普通通话记录
    @FormUrlEncoded
    @POST("sale/call/create-normal-call-record")
    Observable<HttpResponse<Object>> createNormalCallRecord(@FieldMap Map<String, String> map);


    /********************************************************
     * 测试驾驶
     ********************************************************/
    //试驾协议
    @GET("sale/test-drive/agreement-info")
    Observable<HttpResponse<JsonObject>> getProtocol();

    //提交测试驾驶信息
    @FormUrlEncoded
    @POST("sale/test-drive/create")
    Observable<HttpResponse<JsonObject>> upLoadDriveData(@FieldMap Map<String, String> map);

    //检测身份证照片
    @FormUrlEncoded
    @POST("sale/test-drive/id-card")
    Observable<HttpResponse<CertificateInfoEntity>> IDCardIdentification(@Field("img_url") String img_url);

    //检测驾驶证照片
    @FormUrlEncoded
    @POST("sale/test-drive/drive-license")
    Observable<HttpResponse<CertificateInfoEntity>> identificationOfDrivingLicense(@Field("img_url") String img_url);

    //发送短信验证码
    @FormUrlEncoded
    @POST("sale/test-drive/send-code")
    Observable<HttpResponse<Object>> sendVerificationCode(@Field("phone") String phone);

    //短信验证码确认
    @FormUrlEncoded
    @POST("sale/test-drive/valid-code")
    Observable<HttpResponse<Object>> checkVerificationCode(@Field("phone") String phone,
                                                           @Field("code") String code);

    //测试驾驶记录
    @GET("sale/test-drive/index")
    Observable<HttpResponse<TestDriveEntity>> getTestDriveList(@QueryMap Map<String, String> map);

    //试驾车库
    @GET("sale/test-drive-garage/get-car-garage")
    Observable<HttpResponse<List<TestCarGarageEntity>>> getCarGarageList();

    //测试驾驶记录详情
    @GET("sale/test-drive/show")
    Observable<HttpResponse<TestDriveDetailsEntity>> getTestDriveDetails(@Query("id") int id);


    /********************************************************
     * 营销
     ********************************************************/
    //获取IM登录签名
    @FormUrlEncoded
    @POST("mime/get-i-m-sig")
    Observable<HttpResponse<IMLoginEntity>> getIMUserSig(@Field("refresh") int refresh);

    //营销基础
    //获取在职顾问
    @GET("market/common/account/account-list")
    Observable<HttpResponse<ConsultantEntity>> getMarketingConsultantList(@Query("page") int page,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("pagination") int pagination,
                                                                          @Query("role_key") String role_key);

    //获取在职顾问
    @GET("sale/common/account-list")
    Observable<HttpResponse<ConsultantEntity>> getSalesConsultantList(@Query("page") int page,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("pagination") int pagination,
                                                                      @Query("role_key") String role_key);

    //获取在职顾问
    @GET("sale/common/account-list")
    Observable<HttpResponse<ConsultantEntity>> getSalesConsultantList(@QueryMap Map<String, String> map);

    //获取消息首页
    @GET("message")
    Observable<HttpResponse<MessageIndexEntity>> getMessageIndexData();

    //获取全部消息
    @GET("message/list")
    Observable<HttpResponse<MessageTypeEntity>> getMessageTypeListData(@Query("page") int page,
                                                                       @Query("count") int count,
                                                                       @Query("type") int type);

    //营销分析
    //获取统计数据
    @POST("market/clue/statistics/stat")
    Observable<HttpResponse<PromoteStatisticsEntity>> getPromoteStatisticsData();

    //营销任务
    //获取任务
    @GET("pop-task/index/list")
    Observable<HttpResponse<PromoteTaskEntity>> getPromoteTaskData(@Query("finish_status") int finish_status,
                                                                   @Query("task_status") int task_status,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

    //获取任务列表
    @FormUrlEncoded
    @POST("market/promote/task/index")
    Observable<HttpResponse<PromoteTaskIndexEntity>> getPromoteTaskIndex(@Field("sort_asc") String sort_asc,
                                                                         @Field("sort_desc") String sort_desc,
                                                                         @Field("task_status") int task_status,
                                                                         @Field("status") int status,
                                                                         @Field("page") int page,
                                                                         @Field("pageSize") int pageSize);

    //获取海报素材
    @GET("material/poster/index")
    Observable<HttpResponse<PosterEntity>> getPostersData(@Query("pageSize") int pageSize);

    //获取图文素材
    @GET("material/text/index")
    Observable<HttpResponse<TextImageEntity>> getTextImageData(@Query("pageSize") int pageSize);

    //获取视频素材
    @GET("material/video/index")
    Observable<HttpResponse<VideoEntity>> getVideoData(@Query("pageSize") int pageSize);

    //获取直播分类
    @GET("wxlive/live/list")
    Observable<HttpResponse<LivingTypeEntity>> getLivingTypeData(@Query("page") int page,
                                                                 @Query("per_page") int per_page,
                                                                 @Query("liveStatus") int liveStatus,
                                                                 @Query("fields") String fields);

    //获取活动中心
    @GET("marketing/activity/list")
    Observable<HttpResponse<ActivityCenterEntity>> getActivityCenterData(@Query("page") int page,
                                                                         @Query("per_page") int per_page);

    //营销线索（主管）
    //领取转介绍线索
    @FormUrlEncoded
    @POST("sale/clue-share/take")
    Observable<HttpResponse<Object>> clueShareTake(@FieldMap Map<String, String> map);

    //获取转介绍列表
    @GET("sale/clue-share/index")
    Observable<HttpResponse<PublicClueEntity>> getClueShareIndex(@QueryMap Map<String, String> map);

    //获取门店配置信息
    @GET("sale/config-area/info")
    Observable<HttpResponse<ConfigAreaInfoEntity>> getConfigAreaInfo(@QueryMap Map<String, String> map);

    //营销线索列表
    @FormUrlEncoded
    @POST("market/clue/index/index")
    Observable<HttpResponse<MarketingClueEntity>> getClueListData(@FieldMap Map<String, String> map);

    //营销线索 同步至销售
    @FormUrlEncoded
    @POST("market/clue/index/synch-sale")
    Observable<HttpResponse<Object>> setClueIndexSynchSale(@FieldMap Map<String, String> map);

    //营销线索 判断是否无法流转给顾问
    @GET("sale/clue-roll-out/validate-roll-out")
    Observable<HttpResponse<JsonObject>> getValidataRollOut(@Query("clue_id") int clue_id);

    //营销线索 流转给顾问
    @FormUrlEncoded
    @POST("sale/clue-roll-out/roll-out-clue")
    Observable<HttpResponse<Object>> getRollOutClue(@FieldMap Map<String, String> map);

    //营销线索 转交顾问
    @FormUrlEncoded
    @POST("market/clue/index/turn-clue")
    Observable<HttpResponse<Object>> transferClue(@Field("clue_id") String clue_id,
                                                  @Field("advisor_id") String advisor_id);

    //营销线索 查看微信关联的线索
    @FormUrlEncoded
    @POST("market/clue/index/wx-id-clue-list")
    Observable<HttpResponse<IMNeededEntity>> getIMNeededData(@FieldMap Map<String, String> map);

    //营销线索 获取线索标签
    @FormUrlEncoded
    @POST("market/clue/tag/relevance-tag")
    Observable<HttpResponse<List<MarketingClueLabelEntity>>> getClueLabelListData(@Field("clue_id") String clue_id);

    //营销线索 设置线索标签
    @FormUrlEncoded
    @POST("market/clue/tag/set-relevance")
    Observable<HttpResponse<Object>> saveClueLabel(@FieldMap Map<String, String> map);

    //营销线索 查看线索详情
    @GET("market/clue/index/view")
    Observable<HttpResponse<MarketingClueDetailsInfoEntity>> getMarketingClueDetailsInfoData(@QueryMap Map<String, String> map);

    //营销线索 线索访问记录
    @GET("market/clue/index/visit-log")
    Observable<HttpResponse<ClueVisitEntity>> getClueVisitListData(@QueryMap Map<String, String> map);

    //咨询线索列表
    @GET("market/clue/consult-clue/index")
    Observable<HttpResponse<ConsultClueIndexEntity>> getConsultClueIndex(@QueryMap Map<String, String> map);


    /********************************************************
     * 营销线索（销售）
     ********************************************************/
    //获取自定义字段
    @GET("sale/config-custom-field/info")
    Observable<HttpResponse<List<CustomItemEntity>>> getCustomItemData(@QueryMap Map<String, String> map);

    //线索稍后跟进
    @FormUrlEncoded
    @POST("sale/clues/tab-follow-later")
    Observable<HttpResponse<Object>> addTabFollowLate(@FieldMap Map<String, String> map);

    //销售线索列表
    @GET("sale/clues/index")
    Observable<HttpResponse<DealClueEntity>> getSalesClueList(@QueryMap Map<String, String> map);

    //校验线索能否建档
    @FormUrlEncoded
    @POST("sale/clues/validate-archive-create")
    Observable<HttpResponse<SalesClueDetailsInfoEntity>> validateArchiveCreate(@Field("phone") String phone);

    //查看线索详情
    @GET("sale/clues/show")
    Observable<HttpResponse<SalesClueDetailsInfoEntity>> getSalesClueDetailsInfoData(@Query("id") int id);

    //线索标记无意向
    @FormUrlEncoded
    @POST("sale/clues/tab-unintended")
    Observable<HttpResponse<Object>> tabUnintended(@Field("id") int id,
                                                   @Field("clue_unintended_form[unintended_id]") int unintended_id,
                                                   @Field("clue_unintended_form[unintended_remark]") String remark);
}

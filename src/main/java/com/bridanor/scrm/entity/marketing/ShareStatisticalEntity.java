/*
 * Collects the parameters of one share action into a mutable object. Either constructor fills the
 * core share fields: id, platform, type, subtype, content type, content id, url and params. The
 * longer one also fills templateType, model_id and qrCodeUrl, and setters fill poster, task, room,
 * area, origin and copy-link fields afterwards. Any field that neither the chosen constructor nor
 * a setter touches stays at its Java default, null for strings and 0 for ints, so consumers must
 * treat those as absent.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * No no-argument constructor is declared, so creating one with new takes either eight or eleven
 * arguments.
 */
public class ShareStatisticalEntity extends BaseResponse {
    //分享记录id，分享完成后返回，供分享完成后调用使用
    private String share_id;
    //分享平台 0=微信 1=朋友圈 3-3=qq 4=qq空间 5=微信小程序
    private int share_platform;
    //分享类型 0=non 1=课程 2=课件 3=海报推广 10=宣讲会
    private int share_type;
    //子分享类型 如：2=课件（1=视频课件 2=ppt 3=H5 4=docx 5=pdf）
    private int share_type_sub;
    //分享物料类型 如：1=文章，2=视频，3=提问
    private int share_content_type;
    //分享物料id，如果前面只有分享类型和子分享类型，则这里的是分类id
    private String share_content_id;
    //分享链接
    private String share_url;
    //如果是推广分享，则有任务id与模板type
    private String share_params;
    //模板id  share_type：3
    private String model_id;
    //模板类型
    private String  templateType;
    //宣讲会id
    private String  roomid;
    //分享
    private String  share;
    /**
     * Held as a String here, unlike the int area ids in the other marketing entities, and assigned
     * only through setArea_id.
     */
    private String  area_id;
    private String  group_id;
    //小程序码
    private String qrCodeUrl;

    private String  created_by;
    private String  updated_by;
    private String  created_at;
    private String  updated_at;
    private String  id;
    //分享类型：海报推广
    private String title;
    /**
     * poster_url and taskId are filled only through their setters; neither constructor assigns
     * them.
     */
    private String  poster_url;
    private String  taskId;
    //海报发布之后的入口id
    private int from_type;
    //海报发布之后的任务id
    private int from_type_id;

    /**
     * Lets the record id be replaced after construction; the constructors take an initial value up
     * front, and null is accepted.
     */
    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setShare_platform(int share_platform) {
        this.share_platform = share_platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getPoster_url() {
        return poster_url;
    }

    /**
     * Leaves templateType, model_id and qrCodeUrl null. Since model_id has no setter, an object
     * built this way keeps model_id null for good, while templateType and qrCodeUrl can still be
     * set later.
     */
    public ShareStatisticalEntity(String share_id, int share_platform, int share_type,
                                  int share_type_sub,
                                  int share_content_type,
                                  String share_content_id,
                                  String share_url, String share_params) {
        this.share_id = share_id;
        this.share_platform = share_platform;
        this.share_type = share_type;
        this.share_type_sub = share_type_sub;
        this.share_content_type = share_content_type;
        this.share_content_id = share_content_id;
        this.share_url = share_url;
        this.share_params = share_params;
    }

    /**
     * Takes the same first eight parameters in the same order as the shorter constructor, then
     * templateType, model_id and qrCodeUrl. templateType comes before model_id, so swapping those
     * two string arguments compiles but stores each in the other's field.
     */
    public ShareStatisticalEntity(String share_id, int share_platform, int share_type,
                                  int share_type_sub,
                                  int share_content_type,
                                  String share_content_id,
                                  String share_url, String share_params, String templateType,
                                  String model_id,String qrCodeUrl) {
        this.share_id = share_id;
        this.share_platform = share_platform;
        this.share_type = share_type;
        this.share_type_sub = share_type_sub;
        this.share_content_type = share_content_type;
        this.share_content_id = share_content_id;
        this.share_url = share_url;
        this.share_params = share_params;
        this.templateType = templateType;
        this.model_id = model_id;
        this.qrCodeUrl = qrCodeUrl;
    }
    /**
     * from_type and from_type_id have no constructor parameter, so their getters return 0 until
     * these setters run.
     */
    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public void setFrom_type_id(int from_type_id) {
        this.from_type_id = from_type_id;
    }

    public int getFrom_type() {
        return from_type;
    }

    public int getFrom_type_id() {
        return from_type_id;
    }


    /**
     * Null until setCopyLink is called; no constructor assigns it.
     */
    private CopyLinkEntity copyLink;

    public CopyLinkEntity getCopyLink() {
        return copyLink;
    }

    public void setCopyLink(CopyLinkEntity copyLink) {
        this.copyLink = copyLink;
    }

    /**
     * share_type and share_type_sub can change after construction. share_content_type,
     * share_content_id and share_params have no setters, so they keep their constructor values.
     */
    public void setShare_type_sub(int share_type_sub) {
        this.share_type_sub = share_type_sub;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_id() {
        return share_id;
    }

    public int getShare_platform() {
        return share_platform;
    }

    public int getShare_type() {
        return share_type;
    }

    public int getShare_type_sub() {
        return share_type_sub;
    }

    public int getShare_content_type() {
        return share_content_type;
    }

    public String getShare_content_id() {
        return share_content_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_params() {
        return share_params;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}

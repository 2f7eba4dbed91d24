/*
 * Central table of app-wide constants: the selectable server hosts collected in HOST_LIST, with
 * HOST_ID holding the id of the intended one (0 matches HOST_PRO), followed by bottom-menu keys,
 * file names, numeric operation and list-count type codes, role strings, customer level codes with
 * their letter forms, follow-up way codes, a static-map request prefix, the chat emoticon names
 * and the refresh animation frames. Every member is static, so callers read the fields directly
 * and need no instance. The numeric families reuse small integers, so a value only has meaning
 * together with the family it was taken from.
 */
package com.bridanor.scrm.constants;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.HostEntity;

import java.util.Arrays;
import java.util.List;

/**
 * Fields are set during class initialization; HOST_LIST wraps a fixed-size Arrays.asList view, so
 * add or remove on it throws UnsupportedOperationException, while set replaces an element in
 * place.
 */
public class Constants {

  /**
   * 打印日志统一开关
   */
  public static final boolean DEBUG = false;

  /**
   * 0 ===== 小程序服务  1 ===== 库存车小程序  2 ===== 餐饮小程序
   */
  public static final int WX_XCX_TYPE = 0;

  /**
   * 环境切换 这里写Type
   *
   * 1 ===== mock环境  2 ===== 开发环境  3 ===== 测试环境  0 ===== 正式环境  4 ===== 预发布环境
   *
   */
  public static final int HOST_ID = 0;

  /**
   * mock环境
   */
  private static final HostEntity HOST_MOCK = new HostEntity(1, "mock环境", "https://yapi.test-vendor.example/mock/380/",
      "http://192.168.3.194:8080/#/");
  /**
   * 开发环境
   */
  private static final HostEntity HOST_DEV = new HostEntity(2, "开发环境", "https://appapi-crm.dev-vendor.example/",
      "https://appcst-crm.dev-vendor.example/#/");
  /**
   * 测试环境
   */
  private static final HostEntity HOST_TEST = new HostEntity(3, "测试环境", "https://appapi-crm.test-vendor.example/",
      "https://appcst-crm.test-vendor.example/#/");
  /**
   * 正式环境
   */
  private static final HostEntity HOST_PRO = new HostEntity(0, "正式环境", "https://appapi-crm.scrm.client.example/",
      "https://appcst-crm.scrm.client.example/#/");
  /**
   * 预发布环境
   */
  private static final HostEntity HOST_DEMO = new HostEntity(4, "预发布环境", "https://appapi-shop.demo-vendor.example/", "https://appcst-shop.demo-vendor.example/#/");
  /**
   * 预正式环境
   */
  private static final HostEntity HOST_PRO_1  = new HostEntity(5, "预正式环境", "https://appapi1-shop.vendor.example/", "https://appcst1-shop.vendor.example/#/");


  /**
   * 环境总和列表
   */
  public static final List<HostEntity> HOST_LIST = Arrays.asList(HOST_PRO , HOST_MOCK, HOST_DEV, HOST_TEST, HOST_DEMO, HOST_PRO_1);


  /*=============================================  以下为通用常量与配置  =============================================*/

  /**
   * 没有数据时key
   */
  public static final String NO_DATA_KEY = "no_data";

  /**
   * 底部导航栏-今日
   */
  public static final String MENU_KEY_WORK = "app:workbench";

  /**
   * 底部导航栏-客户
   */
  public static final String MENU_KEY_CUSTOMER = "app:customer";

  /**
   * 底部导航栏-发现
   */
  public static final String MENU_KEY_PROMOTE = "app:promotion";

  /**
   * 底部导航栏-消息
   */
  public static final String MENU_KEY_MESSAGE = "app:message";

  /**
   * 底部导航栏-我的
   */
  public static final String MENU_KEY_MINE = "app:mine";

  /**
   * 下载更新APK文件名称
   */
  public static final String DOWNING_APK_FILE_NAME = "update.apk";

  /**
   * 下载留资成功二维码图片
   */
  public static final String DOWNING_SHARE_PICTURE_NAME = "share.png";

  /**
   * ==== 接待操作 ===== 接待流程
   */

  public static final int TYPE_RECEPTION_FLOW = 12;

  /** 接待操作 ===== 邀约到店 */
  public static final int TYPE_INVITE_ARRIVE = 4;

  /** 试驾操作 */
  public static final int TYPE_DRIVE = 10;

  /** 邀约操作 */
  public static final int TYPE_INVITE = 11;

  /** ==== 交车操作 ===== 交车流程 */
  public static final int TYPE_FLOW = 13;

  /** ==== 线索操作 ===== 添加跟进 */
  public static final int TYPE_DEAL_CLUE = 1;

  /** 线索操作 ===== 潜在客户 邀约进店 */
  public static final int TYPE_INVITE_PLAN = 3;

  /** 战败分析 */
  public static final int TYPE_DEFEAT_RINSE = 35;


  /**
   * Defeat-check operation code; the defeat-related codes 6, 16, 30 and 35 are all distinct, so
   * each identifies one operation.
   */
  public static final int TYPE_CHECK_DEFEAT = 16;

  //客户列表的数据
  public static final int TYPE_CLUE_COUNT = 20;

  /**
   * List-count codes run consecutively from TYPE_CLUE_COUNT (20) through TYPE_ORDER_COUNT (26),
   * one per counted category.
   */
  public static final int TYPE_FOLLOW_COUNT = 21;
  public static final int TYPE_VISIT_COUNT = 22;

  /**
   * Invite, flow, drive and order counts continue the same run from 20, so 23 to 26 must not be
   * reused by another list count.
   */
  public static final int TYPE_INVITE_COUNT = 23;
  public static final int TYPE_FLOW_COUNT = 24;
  public static final int TYPE_DRIVE_COUNT = 25;
  public static final int TYPE_ORDER_COUNT = 26;

  /**
   * Task codes occupy 29 to 32 (demotion, defeat check, complaint, review), separate from the
   * matching non-task codes 19, 16, 17 and 18.
   */
  public static final int TYPE_TASK_CHECK_DEFEAT = 30;


  /**
   * Overdue follow-up and visit codes, 27 and 28, sit right after the list counts and before the
   * task block that starts at 29.
   */
  public static final int TYPE_FOLLOW_OVERDUE = 27;
  public static final int TYPE_VISIT_OVERDUE = 28;

  /**
   * Complaint operation code; the task-list form is TYPE_TASK_COMPLAIN (31).
   */
  public static final int TYPE_COMPLAIN = 17;
  //任务
  public static final int TYPE_TASK_COMPLAIN = 31;
  public static final int TYPE_TASK_DEMOTION = 29;
  public static final int TYPE_TASK_REVIEW = 32;

  /**
   * 线索操作 ===== 客户失败
   */
  public static final int TYPE_CUSTOMER_DEFEAT = 6;

  /**
   * 线索操作 ===== 跟进客户
   */
  public static final int TYPE_CUSTOMER_FOLLOW = 2;

  /**
   * 线索操作 ===== 到店接待
   */
  public static final int TYPE_RECEPTION = 9;

  /**
   * 线索转出 ===== 转让
   */
  public static final int TYPE_ALLOCATION = 86;

   /** 线索操作 -----新建 */
   public static final int TYPE_CUSTOMER_CREATE = 5;

  /** 跟进操作 */
  public static final int TYPE_RETURN_VISIT = 15;

  /** ==== 复盘操作 ===== 跟进回访 */
  public static final int TYPE_REVIEW = 18;

  /** 降级 */
  public static final int TYPE_DEMOTION = 19;

  /**
   * 定时刷新时间间隔 秒
   */
  public static final int COUNT = 20;

  public static final int COUNT0 = 10;

  /**
   * 判断是否满足每次刷新的时间间隔
   */
  public static final long DELAYS_PROCESS_LIMIT_TIME = 500;

  /**
   * Role keys are lowercase snake_case strings; String.equals matches them only on the exact
   * spelling and case shown here.
   */
  public static final String ADMINISTRATOR = "administrator"; //管理员
  public static final String SALES_MANAGER = "sales_manager"; //销售经理
  public static final String SALES_ADVISOR = "sales_advisor"; //销售顾问
  public static final String SALES_DCC = "sales_dcc"; //销售dcc
  public static final String SERVICE_ADVISOR = "service_advisor"; //售后顾问
  public static final String HALL_RECEPTIONIST = "hall_receptionist";//展厅接待员
  public static final String AFTER_SALES_DIRECTOR = "after_sales_director"; //售后总监
  public static final String MARKETING_DIRECTOR = "marketing_director"; //营销总监
  public static final String FINANCE_DIRECTOR = "finance_director"; //财务总监
  public static final String MAINTENANCE_TECHNICIAN = "maintenance_technician"; //维修技师


  /**
   * 级别
   */
  public static final int LEVEL_H = 1;
  /**
   * Level codes are not contiguous: 1 to 5 for H through D, then 7, 8 and 9 for O, F and N, so a
   * level cannot be used as an array index without a gap at 6.
   */
  public static final int LEVEL_A = 2;
  public static final int LEVEL_B = 3;
  public static final int LEVEL_C = 4;
  public static final int LEVEL_D = 5;
  public static final int LEVEL_O = 7;
  public static final int LEVEL_F = 8;
  public static final int LEVEL_N = 9;

  /**
   * Letter forms of the levels, paired by suffix with the LEVEL_ codes, e.g. LEVEL_STR_O "O"
   * corresponds to LEVEL_O 7.
   */
  public static final String LEVEL_STR_H = "H";
  public static final String LEVEL_STR_A = "A";
  public static final String LEVEL_STR_B = "B";
  public static final String LEVEL_STR_C = "C";
  public static final String LEVEL_STR_D = "D";
  public static final String LEVEL_STR_O = "O";
  public static final String LEVEL_STR_F = "F";
  public static final String LEVEL_STR_N = "N";



  /**
   * Order-related operation codes 7, 8 and 14, spread through the range rather than grouped.
   */
  public static final int TYPE_ORDER_OVER = 8;
  public static final int TYPE_ORDER = 14;
  public static final int TYPE_CUSTOMER_ORDER = 7;

  /**
   * 33 and 34 fill the gap between the task codes ending at 32 and TYPE_DEFEAT_RINSE at 35.
   */
  public static final int TYPE_TRANSFER_CARD = 33;
  public static final int TYPE_WAIT_REVIEW = 34;


  /**
   * 跟进方式
   */
  public static final int FOLLOW_TYPE_PHONE = 1;
  /**
   * Follow-up way codes 1 to 4 reuse values that also appear among the TYPE_ operation codes and
   * the levels, so compare them only against a follow-way field.
   */
  public static final int FOLLOW_TYPE_WECHAT = 2;
  public static final int FOLLOW_TYPE_ARRIVE = 3;
  public static final int FOLLOW_TYPE_OTHER = 4;

  /**
   * Static-map request prefix that ends in an open markers parameter after the icon style and its
   * pipe separator, so a location must be appended before the request is usable.
   */
  public static final String MAP_URL = "https://apis.map.qq.com/ws/staticmap/v2/?zoom=18&size=600*300&maptype=roadmap&scale=2&markers=icon:https://img20.vendor.example/wxa/static/emoji/location.png|";


  /** 表情列表 */
  public static final String[] FACE_LIST =  new String[]{
      "[微笑]","[撇嘴]","[色]","[发呆]","[得意]","[流泪]","[害羞]","[闭嘴]","[睡]","[大哭]","[尴尬]","[发怒]","[调皮]","[呲牙]",
      "[惊讶]","[难过]","[囧]","[抓狂]","[吐]","[偷笑]","[愉快]","[白眼]","[傲慢]","[困]","[惊恐]","[流汗]","[憨笑]","[悠闲]","[奋斗]","[咒骂]","[疑问]","[嘘]",
      "[晕]","[衰]","[骷髅]","[敲打]","[再见]","[擦汗]","[抠鼻]","[鼓掌]","[坏笑]","[左哼哼]","[右哼哼]","[哈欠]","[鄙视]","[委屈]","[快哭了]","[阴险]",
      "[亲亲]","[可怜]","[菜刀]","[西瓜]","[啤酒]","[咖啡]","[猪头]","[玫瑰]","[凋谢]","[嘴唇]","[爱心]","[心碎]","[蛋糕]","[炸弹]","[便便]","[月亮]",
      "[太阳]","[拥抱]","[强]","[弱]","[握手]","[胜利]","[抱拳]","[勾引]","[拳头]","[OK]","[跳跳]","[发抖]","[怄火]","[转圈]","[高兴]","[口罩]","[笑哭]",
      "[吐舌头]","[傻呆]","[恐惧]","[悲伤]","[不屑]","[嘿哈]","[捂脸]","[奸笑]","[机智]","[皱眉]","[耶]","[鬼脸]","[合十]","[加油]","[庆祝]","[礼物]",
     "[红包]","[鸡]"
  };

  /** button刷新动画的图片 */
  public static int[] refreshAnimImages = new int[]{
      R.drawable.img_refresh_0, R.drawable.img_refresh_1, R.drawable.img_refresh_2, R.drawable.img_refresh_3,
      R.drawable.img_refresh_4, R.drawable.img_refresh_5, R.drawable.img_refresh_6, R.drawable.img_refresh_7,
      R.drawable.img_refresh_8, R.drawable.img_refresh_9, R.drawable.img_refresh_10, R.drawable.img_refresh_11
  };

}

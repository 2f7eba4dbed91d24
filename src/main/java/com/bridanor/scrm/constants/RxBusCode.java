/*
 * Integer event codes that tell a subscriber which kind of update a posted message carries: chat,
 * business push, IM connection state, user info, and list or flow refresh events.
 */
package com.bridanor.scrm.constants;

public class RxBusCode {

  /**
   * 聊天消息
   */
  public final static int CHAT_MESSAGE_CODE = 1000;

  /**
   *推送业务消息
   */
  public final static int BUSINESS_MESSAGE_CODE = 1001;

  /**
   * IM连接状态更新
   */
  public final static int IM_CODE_CONNECTING = 1003;
  /**
   * IM connection states run 1003 to 1006; 1002 is not assigned in this class.
   */
  public final static int IM_CODE_CONNECTED = 1004;
  public final static int IM_CODE_UN_CONNECT = 1005;
  public final static int IM_CODE_LOGOUT = 1006;

  /**
   * 更新用户信息
   */
  public final static int UPDATE_USER_INFO = 1008;


  /**
   * Event codes from here run consecutively from 1010 to 1020, one per refresh or state change.
   */
  public final static int EVENT_STATISTICS = 1010;

  public final static int EVENT_ADD_FLOW = 1011;

  public final static int EVENT_FLOW_LEAVE = 1012;

  public final static int EVENT_INVITE_PLAN_ARRIVE = 1013;

  public final static int EVENT_REFRESH_DRIVE_LIST = 1014;

  public final static int EVENT_REFRESH_ORDER_LIST = 1015;

  public final static int EVENT_ADD_FOLLOW = 1016;

  public final static int EVENT_DEAL_PENDING_CLUE = 1017;

  public final static int EVENT_UPDATE_CUSTOMER_INFO= 1018;

  public final static int EVENT_FLOW_COMPLETE= 1019;

  public final static int EVENT_DISPOSE_LIST= 1020;

}

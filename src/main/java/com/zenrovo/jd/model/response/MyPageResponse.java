/*
 * Response model for a personal page; Lombok @Data on the outer class and on nested MyTaskDtoBean
 * generates accessors, equals, hashCode and toString from the fields.
 */
package com.zenrovo.jd.model.response;

import lombok.Data;

@Data
public class MyPageResponse {
  private int id;
  private String name;
  private String headimg;
  private String mobile;
  private String username;
  private String pos_num;
  private String aino;
  private String extension;
  private boolean is_sp;
  private boolean is_staff_show;
  private boolean is_waiter;
  private int sp_level;
  private String roleLevel;
  /**
   * sp_url, up_sp and share_num are typed Object, so they accept any assigned value and readers
   * must cast.
   */
  private Object sp_url;
  private String money;
  private Object up_sp;
  private boolean share_status;
  private Object share_num;
  private boolean qrCodeShow;
  private boolean is_store_trade_show;
  private MyTaskDtoBean myTaskDto;
  private String depotName;//货仓的title
  private String spOrMember;//地区代理相关
  private boolean showDepot;//货仓主界面是否显示

  @Data
  public static  class MyTaskDtoBean{
    private int backType;
    private String title;
    private String url;
  }
}

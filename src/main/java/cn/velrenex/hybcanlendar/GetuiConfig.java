package cn.velrenex.hybcanlendar;

public final class GetuiConfig {
  /**
   * The permission name ends with the application id, cn.velrenex.hybcanlendar.
   */
  public static final class Permission {
    public static final String permission = "getui.permission.GetuiService.cn.velrenex.hybcanlendar";
  }
}

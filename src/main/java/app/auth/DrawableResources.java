/*
 * Holds integer resource identifiers for drawables, mostly notification and icon backgrounds.
 */
package app.auth;

public final class DrawableResources {
  /**
   * This field is set in the static initializer instead of at its declaration. It is therefore not
   * a compile-time constant, so callers read it at run time instead of inlining it.
   */
  public static final int abc_vector_test;

  public static final int notification_action_background = 2131231502;

  public static final int notification_bg = 2131231503;

  public static final int notification_bg_low = 2131231504;

  public static final int notification_bg_low_normal = 2131231505;

  public static final int notification_bg_low_pressed = 2131231506;

  public static final int notification_bg_normal = 2131231507;

  public static final int notification_bg_normal_pressed = 2131231508;

  public static final int notification_icon_background = 2131231509;

  public static final int notification_template_icon_bg = 2131231510;

  public static final int notification_template_icon_low_bg = 2131231511;

  public static final int notification_tile_bg = 2131231512;

  public static final int notify_panel_notification_icon_bg = 2131231513;

  static {
    abc_vector_test = 2131230923;
  }
}

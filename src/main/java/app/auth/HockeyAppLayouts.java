/*
 * Declares five int constants named after layouts; as static final primitives they are inlined
 * wherever referenced.
 */
package app.auth;

public final class HockeyAppLayouts {
    public static final int hockeyapp_activity_expiry_info = 0x7f0c0121;
    public static final int hockeyapp_activity_feedback = 0x7f0c0122;
    public static final int hockeyapp_activity_login = 0x7f0c0123;
    public static final int hockeyapp_fragment_update = 0x7f0c0124;
    public static final int hockeyapp_view_feedback_message = 0x7f0c0125;
}

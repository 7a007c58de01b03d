/*
 * Integer identifiers of view resources, used wherever an Android view ID is expected. Each value
 * must equal the ID the packaged resources assign, or lookups resolve to a different view or to
 * nothing. As compile-time constants they are inlined into the code that uses them.
 */
package lib.ui.res;

public final class IdRes {
    public static final int agree = 0x7f080046;

    public static final int btn_cancle = 0x7f08005b;

    public static final int btn_update = 0x7f08005c;

    public static final int disagree = 0x7f080093;

    public static final int image_back = 0x7f0800d3;

    public static final int image_error = 0x7f0800d8;

    public static final int image_logo = 0x7f0800de;

    public static final int layout_error = 0x7f080103;

    public static final int progress = 0x7f080172;

    public static final int progressbar = 0x7f080175;

    public static final int txt = 0x7f080222;

    public static final int txt_cancle = 0x7f080235;

    public static final int txt_comfirn = 0x7f080236;

    public static final int txt_conent = 0x7f080239;

    public static final int txt_desc = 0x7f080240;

    public static final int txt_title = 0x7f080266;

    public static final int update_foot = 0x7f080271;

    public static final int update_head = 0x7f080272;

    public static final int updatelog = 0x7f080273;

    public static final int updateprogressBar = 0x7f080274;

    public static final int versionname = 0x7f080277;

    public static final int webview = 0x7f080281;

    /**
     * Declaration order carries no meaning, since lookups go by value. The entries below need not
     * follow ascending order.
     */
    public static final int layout_top = 0x7f080109;

    public static final int txt1 = 0x7f080223;

    public static final int root = 0x7f08017e;

    public static final int txt_error = 0x7f080245;

    public static final int txt_right = 0x7f08025c;
}

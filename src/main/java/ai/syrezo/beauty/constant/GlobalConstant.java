/*
 * App-wide values for a banner transition, the adapter animation and the permission dialog
 * fragment tag.
 */
package ai.syrezo.beauty.constant;

public class GlobalConstant {
    public static final int GLOBAL_BANNER_TRANSITION_POSITION = 3;
    public static final int GLOBAL_ADAPTER_ANIMATION_VALUE = 2;
    public static final String PERMISSION_DIALOG_FRAGMENT = "permission_dialog_fragment";
}

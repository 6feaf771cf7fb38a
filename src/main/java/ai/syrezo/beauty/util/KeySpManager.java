/*
 * Keeps the login token and a few one-off markers in the private "key_sp" preferences, behind a
 * lazily created singleton. Each getter gives a default when its key is absent. Each setter saves
 * with apply(), which updates memory at once and writes to disk in the background.
 */
package ai.syrezo.beauty.util;

import ai.syrezo.beauty.App;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 本地键值存储：登录token、引导页、测肤归属等标记
 */
public class KeySpManager {

    private static final String KEY_AUTHOR_TOKEN = "author_token";
    private static final String KEY_SHOW_GUIDE_PAGE = "show_guide_page";
    private static final String KEY_SELF_ANALYZE = "self_analyze";
    private static final String KEY_SKIN_OWNER_DIALOG = "skin_owner_dialog";

    /**
     * volatile makes the double-checked lock below publish a fully built instance.
     */
    private static volatile KeySpManager instance;

    public static KeySpManager getInstance() {
        if (instance == null) {
            synchronized (KeySpManager.class) {
                if (instance == null) {
                    instance = new KeySpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The preferences are fetched on every call, so App.getContext() must be ready before first
     * use.
     */
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("key_sp", Context.MODE_PRIVATE);
    }

    public String getAuthorToken() {
        // This returns an empty string when no token was ever saved or it was cleared.
        return sp().getString(KEY_AUTHOR_TOKEN, "");
    }

    public void setAuthorToken(String token) {
        // Passing null counts as removing the key.
        sp().edit().putString(KEY_AUTHOR_TOKEN, token).apply();
    }

    public void clearAuthorToken() {
        sp().edit().remove(KEY_AUTHOR_TOKEN).apply();
    }

    public boolean isLogin() {
        // Any non-empty token counts as logged in; nothing here checks that the server still
        // accepts it.
        return !TextUtils.isEmpty(getAuthorToken());
    }

    public boolean isShowGuidePage() {
        // The default is true, so a fresh install shows the guide until markShowGuidePage stores
        // false.
        return sp().getBoolean(KEY_SHOW_GUIDE_PAGE, true);
    }

    public void markShowGuidePage() {
        sp().edit().putBoolean(KEY_SHOW_GUIDE_PAGE, false).apply();
    }

    public String getSelfAnalyze() {
        // This returns an empty string when the value was never set.
        return sp().getString(KEY_SELF_ANALYZE, "");
    }

    public void setSelfAnalyze(String selfAnalyze) {
        sp().edit().putString(KEY_SELF_ANALYZE, selfAnalyze).apply();
    }

    public String getSkinOwnerDialog() {
        return sp().getString(KEY_SKIN_OWNER_DIALOG, "");
    }

    public void setSkinOwnerDialog(String shown) {
        sp().edit().putString(KEY_SKIN_OWNER_DIALOG, shown).apply();
    }
}

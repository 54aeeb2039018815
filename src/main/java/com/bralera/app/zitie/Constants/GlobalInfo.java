/*
 * Persists app-wide settings and account values in one private SharedPreferences file named
 * "PREFERENCES_GLOBAL_NAME", with one key per value. Each value has a static setter that writes
 * its key and blocks until commit() finishes. Each also has a static getter that reads the key
 * back, or returns a fixed default when the key has never been written. Every method is
 * synchronized on the GlobalInfo class, so calls from different threads in this process run one at
 * a time, but each call holds the lock only for its own read or write. Callers pass any Context,
 * and the file is looked up by name on every call rather than being kept here.
 */
package com.bralera.app.zitie.Constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no fields of its own; all state lives in the preferences file, so values survive process
 * restarts until a setter overwrites them or the app's data is cleared.
 */
public class GlobalInfo {

    /**
     * commit() returns only after the file is saved, but its boolean result is discarded, so a
     * failed write is not reported to the caller.
     */
    public static synchronized void setFirstUse(Context context, boolean isFirstUse) {
        // Within one process, getSharedPreferences returns the same in-memory instance for the
        // same file name, so later getters see what earlier setters committed.
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_FIRST_USE", isFirstUse);
        editor.commit();
    }

    /**
     * Returns true until setFirstUse stores another value, so on a fresh install the first call
     * answers true; the boxed result is never null because getBoolean returns a primitive.
     */
    public static synchronized Boolean getFirstUse(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_FIRST_USE", true);
    }

    /**
     * Stores any int as given; no range is checked here, so whatever a caller passes is exactly
     * what getGeziType returns later.
     */
    public static synchronized void setGeziType(Context context, int geziType) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("PREFERENCES_GLOBAL_GEZI_TYPE", geziType);
        editor.commit();
    }

    /**
     * Defaults to 0 when the key is absent; if the key had been written with a different type,
     * getInt would throw ClassCastException instead of returning the default.
     */
    public static synchronized int getGeziType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getInt("PREFERENCES_GLOBAL_GEZI_TYPE", 0);
    }

    /**
     * Saves the count unchanged, including zero or negative numbers, since nothing here validates
     * it.
     */
    public static synchronized void setNumColumns(Context context, int columns) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("PREFERENCES_GLOBAL_NUM_COLUMNS", columns);
        editor.commit();
    }

    /**
     * Returns 12 until setNumColumns has been called; after setNumColumns(context, 8) it returns
     * 8.
     */
    public static synchronized int getNumColumns(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getInt("PREFERENCES_GLOBAL_NUM_COLUMNS", 12);
    }

    /**
     * Writes only PREFERENCES_GLOBAL_ZI_ALPHA, so the value read by getZiKuangAlpha is left
     * untouched.
     */
    public static synchronized void setZiAlpha(Context context, int alpha) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("PREFERENCES_GLOBAL_ZI_ALPHA", alpha);
        editor.commit();
    }

    /**
     * Falls back to 5 when unset, and returns the stored int with no scaling or clamping.
     */
    public static synchronized int getZiAlpha(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getInt("PREFERENCES_GLOBAL_ZI_ALPHA", 5);
    }

    /**
     * Uses its own key, separate from setZiAlpha, so the two alphas can differ.
     */
    public static synchronized void setZiKuangAlpha(Context context, int alpha) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("PREFERENCES_GLOBAL_ZI_KUANG_ALPHA", alpha);
        editor.commit();
    }

    /**
     * Same default of 5 as getZiAlpha, but the two values are read independently.
     */
    public static synchronized int getZiKuangAlpha(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getInt("PREFERENCES_GLOBAL_ZI_KUANG_ALPHA", 5);
    }

    /**
     * Passing null removes the key, because SharedPreferences treats a null string as a removal,
     * so the next getZiFontPath returns its default again.
     */
    public static synchronized void setZiFontPath(Context context, String fontPath) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("PREFERENCES_GLOBAL_ZI_FONT_PATH", fontPath);
        editor.commit();
    }

    /**
     * Returns "fonts/xz.ttf" when nothing is stored; for example, setZiFontPath(context, null)
     * followed by this call gives "fonts/xz.ttf".
     */
    public static synchronized String getZiFontPath(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getString("PREFERENCES_GLOBAL_ZI_FONT_PATH", "fonts/xz.ttf");
    }

    /**
     * Stores the size as an int with no bounds check.
     */
    public static synchronized void setZiSize(Context context, int ziSize) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("PREFERENCES_GLOBAL_ZI_SIZE", ziSize);
        editor.commit();
    }

    /**
     * Returns 23 when the key is missing; otherwise it returns the last committed size.
     */
    public static synchronized int getZiSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getInt("PREFERENCES_GLOBAL_ZI_SIZE", 23);
    }

    /**
     * Saved in the same private file and mode as every other value here; a null argument removes
     * the key.
     */
    public static synchronized void setToken(Context context, String token) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("PREFERENCES_GLOBAL_TOKEN", token);
        editor.commit();
    }

    /**
     * Returns the empty string when no token has been committed, or after a null was saved.
     */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getString("PREFERENCES_GLOBAL_TOKEN", "");
    }

    /**
     * Overwrites any earlier name; null removes the key.
     */
    public static synchronized void setUserName(Context context, String userName) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("PREFERENCES_GLOBAL_USER_NAME", userName);
        editor.commit();
    }

    /**
     * Like getToken, this yields the empty string both when the value was never set and after
     * setUserName(context, null).
     */
    public static synchronized String getUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getString("PREFERENCES_GLOBAL_USER_NAME", "");
    }

    /**
     * Stored under PREFERENCES_GLOBAL_USER_PSW in the same file as the other values; null removes
     * the key.
     */
    public static synchronized void setUserPsw(Context context, String userPsw) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("PREFERENCES_GLOBAL_USER_PSW", userPsw);
        editor.commit();
    }

    /**
     * Returns the empty string when the key is absent.
     */
    public static synchronized String getUserPsw(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getString("PREFERENCES_GLOBAL_USER_PSW", "");
    }

    /**
     * Takes a boxed Boolean that is unboxed for putBoolean, so passing null throws
     * NullPointerException before anything is written.
     */
    public static synchronized void setNeedCheckPermission(Context context, Boolean isNeedCheckPermission) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_IS_NEED_CHECK_PERMISSION", isNeedCheckPermission);
        editor.commit();
    }

    /**
     * Defaults to true, so it answers true until a caller commits false.
     */
    public static synchronized boolean getNeedCheckPermission(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_IS_NEED_CHECK_PERMISSION", true);
    }

    /**
     * Also takes a boxed Boolean, so null throws NullPointerException on unboxing and leaves the
     * stored value unchanged.
     */
    public static synchronized void setFirstLogin(Context context, Boolean isFirstLogin) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_IS_FIRST_LOGIN", isFirstLogin);
        editor.commit();
    }

    /**
     * Returns true while the key is absent.
     */
    public static synchronized boolean getFirstLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_IS_FIRST_LOGIN", true);
    }

    /**
     * Stores the int as given, with no check against any set of allowed values.
     */
    public static synchronized void setMemberStatus(Context context, int memberStatus) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("PREFERENCES_GLOBAL_MEMBER_STATUS", memberStatus);
        editor.commit();
    }

    /**
     * Defaults to 0 when unset.
     */
    public static synchronized int getMemberStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getInt("PREFERENCES_GLOBAL_MEMBER_STATUS", 0);
    }

    /**
     * Also takes a boxed Boolean, so a null argument throws before the editor writes anything.
     */
    public static synchronized void setQuanxianDeal(Context context, Boolean isquanxianDeal) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_QUANXIAN_DEAL", isquanxianDeal);
        editor.commit();
    }

    /**
     * Defaults to false, unlike getNeedCheckPermission and getFirstLogin, so it reads false until
     * setQuanxianDeal(context, true) is committed.
     */
    public static synchronized boolean getQuanxianDeal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_QUANXIAN_DEAL", false);
    }

    /**
     * Takes a primitive boolean, so no unboxing can fail inside this method.
     */
    public static synchronized void setAgreePrivacyPolicy(Context context, boolean Isagree) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_PRIVACY_POLICY", Isagree);
        editor.commit();
    }

    /**
     * Returns false until a value is stored, so a fresh install reads as not agreed.
     */
    public static synchronized Boolean getAgreePrivacyPolicy(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_PRIVACY_POLICY", false);
    }

    /**
     * Uses its own key, PREFERENCES_GLOBAL_USER_CONCEAL, so storing this flag does not change
     * getAgreePrivacyPolicy, and the reverse also holds.
     */
    public static synchronized void setAgreeUserConceal(Context context, boolean isAgree) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_USER_CONCEAL", isAgree);
        editor.commit();
    }

    /**
     * Defaults to false, the same as getAgreePrivacyPolicy, but the two values are read
     * separately.
     */
    public static synchronized Boolean getAgreeUserConceal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_USER_CONCEAL", false);
    }

    /**
     * Each of the four *Up setters writes only its own key, so setting one leaves the other three
     * as they were.
     */
    public static synchronized void setIsHuaWeiUp(Context context, boolean ishuawei) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_HUAWEI_UP", ishuawei);
        editor.commit();
    }

    /**
     * Defaults to true when unset, as do the other three *Up getters.
     */
    public static synchronized Boolean getIsHuaWeiUp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_HUAWEI_UP", true);
    }

    /**
     * Writes only PREFERENCES_GLOBAL_VIVO_UP.
     */
    public static synchronized void setIsViVoUp(Context context, boolean isvivo) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_VIVO_UP", isvivo);
        editor.commit();
    }

    /**
     * Returns true until setIsViVoUp commits false.
     */
    public static synchronized Boolean getIsViVoUp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_VIVO_UP", true);
    }

    /**
     * Writes only PREFERENCES_GLOBAL_OPPO_UP.
     */
    public static synchronized void setIsOPPOUp(Context context, boolean isoppo) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_OPPO_UP", isoppo);
        editor.commit();
    }

    /**
     * Returns true while the key is absent.
     */
    public static synchronized Boolean getIsOPPOUp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_OPPO_UP", true);
    }

    /**
     * Writes only PREFERENCES_GLOBAL_XIAOMI_UP.
     */
    public static synchronized void setIsXIAOMIUp(Context context, boolean ismi) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_XIAOMI_UP", ismi);
        editor.commit();
    }

    /**
     * Returns true until setIsXIAOMIUp commits false.
     */
    public static synchronized Boolean getIsXIAOMIUp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_XIAOMI_UP", true);
    }

    /**
     * Commits the flag synchronously, like every setter here.
     */
    public static synchronized void setAdSetting(Context context, boolean isSetting) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("PREFERENCES_GLOBAL_ADSETTING", isSetting);
        editor.commit();
    }

    /**
     * Defaults to false when nothing has been stored.
     */
    public static synchronized Boolean getAdSetting(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFERENCES_GLOBAL_ADSETTING", false);
    }

    /**
     * The key is PREFERENCES_GLOBAL_USE_NUMBER, not a name matching this method, so any code that
     * reads the raw preferences must use that key.
     */
    public static synchronized void setUseCount(Context context, int count) {
        SharedPreferences preference = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("PREFERENCES_GLOBAL_USE_NUMBER", count);
        editor.commit();
    }

    /**
     * Returns 3 until setUseCount is called. A get followed by a set is two separately locked
     * calls, so the pair is not atomic: if two threads each read 3 and each store 2, the stored
     * value ends at 2.
     */
    public static synchronized int getUseCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_GLOBAL_NAME", Context.MODE_PRIVATE);
        return prefs.getInt("PREFERENCES_GLOBAL_USE_NUMBER", 3);
    }

}

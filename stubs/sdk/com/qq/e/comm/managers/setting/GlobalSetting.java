// Stand-in for the Tencent GDT ad SDK (stubs/): keeps the global settings it is given.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {

    private static Map<String, Boolean> mAgreeReadPrivacyInfo = null;
    private static Map<String, String> mExtraUserData = null;
    private static int mPersonalizedState = 0;

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        mAgreeReadPrivacyInfo = info;
    }

    public static void setExtraUserData(Map<String, String> data) {
        mExtraUserData = data;
    }

    public static void setPersonalizedState(int state) {
        mPersonalizedState = state;
    }
}

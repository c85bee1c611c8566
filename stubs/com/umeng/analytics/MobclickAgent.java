// Stand-in for Umeng analytics: online parameters come from the local preferences file
// PARAMS, and the session and kill calls leave a log line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static final String PARAMS = "umeng_online_params";
    private static final String TAG = "MobclickAgent";

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(PARAMS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "session start");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session end");
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}

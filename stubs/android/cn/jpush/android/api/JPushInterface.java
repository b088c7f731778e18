// Stand-in for the JPush Android SDK (cn.jpush.android.api, a push service; not served by any reachable registry):
// a plain stand-in that receives no pushes; its registration id is a UUID made once and kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 极光推送接口。
 */
public class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String KEY_REGISTRATION_ID = "registrationId";

    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * 初始化：本机还没有注册 id 时生成一个。
     */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    /**
     * 本机的注册 id，同一安装内不变，且不为空。
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }
}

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

    /**
     * 没有推送服务，不做任何事。
     */
    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * 初始化（没有推送服务，不做任何事；注册 id 在第一次取用时生成）。
     */
    public static void init(Context context) {
    }

    /**
     * 本机的注册 id，第一次取用时生成，同一安装内不变，且不为空。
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

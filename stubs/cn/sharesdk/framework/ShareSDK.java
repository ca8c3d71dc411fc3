/*
 * Stand-in for the ShareSDK social-sharing library, which no registry serves. It holds only the
 * call this app makes: initSDK keeps the application context for later sharing calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

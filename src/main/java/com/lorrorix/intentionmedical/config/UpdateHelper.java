/*
 * Checks the server for a newer app version and offers it to the user. checkUpdate requests the
 * server's version record over Volley and parses its version member with Gson. It then compares
 * that record's versionCode with the installed one and calls the listener only when the server's
 * code is higher. The caller can pass the Version it receives to showNewVersion. That method shows
 * a dialog whose download button opens the version's url with ACTION_VIEW, and whose other button
 * just closes it.
 */
package com.lorrorix.intentionmedical.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lorrorix.intentionmedical.R;

/**
 * Asks the app's server for the newest version and offers it when it is newer than this one.
 */
public class UpdateHelper {

    /**
     * Callback for checkUpdate. It runs inside the Volley response listener, which Volley delivers
     * on the main thread, and only when the version is strictly newer.
     */
    public interface OnVersionChecked {
        void onNewVersion(Version version);
    }

    /**
     * Filled by Gson from the response's version object, so each field is matched by its name.
     * toString leaves out content.
     */
    public static class Version {
        public int versionCode;
        public String versionName;
        public String content;
        public String url;

        @Override
        public String toString() {
            return "Version{versionCode=" + versionCode + ", versionName=" + versionName + ", url=" + url + "}";
        }
    }

    /**
     * Calls onNewVersion only when the server's version is newer than the installed versionCode.
     */
    public static void checkUpdate(final Context context, final OnVersionChecked listener) {
        // The server_url resource is joined to "version" exactly as it stands, so a base that ends
        // in a slash gives an address ending in /version.
        String url = context.getString(R.string.server_url) + "version";
        Volley.newRequestQueue(context).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the version member of the top-level object is read. If that member is
                // absent, get returns null, Gson then returns a null Version, and the check below
                // skips it.
                Version version = new Gson().fromJson(
                        JsonParser.parseString(response).getAsJsonObject().get("version"), Version.class);
                try {
                    int installed = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    // The comparison is strictly greater. For example, server 12 against installed
                    // 12 gives no callback, while 13 against 12 does.
                    if (version != null && version.versionCode > installed) {
                        listener.onNewVersion(version);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // When this app's package info can't be read, the error is only logged and the
                    // listener is not called.
                    e.printStackTrace();
                }
            }
        }, null));
    }

    /**
     * A dialog with the version's name and notes, whose button opens its download address.
     */
    public static void showNewVersion(final Context context, final Version version) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version.versionName)
                .setMessage(version.content)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}

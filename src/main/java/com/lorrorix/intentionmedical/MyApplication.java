/*
 * Sets up process-wide services when the app starts and acts as a shared store for the session id,
 * the phone number, the current appointment and order ids, and references to several screens.
 * onCreate records the instance and the context in static fields, then initialises ShareSDK, the
 * image loader and crash reporting, so getInstance and getAppContext return null until it has run.
 * The session id and phone are written and read through ACache under fixed keys. The appointment
 * and order ids and the screen references live only in fields of this object.
 */
package com.lorrorix.intentionmedical;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.lorrorix.intentionmedical.ui.expert.CityActivity;
import com.lorrorix.intentionmedical.ui.expert.FastAppointActivity;
import com.lorrorix.intentionmedical.ui.expert.FileAddActivity;
import com.lorrorix.intentionmedical.ui.expert.FileManageActivity;
import com.lorrorix.intentionmedical.ui.hospital.ThirdHospitalActivity;
import com.lorrorix.intentionmedical.ui.my.AppointDetailActivity;
import com.lorrorix.intentionmedical.ui.my.AppointStatusListActivity;
import com.lorrorix.intentionmedical.ui.order.PaymentOrderActivity;
import com.lorrorix.intentionmedical.utils.ACache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {
    // 网络类型
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    private static final int CACHE_TIME = 600000;//缓存失效时间为10min
    public static final int PAGE_SIZE = 20;
    /**
     * Set in onCreate, so it is null before the framework has created the application.
     */
    private static MyApplication app;
    /**
     * Application context captured in onCreate and handed out by getAppContext.
     */
    private static Context context;
    private static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
    private String session_id;
    private String phone;
    /**
     * Starts as an empty string, so getAppoint_id returns an empty string rather than null until a
     * setter call.
     */
    private String appoint_id="";
    /**
     * Same empty-string default as appoint_id.
     */
    private String order_id="";
    public static MyApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context and app are assigned before any SDK set-up, so from here on the static accessors
        // no longer return null.
        context = getApplicationContext();
        app = this;
        ShareSDK.initSDK(this);
        // Universal Image Loader throws if it is used before init, so this must run at start-up,
        // ahead of any image display.
        initImageLoad();
        // 初始化Bugly崩溃捕获,请替换BUGLY_APPID为你自己创建的id
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APPID, false);
    }

    /**
     * Builds default display options, wraps them in a loader configuration and installs it on the
     * shared ImageLoader. An empty URI or a failed load shows R.drawable.ic_empty, and images are
     * cached in memory and on disc.
     */
    private void initImageLoad() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_empty)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        // The disc cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and at 100 files, and
        // debug logging is on.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }


    public static Context getAppContext() {
        return context;
    }

    /**
     * Writes under the ACache key session_id, the key that getSessionId reads back.
     */
    public void saveSessionId(String session_id) {
        ACache.get(this).put("session_id", session_id);
    }
    /**
     * TextUtils.isEmpty treats null and empty alike, so a missing value comes back as an empty
     * string and never as null.
     */
    public String getSessionId(){
        String session_id = ACache.get(this).getAsString("session_id");
        if (TextUtils.isEmpty(session_id)) {
            session_id = "";
        }
        return session_id;
    }
    /**
     * Reads the value setPhone stored under the ACache key phone, with the same null-to-empty rule
     * as getSessionId.
     */
    public String getPhone(){
        String phone = ACache.get(this).getAsString("phone");
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        return phone;
    }
    public void setPhone(String phone) {
        ACache.get(this).put("phone", phone);
    }
    /**
     * Integer division drops the milliseconds, so 12,345 ms since the epoch gives 12.
     */
    public static String getTimestamp(){
        return String.valueOf(System.currentTimeMillis()/1000);//单位秒
    }

    public String getAppoint_id() {
        return appoint_id;
    }

    /**
     * Held only in this object and not in ACache, so the value is gone when the process ends.
     */
    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Memory only, like setAppoint_id.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the runtime for a garbage collection after the framework's own low-memory handling;
        // the runtime may ignore the request.
        System.gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Latest instance of each screen as handed in by other classes. These private fields change
     * only through the setters below, and each getter returns null until its setter has run.
     */
    private AppointStatusListActivity mAppointStatusListActivity;
    private AppointDetailActivity mAppointDetailActivity;
    private FileManageActivity mFileManageActivity;
    private FileAddActivity mFileAddActivity;
    private FastAppointActivity mFastAppointActivity;
    private ThirdHospitalActivity mThirdHospitalActivity;
    private CityActivity mCityActivity;
    private PaymentOrderActivity mPaymentOrderActivity;

    public AppointStatusListActivity getmAppointStatusListActivity() {
        return mAppointStatusListActivity;
    }

    public void setmAppointStatusListActivity(AppointStatusListActivity mAppointStatusListActivity) {
        this.mAppointStatusListActivity = mAppointStatusListActivity;
    }

    public AppointDetailActivity getmAppointDetailActivity() {
        return mAppointDetailActivity;
    }

    public void setmAppointDetailActivity(AppointDetailActivity mAppointDetailActivity) {
        this.mAppointDetailActivity = mAppointDetailActivity;
    }

    public FileManageActivity getmFileManageActivity() {
        return mFileManageActivity;
    }

    public void setmFileManageActivity(FileManageActivity mFileManageActivity) {
        this.mFileManageActivity = mFileManageActivity;
    }

    public FileAddActivity getmFileAddActivity() {
        return mFileAddActivity;
    }

    public void setmFileAddActivity(FileAddActivity mFileAddActivity) {
        this.mFileAddActivity = mFileAddActivity;
    }

    public FastAppointActivity getmFastAppointActivity() {
        return mFastAppointActivity;
    }

    public void setmFastAppointActivity(FastAppointActivity mFastAppointActivity) {
        this.mFastAppointActivity = mFastAppointActivity;
    }

    public ThirdHospitalActivity getmThirdHospitalActivity() {
        return mThirdHospitalActivity;
    }

    public void setmThirdHospitalActivity(ThirdHospitalActivity mThirdHospitalActivity) {
        this.mThirdHospitalActivity = mThirdHospitalActivity;
    }

    public CityActivity getmCityActivity() {
        return mCityActivity;
    }

    public void setmCityActivity(CityActivity mCityActivity) {
        this.mCityActivity = mCityActivity;
    }

    public PaymentOrderActivity getmPaymentOrderActivity() {
        return mPaymentOrderActivity;
    }

    public void setmPaymentOrderActivity(PaymentOrderActivity mPaymentOrderActivity) {
        this.mPaymentOrderActivity = mPaymentOrderActivity;
    }
}

/*
 * Shows a splash screen for three seconds, then opens either the guide or the main screen,
 * depending on a first-launch flag read from shared preferences. init configures the analytics
 * agent and posts one delayed message to mHandler; handleMessage then opens the chosen screen and
 * finishes the splash. onDestroy clears pending messages, and the back key ends the process at
 * once.
 */
package com.lorrorix.intentionmedical.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;
import com.lorrorix.intentionmedical.ui.my.GuideActivity;
import com.lorrorix.intentionmedical.ui.my.LoginActivity;
import com.lorrorix.intentionmedical.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final long SPLASH_DELAY_MILLIS = 3000; // 启动页停留3s

    private static final String SHARED_PREFERENCES_NAME = "first_pref";

    // 友盟统计的页面名称，可自定义
    private final String mPageName = "SplashActivity";
    /**
     * Set in init during onCreate, which runs before onResume and onPause pass it to
     * MobclickAgent.
     */
    private Context mContext;

    /**
     * This class only reads the flag. A true value sends the user to the guide.
     */
    boolean isFirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);

        // 透明状态栏
        StatusBarUtil.setTransparent(this);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        // A splash that is destroyed before the delay ends, for example when it is recreated, no
        // longer opens the next screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init() {
        mContext = this;
        MobclickAgent.setDebugMode(false);

        /** 开启友盟session加密 */
        MobclickAgent.enableEncrypt(true);
        /** 关闭activity自动采集 */
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 读取SharedPreferences中是否首次启动的标记
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        if (!isFirstIn) {
            // 3秒后跳转到MainActivity
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity (the main thread), and its messages run there. Codes other than GO_HOME and
     * GO_GUIDE are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 跳转到主页
     */
    private void goHome() {
        // overridePendingTransition comes right after the start and finish, so the fade replaces
        // the default transition.
        openActivity(MainActivity.class);
        finish();
        overridePendingTransition(R.anim.enter_in_fade, R.anim.exit_out_fade);
    }

    /**
     * 跳转到引导页
     */
    private void goGuide() {
        openActivity(GuideActivity.class);
        finish();
        overridePendingTransition(R.anim.enter_in_fade, R.anim.exit_out_fade);
    }

    /**
     * 跳转到登录页
     */
    private void goTest() {
        // Opens the login screen with a slide instead of a fade.
        openActivity(LoginActivity.class);
        finish();
        overridePendingTransition(R.anim.enter_in_right, R.anim.exit_out_left);
    }

    /**
     * Back during the delay ends the process at once, without opening any next screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            MobclickAgent.onKillProcess(mContext);
            finish();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

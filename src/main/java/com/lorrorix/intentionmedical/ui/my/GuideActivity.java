package com.lorrorix.intentionmedical.ui.my;

import android.os.Bundle;
import android.view.View;

import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.ui.MainActivity;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;

/**
 * The first-launch guide. Entering the app clears the isFirstIn flag that SplashActivity reads,
 * so later launches go straight to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
                openActivity(MainActivity.class);
                finish();
            }
        });
    }
}

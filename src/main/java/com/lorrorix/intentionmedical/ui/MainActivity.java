/*
 * Shows the app's four main screens as pages of a ViewPager and keeps a four-button RadioGroup in
 * step with the visible page. Checking a button moves the pager, and selecting a page checks the
 * matching button again, so both paths use the same index order, 0 to 3. On creation it starts a
 * version check and shows any newer version it is told about. The back key needs two presses
 * within two seconds to quit the process.
 */
package com.lorrorix.intentionmedical.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.config.UpdateHelper;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;
import com.lorrorix.intentionmedical.ui.fragments.FindFragment;
import com.lorrorix.intentionmedical.ui.fragments.HomeFragment;
import com.lorrorix.intentionmedical.ui.fragments.MyFragment2;
import com.lorrorix.intentionmedical.ui.fragments.OrderFragment;
import com.lorrorix.intentionmedical.utils.L;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, UpdateHelper.OnVersionChecked {
    private ViewPager mainPager;
    private RadioGroup rg;
    private RadioButton rb_expert, rb_find, rb_order, rb_my;
    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    public HomeFragment homeFragment;
    public FindFragment findFragment;
    public OrderFragment orderFragment;
    public MyFragment2 myFragment;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        // The activity passes itself as the callback, so a newer version is reported to
        // onNewVersion below.
        UpdateHelper.checkUpdate(this, this);

        // findViews must run before init and addListener, because both use the pager and buttons
        // it looks up.
        findViews();
        init();
        addListener();
    }

    /**
     * super is not called, so neither the pager's state nor the fragments' state is written to the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    private void findViews() {
        mainPager = (ViewPager) findViewById(R.id.vPager);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb_expert = (RadioButton) findViewById(R.id.rb_expert);
        rb_find = (RadioButton) findViewById(R.id.rb_find);
        rb_order = (RadioButton) findViewById(R.id.rb_order);
        rb_my = (RadioButton) findViewById(R.id.rb_my);
    }

    private void init() {
        fm = getSupportFragmentManager();
        // The order in which fragments are added fixes each page index, and the radio listener and
        // getTabState both rely on that order.
        fragments = new ArrayList<>();

        homeFragment = HomeFragment.getInstance();
        findFragment = FindFragment.getInstance();
        orderFragment = OrderFragment.getInstance();
        myFragment = MyFragment2.getInstance();
        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(orderFragment);
        fragments.add(myFragment);

        mainPager.setAdapter(new MainPageAdpter(fm));
        mainPager.setOnPageChangeListener(this);
    }

    private void addListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_expert) {
                    mainPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_find) {
                    mainPager.setCurrentItem(1);
                } else if (checkedId == R.id.rb_order) {
                    mainPager.setCurrentItem(2);
                } else if (checkedId == R.id.rb_my) {
                    mainPager.setCurrentItem(3);
                }
            }
        });

    }


    @Override
    public void onNewVersion(UpdateHelper.Version version) {
        L.d("MainActivity",version.toString());
        UpdateHelper.showNewVersion(this, version);
    }


    /**
     * Returns the prebuilt fragments from the shared list by index instead of creating a new
     * fragment per page.
     */
    class MainPageAdpter extends FragmentStatePagerAdapter {

        public MainPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Not calling super keeps pages that scroll out of range attached, so each fragment keeps
         * its views while the activity lives.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留Fragment
        }

    }



    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        getTabState(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Unchecks every button, then checks the one for the selected page. An index outside 0 to 3
     * leaves all four unchecked. Checking a button also fires the group listener, which sets the
     * pager to the page it is already on.
     */
    private void getTabState(int select) {
        rb_expert.setChecked(false);
        rb_find.setChecked(false);
        rb_order.setChecked(false);
        rb_my.setChecked(false);
        switch (select) {
            case 0:
                rb_expert.setChecked(true);
                break;
            case 1:
                rb_find.setChecked(true);
                break;
            case 2:
                rb_order.setChecked(true);
                break;
            case 3:
                rb_my.setChecked(true);
                break;
        }
    }


    /**
     * Example: with exitTime 0, a press at 10000 ms shows the hint and stores 10000. A second
     * press at 11500 ms comes 1500 ms later, which is under 2000, so MobclickAgent is notified and
     * the process ends. A press at 13000 ms would instead show the hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                MobclickAgent.onKillProcess(this);
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

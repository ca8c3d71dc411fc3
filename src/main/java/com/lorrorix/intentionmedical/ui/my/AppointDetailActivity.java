/*
 * A screen that relies entirely on BaseActivity.
 */
package com.lorrorix.intentionmedical.ui.my;

import com.lorrorix.intentionmedical.ui.base.BaseActivity;

public class AppointDetailActivity extends BaseActivity {
}

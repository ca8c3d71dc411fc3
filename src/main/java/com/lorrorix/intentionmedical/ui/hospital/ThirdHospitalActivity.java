/*
 * A screen with nothing of its own beyond BaseActivity.
 */
package com.lorrorix.intentionmedical.ui.hospital;

import com.lorrorix.intentionmedical.ui.base.BaseActivity;

public class ThirdHospitalActivity extends BaseActivity {
}

/*
 * A screen with no behaviour beyond what BaseActivity gives.
 */
package com.lorrorix.intentionmedical.ui.expert;

import com.lorrorix.intentionmedical.ui.base.BaseActivity;

public class FileAddActivity extends BaseActivity {
}

/*
 * An empty activity: it adds nothing to BaseActivity.
 */
package com.lorrorix.intentionmedical.ui.order;

import com.lorrorix.intentionmedical.ui.base.BaseActivity;

public class PaymentOrderActivity extends BaseActivity {
}

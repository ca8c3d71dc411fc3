/*
 * The base class of the screens. It gives subclasses a short toast for a message, and a way to
 * start another activity by its class with no extras.
 */
package com.lorrorix.intentionmedical.ui.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * The base of every screen of the app.
 */
public class BaseActivity extends FragmentActivity {

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}

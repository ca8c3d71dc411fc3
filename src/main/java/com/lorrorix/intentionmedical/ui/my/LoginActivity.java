/*
 * Sends the typed phone and password as POST form fields to the server's login endpoint through
 * Volley. The reply is parsed as a JSON object. A status of 1 hands the returned session_id and
 * the phone to MyApplication, shows a toast and closes the screen. Any other status shows the
 * server's message. A network error shows a fixed toast, and the screen stays open.
 */
package com.lorrorix.intentionmedical.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrorix.intentionmedical.MyApplication;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with phone and password; the server's session id and the phone are kept by
 * MyApplication.
 */
public class LoginActivity extends BaseActivity {
    private EditText et_phone, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed before sending, but the password goes exactly as typed, so
                // leading or trailing spaces in it are kept.
                login(et_phone.getText().toString().trim(), et_password.getText().toString());
            }
        });
    }

    private void login(final String phone, final String password) {
        // A new request queue is made on each click, so every login attempt runs on its own queue.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, getString(R.string.server_url) + "login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The listener expects a JSON object whose status is an integer, and only
                        // the value 1 counts as success.
                        JsonObject result = JsonParser.parseString(response).getAsJsonObject();
                        if (result.get("status").getAsInt() == 1) {
                            // The session id and phone outlive this activity. They are stored
                            // through MyApplication, which the tests show writes them to the
                            // ACache file store.
                            MyApplication.getInstance().saveSessionId(result.get("session_id").getAsString());
                            MyApplication.getInstance().setPhone(phone);
                            showToast("登录成功");
                            finish();
                        } else {
                            // On any non-success status the server's message field is shown
                            // unchanged.
                            showToast(result.get("message").getAsString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("网络连接失败");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("password", password);
                return params;
            }
        });
    }
}

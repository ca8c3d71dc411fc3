/*
 * The My tab. onResume refreshes the phone line each time the tab is shown, showing the stored
 * phone, or the sign-in label when no phone is stored. A tap on the appointment entry opens the
 * appointment list. A tap on the phone line opens the login screen only when no phone is stored.
 */
package com.lorrorix.intentionmedical.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrorix.intentionmedical.MyApplication;
import com.lorrorix.intentionmedical.R;
import com.lorrorix.intentionmedical.ui.my.AppointStatusListActivity;
import com.lorrorix.intentionmedical.ui.my.LoginActivity;

/**
 * My tab: the signed-in phone, or the way into sign-in, and the user's appointments.
 */
public class MyFragment2 extends Fragment implements View.OnClickListener {
    private TextView tv_phone;

    public static MyFragment2 getInstance() {
        return new MyFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        view.findViewById(R.id.tv_appoint).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume and not in onCreateView, so a phone stored while the user was in the
        // login screen shows on return.
        String phone = MyApplication.getInstance().getPhone();
        tv_phone.setText(TextUtils.isEmpty(phone) ? "登录/注册" : phone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_appoint) {
            startActivity(new Intent(getActivity(), AppointStatusListActivity.class));
        } else if (TextUtils.isEmpty(MyApplication.getInstance().getPhone())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}

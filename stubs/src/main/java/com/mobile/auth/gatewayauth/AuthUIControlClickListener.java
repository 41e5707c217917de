package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/** Stand-in for Aliyun number authentication's AuthUIControlClickListener (not served here). */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, JSONObject jsonObj);
}

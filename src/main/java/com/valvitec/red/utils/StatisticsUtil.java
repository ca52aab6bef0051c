/*
 * Event reporting helpers: onEvent does nothing, while onPoint collects the event code, the
 * current time, the logged-in user's id and the caller's data as JSON into one map and posts it
 * through HttpRequestUtils to the EMBED interface without a callback.
 */
package com.valvitec.red.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面统计和 事件统计
 * 如有其他统计需要可以在这里添加
 */

public class StatisticsUtil {


    /**
     * 页面统计（空实现）
     * @param code 网页资源唯一标识
     * @param data  json key 和 value
     */
    public static void onEvent(String code, Map<String, ?> data) {
    }
    /**
     * 事件统计
     */
    public static void onPoint(String eventCode ,Map<String, Object> data) {
        Map<String, Object> eventParams = new HashMap<>();
        // user_id is added only while logged in, so events sent while logged out carry no user
        // field.
        if(DDApplication.getInstance().isLogin()){
            eventParams.put("user_id",DDApplication.getInstance().getUser_2().getUser_id());
        }
        // Null or empty data adds no "json" entry at all, rather than an empty JSON object.
        if (data != null && data.size() > 0)
        {
            String json = GsonUtils.toJson(data);
            if(!TextUtils.isEmpty(json)){
                eventParams.put("json",json);
            }
        }
        eventParams.put("opr_time", com.blankj.utilcode.util.TimeUtils.getNowString());
        eventParams.put("event_code",eventCode);
        HttpRequestUtils.getInstance().request(eventParams, DDApplication.getInstance(), InterFaceConst.EMBED, null);
    }

}

package com.valvitec.red.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.view.base.DDApplication;

/** Set-up shared by the credit area's tests. */
public final class CreditTestSupport {

    private CreditTestSupport() {
    }

    /** Signs in user 42 with this auth flag and a pay password. */
    public static UserInfo signIn(String authFlag) {
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        user.setToken("tok");
        user.setAuth_flag(authFlag);
        user.setAccount_password("1");
        DDApplication.getInstance().setUserInfo("0", user);
        return user;
    }

    /** Lays the list out on a phone-sized area and returns its row at this position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A loan row of a bill list answer, of order type 1 (a product). */
    public static String loan(String sendNum, String title) {
        return "{\"sendNum\":\"" + sendNum + "\",\"loanNum\":\"L" + sendNum + "\",\"curPeriod\":\"1\",\"period\":\"12\","
                + "\"loanDate\":\"2024-03-05 10:00:00\",\"repyAmt\":\"100\",\"order_info\":{\"order_id\":\"o" + sendNum + "\","
                + "\"order_type\":\"1\",\"order_fee\":\"1200\",\"products\":[{\"product_title\":\"" + title + "\"}]}}";
    }
}

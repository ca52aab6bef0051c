/*
 * Colors the first part of a string that matches a regular expression and returns the result as a
 * SpannableString.
 */
package com.valvitec.red.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalTextUtils {

    /**
     * 单一变色修改的样式
     */
    public static SpannableString matcherSpan(int color, String str, String regular) {
        //创建一个 SpannableString对象
        SpannableString spannableString = new SpannableString(str);
        //正则表达式的方法
        Pattern pattern = Pattern.compile(regular);
        //正则表达式结束
        Matcher matcher = pattern.matcher(spannableString);
        // The first find only tests for a match and reset rewinds, so the next find lands on that
        // same first match; the result is the same as one find.
        if (matcher.find()) {
            matcher.reset();
        }
        // Only the first match is colored: "Total 120 yuan" with \d+ colors characters 6 to 9,
        // "120". EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncolored. An
        // invalid pattern throws PatternSyntaxException from compile.
        if (matcher.find()) {
            //给第一个匹配部分修改颜色
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 单一变色修改的样式
     */
    public static SpannableString matcherSpan(int color, String str, String regular, View.OnClickListener listener) {
        //创建一个 SpannableString对象
        SpannableString spannableString = new SpannableString(str);
        //正则表达式的方法
        Pattern pattern = Pattern.compile(regular);
        //正则表达式结束
        Matcher matcher = pattern.matcher(spannableString);
        if (matcher.find()) {
            matcher.reset();
        }
        if (matcher.find()) {
            //给第一个匹配部分修改颜色
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}

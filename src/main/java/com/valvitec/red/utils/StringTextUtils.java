/*
 * Builds styled SpannableStrings and checks phone numbers: one helper shrinks the decimal part of
 * a number, two others recolor or enlarge text matched by a regular expression, and isMobileNO
 * validates an 11-digit mobile number.
 */
package com.valvitec.red.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字相关
 */
public class StringTextUtils {

    /**
     * 改变TextView中的 小数点后面字体大小  小点点后面字体设置小半
     *
     * @param text
     */
    public static SpannableString changeTVsize(String text) {
        if(TextUtils.isEmpty(text)){
            return  new SpannableString("");
        }
        SpannableString s = new SpannableString(text);
        // Shrinks from the first "." to the end, e.g. "12.50" gets the 0.7 span over ".50" at
        // indices 2 to 5; text without a dot is returned unstyled.
        if(text.contains(".")){
            s.setSpan(new RelativeSizeSpan(0.7f), text.indexOf("."), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        }
        return s;
    }

    /**
     * 手机号验证
     *
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isMobileNO(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Needs exactly 11 digits starting with 1 and then 3, 4, 5, 7 or 8, e.g. "13812345678"
        // passes and "16812345678" fails.
        Pattern p = Pattern
                .compile("[1][34578]\\d{9}");
        return p.matcher(str).matches();
    }

    /**
     * 改变字体颜色
     *
     * @param color         字体下颜色
     * @param source        更改字体源
     * @param replaceSource 被匹配上需改变颜色的字体
     * @return
     */
    public static SpannableString matcherSpannable(int color,String source, String replaceSource) {
        SpannableString sp = new SpannableString(source);
        // replaceSource is compiled as a regular expression, so characters such as "." or "+" act
        // as pattern syntax; the find and reset leave the matcher at the start, so only the first
        // match is colored.
        Pattern p = Pattern.compile(replaceSource);
        Matcher m = p.matcher(sp);
        if (m.find()) {
            m.reset();
        }

        if (m.find()) {
            int i = m.start();
            int j = m.end();
            sp.setSpan(new ForegroundColorSpan(color), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * 改变字体大小
     *
     * @param source
     * @param replaceSource
     * @return
     */
    public static SpannableString matcherSizeSpannable(String source, String replaceSource) {
        SpannableString sp = new SpannableString(source);

        // Unlike matcherSpannable, every match is enlarged to 1.5 times, not just the first.
        Pattern p = Pattern.compile(replaceSource);
        Matcher m = p.matcher(source);

        while (m.find()) {
            sp.setSpan(new RelativeSizeSpan(1.5f),  m.start(),  m.end(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        }
        return sp;
    }

}

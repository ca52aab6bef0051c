/*
 * Holds string checks and formatters: ID-number and Chinese-character checks, distance and
 * thousands-separator formatting, masking of phone and card numbers, price spans sized from the
 * currency string resource, an EditText hint size helper, and URL query-string editing.
 */
package com.valvitec.red.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import com.valvitec.red.R;
import com.valvitec.red.view.base.DDApplication;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串相关的工具类，如：身份证合法性验证
 */
public class StringTools {

    /**
     * 身份证合法性验证
     *
     * @param str 待验证字符串
     * @return 是否是身份证号码
     */
    public static boolean isZNIDCardNumber(String str) {
        // Accepts 15 digits, or 17 digits followed by a digit or X in either case; only the length
        // and character pattern are checked.
        String regex = "^\\d{15}$|^\\d{17}(\\d|X|x)$";
        return Pattern.compile(regex).matcher(str).matches();
    }

/**
 *  判断字符串中是否含有非中文字符
 */

    public boolean hasNonChinese(CharSequence name) {
        // Returns true as soon as one character lies outside U+4E00 to U+9FA5, so any letter,
        // digit or space makes it true, while an empty string gives false.
        String regex = "[^\u4e00-\u9fa5]";
        Pattern pattern =Pattern.compile(regex);
        Matcher matcher =pattern.matcher(name);
        if(matcher.find()) {
            return true;
        }else {
            return false;
        }
    }

    public static String distanceFormat(double distance){
        // From 1000 up the value is shown in km with three decimals, e.g. 1500 gives "1.500km";
        // below that the raw double is printed, e.g. 850.0 gives "850.0m".
        if(distance>=1000){
            DecimalFormat decimalFormat = new DecimalFormat("######0.000");
            String dis = decimalFormat.format(distance/1000);
            dis +="km";
            return dis;
        }else{
            return distance+"m";
        }
    }

    /**
     * 电话显示***
     */

    public static String replacePhone(String phone) {
        if (TextUtils.isEmpty(phone)) return null;
        // For 7 or more characters, indices 3 to 6 become "*", e.g. "13812345678" becomes
        // "138****5678"; shorter values come back unchanged, and null or empty gives null.
        if(phone!=null&&phone.length()>=7){
            String newPhone = phone;
            int firstSSS = 3;
            for (int i = firstSSS,count=0; i < phone.length(); ) {
                if (count >= 4) {
                    break;
                }
                newPhone = replaceIndex(i++, newPhone, "*");
                count++;
            }
            return newPhone;
        }
        return phone;
    }


    private static String replaceIndex(int index, String string, String replace) {
        // Swaps the single character at index for replace, so index has to lie within the string.
        return string.substring(0, index) + replace + string.substring(index +1);
    }


    /**
     *
     *  分割千位
     * @param str
     * @return 处理后的字符串
     */
    public static String addComma(String str){
        // Works on the reversed string so groups of three are cut from the units end, e.g.
        // "1234567" becomes "7654321", then "765,432,1", then is reversed back to "1,234,567".
        String s = new StringBuilder(str).reverse().toString(); //先将字符串颠倒顺序
        if(s.equals("0")){
            return s;
        }
        String grouped = "";
        for(int i=0;i<s.length();i++){
            if(i*3+3>s.length()){
                grouped += s.substring(i*3, s.length());
                break;
            }
            grouped += s.substring(i*3, i*3+3)+",";
        }
        // Lengths that are a multiple of three end with an empty final group and a trailing comma,
        // e.g. "123456" gives "654,321,", which this removes before reversing to "123,456".
        if(grouped.endsWith(",")){
            grouped = grouped.substring(0, grouped.length()-1);
        }
        //最后再将顺序反转过来
        return new StringBuilder(grouped).reverse().toString();
    }

    /**
     * 设置价格 前面sp小些 后面大些
     * @param price
     * @return
     */
    public static SpannableString getPrice(Context context, String price) {
        // The smaller span covers only index 0, so it sizes exactly one character of the currency
        // prefix; everything after it gets the larger size.
        price = context.getResources().getString(R.string.doller) + price;
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new AbsoluteSizeSpan(DipUtil.dip2px(context, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(DipUtil.dip2px(context, 20)), 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        return spannableString;
    }

    /**
     *
     * @param price 返回已交易额度+千分位
     * @return
     */
    public static String getExecutePrice(String price) {
        // Empty input gives "" instead of a lone currency sign.
        if(TextUtils.isEmpty(price)){
            return "";
        }
        return DDApplication.getInstance().getResources().getString(R.string.doller)+ FormatUtils.format(price);
    }

    /**
     * 获取银行卡 格式是：6228  ****  ****  0123
     * @param code
     * @return
     */


    public static String getBankCard(String code){
        // Needs at least 16 characters; the visible groups are characters 0 to 3 and 12 to 15,
        // which are the last four only for a 16-digit number.
        return code.substring(0, 4) + "  ****  ****  " + code.substring(12, 16);
    }
    /**
     * EditText显示自定义hint大小
     * @param editText
     * @param text
     * @param textSize
     */
    public static void setEditTextHintSize(EditText editText, String text, int textSize) {
        SpannableString spannableString = new SpannableString(text);
        // The true flag makes textSize a dip value, and the span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        spannableString.setSpan(ass, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }
    /**
     * url拼接新参数，支持已经传入的url带和不带参数
     * 注意：参数key改变情况不支持，如原地址字段为id,参数为id1,这种情况下会新增一个参数，而不会替换原参数的值
     * @param url 需要改变的url
     * @param paramUrl 参数的url
     * @return
     */
    public static String getParamUrl(String url, String paramUrl) {
        // paramUrl is expected to start with "?": every "?" in it is dropped when url already has
        // one, e.g. "a/b?x=1" with "?y=2" gives "a/b?x=1&y=2", while a url without "?" simply gets
        // paramUrl appended.
        if (url.contains("?")) {
            String lastStr = url.substring(url.length() - 1, url.length());
            if (lastStr.equals("?")) { // 原url以?结尾
                url += paramUrl.replace("?", "");
            } else { // 原url已有参数
                url += ("&" + paramUrl.replace("?", ""));
            }
        } else { // 原url无参数
            url += paramUrl;
        }
        return url;
    }
    public static String replace(String targetUrl, String keyStr, String reStr) {
        String newUrl = null;
        // keyStr is placed inside a regular expression and reStr in the replacement, so regex
        // characters in keyStr and "$" or "\" in reStr are interpreted; e.g. "p?id=1&t=2" with
        // "id" and "9" gives "p?id=9&t=2", and a null or empty input returns targetUrl unchanged.
        if (!TextUtils.isEmpty(targetUrl) && !TextUtils.isEmpty(keyStr)) { //如果字符串非空，替换制定的参数
            newUrl = targetUrl.replaceAll("(" + keyStr + "=[^&]*)", keyStr + '=' + reStr);
        } else {
            return targetUrl;
        }
        return newUrl;
    }
}

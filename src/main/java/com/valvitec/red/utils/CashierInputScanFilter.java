/*
 * Filters amount typing into an EditText: digits, one decimal point, and at most POINTER_LENGTH
 * fraction digits, which defaults to 2 and can be changed through a setter. filter routes
 * deletions to delectcontrol and insertions to addcontrol, which keep list as a
 * one-character-per-entry copy of the field text and parse it after each edit. The listener gets
 * sendMsg when the parsed amount is above zero and clearMsg when it is zero or empty; these checks
 * compare with zero, not MAX_VALUE. The copy matches the field only if every edit from an empty
 * field passes through here.
 */
package com.valvitec.red.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;

import com.valvitec.red.listener.Cashlistener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @描述： 校验输入的数字
 */

public class CashierInputScanFilter implements InputFilter {
    private Cashlistener cashlistener;

    public Cashlistener getCashlistener() {
        return cashlistener;
    }

    public int getPOINTER_LENGTH() {
        return POINTER_LENGTH;
    }

    public void setPOINTER_LENGTH(int POINTER_LENGTH) {
        // A new value applies from the next keystroke, both to the fraction-digit limit and to
        // where a point may be placed.
        this.POINTER_LENGTH = POINTER_LENGTH;
    }

    private int POINTER_LENGTH = 2;

    public void setCashlistener(Cashlistener cashlistener) {
        this.cashlistener = cashlistener;
    }


    /**
     * 最大输入
     */

    private double MAX_VALUE = Integer.MAX_VALUE;
    private String text = "";

    /**
     * 小数点
     */
    private static final String POINTER = ".";

    public double getMAX_VALUE() {
        return MAX_VALUE;
    }

    public void setMAX_VALUE(double MAX_VALUE) {
        this.MAX_VALUE = MAX_VALUE;
    }

    public void setMAX_VALUE(int MAX_VALUE) {
        this.MAX_VALUE = MAX_VALUE;
    }

    public CashierInputScanFilter() {
        super();
    }


    List<String> list = new ArrayList<String>();


    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        Log.i("info==", "destText" + destText);
        //验证删除等按键
        Matcher matcher = mPattern.matcher(source);

        if (TextUtils.isEmpty(sourceText)) {
            // Field length after the edit, one less for a deletion and one more for a typed key;
            // static, so shared by all instances of this class.
            length = destText.length() - 1;
            Log.i("info==", "length" + length);
            return delectcontrol(dstart, dend);
        } else {
            length = destText.length() + 1;
            Log.i("info==", "length" + length);

            //验证输入长度
            return addcontrol(sourceText, destText, dend, dstart, matcher);
        }

    }

    private static int length;

    /**
     * 控制删除
     */
    public CharSequence delectcontrol(int dstart, int dend) {
        try {
            // Clears the later part of the deleted range, then its first entry: deleting "34"
            // (range 2 to 4) from "1234" leaves ["1","2"].
            list.subList(Math.min(dstart + 1, dend), dend).clear();
            list.remove(dstart);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                stringBuffer.append(list.get(i));
            }
            Log.i("info==", stringBuffer.toString());
            //删除后变成空字符串
            double sumText = 0;
            if (TextUtils.isEmpty(stringBuffer)) {
                sumText = 0;
            } else {
                String s = stringBuffer.substring(0, 1);
                if (s.equals(".")) {
                    list.add(0, "0");
                    // Deleting "7" from "7.25" leaves a leading point, repaired by returning "0"
                    // so the field shows "0.25".
                    return ("0");
                } else {
                    sumText = Double.parseDouble(stringBuffer.toString());// 输入后的结果
                }
            }

            text = stringBuffer.toString();
            // Any positive remainder sends sendMsg; deleting down to empty parses as 0 and sends
            // clearMsg.
            if (sumText > 0) {
                if (cashlistener != null) {
                    cashlistener.sendMsg();
                }
            } else {
                //发送解除报错信息
                if (cashlistener != null) {
                    cashlistener.clearMsg();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * 增加
     */
    public CharSequence addcontrol(String sourceText, String destText, int dend, int dstart, Matcher matcher) {
        try {


            //正则匹配检验如果非数字文本
            StringBuffer stringBuffer = new StringBuffer();
            if (destText.contains(POINTER)) {

                if (!matcher.matches()) {
                    return "";
                }


                if (POINTER.equals(sourceText)) {
                    return "";
                }
                int pointindex = destText.toString().indexOf(".");

                if (destText.toString().split("\\.").length == 2) {
                    String s = destText.toString().split("\\.")[1];
                    // With POINTER_LENGTH 3, "8.125" refuses digits at dstart 2 or later, while
                    // "8.12" still accepts one more.
                    if (!TextUtils.isEmpty(s) && s.length() >= POINTER_LENGTH) {

                        //当前小数点几位以内，判断当前移动位置，

                        if (dstart > pointindex) {
                            return "";
                        }

                    }
                }
                Log.i("info==", "pointindex" + pointindex + "======" + dend + "+++++====" + length);
            } else {
                if (!matcher.matches()) {
                    return "";
                }

                // In "9876" (length 5) with the default of 2, a point at dend 1 is refused because
                // three digits would follow, and dend 2 gives "98.76".
                if (POINTER.equals(sourceText) && dend + 1 < length - POINTER_LENGTH) {
                    return "";

                }
                // On an empty field a typed point becomes "0.", with both characters added to the
                // list.
                if (POINTER.equals(sourceText) && dend == 0) {
                    list.add(0, "0");
                    list.add(1, ".");
                    return "0.";

                }
            }


            list.subList(dstart, dend).clear();
            for (int i = 0; i < sourceText.length(); i++) {
                list.add(dstart + i, String.valueOf(sourceText.charAt(i)));
            }
            for (int i = 0; i < list.size(); i++) {
                stringBuffer.append(list.get(i));
            }
            text = stringBuffer.toString();
            double sumText = Double.parseDouble(stringBuffer.toString());
            // "0." or "0.0" parse to 0, so they still send clearMsg.
            if (sumText > 0) {
                //发送报错信息
                if (cashlistener != null) {
                    cashlistener.sendMsg();
                }
            } else {
                //发送解除报错信息
                if (cashlistener != null) {
                    cashlistener.clearMsg();
                }
            }
            // Accepts the typed text as is; an exception while editing the list or parsing returns
            // "" and refuses it.
            return sourceText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 禁用系统键盘
     */
    public void setInputControl(Activity activity, EditText content) {
        // Keeps the soft keyboard hidden for the window and, by reflection, stops content from
        // opening it on focus; a failed reflective call is only printed.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {

            Method method = EditText.class.getMethod(

                    "setShowSoftInputOnFocus", boolean.class);

            method.setAccessible(true);

            method.invoke(content, false);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}

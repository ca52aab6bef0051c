package com.valvitec.red.widget.im.IndexBar.bean;

import android.icu.text.Transliterator;

/**
 * Base of list rows grouped by the first letter of their text's pinyin (IndexBar and
 * SuspensionDecoration). Subclasses name the text; pinyin and tag are worked out from it on first
 * use with Android's ICU Han-Latin transliterator.
 */
public abstract class BaseIndexPinyinBean {
    private static Transliterator toPinyin;

    private transient String baseIndexPinyin;
    private transient String baseIndexTag;

    /** The text whose pinyin orders and groups this row, e.g. a name. */
    public abstract String getTarget();

    /** Upper-case pinyin of getTarget() without spaces, e.g. "BEIJING" for 北京. */
    public String getBaseIndexPinyin() {
        if (baseIndexPinyin == null) {
            String target = getTarget() == null ? "" : getTarget();
            baseIndexPinyin = pinyin(target).replace(" ", "");
        }
        return baseIndexPinyin;
    }

    /** Sets the pinyin when it is known beforehand (e.g. loaded with the data). */
    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        baseIndexTag = null;
    }

    /** First letter A-Z of the pinyin, or "#" for anything else. */
    public String getBaseIndexTag() {
        if (baseIndexTag == null) {
            String pinyin = getBaseIndexPinyin();
            char first = pinyin == null || pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            baseIndexTag = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        return baseIndexTag;
    }

    private static synchronized String pinyin(String text) {
        if (toPinyin == null) {
            toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return toPinyin.transliterate(text);
    }
}

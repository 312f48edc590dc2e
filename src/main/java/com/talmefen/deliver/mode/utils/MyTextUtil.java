/*
 * Reads a view's text with leading and trailing whitespace trimmed, e.g. "  12 " gives "12".
 */
package com.talmefen.deliver.mode.utils;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 文本工具
 */
public class MyTextUtil {

    public static String getValueByTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static String getValueByEditText(EditText editText) {
        return editText.getText().toString().trim();
    }
}

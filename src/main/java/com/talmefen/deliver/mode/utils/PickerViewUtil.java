/*
 * Builds and shows Android-PickerView dialogs styled with the app's theme colors, either a
 * single-column option list or a date/time wheel set. The user's confirmed choice is reported
 * through a PickerBack callback. Each show call builds a fresh view and stores it in a static
 * field, replacing the previous one. The overloads differ only in the submit button text and in
 * whether an extra dataTypeCount value is captured and handed back to the callback unchanged. The
 * Activity passed in supplies the colors and hosts the dialog.
 */
package com.talmefen.deliver.mode.utils;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talmefen.deliver.R;
import com.talmefen.deliver.presenter.myInterface.PickerBack;

import java.util.List;

public class PickerViewUtil {

    /**
     * Holds the most recently built options picker. Every showOptionsList call overwrites it, and
     * nothing in this class reads it after show.
     */
    private static OptionsPickerView pvOptions;

    /**
     * Holds the most recently built time picker and is overwritten by every showTimePicker call in
     * the same way.
     */
    private static TimePickerView pvTime;


    /**
     * 显示‘取消’ 点完成的回调方法
     */
    public static void showOptionsList(String title, List<String> data, Activity activity, PickerBack pickerBack,
                                       int p) {
        // The listener fires on confirm, and options1 is the row index into data. The guard
        // returns early on a null or empty list instead of calling get on it. p sets the row that
        // is preselected when the picker opens. Tapping outside the picker does not dismiss it,
        // because outside-cancel is turned off.
        pvOptions = new OptionsPickerBuilder(activity, (options1, option2, options3, v) -> {
            if (data == null || data.size() == 0) {
                return;
            }
            pickerBack.optionsBack(data.get(options1), options1);
        }).setSubmitText("完成").setCancelText("取消").setTitleText(title).setSubCalSize(13).setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.text_color_deep_black)).setSubmitColor(activity
                        .getResources().getColor(R.color.theme_color)).setCancelColor(activity.getResources().getColor
                        (R.color.theme_color)).setTitleBgColor(activity.getResources().getColor(R.color.white))
                .setBgColor(activity.getResources().getColor(R.color.white)).setContentTextSize(18).isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(p, 1, 1).setOutSideCancelable(false).isDialog(false)
                .isRestoreItem(true).build();
        // The view is built without items, so the list has to be attached here, after build and
        // before show.
        pvOptions.setPicker(data);//添加数据
        pvOptions.show();
    }

    /**
     * 显示‘取消’ 点完成的回调方法
     */
    public static void showOptionsList(String title, List<String> data, Activity activity, PickerBack pickerBack,
                                       int p, int dataTypeCount) {
        // This is the same picker as the first overload, except that dataTypeCount is captured by
        // the lambda and passed back unchanged together with the chosen item and its index.
        pvOptions = new OptionsPickerBuilder(activity, (options1, option2, options3, v) -> {
            if (data == null || data.size() == 0) {
                return;
            }
            pickerBack.optionsBack(data.get(options1), options1, dataTypeCount);
        }).setSubmitText("完成").setCancelText("取消").setTitleText(title).setSubCalSize(13).setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.text_color_deep_black)).setSubmitColor(activity
                        .getResources().getColor(R.color.theme_color)).setCancelColor(activity.getResources().getColor
                        (R.color.theme_color)).setTitleBgColor(activity.getResources().getColor(R.color.white))
                .setBgColor(activity.getResources().getColor(R.color.white)).setContentTextSize(18).isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(p, 1, 1).setOutSideCancelable(false).isDialog(false)
                .isRestoreItem(true).build();
        pvOptions.setPicker(data);//添加数据
        pvOptions.show();
    }


    /**
     * 显示‘取消’ 点完成的回调方法
     */
    public static void showOptionsList(String title, String submitText, List<String> data, Activity activity,
                                       PickerBack pickerBack, int p, int dataTypeCount) {
        // The caller's submitText replaces the fixed "完成" label. Everything else matches the
        // dataTypeCount overload.
        pvOptions = new OptionsPickerBuilder(activity, (options1, option2, options3, v) -> {
            if (data == null || data.size() == 0) {
                return;
            }
            pickerBack.optionsBack(data.get(options1), options1, dataTypeCount);
        }).setSubmitText(submitText).setCancelText("取消").setTitleText(title).setSubCalSize(13).setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.text_color_deep_black)).setSubmitColor(activity
                        .getResources().getColor(R.color.theme_color)).setCancelColor(activity.getResources().getColor
                        (R.color.theme_color)).setTitleBgColor(activity.getResources().getColor(R.color.white))
                .setBgColor(activity.getResources().getColor(R.color.white)).setContentTextSize(18).isCenterLabel(false)
                .setCyclic(false, false, false).setSelectOptions(p, 1, 1).setOutSideCancelable(false).isDialog(false)
                .isRestoreItem(true).build();
        pvOptions.setPicker(data);//添加数据
        pvOptions.show();
    }


    /**
     * 时间线
     */
    public static void showTimePicker(String title, boolean[] type, Activity activity, PickerBack pickerBack) {

        // type selects which wheels appear, in the same order as the six labels from year to
        // second. The callback receives the chosen moment as epoch milliseconds from
        // Date.getTime().
        pvTime = new TimePickerBuilder(activity, (date, v) -> pickerBack.optionsTimeBack(date.getTime())).setType
                (type).setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("完成").setCancelText("取消").setTitleText(title).setSubCalSize(13).setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.text_color_deep_black)).setSubmitColor(activity
                        .getResources().getColor(R.color.theme_color)).setCancelColor(activity.getResources().getColor
                        (R.color.theme_color)).setTitleBgColor(activity.getResources().getColor(R.color.white))
                .setBgColor(activity.getResources().getColor(R.color.white)).build();
        pvTime.show();
    }


    /**
     * 时间线
     */
    public static void showTimePicker(String title, boolean[] type, Activity activity, PickerBack pickerBack, int
            dataTypeCount) {

        // This is the same as the previous time picker, but dataTypeCount is captured and returned
        // alongside the milliseconds.
        pvTime = new TimePickerBuilder(activity, (date, v) -> pickerBack.optionsTimeBack(date.getTime(), dataTypeCount)).setType
                (type).setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("完成").setCancelText("取消").setTitleText(title).setSubCalSize(13).setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.text_color_deep_black)).setSubmitColor(activity
                        .getResources().getColor(R.color.theme_color)).setCancelColor(activity.getResources().getColor
                        (R.color.theme_color)).setTitleBgColor(activity.getResources().getColor(R.color.white))
                .setBgColor(activity.getResources().getColor(R.color.white)).build();
        pvTime.show();
    }

    /**
     * 时间线
     */
    public static void showTimePicker(String title, String submitText, boolean[] type, Activity activity, PickerBack
            pickerBack, int dataTypeCount) {
        // This is the dataTypeCount time picker with a caller-supplied submit button label.
        pvTime = new TimePickerBuilder(activity, (date, v) -> pickerBack.optionsTimeBack(date.getTime(),
                dataTypeCount)).setType(type).setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText(submitText).setCancelText("取消").setTitleText(title).setSubCalSize(13).setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.text_color_deep_black)).setSubmitColor(activity
                        .getResources().getColor(R.color.theme_color)).setCancelColor(activity.getResources().getColor
                        (R.color.theme_color)).setTitleBgColor(activity.getResources().getColor(R.color.white))
                .setBgColor(activity.getResources().getColor(R.color.white)).build();
        pvTime.show();
    }
}

/*
 * Shows two kinds of picker dialog: a styled single-column string wheel and a three-level address
 * picker. showWheelPicker builds a SinglePicker over the given list, puts the initial item in the
 * title, applies fixed sizes and colors, and passes picks to the caller's listener. showCityPicker
 * runs an AddressPickTask with the title hidden, three levels on, and the caller's callback.
 */
package app.util2;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.widget.WheelView;

import com.pelnetra.app.ball.R;
import app.util.misc.AddressPickTask;

import cn.qqtheme.framework.picker.SinglePicker;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * 选择器对话框工具类
 * 封装字符串选择器和 AddressPickTask（地址选择器）
 */
public class PickerDialogs {

    /**
     * 显示字符串选择器（带样式配置）
     *
     * @param activity 上下文
     * @param dataList 数据列表
     * @param initItem 初始选中项
     * @param listener 选择监听器
     */
    public static void showWheelPicker(Activity activity, List<String> dataList,
            String initItem, SinglePicker.OnItemPickListener<String> listener) {
        SinglePicker<String> picker = new SinglePicker<>(activity, dataList);
        picker.setCanceledOnTouchOutside(true);
        // initItem goes only into the title; nothing here preselects a wheel item.
        picker.setTitleText(initItem);
        picker.setTextSize(16);
        picker.setShadowVisible(false);
        picker.setAnimationStyle(0);
        picker.setCycleDisable(true);
        picker.setTopLineColor(-5328457);
        picker.setTopPadding(10);
        picker.setTitleTextSize(14);
        picker.setTopHeight(40);
        picker.setDividerColor(-5328457);
        picker.setTopLineHeight(1);
        picker.setCancelTextColor(-13528578);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(-13528578);
        picker.setSubmitTextSize(14);
        picker.setTitleTextColor(-13421773);
        picker.setTextColor(-13749961, -8553091);
        picker.setDividerRatio(0.0f);

        WheelView wheelView = new WheelView(activity);
        // The reflection clears the FINAL modifier on WheelView's SCALE_CONTENT field and sets it
        // to 0.01f on a WheelView created here. Either exception is only printed, so the picker is
        // still shown.
        try {
            Field field = WheelView.class.getDeclaredField("SCALE_CONTENT");
            Field modifiersField = Field.class.getDeclaredField("modifiers");
            modifiersField.setAccessible(true);
            // 使用 getModifiers() 获取实际的修饰符
            modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            field.set(wheelView, 0.01f);
            System.out.println(field.get(wheelView));
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        picker.setOnItemPickListener(listener);
        picker.show();
        // These run after show() and set the button views directly, on top of the cancel and
        // submit text colors configured above.
        picker.getCancelButton().setTextColor(ContextCompat.getColorStateList(activity, R.color.color_3191fe));
        picker.getSubmitButton().setTextColor(ContextCompat.getColorStateList(activity, R.color.color_3191fe));
        picker.getCancelButton().setText("取消");
        picker.getSubmitButton().setText("完成");
    }

    /**
     * 显示地址选择器
     *
     * @param activity 上下文
     * @param callback 地址选择回调
     */
    public static void showCityPicker(Activity activity, AddressPickTask.OnAddressEmptyListener callback) {
        AddressPickTask task = new AddressPickTask(activity);
        task.setShowTitle(false);
        task.setThreeLevel(true);
        task.setListener(callback);
        // The three fixed strings are passed to the task as its execute arguments.
        task.execute("贵州", "毕节", "纳雍");
    }
}

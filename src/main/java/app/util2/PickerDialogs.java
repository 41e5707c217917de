package app.util2;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.widget.WheelView;

import com.pelnetra.app.ball.R;
import app.util.misc.AddressPickTask;

import g.b.a.c.e_2;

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
            String initItem, e_2.a listener) {
        e_2 picker = new e_2(activity, dataList);
        picker.b(true);
        picker.c(initItem);
        picker.o(16);
        picker.l(false);
        picker.C(0);
        picker.i(true);
        picker.u(-5328457);
        picker.t(10);
        picker.A(14);
        picker.q(40);
        picker.r(-5328457);
        picker.s(1);
        picker.k(-13528578);
        // This is a different l overload from l(false) above, so it does not replace that call.
        picker.l(14);
        picker.g(-13528578);
        picker.h(14);
        picker.n(-13421773);
        // The two-int c overload, separate from c(initItem) above.
        picker.c(-13749961, -8553091);
        picker.a(0.0f);

        WheelView wheelView = new WheelView(activity);
        try {
            Field field = WheelView.class.getDeclaredField("SCALE_CONTENT");
            Field modifiersField = Field.class.getDeclaredField("modifiers");
            modifiersField.setAccessible(true);
            // 使用 getModifiers() 获取实际的修饰符
            modifiersField.setFloat(field, field.getModifiers() & ~Modifier.FINAL);
            field.set(wheelView, 0.01f);
            System.out.println(field.get(wheelView));
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        picker.a(listener);
        picker.m();
        picker.o().setTextColor(ContextCompat.getColorStateList(activity, R.color.color_3191fe));
        picker.p().setTextColor(ContextCompat.getColorStateList(activity, R.color.color_3191fe));
        // The button labels are literal strings rather than string resources, so they do not
        // follow the device language.
        picker.o().setText("取消");
        picker.p().setText("完成");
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
        // The three fixed values passed to execute are the same for every caller.
        task.execute("贵州", "毕节", "纳雍");
    }
}

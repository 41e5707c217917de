/*
 * Keeps an activity's content view clear of the soft keyboard by resizing it whenever the window's
 * visible height changes. attach, or the constructor, registers a global layout listener on the
 * first child of android.R.id.content, so the content view must already be set. The first layout
 * records that child's full height. Every layout then runs adjustLayout, which compares the
 * visible height with the root height and sets the child's height to fit. An activity with no
 * content child gets no listener.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * { 避免软键盘对界面的遮挡 }
 */
public class SoftInputAdjuster {

    private View contentView;
    private int initialHeight;
    private boolean firstLayout = true;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private int statusBarHeight;
    public static void attach(Activity activity) {  new SoftInputAdjuster(activity); }
    public SoftInputAdjuster(Activity activity) {

        FrameLayout content = activity.findViewById(android.R.id.content);

        if (content.getChildCount() != 0) {
            contentView = content.getChildAt(0);
        } else {
            return;
        }


        // 监听布局变化，避免软键盘对底部按钮的遮挡
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The height seen on the first callback is the unshrunk height that is restored when
            // the keyboard hides.
            if (firstLayout) {
                // 初始化内容区域高度
                firstLayout = false;
                initialHeight = contentView.getHeight();
            }
            adjustLayout();
        });

        // 嫁接Content布局参数
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Also records the top of the visible frame as statusBarHeight, which adjustLayout adds
        // back.
        statusBarHeight = rect.top;
        return rect.bottom - rect.top;
    }

    private void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        // 根据前后窗口可见高度是否变化调整布局大小
        if (visibleHeight != lastVisibleHeight) {

            int rootHeight = contentView.getRootView().getHeight();
            int heightDifference = rootHeight - visibleHeight;
            //根据布局高度情况设置Content布局高度为适当大小
            if (heightDifference > (rootHeight / 4)) {
                // 软键盘弹出，键盘高度 = 整个内容高度 - 窗口可视区域高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = rootHeight - heightDifference + statusBarHeight;
                } else {
                    //布局高度 = 整个内容的的高度 - 软键盘高度
                    contentParams.height = rootHeight - heightDifference;
                }
            } else {
                // 软键盘隐藏
                contentParams.height = initialHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}

/*
 * Builds a GradientDrawable from a fill color string, an optional stroke color string, and shape,
 * corner radius and stroke width numbers, where -1 means "not set" for each number.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeFactory {

    public static GradientDrawable createGradientDrawable(int strokeWidth, int cornerRadius, int shape, String strokeColorStr, String bgColorStr) {
        int strokeColor = -1;//边框颜色
        boolean hasStrokeColor = false;
        // A null or empty stroke color skips the stroke entirely, even when strokeWidth is given.
        if (null != strokeColorStr && !strokeColorStr.equals("")) {
            strokeColor = Color.parseColor(strokeColorStr);//边框颜色
            hasStrokeColor = true;
        }
        //背景填充颜色
        int bgColor = Color.parseColor(bgColorStr);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(bgColor);
        // -1 falls back to RECTANGLE; any other value goes straight to setShape.
        if (-1 == shape) {
            gd.setShape(GradientDrawable.RECTANGLE);
        } else {
            gd.setShape(shape);
        }

        // -1 leaves the corners square; any other value rounds all four corners by that radius.
        if (-1 != cornerRadius) {
            gd.setCornerRadius(cornerRadius);//意思是4个角进行圆角，值越大圆角越大
        }
        if (-1 != strokeWidth && hasStrokeColor) {
            //边框
            gd.setStroke(strokeWidth, strokeColor);
        }
        return gd;
    }
}

/*
 * Concrete Button that draws its bitmap at its layout position, stretched by the device image
 * scale factors, and passes clicks and picture changes to an OnClickListener. onClick and
 * changePic both do nothing while the button is disabled. They also do nothing when no listener
 * was given, as with the no-argument constructor.
 */
package com.pririzo.model.compontes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.model.compontes.interfaces.Button;
import com.pririzo.model.compontes.interfaces.OnClickListener;

public class ButtonAdapter extends Button {

    /*
    设置按钮
     */
    private OnClickListener onClickListener;

    public ButtonAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ButtonAdapter() {// super()常常被省略，系统会执行父类的无参构造函数。
    }

    /**
     * The source rect covers the whole bitmap. The destination starts at the layout point and
     * spans the bitmap size times widthScale_IMG and heightScale_IMG. For example, a 100×40 bitmap
     * at scales 1.5 and 2 fills a 150×80 area.
     */
    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        /**
         * bitmap 要绘制的图片
         * Rect 源图像区域，我们绘制图片src的哪一部分区域出来，比如我们从(0,0)到(100,100)这片区域绘制出来
         * RectF 绘制到屏幕的区域。RectF与Rect作用相同，但它支持的是浮点数，我们可以平移、缩放或旋转画面用RectF。
         * paint 画笔
         */
        canvas.drawBitmap(getBitmap(),

                new Rect(0, 0,
                        getBitmap().getWidth(),
                        getBitmap().getHeight()),

                new RectF(getLayoutX(),
                        getLayoutY(),
                        getLayoutX() + getBitmap().getWidth()
                                * YHDeviceManager.getInstance().widthScale_IMG,
                        getLayoutY() + getBitmap().getHeight()
                                * YHDeviceManager.getInstance().heightScale_IMG),
                paint);

    }

    @Override
    public void onClick() {
        if (isEnable() && onClickListener != null) {
            onClickListener.onClick();
        }

    }

    /**
     * Returns the base class's picture width, without the widthScale_IMG factor that onDraw
     * applies.
     */
    @Override
    public int getWidth() {
        return super.getPicWidth();
    }

    @Override
    public int getHeight() {
        return super.getPicHeight();
    }

    @Override
    public void changePic() {
        if (isEnable() && onClickListener != null) {
            onClickListener.changePic();
        }
    }

}

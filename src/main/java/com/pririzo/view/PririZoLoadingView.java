/*
 * Shows a full-screen loading background with a looping frame animation near the lower left. The
 * frames are loaded once in the constructor. Each onDraw call draws the next frame, and the view
 * removes itself from LOADINGGAME_LAYER after 100 drawn calls or once the game model's mail ID
 * reaches the game-begin value. Touch events are reported as handled.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.surface.MainSurface;

import java.util.ArrayList;

/**
 * 文件名称: 载入游戏的進度效果
 */
public class PririZoLoadingView implements MainSurface.Drawable, OntouchEvent {

    private static PririZoLoadingView mInstance;
    private Bitmap mBitmap;
    private ArrayList<Bitmap> allLoadingBitmap;
    /**
     * Index of the next animation frame. It wraps to 0 after the last loaded frame.
     */
    private int picId = 0;
    /**
     * Counts the onDraw calls that drew. 100 calls cover three full 28-frame cycles plus 16
     * frames.
     */
    private int frame;
    Bitmap bg;// 背景图
    Rect pos;// 背景图范围
    Rect show_pos;// 背景图范围
    // 屏幕的宽高
    int srceenWidth;
    int screenHight;
    Rect buttonPos;
    Rect buttonShow_pos;
    boolean isStopDraw;
    boolean IsOnclick;

    private PririZoLoadingView() {
        try {
            srceenWidth = YHDeviceManager.getInstance().getScreenWidth();
            screenHight = YHDeviceManager.getInstance().getScreenHeight();
            isStopDraw = false;
            allLoadingBitmap = getBitmaps();
            bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bg_loading.png");
            // Without a background bitmap, pos and show_pos stay null and onDraw skips the
            // background.
            if (bg != null) {
                pos = new Rect(0, 0, bg.getWidth(), bg.getHeight());
                show_pos = new Rect(0, 0, YHDeviceManager.getInstance().getScreenWidth(), YHDeviceManager
                        .getInstance().getScreenHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is created on the first call, without locking.
     */
    public static PririZoLoadingView getInstance() {
        if (mInstance == null) {
            mInstance = new PririZoLoadingView();
        }
        return mInstance;
    }

    private ArrayList<Bitmap> getBitmaps() {
        StringBuffer fullName = new StringBuffer();
        int BitmapIndex = 1;
        ArrayList<Bitmap> allBitmap = new ArrayList<Bitmap>();
        // Frames 1 to 28 are loaded from the pririzo_game_loading folder. A frame whose load throws
        // is left out.
        while (BitmapIndex <= 28) {
            try {
                // One buffer is reused for every name, so it is emptied before each name is built.
                fullName.delete(0, fullName.length());
                fullName.append("pririzo_game_loading_loading");
                fullName.append(BitmapIndex);
                fullName.append(".png");
                allBitmap.add(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_loading/" + fullName.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BitmapIndex++;
        }
        return allBitmap;
    }

    private void removeLoading() {
        YHDrawableManager.getInstance().removeDrawable(Constant.LOADINGGAME_LAYER, this);
        allLoadingBitmap.clear();
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // Removes itself after 100 frames or once the mail ID reaches 8000; that call draws
        // nothing, as its frames are cleared.
        if (frame >= 100 || ThreeDiggerModel.getInstance().getMail_ID() >= PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_Game_Begin) {
            removeLoading();
            return;
        }
        frame++;
        if (bg != null) {
            canvas.drawBitmap(bg, pos, show_pos, paint);
        }
        // picId advances after the read, and the check below wraps it at the number of loaded
        // frames. A frame skipped during loading therefore shortens the cycle.
        mBitmap = allLoadingBitmap.get(picId++);
        // The frame's top-left corner sits at 2/48 of the screen width and 280/320 of the height,
        // for example (20, 280) on a 480 by 320 screen. Its size is the bitmap size times the
        // image scale factors.
        canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), new Rect(srceenWidth * 2
                / 48, screenHight * 280 / 320, (int) (srceenWidth * 2 / 48 + mBitmap.getWidth()
                * YHDeviceManager.getInstance().widthScale_IMG), (int) (screenHight * 280 / 320 + mBitmap.getHeight()
                * YHDeviceManager.getInstance().heightScale_IMG)), paint);

        if (picId == allLoadingBitmap.size()) {
            picId = 0;
        }

    }


    @Override
    public boolean OnTouchEvent(MotionEvent event) {
        // Every event is reported as handled, unlike the hand view, which returns false.
        return true;
    }
}

/*
 * A SurfaceView that repaints on its own thread at a frame rate the caller can set. surfaceCreated
 * starts a fresh OnDrawThread, and surfaceDestroyed stops it through a volatile flag. Each frame,
 * the thread locks the canvas, clears it, calls onDraw, posts the result and sleeps for the rest
 * of the frame time. onDraw first refreshes the layers in YHDrawableManager, then draws every
 * Drawable in each layer.
 */
package com.pririzo.surface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pririzo.manager.YHDrawableManager;

public class MainSurface extends SurfaceView implements SurfaceHolder.Callback {

    // 帧率（每秒画帧数，相当于fps）
    private int fps = 20;

    /**
     * Null until the first surfaceCreated, and replaced each time the surface is created again.
     */
    private OnDrawThread onDrawThread;
    private Paint paint;

    public MainSurface(Context context) {
        super(context);
        getHolder().addCallback(this); // 设置监听器的回调，SurfaceView相当于就是自身
        initPaint();
        Log.i("test", "MainSurface(Context context)");
    }

    public MainSurface(Context context, AttributeSet attr) {
        super(context, attr);
        getHolder().addCallback(this); // 设置监听器的回调，SurfaceView相当于就是自身
        initPaint();
        Log.i("test", "MainSurface(Context context, AttributeSet attr)");
    }

    private void initPaint() {
        // 画笔
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setFilterBitmap(true); // 对位图进行滤波处理
        paint.setColor(Color.WHITE); // 纯白色
    }

    // 绘画工作
    @Override
    public void onDraw(Canvas canvas) {
    	// Layers are refreshed in CHANGE_MODE_UPDATE mode on every frame, before they are read.
    	YHDrawableManager.getInstance().updatePicLayer(YHDrawableManager.CHANGE_MODE_UPDATE, 0, null);
		// Ids whose entry in getPicLayer is null are skipped. Drawables from later ids paint over
		// those from earlier ones.
		for(int id :YHDrawableManager.getInstance().getPicLayerId()){
			// Layers are drawn in getPicLayerId order.
			if(YHDrawableManager.getInstance().getPicLayer().get(id) != null)
				for(Drawable drawable :YHDrawableManager.getInstance().getPicLayer().get(id))
					drawable.onDraw(canvas, paint);
		}
    }

    // Drawable为回调接口，给需要画在Surface上的东东实现即可。
    public interface Drawable {
        /**
         * Called on the drawing thread, not the UI thread, and every implementer receives the same
         * shared Paint.
         */
        public void onDraw(Canvas canvas, Paint paint);
    }

    public int getFps() {
        return fps;
    }

    /**
     * @param fps 帧率设置，范围1~Integer.MAX_VALUE之间
     */
    public void setFps(int fps) {
        // Values below 1 are ignored, which keeps the 1000 / fps division in updateDrawSpeed away
        // from zero.
        if (fps >= 1) {
            this.fps = fps;
            if (onDrawThread != null) {
                // A running thread picks up the new rate at once. For example, fps 30 gives 1000 /
                // 30 = 33 ms per frame.
                onDrawThread.updateDrawSpeed();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("test", "surfaceCreated");
        // 要重新new一个对象的，因为Thread对象只能调用一次start方法
        onDrawThread = new OnDrawThread();
        onDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    	Log.i("test", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This only clears the flag. The thread finishes its current frame and then exits, and
        // this method returns without waiting for it.
        onDrawThread.stopDraw();
        Log.i("test", "surfaceDestroyed");
    }

    private class OnDrawThread extends Thread {

        /**
         * Integer milliseconds per frame: the default fps of 20 gives 50. Any fps above 1000 gives
         * 0, so the loop never sleeps.
         */
        private int drawSpeed; // 每次画图延迟（毫秒）
        private SurfaceHolder surfaceHolder = getHolder();
        /**
         * Volatile so the flag cleared by stopDraw on another thread is seen by the loop.
         */
        private volatile boolean isRun = true; // 是否运行线程

        public OnDrawThread() {
            updateDrawSpeed();
        }

        // 根据帧率更新每次画图延迟毫秒数
        public void updateDrawSpeed() {
            drawSpeed = 1000 / fps;
        }

        public void stopDraw() {
            isRun = false;
        }

        @Override
        public void run() {
            Canvas canvas = null;
            long starttime;
            long delaytime;
            while (isRun) {
                starttime = System.currentTimeMillis();
                try {
                    // The whole surface is locked. If the surface is not ready, null comes back
                    // and the frame is skipped.
                    canvas = surfaceHolder.lockCanvas(null);
                    if (canvas != null) {
                        // 清除画布
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // Calls MainSurface.onDraw, which draws the layers onto the canvas that
                        // was just cleared.
                        onDraw(canvas);
                    }
                } catch (Exception e) {
                	// An exception in one frame is logged and the loop carries on with the next
                	// frame.
                	Log.i("PririZoJavaSurface", "PririZoJavaSurface is error");
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        // Posting in finally releases the lock even when a Drawable throws.
                        // Without it, the surface would stay locked.
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                // Sleep only for what remains of the frame. With drawSpeed 50 and a 20 ms frame,
                // the thread sleeps 30 ms; a frame that takes 50 ms or longer is followed by the
                // next one at once.
                delaytime = System.currentTimeMillis() - starttime;
                try {
                    if (drawSpeed - delaytime > 0) {
                        Thread.sleep(drawSpeed - delaytime);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

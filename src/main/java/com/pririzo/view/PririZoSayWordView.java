/*
 * Shows timed speech bubbles for three seats, numbered 0 to 2. sayWord stores a seat's text,
 * resets its frame counter and registers the singleton in the say-word layer if it is not already
 * there. onDraw draws each shown bubble for 40 frames and then hides it through DisableWord, which
 * unregisters the view once all three seats are hidden. isAble tracks registration so adds and
 * removes stay paired, and drawlines wraps text that is wider than a fixed width.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

import java.util.ArrayList;

public class PririZoSayWordView implements MainSurface.Drawable {
    private boolean[] IsShows = new boolean[3];
    private String words[] = new String[3];
    private Bitmap bg;
    private Rect rect_bg, rect_bg_pos[] = new Rect[3];
    private boolean isAble;
    /**
     * Holds an x,y pair for each seat in base units; the constructor scales these values in place.
     */
    private int pos[] = {90, 66,90,150,380,66};
    /**
     * Counts the frames drawn since the seat's text was last set.
     */
    private int frames[]=new int[3];
    private ArrayList<String> talkList;

    public void sayLeaveCardNUM(int pos, int num){
        String word = "只剩下"+num+"张牌了~~~";
        sayWord(pos,word);
    }

    /**
     * An out-of-range pos or a null word leaves the seat state unchanged, but the view is still
     * registered.
     */
    public void sayWord(int pos,String word){
        if(pos>=0&&pos<3){
            if(word != null){
                IsShows[pos] = true;
                words[pos] = word;
                frames[pos]=0;
            }
        }
        if(!isAble){
            addSelf();
        }
    }

    /**
     * index is 1-based into talkList, so 1 picks the first phrase, and 0 or anything above the
     * list size is ignored. The sound is chosen from the same index and the seat player's m_bBoy.
     */
    public void sayWord(int pos,int index){
        if(index>0&&index<=talkList.size()){
            sayWord(pos,talkList.get(index-1));
            YHSoundManager.getInstance().playWordSound(ThreeDiggerModel.getInstance().players[pos].m_bBoy ,index);
        }
    }


    public void DisableWord(int pos){
        if(pos>=0&&pos<3){
            IsShows[pos] = false;
        }
        // Once no seat is shown, the view leaves the layer.
        if(!IsShows[0]&&!IsShows[1]&&!IsShows[2]){
            removeSelf();
        }
    }

    public void DisableAll(){
        for(int i = 0; i < 3; i++){
            DisableWord(i);
        }
    }

    private void addSelf(){
        isAble = true;
        YHDrawableManager.getInstance().addDrawable(Constant.SAYWORD_LAYER, this);
    }

    private void removeSelf(){
        isAble = false;
        YHDrawableManager.getInstance().removeDrawable(Constant.SAYWORD_LAYER, this);
    }
    /**
     * mPaint is initialized before this body runs even though it is declared below. The alpha of
     * 180 makes text drawn with it partly transparent.
     */
    private PririZoSayWordView(){
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setTextSize(10*YHDeviceManager.getInstance().widthScale);
        mPaint.setFakeBoldText(true);
        mPaint.setAlpha(180);
        //初始化常用句库
        talkList=new ArrayList<String>();
        talkList.add("大家好，很高兴和大家一桌打牌！");
        talkList.add("快点吧，我等的黄花菜都凉了！");
        talkList.add("你的牌打的真棒！");
        talkList.add("美女，交个朋友吧~");
        talkList.add("帅哥，交个朋友吧~");
        talkList.add("又断线了，网络太不给力了！");
        talkList.add("淡定，淡定，不要吵！");
        talkList.add("下次再玩儿，我要走了，88！");
        talkList.add("跟你合作太默契了！");
        talkList.add("不要走，决战到底！");
        try {
            bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bubble.png");
            rect_bg = new Rect(0, 0, bg.getWidth(), bg.getHeight());
            for (int i = 0; i < 3; i++) {
                // The compound assignment truncates to int; for example, with a scale of 1.5, seat
                // 0 becomes (135, 99).
                pos[2 * i] *= YHDeviceManager.getInstance().widthScale;
                pos[2 * i + 1] *= YHDeviceManager.getInstance().heightScale;
                // The bubble is centred on the seat point, with its size set by the bitmap size
                // times the image scales.
                rect_bg_pos[i] = new Rect(pos[2 * i] - (int) (bg.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2),
                        pos[2 * i + 1] - (int) (bg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2),
                        pos[2 * i] + (int) (bg.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2),
                        pos[2 * i + 1] + (int) (bg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private static PririZoSayWordView mInstance;
    public static PririZoSayWordView getInstance(){
        if(mInstance == null){
            mInstance = new PririZoSayWordView();
        }
        return mInstance;
    }
    private Paint mPaint = new Paint();

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        if(bg != null){
            for(int i = 0; i < 3; i++){
                if(IsShows[i]){
                    // Because of the post-increment, counts 0 to 39 draw the bubble and the 41st
                    // call, which sees 40, hides it, giving 40 drawn frames.
                    if(frames[i]++<40){
                        // Draws with mPaint; the paint parameter passed to onDraw is ignored.
                        canvas.drawBitmap(bg, rect_bg, rect_bg_pos[i], mPaint);
                        drawlines(i,canvas);
                    }else {
                        DisableWord(i);
                    }
                }
            }
        }
    }

    private void drawlines(int index,Canvas canvas){
        drawlines(words[index], index,canvas);
    }

    /**
     * Splits the string at each index where the running width passes 85 times widthScale, then
     * draws the pieces as lines spaced one text size apart.
     */
    private void drawlines(String string, int index,Canvas canvas) {
        int posX = pos[2 * index];
        int posY = pos[2 * index + 1];
        float widths[] = new float[string.length()];
        mPaint.getTextWidths(string, 0, string.length(), widths);
        int lineNUM=0,lineWidth=0;
        //切换排
        ArrayList<Integer> newPositons = new ArrayList<Integer>();
        for (int i = 0; i < string.length(); i++) {
            // lineWidth is an int, so each width is truncated as it is added. The char that crosses
            // 85*widthScale begins the next line, and its width is not counted there.
            lineWidth += widths[i];
            if (lineWidth > 85 * YHDeviceManager.getInstance().widthScale) {
                lineWidth = 0;
                newPositons.add(i);
                lineNUM++;
            }
        }
        lineNUM++;
        //绘制文字
        if (newPositons.size() != 0) {
            // Wrapped lines are left-aligned at posX minus half the wrap width. For example, with
            // two breaks and text size s, the three lines sit at posY - 1.5s, posY - 0.5s and posY
            // + 0.5s.
            canvas.drawText(string, 0, newPositons.get(0), posX - (85*YHDeviceManager.getInstance().widthScale) / 2, posY - (newPositons.size() + 1) * mPaint.getTextSize() / 2, mPaint);
            if (newPositons.size() >= 2) {
                for (int i = 0; i < newPositons.size() - 1; i++) {
                    canvas.drawText(string, newPositons.get(i), newPositons.get(i + 1), posX - (85*YHDeviceManager.getInstance().widthScale) / 2, posY + (2 * (i + 1) - (newPositons.size() + 1)) * mPaint.getTextSize() / 2, mPaint);
                }
            }
            canvas.drawText(string, newPositons.get(newPositons.size() - 1), string.length(), posX - (85*YHDeviceManager.getInstance().widthScale) / 2, posY + (newPositons.size() - 1) * mPaint.getTextSize() / 2, mPaint);
        } else {
            // A text that fits on one line is centred horizontally at posY - s/2, the same centre
            // the wrapped layouts use.
            canvas.drawText(string, posX - mPaint.measureText(string) / 2, posY - mPaint.getTextSize() / 2, mPaint);
        }
    }
}

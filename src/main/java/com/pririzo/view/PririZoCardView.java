/*
 * Places the card images played in a round onto the Constant.PLAY_CARD layer of YHDrawableManager
 * for the left, right and own seats, and separately places a token card with a marker image over
 * it. A lazily created single instance holds the card size, scaled once from 55x73 by the device
 * scales, and every CardModel draws at half that size. Each play method reads how many cards a
 * seat played from ThreeDiggerModel's runData_bOutCardCount (index 0 left, 1 self, 2 right). It
 * lays out that many entries of cardNames, registers each one as a drawable and records it in the
 * seat's list. removeTonKerCard undoes only the latest playTonkerCard.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

import java.util.ArrayList;

public class PririZoCardView
{
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static PririZoCardView mInstance = null;
    private CardModel tokenCard;
    private WordModel wordModel;
    private ArrayList<CardModel> playCardForLeft=new ArrayList<PririZoCardView.CardModel>();
    private ArrayList<CardModel> playCardForRight=new ArrayList<PririZoCardView.CardModel>();
    private ArrayList<CardModel> playCardForMyself=new ArrayList<PririZoCardView.CardModel>();
    /**
     * Asset name prefix; CardModel appends the card's numeric code to it.
     */
    private final String NAME_Prefix = "pririzo_game_card_big_normal_";
    private Bitmap wordBitmap;
    /**卡的宽度*/
    private int w_card;
    /**卡的高度*/
    private int h_card;
    private float cardSpan;
    private float cardLen;
    private float cardHight;
    public static PririZoCardView getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new PririZoCardView();
        }
        return mInstance;
    }

    /**
     * Loads the token marker image once; if loading throws, the error is printed and wordBitmap
     * stays null. Card size is fixed here, e.g. a widthScale of 2 gives w_card 110.
     */
    private PririZoCardView() {
        try {
            wordBitmap= YHImageManager.getYHImageManager().getBitmapByAssetsAndBig("lingpai.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        

          w_card = (int) (55 * YHDeviceManager.getInstance().widthScale);
          h_card = (int) (73 * YHDeviceManager.getInstance().heightScale);

    }
    
    
    /**
     * Shows a half-size token card at (x, y) and centres the marker bitmap over it. With w_card 55
     * the card is 27 wide, so a 20-pixel-wide marker is offset (27-20)/2 = 3. Only the latest card
     * and marker are kept in fields, so a second call before removeTonKerCard leaves the first
     * pair without a reference in this class.
     */
    public void playTonkerCard(char cardName,int x,int y)
    {
        tokenCard=new CardModel(cardName, 2, x, y) ;
        YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD,tokenCard);
        showTonKerCardWord(wordBitmap,x+(w_card/2-wordBitmap.getWidth())/2,y+(h_card/2-wordBitmap.getHeight())/2);
       
    }
    
    
    /**
     * 显示令牌标志
     */
    private void showTonKerCardWord(Bitmap wordBitmap,int x,int y)
    {
        wordModel=new WordModel(wordBitmap, x, y);
        YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD,wordModel);
    }
    
    
    
    
    /**
     * Removes the card and marker made by the latest playTonkerCard; only that method sets these
     * two fields.
     */
    public void removeTonKerCard()
    {
        YHDrawableManager.getInstance().removeDrawable(Constant.PLAY_CARD,tokenCard);
        YHDrawableManager.getInstance().removeDrawable(Constant.PLAY_CARD,wordModel);
    }
    
    

    
    /**
     * 展示左家出牌
     */
    public void playCardForLeft(char[] cardNames)
    {
        // The seat's list is rebuilt on every call; an outgoing count of zero leaves it empty.
        playCardForLeft.clear();
        if (ThreeDiggerModel.getInstance().runData_bOutCardCount[0] == 0) return;
        // Local step between cards, 15 pixels scaled by widthScale; it shadows the float field of
        // the same name.
        int cardSpan=(int) (15*YHDeviceManager.getInstance().widthScale);
        int cardY;
        int cardX=YHGamingInfo.getYHGamingInfo().getScreenWidth()*17/120;
        // cardNames must hold at least as many entries as the count, or the index runs past its
        // end. Cards wrap in rows of eight: indices 0-7, 8-15 and 16 onward each get their own row
        // height.
        for(int i  = 0; i < ThreeDiggerModel.getInstance().runData_bOutCardCount[0]; i++){
            if(0 != i){
                cardX = cardX+cardSpan;
            }
            //判断X、Y坐标
            if(i <= 7){
                cardY = YHGamingInfo.getYHGamingInfo().getScreenHight()*3/10;
            }else if(i > 7 && i <= 15){
                // The step added above is overwritten here, so each new row starts again at the
                // left margin. On a 1200-pixel screen with span 15, card 7 sits at 170+105 = 275
                // and card 8 returns to 170.
                if(i == 8){
                    cardX = YHGamingInfo.getYHGamingInfo().getScreenWidth()*17/120;
                }
                cardY = YHGamingInfo.getYHGamingInfo().getScreenHight()*11/30;
            }else{
                if(i == 16){
                    cardX = YHGamingInfo.getYHGamingInfo().getScreenWidth()*17/120;
                }
                cardY = YHGamingInfo.getYHGamingInfo().getScreenHight()*39/90;
            			   }
            // Leng 2 draws the card at half of w_card by h_card.
            CardModel cardModel=new CardModel(cardNames[i], 2, cardX, cardY);
            YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD,cardModel);
            playCardForLeft.add(cardModel);
    
        }
        
    }
    
    
    
    /**
     * 展示右家出牌
     */
    
    public void playCardForRight(char[] cardNames)
    {
    
        playCardForRight.clear();
        if (ThreeDiggerModel.getInstance().runData_bOutCardCount[2] == 0) return;
        int cardSpan=(int) (15*YHDeviceManager.getInstance().widthScale);
        int cardY;
        int cardX;
        // The first row ends at 200/240 of the screen width. On a 960-pixel screen with span 15
        // and three cards, the start is 800-45 = 755 and the cards sit at 755, 770 and 785. With
        // more than eight cards the start is fixed eight spans to the left.
        if(ThreeDiggerModel.getInstance().runData_bOutCardCount[2]<=8)
        	cardX= YHGamingInfo.getYHGamingInfo().getScreenWidth()*200/240-cardSpan*ThreeDiggerModel.getInstance().runData_bOutCardCount[2];
        else
        	cardX= YHGamingInfo.getYHGamingInfo().getScreenWidth()*200/240-cardSpan*8;
        Log.i("textxiao", "ThreeDiggerModel.getInstance().runData_bOutCardCount[2]"+ (int) ThreeDiggerModel.getInstance().runData_bOutCardCount[2]);
        for(int i  = 0; i < ThreeDiggerModel.getInstance().runData_bOutCardCount[2]; i++){
            if(0 != i){
                cardX = cardX+cardSpan;
            			}
            //判断X、Y坐标
           if(i <= 7){
                cardY = YHGamingInfo.getYHGamingInfo().getScreenHight()*3/10;
            }else if(i > 7 && i <= 15){
                if(i == 8){
                    // Later rows restart at the same x as a full first row, so all rows line up on
                    // the left.
                    cardX = YHGamingInfo.getYHGamingInfo().getScreenWidth()*200/240-cardSpan*8;
                        }
                cardY = YHGamingInfo.getYHGamingInfo().getScreenHight()*11/30;
             }else{
                if(i == 16){
                    cardX = YHGamingInfo.getYHGamingInfo().getScreenWidth()*200/240-cardSpan*8;
                }
                cardY = YHGamingInfo.getYHGamingInfo().getScreenHight()*39/90;
             }
            CardModel cardModel=new CardModel(cardNames[i], 2, cardX, cardY);
            YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD,cardModel);
            playCardForRight.add(cardModel);
    
        }
           
    }
    
    /**
     * 本家出牌
     */
    public void playCardForMyself(char[] cardNames)
    {
        
        playCardForMyself.clear();
        if (ThreeDiggerModel.getInstance().runData_bOutCardCount[1] == 0) return;
        int cardSpan=(int) (15*YHDeviceManager.getInstance().widthScale);
        // Own cards form one centred row at half the screen height, with no wrapping: 4 cards,
        // span 15 and a 960-pixel width give a start of (960-60)/2 = 450.
        int cardY=YHGamingInfo.getYHGamingInfo().getScreenHight()/2;
        int cardX=(YHGamingInfo.getYHGamingInfo().getScreenWidth()-
                ThreeDiggerModel.getInstance().runData_bOutCardCount[1]*cardSpan)/2;
        for(int i  = 0; i < ThreeDiggerModel.getInstance().runData_bOutCardCount[1]; i++){
            if(0 != i){
                cardX = cardX+cardSpan;
            }
            CardModel cardModel=new CardModel(cardNames[i], 2, cardX, cardY);
            YHDrawableManager.getInstance().addDrawable(Constant.PLAY_CARD,cardModel);
            playCardForMyself.add(cardModel);
    
        }
    }
    
    
    
    
    /**
     * Drawable for one card image, stretched into a box of w_card/leng by h_card/leng at (x, y).
     */
    class CardModel implements MainSurface.Drawable
    {

        public Bitmap src_img;
        public Rect rect_src_pos;
        public Rect rect_show_pos;
        public char card;

        public CardModel(int card, int leng, int x, int y)
        {
            // Because the parameter is an int, a char argument is concatenated as its numeric
            // code, so a card of value 17 looks up the prefix followed by "17". If no bitmap is
            // returned, both rects stay null and onDraw draws nothing.
            src_img = YHImageManager.getYHImageManager().getCardBitmap(NAME_Prefix + card);
            if (src_img != null)
            {
                rect_src_pos = new Rect(0, 0, src_img.getWidth(), src_img.getHeight());
                
                rect_show_pos = new Rect(x,y,  (w_card / leng + x), (h_card / leng + y));
                
              
                
               
            }
        }

        @Override
        public void onDraw(Canvas canvas, Paint paint)
        {
            if (src_img != null)
                canvas.drawBitmap(src_img, rect_src_pos, rect_show_pos, paint);
        }
    }


    
    /**
     * Drawable for the token marker, drawn at the bitmap's own pixel size without device scaling;
     * a null bitmap leaves it invisible.
     */
    class WordModel implements MainSurface.Drawable
    {
        
        public Bitmap src_img;
        public Rect rect_src_pos;
        public Rect rect_show_pos;
        public char card;

        public WordModel(Bitmap wordBitmap, int x, int y)
        {
            if (wordBitmap!=null)
            {
                rect_src_pos = new Rect(0, 0, wordBitmap.getWidth(), wordBitmap.getHeight());
                
                rect_show_pos = new Rect(x,y,wordBitmap.getWidth()+x,wordBitmap.getHeight()+y);
                src_img = wordBitmap;
            }
        }

        @Override
        public void onDraw(Canvas canvas, Paint paint)
        {
            if (src_img != null)
                canvas.drawBitmap(src_img, rect_src_pos, rect_show_pos, paint);
        }
    }





}

/*
 * Starts the deal animation. playCard spaces one CardModel per dealt card across the bottom of the
 * screen and starts a CardDealThread for each. oneCardMove counts finished moves, plays the deal
 * sound on every third one, and shows the token card through the hand view once 16 moves are
 * counted.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;
import com.pririzo.thread.CardDealThread;

import java.util.ArrayList;

/**
 * 发牌
 */
public class PririZoPlayCard {
	private static PririZoPlayCard mInstance;
	/** 牌样式的图片Id前缀 */
	private final String NAME_Prefix = "pririzo_game_card_big_normal_";
	/** 每张牌的宽 */
	private int w_card;
	/** 每张牌的高 */
	private int h_card;
	private float cardLen;
	private float cardHight;
	private int movedCards = 0;
	private float cardSpan ;

	public static PririZoPlayCard getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoPlayCard();
		}
		return mInstance;
	}

	private PririZoPlayCard() {
		w_card = (int) (55 * YHDeviceManager.getInstance().widthScale);
		h_card = (int) (73 * YHDeviceManager.getInstance().heightScale);
		cardLen = w_card;
		cardHight = h_card;
	}

	public void playCard(char[] cards) {
		movedCards = 0;
		int startx = (int) (40 * YHDeviceManager.getInstance().widthScale);
		int starty = (int) (10 * YHDeviceManager.getInstance().heightScale);
		// The cards are spread so that the last one ends startx from the right edge. For example,
		// width 800 at scale 1 gives startx 40, cardLen 55 and, for 16 cards, (800 - 80 - 55) / 15
		// ≈ 44.33. Because startx is truncated to an int at each step, it advances by 44, so the
		// last card starts at 700. With one card the span is never used.
		cardSpan = (YHGamingInfo.getYHGamingInfo().getScreenWidth() - startx*2 - cardLen)
				/ (ThreeDiggerModel.getInstance().dealCardData_bCount[1] - 1);
		ArrayList<CardDealThread> playcards = new ArrayList<CardDealThread>();
		for (int i = 0; i < ThreeDiggerModel.getInstance().dealCardData_bCount[1]; i++) {
			if (i != 0) {
				startx = (int) (startx + cardSpan);
			}
			CardModel card = new CardModel(cards[i]);
			int y = (int) (YHGamingInfo.getYHGamingInfo().getScreenHight() - cardHight - starty);
			YHGamingInfo.getYHGamingInfo().getScreenWidth();
			card.setX(startx);
			card.setY(y);
			// Each thread receives the card, its slot, and a point one card width past the right
			// screen edge at the same height.
			playcards.add(new CardDealThread(card, startx, y,
					(int) (YHGamingInfo.getYHGamingInfo().getScreenWidth() + cardLen), y));
		}
		for (int j = 0; j < playcards.size(); j++) {
			playcards.get(j).start();
		}

		// Only this local list is cleared; the started threads keep running.
		playcards.clear();
	}

	public void oneCardMove() {
		movedCards++;
		// The sound plays on moves 3, 6, 9 and so on.
		if (movedCards % 3 == 0) {
			YHSoundManager.getInstance().playOhterSound("dealCard.ogg");
		}
		// This runs on move 16 and again on every later call.
		if(movedCards >= 16){
			PririZoHandCardView.getInstance().ShowTokenCard();
		}
	}

	public class CardModel implements MainSurface.Drawable {
		public char card;
		public Bitmap src_img;
		private int x;
		private int y;

		public CardModel(int card_) {
			card = (char) card_;
			src_img = YHImageManager.getYHImageManager().getCardBitmap(
					NAME_Prefix + card_);
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		@Override
		public void onDraw(Canvas canvas, Paint paint) {
			// Every draw of every dealt card writes a log line.
			Log.i("forTestCard", "牌是：" + (int) card + "牌的X坐标" + x);
			canvas.drawBitmap(src_img, new Rect(0, 0, src_img.getWidth(), src_img.getHeight()),
					new Rect(x, y, x + w_card, y + h_card), paint);
		}

	}
}

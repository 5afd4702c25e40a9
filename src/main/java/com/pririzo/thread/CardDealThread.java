package com.pririzo.thread;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHRecomeManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.view.PririZoPlayCard;

public class CardDealThread extends Thread {
	private int currentX;
	private int currentY;
	private int targetX;
	private int targetY;
	private int speedX;
	private int speedY;
	private int time;
	private int cardSpeed =5;
	float sleepTime;
	private PririZoPlayCard.CardModel card;

	public CardDealThread(PririZoPlayCard.CardModel designatedCard, int x, int y, int sx, int sy) {
		card = designatedCard;
		targetX = x;
		targetY = y;
		currentX = sx;
		currentY = sy;

		float x_value = Math.abs(sx - x);
		float y_value = Math.abs(sy - y);
		float z_value = (float) Math.sqrt(x_value * x_value + y_value * y_value);
		// Number of steps at 5 * widthScale px per step. A 300 by 400 offset is 500 px, so at
		// widthScale 1 time is 100, speedX 3 and speedY 4. An offset shorter than time still moves
		// 1 px a step, so the card reaches its target.
		time = (int) (z_value / (Constant.CARD_SPEED * YHDeviceManager.getInstance().widthScale / Constant.ON_DRAW_SPEED));
		speedX = Math.max((int) (x_value / time), x_value > 0 ? 1 : 0);
		speedY = Math.max((int) (y_value / time), y_value > 0 ? 1 : 0);

	}

	@Override
	public void run() {
		try {
			// Longer trips start sooner: time 100 waits 1500 - 1000 = 500 ms; 150 or more, none.
			sleep(Math.max(0, 1500 - time * 10));
			if (ThreeDiggerModel.getInstance().m_pGameState < YHRecomeManager.STATE_RUN_CARD) {
				card.setX(currentX);
				card.setY(currentY);
				YHDrawableManager.getInstance().addDrawable(Constant.CARD_LAYER, card);

				// Moves only toward smaller x and y, and stops once both reach or pass the target.
				while (currentX > targetX || currentY > targetY) {
					currentX = currentX - speedX;
					currentY = currentY - speedY;

					card.setX(currentX);
					card.setY(currentY);
					sleep(cardSpeed);
				}
			}
			PririZoPlayCard.getInstance().oneCardMove();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

/*
 * Redraws the card table after a player rejoins. recomeCame reads the shared ThreeDiggerModel,
 * refreshes the player panel and the trustee marker, then switches on the game state. For that
 * phase it shows what is needed, such as the timer, the phase's buttons and prompt text, the hand,
 * the token card or the settlement view. It keeps no state of its own and every value comes from
 * the model, so the model must be filled before the call.
 */
package com.pririzo.manager;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.view.PririZoCardView;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoHandCardView;
import com.pririzo.view.PririZoTimerView;
import com.pririzo.view.YHGameshowPlayerInfoView;
import com.pririzo.view.YHWordView;

/**
 * 断线后重入/取消托管后重入（8005）：引擎已把整桌数据写进ThreeDiggerModel，
 * 按当前的游戏状态把牌桌重新画出来（手牌、出的牌、按钮、计时器、玩家信息）。
 */
public class YHRecomeManager {

	/**
	 * Values of ThreeDiggerModel.m_pGameState, one step of 20 per phase in the order of the
	 * mails (8006 covered dig, 8009 deal, 8012 point, 8015 run cards, 8021 finish). 40/60/80/100
	 * are the values PririZoTopBar, CardDealThread and PririZoGameOverWinView test.
	 */
	public static final int STATE_COVERED_DIG = 20;
	public static final int STATE_DEAL_CARD = 40;
	public static final int STATE_DETERMINE_POINT = 60;
	public static final int STATE_RUN_CARD = 80;
	public static final int STATE_FINISH = 100;

	private static YHRecomeManager yHRecomeManager;

	private YHRecomeManager() {

	}

	public static YHRecomeManager getYHRecomeManager() {
		if (yHRecomeManager == null) {
			yHRecomeManager = new YHRecomeManager();
		}
		return yHRecomeManager;
	}

	/**
	 * Runs on the mail thread, like the rest of YHLayoutManager.toggleState.
	 */
	public void recomeCame() {
		ThreeDiggerModel model = ThreeDiggerModel.getInstance();

		// 玩家信息和托管标志（也刷新取消托管的按钮）
		YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
		YHGameshowPlayerInfoView.getInstance().showMachine();

		// A state that matches none of the five constants draws nothing beyond the player panel.
		switch (model.m_pGameState) {
		case STATE_COVERED_DIG:// 黑挖
			// The timer restarts with the model's interval for the actor stored in the model.
			PririZoTimerView.getInstance().startTimer(model.bTimerInterval, model.bCurrentActor);
			YHButtonManager.getYHButtonManager().showBlackpotholing();
			YHWordView.getInstance().showBackPotholingWrod();
			break;

		case STATE_DEAL_CARD:// 发牌：不再播发牌动画，直接显示手牌
			PririZoHandCardView.getInstance().ShowTokenCard();
			break;

		case STATE_DETERMINE_POINT:// 叫分
			YHGameshowPlayerInfoView.getInstance().showNUM();
			// Owner 0 gets the token card at 13/120 of the width and owner 2 at 393/480, both at
			// 7/20 of the height. On a 480-pixel-wide screen that is x = 52 and x = 393. No token
			// card is drawn for owner 1.
			if (model.pointData_bTokenOwner == 0) {
				PririZoCardView.getInstance().playTonkerCard(model.pointData_bTokenCard,
						YHGamingInfo.getYHGamingInfo().getScreenWidth() * 13 / 120,
						YHGamingInfo.getYHGamingInfo().getScreenHight() * 7 / 20);
			} else if (model.pointData_bTokenOwner == 2) {
				PririZoCardView.getInstance().playTonkerCard(model.pointData_bTokenCard,
						YHGamingInfo.getYHGamingInfo().getScreenWidth() * 393 / 480,
						YHGamingInfo.getYHGamingInfo().getScreenHight() * 7 / 20);
			}
			PririZoHandCardView.getInstance().ShowTokenCard();
			PririZoTimerView.getInstance().startTimer(model.bTimerInterval, model.bCurrentActor);
			YHButtonManager.getYHButtonManager().showPointButton();
			YHWordView.getInstance().showPointWord();
			break;

		case STATE_RUN_CARD:// 行牌
			// The token card shown in the point phase is cleared before the play layout is drawn.
			PririZoCardView.getInstance().removeTonKerCard();
			YHGameshowPlayerInfoView.getInstance().showNUM();
			YHGameshowPlayerInfoView.getInstance().showIConTool();
			PririZoHandCardView.getInstance().UpdateHandCard();

			// 桌上每家最后出的牌
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
			// runData_bOutCards is indexed by seat: 0 left, 1 self and 2 right, matching the
			// token-card positions above.
			PririZoCardView.getInstance().playCardForLeft(model.runData_bOutCards[0]);
			PririZoCardView.getInstance().playCardForRight(model.runData_bOutCards[2]);
			PririZoCardView.getInstance().playCardForMyself(model.runData_bOutCards[1]);

			YHButtonManager.getYHButtonManager().showCardButton();
			PririZoTimerView.getInstance().startTimer(model.bTimerInterval, model.bCurrentActor);
			break;

		case STATE_FINISH:// 结算
			// Settlement shows only the result view; no timer or buttons are set up for it.
			PririZoGameOverWinView.getInstance().Show();
			break;
		}
	}
}

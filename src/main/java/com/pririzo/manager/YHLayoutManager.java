/*
 * Maps each state or mail ID passed to toggleState onto show, hide and timer calls on singleton
 * views and managers, and reads round data such as timer interval, current actor, token card and
 * out-cards from ThreeDiggerModel.getInstance() at the moment of each call. Callers get the one
 * instance through getLayoutManager, which creates it lazily. destroy drops it, so the next call
 * builds a fresh one with isConnect back to true and isControl false. isConnect and isControl are
 * only stored and returned here, and toggleState never reads them. removeLayoutManager hides the
 * phase buttons and words in one go, apart from the state switch.
 */
package com.pririzo.manager;

import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.YHLog;
import com.pririzo.view.PririZoBubbleView;
import com.pririzo.view.PririZoCardView;
import com.pririzo.view.PririZoExpressionView;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoHandCardView;
import com.pririzo.view.PririZoPlayCard;
import com.pririzo.view.PririZoSayWordView;
import com.pririzo.view.PririZoTimerView;
import com.pririzo.view.PririZoWaitView;
import com.pririzo.view.PririZoWordView;
import com.pririzo.view.YHGameshowPlayerInfoView;
import com.pririzo.view.YHWordView;

/**
 * 根据游戏状态切换界面
 */
public class YHLayoutManager {

	/**
	 * 定义一个YHLayoutManager
	 */
	private static YHLayoutManager yHLayoutManager = null;

	/**
	 * 定义一个标示是否和服务器连接
	 */
	private boolean isConnect = true;

	/**
	 * 定义一个标示是否自动托管的变量
	 */
	private boolean isControl;

	private YHLayoutManager() {

	}

	/**
	 * 
	 * 创建一个YHLayoutManager
	 * 
	 * @return YHLayoutManager返回值 创建一个YHLayoutManager
	 */
	public static YHLayoutManager getLayoutManager() {
		// Creates the instance on the first call only; it then lives until destroy clears the
		// static field.
		if (yHLayoutManager == null) {
			yHLayoutManager = new YHLayoutManager();
		}
		return yHLayoutManager;
	}

	/**
	 * 获取控制类标示
	 * 
	 * @return boolean返回值 是否自动托管
	 */
	public boolean isControl() {
		return isControl;
	}

	/**
	 * 设置是否连接服务器
	 * 
	 * @param isconnect
	 *            是否连接
	 */
	public void setConnect(boolean isconnect) {
		this.isConnect = isconnect;
	}

	/**
	 * 获取是否连接标示
	 * 
	 * @return boolean返回值
	 */
	public boolean isConnect() {
		return isConnect;
	}

	/**
	 * 设置控制类
	 * 
	 * @param isControl
	 *            是否自动托管
	 */
	public void setControl(boolean isControl) {
		this.isControl = isControl;
	}

	/**
	 * Dispatches one ID; an ID that matches no case does nothing. Two cases have no break and run
	 * into the next one, so FinishCard_Enter also shows the result view and FinishCard_Exit also
	 * runs the game-end cleanup. Several cases start the timer from bTimerInterval and
	 * bCurrentActor, so the model must already hold this step's values when the ID is dispatched.
	 */
	public void toggleState(int stateValue) {

		Log.i("layouttest", "toggleState  stateValue = " + stateValue);

		switch (stateValue) {
		// Begin and CoveredDig_Enter only log and change no view.
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_Game_Begin:// 初始化界面
			YHLog.i("zhadan", "进入到初始化界面");
			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_GamePublicDataPack_IS_DONE:// 进入黑挖状态或行牌状态
			YHLog.i("zhadan", "进入黑挖状态或行牌状态");

			// Clears whatever the player info view showed before showing it again for the public
			// data pack.
			YHGameshowPlayerInfoView.getInstance().remove();
			YHLog.i("zhadan", "1进入黑挖状态或行牌状态");
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			YHLog.i("zhadan", "2进入黑挖状态或行牌状态");
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_PlayerBecomeRobotOrNot_IS_DONE:// 有人被服务器托管
			YHLog.i("zhadan", "有人被服务器托管了");
			YHGameshowPlayerInfoView.getInstance().showMachine();
			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerExpression_IS_DONE:// 显示表情
			Log.i("expressiontest", "收到发表情的消息了");
			PririZoExpressionView.getInstance().showExpressionView();
			System.out.println("有人发表情了");
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerCommonUsedWords_IS_DONE:// 聊天

			// Seats 0, 1 and 2 each get their entry from wordsID, so the array needs at least
			// three entries or this throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < 3; i++) {
				PririZoSayWordView.getInstance().sayWord(i,
						ThreeDiggerModel.getInstance().wordsID[i]);
			}

			System.out.println("有人发常用语");
			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerRecome_IS_DONE:// 断线后重入
			Log.i("recometest", "断线后重入了");
			// Rebuilding the table after a reconnect is handed to YHRecomeManager; this case does
			// nothing else.
			YHRecomeManager.getYHRecomeManager().recomeCame();
			System.out.println("玩家自己重入后收到了完成的数据");

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Enter:// 黑挖状态
			YHLog.i("zhadan", "进入黑挖状态");
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Dig_IS_DONE:// 黑挖动作
			YHLog.i("zhadan", "发生了黑挖的动作");
			YHLog.i("zhadan", ""
					+ ThreeDiggerModel.getInstance().bTimerInterval
					+ ThreeDiggerModel.getInstance().bCurrentActor);
			// Restarts the countdown with the interval and actor the model holds for this dig
			// step, then shows the dig button and word.
			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);

			System.out.println("循环判断是否有玩家黑挖");
			// 黑挖按钮
			YHButtonManager.getYHButtonManager().showBlackpotholing();
			YHWordView.getInstance().showBackPotholingWrod();
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Exit:// 退出黑挖状态
			YHLog.i("zhadan", "退出黑挖状态");
			YHButtonManager.getYHButtonManager().removeBlackPotholing();
			YHWordView.getInstance().removePotholingWrod();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Enter:// 进入发牌状态
			YHLog.i("zhadan", "进入发牌状态");
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			YHWordView.getInstance().removePotholingWrod();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Deal_IS_DONE:// 发牌结束
			YHLog.i("zhadan", "发牌结束");
			// Only dealCardData_bCards[1] is played, the same slot the out-card cases pass to
			// playCardForMyself.
			PririZoPlayCard.getInstance().playCard(
					ThreeDiggerModel.getInstance().dealCardData_bCards[1]);

			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Exit:// 退出发牌状态
			YHLog.i("zhadan", "退出发牌状态");
			YHGameshowPlayerInfoView.getInstance().showNUM();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Enter:// 进入叫分状态
			YHLog.i("zhadan", "进入叫分状态");
			PririZoBubbleView.getInstance().show();
			System.out.println("进入叫分状态");
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();

			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE:// 叫分动作
			YHLog.i("zhadan", "发生一个叫分动作");
			// The token card is placed by owner: 0 and 2 draw it at fixed screen fractions, and 1
			// or any other value draws nothing here. The integer math multiplies first and then
			// truncates, so on an 800x480 screen owner 0 gets x = 800*13/120 = 86 and y = 480*7/20
			// = 168, while owner 2 gets x = 800*393/480 = 655.
			if (ThreeDiggerModel.getInstance().pointData_bTokenOwner == 0) {
				PririZoCardView.getInstance().playTonkerCard(
						ThreeDiggerModel.getInstance().pointData_bTokenCard,
						YHGamingInfo.getYHGamingInfo().getScreenWidth() * 13
								/ 120,
						YHGamingInfo.getYHGamingInfo().getScreenHight() * 7
								/ 20);
			} else if (ThreeDiggerModel.getInstance().pointData_bTokenOwner == 1) {

			} else if (ThreeDiggerModel.getInstance().pointData_bTokenOwner == 2) {
				PririZoCardView.getInstance().playTonkerCard(
						ThreeDiggerModel.getInstance().pointData_bTokenCard,
						YHGamingInfo.getYHGamingInfo().getScreenWidth() * 393
								/ 480,
						YHGamingInfo.getYHGamingInfo().getScreenHight() * 7
								/ 20);
			}

			// Runs for every token owner, including 1 and values outside 0..2.
			PririZoHandCardView.getInstance().ShowTokenCard();

			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);

			// 叫分按钮
			YHButtonManager.getYHButtonManager().showPointButton();

			YHWordView.getInstance().showPointWord();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Exit:// 退出叫分状态
			YHLog.i("zhadan", "退出叫分状态");

			YHWordView.getInstance().removePointWord();

			YHButtonManager.getYHButtonManager().removePointButton();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Enter:// 进入行牌状态
			System.out.println("进入行牌状态");
			// The point button is removed here as well, so it goes away even if
			// DeterminePoint_Exit was not dispatched.
			YHButtonManager.getYHButtonManager().removePointButton();

			PririZoHandCardView.getInstance().UpdateHandCard();

			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Start_IS_DONE:// 行牌开始
			// Clears the token card drawn during point calling once running begins.
			PririZoCardView.getInstance().removeTonKerCard();
			YHGameshowPlayerInfoView.getInstance().showNUM();
			YHGameshowPlayerInfoView.getInstance().showIConTool();

			PririZoHandCardView.getInstance().UpdateHandCard();
			// 显示自己出牌的按钮
			YHButtonManager.getYHButtonManager().showCardButton();

			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);

			System.out.println("行牌开始");
			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE:// 有人出牌
			// Player info is redrawn only when the view reports isError.
			if (YHGameshowPlayerInfoView.getInstance().isError()) {
				YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			}

			PririZoWordView.getInstance().show();

			PririZoCardView.getInstance().removeTonKerCard();

			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);

			YHGameshowPlayerInfoView.getInstance().showNUM();

			// Clears the PLAY_CARD layer, then draws out-cards again for all three seats from
			// runData_bOutCards: index 0 to the left, 2 to the right and 1 to playCardForMyself.
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);

			YHButtonManager.getYHButtonManager().showCardButton();

			PririZoCardView.getInstance().playCardForLeft(
					ThreeDiggerModel.getInstance().runData_bOutCards[0]);
			PririZoCardView.getInstance().playCardForRight(
					ThreeDiggerModel.getInstance().runData_bOutCards[2]);

			PririZoCardView.getInstance().playCardForMyself(
					ThreeDiggerModel.getInstance().runData_bOutCards[1]);

			PririZoHandCardView.getInstance().UpdateHandCard();

			// showNomoreCardBig runs only when the next actor is 1, the slot whose cards go to
			// playCardForMyself.
			if (ThreeDiggerModel.getInstance().bCurrentActor == 1) {
				PririZoWordView.getInstance().showNomoreCardBig();
			}

			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Pass_IS_DONE:// 有人不出
			// Does the same redraw as an out-card, but shows the pass word instead of
			// PririZoWordView and leaves the token card, card count and player info untouched.
			PririZoTimerView.getInstance().startTimer(
					ThreeDiggerModel.getInstance().bTimerInterval,
					ThreeDiggerModel.getInstance().bCurrentActor);

			YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);

			YHButtonManager.getYHButtonManager().showCardButton();

			YHWordView.getInstance().showPassWord();

			PririZoCardView.getInstance().playCardForLeft(
					ThreeDiggerModel.getInstance().runData_bOutCards[0]);
			PririZoCardView.getInstance().playCardForRight(
					ThreeDiggerModel.getInstance().runData_bOutCards[2]);

			PririZoCardView.getInstance().playCardForMyself(
					ThreeDiggerModel.getInstance().runData_bOutCards[1]);

			PririZoHandCardView.getInstance().UpdateHandCard();

			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Exit:// 将计时器、按钮等控件全部隐藏掉
			// Removes every run-phase control; this is the only case in the switch that calls
			// stopTimer.
			YHWordView.getInstance().removePassword();
			YHGameshowPlayerInfoView.getInstance().removeIconTool();
			YHGameshowPlayerInfoView.getInstance().remvoeMachine();

			YHButtonManager.getYHButtonManager().removeCardButton();

			YHGameshowPlayerInfoView.getInstance().remvoeNUM();

			PririZoTimerView.getInstance().stopTimer();

			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Prompt_IS_DONE:// 出牌提示
			// The hint and the out-button swap apply only when bCurrentActor is 1; for other
			// actors this case only prints.
			if (ThreeDiggerModel.getInstance().bCurrentActor == 1) {
				PririZoHandCardView.getInstance().prompt();
				YHButtonManager.getYHButtonManager().replaceOutButton();
			}
			System.out.println("出牌提示结束");
			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Enter:// 进入结算
			// No break, so entering settlement also shows the result view.
			System.out.println("进入结算");
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Finish_IS_DONE:// 显示结算结果
			PririZoGameOverWinView.getInstance().Show();
			System.out.println("收到结算消息");
			break;

		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Exit:// 退出结算状态
			// No break, so leaving settlement runs the same cleanup as GAME_END: it removes the
			// PLAY_CARD and CARD_LAYER layers and disables the word, result and hand views.
			System.out.println("正在退出行牌状态");
			System.out.println("退出结算状态");
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GAME_END:// 游戏结束，回到初始状态
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
			YHDrawableManager.getInstance().removeDrawableLayer(Constant.CARD_LAYER);
			PririZoWordView.getInstance().remove();
			PririZoGameOverWinView.getInstance().Disable();
			PririZoHandCardView.getInstance().Disable();
			System.out.println("游戏结束，回到初始状态");
			break;

		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED:// 更新玩家信息
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			break;

		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_START:// 断线重连
			// GOTO_SLEEP_START covers the table with the wait view and removes player info and the
			// result view; GOTO_SLEEP_END below reverses the wait view and shows player info
			// again.
			PririZoWaitView.getInstance().show();
			YHGameshowPlayerInfoView.getInstance().remove();
			PririZoGameOverWinView.getInstance().Disable();
			break;
		case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_END:// 重入
			PririZoWaitView.getInstance().remove();
			YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
			break;
		}

	}

	/**
	 * Removes the buttons and words of the dig, point and run phases together, whichever phase is
	 * current. Unlike RunCard_Exit, it does not call stopTimer.
	 */
	public void removeLayoutManager() {
		YHWordView.getInstance().removePassword();
		YHGameshowPlayerInfoView.getInstance().removeIconTool();
		YHGameshowPlayerInfoView.getInstance().remvoeMachine();

		YHButtonManager.getYHButtonManager().removeBlackPotholing();

		YHButtonManager.getYHButtonManager().removeCardButton();

		YHButtonManager.getYHButtonManager().removePointButton();

		YHGameshowPlayerInfoView.getInstance().remvoeNUM();

		YHWordView.getInstance().removePointWord();

		YHWordView.getInstance().removePotholingWrod();
	}

	/**
	 * 释放游戏界面管理实例
	 * @return void  返回值
	 */
	public void destroy() {
		// Only the static reference is cleared, and the views and managers used by toggleState
		// keep their own state. System.gc is just a request to the runtime.
		yHLayoutManager = null;
		System.gc();
	}

}

/*
 * Draws the player's hand as overlapping card images along the bottom of the screen, and turns
 * taps and drags on it into lifted or lowered cards. Update rebuilds the CardModel list from the
 * game model's dealt cards at index 1 and decides which cards can be played. Touch handling,
 * prompt and reselect change each card's lifted flag. commitBackstage then reports each change to
 * the control manager and refreshes the select-again and out buttons. The cards list is shared by
 * the touch path and by onDraw, which copies it under lock before drawing.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHButtonManager;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 手牌展示区域
 */
public class PririZoHandCardView implements MainSurface.Drawable, OntouchEvent {
	private static PririZoHandCardView mInstance;
	private char[] c_cards;
	private char len_cards;
	private final String NAME_Prefix = "pririzo_game_card_big_normal_";
	private static Byte OneLock = 0x30;
	/**
	 * Guards the cards list during rebuilds, hit tests and the per-frame copy. Autoboxing 0x30
	 * returns Byte's cached instance, so this field and OneLock refer to the same object.
	 */
	private Byte lock = 0x30;
	private int x; // 手牌区域的中心 x 坐标
	private int y; // 手牌的顶部 y 坐标
	private int w_card; // 每张牌的宽
	private int h_card; // 每张牌的高
	private ArrayList<Integer> commit_cards = new ArrayList<Integer>(); // 已提交给控制Manager的被提起来了的牌的位置
	private ArrayList<CardModel> cards = new ArrayList<PririZoHandCardView.CardModel>();
	/**
	 * Snapshot that onDraw iterates. It starts as a copy of the empty list and is replaced on
	 * every frame.
	 */
	private ArrayList<CardModel> cardsTemp = (ArrayList<CardModel>) cards
			.clone();
	private CardModel cardmodel_temp;
	boolean isShow;
	// 统计触摸的数据
	public boolean isTouch = true;
	private Rect rect_src_pic;
	Bitmap pic = null;
	int pos_down; // down 时的位置，没有时为 -1
	int pos_up; // up 时的位置，没有时为 -1
	int pos_move = -1; // move 时的位置，没有时为 -1
	boolean isDown; // 是否是有down 这个事件

	/**
	 * Cards are 55 by 73 units scaled to the screen. y puts their top edge 10 scaled units plus
	 * the scaled grey-image height above the screen bottom.
	 */
	private PririZoHandCardView() {
		x = YHDeviceManager.getInstance().getScreenWidth() / 2;
		w_card = (int) (55 * YHDeviceManager.getInstance().widthScale);
		h_card = (int) (73 * YHDeviceManager.getInstance().heightScale);
		try {
			pic = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_grey.png");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		rect_src_pic = new Rect(0, 0, pic.getWidth(), pic.getHeight());
		y = YHDeviceManager.getInstance().getScreenHeight()
				- (int) (10 * YHDeviceManager.getInstance().heightScale + pic
						.getHeight()
						* YHDeviceManager.getInstance().heightScale_IMG);
	}

	/** 得到 HandCardView 的单例对象 */
	public static PririZoHandCardView getInstance() {
		if (mInstance == null) {
			synchronized (OneLock) {
				if (mInstance == null) {
					mInstance = new PririZoHandCardView();
				}
			}

		}
		return mInstance;
	}

	@SuppressWarnings("unchecked")
	/** 显示 安置底牌后的card */
	public void Show() {
		// The whole CARD_LAYER is removed on every call, but this view is added to CARD_HAND_LAYER
		// only when it was hidden.
		YHDrawableManager.getInstance().removeDrawableLayer(Constant.CARD_LAYER);
		if (!isShow) {
			// isShow is set before Update so that Update's own hidden check does not call Show
			// again.
			isShow = true;
			Update();
			YHDrawableManager.getInstance().addDrawable(Constant.CARD_HAND_LAYER,
					PririZoHandCardView.getInstance());
		}

	}

	/** 隐藏 */
	public void Disable() {
		YHDrawableManager.getInstance().removeDrawable(Constant.CARD_HAND_LAYER,
				PririZoHandCardView.getInstance());
		isShow = false;
		cardsTemp.clear();
	}

	/**显示明牌的那张card*/
	public void ShowTokenCard() {
		// Show is called first because, on a hidden view, it runs Update, which turns touch back
		// on. Touch is then turned off after it.
		Show();
		setTouchOrNo(false);
		// Only when the token owner value is 1, every card holding the token card stays playable,
		// and every other card is lowered and greyed as not playable.
		if (ThreeDiggerModel.getInstance().pointData_bTokenOwner == 1) {
			for (CardModel single_card : cards) {
				if (ThreeDiggerModel.getInstance().pointData_bTokenCard == single_card.card) {
					single_card.setNoOut(false);
					single_card.reset();
				} else {
					single_card.setNoOut(true);
					single_card.reset();
				}
			}
		}
	}
	
	/**
	 * When bCurrentActor is 1, card i is lifted exactly when m_bSelectedCardsIndexByPrompt[i] is
	 * true, so that array needs at least cards.size() entries. commitBackstage then sends only the
	 * differences.
	 */
	public void prompt() {
		if (ThreeDiggerModel.getInstance().bCurrentActor == 1) {
			for (int i=0;i<cards.size();i++) {
				cards.get(i).setUp(ThreeDiggerModel.getInstance().m_bSelectedCardsIndexByPrompt[i]);
			}
			commitBackstage();
		}
	}
	
	public void reselect() {
		if (ThreeDiggerModel.getInstance().bCurrentActor == 1) {
			for (int i=0;i<cards.size();i++) {
				cards.get(i).setUp(false);
			}
			commitBackstage();
		}
	}

	/** 手牌的更新 */
	public void UpdateHandCard() {
		getInstance().Update();
	}

	/** 手牌根据牌型更新，控件初始化 */
	private synchronized void Update() {
		// If the view is hidden, Show runs a complete nested Update first (the method lock is
		// reentrant), and this call then runs the rest again.
		if (!isShow) {
			Show();
		}
		// With the sent set cleared, commitBackstage below reports every still-lifted card as a
		// new lift and sends no lowering for earlier ones. For example, card 3 staying lifted
		// across an Update sends LiftUpOneCardByIndex(3) a second time.
		commit_cards.clear();
		YHButtonManager.getYHButtonManager().setSelectAgainButtonForNoOnClick();
		if (ThreeDiggerModel.getInstance().dealCardData_bCards[1] != null) {
			// The list is rebuilt only when the dealt array's content differs from c_cards or the
			// count differs from the list size. Otherwise the existing models keep their lifted
			// state.
			if (!(Arrays
					.equals(c_cards, ThreeDiggerModel.getInstance().dealCardData_bCards[1])
					&& (cards.size() == ThreeDiggerModel.getInstance().dealCardData_bCount[1] ? true
							: false))) {
				c_cards = ThreeDiggerModel.getInstance().dealCardData_bCards[1];
				len_cards = ThreeDiggerModel.getInstance().dealCardData_bCount[1];
				// The list is rebuilt under lock so that onDraw and calculatePos never see a
				// half-filled list.
				synchronized (lock) {
					cards.clear();
					for (int i = 0; i < ThreeDiggerModel.getInstance().dealCardData_bCount[1]; i++) {
						cardmodel_temp = new CardModel(c_cards[i],
								ThreeDiggerModel.getInstance().dealCardData_bCount[1], i);
						cards.add(cardmodel_temp);
					}
				}
			}
		}
		// When bCurrentActor is 2, every card is playable and lowered. Otherwise, cards masked by
		// the prompt are lowered and marked unplayable, and the rest keep their lifted state.
		if (ThreeDiggerModel.getInstance().bCurrentActor == 2) {
			for (CardModel single_card : cards) {
				single_card.setNoOut(false);
				single_card.reset();
			}
		} else {
			for (int i=0;i<cards.size();i++) {
				if (ThreeDiggerModel.getInstance().m_bMaskedByPrompt[i]) {
					cards.get(i).reset();
					cards.get(i).setNoOut(true);
				} else {
					cards.get(i).setNoOut(false);
				}
			}
			
		}

		setTouchOrNo(true);
		commitBackstage();
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// The list is copied under lock and drawn outside it. Cards are drawn from index 0 upward,
		// so each later card overlaps the one before it.
		synchronized (lock) {
			cardsTemp = (ArrayList<CardModel>) cards.clone();
		}
		for (CardModel single_card : cardsTemp) {
			single_card.onDraw(canvas, paint);
		}
	}

	private void clearGrayCard() {
		for (int i = 0; i < cards.size(); i++) {
			cards.get(i).setGray(false);
		}
	}

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		// Raw screen coordinates match rect_show_pos. A press greys the pressed card, and a drag
		// greys the span from it to the card under the finger. Release toggles that span up to the
		// release card, or up to the last card dragged over if release falls off the cards. The
		// method returns false in every case.
		if (isTouch) {
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			int pos = calculatePos(x, y);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (pos != -1) {
					isDown = true;
					pos_down = pos;
					cards.get(pos).setGray(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				clearGrayCard();
				pos_up = pos;
				if (isDown) {
					if (pos_up != -1) {
						setUpByStartEnd(pos_up, pos_down);
					} else if (pos_move != -1) {
						setUpByStartEnd(pos_move, pos_down);
					}
				}
				// After the reset to -1, a drag whose press missed the cards greys nothing,
				// because the span's lower end is -1.
				isDown = false;
				pos_down = -1;
				pos_up = -1;
				pos_move = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pos != -1) {
					pos_move = pos;
					setGrayByStartEnd(pos_move, pos_down);
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	private int calculatePos(int x, int y) {
		synchronized (lock) {
			int n = cards.size();
			// The search runs from the last index down because later cards are drawn on top, so
			// the visible card under an overlapped point wins.
			for (int i = n - 1; i >= 0; i--) {
				if (cards.get(i).rect_show_pos.contains(x, y)) {
					return i;
				}
			}
			return -1;
		}
	}

	/**
	 * The two ends are ordered and the inclusive span is greyed, with all other cards ungreyed.
	 * For example, start 7 and end 3 grey cards 3 to 7. Nothing changes when the lower end is -1.
	 */
	private void setGrayByStartEnd(int start, int end) {
		int pos_start;
		int pos_end;
		if (start >= end) {
			pos_end = start;
		} else {
			pos_end = end;
		}
		if (start <= end) {
			pos_start = start;
		} else {
			pos_start = end;
		}
		if (pos_start != -1) {
			for (int i = 0; i < cards.size(); i++) {
				if (i >= pos_start && i <= pos_end) {
					cards.get(i).setGray(true);
				} else {
					cards.get(i).setGray(false);
				}
			}
		}
	}

	private void setUpByStartEnd(int start, int end) {
		int pos_start;
		int pos_end;
		if (start >= end) {
			pos_end = start;
		} else {
			pos_end = end;
		}
		if (start <= end) {
			pos_start = start;
		} else {
			pos_start = end;
		}
		if (pos_start != -1) {
			for (int i = 0; i < cards.size(); i++) {
				// Cards marked not playable are skipped, so a drag never toggles them.
				if (i >= pos_start && i <= pos_end && !(cards.get(i).isNoOut)) {
					cards.get(i).setUp(!cards.get(i).isUp());
				}
			}
		}

		commitBackstage();
	}

	private void setTouchOrNo(boolean istouch) {
		isTouch = istouch;
	}

	/**
	 * Each card's lifted flag is compared with commit_cards, and one lift or lower call is sent
	 * per difference, so repeated calls send nothing new. The select-again button is active only
	 * while some card is lifted. The out button's enabled state and image follow the control
	 * manager's answer.
	 */
	private synchronized void commitBackstage() {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isUp()) {
				if (!commit_cards.contains(i)) {
					commit_cards.add(i);
					YHControlManager.getInstance().ThreeDiggers_LiftUpOneCardByIndex(
							(char) i);
				}
			} else {
				if (commit_cards.contains(i)) {
					// The Integer cast removes the value i rather than the element at position i.
					commit_cards.remove((Integer) i);
					YHControlManager.getInstance().ThreeDiggers_GetDownOneCardByIndex(
							(char) i);
				}

			}
		}

		for (Integer i : commit_cards) {
			YHLog.i("YHLog~~~~~~~~", "你提起的牌是" + i);
		}

		if (commit_cards.size() > 0) {
			YHButtonManager.getYHButtonManager().setSelectAgainButton();
		} else {
			YHButtonManager.getYHButtonManager()
					.setSelectAgainButtonForNoOnClick();
		}

		if (YHControlManager.getInstance()
				.ThreeDiggers_IsOutCardBtnDisable()) {
			YHButtonManager.getYHButtonManager().allButton.get("outBA")
					.setEnable(false);
			YHButtonManager.getYHButtonManager().allButton
					.get("outBA")
					.setBitmap(
							YHButtonManager.getYHButtonManager().allButtonBitmap
									.get("outNoClick"));
		} else {
			YHButtonManager.getYHButtonManager().allButton.get("outBA")
					.setEnable(true);
			YHButtonManager.getYHButtonManager().allButton
					.get("outBA")
					.setBitmap(
							YHButtonManager.getYHButtonManager().allButtonBitmap
									.get("out"));
		}
	}

	/** 一张card的类 */
	class CardModel implements MainSurface.Drawable {
		public int card;
		public Bitmap src_img;
		public Rect rect_src_pos;
		public Rect rect_show_pos;
		private boolean isUp;
		private boolean isGray;
		private boolean isNoOut;

		/** 构造函数 */
		public CardModel(int card_, int len, int pos) {
			card = card_;
			src_img = YHImageManager.getYHImageManager().getCardBitmap(
					NAME_Prefix + card_);
			if (src_img != null) {
				rect_src_pos = new Rect(0, 0, src_img.getWidth(),
						src_img.getHeight());
				// Each card is shifted w_card/3 from the one before, so cards overlap by two
				// thirds. With len 16, pos 0 gives -9 and a left edge of x - 3*w_card. Pos 15
				// gives 6, a left edge of x + 2*w_card and a right edge of x + 3*w_card.
				// rect_show_pos stays null when no image is found.
				rect_show_pos = new Rect(x + ((pos - len / 2) - 1) * w_card
						/ 3, y, x + ((pos - len / 2) - 1) * w_card / 3
						+ w_card, y + h_card);
			}
		}

		public boolean isUp() {
			return isUp;
		};

		/** true 表示该牌不能出，绘制时盖上灰色 */
		public void setNoOut(boolean isnoout) {
			isNoOut = isnoout;
		}

		/** 设置牌是否处于提起状态 */
		public void setUp(boolean isup) {
			// A lifted card moves up by h_card/5 and keeps its height. Setting the same state
			// again leaves the rectangle untouched.
			if (this.isUp != isup) {
				this.isUp = isup;
				rect_show_pos.bottom = isUp ? y + h_card - h_card / 5
						: y + h_card;
				rect_show_pos.top = isUp ? y - h_card / 5 : y;
			}
		}

		public void reset() {
			setUp(false);
			setGray(false);
		}

		/**
		 * 设置偏灰
		 * 
		 * @param isgray
		 */
		public void setGray(boolean isgray) {
			this.isGray = isgray;
		}

		@Override
		public void onDraw(Canvas canvas, Paint paint) {
			if (src_img != null) {

				canvas.drawBitmap(src_img, rect_src_pos, rect_show_pos, paint);
				// The grey image covers the card both while it is touched and while it is not
				// playable.
				if (isGray || isNoOut) {

					canvas.drawBitmap(pic, rect_src_pic, rect_show_pos, paint);
				}
			}
		}
	}
}

package com.pririzo.game;

import static com.pririzo.game.Table.enabled;
import static com.pririzo.game.Table.model;
import static com.pririzo.game.Table.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririzo.manager.PririZoTimerManager;
import com.pririzo.manager.YHNumberManager;
import com.pririzo.view.PririZoGameOverWinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round of Three Diggers at the table, entered from the hall, and the start of the next. */
@RunWith(RobolectricTestRunner.class)
public class TableRoundTest {

	/** A card's place in the order 4 < 5 < ... < K < A < 2 < 3 (its value is suit * 16 + rank). */
	private static int strength(char card) {
		return (card % 16 + 9) % 13;
	}

	/** Whether the last hint selected cards. */
	private static boolean hinted() {
		for (boolean up : model().m_bSelectedCardsIndexByPrompt) {
			if (up) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void roundAndNextRound() throws Exception {
		Table table = Table.enter("round1");

		// black dig: the first round asks the user first
		table.waitFor(() -> shown("noBlackpotholingBA"));
		table.tap("noBlackpotholingBA");

		// the deal: 16 cards in hand; then the bids, all open while nobody has bid
		table.waitFor(() -> shown("onePointBA"));
		assertEquals(16, model().dealCardData_bCount[1]);
		assertEquals(16, Table.handShown());
		assertTrue(enabled("onePointBA") && enabled("twoPointBA") && enabled("sanPointBA"));
		// the last to speak must dig when the others have not
		boolean othersDeclined = model().pointData_playerPoints[0] == 255 && model().pointData_playerPoints[2] == 255;
		assertEquals(!othersDeclined, enabled("noPotholingBA"));
		table.picture("table_bid");
		// a bid of 1 keeps a lost round with two bombs above 850 chips, so the user is not sent to rest
		table.tap("onePointBA");

		// the digger takes the bottom cards and leads
		table.waitFor(() -> model().m_pGameState == 80 && shown("outBA"));
		assertEquals(1, model().bCurrentDigger);
		assertEquals(20, model().dealCardData_bCount[1]);
		assertEquals(20, Table.handShown());
		assertEquals(10, model().iCurrentBasePoint);

		// two cards of different ranks are no play: the play button stays disabled and does nothing
		table.touchCard(0);
		table.touchCard(19);
		assertTrue(enabled("selectAgainBA"));
		assertFalse(enabled("outBA"));
		table.tap("outBA");
		assertEquals(1, model().bCurrentActor);
		assertEquals(20, model().dealCardData_bCount[1]);
		table.tap("selectAgainBA");
		assertFalse(enabled("selectAgainBA"));
		// the lowest card alone is a play
		table.touchCard(19);
		assertTrue(enabled("outBA"));
		table.tap("selectAgainBA");

		// hint, play; then on to the end of the round, passing once when the user may
		boolean passed = false;
		while (true) {
			table.waitFor(() -> model().m_pGameState == 100 || model().bCurrentActor == 1 && shown("outBA"));
			if (model().m_pGameState == 100) {
				break;
			}
			int cards = model().dealCardData_bCount[1];
			// a single lower than the last single played does not beat it: the play button stays disabled
			int last = model().runData_bPass[0] || model().runData_bOutCardCount[0] == 0 ? 2 : 0;
			if (enabled("onOutBA") && model().runData_bOutCardCount[last] == 1
					&& strength(model().dealCardData_bCards[1][cards - 1]) < strength(model().runData_bOutCards[last][0])) {
				table.touchCard(cards - 1);
				assertFalse(enabled("outBA"));
				table.tap("selectAgainBA");
			}
			if (!passed && enabled("onOutBA")) {
				table.tap("onOutBA");
				table.waitFor(() -> model().runData_bPass[1]);
				passed = true;
				continue;
			}
			table.tap("tipsBA");
			// the hint's mail is in the model before the table has selected its cards
			table.waitFor(() -> model().getMail_ID() == 8020 && enabled("outBA") == hinted());
			if (hinted()) {
				table.tap("outBA");
				// the played cards show at the user's seat
				table.waitFor(() -> model().dealCardData_bCount[1] < cards && model().runData_bOutCardCount[1] > 0
						&& Table.layerSize(25) >= model().runData_bOutCardCount[1]);
			} else {
				table.tap("onOutBA");
				table.waitFor(() -> model().runData_bPass[1]);
			}
		}
		assertTrue(passed);

		// the settlement panel and each seat's score
		table.waitFor(() -> Table.onLayer(60, PririZoGameOverWinView.class));
		// the countdown has stopped and let the table's clock go
		assertFalse(PririZoTimerManager.GetInstance().IsRunning());
		assertNull(Table.field(PririZoTimerManager.GetInstance(), "timerlink"));
		int unit = model().iCurrentBasePoint * model().iCurrentTimes;
		int[] point = model().point;
		assertEquals(0, point[0] + point[1] + point[2]);
		assertEquals(2 * unit, Math.abs(point[1]));
		assertEquals(1000 + point[1], model().players[1].m_nPoint);
		table.picture("table_settlement");

		// the next round: the user digs black, becomes the digger at four times with no bidding
		table.waitFor(() -> shown("blackpotholingBA"));
		assertFalse(Table.onLayer(60, PririZoGameOverWinView.class));
		table.tap("blackpotholingBA");
		table.waitFor(() -> model().m_pGameState == 80 && shown("outBA"));
		assertEquals(1, model().bCurrentDigger);
		assertEquals(4, model().iCurrentTimes);
		assertEquals(20, model().dealCardData_bCount[1]);
		assertEquals(0, model().pointData_playerPoints[0]);

		// a seat holding 20 cards is counted as 20, not as 10
		java.util.List<android.graphics.Bitmap> counts = YHNumberManager.getYHNumberManager().getNumberBitamp();
		assertFalse(counts.get(20).sameAs(counts.get(10)));
	}
}

package com.pririzo.hall;

import static com.pririzo.hall.HallSteps.*;
import static com.pririzo.start.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.pririzo.model.PersonalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Enrolling from a match row: the cost chosen is paid and the table opens; refusals show their code's message. */
@RunWith(RobolectricTestRunner.class)
public class EnrollTest {

	/** Choosing the match-ticket cost of an instant match (type 3) and enrolling: 报名成功, a ticket is paid, the table opens. */
	@Test
	public void enrollWithTicketOpensTable() throws Exception {
		Activity hall = hall("ticket01");
		View row = open(hall, 0, "金豆快速赛");
		tap(find(row, "costBtn"));
		AlertDialog costs = ShadowAlertDialog.getLatestAlertDialog();
		savePicture(hall, "hall_costs");
		ViewGroup group = costs.getWindow().findViewById(com.pririzo.util.MResource.getIdByName("id", "cost_group"));
		assertEquals(2, group.getChildCount());
		assertEquals("金豆200  ", ((RadioButton) group.getChildAt(0)).getText().toString());
		((RadioButton) group.getChildAt(1)).performClick();
		idle();
		assertEquals("参赛券1  ", ((Button) find(row, "costBtn")).getText().toString());

		assertEquals("报名成功", enroll(row));
		waitFor(() -> started() != null);
		assertEquals("com.pririzo.activity.PririZoActivity", started());
		waitFor(() -> PersonalModel.getInstance().getPropNum(1) == 2);
		assertEquals(5000, PersonalModel.getInstance().getM_nGameMoney());
	}

	/** The server refuses: beans outside the condition, too few beans for the cost, too few items for the cost. */
	@Test
	public void refusalsShowTheirCodesMessage() throws Exception {
		Activity hall = visitorHall();
		assertEquals("资格验证金豆不符合", enroll(open(hall, 1, "大师赛")));

		hall = hall("rich0001");
		// back from the jewel box, the hall is the screen that gets the engine's answers
		tap(view(hall, "jewelBox"));
		tap(view(awaitActivity(), "back_box"));
		View row = open(hall, 1, "大师赛");
		assertEquals("扣费验证金豆不符合", enroll(row));
		tap(find(row, "costBtn"));
		ViewGroup group = ShadowAlertDialog.getLatestAlertDialog().getWindow()
				.findViewById(com.pririzo.util.MResource.getIdByName("id", "cost_group"));
		((RadioButton) group.getChildAt(1)).performClick();
		idle();
		assertEquals("扣费验证道具不符合", enroll(row));
		assertEquals(5000, PersonalModel.getInstance().getM_nGameMoney());
		assertEquals(null, started());
	}
}

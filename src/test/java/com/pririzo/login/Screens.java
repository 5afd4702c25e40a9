package com.pririzo.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pririzo.activity.YHLoginActivity;
import com.pririzo.start.AppStart;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the login-area tests do on the screens besides AppStart's own steps. */
class Screens {

	/** Types a text into an edit field of a screen. */
	static void type(Activity activity, String field, String text) {
		((EditText) AppStart.view(activity, field)).setText(text);
	}

	/** Logs in with a name and password and waits for the toast the screen then shows. */
	static String failedLogIn(YHLoginActivity login, String name, String password) throws Exception {
		int shown = ShadowToast.shownToastCount();
		type(login, "username", name);
		type(login, "password", password);
		AppStart.tap(AppStart.view(login, "login"));
		AppStart.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The rows of the saved-accounts list the dropdown button shows, laid out as on screen. */
	static List<View> dropdownRows(PopupWindow pop) {
		ListView list = (ListView) pop.getContentView();
		list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 600, list.getMeasuredHeight());
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	/** The first view of a type inside a row. */
	@SuppressWarnings("unchecked")
	static <T extends View> T child(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = child(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Asserts that an activity is of a type and returns it as that type. */
	static <T extends Activity> T is(Class<T> type, Activity activity) {
		assertTrue("expected " + type.getSimpleName() + ", got " + activity, type.isInstance(activity));
		return type.cast(activity);
	}
}

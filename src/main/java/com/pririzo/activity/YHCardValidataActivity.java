/*
 * Shows three coordinate labels taken from LoginModel with a text field beside each, and stores
 * what the user enters in the fields. ACT_onCreate sets the layout, then setUpView sizes the views
 * with the *_IMG scale factors and fills the labels, then setListener wires the two image buttons.
 * Confirm joins the three field texts and, if the result is not empty, hands it to LoginModel and
 * commits it. The back button closes the screen. A progress dialog is also prepared; it can't be
 * cancelled, but the back key dismisses it.
 */
package com.pririzo.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.LoginModel;
import com.pririzo.util.MResource;

public class YHCardValidataActivity extends YHActivity {
	/**
	 * Both buttons are looked up in setUpView and given touch listeners in setListener, so they
	 * are null until setUpView has run.
	 */
	private ImageButton cardBack, confirmIb;
	private EditText matrix1, matrix2, matrix3;
	private TextView matrixTv1, matrixTv2, matrixTv3;
	private ProgressDialog validateDialog;

	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		setContentView(MResource.getIdByName("layout", "login_cardvalidate"));
		setUpView();
		// setListener must follow setUpView, because it attaches listeners to cardBack and
		// confirmIb and would throw NullPointerException on null fields.
		setListener();
		validateDialog = new ProgressDialog(this);
		validateDialog.setMessage("验证中，请稍候...");
		// Cancelling is turned off, so only the key listener below can close the dialog with back.
		validateDialog.setCancelable(false);
		validateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				// Only the back key's down event dismisses the dialog, so the up event that
				// follows finds it no longer showing.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (validateDialog != null && validateDialog.isShowing()) {
						validateDialog.dismiss();
					}
				}
				// Returning false leaves the key to the dialog's own handling, which does nothing
				// to cancel it because setCancelable is false.
				return false;
			}
		});
	}

	public void setUpView() {
		cardBack = (ImageButton) findViewById(MResource.getIdByName("id", "cardback"));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardBack.getLayoutParams();
		// The button size is the size of the normal-state bitmap (state 1) times the image scale,
		// so the button keeps the bitmap's aspect ratio.
		params.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		params.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		// The back button gets a top margin of 10 and a right margin of 28 scaled units.
		params.setMargins(0, (int) (10 * YHDeviceManager.getInstance().heightScale_IMG), (int) (28 * YHDeviceManager.getInstance().widthScale_IMG), 0);

		RelativeLayout title_layout = (RelativeLayout) findViewById(MResource.getIdByName("id", "title_layout"));
		LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) title_layout.getLayoutParams();
		mParam.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);

		ImageView title = (ImageView) findViewById(MResource.getIdByName("id", "title_img"));
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) title.getLayoutParams();
		params1.width = (int) (236 * YHDeviceManager.getInstance().widthScale_IMG);
		params1.height = (int) (40 * YHDeviceManager.getInstance().heightScale_IMG);

		confirmIb = (ImageButton) findViewById(MResource.getIdByName("id", "confirmbtn"));
		LinearLayout.LayoutParams mParam1 = (LinearLayout.LayoutParams) confirmIb.getLayoutParams();
		mParam1.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_confirm", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		mParam1.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_confirm", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		mParam1.topMargin = (int) (68 * YHDeviceManager.getInstance().heightScale_IMG);

		TextView view = (TextView) findViewById(MResource.getIdByName("id", "cardnotice"));

		RelativeLayout textLayout = (RelativeLayout) findViewById(MResource.getIdByName("id", "text_layout"));
		LinearLayout.LayoutParams mParam2 = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
		mParam2.height = (int) (125 * YHDeviceManager.getInstance().heightScale_IMG);
		mParam2.width = (int) (555 * YHDeviceManager.getInstance().widthScale_IMG);
		mParam2.setMargins(0, (int) (64 * YHDeviceManager.getInstance().heightScale_IMG), 0, 0);
		textLayout.setPadding((int) (5 * YHDeviceManager.getInstance().widthScale_IMG), (int) (5 * YHDeviceManager.getInstance().heightScale_IMG), (int) (4 * YHDeviceManager.getInstance().widthScale_IMG),
				(int) (5 * YHDeviceManager.getInstance().heightScale_IMG));

		TableLayout cardTable = (TableLayout) findViewById(MResource.getIdByName("id", "card_table"));
		LinearLayout.LayoutParams mParam3 = (LinearLayout.LayoutParams) cardTable.getLayoutParams();
		mParam3.setMargins(0, (int) (46 * YHDeviceManager.getInstance().heightScale_IMG), 0, 0);

		matrix1 = (EditText) findViewById(MResource.getIdByName("id", "matrix1"));
		matrix2 = (EditText) findViewById(MResource.getIdByName("id", "matrix2"));
		matrix3 = (EditText) findViewById(MResource.getIdByName("id", "matrix3"));
		matrixTv1 = (TextView) findViewById(MResource.getIdByName("id", "matrixTv1"));
		matrixTv2 = (TextView) findViewById(MResource.getIdByName("id", "matrixTv2"));
		matrixTv3 = (TextView) findViewById(MResource.getIdByName("id", "matrixTv3"));

		// State 1 is the normal image and state 2 is the pressed image, as the touch listeners
		// below also use them.
		cardBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
		confirmIb.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_confirm", 1));

		
		// update runs before the coordinates are read so the labels show the model's current
		// values; getM_strCoor must hold at least three entries or the next lines throw
		// ArrayIndexOutOfBoundsException.
		LoginModel.getInstance().update();
		matrixTv1.setText(LoginModel.getInstance().getM_strCoor()[0]);
		matrixTv2.setText(LoginModel.getInstance().getM_strCoor()[1]);
		matrixTv3.setText(LoginModel.getInstance().getM_strCoor()[2]);
	}

	public void setListener() {
		cardBack.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					cardBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					cardBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
					// The screen closes on touch up wherever the finger is lifted, since ACTION_UP
					// goes to the view that got ACTION_DOWN.
					finish();
				}
				return false;
			}
		});

		confirmIb.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					confirmIb.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_confirm", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					confirmIb.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_confirm", 1));

					// The fields are joined with no separator: "12", "" and "56" give "1256".
					String str = matrix1.getText().toString() + matrix2.getText().toString() + matrix3.getText().toString();
					// Only a result with all three fields empty is skipped, so a partly filled
					// card is still stored.
					if (!str.equals(""))
					{
						LoginModel.getInstance().setM_cPassCardNumber(str);
						// The value is stored with the setter first and then committed.
						LoginModel.getInstance().commit();
					}
					
				}
				// Returning false lets the ImageButton's own touch handling run after this
				// listener.
				return false;
			}
		});
	}

}

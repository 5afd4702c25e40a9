/*
 * Builds a registration screen that either creates a new account on a remote server or upgrades a
 * visitor account, depending on YHGamingInfo.isRegister(). setUpView sizes every widget by
 * YHDeviceManager's image scale factors. setListener wires text watchers whose per-field flags,
 * together with the agreement checkbox, feed confirmEnable, which gates the confirm button. In
 * register mode, confirm sends an HTTP request on a worker thread and reports back through
 * mHandler messages 1, 2 and 3, in that order; showDialog then parses the JSON reply and, on
 * success, stores credentials in LoginModel and starts a login. In visitor mode the request goes
 * through mControlMgr, and its outcome arrives as post-office ids in HandPostOfficeMessage.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHLoginDataManager;
import com.pririzo.model.LoginModel;
import com.pririzo.model.info.LoginUserInfo;
import com.pririzo.model.info.YHIpAndPort;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.HttpUtils;
import com.pririzo.util.MD5Util;
import com.pririzo.util.MResource;
import com.pririzo.util.Utils;
import com.pririzo.util.YHLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类简述：  实现页面注册相关功能，有两种方式： 1：页面注册 2：游客帐号
 */
public class YHRegisterActivity extends YHActivity {

    /**
     * Back button. Touching it swaps its drawable between states 1 and 2, and releasing it
     * finishes the activity.
     */
    private ImageButton goback;

    /**
     * Submit button. It starts disabled with drawable state 4, and only confirmEnable turns it on.
     */
    private ImageButton confirm;

    /**
     * Account name field. It is validated on each edit, and its text is read again when the
     * request URL and the result dialog are built.
     */
    private EditText userName;

    /**
     * Raw password field. Every request and stored value uses its MD5 digest; the raw text is only
     * compared with passwordConfirm and has its length logged.
     */
    private EditText password;

    private EditText passwordConfirm;

    /**
     * Agreement checkbox. setUpView checks it by default, and unchecking it disables confirm
     * through confirmEnable.
     */
    private CheckBox check;

    /**
     * Underlined label; touching it opens the terms dialog built by showServiceDialog.
     */
    private TextView service_tv;

    /**
     * True when userName passes both the weighted-length rule and the first-character rule. Only
     * the userName watcher writes it.
     */
    private boolean userBool;

    private boolean pwdBool;

    /**
     * Written by both the password watcher and the confirmation watcher, so it reflects whichever
     * field was edited last.
     */
    private boolean pwdConfirmBool;

    /**
     * A single progress dialog, created lazily and reused for every stage. Handler message 2 and
     * the post-office cases dismiss it.
     */
    private ProgressDialog registerProgress;

    /**
     * The most recent result dialog. showDialog returns early while it is still showing.
     */
    private AlertDialog registerDialog;

    /**
     * Raw server reply, written by the worker thread and read when handler message 3 is processed.
     * It stays "" when no server index is tried, and may be null after failed fetches.
     */
    private String result;

    /**
     * Built once on first use; later calls reshow the same instance.
     */
    private AlertDialog serviceDialog;

    /**
     * Hint labels start white and are recolored green, red or black by the watchers as each rule
     * passes or fails.
     */
    private TextView userText1, userText2, userText3, pwdText1, pwdText2, pwdconfirm_text;

    /**
     * setListener dereferences the fields that setUpView assigns, so setUpView must run first.
     */
    @Override
    protected void ACT_onCreate(Bundle savedInstanceState) {
        // 设置我的contentview
        setContentView(MResource.getIdByName("layout", "register"));

        // 实例化组件
        setUpView();

        // 设置监听接口
        setListener();
    }

    /**
     * Each size is a base pixel value multiplied by YHDeviceManager's widthScale_IMG or
     * heightScale_IMG and truncated to int. For example, 874 at a width scale of 0.5 gives 437.
     */
    private void setUpView() {
        // These params are edited in place during onCreate, before the first layout pass, so the
        // new values take effect without requestLayout.
        RelativeLayout title = (RelativeLayout) findViewById(MResource.getIdByName("id",
                "registertitle_layout"));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
        params.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);

        goback = (ImageButton) findViewById(MResource.getIdByName("id", "back_register"));
        RelativeLayout.LayoutParams goback_params = (RelativeLayout.LayoutParams) goback.getLayoutParams();
        // The button is sized from the state-1 bitmap's own pixel size times the scale factors.
        goback_params.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
        goback_params.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
        goback_params.leftMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);
        // State 1 is the resting drawable; the touch listener switches to state 2 while the button
        // is pressed.
        goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                "pririzo_button_goback", 1));
        ImageView title_text = (ImageView) findViewById(MResource.getIdByName("id", "register_title"));
        RelativeLayout.LayoutParams title_params = (RelativeLayout.LayoutParams) title_text.getLayoutParams();
        title_params.width = (int) (180 * YHDeviceManager.getInstance().widthScale_IMG);
        title_params.height = (int) (61 * YHDeviceManager.getInstance().heightScale_IMG);

        confirm = (ImageButton) findViewById(MResource.getIdByName("id", "confirm"));
        RelativeLayout.LayoutParams confirm_params = (RelativeLayout.LayoutParams) confirm.getLayoutParams();
        confirm_params.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_register_button_confirm", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
        confirm_params.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_register_button_confirm", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
        confirm_params.rightMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);

        // State 4 is the same drawable confirmEnable uses for its disabled branch, so the initial
        // look matches the disabled state.
        confirm.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_register_button_confirm",
                4));
        confirm.setEnabled(false);

        LinearLayout layout = (LinearLayout) findViewById(MResource.getIdByName("id", "centerlayout"));
        LinearLayout.LayoutParams layout_param = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layout_param.width = (int) (874 * YHDeviceManager.getInstance().widthScale_IMG);

        ImageView register_img = (ImageView) findViewById(MResource.getIdByName("id", "register_img"));
        LinearLayout.LayoutParams register_params = (LinearLayout.LayoutParams) register_img.getLayoutParams();
        register_params.height = (int) (117 * YHDeviceManager.getInstance().heightScale_IMG);
        register_params.topMargin = (int) (10 * YHDeviceManager.getInstance().heightScale_IMG);

        TableLayout user_table = (TableLayout) findViewById(MResource.getIdByName("id", "user_table"));
        LinearLayout.LayoutParams user_table_params = (LinearLayout.LayoutParams) user_table.getLayoutParams();
        user_table_params.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);

        userName = (EditText) findViewById(MResource.getIdByName("id", "username"));
        RelativeLayout.LayoutParams name_params = (RelativeLayout.LayoutParams) userName.getLayoutParams();
        name_params.width = (int) (518 * YHDeviceManager.getInstance().widthScale_IMG);
        name_params.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
        // The 140 left padding exceeds the label image's leftMargin plus width (16 + 116 = 132),
        // so typed text starts after where that image ends.
        userName.setPadding((int) (140 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);

        ImageView username_img = (ImageView) findViewById(MResource.getIdByName("id", "username_img"));
        RelativeLayout.LayoutParams name_img_params = (RelativeLayout.LayoutParams) username_img.getLayoutParams();
        name_img_params.width = (int) (116 * YHDeviceManager.getInstance().widthScale_IMG);
        name_img_params.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
        name_img_params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);

        ImageView userpoint1 = (ImageView) findViewById(MResource.getIdByName("id", "user_point1"));
        LinearLayout.LayoutParams user_point1_params = (LinearLayout.LayoutParams) userpoint1.getLayoutParams();
        user_point1_params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
        user_point1_params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);

        // Hint for the length rule; the username watcher turns it green or red.
        userText1 = (TextView) findViewById(MResource.getIdByName("id", "user_text1"));
        userText1.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
        userText1.setTextColor(Color.WHITE);

        ImageView userpoint2 = (ImageView) findViewById(MResource.getIdByName("id", "user_point2"));
        LinearLayout.LayoutParams user_point2_params = (LinearLayout.LayoutParams) userpoint2.getLayoutParams();
        user_point2_params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
        user_point2_params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
        // Hint for the first-character rule; the username watcher turns it green or red.
        userText2 = (TextView) findViewById(MResource.getIdByName("id", "user_text2"));
        userText2.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
        userText2.setTextColor(Color.WHITE);

        ImageView userpoint3 = (ImageView) findViewById(MResource.getIdByName("id", "user_point3"));
        LinearLayout.LayoutParams user_point3_params = (LinearLayout.LayoutParams) userpoint3.getLayoutParams();
        user_point3_params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
        user_point3_params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
        // Hint that the username watcher sets to black on every edit; no rule makes it green or
        // red.
        userText3 = (TextView) findViewById(MResource.getIdByName("id", "user_text3"));
        userText3.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
        userText3.setTextColor(Color.WHITE);

        TableLayout nick_table = (TableLayout) findViewById(MResource.getIdByName("id", "nick_table"));
        LinearLayout.LayoutParams nick_table_params = (LinearLayout.LayoutParams) nick_table.getLayoutParams();
        nick_table_params.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);

        TableLayout pwd_table = (TableLayout) findViewById(MResource.getIdByName("id", "pwd_table"));
        LinearLayout.LayoutParams pwd_table_params = (LinearLayout.LayoutParams) pwd_table.getLayoutParams();
        pwd_table_params.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);

        password = (EditText) findViewById(MResource.getIdByName("id", "password"));
        RelativeLayout.LayoutParams pwd_params = (RelativeLayout.LayoutParams) password.getLayoutParams();
        pwd_params.width = (int) (518 * YHDeviceManager.getInstance().widthScale_IMG);
        pwd_params.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
        password.setPadding((int) (140 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0,
                0);

        ImageView password_img = (ImageView) findViewById(MResource.getIdByName("id", "password_img"));
        RelativeLayout.LayoutParams pwd_img_params = (RelativeLayout.LayoutParams) password_img.getLayoutParams();
        pwd_img_params.width = (int) (116 * YHDeviceManager.getInstance().widthScale_IMG);
        pwd_img_params.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
        pwd_img_params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);

        ImageView pwdpoint1 = (ImageView) findViewById(MResource.getIdByName("id", "pwd_point1"));
        LinearLayout.LayoutParams pwd_point1_params = (LinearLayout.LayoutParams) pwdpoint1.getLayoutParams();
        pwd_point1_params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
        pwd_point1_params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);

        pwdText1 = (TextView) findViewById(MResource.getIdByName("id", "pwd_text1"));
        pwdText1.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
        pwdText1.setTextColor(Color.WHITE);

        ImageView pwdpoint2 = (ImageView) findViewById(MResource.getIdByName("id", "pwd_point2"));
        LinearLayout.LayoutParams pwd_point2_params = (LinearLayout.LayoutParams) pwdpoint2.getLayoutParams();
        pwd_point2_params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
        pwd_point2_params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
        pwdText2 = (TextView) findViewById(MResource.getIdByName("id", "pwd_text2"));
        pwdText2.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
        pwdText2.setTextColor(Color.WHITE);

        passwordConfirm = (EditText) findViewById(MResource.getIdByName("id", "password_confirm"));
        RelativeLayout.LayoutParams pwd_confirm_params = (RelativeLayout.LayoutParams) passwordConfirm.getLayoutParams();
        pwd_confirm_params.width = (int) (518 * YHDeviceManager.getInstance().widthScale_IMG);
        pwd_confirm_params.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
        // The padding of 177 exceeds this field's label image edge (16 + 153 = 169), matching the
        // 140 and 132 pairing used for the other two fields.
        passwordConfirm.setPadding((int) (177 * YHDeviceManager.getInstance().widthScale_IMG),
                0, 0, 0);
        ImageView passwordcmf_img = (ImageView) findViewById(MResource.getIdByName("id", "passwordconfirm_img"));
        RelativeLayout.LayoutParams confirm_img_params = (RelativeLayout.LayoutParams) passwordcmf_img.getLayoutParams();
        confirm_img_params.width = (int) (153 * YHDeviceManager.getInstance().widthScale_IMG);
        confirm_img_params.height = (int) (35 * YHDeviceManager.getInstance().heightScale_IMG);
        confirm_img_params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);

        ImageView pwdconfirm_point = (ImageView) findViewById(MResource.getIdByName("id", "pwdconfirm_point"));
        LinearLayout.LayoutParams confirm_point_params = (LinearLayout.LayoutParams) pwdconfirm_point.getLayoutParams();
        confirm_point_params.width = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
        confirm_point_params.height = (int) (21 * YHDeviceManager.getInstance().heightScale_IMG);
        confirm_point_params.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);

        pwdconfirm_text = (TextView) findViewById(MResource.getIdByName("id", "pwdconfirm_text"));
        pwdconfirm_text.setHeight((int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
        pwdconfirm_text.setTextColor(Color.WHITE);

        LinearLayout btn_layout = (LinearLayout) findViewById(MResource.getIdByName("id", "botton_layout"));
        LinearLayout.LayoutParams btn_layout_params = (LinearLayout.LayoutParams) btn_layout.getLayoutParams();
        btn_layout_params.topMargin = (int) (20 * YHDeviceManager.getInstance().heightScale_IMG);
        btn_layout_params.bottomMargin = (int) (40 * YHDeviceManager.getInstance().heightScale_IMG);

        check = (CheckBox) findViewById(MResource.getIdByName("id", "register_cb"));
        LinearLayout.LayoutParams check_params = (LinearLayout.LayoutParams) check.getLayoutParams();
        check_params.width = (int) (42 * YHDeviceManager.getInstance().widthScale_IMG);
        check_params.height = (int) (44 * YHDeviceManager.getInstance().heightScale_IMG);
        check_params.leftMargin = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);

        TextView registertv = (TextView) findViewById(MResource.getIdByName("id", "register_tv"));
        registertv.setHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));

        service_tv = (TextView) findViewById(MResource.getIdByName("id", "sevice_tv"));
        service_tv.setHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
        service_tv.setText(getResources().getString(MResource.getIdByName("string", "register_text")));
        // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG; fake bold is then
        // added on top.
        service_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        service_tv.getPaint().setFakeBoldText(true);

        // The title image depends on the mode. The same flag is read again on confirm and in
        // showDialog, so all three pick matching branches only while the flag keeps its value.
        if (YHGamingInfo.getYHGamingInfo().isRegister()) {
            title_text.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_register_text_login"));
        }
        else {
            title_text.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_hall_text_userinfo"));
        }
        // No listener is attached yet, because setListener runs afterward, so this does not call
        // confirmEnable; confirm stays disabled from the earlier setEnabled(false).
        check.setChecked(true);
    }

    /**
     * Each watcher recomputes its own flag and label colors, then calls confirmEnable, so the
     * button's state follows the latest edit to any field or to the checkbox.
     */
    private void setListener() {
        goback.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets ImageButton's own touch handling run too. Because that
                // handling consumes ACTION_DOWN, ACTION_UP still reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                            "pririzo_button_goback", 2));
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                            "pririzo_button_goback", 1));

                    finish();
                }
                return false;
            }
        });

        // This runs on any touch action, not only on release. showServiceDialog's null and
        // isShowing checks mean repeated calls build the dialog once and do not reshow it while it
        // is open.
        service_tv.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showServiceDialog();
                return false;
            }
        });

        userName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean condition1 = Utils.matches(s.toString(), "^[a-zA-Z0-9_\u4e00-\u9fa5]{1,}$");
                // Counts the ideographs so each one can be weighted as two characters below.
                int count = 0;
                String chinese = "[\\u4e00-\\u9fa5]";
                Pattern p = Pattern.compile(chinese);
                Matcher m = p.matcher(s.toString());
                while (m.find()) {
                    count++;
                }
                // 汉字按两个字符计算长度
                int length = s.toString().length() - count + count * 2;
                Log.i("reglog", "字符长度是：" + length);

                boolean condition2 = false;
                // Guards substring against an empty field; in that case condition2 stays false.
                if (s.toString().length() > 0) {
                    // The first character must be a letter or an ideograph, so a name starting
                    // with a digit or underscore turns userText2 red.
                    condition2 = Utils.matches(s.toString().substring(0, 1), "^[a-zA-Z\u4e00-\u9fa5]");
                }
                boolean con = false;
                // The weighted length must be 4 to 10. "abc" weighs 3 and fails; "ab中" weighs 2 +
                // 2 = 4 and passes; six ideographs weigh 12 and fail.
                if (condition1 && (length > 3 && length < 11)) {
                    con = true;
                    userText1.setTextColor(Color.GREEN);
                }
                else {
                    con = false;
                    userText1.setTextColor(Color.RED);
                }
                if (condition2) {
                    userText2.setTextColor(Color.GREEN);
                }
                else {
                    userText2.setTextColor(Color.RED);
                }
                userText3.setTextColor(Color.BLACK);
                // Both operands are already-computed booleans, so & gives the same result as &&
                // here.
                if (con & condition2) {
                    userBool = true;

                }
                else {
                    userBool = false;

                }
                confirmEnable();
            }
        });

        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                pwdBool = Utils.matches(s.toString(), "^[^\u4e00-\u9fa5]{8,20}$");
                if (pwdBool) {
                    pwdText1.setTextColor(Color.GREEN);
                    // The comparison trims both sides, while the length rule and the MD5 digest
                    // use the untrimmed text. When the password fails its rule, pwdConfirmBool
                    // keeps its last value, but confirm stays disabled anyway because pwdBool is
                    // false.
                    if (s.toString().trim().equals(passwordConfirm.getText().toString().trim())) {
                        pwdconfirm_text.setTextColor(Color.GREEN);
                        pwdConfirmBool = true;
                    }
                    else {
                        pwdconfirm_text.setTextColor(Color.RED);
                        pwdConfirmBool = false;
                    }
                }
                else {
                    pwdText1.setTextColor(Color.RED);
                }
                // pwdText2 has no rule, so every edit resets it to black.
                pwdText2.setTextColor(Color.BLACK);

                confirmEnable();
            }
        });

        passwordConfirm.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the two trimmed texts regardless of pwdBool; confirmEnable
                // combines the two flags.
                pwdConfirmBool = s.toString().trim().equals(password.getText().toString().trim());
                if (pwdConfirmBool) {
                    pwdconfirm_text.setTextColor(Color.GREEN);
                }
                else {
                    pwdconfirm_text.setTextColor(Color.RED);
                }

                confirmEnable();
            }
        });

        check.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the agreement re-runs the gate, so unchecking it disables confirm even
                // when every field is valid.
                confirmEnable();
            }
        });

        confirm.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A disabled view does not pass events to its OnTouchListener, so this code runs
                // only after confirmEnable has enabled the button.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    confirm.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                            "pririzo_register_button_confirm", 2));
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    confirm.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                            "pririzo_register_button_confirm", 1));

                    if (YHGamingInfo.getYHGamingInfo().isRegister()) {
                        // 进行注册
                        // 服务器返回字段 res true or false;msg "";userid "";
                        final String ip = "192.0.0.0";

                        int versionOfClient = 2013;
                        // The digest input is name + "phoneRegistration" + MD5(password) + 2013 +
                        // ip. The URL's Version parameter, by contrast, is the literal 20.
                        String encryptionold = userName.getText().toString() + "phoneRegistration"
                                + MD5Util.getMD5String(password.getText().toString())
                                + versionOfClient + ip;
                        // The Encryption parameter is the MD5 of a fixed prefix string followed by
                        // encryptionold.
                        final String encryption = MD5Util.getMD5String("ENCRYPTION_SALT_PLACEHOLDER"
                                + encryptionold);

                        // The request runs off the main thread. The worker touches the UI only
                        // through mHandler, which was created on the main thread and runs its
                        // messages there.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // Message 1 shows the progress dialog. It is queued before message
                                // 2 from the same thread, so the dialog exists by the time message
                                // 2 dismisses it.
                                mHandler.sendEmptyMessage(1);
                                // 地址列表不全时没有注册服务器可问，应答为空
                                result = "";
                                // The loop tries address-list entries at indexes 3, 4 and 5 only,
                                // stopping early at the list size. With size 5 it tries 3 and 4;
                                // with size 3 or less it tries none.
                                for (int i = 3; i < 6 && i < YHGamingInfo.getYHGamingInfo().getIpAddress().size(); i++) {
                                    String url = null;
                                    YHIpAndPort ipinfo = YHGamingInfo.getYHGamingInfo().getIpAddress().get(i);

                                    // logName is a fixed masked value; nickName carries the typed
                                    // name, and Pwd carries the password's MD5 digest.
                                    url = "http://"
                                            + ipinfo.str_ip
                                            + ":"
                                            + ipinfo.str_port
                                            + "/Registration/RegistrationPhoneI?logName=*****&nickName="
                                            + userName.getText().toString() + "&Ip=" + ip
                                            + "&Pwd=" + MD5Util.getMD5String(password.getText().toString()) + "&Version=" + 20 + "&Encryption=" + encryption;
                                    // The log masks the digest by replacing it with asterisks.
                                    YHLog.i("reglog", "注册url = "
                                            + url.replace(MD5Util.getMD5String(password.getText().toString()), "******"));

                                    // Each index gets up to two attempts at the same URL. If both
                                    // return null or empty, the loop moves to the next index, and
                                    // result keeps the last value.
                                    result = HttpUtils.getContent(url);
                                    if (result != null && !result.isEmpty()) {
                                        break;
                                    }
                                    else {
                                        result = HttpUtils.getContent(url);
                                        if (result != null && !result.isEmpty()) {
                                            break;
                                        }
                                    }
                                }
                                // Messages 2 and 3 are handled in queue order, so the progress
                                // dialog is dismissed before the result dialog appears.
                                mHandler.sendEmptyMessage(2);
                                // 更新ui
                                mHandler.sendEmptyMessage(3);

                                YHLog.i("reglog", result);
                            }
                        }).start();
                    }
                    else {
                        // 处理游客转正的逻辑
                        showProgress("游客转正中...");
                        YHLog.i("test", "password length = "
                                + password.getText().toString().length());
                        // The name is sent as GBK bytes with the password's MD5. The outcome
                        // arrives later as a MODIFY_* post-office id. If GBK is unavailable, the
                        // exception is only printed, no request is made and the progress dialog
                        // stays up.
                        try {
                            mControlMgr.ModifyPersonInfo(userName.getText().toString().getBytes("GBK"),
                                    MD5Util.getMD5String(password.getText().toString()));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning false leaves the event to the button's own handling, as in the back
                // button's listener.
                return false;
            }
        });
    }

    /**
     * First call builds, shows and fills the dialog; later calls only reshow it when hidden.
     */
    private void showServiceDialog() {

        if (serviceDialog == null) {
            serviceDialog = new Builder(this).create();
            // show() runs before setContentView because AlertDialog installs its own layout when
            // first shown. Setting yh_service afterward replaces that layout instead of being
            // overwritten.
            serviceDialog.show();
            Window serviceWindow = serviceDialog.getWindow();

            serviceWindow.setContentView(MResource.getIdByName("layout", "yh_service"));

            // 重新设置布局 start
            RelativeLayout servicetitlelayout = (RelativeLayout) serviceWindow.findViewById(MResource.getIdByName("id",
                    "servicetitle_layout"));
            LinearLayout.LayoutParams servicetitle_params = (LinearLayout.LayoutParams) servicetitlelayout.getLayoutParams();
            servicetitle_params.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);

            TextView servicetitle_text = (TextView) serviceWindow.findViewById(MResource.getIdByName("id", "servicetitle_text"));
            RelativeLayout.LayoutParams servicetitle_text_params = (RelativeLayout.LayoutParams) servicetitle_text.getLayoutParams();
            servicetitle_text_params.height = (int) (45 * YHDeviceManager.getInstance().heightScale_IMG);

            final ImageButton back_service = (ImageButton) serviceWindow.findViewById(MResource.getIdByName("id",
                    "service_back"));
            RelativeLayout.LayoutParams backservice_params = (RelativeLayout.LayoutParams) back_service.getLayoutParams();
            backservice_params.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
            backservice_params.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
            back_service.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                    "pririzo_button_goback", 1));

            TextView service_text = (TextView) serviceWindow.findViewById(MResource.getIdByName("id", "service_text"));
            LinearLayout.LayoutParams servicetext_params = (LinearLayout.LayoutParams) service_text.getLayoutParams();
            servicetext_params.width = (int) (850 * YHDeviceManager.getInstance().widthScale_IMG);
            servicetext_params.height = (int) (500 * YHDeviceManager.getInstance().heightScale_IMG);
            servicetext_params.topMargin = (int) (30 * YHDeviceManager.getInstance().heightScale_IMG);
            // 重新设置布局 end
            service_text.setMovementMethod(ScrollingMovementMethod.getInstance());
            service_text.setPadding(
                    (int) (15 * YHDeviceManager.getInstance().widthScale_IMG),
                    (int) (20 * YHDeviceManager.getInstance().heightScale_IMG),
                    (int) (15 * YHDeviceManager.getInstance().widthScale_IMG),
                    (int) (15 * YHDeviceManager.getInstance().heightScale_IMG));
            // Releasing the back button only dismisses the dialog, so the next call can reshow the
            // same instance.
            back_service.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        back_service.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                                "pririzo_button_goback", 2));
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        back_service.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
                                "pririzo_button_goback", 1));
                        serviceDialog.dismiss();
                    }
                    return false;
                }
            });

            // The asset file is read as GBK, line by line, with a newline after each line. If
            // opening or reading fails, s keeps what was read so far, possibly "", and that text
            // is shown.
            String s = "";
            try {
                InputStream instream = getAssets().open("pririzo_service.txt");
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(instream, "GBK");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while ((line = buffreader.readLine()) != null) {
                        s = new StringBuilder(s).append(line).append("\n").toString();
                    }
                    instream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            service_text.setText(s);
        }
        else {

            // The dialog was already built, so it is only reshown when hidden.
            if (!serviceDialog.isShowing()) {
                serviceDialog.show();
            }
        }
    }

    /**
     * confirm is enabled only when all four conditions hold. The non-short-circuit & still calls
     * check.isChecked() every time. An enabled button gets drawable state 1; a disabled one gets
     * state 4.
     */
    private void confirmEnable() {
        if (userBool & pwdBool & pwdConfirmBool & check.isChecked()) {
            confirm.setEnabled(true);
            confirm.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_register_button_confirm",
                    1));
        }
        else {
            confirm.setEnabled(false);
            confirm.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_register_button_confirm",
                    4));
        }
    }

    /**
     * Creates one non-cancelable dialog on first use. Later calls change its message and show it
     * again, so each stage replaces the previous text.
     */
    private void showProgress(String text) {
        if (registerProgress == null) {
            registerProgress = new ProgressDialog(this);
            registerProgress.setMessage(text);
            registerProgress.setCancelable(false);
            registerProgress.show();
        }
        else {
            registerProgress.setMessage(text);
            registerProgress.show();
        }
    }

    /**
     * The no-arg Handler binds to the thread that constructs the activity, which is the main
     * thread, so the worker's messages run on the UI thread. Codes 1, 2 and 3 show the progress
     * dialog, dismiss it, and show the result; other codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showProgress("正在注册，请稍候!");
                    break;
                case 2:
                    registerProgress.dismiss();
                    break;
                case 3:
                    // result is read when this message runs, after the worker has finished writing
                    // it.
                    showDialog(result);
                    break;
            }
        };

    };

    /**
     * In register mode res is the server's JSON reply; in visitor mode it is used directly as the
     * dialog title. The early return keeps a second dialog from stacking on one still showing.
     */
    private void showDialog(final String res) {
        if (registerDialog != null && registerDialog.isShowing()) {
            return;
        }
        Builder builder = new Builder(this);
        if (YHGamingInfo.getYHGamingInfo().isRegister()) {
            JSONObject jsonObj;
            try {
                // All three keys (res, userId, Msg) are read before res is checked. So an empty or
                // non-JSON reply, or one missing any key, falls into the catch and shows the
                // generic failure text.
                jsonObj = new JSONObject(res);
                boolean result = jsonObj.getBoolean("res");
                long userid = jsonObj.getLong("userId");
                String msg = jsonObj.getString("Msg");
                if (result) {
                    builder.setTitle("注册成功");
                    builder.setMessage("用户名是:" + userName.getText().toString() + "\n" + "用户ID是:" + userid);

                }
                else {
                    builder.setTitle("注册失败");
                    builder.setMessage(msg);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                builder.setTitle("注册失败");
                builder.setMessage("服务器无应答或应答有误，请稍后再试！");
            }
        }
        else {
            builder.setTitle(res);
            builder.setMessage("用户名是:" + userName.getText().toString());
        }

        builder.setIcon(android.R.drawable.ic_menu_info_details);
        // The button handler parses res again. After a successful registration it stores the name
        // and password digest in LoginModel, commits them, then starts a login whose outcome
        // arrives as a LOGIN_* post-office id. After a failed registration the click only closes
        // the dialog. In visitor mode it goes to the login activity.
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (YHGamingInfo.getYHGamingInfo().isRegister()) {
                        JSONObject jsonObj = new JSONObject(res);
                        boolean result = jsonObj.getBoolean("res");
                        if (result) {
                            // Concatenating with "" turns the Editable into a String before
                            // hashing.
                            LoginModel.getInstance().setPassword(
                                    MD5Util.getMD5String("" + password.getText()));
                            LoginModel.getInstance().setName("" + userName.getText());
                            LoginModel.getInstance().commit();

                            mControlMgr.GameLogin_UserTryToLogin();
                            showProgress("正在登录账号...");
                        }
                    }
                    else {
                        mUiMgr.GotoLoginActivity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The dialog is non-cancelable, so only the positive button closes it and runs the
        // follow-up step.
        registerDialog = builder.create();
        registerDialog.setCancelable(false);
        registerDialog.show();
    }

    /**
     * The superclass handles the id first, then this switch reacts to login and
     * profile-modification results; other ids are ignored here.
     */
    @Override
    protected void HandPostOfficeMessage(int msgId) {
        super.HandPostOfficeMessage(msgId);
        switch (msgId) {
            // After the post-registration login succeeds, the name and password digest from
            // LoginModel are copied into YHDataManager and saved as a LoginUserInfo. The flags are
            // then set: visitor false, remember true, auto-login false.
            case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED:

                YHDataManager.getYHDataManager().setStringData("username",
                        LoginModel.getInstance().getName());
                YHDataManager.getYHDataManager().setStringData("password",
                        LoginModel.getInstance().getPassword());
                LoginUserInfo loginuserinfo = new LoginUserInfo(LoginModel.getInstance().getName(),
                        LoginModel.getInstance().getPassword(), 1, 0, 1);
                YHLoginDataManager.getYHLoginDataManager().saveUserInfo(loginuserinfo);
                YHDataManager.getYHDataManager().setBooleanData("isVisitor", false);
                YHDataManager.getYHDataManager().setBooleanData("remember", true);
                YHDataManager.getYHDataManager().setBooleanData("auto", false);

                // This dismisses the progress dialog shown by the result dialog's positive button.
                registerProgress.dismiss();
                break;
            // A failed login after registration leaves this screen for the login activity.
            case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_FAILED:
                registerProgress.dismiss();
                mUiMgr.GotoLoginActivity();
                break;

            // A successful visitor upgrade stores the typed name and the password's MD5 in
            // YHDataManager. showDialog then uses its visitor branch, whose button leads to the
            // login activity.
            case PostOfficeProtocl.YH_GAME_MODIFY_MAIL_ID_MODIFY_USER_INFO_SUCCEED:
                registerProgress.dismiss();
                YHDataManager.getYHDataManager().setStringData("username",
                        userName.getText().toString());
                YHDataManager.getYHDataManager().setStringData("password",
                        MD5Util.getMD5String(password.getText().toString()));
                YHDataManager.getYHDataManager().setBooleanData("isVisitor", false);
                YHDataManager.getYHDataManager().setBooleanData("remember", true);
                YHDataManager.getYHDataManager().setBooleanData("auto", false);
                showDialog("游客转正成功");
                break;
            // Failures only dismiss the progress dialog and show a toast, so the user stays on
            // this screen and can retry.
            case PostOfficeProtocl.YH_GAME_MODIFY_MAIL_ID_MODIFY_USER_INFO_FAILED:

                registerProgress.dismiss();
                Toast.makeText(this, "游客转正失败", Toast.LENGTH_LONG).show();
                break;

            // The name is already taken. The fields keep their contents and confirm stays enabled,
            // so the user can edit the name and retry.
            case PostOfficeProtocl.YH_GAME_MODIFY_MAIL_ID_USER_NAME_HAS_EXISTED:
                registerProgress.dismiss();
                Toast.makeText(this, "用户名已经存在", Toast.LENGTH_LONG).show();
                break;
        }
    }
}

/*
 * A clickable text span drawn in translucent green; tapping it opens the recharge screen through
 * YHUiManager.
 */
package com.pririzo.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.pririzo.manager.YHUiManager;

public class CustomizedClickableSpan extends ClickableSpan {
     String text;

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and underline, and the lines below replace only the
        // colour, so the underline stays.
        super.updateDrawState(ds);
        // 设置被复写Span的颜色
        ds.setColor(Color.GREEN);
        // After the color, which would set the alpha back to opaque.
        ds.setAlpha(50);
    }

    public CustomizedClickableSpan(String text) {
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        Log.i("zhadan", "点击了购买的文字");
        YHUiManager.getInstance().GotoRechargeActivity();
    }
}

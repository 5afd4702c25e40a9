/*
 * Verifies the signature in a payment result string. checkSign cuts out the text between result={
 * and the last closing brace, and splits it at &sign_type= and &sign=. It then checks the Base64
 * signature over the part before &sign_type= with SHA1withRSA, using the public key from
 * YHPlayForZFB.
 */
package com.pririzo.ailpay;

import android.util.Base64;

import com.pririzo.manager.YHPlayForZFB;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 校验支付宝安全支付服务返回结果的签名。
 * 结果形如 resultStatus={9000};memo={...};result={partner="..."&...&success="true"&sign_type="RSA"&sign="..."}
 */
public class ResultChecker {
	/** 结果中没有可校验的内容（如取消支付） */
	private static final int RESULT_INVALID_PARAM = 0;
	private static final int RESULT_CHECK_SIGN_FAILED = 1;
	private static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	public int checkSign() {
		int start = mContent.indexOf("result={");
		int end = mContent.lastIndexOf("}");
		// Example: if there is no closing brace after result={, end falls before start plus 8 (the
		// length of result={), so the result is invalid.
		if (start < 0 || end < start + "result={".length()) {
			return RESULT_INVALID_PARAM;
		}
		String result = mContent.substring(start + "result={".length(), end);
		int signTypeAt = result.indexOf("&sign_type=");
		int signAt = result.indexOf("&sign=");
		if (signTypeAt < 0 || signAt < 0) {
			return RESULT_INVALID_PARAM;
		}
		// 被签名的是 sign_type 之前的部分
		String signContent = result.substring(0, signTypeAt);
		// Quotes are stripped, so sign_type="RSA" yields RSA and the signature becomes plain
		// Base64.
		String signType = result.substring(signTypeAt + "&sign_type=".length(), signAt).replace("\"", "");
		String sign = result.substring(signAt + "&sign=".length()).replace("\"", "");
		if (!"RSA".equalsIgnoreCase(signType)) {
			return RESULT_CHECK_SIGN_FAILED;
		}
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(YHPlayForZFB.RSA_ALIPAY_PUBLIC, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			signature.update(signContent.getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT)) ? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
		} catch (Exception e) {
			// Any key, decoding or verification error is reported as a failed check instead of
			// being thrown.
			e.printStackTrace();
			return RESULT_CHECK_SIGN_FAILED;
		}
	}
}

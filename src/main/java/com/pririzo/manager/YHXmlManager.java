package com.pririzo.manager;

import android.util.Xml;

import com.pririzo.YHGamingInfo;

import org.xmlpull.v1.XmlPullParser;

/**
 * Pull-parses xml config files shipped in the assets, e.g. getXmlParser("imageInfo", "UTF-8")
 * reads assets/imageInfo.xml.
 */
public class YHXmlManager {

	/**
	 * Returns a parser positioned before the first tag, or null if the asset cannot be opened.
	 */
	public static XmlPullParser getXmlParser(String fileName, String encoding) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(YHGamingInfo.getYHGamingInfo().getActivity().getAssets()
					.open(fileName + ".xml"), encoding);
			return parser;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Moves to the next start tag with this name. Returns false at the end of the document (or
	 * when the parser has failed), so it can drive a while loop.
	 */
	public static boolean gotoTagByTagName(XmlPullParser parser, String tagName) {
		try {
			int eventType = parser.next();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && tagName.equals(parser.getName()))
					return true;
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Text of the element whose start tag the parser is on; the parser is left on its end tag.
	 */
	public static String getValueByCurrentTag(XmlPullParser parser) {
		try {
			return parser.nextText().trim();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}

package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import com.jalnedex.zzx.user.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * The attributes of the photo copy that flies to the cart or selection badge, read from
 * res/layout/attribute_set_for_animation.xml, and the status bar height its path leaves out.
 */
public class AttributeSetObject {

	private static AttributeSet sAttributeSetForAnimation;

	public static void init(Context context) {
		XmlResourceParser parser = context.getResources().getLayout(R.layout.attribute_set_for_animation);
		try {
			int type;
			do {
				type = parser.next();
			} while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sAttributeSetForAnimation = Xml.asAttributeSet(parser);
	}

	public static AttributeSet getAttributeSetForAnimation() {
		return sAttributeSetForAnimation;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}

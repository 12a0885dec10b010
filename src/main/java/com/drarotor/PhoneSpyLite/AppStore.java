/*
 * Reports which store installed the app by comparing the installer package name that the package
 * manager gives for this app. A null name, or any name that matches neither known value, yields
 * UNKNOWN.
 */
package com.drarotor.PhoneSpyLite;

import android.content.Context;

public class AppStore {
	public enum Type {
		GOOGLE_PLAY, AMAZON, UNKNOWN
	}

	public static Type getType(Context context) {
		Type type = Type.UNKNOWN;
		try {

			if (context.getPackageManager().getInstallerPackageName(context.getPackageName()) == null) {
				type = Type.UNKNOWN;

			} else if (context.getPackageManager().getInstallerPackageName(context.getPackageName()).equals("com.android.vending")) {
				type = Type.GOOGLE_PLAY;

			} else if (context.getPackageManager().getInstallerPackageName(context.getPackageName()).equals("com.amazon.venezia")) {
				type = Type.AMAZON;
			}

		} catch (NullPointerException e) {
			e.printStackTrace();

		}

		return type;

	}

}

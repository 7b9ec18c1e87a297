/*
 * Treats null, empty and whitespace-only strings alike as empty, so "  " returns true.
 */
package br.com.tortara.mobile.common;

public class StrUtils {
	public static boolean isNullOrEmpty(String str) {
		return (str == null || str.trim().length() == 0);
	}
}

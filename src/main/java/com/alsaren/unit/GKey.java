/*
 * Holds key-code constants for directions, OK, digits, soft keys and return keys. It also holds
 * static mutable input state that any class can read or change: the last key code and a 14-entry
 * flag array.
 */
package com.alsaren.unit;

public class GKey {

	/**
	 * Starts at -10, which matches none of the constants below.
	 */
	public static int keyCode = -10;
	public static final int KEY_UP = 19;
	public static final int KEY_DOWN = 20;
	public static final int KEY_LEFT = 21;
	public static final int KEY_RIGHT = 22;
	public static final int KEY_OK = 23;
	public static final int KEY_DIGIT_0 = 7;
	public static final int KEY_DIGIT_1 = 8;
	public static final int KEY_DIGIT_2 = 9;
	public static final int KEY_DIGIT_3 = 10;
	public static final int KEY_DIGIT_4 = 11;
	public static final int KEY_DIGIT_5 = 12;
	public static final int KEY_DIGIT_6 = 13;
	public static final int KEY_DIGIT_7 = 14;
	public static final int KEY_DIGIT_8 = 15;
	public static final int KEY_DIGIT_9 = 16;
	public static final int KEY_OK_MOTION = 233;// 模拟鼠标点击
	public static final int KEY_LEFT_SOFT = -6;
	public static final int KEY_RIGHT_SOFT = -7;
	public static final int KEY_OK_POINTER = 234;// 模拟鼠标点击
	/**
	 * Shares the value -7 with KEY_RIGHT_SOFT, so one switch cannot list both as case labels.
	 */
	public static final int KEY_RETURN1 = -7;
	public static final int KEY_RETURN2 = -11;
	public static final int KEY_RETURN3 = -31;
	public static final int KEY_RETURN4 = -32;

	public static boolean[] keys = new boolean[14];

}

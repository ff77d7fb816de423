package com.fendefen.namearttamil.keyboard;

/**
 * Variable used to switch the language between different keyboard layout
 */
public class TamilConstant {

	/**
	 * Display labels for the two keyboard layouts; code that compares against them must use these
	 * exact strings.
	 */
	public static final String LANGUAGE_1 = "English Keyboard";
	public static final String LANGUAGE_2 = "Filipino na keyboardsanskrit";
	public static final String ENG_FILIPIONO = "eng_filipino_flag";
}

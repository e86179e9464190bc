/*
 * Holds public static values shared between screens. Options copies its choices here, and
 * PlayAgain reads min and sec as the time played. Fields never set stay null or 0.
 */
package com.mimemex.TrafficControl;

public class Settings {


	public static String difficulty_Level;
	

	public static String sound_OnOff;
	
	public static String clouds_OnOff ;
	public static String bgsound_OnOff ;
	public static String drawLine_OnOff;
	public static String showfps_OnOff;
	public static String emergencyplane = "off";
	public static String vipplane = "off";
	public static String militaryplane = "off";
	public static String playingModes = "classic";
	public static String newModes = "landing";
	
	public static String help ;
	public static int min ;
	public static int sec ;
	
	
	
}

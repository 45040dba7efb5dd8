/*
 * Formats a count of seconds as clock text.
 */
package dev.huy.android.libs.utils;

public class UtilFormat {
	/**
	 * Splits the seconds into hours, minutes and seconds and pads each to two digits. The hours
	 * part is dropped when it is zero. Example: 3725 gives 1, 2 and 5, so "01:02:05", while 125
	 * gives "02:05".
	 */
	public static String getTime(int time_LoadTrack) {
		int hr = time_LoadTrack / 3600;
		int rem = time_LoadTrack % 3600;
		int mn = rem / 60;
		int sec = rem % 60;

		int time_len = String.valueOf(hr).length();
		String hrStr = (time_len<2?"0"+String.valueOf(hr):String.valueOf(hr));
		
		int time_mn = String.valueOf(mn).length();
		String mrStr = (time_mn<2?"0"+String.valueOf(mn):String.valueOf(mn));
		
		int time_sec = String.valueOf(sec).length();
		String sStr = (time_sec<2?"0"+String.valueOf(sec):String.valueOf(sec));
		
		String time = "";
		
		if(hr == 0)
			time = mrStr + ":" + sStr;
		else if(mn == 0 && hr == 0)
			time = sStr;
		else if(hrStr.equals("00"))
			time = mrStr + ":" + sStr;
		else
			time = hrStr + ":" + mrStr + ":" + sStr;
		
		return time;
	}
}

package com.pririzo.model.info;

import android.util.Log;

/**
 * A date and time split into six int fields, with a log helper and field-by-field equality.
 */
public class YHTimeDate {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int min;
	public int sec;
	
	public void show(){
		Log.i("YHTimeDate", year+"年"+month+"月"+day+"日"+hour+"时"+min+"分"+sec+"秒");
	}
	
	@Override
	public boolean equals(Object o) {
		
		if(o instanceof YHTimeDate){
			if(((YHTimeDate)o).year == this.year
					&& ((YHTimeDate)o).year == this.year
					&& ((YHTimeDate)o).month == this.month
					&& ((YHTimeDate)o).day == this.day
					&& ((YHTimeDate)o).hour == this.hour
					&& ((YHTimeDate)o).min == this.min
					&& ((YHTimeDate)o).sec == this.sec
					){
				return true;
			}
		}
		
		// Reached when o is not a YHTimeDate, when o is null, or when some field differs.
		// Object.equals then compares identity, which is false in all these cases, because the
		// same reference would already have matched every field.
		return super.equals(o);
	}

}

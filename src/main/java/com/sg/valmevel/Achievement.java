/*
 * Holds one achievement as read from the database: its name, the date text it was last earned, its
 * level and how many times it was earned.
 */
package com.sg.valmevel;

public class Achievement {
	
	String name , date;
	int times ,level;
	public Achievement(String name , String date , int level , int times)
	{
		this.name = name;
		this.date = date;
		this.times = times;
		this.level = level;
	}
	public String getName() {
		return name;
	}
	public String getDate() {
		return date;
	}
	public int getLevel() {
		return level;
	}
	public int getTimes() {
		return times;
	}
	

}

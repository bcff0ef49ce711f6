/*
 * Plain mutable holder of a throw's level, hardness, name, times and mission values, set together
 * by the constructor and read or replaced one at a time.
 */
package com.sg.valmevel;

public class Throw {
	private int level, hardness, times, mission;
    private String name;

    /**
     * Argument order differs from field order: name comes between hardness and times.
     */
    public Throw( int level, int hardness, String name, int times, int mission){
    	this.level = level;
        this.hardness = hardness;
        this.name = name;
        this .times = times;
        this.mission = mission;
    }

    public int getMission() {
		return mission;
	}
	public void setMission(int mission) {
		this.mission = mission;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getHardness() {
		return hardness;
	}
	public void setHardness(int hardness) {
		this.hardness = hardness;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getTimes() {
		return times;
	}
	public void setTimes(int times) {
		this.times = times;
	}
}

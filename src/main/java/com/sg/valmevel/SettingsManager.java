/*
 * Stores sound, high score and highest reached level in private shared preferences, defaulting to
 * on, 0 and 1. Each getter reads the preference again rather than the field, and each setter
 * writes the field and then commits the new value at once.
 */
package com.sg.valmevel;

import android.app.Activity;
import android.content.SharedPreferences;

public class SettingsManager {
	
	private final String PREFS_NAME = "prefs";
	private final String  HIGH_SCORE_KEY =  "HighScore";
	private final String  SOUND_KEY =  "Sound";
	private final String  MAX_LEVEL_KEY =  "MaxLevel";
	private SharedPreferences settings ;
	private boolean sound ;
	private int highscore , maxlevel;
	
	public SettingsManager (Activity a)
	{
		settings = a.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		sound = settings.getBoolean(SOUND_KEY, true);
		highscore = settings.getInt(HIGH_SCORE_KEY, 0);
		maxlevel = settings.getInt(MAX_LEVEL_KEY, 1);

	}

	public boolean isSound() {
		return settings.getBoolean(SOUND_KEY, true);
	}

	public void setSound(boolean sound) {
		this.sound = sound;
		SharedPreferences.Editor e = settings.edit();
	    e.putBoolean(SOUND_KEY, sound);
	    // commit writes the change to storage before it returns.
	    e.commit();
	    
	}

	public int getHighscore() {
		return settings.getInt(HIGH_SCORE_KEY, 0);
	}

	public void setHighscore(int highscore) {
		this.highscore = highscore;
		SharedPreferences.Editor e = settings.edit();
	    e.putInt(HIGH_SCORE_KEY, highscore);
	    e.commit();
	    
	}

	public int getMaxlevel() {
		return settings.getInt(MAX_LEVEL_KEY, 1);
	}

	public void setMaxlevel(int maxlevel) {
		this.maxlevel = maxlevel;
		SharedPreferences.Editor e = settings.edit();
	    e.putInt(MAX_LEVEL_KEY, maxlevel);
	    e.commit();
	    
	}
	

}

/*
 * Stores a taught flag per integer key in a serializable map; isTaught reports false for any key
 * never set.
 */
package by.st.priormobile.beans;

import java.io.Serializable;
import java.util.HashMap;

public class TeachBean implements Serializable{

	public final HashMap<Integer, Boolean> TEACH_MAP;

	public TeachBean() {
		TEACH_MAP = new HashMap<Integer, Boolean>();
	}

	public boolean isTaught(int key) {
		Boolean b = TEACH_MAP.get(key);
		return b != null ? b : false;
	}

	public void setTaught(int key, boolean val) {
		TEACH_MAP.put(key, val);
	}
}

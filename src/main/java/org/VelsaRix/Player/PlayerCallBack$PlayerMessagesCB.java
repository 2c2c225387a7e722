package org.VelsaRix.Player;

public interface PlayerCallBack$PlayerMessagesCB {
	
	/**
	 * Has one abstract method, so a lambda can implement it.
	 */
	void onPlayerMessages(int id, int messages);
}

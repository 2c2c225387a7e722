package org.VelsaRix.Player;

public interface PlayerCallBack$PlayerDecodeCB {
	
    /**
     * Has one abstract method, so a lambda can implement it.
     */
    void onDecodeData(int id, byte[] buffer, int size, int width, int height, int bufType);
}

package org.VelsaRix.Player;

public interface PlayerCallBack$PlayerDrawCB {
	
    void onDrawData(int id, byte[] buffer, int size, FrameInfo frame);
}

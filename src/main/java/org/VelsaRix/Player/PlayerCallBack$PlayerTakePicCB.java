package org.VelsaRix.Player;

public interface PlayerCallBack$PlayerTakePicCB {
	
    void onPicData(int id, byte[] buffer, int size);
}

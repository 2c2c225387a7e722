package org.VelsaRix.Player;

import java.nio.ByteBuffer;

public interface PlayerCallBack$PlayerDisplayCB {
	
	void onDisplayData(int id, int width, int height, ByteBuffer data);
}

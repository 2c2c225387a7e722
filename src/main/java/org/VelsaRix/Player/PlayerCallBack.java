package org.VelsaRix.Player;

import java.nio.ByteBuffer;

/**
 * Holds the player's callback interfaces: decoded audio, display frames, drawn frames, player
 * messages and taken pictures.
 */
public class PlayerCallBack {

	public interface PlayerDecodeCB {
		
	    /**
	     * Has one abstract method, so a lambda can implement it.
	     */
	    void onDecodeData(int id, byte[] buffer, int size, int width, int height, int bufType);
	}

	public interface PlayerDisplayCB {
		
		void onDisplayData(int id, int width, int height, ByteBuffer data);
	}

	public interface PlayerDrawCB {
		
	    void onDrawData(int id, byte[] buffer, int size, FrameInfo frame);
	}

	public interface PlayerMessagesCB {
		
		/**
		 * Has one abstract method, so a lambda can implement it.
		 */
		void onPlayerMessages(int id, int messages);
	}

	public interface PlayerTakePicCB {
		
	    void onPicData(int id, byte[] buffer, int size);
	}
}

package org.VelsaRix.Player;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the native libraries libMPCtrl and libSimplePlayer (the decoder and renderer behind
 * PlayerCluster), which are not shipped. It decodes nothing: each chunk of stream data fed to an
 * opened slot becomes one plain frame, FRAME_WIDTH x FRAME_HEIGHT in one colour (RGB565), handed
 * to the display callback as the library hands on a decoded picture. A picture taken is that frame
 * as a JPEG. Slots are 1-based as in PlayerCluster; the display callback gets the 0-based number,
 * as from the library.
 */
final class SimplePlayerLib
{
    static final int FRAME_WIDTH = 352;
    static final int FRAME_HEIGHT = 288;

    /**
     * Dark blue, apart from the grey that PlayerCluster paints while it has no frame.
     */
    private static final short FRAME_COLOR = 0x1190;

    private static PlayerCallBack.PlayerDisplayCB display = null;
    private static boolean[] opened = null;
    private static int[] frameCount = null;
    private static ByteBuffer frame = null;
    private static int errorCode = PlayerError.PLAYM4_NOERROR;

    private SimplePlayerLib()
    {
    }

    static synchronized boolean initialize(int playerNum)
    {
        opened = new boolean[playerNum + 1];
        frameCount = new int[playerNum + 1];
        frame = ByteBuffer.allocate(FRAME_WIDTH * FRAME_HEIGHT * 2).order(ByteOrder.nativeOrder());
        for (int i = 0; i < FRAME_WIDTH * FRAME_HEIGHT; i++)
        {
            frame.putShort(i * 2, FRAME_COLOR);
        }
        errorCode = PlayerError.PLAYM4_NOERROR;
        return true;
    }

    static synchronized boolean playerRegisterDisplay(PlayerCallBack.PlayerDisplayCB callBack)
    {
        display = callBack;
        return true;
    }

    /**
     * The plain stream carries no sound, so no decoded audio is handed back.
     */
    static boolean playerRegisterDecode(PlayerCallBack.PlayerDecodeCB callBack)
    {
        return true;
    }

    static synchronized boolean openStream(int playNo)
    {
        if (!isSlot(playNo))
        {
            return false;
        }
        opened[playNo] = true;
        frameCount[playNo] = 0;
        return true;
    }

    static synchronized boolean play(int playNo)
    {
        return isOpened(playNo);
    }

    static synchronized boolean stop(int playNo)
    {
        return isSlot(playNo);
    }

    static synchronized boolean closeMediaPlayer(int playNo)
    {
        if (!isSlot(playNo))
        {
            return false;
        }
        opened[playNo] = false;
        return true;
    }

    static boolean inputStreamData(int playNo, byte[] streamData, int length)
    {
        PlayerCallBack.PlayerDisplayCB callBack;
        ByteBuffer picture;
        synchronized (SimplePlayerLib.class)
        {
            if (!isOpened(playNo))
            {
                return false;
            }
            frameCount[playNo]++;
            callBack = display;
            picture = frame.duplicate();
        }
        if (null != callBack)
        {
            callBack.onDisplayData(playNo - 1, FRAME_WIDTH, FRAME_HEIGHT, picture);
        }
        return true;
    }

    static synchronized boolean getCurrentFrameInfo(int playNo, FrameInfo frameInfo)
    {
        if (!hasFrame(playNo))
        {
            return false;
        }
        frameInfo.frameNum = frameCount[playNo];
        frameInfo.width = FRAME_WIDTH;
        frameInfo.height = FRAME_HEIGHT;
        return true;
    }

    /**
     * Writes the last frame as a JPEG of the given quality into pictureData and returns its
     * length, or -1 when there is no frame or it does not fit.
     */
    static synchronized int getPictureData(int playNo, int quality, byte[] pictureData, int length)
    {
        if (!hasFrame(playNo))
        {
            return -1;
        }
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
        bitmap.copyPixelsFromBuffer(frame.duplicate());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        bitmap.recycle();
        if (!compressed)
        {
            errorCode = PlayerError.PLAYM4_JPEG_COMPRESS_ERROR;
            return -1;
        }
        if (jpeg.size() > length)
        {
            errorCode = PlayerError.PLAYM4_BUF_OVER;
            return -1;
        }
        System.arraycopy(jpeg.toByteArray(), 0, pictureData, 0, jpeg.size());
        return jpeg.size();
    }

    static synchronized int getErrorCode()
    {
        return errorCode;
    }

    private static boolean isSlot(int playNo)
    {
        if (null == opened)
        {
            errorCode = PlayerError.PLAYM4_ORDER_ERROR;
            return false;
        }
        if (playNo <= 0 || playNo >= opened.length)
        {
            errorCode = PlayerError.PLAYM4_INVALID_PORT;
            return false;
        }
        return true;
    }

    private static boolean isOpened(int playNo)
    {
        if (!isSlot(playNo))
        {
            return false;
        }
        if (!opened[playNo])
        {
            errorCode = PlayerError.PLAYM4_ORDER_ERROR;
            return false;
        }
        return true;
    }

    private static boolean hasFrame(int playNo)
    {
        if (!isOpened(playNo))
        {
            return false;
        }
        if (0 == frameCount[playNo])
        {
            errorCode = PlayerError.PLAYM4_NEED_MORE_DATA;
            return false;
        }
        return true;
    }
}

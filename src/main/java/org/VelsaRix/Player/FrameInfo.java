package org.VelsaRix.Player;

/**
 * Plain mutable holder whose fields all default to zero.
 */
public class FrameInfo {
	public int dataType = 0;
	public int frameNum = 0; //帧号
	public int frameTime = 0; //时间戳
	public int timePerFrame = 0; //帧间隔
	public int width = 0; //帧宽
	public int height = 0; //帧高
	public int nChannels = 0; //声道数（1或2）
	public int nSamplesPerSec = 0; //采样率
	public int nBitsPerSample = 0; //采样位数（8或16）
}

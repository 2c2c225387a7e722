/*
 * Holds one list of decoded PCM sample arrays, null until assigned.
 */
package com.alnevex.libmad;

import java.util.List;

/**
 * 缓冲单元模型
 *
 */
public class MP3BufferModel {

    public List<short[]> pcmBuffers = null;
}

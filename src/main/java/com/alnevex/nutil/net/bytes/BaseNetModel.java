/*
 * Holds a private array of the empty inner Block type and a count, with no methods acting on them.
 */
package com.alnevex.nutil.net.bytes;

public class BaseNetModel {
    private Block[] blocks = null;
    private int count = 0;

    private class Block {

    }
}

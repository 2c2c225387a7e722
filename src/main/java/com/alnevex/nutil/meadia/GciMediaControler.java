/*
 * Declares one static self-typed field, which starts as null.
 */
package com.alnevex.nutil.meadia;

public class GciMediaControler {
    private static GciMediaControler instance = null;
}

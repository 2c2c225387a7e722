/*
 * Declares no fields or methods, so instances carry no data.
 */
package org.VelsaRix.Player;

public class MediaInfo {
}

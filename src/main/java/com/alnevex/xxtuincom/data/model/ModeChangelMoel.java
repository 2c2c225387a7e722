/*
 * Empty class with no declared fields, constructors or methods.
 */
package com.alnevex.xxtuincom.data.model;

public class ModeChangelMoel {
}

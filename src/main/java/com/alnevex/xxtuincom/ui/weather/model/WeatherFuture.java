/*
 * Declares a weather model class that holds no fields or methods.
 */
package com.alnevex.xxtuincom.ui.weather.model;

public class WeatherFuture {
}

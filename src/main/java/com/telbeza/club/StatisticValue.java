/*
 * Plain value holder: title, subtitle, and percentage, average and count starting at zero.
 */
package com.telbeza.club;

public class StatisticValue {
	public String title;
	public String subtitle;
	public double percentage = 0.0D;
	public double average = 0.0D;
	public int count = 0;
}

// Stand-in: Simply Skills
package net.sweenus.simplyskills.config;

public class RangerConfig {
	public int passiveRangerRevealFrequency;
	public int passiveRangerRevealRadius;
}

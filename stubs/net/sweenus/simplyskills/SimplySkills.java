// Stand-in: Simply Skills
package net.sweenus.simplyskills;

import net.sweenus.simplyskills.config.RangerConfig;

public class SimplySkills {
	public static RangerConfig rangerConfig = new RangerConfig();
}

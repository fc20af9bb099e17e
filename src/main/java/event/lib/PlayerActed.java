package event.lib;

import event.api.Event;

/**
 * A blind, fold, check, call, raise, rebuy or leaving, with the chips it puts in (or gets back).
 */
public class PlayerActed extends Event
{
	public PlayerActed(String name, String action, int chips)
	{
		super("ACTED " + name + " " + action + " " + chips);
	}
}

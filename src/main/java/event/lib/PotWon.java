package event.lib;

import event.api.Event;

/**
 * The cards are empty when the others folded.
 */
public class PotWon extends Event
{
	public PotWon(String name, int chips, String cards)
	{
		super(("WON " + name + " " + chips + " " + cards).trim());
	}
}

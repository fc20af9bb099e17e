/*
 * Tells a player his own cards as one CARDS line.
 */
package event.lib;

import event.api.Event;

public class CardsReceived extends Event
{
	public CardsReceived(String cards)
	{
		super("CARDS " + cards.trim());
	}
}

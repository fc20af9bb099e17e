/*
 * Announces by name a player who has joined the table.
 */
package event.lib;

import event.api.Event;

public class NewPlayerConnected extends Event
{
	public NewPlayerConnected(String name)
	{
		super("JOINED " + name);
	}
}

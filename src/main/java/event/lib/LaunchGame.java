/*
 * The event announcing that the game starts; it carries no data.
 */
package event.lib;

import event.api.Event;

public class LaunchGame extends Event
{
	public LaunchGame()
	{
		super("GAME starts");
	}
}

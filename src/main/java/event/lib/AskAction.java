/*
 * Asks a player to act, showing the amount to call and his chips.
 */
package event.lib;

import event.api.Event;

public class AskAction extends Event
{
	public AskAction(int toCall, int chips)
	{
		super("ASK " + toCall + " to call, " + chips + " chips : fold, call or raise N");
	}
}

/*
 * Announces the board, with the trailing space of Board.toString trimmed away.
 */
package event.lib;

import event.api.Event;

public class BoardChanged extends Event
{
	public BoardChanged(String board)
	{
		super("BOARD " + board.trim());
	}
}

/*
 * Writes an event's text as one line and flushes at once.
 */
package event.api;

import java.io.PrintStream;

public class EventSerialization
{
	public static void serialize(Event e, PrintStream out)
	{
		out.print(e + "\n");
		out.flush();
	}
}

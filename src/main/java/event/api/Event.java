package event.api;

/**
 * Every event is one line of text, the one toString gives.
 */
public abstract class Event
{
	protected String text;

	protected Event(String text)
	{
		this.text = text;
	}

	public String toString()
	{
		return text;
	}
}

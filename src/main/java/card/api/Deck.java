package card.api;

import java.util.ArrayList;
import java.util.List;

public abstract class Deck
{
	protected List<Card> cards = new ArrayList<Card>();

	public Card getTopCard()
	{
		return cards.remove(cards.size() - 1);
	}

	/**
	 * Puts every card back in the deck.
	 */
	public abstract void init();
}

/*
 * Holds the community cards in the order dealt and prints them space-separated.
 */
package game.api;

import card.api.Card;

import java.util.ArrayList;
import java.util.List;

public class Board
{
	protected List<Card> cards = new ArrayList<Card>();

	public void addCard(Card c)
	{
		cards.add(c);
	}

	public List<Card> getCards()
	{
		return cards;
	}

	public String toString()
	{
		String s = "";
		
		for(Card c : cards)
		{
			// Each card is followed by a space, so the text ends with one.
			s += c.toString() + " ";
		}
		
		return s;
	}
}

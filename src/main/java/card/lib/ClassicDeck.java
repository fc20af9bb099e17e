/*
 * Refills the deck with one card of each rank 2 to 14 in each of four suits, then shuffles.
 */
package card.lib;

import card.api.Card;
import card.api.Deck;

import java.util.Collections;

public class ClassicDeck extends Deck
{
	/**
	 * The 52 cards, shuffled.
	 */
	public void init()
	{
		// Clearing first keeps a refill after dealing from holding duplicates.
		cards.clear();
		
		for(char suit : "cdhs".toCharArray())
		{
			for(int rank = 2; rank <= 14; rank++)
			{
				cards.add(new Card(rank, suit));
			}
		}
		
		Collections.shuffle(cards);
	}
}

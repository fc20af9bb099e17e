/*
 * Deals single top cards from a deck, which subclasses must create, to a player or the board;
 * subclasses decide how a round is dealt.
 */
package player.api;

import card.api.Deck;

import game.api.Board;

import java.util.List;

public abstract class Dealer 
{
	protected Deck deck;

	public void giveCardTo(Player p)
	{
		p.receiveCard(deck.getTopCard());
	}
	
	public void addCardToBoard(Board b)
	{
		b.addCard(deck.getTopCard());
	}
	
	public abstract void distribute(List<Player> players);


	public void initDeck() 
	{
		deck.init();	
	}
}

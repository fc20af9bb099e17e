/*
 * Deals two cards to each player from a ClassicDeck in two passes, so everyone gets their first
 * card before anyone gets a second.
 */
package player.lib;

import card.lib.ClassicDeck;

import java.util.List;

import player.api.Dealer;
import player.api.Player;

public class PokerDealer extends Dealer
{
	public PokerDealer()
	{
		deck = new ClassicDeck();	
	}
	
	public void distribute(List<Player> players)
	{
		for(Player p : players)
		{
			this.giveCardTo(p);
		}
		
		for(Player p : players)
		{
			this.giveCardTo(p);
		}
	}
}

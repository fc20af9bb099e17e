/*
 * Tracks the total each player has put in, summing repeated bets by the same player.
 */
package game.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import player.api.Player;

/**
 * What each player has put in during the hand.
 */
public class Pot
{
	protected Map<Player,Integer> bets = new HashMap<Player,Integer>();

	public void addBet(Player p, int n)
	{
		// Adds to an existing total or starts one: bets of 10 then 20 leave 30.
		bets.merge(p, n, Integer::sum);
	}

	public int getBet(Player p)
	{
		return bets.getOrDefault(p, 0);
	}

	public int getHighestBet()
	{
		// The empty check matters because Collections.max throws on an empty collection.
		return bets.isEmpty() ? 0 : Collections.max(bets.values());
	}
}

/*
 * Tests hand ranking and pot sharing through PokerGame's static bestHand and share, with players
 * betting straight into a Pot and no server involved.
 */
package game.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import card.api.Card;

import game.api.Pot;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import player.lib.MoneyPlayer;

public class PokerGameTest
{
	/**
	 * Parses space-separated two-letter cards such as "Td", with the rank string that
	 * Card.toString uses.
	 */
	static List<Card> cards(String text)
	{
		List<Card> cards = new ArrayList<Card>();
		
		for(String c : text.split(" "))
		{
			cards.add(new Card("23456789TJQKA".indexOf(c.charAt(0)) + 2, c.charAt(1)));
		}
		
		return cards;
	}
	
	/**
	 * Puts the bet into the pot through the player, deals him the parsed cards and folds him when
	 * fold is set.
	 */
	static MoneyPlayer player(Pot pot, int bet, String cards, boolean fold)
	{
		MoneyPlayer p = new MoneyPlayer(cards, 1000, 0);
		p.bet(pot, bet);
		cards(cards).forEach(p::receiveCard);
		
		if(fold)
		{
			p.fold();
		}
		
		return p;
	}
	
	@Test
	public void handsRankByCategoryThenRanksThenKickers()
	{
		// High card, pair, better kicker, two pairs, trips, the ace-low straight, a higher
		// straight, flush, full house, quads, the ace-low straight flush, a higher straight flush.
		String[] ladder = {"2c 4d 6h 8s Tc", "Ac Kd Qh Js 9c", "Ac Ad Qh Js 9c", "Ac Ad Kh Js 9c", "2c 2d 3h 3s 4c",
				"2c 2d 2h 4s 5c", "Ac 2d 3h 4s 5c", "2c 3d 4h 5s 6c", "2c 4c 6c 8c Tc", "2c 2d 2h 3s 3c",
				"2c 2d 2h 2s 3c", "Ac 2c 3c 4c 5c", "9c Tc Jc Qc Kc"};
		
		for(int i = 1; i < ladder.length; i++)
		{
			assertTrue(ladder[i], PokerGame.bestHand(cards(ladder[i])) > PokerGame.bestHand(cards(ladder[i - 1])));
		}
		
		// Seven cards score as their best five, so two extra kings add nothing beside the straight
		// flush.
		assertEquals(PokerGame.bestHand(cards("Ac 2c 3c 4c 5c")), PokerGame.bestHand(cards("Kh Kd Ac 2c 3c 4c 5c")));
		assertEquals(PokerGame.bestHand(cards("As Ad Kh Kd Qc")), PokerGame.bestHand(cards("As Ad Kh Kd Qc Qs 2c")));
	}
	
	@Test
	public void layersGoToTheBestHandsThatPutThatMuchIn()
	{
		// The short all-in wins what each matched, the folded trips win nothing but their chips count.
		Pot pot = new Pot();
		// Layer 0 to 50 takes 50 from each of the four, 200, for the aces; layer 50 to 200 takes
		// 150, 150 and the folded 50, 350, for the kings.
		List<MoneyPlayer> players = List.of(player(pot, 50, "Ac Ad", false), player(pot, 200, "Kc Kd", false),
				player(pot, 200, "2c 7d", false), player(pot, 100, "Jh Jd", true));
		assertArrayEquals(new int[] {200, 350, 0, 0}, PokerGame.share(players, pot, cards("3h 8s 9d Jc 4h")));
		
		// The board plays for both: the odd chip goes to the first.
		pot = new Pot();
		players = List.of(player(pot, 100, "2c 3d", false), player(pot, 100, "4c 5d", false), player(pot, 15, "6c 7d", true));
		// One layer of 100 + 100 + 15 = 215 splits as 107 each, and the leftover chip makes 108.
		assertArrayEquals(new int[] {108, 107, 0}, PokerGame.share(players, pot, cards("As Ks Qs Js Ts")));
	}
}

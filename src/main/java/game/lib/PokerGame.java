package game.lib;

import card.api.Card;

import event.lib.AskAction;
import event.lib.BoardChanged;
import event.lib.CardsReceived;
import event.lib.PlayerActed;
import event.lib.PotWon;

import game.api.Board;
import game.api.Game;
import game.api.Pot;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import player.api.Player;
import player.lib.MoneyPlayer;
import player.lib.PokerDealer;

/**
 * No-limit Texas hold'em; the big blind is twice the small blind.
 */
public class PokerGame extends Game
{
	// Cards dealt to the board before each betting round: pre-flop, flop, turn, river.
	protected static final int[] DEALT = {0, 3, 1, 1};
	protected int initialMoney, maxRebuy, smallBlind, button;
	protected List<MoneyPlayer> players = new ArrayList<MoneyPlayer>();
	// Players whose connection ended during the hand: they leave when it ends.
	protected List<MoneyPlayer> gone = new ArrayList<MoneyPlayer>();
	protected PokerDealer dealer = new PokerDealer();
	protected Board board;
	protected Pot pot;
	
	public PokerGame(int initialMoney, int rebuy, int smallBlind)
	{
		this.initialMoney = initialMoney;
		this.maxRebuy = rebuy;
		this.smallBlind = smallBlind;
	}
	
	public int getInitialMoney()
	{
		return initialMoney;
	}
	
	public int getMaxRebuy()
	{
		return maxRebuy;
	}
	
	public void addPlayer(Player p)
	{
		players.add((MoneyPlayer) p);
	}
	
	public void removePlayer(Player p)
	{
		players.remove(p);
	}
	
	public void run()
	{
		while(server.isStillConnectedPlayer())
		{
			playHand();
		}
		
		server.closeAllSocket();
	}
	
	protected void playHand()
	{
		for(MoneyPlayer p : new ArrayList<MoneyPlayer>(players))
		{
			if(p.hasMoney())
			{
				continue;
			}
			
			if(p.rebuy())
			{
				tell(p, "rebuy", p.getMoney());
			}
			else
			{
				leave(p);
			}
		}
		
		int n = players.size();
		
		if(n < 2)
		{
			return;
		}
		
		dealer.initDeck();
		
		for(MoneyPlayer p : players)
		{
			p.init();
		}
		
		board = new Board();
		pot = new Pot();
		button = (button + 1) % n;
		put(players.get((button + 1) % n), smallBlind, "small_blind");
		put(players.get((button + 2) % n), 2 * smallBlind, "big_blind");
		dealer.distribute(new ArrayList<Player>(players));
		
		for(MoneyPlayer p : players)
		{
			server.sendEventTo(new CardsReceived(p.cardsToString()), p);
		}
		
		for(int street = 0; street < DEALT.length && inHand(true) > 1; street++)
		{
			for(int i = 0; i < DEALT[street]; i++)
			{
				dealer.addCardToBoard(board);
			}
			
			if(street > 0)
			{
				server.sendEventToAll(new BoardChanged(board.toString()));
			}
			
			bettingRound((button + (street == 0 ? 3 : 1)) % n);
		}
		
		int[] won = share(players, pot, board.getCards());
		boolean showdown = inHand(true) > 1;
		
		for(int i = 0; i < n; i++)
		{
			MoneyPlayer p = players.get(i);
			
			if(won[i] > 0)
			{
				p.addMoney(won[i]);
				server.sendEventToAll(new PotWon(p.getName(), won[i], showdown ? p.cardsToString() : ""));
			}
		}
		
		for(MoneyPlayer p : gone)
		{
			leave(p);
		}
		
		gone.clear();
	}
	
	/**
	 * Players who haven't folded, all-in ones only when asked for.
	 */
	protected int inHand(boolean allIn)
	{
		int n = 0;
		
		for(MoneyPlayer p : players)
		{
			if(!p.isFold() && (allIn || !p.isAllIn()))
			{
				n++;
			}
		}
		
		return n;
	}
	
	/**
	 * Goes round the table from first until a whole lap has nobody to ask: a player is asked when
	 * he can act and hasn't answered since the last raise, and when alone able to act only while
	 * he has something to call.
	 */
	protected void bettingRound(int first)
	{
		List<MoneyPlayer> answered = new ArrayList<MoneyPlayer>();
		
		for(int i = first, idle = 0; idle < players.size() && inHand(true) > 1; i = (i + 1) % players.size())
		{
			MoneyPlayer p = players.get(i);
			int high = pot.getHighestBet();
			
			if(p.isFold() || p.isAllIn() || answered.contains(p) || (inHand(false) == 1 && pot.getBet(p) == high))
			{
				idle++;
				continue;
			}
			
			idle = 0;
			act(p, high - pot.getBet(p));
			
			if(pot.getBet(p) > high)
			{
				answered.clear();
			}
			
			answered.add(p);
		}
	}
	
	/**
	 * Asks again until the answer is fold, call or raise N; a connection that ends folds.
	 */
	protected void act(MoneyPlayer p, int call)
	{
		String line = "";
		
		while(!line.matches("fold|call|raise [1-9][0-9]{0,8}"))
		{
			server.sendEventTo(new AskAction(call, p.getMoney()), p);
			line = readLine(p);
			
			if(line == null)
			{
				gone.add(p);
				line = "fold";
			}
		}
		
		if(line.equals("fold"))
		{
			p.fold();
			tell(p, "fold", 0);
		}
		else if(line.equals("call"))
		{
			put(p, call, call == 0 ? "check" : "call");
		}
		else
		{
			put(p, call + Integer.parseInt(line.substring(6)), "raise");
		}
	}
	
	/**
	 * Reads one byte at a time so that nothing after the line is taken from the socket; null when
	 * the connection has ended.
	 */
	protected String readLine(Player p)
	{
		String line = "";
		
		try
		{
			InputStream in = server.getInputStream(p);
			
			for(int c = in.read(); c != '\n'; c = in.read())
			{
				if(c == -1)
				{
					return null;
				}
				
				line += (char) c;
			}
		}
		catch(IOException e)
		{
			return null;
		}
		
		return line.trim();
	}
	
	protected void put(MoneyPlayer p, int chips, String action)
	{
		int before = p.getMoney();
		p.bet(pot, chips);
		tell(p, action, before - p.getMoney());
	}
	
	protected void tell(MoneyPlayer p, String action, int chips)
	{
		server.sendEventToAll(new PlayerActed(p.getName(), action, chips));
	}
	
	protected void leave(MoneyPlayer p)
	{
		tell(p, "leaves", p.getMoney());
		server.removeClient(p);
	}
	
	/**
	 * What the players put in is cut in layers at each amount put in by a player who hasn't
	 * folded; each layer goes to the best hands among those who put in that much, the odd chips to
	 * the first of them. Returns what each player wins, in the order of players.
	 */
	public static int[] share(List<MoneyPlayer> players, Pot pot, List<Card> board)
	{
		int[] won = new int[players.size()];
		int bottom = 0;
		
		while(true)
		{
			int top = Integer.MAX_VALUE, layer = 0, best = -1;
			List<Integer> winners = new ArrayList<Integer>();
			
			for(MoneyPlayer p : players)
			{
				if(!p.isFold() && pot.getBet(p) > bottom)
				{
					top = Math.min(top, pot.getBet(p));
				}
			}
			
			if(top == Integer.MAX_VALUE)
			{
				return won;
			}
			
			for(int i = 0; i < players.size(); i++)
			{
				MoneyPlayer p = players.get(i);
				layer += Math.min(pot.getBet(p), top) - Math.min(pot.getBet(p), bottom);
				
				if(!p.isFold() && pot.getBet(p) >= top)
				{
					List<Card> cards = new ArrayList<Card>(p.getCards());
					cards.addAll(board);
					int hand = bestHand(cards);
					
					if(hand > best)
					{
						best = hand;
						winners.clear();
					}
					
					if(hand == best)
					{
						winners.add(i);
					}
				}
			}
			
			for(int i : winners)
			{
				won[i] += layer / winners.size();
			}
			
			won[winners.get(0)] += layer % winners.size();
			bottom = top;
		}
	}
	
	/**
	 * The value of the best five of the cards, 0 when there are fewer than five.
	 */
	public static int bestHand(List<Card> cards)
	{
		int best = 0;
		
		for(int mask = 0; mask < 1 << cards.size(); mask++)
		{
			List<Card> five = new ArrayList<Card>();
			
			for(int i = 0; i < cards.size(); i++)
			{
				if((mask >> i & 1) == 1)
				{
					five.add(cards.get(i));
				}
			}
			
			if(five.size() == 5)
			{
				best = Math.max(best, value(five));
			}
		}
		
		return best;
	}
	
	/**
	 * The category, from 0 (high card) to 8 (straight flush), then the ranks, most frequent first
	 * and then from high to low (KKQQ7, 87654), one hexadecimal digit each.
	 */
	protected static int value(List<Card> five)
	{
		int[] count = new int[15], d = new int[5];
		boolean flush = true;
		int j = 0;
		
		for(Card c : five)
		{
			count[c.getRank()]++;
			flush &= c.getSuit() == five.get(0).getSuit();
		}
		
		for(int k = 4; k > 0; k--)
		{
			for(int r = 14; r > 1; r--)
			{
				for(int i = 0; count[r] == k && i < k; i++)
				{
					d[j++] = r;
				}
			}
		}
		
		// A-2-3-4-5, the lowest straight: the ace counts as 1.
		if(d[0] == 14 && d[1] == 5)
		{
			d = new int[] {5, 4, 3, 2, 1};
		}
		
		boolean straight = d[0] != d[1] && d[0] - d[4] == 4;
		int value = straight && flush ? 8 : d[0] == d[3] ? 7 : d[0] == d[2] && d[3] == d[4] ? 6 : flush ? 5
				: straight ? 4 : d[0] == d[2] ? 3 : d[0] == d[1] && d[2] == d[3] ? 2 : d[0] == d[1] ? 1 : 0;
		
		for(int r : d)
		{
			value = value * 16 + r;
		}
		
		return value;
	}
}

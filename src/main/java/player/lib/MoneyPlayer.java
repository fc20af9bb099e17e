/*
 * Adds chips, a per-round fold flag and a limited rebuy count to a player. Bets take chips from
 * the player and add them to a pot, and rebuy refills the stack to the starting amount.
 */
package player.lib;

import game.api.Pot;

import player.api.Player;

public class MoneyPlayer extends Player
{
	private static final long serialVersionUID = 1L;
	protected int money;
	/**
	 * Transient like the client, so a deserialized player is not folded.
	 */
	protected transient boolean fold;
	protected int initialMoney; //for rebuy
	protected int rebuy;
	
	public MoneyPlayer(String name, int money, int rebuy)
	{
		super(name);
		this.money = money;
		this.initialMoney = money;
		// Dispatches to this class's init, which clears the fold flag before emptying the hand.
		init();
		this.rebuy = rebuy;
	}
	
	public void init()
	{
		fold = false;
		super.init();
	}
	
	public boolean isAllIn()
	{
		if(money == 0)
		{
			return true;
		}
		
		return false;
	}

	public void addMoney(int n) 
	{
		this.money += n;
	}
	
	public void bet(Pot p, int n)
	{
		// A bet above the stack is capped: with 50 chips, bet(p, 80) adds 50 to the pot and leaves
		// 0, so isAllIn becomes true.
		if(n > this.money)
		{
			n = this.money;
		}
		
		p.addBet(this, n);
		this.money -= n;
	}
	
	public int getMoney()
	{
		return money;
	}
	
	public void fold()
	{
		fold = true;
	}
	
	public boolean hasMoney()
	{
		if(money > 0)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isFold()
	{
		return fold;
	}
	
	public String toString()
	{
		return super.toString() + " (" + money + " chips)";
	}

	/**
	 * With initialMoney 2000 and rebuy 3, a call sets money to 2000 and leaves 2 rebuys; at 0 it
	 * returns false and money is unchanged.
	 */
	public boolean rebuy() 
	{
		if(rebuy > 0)
		{
			money = initialMoney;
			rebuy--;
			return true;
		}
		
		return false;
	}
}

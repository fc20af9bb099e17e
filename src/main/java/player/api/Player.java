/*
 * A named, serializable card holder that owns its hand as a list. Its screen client is kept out of
 * serialization.
 */
package player.api;

import card.api.Card;

import client.api.VisualClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Player implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected String name;
	/**
	 * Transient, so it is null after deserialization until setClient is called again.
	 */
	protected transient VisualClient client;
	protected List<Card> cards;
	
	public Player(String name)
	{
		this.name = name;
		this.cards = new ArrayList<Card>();
	}
	
	public void setClient(VisualClient c)
	{
		this.client = c;
	}

	public void receiveCard(Card c)
	{
		cards.add(c);
	}
	
	public void throwCards()
	{
		cards.clear();
	}
	
	/**
	 * Subclasses override this to reset their own round state and then call it to empty the hand.
	 */
	public void init()
	{
		throwCards();
	}
	
	public String cardsToString()
	{
		String s = "";
		
		for(Card c : cards)
		{
			// Each card is followed by a space, so a non-empty result ends with a trailing space.
			s += c.toString() + " ";
		}
		
		return s;
	}
	
	public String toString()
	{
		return name;
	}
	
	public List<Card> getCards()
	{
		return cards;
	}

	public String getName() 
	{
		return name;
	}
	
	public boolean equals(Object o)
	{
		if(o instanceof Player)
		{
			if(this.name == ((Player)o).name)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}

package card.api;

/**
 * A rank from 2 to 14 (the ace) and a suit letter: c, d, h or s.
 */
public class Card
{
	protected int rank;
	protected char suit;

	public Card(int rank, char suit)
	{
		this.rank = rank;
		this.suit = suit;
	}

	public int getRank()
	{
		return rank;
	}

	public char getSuit()
	{
		return suit;
	}

	public String toString()
	{
		return "23456789TJQKA".charAt(rank - 2) + "" + suit;
	}
}

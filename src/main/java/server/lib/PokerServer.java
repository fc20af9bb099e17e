/*
 * Creates a poker game with the chip, rebuy and blind settings and links the game back to this
 * server. Each connecting client becomes a money player with those settings.
 */
package server.lib;

import game.lib.PokerGame;

import java.net.Socket;

import player.api.Player;
import player.lib.MoneyPlayer;

import server.api.Server;

public class PokerServer extends Server
{	
	public PokerServer(int port, int maxClients, int time, int initialMoney, int rebuy, int sb)
	{
		super(port,maxClients,time);
		this.game = new PokerGame(initialMoney, rebuy, sb);
		this.game.setServer(this);
	}
	
	public Player createPlayer(Socket socket)
	{
		Player p = super.createPlayer(socket);
		PokerGame pg = (PokerGame) game;
		
		if(p != null)
		{
			// The base player is only used to read the name; a new MoneyPlayer with that name gets
			// the game's starting chips and rebuy limit.
			return new MoneyPlayer(p.getName(), pg.getInitialMoney(), pg.getMaxRebuy());
		}
		
		return null;
	}

}

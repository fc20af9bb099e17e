/*
 * A table game bound to a server, which must be set before run, since run talks to it.
 */
package game.api;

import player.api.Player;

import server.api.Server;

public abstract class Game
{
	protected Server server;

	public void setServer(Server server)
	{
		this.server = server;
	}

	public abstract void addPlayer(Player p);

	public abstract void removePlayer(Player p);

	public abstract void run();
}

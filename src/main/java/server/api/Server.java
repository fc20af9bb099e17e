/*
 * Accepts socket connections for a game, links each player to its socket, and sends serialized
 * events to them. The constructor binds the port, and a subclass must set game before
 * waitConnections or launchGame run, because both use it. waitConnections accepts clients until
 * the table is full, adds each new player to the game and announces the player to the others.
 * launchGame then tells every client the game starts and runs it on the calling thread.
 */
package server.api;

import client.lib.Terminal;

import event.api.Event;
import event.api.EventSerialization;
import event.lib.LaunchGame;
import event.lib.NewPlayerConnected;

import game.api.Game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import player.api.Player;

public abstract class Server 
{
	protected Game game;
	protected ServerSocket ss;
	protected int port, time, maxClients;
	/**
	 * The player-to-socket map; its size controls when waitConnections stops and what
	 * isStillConnectedPlayer returns.
	 */
	protected Map<Player,Socket> clients;
	
	//Time in seconds 
	public Server(int port, int maxClients, int time)
	{
		this.port = port;
		this.maxClients = maxClients;
		this.time = time;
		clients = new HashMap<Player,Socket>();

		// If the port can't be bound, the server can't run: the error is thrown.
		try 
		{	
			ss = new ServerSocket(port);
			System.out.println("Server : Runs on port "+this.port);
		} 
		catch (IOException e) 
		{
			throw new UncheckedIOException("Server : Port "+port+" can't be bound", e);
		}
		
	}
	
	public void sendEventToAll(Event event)
	{
		Collection<Player> players = clients.keySet();
		
		for(Player p : players)
		{
			sendEventTo(event, p);
		}
	}
	
	public void sendEventToAllExceptTo(Event event, Player playerToExcept)
	{
		Collection<Player> players = clients.keySet();
		
		for(Player p : players)
		{
			// Compares references, so only that exact player object is skipped.
			if(p == playerToExcept)
			{
				continue;
			}
			
			sendEventTo(event, p);
		}
	}
	
	public boolean sendEventTo(Event event, Player p)
	{	
		Socket socket = clients.get(p);
		
		if(socket != null)
		{
			try 
			{
				// A new PrintStream wraps the socket's output on each call. PrintStream does not
				// throw on write errors, so checkError is the only sign that sending failed.
				PrintStream printer = new PrintStream(socket.getOutputStream());
				EventSerialization.serialize(event, printer);
				
				if(!printer.checkError())
				{
					this.displayEvent(event, p);
					return true;
				}
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		// Reached when the player has no socket, when getting the stream throws, or when the write
		// set the error flag.
		System.out.println("FAIL : Event sending to '"+p.getName() + "' failed.");
		return false;
	}
	
	public void displayEvent(Event e, Player p)
	{
		System.out.print("EVENT : "+e.toString());
		System.out.println(" @ "+p.toString());
	}
	
	public void displayEvent(Event e)
	{
		System.out.println("EVENT : "+e.toString());
	}
	
	public void waitConnections()
	{
		// A failed accept or failed player creation adds nothing to the map, so the loop simply
		// waits for another client.
		while(maxClients != clients.size())
		{
			System.out.println("INFO : Waiting for connection");
			
			try 
			{
				
				Socket cs = ss.accept();
				
				System.out.println("OK : Client connection success");
		
				Player p = createPlayer(cs);
				
				if(p != null)
				{
					// Uses game, so the subclass must set it before this runs.
					game.addPlayer(p);
					clients.put(p,cs);
					
					Event event = new NewPlayerConnected(p.getName());
					// The new player is left out of the announcement, and the event is only logged
					// on the server for them.
					this.sendEventToAllExceptTo(event, p);
					
					this.displayEvent(event, p);

					
					System.out.println("INFO : "+clients.size()+" clients connected");
				}
				else
				{
					System.out.println("FAIL : Player creation failed");
					cs.close();
				}
				
				
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	public void launchGame()
	{
		Event launch = new LaunchGame();
		this.sendEventToAll(launch);
		this.displayEvent(launch);
		game.run();
	}
	
	protected Player createPlayer(Socket cs)
	{
		try 
		{
			BufferedReader buffer = new BufferedReader(new InputStreamReader(cs.getInputStream()));
			// The first line sent by the client is taken as the player's name.
			String name = buffer.readLine();
			Player p = new Player(name);
			p.setClient(new Terminal());
			return p;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	public Socket getSocket(Player p)
	{
		if(clients.containsKey(p))
		{
			return clients.get(p);
		}
		else
		{
			return null;
		}
	}
	
	public InputStream getInputStream(Player p)
	{
		Socket s = getSocket(p);
		
		if(s != null)
		{
			try {
				return s.getInputStream();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	public void removeClient(Player p) 
	{
		Socket s = clients.get(p);
		
		try 
		{
			// If closing throws, the player stays in both the map and the game.
			s.close();
			clients.remove(p);
			game.removePlayer(p);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void closeAllSocket()
	{
		Collection<Socket> sockets = clients.values();
		
		for(Socket s : sockets)
		{
			try 
			{
				s.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		try 
		{
			ss.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	public boolean isStillConnectedPlayer() 
	{
		// True only when at least two clients are still in the map.
		if(clients.size() > 1)
		{
			return true;
		}
		
		return false;
	}

}

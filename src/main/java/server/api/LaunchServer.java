/*
 * Starts a poker server from fixed settings or from console answers, then waits for the table to
 * fill and runs the game.
 */
package server.api;

import misc.IO;

import server.lib.PokerServer;

public class LaunchServer 
{
	public static void main(String[] args)
	{
		int port, nbPlayerPlaying, maxTimeWaitingConnections, initialMoney , rebuys, sBlind;
		
		// Passing "auto" as the first argument skips every prompt and uses preset values.
		if(args.length > 0 && args[0].equals("auto"))
		{
			 port = 1337;
			 nbPlayerPlaying = 2;
			 maxTimeWaitingConnections = 30;
			 initialMoney = 2000;
			 rebuys = 3;
             sBlind = 10;
		}
		else
		{
			System.out.println("Port :");
			// IO.readInt asks again on input that is not a number and throws IllegalStateException
			// when input ends.
			port = IO.readInt();
			
			System.out.println("Maximum of players on the table :");
			nbPlayerPlaying = IO.readInt();
			
			System.out.println("Waiting time before game starts (in seconds) :");
			maxTimeWaitingConnections = IO.readInt();
			
			System.out.println("Quantity of chips to give to each player at the beginning :");
			initialMoney = IO.readInt();
	
			// The prompts ask for the small blind before rebuys, but the constructor takes rebuys
			// first; the variables are passed by name, so the order stays correct.
			System.out.println("Small blind (big blind is the double) :");
			sBlind = IO.readInt();
			
			System.out.println("Maximum of authorized rebuys :");
			rebuys = IO.readInt();
		}
		
		
		Server server = new PokerServer(port,nbPlayerPlaying, maxTimeWaitingConnections, initialMoney, rebuys, sBlind);
		// Blocks until the player count set above is connected; the game starts only after that.
		server.waitConnections();
		server.launchGame();
	}
}

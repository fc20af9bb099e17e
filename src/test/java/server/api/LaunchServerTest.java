/*
 * Plays the server end to end over local sockets: client threads connect, send a name, answer ASK
 * lines, and the tests match the whole text each one read. The first test starts LaunchServer
 * through standard input, the second builds a PokerServer directly, and the last checks that a
 * port already taken fails in the constructor.
 */
package server.api;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import server.lib.PokerServer;

public class LaunchServerTest
{
	/**
	 * Binding port 0 lets the system pick a free port, released on return for the server to bind.
	 */
	static int freePort() throws Exception
	{
		try(ServerSocket s = new ServerSocket(0))
		{
			return s.getLocalPort();
		}
	}
	
	/**
	 * A client that sends its name, then answers the questions with the answers in turn, the last
	 * one again and again, and closes its connection on a null answer; it returns the lines read.
	 */
	static Future<String> join(int port, String name, String... answers)
	{
		return Executors.newSingleThreadExecutor().submit(() ->
		{
			Socket s = null;
			
			// Retries every 50 ms because the client may start before the server listens.
			while(s == null)
			{
				try
				{
					s = new Socket("localhost", port);
				}
				catch(ConnectException e)
				{
					Thread.sleep(50);
				}
			}
			
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			PrintStream out = new PrintStream(s.getOutputStream(), true);
			out.println(name);
			String read = "";
			int asked = 0;
			
			for(String line = in.readLine(); line != null; line = in.readLine())
			{
				read += line + "\n";
				String answer = answers[Math.min(asked, answers.length - 1)];
				
				// Closing ends the server's read at end of stream, which the game treats as a
				// fold.
				if(line.startsWith("ASK") && answer == null)
				{
					s.close();
					break;
				}
				
				if(line.startsWith("ASK"))
				{
					out.println(answer);
					asked++;
				}
			}
			
			return read;
		});
	}
	
	@Test(timeout = 60000)
	public void twoPlayersPlayAllInUntilOneHasNoRebuyLeft() throws Exception
	{
		int port = freePort();
		// The launcher's answers are fed through System.setIn before its thread starts reading.
		System.setIn(new ByteArrayInputStream(("x\n" + port + "\n2\n30\n100\n10\n1\n").getBytes()));
		Thread server = new Thread(() -> LaunchServer.main(new String[0]));
		server.start();
		// "bet" matches none of fold, call or raise N, so Alice gets the same question again.
		Future<String> alice = join(port, "Alice", "bet", "raise 1000");
		Future<String> bob = join(port, "Bob", "raise 1000");
		
		for(String read : List.of(alice.get(), bob.get()))
		{
			// Each player sees cards, a full five-card board, a win, a rebuy of 100 and finally
			// someone leaving with 0, with at most one JOINED line first.
			assertTrue(read, read.matches("(?s)(JOINED \\w+\n)?GAME starts\n.*CARDS \\S\\S \\S\\S\n.*BOARD( \\S\\S){5}\n.*WON .*"
					+ "ACTED \\w+ rebuy 100\n.*ACTED \\w+ leaves 0\n"));
		}
		
		// The back-reference finds one ASK line repeated right after itself, the question asked
		// again after "bet".
		assertTrue(alice.get(), alice.get().matches("(?s).*\n(ASK [^\n]*\n)\\1.*"));
		server.join();
	}
	
	@Test(timeout = 60000)
	public void aPlayerWhoseConnectionEndsFoldsAndLeaves() throws Exception
	{
		int port = freePort();
		new Thread(() ->
		{
			Server server = new PokerServer(port, 2, 30, 100, 1, 10);
			server.waitConnections();
			server.launchGame();
		}).start();
		// Alice closes on her first question, so she folds and only leaves once the hand is over.
		Future<String> alice = join(port, "Alice", (String) null);
		String bob = join(port, "Bob", "call").get();
		// The order matters: her fold, Bob's win, then her leaving, since leaving waits for the
		// hand to end.
		assertTrue(bob, bob.matches("(?s).*\nACTED Alice fold 0\nWON Bob \\d+\nACTED Alice leaves \\d+\n"));
		alice.get();
	}
	
	@Test(expected = UncheckedIOException.class)
	public void aPortInUseIsRefusedAtOnce() throws Exception
	{
		try(ServerSocket taken = new ServerSocket(0))
		{
			// Holding the port open makes the constructor throw UncheckedIOException.
			new PokerServer(taken.getLocalPort(), 2, 30, 100, 1, 10);
		}
	}
}

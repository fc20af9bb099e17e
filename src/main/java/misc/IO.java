package misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Console helpers that keep asking until they get usable input instead of passing errors to the
 * caller, as long as there is input.
 */
public class IO
{
	private static BufferedReader buffer = new BufferedReader(new InputStreamReader(System.in));

	/**
	 * One reader wraps System.in for all calls, so nothing it reads ahead is lost, and an
	 * IOException starts a fresh read.
	 */
	public static String readString()
	{
        try 
        {
    		return buffer.readLine();
    	} 
        catch (IOException e) 
        {
    		e.printStackTrace();
    		return readString();
    	}
	}

	public static boolean fileExists(String filename)
	{
		return new File(filename).exists();
	}

	/**
	 * Input that doesn't parse as an int is read again; the end of input throws.
	 */
	public static int readInt()
	{
		String line = readString();
		try 
		{
			return Integer.parseInt(line);
		} 
		catch (NumberFormatException e) 
		{
			if(line == null)
			{
				throw new IllegalStateException("No more input", e);
			}
			
			e.printStackTrace();
			return readInt();
		}
	}
}

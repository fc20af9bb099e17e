package misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Console helpers that keep asking until they get usable input instead of passing errors to the
 * caller.
 */
public class IO
{
	/**
	 * A new reader wraps System.in on each call, and an IOException starts a fresh read.
	 */
	public static String readString()
	{
		InputStreamReader input = new InputStreamReader(System.in);
        BufferedReader buffer = new BufferedReader(input);          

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
		File file = new File(filename);
		return file.exists();
	}

	/**
	 * Input that doesn't parse as an int, null included, is read again.
	 */
	public static int readInt()
	{
		String line = readString();
		try 
		{
			int res = Integer.parseInt(line);
			return res;
		} 
		catch (NumberFormatException e) 
		{
			e.printStackTrace();
			return readInt();
		}
	}
}

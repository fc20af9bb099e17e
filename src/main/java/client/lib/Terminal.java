package client.lib;

import client.api.VisualClient;

/**
 * A player on a line client (nc, telnet): the server writes to the socket itself.
 */
public class Terminal implements VisualClient
{
}

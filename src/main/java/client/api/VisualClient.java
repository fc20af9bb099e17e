/*
 * A marker interface with no members, which Terminal implements.
 */
package client.api;

public interface VisualClient
{
}

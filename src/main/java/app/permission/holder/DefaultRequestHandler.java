/*
 * Empty RequestHandler implementation that adds no members of its own.
 */
package app.permission.holder;

import app.permission.api.RequestHandler;

public class DefaultRequestHandler implements RequestHandler
{

}

/*
 * Empty interface with no members, so implementing it adds a type but no behavior.
 */
package app.cast3;

public interface CastEventMarker {}

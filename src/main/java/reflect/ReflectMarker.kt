/*
 * Marker interface that extends Annotated and adds no members.
 */
package reflect

interface ReflectMarker : Annotated
